/*
 * Calls the app's Retrofit interfaces from SmartRequest directly against the local test server,
 * without any screen. Bodies are built by HttpMessage's wrapper, posted as JSON, and each answer
 * is taken with blockingFirst. The login test stores the returned token in SmartShared before
 * asking for user info. Its answer is then mapped with Gson onto User and compared with the login
 * reply.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.model.RoomListBean;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestRoom;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.shared.SmartShared;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's requests (SmartRequest, the Request interfaces, HttpMessage's bodies) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private static RequestBody body(String json) {
        // Every request body here is posted with the JSON media type HttpMessage declares.
        return RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), json);
    }

    @Test
    public void theIssuedSmsCodeLogsInAndItsTokenGivesTheUserAWrongCodeIsRefused() {
        // The AppHost is built only for what its constructor sets up. The instance itself is not
        // used.
        new AppHost();
        String phone = "13800003001";
        RequestUser user = SmartRequest.getInstance().getRequest(RequestUser.class);
        HttpMessage.Wrapper wrapper = HttpMessage.getWrapper();
        assertEquals(HttpMessage.RSP_SUCCEED, user.getSmsCode(body(wrapper.getSmsCode(phone)))
                .blockingFirst().get(HttpMessage.KEY_RESULT).getAsString());
        // The issued code is read from the server after the SMS request has been answered.
        String code = AppHost.server().smsCodeFor(phone);

        // Appending "0" gives a code with one extra digit, which the server refuses with a
        // non-empty message.
        JsonObject refused = user.doLogin(body(wrapper.doLoginSms(phone, code + "0"))).blockingFirst();
        assertNotEquals(HttpMessage.RSP_SUCCEED, refused.get(HttpMessage.KEY_RESULT).getAsString());
        assertFalse(refused.get(HttpMessage.KEY_MESSAGE).getAsString().isEmpty());

        JsonObject login = user.doLogin(body(wrapper.doLoginSms(phone, code))).blockingFirst();
        assertEquals(HttpMessage.RSP_SUCCEED, login.get(HttpMessage.KEY_RESULT).getAsString());
        // The token from the successful login is stored before getUserInfo, the call that the test
        // then expects to succeed.
        SmartShared.getInstance().setShared(HttpMessage.KEY_TOKEN, login.get(HttpMessage.KEY_TOKEN).getAsString());
        JsonObject info = user.getUserInfo(body(wrapper.getUserInfo())).blockingFirst();
        assertEquals(HttpMessage.RSP_SUCCEED, info.get(HttpMessage.KEY_RESULT).getAsString());
        // Gson maps the whole info reply onto User. Its userId and balance must equal the ones in
        // the login reply.
        User mapped = new Gson().fromJson(info, User.class);
        assertEquals(login.get(HttpMessage.KEY_USERID).getAsString(), mapped.getUserId());
        assertEquals(login.get(HttpMessage.KEY_BALANCE).getAsString(), mapped.getBalance());
    }

    @Test
    public void roomListAndDetailMapOntoTheirBeansWithTheDataFileRooms() {
        new AppHost();
        RequestRoom rooms = SmartRequest.getInstance().getRequest(RequestRoom.class);
        // The room list is requested with the body getUserInfo builds. Its first room is "小熊抓抓乐"
        // at price 10.
        RoomListBean list = rooms.getRoomList(body(HttpMessage.getWrapper().getUserInfo())).blockingFirst();
        assertEquals(HttpMessage.RSP_SUCCEED, list.getResult());
        assertEquals("小熊抓抓乐", list.getRooms().get(0).getName());
        assertEquals(10, list.getRooms().get(0).getPrice());

        HashMap<String, Object> param = new HashMap<>();
        // The detail request asks for the second room in the list and expects "兔子乐园" with at least
        // one picture.
        param.put(HttpMessage.KEY_ROOMID, list.getRooms().get(1).getId());
        RoomDetailBean detail = rooms.getDetail(body(HttpMessage.getWrapper().getJsonObject(param, true).toString()))
                .blockingFirst();
        assertEquals(HttpMessage.RSP_SUCCEED, detail.getResult());
        assertEquals("兔子乐园", detail.getRoom().getName());
        assertFalse(detail.getPicList().isEmpty());
    }
}
