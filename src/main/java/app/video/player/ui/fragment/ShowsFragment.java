package app.video.player.ui.fragment;

/**
 * The shows tab of the history and bookmarks screen: one row a show season.
 */
public class ShowsFragment extends MoviesFragment {

    public ShowsFragment() {
        isShow = "1";
    }
}
