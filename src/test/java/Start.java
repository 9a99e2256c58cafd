import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the app as Android does (the manifest's launcher activity, which brings up
 * the manifest's application), then makes the calls of the file that -Dcalls names, one a line:
 * "<class with slashes> <static method> [string args…]", as the game's scripts hand them to
 * jsb.reflection.callStaticMethod ("null" passes null, "\"\"" the empty string). A line "close" taps the close button of
 * the dialog on top, else of the ad in the game's view. Run as: mvn -q test -Dtest=Start -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> game = Robolectric.buildActivity(launcher, launch).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (words[0].equals("close")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : game.get().getWindow().getDecorView();
                View close = findClose(top);
                System.out.println(close == null ? "! no close button is shown" : "tapped: " + close.performClick());
            } else {
                Object[] args = Arrays.copyOfRange(words, 2, words.length);
                Class<?>[] types = new Class<?>[args.length];
                Arrays.fill(types, String.class);
                for (int i = 0; i < args.length; i++) {
                    args[i] = "null".equals(args[i]) ? null : "\"\"".equals(args[i]) ? "" : args[i];
                }
                try {
                    Class.forName(words[0].replace('/', '.')).getMethod(words[1], types).invoke(null, args);
                } catch (InvocationTargetException e) {
                    System.out.println("! " + e.getCause());
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.pause().stop().destroy();
    }

    private static View findClose(View view) {
        if (view instanceof Button && view.isShown() && "close".contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View close = findClose(((ViewGroup) view).getChildAt(i));
                if (close != null) {
                    return close;
                }
            }
        }
        return null;
    }
}
