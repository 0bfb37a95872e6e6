/*
 * Shows the user's shelf of toys fetched from the server, lets them check toys one by one or all
 * at once, and keeps running totals of item count and diamond cost on the data binding.
 * onCreateView inflates the layout, wires the select-all box and settlement button, then builds
 * the list whose single toyList instance is shared with the adapter. Each onResume refetches the
 * toys and zeroes the totals. Pressing settlement copies the checked toys into PersistentData and
 * then opens SettleActivity.
 */
package com.zenvirex.remotefetcher.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.SettleActivity;
import com.zenvirex.remotefetcher.adapter.ShelfAdapter;
import com.zenvirex.remotefetcher.databinding.FrgShelfBinding;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.ToyBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestCollection;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.view.MarginDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShelfFragment extends BaseFragment implements View.OnClickListener {
    FrgShelfBinding mBinding;

    /**
     * The same list object is handed to ShelfAdapter, so its contents are replaced in place and
     * the field is never reassigned after initListView.
     */
    List<ToyBean> toyList;
    ShelfAdapter shelfAdapter;
    RequestCollection collectionRequest;

    /**
     * Running totals over checked toys: count sums getCount, diamond sums getSingleDiamond times
     * getCount.
     */
    int totalNum = 0;
    int totalDiamond = 0;

    public static ShelfFragment newInstance(String param1, String param2) {
        ShelfFragment fragment = new ShelfFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public ShelfFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.frg_shelf, container, false);

        initChildData();
        initListView();

        return  mBinding.getRoot();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        mBinding.setDiamond(totalDiamond);
        mBinding.setNum(totalNum);

        mBinding.tvShelfSettlement.setOnClickListener(this);
        // Select-all recomputes both totals from zero instead of adjusting them. Example: toys of
        // count 2 at 5 diamonds and count 1 at 10 give num 3 and diamond 20; unchecking leaves
        // both at 0.
        mBinding.cbShelfAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            totalNum = 0;
            totalDiamond = 0;

            if (isChecked) {
                for (ToyBean t : toyList) {
                    t.setChecked(isChecked);
                    totalNum = totalNum + t.getCount();
                    totalDiamond = totalDiamond + (t.getSingleDiamond() * t.getCount());
                }
            }
            else {
                for (ToyBean t : toyList) {
                    t.setChecked(isChecked);
                }
            }

            mBinding.setDiamond(totalDiamond);
            mBinding.setNum(totalNum);
        });
    }

    @Override
    protected void initListView() {
        super.initListView();

        toyList  = new ArrayList<>();
        shelfAdapter = new ShelfAdapter(toyList);
        // Adjusts the totals by one toy using its checked state as read here: checked adds its
        // count and cost, unchecked subtracts them, with both totals floored at zero.
        shelfAdapter.setClickListener(view -> {
            // The adapter stores the row position under the index_shelf tag key; the cast expects
            // an Integer there.
            int pos = (int) view.getTag(R.id.index_shelf);

            ToyBean toy = toyList.get(pos);
            if (toy.getIsChecked()) {
                totalNum = totalNum + toy.getCount();
                totalDiamond = totalDiamond + (toy.getSingleDiamond() * toy.getCount());
            }
            else {
                totalNum = totalNum - toy.getCount();
                totalDiamond = totalDiamond - (toy.getSingleDiamond() * toy.getCount());
                if (totalNum < 0) {
                    totalNum = 0;
                }
                if (totalDiamond < 0) {
                    totalDiamond = 0;
                }
            }

            mBinding.setDiamond(totalDiamond);
            mBinding.setNum(totalNum);
        });
        mBinding.rvShelfToy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvShelfToy.addItemDecoration(new MarginDecoration(getActivity(), 0.0F, 1.0F));
        mBinding.rvShelfToy.setAdapter(shelfAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fetch runs asynchronously, while the totals are zeroed straight away so each return
        // to the screen starts with nothing counted.
        getToyList();

        totalNum = 0;
        totalDiamond = 0;
        mBinding.setDiamond(totalDiamond);
        mBinding.setNum(totalNum);
    }

    private void getToyList() {
        // The request proxy is created on first use and reused on later resumes.
        if (collectionRequest == null) {
            collectionRequest = SmartRequest.getInstance().getRequest(RequestCollection.class);
        }

        // The request body is the JSON text of HttpMessage's public info.
        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getPublicInfo().toString());
        // Binding until DESTROY disposes the call with the fragment, so the callback cannot touch
        // the binding afterwards; doFinally closes the dialog on success, error or disposal.
        collectionRequest
                .getCollection(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> closeProgressDialog())
                .subscribe(jsonObject -> {
                    Gson gson = new Gson();
                    JsonElement collection = jsonObject.get(HttpMessage.KEY_COLLECTION);
                    // A missing or non-array collection leaves the current list and adapter
                    // untouched.
                    JsonArray ja = (collection != null && collection.isJsonArray()) ? collection.getAsJsonArray() : null;
                    if (ja != null) {
                        List<ToyBean> toyBeans = gson.fromJson(ja, new TypeToken<List<ToyBean>>(){}.getType());

                        // Cleared and refilled in place so the adapter keeps pointing at the same
                        // list.
                        toyList.clear();
                        toyList.addAll(toyBeans);
                        shelfAdapter.notifyDataSetChanged();
                    }
                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }

    /**
     * Rebuilds the shared toy order from the currently checked toys; clearing first stops an
     * earlier selection from piling up.
     */
    private void calcToyList() {
        PersistentData.getInstance().getToyOrder().clear();
        for (ToyBean t : toyList) {
            if (t.getIsChecked()) {
                PersistentData.getInstance().addToyOrder(t);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_shelf_settlement:
                // With nothing counted, a cancelable toast is shown and no navigation happens.
                if (totalNum <= 0) {
                    SmartToast.showCancelableToast("没有选中任何物品！");
                    break;
                }

                // The order is filled before jumping so it is in place when the settlement screen
                // opens.
                calcToyList();
                masterActivity.jumpTo(SettleActivity.class);
                break;
        }
    }
}
