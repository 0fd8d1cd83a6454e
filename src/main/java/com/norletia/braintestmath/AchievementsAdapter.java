/*
 * Stores unlocked achievements as name and date rows in a table added to the scores database. open
 * must run first, because it opens db through the parent and then creates the table that addScore
 * and isScore use.
 */
package com.norletia.braintestmath;

import android.content.Context;
import android.database.Cursor;

/**
 * Unlocked achievements kept by name, with the date of unlocking, beside the scores.
 */
public class AchievementsAdapter extends ScoreboardAdapter {

	public AchievementsAdapter(Context c) {
		super(c);
	}

	@Override
	public void open() {
		super.open();
		db.execSQL("CREATE TABLE IF NOT EXISTS achievements (name TEXT, date TEXT)");
	}

	public void addScore(String name, String date) {
		db.execSQL("INSERT INTO achievements VALUES (?, ?)", new Object[] {name, date});
	}

	/**
	 * Checks only whether a matching row exists; addScore inserts without checking, so a name may
	 * be stored more than once.
	 */
	public boolean isScore(String name) {
		Cursor c = db.rawQuery("SELECT 1 FROM achievements WHERE name = ?", new String[] {name});
		boolean found = c.getCount() > 0;
		c.close();
		return found;
	}
}
