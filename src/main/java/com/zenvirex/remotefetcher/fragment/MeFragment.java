/*
 * Profile screen that binds the cached user and one click listener to its layout, and refetches
 * user info from the server on each resume. The nickname is changed through an edit dialog that
 * calls editNickName. The avatar goes through a longer chain: gallery pick, onActivityResult,
 * getRealFilePath, uploadFile, then setUserAvatar with the returned URL. Each successful change
 * ends by calling getUserInformation, which stores the fresh user in PersistentData. Network
 * subscriptions are disposed on DESTROY, so they outlive pause and stop.
 */
package com.zenvirex.remotefetcher.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.GameRecordActivity;
import com.zenvirex.remotefetcher.activity.OrderListActivity;
import com.zenvirex.remotefetcher.activity.SetInviteActivity;
import com.zenvirex.remotefetcher.activity.SettingActivity;
import com.zenvirex.remotefetcher.activity.StarOrderActivity;
import com.zenvirex.remotefetcher.activity.TopUpActivity;
import com.zenvirex.remotefetcher.activity.UseInviteActivity;
import com.zenvirex.remotefetcher.activity.WebActivity;
import com.zenvirex.remotefetcher.databinding.FrgMeBinding;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestFile;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.support.Switcher;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.widget.QuickEditDialog;
import com.zenvirex.remotefetcher.widget.SmartDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MeFragment extends BaseFragment {
    FrgMeBinding mBinding;

    /**
     * Created lazily by whichever of getUserInformation, setUserAvatar or editNickName runs first,
     * then shared by all three.
     */
    RequestUser userRequest;

    /**
     * A single listener serves every clickable item in the layout and branches on the view id;
     * data binding attaches it in initChildData. Most items navigate through
     * masterActivity.jumpTo, while top-up goes through Switcher. Ids with no case fall through to
     * default and do nothing.
     */
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.tv_me_appeal : {
                // 申诉
                String userId = PersistentData.getInstance().getUser().getUserId();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("action", WebActivity.ACTION_APPEAL);
                intent.putExtra("params", "id=" + userId);
                masterActivity.jumpTo(WebActivity.class, intent);
                break;
            }
            case R.id.tv_me_bill : {
                // 星币账单
                masterActivity.jumpTo(StarOrderActivity.class);
                break;
            }
            case R.id.iv_user_avatar : {
                // 编辑头像
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 1 must match the case handled in onActivityResult, which turns the
                // picked image into an upload.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.tv_me_exchange : {
                // 交换记录
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("via", OrderListActivity.VIA_EXCHANGE);
                masterActivity.jumpTo(OrderListActivity.class, intent);
                break;
            }
            case R.id.tv_me_order : {
                // 订单列表
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("via", OrderListActivity.VIA_SHIP);
                masterActivity.jumpTo(OrderListActivity.class, intent);
                break;
            }
            case R.id.tv_me_record : {
                // 游戏记录
                masterActivity.jumpTo(GameRecordActivity.class);
                break;
            }
            // Tapping either the id or the nickname opens the same nickname editor.
            case R.id.tv_user_id :
            case R.id.tv_user_nickname : {
                showEditDialog();
                break;
            }
            case R.id.tv_me_invite_code : {
                // 邀请码
                masterActivity.jumpTo(UseInviteActivity.class);
                break;
            }
            case R.id.tv_me_invite : {
                // 邀请好友
                masterActivity.jumpTo(SetInviteActivity.class);
                break;
            }
            case R.id.tv_me_setting : {
                // 设置
                masterActivity.jumpTo(SettingActivity.class);
                break;
            }
            case R.id.iv_user_topup : {
                Intent intent = new Intent(getActivity(), TopUpActivity.class);
                Switcher.switchToActivity(getActivity(), intent);
                break;
            }
            default:{
                break;
            }
        }
    };

    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.frg_me, container, false);
        initController();
        return mBinding.getRoot();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        // Binds the user cached at setup time. Later server data arrives through
        // PersistentData.storeUser in getUserInformation.
        mBinding.setUser(PersistentData.getInstance().getUser());
        mBinding.setClickListener(clickListener);
        setItemName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made in other screens, or by the avatar and
        // nickname calls, are loaded again.
        getUserInformation();
    }

    private void getUserInformation() {
        if(userRequest == null) {
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        }
        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                                                HttpMessage.getWrapper().getUserInfo());
        userRequest.getUserInfo(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jo->{
                    // The response must carry the result field. Only a success result updates the
                    // cache; other results are dropped without a log.
                    String result = jo.get(HttpMessage.KEY_RESULT).getAsString();
                    if(HttpMessage.RSP_SUCCEED.equals(result)) {
                        Gson gson = new Gson();
                        // The whole response object is mapped onto User, so the user fields sit at
                        // the top level next to the result field.
                        User userBean = gson.fromJson(jo, User.class);
                        PersistentData.getInstance().storeUser(userBean);
                    }

                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }

    /**
     * Uploads the picked image as a multipart part named "file" that keeps the file's own name. On
     * success, the URL under KEY_FILE is passed to setUserAvatar, which chains a second request.
     * The progress dialog is shown and hidden through masterActivity rather than this fragment.
     */
    private void uploadFile(String filePath) {
        RequestFile requestFile = (RequestFile)SmartRequest.getInstance().getFileRequest(RequestFile.class);
        File file = new File(filePath);
        MultipartBody.Part partBody = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        requestFile.uploadFile(partBody).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    masterActivity.showProgressDialog();
                })
                .doFinally(()->{
                    masterActivity.closeProgressDialog();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    SmartLog.nw(TAG, jsonObject.toString());
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if(HttpMessage.RSP_SUCCEED.equals(result)) {
                        String fileUrl = jsonObject.get(HttpMessage.KEY_FILE).getAsString();
                        setUserAvatar(fileUrl);
                    }
                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }

    /**
     * Sends the uploaded file's URL under KEY_SET_AVATAR. On success it refetches the user info so
     * the cached User holds the new avatar. Failures are only logged.
     */
    private void setUserAvatar(String fileUrl) {
        if (userRequest == null) {
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(HttpMessage.KEY_SET_AVATAR, fileUrl);
        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getJsonObject(params, true).toString());
        userRequest.setUserAvatar(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    SmartLog.nw(TAG, jsonObject.toString());
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if(HttpMessage.RSP_SUCCEED.equals(result)) {
                        getUserInformation();
                    }
                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }

    /**
     * Follows the same pattern as setUserAvatar, with the nickname under KEY_NICK, and also shows
     * a success toast after starting the refetch.
     */
    private void editNickName(String nick) {
        if (userRequest == null) {
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(HttpMessage.KEY_NICK, nick);
        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getJsonObject(params, true).toString());
        userRequest.setUserName(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    SmartLog.nw(TAG, jsonObject.toString());
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if(HttpMessage.RSP_SUCCEED.equals(result)) {
                        getUserInformation();
                        SmartToast.showCancelableToast("更改成功!");
                    }
                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }

    /**
     * Labels for the menu rows are set in code each time initChildData runs.
     */
    private void setItemName() {
        mBinding.tvMeBill.setText("星币账单");
        mBinding.tvMeRecord.setText("游戏记录");
        mBinding.tvMeOrder.setText("我的订单");
        mBinding.tvMeExchange.setText("我的兑换");
        mBinding.tvMeInviteCode.setText("输入邀请暗号");
        mBinding.tvMeInvite.setText("邀请好友");
        mBinding.tvMeSetting.setText("设置");
    }

    /**
     * The builder makes the dialog from its class. Its two checked exceptions are only printed, so
     * if creation fails no dialog appears. The dialog has no title, is fixed at 150 by 300 dip and
     * cannot be dismissed by back or outside taps. It opens with the current nickname, and the
     * confirmed text goes to editNickName.
     */
    private void showEditDialog() {
        try {
            QuickEditDialog dialog = new SmartDialog.DialogBuilder(getActivity())
                    .setNoTitle(true)
                    .setTransparent(true)
                    .setCancelable(false)
                    .setWidthDip(150)
                    .setHeightDip(300)
                    .setCanceledOnTouchOutside(false)
                    .setSupportFragmentManager(getChildFragmentManager())
                    .create(QuickEditDialog.class);
            dialog.setInitText(PersistentData.getInstance().getUser().getNickName())
                    .setDataChangedListener(data -> editNickName(data))
                    .show();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled pick relies on data being null, and a path that
        // cannot be resolved skips the upload.
        switch (requestCode) {
            case 1: {
                if(data != null) {
                    Uri uri = data.getData();
                    String path = getRealFilePath(masterActivity, uri);
                    if (path != null) {
                        uploadFile(path);
                    }
                }
                break;
            }
            default : {
                break;
            }

        }
    }

    protected String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the column is absent; data then stays null
                    // and no upload happens.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

}
