// Stand-in for the old Facebook SDK's FacebookError: an error the Graph API answered with.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
