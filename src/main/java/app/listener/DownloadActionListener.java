/*
 * Callback from a download row's button, giving the row's position and the button's status code.
 */
package app.listener;

/**
 * A button of a download row was pressed: status 0 play, 1 retry, 2 delete.
 */
public interface DownloadActionListener {
    void onItemSelected(int position, int status);
}
