/*
 * Home screen: after inflating its layout and reporting the app open to Parse analytics, it
 * resizes and repositions its five buttons for the screen density, then wires each button to start
 * another activity. Two buttons open the same ImpiantiView and differ only in the from_main value
 * they first commit to the mypref preferences, through goEventi or goStory. The other three start
 * NovitaView, InfoView and ContattiView directly. Every launch uses startActivityForResult with
 * request code 0.
 */
package com.bratelin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.parse.ParseAnalytics;

public class MainActivity extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.v("", "View principale");
        
        // Passes the launching Intent, which Parse analytics uses to record the app open.
        ParseAnalytics.trackAppOpened(getIntent());
        
        // Has to follow setContentView, because it looks up the buttons in the inflated layout and
        // changes their size and position.
        alignGraphicComponents();
                
        Button eventi = (Button)findViewById(R.id.btn_monitor);
        eventi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Commits from_main as eventi before ImpiantiView starts; commit is synchronous,
				// so the value is stored by the time the new activity reads preferences.
				goEventi();
				Intent myIntent = new Intent(v.getContext(), ImpiantiView.class);
				startActivityForResult(myIntent, 0);
            }
        });
        
        Button storico = (Button)findViewById(R.id.btn_storico);
        storico.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same target as the monitor button; only the from_main value, storico, differs.
				goStory();
				Intent myIntent = new Intent(v.getContext(), ImpiantiView.class);
				startActivityForResult(myIntent, 0);
            }
        });
        
        Button novita = (Button)findViewById(R.id.btn_news);
        novita.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Leaves from_main untouched, so it keeps whatever the last monitor or history
				// click wrote.
				Intent myIntent = new Intent(v.getContext(), NovitaView.class);
				startActivityForResult(myIntent, 0);
            }
        });
        
        Button info = (Button)findViewById(R.id.btn_info);
        info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), InfoView.class);
				startActivityForResult(myIntent, 0);
            }
        });
        
        Button contatti = (Button)findViewById(R.id.btn_contatti);
        contatti.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), ContattiView.class);
				startActivityForResult(myIntent, 0);
            }
        });
        
    } // Fine onCreate()
    
    /**
     * Writes from_main = eventi to the private mypref file, overwriting any earlier value; goStory
     * is identical except for the value.
     */
    public void goEventi(){
    	SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("from_main", "eventi");
		Log.v("", "from_main: " + "eventi");
	    editor.commit();
    }
    
    public void goStory(){
    	SharedPreferences sharedPref = getSharedPreferences("mypref", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("from_main", "storico");
		Log.v("", "from_main: " + "storico");
	    editor.commit();
    }
    
    public void alignGraphicComponents(){
    	Button eventi = (Button)findViewById(R.id.btn_monitor);
        Button storico = (Button)findViewById(R.id.btn_storico);
        Button novita = (Button)findViewById(R.id.btn_news);
        Button info = (Button)findViewById(R.id.btn_info);
        Button contatti = (Button)findViewById(R.id.btn_contatti);
        
        // Qui si prende la densità dello schermo
        Resources myResources = getResources();
        DisplayMetrics myMetrics = myResources.getDisplayMetrics();
        float density  = myMetrics.density;
        // Rebuilds a DPI value from the density scale: 1.0 gives 160, 1.5 gives 240, 2.0 gives 320
        // and 3.0 gives 480, matching the MEDIUM, HIGH, XHIGH and XXHIGH constants. The cast
        // truncates, so a scale such as 1.33125 gives 212 and matches nothing.
        int DPI = (int)(density * DisplayMetrics.DENSITY_DEFAULT);
        Log.v("", "DPI: " + DPI);
        
        // Densities with no branch below, for example a scale of 4.0 giving 640, keep the sizes
        // and positions from the XML layout unchanged.
        if(DPI == DisplayMetrics.DENSITY_MEDIUM){
        	Log.v("", "MDPI");
 
        	info.setX(30);
        	
        }else if(DPI == DisplayMetrics.DENSITY_HIGH){
        	Log.v("", "HDPI");
        	
        	// Widths and heights set on LayoutParams are raw pixels, so these values only suit
        	// this density; in this branch just the contatti button is resized.
        	int pixel_width = 160;
        	int pixel_height = 65;
        	ViewGroup.LayoutParams params2 = contatti.getLayoutParams();
        	params2.width = pixel_width;
        	params2.height = pixel_height;
        	contatti.setLayoutParams(params2);
        	
        	// setX and setY set the on-screen position in pixels relative to the parent, not an
        	// offset added to it; negative values place the view's edge beyond the parent's left
        	// or top.
        	eventi.setX(50);
        	eventi.setY(-20);
            storico.setX(-50);
            storico.setY(-20);
            novita.setX(50);
            info.setX(-50);
        	
        }else if(DPI == DisplayMetrics.DENSITY_XHIGH){
        	Log.v("", "XHDPI");
        	
        	int pixel_width = 230;
        	int pixel_height = 182;
        	// The four main buttons share one size; contatti gets its own below.
        	ViewGroup.LayoutParams params = eventi.getLayoutParams();
        	params.width = pixel_width;
        	params.height = pixel_height;
        	eventi.setLayoutParams(params);
        	ViewGroup.LayoutParams params1 = storico.getLayoutParams();
        	params1.width = pixel_width;
        	params1.height = pixel_height;
        	storico.setLayoutParams(params1);
        	ViewGroup.LayoutParams params2 = novita.getLayoutParams();
        	params2.width = pixel_width;
        	params2.height = pixel_height;
        	novita.setLayoutParams(params2);
        	ViewGroup.LayoutParams params3 = info.getLayoutParams();
        	params3.width = pixel_width;
        	params3.height = pixel_height;
        	info.setLayoutParams(params3);
        	
        	// The same variables are reused for the contatti button's wider, shorter size.
        	pixel_width = 280;
        	pixel_height = 105;
        	ViewGroup.LayoutParams params4 = contatti.getLayoutParams();
        	params4.width = pixel_width;
        	params4.height = pixel_height;
        	contatti.setLayoutParams(params4);
        	
        	eventi.setX(60);
        	eventi.setY(-30);
            storico.setX(-60);
            storico.setY(-30);
            novita.setX(60);
            novita.setY(-10);
            info.setX(-60);
            info.setY(-10);
            contatti.setY(-10);
        	
        }else if(DPI == DisplayMetrics.DENSITY_XXHIGH){
        	Log.v("", "XXHDPI");
        	
        	// Same pattern as the XHIGH branch with larger pixel sizes; the position values differ
        	// too and are not scaled from XHIGH.
        	int pixel_width = 432;
        	int pixel_height = 342;
        	ViewGroup.LayoutParams params = eventi.getLayoutParams();
        	params.width = pixel_width;
        	params.height = pixel_height;
        	eventi.setLayoutParams(params);
        	ViewGroup.LayoutParams params1 = storico.getLayoutParams();
        	params1.width = pixel_width;
        	params1.height = pixel_height;
        	storico.setLayoutParams(params1);
        	ViewGroup.LayoutParams params2 = novita.getLayoutParams();
        	params2.width = pixel_width;
        	params2.height = pixel_height;
        	novita.setLayoutParams(params2);
        	ViewGroup.LayoutParams params3 = info.getLayoutParams();
        	params3.width = pixel_width;
        	params3.height = pixel_height;
        	info.setLayoutParams(params3);
        	
        	pixel_width = 480;
        	pixel_height = 195;
        	ViewGroup.LayoutParams params4 = contatti.getLayoutParams();
        	params4.width = pixel_width;
        	params4.height = pixel_height;
        	contatti.setLayoutParams(params4);
        	
        	eventi.setX(10);
        	eventi.setY(-30);
            storico.setX(-30);
            storico.setY(-30);
            novita.setX(10);
            novita.setY(-10);
            info.setX(-30);
            info.setY(-10);
            contatti.setY(-10);
        	
        }
    } // Fine alignGraphicComponents()

} // Fine della classe MainActivity
