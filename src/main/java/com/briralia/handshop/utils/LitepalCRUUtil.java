package com.briralia.handshop.utils;

import android.content.ContentValues;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * 封装Litepal 增删改查的方法
 */
@SuppressWarnings("unchecked")
public class LitepalCRUUtil {


    /**
     * @param list 传入数据列表
     */
    public static void addData(List<? extends LitePalSupport> list) {
        // A null or empty list does nothing. Each element is saved by its own call, in list order.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0, j = list.size(); i < j; i++) {
            list.get(i).save();
        }
    }

    /**
     * @param id   根据数据的id值来删除数据
     * @param user 对应的表结构类
     */
    public static void deleteDataById(Class<? extends LitePalSupport> user, long id) {
        LitePal.delete(user, id);
    }

    /**
     * @param user 对应的表结构类
     * @param id   根据保存成功的数据的Id值查询到数据
     * @return
     */
    public static Object findDataById(Class<? extends LitePalSupport> user, long id) {
        // Returns null when no row has this id.
        return LitePal.find(user, id);
    }

    /**
     * 查询全部数据
     */
    public static List<? extends LitePalSupport> findAllData(Class<? extends LitePalSupport> user) {
        return LitePal.findAll(user);
    }

    /**
     * 条件查询
     *
     * @param user
     * @param value 查询条件值
     * @return
     */
    public static List<? extends LitePalSupport> findDataByCondition(Class<? extends LitePalSupport> user, String field, Object value) {
        // The field name is joined into the SQL text, so it must be a real column name. Only the
        // value is bound, and it is converted with + "", so null becomes the string "null".
        return LitePal.where(field + " = " + "?", value + "").find(user);
    }

    /**
     * 根据两个条件进行查询
     *
     * @param user
     * @param field1 字段名
     * @param value1 条件值
     * @param field2 字段名
     * @param value2 条件值
     * @return
     */
    public static List<? extends LitePalSupport> findDataByConditions(Class<? extends LitePalSupport> user, String field1, String value1,
                                                                      String field2, String value2) {
        // Both values are bound as parameters, but both field names are joined into the SQL text.
        return LitePal.where(field1 + " = ? and " + field2 + " = ? " , value1, value2).find(user);
    }


    /**
     * 限制查找返回的行数
     *
     * @param user
     * @return
     */
    public static List<? extends LitePalSupport> findDataLimit(Class<? extends LitePalSupport> user) {
        // Returns at most the first 10 rows.
        return LitePal.limit(10).find(user);
    }

    /**
     * 模糊查询：字段包含特定字符串的行
     *
     * @param user
     * @return 支持以特定字符串开头或结尾的搜索，就需要改变%符号出现的位置
     * 将%符号放在关键字的后面，代表查询以这个关键字开头的
     * 将%符号放在关键字的前面，代表查询以这个关键字结尾的
     */
    public static List<? extends LitePalSupport> findLikeDataByCondition(Class<? extends LitePalSupport> user, String field, Object value) {
        // The value is wrapped in % on both sides, so it matches anywhere in the field. Any % or _
        // inside the value also acts as a wildcard.
        return LitePal.where(field + " like ?", "%" + value + "%").find(user);

    }


    /**
     * 数据更新
     *
     * @param user  (对应的表实体Bean类)
     * @param field (对应表内字段名称)
     * @param value （需要修改的新的值）
     *              (Object类型匹配（String,Integer,Boolean类型）)
     * @param id    (数据库中对应数据的唯一键值)
     */
    public static void modifyDataById(Class<? extends LitePalSupport> user, String field, Object value, long id) {
        // Only String, Integer and Boolean values are written. Any other type, including null,
        // adds nothing to values.
        ContentValues values = new ContentValues();
        if (value instanceof String) {
            values.put(field, (String) value);
        } else if (value instanceof Integer) {
            values.put(field, (Integer) value);
        } else if (value instanceof Boolean) {
            values.put(field, (Boolean) value);
        }
        // Only the row with this id is updated.
        LitePal.update(user, values, id);
    }


}
