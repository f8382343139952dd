/*
 * Hides a LinearLayout once the animation it listens to ends; the start and repeat callbacks are
 * empty and the controller passed in is only stored.
 */
package com.welteto.gameloan.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

//动画结束后隐藏布局
final class HideOnEndListener implements Animation.AnimationListener {

    final ExpandController controller;

	private final LinearLayout layout;

    HideOnEndListener(final ExpandController controller,final LinearLayout target) {
        super();
        this.controller = controller;
		this.layout = target;
    }

    @Override
    final public void onAnimationEnd(final Animation animation) {
        // Visibility changes only at the end, so the layout stays on screen while the animation
        // plays.
        this.layout.setVisibility(View.GONE);
    }

    @Override
    final public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    final public void onAnimationStart(final Animation animation) {
    }

}
