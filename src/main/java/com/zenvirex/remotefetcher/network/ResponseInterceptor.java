package com.zenvirex.remotefetcher.network;

/**
 * Subclass this to receive each response's URL, result code and raw result text.
 */
public abstract class ResponseInterceptor extends BaseInterceptor {
	
	/**
	 * to manage response anyway
	 *
	 * @param url
	 * @param code
	 * @param result
	 */
	public abstract void onResponse(String url, String code, String result);
	
}
