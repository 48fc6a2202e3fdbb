/*
 * Celebrity card variant that adds body text and a picture grid showing at most three images.
 * During base construction, initSubViews inflates the layout once through ListPaddingManager and
 * looks up this class's views. This class supplies a standard and a new-style layout id to
 * ListPaddingManager. Each accepted item then looks up the views again and fills them. A tap on
 * the picture background opens the doc, and the base handles the shared controls.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.WeiboCelebrityPicListener;

@NBSInstrumented
public class WeiboCelebrityPicCardView extends WeiboCelebrityBaseCardView implements ListPaddingManager.LayoutIdProvider {
  private YdTextView contentText;
  private WeiboPicContainer picContainer;
  private YdRelativeLayout picBgLayout;

  public WeiboCelebrityPicCardView(Context context) {
    this(context, null);
  }

  public WeiboCelebrityPicCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WeiboCelebrityPicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Runs from the base constructor, before this class's constructor body. The initialized flag
   * limits inflation to one pass, while hostContext is set on every call.
   */
  @Override
  protected void initSubViews(Context context) {
    hostContext = context;
    if (!initialized) {
      initialized = true;
      ListPaddingManager.getInstance().inflateLayout((ViewGroup) this);
      bindViews();
    }
  }

  @Override
  public void updateSubView() {
    // The views are looked up again on every update before the data is written.
    bindViews();
    bindData();
  }

  private void bindViews() {
    contentText = (YdTextView) findViewById(R.id.weibo_text);
    picBgLayout = (YdRelativeLayout) findViewById(R.id.weibo_bg);
    picContainer = (WeiboPicContainer) findViewById(R.id.weibo_pic_container);
    picContainer.setOnChildClickListener(new WeiboCelebrityPicListener(this));
    picBgLayout.setOnClickListener(this);
  }

  private void bindData() {
    // totalImageCount is the full image count: with 5 images it is 5 while the grid shows only 3,
    // and a null list gives 0.
    Bundle bundleData = new Bundle();
    // 记录这个wemediacard里面总共有几张图
    bundleData.putInt("totalImageCount", itemData.images == null ? 0 : itemData.images.size());
    bundleData.putString("gifMark", itemData.gifMark);
    picContainer.setExtraInfo(bundleData);
    notifyRefresh();
    if (TextUtils.isEmpty(itemData.content)) {
      contentText.setVisibility(GONE);
    } else {
      contentText.setVisibility(VISIBLE);
      contentText.setText(itemData.content);
      contentText.setTextSize(FontScale.getBodyTextSize());
    }
  }

  private void notifyRefresh() {
    // The grid gets the whole list when there are fewer than three images, and a subList view of
    // the first three otherwise. A missing item or image list clears the grid with null.
    if (itemData != null && itemData.images != null) {
      if (itemData.images.size() < 3) {
        picContainer.setData(itemData.images);
      } else {
        picContainer.setData(itemData.images.subList(0, 3));
      }
    } else {
      picContainer.setData(null);
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The base handles the shared ids first. The background id then opens the doc through
    // handleAction.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.weibo_bg:
        handleAction("normal");
        break;
      default:
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  @Override
  public int getLayoutId() {
    return R.layout.card_weibo_celebrity_pic;
  }

  @Override
  public int getNewStyleId() {
    return R.layout.card_weibo_celebrity_pic_ns;
  }
}
