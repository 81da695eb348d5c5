/*
 * Single host activity that swaps fragments into one container and uses one PopupView for every
 * dialog: splash, update prompt, consent, quit, and any popup a fragment asks for. On a fresh
 * start it shows the splash, fetches the remote Config, caches it and sets the "neo" preference to
 * "0". It then either shows an update prompt or asks the consent SDK for a status, and starts the
 * ads once consent allows. Each navigation and each shown result feeds BaseAdActivity's
 * every-third interstitial counter, and game start and finish hide and show the bottom banner.
 */
package com.eltanor.newtilesgame.pianogame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdSize;
import com.eltanor.newtilesgame.pianogame.bindings.ButtonBinding;
import com.eltanor.newtilesgame.pianogame.bindings.ConsentBinding;
import com.eltanor.newtilesgame.pianogame.bindings.InstallBinding;
import com.eltanor.newtilesgame.pianogame.bindings.PopupBinding;
import com.eltanor.newtilesgame.pianogame.bindings.SplashBinding;
import com.eltanor.newtilesgame.pianogame.fragments.GameFragment;
import com.eltanor.newtilesgame.pianogame.fragments.HomeFragment;
import com.eltanor.newtilesgame.pianogame.fragments.NavigatorFragment.Navigator;
import com.eltanor.newtilesgame.pianogame.model.Config;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseAdActivity
        implements Navigator {
    private FragmentManager fragmentManager;
    private PopupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the views inflate with it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();

        // On recreation the fragment manager restores the current fragment, so the splash, config
        // fetch and home navigation run only on a fresh start.
        if (savedInstanceState == null) {
            binding.popup.setContent(R.layout.popup_splash, new PopupView.PopupBinder<SplashBinding>() {
                @Override
                public void onBind(PopupView popupView, SplashBinding binding) {
                    binding.logo.setImageDrawable(getResources().getDrawable(MainActivity.this.getApplicationInfo().icon));
                }
            }).show();
            App.api.getConfig().enqueue(new Callback<Config>() {
                @Override
                public void onResponse(Call<Config> call, Response<Config> response) {
                    // Replacing the inherited config lets later calls such as initStartApp and
                    // showBannerAd read the fresh values; a null body leaves the splash in place.
                    config = response.body();
                    if (config == null) return;
                    App.putObject("config", config);
                    // After one successful fetch, later requests from App's interceptor send neo=0
                    // instead of the default 1.
                    App.putString("neo", "0");

                    // A non-empty upd link takes precedence: the update popup replaces the splash,
                    // and consent is not requested on this start.
                    if (!TextUtils.isEmpty(config.upd)) {
                        binding.popup.setContent(R.layout.popup_update, new PopupView.PopupBinder<ButtonBinding>() {
                            @Override
                            public void onBind(PopupView popupView, ButtonBinding binding) {
                                binding.button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openStoreLink(config.upd);
                                    }
                                });
                            }
                        }).show();
                    } else {
                        if (config.ads == null) return;

                        // Derives the publisher id from the banner unit. For an id shaped
                        // "ca-app-pub-123/456", splitting on "/" keeps "ca-app-pub-123", and
                        // removing "ca-app-" leaves "pub-123". With no banner unit the array holds
                        // a single null.
                        String publisherId = !TextUtils.isEmpty(config.ads[1]) ?
                                config.ads[1].split("/")[0].replace("ca-app-", "") : null;
                        consentInfo.requestConsentInfoUpdate(new String[]{publisherId}, new ConsentInfoUpdateListener() {
                            @Override
                            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                                // The consent dialog appears only while status is unknown and
                                // the device may be in the EEA; otherwise ads start right away.
                                if (consentStatus == ConsentStatus.UNKNOWN && consentInfo.isRequestLocationInEeaOrUnknown())
                                    showConsentDialog();
                                else {
                                    binding.popup.dismiss();
                                    initStartApp();
                                    showMainBanner();
                                }
                            }

                            @Override
                            public void onFailedToUpdateConsentInfo(String errorDescription) {
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<Config> call, Throwable t) {
                    Toast.makeText(MainActivity.this, "Oops! Something went wrong. Try to reopen or check your connection", Toast.LENGTH_LONG).show();
                }
            });

            // Runs right after the fetch is queued, so the home screen loads behind the splash. As
            // the first navigate call it moves the ad counter to 1 without showing an ad.
            navigate(HomeFragment.class, false, null);
        }
    }

    @Override
    public void navigate(Class<? extends Fragment> fragment, boolean addBackStack, Bundle bundle) {
        try {
            Fragment f = fragment.newInstance();
            // An empty Bundle means fragments always receive a non-null arguments bundle from
            // here.
            f.setArguments(bundle != null ? bundle : new Bundle());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(binding.fragment.getId(), f);
            if (addBackStack) {
                // Only back-stack entries animate.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
            }
            transaction.commit();
            // Every navigation counts toward the interstitial, including those with no back stack
            // entry.
            maybeShowInterstitial();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored entirely while a game fragment fills the container.
        if (fragmentManager.findFragmentById(binding.fragment.getId()) instanceof GameFragment) return;
        if (fragmentManager.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (binding.popup.isShowing()) {
            // A popup that is not cancelable stays open, and the press is consumed.
            if (binding.popup.isCancelable()) binding.popup.dismiss();
        } else {
            // With no back stack and no popup, back opens a quit confirmation instead of finishing
            // at once.
            binding.popup.setContent(R.layout.popup_quit, new PopupView.PopupBinder<InstallBinding>() {
                @Override
                public void onBind(final PopupView popupView, InstallBinding binding) {
                    // cps holds a cross-promotion: index 0 is the store link, 1 the title and 2
                    // the icon URL. Without it the promo headline is hidden.
                    if (config == null || config.cps == null)
                        binding.headline.setVisibility(View.GONE);
                    else {
                        binding.title.setText(config.cps[1]);
                        Glide.with(MainActivity.this).load(config.cps[2]).into(binding.icon);
                        binding.promote.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                openStoreLink(config.cps[0]);
                            }
                        });
                    }
                    binding.no.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            popupView.dismiss();
                        }
                    });
                    binding.yes.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            // Calling the superclass skips this override, so with an empty back
                            // stack the activity finishes.
                            MainActivity.super.onBackPressed();
                        }
                    });
                    // The banner is hidden while the quit popup is up and is shown again in
                    // onDismiss.
                    hideMainBanner();
                }

                @Override
                public void onDismiss() {
                    showMainBanner();
                }
            }).setCancelable(true).show();
        }
    }

    public void showMainBanner() {
        showBannerAd(AdSize.SMART_BANNER, binding.banner);
    }

    public void hideMainBanner() {
        hideBannerAd(binding.banner);
    }

    // The main banner stays hidden while a game is played.
    public void onGameStarted() {
        hideMainBanner();
    }

    public void onGameFinished() {
        showMainBanner();
    }

    // Each result shown counts toward the every-third interstitial.
    public void onResultShown() {
        maybeShowInterstitial();
    }

    public void openStoreLink(String link) {
        if (link.contains("pub:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + link));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/search?q=" + link));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + link));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + link));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    public void shareApp(String msg) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // msg is prepended with no separator, so callers supply their own trailing space or
        // newline.
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                msg +
                        "Get " + getString(R.string.app_name) + " on Google Play! " +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    public void showConsentDialog() {
        binding.popup.setContent(R.layout.popup_consent, new PopupView.PopupBinder<ConsentBinding>() {
            @Override
            public void onBind(final PopupView popupView, ConsentBinding binding) {
                binding.icon.setImageDrawable(getResources().getDrawable(getApplicationInfo().icon));
                // Close is hidden while the status is UNKNOWN, so the first prompt forces accept
                // or decline. A dialog reopened after a status is set can be closed.
                binding.close.setVisibility(consentInfo.getConsentStatus() == ConsentStatus.UNKNOWN ? View.GONE : View.VISIBLE);
                binding.close.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        popupView.dismiss();
                    }
                });
                binding.accept.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        consentInfo.setConsentStatus(ConsentStatus.PERSONALIZED);
                        MainActivity.this.binding.popup.dismiss();
                        initStartApp();
                        showMainBanner();
                    }
                });
                binding.decline.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Declining resets the consent and drops the cached config so the next
                        // launch fetches again, then the activity finishes.
                        consentInfo.reset();
                        App.remove("config");
                        MainActivity.super.onBackPressed();
                    }
                });
                // Reads config.ppu directly, so this dialog needs a loaded config; its call site
                // runs only after a successful fetch.
                binding.privacy.setVisibility(!TextUtils.isEmpty(config.ppu) ? View.VISIBLE : View.GONE);
                binding.privacy.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.ppu)));
                    }
                });
            }
        }).show();
    }

    /**
     * Goes through the same PopupView that every other dialog here uses, and returns it so the
     * caller can dismiss it later.
     */
    public <B> PopupView showPopup(int layoutId, PopupView.PopupBinder<B> binder) {
        binding.popup.setContent(layoutId, binder).show();
        return binding.popup;
    }
}
