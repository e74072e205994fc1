/*
 * Screen for creating a live broadcast. It shows the anchor's profile and lets the user pick a
 * start time, an assistant, tags and promoted products, then submits everything through
 * LiveController. initGui builds the lists, adapters and controller, and initData then starts two
 * asynchronous loads: anchor and assistant info, and the tag list. Their callbacks fill the
 * assistant adapter and create the tag window. Every click arrives in onViewClicked, and products
 * selected elsewhere come back through onActivityResult into proList, which addLive turns into the
 * request's product parameter.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newpushlive.adapter.LiveAssistantAddProRvAdap;
import com.galnorex.store.ui.newpushlive.adapter.LiveAssistantListRvAdap;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.controller.LiveController;
import com.galnorex.store.ui.newpushlive.entiy.DateType;
import com.galnorex.store.ui.newpushlive.entiy.live.AnchorBean;
import com.galnorex.store.ui.newpushlive.entiy.live.AssistantBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveAnchorInfo;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveTag;
import com.galnorex.store.ui.newpushlive.entiy.live.ProLive;
import com.galnorex.store.ui.newpushlive.entiy.live.ProPara;
import com.galnorex.store.ui.newpushlive.views.LiveTagsWindow;
import com.galnorex.store.ui.newpushlive.views.date.DatePickDialog;
import com.galnorex.store.ui.newpushlive.views.date.OnSureLisener;
import com.galnorex.store.utils.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are package-private so the view binder in this package can assign them
 * directly.
 */
public class LiveCreateActivity extends BABaseActivity {


    TextView webviewTitleText;
    CircularImage ivClAnchorIcon;
    TextView tvClAnchorName;
    TextView tvClAnchorFans;
    TextView tvClAnchorIntro;
    TextView tvClLiveStartTime;
    ImageView btnClShowDate;
    EditText etClLiveTitle;
    TextView tvClLiveAssistantName;
    ImageView btnClAddAssistant;

    EditText etClLiveIntro;
    TextView btnClAddPro;
    RelativeLayout btnClGoAddedPro;
    RecyclerView rvClAddedPro;
    LinearLayout llClAddedPro;
    ImageView ivCheckShowPro;
    LinearLayout btn_cl_if_show_pro;
    TextView btnClConfirm;

    TextView btn_cl_choose_tag;
    RecyclerView rvDialogClAssistant;
    TextView btn_dialog_cl_assistant_sure;
    RelativeLayout dialogLiveAssistant;
    private DatePickDialog dialogDatePick;//时间选择器弹窗

    private LiveController controller;
    /**
     * Starts empty, and setAssistantInfo replaces it with the loaded list. The add-assistant click
     * checks this field, so it must point at the current list.
     */
    private List<AssistantBean> assistanList;//助理列表
    private LiveAssistantListRvAdap assistantListRvAdap;//助理适配器
    /**
     * Holds the full product selection returned by the picker, even though the screen shows at
     * most two rows of it.
     */
    private ArrayList<ProLive> proList;//推广商品列表
    private LiveAssistantAddProRvAdap proAdap;//推广商品列表适配器

    private boolean isShowPro = false;//是否在直播期间展示推广商品列表，默认为false不展示
    /**
     * Stays null until the assistant overlay is confirmed. While it is null, addLive sends an
     * empty assistant id.
     */
    private AssistantBean selectAssistant;//选择的助理

