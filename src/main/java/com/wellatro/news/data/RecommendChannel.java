package com.wellatro.news.data;

import java.io.Serializable;

/**
 * The channel the server recommends to the user, as GlobalDataCache keeps it for the list that
 * shows recommendations.
 */
public class RecommendChannel implements Serializable {
}
