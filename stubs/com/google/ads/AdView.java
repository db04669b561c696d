// Stand-in for the AdMob banner, an ad service not rebuilt here: a plain view that shows where the banner sits.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
		// Shows a fixed gray "Ad" label, whereas the real banner loads ads.
		setText("Ad");
		setGravity(Gravity.CENTER);
		setMinHeight(50);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}
}
