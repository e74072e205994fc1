/*
 * Lists the products of a live stream in a RecyclerView in one of three modes fixed at
 * construction: live, preview or replay. Every row reports that mode as its view type, so preview
 * mode inflates the book layout and the other modes inflate the show layout. setList moves the
 * first pinned product to the front before redrawing, while setList2 shows the list unchanged.
 * Row, cart and video clicks are forwarded with the bound position to an optional ILiveProClick.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.ui.newlive.GlideRoundTransform;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.util.AutoLineTextView;
import com.galnorex.store.ui.newlive.util.SizeUtil;

import java.util.List;

public class LiveListProRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so goTop reorders the caller's list in place.
     */
    private List<ProductListBean> list;
    private Context context;
    /**
     * 1 直播商品；2 预告商品； 3 回放商品；
     */
    private int type;

    /**
     * Mode values for the type field; only type_book selects the BookHolder layout.
     */
    public static final int type_living = 0x1;
    public static final int type_book = 0x2;
    public static final int type_video = 0x3;

    public LiveListProRvAdap(List<ProductListBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    public void setLiveProClick(ILiveProClick proClick) {
        this.proClick = proClick;
    }

    /**
     * Optional; while it is null, every click is a no-op.
     */
    private ILiveProClick proClick;

    public void setList(List<ProductListBean> list) {
        // A null or empty list is not stored, but the adapter still redraws, so the previous list
        // stays on screen.
        if (list != null && list.size() > 0) {
            this.list = goTop(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Stores the list as given, null included, without moving pinned products; a null list shows
     * no rows.
     */
    public void setList2(List<ProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Moves the first product with is_top "1" to index 0 and shifts the ones before it down, so
     * [a, b, c*, d] becomes [c*, a, b, d]. With no pinned product the index stays 0, so the first
     * item is removed and put back, leaving the order unchanged. Later pinned products keep their
     * places. The list must be non-empty, which setList checks.
     */
    private List<ProductListBean> goTop(List<ProductListBean> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIs_top().equals("1")) {
                index = i;
                break;
            }
        }
        ProductListBean bean = list.get(index);
        list.remove(index);
        list.add(0, bean);
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only type_book gets the book layout; type_living, type_video and any other value get the
        // show layout.
        if (viewType == type_book) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_pro_book, parent, false);
            return new BookHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_pro, parent, false);
            return new ShowHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same adapter-wide mode, so all rows in one adapter share one
        // holder type.
        return this.type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ProductListBean productListBean = list.get(position);

        // The holder class, chosen from the mode in onCreateViewHolder, decides which set of views
        // is filled.
        if (holder instanceof ShowHolder) {

            // Listeners are set again on each bind, replacing those of whatever product the
            // recycled holder showed before, and each captures this bind's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.goProDetail(v, position);
                    }
                }
            });

            final ShowHolder showHolder = (ShowHolder) holder;

            showHolder.tv_show_pro_re
                    .setBackground(SizeUtil.getRoundDrawable(showHolder.tv_show_pro_re, 50, new int[]{2, 2, 2, 2}));
            showHolder.btn_live_shopping_cart
                    .setBackground(SizeUtil.getStrokDrawable(50, showHolder.btn_live_shopping_cart, new int[]{16, 16, 16, 16}));
            // Both icons are tinted with the main color from SizeUtil.
            showHolder.btn_live_shopping_cart.setColorFilter(SizeUtil.getMaincolor());
            showHolder.btn_live_video.setColorFilter(SizeUtil.getMaincolor());

            // 8 and 0 are the values of View.GONE and View.VISIBLE. The replay button is hidden in
            // live mode or when the product has no recorded videos, so a preview product with two
            // recorded videos shows it.
            int isfalse_finish;
            if (type == type_living || productListBean.getRecordvideo() == null || productListBean.getRecordvideo().size() <= 0) {
                isfalse_finish = 8;
            } else {
                isfalse_finish = 0;
            }

            showHolder.btn_live_video.setVisibility(isfalse_finish);

            showHolder.btn_live_shopping_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.showShopping(v, position);
                    }
                }
            });
            showHolder.btn_live_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.goLiveVideo(v, position);
                    }
                }
            });

            // Loads the product image through GlideRoundTransform with 8dp converted to pixels,
            // showing the default image while loading and on failure.
            Glide.with(context)
                    .load(productListBean.getImage())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .transform(new GlideRoundTransform(context, SizeUtil.dip2px(context, 8)))
                    .into(showHolder.ivShowPro);
            // A null name shows as empty, and a null price leaves the price blank rather than
            // showing a bare ￥.
            showHolder.tvShowProName.setText(productListBean.getName() != null ? productListBean.getName() : "");
            showHolder.tvShowProPrice.setText(productListBean.getPrice() != null ? "￥" + productListBean.getPrice() : "");
            // The old price is blank when missing or exactly "0.00", so such a product shows only
            // its current price.
            showHolder.tvShowProPriceOld.setText(productListBean.getOriginal_price() != null && !productListBean.getOriginal_price().equals("0.00") ? "￥" + productListBean.getOriginal_price() : "");
            AutoLineTextView.addLine(showHolder.tvShowProPriceOld);
            // A pinned product (is_top "1") shows the re view and the top tag instead of its
            // number. Unpinned products show the number and hide both.
            showHolder.tv_show_pro_re.setVisibility(productListBean.getIs_top().equals("1") ? View.VISIBLE : View.GONE);
            showHolder.tvShowProNumber.setVisibility(productListBean.getIs_top().equals("1") ? View.GONE : View.VISIBLE);
            showHolder.tv_show_pro_top_tag.setVisibility(productListBean.getIs_top().equals("1") ? View.VISIBLE : View.GONE);
            // A status of 1 shows the intro or seckill tag and any other value hides it, so a
            // recycled holder does not keep a tag from an earlier product.
            showHolder.tv_show_pro_intro_tag.setVisibility(productListBean.getTeach_status() == 1 ? View.VISIBLE : View.GONE);
            showHolder.tv_show_pro_seckill_tag.setVisibility(productListBean.getSeckill_status() == 1 ? View.VISIBLE : View.GONE);
            showHolder.tvShowProNumber.setText(productListBean.getSort());

        } else if (holder instanceof BookHolder) {

            // Book rows forward the same three actions as show rows, but here the cart and video
            // buttons never show together.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.goProDetail(v, position);
                    }
                }
            });

            Glide.with(context)
                    .load(productListBean.getImage())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(((BookHolder) holder).ivLiveBookProImg);

            // Passes half of ConstantValues.width minus 40 as the image height value, so a width
            // of 1080 gives 520.
            SizeUtil.setHeight4((ConstantValues.width - 40) / 2, ((BookHolder) holder).ivLiveBookProImg);

            // For is_self_support 0, the tvIsSelf tag is shown only while the name view is
            // visible; any other value hides the tag.
            if (list.get(position).getIs_self_support() == 0) {
                ((BookHolder) holder).tvIsSelf.setVisibility(((BookHolder) holder).tvLiveBookProName.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                SizeUtil.getRoundDrawable(((BookHolder) holder).tvIsSelf, 8, new int[]{5, 3, 5, 3});
            } else {
                ((BookHolder) holder).tvIsSelf.setVisibility(View.GONE);
            }

            ((BookHolder) holder).tvLiveBookProName.setText(productListBean.getName() != null ? productListBean.getName() : "...");
            // Reads the visibility set just above, so this check must stay after that decision or
            // a recycled holder would act on the previous product's state.
            if (((BookHolder) holder).tvIsSelf.getVisibility() == View.VISIBLE) {
                AutoLineTextView.setTwoMiss(((BookHolder) holder).tvLiveBookProName);
            }
            ((BookHolder) holder).tvLiveBookProPrice.setText(productListBean.getPrice() != null ? "￥" + productListBean.getPrice() : "");
            ((BookHolder) holder).tvLiveBookProPriceOld.setText(productListBean.getOriginal_price() != null && !productListBean.getOriginal_price().equals("0.00") ? "￥" + productListBean.getOriginal_price() : "");
            AutoLineTextView.addLine(((BookHolder) holder).tvLiveBookProPriceOld);

            ((BookHolder) holder).btnLiveShoppingCart.setColorFilter(SizeUtil.getMaincolor());

            // Rounds the video button. The next two lines pick one button: no recorded videos
            // shows the cart, and one or more shows the video button.
            SizeUtil.getRoundDrawable(((BookHolder) holder).btn_live_pro_video, 30, new int[]{12, 4, 12, 4});

            ((BookHolder) holder).btnLiveShoppingCart.setVisibility(productListBean.getRecordvideo() == null || productListBean.getRecordvideo().size() <= 0 ? View.VISIBLE : View.GONE);
            ((BookHolder) holder).btn_live_pro_video.setVisibility(productListBean.getRecordvideo() != null && productListBean.getRecordvideo().size() > 0 ? View.VISIBLE : View.GONE);

            ((BookHolder) holder).btnLiveShoppingCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.showShopping(v, position);
                    }
                }
            });
            ((BookHolder) holder).btn_live_pro_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.goLiveVideo(v, position);
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null list, possible after setList2(null), gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the show-layout views, looked up once by id when the holder is created.
     */
    class ShowHolder extends RecyclerView.ViewHolder {
        ImageView ivShowPro;
        TextView tvShowProNumber;
        TextView tvShowProName;
        TextView tvShowProPrice;
        TextView tvShowProPriceOld;
        TextView tv_show_pro_re;
        TextView tv_show_pro_top_tag;
        TextView tv_show_pro_intro_tag;
        TextView tv_show_pro_seckill_tag;
        ImageView btn_live_shopping_cart;
        ImageView btn_live_video;

        ShowHolder(View view) {
            super(view);
            ivShowPro = view.findViewById(R.id.iv_show_pro);
            tvShowProNumber = view.findViewById(R.id.tv_show_pro_number);
            tvShowProName = view.findViewById(R.id.tv_show_pro_name);
            tvShowProPrice = view.findViewById(R.id.tv_show_pro_price);
            tvShowProPriceOld = view.findViewById(R.id.tv_show_pro_price_old);
            tv_show_pro_re = view.findViewById(R.id.tv_show_pro_re);
            tv_show_pro_top_tag = view.findViewById(R.id.tv_show_pro_top_tag);
            tv_show_pro_intro_tag = view.findViewById(R.id.tv_show_pro_intro_tag);
            tv_show_pro_seckill_tag = view.findViewById(R.id.tv_show_pro_seckill_tag);
            btn_live_shopping_cart = view.findViewById(R.id.btn_live_shopping_cart);
            btn_live_video = view.findViewById(R.id.btn_live_video);
        }
    }

    /**
     * Holds the book-layout views; its cart button uses the same id, btn_live_shopping_cart, as
     * the show layout's.
     */
    class BookHolder extends RecyclerView.ViewHolder {

        ImageView ivLiveBookProImg;
        TextView tvIsSelf;
        TextView tvLiveBookProName;
        TextView tvLiveBookProPrice;
        TextView tvLiveBookProPriceOld;
        ImageView btnLiveShoppingCart;
        TextView btn_live_pro_video;

        BookHolder(View itemView) {
            super(itemView);
            ivLiveBookProImg = itemView.findViewById(R.id.iv_live_book_pro_img);
            tvIsSelf = itemView.findViewById(R.id.tv_is_self);
            tvLiveBookProName = itemView.findViewById(R.id.tv_live_book_pro_name);
            tvLiveBookProPrice = itemView.findViewById(R.id.tv_live_book_pro_price);
            tvLiveBookProPriceOld = itemView.findViewById(R.id.tv_live_book_pro_price_old);
            btnLiveShoppingCart = itemView.findViewById(R.id.btn_live_shopping_cart);
            btn_live_pro_video = itemView.findViewById(R.id.btn_live_pro_video);
        }
    }

    /**
     * Receives the three row actions; pos is the adapter position captured when the row was last
     * bound.
     */
    public interface ILiveProClick {
        void showShopping(View view, int pos);

        void goLiveVideo(View view, int pos);

        void goProDetail(View view, int pos);
    }
}
