/*
 * Binds one app recommendation card to a list row and handles taps on its click area. bind stores
 * the card, loads both images, fills the texts, and decides the install state by whether the
 * user's data already holds a channel with the card's sourceId. It then attaches an
 * AppClickListener, which calls openDetail. openDetail reads the same state and card to pick a
 * tracking label and open that channel's group on the home screen. bind must run before any tap,
 * because openDetail dereferences the stored card.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class AppViewHolder extends RecyclerView.ViewHolder{
    enum InstallState {
        NOT_INSTALLED,
        BEING_INSTALLED,
        INSTALLED,
    }

    private Context context;
    YdNetworkImageView image;
    YdRoundedImageView icon;
    TextView name;
    TextView status;
    TextView description;
    TextView button;
    View clickArea;

    private EventCard app;
    private InstallState installState = InstallState.NOT_INSTALLED;

    public AppViewHolder(Context context, View itemView, NewsListHost host) {
        super(itemView);
        this.context = context;
        image = (YdNetworkImageView) itemView.findViewById(R.id.app_item_image);
        icon = (YdRoundedImageView) itemView.findViewById(R.id.app_icon);
        name = (TextView) itemView.findViewById(R.id.app_name);
        status = (TextView) itemView.findViewById(R.id.app_status);
        description = (TextView) itemView.findViewById(R.id.app_description);
        button = (TextView) itemView.findViewById(R.id.app_btn);
        clickArea = itemView.findViewById(R.id.click_area);
    }

    public void bind(EventCard app) {
        this.app = app;
        // Both URLs must be non-null, since startsWith is called on them directly. The third
        // argument is true when the string begins with "http".
        image.setImageUrl(this.app.channelName, 2, this.app.channelName.startsWith("http"));
        icon.setImageUrl(this.app.imageUrl, 4, this.app.imageUrl.startsWith("http"));
        name.setText(this.app.title);
        status.setText(this.app.updateQuantity);
        description.setText(this.app.description);

        // The state is reset before the lookup because holders are recycled. Without it, a row
        // that showed an installed app would keep INSTALLED for the next card.
        installState = InstallState.NOT_INSTALLED;
        if (UserManager.getInstance().getUserData().findChannelById(this.app.sourceId) != null) {
            installState = InstallState.INSTALLED;
        }
        applyState(installState);

        // A new listener is created on every bind and holds this holder, so a tap acts on the card
        // bound last.
        clickArea.setOnClickListener(new AppClickListener(this));
    }

    final void openDetail() {
        // Both branches report the same click and differ only in the label: "applist_item_view"
        // when installed, "applist_item_install" otherwise.
        if (installState == InstallState.INSTALLED) {
            ActionTracker tracker = new ActionTracker(null);
            tracker.reportCardClick(app.docId, "applist_item_view", app.impId, app.sourceInfo);
            tracker.report();
        } else {
            ActionTracker tracker = new ActionTracker(null);
            tracker.reportCardClick(app.docId, "applist_item_install", app.impId, app.sourceInfo);
            tracker.report();
        }

        // The related doc id is stored on the application singleton before the branch below, so it
        // is set even when nothing is launched.
        HipuApplication.getInstance().mForceDocId = app.relatedDocId;
        // Launching the group needs an Activity. With any other context, only a toast with the
        // go-to-homepage text is shown.
        if (context instanceof Activity) {
            NavibarHomeActivity.launchToGroup((Activity) context, app.sourceId, null, false);
        } else {
            ToastUtil.show(context.getString(R.string.app_recommend_goto_homepage), true);
        }
    }

    /**
     * Gives the button the go-to-homepage label at text size 12, a gray background, and the green
     * color parsed from the hex string.
     */
    private void applyState(InstallState state) {
        button.setText(R.string.app_recommend_goto_homepage);
        button.setTextSize(12);
        button.setBackgroundResource(R.drawable.app_button_gray_h);
        button.setTextColor(Color.parseColor("#00C853"));
    }
}
