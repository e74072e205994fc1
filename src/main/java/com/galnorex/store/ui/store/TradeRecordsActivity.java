/*
 * Shows a paged list of trade records for the city passed in the launching intent. initView builds
 * the RecyclerView, adapter and empty view, and setListener routes both pull-to-refresh and
 * load-more to getData. getData requests the current page and either replaces or extends the
 * shared trades list, and it advances page only after a successful response.
 */
package com.galnorex.store.ui.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.adapter.TradeAdapter;
import com.galnorex.store.bean.TradeResult;
import com.galnorex.store.http.ResponseCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordsActivity extends MLBaseActivity {

    private String city;
    private SmartRefreshLayout srlTrade;
    private RecyclerView rvTrade;
    /**
     * Backing list shared with the adapter; getData changes it in place and then passes the same
     * list back through setNewData.
     */
    private List<TradeResult.JsonTrade> trades = new ArrayList<>();
    private TradeAdapter tradeAdapter;
    /**
     * Next page to request, starting at 1. It advances only on a successful response, so a failed
     * request makes the next load-more ask for the same page again.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_records;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.trade_records));

        // City key read from the launching intent and sent with every page request; it stays null
        // if the extra is absent.
        city = getIntent().getStringExtra("INTENT_BEAN");

        srlTrade = findViewById(R.id.srl_trade);
        rvTrade = findViewById(R.id.rv_trade);

        rvTrade.setLayoutManager(new LinearLayoutManager(context));
        tradeAdapter = new TradeAdapter(trades);
        rvTrade.setAdapter(tradeAdapter);
        // setEmptyView with a layout id inflates that layout against the bound RecyclerView, so
        // the adapter is bound first.
        tradeAdapter.bindToRecyclerView(rvTrade);
        tradeAdapter.setEmptyView(R.layout.layout_empty);
        TextView tvEmpty = tradeAdapter.getEmptyView().findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.trade_none);
    }

    @Override
    public void setListener() {
        srlTrade.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page value, which the last success already advanced
                // past the pages shown.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler clear the list instead of appending to
                // it.
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void getData() {
        StoreRequest.requestTradeRecords(city, page, new ResponseCallBack<TradeResult>(this, TradeResult.class) {
            @Override
            public void onFailure(int code) {
                finishSmartRefresh(page, srlTrade);
            }

            @Override
            public void onSuccess(TradeResult baseResult) {
                // The indicator is finished with the page number as it was requested, before it is
                // incremented below.
                finishSmartRefresh(page, srlTrade);
                // A null, unsuccessful or data-less result leaves both list and page unchanged.
                // Example: page 1 succeeds with 10 items, so the list is replaced and page becomes
                // 2; the next load-more asks for page 2 and appends its items after those 10.
                if (baseResult != null && baseResult.isSuccess() && baseResult.data != null) {
                    if (page == 1) {
                        trades.clear();
                    }
                    trades.addAll(baseResult.data);
                    tradeAdapter.setNewData(trades);
                    page++;
                }
            }
        });
    }
}
