package com.bratelin;

/**
 * Classe autogenerata dagli strumenti di sviluppo di Android
 * che integra i riferimenti a tutte le risorse in questo progetto.
 * 
 * Non modificare questa classe: verrà rigenerata di nuovo
 * al cambio delle risorse.
 * 
 */
public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }

    public static final class drawable {
        public static final int _btn_monitor=0x7f020000;
        public static final int background=0x7f020001;
        public static final int background_home=0x7f020002;
        public static final int background_settings=0x7f020003;
        public static final int background_textbox=0x7f020004;
        public static final int btn_back=0x7f020005;
        public static final int btn_confirm=0x7f020006;
        public static final int btn_contatti=0x7f020007;
        public static final int btn_impostazioni=0x7f020008;
        public static final int btn_info=0x7f020009;
        public static final int btn_monitor=0x7f02000a;
        public static final int btn_news=0x7f02000b;
        public static final int btn_storico=0x7f02000c;
        public static final int button_impianto=0x7f02000d;
        public static final int button_plus=0x7f02000e;
        public static final int button_trash=0x7f02000f;
        public static final int content_contatti=0x7f020010;
        public static final int content_info=0x7f020011;
        public static final int datepicker=0x7f020012;
        public static final int header_add_impianto=0x7f020013;
        public static final int header_impianti=0x7f020014;
        public static final int ic_launcher=0x7f020015;
    }

    public static final class id {
        public static final int action_settings=0x7f08002c;
        public static final int btn_add1=0x7f080018;
        public static final int btn_add2=0x7f080017;
        public static final int btn_add3=0x7f080016;
        public static final int btn_back_add_impianto=0x7f080005;
        public static final int btn_back_contatti=0x7f08000e;
        public static final int btn_back_eventi=0x7f08000f;
        public static final int btn_back_impianti=0x7f080011;
        public static final int btn_back_info=0x7f08001c;
        public static final int btn_back_novita=0x7f08001e;
        public static final int btn_back_set_storico=0x7f080020;
        public static final int btn_back_settings=0x7f080024;
        public static final int btn_back_storico=0x7f08002a;
        public static final int btn_confirmDate=0x7f080021;
        public static final int btn_confirmSettings=0x7f080025;
        public static final int btn_confirm_add_impianto=0x7f080007;
        public static final int btn_contatti=0x7f080004;
        public static final int btn_delete1=0x7f080019;
        public static final int btn_delete2=0x7f08001a;
        public static final int btn_delete3=0x7f08001b;
        public static final int btn_impianto1=0x7f080013;
        public static final int btn_impianto2=0x7f080014;
        public static final int btn_impianto3=0x7f080015;
        public static final int btn_info=0x7f080001;
        public static final int btn_monitor=0x7f080002;
        public static final int btn_news=0x7f080003;
        public static final int btn_storico=0x7f080000;
        public static final int datePicker=0x7f080023;
        public static final int field_clientCode=0x7f080028;
        public static final int field_clientName=0x7f080026;
        public static final int field_clientSurName=0x7f080027;
        public static final int field_codice_impianto=0x7f080009;
        public static final int field_cognome_cliente=0x7f08000b;
        public static final int field_name_impianto=0x7f080008;
        public static final int field_nome_cliente=0x7f08000a;
        public static final int imageView_add_impianto=0x7f080006;
        public static final int imageView_contatti=0x7f08000d;
        public static final int imageView_impianti=0x7f080012;
        public static final int imageView_info=0x7f08001d;
        public static final int nota_add_impianto=0x7f08000c;
        public static final int textView1=0x7f080029;
        public static final int textView_set_storico=0x7f080022;
        public static final int webview_eventi=0x7f080010;
        public static final int webview_pubblicita=0x7f08001f;
        public static final int webview_storico=0x7f08002b;
    }

    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int add_impianto_view=0x7f030001;
        public static final int contatti_view=0x7f030002;
        public static final int eventi_view=0x7f030003;
        public static final int impianti_view=0x7f030004;
        public static final int info_view=0x7f030005;
        public static final int novita_view=0x7f030006;
        public static final int set_storico_view=0x7f030007;
        public static final int settings_view=0x7f030008;
        public static final int storico_view=0x7f030009;
    }

    public static final class menu {
        public static final int add_impianto_view=0x7f070000;
        public static final int impianti_view=0x7f070001;
        public static final int main=0x7f070002;
    }

    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int title_add_impianto=0x7f05000a;
        public static final int title_contatti=0x7f050008;
        public static final int title_eventi=0x7f050003;
        public static final int title_impianti=0x7f050009;
        public static final int title_info=0x7f050007;
        public static final int title_novita=0x7f050006;
        public static final int title_set_storico=0x7f050005;
        public static final int title_storico=0x7f050004;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
