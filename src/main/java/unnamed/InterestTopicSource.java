/*
 * Answer source offering a fixed grid of sixteen interest topics, each pairing an image URL with a
 * topic name by array index.
 */
package unnamed;

import java.util.ArrayList;

public class InterestTopicSource extends AnswerSourceBase {
    /**
     * Aligned by index with topicNames: entry x of each array forms one tile.
     */
    private final String[] imageUrls = new String[]{"http://img.example/get-image/0BCVYOTewFc", "http://img.example/get-image/0BD3wZNe1sO", "http://img.example/get-image/0BCWAshAhJQ", "http://img.example/get-image/0BD4473s8kS", "http://img.example/get-image/0BD48XZ9wx6", "http://img.example/get-image/0BD4CxvhbyC", "http://img.example/get-image/0BD4GkaOakC", "http://img.example/get-image/0BD4LRbtaNc", "http://img.example/get-image/0BD4SPBFWPQ", "http://img.example/get-image/0BD4W3rHIoq", "http://img.example/get-image/0BD4ZUiXCSG", "http://img.example/get-image/0BD4dNkfsGG", "http://img.example/get-image/0BD4lxk5IrA", "http://img.example/get-image/0BD4qJy1gxs", "http://img.example/get-image/0BD4x33FCCG", "http://img.example/get-image/0BD4zxcEgro"};

    private final String[] topicNames = new String[]{"时政", "娱乐", "汽车", "军事", "财经", "科技", "篮球", "足球", "养生", "旅游", "时尚", "育儿", "美食", "健身", "运势", "历史"};

    public InterestTopicSource(AnswerContract.SplashView listener) {
        super(listener);
    }

    /**
     * Ignores items and rebuilds answers from the two arrays. The image URL goes into title and
     * the name into summary, which SplashGridAdapter shows as image and label. The loop runs over
     * imageUrls, so topicNames must be at least as long.
     */
    public void setItems(ArrayList<ItemInfo> items) {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        answers.clear();
        for (int x = 0; x < imageUrls.length; x++) {
            ItemInfo info = new ItemInfo();
            info.setTitle(imageUrls[x]);
            info.setSummary(topicNames[x]);
            answers.add(info);
        }
        view.setData(answers);
    }
}
