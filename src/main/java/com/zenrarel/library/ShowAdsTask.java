/*
 * Shows Google ads in AdLibrary's shared ad view using its stored AdSense spec.
 */
package com.zenrarel.library;

class ShowAdsTask implements Runnable
{


	public void run() 
	{
		AdLibrary.googleAdView.showAds(AdLibrary.adSenseSpec); 
		
	}

}
