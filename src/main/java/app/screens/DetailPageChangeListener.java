package app.screens;

import androidx.viewpager.widget.ViewPager;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;

/**
 * Page change listener for the detail screen.
 * On every page event it keeps the parent view from intercepting touch
 * events and requests focus for the detail screen's focus target.
 */
public class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    public DetailPageChangeListener(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }

    /**
     * All three callbacks do the same work. The disallow flag is cleared when a new gesture
     * starts, so it is set again on every page event.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Disable parent touch interception
        Anandavigrahaya_DetailNewsActivity_AA.touchParent.requestDisallowInterceptTouchEvent(true);
        // touchParent and focusTarget are static fields, not taken from the held activity; both
        // must be non-null before paging starts.
        Anandavigrahaya_DetailNewsActivity_AA.focusTarget.requestFocus();
    }

    @Override
    public void onPageSelected(int position) {
        // Disable parent touch interception
        Anandavigrahaya_DetailNewsActivity_AA.touchParent.requestDisallowInterceptTouchEvent(true);
        Anandavigrahaya_DetailNewsActivity_AA.focusTarget.requestFocus();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Disable parent touch interception
        Anandavigrahaya_DetailNewsActivity_AA.touchParent.requestDisallowInterceptTouchEvent(true);
        Anandavigrahaya_DetailNewsActivity_AA.focusTarget.requestFocus();
    }
}
