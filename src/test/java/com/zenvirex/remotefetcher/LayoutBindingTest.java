/*
 * Checks that each layout with a generated binding class inflates through DataBindingUtil into an
 * instance of that class and runs its bindings without throwing. Each layout's resource name
 * becomes the expected class name, layouts without such a class are skipped, and the count of
 * bound layouts must equal a fixed total.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every data-bound layout inflates and binds through DataBindingUtil to its binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBoundLayoutInflatesAndBindsToItsClass() throws Exception {
        // The AppCompat theme lets layouts that use AppCompat attributes resolve them when
        // inflated outside an activity.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder();
            // Each underscore-separated part gets its first letter upper-cased; for example,
            // activity_main becomes ActivityMain, so the lookup is for
            // databinding.ActivityMainBinding.
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> type;
            try {
                type = Class.forName("com.zenvirex.remotefetcher.databinding." + name + "Binding");
            } catch (ClassNotFoundException notBound) {
                continue;
            }
            // R.layout fields are static ints, so getInt(null) reads the resource id; with
            // attachToRoot false the FrameLayout only supplies layout params.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), parent, false);
            assertTrue(field.getName(), type.isInstance(binding));
            // Running the pending bindings now makes a binding expression that throws fail the
            // test here.
            binding.executePendingBindings();
            bound++;
        }
        // 58 is the number of layouts that have a binding class, so it must change whenever one is
        // added or removed.
        assertEquals(58, bound);
    }
}
