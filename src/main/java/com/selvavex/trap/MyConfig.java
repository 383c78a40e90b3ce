package com.selvavex.trap;

/**
 * Settings shared by the game and the network code.
 */
public class MyConfig {

	/**
	 * An interstitial event fires every AdsCount found words, so it must stay above 0.
	 */
	public static int AdsCount = 1;

	/**
	 * Name of the daily pack being played.
	 */
	public static String CURRENT_DATE = "";

	/**
	 * Page opened by the "get updates" button (this machine until a store page is set).
	 */
	public static String getUpdateUrl = "http://127.0.0.1/";
}
