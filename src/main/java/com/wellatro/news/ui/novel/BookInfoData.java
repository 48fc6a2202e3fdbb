package com.wellatro.news.ui.novel;

import java.io.Serializable;

public class BookInfoData implements Serializable {
}
