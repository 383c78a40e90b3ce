// Stand-in for Google+ Person: the fields the friend list reads.
package com.google.android.gms.plus.model.people;

public interface Person {

	interface Image {
		String getUrl();
	}

	String getId();

	String getDisplayName();

	Image getImage();

	String getBirthday();

	String getCurrentLocation();
}
