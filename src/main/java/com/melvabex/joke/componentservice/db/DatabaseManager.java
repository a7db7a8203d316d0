/*
 * Keeps the signed-in user in a local SQLite table of at most one row. init must run first to
 * create the open helper. saveUser swaps the stored row in one step, queryUser reads the first row
 * back into a UserEntity, and deleteUser clears the table.
 */
package com.melvabex.joke.componentservice.db;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvabex.joke.componentservice.db.table.UserEntity;

/**
 * 数据库管理：表 UserEntity 保存已登录的用户（最多一行），应用重启后仍在
 */
public class DatabaseManager {

    private static final String DB_NAME = "joke.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_USER = "UserEntity";

    /**
     * Created eagerly: one shared instance whose helper stays null until init.
     */
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private SQLiteOpenHelper helper;

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the database of this application; called from Application.onCreate.
     */
    public void init(Application application) {
        // Building the helper does not open the file; that happens on the first database call.
        helper = new UserDbHelper(application);
    }

    /**
     * 保存登录用户，替换之前的用户
     */
    public void saveUser(UserEntity user) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", user.userId);
        values.put("nickName", user.nickName);
        values.put("headPic", user.headPic);
        values.put("token", user.token);
        // Delete and insert share one transaction, so a failure that throws rolls back to the old
        // user, and readers never see both rows or none.
        db.beginTransaction();
        try {
            db.delete(TABLE_USER, null, null);
            db.insert(TABLE_USER, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 已登录的用户；没有用户或数据库还未初始化时返回 null
     */
    public UserEntity queryUser() {
        if (helper == null) {
            return null;
        }
        // No selection is given, so all rows come back and only the first is read.
        Cursor cursor = helper.getReadableDatabase().query(TABLE_USER,
                new String[]{"userId", "nickName", "headPic", "token"}, null, null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserEntity user = new UserEntity();
            // Indexes follow the column order in the projection above.
            user.userId = cursor.getString(0);
            user.nickName = cursor.getString(1);
            user.headPic = cursor.getString(2);
            user.token = cursor.getString(3);
            return user;
        } finally {
            // Closed in finally, also on the empty-table path.
            cursor.close();
        }
    }

    public void deleteUser() {
        // Removes every row, after which queryUser returns null.
        helper.getWritableDatabase().delete(TABLE_USER, null, null);
    }

    private static class UserDbHelper extends SQLiteOpenHelper {

        UserDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_USER
                    + " (userId TEXT PRIMARY KEY, nickName TEXT, headPic TEXT, token TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table, so the stored user is lost and the table is
            // recreated empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
            onCreate(db);
        }
    }
}
