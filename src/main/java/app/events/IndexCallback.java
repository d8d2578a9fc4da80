/*
 * Callback that hands over the index of a clicked item; implementers decide what the index points
 * into.
 */
package app.events;

public interface IndexCallback {
    void onItemClick(int index);
}
