// Stand-in for the Google Play Games sign-in helper, which no registry here serves. The sign-in
// service is not rebuilt: the player is never signed in, and a sign-in the user asks for fails.
package tg.basegame;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

	private final GoogleApiClient apiClient = new GoogleApiClient();

	public boolean isSignedIn() {
		return false;
	}

	public void beginUserInitiatedSignIn() {
		onSignInFailed();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
