package unnamed;

/**
 * The skins the app can show. The id is what preferences, SkinLists and SkinManager's switches
 * use; the display name is shown in the skin list.
 */
public enum SkinType {
    RED("red", "中国红"),
    BLUE("blue", "天空蓝"),
    GREEN("green", "清新绿"),
    ORANGE("orange", "活力橙"),
    DEEP_BLUE("deepBlue", "深海蓝"),
    GLORY("glory", "荣耀金"),
    NATIONAL_CONGRESS("19th_national_congress", "十九大");

    private final String id;
    private final String displayName;

    SkinType(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
