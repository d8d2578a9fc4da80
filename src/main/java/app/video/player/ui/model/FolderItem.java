package app.video.player.ui.model;

/**
 * One folder of media files: its path, its name and how many of the files lie in it.
 */
public class FolderItem {
    public String path;
    public String name;
    // A new item stands for the file that found it, so it starts at one.
    public int count = 1;
}
