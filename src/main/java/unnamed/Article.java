/*
 * Parses an article's detail JSON into a displayable article: first the shared article fields,
 * then the inlink, per-image sizes, the media source and highlighted comments. parseImageScores
 * reads imageUrls, so it must run after fillArticleFields has filled them. parseMedia sets
 * mediaInfo in both branches, using an empty Channel when neither media object exists, so isValid
 * can read it without a null test. An article is valid only with a source name and id plus either
 * images or a summary.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Article extends ArticleItem implements Serializable {
    public List<Comment> comments;
    public Channel mediaInfo = null;
    public List<ArticleImage> images = new ArrayList<>();
    public int[] imageScores;
    public String inlink = null;

    public Article() {
        this.cardType = 119;
    }

    public static Article fromJson(JSONObject detailJson) {
        if (detailJson == null)
            return null;
        Article article = new Article();
        fillAndValidate(article, detailJson);
        return article;
    }

    /**
     * Returns the same article when it passes isValid and null otherwise; the fields stay filled
     * either way.
     */
    public static Article fillAndValidate(Article article, JSONObject detailJson) {
        fillFields(detailJson, article);
        return article.isValid() ? article : null;
    }

    public static void fillFields(JSONObject detailJson, Article news) {
        if (detailJson == null)
            return;
        ArticleItem.fillArticleFields(news, detailJson);
        // A missing inlink becomes the empty string rather than null.
        news.inlink = detailJson.optString("inlink", "");
        parseImageScores(news, detailJson);
        parseMedia(news, detailJson);
        parseComments(news, detailJson);
    }

    /**
     * wemedia_info wins over related_wemedia. Fields that Channel.fromJson left empty are filled
     * from the media_pic and media_name keys, and a missing media_domain gets a fixed default
     * category.
     */
    private static void parseMedia(Article news, JSONObject newsJson) {
        JSONObject mediaJson = newsJson.optJSONObject("wemedia_info");
        if (mediaJson == null) {
            mediaJson = newsJson.optJSONObject("related_wemedia");
        }
        if (mediaJson != null) {
            news.mediaInfo = Channel.fromJson(mediaJson);
            if (TextUtils.isEmpty(news.mediaInfo.image)) {
                news.mediaInfo.image = mediaJson.optString("media_pic");
            }
            if (TextUtils.isEmpty(news.mediaInfo.name)) {
                news.mediaInfo.name = mediaJson.optString("media_name");
            }
            news.mediaInfo.category = mediaJson.optString("media_domain");
            if (TextUtils.isEmpty(news.mediaInfo.category)) {
                news.mediaInfo.category = "即刻";
            }
        } else {
            news.mediaInfo = new Channel();
        }
    }

    /**
     * Keeps only entries that are objects and that Comment.parse accepts; comments stays null when
     * the array is missing or empty, so readers must expect null.
     */
    private static void parseComments(Article news, JSONObject newsJson) {
        JSONArray commentsJson = newsJson.optJSONArray("amazing_comments");
        if (commentsJson != null) {
            int size = commentsJson.length();
            if (size > 0) {
                news.comments = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    JSONObject obj = commentsJson.optJSONObject(i);
                    if (obj != null) {
                        Comment comment = Comment.parse(obj);
                        if (comment != null) {
                            news.comments.add(comment);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one ArticleImage per URL, in order, but only when img_scores is an object; without it,
     * images stays empty. Sizes with a zero width or height are not kept. imageScores is allocated
     * on the first measured image with one slot per URL, so unmeasured slots stay 0. Example:
     * three URLs where only the second has w 640, h 480 and format GIF give imageScores [0,1,0],
     * and that image gets type 1.
     */
    private static void parseImageScores(Article news, JSONObject newsJson) {
        if (news.imageUrls.size() > 0) {
            JSONObject imageScoresJson = newsJson.optJSONObject("img_scores");
            if (imageScoresJson != null) {
                for (int i = 0; i < news.imageUrls.size(); i++) {
                    String imageUrl = news.imageUrls.get(i);
                    ArticleImage articleImage = new ArticleImage();
                    news.images.add(articleImage);
                    articleImage.url = imageUrl;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        JSONObject scoreJson = imageScoresJson.optJSONObject(imageUrl);
                        if (scoreJson != null) {
                            ImageSize imageSize = new ImageSize();
                            imageSize.height = scoreJson.optInt("h");
                            imageSize.width = scoreJson.optInt("w");
                            imageSize.gif = TextUtils.equals(scoreJson.optString("format"), "GIF") ? 1 : 0;
                            if (imageSize.width != 0 && imageSize.height != 0) {
                                articleImage.size = imageSize;
                                // Type 1 marks a GIF, 2 a large still image as ImageSize.isLarge
                                // decides, and 0 anything else.
                                articleImage.type = imageSize.gif == 1 ? 1 : imageSize.isLarge() ? 2 : 0;
                                if (news.imageScores == null) {
                                    news.imageScores = new int[news.imageUrls.size()];
                                }
                                news.imageScores[i] = imageSize.gif;
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean isValid() {
        return !TextUtils.isEmpty(mediaInfo.name) && !TextUtils.isEmpty(mediaInfo.fromId) && ((imageUrls != null && !imageUrls.isEmpty()) || !TextUtils.isEmpty(summary));
    }


    @Override
    public boolean isDisplayable() {
        return isValid();
    }
}
