// Stand-in for LitePal 3.x (org.litepal), which no registry serves: the app's SQLite database and
// the mapping of model classes to tables. A LitePalSupport subclass maps to the table named after
// the class, with an "id" key and one column per field of a plain type; tables are created, and
// new fields added as columns, when the database opens (for the classes in assets/litepal.xml) or
// when a class is first used.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Tables {
    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sReady = new HashSet<>();

    private Tables() {
    }

    /** A new application (as in a new test) opens its own database. */
    static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext && sDatabase != null) {
            sDatabase.close();
            sDatabase = null;
            sReady.clear();
        }
        sContext = app;
    }

    public static synchronized SQLiteDatabase db() {
        if (sDatabase == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            String name = "litepal";
            List<String> classes = new ArrayList<>();
            try (InputStream in = sContext.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    // Only the dbname and mapping tags are read, so litepal.xml's version, cases
                    // and storage settings have no effect here: names are always lower-cased and
                    // the database always sits in the app's private storage.
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if ("mapping".equals(parser.getName())) {
                        classes.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception ignored) {
                // No litepal.xml: the default name, and tables made as their classes are used.
            }
            if (!name.endsWith(".db")) {
                name += ".db";
            }
            sDatabase = sContext.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            for (String className : classes) {
                try {
                    table(Class.forName(className));
                } catch (ClassNotFoundException e) {
                    // Its table is made if the class turns up and is used.
                }
            }
        }
        return sDatabase;
    }

    /** The table's name, after creating it or adding the class's new fields to it if needed. */
    public static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase(Locale.US);
        // Each class gets its table on first use, even if litepal.xml does not list it, whereas
        // LitePal creates tables only for the mapped classes.
        if (sReady.add(modelClass)) {
            SQLiteDatabase db = db();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase(Locale.US));
                }
            }
            for (Field field : fields(modelClass)) {
                String column = field.getName().toLowerCase(Locale.US);
                // Columns are only ever added: a field removed from the class leaves its column in
                // the table, and no version number is consulted, unlike LitePal, which drops
                // removed columns when the version in litepal.xml rises.
                if (!columns.contains(column)) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + sqlType(field.getType()));
                }
            }
        }
        return table;
    }

    /** The fields stored as columns: those of plain types, up to LitePalSupport, but not the id. */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class
                && !c.getName().equals("org.litepal.crud.LitePalSupport"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of model or collection types are skipped, so this stub stores no
                // associations or collections, which LitePal keeps in foreign-key columns and
                // extra tables.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return type == byte[].class ? "BLOB" : null;
    }

    /** The model's field values, by column. */
    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                String column = field.getName().toLowerCase(Locale.US);
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(column, ((Date) value).getTime());
                } else if (value instanceof byte[]) {
                    values.put(column, (byte[]) value);
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Reads each row of the cursor into a new model object. */
    public static <T> List<T> read(Class<T> modelClass, Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = fields(modelClass);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase(Locale.US));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                int id = cursor.getColumnIndex("id");
                if (id >= 0) {
                    setId(model, cursor.getLong(id));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }

    /** Records the row id in the model: its saved id, and its own "id" field if it has one. */
    public static void setId(Object model, long id) {
        try {
            for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    boolean own = field.getName().equalsIgnoreCase("id");
                    boolean base = field.getName().equals("baseObjId") && c.getName().equals("org.litepal.crud.LitePalSupport");
                    if (own || base) {
                        field.setAccessible(true);
                        if (field.getType() == long.class || field.getType() == Long.class) {
                            field.set(model, id);
                        } else if (field.getType() == int.class || field.getType() == Integer.class) {
                            field.set(model, (int) id);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The condition's arguments: all but its first element. */
    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }
}
