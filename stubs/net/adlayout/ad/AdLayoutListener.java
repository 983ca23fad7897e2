// Stand-in for the AdLayout ad SDK's listener interface; the stand-in AdLayout never calls it.
package net.adlayout.ad;

public interface AdLayoutListener {
	void onReceiveAd(int adNo);

	void onFailedToReceiveAd(int adNo);

	void onClickAd(int adNo);
}
