/*
 * Converts between JSON strings and Java objects with Jackson, creating a new ObjectMapper on
 * every call. All failures are printed and reported through the return value: null for reads and
 * "" for writes.
 */
package com.briralia.handshop.utils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * json转换的工具类
 * writeValueAsString java对象转换为json字符串
 * readValue json字符串转换为java对象
 */
public class JacksonUtil {

    public static <T> T readValue(String jsonStr, Class<T> valueType) {
        try {

            // Any parse or mapping error returns null, so callers cannot tell it apart from a JSON
            // null.
            return new ObjectMapper().readValue(jsonStr, valueType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T readCollectionValue(String json, Class collectionClass, Class<?>... elementClasses) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Builds a generic type from its parts. For example List.class with Foo.class gives
            // List<Foo>, so the elements are deserialized as Foo.
            JavaType javaType = objectMapper.getTypeFactory().constructParametricType(collectionClass, elementClasses);

            return objectMapper.readValue(json, javaType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getJsonData(Object o) {
        String json = "";

        try {
            ObjectMapper mapper = new ObjectMapper();
            json = mapper.writeValueAsString(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
