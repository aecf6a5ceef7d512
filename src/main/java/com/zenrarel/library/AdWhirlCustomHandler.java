/*
 * Supplies AdWhirl custom-event callbacks that each fill the shared AdWhirl layout with a banner
 * from one ad network: Mobclix, Greystripe, AlroVik, MobFox or a partner web page. Each callback
 * first clears the layout. Mobclix, Greystripe and MobFox create their view on the first call and
 * reuse it after that, tracked by one already-called flag per network, while AlroVik gets a new
 * view on every call. The networks report back through the listener methods here. A success resets
 * the layout's rollover state and schedules the next rotation, while a failure or a caught
 * exception makes the layout roll over to the next network. Keywords, test mode, refresh interval
 * and partner settings are read from AdLibrary's static fields.
 */
package com.zenrarel.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adwhirl.AdWhirlLayout;
import com.alrovik.AlroVikNotifier;
import com.alrovik.AlroVikResult;
import com.alrovik.AlroVikView;
import com.flurry.android.FlurryAgent;
import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;
import com.greystripe.android.sdk.GSSDK;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.mobfox.sdk.RequestException;

import java.net.URLDecoder;
import java.util.HashMap;

public class AdWhirlCustomHandler implements AdWhirlLayout.AdWhirlInterface, MobclixAdViewListener, BannerListener, AlroVikNotifier,com.mobfox.sdk.BannerListener {
	
	/**
	 * Activity used to build every ad view and to start the viewing intent for partner-ad links.
	 */
	private Activity actContext;
	private String greyStripeAPIKey;
	private String mobfoxKey; 
	/**
	 * Set once the Mobclix view has been created and added, so later Mobclix callbacks reuse
	 * mMobclixAdView and only request a new ad.
	 */
	private boolean alreadyCalled_MobClix = false;
	private MobclixAdView mMobclixAdView = null;
	/**
	 * Layout that hosts the current ad view and that receives every rollover and rotation request
	 * from this class.
	 */
	private AdWhirlLayout awLayout;
	/**
	 * Partner-ad page, replaced by a new WebView each time the partner server returns a non-empty
	 * response.
	 */
	private WebView webview;
	
	private BannerView myBannerView;
	/**
	 * Set after the first Greystripe banner is created, so later calls refresh that same banner.
	 */
	private boolean alreadyCalledGreystripe = false;
	private AlroVikView alroVikView;
	/**
	 * Result of the latest AlroVik initialization; only SUCCESS puts the AlroVik view into the
	 * layout.
	 */
	private AlroVikResult alroVikResult;
	private boolean alreadyCalledAlrovik = false;
	/**
	 * Set after the first MobFox call, so later calls only load the next ad into the existing
	 * view.
	 */
	private boolean alreadyCalledMobFox = false;
	private MobFoxView mobFoxView;
	
	public AdWhirlCustomHandler(AdWhirlLayout awLayout, Activity context, String greystripeKey, String mobfoxKey) {
		this.awLayout = awLayout;
		actContext = context;
		greyStripeAPIKey = greystripeKey;
		this.mobfoxKey = mobfoxKey;
	}
	
	/**
	 * Empty hook required by AdWhirlInterface; the ad work is done in the named callbacks below.
	 */
	public void adWhirlGeneric() {
	}
/*
 * This is the Mobclix Callback Method
 */
	
