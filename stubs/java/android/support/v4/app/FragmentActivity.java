package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity, which the app does not use: Glide 3 names
 * it in its with(...) overloads, so the compiler and the JVM's verifier must find it.
 */
public class FragmentActivity extends Activity {
}
