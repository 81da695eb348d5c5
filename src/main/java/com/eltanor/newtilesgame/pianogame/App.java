package com.eltanor.newtilesgame.pianogame;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import b.aa;
import b.ac;
import b.ad;
import b.t;
import b.u;
import b.x;

import com.google.a.f;
import com.google.a.g;
import com.eltanor.newtilesgame.pianogame.model.Config;
import com.eltanor.newtilesgame.pianogame.model.Song;

import d.b.o;
import d.b_2;
import d.m;

import java.io.IOException;
import java.util.List;

/**
 * Holds the shared API client and preference store; both are set in onCreate, so the static
 * helpers must not run before the application is created.
 */
public final class App extends Application {
    public static ApiService api;
    private static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The base URL ends in "/" so relative paths such as "exec?req=config" resolve under the
        // script path rather than replacing its last segment.
        api = new m.a_2()
                .a("https://script.google.com/macros/s/" + getString(R.string.app_key) + "/")
                .a(d.a.a.a_2.a())
                .a(new x.a_2().a(new u() {
                    // Adds the package name and the "neo" flag to every request
                    @Override
                    public ac a(u.a_2 chain) throws IOException {
                        aa request = chain.a();
                        // Every request gets "pac" (the package name, Base64 without line breaks)
                        // and "neo" (stored flag, default "1") as query parameters; "neo" stays
                        // "1" until a config response stores "0".
                        t url = request.a().o()
                                .a("pac", Base64.encodeToString(getPackageName().getBytes(), Base64.NO_WRAP))
                                .a("neo", App.getString2("neo", "1"))
                                .c();
                        // The method and body are copied from the original request so only the URL
                        // and the User-Agent header change.
                        return chain.a(request.e()
                                .a("User-Agent", App.this.getPackageName())
                                .a(request.b(), request.d())
                                .a(url)
                                .a());
                    }
                }).a())
                .a()
                .a(ApiService.class);
    }

    /**
     * Writes use apply(), so they land asynchronously; exceptions are printed and swallowed, never
     * rethrown.
     */
    public static void putString2(String key, String value) {
        try {
            prefs.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putInt2(String key, int value) {
        try {
            prefs.edit().putInt(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putObject(String key, Object value) {
        try {
            f gson = new g().a();
            prefs.edit().putString(key, gson.a(value)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defaultValue if reading fails, for example when the key holds a non-string value.
     */
    public static String getString2(String key, String defaultValue) {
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
     * A missing key parses the empty string; any parse failure returns null, so callers must
     * null-check the result and cast it.
     */
    public static <T> Object getObject(String key, Class<T> cls) {
        try {
            return new g().a().a(prefs.getString(key, ""), cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static void remove2(String key) {
        try {
            prefs.edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ApiService {
        @o(a = "exec?req=config")
        b_2<Config> getConfig();

        @d.b.f
        b_2<ad> getFile(@d.b.x String fileUrl);

        @o(a = "exec?req=musics")
        b_2<List<Song>> getSongs();
    }
}
