// Stand-in for the ad service, which no registry here serves. Ads are not rebuilt: it shows
// nothing and only keeps the layout it was attached to and whether it runs.
package html.adservice;

import android.app.Activity;
import android.view.ViewGroup;

public class AdService {

	public ViewGroup layout;
	public boolean running;

	public void addView(Activity activity, ViewGroup layout, boolean top, boolean bottom,
			int channelId, int productId, boolean start) {
		this.layout = layout;
	}

	public void StartAdService() {
		running = true;
	}

	public void StopAdService() {
		running = false;
	}

	public void isTopAdVisible(boolean visible) {
	}

	public void isBottomAdVisible(boolean visible) {
	}
}
