/*
 * Plain holder of a menu entry's id string, its title, and its icon as an int.
 */
package app.model;

/**
 * One entry of the side menu: the id MenuClickListener switches on, its title and its icon.
 */
public class MenuEntry {
    public String id;
    public String title;
    public int icon;

    public MenuEntry(String id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
