// Stand-in for the AdLayout ad SDK's manager: there are no ads, so there is nothing to release.
package net.adlayout.ad.manager;

public final class AdManager {
	private AdManager() {
	}

	public static void onDestroy() {
	}
}
