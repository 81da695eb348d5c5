/*
 * Runs one round of the piano game for a single Song and shows its result. The song arrives in the
 * fragment arguments under "song". onCreateView hands its path and speed to the piano view and
 * registers this fragment as its listener. The piano then drives the rest through onGameReady,
 * onGameStart, onScoreChanged and onGameOver. Best score and stars are read from App storage by
 * song id when the game is ready, and written back without ever being lowered when the result
 * popup is bound. The lifecycle callbacks pause, resume and release the piano.
 */
package com.eltanor.newtilesgame.pianogame.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.eltanor.newtilesgame.pianogame.App;
import com.eltanor.newtilesgame.pianogame.R;
import com.eltanor.newtilesgame.pianogame.bindings.GameBinding;
import com.eltanor.newtilesgame.pianogame.bindings.ResultBinding;
import com.eltanor.newtilesgame.pianogame.model.Song;
import com.eltanor.newtilesgame.pianogame.support.PianoView;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

public class GameFragment extends NavigatorFragment implements PianoView.GameEventListener {

    private GameBinding binding;
    /**
     * Set from the arguments in onCreate; onCreateView dereferences it, so the arguments must
     * carry a song.
     */
    private Song song;

    private final String tag = GameFragment.class.getSimpleName();
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            song = getArguments().getParcelable("song");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game, container, false);
        // Passing this fragment as the listener is what makes the piano view call the
        // GameEventListener methods below.
        binding.piano.load(song.path, song.speed, false, this);
        binding.title.setText(song.title);
        // The banner is added to the layout before loadAd, and load errors are shown as a long
        // toast and logged.
        adView = new AdView(getActivity(), "FAN_GAME_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        binding.banner.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(getActivity(), "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                Log.d("cekFAN", adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
        return binding.getRoot();
    }

    @Override
    public void onGameReady() {
        // Keys are "best" and "stars" followed by the song id, the same keys HomeFragment reads;
        // missing keys read as 0.
        song.best = App.getInt("best" + song.id, 0);
        song.stars = App.getInt("stars" + song.id, 0);
        binding.best.setText(String.format("Best Score: %s", song.best));
        // Puts the start button's top at the root's bottom edge, then slides it up by its own
        // height over 500 ms so it rests at the bottom.
        binding.start.setY(binding.getRoot().getBottom());
        binding.start.animate().translationYBy(-binding.start.getHeight()).setDuration(500).start();
        // doneView starts at zero scale so that onGameOver can grow it from nothing.
        binding.doneView.setScaleX(0);
        binding.doneView.setScaleY(0);
    }

    @Override
    public void onGameStart() {
        // Reverses the slide from onGameReady and moves the start button back down by its height.
        binding.start.animate().translationYBy(binding.start.getHeight()).setDuration(800).start();
        hostActivity.onGameStarted();
    }

    @Override
    public void onScoreChanged(int each, int total) {
        binding.score.setText(String.valueOf(each));
        binding.progress.setProgress(total);
        binding.piano.accelerate(0.5f, 10);
    }

    @Override
    public void onGameOver(final int score, final int rate, final boolean isGameOver) {
        // A lost game with rate above 85 reads "SO CLOSE!", any other lost game reads "GAME
        // OVER!", and a finished game reads "YOU ARE BEST!".
        binding.doneView.setText(isGameOver ? rate > 85 ? "SO CLOSE!" : "GAME OVER!" : "YOU ARE BEST!");
        // Adding 2 to the zero scale set in onGameReady ends at scale 2 after one second; all the
        // result work waits for this animation to end.
        binding.doneView.animate().scaleXBy(2).scaleYBy(2).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hostActivity.onGameFinished();
                // A new interstitial is made on each game over and shown from onAdLoaded as soon
                // as it loads, independent of the popup timer below.
                interstitialAd = new InterstitialAd(getActivity(), "FAN_INTERSTITIAL_PLACEMENT_ID");
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e(tag, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e(tag, "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(tag, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(tag, "Interstitial ad impression logged!");
                    }
                });
                interstitialAd.loadAd();
                // The result popup appears one second after the done text has finished growing.
                binding.popup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.popup.setContent(R.layout.popup_done, new PopupView.PopupBinder<ResultBinding>() {
                            @Override
                            public void onBind(final PopupView popup, ResultBinding resultBinding) {

                                ObjectAnimator anim = ObjectAnimator.ofFloat(resultBinding.light, "rotation", 0, 360);
                                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                                anim.setDuration(6000);
                                // Rotates the light view without end, one turn every six seconds,
                                // drawn on a hardware layer.
                                anim.setRepeatCount(ValueAnimator.INFINITE);
                                resultBinding.light.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                anim.start();

                                resultBinding.title.setText(song.title);
                                resultBinding.score.setText(String.valueOf(score));
                                // Shows the higher of the stored best and this score, the same
                                // value that is saved below.
                                resultBinding.best.setText(String.format("Best Score: %s", Math.max(song.best, score)));

                                // All three stars are reset to outlines first, then filled by the
                                // rate thresholds.
                                resultBinding.star1.setImageResource(R.drawable.ic_star_line);
                                resultBinding.star2.setImageResource(R.drawable.ic_star_line);
                                resultBinding.star3.setImageResource(R.drawable.ic_star_line);

                                // Thresholds stack: rate 60 fills two stars. Rate 90 fills the
                                // third only if the song was finished, so a lost game with rate 90
                                // still gets two.
                                int stars = 0;
                                if (rate > 15) {
                                    resultBinding.star1.setImageResource(R.drawable.ic_star_fill);
                                    stars = 1;
                                }
                                if (rate > 55) {
                                    resultBinding.star2.setImageResource(R.drawable.ic_star_fill);
                                    stars = 2;
                                }
                                if (rate > 85 && !isGameOver) {
                                    resultBinding.star3.setImageResource(R.drawable.ic_star_fill);
                                    stars = 3;
                                }

                                // Saved values only grow: with 3 stored stars and 2 earned in this
                                // round, 3 stays.
                                App.putInt("stars" + song.id, Math.max(song.stars, stars));
                                App.putInt("best" + song.id, Math.max(song.best, score));


                                resultBinding.replay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        binding.piano.restart();
                                        popup.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                popup.dismiss();
                                            }
                                        }, 50);
                                    }
                                });

                                resultBinding.back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Returns to the previous screen; this is skipped when the
                                        // fragment has no fragment manager.
                                        if(getFragmentManager() != null) getFragmentManager().popBackStack();
                                    }
                                });

                                resultBinding.share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        hostActivity.shareApp(String.format("Lets play %s song piano game with me. ", song.title));
                                    }
                                });

                                // The host is told once the popup content is fully bound.
                                hostActivity.onResultShown();
                            }
                        }).show();
                    }
                }, 1000);
            }
        }).start();
    }

    @Override
    public void onPause() {
        // The piano is paused before the fragment's own pause and is resumed only after
        // super.onResume.
        binding.piano.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.piano.resume();
    }

    @Override
    public void onDestroy() {
        // The piano is released before the fragment is destroyed.
        binding.piano.release();
        super.onDestroy();
    }
}
