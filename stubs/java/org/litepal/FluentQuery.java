// Stand-in for LitePal 3.x (org.litepal), which no registry serves: a query built by chained
// calls and run on a model class's table.
package org.litepal;

import android.database.Cursor;

import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String order;
    private int limit = -1;
    private int offset;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String limitClause = limit < 0 && offset == 0 ? null : offset + "," + limit;
        Cursor cursor = Tables.db().query(Tables.table(modelClass), null, Tables.clause(conditions),
                Tables.args(conditions), null, null, order, limitClause);
        return Tables.read(modelClass, cursor);
    }

    public int count(Class<?> modelClass) {
        return aggregate(modelClass, "COUNT(*)", Integer.class);
    }

    /** The sum of the column over the matching rows (0 if none), as the given number type. */
    public <T> T sum(Class<?> modelClass, String column, Class<T> columnType) {
        return aggregate(modelClass, "SUM(" + column + ")", columnType);
    }

    @SuppressWarnings("unchecked")
    private <T> T aggregate(Class<?> modelClass, String expression, Class<T> type) {
        String clause = Tables.clause(conditions);
        String sql = "SELECT IFNULL(" + expression + ", 0) FROM " + Tables.table(modelClass)
                + (clause == null ? "" : " WHERE " + clause);
        try (Cursor cursor = Tables.db().rawQuery(sql, Tables.args(conditions))) {
            cursor.moveToFirst();
            return (T) Tables.read(cursor, 0, type);
        }
    }
}
