/*
 * Abstract callback that subclasses implement to receive an exception handed to onException.
 */
package com.zenvirex.remotefetcher.network;

public abstract class ExceptionInterceptor extends BaseInterceptor {
	
	public abstract void onException(Exception ex);

}
