/*
 * Declares an empty event class; unlike Request and Response it does not extend BaseEvent.
 */
package com.zenvirex.remotefetcher.model;

public class CommonEvent {
}
