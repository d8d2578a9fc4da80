package app.events;

public interface IndexCallback {
    void onIndex(int n);
}
