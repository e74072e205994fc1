/*
 * Shows live-stream products in a RecyclerView in one of three row styles, store, show or sold
 * out, chosen for the whole list rather than per item. setList stores the list and the style,
 * moves the first pinned product to the front, and calls notifyDataSetChanged. getItemViewType
 * hands the style to onCreateViewHolder, which inflates the matching layout and holder.
 * onBindViewHolder fills the row from the ProLive at that position and wires its buttons to the
 * LiveAssistantClick callback with the row position, so the receiver must read items in this
 * adapter's order.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.CenterCropRoundCornerTransform;
import com.galnorex.store.ui.newpushlive.entiy.live.ProLive;
import com.galnorex.store.ui.newpushlive.entiy.live.Recordvideo;
import com.galnorex.store.ui.newpushlive.util.TextViewUtil;
import com.galnorex.store.ui.newpushlive.util.UtilsMethod;

import java.util.List;

public class LiveAssistantProRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG="LiveAssistantProRvAdap";

    /**
     * Used for Glide requests and the corner transform; inflation takes its context from the
     * parent view instead.
     */
    private Context context;
    /**
     * Held by reference: after setList with a non-empty list, this is the caller's own list
     * object, reordered in place by goTop.
     */
    private List<ProLive> list;
    /**
     * May be null; every click handler checks it, so clicks before setLiveProClick do nothing.
     */
    private LiveAssistantClick proClick;

    public static final int itemStore = 0;
    public static final int itemShow = 1;
    public static final int itemSoldOut = 2;
    /**
     * Applies to every row at once; stays itemStore until setList changes it.
     */
    private int itemType = 0;

    public LiveAssistantProRvAdap(List<ProLive> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setLiveProClick(LiveAssistantClick proClick) {
        this.proClick = proClick;
    }

    public void setList(List<ProLive> list, int itemType) {
        this.itemType = itemType;
        // A null or empty list leaves the previously held list in place, so the old rows are
        // redrawn under the new itemType; only a non-empty list is reordered and stored.
        if (list!=null&&list.size()>0)
        this.list = goTop(list);
        // A full redraw is needed because a change of itemType makes every existing holder the
        // wrong kind.
        notifyDataSetChanged();
    }

    // Moves the first item marked as top to the head of the list; without one, the list is left as is.
    private List<ProLive> goTop(List<ProLive> list) {
        // Stays 0 when no item is pinned, which makes the remove-and-insert below leave the order
        // unchanged.
        int top = 0;
        for (int i = 0; i < list.size(); i++) {
            // Only the exact string "1" counts as pinned, and the loop stops at the first match,
            // so later pinned items keep their places.
            if (list.get(i).getIs_top().equals("1")) {
                top = i;
                break;
            }
        }
        // Example: is_top values 0, 0, 1, 0 for items a, b, c, d give top = 2, and the list
        // becomes c, a, b, d. The list must be non-empty, which setList checks, and must support
        // remove and add.
        ProLive pro = list.get(top);
        list.remove(top);
        list.add(0, pro);
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so all rows share one type and a style switch needs a new setList
        // call.
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than itemShow or itemSoldOut falls through to the store layout.
        switch (viewType) {
            case itemStore: {
                return new AssistantStoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_pro_store, parent, false));
            }
            case itemShow: {
                return new AssistantShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_pro_show, parent, false));
            }
            case itemSoldOut: {
                return new AssistantSoldOutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_pro_sold_out, parent, false));
            }
            default: {
                return new AssistantStoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_pro_store, parent, false));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible only through the constructor, yields no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every listener below captures this position, and each bind replaces the row's listeners,
        // so a click reports the position the row had when it was last bound.
        final ProLive pro = list.get(position);

        if (holder instanceof AssistantStoreHolder) {
            AssistantStoreHolder assistantStoreHolder = (AssistantStoreHolder) holder;

            // In store rows the set-quantity button sends changeCanSale and the set-price button
            // sends changePrice, the same callbacks the show row's change buttons send.
            assistantStoreHolder.btnTvAssistantStoreSetQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.changeCanSale(position);
                    }
                }
            });
            assistantStoreHolder.btnTvAssistantStoreSetPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.changePrice(position);
                    }
                }
            });
            assistantStoreHolder.btnTvAssistantStoreShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.show(position);
                    }
                }
            });

            // Store and sold-out rows pass 8 to the corner transform as is, while the show row
            // passes UtilsMethod.dip2px(context, 8); empty_default is shown while loading and on
            // failure.
            Glide.with(context)
                    .load(pro.getImage())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context,8))
                    .into(assistantStoreHolder.ivAssistantStoreProImg);
            assistantStoreHolder.tvAssistantStoreProName.setText(pro.getName() != null ? pro.getName() : "");
            // A null price gives empty text; otherwise the yen sign is prefixed, so "12.50" shows
            // as ￥12.50.
            assistantStoreHolder.tvAssistantStoreProPrice.setText(pro.getPrice() != null ? "￥" + pro.getPrice() : "");
            // The old price is blanked only when null or exactly "0.00"; a value such as "0" would
            // still be shown with the yen sign.
            assistantStoreHolder.tvAssistantStoreProPriceOld.setText(pro.getOriginal_price() != null && !pro.getOriginal_price().equals("0.00") ? "￥" + pro.getOriginal_price() : "");
            TextViewUtil.addLine(assistantStoreHolder.tvAssistantStoreProPriceOld);
            assistantStoreHolder.tvAssistantStoreProQuantity.setText("总库存：" + pro.getQuantity());
            // The show button is clickable only while is_show is "0"; afterwards it is disabled
            // and reads 已展示 (shown) instead of 展示 (show).
            assistantStoreHolder.btnTvAssistantStoreShow.setEnabled(pro.getIs_show().equals("0"));
            assistantStoreHolder.btnTvAssistantStoreShow.setText(pro.getIs_show().equals("0") ? "展示" : "已展示");
        } else if (holder instanceof AssistantShowHolder) {
            Glide.with(context)
                    .load(pro.getImage())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context, UtilsMethod.dip2px(context,8)))
                    .into(((AssistantShowHolder) holder).ivAssistantShowProImg);
            ((AssistantShowHolder) holder).tvAssistantShowProSort.setText(pro.getSort());
            ((AssistantShowHolder) holder).tvAssistantShowProName.setText(pro.getName() != null ? pro.getName() : "");
            ((AssistantShowHolder) holder).tvAssistantShowProPrice.setText(pro.getPrice() != null ? "￥" + pro.getPrice() : "");
            ((AssistantShowHolder) holder).tvAssistantShowProPriceOld.setText(pro.getOriginal_price() != null && !pro.getOriginal_price().equals("0.00") ? "￥" + pro.getOriginal_price() : "");
            TextViewUtil.addLine(((AssistantShowHolder) holder).tvAssistantShowProPriceOld);
            ((AssistantShowHolder) holder).tvAssistantShowProQuantity.setText(pro.getQuantity() != null ? "总库存：" + pro.getQuantity() : "总库存：" + 0);
            ((AssistantShowHolder) holder).tvAssistantShowProCanSale.setText(pro.getSaleqty() != null ? "可售量：" + pro.getSaleqty() : "可售量：" + 0);
            ((AssistantShowHolder) holder).btn_assistant_show_pro_top.setText(pro.getIs_top().equals("1")?"置顶中":"置顶");
            ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setEnabled(true);
            ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setBackgroundDrawable(((AssistantShowHolder) holder).introBg);
            ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setTextColor(((AssistantShowHolder) holder).introColors);
            // The intro button has just been reset to enabled, with the background and colors
            // saved in the holder's constructor, because the -1 branch replaces them and a
            // recycled holder would otherwise carry them to the next product. teach_status 1 shows
            // the intro tag and 讲解结束 (end explaining); -1 shows 已讲解 (explained) and disables the
            // button; any other value shows 开始讲解 (start explaining).
            if (pro.getTeach_status() == 1) {
                ((AssistantShowHolder) holder).tvAssistantShowProIntroTag.setVisibility(View.VISIBLE);
                ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setText("讲解结束");
            } else if (pro.getTeach_status() == -1) {
                ((AssistantShowHolder) holder).tvAssistantShowProIntroTag.setVisibility(View.INVISIBLE);
                ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setText("已讲解");
                ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setEnabled(false);
                ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setBackgroundResource(R.drawable.circle_bg_live_tag11);
                ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setTextColor(Color.parseColor("#474747"));
            } else {
                ((AssistantShowHolder) holder).tvAssistantShowProIntroTag.setVisibility(View.INVISIBLE);
                ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setText("开始讲解");
            }
            // With price_status 1 the button offers 结束秒杀 (end flash sale) and the status tag reads
            // 秒杀中; otherwise the same tag shows 置顶中 (pinned) for a pinned product and is removed
            // from the layout when the product is not pinned.
            if (pro.getPrice_status() == 1) {
                ((AssistantShowHolder) holder).btnAssistantShowProChangePrice.setText("结束秒杀");
                ((AssistantShowHolder) holder).tvAssistantShowProStatus.setVisibility(View.VISIBLE);
                ((AssistantShowHolder) holder).tvAssistantShowProStatus.setText("秒杀中");
            } else {
                ((AssistantShowHolder) holder).btnAssistantShowProChangePrice.setText("开始秒杀");
                ((AssistantShowHolder) holder).tvAssistantShowProStatus.setVisibility(pro.getIs_top().equals("1")?View.VISIBLE:View.GONE);
                ((AssistantShowHolder) holder).tvAssistantShowProStatus.setText(pro.getIs_top().equals("1")?"置顶中":"");
            }

            // Status of the first recorded video wins; otherwise fall back to the product's record status.
            String recordStatus = pro.getRecordvideo()!=null && pro.getRecordvideo().size() > 0 && pro.getRecordvideo().get(0) != null && ((Recordvideo) pro.getRecordvideo().get(0)).getStatus() != null
                    ? ((Recordvideo) pro.getRecordvideo().get(0)).getStatus() : pro.getRecord_status();
            // Example: a first record video with status "1" shows the recorded icon and 已录制 even
            // when record_status is "0"; with no videos, record_status decides. "0" shows icon and
            // tag with 结束录制 (end recording); values other than "0" and "1" hide both. Every branch
            // sets the visibility of the views it needs, so recycled rows keep no stale tag.
            if (recordStatus.equals("0")) {
                ((AssistantShowHolder) holder).iv_assistant_show_pro_tag_record.setVisibility(View.VISIBLE);
                ((AssistantShowHolder) holder).tv_assistant_show_pro_record_tag.setVisibility(View.VISIBLE);
                ((AssistantShowHolder) holder).iv_assistant_show_pro_tag_record.setImageResource(R.drawable.icon_recording);
                ((AssistantShowHolder) holder).btn_assistant_show_pro_record.setText("结束录制");
            } else if (recordStatus.equals("1")) {
                ((AssistantShowHolder) holder).tv_assistant_show_pro_record_tag.setVisibility(View.GONE);
                ((AssistantShowHolder) holder).iv_assistant_show_pro_tag_record.setVisibility(View.VISIBLE);
                ((AssistantShowHolder) holder).iv_assistant_show_pro_tag_record.setImageResource(R.drawable.icon_recorded);
                ((AssistantShowHolder) holder).btn_assistant_show_pro_record.setText("已录制");
            } else {
                ((AssistantShowHolder) holder).tv_assistant_show_pro_record_tag.setVisibility(View.GONE);
                ((AssistantShowHolder) holder).iv_assistant_show_pro_tag_record.setVisibility(View.GONE);
                ((AssistantShowHolder) holder).btn_assistant_show_pro_record.setText("开始录制");
            }

            ((AssistantShowHolder) holder).btn_assistant_show_pro_top.setOnClickListener(new View.OnClickListener() {
                // goTop, goHide, startRecord and startIntro are sent only by show rows.
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.goTop(position);
                    }
                }
            });
            ((AssistantShowHolder) holder).btn_assistant_show_pro_hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.goHide(position);
                    }
                }
            });
              ((AssistantShowHolder) holder).btn_assistant_show_pro_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.startRecord(position);
                    }
                }
            });
            ((AssistantShowHolder) holder).btnAssistantShowProStartIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.startIntro(position);
                    }
                }
            });
            ((AssistantShowHolder) holder).btnAssistantShowProChangePrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        // The callback receives only a position, so the receiver cannot tell a
                        // store row's changePrice from a show row's; it has to rely on the
                        // itemType it last passed to setList.
                        proClick.changePrice(position);
                    }
                }
            });
            ((AssistantShowHolder) holder).btnAssistantShowProChangeCanSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.changeCanSale(position);
                    }
                }
            });
        } else if (holder instanceof AssistantSoldOutHolder) {
            // Sold-out rows show image, name and price, and their one button sends changeCanSale.
            Glide.with(context)
                    .load(pro.getImage())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context,8))
                    .into(((AssistantSoldOutHolder) holder).ivAssistantOutProImg);
            ((AssistantSoldOutHolder) holder).tvAssistantOutProName.setText(pro.getName() != null ? pro.getName() : "");
            ((AssistantSoldOutHolder) holder).tvAssistantOutProPrice.setText(pro.getPrice() != null ? "￥" + pro.getPrice() : "");
            ((AssistantSoldOutHolder) holder).btn_tv_assistant_soldout_set_quantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proClick != null) {
                        proClick.changeCanSale(position);
                    }
                }
            });
        }
    }

    class AssistantStoreHolder extends RecyclerView.ViewHolder {
        ImageView ivAssistantStoreProImg;
        TextView tvAssistantStoreProName;
        TextView tvAssistantStoreProPrice;
        TextView tvAssistantStoreProPriceOld;
        TextView tvAssistantStoreProQuantity;
        TextView btnTvAssistantStoreShow;
        TextView btnTvAssistantStoreSetPrice;
        TextView btnTvAssistantStoreSetQuantity;

        AssistantStoreHolder(View itemView) {
            super(itemView);
            // Assigns every field through the store binder; the store branch of onBindViewHolder
            // uses all of them.
            ButterKnife.bind(this, itemView);
        }

    }

    class AssistantShowHolder extends RecyclerView.ViewHolder {
        ImageView ivAssistantShowProImg;
        TextView tvAssistantShowProSort;
        TextView tvAssistantShowProStatus;
        TextView tvAssistantShowProName;
        TextView tvAssistantShowProIntroTag;
        TextView tvAssistantShowProPrice;
        TextView tvAssistantShowProPriceOld;
        TextView tvAssistantShowProQuantity;
        TextView tvAssistantShowProCanSale;

        TextView btnAssistantShowProChangePrice;
        TextView btnAssistantShowProChangeCanSale;
        TextView btnAssistantShowProStartIntro;

        TextView btn_assistant_show_pro_record;
        TextView btn_assistant_show_pro_top;
        TextView btn_assistant_show_pro_hide;

        ImageView iv_assistant_show_pro_tag_record;
        TextView tv_assistant_show_pro_record_tag;
        /**
         * The intro button's original look, captured once per holder and restored on each bind
         * before teach_status may change it.
         */
        Drawable introBg;
        ColorStateList introColors;
        AssistantShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, which assigns btnAssistantShowProStartIntro; before
            // that the field is null.
            introBg = btnAssistantShowProStartIntro.getBackground();
            introColors = btnAssistantShowProStartIntro.getTextColors();
        }

    }

    class AssistantSoldOutHolder extends RecyclerView.ViewHolder {
        ImageView ivAssistantOutProImg;
        TextView tvAssistantOutProName;
        TextView tvAssistantOutProPrice;
        TextView tvAssistantOutProPriceOld;
        TextView btn_tv_assistant_soldout_set_quantity;

        AssistantSoldOutHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each method receives the row position from its last bind, indexing the adapter's list after
     * the pinned item was moved to the front.
     */
    public interface LiveAssistantClick {
        void changePrice(int position);

        /**
         * Sent by the store row's set-quantity button, the show row's can-sale button and the
         * sold-out row's set-quantity button.
         */
        void changeCanSale(int position);

        /**
         * Sent only by the store row's show button, which is disabled once is_show is not "0".
         */
        void show(int position);

        /**
         * Sent by the show row's intro button, which is disabled while teach_status is -1.
         */
        void startIntro(int position);

        /**
         * Sent by the show row's pin button whatever is_top is; the adapter itself never changes
         * is_top.
         */
        void goTop(int position);

        void goHide(int position);

        void startRecord(int position);
    }
}
