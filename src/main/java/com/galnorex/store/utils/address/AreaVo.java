/*
 * Holds one region row (code, name, parent code) and can write a row into the region table.
 * MyHelper builds these from its bundled list while filling a new database, and DatabaseUtil
 * returns them from its queries.
 */
package com.galnorex.store.utils.address;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class AreaVo {
	/*
	省、市、区份、镇、街道的名称,表结构中用字段:name
	 */
	private String name;
	/*
	省、市、区份、镇、街道的标识,表结构中用字段:pcode
	 */
	private String pcode;
	/*
	 上级省、市、区份、镇、街道的标识,表结构中用字段:higher_pcode
	 角色：在增加数据时，就是一种外键关系，用于联系上下级别 
	 */
	private String higher_pcode;
	
	
	public AreaVo(){
		
	}
	
	public AreaVo(String pcode,String name,String higher_pcode){
		this.pcode = pcode;
		this.name = name;
		this.higher_pcode = higher_pcode;
	}
	
	/**
	 * Inserts the fields of the areaVo argument, not of this object, as one row of
	 * MyHelper.TABLE_NAME in the database passed in, holding the given helper's monitor while it
	 * does so.
	 */
	public void addd(MyHelper helper,SQLiteDatabase database,AreaVo areaVo){
		synchronized (helper){
			ContentValues values = new ContentValues();
			values.put("pcode",areaVo.getPcode());
			values.put("name",areaVo.getName());
			values.put("higher_pcode",areaVo.getHigher_pcode());
			database.insert(MyHelper.TABLE_NAME, null, values);
		}
	}
	
	public String getName() {
		return name;
	}
	public String getPcode() {
		return pcode;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getHigher_pcode() {
		return higher_pcode;
	}

	public void setHigher_pcode(String higher_pcode) {
		this.higher_pcode = higher_pcode;
	}
	
	
}
