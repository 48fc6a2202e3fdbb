/*
 * Tab and tag controller for favorites: each tab handler tells the view which tab to select and
 * reports an event name, and static helpers fill flow layouts with tag views. The search-tag
 * layout is built from the receiver's tags now and rebuilt whenever the tag model sends change 30;
 * an item's tag layout shows that item's tags, each tagged with its text and the uid of the
 * favorite with the same text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdCheckedTextView;

public class FavoritesTabController extends BaseModel{
    TabsContract.TabListener listener;
    TabsContract.TabView view;

    public FavoritesTabController(TabsContract.TabListener listener, TabsContract.TabView view) {
        this.listener = listener;
        this.view = view;
    }

    private void notifyTab(int position){
        this.view.selectTab(position);
    }

    /**
     * Tab positions 0 to 4 stand for news, video, audio, gallery and joke, in that order.
     */
    public void onNewsTabSelected(){
        notifyTab(0);
        EventReporter.report("news");
    }

    public void onVideoTabSelected(){
        notifyTab(1);
        EventReporter.report("video");
    }

    public void onAudioTabSelected(){
        notifyTab(2);
        EventReporter.report("audio");
    }

    public void onGalleryTabSelected(){
        notifyTab(3);
        EventReporter.report("picture_gallery");
    }

    public void onJokeTabSelected(){
        notifyTab(4);
        EventReporter.report("joke");
    }

    public void openItem(NewsItem4 item){
        // The view must be a ReceiverTarget, or this cast throws.
        FavoriteNavigator.openFavorite(item, ((ReceiverTarget)this.view).getActivity());
    }

    public static void bindTagLayout(TagsFlowLayout tagsFlowLayout, TagSearchModel tagSearchModel, FavoritesTabController tabController, ReceiverTarget receiver) {

        // 先对流式布局的动态的内部元素填充。
        fillTagLayout(tagsFlowLayout,tagSearchModel,tabController,receiver);

        // 设置一个监听器，当标签属性变化时，重新刷新流式标签内各个元素的值。
        TagLayoutObserver observer = new TagLayoutObserver(tagsFlowLayout, tagSearchModel, tabController, receiver);
        // A new observer is added on every call, so binding the same model twice leaves two
        // observers and each change 30 then rebuilds once per observer.
        tagSearchModel.addObserver(observer);

    }

    static void fillTagLayout(TagsFlowLayout tagsFlowLayout, TagSearchModel tagSearchModel, FavoritesTabController tabController, ReceiverTarget receiver) {

        // 先移除掉所有现有的元素。
        tagsFlowLayout.removeAllViews();


        // With no tags the layout stays empty after the removal above.
        if (receiver.tags == null || receiver.tags.size() == 0){
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(receiver.getContext());
        for (int i = 0; i < receiver.tags.size(); i++) {

            TagsFlowLayout.LayoutParams layoutParams = new TagsFlowLayout.LayoutParams(33, 33, true);

            // 去布局定义文件中，inflate 出一个实例。
            YdCheckedTextView select = (YdCheckedTextView) inflater.inflate(R.layout.layout_tag,null);
            FavoriteEntry mCat = receiver.tags.get(i);

            // 自定义tag TextView的属性，一部分来自数据属性，一部分来自Resource属性。
            select.setText(mCat.text);
            // The whole FavoriteEntry is stored, because SearchTagClickListener reads its text and uid
            // back from this key.
            select.setTag(R.id.tag_first, mCat);
            // Each tag view gets its own listener, all sharing the same receiver.
            select.setOnClickListener(new SearchTagClickListener(receiver));

            tagsFlowLayout.addView(select, layoutParams);
        }

    }

    /**
     * 对于编辑框，增加回调。这里就是当编辑框内容改变时，回调ReceiverTarget的相关函数 setKeyword。
     */
    public static void bindSearchWatcher(CusEditText editText, FavoritesTabController tabController, ReceiverTarget receiver) {
        editText.addTextChangedListener(new SearchTextWatcher(receiver));
    }

    public static void bindItemTags(TagsFlowLayout layout, NewsItem4 item, FavoritesTabController tabController, ReceiverTarget receiver) {
        fillItemTags(layout, item, tabController, receiver);
    }

    private static void fillItemTags(TagsFlowLayout tagsFlowLayout, NewsItem4 item, FavoritesTabController tabController, ReceiverTarget receiver) {

        // Unlike fillTagLayout there is no null or empty check, so item.tags and item.favorites
        // must be non-null.
        tagsFlowLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(receiver.getContext());
        // Night mode is read once, so every tag view in one fill gets the same color.
        boolean isInNightMode = NightModePrefs.getInstance().isNightMode();

        receiver.getResources().getColor(com.wellatro.ad.R.color.setting_title_text_button);  // this seems to be not used
        int lightColor = receiver.getResources().getColor(com.wellatro.ad.R.color.list_item_other_text);
        int darkColor = receiver.getResources().getColor(com.wellatro.ad.R.color.list_item_other_text_nt);

        for (int i=0; i < item.tags.size(); i++){
            // The third argument is false here and true in fillTagLayout; the sizes are the same.
            TagsFlowLayout.LayoutParams layoutParams = new TagsFlowLayout.LayoutParams(33, 33, false);

            YdCheckedTextView select = (YdCheckedTextView) inflater.inflate(R.layout.layout_tag,null);
            String mCat = item.tags.get(i);

            // 设置TextView的文本和两个TAG
            select.setText(mCat);
            select.setTag(R.id.tag_first, mCat);
            // The placeholder is kept when no favorite's text equals the tag, and the first equal
            // one wins. For example tag "sports" with favorites ("news","1") and ("sports","7")
            // gets uid "7".
            String cid = "errorTagId";

            for (FavoriteEntry tag : item.favorites){
                if (TextUtils.equals(mCat,tag.text)){
                    cid = tag.uid;
                    break;
                }
            }
            // ItemTagClickListener reads both keys back as strings.
            select.setTag(R.id.tag_second,cid);

            // 根据白天黑夜模式确定文字的颜色。
            if (isInNightMode){
                select.setTextColor(darkColor);
            }else {
                select.setTextColor(lightColor);
            }

            select.setOnClickListener(new ItemTagClickListener(receiver));

            tagsFlowLayout.addView(select, layoutParams);
        }



    }

}
