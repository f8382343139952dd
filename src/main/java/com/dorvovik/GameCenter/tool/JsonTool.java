package com.dorvovik.GameCenter.tool;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析
 *
 */


public class JsonTool {


    /**
     * 获取jsons串里的信息，不存在返回空字符串
     *
     * @param json jsons信息
     * @param key  key值
     * @return 对应key的value
     * @throws JSONException
     */
    public static String optString(String json, String key) throws JSONException {

        return optString(json, key, "");
    }

    /**
     * 获取jsons串里的信息
     *
     * @param json jsons信息
     * @param key  key值
     * @return 对应key的value
     * @throws JSONException
     */
    public static String optString(String json, String key, String defVal) throws JSONException {

        String val;
        JSONObject jo = new JSONObject(json);
        val = jo.optString(key, defVal);

        return val;
    }

    /**
     * gson字符串转换
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T gsonString(String json, Class<T> cls) {

        Gson gson = new Gson();
        T t = gson.fromJson(json, cls);
        return t;
    }

    /**
     * gson字符串list
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> gsonList(String json,
                                       Class<T> cls) {
        List<T> list = new ArrayList<>();
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();

        for(final JsonElement elem : array){
            list.add(gson.fromJson(elem, cls));
        }

        return list;
    }

}
