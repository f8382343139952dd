package com.welteto.gameloan.support;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *	@文件			JsonUtils.java
 *	@功能			JSON解析类
 *
 */
public final class JsonUtils {

	/**
	 * @param value         json格式字符串
	 * @param type			需要转换的对象类型
	 * @return 				泛型对象
	 * @功能  				将JSON字符串转换成对象
	 */
	public static Object fromJson(String value,Class type){
		Gson gson = new Gson();
		Object obj = gson.fromJson(value, type);
		return obj;
	}
	
	/**
	 * @param json          json数组格式字符串
	 * @param t   			需要转换的对象类型
	 * @return 				泛型数组
	 * @功能  				将JSON数组转换成数组对象
	 */
	public static List fromJsonList(String json,Class t) { 
	    List list = new ArrayList(); 
	    Gson gson = new Gson(); 
	    // Throws if the text is not a JSON array; each element is converted to t separately.
	    JsonArray arry = new JsonParser().parse(json).getAsJsonArray(); 
	    for (JsonElement jsonElement : arry) {  
	        list.add(gson.fromJson(jsonElement, t));  
	    } 
	    return list; 
	} 
	
	/**
	 * @param data         json格式字符串
	 * @param key   	   key
	 * @return             响应值 
	 * @功能               将JSON字符串解析成想要的值
	 */
	public static String optString(String data ,String key ) throws JSONException{
		
		// Throws JSONException unless data is a JSON object.
		JSONObject jsonObject = new JSONObject(data);
		// A missing key gives ""; an object or array value comes back as its JSON text, which is
		// how "data" reaches listeners.
		return jsonObject.optString(key,"");
	}
	
}
