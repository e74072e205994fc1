/*
 * Opens the on-device region database. The first time the database is created, it builds the
 * region table and loads it from a bundled text resource, one row per well-formed line. Version 2
 * is passed to the framework, and an upgrade only logs, so existing rows stay as they are.
 */
package com.galnorex.store.utils.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galnorex.store.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/*
 * 帮助创建SQLiteDatabase的辅助类
 */
public class MyHelper extends SQLiteOpenHelper{
	
	public static String TABLE_NAME = "areaInfo";
	
	private static String DB_NAME = "mydata.db";
	
	private static MyHelper helper = null;

	private final Context context;
	
	public MyHelper(Context context) {
		super(context, DB_NAME, null, 2);
		// Keeps the application context so the helper does not hold an Activity alive, and
		// onCreate can still open the raw resource later.
		this.context = context.getApplicationContext();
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
		// The regions ship in res/raw/area_info.txt, one "pcode,name,higher_pcode" line each;
		// provinces have higher_pcode 0.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.area_info), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// A line is skipped unless the split gives exactly three fields. split also drops
				// trailing empty fields, so "x,y," yields two fields and is skipped.
				String[] parts = line.trim().split(",");
				if (parts.length == 3) {
					AreaVo area = new AreaVo(parts[0], parts[1], parts[2]);
					// The db handed to onCreate is used directly, because the helper's own
					// database is still being opened at this point.
					area.addd(this, db, area);
				}
			}
		} catch (IOException e) {
			Log.e("MyHelper", "cannot read the region list", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("update","update");
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}
}
