/*
 * Holds the process-wide Retrofit client and a thin wrapper over the default SharedPreferences,
 * both set up once in onCreate and then reached through static members. Every request made through
 * api passes an interceptor that appends two query parameters and sets the User-Agent to the
 * package name. The "neo" value it sends is read from the same preferences, so a later
 * putString("neo", ...) changes what the following requests carry. The static helpers catch their
 * exceptions, so a call made before onCreate has run logs the error and either does nothing or
 * returns the default.
 */
package com.eltanor.newtilesgame.pianogame;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltanor.newtilesgame.pianogame.model.Config;
import com.eltanor.newtilesgame.pianogame.model.Song;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.io.IOException;
import java.util.List;

public final class App extends Application {
    public static ApiService api;
    private static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Retrofit requires the base URL to end in "/", hence the appended slash; the relative
        // paths in ApiService resolve under it.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_url) + getString(R.string.app_key) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    // Adds the package name and the "neo" flag to every request
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        // Base64 with NO_WRAP keeps the encoded package name on one line, so it
                        // forms a single query value.
                        HttpUrl url = request.url().newBuilder()
                                .addQueryParameter("pac", Base64.encodeToString(getPackageName().getBytes(), Base64.NO_WRAP))
                                .addQueryParameter("neo", App.getString("neo", "1"))
                                .build();
                        // The rebuilt request keeps the original method and body, so POST calls
                        // such as getConfig still go out as POST with only the URL and header
                        // changed.
                        return chain.proceed(request.newBuilder()
                                .header("User-Agent", App.this.getPackageName())
                                .method(request.method(), request.body())
                                .url(url)
                                .build());
                    }
                }).build())
                .build()
                .create(ApiService.class);
    }

    public static void putString(String key, String value) {
        try {
            prefs.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putInt(String key, int value) {
        try {
            prefs.edit().putInt(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the value as a JSON string so getObject can read it back with the same class.
     */
    public static void putObject(String key, Object value) {
        try {
            Gson gson = new GsonBuilder().create();
            prefs.edit().putString(key, gson.toJson(value)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * A missing key parses the empty default, and any read or parse failure returns null, which
     * BaseAdActivity treats as no cached config. The result is typed Object, so callers cast it.
     */
    public static <T> Object getObject(String key, Class<T> cls) {
        try {
            return new GsonBuilder().create().fromJson(prefs.getString(key, ""), cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static void remove(String key) {
        try {
            prefs.edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ApiService {
        @POST("exec?req=config")
        Call<Config> getConfig();

        @GET
        Call<ResponseBody> getFile(@Url String fileUrl);

        @POST("exec?req=musics")
        Call<List<Song>> getSongs();
    }
}
