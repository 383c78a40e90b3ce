/*
 * Maps static store flags to a name string, checked in the order GOOGLE, AMAZON, SAMSUNG; the
 * defaults give "samsung", and with no flag set it returns an empty string.
 */
package com.selvavex.trap;

public class StoreType {
	
	public static boolean SAMSUNG = true;
	public static boolean GOOGLE = false;
	public static boolean AMAZON = false;
	public static final String interstitialAdId = null;

	public static boolean OTHERS=false;


	public static String getStoreType(){

		if(GOOGLE){

			return "google";
		}
		else if(AMAZON){
			return "amazon";
		}
		else if(SAMSUNG){
			return "samsung";

		}

		return "";
	}



}
