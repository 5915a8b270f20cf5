// Stand-in for the Google Play services API client, which no registry here serves. It only
// stands for a connection handed to the leaderboard stand-in in Games; nothing is connected.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
