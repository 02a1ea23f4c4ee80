// Stand-in for LitePal 3.x (org.litepal), which no registry serves: queries and writes on the
// tables of the model classes (see Tables), in the app's SQLite database.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        Tables.init(context);
    }

    /** conditions[0] is an SQL condition with ? marks; the other elements are their values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = where("id = ?", String.valueOf(id)).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The rows with these ids, or every row if none is given. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return new FluentQuery().find(modelClass);
        }
        String[] conditions = new String[ids.length + 1];
        StringBuilder in = new StringBuilder("id IN (");
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = in.append(')').toString();
        return new FluentQuery().where(conditions).find(modelClass);
    }

    /** sql[0] is the query; the other elements are the values of its ? marks. */
    public static Cursor findBySQL(String... sql) {
        return Tables.db().rawQuery(sql[0], Tables.args(sql));
    }

    public static int delete(Class<?> modelClass, long id) {
        return Tables.db().delete(Tables.table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the rows matching the conditions (as in where), or every row if none is given. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.db().delete(Tables.table(modelClass), Tables.clause(conditions), Tables.args(conditions));
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return Tables.db().update(Tables.table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Sets these column values in the rows matching the conditions (as in where). */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Tables.db().update(Tables.table(modelClass), values, Tables.clause(conditions), Tables.args(conditions));
    }
}
