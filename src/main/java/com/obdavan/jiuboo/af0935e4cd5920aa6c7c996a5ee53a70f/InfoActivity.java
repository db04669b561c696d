/*
 * An Android info screen that pages through child layouts of a ViewFlipper, two of which hold
 * WebViews showing bundled HTML in English or Chinese, chosen by Constant.getLanguage. onCreate
 * builds the views, and onResume wires each page's header buttons to flip pages and restores the
 * saved page index from the activity's private preferences. recordLastPage writes that index back
 * on destroy and on any resume that does not directly follow onCreate. Swipes on the activity and
 * inside the web views flip pages through the same four sliding animations.
 */
package com.obdavan.jiuboo.af0935e4cd5920aa6c7c996a5ee53a70f;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class InfoActivity extends BaseActivity {
    private ViewFlipper vf;
    /**
     * Set true by onCreate and cleared by the next onResume, so that resume skips saving; saving
     * there would overwrite the stored index with the fresh flipper's initial child before it is
     * read back.
     */
    private boolean onCreated = false;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		onCreated = true;
		tracker.trackPageView(GOOGLE_TRACKER_ROOT_PATH + "/InfoAndAbout");
		
		vf = findViewById(R.id.layoutswitcher);
		// These push animations last only until the first button tap or swipe, because every flip
		// installs its own in/out pair.
		vf.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        vf.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        
        WebView webViewAboutJiuboo = findViewById(R.id.webview_about_jiuboo);
        if (webViewAboutJiuboo != null){
        	webViewAboutJiuboo.getSettings().setJavaScriptEnabled(true);
        	// Any language other than "EN" (case ignored) loads the _cn page; the same test picks
        	// the page for the second web view and the labels in updateInterface.
        	if (Constant.getLanguage(this).equalsIgnoreCase("EN"))
        	    webViewAboutJiuboo.loadUrl("file:///android_asset/about_jiuboo.html");
        	else
        	    webViewAboutJiuboo.loadUrl("file:///android_asset/about_jiuboo_cn.html");
        	webViewAboutJiuboo.setHorizontalScrollBarEnabled(false);
        	// The shared touchListener returns false, so the web view still receives the touch and
        	// can scroll while horizontal swipes flip pages.
        	webViewAboutJiuboo.setOnTouchListener(touchListener);
        }
        
        WebView webViewAboutThis = findViewById(R.id.webview_about_this);
        if (webViewAboutThis != null){
        	webViewAboutThis.getSettings().setJavaScriptEnabled(true);
        	if (Constant.getLanguage(this).equalsIgnoreCase("EN"))
                webViewAboutThis.loadUrl("file:///android_asset/allourapps.html");
        	else
        		webViewAboutThis.loadUrl("file:///android_asset/allourapps_cn.html");
        	webViewAboutThis.setHorizontalScrollBarEnabled(false);
        	webViewAboutThis.setOnTouchListener(touchListener);
        	
        }
        
        updateInterface();
        addAdmob();
	}
	
	private void updateInterface(){
		// Only non-English languages change the header labels; English keeps the texts from the
		// layout.
		if (!Constant.getLanguage(this).equalsIgnoreCase("EN")){
        	TextView infoUpdate = findViewById(R.id.info_update_mid);
        	if (infoUpdate != null)
        		infoUpdate.setText(R.string.app_update_cn);
        	
        	TextView infoAbout = findViewById(R.id.info_about_mid);
        	if (infoAbout != null)
        		infoAbout.setText(R.string.app_about_jiuboo_title_cn);
        }
	}
	
	@Override
	public void onConfigurationChanged(Configuration conf)
	{
		super.onConfigurationChanged(conf);
		
	}
	
	@Override
	public void updateThemeImages(String theme) {
		// no need to update any thing according to theme
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // On a later resume the current page is saved first, so the restore at the end of this
	    // method shows the same page again.
	    if (!onCreated)
	        recordLastPage();
	    else
	        onCreated = false;
	    
	    //header buttons of each page flip to the previous or next page
	    View.OnClickListener preListener = new View.OnClickListener() {
	        public void onClick(View v) {
	            vf.setInAnimation(inFromRightAnimation());
	            vf.setOutAnimation(outToLeftAnimation());
	            vf.showPrevious();
	        }
	    };
	    
	    View.OnClickListener nextListener = new View.OnClickListener() {
            public void onClick(View v) {
                vf.setInAnimation(inFromLeftAnimation());
                vf.setOutAnimation(outToRightAnimation());
                vf.showNext();
            }
        };
	    
	    // Every flipper child is cast to LinearLayout, so a child of any other type throws
	    // ClassCastException; a page lacking either header button is skipped. New listeners
	    // replace the old ones on each resume.
	    for (int i = 0; i < vf.getChildCount(); i++){
	        LinearLayout ll = (LinearLayout) vf.getChildAt(i);
	        View obj = ll.findViewById(R.id.info_top_left);
    	    if (obj != null){
    	    	obj.setOnClickListener(preListener);
    	    }
    	    obj = ll.findViewById(R.id.info_top_right);
    	    if (obj != null){
    	    	obj.setOnClickListener(nextListener);
    	    }
	    }
	    
	    // Falls back to page 0 when nothing is stored; any failure is printed and the current page
	    // stays shown.
	    try {
	    	SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
	    	if (sp != null)
	    	    vf.setDisplayedChild(sp.getInt("CURRENT_INFO_PAGE", 0));
	    } catch (Exception ex){
	    	ex.printStackTrace();
	    }
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		recordLastPage();
	}
	
	/**
	 * Stores the displayed child index under the same key onResume reads; commit writes
	 * synchronously before returning.
	 */
	private void recordLastPage(){
	    try {
	    	if (vf != null){
	    		SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
	    		if (sp != null){
		    		SharedPreferences.Editor spe = sp.edit();
		    		spe.putInt("CURRENT_INFO_PAGE", vf.getDisplayedChild());
		    		spe.commit();
	    		}
	    	}
	    } catch (Exception ex){
	    	ex.printStackTrace();
	    }
	}
	
	/**
	 * X position from the last ACTION_DOWN, compared on ACTION_UP.
	 */
	private float oldTouchValue;
	@Override
    public boolean onTouchEvent(MotionEvent touchevent)
    {
		switch (touchevent.getAction())
		{
			// when user first touches the screen we get the x coordinate
			case MotionEvent.ACTION_DOWN: 
			{
				oldTouchValue = touchevent.getX();
				break;
			}
			case MotionEvent.ACTION_UP: 
			{
				// A move of more than 5 pixels counts as a swipe: down at x=200 and up at x=190
				// gives 10 > 5 and shows the previous page. The two tests exclude each other.
				float currentX = touchevent.getX();
			
				//if right to left sweep event on screen
				if (oldTouchValue - currentX > 5)
				{
					vf.setInAnimation(inFromRightAnimation());
					vf.setOutAnimation(outToLeftAnimation());
					vf.showPrevious();
				}
				
				//if left to right sweep event on screen
				if (currentX - oldTouchValue > 5)
				{
					vf.setInAnimation(inFromLeftAnimation());
					vf.setOutAnimation(outToRightAnimation());
					vf.showNext();
				}
			    
				break;
			}
		}
		// Returning false leaves the event unconsumed.
		return false;
     }
	
	float oldXTouchValue = 0;
	float oldYTouchValue = 0;
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent touchevent){
			switch (touchevent.getAction()){
				case MotionEvent.ACTION_DOWN: 
				{
					oldXTouchValue = touchevent.getX();
					oldYTouchValue = touchevent.getY();
					break;
				}
				case MotionEvent.ACTION_UP: 
				{
					float currentX = touchevent.getX();
					float currentY = touchevent.getY();
					
					float xSpace = oldXTouchValue - currentX;
					float ySpace = oldYTouchValue - currentY;
					float xSpaceABS = Math.abs(xSpace);
					float ySpaceABS = Math.abs(ySpace);
					
					// The swipe must be more horizontal than vertical and longer than 100 pixels.
					// Down at (300,100) and up at (150,130) gives xSpace 150 and ySpace -30; 150 -
					// 30 > 0 and 150 > 100, so the previous page shows. Up at (420,130) gives
					// xSpace -120, whose absolute value exceeds 100, so the next page shows. A
					// distance of exactly 100 does nothing.
					if (xSpaceABS - ySpaceABS > 0){
						//if right to left sweep event on screen
						if (xSpace > 100)
						{
							vf.setInAnimation(inFromRightAnimation());
							vf.setOutAnimation(outToLeftAnimation());
							vf.showPrevious();
						} else if (xSpaceABS > 100) {
							//if left to right sweep event on screen
							vf.setInAnimation(inFromLeftAnimation());
							vf.setOutAnimation(outToRightAnimation());
							vf.showNext();
						}
					}
					
					break;
				}
			}
			return false;
		}
	};
	
	/**
	 * Offsets are fractions of the parent's width: +1.0 starts one full width to the right and
	 * slides to 0. Each helper builds a new 350 ms accelerating animation per call, so no instance
	 * is shared between flips.
	 */
	public static Animation inFromRightAnimation() {
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(350L);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
		}
		public static Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(350L);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
		}
		public static Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(350L);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
		}
		public static Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(350L);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}
}
