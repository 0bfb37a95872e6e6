/*
 * Shows a list of star orders. After the list view is set up, it posts the public request info to
 * the collection service. The returned KEY_STAR_ORDER array is loaded into a StarOrderAdapter in a
 * vertical list. The request is made once from initListView, not on resume, and a progress dialog
 * covers it from subscription until it ends.
 */
package com.zenvirex.remotefetcher.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.adapter.StarOrderAdapter;
import com.zenvirex.remotefetcher.databinding.ActivityStarOrderBinding;
import com.zenvirex.remotefetcher.model.StarOrderBean;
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

public class StarOrderActivity extends BaseActivity {
    RequestCollection collectionRequest;
    List<StarOrderBean> starOrderBeanList;
    StarOrderAdapter starOrderAdapter;
    ActivityStarOrderBinding mBinding;

    @Override
    public int getContentViewId() {
        return R.layout.activity_star_order;
    }

    @Override
    protected void bindView() {
        super.bindView();
        setPageTitle("星币账单");
        // baseDataBinding is cast to this screen's binding type, so the layout returned by
        // getContentViewId must be the one that generates ActivityStarOrderBinding.
        mBinding = (ActivityStarOrderBinding) baseDataBinding;
    }

    @Override
    protected void initListView() {
        super.initListView();
        starOrderAdapter = new StarOrderAdapter();
        mBinding.rvStarOrder.setAdapter(starOrderAdapter);
        mBinding.rvStarOrder.setLayoutManager(new LinearLayoutManager(this));
        // Called only after the adapter is attached, because the success callback writes straight
        // into starOrderAdapter.
        getStarOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getStarOrder() {
        // The service object is created on first use and reused by later calls.
        if (collectionRequest == null) {
            collectionRequest = SmartRequest.getInstance()
                    .getRequest(RequestCollection.class);
        }

        RequestBody rb = RequestBody.create(
                MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getPublicInfo().toString());
        // doOnSubscribe sits downstream of subscribeOn, so showProgressDialog runs on the
        // subscribing thread. doFinally sits after observeOn, so it runs on the main thread once
        // the result or error has been handled, or on disposal at destroy, and closes the dialog
        // in each case.
        collectionRequest.getStarOrder(rb)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgressDialog();
                })
                .doFinally(() -> closeProgressDialog())
                .subscribe(
                        (JsonObject jsonObject) -> {
                            String strResult = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                            if (HttpMessage.RSP_SUCCEED.equals(strResult)) {
                                Gson gson = new Gson();
                                JsonArray ja = jsonObject.getAsJsonArray(HttpMessage.KEY_STAR_ORDER);
                                // A success reply without the array leaves the previous list and
                                // adapter untouched. A non-success result is ignored with no
                                // message.
                                if (ja != null) {
                                    // A TypeToken is needed because a plain class literal cannot
                                    // carry the List element type past erasure.
                                    starOrderBeanList = gson.fromJson(ja,
                                            new TypeToken<List<StarOrderBean>>() {
                                            }.getType());
                                    starOrderAdapter.setData(starOrderBeanList);
                                    starOrderAdapter.notifyDataSetChanged();
                                }
                            }
                        },
                        (Throwable throwable) -> {
                            // Errors are only logged, including a missing KEY_RESULT that throws
                            // in the consumer above, and the list stays as it was.
                            SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                        }
                );

    }

}
