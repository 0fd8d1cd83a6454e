/*
 * Holds application-wide state that the activities reach through getApplicationContext. Public
 * fields carry settings, sequence progress and the latest scores. The scoreboard and achievements
 * adapters are opened once, when the process starts. achievementsUnlocked records each achievement
 * name once, with a timestamp.
 */
package com.norletia.braintestmath;

import android.app.Application;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Date;

public class MyApp extends Application {
	/**
	 * Starts at 1, the medium choice in the instructions screen.
	 */
	public int difficulty = 1;
	
	public int easyGames = 0;
	public int wins = 0;
	public int games = 0;
	
	public int gameMode = 0;
	
	public int gameType = 0;
	public int currentGame = 0;

	public int memoryResult = 0;
	public int perceptionResult = 0;
	public int mathResult = 0;
	public int bonus = 0;
	
	protected ScoreboardAdapter scoreboardDb;

	protected AchievementsAdapter achievements; 
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Initialize the scoreboard database 
	    scoreboardDb = new ScoreboardAdapter(this);
	    scoreboardDb.open();
	    
	    // Initialize achievements
	    achievements = new AchievementsAdapter(this);
	    achievements.open();
	}
	
    public void achievementsUnlocked(String name) {
		// Nothing is recorded if the name already has a score or in training mode (gameMode 2);
		// otherwise a toast shows and the name is stored with a short date-time string.
		if (!achievements.isScore(name) && gameMode != 2) {
			Toast.makeText(this, "'" + name + "' achievement unlocked", Toast.LENGTH_SHORT).show();

            Date date = new Date();
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
			
			achievements.addScore(name, df.format(date));
		}
	}
}
