package unnamed;

/**
 * Skin ids by kind: the special skins a user picks from the skin list, and the auto skins that a
 * festival period in the app state can switch on.
 */
public class SkinLists {
    public static final String[] SPECIAL_SKIN_IDS = {"red", "blue", "green", "orange", "deepBlue"};
    public static final String[] AUTO_SKIN_IDS = {"19th_national_congress", "glory"};
}
