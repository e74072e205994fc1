/*
 * Answers region lookups by reading every row of the region table and filtering them in Java. One
 * method keeps the rows whose code ends in "0000"; the other keeps the rows whose parent code
 * equals a given value. Each call holds this instance's helper monitor, so calls on one instance
 * run one at a time. Opening the database through that helper creates and fills the table on first
 * use.
 */
package com.galnorex.store.utils.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtil {
	
	private MyHelper helper;
	
	public DatabaseUtil(Context context){
		helper = new MyHelper(context);
	}
	
	/*
	 * 查询所有的省份包括自治区包括直辖市
	 */
	public List<AreaVo> queryProvince(){
		synchronized (helper){
			SQLiteDatabase database = helper.getReadableDatabase();
			List<AreaVo> areas = new ArrayList<>();
			AreaVo area = null;
			Cursor cursor = null;
			try {
				cursor = database.query(MyHelper.TABLE_NAME, null, null, null, null,
						null, null);
				while (cursor.moveToNext()) {
					area = new AreaVo();
					// The match is on the stored text. For example, "110000" is kept and "110100"
					// is not, so codes must be stored with their trailing zeros.
					if(cursor.getString(cursor.getColumnIndex("pcode")).endsWith("0000")){
						area.setPcode(cursor.getString(cursor.getColumnIndex("pcode")));
						area.setName(cursor.getString(cursor.getColumnIndex("name")));
						area.setHigher_pcode(cursor.getString(cursor.getColumnIndex("higher_pcode")));
						areas.add(area);
					}
				}
			} catch (Exception e) {
			} finally {
				cursor.close();
			}
			return areas;
		}
	}
	
	/*
	 *@param higherPcode:父编号
	 *查询所有市或者区、镇
	 */
	public List<AreaVo> queryCityOrArea(String higherPcode){
		synchronized (helper){
			SQLiteDatabase database = helper.getReadableDatabase();
			List<AreaVo> areas = new ArrayList<>();
			AreaVo area = null;
			Cursor cursor = null;
			try {
				cursor = database.query(MyHelper.TABLE_NAME, null, null, null, null,
						null, null);
				while (cursor.moveToNext()) {
					area = new AreaVo();
					// This is exact string equality, so higherPcode must match the stored text
					// character for character. A value that matches no row gives an empty list.
					if(cursor.getString(cursor.getColumnIndex("higher_pcode")).equals(higherPcode)){
						area.setName(cursor.getString(cursor.getColumnIndex("name")));
						area.setPcode(cursor.getString(cursor.getColumnIndex("pcode")));
						area.setHigher_pcode(cursor.getString(cursor.getColumnIndex("higher_pcode")));
						areas.add(area);
					}
				}
			} catch (Exception e) {
			} finally {
				cursor.close();
			}
			return areas;
		}
	}
	
}
