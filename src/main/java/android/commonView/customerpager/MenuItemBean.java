package android.commonView.customerpager;

/**
 * One cell of a MenuViewPager: an icon drawable and its name.
 */
public class MenuItemBean {
    private int iconID;
    private String name;

    public MenuItemBean(int iconID, String name) {
        this.iconID = iconID;
        this.name = name;
    }

    public int getIconID() {
        return iconID;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "MenuItemBean{iconID=" + iconID + ", name='" + name + "'}";
    }
}
