/*
 * Picks the store page address from the StoreType flags and opens it with an ACTION_VIEW intent.
 * startReview always uses getReviewURL, while getDownldURL uses a separate set of addresses.
 */
package com.selvavex.trap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Reviewer 
{
    
    private static String googleReviewURL ="https://play.google.com/store/apps/details?id=com.example.wordsearch";
    private static String amazonReviewURL ="http://shortlink.example/review";
    private static String samsungReviewUrl ="http://apps.samsung.com/mercury/topApps/topAppsDetail.as?productId=000000000001";
    private static String samsungDownldUrl ="http://apps.samsung.com/mercury/topApps/topAppsDetail.as?COUNTRY_CODE=IND&&productId=000000000002";
    private static String googleDownldURL ="https://play.google.com/store/apps/details?id=com.example.wordsearch.pro";
    private static String amazonDownldURL ="http://shortlink.example/review";
	    
    public static void startReview(Context context)
    {
    	
    			    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getReviewURL()));
    			    // setFlags replaces any earlier flags, and the URI permission flags are added
    			    // on top.
    			    browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			    browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    			    context.startActivity(browserIntent);
    }
    public static String getReviewURL()
    {	
    	// SAMSUNG is checked before AMAZON, so if both flags are set the SAMSUNG branch decides;
    	// with neither set the default address is returned.
    	if(StoreType.SAMSUNG)
    	{
    		return googleReviewURL;
    	}
    	else if(StoreType.AMAZON)
    	{
    		return amazonReviewURL;
    	}
    	else 
    	{
    		return googleReviewURL;
    	}
    }
    
    public static String getDownldURL()
    {	
    	// This uses the same flag order as getReviewURL, so the download address depends on the
    	// same choice of store.
    	if(StoreType.SAMSUNG)
    	{
    		return samsungDownldUrl;
    	}
    	else if(StoreType.AMAZON)
    	{
    		return amazonDownldURL;
    	}else
    	{
    		return googleDownldURL;
    	}
    }
}
