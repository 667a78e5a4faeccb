/*
 * Checks when AssetDatabaseHelper replaces mobikan.db. oldCopy writes a file that is not a
 * database and saves a version under "db_ver", then the helper runs. With saved version 12 the
 * file is replaced by the asset, whose parent table has 3 rows, and "db_ver" becomes 13. With 13
 * the file's bytes are left untouched.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.peldaren.practicetest.Helper.AssetDatabaseHelper;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class AssetDatabaseHelperTest extends AppTestBase {

    private File oldCopy(int savedVersion) throws IOException {
        File db = app.getDatabasePath("mobikan.db");
        db.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write("an old copy".getBytes());
        }
        // commit() writes the preference before returning, so the helper created next reads the
        // saved version.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("db_ver", savedVersion).commit();
        return db;
    }

    @Test
    public void aCopyOfAnotherVersionIsReplacedByTheAsset() throws IOException {
        oldCopy(12);
        new AssetDatabaseHelper(app);
        assertEquals(3, queryInt("select count(*) from parent"));
        assertEquals(13, PreferenceManager.getDefaultSharedPreferences(app).getInt("db_ver", 0));
    }

    @Test
    public void aCopyOfTheCurrentVersionIsKept() throws IOException {
        File db = oldCopy(13);
        new AssetDatabaseHelper(app);
        assertEquals("an old copy", new String(Files.readAllBytes(db.toPath())));
    }
}
