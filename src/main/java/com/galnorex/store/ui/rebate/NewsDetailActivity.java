/*
 * Shows one news article whose id arrives in the launching intent under "intent_id". initView
 * caches the views and the screen width, and getData relies on both when it requests the detail
 * through RebateRequest. On success it fills in the author, avatar, title and date, then rebuilds
 * the content area from the article text. The text is split on literal [n] markers, and each piece
 * becomes a TextView, or an ImageView when it contains [img], with images taken from the front of
 * the article's imageList.
 */
package com.galnorex.store.ui.rebate;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.bean.JsonNewsImg;
import com.galnorex.store.bean.NewsDetailResult;
import com.galnorex.store.bean.NewsResult;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.DateUtils;
import com.galnorex.store.utils.GlideUtils;

import java.util.List;

public class NewsDetailActivity extends MLBaseActivity {

  /**
   * Screen width in pixels, used to give each content image the full width minus a fixed offset.
   */
  private int screenWidth;
  private TextView tvAuthor;
  private TextView tvTime;
  private TextView tvTitle;
  private ImageView ivAuthor;
  private LinearLayout llImg;

  private String articleId;
  /**
   * Consumed from the front, one entry per [img] piece, so the first marker gets the first image,
   * the second marker the next, and so on.
   */
  private List<JsonNewsImg> imageList;
  /**
   * Regex with escaped brackets, so split matches the literal text [n] rather than a character
   * class.
   */
  private final String NMARK = "\\[n\\]";

  @Override public void initView() {
    articleId = getIntent().getStringExtra("intent_id");
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    tvAuthor = findViewById(R.id.tv_detail_author);
    tvTime = findViewById(R.id.tv_detail_time);
    tvTitle = findViewById(R.id.tv_detail_title);
    ivAuthor = findViewById(R.id.iv_detail_author);
    llImg = findViewById(R.id.ll_detail_content);
  }

  @Override public void getData() {
    showLoadingDialog();
    RebateRequest.requestNewsDetail(articleId, this,
        new ResponseCallBack<NewsDetailResult>(this, NewsDetailResult.class) {
      @Override public void onFailure(int statusCode) {
        dismissLoadingDialog();
      }

      @Override public void onSuccess(NewsDetailResult result) {
        dismissLoadingDialog();
        // A null result, a failed result or missing data leaves the screen as initView built it.
        if (result == null || !result.isSuccess() || result.data == null) return;
        NewsResult.JsonNewsItem detail = result.data;
        tvAuthor.setText(detail.username);
        GlideUtils.loadUrlWithRoundZhanwei(
            NewsDetailActivity.this, ivAuthor, detail.headface, R.drawable.head2);
        tvTitle.setText(detail.title);
        tvTime.setText(DateUtils.formatStringTimeToDate(detail.created, "yyyy-MM-dd"));
        imageList = detail.imageList;
        String content = detail.content;
        if (!TextUtils.isEmpty(content)) {
          // Clears earlier pieces so a second successful load does not stack its views under the
          // first.
          llImg.removeAllViews();
          //split str to list
          String[] contentArray = content.split(NMARK);
          if (contentArray != null && contentArray.length != 0) {
            for (String s : contentArray) {
              createItemContent(s);
            }
          }
        }
      }
    });
  }

  /**
   * create item content img or text
   *
   * @param content
   */
  private void createItemContent(String content) {
    // Skips empty pieces, such as the leading empty string produced when content starts with [n].
    if (TextUtils.isEmpty(content)) return;
    if (content.contains("[img]")) {
      // When there are more [img] markers than images, the extra markers add no view.
      if (imageList == null || imageList.isEmpty()) return;
      JsonNewsImg img = imageList.get(0);
      ImageView imageView = new ImageView(this);
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      // The aspect ratio sets the height below, so the image keeps its shape at full width; an
      // 800x400 image gives a scale of 2.
      float scale = (float) img.getWidth() / (float) img.getHeight();
      // Example: a 1080 px screen, with the 24 dip offset coming to 72 px, leaves 1008 px, and
      // 1008 / 2 gives a 504 px height.
      params.height = (int) ((screenWidth - CommonUtil.dip2px(this, 24)) / scale);
      params.bottomMargin = CommonUtil.dip2px(this, 10);
      imageView.setLayoutParams(params);
      // FIT_XY fills the box exactly, and the box already matches the image ratio, so the image is
      // not distorted.
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      GlideUtils.loadImageWithZhanwei(NewsDetailActivity.this, img.url, imageView,
          R.drawable.default_ad_ins);
      llImg.addView(imageView);
      // Removing only after the view is added keeps the list head aligned with the next [img]
      // marker.
      imageList.remove(0);
    } else {
      TextView textView = new TextView(this);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      textView.setTextColor(getResColor(R.color.black_2a2933));
      // Adds 1 px to each line and multiplies the line height by 1.5.
      textView.setLineSpacing(1, 1.5f);
      textView.setText(content);
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      params.bottomMargin = CommonUtil.dip2px(NewsDetailActivity.this, 10);
      llImg.addView(textView, params);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_news_detail;
  }

  @Override public void setListener() {

  }
}
