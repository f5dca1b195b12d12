/*
 * Upgrades each given greenDAO table in place. An existing table is renamed to a "_TEMP" copy, and
 * the DAO's own createTable builds the current schema. Rows are then copied back for the columns
 * both versions share, and the copy is dropped. A table that did not exist yet is simply created.
 * Each class is handled fully before the next, in the order passed.
 */
package com.gartario.yixi.module.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级：把旧表的数据复制到临时表，按新结构重建表，再把两边都有的列搬回来。
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean existed = tableExists(db, table);
            if (existed) {
                // A table already holding the temp name would make the rename fail, so any such
                // table is removed first.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            // The rename must come first: with ifNotExists true, createTable would leave an
            // existing old-schema table untouched.
            invoke(daoClass, "createTable", db, true);
            if (!existed) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            List<String> common = new ArrayList<>();
            List<String> filled = new ArrayList<>();
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                // Take MUSIC_HISTORY where the old table lacks CURRENT and URL: CURRENT (long, NOT
                // NULL) is written as 0 while URL stays NULL. Old columns missing from the
                // properties are dropped. Names are compared unquoted and case-sensitively.
                if (oldColumns.contains(property.columnName)) {
                    common.add(column);
                } else if (property.type.isPrimitive()) {
                    filled.add(column);
                }
            }
            // With no shared column nothing is copied, and the old rows go away with the temp
            // table.
            if (!common.isEmpty()) {
                String list = join(common);
                String target = list;
                String source = list;
                for (String column : filled) {
                    target += ", " + column;
                    source += ", 0";
                }
                db.execSQL("INSERT INTO \"" + table + "\" (" + target + ") SELECT " + source + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        // Counts matching entries in sqlite_master; false when the cursor yields no row.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    private static void invoke(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            // Finds a public method taking (Database, boolean) and calls it with a null receiver,
            // so it must be static. Any lookup or call failure is rethrown as
            // IllegalStateException naming the class and method.
            Method method = daoClass.getMethod(name, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (Exception e) {
            throw new IllegalStateException(daoClass.getSimpleName() + "." + name, e);
        }
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // The separator goes only between parts; an empty list yields an empty string.
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
