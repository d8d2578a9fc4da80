package app.helper;

/**
 * Callbacks between the detail screen and the pages it opens.
 */
public class Callbacks {

    /**
     * What the detail screen hands to a stream page as its answer channel.
     */
    public interface Listener {
    }
}
