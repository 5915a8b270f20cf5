// Stand-in for the Google Play Games leaderboard service, which no registry here serves. The
// service is not rebuilt: a score goes nowhere and the leaderboards screen is an empty intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final LeaderboardService Leaderboards = new LeaderboardService();

	public static final class LeaderboardService {

		public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
			return new Intent();
		}
	}
}
