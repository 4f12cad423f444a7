/*
 * Gives SQLite access to the game's levels and words. createDataBase rebuilds the file from an SQL
 * script in the assets. getLevel and getgameWord then read rows through getRows as maps from
 * column name to string, and updateGameLevel sets one level's status to 1. The version stays 1 and
 * onCreate and onUpgrade do nothing, so the schema comes only from the script.
 */
package com.dorvara.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "wordspeed.db";
	// The levels and words, as plain SQL in the assets.
	private static final String DB_SCRIPT = "wordspeed.sql";
	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Builds the database file anew by running the script in the assets, one statement at a time.
	 */
	public void createDataBase() throws IOException {
		// Deleting first means the script always runs against an empty file, so any levels
		// unlocked earlier go back to the script's values.
		myContext.deleteDatabase(DB_NAME);
		SQLiteDatabase db = getWritableDatabase();
		BufferedReader reader = new BufferedReader(new InputStreamReader(myContext
				.getAssets().open(DB_SCRIPT), "UTF-8"));
		try {
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Only lines with -- at column 0 are skipped. An indented comment, or one after
				// code, stays in the statement.
				if (line.startsWith("--")) {
					continue;
				}
				statement.append(line).append('\n');
				// A statement runs once a line ends with ';' after trimming. Any text after the
				// last such line is never executed.
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
		} finally {
			reader.close();
			// close() also shuts the helper's open database, and later queries reopen it.
			close();
		}
	}

	public void openDataBase() throws SQLException {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come from createDataBase's script.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The game's levels in order, each with lavel_id, game_id, lavel_time and status. */
	public ArrayList<HashMap<String, String>> getLevel(int game_id) {
		return getRows(getReadableDatabase().rawQuery(
				"SELECT lavel_id, game_id, lavel_time, status FROM lavel WHERE game_id = ? ORDER BY lavel_id",
				new String[] { String.valueOf(game_id) }));
	}

	/** The game's words in order, each with game_word. */
	public ArrayList<HashMap<String, String>> getgameWord(int game_id) {
		return getRows(getReadableDatabase().rawQuery(
				"SELECT game_word FROM word WHERE game_id = ? ORDER BY word_id",
				new String[] { String.valueOf(game_id) }));
	}

	/** Unlocks the level. */
	public void updateGameLevel(int lavel_id) {
		ContentValues values = new ContentValues();
		values.put("status", 1);
		getWritableDatabase().update("lavel", values, "lavel_id = ?",
				new String[] { String.valueOf(lavel_id) });
	}

	private ArrayList<HashMap<String, String>> getRows(Cursor cursor) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		try {
			while (cursor.moveToNext()) {
				HashMap<String, String> row = new HashMap<String, String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					// Every column is read as a string, so status comes back as "1" or "0" and
					// callers compare text. A NULL column gives null.
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				rows.add(row);
			}
		} finally {
			cursor.close();
		}
		return rows;
	}
}
