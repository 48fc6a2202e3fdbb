package unnamed;

public class BeautyCard extends ArticleItem {
}
