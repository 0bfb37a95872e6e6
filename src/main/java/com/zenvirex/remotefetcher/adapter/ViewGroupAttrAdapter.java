package com.zenvirex.remotefetcher.adapter;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Function: ViewGroupAttrAdapter <br/>
 */
public class ViewGroupAttrAdapter {

    /**
     * use data binding library to set the LayoutParams height
     * @param viewGroup
     * @param height
     */
    @BindingAdapter("bind:setHeight")
    public static void setLayoutHeight(ViewGroup viewGroup, int height) {
        // Setting the params again makes the view request a new layout. Changing lp.height alone
        // does not.
        ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
        lp.height = height;
        viewGroup.setLayoutParams(lp);
    }

    /**
     * use data binding library to set the LayoutParams height
     * @param relativeLayout
     * @param height
     */
    @BindingAdapter("bind:setHeight")
    public static void setLayoutHeight(RelativeLayout relativeLayout, int height) {
        // This is a RelativeLayout overload of the same attribute. It sets the height the same
        // way, including the layout request.
        ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
        lp.height = height;
        relativeLayout.setLayoutParams(lp);
    }
}
