/*
 * Shows the math score from appState.mathResult as a percentage, with two buttons. One saves the
 * score and opens ScoreboardView; the other returns to the menu. Both paths end with setResult and
 * finish. The menu path reports RESULT_OK, and the scoreboard path forwards whatever code
 * ScoreboardView returns. The ad banner follows the activity lifecycle, and an interstitial is
 * shown on leaving.
 */
package com.norletia.braintestmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.InterstitialAd;

public class Result extends Activity {

	public String mUrl = "";

	private Button seeResults;
	private Button oops;
	private TextView header;
	private AdView adView;
	
	protected MyApp appState;
	
	private int score = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        appState = ((MyApp)getApplicationContext());
        
        setContentView(R.layout.result_single);        
        
		adView = (AdView)this.findViewById(R.id.adView);
        
		mUrl = getResources().getString(R.string.fullgamelink);

		seeResults = (Button)findViewById(R.id.save_score);
	    seeResults.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	    	  
				goToScoreboard();
			}
	    });

	    oops = (Button)findViewById(R.id.delete_score);
	    oops.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {	    	  
	    	  returnToMenu();
	      }
	    });
	    
		header = (TextView)findViewById(R.id.result_header);
		  
		header.setTextColor(Ball.MATH_COLOR);	
		header.setText("Your math score is:");

	    seeResults.setBackgroundResource(R.drawable.buttonseagreen);
	    oops.setBackgroundResource(R.drawable.buttonseagreen);
		
		// Copied once at creation; saving to the scoreboard uses this copy.
		score = appState.mathResult;
		
		TextView result = (TextView)findViewById(R.id.result);
		
		// Scores of 100 or more have three digits and get a fixed size of 80.
		if (score >= 100) {
			result.setTextSize(80);
		}
		
		result.setText(Integer.toString(score) + "%");
    }
	
	@Override
	public void onPause() {
		adView.pause();
		
		super.onPause();	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Initiate a generic request.
		try {
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();
			
			// Load the adView with the ad request.
			adView.loadAd(adRequest);
		} catch (Throwable e) {
			e.printStackTrace();	
		}
		
		adView.resume();
	}
	
	@Override
	public void onDestroy() {
		adView.destroy();
		
		super.onDestroy();
	}
		
	public void goToScoreboard() {
        // The score is saved under the current gameType before the ad and the scoreboard screen,
        // so it is stored even if the ad fails.
        appState.scoreboardDb.addScore(appState.gameType, score);

        // A failing interstitial is printed and ignored so that navigation continues.
        try {
            InterstitialAd.display(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Intent i;

        i = new Intent(Result.this, ScoreboardView.class);

        startActivityForResult(i, 0);
	}
	
	public void returnToMenu() {	
        InterstitialAd.display(this);
		
		setResult(RESULT_OK);
		finish();
	}
    
   public void onClickedFacebook(View v) {
		// MyApp ignores this when Social is already recorded or in training mode.
		appState.achievementsUnlocked("Social");
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
    	// Forwards the scoreboard's result code to this screen's caller and closes, so the two
    	// screens close together.
    	setResult(resultCode);
    	finish();
    }	
}
