/*
 * Reserves mHeight pixels under every item in getItemOffsets, and in onDraw paints that gap light
 * grey across each attached child's width. Both overrides read the same mHeight, so the painted
 * strip exactly fills the reserved space.
 */
package com.miretia.xiaoerbao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a grey line of the given height in pixels below each item.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mHeight;
    private Paint mPaint = new Paint();

    public DividerGridItemDecoration(Context context, int height) {
        mHeight = height;
        mPaint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip runs from the child's bottom edge down by mHeight; a child ending at y=120
            // with a height of 2 gets y 120 to 122. Only children currently laid out are painted.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
