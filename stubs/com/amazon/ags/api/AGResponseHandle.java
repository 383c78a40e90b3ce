// Stand-in for Amazon GameCircle's AGResponseHandle: the stand-in's requests are already done, so the
// callback gets the response at once.
package com.amazon.ags.api;

public class AGResponseHandle<T> {

	private final T response;

	public AGResponseHandle(T response) {
		this.response = response;
	}

	public void setCallback(AGResponseCallback<T> callback) {
		callback.onComplete(response);
	}
}
