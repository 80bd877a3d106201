/*
 * Stores and reads player profiles in a SQLite table named cj1_player, with text columns for
 * level, chips, settings and nine remark slots. A caller builds it with a Context, calls open() to
 * get the writable database, then uses the create, update, check, get and delete methods, and
 * finally calls close(). Every one of those methods finds its row by the numeric user_id. Writes
 * go through ContentValues, and reads query allColumns and pass the cursor to cursorToPlayer,
 * which maps columns to Player setters by position.
 */
package com.elvemex.cj;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppDataSource {

	/**
	 * Null until open() runs; every insert, query, update and delete below dereferences it, so
	 * open() must be called first.
	 */
	private SQLiteDatabase database;
	/**
	 * Created in the constructor; open() asks it for the writable database and close() closes
	 * through it.
	 */
	private MySQLiteHelper dbHelper;

	/**
	 * Column order is positional: cursorToPlayer reads index 0 as user_id, 4 as user_coh and 24 as
	 * new_player, so adding or reordering a name here shifts every read there.
	 */
	private String[] allColumns = { "user_id",
			"device_id", "user_level",
			"user_level_progress",
			"user_coh",
			"user_id_server",
			"user_last_login",
			"user_rate",
			"next_rate_level",
			"card_back",
			"deck_color",
			"sound_state",
			"nick_name",
			"face_icon",
			"level_unlocked",
			"remark01",
			"remark02",
			"remark03",
			"remark04",
			"remark05",
			"remark06",
			"remark07",
			"remark08",
			"remark09",
			"new_player" };

	public AppDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	/**
	 * Assigns the database field used by every other method; callers must invoke this before any
	 * read or write.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes through the helper, but the database field keeps its old reference, so open() is
	 * needed again before further calls.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Inserts a new row from the given strings, stamps user_last_login with the current time
	 * instead of taking it as an argument, then reads the stored row back so the returned Player
	 * carries the generated user_id.
	 */
	public Player createPlayer(String device_id,
			String user_level, String user_level_progress, String user_coh,
			String user_id_server, String user_rate, String next_rate_level,
			String card_back, String deck_color, String default_sound_st,
			String default_nickname, String default_face_icon,
			String default_level_unlocked, String remark01, String remark02,
			String remark03, String remark04, String remark05, String remark06,
			String remark07, String remark08, String remark09, String new_player) {
		ContentValues values = new ContentValues();
		values.put("device_id", device_id);
		values.put("user_level", user_level);
		values.put("user_level_progress",
				user_level_progress);
		values.put("user_coh", user_coh);
		values.put("user_id_server", user_id_server);
		values.put("user_last_login", getDateTime());
		values.put("user_rate", user_rate);
		values.put("next_rate_level", next_rate_level);
		values.put("card_back", card_back);
		values.put("deck_color", deck_color);
		values.put("sound_state", default_sound_st);
		values.put("nick_name", default_nickname);
		values.put("face_icon", default_face_icon);
		values.put("level_unlocked",
				default_level_unlocked);
		values.put("remark01", remark01);
		values.put("remark02", remark02);
		values.put("remark03", remark03);
		values.put("remark04", remark04);
		values.put("remark05", remark05);
		values.put("remark06", remark06);
		values.put("remark07", remark07);
		values.put("remark08", remark08);
		values.put("remark09", remark09);
		values.put("new_player", new_player);
		// insert returns the new row ID, or -1 on failure; the code uses that value as the user_id
		// to query by.
		long user_id = database.insert("cj1_player", null,
				values);
		Cursor cursor = database.query("cj1_player", allColumns,
				"user_id" + " = " + user_id, null, null,
				null, null);
		// Positions the cursor on the matching row; cursorToPlayer reads from the current
		// position, so this has to come first.
		cursor.moveToFirst();
		Player newPlayer = cursorToPlayer(cursor);
		cursor.close();
		return newPlayer;
	}

	private String getDateTime() { // current local time
		   // The pattern gives day/month/four-digit year and 24-hour time with seconds; the
		   // default Locale decides the digits, and the result is stored as plain text.
		   SimpleDateFormat dateFormat= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		   Date date = new Date();
		   return dateFormat.format(date);
	}

	/**
	 * Overwrites every column of the row with this user_id, including a fresh user_last_login, so
	 * callers must pass current values for fields they do not mean to change; a null argument
	 * writes NULL, and an unknown user_id updates nothing.
	 */
	public void updatePlayer(long user_id, String device_id,
			String user_level, String user_level_progress, String user_coh,
			String user_id_server, String user_rate, String next_rate_level,
			String card_back, String deck_color, String default_sound_st,
			String default_nickname, String default_face_icon,
			String default_level_unlocked, String remark01, String remark02,
			String remark03, String remark04, String remark05, String remark06,
			String remark07, String remark08, String remark09, String new_player) {
		ContentValues values = new ContentValues();
		values.put("device_id", device_id);
		values.put("user_level", user_level);
		values.put("user_level_progress",
				user_level_progress);
		values.put("user_coh", user_coh);
		values.put("user_id_server", user_id_server);
		values.put("user_last_login", getDateTime());
		values.put("user_rate", user_rate);
		values.put("next_rate_level", next_rate_level);
		values.put("card_back", card_back);
		values.put("deck_color", deck_color);
		values.put("sound_state", default_sound_st);
		values.put("nick_name", default_nickname);
		values.put("face_icon", default_face_icon);
		values.put("level_unlocked",
				default_level_unlocked);
		values.put("remark01", remark01);
		values.put("remark02", remark02);
		values.put("remark03", remark03);
		values.put("remark04", remark04);
		values.put("remark05", remark05);
		values.put("remark06", remark06);
		values.put("remark07", remark07);
		values.put("remark08", remark08);
		values.put("remark09", remark09);
		values.put("new_player", new_player);

		// user_id is a long, so concatenating it gives a plain numeric comparison; update's
		// returned row count is not used.
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);
	}

	/**
	 * Touches only level, progress, chips, level_unlocked and remark02, leaving the other columns
	 * and user_last_login unchanged.
	 */
	public void updatePlayerChipAndLevel(long user_id, String user_level, String user_level_progress, String user_coh, String level_unlocked, String remark02){
		ContentValues values = new ContentValues();
		values.put("user_level", user_level);
		values.put("user_level_progress",
				user_level_progress);
		values.put("user_coh", user_coh);
		values.put("level_unlocked", level_unlocked);
		values.put("remark02", remark02);

		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);
	}

	/**
	 * Each single-column updater from here on follows this pattern: one ContentValues entry and an
	 * update matched on user_id, leaving the other columns and user_last_login as they are.
	 */
	public void updatePlayerRemark03(long user_id, String new_remark03) {
		ContentValues values = new ContentValues();
		values.put("remark03", new_remark03);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerRemark07(long user_id, String remark) {
		ContentValues values = new ContentValues();
		values.put("remark07", remark);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerRemark08(long user_id, String remark) {
		ContentValues values = new ContentValues();
		values.put("remark08", remark);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerRemark09(long user_id, String remark) {
		ContentValues values = new ContentValues();
		values.put("remark09", remark);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerLevel(long user_id, String new_level) {
		ContentValues values = new ContentValues();
		values.put("user_level", new_level);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerNextRateLevel(long user_id, String new_level) {
		ContentValues values = new ContentValues();
		values.put("next_rate_level", new_level);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	/**
	 * Writes the same remark08 column as updatePlayerRemark08, so either method overwrites the
	 * other's value.
	 */
	public void updatePlayerIshack(long user_id, String new_status) {
		ContentValues values = new ContentValues();
		values.put("remark08", new_status);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);
	}

	/**
	 * Stores the caller's last-login string as given rather than calling getDateTime, and writes
	 * the backup into remark09, the column updatePlayerRemark09 also sets.
	 */
	public void updatePlayerLastLogin(long user_id, String new_last_login, String last_login_backup) {
		ContentValues values = new ContentValues();
		values.put("user_last_login", new_last_login);
		values.put("remark09", last_login_backup);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	/**
	 * Chips on hand and remark01 change together in one update statement.
	 */
	public void updatePlayerChipOnHand(long user_id, String new_chip_on_hand, String new_remark01) {		
		ContentValues values = new ContentValues();
		values.put("user_coh", new_chip_on_hand);
		values.put("remark01", new_remark01);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerRateStatus(long user_id, String new_stat) {
		ContentValues values = new ContentValues();
		values.put("user_rate", new_stat);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerCardBack(long user_id, String new_back) {
		ContentValues values = new ContentValues();
		values.put("card_back", new_back);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerDeckColor(long user_id, String new_deck_color) {
		ContentValues values = new ContentValues();
		values.put("deck_color", new_deck_color);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerNewPlayer(long user_id, String new_player_status) {
		ContentValues values = new ContentValues();
		values.put("new_player", new_player_status);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerSound(long user_id, String new_sound_st) {
		ContentValues values = new ContentValues();
		values.put("sound_state", new_sound_st);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerFace(long user_id, String new_face_icon) {
		ContentValues values = new ContentValues();
		values.put("face_icon", new_face_icon);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerNickName(long user_id, String new_nick_name) {
		ContentValues values = new ContentValues();
		values.put("nick_name", new_nick_name);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	public void updatePlayerServerID(long user_id, String new_serverid) {
		ContentValues values = new ContentValues();
		values.put("user_id_server", new_serverid);
		database.update("cj1_player",
				values, "user_id" + "="
						+ user_id, null);

	}

	/**
	 * Removes the row whose user_id matches; a missing id deletes nothing.
	 */
	public void deletePlayer(long user_id) {
		System.out.println("Comment deleted with id: " + user_id);
		database.delete("cj1_player", "user_id"
				+ " = " + user_id, null);
	}

	/**
	 * Counts the query's rows to decide existence; the cursor is closed before returning on both
	 * outcomes.
	 */
	public boolean CheckPlayer(long user_id) {
		Cursor cursor = database.query("cj1_player", allColumns,
				"user_id" + " = " + user_id, null, null,
				null, null);

		boolean exist = false;

		if (cursor.getCount() > 0){
			exist = true;
		}
		cursor.close();
		return exist;
	}

	/**
	 * The cursor is only moved to its first row, so a row with this user_id must exist for
	 * cursorToPlayer to read valid data; CheckPlayer can confirm that beforehand.
	 */
	public Player GetPlayer(long user_id) {
		Cursor cursor = database.query("cj1_player", allColumns,
				"user_id" + " = " + user_id, null, null,
				null, null);
		cursor.moveToFirst();
		Player readPlayer = cursorToPlayer(cursor);
		cursor.close();
		return readPlayer;
	}

	/**
	 * Copies the current cursor row into a new Player by column index, following allColumns: index
	 * 0 is read as a long and the other 24 as strings. The cursor is neither moved nor closed
	 * here.
	 */
	private Player cursorToPlayer(Cursor cursor) {
		Player player = new Player();
		player.set_user_id(cursor.getLong(0));
		player.set_device_id(cursor.getString(1));
		player.set_user_level(cursor.getString(2));
		player.set_user_level_progress(cursor.getString(3));
		player.set_user_chip_on_hand(cursor.getString(4));
		player.set_user_id_server(cursor.getString(5));
		player.set_user_last_login(cursor.getString(6));
		player.set_user_rate(cursor.getString(7));
		player.set_next_rate_level(cursor.getString(8));
		player.set_card_back(cursor.getString(9));
		player.set_deck_color(cursor.getString(10));
		player.set_sound_state(cursor.getString(11));
		player.set_nick_name(cursor.getString(12));
		player.set_face_icon(cursor.getString(13));
		player.set_level_unlocked(cursor.getString(14));
		player.set_remark01(cursor.getString(15));
		player.set_remark02(cursor.getString(16));
		player.set_remark03(cursor.getString(17));
		player.set_remark04(cursor.getString(18));
		player.set_remark05(cursor.getString(19));
		player.set_remark06(cursor.getString(20));
		player.set_remark07(cursor.getString(21));
		player.set_remark08(cursor.getString(22));
		player.set_remark09(cursor.getString(23));
		player.set_new_player(cursor.getString(24));
		return player;
	}

}
