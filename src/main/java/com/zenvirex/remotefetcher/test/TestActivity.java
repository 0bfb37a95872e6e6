/*
 * Exercises app features from one screen of buttons. While the activity is visible it binds to
 * CommonService, and the music and sound buttons forward to that service. Other buttons show a
 * TopUpDialog built by SmartDialog's builder, or log JSON strings produced through HttpMessage's
 * wrapper. A data-bound ViewStub is inflated on first request; its item binding is cached and
 * reused to change the description text. initController runs the base setup steps in a fixed
 * order, so mBinding exists before any listener is attached.
 */
package com.zenvirex.remotefetcher.test;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.BaseActivity;
import com.zenvirex.remotefetcher.activity.TopUpActivity;
import com.zenvirex.remotefetcher.databinding.ActivityTestBinding;
import com.zenvirex.remotefetcher.databinding.ItemRoomBinding;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.service.CommonService;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.widget.SmartDialog;
import com.zenvirex.remotefetcher.widget.TopUpDialog;

import java.util.HashMap;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    private ActivityTestBinding mBinding;

    /**
     * Null until the first onServiceConnected callback, because bindService delivers the binder
     * asynchronously after onStart.
     */
    private CommonService commonService;
    View vsTestView;
    /**
     * Fetched from the stub proxy on the first setInformation call and reused after that.
     */
    ItemRoomBinding roomBinding;

    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only when CommonService's onBind returns its CommonBinder, which is
            // the case for a local, same-process service.
            CommonService.CommonBinder binder = (CommonService.CommonBinder) service;
            commonService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initController() {
        // bindView reads baseDataBinding, so it follows setContent; initChildData dereferences
        // mBinding, so it must follow bindView.
        beforeSetContent();
        setContent();
        bindView();
        initChildData();
    }

    @Override
    protected void bindView() {
        super.bindView();
        // The cast matches because getContentViewId supplies activity_test, whose generated
        // binding class is ActivityTestBinding.
        mBinding = (ActivityTestBinding) baseDataBinding;
    }

    @Override
    protected void onStart() {
        super.onStart();
        /* 绑定服务 */
        Intent intent = new Intent(this, CommonService.class);
        // Binding in onStart and unbinding in onStop keeps the pair balanced; BIND_AUTO_CREATE
        // starts the service if it is not already running.
        bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        /* 解绑 */
        unbindService(connService);
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        // Every button routes to this activity's onClick, which tells them apart by view id.
        mBinding.btnTestMusic.setOnClickListener(this);
        mBinding.btnTestMusicNext.setOnClickListener(this);
        mBinding.btnTestSound.setOnClickListener(this);
        mBinding.btnTestSoundNext.setOnClickListener(this);
        mBinding.btnTestSoundNext.setOnClickListener(this);
        mBinding.btnTestMusicStop.setOnClickListener(this);
        mBinding.btnTestDialog.setOnClickListener(this);
        mBinding.btnTestParam1.setOnClickListener(this);
        mBinding.btnTestParam2.setOnClickListener(this);
        mBinding.btnTestVsShow.setOnClickListener(this);
        mBinding.btnTestVsHidden.setOnClickListener(this);
        mBinding.btnTestVsChange.setOnClickListener(this);
        mBinding.btnTestPackage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The dialog below receives this activity through setListener, and this case handles
            // the btn_dialog_positive id by opening TopUpActivity.
            case R.id.btn_dialog_positive:
                jumpTo(TopUpActivity.class);
                break;
            case R.id.btn_test_dialog:
                try {
                    // The dialog has no title, a transparent background, is not cancelable by back
                    // press or outside touch, and is sized 300 dip high by 120 dip wide. create
                    // takes the dialog class and declares the reflection exceptions caught below.
                    TopUpDialog topUpDialog = new SmartDialog.DialogBuilder(this)
                            .setNoTitle(true)
                            .setTransparent(true)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setHeightDip(300.0f)
                            .setWidthDip(120.0f)
                            .setListener(this)
                            .setSupportFragmentManager(getSupportFragmentManager())
                            .create(TopUpDialog.class);
                    topUpDialog.show();

                } catch (IllegalAccessException e) {
                    // On either exception the stack trace is printed and no dialog appears.
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_test_music:
                commonService.playMusic(CommonService.MUSIC_LOOK);
                break;
            case R.id.btn_test_music_next:
                commonService.playMusic(CommonService.MUSIC_PLAY);
                break;
            case R.id.btn_test_music_stop:
                // The music is stopped before sounds are released, so both players are shut down
                // by one button.
                commonService.stopMusic();
                commonService.releaseSound();
                break;
            case R.id.btn_test_sound:
                commonService.playSound(CommonService.MUSIC_READY, 0);
                break;
            case R.id.btn_test_sound_next:
                commonService.playSound(CommonService.MUSIC_GO, 0);
                break;
            case R.id.btn_test_param1:
                // Sample input traced: phone "12345678901", sms 123, sex true, serialized into one
                // JSON string for the log.
                SmartLog.d(TAG, getSmsCode("12345678901", 123, true));
                break;
            case R.id.btn_test_param2:
                SmartLog.d(TAG, HttpMessage.getWrapper().doLogin("12345678901", "12345678901"));
                break;
            case R.id.btn_test_vs_show:
                showViewStub();
                break;
            case R.id.btn_test_vs_hidden:
                // getRoot refers to the inflated layout, so hiding is skipped until the stub has
                // been shown once.
                if (mBinding.vsTest.isInflated())
                    mBinding.vsTest.getRoot().setVisibility(View.GONE);
                break;
            case R.id.btn_test_vs_change:
                // The item binding only exists after inflation, so a change request before the
                // first show does nothing.
                if (mBinding.vsTest.isInflated())
                    setInformation("Change");
                break;
            case R.id.btn_test_package:
                // The version shown is fixed text, not read from the installed package; the toast
                // reads "1.0.1", a line break, then "2".
                String versionName = "1.0.1";
                long versionCode = 2L;
                String version = versionName + "\n" + versionCode;
                SmartToast.showCancelableToast(version, Toast.LENGTH_LONG);
                break;
            default:
                break;
        }
    }

    private void testAudioTrack() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    private void showViewStub() {
        // A ViewStub can be inflated only once, because inflation removes it from its parent;
        // later calls just make the existing root visible again.
        if (!mBinding.vsTest.isInflated()) {
            vsTestView = mBinding.vsTest.getViewStub().inflate();
            setInformation("initial - ViewStub");
        }
        mBinding.vsTest.getRoot().setVisibility(View.VISIBLE);
    }

    private void setInformation(String info) {
        if (roomBinding == null) {
            roomBinding = (ItemRoomBinding) mBinding.vsTest.getBinding();
        }
        roomBinding.tvRoomItemDesc.setText(info);
    }

    /**
     * Packs the three arguments under the keys phone, sms and sex, then lets HttpMessage's wrapper
     * turn the map into a JSON object string. Key order follows HashMap iteration and is not
     * fixed.
     */
    public String getSmsCode(String phone, int sms, boolean isMale) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("sms", sms);
        paramsMap.put("sex", isMale);

        return HttpMessage.getWrapper().getJsonObject(paramsMap).toString();
    }

}
