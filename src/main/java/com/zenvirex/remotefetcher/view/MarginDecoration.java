/*
 * Gives every RecyclerView item the same inset on all four sides, converting the dp values to
 * pixels once in the constructor.
 */
package com.zenvirex.remotefetcher.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距: 每个条目左右各留 horizontal dp, 上下各留 vertical dp.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private int horizontal;
    private int vertical;

    /**
     * @param horizontal 左右边距, dp
     * @param vertical   上下边距, dp
     */
    public MarginDecoration(Context context, float horizontal, float vertical) {
        float density = context.getResources().getDisplayMetrics().density;
        // This rounds to the nearest pixel: 4 dp at density 2.75 is 11 + 0.5 = 11.5, which
        // truncates to 11 px.
        this.horizontal = (int) (horizontal * density + 0.5f);
        this.vertical = (int) (vertical * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the inset on both sides, so two neighbours end up twice the inset apart,
        // while the list edges get it once.
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
