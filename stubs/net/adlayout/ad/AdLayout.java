// Stand-in for the AdLayout ad SDK's banner view, which no registry here serves: an empty layout that shows no ads.
package net.adlayout.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdLayout extends LinearLayout {
	public AdLayout(Context context) {
		super(context);
	}

	public AdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdLayoutListener(AdLayoutListener listener) {
	}

	public void onDestroy() {
	}
}
