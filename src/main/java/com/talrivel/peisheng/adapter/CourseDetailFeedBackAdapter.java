/*
 * Binds one course feedback row per comment: the commenter's avatar through a Fresco
 * SimpleDraweeView, the nickname, the creation time, the comment text and a star rating. The
 * constructor stores the given Context in the base adapter's mContext.
 */
package com.talrivel.peisheng.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.UriUtils;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CourseDetailFeedBackAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.CommentMapListBean, BaseViewHolder> {
 /**
  * layoutResId is inflated for every row. data may be null, as its annotation allows.
  */
 public CourseDetailFeedBackAdapter(@LayoutRes int layoutResId, @Nullable List<CourseDetailEntity.FeedBackEntity.EntityBean.CommentMapListBean> data, Context context) {
  super(layoutResId, data);
  this.mContext = context;
 }

 @Override
 protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.CommentMapListBean item) {
  SimpleDraweeView userPic = helper.getView(R.id.feedback_userpic_simg);
  // Only a non-empty avatar path is turned into a URI with the Constant.ONLINEPIC prefix; without
  // one, the row's earlier picture is cleared. item.getUser() must be non-null for this and the
  // nickname below.
  if (!TextUtils.isEmpty(item.getUser().getAvatar())){
   Uri uri = UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar());
   userPic.setImageURI(uri);
  } else {
   userPic.setImageURI((Uri) null);
  }
  helper.setText(R.id.feedback_userName_tv, item.getUser().getNickname())
          .setText(R.id.feedback_comment_date, item.getCreateTime())
          .setText(R.id.feedback_content_tv, item.getComment());
  MaterialRatingBar ratingBar = helper.getView(R.id.feedback_rating_bar);
  //设置评价的星星数
  switch (item.getStars()){
   case 1:
    ratingBar.setRating(1);
    break;
   case 2:
    ratingBar.setRating(2);
    break;
   case 3:
    ratingBar.setRating(3);
    break;
   case 4:
    ratingBar.setRating(4);
    break;
   case 5:
    ratingBar.setRating(5);
    break;
  }
 }


}
