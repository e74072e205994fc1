/*
 * Fills a product-detail comment list in which each row shows the reviewer's avatar, nickname,
 * date, a rating label derived from the score, the comment text and a grid of attached pictures.
 * The outer adapter binds one ProductCommentListConmentListVo per row. On every bind it builds a
 * ProductDetailsBottomViewPjPicAdapter over that comment's attachment list and puts it on the
 * row's GridView. Tapping a picture in that grid opens a ShowImageDialog for the picture's file,
 * and both dialog callbacks just dismiss it. Each adapter keeps the list reference it was given,
 * so changes to that list show on the next refresh.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.alert.ShowImageDialog;
import com.galnorex.store.ui.newlive.entity.ProductCommentListConmentListVo;
import com.galnorex.store.ui.newlive.entity.ProductCommentListConmentListattAchmentListVo;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.ListviewHelper;
import com.galnorex.store.utils.GlideUtils;

import java.util.List;

public class ProductDetailsBottomViewPjAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * Held by reference and read on every call, so a null list makes getCount throw a
     * NullPointerException.
     */
    private List<ProductCommentListConmentListVo> list;

    public ProductDetailsBottomViewPjAdapter(Context context, List<ProductCommentListConmentListVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids do not stay with an item if the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are inflated once and then recycled. The holder stored as the view's tag avoids
        // repeated findViewById lookups, which is why every field below must be set on each bind
        // to overwrite the previous row's values.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_product_details_bottom_view_pj, null);
            viewHolder.adapter_product_details_bottom_view_pj_pic = (CircularImage) view.findViewById(R.id.adapter_product_details_bottom_view_pj_pic);
            viewHolder.adapter_product_details_bottom_view_pj_name = view.findViewById(R.id.adapter_product_details_bottom_view_pj_name);
            viewHolder.adapter_product_details_bottom_view_pj_time = view.findViewById(R.id.adapter_product_details_bottom_view_pj_time);
            viewHolder.adapter_product_details_bottom_view_pj_hp = view.findViewById(R.id.adapter_product_details_bottom_view_pj_hp);
            viewHolder.adapter_product_details_bottom_view_pj_details = view.findViewById(R.id.adapter_product_details_bottom_view_pj_details);
            viewHolder.adapter_product_details_bottom_view_pj_gridView = view.findViewById(R.id.adapter_product_details_bottom_view_pj_gridView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GlideUtils.loadImage(context, list.get(i).getAvatar(), viewHolder.adapter_product_details_bottom_view_pj_pic);

        viewHolder.adapter_product_details_bottom_view_pj_name.setText(list.get(i).getNickname());
        viewHolder.adapter_product_details_bottom_view_pj_time.setText(list.get(i).getDate());

        // A null or empty score leaves the label empty. A non-empty score must parse as a
        // decimal int, such as "4", or parseInt throws.
        viewHolder.adapter_product_details_bottom_view_pj_hp.setText("");
        if (list.get(i).getScore()!=null&&list.get(i).getScore().length()>0) {
            // Scores 1 and 2 give the product_details_chaping text, 3 gives
            // product_details_zhongping, and 4 and 5 give product_details_haoping. For example,
            // "5" parses to 5, passes both >3 and <6, and shows the haoping text. A score of 0, a
            // negative score, or 6 and above matches no branch and keeps the empty label.
            if (Integer.parseInt(list.get(i).getScore()) > 0 && Integer.parseInt(list.get(i).getScore()) < 3) {

                viewHolder.adapter_product_details_bottom_view_pj_hp.setText(context.getResources().getString(R.string.product_details_chaping));
            } else if (Integer.parseInt(list.get(i).getScore()) == 3) {
                viewHolder.adapter_product_details_bottom_view_pj_hp.setText(context.getResources().getString(R.string.product_details_zhongping));
            } else if (Integer.parseInt(list.get(i).getScore()) > 3 && Integer.parseInt(list.get(i).getScore()) < 6) {
                viewHolder.adapter_product_details_bottom_view_pj_hp.setText(context.getResources().getString(R.string.product_details_haoping));
            }
        }

        viewHolder.adapter_product_details_bottom_view_pj_details.setText(list.get(i).getContent());

        // A fresh picture adapter is built on every bind, whether or not the row is recycled, so
        // the grid always shows this comment's attachments. The height helper runs only after the
        // new adapter is in place on the grid.
        viewHolder.adapter_product_details_bottom_view_pj_gridView.setAdapter(new ProductDetailsBottomViewPjPicAdapter(context, list.get(i).getAttachment_list()));
        ListviewHelper.setGridViewHeightBasedOnChildren(viewHolder.adapter_product_details_bottom_view_pj_gridView);
        return view;
    }

    /**
     * Caches the six child views of one comment row; the inner picture adapter declares its own
     * ViewHolder with the same simple name.
     */
    public class ViewHolder {
        private CircularImage adapter_product_details_bottom_view_pj_pic;

        private TextView adapter_product_details_bottom_view_pj_name;
        private TextView adapter_product_details_bottom_view_pj_time;
        private TextView adapter_product_details_bottom_view_pj_hp;
        private TextView adapter_product_details_bottom_view_pj_details;

        private GridView adapter_product_details_bottom_view_pj_gridView;
    }

    /**
     * 评价图片适配器
     */
    public class ProductDetailsBottomViewPjPicAdapter extends BaseAdapter {
        /**
         * 上下文对象
         */
        private Context context;
        /**
         * The attachment list of one comment; as with the outer adapter, a null list makes
         * getCount throw.
         */
        private List<ProductCommentListConmentListattAchmentListVo> list;

        public ProductDetailsBottomViewPjPicAdapter(Context context, List<ProductCommentListConmentListattAchmentListVo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inside this inner class the name ViewHolder resolves to its own nested holder, which
            // caches only the picture ImageView.
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.adapter_product_details_bottom_view_pj_pic, null);
                viewHolder.adapter_product_details_bottom_view_pj_pic = (ImageView) view.findViewById(R.id.adapter_product_details_bottom_view_pj_pic);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            GlideUtils.loadImage(context,list.get(i).getFile(),viewHolder.adapter_product_details_bottom_view_pj_pic);
            // A new listener is attached on every bind, replacing the one left from the view's
            // earlier position. It captures the final i, so the dialog opens the file of the
            // picture this cell now shows.
            viewHolder.adapter_product_details_bottom_view_pj_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ShowImageDialog mDialog = new ShowImageDialog(context, R.style.MyDialogForBlack, list.get(i).getFile());
                    mDialog.setOnResultListener(new ShowImageDialog.OnResultListener() {
                        @Override
                        public void Cancel() {
                            mDialog.dismiss();
                        }


                        @Override
                        public void ChooseItem(UserAddressVo homePageAd) {
                            mDialog.dismiss();

                        }
                    });
                    // The animation is set on the dialog's window before show so that the opening
                    // uses it.
                    mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                    mDialog.show();
                }
            });
            return view;
        }
        public class ViewHolder {
            private ImageView adapter_product_details_bottom_view_pj_pic;
        }
    }
}
