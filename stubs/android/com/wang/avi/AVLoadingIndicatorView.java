/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (not served here): a plain View that the
 * layout can hold, with no animation.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
