// Stand-in for LitePal 3.x (org.litepal), which no registry serves: the base of the model classes
// that are stored as rows of their table (see org.litepal.Tables).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.Tables;

public class LitePalSupport {
    /** The row id once saved or read; 0 before. */
    private long baseObjId;

    /** Inserts the object, or updates its row if it was saved or read before. */
    public boolean save() {
        try {
            SQLiteDatabase db = Tables.db();
            String table = Tables.table(getClass());
            ContentValues values = Tables.values(this);
            if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            Tables.setId(this, id);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Updates the rows matching the conditions (as in LitePal.where) with this object's values, or
     * inserts it if none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        try {
            SQLiteDatabase db = Tables.db();
            String table = Tables.table(getClass());
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            long id = 0;
            try (Cursor cursor = db.query(table, new String[]{"id"}, conditions[0], args, null, null, null)) {
                if (cursor.moveToFirst()) {
                    id = cursor.getLong(0);
                }
            }
            if (id == 0) {
                return save();
            }
            db.update(table, Tables.values(this), conditions[0], args);
            Tables.setId(this, id);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
