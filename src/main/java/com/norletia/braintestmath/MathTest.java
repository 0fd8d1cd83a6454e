/*
 * Runs the math game screen: it binds the layout, hides the go-further button, and hands the
 * shared balls and sumBalls sets to a MathTestLogic that starts the first stage. It also sets the
 * play-area height, generates the numbered balls, and lays out a row of four answer balls below
 * the play area. Scores go to appState.mathResult, which the result screen reads.
 */
package com.norletia.braintestmath;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class MathTest extends GameActivity {
	
    private AdView adView;
    
    /**
     * The answer-choice balls. The same set is given to MathTestLogic, which hides and checks
     * them.
     */
    protected Set<Ball> sumBalls = new HashSet<Ball>();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_test);
        
        layout = (FrameLayout)this.findViewById(R.id.game_view);
        
        goFurther = (Button)this.findViewById(R.id.go_further);
        goFurther.setVisibility(View.INVISIBLE);
        
        adView = (AdView)this.findViewById(R.id.adView);
        
        testLogic = new MathTestLogic(this, balls, sumBalls, layout);
        
        // Must follow the layout lookup, because the logic clears and fills that layout when a
        // stage starts.
        testLogic.startTestStage();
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

	@Override
	public int getHeight() {
		// Leaves room for the answer row. Example: width 1080 gives r 108; with display height
		// 1920, min(108, 192) times 5 is 540, so 1920 - 540 - 30 = 1350.
		int width = getWidth();
		
		int r = width/10;
		
		int h = getWindowManager().getDefaultDisplay().getHeight();
		
		int bottom_margin = Math.min(r, h/10)*5;
		
		return h - bottom_margin - 30;
	}
	
	@Override
	public SparseIntArray generateBallIds(int howMany) {
		SparseIntArray retVal = new SparseIntArray();
		int num = 0;
		// hole is a value from 0 to howMany-1 that is skipped if num lands on it. num is always at
		// least 1, so a hole of 0 never removes anything.
		int hole = rand.nextInt(howMany);
		int i = 0;
		
		while (retVal.size() < howMany) {
			// The step is 1 to 2*difficulty+1, so values strictly increase. Example: on easy every
			// step is 1, and with hole 2 and howMany 3 the result is keys 0,1,2 mapped to 1,3,4.
			num += rand.nextInt(appState.difficulty*2+1);
			++num;
			
			if (num != hole) {
				retVal.put(i++, num);
			}
		}
		
		return retVal;
	}
	
    public void addSumBalls(int n1, int n2, int n3, int n4) {
    	// The four centres sit at 3d, 8d, 13d and 18d, 5d apart, each with radius 2d. y is one
    	// radius below the play height. Example: width 1050 gives d 50, r 100 and x values 150,
    	// 400, 650, 900.
    	int d = width/21;
    	int r = width*2/21;
    	int y = height + r;
    	
    	addSumBall(n1, d*3, y, r);
    	addSumBall(n2, d*8, y, r);
    	addSumBall(n3, d*13, y, r);
    	addSumBall(n4, d*18, y, r);
    	
    	layout.postInvalidate();
    }
	
    public void addSumBall(int n, float x, float y, int r) {
		Ball newBall = new Ball(this, n, x, y, r, 8);
		
		balls.add(newBall);
		// Added to both sets, so the balls loops in the logic also reach answer balls, while
		// sumBalls lets them be hidden or marked on their own.
		sumBalls.add(newBall);
		
		layout.addView(newBall);
    }
	
	@Override
	public void addInitialBalls(int fakeBalls) {
		addInitialBalls(fakeBalls, 16);
	}
	
	@Override
	protected boolean tryToAddBall(int num) {
		return tryToAddBall(num, 16);
	}
	
	@Override
	public void storeScore(int score) {
		// Stored where Result reads it. Each call overwrites the value with the running total.
		appState.mathResult = score;
	}
}
