/*
 * Loads the home screen's three sections in a fixed order: popular, then trending, then last
 * update. Each step sleeps 100 ms on a background thread and then calls loadSection on the UI
 * thread. Only after that call returns does it create and start the thread for the next section.
 * The calls therefore never overlap and are spaced at least 100 ms apart. One start runs all three
 * steps and spawns two further threads.
 */
package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;

public class HomeLoaderThread extends Thread
{
    public final Anandavigrahaya_HomeActivity_AA activity;

    public HomeLoaderThread(Anandavigrahaya_HomeActivity_AA activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            // The pause runs off the UI thread, so the screen stays responsive; an interruption
            // only shortens the wait.
            Thread.sleep(100);
        }
        catch (Exception exception)
        {
        }

        // loadSection is given views to fill, so it is called on the UI thread.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.loadSection("getPopular", activity.popularList, activity.thirdRowView);

                // The trending step is created only after the popular call has returned, which
                // keeps the sections in order.
                Thread trendingLoader = new Thread()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            Thread.sleep(100);
                        }
                        catch (Exception exception)
                        {
                        }

                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                activity.loadSection("getTrending", activity.trendingList, activity.trendingRecycler);

                                Thread lastUpdateLoader = new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        try
                                        {
                                            Thread.sleep(100);
                                        }
                                        catch (Exception exception)
                                        {
                                        }

                                        activity.runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // The last section; nothing is chained after it.
                                                activity.loadSection("getLastUpdate", activity.lastUpdateList, activity.lastUpdateRecycler);
                                            }
                                        });
                                    }
                                };

                                lastUpdateLoader.start();
                            }
                        });
                    }
                };

                trendingLoader.start();
            }
        });
    }
}
