/*
 * Contract that pairs the message-center presenter with its view. The presenter opens profiles,
 * items, comments and notices, drives the notification prompt and reloads; the view renders a
 * message list with a has-more flag.
 */
package unnamed;

import java.util.List;

public interface MessageCenterContract {

    interface Presenter extends BasePresenter {

        //打开个人主页
        void openProfile(String profileId);

        //打开赞或关注的用户列表
        void openItem(MessageItem messageItem);

        //打开评论详情页面
        void openComment(MessageItem messageItem);

        //判断是否需要显示弹窗:在消息中心弹出'开启推送通知'的提示
        boolean shouldShowAllowNotification();

        //点击开启推送后执行该方法
        void enableNotifications();

        //点击通告执行动作
        void handleNoticeAction(MessageItem messageItem);

        //打开系统设置
        void openSystemSettings();

        /**
         * Called when the notification prompt is dismissed; the presenter's version only sends an
         * analytics action.
         */
        void dismissNotice();

        //产生数据变更，重新加载数据
        void reload();

        /** Stops the loads that are running. */
        void refresh();
    }

    /**
     * The view gets its presenter through setPresenter, which the presenter calls from its own
     * constructor.
     */
    interface View2 extends BaseView2<Presenter> {

        /**
         * 显示消息等数据
         */
        void showMessages(List<MessageItem> messageItems, boolean hasMore);
    }

}
