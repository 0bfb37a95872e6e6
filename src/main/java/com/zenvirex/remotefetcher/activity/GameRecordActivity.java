/*
 * Loads the user's game records once, when the list is set up, and shows them in a RecyclerView.
 * The request body is the shared public-info JSON. On a success result, the record array is parsed
 * with Gson into beans that replace the adapter's data. Each row click carries the row index in a
 * view tag. The appeal button opens WebActivity with user and record ids as parameters, and the
 * play button opens VideoRecordActivity with the record's video URL.
 */
package com.zenvirex.remotefetcher.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.GameRecordAdapter;
import com.zenvirex.remotefetcher.databinding.ActivityGameRecordBinding;
import com.zenvirex.remotefetcher.model.GameRecordBean;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestCollection;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 游戏记录列表
 */
public class GameRecordActivity extends BaseActivity {
    ActivityGameRecordBinding mBinding;
    GameRecordAdapter gameRecordAdapter;
    List<GameRecordBean> gameRecordBeanList;
    /**
     * Created on the first getGameRecord call and reused after that.
     */
    RequestCollection collectionRequest;
    @Override
    public int getContentViewId() {
        return R.layout.activity_game_record;
    }
    @Override
    protected void bindView() {
        super.bindView();
        setPageTitle("游戏记录");
        mBinding=(ActivityGameRecordBinding)baseDataBinding;
    }

    @Override
    protected void initListView() {
        super.initListView();
        gameRecordAdapter=new GameRecordAdapter();
        gameRecordAdapter.setOnClickListener(v ->{
            // The row index is read from the tag stored under R.id.index_record, and the clicked
            // view's id picks the action.
            int pos=(int) v.getTag(R.id.index_record);
            switch (v.getId()) {
                case R.id.tv_record_appeal:
                    //申诉
                    String userId = PersistentData.getInstance().getUser().getUserId();
                    String game_record_id = gameRecordAdapter.getItem(pos).getId();
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("action", WebActivity.ACTION_APPEAL);
                    // For user 12 and record 34 this gives "id=12&game_record_id=34".
                    intent.putExtra("params", "id=" + userId + "&game_record_id=" + game_record_id);
                    jumpTo(WebActivity.class, intent);
                    break;
                case R.id.iv_record_play:
                    //播放
                    intent = new Intent(this, VideoRecordActivity.class);
                    // The video URL of the clicked row is passed on as the "videoUrl" extra.
                    intent.putExtra("videoUrl", gameRecordAdapter.getItem(pos).getVideoUrl());
                    jumpTo(VideoRecordActivity.class,intent);
                    break;
            }
        });
        mBinding.rvGameRecord.setAdapter(gameRecordAdapter);
        mBinding.rvGameRecord.setLayoutManager(new LinearLayoutManager(this));
        // The list is fetched only here; onResume adds nothing, so records are not reloaded when
        // the user comes back to this screen.
        getGameRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getGameRecord() {
        if (collectionRequest == null) {
            collectionRequest = SmartRequest.getInstance().getRequest(RequestCollection.class);
        }
        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getPublicInfo().toString());
        // The network call runs on the io scheduler and the result is handled on the main thread.
        // The progress dialog opens on subscribe and closes in doFinally, so it closes on success,
        // on error and on disposal at DESTROY.
        collectionRequest.getGameRecord(body)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> closeProgressDialog())
                .subscribe(jsonObject -> {
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    // Any other result leaves the list as it was, with no message to the user.
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        Gson gson = new Gson();
                        JsonArray ja = jsonObject.getAsJsonArray(HttpMessage.KEY_GAME_RECORD);
                        // The TypeToken keeps the List element type, which would be lost to
                        // erasure with a plain class.
                        gameRecordBeanList=gson.fromJson(ja,new TypeToken<List<GameRecordBean>>(){}.getType());
                        gameRecordAdapter.setData(gameRecordBeanList);
                        // The whole list is redrawn, because setData replaces everything.
                        gameRecordAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // Failures are only logged; the screen keeps any list it already shows.
                    SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                });
    }
}
