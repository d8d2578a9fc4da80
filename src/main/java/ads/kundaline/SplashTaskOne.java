/*
 * Runnable built from the splash next-screen task; its constructor and run both do nothing.
 */
package ads.kundaline;

import com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK.Kundaline_SplashScreen_KK;

public class SplashTaskOne implements Runnable {

    public SplashTaskOne(Kundaline_SplashScreen_KK.NextScreenTask nextScreenTask) {
    }

    @Override
    public void run() {
    }
}
