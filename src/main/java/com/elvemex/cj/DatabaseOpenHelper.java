/*
 * Opens cj.db through SQLiteAssetHelper, which supplies the database from the app's assets. It
 * serves two tables: cj_data, looked up to find the code for a character, and cj_hist, a history
 * of character and code pairs that can be added, listed, counted and deleted. Each method fetches
 * its own readable or writable database from the helper.
 */
package com.elvemex.cj;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper{
		
	private static final String DATABASE_NAME = "cj.db";
	private static final int DATABASE_VERSION = 1;
	
	public DatabaseOpenHelper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);	
	}
	
	/**
	 * Binds input as a query argument and returns the first matching code, or the literal "Not
	 * Found" when no row matches.
	 */
	public String getCode(String input){
        String selectQuery = "select code from cj_data where chi=?";
		
		SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { input });
        cursor.moveToFirst();
        String cangjie = "Not Found";
        if (cursor.getCount() > 0 ){
        	cangjie = cursor.getString(0);
        }
        cursor.close();
        return cangjie;
	}
	
	/**
	 * Returns true on every path, whatever insert reports.
	 */
	public boolean insertHistory(String chi, String code) {
		SQLiteDatabase db = getWritableDatabase();

		  ContentValues contentValues = new ContentValues();			  
		  contentValues.put("chi", chi);
		  contentValues.put("code", code);
		  db.insert("cj_hist", null, contentValues);
		  return true;
		 }
	
	/**
	 * dir is appended to ORDER BY as given, so it must be a valid direction such as ASC or DESC.
	 * Rows fill the array from the end: with 3 rows the first goes to index 2 and the last to 0,
	 * which reverses the query order. Format 0 stores chi and two converted codes; any other
	 * format stores id, chi and one converted code. No rows gives an empty array.
	 */
	public ListTitle[] getAllHistory(String dir, int format){
		ListTitle[] list;		
		final SQLiteDatabase db = getReadableDatabase();
		String SQLstr = "SELECT id, chi, code FROM cj_hist ORDER BY id "+dir;
		Cursor cursor = db.rawQuery(SQLstr,null);	//order here is critical to result.
		list = new ListTitle[cursor.getCount()];		
		if (cursor.getCount() > 0){
		cursor.moveToFirst();
		int i = 0;
		if (format == 0){
			String show_1;
			String show_2;
			while (!cursor.isAfterLast()){
				show_1 = MainActivity_mm1.cj_quick_switch(cursor.getString(2));
				show_2 = MainActivity_mm1.cj_quick_switch(MainActivity_mm1.CheckCJChar(cursor.getString(2)));
				list[cursor.getCount()-i-1] = new ListTitle(cursor.getString(1), show_1, show_2);
				cursor.moveToNext();
				i++;
			}
		}
		else{
			while (!cursor.isAfterLast()){
				list[cursor.getCount()-i-1] = new ListTitle(cursor.getString(0),cursor.getString(1),MainActivity_mm1.cj_quick_switch(cursor.getString(2)));
				cursor.moveToNext();
				i++;
			}
		  }
		}
		cursor.close();
		return list;
	}	
	
	public int getAllHistoryCount(){		
		final SQLiteDatabase db = getReadableDatabase();
		String SQLstr = "SELECT * FROM cj_hist";
		Cursor cursor = db.rawQuery(SQLstr,null);		
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	public boolean delAllHistory(){
		final SQLiteDatabase db = getWritableDatabase();
		String whereClause = null;
		String[] whereArgs = null;		
		db.delete("cj_hist", whereClause, whereArgs);
		return true;
	}
	
	/**
	 * id is concatenated into the clause; a missing id deletes nothing and true is still returned.
	 */
	public boolean delCertainItem(int id){
		final SQLiteDatabase db = getWritableDatabase();
		String whereClause = "id="+String.valueOf(id);
		String[] whereArgs = null;
		db.delete("cj_hist", whereClause, whereArgs);
		return true;
	}
}
