// Stand-in for Google+ PlusClient: only the people-loaded callback the app implements (nothing loads people).
package com.google.android.gms.plus;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.model.people.PersonBuffer;

public class PlusClient {

	public interface OnPeopleLoadedListener {
		void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken);
	}
}
