/*
 * Gives every subclass a TAG holding its own runtime simple class name.
 */
package com.zenvirex.remotefetcher.network;

public abstract class BaseInterceptor {

	protected String TAG = this.getClass().getSimpleName();
	
}
