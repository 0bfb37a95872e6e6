/*
 * Bound service that plays one looping background track through a MediaPlayer and short effects
 * through a lazily built SoundPool, both chosen by the MUSIC_* codes. playMusic replaces the
 * player on each call. setMute pauses or resumes the player and records a flag that playMusic and
 * playSound check before starting anything. playSound builds the pool and loads five effects on
 * first use; releaseSound and onUnbind free the pool so the next playSound rebuilds it. Clients
 * reach the instance through CommonBinder.getService.
 */
package com.zenvirex.remotefetcher.service;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Binder;
import android.os.IBinder;

import com.zenvirex.remotefetcher.R;

import java.util.HashMap;

/**
 * service
 */
public class CommonService extends BaseService {

    /**
     * Codes 1 to 7 each select a raw resource in playMusic, while playSound's map holds entries
     * only for READY, GO, TIMEUP, FAIL and SUCCESS.
     */
    public static final int MUSIC_LOOK = 1;

    public static final int MUSIC_PLAY = 2;

    public static final int MUSIC_READY = 3;

    public static final int MUSIC_GO = 4;

    public static final int MUSIC_FAIL = 5;

    public static final int MUSIC_SUCCESS = 6;

    public static final int MUSIC_TIMEUP = 7;

    /**
     * Fetched together with the pool in playSound and read there for the volume ratio.
     */
    AudioManager mgr;
    SoundPool soundPool;
    SoundPool.Builder spb;
    /**
     * Null when no track is loaded; playMusic, stopMusic and onUnbind each release it and set it
     * to null.
     */
    private MediaPlayer mediaPlayer;
    private CommonBinder binder = new CommonBinder();
    /**
     * Checked by playMusic and playSound before starting any sound, and applied by setMute to the
     * current player.
     */
    boolean isMute = false;

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        // The same binder object is returned on every bind.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 背景音
     */
    public void playMusic(int action) {
        // The current track is stopped and released before the field is replaced by a new player below.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            // An action outside 1–7 matches no case, so the field stays null. The exception from
            // using it is caught below.
            switch (action) {
                case MUSIC_LOOK:
                    mediaPlayer = MediaPlayer.create(this, R.raw.look);
                    break;
                case MUSIC_PLAY:
                    mediaPlayer = MediaPlayer.create(this, R.raw.playing);
                    break;
                case MUSIC_READY:
                    mediaPlayer = MediaPlayer.create(this, R.raw.ready);
                    break;
                case MUSIC_GO:
                    mediaPlayer = MediaPlayer.create(this, R.raw.go);
                    break;
                case MUSIC_FAIL:
                    mediaPlayer = MediaPlayer.create(this, R.raw.fail);
                    break;
                case MUSIC_SUCCESS:
                    mediaPlayer = MediaPlayer.create(this, R.raw.success);
                    break;
                case MUSIC_TIMEUP:
                    mediaPlayer = MediaPlayer.create(this, R.raw.timesup);
                    break;
            }
            // When muted, the new player is created but not started; a later setMute(false) starts
            // it looping.
            if (!isMute) {
                mediaPlayer.setLooping(true);   // 循环播放
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding frees both the player and the pool, so later play calls create them again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        return super.onUnbind(intent);
    }

    /**
     * set mute
     */
    public void setMute(boolean bool) {
        // The flag is stored even when no player exists, so the next playMusic or playSound
        // respects it.
        isMute = bool;

        if (mediaPlayer != null) {
            if (bool)
                mediaPlayer.pause();
            else {
                // Looping is set again before resuming, matching how playMusic starts a track.
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        }
    }

    /**
     * stop music
     */
    public void stopMusic() {
        // A stopped player can't start again, so it is released; playMusic creates the next one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Maps a MUSIC_* code to the sample id returned by SoundPool.load. Entries are overwritten
     * each time the pool is rebuilt.
     */
    HashMap<Integer, Integer> soundPoolMap = new HashMap<>();
    /**
     * Routes pool playback through the music stream, the same stream whose volume playSound reads.
     */
    AudioAttributes attributes = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build();

    /**
     * 发音
     */
    public void playSound(int sound, int loop) {
        // A null pool marks the first call or a pool released since (releaseSound, onUnbind). The
        // pool is then built and all five effects are loaded again.
        if (soundPool == null) {
            mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
            spb = new SoundPool.Builder();
            // At most four effects can play at the same time.
            spb.setMaxStreams(4);
            spb.setAudioAttributes(attributes);

            soundPool = spb.build();
            // 加载音频资源到SoundPool,返回音频资源ID
            soundPoolMap.put(MUSIC_READY, soundPool.load(this, R.raw.ready, 1));

            soundPoolMap.put(MUSIC_GO, soundPool.load(this, R.raw.go, 2));

            soundPoolMap.put(MUSIC_TIMEUP, soundPool.load(this, R.raw.timesup, 5));

            soundPoolMap.put(MUSIC_FAIL, soundPool.load(this, R.raw.fail, 3));
            soundPoolMap.put(MUSIC_SUCCESS, soundPool.load(this, R.raw.success, 4));
        }

        // 获取当前音量
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 获取系统最大音量
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取音量的比值
        float volumeRatio = streamVolumeCurrent / streamVolumeMax;

        // The ratio scales both channels, so a current volume of 6 out of a maximum of 15 gives
        // 0.4. The immediate play can miss a sample that is still loading; the listener below then
        // plays it when loading finishes.
        if (!isMute) {
            // 第一个参数:SoundID，音频资源ID
            // 第二个参数:leftVolume，左音量
            // 第三个参数:rightVolume，右音量
            // 第四个参数：priority，流的优先级，值越大优先级高，影响当前播放顺序
            // 第五个参数:loop，循环播放次数，0为不循环，-1为一直循环
            // 第六个参数:rate，播放速度，1为正常速度
            soundPool.play(
                    soundPoolMap.get(sound),
                    volumeRatio, volumeRatio, 1, loop, 1);
            // 设置指定音频加载完成监听事件
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                // soundId is unboxed for the comparison with sampleId. Each playSound call
                // replaces the listener, so only the most recently requested sound is replayed on
                // load.
                Integer soundId = soundPoolMap.get(sound);
                if (soundId == sampleId)
                    soundPool.play(sampleId, volumeRatio, volumeRatio, 1, loop, 1);
            });
        }
    }

    /**
     * The next playSound builds a new pool and loads all five samples again.
     */
    public void releaseSound() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returned from onBind; in-process clients call getService to reach this service instance.
     */
    public class CommonBinder extends Binder{
        public CommonService getService() {
            return CommonService.this;
        }
    }
}
