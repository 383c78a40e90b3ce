// Stand-in for Google+ PlusClient: the visible people are the other players signed in at the relay (see RelayLink),
// each with no picture, birthday or location. Callbacks come on the main thread.
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.games.multiplayer.realtime.RelayLink;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

public class PlusClient {

	public interface OnPeopleLoadedListener {
		void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken);
	}

	public static class Builder {
		private final GooglePlayServicesClient.ConnectionCallbacks callbacks;

		/** The connection cannot fail, so the failure listener is never called. */
		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
		}

		public PlusClient build() {
			return new PlusClient(callbacks);
		}
	}

	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;

	private PlusClient(GooglePlayServicesClient.ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	/** Uses the player's connection to the relay, made when the games client signed in. */
	public void connect() {
		new Handler(Looper.getMainLooper()).post(() -> callbacks.onConnected(null));
	}

	/** All people come in one page, so there is no next page token. */
	public void loadVisiblePeople(OnPeopleLoadedListener listener, String pageToken) {
		RelayLink.get().ask(people -> listener.onPeopleLoaded(new ConnectionResult(ConnectionResult.SUCCESS),
				new PersonBuffer() {
					public int getCount() {
						return (people.length - 1) / 2;
					}

					public Person get(int position) {
						return person(people[1 + 2 * position], people[2 + 2 * position]);
					}

					public void close() {
					}
				}, null), "PEOPLE");
	}

	private static Person person(String id, String name) {
		return new Person() {
			public String getId() {
				return id;
			}

			public String getDisplayName() {
				return name;
			}

			public Image getImage() {
				return () -> null;
			}

			public String getBirthday() {
				return null;
			}

			public String getCurrentLocation() {
				return null;
			}
		};
	}
}
