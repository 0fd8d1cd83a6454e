package com.norletia.braintestmath;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DateFormat;
import java.util.Date;

/**
 * Scores kept with their dates in the app's database, by game type.
 */
public class ScoreboardAdapter {
	protected Context context;
	protected SQLiteDatabase db;

	public ScoreboardAdapter(Context c) {
		context = c;
	}

	public void open() {
		db = context.openOrCreateDatabase("braintest.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS scores (type INTEGER, score INTEGER, date TEXT)");
	}

	public void addScore(int gameType, int score) {
		String date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
		db.execSQL("INSERT INTO scores VALUES (?, ?, ?)", new Object[] {gameType, score, date});
	}

	/**
	 * The scores of gameType, best first, as _id, score and date.
	 */
	public Cursor getScores(int gameType) {
		return db.rawQuery("SELECT rowid AS _id, score, date FROM scores WHERE type = ? ORDER BY score DESC",
				new String[] {Integer.toString(gameType)});
	}
}
