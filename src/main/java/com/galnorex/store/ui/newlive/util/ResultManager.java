/*
 * Turns a server response string into a list of T with Gson. It reads the err_code/err_msg
 * envelope when present, and a bare JSON object or array otherwise. Failures give null, some after
 * a toast. One error code also replaces the global ConstantValues.StoreId, and its retry counter
 * is kept per instance, so the limit counts across calls on the same object.
 */
package com.galnorex.store.ui.newlive.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ResultManager<T> {
	private static final String TAG = "ResultManager";
	private T entity;//解析服务器返回的消息产生的对象
	private int retryCount=0;//30001重试次数。
	public T getEntity() {
		return entity;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	/**
	 * 解析返回的Json字符串
	 * @param classTemp 要解析成的实体类型
	 * @param resultStr Json字符串
	 * @param url 请求地址
	 * @return  泛型List集合对象，出错时为null
	 */
	public List<T> resolveEntity(Class<T> classTemp, String resultStr,String url) {

		T tempEntity;
		Gson gson = new Gson();
		//		列表集合对象 返回数据用
		List<T> entityList = new ArrayList<T>();
		// This is a plain substring test: a body that mentions err_code anywhere takes the
		// envelope path and must then parse as a JSON object, because this parse sits outside any
		// try.
		if (resultStr.contains("err_code")) {
			JsonObject jsonObject = new JsonParser().parse(resultStr).getAsJsonObject();
			if (jsonObject.has("err_code")) {
				JsonElement msgEle = jsonObject.get("err_code");
				// getAsString lets a numeric code and a quoted one match alike, e.g. 0 and "0".
				String msg = msgEle.getAsString();
				if (msg.equals("0")) {	//代表请求后 返回数据 未失败
					if (jsonObject.has("err_msg")) {
						try{
							JsonElement sourceUrlElement = jsonObject.get("err_msg");
							JsonArray jsonElements;
							if (sourceUrlElement.isJsonArray()) {
								jsonElements = new JsonParser().parse(sourceUrlElement.toString()).getAsJsonArray();
								for (int i = 0; i < jsonElements.size(); i++) {
									tempEntity=gson.fromJson(jsonElements.get(i),classTemp);

									entityList.add(tempEntity);
								}
								return entityList;
							}else {
								tempEntity=gson.fromJson(sourceUrlElement,classTemp);

								entityList.add(tempEntity);
								return entityList;	
							}
						}catch(JsonSyntaxException e){
							DialogUtil.getInstance().makeToast("解析错误");
							return null;
						}
					}else{
						return null;
					}
				} else if (msg.equals("10000")) {
					return null;
				} else if (msg.equals("20000")) {
					return null;
				}else if (msg.equals("30001")) {
					// retryCount only grows, so the first three 30001 replies on this instance
					// replace the StoreId with err_msg and the fourth only logs; the caller gets
					// null either way.
					retryCount++;
					if(retryCount>3){
						//重试3次，没反应了，不继续重试。
						Log.e(TAG, "30001重试超过3次");
					}
					else{
						//当前保存的StoreId 无效，使用服务器返回的新StoreId
						String storeId= jsonObject.get("err_msg").getAsString();
						ConstantValues.StoreId=storeId;//替换ConstantValues的StoreID
					}
					return null;
				}else {
					DialogUtil.getInstance().makeToast(jsonObject.get("err_msg").getAsString());
					return null;
				}
			} else {
				DialogUtil.getInstance().makeToast("" + jsonObject.toString());
				return null;
			}
			
		}else {
			// Only arrays of objects take this path: "[]" falls to the single-entity branch, where
			// getAsJsonObject throws and null is returned.
			if (resultStr.startsWith("[{")) {//将结果解析为 数组
				try {
					JsonArray jsonArray = new JsonParser().parse(resultStr).getAsJsonArray();

					for (int i = 0; i < jsonArray.size(); i++) {
						tempEntity=gson.fromJson(jsonArray.get(i),classTemp);
						entityList.add(tempEntity);
					}
				} catch (Exception e) {
					return null;
				}
			} else { //将结果解析为 单个实体
				try {
					tempEntity = gson.fromJson(new JsonParser().parse(resultStr).getAsJsonObject(), classTemp);
					entityList.add(tempEntity);
				} catch (Exception e) {
					return null;
				}
			}
		}
		return entityList;
	}
}
