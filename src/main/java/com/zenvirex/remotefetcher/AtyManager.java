package com.zenvirex.remotefetcher;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, oldest first. BaseActivity adds itself when it is created and
 * removes itself when it is destroyed; adding the same activity twice keeps one entry.
 */
public class AtyManager {

    private static AtyManager sInstance;

    private final List<Activity> activities = new ArrayList<>();

    private AtyManager() {
    }

    public static synchronized AtyManager getInstance() {
        if (sInstance == null) {
            sInstance = new AtyManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity that is still alive, or null when there is none.
     */
    public synchronized Activity getTop() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every live activity whose class is not cls.
     */
    public void finishExcept(Class<?> cls) {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            if (activity.getClass() != cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
