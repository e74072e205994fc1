/*
 * Lists one type of income record in a pull-to-refresh, load-more list, paging through
 * StoreRequest.requestIncomeRecords. page is shared state: refresh resets it to 1, each successful
 * reply advances it, and load-more fetches whatever value it holds. On the first page the reply's
 * total goes into price and prefix TextViews owned by the host activity, coloured by its sign.
 * Later pages only append to the shared incomes list that the adapter shows.
 */
package com.galnorex.store.ui.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.adapter.IncomeAdapter;
import com.galnorex.store.bean.IncomeResult;
import com.galnorex.store.http.ResponseCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IncomeFragment extends MLBaseVFragment {

    /**
     * This is the next page to request. When it is 1, the reply replaces the list and updates the
     * total.
     */
    private int page = 1;
    private SmartRefreshLayout srlIncome;
    private RecyclerView rvIncome;
    private IncomeAdapter incomeAdapter;
    /**
     * The same list instance is given to the adapter and is cleared and refilled in place.
     */
    private List<IncomeResult.JsonIncome> incomes = new ArrayList<>();
    private TextView tvPrefix;
    private TextView tvPrice;
    private int type;

    public static IncomeFragment newInstance(int type) {
        Bundle args = new Bundle();
        // initView reads this key back to set type.
        args.putInt("intent_type", type);
        IncomeFragment fragment = new IncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    public void initData() {
        // initData is also the refresh and load-more handler. The value of page at call time
        // decides which page is fetched.
        StoreRequest.requestIncomeRecords(type, page, new ResponseCallBack<IncomeResult>(context, IncomeResult.class) {
            @Override
            public void onFailure(int i) {
                // page is not advanced on failure, so the next load-more asks for the same page
                // again.
                finishSmartRefresh(page == 1, srlIncome);
            }

            @Override
            public void onSuccess(IncomeResult incomeResult) {
                finishSmartRefresh(page == 1, srlIncome);
                if (incomeResult != null && incomeResult.isSuccess()) {
                    IncomeResult.IncomeInternal incomeInternal = incomeResult.data;
                    if (incomeInternal == null) {
                        return;
                    }
                    if (page == 1) {
                        String total = incomeInternal.total;
                        tvPrice.setText(total);
                        // compareTo gives 1 only when total is above zero. For example "12.50"
                        // becomes color_E93323 and "0.00" becomes color_aaaaaa. total must parse
                        // as a BigDecimal.
                        int res = new BigDecimal(total).compareTo(BigDecimal.ZERO) == 1 ? R.color.color_E93323 : R.color.color_aaaaaa;
                        int color = getColorRes(res);
                        tvPrice.setTextColor(color);
                        tvPrefix.setTextColor(color);
                        // The list is cleared only on page 1, so a refresh replaces old entries
                        // instead of appending to them.
                        incomes.clear();
                    }
                    if (incomeInternal.list != null) {
                        incomes.addAll(incomeInternal.list);
                    }
                    incomeAdapter.setNewData(incomes);
                    // page is advanced on any successful reply with data, even if its list is null
                    // or empty. After page 1 loads, the next load-more fetches page 2.
                    page++;
                }
            }
        });
    }

    @Override
    public void initView() {
        type = getArguments().getInt("intent_type");
        // These views come from the activity's layout, so both income fragments write the same
        // header. The last one to load page 1 sets it.
        tvPrice = getActivity().findViewById(R.id.tv_price);
        tvPrefix = getActivity().findViewById(R.id.tv_rmb);
        srlIncome = view.findViewById(R.id.srl_income);
        rvIncome = view.findViewById(R.id.rv_income);
        rvIncome.setLayoutManager(new LinearLayoutManager(context));
        incomeAdapter = new IncomeAdapter(incomes);
        rvIncome.setAdapter(incomeAdapter);
        incomeAdapter.bindToRecyclerView(rvIncome);
        incomeAdapter.setEmptyView(R.layout.layout_empty);
        // The empty view's text is replaced with income_none.
        TextView tvEmpty = incomeAdapter.getEmptyView().findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.income_none);

    }

    @Override
    public void setListener() {
        srlIncome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before the fetch so the reply clears the list and rewrites the
                // total.
                page = 1;
                initData();
            }
        });
    }
}
