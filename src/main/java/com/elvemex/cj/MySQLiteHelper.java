/*
 * Android's SQLiteOpenHelper calls onCreate when cj1.db does not yet exist and onUpgrade when
 * DATABASE_VERSION is above the version stored in the file.
 */
package com.elvemex.cj;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The player database behind AppDataSource: table cj1_player, one text column per Player field
 * after the generated user_id.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "cj1.db";
	/**
	 * Raising this runs onUpgrade on databases that already exist.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Every column but the autoincrement key is text, so numbers are stored as strings; the first
	 * inserted row gets user_id 1.
	 */
	private static final String DATABASE_CREATE = "create table cj1_player (user_id integer primary key autoincrement, "
			+ "device_id text, user_level text, user_level_progress text, user_coh text, user_id_server text, "
			+ "user_last_login text, user_rate text, next_rate_level text, card_back text, deck_color text, "
			+ "sound_state text, nick_name text, face_icon text, level_unlocked text, remark01 text, remark02 text, "
			+ "remark03 text, remark04 text, remark05 text, remark06 text, remark07 text, remark08 text, "
			+ "remark09 text, new_player text)";

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards every stored row and starts again with an empty table.
		db.execSQL("DROP TABLE IF EXISTS cj1_player");
		onCreate(db);
	}
}
