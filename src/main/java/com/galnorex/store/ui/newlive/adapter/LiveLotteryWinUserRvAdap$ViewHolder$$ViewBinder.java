/*
 * Fills the avatar and name views of the lottery winner row holder from the row's view, and clears
 * both fields when unbound.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveLotteryWinUserRvAdap$ViewHolder$$ViewBinder<T extends LiveLotteryWinUserRvAdap.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the inflated row. The string names the
        // field in that error message.
        view = finder.findRequiredView(source, R.id.iv_win_lottery_user_icon, "field 'ivWinLotteryUserIcon'");
        target.ivWinLotteryUserIcon = finder.castView(view, R.id.iv_win_lottery_user_icon, "field 'ivWinLotteryUserIcon'");
        view = finder.findRequiredView(source, R.id.tv_win_lottery_user_name, "field 'tvWinLotteryUserName'");
        target.tvWinLotteryUserName = finder.castView(view, R.id.tv_win_lottery_user_name, "field 'tvWinLotteryUserName'");
    }

    @Override
    public void unbind(T target) {
        // Dropping both references lets the row views be released after unbinding.
        target.ivWinLotteryUserIcon = null;
        target.tvWinLotteryUserName = null;
    }
}
