package cn.lorvitro.library.widget.model;

/**
 * One row of a MyTableView: icon (0 for none), title and subtitle.
 */
public class BasicItem {

    private int icon;
    private String title;
    private String subtitle;

    public BasicItem(int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