	public void  customMobclixCallback()
	{
	try{
		Log.d("AdLibrary", "Mobclix Custom Callback Called");
		if(awLayout!=null)
			awLayout.removeAllViews();
		Log.d("AdLibrary", "alreadyCalled_MobClix:"+alreadyCalled_MobClix);
		// On the first call an MMA XL banner is built with automatic refresh (-1) and rotation
		// turned off, which leaves ad changes to the AdWhirl rotation.
		if(alreadyCalled_MobClix==false)
		{
			//MobClix
			mMobclixAdView = new MobclixMMABannerXLAdView(actContext);
			if(mMobclixAdView != null){
				Log.d("AdLibrary", "MobClix ad is requested for the first time");
				if(awLayout!=null)
					awLayout.removeAllViews();
				mMobclixAdView.addMobclixAdViewListener(this);
				mMobclixAdView.setRefreshTime(-1);
				mMobclixAdView.setShouldRotate(false);
				awLayout.addView(mMobclixAdView);
				alreadyCalled_MobClix = true;
			}
			else{
				Log.d("AdLibrary", "Failed to Create MobClix view");
				awLayout.rollover();
			}
		}
		else
		{
			Log.e("AdLibrary", "MobClix Subsequent time");
			if(awLayout!=null)
			{
				Log.d("AdLibrary", "Adwhirl Layout removing views");
				awLayout.removeAllViews();
			}
			// The listener is registered again on each reuse, before getAd asks for a fresh ad and
			// the view is added back to the cleared layout.
			mMobclixAdView.addMobclixAdViewListener(this);
			mMobclixAdView.getAd();
			awLayout.addView(mMobclixAdView);
		}
		}catch(Throwable t){
			// Any Throwable, such as an SDK error while building or reusing the view, rolls the
			// layout over to the next network.
			Log.e("AdLibrary", "Exception occured in Mobclix Custom Adaptor. Adwhirl Rollover Called.");
			t.printStackTrace();
			awLayout.rollover();
		}
	}
/*
 * Mobclix listener methods
 */
	public String keywords() {
		// The keywords Mobclix sends with its request come from AdLibrary's shared setting.
		return AdLibrary.adKeywords;
	}

	
	public void onAdClick(MobclixAdView adView) {
		Log.d("AdLibrary", "MobClix Ad clicked!");
	}

	
	public void onCustomAdTouchThrough(MobclixAdView adView, String s) {
		Log.d("AdLibrary", "MobClix custom ad responded with '"+s+"' when touched!");
	}

	
	public void onFailedLoad(MobclixAdView adview, int errorCode) {
		Log.d("AdLibrary", "The MobClix ad request failed with error code: "+errorCode);
		// The failed view is removed and a rotation starts at once, not after the usual delay.
		awLayout.removeView(mMobclixAdView);
		awLayout.rotateThreadedNow();
	}

	
	public boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode) {
		Log.d("AdLibrary", "The MobClix ad request returned open allocation code: "+openAllocationCode);
		return false;
	}

	
	public void onSuccessfulLoad(MobclixAdView adView) {
		
		Log.d("AdLibrary", "MobClix Ad Success. onSuccessfulLoad() called");
		// On success the rollover state is cleared, the Mobclix view is posted for display on the
		// layout's handler, and the next rotation is scheduled with the normal delay.
		awLayout.adWhirlManager.resetRollover();
		awLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(awLayout, mMobclixAdView));
		awLayout.rotateThreadedDelayed();
		
	}

	
	public String query() {
		// No query string is supplied with Mobclix requests.
		return null;
	}
	/*
	 * Grey stripe Callback Method
	 * */
	public void greystripeCallback()
	{
		Log.d("AdLibrary", "greystripeCallback() Called");
		if(awLayout!=null)
			awLayout.removeAllViews();
		// The SDK is initialized with the API key on every call, before the banner is either
		// created or refreshed.
		try{
		// Initialize Grey stripe API
		GSSDK.initialize(actContext,greyStripeAPIKey);
		// The first call creates the banner, registers this class for onReceivedAd and
		// onFailedToReceiveAd, and requests an ad; later calls refresh the same banner and add it
		// back to the cleared layout.
		if(alreadyCalledGreystripe==false)
		{
			// Create a banner view
			myBannerView = new BannerView(actContext);
			
			// Make this class the BannerListener. This is required if you want to be notified when to add the ad to your container
			myBannerView.addListener( this );
		
			// Request a new ad
			myBannerView.refresh();
			awLayout.addView(myBannerView);
			alreadyCalledGreystripe=true;
		}
		else
		{
			if(awLayout!=null)
				awLayout.removeAllViews();
			myBannerView.refresh();
			awLayout.addView(myBannerView);
		}
		}catch(Throwable t){
			Log.e("AdLibrary", "Exception occured in Greystripe Custom Adaptor. Adwhirl Rollover Called.");
			awLayout.rollover();
		}
	}
	
	/*
	 * Grey stripe Callback Method
	 * */
	@Override
	public void onFailedToReceiveAd(BannerView bannerView) {
		// Called when a new ad could not be retrieved
		Log.d("AdLibrary", "Greystripe failure");
		awLayout.rollover();
	}
	
	@Override
	public void onReceivedAd(BannerView bannerView) {
		// The banner handed over by the SDK is the view that gets posted for display.
		Log.d("AdLibrary", "Greystripe success");
		awLayout.adWhirlManager.resetRollover();
		awLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(awLayout, bannerView));
		awLayout.rotateThreadedDelayed();
	}

	/*
	 * Alrovik Callback Methods
	 * */
	public void alroVikCallBack()
	{
		try{
		Log.d("AdLibrary", "AlroVik Callback Called");
		if(awLayout!=null)
			awLayout.removeAllViews();
		
		// Both branches do the same work: a new AlroVikView and a fresh initializeAlroVik call
		// with this handler as notifier and the refresh interval multiplied by 1000, so 30 is
		// passed as 30000.
		if(alreadyCalledAlrovik==false)
		{
			alroVikView = new AlroVikView(actContext);
			if (null != alroVikView){
				Log.d("AdLibrary", "AlroVik ad is requested for the first time");
				alroVikResult = AlroVikView.initializeAlroVik(actContext, this, true, AdLibrary.ad_testmode,AdLibrary.refreshInterval*1000);
				// Only a SUCCESS result adds the view; any other result is logged by name and
				// rolls over, and the outcome of the ad load later arrives in getAdSucceeded or
				// getAdFailed.
				if(alroVikResult.compareTo(AlroVikResult.SUCCESS)==0){
					awLayout.addView(alroVikView);
				}
				else{
					Log.d("AdLibrary", "Alrovik ad provider failed to Initialize rolling over:"+alroVikResult.name());
					awLayout.rollover();
				}
				// The flag is set whether or not initialization succeeded.
				alreadyCalledAlrovik=true;
			}
			else{
				Log.d("AdLibrary", "Failed to Create AlroVik view");
				awLayout.rollover();
			}
		}
		else
		{
			 alroVikView = new AlroVikView(actContext);
			 alroVikResult = AlroVikView.initializeAlroVik(actContext, this, true, AdLibrary.ad_testmode,AdLibrary.refreshInterval*1000);
			 if(alroVikResult.compareTo(AlroVikResult.SUCCESS)==0){
					awLayout.addView(alroVikView);
			 }
			 else{
				Log.d("AdLibrary", "Alrovik ad provider failed to Initialize rolling over:"+alroVikResult.name());
				awLayout.rollover();
			 }
		}
		}catch(Throwable t){
			Log.e("AdLibrary", "Exception occuured in Alrovik custom adapter Adwhirl Rollover");
			t.printStackTrace();
			awLayout.rollover();
		}
		
	}	
	@Override
	public void getAdFailed() {
		Log.d("AdLibrary", "Alrovik ad provider getAdFailed");
		// An AlroVik failure reported after initialization rolls the layout over.
		awLayout.rollover();
	}
	@Override
	public void getAdSucceeded() {
		Log.d("AdLibrary", "Alrovik ad provider getAdSucceeded");
		awLayout.adWhirlManager.resetRollover();
		// Only rotation is scheduled here; the AlroVik view was already added when initialization
		// succeeded.
		awLayout.rotateThreadedDelayed();	
	}
	/*
	 * Mobfox Callback Method
	 * */
	public void mobfoxCallback()
	{
		try{
		Log.d("AdLibrary", "MobFox Callback Called");
		if(awLayout!=null)
			awLayout.removeAllViews();
		// Test mode in AdLibrary switches the MobFox request from LIVE to TEST.
		Mode mode = Mode.LIVE;
		if(AdLibrary.ad_testmode==true){
			mode = Mode.TEST;
		}
		// The first call builds the view with the app's MobFox key and mode and adds it. Later
		// calls load the next ad into that same view and add it back, so the mode only takes
		// effect when the view is built.
		if(alreadyCalledMobFox == false) {
			 mobFoxView = new MobFoxView(actContext,mobfoxKey,mode,true,true); 
			 if (null != mobFoxView){
				  mobFoxView.setBannerListener(this);
				  awLayout.addView(mobFoxView);
			 }
			 alreadyCalledMobFox = true;
		} else {
			 mobFoxView.loadNextAd();
			 mobFoxView.setBannerListener(this);
			 if (awLayout != null)
				  awLayout.removeAllViews();
			 awLayout.addView(mobFoxView);
		}
		}
		catch(Throwable t)
		{
			Log.e("AdLibrary", "Exception occurred in MobFox custom adapter .Adwhirl Rollover");
			t.printStackTrace();
			awLayout.rollover();
		}
	}
	/*
	 * Mobfox Callback Method's
	 * */

	@Override
	public void bannerLoadFailed(RequestException exception) {
		Log.d("AdLibrary", "MobFox ad provider bannerLoadFailed");
		awLayout.rollover();
	}
	@Override
	public void bannerLoadSucceeded() {
		Log.d("AdLibrary", "MobFox ad provider bannerLoadSucceeded");
		// Success only resets rollover and schedules rotation, because the MobFox view is already
		// in the layout.
		awLayout.adWhirlManager.resetRollover();
		awLayout.rotateThreadedDelayed();
	}
	@Override
	public void noAdFound() {
		Log.d("AdLibrary", "MobFox ad provider noAdFound");
		// No ad available is handled like a load failure, so the next network is tried.
		awLayout.rollover();
		
	}
	
	/*
	 * Custom Adwhirl Adaptor for custom partner
	 * */
	public void customMiscCallback()
	{
		try{
			if(awLayout!=null){
				awLayout.removeAllViews();
			}
				String countryCodeForApp = AdLibrary.countryCodeForApp;
				// A partner ad is tried only when the country code is not the empty string, custom
				// partner ads are enabled with "Yes" in any letter case, and the display flag is
				// set; otherwise the layout rolls over at once.
				if(!"".equalsIgnoreCase(countryCodeForApp) && "Yes".equalsIgnoreCase(AdLibrary.customPartnerAdsCCEnabled) && AdLibrary.shouldDisplayCustomPartnerAd)
				{
					// The partner server is asked off the main thread and the answer handled back on
					// it. An empty response means no partner ad, so the layout rolls over instead of
					// showing the page.
					new Thread(new Runnable() { public void run() {
					final String responseStr =HttpRequest.makeHttpRequest(AdLibrary.customPartnersAdUrl);
					awLayout.handler.post(new Runnable() { public void run() {
					try{
					if(!"".equalsIgnoreCase(responseStr)){
						 TextUtils.htmlEncode(responseStr);
							// The page is loaded again from the same partner URL and not from
							// responseStr; the response only decides whether a partner ad exists.
							webview =new WebView(actContext);

							webview.setMinimumHeight(320);
							webview.setMinimumWidth(50);
							// Link taps go to CustomWebViewPartnerAdScreen, which opens them
							// outside the WebView and logs Flurry events.
							webview.setWebViewClient(new CustomWebViewPartnerAdScreen());
							webview.setWebChromeClient(new WebChromeClient());
							WebSettings ws = webview.getSettings();
							ws.setJavaScriptCanOpenWindowsAutomatically(true);
							ws.setJavaScriptEnabled(true);
							webview.setVisibility(android.view.View.VISIBLE);
							webview.loadUrl(AdLibrary.customPartnersAdUrl);
							webview.setBackgroundColor(Color.TRANSPARENT);
							awLayout.addView(webview);
							// Rollover is reset and rotation scheduled as soon as the view is
							// added, without waiting for the page to finish; a later load error
							// still rolls over through onReceivedError.
							awLayout.adWhirlManager.resetRollover();
							awLayout.rotateThreadedDelayed();
					}else{
						awLayout.rollover();
					}
					}catch(Exception e){
						// Exceptions in the posted Runnable are caught here, because the outer try
						// has already returned by the time it runs.
						e.printStackTrace();
						Log.e("AdLibrary", "Exception occured in Partner Ad display. Adwhirl Rollover Called.");
						awLayout.rollover();
					}
					}});
					}}, "PartnerAd").start();
				}else{
					awLayout.rollover();
				}
			
			}catch(Exception e){
				e.printStackTrace();
				Log.e("AdLibrary", "Exception occured in Partner Ad determination. Adwhirl Rollover Called.");
				awLayout.rollover();
			}
	}
	
	
		/**
		 * Each numbered slot for a further network simply passes the turn on to the next network.
		 */
		public void newAdNetwork1Callback(){
			awLayout.rollover();
		}
		
	public void newAdNetwork2Callback(){
		awLayout.rollover();
		}
		public void newAdNetwork3Callback(){
			awLayout.rollover();
		}
		
		/**
		 * Web client for partner ads that sends clicked links to an outside viewer and turns page
		 * load errors into a rollover.
		 */
		private class CustomWebViewPartnerAdScreen extends WebViewClient{

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String queryString) {
				boolean indicator = false;
				try {
					String logurl = null,flurry = null;
					
					// The link URL may carry a Flurry event after the "&_AP_FLURRY_=" marker
					String[] queryStringArr = queryString.split("&_AP_FLURRY_=");
					
					// For a link ending in "&_AP_FLURRY_=Sale%20-%20Top", the part before the
					// marker is decoded into logurl and "Sale - Top" into flurry; without the
					// marker the whole link becomes logurl.
					if(queryStringArr != null && queryStringArr.length > 0)
					{
						logurl = URLDecoder.decode(queryStringArr[0]);
						if(queryStringArr.length > 1)
							flurry = URLDecoder.decode(queryStringArr[1]);
					}
					
					if(AdLibrary.ENABLE_FLURRY_EVENTS && flurry != null)
					{
						try {
							
							// The Flurry value must have exactly two parts around " - ", so "Sale
							// - Top" logs event "Sale" with Banner "Top"; other shapes are
							// skipped, and any Flurry error is ignored so the link still opens.
							if(flurry.contains(" - "))
							{
								String[] flurryArr = flurry.split(" - ");
								if(flurryArr.length == 2)
								{
									HashMap<String, String> parameters = new HashMap<String, String>();
									parameters.put("Banner", flurryArr[1]);
									FlurryAgent.onEvent(flurryArr[0], parameters);
								}
							}
						} catch (Exception e) 
						{
									
						}
						
					}
					
										
					if(logurl != null)
					{
    					// The decoded link goes to an ACTION_VIEW intent, so another app opens it
    					// instead of this WebView.
    					Intent updateIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(logurl));
    					actContext.startActivity(updateIntent);
					}
						
					// Returning true stops the WebView from loading the link itself; the false
					// returned after an exception lets it load the link in place.
					indicator = true;
				} catch (Exception e) {
					indicator = false;
					e.printStackTrace();
				}
				

				return indicator;
			} 		

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A page load error drops the partner ad and moves on to the next network.
				awLayout.rollover();
			} 

			  
			@Override
			public void onPageFinished(WebView view, String url) {
			} 
			
		}

		
}
