/*
 * Base activity that reads the cached Config on creation and uses its ads array to drive two ad
 * networks: StartApp for a launch splash and a fallback interstitial, and AdMob for an
 * interstitial and a banner. Index 0 of config.ads feeds StartApp, a non-empty index 1 enables the
 * banner and a non-empty index 2 enables the AdMob interstitial. initStartApp must run before any
 * interstitial can show, because it calls loadAds, which creates the ad objects. showAdThen then
 * prefers a loaded AdMob interstitial, falls back to StartApp, and otherwise runs the follow-up
 * action at once.
 */
package com.eltanor.newtilesgame.pianogame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.eltanor.newtilesgame.pianogame.model.Config;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public abstract class BaseAdActivity extends AppCompatActivity {
    public ConsentInformation consentInfo;
    public Config config;
    private StartAppAd startAppAd;
    private InterstitialAd interstitialAd;
    /**
     * Counts calls to maybeShowInterstitial for this activity instance; it starts at zero, so the
     * first show comes on the third call.
     */
    private int adCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consentInfo = ConsentInformation.getInstance(this);
        config = (Config) App.getObject("config", Config.class);
        // Without a cached config, as on a first launch before any fetch has stored one, neither
        // the splash nor the ads start here; a subclass can set config later and call
        // initStartApp.
        if (config == null || config.ads == null) return;

        // The splash is shown only on a launcher start, and only when consent is personalized or
        // the device is known to be outside the EEA.
        if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) &&
                (consentInfo.getConsentStatus() == ConsentStatus.PERSONALIZED || !consentInfo.isRequestLocationInEeaOrUnknown())) {
            Log.e("Ads", consentInfo.getConsentStatus().name() + "/" + consentInfo.isRequestLocationInEeaOrUnknown());
            initStartApp();
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.USER_DEFINED)
                            .setCustomScreen(R.layout.startapp_splash));
        }
    }

    protected void initStartApp() {
        // Needs config.ads to be non-null with the StartApp id at index 0; both call sites check
        // config.ads first.
        StartAppSDK.init(this, config.ads[0], true);
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
        loadAds();
    }

    private void loadAds() {
        if (config == null || config.ads == null) return;
        // Reading indexes 0 and 2 expects an ads array of at least three entries. Existing ad
        // objects are reused, so a repeat call only starts a new load.
        if (startAppAd == null && !TextUtils.isEmpty(config.ads[0]))
            startAppAd = new StartAppAd(this);
        if (!TextUtils.isEmpty(config.ads[2])) {
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            }
            // Skipping the load while one is in progress or already finished keeps an ad that is
            // ready to show.
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded())
                interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showAdThen(final RefreshAdsRunnable action) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener is attached only once, so onAdClosed runs the action passed with that
            // first call; every caller shown passes a RefreshAdsRunnable.
            if (interstitialAd.getAdListener() == null) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        action.run();
                    }

                    @Override
                    public void onAdOpened() {
                        Log.e("Ads", "admobInter show");
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.e("Ads", "admobInter reloaded");
                    }
                });
            }
            interstitialAd.show();
        } else if (startAppAd != null)
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    action.run();
                }

                @Override
                public void adDisplayed(Ad ad) { }

                @Override
                public void adClicked(Ad ad) { }

                @Override
                public void adNotDisplayed(Ad ad) {
                    action.run();
                }
            });
        else action.run();
    }

    public void showInterstitialAd() {
        showAdThen(new RefreshAdsRunnable());
    }

    // Shows an interstitial on every third call
    public void maybeShowInterstitial() {
        Log.e("Ads", String.valueOf(adCounter % 3 == 2));
        // Worked example: adCounter 0 and 1 skip, 2 shows, 3 and 4 skip, 5 shows. The counter
        // rises after the check, so the third, sixth and ninth calls show.
        if (adCounter % 3 == 2)
            showInterstitialAd();
        adCounter++;
    }

    protected void showBannerAd(AdSize adSize, View adContainer) {
        if (config == null || config.ads == null) return;
        if (TextUtils.isEmpty(config.ads[1])) return;
        ViewGroup container = (ViewGroup) adContainer;
        container.setVisibility(View.VISIBLE);
        // Only the first child is checked. An existing AdView is resumed rather than reloaded;
        // otherwise a new one is loaded and replaces whatever the container held.
        if (container.getChildAt(0) instanceof AdView) {
            AdView adView = (AdView) container.getChildAt(0);
            adView.resume();
        } else {
            AdView adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            adView.setAdSize(adSize);
            adView.loadAd(new AdRequest.Builder().build());
            container.removeAllViews();
            container.addView(adView);
        }
    }

    protected void hideBannerAd(View adContainer) {
        ViewGroup container = (ViewGroup) adContainer;
        container.setVisibility(View.GONE);
        if (container.getChildAt(0) instanceof AdView) {
            AdView adView = (AdView) container.getChildAt(0);
            // Pausing instead of removing lets showBannerAd resume the same view later.
            adView.pause();
        }
    }

    // Reloads the ads after an interstitial has been closed
    public class RefreshAdsRunnable implements Runnable {

        @Override public void run() {
            loadAds();
        }
    }
}
