package com.wellatro.news.data;

import java.io.Serializable;

/**
 * A game hero that a pvphero channel stands for, read from the channel's "hero" JSON object.
 */
public class Hero implements Serializable {
    private String fromId;
    private String name;
    private String image;
    private String imageThumb;

    public String getFromId() {
        return fromId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumb() {
        return imageThumb;
    }
}
