/*
 * Builds absolute endpoint strings by joining the base URL from ServerHost.at, the api prefix and
 * a path, once when the class loads. The room paths match those in RequestRoom, written here as
 * full addresses.
 */
package com.zenvirex.remotefetcher.network;

public class RemoteFetcherUrl {

	private static String BASE_URL = ServerHost.at("https://mobile.backend.example/");
	
	private static String BASE_API = "api/";
	
	public static String CUSTOMER_LOGIN = BASE_URL + BASE_API + "customer/customerLogin";

	public static String CUSTOMER_INFO = BASE_URL + BASE_API + "customer/getCustomerInfo";

	public static String CUSTOMER_CODE = BASE_URL + BASE_API + "customer/getSmsCode";

	public static String CUSTOMER_REG = BASE_URL + BASE_API + "customer/customerReg";

	public static String GET_ROOM_LIST = BASE_URL + BASE_API + "room/getRoomList";

	public static String GET_ROOM_DETAIL = BASE_URL + BASE_API + "room/getRoomDetail";

}
