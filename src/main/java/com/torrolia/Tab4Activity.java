/*
 * Offers three buttons that reset progress in the shared angeln.db database by setting one column
 * to NEIN on every row of a table: the Geuebt marks of pruefungsfragen, the Beantwortet values of
 * pruefungsfragen, and the Beantwortet values of fische, the table Tab3Activity runs its exam on.
 */
package com.torrolia;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class Tab4Activity extends Activity{

    private Button ButtonGeuebteFragenLoeschen;
    private Button ButtonPruefungIzuruecksetzen;
    private Button ButtonPruefungIIzuruecksetzen;
    private SQLiteDatabase myDB;

    @Override
    protected void onResume() { super.onResume();}

    @Override
    protected void onDestroy() {
        // Closes this activity's own connection.
        myDB.close();
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab4);

        // Same file and settings as Tab3Activity.connect_db, so both see the same rows.
        myDB = openOrCreateDatabase("angeln.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        myDB.setVersion(1);
        myDB.setLocale(Locale.getDefault());
        myDB.setLockingEnabled(true);

        ButtonGeuebteFragenLoeschen= findViewById(R.id.Button_Geubte_loeschen);
        ButtonPruefungIzuruecksetzen= findViewById(R.id.Button_PruefungI_zuruecksetzen);
        ButtonPruefungIIzuruecksetzen= findViewById(R.id.Button_PruefungII_zuruecksetzen);


        ButtonGeuebteFragenLoeschen.setOnClickListener(myButtonListenerGeuebteFragenLoeschen);
        ButtonPruefungIzuruecksetzen.setOnClickListener(myButtonListenerPruefungIzuruecksetzen);
        ButtonPruefungIIzuruecksetzen.setOnClickListener(myButtonListenerPruefungIIzuruecksetzen);


        ButtonGeuebteFragenLoeschen.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v){
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'NEIN\'");
            }});


       ButtonPruefungIzuruecksetzen.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v){
                myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = \'NEIN\'");
            }});


        ButtonPruefungIIzuruecksetzen.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v){
                // Also clears the AKTIV row, so Tab3Activity finds no current question on its next
                // resume and draws a new one, with its scored counts back at zero.
                myDB.execSQL("UPDATE fische SET Beantwortet = \'NEIN\'");
            }});


    }


   private View.OnClickListener myButtonListenerGeuebteFragenLoeschen;

    private View.OnClickListener myButtonListenerPruefungIzuruecksetzen;


    private View.OnClickListener myButtonListenerPruefungIIzuruecksetzen;

}
