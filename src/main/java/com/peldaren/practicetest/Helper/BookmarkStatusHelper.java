/*
 * Runs raw SQL against a database opened by name, with the table name supplied by the caller. It
 * can read every row, set a row's bookmark value by index_id, and read one status by
 * sub_category_id. Schema creation and upgrade are empty, so the tables must already exist in the
 * file.
 */
package com.peldaren.practicetest.Helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BookmarkStatusHelper extends SQLiteOpenHelper {
    public BookmarkStatusHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the cursor still open; the caller must close it, and the database is left open here.
     */
    public Cursor selectAll(String tableName){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "select * from "+tableName;
        Cursor cursor = db.rawQuery(sql, null);
        return  cursor;
    }
    public void updateBookmark(int bookmark,int index,String tableName){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "Update "+tableName+" set bookmark = '"+bookmark+"' where index_id ='"+index+"'";
        Log.e("Write " , ""+sql);
        db.execSQL(sql);

        db.close();

    }
    /**
     * Returns an empty string when no row matches; otherwise it returns the status column of the
     * first matching row.
     */
    public  String getStatus(String tableName,int id){
        String status ="";
        SQLiteDatabase db = this.getWritableDatabase();
        String sql ="select status from "+tableName+" where sub_category_id ="+id;
        Log.e("Write " , ""+sql);
        Cursor cursor = db.rawQuery(sql,null);
        if(cursor.moveToFirst()){
            status = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return status;
    }
}
