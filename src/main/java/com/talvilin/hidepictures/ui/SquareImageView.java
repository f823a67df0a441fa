/*
 * An image view whose measured height is forced to equal its measured width, so it always draws as
 * a square.
 */
package com.talvilin.hidepictures.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // The width from the normal measure pass is reused for the height, so the parent's height
        // spec is ignored.
        setMeasuredDimension(width, width);
    }
}
