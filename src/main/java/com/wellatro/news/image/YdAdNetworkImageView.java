package com.wellatro.news.image;

import com.wellatro.news.image.YdNetworkImageView;

public class YdAdNetworkImageView extends YdNetworkImageView {
}
