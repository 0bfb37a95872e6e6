/*
 * Each subclass instance gets TAG set to its runtime class's simple name.
 */
package com.zenvirex.remotefetcher.model;

public class BaseEvent {
    protected String TAG = getClass().getSimpleName();
}
