package com.wellatro.news.ui.pay;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The pay-fee page. Minimal form written for the content-web part (WebJsBridge opens it); the
 * share-push-pay part owns this class.
 */
public class PayFeeActivity extends HipuBaseAppCompatActivity {
}
