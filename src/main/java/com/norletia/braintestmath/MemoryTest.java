/*
 * Binds the memory game layout and its hidden go-further button, then creates a MemoryTestLogic on
 * the shared balls set and starts the first stage.
 */
package com.norletia.braintestmath;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class MemoryTest extends GameActivity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        
        goFurther = (Button)this.findViewById(R.id.go_further);
        goFurther.setVisibility(View.INVISIBLE);
        
        layout = (FrameLayout)this.findViewById(R.id.game_view);
        
        testLogic = new MemoryTestLogic(this, balls, layout);
        
        testLogic.startTestStage();
    }
}
