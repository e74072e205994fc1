/*
 * Shows a paged, pull-to-refresh list of live sessions and routes taps to the push, assistant,
 * data or create-live screens; the adapter mode and empty state depend on whether the user is an
 * anchor. init, called from onCreateView, registers for EventBus events, wires the adapter, clicks
 * and refresh listeners, then loads page 1 with list type "1". The list reloads from page 1 on
 * pull-to-refresh, on each resume after the first and on any string event. A non-empty
 * announcement in a response is shown in a popup, gated by the shared ConstantValues.showOnce
 * flag.
 */
package com.galnorex.store.ui.newpushlive.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.ui.newlive.util.EventBusUtil;
import com.galnorex.store.ui.newpushlive.activity.LiveDataActivity;
import com.galnorex.store.ui.newpushlive.adapter.LiveListRvAdap;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.controller.LiveController;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveList;
import com.galnorex.store.ui.newpushlive.views.LiveManagerAnnouncePopupWindow;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePreviewFragment extends BaseFragment2 {
    RecyclerView rv;
    RelativeLayout rl_go_create_live;
    LinearLayout ll_empty_view;
    SmartRefreshLayout smartRefresh;

    private LiveController controller;
    private List<LiveDetailBean> lives;
    private int currentPage = 1;
    private boolean nextPage = false;
    /**
     * False until the first onResume, so that first resume does not repeat the load init has
     * already started.
     */
    private boolean toRefresh = false;
    private LiveListRvAdap adapter;
    private LiveManagerAnnouncePopupWindow announcePopuwindow;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_preview, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    private void init() {
        // Paired with EventBusUtil.unregister in onDestroyView.
        EventBusUtil.register(this);
        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more stays off until a successful response reports a next page.
        smartRefresh.setEnableLoadMore(false);
        announcePopuwindow = new LiveManagerAnnouncePopupWindow(activity);
        controller = new LiveController();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        lives = new ArrayList<>();
        // Adapter mode is 1 for anchors and 3 otherwise; the same flag picks the empty-state view
        // in onSuccess.
        adapter = new LiveListRvAdap(lives, getContext(), ConstantValues.isAnchor ? 1 : 3);
        rv.setAdapter(adapter);
        adapter.setiLiveListClick(new LiveListRvAdap.ILiveListClick() {
            @Override
            public void clickAnchor(int position) {
                if (lives != null && lives.size() > 0) {
                    router.goLivePush(lives.get(position).getId(), lives.get(position).getAnchor_id());
                }
            }

            @Override
            public void clickAssistant(int position, int actionId) {
                if (lives != null && lives.size() > 0) {
                    String live_id = lives.get(position).getId();
                    // Ids 2, 3, 5, 6 and 7 do nothing, and 4 opens the data screen. Every other
                    // id, including 1, stores the entry in LiveDataActivity.liveDetail and opens
                    // the assistant screen with a flag that is true only for status 1.
                    switch (actionId) {
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                            break;
                        case 4:
                            router.goLiveData(live_id);
                            break;
                        default:
                            LiveDataActivity.liveDetail = lives.get(position);
                            boolean liveStatus = lives.get(position).getStatus() == 1;
                            router.goLiveAssistant(live_id, liveStatus);
                            break;
                    }
                }
            }

            @Override
            public void clickHistory(int position) {
                if (lives != null && lives.size() > 0) {
                    LiveDataActivity.liveDetail = lives.get(position);
                    router.goLiveData(lives.get(position).getId());
                }
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getLiveList(currentPage);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without a next page, the counter is left unchanged and nothing is requested.
                if (nextPage) {
                    currentPage++;
                    getLiveList(currentPage);
                }
            }
        });
        getLiveList(1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume after creation only sets the flag, while returning later from
        // a pushed screen triggers a page-1 reload.
        if (toRefresh) {
            currentPage = 1;
            getLiveList(1);
        } else {
            toRefresh = true;
        }
    }

    // Any non-null string event reloads the list from the first page
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(String msg) {
        if (msg != null) {
            // The list is emptied and shown empty at once, before the reload returns.
            lives.clear();
            adapter.setList(lives);
            currentPage = 1;
            getLiveList(1);
        }
    }

    private void getLiveList(final int page) {
        controller.getLiveList("1", "" + page, new IService.ILiveList() {
            @Override
            public void onSuccess(LiveList list) {
                // Skips the update when the activity is null, finishing or destroyed, or the view
                // is gone, so views are not touched after the screen closes.
                if (isDestroy(getActivity()) || smartRefresh == null) {
                    return;
                }
                // Page 1 replaces the list and ends the refresh spinner; later pages append and
                // end the load-more footer.
                if (page == 1) {
                    lives.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                nextPage = list.isNext_page();
                smartRefresh.setEnableLoadMore(nextPage);
                if (list.getList() != null && list.getList().size() > 0) {
                    lives.addAll(list.getList());
                }
                adapter.setList(lives);
                // For anchors an empty list shows the create-live panel instead of the empty view;
                // for others it is the reverse.
                if (ConstantValues.isAnchor) {
                    ll_empty_view.setVisibility(View.GONE);
                    rl_go_create_live.setVisibility(lives.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    rl_go_create_live.setVisibility(View.GONE);
                    ll_empty_view.setVisibility(lives.size() == 0 ? View.VISIBLE : View.GONE);
                }
                // showOnce is shared state that showAnnouncementDialog clears, so later responses
                // skip the popup until something sets it true again.
                if (list.getLive_manage_announcement() != null && list.getLive_manage_announcement().length() > 0 && ConstantValues.showOnce) {
                    showAnnouncementDialog(list.getLive_manage_announcement());
                }
            }

            @Override
            public void onFailure(String msg) {
                // The counter steps back before the view check, so it is corrected even if the
                // view is gone. Example: page 2 fails with currentPage 2, and the counter returns
                // to 1. If currentPage has moved since, as after a refresh, it is kept.
                if (page > 1 && page == currentPage) {
                    currentPage = page - 1;
                }
                if (!isDestroy(getActivity()) && smartRefresh != null) {
                    if (page == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
                // The toast is shown even when the view is gone.
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }


    private void showAnnouncementDialog(String announcement) {
        if (announcement != null) {
            // Cleared before showing, so the showOnce check in onSuccess blocks a second popup.
            ConstantValues.showOnce = false;
            announcePopuwindow.setmAnnounce(announcement);
            // smartRefresh serves only as the anchor view for placing the popup at the center.
            announcePopuwindow.showAtLocation(smartRefresh, Gravity.CENTER, 0, 0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unbinding sets the view fields checked by the callbacks to null; unregistering stops
        // string events from reaching this fragment once it has no view.
        EventBusUtil.unregister(this);
    }

    /**
     * Click target for btn_go_create_live, attached by the view binder.
     */
    public void onViewClicked() {
        router.goCreateLive();
    }
}
