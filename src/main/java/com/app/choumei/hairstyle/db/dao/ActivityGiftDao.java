/*
 * Keeps read flags, one per list position, for activity gifts in the table activity_gift of
 * choumei.db. updateIndex writes or replaces the row for a position and resets it to unread.
 * updateStatusToRead marks every row holding a given index as read. The two find methods return
 * maps keyed by index, for comparing against the current list. The helper opens the database only
 * on the first query, so constructing the DAO does no disk work.
 */
package com.app.choumei.hairstyle.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * 活动已读记录。表中每行是一个位置：id 从 1 起，index 为该位置上活动的标识（编辑时间），
 * status 0 未读、1 已读。位置换成新活动时状态回到未读
 */
public class ActivityGiftDao {
	private static final String DB_NAME = "choumei.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "activity_gift";
	private static final String ID = "id";
	private static final String INDEX = "gift_index"; // index 是 SQL 关键字
	private static final String STATUS = "status";

	private SQLiteOpenHelper helper;

	public ActivityGiftDao(Context context) {
		helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// id is the primary key, so a second write for the same position conflicts, and
				// updateIndex relies on that conflict to replace the row; status defaults to 0,
				// unread.
				db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY, " + INDEX + " TEXT, "
						+ STATUS + " INTEGER NOT NULL DEFAULT 0)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * index -> id
	 */
	public HashMap<String, Integer> findIndexAndId() {
		return findIndexAnd(ID);
	}

	/**
	 * index -> status（0 未读）
	 */
	public HashMap<String, Integer> findIndexAndStatus() {
		return findIndexAnd(STATUS);
	}

	/**
	 * Maps each gift_index to the int value of the requested column. If two rows share an index,
	 * the row the cursor returns later wins. An empty table gives an empty map, never null.
	 */
	private HashMap<String, Integer> findIndexAnd(String column) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] { INDEX, column }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			map.put(cursor.getString(0), cursor.getInt(1));
		}
		cursor.close();
		return map;
	}

	/**
	 * 把位置 id 换成活动 index（没有该行则新建），状态置为未读
	 */
	public void updateIndex(int id, String index) {
		ContentValues values = new ContentValues();
		values.put(ID, id);
		values.put(INDEX, index);
		values.put(STATUS, 0);
		// CONFLICT_REPLACE removes the existing row with this id and inserts the new one, so even
		// an unchanged index goes back to status 0. Example: updateIndex(2, "t1") on the read row
		// (2, t1, 1) leaves (2, t1, 0).
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateStatusToRead(String index) {
		ContentValues values = new ContentValues();
		values.put(STATUS, 1);
		// Matches by index, not by id, so every position holding this index becomes read; an index
		// with no row changes nothing.
		helper.getWritableDatabase().update(TABLE, values, INDEX + " = ?", new String[] { index });
	}
}
