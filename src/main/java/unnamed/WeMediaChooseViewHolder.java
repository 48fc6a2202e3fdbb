package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * The View holder for showing wemedia's name, image, and description.
 */
public class WeMediaChooseViewHolder extends BaseChooseViewHolder<Channel>  {
    private YdRoundedImageView avatarView;
    private YdNetworkImageView vIconView;
    private YdTextView nameView;
    private TextView descView;
    private ImageView checkedIcon;
    BaseChooseFragment.BaseChooseAdapter.SelectionListener listener;
    boolean checked;
    int position;

    public WeMediaChooseViewHolder(View view, BaseChooseFragment.BaseChooseAdapter.SelectionListener listener) {
        super(view);

        avatarView = (YdRoundedImageView) view.findViewById(R.id.wemedia_image);
        vIconView = (YdNetworkImageView) view.findViewById(R.id.wemedia_v_icon);
        nameView = (YdTextView) view.findViewById(R.id.wemedia_name);
        descView = (YdTextView) view.findViewById(R.id.wemedia_desc);
        checkedIcon = (ImageView) view.findViewById(R.id.wemedia_checked);

        this.listener = listener;

        view.setOnClickListener(new WeMediaSelectClickListener(this));
    }

    @Override
    public void bindItem(Channel item, boolean selected, int position) {
        nameView.setText(item.name);

        // With an empty image URL the avatar view is not touched, so it keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(item.image)) {
            avatarView.setImageUrl(item.image, 8, true, true);
        }

        vIconView.setImageResource(ImageUrlUtil.getBigRoundBadgeRes(item.plusV));

        // Only the category prefix is coloured. With category "Tech" and summary "news", the text
        // is "Tech  |  news" and the span covers indices 0 to 4. An inclusive-inclusive span also
        // colours text inserted at either edge.
        String desc = item.category + "  |  " + item.summary;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(itemView.getResources()
                .getColor(R.color.yidianhao_package_item_category_name));

        SpannableStringBuilder builder = new SpannableStringBuilder(desc);
        builder.setSpan(colorSpan, 0, item.category.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        descView.setText(builder);

        // This is the index clicks report as the second argument, not the adapter position.
        this.position = position;

        setChecked(selected);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (this.checked) {
            checkedIcon.setBackgroundResource(R.drawable.focus_icon_h);
        } else {
            checkedIcon.setBackgroundResource(R.drawable.un_focus_icon);
        }
    }
}
