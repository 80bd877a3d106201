/*
 * Keeps a rate_status table of integer ID and text status in its own file, cj2.db, created through
 * the nested OpenHelper. The constructor opens that database into the static db field and
 * precompiles the insert, so all instances share one connection and the latest construction
 * replaces it.
 */
package com.elvemex.cj;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DataManipulator {
    private static final String DATABASE_NAME = "cj2.db";
    private static final int DATABASE_VERSION = 1;	
	static final String TABLE_NAME = "rate_status";
	private static Context context;
	
	static SQLiteDatabase db;
	private SQLiteStatement insertStmt;
	private static final String INSERT = "insert into "
	+ TABLE_NAME + " (ID,status) values (?,?)";
	
	public DataManipulator(Context context) {
		DataManipulator.context = context;
		OpenHelper openHelper = new OpenHelper(DataManipulator.context);
		db = openHelper.getWritableDatabase();
		this.insertStmt = db.compileStatement(INSERT);
		}
	
		/**
		 * Binds both values as text into the precompiled statement and returns executeInsert's row
		 * ID.
		 */
		public long insert(String id, String status) {
			this.insertStmt.bindString(1, id);
			this.insertStmt.bindString(2, status);
			return this.insertStmt.executeInsert();
			}
	
	
		/**
		 * Joins the first row's ID and status with no separator, so ID 3 and status x give "3x";
		 * an empty table gives the text empty.
		 */
		public String selectRec(){
		       String result = "";
		       String SQLstr = "SELECT ID, status FROM " + TABLE_NAME;
		       Cursor db_cursor = db.rawQuery(SQLstr,null);         
		       db_cursor.moveToFirst();
		       if (db_cursor.getCount() != 0){
		        	result = db_cursor.getString(0)+db_cursor.getString(1);
		       }else{
		        	result = "empty";
		       }
		       if ((db_cursor != null) && (!db_cursor.isClosed())){
		    	   db_cursor.close();
		       }
		       return result;
		}
		
		/**
		 * Returns the row count as a string, such as "0" for an empty table.
		 */
		public String selectAll(){
		   String SQLstr = "SELECT ID, status FROM " + TABLE_NAME;
		   Cursor db_cursor = db.rawQuery(SQLstr,null);                 
		   String result = String.valueOf(db_cursor.getCount());
		   db_cursor.close();
		   return result;
		}	
		
		
		/**
		 * Passes no where clause, so every row of rate_status is removed.
		 */
		public void delete(int id) {
			db.delete(TABLE_NAME,null,null);
		}

		private static class OpenHelper extends SQLiteOpenHelper {
			OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}
			
			@Override
			public void onCreate(SQLiteDatabase db) {
		       	db.execSQL("CREATE TABLE "+TABLE_NAME+" (ID INTEGER PRIMARY KEY, status TEXT)");
				}
			@Override
			public void onUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
				// Upgrading drops the table and recreates it empty, so stored statuses do not
				// survive a version change.
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				onCreate(db);
				}
			}
}
