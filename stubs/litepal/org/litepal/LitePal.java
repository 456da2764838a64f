// Small working replacement for the LitePal ORM: a table per model class and a column per field,
// kept in a real SQLite database; conditions and their values go to SQLite as SQL and arguments.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static final String DB_NAME = "litepal.db";
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    /**
     * Called once from the Application. A new application context (a new process, or a new
     * Robolectric test) closes the database opened for the old one.
     */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            if (database != null) {
                database.close();
            }
            database = null;
            createdTables.clear();
            context = app;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            createdTables.clear();
        }
        return database;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        where.append(")");
        return query(modelClass, where.toString(), args);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return getTable(modelClass).update(tableName(modelClass), values, whereOf(conditions), argsOf(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getTable(modelClass).delete(tableName(modelClass), whereOf(conditions), argsOf(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        List<T> result = new ArrayList<>();
        Cursor cursor = getTable(modelClass).query(tableName(modelClass), null, where, args, null, null, "id");
        try {
            List<Field> fields = fieldsOf(modelClass);
            while (cursor.moveToNext()) {
                T model = newModel(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, readValue(cursor, index, field.getType()));
                    }
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).setBaseObjId(cursor.getLong(cursor.getColumnIndex("id")));
                }
                result.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Inserts the model as a new row, or updates its row when it was saved or loaded before.
     */
    public static long saveModel(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = getTable(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : fieldsOf(modelClass)) {
                putValue(values, columnName(field), field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (model.getBaseObjId() > 0) {
            db.update(tableName(modelClass), values, "id=?", new String[]{String.valueOf(model.getBaseObjId())});
            return model.getBaseObjId();
        }
        return db.insert(tableName(modelClass), null, values);
    }

    private static synchronized SQLiteDatabase getTable(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        if (!createdTables.contains(modelClass)) {
            StringBuilder sql = new StringBuilder("create table if not exists ")
                    .append(tableName(modelClass)).append(" (id integer primary key autoincrement");
            for (Field field : fieldsOf(modelClass)) {
                sql.append(", ").append(columnName(field)).append(' ').append(columnType(field.getType()));
            }
            db.execSQL(sql.append(")").toString());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("pragma table_info(" + tableName(modelClass) + ")", null);
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
            cursor.close();
            for (Field field : fieldsOf(modelClass)) {
                if (!existing.contains(columnName(field))) {
                    db.execSQL("alter table " + tableName(modelClass) + " add column " + columnName(field) + " " + columnType(field.getType()));
                }
            }
            createdTables.add(modelClass);
        }
        return db;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static String columnName(Field field) {
        return field.getName().toLowerCase();
    }

    private static String whereOf(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] argsOf(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /**
     * Stored fields: those declared by the model and its superclasses below LitePalSupport that
     * are neither static nor transient and have a column type.
     */
    private static List<Field> fieldsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || columnType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == java.util.Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        return null;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String || value instanceof Character) {
            values.put(key, value.toString());
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof java.util.Date) {
            values.put(key, ((java.util.Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, ((Number) value).longValue());
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return new java.util.Date(cursor.getLong(index));
    }

    private static <T> T newModel(Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LitePal model needs a no-argument constructor: " + modelClass.getName(), e);
        }
    }
}
