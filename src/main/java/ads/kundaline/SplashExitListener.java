/*
 * Dialog click handler that finishes the splash screen activity whichever button is pressed, since
 * the which argument is ignored.
 */
package ads.kundaline;

import android.content.DialogInterface;

import com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK.Kundaline_SplashScreen_KK;

/**
 * Finishes the splash screen when the dialog button is clicked.
 */
public class SplashExitListener implements DialogInterface.OnClickListener {

    /**
     * The activity to finish; it is set once in the constructor.
     */
    public final Kundaline_SplashScreen_KK activity;

    public SplashExitListener(Kundaline_SplashScreen_KK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
