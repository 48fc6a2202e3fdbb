package com.wellatro.ad.ui.feed.test;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The floating ad test page, as far as the code reaches it: the kinds of content it can float.
 * Nothing in the program starts the page.
 */
public class InternalFloaingAdActivity extends HipuBaseAppCompatActivity {

    public enum ContentType {
        Image,
        Text
    }
}
