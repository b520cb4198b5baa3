package com.torrolia;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int myColorBlack=0x7f040005;
        public static final int myColorDunkelLila=0x7f040003;
        public static final int myColorGreen=0x7f040001;
        public static final int myColorLila=0x7f040002;
        public static final int myColorRed=0x7f040000;
        public static final int myColorWhite=0x7f040004;
    }
    public static final class drawable {
        public static final int aal=0x7f020000;
        public static final int aaland=0x7f020001;
        public static final int aalquappe=0x7f020002;
        public static final int aesche=0x7f020003;
        public static final int bachforelle=0x7f020004;
        public static final int bachsaibling=0x7f020005;
        public static final int background=0x7f020006;
        public static final int barbe=0x7f020007;
        public static final int barsch=0x7f020008;
        public static final int brachse=0x7f020009;
        public static final int brassen=0x7f02000a;
        public static final int doebel=0x7f02000b;
        public static final int erlitze=0x7f02000c;
        public static final int fischegel=0x7f02000d;
        public static final int flussbarsch=0x7f02000e;
        public static final int grasfisch=0x7f02000f;
        public static final int graskarpfen=0x7f020010;
        public static final int gruendling=0x7f020011;
        public static final int guester=0x7f020012;
        public static final int hasel=0x7f020013;
        public static final int haus=0x7f020014;
        public static final int hecht=0x7f020015;
        public static final int huchen=0x7f020016;
        public static final int ic_tab_pruefung1=0x7f020017;
        public static final int ic_tab_pruefung2=0x7f020018;
        public static final int ic_tab_setup=0x7f020019;
        public static final int ic_tab_ueben=0x7f02001a;
        public static final int icon=0x7f02001b;
        public static final int icon_copy_selected=0x7f02001c;
        public static final int icon_copy_unselected=0x7f02001d;
        public static final int icon_options_selected=0x7f02001e;
        public static final int icon_options_unselected=0x7f02001f;
        public static final int karpfen=0x7f020020;
        public static final int karpfenlaus=0x7f020021;
        public static final int kaulbarsch=0x7f020022;
        public static final int koppe=0x7f020023;
        public static final int lachs=0x7f020024;
        public static final int laube=0x7f020025;
        public static final int meerforelle=0x7f020026;
        public static final int nase=0x7f020027;
        public static final int ploetze=0x7f020028;
        public static final int rapfen=0x7f020029;
        public static final int regenbogenforelle=0x7f02002a;
        public static final int rotauge=0x7f02002b;
        public static final int rotfeder=0x7f02002c;
        public static final int ruesselmaul=0x7f02002d;
        public static final int schleie=0x7f02002e;
        public static final int schneider=0x7f02002f;
        public static final int schuppenkarpfen=0x7f020030;
        public static final int seeforelle=0x7f020031;
        public static final int seesaibling=0x7f020032;
        public static final int spiegelkarpfen=0x7f020033;
        public static final int stichling=0x7f020034;
        public static final int ukelei=0x7f020035;
        public static final int wels=0x7f020036;
        public static final int zander=0x7f020037;
        public static final int zwergwels=0x7f020038;
    }
    public static final class id {
        public static final int ButtonWeiter=0x7f06001d;
        public static final int Button_Geubte_loeschen=0x7f06002f;
        public static final int Button_PruefungII_zuruecksetzen=0x7f060031;
        public static final int Button_PruefungI_zuruecksetzen=0x7f060030;
        public static final int Pruef1Antwort1=0x7f060014;
        public static final int Pruef1Antwort2=0x7f060017;
        public static final int Pruef1Antwort3=0x7f06001a;
        public static final int Pruef1Checkbox1=0x7f060015;
        public static final int Pruef1Checkbox2=0x7f060018;
        public static final int Pruef1Checkbox3=0x7f06001b;
        public static final int Pruef1Frage=0x7f060012;
        public static final int Pruef1Statuszeile=0x7f060010;
        public static final int Pruef1Table1RowAntwort1=0x7f060013;
        public static final int Pruef1Table1RowAntwort2=0x7f060016;
        public static final int Pruef1Table1RowAntwort3=0x7f060019;
        public static final int Pruef1Table1RowFrage=0x7f060011;
        public static final int Pruef1Table1RowStatus=0x7f06000f;
        public static final int Pruef1TableRowButtonWeiter=0x7f06001c;
        public static final int Pruef2Antwort1=0x7f060025;
        public static final int Pruef2Antwort2=0x7f060028;
        public static final int Pruef2Antwort3=0x7f06002b;
        public static final int Pruef2ButtonWeiter=0x7f06002e;
        public static final int Pruef2Checkbox1=0x7f060026;
        public static final int Pruef2Checkbox2=0x7f060029;
        public static final int Pruef2Checkbox3=0x7f06002c;
        public static final int Pruef2Fischbild=0x7f060021;
        public static final int Pruef2Frage=0x7f060023;
        public static final int Pruef2Statuszeile=0x7f06001f;
        public static final int Pruef2Table1Row01=0x7f06001e;
        public static final int Pruef2Table1Row02=0x7f060020;
        public static final int Pruef2Table1Row03=0x7f060022;
        public static final int Pruef2Table1RowAntwort1=0x7f060024;
        public static final int Pruef2Table1RowAntwort2=0x7f060027;
        public static final int Pruef2Table1RowAntwort3=0x7f06002a;
        public static final int Pruef2Table2Row01=0x7f06002d;
        public static final int Ueben1Antwort1=0x7f060005;
        public static final int Ueben1Antwort2=0x7f060008;
        public static final int Ueben1Antwort3=0x7f06000b;
        public static final int Ueben1ButtonWeiter=0x7f06000e;
        public static final int Ueben1Checkbox1=0x7f060006;
        public static final int Ueben1Checkbox2=0x7f060009;
        public static final int Ueben1Checkbox3=0x7f06000c;
        public static final int Ueben1Frage=0x7f060003;
        public static final int Ueben1Statuszeile=0x7f060001;
        public static final int Ueben1Table1RowAntwort1=0x7f060004;
        public static final int Ueben1Table1RowAntwort2=0x7f060007;
        public static final int Ueben1Table1RowAntwort3=0x7f06000a;
        public static final int Ueben1Table1RowButtonWeiter=0x7f06000d;
        public static final int Ueben1Table1RowFrage=0x7f060002;
        public static final int Ueben1Table1RowStatus=0x7f060000;
    }
    public static final class layout {
        public static final int tab1=0x7f030000;
        public static final int tab2=0x7f030001;
        public static final int tab3=0x7f030002;
        public static final int tab4=0x7f030003;
        public static final int tabhost=0x7f030004;
    }
    public static final class string {
        public static final int Info=0x7f050002;
        public static final int Info_Message=0x7f050003;
        public static final int Pruefung1=0x7f050004;
        public static final int Pruefung1_Message=0x7f050005;
        public static final int Pruefung2=0x7f050006;
        public static final int Pruefung2_Message=0x7f050007;
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
