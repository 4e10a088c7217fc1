/*
 * Opens UserOper.db at schema version 1 and creates the oper_info table when the database is first
 * created.
 */
package com.alnedor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserOperDbHelper extends SQLiteOpenHelper{
	
	private final static String DATABASE_NAME = "UserOper.db";
	private final static int DATABASE_VERSION = 1;
	public UserOperDbHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements; SQLite does not enforce the VARCHAR(500) length.
        String sql = "CREATE TABLE IF NOT EXISTS "
                + "oper_info"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "content" + " VARCHAR(500))";
        db.execSQL(sql);
    }

    /**
     * SQLiteOpenHelper runs this only when DATABASE_VERSION is raised above the version stored in
     * the database file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "ALTER TABLE person ADD COLUMN other STRING";
        db.execSQL(sql);
    }
}
