package com.wellatro.news.util;

public class NotifyService {
}
