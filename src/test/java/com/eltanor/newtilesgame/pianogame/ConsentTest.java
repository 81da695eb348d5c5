/*
 * Covers consent at launch. With unknown consent a popup asks, opens the privacy page and lets
 * accept or decline decide; accept starts the banner, while decline resets consent, drops the
 * cached config and finishes. With consent already given the splash goes and the banner shows. The
 * last test seeds a cached config and checks the first Ads log line and that the song pager fills.
 */
package com.eltanor.newtilesgame.pianogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.eltanor.newtilesgame.pianogame.model.Config;
import com.eltanor.newtilesgame.pianogame.support.PopupView;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class ConsentTest extends AppTest {

    /**
     * The banner counts as shown when its container is visible and its first child is an AdView.
     */
    private static void assertBannerShown(MainActivity activity) {
        ViewGroup banner = activity.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void unknownConsentAsksAndAcceptStartsAds() throws Exception {
        MainActivity activity = launch().get();
        waitFor(() -> activity.findViewById(R.id.accept) != null);
        // The close button is hidden, so the consent popup offers no way out but a choice.
        assertEquals(View.GONE, activity.findViewById(R.id.close).getVisibility());
        activity.findViewById(R.id.privacy).performClick();
        // nextStarted returns the intent that the click started, so its data is the page opened.
        assertEquals("https://example.com/privacy", nextStarted().getDataString());

        activity.findViewById(R.id.accept).performClick();
        assertEquals(ConsentStatus.PERSONALIZED, activity.consentInfo.getConsentStatus());
        assertFalse(((PopupView) activity.findViewById(R.id.popup)).isShowing());
        assertBannerShown(activity);
    }

    @Test
    public void declineResetsConsentDropsTheConfigAndFinishes() throws Exception {
        MainActivity activity = launch().get();
        waitFor(() -> activity.findViewById(R.id.decline) != null);
        activity.findViewById(R.id.decline).performClick();
        assertEquals(ConsentStatus.UNKNOWN, activity.consentInfo.getConsentStatus());
        // Declining must also remove the cached config and finish the activity.
        assertNull(App.getObject("config", Config.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void knownConsentDismissesTheSplashAndStartsAds() throws Exception {
        MainActivity activity = launchWithConsent().get();
        PopupView popup = activity.findViewById(R.id.popup);
        waitFor(() -> !popup.isShowing());
        assertBannerShown(activity);
    }

    @Test
    public void laterLaunchGoesThroughTheStartAppSplashToTheSongs() throws Exception {
        // Seeds the cached config with only the ads entry: StartApp id, banner unit and
        // interstitial unit, in Config's order.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("config", "{\"ads\":[\"startapp-app-id\",\"banner\",\"interstitial\"]}").commit();
        MainActivity activity = launchWithConsent().get();
        // The first line logged under the Ads tag must give the consent status followed by true.
        assertEquals("PERSONALIZED/true", ShadowLog.getLogsForTag("Ads").get(0).msg);
        ViewGroup pager = activity.findViewById(R.id.pager);
        waitFor(() -> pager.getChildCount() == 3);
    }
}
