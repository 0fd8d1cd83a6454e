/*
 * Builds one square image cell per entry in the achievements string array, for a grid or list
 * view. Each cell shows that entry's own thumbnail when the achievements adapter reports a score
 * for its name, and a padlock otherwise. The same position indexes both the name array and
 * mThumbIds, so their orders must match. Passed-in views are reused, and only their image is
 * replaced.
 */
package com.norletia.braintestmath;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	
	private String[] achievementsNames;
	private AchievementsAdapter achievements; 

	/**
	 * Side length in pixels of every cell, used for both width and height of the layout params.
	 */
	private int size;
	
    public ImageAdapter(Context c, int sizeArg, AchievementsAdapter achievementsArg) {
        mContext = c;
        achievementsNames = mContext.getResources().getStringArray(R.array.achievements);
        achievements = achievementsArg;
        size = sizeArg;
    }
    
    public int getCount()
    {
    	// The count comes from the string resource, and getView indexes mThumbIds with the same
    	// position, so the thumbnail array needs at least this many entries.
    	return achievementsNames.length;
    }
    
    public Object getItem(int position)
    {
    	// Items are not modelled as objects, so every position returns null here and id 0 below.
    	return null;
    }
    
    public long getItemId(int position)
    {
    	return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {  // if it's not recycled, initialize some attributes
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(4, 4, 4, 4);
        } else {
            // A recycled view keeps the size, scale type and padding set when it was first
            // created, so only the image needs setting.
            imageView = (ImageView) convertView;
        }
        
        String name = achievementsNames[position];

        // The name at this position is the lookup key, so a thumbnail shows only once that exact
        // name has been stored with addScore.
        if (achievements.isScore(name)) {
            imageView.setImageResource(mThumbIds[position]);
        } else {
        	imageView.setImageResource(R.drawable.padlock);
        }
        
        return imageView;
    }

    // references to our images
    private Integer[] mThumbIds = {
            R.drawable.clock1, R.drawable.clock2,
            R.drawable.clock3, R.drawable.thumbup, R.drawable.boy, R.drawable.brain1, 
            R.drawable.crossword, R.drawable.einstein, 
            R.drawable.einstein2, R.drawable.fireworks, R.drawable.gold, R.drawable.perfect,
            R.drawable.harddisk, R.drawable.hawk, R.drawable.professor, R.drawable.nothinking, 
            R.drawable.cup, R.drawable.shuttle, R.drawable.student, 
            R.drawable.hardwork, R.drawable.gears, R.drawable.bronzemedallion,
            R.drawable.silvermedallion, R.drawable.goldmedallion, R.drawable.fbicon,
            R.drawable.foresticon, R.drawable.monstericon
    };
}
