/*
 * Shows the songs as a paged carousel and starts a game for the selected one. The list comes from
 * the fragment arguments under "songs". When it is empty, it is fetched through App.api and stored
 * back into the arguments, and setupPager builds the pager once songs exist. Start shrinks the
 * button, shows the page's loading view and holds the pager in a fake drag. ensureSongThen then
 * makes sure the audio file exists, and only after that is GameFragment opened with the song.
 * currentIndex is shared by the pager listener, the start button and the download callbacks.
 */
package com.eltanor.newtilesgame.pianogame.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.eltanor.newtilesgame.pianogame.App;
import com.eltanor.newtilesgame.pianogame.R;
import com.eltanor.newtilesgame.pianogame.bindings.LoadingBinding;
import com.eltanor.newtilesgame.pianogame.bindings.MainBinding;
import com.eltanor.newtilesgame.pianogame.bindings.AppInfoBinding;
import com.eltanor.newtilesgame.pianogame.model.Song;
import com.eltanor.newtilesgame.pianogame.support.ItemPagerAdapter;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends NavigatorFragment {

    private MainBinding binding;
    private List<Song> songs;
    /**
     * Index of the selected page; restored from "current_song" and saved each time start is
     * pressed.
     */
    private int currentIndex;
    private ItemPagerAdapter<Song, LoadingBinding> songAdapter;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // The banner ad is wired as in GameFragment: errors become a toast and a log entry.
        adView = new AdView(getActivity(), "FAN_HOME_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        binding.bannerContainer.addView(adView);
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
        // The arguments must hold a "songs" list; an empty list leads to the fetch below.
        songs = getArguments().getParcelableArrayList("songs");
        currentIndex = App.getInt("current_song", 0);
        songAdapter = new ItemPagerAdapter<Song, LoadingBinding>(R.layout.item_song, songs) {
            @Override
            public void bind(LoadingBinding itemBinding, Song item, int position) {
                // Best score and stars are read again from App storage on every bind, so values
                // saved by a game show once a page is bound again.
                item.best = App.getInt("best" + item.id, 0);
                item.stars = App.getInt("stars" + item.id, 0);
                // Numbering is one-based: position 0 with title X shows "1 - X".
                itemBinding.title.setText(String.format("%s - %s", position + 1, item.title));
                itemBinding.best.setText(String.valueOf(item.best));

                itemBinding.star1.setImageResource(R.drawable.ic_star_line);
                itemBinding.star2.setImageResource(R.drawable.ic_star_line);
                itemBinding.star3.setImageResource(R.drawable.ic_star_line);

                if(item.stars >= 1)
                itemBinding.star1.setImageResource(R.drawable.ic_star_fill);
                if(item.stars >= 2)
                itemBinding.star2.setImageResource(R.drawable.ic_star_fill);
                if(item.stars >= 3)
                itemBinding.star3.setImageResource(R.drawable.ic_star_fill);

                // Tagging the page root with the song id lets findViewWithTag find the current
                // song's page and its loading view.
                itemBinding.getRoot().setTag(item.id);

            }
        };
        if(songAdapter.getCount() == 0) {
            // Start stays hidden until setupPager shows it, so it cannot be pressed before there
            // are songs.
            binding.start.setVisibility(View.GONE);
            App.api.getSongs().enqueue(new Callback<List<Song>>() {
                @Override
                public void onResponse(Call<List<Song>> call, Response<List<Song>> response) {
                    songs = response.body();
                    // An error status comes without songs, and fails as a lost connection does.
                    if (songs == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    songAdapter.setItems(songs);
                    setupPager();
                    // Storing the fetched list in the arguments lets a recreated view take the
                    // setupPager branch instead of fetching again.
                    getArguments().putParcelableArrayList("songs", (ArrayList<Song>) songs);
                }

                @Override
                public void onFailure(Call<List<Song>> call, Throwable t) {
                    Log.e("DATA", t.getMessage());
                    Toast.makeText(getContext(), "Oops! something went wrong while fetching data", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            setupPager();
        }
        binding.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shrinks the start button to nothing; onFailure grows it back to full size.
                view.animate().scaleX(0).scaleY(0).setDuration(200).start();
                binding.pager.findViewWithTag(songs.get(currentIndex).id)
                        .findViewById(R.id.loading).setVisibility(View.VISIBLE);
                // The fake drag is held until the game opens or the download fails, and both paths
                // end it.
                binding.pager.beginFakeDrag();
                ensureSongThen(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only once the file exists, so the song passed on already carries
                        // the content URI set in ensureSongThen.
                        Bundle arguments = new Bundle();
                        arguments.putParcelable("song", songs.get(currentIndex));
                        navigator.navigate(GameFragment.class, true, arguments);
                        binding.pager.findViewWithTag(songs.get(currentIndex).id)
                                .findViewById(R.id.loading).setVisibility(View.GONE);
                        binding.pager.endFakeDrag();
                    }
                });
                // Saved as soon as start is pressed, before any download has finished.
                App.putInt("current_song", currentIndex);
            }
        });
        binding.rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hostActivity.openStoreLink(hostActivity.getPackageName());
            }
        });
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hostActivity.shareApp("I love playing this piano games. Let's play, surely you will love it. ");
            }
        });

        binding.about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hostActivity.showPopup(R.layout.popup_about, new PopupView.PopupBinder<AppInfoBinding>() {
                    @Override
                    public void onBind(final PopupView popupView, AppInfoBinding aboutBinding) {
                        // The icon is the app's own application icon, and the version text is
                        // fixed at v1.0.
                        aboutBinding.icon.setImageDrawable(getResources().getDrawable(hostActivity.getApplicationInfo().icon));
                        aboutBinding.version.setText(String.format("v%s", "1.0"));
                        aboutBinding.rate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hostActivity.openStoreLink(hostActivity.getPackageName());
                            }
                        });
                        // The privacy link is hidden when config.ppu is null or empty.
                        aboutBinding.privacy.setVisibility(TextUtils.isEmpty(hostActivity.config.ppu) ? View.GONE : View.VISIBLE);
                        aboutBinding.privacy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hostActivity.config.ppu)));
                            }
                        });

                        // The consent button appears only when the consent info reports an EEA or
                        // unknown location.
                        aboutBinding.consent.setVisibility(hostActivity.consentInfo.isRequestLocationInEeaOrUnknown() ? View.VISIBLE : View.GONE);
                        aboutBinding.consent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hostActivity.showConsentDialog();
                            }
                        });
                        aboutBinding.close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupView.dismiss();
                            }
                        });

                    }
                }).show(true);
            }
        });
        return binding.getRoot();
    }

    private void setupPager() {
        // Margins are dp values turned into pixels: at density 2, pagerMargin is 16 px and
        // parentMargin is 48 + 16 = 64 px.
        float scale = getResources().getDisplayMetrics().density;
        int pagerMargin = (int) (8 * scale);
        int parentMargin = (int) (24 * scale) + pagerMargin;
        Point screen = new Point();
        hostActivity.getWindowManager().getDefaultDisplay().getSize(screen);
        // peekOffset is the left padding as a fraction of the width between the paddings, and the
        // transformer treats it as the centered position. At 1080 px wide with parentMargin 64
        // this gives 64 / (1080 - 128), about 0.067.
        float peekOffset = (float) parentMargin / (screen.x - parentMargin * 2);
        binding.pager.setPageMargin(pagerMargin);
        binding.pager.setPadding(parentMargin, 0, parentMargin, 0);
        // With clipping off, neighbouring pages are drawn inside the side padding.
        binding.pager.setClipToPadding(false);
        // Shrinks pages vertically the further they are from the centered position
        binding.pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            private float minScale = 0.8f;
            @Override
            public void transformPage(View view, float position) {
                // Scale falls linearly from 1 at the centered position to 0.8 one page away and
                // stays at 0.8 beyond that; a deviation of 0.5 gives 0.8 + 0.2 * 0.5 = 0.9.
                float deviationFromPeek = Math.abs(position - peekOffset);
                if (deviationFromPeek >= 1f)
                    view.setScaleY(this.minScale);
                else
                    view.setScaleY(this.minScale + (1 - this.minScale) * (1 - deviationFromPeek));
            }
        });
        binding.pager.setAdapter(songAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex on the page the user settles on, the index that start and the
                // download use.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Restores the saved song page; only after that is the start button made visible.
        binding.pager.setCurrentItem(currentIndex);
        binding.start.setVisibility(View.VISIBLE);
    }

    // Downloads the selected song into app storage if missing, then runs the given action
    private void ensureSongThen(final Runnable gonext) {
        // The cached file is named after the song id in app files storage, so a song already on
        // disk is not downloaded again.
        final File file = new File(getContext().getFilesDir() + "/" + songs.get(currentIndex).id + ".mp3");
        // The content URI is set before any download, so it is in place when gonext runs; its
        // authority is the package name plus ".provider".
        songs.get(currentIndex).path = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
        if(!file.exists()) {
        // src is fetched only when the file is missing; otherwise gonext runs at once, within this
        // call.
        App.api.getFile(songs.get(currentIndex).src).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An error status comes without a body, and fails as a lost connection does.
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // The whole body is read into memory and written in a single call.
                        fos.write(response.body().bytes());
                    }
                    // The action runs only after the whole body has been written; on a write error
                    // the download fails instead.
                    gonext.run();
                } catch (FileNotFoundException e) {
                    // Both catch blocks go to onFailure, so a write error cleans up the same way a
                    // network failure does.
                    e.printStackTrace();
                    onFailure(call, e);
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A partial file would pass for the cached song; the start button, the page and the
                // paging come back so that the song can be started again.
                file.delete();
                Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                binding.start.animate().scaleX(1).scaleY(1).setDuration(200).start();
                binding.pager.findViewWithTag(songs.get(currentIndex).id)
                        .findViewById(R.id.loading).setVisibility(View.GONE);
                binding.pager.endFakeDrag();
            }
        });
        } else {
            gonext.run();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the adapter on every resume, including the return from GameFragment, so pages
        // can be bound again with fresh scores.
        songAdapter.notifyDataSetChanged();
    }
}
