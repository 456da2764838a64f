/*
 * Parses a JSON array string into a typed List with Gson.
 */
package cn.valsaria.app.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 *  Json数据格式转换类
 */

public class GsonConvert {
    public static <T> List<T> fromJson(String jsonStr, Class<T> clazz) {
        Gson gson = new Gson();
        // Builds a List<clazz> type so Gson knows the element class despite erasure.
        Type type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        // True only when clazz is List itself. In that case the JSON is parsed directly as that
        // class.
        if (((ParameterizedTypeImpl) type).raw.equals(((ParameterizedTypeImpl) type).args[0])){
            return (List<T>) gson.fromJson(jsonStr, clazz);
        }
        return gson.fromJson(jsonStr, type);
    }
}
