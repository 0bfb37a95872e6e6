package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvirex.remotefetcher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void explore() {
        AppHost host = new AppHost();
        host.launch(500);
        Activity main = host.signIn("13800060001");
        host.run(3000);
        System.out.println("TEXTS " + host.visibleTexts());
        RecyclerView rv = main.findViewById(R.id.rv_home_room);
        System.out.println("ROOMS " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        ViewPager banner = main.findViewById(R.id.vp_home_banner);
        System.out.println("BANNER " + banner.getAdapter().getCount());
        main.findViewById(R.id.rl_tab_shelf).performClick();
        host.run(1000);
        System.out.println("TEXTS " + host.visibleTexts());
        main.findViewById(R.id.rl_tab_discover).performClick();
        host.run(1000);
        System.out.println("TEXTS " + host.visibleTexts());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
