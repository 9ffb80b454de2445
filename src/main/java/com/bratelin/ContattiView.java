/*
 * Shows the contacts layout with only a back button, which starts MainActivity with request code 0
 * and leaves this activity on the back stack.
 */
package com.bratelin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class ContattiView extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contatti_view);
		
		Log.v("", "View contatti");
		
		Button btn_back = (Button) findViewById(R.id.btn_back_contatti);
		btn_back.setOnClickListener(new View.OnClickListener() {
		    
			@Override
		public void onClick(View view) {
		        Intent myIntent = new Intent(view.getContext(), MainActivity.class);
		        startActivityForResult(myIntent, 0);
		    }
		});

	}

}
