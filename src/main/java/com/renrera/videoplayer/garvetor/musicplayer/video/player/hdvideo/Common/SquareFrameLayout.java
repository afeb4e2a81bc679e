/*
 * A FrameLayout that always measures as a square whose side is its measured width.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the width spec in both directions to get a square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // With no padding and an EXACTLY 300 width spec, both sides are already 300. With AT_MOST
        // 300 and one 200 by 100 child, super gives 200 by 100, so this sets 200 by 200.
        if (width != height) {
            setMeasuredDimension(width, width);
        }
    }
}
