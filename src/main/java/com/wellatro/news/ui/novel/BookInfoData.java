package com.wellatro.news.ui.novel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A book as the server describes it: its title, author, cover and summary, and a page of its
 * chapters.
 */
public class BookInfoData implements Serializable {
    public String uuid;
    public String title;
    public String author;
    public String cover;
    public String summary;
    public ChapterList chapterList;

    public enum ChapterType {
        NORMAL, TITLE_INDEX
    }

    public static class ChapterList implements Serializable {
        public int total;
        public List<Chapter> chapters = new ArrayList<Chapter>();

        public static class Chapter implements Serializable {
            public String title;
            public String url;
            public ChapterType type = ChapterType.NORMAL;
        }
    }
}
