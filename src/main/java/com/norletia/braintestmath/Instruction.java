/*
 * Shows a full-screen instructions screen for the current game mode, lets the player choose a
 * difficulty, and launches MathTest when accept is pressed. It reads and writes the settings held
 * in MyApp: gameMode, gameType, currentGame, difficulty and mathResult. In a sequence (gameType
 * 0), each successful game moves currentGame from 1 to 2 to 3, and a fresh Instruction is stacked
 * on top for the next game. Each stacked screen later finishes with the result code of the one
 * above it, so the chain unwinds back to the first caller. The ad banner is paused, resumed and
 * destroyed along with the activity.
 */
package com.norletia.braintestmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Instruction extends Activity {

	private Button accept;
	private AdView adView;
	private TextView header;
	private TextView text;
	
	/**
	 * The application object, holding the settings that all screens share.
	 */
	protected MyApp appState;

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The window feature must be requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.instruction);
        
        appState = ((MyApp)getApplicationContext());

		adView = (AdView)this.findViewById(R.id.adView);
        
        // These three helpers look up views and read appState, so they must run after
        // setContentView and the appState assignment.
        setInstructionTexts();
        
        setRadioButtons();
        
        setAcceptButton();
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
	
	public void setAcceptButton() {
	    accept=(Button)findViewById(R.id.accept);  
	    
	    // currentGame picks only the button colour; a value outside 0 to 3 keeps the layout's
	    // default background.
	    switch (appState.currentGame) {
	    case 0:
	    	accept.setBackgroundResource(R.drawable.greenbutton);
	    	break;
	    case 1:
	    	accept.setBackgroundResource(R.drawable.greenbutton);
	    	break;
	    case 2:
	    	accept.setBackgroundResource(R.drawable.buttonyellow);
	    	break;
	    case 3:
	    	accept.setBackgroundResource(R.drawable.buttonseagreen);	
	    	break;
	    }  	

	    accept.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {	    	  
	    	 startNewGame();
	      }
	    });
	}
	
	public void setRadioButtons() {
		// Within a game sequence the difficulty can't be changed after the first game
		if (appState.gameType == 0 && appState.currentGame != 0) {
			RadioGroup group = (RadioGroup)findViewById(R.id.radio_group);
			// INVISIBLE hides the choices but keeps their space, so the layout does not shift.
			group.setVisibility(View.INVISIBLE);
		} else {
			RadioButton easy = (RadioButton)findViewById(R.id.radio_easy);
			RadioButton medium = (RadioButton)findViewById(R.id.radio_medium);
			RadioButton hard = (RadioButton)findViewById(R.id.radio_hard);
			  
			// All three are cleared first so that exactly one is checked for difficulty 0, 1 or 2,
			// and none for any other value.
			easy.setChecked(false);
			medium.setChecked(false);
			hard.setChecked(false);
			
			switch (appState.difficulty) {
			case 0:
				easy.setChecked(true);
				break;
			case 1:
				medium.setChecked(true);
				break;
			case 2:
				hard.setChecked(true);
				break;
			}
		}
	}
	
	public void setInstructionTexts() {
		header = (TextView)findViewById(R.id.help_title);
		text = (TextView)findViewById(R.id.help_text);
		  
		header.setTextColor(Ball.MATH_TEXT_COLOR);
		  
		// Modes 0, 1 and 2 get the math, quick and training texts; any other mode leaves the
		// layout's own text.
		switch (appState.gameMode) {
		case 0:
			header.setText(getString(R.string.title_math));
			text.setText(getString(R.string.help_math));
			break;
		case 1:
			header.setText(getString(R.string.title_quick));
			text.setText(getString(R.string.help_quick));
			break;
		case 2:
			header.setText(getString(R.string.title_training));
			text.setText(getString(R.string.help_training));
			break;				
		}
	}

	
	/**
	 * Called with a RadioButton; it stores difficulty 0, 1 or 2 only for the button that is now
	 * checked, so the unchecking side of a switch changes nothing.
	 */
	public void onDifficultySelect(View view) {
	    // Is the button now checked?
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    // Check which radio button was clicked
	    switch(view.getId()) {
	        case R.id.radio_easy:
	            if (checked)
	                appState.difficulty = 0;
	            break;
	        case R.id.radio_medium:
	            if (checked)
	            	appState.difficulty = 1;
	            break;
	        case R.id.radio_hard:
	            if (checked)
	            	appState.difficulty = 2;
	            break;
	    }
	}	

	public void startNewGame() {
        Intent i;
        
        i = new Intent(Instruction.this, MathTest.class);
        
        // Cleared before the game so that a game which never stores a score leaves 0 rather than
        // the previous game's result.
        appState.mathResult = 0;
        // Request code 0 is not checked in onActivityResult; every return is handled the same way.
        startActivityForResult(i, 0);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
    	// In a game sequence go on to the next game after a successful one
        if (appState.gameType == 0 && resultCode == RESULT_OK) {
	        if (appState.currentGame == 1) {
	        	appState.currentGame = 2;
	            Intent i;
	            
	            i = new Intent(Instruction.this, Instruction.class);
	            
	            startActivityForResult(i, 0);
	        } else if (appState.currentGame == 2) {
		    	appState.currentGame = 3;
		        Intent i;
		        
		        i = new Intent(Instruction.this, Instruction.class);
		        
		        startActivityForResult(i, 0);	        	
	        } else {
	        	// Otherwise - just pass result to intermediate screen and go back
	        	setResult(resultCode);
	        	finish();	        	
	        }
        } else {
        	// Otherwise - just pass result to intermediate screen and go back
        	setResult(resultCode);
        	finish();
        }
    }
}
