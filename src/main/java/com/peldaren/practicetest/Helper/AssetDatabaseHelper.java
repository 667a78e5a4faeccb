/*
 * Ships a prebuilt SQLite file from the app's assets into the app's database directory, and
 * replaces it when the bundled version number changes. The constructor runs prepareDatabase before
 * SQLiteOpenHelper opens anything, so a later open finds the copied file rather than creating an
 * empty one. That is why onCreate and onUpgrade are left empty. The version that was copied is
 * stored under the shared-preference key db_ver, and each construction compares it with DB_VER.
 */
package com.peldaren.practicetest.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "ContentValues";
    private static final String DB_NAME = "mobikan.db";
    /**
     * Raising this value makes prepareDatabase delete the existing copy and copy the asset again,
     * because the stored db_ver no longer matches; it is also handed to SQLiteOpenHelper as its
     * schema version.
     */
    private static final int DB_VER = 13;
    private final Context context;

    public AssetDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VER);
        this.context = context;
        prepareDatabase();
    }

    /**
     * A copy that exists but was made for another DB_VER is deleted; a missing db_ver reads as 1.
     * The second exists check then triggers a fresh copy. Example: saved 12 with DB_VER 13 deletes
     * the file and then copies. If deletion fails, the old file stays in place and no copy
     * happens.
     */
    private void prepareDatabase() {
        if (databaseExists()) {
            int savedVersion = PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 1);
            if (DB_VER != savedVersion) {
                if (!context.getDatabasePath(DB_NAME).delete()) {
                    Log.w(TAG, "Unable to update database");
                }
            }
        }
        if (!databaseExists()) {
            copyDatabaseFromAssets();
        }
    }

    /**
     * Streams the asset of the same name into the database path in 1024-byte chunks. DB_VER is
     * recorded in preferences only after the full write and flush, so an IOException leaves db_ver
     * unchanged. Both streams are closed in finally whatever the outcome.
     */
    private void copyDatabaseFromAssets() {
        String dbPath = context.getDatabasePath(DB_NAME).getParent();
        String dbFile = context.getDatabasePath(DB_NAME).getPath();
        File file = new File(dbPath);
        if (!file.exists()) {
            // mkdir creates a single directory level; if it fails, the copy is skipped entirely.
            if (!file.mkdir()) {
                Log.w(TAG, "Unable to create database directory");
                return;
            }
        }
        InputStream mInput = null;
        OutputStream mOutput = null;
        try {
            mInput = context.getAssets().open(DB_NAME);
            mOutput = new FileOutputStream(dbFile);
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("db_ver", DB_VER);
            // commit writes synchronously, so the version is persisted before the constructor
            // returns.
            editor.commit();
        } catch (IOException mIOException) {
            mIOException.printStackTrace();
        } finally {
            if (mInput != null) {
                try {
                    mInput.close();
                } catch (IOException mIOException) {
                    mIOException.printStackTrace();
                }
            }
            if (mOutput != null) {
                try {
                    mOutput.close();
                } catch (IOException mIOException) {
                    mIOException.printStackTrace();
                }
            }
        }
    }

    private boolean databaseExists() {
        return context.getDatabasePath(DB_NAME).exists();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
