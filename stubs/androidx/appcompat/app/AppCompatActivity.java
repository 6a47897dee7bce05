// Stand-in for AndroidX AppCompat's AppCompatActivity, whose archive Maven cannot resolve here: a plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity here, unlike AndroidX's FragmentActivity subclass.
 */
public class AppCompatActivity extends Activity {
}
