/*
 * Base for the app's services. It logs each lifecycle call on the lc channel under the runtime
 * subclass's name, and by default it offers no binding.
 */
package com.zenvirex.remotefetcher.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvirex.remotefetcher.util.SmartLog;

/**
 * 所有服务的基类：TAG 与生命周期日志。需要绑定的子类重写 onBind 返回自己的 Binder。
 */
public abstract class BaseService extends Service {
    /**
     * This comes from getClass(), so each subclass logs under its own simple name rather than
     * BaseService.
     */
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        SmartLog.lc(TAG, "onBind");
        // A null binder means bindService gets nothing back, so a service that must be bound
        // overrides this.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SmartLog.lc(TAG, "onCreate");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        SmartLog.lc(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SmartLog.lc(TAG, "onDestroy");
    }
}
