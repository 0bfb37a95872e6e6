/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvirex.remotefetcher.view;

public class CircleCrop {

}
