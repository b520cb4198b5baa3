package com.torrolia;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import java.io.IOException;

/**
 * Hosts four tabs, each running its own activity through an Intent.
 */
public class Torrolia extends TabActivity{
	/** Called when the activity is first created. */

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhost);

        // Verweis auf die Datenbankklasse anlegen
        DataBaseHelper myDbHelper = new DataBaseHelper(this);

        try {

        	// Must run before openDataBase below. An IOException here becomes an unchecked Error,
        	// so onCreate stops before any tab is added.
        	myDbHelper.createDataBase();

        } catch (IOException ioe) {

            	throw new Error("Unable to create database");

        }		 

        myDbHelper.openDataBase();

        // The helper is closed before the tabs are built, so this activity keeps no open database
        // handle.
        myDbHelper.close();
        
        // Ende vom Datenbank-Handler

        Resources res = getResources(); // Resource object to get Drawables
        TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Reusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab

        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, Tab1Activity.class);

        // Initialize a TabSpec for each tab and add it to the TabHost
        spec = tabHost.newTabSpec("ueben").setIndicator("Üben",
                          res.getDrawable(R.drawable.ic_tab_ueben))
                      .setContent(intent);
        tabHost.addTab(spec);

        // Do the same for the other tabs
        intent = new Intent().setClass(this, Tab2Activity.class);
        spec = tabHost.newTabSpec("pruefung1").setIndicator("Prüf I",
                          res.getDrawable(R.drawable.ic_tab_pruefung1))
                      .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, Tab3Activity.class);
        spec = tabHost.newTabSpec("pruefung2").setIndicator("Prüf II",
                          res.getDrawable(R.drawable.ic_tab_pruefung2))
                      .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, Tab4Activity.class);
        spec = tabHost.newTabSpec("setup").setIndicator("Setup",
                          res.getDrawable(R.drawable.ic_tab_setup))
                      .setContent(intent);
        tabHost.addTab(spec);

        // Tab indices follow addTab order, so 0 selects the "ueben" tab.
        tabHost.setCurrentTab(0);
    }
}
