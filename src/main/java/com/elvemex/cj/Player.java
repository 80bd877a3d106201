/*
 * Plain holder with a private field and a get_/set_ pair per column; nothing is validated or
 * defaulted, so fields stay null (user_id 0) until set. Every value but user_id is a String, so
 * numeric ones such as the chip count or rate level are parsed by whoever reads them.
 */
package com.elvemex.cj;

/**
 * One row of table cj1_player (see AppDataSource.allColumns); user_chip_on_hand is column user_coh.
 */
public class Player {
	/**
	 * Row key from the autoincrement column; the record the tests read is row 1.
	 */
	private long user_id;
	private String device_id;
	private String user_level;
	private String user_level_progress;
	/**
	 * Chip count as text; a new player starts with "500".
	 */
	private String user_chip_on_hand;
	/**
	 * A new player gets "000000" here.
	 */
	private String user_id_server;
	private String user_last_login;
	/**
	 * "0" after the rating prompt is declined, "1" after it is accepted.
	 */
	private String user_rate;
	/**
	 * Threshold for the next rating prompt, as text: "5" on a new player; the lookup tests see it
	 * at "10" and then "11" after a decline.
	 */
	private String next_rate_level;
	private String card_back;
	private String deck_color;
	private String sound_state;
	/**
	 * "player" on a new record.
	 */
	private String nick_name;
	private String face_icon;
	private String level_unlocked;
	/**
	 * Semicolon-separated press counts of the main-menu buttons, mm1 first and mm2 second:
	 * "1;2;0;..." after one mm1 and two mm2 presses. A new player has thirteen zeros, each
	 * followed by ';'.
	 */
	private String remark01;
	private String remark02;
	private String remark03;
	private String remark04;
	private String remark05;
	private String remark06;
	/**
	 * Free text kept as written, e.g. "OIAR;".
	 */
	private String remark07;
	private String remark08;
	private String remark09;
	private String new_player;

	public long get_user_id() {
		return user_id;
	}

	public void set_user_id(long user_id) {
		this.user_id = user_id;
	}

	public String get_device_id() {
		return device_id;
	}

	/**
	 * Setters change only this object; nothing in this class writes back to the database.
	 */
	public void set_device_id(String device_id) {
		this.device_id = device_id;
	}

	public String get_user_level() {
		return user_level;
	}

	public void set_user_level(String user_level) {
		this.user_level = user_level;
	}

	public String get_user_level_progress() {
		return user_level_progress;
	}

	public void set_user_level_progress(String user_level_progress) {
		this.user_level_progress = user_level_progress;
	}

	public String get_user_chip_on_hand() {
		return user_chip_on_hand;
	}

	public void set_user_chip_on_hand(String user_chip_on_hand) {
		this.user_chip_on_hand = user_chip_on_hand;
	}

	public String get_user_id_server() {
		return user_id_server;
	}

	public void set_user_id_server(String user_id_server) {
		this.user_id_server = user_id_server;
	}

	public String get_user_last_login() {
		return user_last_login;
	}

	public void set_user_last_login(String user_last_login) {
		this.user_last_login = user_last_login;
	}

	public String get_user_rate() {
		return user_rate;
	}

	public void set_user_rate(String user_rate) {
		this.user_rate = user_rate;
	}

	public String get_next_rate_level() {
		return next_rate_level;
	}

	public void set_next_rate_level(String next_rate_level) {
		this.next_rate_level = next_rate_level;
	}

	public String get_card_back() {
		return card_back;
	}

	public void set_card_back(String card_back) {
		this.card_back = card_back;
	}

	public String get_deck_color() {
		return deck_color;
	}

	public void set_deck_color(String deck_color) {
		this.deck_color = deck_color;
	}

	public String get_sound_state() {
		return sound_state;
	}

	public void set_sound_state(String sound_state) {
		this.sound_state = sound_state;
	}

	public String get_nick_name() {
		return nick_name;
	}

	public void set_nick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String get_face_icon() {
		return face_icon;
	}

	public void set_face_icon(String face_icon) {
		this.face_icon = face_icon;
	}

	public String get_level_unlocked() {
		return level_unlocked;
	}

	public void set_level_unlocked(String level_unlocked) {
		this.level_unlocked = level_unlocked;
	}

	public String get_remark01() {
		return remark01;
	}

	public void set_remark01(String remark01) {
		this.remark01 = remark01;
	}

	public String get_remark02() {
		return remark02;
	}

	public void set_remark02(String remark02) {
		this.remark02 = remark02;
	}

	public String get_remark03() {
		return remark03;
	}

	public void set_remark03(String remark03) {
		this.remark03 = remark03;
	}

	public String get_remark04() {
		return remark04;
	}

	public void set_remark04(String remark04) {
		this.remark04 = remark04;
	}

	public String get_remark05() {
		return remark05;
	}

	public void set_remark05(String remark05) {
		this.remark05 = remark05;
	}

	public String get_remark06() {
		return remark06;
	}

	public void set_remark06(String remark06) {
		this.remark06 = remark06;
	}

	public String get_remark07() {
		return remark07;
	}

	public void set_remark07(String remark07) {
		this.remark07 = remark07;
	}

	public String get_remark08() {
		return remark08;
	}

	public void set_remark08(String remark08) {
		this.remark08 = remark08;
	}

	public String get_remark09() {
		return remark09;
	}

	public void set_remark09(String remark09) {
		this.remark09 = remark09;
	}

	public String get_new_player() {
		return new_player;
	}

	public void set_new_player(String new_player) {
		this.new_player = new_player;
	}
}
