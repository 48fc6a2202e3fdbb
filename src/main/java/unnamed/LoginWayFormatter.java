package unnamed;

/**
 * The name that a login way is reported under, as LoginPresenter numbers them; a guest is 1.
 */
public class LoginWayFormatter {
    public static String format(int loginWay) {
        switch (loginWay) {
            case 2:
                return "qq";
            case 3:
                return "weixin";
            case 4:
                return "weibo";
            case 6:
                return "username";
            case 7:
                return "email";
            case 9:
                return "mobile";
            default:
                return "guest";
        }
    }
}