    /**
     * The Integer keys of the tag window's selection map are positions in this list.
     */
    private List<LiveTag.TagidsBean> tagidList;//可选标签列表
    /**
     * Comma-separated selected tag ids with a trailing comma. For example, ids 5 and 9 give
     * "5,9,". Empty means no tag chosen.
     */
    private String tagids = "";
    /**
     * Remains null unless the tag load returns at least one tag; showTagWindow checks this to
     * decide whether a picker exists.
     */
    private LiveTagsWindow tagsWindow;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_create_live;
    }

    @Override
    protected void initGui() {
        // Turns off nested scrolling so the product list does not scroll on its own inside an
        // enclosing scrolling parent.
        rvClAddedPro.setNestedScrollingEnabled(false);
        webviewTitleText.setText("创建直播");
        dialogDatePick = new DatePickDialog(this);
        controller = new LiveController();
        assistanList = new ArrayList<>();
        // The adapter starts on the empty list; setAssistantInfo later hands it the loaded list
        // through setList.
        assistantListRvAdap = new LiveAssistantListRvAdap(assistanList, activity, 1);
        rvDialogClAssistant.setLayoutManager(new LinearLayoutManager(activity));
        rvDialogClAssistant.setAdapter(assistantListRvAdap);
        tagidList = new ArrayList<>();
        proList = new ArrayList<>();
        proAdap = new LiveAssistantAddProRvAdap(proList, activity);
        rvClAddedPro.setLayoutManager(new LinearLayoutManager(activity));
        rvClAddedPro.setAdapter(proAdap);
    }

    @Override
    protected void initData() {
        // Both requests run at the same time, but only the anchor request shows the progress
        // dialog, so tags may still be loading after it closes.
        getAnchorInfo();
        getLiveTag();
    }

    @Override
    protected void initAction() {
    }

    /**
     * 获取主播与助理信息
     */
    private void getAnchorInfo() {
        showProgressDialog();
        controller.getAnchorInfo("", new IService.ILiveAnchorInfo() {
            @Override
            public void onSuccess(LiveAnchorInfo bean) {
                hideProgressDialog();
                // A null response, or missing parts of it, are skipped quietly; the progress
                // dialog was already hidden above.
                if (bean != null) {
                    if (bean.getAnchor() != null) {
                        AnchorBean anchor = bean.getAnchor();
                        setAnchorInfo(anchor);
                    }
                    // With no assistants, assistanList stays empty and the add-assistant button
                    // later shows a "no linked assistant" toast.
                    if (bean.getAssistant() != null && bean.getAssistant().size() > 0) {
                        List<AssistantBean> assistantBeanList = bean.getAssistant();
                        setAssistantInfo(assistantBeanList);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                hideProgressDialog();
            }
        });
    }

    /**
     * 获取直播标签
     */
    private void getLiveTag() {
        // Failure is ignored here, so tagsWindow stays null and the tag button reports that there
        // are no tags.
        controller.getLiveTag(new IService.ILiveTag() {
            @Override
            public void onSuccess(LiveTag bean) {
                if (bean != null && bean.getTagids() != null && bean.getTagids().size() > 0) {
                    tagidList = bean.getTagids();
                    // A new window is built on each successful load from the list just received.
                    tagsWindow = new LiveTagsWindow(activity, tagidList);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * 设置主播信息
     */
    private void setAnchorInfo(AnchorBean anchor) {
        // Without an avatar, the icon keeps whatever the layout shows.
        if (anchor.getAvatar() != null) {
            // Glide.with fails on a destroyed activity, and this network callback can arrive after
            // the screen has closed.
            if (!isDestroy(LiveCreateActivity.this)) {
                Glide.with(activity).load(anchor.getAvatar())
                        .placeholder(R.drawable.empty_default)
                        .error(R.drawable.empty_default)
                        .into(ivClAnchorIcon);
            }
        }
        // Null text fields are shown as empty strings. The fans count view is not filled here.
        tvClAnchorName.setText(anchor.getNickname() != null ? anchor.getNickname() : "");
        tvClAnchorIntro.setText(anchor.getAnchorintro() != null ? anchor.getAnchorintro() : "");
    }

    /**
     * 设置助理信息
     */
    private void setAssistantInfo(List<AssistantBean> assistantBeanList) {
        if (assistantBeanList != null && assistantBeanList.size() > 0) {
            // Reassigning the field lets the add-assistant check see the loaded list; the adapter
            // receives the same list object.
            assistanList = assistantBeanList;
            assistantListRvAdap.setList(assistanList);
        }
    }


    private void showDatePickDialog(DateType datetime) {
        // The picker will not open while the assistant overlay is visible, matching the reverse
        // check in the add-assistant case.
        if (dialogLiveAssistant.getVisibility() == View.VISIBLE) {
            return;
        }
        // The dialog instance is reused, so all of its settings are applied again on every
        // opening.
        dialogDatePick.setShowPast(false);
        dialogDatePick.setTitle("选择时间");
        dialogDatePick.setType(datetime);
        dialogDatePick.setMessageFormat("yyyy-MM-dd HH:mm");
        dialogDatePick.setOnChangeLisener(null);
        dialogDatePick.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Uses the same pattern as the dialog's message format. The text written here is
                // exactly what addLive sends as the start time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateS = sdf.format(date);
                tvClLiveStartTime.setText(dateS);
            }
        });
        dialogDatePick.show();
    }

    /**
     * 设置是否直播期间展示推广商品
     */
    private void setIfShowPro() {
        // Flips the flag and swaps the check icon to match, so the icon always reflects isShowPro.
        if (isShowPro) {
            isShowPro = false;
            ivCheckShowPro.setBackgroundResource(R.drawable.ssdk_oks_classic_check_default);
        } else {
            isShowPro = true;
            ivCheckShowPro.setBackgroundResource(R.drawable.ssdk_oks_classic_check_checked);
        }
    }

    /**
     * 添加直播
     */
    private void addLive() {
        // The text is trimmed first, so a title made only of spaces counts as empty.
        if (etClLiveTitle.getText().toString().trim().length() == 0) {
            DialogUtil.getInstance().makeToast("直播标题不能为空");
            return;
        }
        // Only the date picker writes this view, so empty text means no time has been chosen yet.
        if (tvClLiveStartTime.getText().toString().trim().length() == 0) {
            DialogUtil.getInstance().makeToast("请选择开播时间");
            return;
        }
        // Each product is reduced to its id and quantity. The parameter is the List's toString,
        // meaning the elements' toString values inside brackets, or "[]" when nothing is selected.
        List<ProPara> proParaList = new ArrayList<>();
        if (proList != null && proList.size() > 0) {
            for (ProLive pro : proList) {
                ProPara pp = new ProPara(pro.getProduct_id(), pro.getQuantity());
                proParaList.add(pp);
            }
        }
        String aid = "";
        if (selectAssistant != null && selectAssistant.getUid() != null) {
            // A single uid is wrapped in brackets. For example, uid 42 is sent as "[42]". With no
            // assistant selected, an empty string is sent.
            aid = "[" + selectAssistant.getUid() + "]";
        }
        showProgressDialog();
        controller.addLive(etClLiveTitle.getText().toString().trim(),
                etClLiveIntro.getText().toString().trim(),
                tvClLiveStartTime.getText().toString().trim(),
                proParaList.toString(), aid, tagids,
                isShowPro ? "0" : "1",
                new IService.ILiveDetail() {
                    @Override
                    public void onSuccess(LiveDetailBean bean) {
                        hideProgressDialog();
                        // The server's message is preferred over the default text. The screen
                        // closes after any success callback.
                        if (bean != null && bean.getMsg() != null) {
                            DialogUtil.getInstance().makeToast(bean.getMsg());
                        } else {
                            DialogUtil.getInstance().makeToast("添加成功");
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the screen stays open with the entered data, so the user can
                        // retry.
                        hideProgressDialog();
                        DialogUtil.getInstance().makeToast(msg);
                    }
                });
    }

    /**
     * Target of every click listener attached by the view binder; it dispatches on the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cl_show_date:
                showDatePickDialog(DateType.TYPE_YMDHM);
                break;
            case R.id.dialog_live_assistant:
                // Tapping the overlay background closes it without changing selectAssistant.
                dialogLiveAssistant.setVisibility(View.GONE);
                break;
            case R.id.btn_dialog_cl_assistant_sure:
                dialogLiveAssistant.setVisibility(View.GONE);
                // The adapter's selection is read only on confirm. A null selection clears both
                // the field and the shown name.
                selectAssistant = assistantListRvAdap.getSelect();
                if (selectAssistant != null) {
                    Log.e("选了助理", "onViewClicked: ");
                    tvClLiveAssistantName.setText(selectAssistant.getNickname() != null ? selectAssistant.getNickname() : "");
                } else {
                    Log.e("没助理", "onViewClicked: ");
                    tvClLiveAssistantName.setText("");
                }
                break;
            case R.id.btn_cl_add_assistant:
                // Also refused while the date picker is showing, with the same toast, so the
                // overlay and the picker never show together.
                if (dialogDatePick.isShowing() || assistanList == null || assistanList.size() <= 0) {
                    DialogUtil.getInstance().makeToast("没有关联助理");
                    return;
                }
                dialogLiveAssistant.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cl_choose_tag:
                showTagWindow();
                break;
            case R.id.btn_cl_add_pro:
                // Opens the product-adding route without an existing list, whereas the
                // added-products row passes the current proList.
                router.goLiveAddPro("",null);
                break;
            case R.id.btn_cl_go_added_pro:
                // Only reachable once some products are chosen; with an empty list the click does
                // nothing.
                if (proList!=null&&proList.size()>0){
                    router.goLiveAddPro("",proList);
                }
                break;
            case R.id.btn_cl_if_show_pro:
                setIfShowPro();
                break;
            case R.id.btn_cl_confirm:
                addLive();
                break;
            default:
                break;
        }
    }

    /**
     * 显示标签列表弹窗
     */
    private void showTagWindow() {
        if (tagsWindow != null) {
            tagsWindow.showAsDropDown(btn_cl_choose_tag, 0, 0);
            // The listener is set each time the window opens. Every item click rebuilds the tag
            // string from the window's whole selection map.
            tagsWindow.setItemClick(new IService.ItemClick() {
                @Override
                public void itemClick(View view, int position) {
                    // A null or empty map skips the rebuild, so tagids and the button text keep
                    // their previous values.
                    if (tagsWindow.getSelectMap()!=null&&tagsWindow.getSelectMap().size()>0)
                    getTagids(tagsWindow.getSelectMap());
                }

            });
        } else {
            DialogUtil.getInstance().makeToast("没有标签可选");
        }
    }

    /**
     * 拼接选中标签
     */
    private void getTagids(Map<Integer, Boolean> selectMap) {
        // Cleared first, so each call builds the string from scratch rather than appending to the
        // last result.
        tagids = "";
        StringBuffer sb = new StringBuffer(tagids);
        StringBuffer tagNames = new StringBuffer("");
        if (selectMap!=null&&selectMap.size()>0) {
            for (Map.Entry<Integer,Boolean> map:selectMap.entrySet()){
                // Deselected entries, with value false, are skipped. For example, positions 0 and
                // 3 selected, with ids 5 and 9, give tagids "5,9," and names in the same order as
                // the map's entries.
                if (map.getValue()) {
                    sb.append(tagidList.get(map.getKey()).getId());
                    sb.append(",");
                    tagNames.append(tagidList.get(map.getKey()).getTagname());
                    tagNames.append(",");
                }
            }
            tagids = sb.toString();
            btn_cl_choose_tag.setText(tagNames.toString());
            // When every entry is false, nothing is appended, so the button falls back to the
            // placeholder prompt.
            if (tagids.length()==0){
                btn_cl_choose_tag.setText("请选择标签");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with a non-null Intent is handled; any other result leaves proList
        // unchanged.
        if (data != null && resultCode == 2) {
            ArrayList<ProLive> list = (ArrayList<ProLive>) data.getSerializableExtra("cl_pro");
            if (list != null && list.size() > 0) {
                Log.e("添加直播选中商品：",list.toString());
                // The full list is kept for submission, while only part of it is displayed.
                proList = list;
                // At most the first two products are shown. For example, five returned products
                // show rows for indexes 0 and 1, but addLive sends all five.
                if (list.size() > 2) {
                    proAdap.setList(list.subList(0, 2), false);
                } else {
                    proAdap.setList(list, false);
                }
                // The added-products block appears only after a non-empty result; an empty result
                // leaves the earlier list and visibility unchanged.
                llClAddedPro.setVisibility(View.VISIBLE);
            }
        }
    }
}
