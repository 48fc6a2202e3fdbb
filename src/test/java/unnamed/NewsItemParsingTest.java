package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewsItemParsingTest {

    @Test
    public void cardKeepsItsTypeAndReadsTheCommonFields() throws Exception {
        TextCard card = TextCard.fromJson(new JSONObject(
                "{\"docid\":\"d1\",\"impid\":\"i1\",\"meta\":\"m\",\"text\":\"hello\","
                        + "\"tags\":[\"negative\"]}"));
        assertEquals(31, card.cardType);
        assertEquals("d1", card.docId);
        assertEquals("i1", card.impId);
        assertEquals("m", card.meta);
        assertEquals("hello", card.text);
        assertTrue(card.tags.contains("negative"));
    }

    @Test
    public void listCardKeepsOnlyDocumentsItsRulesAccept() throws Exception {
        DocumentStrip strip = DocumentStrip.fromJson(new JSONObject(
                "{\"docid\":\"s\",\"documents\":["
                        + "{\"docid\":\"a\",\"operationalImage\":\"ia\"},"
                        + "{\"docid\":\"b\",\"operationalImage\":\"ib\"},"
                        + "{\"docid\":\"c\"},"
                        + "{\"docid\":\"d\",\"operationalImage\":\"id\"}]}"));
        strip.groupId = "g";
        strip.loadItems();
        assertEquals(3, strip.getItemCount());
        assertEquals("b", strip.getDocument(1).docId);
        assertEquals("g", strip.getDocument(2).groupId);
        assertTrue(strip.isDisplayable());

        strip.items.remove(0);
        assertFalse(strip.isDisplayable());
    }

    @Test
    public void videoCardReadsTheVideosItListsAndIsDroppedWithoutAny() throws Exception {
        VideoCard card = VideoCard.fromJson(new JSONObject(
                "{\"docid\":\"f\",\"items\":["
                        + "{\"docid\":\"v1\",\"ctype\":\"video\"},{\"docid\":\"v2\",\"ctype\":\"video\"}]}"));
        assertEquals(2, card.items.size());
        assertTrue(card.items.get(0) instanceof VideoCard2);
        assertEquals("v2", card.items.get(1).docId);
        assertEquals(null, VideoCard.fromJson(new JSONObject("{\"docid\":\"e\",\"items\":[]}")));
    }

    @Test
    public void galleryCardKeepsOnlyGalleriesWithTheirPictures() throws Exception {
        PictureGalleryCard card = PictureGalleryCard.fromJson(new JSONObject(
                "{\"documents\":["
                        + "{\"docid\":\"g\",\"ctype\":\"picture_gallery\","
                        + "\"gallery_items\":[{\"img\":\"p1\",\"desc\":\"one\"},{\"img\":\"p2\"}]},"
                        + "{\"docid\":\"n\",\"ctype\":\"news\"}]}"));
        card.loadItems();
        assertEquals(1, card.getItemCount());
        GalleryNewsItem gallery = card.items.get(0);
        assertTrue(gallery.inCard);
        assertEquals(2, gallery.images.length);
        assertEquals("one", gallery.images[0].description);
        assertEquals("p2", gallery.pictureUrls[1]);
    }

    @Test
    public void galleryCardListsEachGalleryItLaysOutOnce() throws Exception {
        PictureGalleryCard card = PictureGalleryCard.fromJson(new JSONObject(
                "{\"documents\":["
                        + "{\"docid\":\"g1\",\"ctype\":\"picture_gallery\",\"dtype\":51,\"gallery_items\":[{\"img\":\"p1\"}]},"
                        + "{\"docid\":\"g2\",\"ctype\":\"picture_gallery\",\"gallery_items\":[{\"img\":\"p2\"}]}]}"));
        card.loadItems();
        int rows = 0;
        for (CardItem row : CardListBuilder.buildCards(Collections.singletonList(card), false)) {
            if (row.data instanceof GalleryNewsItem) {
                rows++;
            }
        }
        assertEquals(1, rows);
    }

    @Test
    public void listDocumentsAreReadAsTheCardOfTheirCtype() throws Exception {
        assertTrue(DocumentParser.parse(new JSONObject("{\"ctype\":\"advertisement\",\"aid\":5}")) instanceof AdItem);
        assertTrue(DocumentParser.parse(new JSONObject("{\"ctype\":\"video\",\"docid\":\"v\"}")) instanceof VideoCard2);
        NewsItem2 plain = DocumentParser.parse(new JSONObject("{\"docid\":\"n1\",\"title\":\"t\"}"));
        assertTrue(plain instanceof NewsItem);
        assertEquals("n1", plain.docId);
        assertEquals(null, DocumentParser.parse(null));
    }

    @Test
    public void audioDocumentWithAStartIndexOutsideItsRelatedAudiosIsStillRead() throws Exception {
        String related = "\"related_audios\":[{\"title\":\"a\",\"audio_url\":\"u1\"},{\"title\":\"b\",\"audio_url\":\"u2\"}]";
        AudioDoc past = (AudioDoc) DocumentParser.parse(new JSONObject(
                "{\"ctype\":\"audio\",\"docid\":\"a1\",\"audio_index\":3," + related + "}"));
        assertEquals(0, past.relatedAudios.size());
        assertEquals(3, past.audioStartIndex);
        AudioDoc negative = (AudioDoc) DocumentParser.parse(new JSONObject(
                "{\"ctype\":\"audio\",\"docid\":\"a2\",\"audio_index\":-1," + related + "}"));
        assertEquals(2, negative.relatedAudios.size());
        assertEquals(0, negative.relatedAudios.get(0).index);
    }

    @Test
    public void answerCardHeaderComesFromItsSource() throws Exception {
        ArticleItem answer = new ArticleItem();
        ArticleItem.fillArticleFields(answer, new JSONObject(
                "{\"docid\":\"q\",\"dtype\":72,\"source_info\":{\"sourceId\":\"m7\",\"name\":\"Ann\","
                        + "\"image\":\"http://img/a\",\"summary\":\"writer\"}}"));
        assertEquals("m7", answer.sourceInfo.sourceId);
        assertEquals("m7", answer.channel.fromId);
        assertEquals("Ann", answer.name);
        assertEquals("writer", answer.nameInfo);
        assertEquals("http://img/a", answer.profileImageUrl);

        ArticleItem plain = new ArticleItem();
        ArticleItem.fillArticleFields(plain, new JSONObject("{\"docid\":\"p\"}"));
        assertEquals(null, plain.channel);
    }
}
