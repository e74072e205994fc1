/*
 * Lists income records, each with its time, its title and an amount that is coloured and signed by
 * the kind of record.
 */
package com.galnorex.store.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnorex.store.R;
import com.galnorex.store.bean.IncomeResult;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<IncomeResult.JsonIncome,MLBaseViewHolder> {
    private int colorBlack;
    private int colorGreen;
    public IncomeAdapter(List<IncomeResult.JsonIncome> data) {
        super(R.layout.item_income, data);
        // The two colours are parsed once here so that each bind does not parse them again.
        colorBlack = Color.parseColor("#333333");
        colorGreen = Color.parseColor("#55b62f");
    }

    @Override
    protected void convert(MLBaseViewHolder holder, IncomeResult.JsonIncome item) {
        // A title containing the fixed phrase marks a return of funds. Its amount is shown as
        // given, in dark grey. Any other amount gets a plus sign and green, so income "12.00" is
        // shown as "+12.00".
        boolean get = item.title.contains("资金返还");
        holder.setText(R.id.tv_date, item.time)
                .setText(R.id.tv_money,get?item.income:"+"+item.income)
                .setTextColor(R.id.tv_money, get?colorBlack:colorGreen)
                .setText(R.id.tv_city, item.title);
    }
}
