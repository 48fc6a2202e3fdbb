package com.wellatro.news.data;

import java.io.Serializable;

/**
 * One glory rank of the game channel: its rank key, the word shown for it and its badge image.
 */
public class GloryLevel implements Serializable {
    private String rank;
    private String word;
    private String img;

    public String getRank() {
        return rank;
    }

    public String getWord() {
        return word;
    }

    public String getImg() {
        return img;
    }
}
