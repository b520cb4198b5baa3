/*
 * Makes sure a writable copy of angeln.db is in the app's database folder and opens it.
 * createDataBase copies the asset on first run only, openDataBase then opens that copy read-write,
 * and close releases it if it was opened.
 */
package com.torrolia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the angeln.db that ships in the assets where the tabs open it.
 */
public class DataBaseHelper {

    private static final String DB_NAME = "angeln.db";

    private final Context myContext;
    private SQLiteDatabase myDB;

    public DataBaseHelper(Context context) {
        this.myContext = context;
    }

    /**
     * Copies the shipped database only when none is there yet, so the progress kept in Geuebt and
     * Beantwortet survives a restart.
     */
    public void createDataBase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // A fresh install may have no database folder yet, and FileOutputStream below cannot
        // create missing parent folders.
        dbFile.getParentFile().mkdirs();

        try (InputStream myInput = myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks until read signals the end of the stream; a 20000-byte asset
            // takes three writes of 8192, 8192 and 3616 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
        }
    }

    public void openDataBase() {
        myDB = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        if (myDB != null) {
            myDB.close();
        }
    }
}
