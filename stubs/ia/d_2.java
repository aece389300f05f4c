// Stand-in for the premium library's obfuscated ia.d_2: its gate on the main screen's back press.
// No ad or dialog is shown here, so it lets the press through.
package ia;

import android.app.Activity;

public class d_2 {
    public static boolean f(Activity activity) {
        return true;
    }
}
