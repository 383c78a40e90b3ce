// Stand-in for Amazon GameCircle's SubmitScoreResponse: the stand-in keeps every score, so it never fails.
package com.amazon.ags.api.leaderboards;

public class SubmitScoreResponse {

	public boolean isError() {
		return false;
	}
}
