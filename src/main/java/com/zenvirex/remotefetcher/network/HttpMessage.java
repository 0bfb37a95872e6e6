/*
 * Holds the JSON key and value names used in request bodies and builds those bodies as JSON
 * objects or strings. Callers get the single Wrapper through getWrapper and fill a HashMap using
 * the KEY_ constants. Wrapper copies that map into a JSONObject, optionally on top of common
 * fields from getPublicInfo: the stored token, the platform and the version. getShipment and
 * getExchange add a collections array built from ToyBean items.
 */
package com.zenvirex.remotefetcher.network;

import com.zenvirex.remotefetcher.model.ToyBean;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpMessage {

	public static String RSP_SUCCEED = "0";

	/**
	 * Some values repeat across groups, such as openid, nickName, address, buyerName and
	 * orderList, so two differently named constants can hit the same JSON field; in one params
	 * HashMap only the value put last survives.
	 */
	public static String KEY_PHONE = "telephone";
	public static String KEY_RESULT = "result";
	public static String KEY_PWD = "pwd";
	public static String KEY_CODE = "code";
	public static String KEY_TOKEN = "token";
	public static String KEY_PLATFORM = "platform";
	public static String KEY_VER = "ver";
	public static String KEY_SMS = "smsCode";

	public static String KEY_DIAMOND = "diamondNum";
	public static String KEY_AVATAR = "headerUrl";
	public static String KEY_SET_AVATAR = "headerPic";
	public static String KEY_BALANCE = "balance";
	public static String KEY_ANONYMOUS = "anonymous";
	public static String KEY_UUID = "uuid";
	public static String KEY_NICK = "nickName";
	public static String KEY_USERID = "userId";
	public static String KEY_CUSTOMER = "customerNo";
	public static String KEY_SIG = "imSig";
	public static String KEY_FILE = "fileUrl";
	public static String KEY_OPENID = "openid";
	
	public static String KEY_PRICE = "price";
	public static String KEY_ORDER_STRING = "orderString";
	
	public static String KEY_3RD_OPENID = "openid";
	public static String KEY_3RD_OPENTYPE = "openType";
	public static String KEY_3RD_UNIONID = "unionid";
	public static String KEY_3RD_HEADERIMG = "headerImg";
	public static String KEY_3RD_NICKNAME = "nickName";
	public static String KEY_3RD_SEX = "sex";

	public static String KEY_RECHARGEID = "rechargeId";
	public static String KEY_CHANNEL = "channelCode";

	public static String KEY_ROOMID = "roomId";
	public static String KEY_DEVICEID = "deviceId";
	public static String KEY_WAITNUM = "waitNum";
	public static String KEY_TYPE = "type";
	public static String KEY_PLAYING = "isPlaying";
	public static String KEY_AGORA = "agoraKey";
	public static String KEY_TIMELEFT = "timeLeft";
	public static String KEY_COLLECTION = "collections";
	public static String KEY_MESSAGE = "message";
	
	public static String KEY_SHIP_FREE_COUNT = "freeCount";
	public static String KEY_SHIP_FEE = "shipfeeCoin";
	public static String KEY_SHIP_ADDRESS = "address";
	public static String KEY_SHIP_MOBILE = "buyerMobile";
	public static String KEY_SHIP_NAME = "buyerName";
	
	public static String KEY_BUYER_ADDRESS = "address";
	public static String KEY_BUYER_NAME = "buyerName";
	public static String KEY_BUYER_MOBILE = "mobile";
	public static String KEY_BUYER_REMARK = "remark";
	
	public static String KEY_TOYID = "toyId";
	public static String KEY_TOYCOUNT = "count";
	public static String KEY_ORDER_ARRAY = "orders";
	public static String KEY_STAR_ORDER = "orderList";
	public static String KEY_GAME_RECORD = "gameRecords";
	public static String KEY_ORDER = "order";
	public static String KEY_PAY_ORDER = "orderList";

	public static String VAL_START = "start";
	public static String VAL_WAIT = "wait";
	
	public static String VAL_CHANNEL_ALIPAY = "alipayapp";
	public static String VAL_CHANNEL_ALIPAYWAP = "alipaywap";
	public static String VAL_CHANNEL_WECHATPAY = "wechatpayapp";
	public static String VAL_CHANNEL_WECHATPUB = "wechatpub";
	public static String VAL_CHANNEL_WECHATMINI = "wechatminiapp";
	
	/**
	 * Same media type string that the Retrofit interfaces send in their Content-type headers.
	 */
	public static String MEDIA_TYPE_JSON = "application/json;charset=UTF-8";

	public static HttpMessage.Wrapper getWrapper() {
		return HttpMessage.Wrapper.getInstance();
	}

	/**
	 * Builds request bodies; one shared instance is created on the first getInstance call and
	 * returned on every later call.
	 */
	public static class Wrapper {
		private static final String TAG = "Wrapper";
		private static Wrapper sWrapper;
		
		private Wrapper() {
		}

		public static Wrapper getInstance() {
			if (sWrapper == null) {
				sWrapper = new Wrapper();
			}
			
			return sWrapper;
		}

		/**
		 * The body carries only phone and password, with no token, platform or version, because
		 * getJsonObject(params) passes isAll as false.
		 */
		public String doLogin(String phone, String pwd) {

			HashMap<String, Object> params = new HashMap();
			params.put(KEY_PHONE, phone);
			params.put(KEY_PWD, pwd);

			return getJsonObject(params).toString();
		}
		
		public String doLoginSms(String phone, String sms) {

			HashMap<String, Object> params = new HashMap();
			params.put(KEY_PHONE, phone);
			params.put(KEY_SMS, sms);

			return getJsonObject(params).toString();
		}

		public String getSmsCode(String phone) {
			HashMap<String, Object> params = new HashMap();
			params.put(KEY_PHONE, phone);
			return getJsonObject(params).toString();
		}

		/**
		 * Returns just the common fields (token, platform and version) as a string.
		 */
		public String getUserInfo() {
			return getPublicInfo().toString();
		}

		public String getUUID(String imei) {
			HashMap<String, Object> params = new HashMap();
			params.put(KEY_UUID, imei);
			return getJsonObject(params).toString();
		}

		public JSONObject getJsonObject(HashMap<String, Object> params) {
			return getJsonObject(params, false);
		}

		/**
		 * With isAll true the params are laid over the common fields, so a params entry keyed
		 * token, platform or ver replaces them. For example, {telephone: 123} with isAll true
		 * gives token, platform android, ver 1.0.1 and telephone 123. With empty params the base
		 * object comes back unchanged.
		 */
		public JSONObject getJsonObject(HashMap<String, Object> params, boolean isAll) {

			JSONObject jo;
			if (isAll) {
				jo = getPublicInfo();
			} else {
				jo = new JSONObject();
			}

			if (!params.isEmpty()) {
				try {
					Set<String> keys = params.keySet();
					Iterator<String> iterator = keys.iterator();
					while (iterator.hasNext()) {
						String key = iterator.next();
						// If a put throws, the error is logged, the keys already copied stay and
						// the rest are skipped; a null value leaves its key out, since org.json
						// put removes the mapping.
						jo.put(key, params.get(key));
					}
				} catch (JSONException jex) {
					SmartLog.e(TAG, jex.toString());
				}
			}

			return jo;
		}

		public JSONObject getPublicInfo() {
			JSONObject jo = new JSONObject();
			try {
				// The token value is read from SmartShared under the same token key name.
				jo.put(KEY_TOKEN, SmartShared.getInstance().getShared(KEY_TOKEN));
				jo.put(KEY_PLATFORM, "android");
				// Platform and version are fixed literals here.
				jo.put(KEY_VER, "1.0.1");
			} catch (JSONException e) {
				SmartLog.e(TAG, e.toString());
			}

			return jo;
		}

		/**
		 * Builds the common fields plus params, then a collections array with one toyId and count
		 * object per ToyBean, in list order; an empty list gives an empty array. A JSONException
		 * inside the loop leaves collections unset, because the array is only put after the loop
		 * ends.
		 */
		public JSONObject getShipment(HashMap<String, Object> params, List<ToyBean> list) {

			JSONObject jo = getJsonObject(params, true);
			JSONArray orders = new JSONArray();
			try {
				for (ToyBean tb : list) {
					JSONObject order = new JSONObject();
					order.put(KEY_TOYID, tb.getToyId());
					order.put(KEY_TOYCOUNT, tb.getCount());
					orders.put(order);
				}
				jo.put(KEY_COLLECTION, orders);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return jo;
		}

		/**
		 * Same collections array as getShipment, but on top of the common fields only, with no
		 * params map.
		 */
		public JSONObject getExchange(List<ToyBean> list) {

			JSONObject jo = getPublicInfo();
			JSONArray orders = new JSONArray();
			try {
				for (ToyBean tb : list) {
					JSONObject order = new JSONObject();
					order.put(KEY_TOYID, tb.getToyId());
					order.put(KEY_TOYCOUNT, tb.getCount());
					orders.put(order);
				}
				jo.put(KEY_COLLECTION, orders);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return jo;
		}

	}

	public static class Parser {

		public void parseLogin() {
		}

		public void parse() {

		}

	}

}
