package unnamed;

/**
 * The news about one keyword, as a search or a keyword channel shows it. After each page it
 * keeps what the server said about the keyword's channel.
 */
public class KeywordNewsList extends DefaultNewsList {
    private final String wordId;
    private final String keywordType;
    private final String docId;
    private final boolean isInArticle;
    private final String actionSource;
    public boolean bookable = false;
    private boolean searchMode = false;
    private ChannelNewsRequest lastRequest;

    public KeywordNewsList(String channelId, String wordId, String keyword, String keywordType, String docId,
                           String groupId, String groupFromId, String ctype, boolean isInArticle, String actionSource) {
        super(channelId, null, groupId, groupFromId);
        this.wordId = wordId;
        this.keyword = keyword;
        this.keywordType = keywordType;
        this.docId = docId;
        this.isInArticle = isInArticle;
        this.actionSource = actionSource;
    }

    @Override
    public int getListType() {
        return 4;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        ChannelNewsRequest request = new ChannelNewsRequest(requestListener);
        request.loadKeyword(groupId, groupFromId, currentChannelId, keyword, wordId, null, keywordType,
                start, start + count, false, false, isClear, searchMode, docId, isInArticle, actionSource);
        lastRequest = request;
        request.dispatch();
    }

    public String getChannelName() {
        return lastRequest != null ? lastRequest.getChannelName() : keyword;
    }

    public String getChannelType() {
        return lastRequest != null ? lastRequest.getChannelType() : null;
    }

    public String getChannelImage() {
        return lastRequest != null ? lastRequest.getChannelImage() : null;
    }

    public String getAdImage() {
        return lastRequest != null ? lastRequest.getBgImage() : null;
    }

    public String getExtraText() {
        return lastRequest != null ? lastRequest.getExtraInfo() : null;
    }

    public boolean getExpanded() {
        return lastRequest != null && lastRequest.isFlagged();
    }

    public int getDisableOp() {
        return lastRequest != null ? lastRequest.getDisableOp() : 0;
    }
}
