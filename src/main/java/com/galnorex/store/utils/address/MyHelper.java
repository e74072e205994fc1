package com.galnorex.store.utils.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/*
 * 帮助创建SQLiteDatabase的辅助类
 */
public class MyHelper extends SQLiteOpenHelper{
	
	public static String TABLE_NAME = "areaInfo";
	
	private static String DB_NAME = "mydata.db";
	
	private static MyHelper helper = null;
	
	public MyHelper(Context context) {
		// Version 2; onCreate only runs when the database has no schema yet.
		super(context, DB_NAME, null, 2);
	}

	public static synchronized MyHelper getInstance(Context context) {
		if (helper == null) {
			helper = new MyHelper(context);
		}
		return helper;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY,pcode TEXT,name TEXT,higher_pcode TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrades only log, so an existing areaInfo table keeps its old columns and rows.
		Log.e("update","update");
	}

	/**
	 * Synchronized on the helper itself, the same monitor as the synchronized(helper) blocks.
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}
}
