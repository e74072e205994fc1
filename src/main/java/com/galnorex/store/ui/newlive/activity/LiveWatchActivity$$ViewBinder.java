/*
 * Connects a LiveWatchActivity to the views of its inflated layout. bind looks up each view by its
 * R.id, casts it to the type of the matching field and stores it on the target. For views that
 * take clicks, it also attaches a ButterKnife DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind clears the same fields in the same order, so bind must run once the
 * layout exists and before any field is read, and unbind after the last use. The binder holds no
 * fields of its own, so all state lives on the target.
 */
package com.galnorex.store.ui.newlive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;

/**
 * T is bounded by LiveWatchActivity, so a subclass of the activity can be passed as target and
 * gets the same fields assigned.
 */
public class LiveWatchActivity$$ViewBinder<T extends LiveWatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs its steps strictly in sequence: findRequiredView throws instead of returning null when an
   * id is absent from source, then castView converts the view to the field's declared type. A
   * failure part-way leaves earlier fields set and later ones untouched. For example, if the
   * layout has no tv_no_live, every field from txCloudView through tvSendMsg is already assigned
   * when the exception propagates, while tvNoLive and everything after it keep their previous
   * values. The quoted strings only word those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // txCloudView is the first lookup, so a layout missing it fails before any field of the target
    // is written. The (View) cast fixes the type returned by findRequiredView so castView receives
    // a View to convert.
    target.txCloudView = finder.castView((View) finder.findRequiredView(source, R.id.tx_cloud_view, "field 'txCloudView'"), R.id.tx_cloud_view, "field 'txCloudView'");
    // Plain fields like this one get no listener. Only the views whose description mentions method
    // 'onViewClicked' are wired for clicks below.
    target.ivLiveIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_live_icon, "field 'ivLiveIcon'"), R.id.iv_live_icon, "field 'ivLiveIcon'");
    // One local View is reused for every click-bound id, because each such view is needed twice:
    // once to cast into its field and once to receive its listener.
    View view;
    // This description names both the field and the method, so the error for a missing
    // btn_living_subscribe_anchor also says which click handler would have gone unwired.
    view = (View) finder.findRequiredView(source, R.id.btn_living_subscribe_anchor, "field 'btn_living_subscribe_anchor' and method 'onViewClicked'");
    // The field is assigned before the listener is attached, so by the time any click can arrive
    // the target already holds this button.
    target.btn_living_subscribe_anchor = finder.castView(view, R.id.btn_living_subscribe_anchor, "field 'btn_living_subscribe_anchor'");
    // DebouncingOnClickListener keeps one static enabled flag shared by every instance. The first
    // click clears the flag, posts its re-enable to the clicked view, then calls doClick. Further
    // clicks on any bound view before that post runs are ignored. Example: tapping
    // btn_living_subscribe_anchor and then btnGetCoupon within the same frame delivers only the
    // first tap to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click-bound view calls this same method with itself as the argument. onViewClicked
        // therefore has to branch on the view, for example on getId() equal to
        // R.id.btn_living_subscribe_anchor, to know which control was pressed. The listener
        // captures the final target, so each view holds the activity for as long as it keeps the
        // listener.
        target.onViewClicked(clickedView);
      }
    });
    target.tvLiveNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_nickname, "field 'tvLiveNickname'"), R.id.tv_live_nickname, "field 'tvLiveNickname'");
    target.tvLiveAudienceNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_audience_num, "field 'tvLiveAudienceNum'"), R.id.tv_live_audience_num, "field 'tvLiveAudienceNum'");
    // rl_live_view is a container fetched like any other view. castView only checks that the found
    // view fits the field's declared type; it does not care whether the view is a button or a
    // layout.
    target.rl_live_view = finder.castView((View) finder.findRequiredView(source, R.id.rl_live_view, "field 'rl_live_view'"), R.id.rl_live_view, "field 'rl_live_view'");
    // btnGetCoupon and the later click-bound views follow the same three steps: fetch into view,
    // cast into the field, attach a listener.
    view = (View) finder.findRequiredView(source, R.id.btn_get_coupon, "field 'btnGetCoupon' and method 'onViewClicked'");
    target.btnGetCoupon = finder.castView(view, R.id.btn_get_coupon, "field 'btnGetCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Names such as btn_live_clos must match the layout ids exactly. R.id constants are generated
    // from the resources, so renaming an id on one side only makes this file fail to compile.
    view = (View) finder.findRequiredView(source, R.id.btn_live_clos, "field 'btnLiveClos' and method 'onViewClicked'");
    target.btnLiveClos = finder.castView(view, R.id.btn_live_clos, "field 'btnLiveClos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rvLiveComment is only stored here. Nothing in this file gives it an adapter or layout
    // manager, so any such setup has to happen in the activity after bind returns.
    target.rvLiveComment = finder.castView((View) finder.findRequiredView(source, R.id.rv_live_comment, "field 'rvLiveComment'"), R.id.rv_live_comment, "field 'rvLiveComment'");
    target.tvLiveZanCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_zan_count, "field 'tvLiveZanCount'"), R.id.tv_live_zan_count, "field 'tvLiveZanCount'");
    // The like button and tvLiveZanCount are bound separately. Only the button receives clicks;
    // the count text view is a plain field.
    view = (View) finder.findRequiredView(source, R.id.btn_live_zan, "field 'btnLiveZan' and method 'onViewClicked'");
    target.btnLiveZan = finder.castView(view, R.id.btn_live_zan, "field 'btnLiveZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvLiveShowProCount is looked up right before btnLiveProShow, so a layout missing the count
    // leaves the button without a listener as well.
    target.tvLiveShowProCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_show_pro_count, "field 'tvLiveShowProCount'"), R.id.tv_live_show_pro_count, "field 'tvLiveShowProCount'");
    view = (View) finder.findRequiredView(source, R.id.btn_live_pro_show, "field 'btnLiveProShow' and method 'onViewClicked'");
    target.btnLiveProShow = finder.castView(view, R.id.btn_live_pro_show, "field 'btnLiveProShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rl_live_parent is bound as a plain field, so taps on it never reach onViewClicked through
    // this binder.
    target.rl_live_parent = finder.castView((View) finder.findRequiredView(source, R.id.rl_live_parent, "field 'rl_live_parent'"), R.id.rl_live_parent, "field 'rl_live_parent'");
    view = (View) finder.findRequiredView(source, R.id.btn_live_share, "field 'btnLiveShare' and method 'onViewClicked'");
    target.btnLiveShare = finder.castView(view, R.id.btn_live_share, "field 'btnLiveShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_living_pro_count = finder.castView((View) finder.findRequiredView(source, R.id.tv_living_pro_count, "field 'tv_living_pro_count'"), R.id.tv_living_pro_count, "field 'tv_living_pro_count'");
    target.rvLivePro = finder.castView((View) finder.findRequiredView(source, R.id.rv_live_pro, "field 'rvLivePro'"), R.id.rv_live_pro, "field 'rvLivePro'");
    // llLiveProlist is a container, yet it is click-bound. setOnClickListener marks a
    // non-clickable view as clickable, so taps on its background that no clickable child consumes
    // reach onViewClicked with the container as the argument.
    view = (View) finder.findRequiredView(source, R.id.ll_live_prolist, "field 'llLiveProlist' and method 'onViewClicked'");
    target.llLiveProlist = finder.castView(view, R.id.ll_live_prolist, "field 'llLiveProlist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.love_layout = finder.castView((View) finder.findRequiredView(source, R.id.love_layout, "field 'love_layout'"), R.id.love_layout, "field 'love_layout'");
    // tvSendMsg is a text view made clickable by the listener below, and it shares the same static
    // debounce flag as the buttons.
    view = (View) finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvNoLive, iv_bg and llNoLive are required like every other view, so they must exist in the
    // layout even if they start hidden.
    target.tvNoLive = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_live, "field 'tvNoLive'"), R.id.tv_no_live, "field 'tvNoLive'");
    target.iv_bg = finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'"), R.id.iv_bg, "field 'iv_bg'");
    target.llNoLive = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_live, "field 'llNoLive'"), R.id.ll_no_live, "field 'llNoLive'");
    // etLiveComment is assigned before btnLiveCommtSend gets its listener, so by the time the send
    // handler can run, the input field is available to read.
    target.etLiveComment = finder.castView((View) finder.findRequiredView(source, R.id.et_live_comment, "field 'etLiveComment'"), R.id.et_live_comment, "field 'etLiveComment'");
    view = (View) finder.findRequiredView(source, R.id.btn_live_commt_send, "field 'btnLiveCommtSend' and method 'onViewClicked'");
    target.btnLiveCommtSend = finder.castView(view, R.id.btn_live_commt_send, "field 'btnLiveCommtSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llEditSend = finder.castView((View) finder.findRequiredView(source, R.id.ll_edit_send, "field 'llEditSend'"), R.id.ll_edit_send, "field 'llEditSend'");
    // The four tvImTip fields and tv_login_im_failed are plain assignments. findRequiredView
    // checks only that a view is present, not whether it is visible, so each must be in the layout
    // at bind time.
    target.tvImTip1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_im_tip1, "field 'tvImTip1'"), R.id.tv_im_tip1, "field 'tvImTip1'");
    target.tvImTip2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_im_tip2, "field 'tvImTip2'"), R.id.tv_im_tip2, "field 'tvImTip2'");
    target.tvImTip3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_im_tip3, "field 'tvImTip3'"), R.id.tv_im_tip3, "field 'tvImTip3'");
    target.tvImTip4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_im_tip4, "field 'tvImTip4'"), R.id.tv_im_tip4, "field 'tvImTip4'");
    view = (View) finder.findRequiredView(source, R.id.btn_clear_secreen, "field 'btn_clear_secreen' and method 'onViewClicked'");
    target.btn_clear_secreen = finder.castView(view, R.id.btn_clear_secreen, "field 'btn_clear_secreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btn_live_prolist_close goes to the same handler as btnLiveProShow and llLiveProlist. The
    // difference between these controls is known only from the clicked view passed in.
    view = (View) finder.findRequiredView(source, R.id.btn_live_prolist_close, "field 'btn_live_prolist_close' and method 'onViewClicked'");
    target.btn_live_prolist_close = finder.castView(view, R.id.btn_live_prolist_close, "field 'btn_live_prolist_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_login_im_failed = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_im_failed, "field 'tv_login_im_failed'"), R.id.tv_login_im_failed, "field 'tv_login_im_failed'");
    // The intro product slots repeat as an image, a sort text and a clickable container for
    // indices 1 to 3. Only slots 2 and 3 also bind a tag text view, so a tv_intro_pro_tag1 in the
    // layout would go unbound unless a line is added here.
    target.ivIntroProImg1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_intro_pro_img1, "field 'ivIntroProImg1'"), R.id.iv_intro_pro_img1, "field 'ivIntroProImg1'");
    target.tvIntroProSort1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_intro_pro_sort1, "field 'tvIntroProSort1'"), R.id.tv_intro_pro_sort1, "field 'tvIntroProSort1'");
    // Only the container rlIntroPro1 takes clicks, not its image or text. A tap on either child is
    // passed to the container as long as that child is not itself clickable.
    view = (View) finder.findRequiredView(source, R.id.rl_intro_pro1, "field 'rlIntroPro1' and method 'onViewClicked'");
    target.rlIntroPro1 = finder.castView(view, R.id.rl_intro_pro1, "field 'rlIntroPro1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivIntroProImg2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_intro_pro_img2, "field 'ivIntroProImg2'"), R.id.iv_intro_pro_img2, "field 'ivIntroProImg2'");
    target.tvIntroProSort2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_intro_pro_sort2, "field 'tvIntroProSort2'"), R.id.tv_intro_pro_sort2, "field 'tvIntroProSort2'");
    view = (View) finder.findRequiredView(source, R.id.rl_intro_pro2, "field 'rlIntroPro2' and method 'onViewClicked'");
    target.rlIntroPro2 = finder.castView(view, R.id.rl_intro_pro2, "field 'rlIntroPro2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_intro_pro_tag2 is bound after rlIntroPro2's listener is attached. A missing tag therefore
    // stops bind after slot 2's click wiring has already been done.
    target.tv_intro_pro_tag2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_intro_pro_tag2, "field 'tv_intro_pro_tag2'"), R.id.tv_intro_pro_tag2, "field 'tv_intro_pro_tag2'");
    target.ivIntroProImg3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_intro_pro_img3, "field 'ivIntroProImg3'"), R.id.iv_intro_pro_img3, "field 'ivIntroProImg3'");
    target.tvIntroProSort3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_intro_pro_sort3, "field 'tvIntroProSort3'"), R.id.tv_intro_pro_sort3, "field 'tvIntroProSort3'");
    view = (View) finder.findRequiredView(source, R.id.rl_intro_pro3, "field 'rlIntroPro3' and method 'onViewClicked'");
    target.rlIntroPro3 = finder.castView(view, R.id.rl_intro_pro3, "field 'rlIntroPro3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_intro_pro_tag3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_intro_pro_tag3, "field 'tv_intro_pro_tag3'"), R.id.tv_intro_pro_tag3, "field 'tv_intro_pro_tag3'");
    // The coupon dialog's text views are bound before its buttons and its root view, so the button
    // handlers can read them.
    target.tvDialogCouponFace = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_coupon_face, "field 'tvDialogCouponFace'"), R.id.tv_dialog_coupon_face, "field 'tvDialogCouponFace'");
    view = (View) finder.findRequiredView(source, R.id.btn_dialog_coupon_use, "field 'btnDialogCouponUse' and method 'onViewClicked'");
    target.btnDialogCouponUse = finder.castView(view, R.id.btn_dialog_coupon_use, "field 'btnDialogCouponUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_dialog_coupon_receive, "field 'btnDialogCouponReceive' and method 'onViewClicked'");
    target.btnDialogCouponReceive = finder.castView(view, R.id.btn_dialog_coupon_receive, "field 'btnDialogCouponReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvDialogCouponCount is a plain field sitting between click-bound views. It never triggers
    // onViewClicked even when it lies inside dialogLiveCouponDialog.
    target.tvDialogCouponCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_coupon_count, "field 'tvDialogCouponCount'"), R.id.tv_dialog_coupon_count, "field 'tvDialogCouponCount'");
    // The dialog root is itself click-bound. A tap on the dialog area that misses the buttons
    // still calls onViewClicked, with dialogLiveCouponDialog as the view.
    view = (View) finder.findRequiredView(source, R.id.dialog_live_coupon_dialog, "field 'dialogLiveCouponDialog' and method 'onViewClicked'");
    target.dialogLiveCouponDialog = finder.castView(view, R.id.dialog_live_coupon_dialog, "field 'dialogLiveCouponDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Five subscribe coupon text views are fetched back to back. If the third one,
    // tvSubscribeCouponName, is missing, the first two are set and the subscribe button below is
    // left with no field and no listener.
    target.tvSubscribeCouponFaceMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_coupon_face_money, "field 'tvSubscribeCouponFaceMoney'"), R.id.tv_subscribe_coupon_face_money, "field 'tvSubscribeCouponFaceMoney'");
    target.tvSubscribeCouponLimit = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_coupon_limit, "field 'tvSubscribeCouponLimit'"), R.id.tv_subscribe_coupon_limit, "field 'tvSubscribeCouponLimit'");
    target.tvSubscribeCouponName = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_coupon_name, "field 'tvSubscribeCouponName'"), R.id.tv_subscribe_coupon_name, "field 'tvSubscribeCouponName'");
    target.tvSubscribeCouponType = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_coupon_type, "field 'tvSubscribeCouponType'"), R.id.tv_subscribe_coupon_type, "field 'tvSubscribeCouponType'");
    target.tvSubscribeCouponUseDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_coupon_use_date, "field 'tvSubscribeCouponUseDate'"), R.id.tv_subscribe_coupon_use_date, "field 'tvSubscribeCouponUseDate'");
    view = (View) finder.findRequiredView(source, R.id.btn_dialog_subscribe_btn, "field 'btnDialogSubscribeBtn' and method 'onViewClicked'");
    target.btnDialogSubscribeBtn = finder.castView(view, R.id.btn_dialog_subscribe_btn, "field 'btnDialogSubscribeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rl_subscribe_coupon_bg = finder.castView((View) finder.findRequiredView(source, R.id.rl_subscribe_coupon_bg, "field 'rl_subscribe_coupon_bg'"), R.id.rl_subscribe_coupon_bg, "field 'rl_subscribe_coupon_bg'");
    view = (View) finder.findRequiredView(source, R.id.dialog_live_coupon_auto_subscribe, "field 'dialogLiveCouponAutoSubscribe' and method 'onViewClicked'");
    target.dialogLiveCouponAutoSubscribe = finder.castView(view, R.id.dialog_live_coupon_auto_subscribe, "field 'dialogLiveCouponAutoSubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvCouponLimitTimeCountNumber is a text view that also receives clicks. Its neighbour
    // rlCouponLimitTimeCount is not click-bound, so only taps landing on the number view itself
    // are delivered.
    view = (View) finder.findRequiredView(source, R.id.tv_coupon_limit_time_count_number, "field 'tvCouponLimitTimeCountNumber' and method 'onViewClicked'");
    target.tvCouponLimitTimeCountNumber = finder.castView(view, R.id.tv_coupon_limit_time_count_number, "field 'tvCouponLimitTimeCountNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlCouponLimitTimeCount is bound as a plain field even though the number inside it is
    // clickable. Touches outside the number fall through to whatever parent handles them.
    target.rlCouponLimitTimeCount = finder.castView((View) finder.findRequiredView(source, R.id.rl_coupon_limit_time_count, "field 'rlCouponLimitTimeCount'"), R.id.rl_coupon_limit_time_count, "field 'rlCouponLimitTimeCount'");
    target.tvCouponLimitTimeFaceMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_limit_time_face_money, "field 'tvCouponLimitTimeFaceMoney'"), R.id.tv_coupon_limit_time_face_money, "field 'tvCouponLimitTimeFaceMoney'");
    target.tvCouponLimitTimeLimit = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_limit_time_limit, "field 'tvCouponLimitTimeLimit'"), R.id.tv_coupon_limit_time_limit, "field 'tvCouponLimitTimeLimit'");
    target.tvCouponLimitTimeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_limit_time_name, "field 'tvCouponLimitTimeName'"), R.id.tv_coupon_limit_time_name, "field 'tvCouponLimitTimeName'");
    target.tvCouponLimitTimeType = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_limit_time_type, "field 'tvCouponLimitTimeType'"), R.id.tv_coupon_limit_time_type, "field 'tvCouponLimitTimeType'");
    target.tvCouponLimitTimeUseDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_limit_time_use_date, "field 'tvCouponLimitTimeUseDate'"), R.id.tv_coupon_limit_time_use_date, "field 'tvCouponLimitTimeUseDate'");
    // rlCouponLimitTimeGetSuccess and rlCouponLimitTimeGetFailed are looked up together. Both must
    // exist in the layout at bind time, whichever of them is visible later.
    target.rlCouponLimitTimeGetSuccess = finder.castView((View) finder.findRequiredView(source, R.id.rl_coupon_limit_time_get_success, "field 'rlCouponLimitTimeGetSuccess'"), R.id.rl_coupon_limit_time_get_success, "field 'rlCouponLimitTimeGetSuccess'");
    target.rlCouponLimitTimeGetFailed = finder.castView((View) finder.findRequiredView(source, R.id.rl_coupon_limit_time_get_failed, "field 'rlCouponLimitTimeGetFailed'"), R.id.rl_coupon_limit_time_get_failed, "field 'rlCouponLimitTimeGetFailed'");
    view = (View) finder.findRequiredView(source, R.id.btn_coupon_limit_time_close, "field 'btnCouponLimitTimeClose' and method 'onViewClicked'");
    target.btnCouponLimitTimeClose = finder.castView(view, R.id.btn_coupon_limit_time_close, "field 'btnCouponLimitTimeClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlCouponLimitTimeGet is bound only after the close button's listener is in place. A missing
    // rlCouponLimitTimeGet therefore still leaves btnCouponLimitTimeClose clickable.
    target.rlCouponLimitTimeGet = finder.castView((View) finder.findRequiredView(source, R.id.rl_coupon_limit_time_get, "field 'rlCouponLimitTimeGet'"), R.id.rl_coupon_limit_time_get, "field 'rlCouponLimitTimeGet'");
    view = (View) finder.findRequiredView(source, R.id.dialog_live_coupon_limit_time, "field 'dialogLiveCouponLimitTime' and method 'onViewClicked'");
    target.dialogLiveCouponLimitTime = finder.castView(view, R.id.dialog_live_coupon_limit_time, "field 'dialogLiveCouponLimitTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvLotteryCount is plain, while the two buttons after it are click-bound.
    target.tvLotteryCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_lottery_count, "field 'tvLotteryCount'"), R.id.tv_lottery_count, "field 'tvLotteryCount'");
    view = (View) finder.findRequiredView(source, R.id.btn_start_lottery, "field 'btnStartLottery' and method 'onViewClicked'");
    target.btnStartLottery = finder.castView(view, R.id.btn_start_lottery, "field 'btnStartLottery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_win_lottery_address_fill, "field 'btnWinLotteryAddressFill' and method 'onViewClicked'");
    target.btnWinLotteryAddressFill = finder.castView(view, R.id.btn_win_lottery_address_fill, "field 'btnWinLotteryAddressFill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These four text views are looked up one by one into separate fields. Code that fills them
    // has to set each view on its own, and a missing one stops bind before btnDialogLotterySignUp
    // is wired.
    target.tvDialogLotteryStartShiFen = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_lottery_start_shi_fen, "field 'tvDialogLotteryStartShiFen'"), R.id.tv_dialog_lottery_start_shi_fen, "field 'tvDialogLotteryStartShiFen'");
    target.tvDialogLotteryStartGeFen = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_lottery_start_ge_fen, "field 'tvDialogLotteryStartGeFen'"), R.id.tv_dialog_lottery_start_ge_fen, "field 'tvDialogLotteryStartGeFen'");
    target.tvDialogLotteryStartShiMiao = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_lottery_start_shi_miao, "field 'tvDialogLotteryStartShiMiao'"), R.id.tv_dialog_lottery_start_shi_miao, "field 'tvDialogLotteryStartShiMiao'");
    target.tvDialogLotteryStartGeMiao = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_lottery_start_ge_miao, "field 'tvDialogLotteryStartGeMiao'"), R.id.tv_dialog_lottery_start_ge_miao, "field 'tvDialogLotteryStartGeMiao'");
    view = (View) finder.findRequiredView(source, R.id.btn_dialog_lottery_sign_up, "field 'btnDialogLotterySignUp' and method 'onViewClicked'");
    target.btnDialogLotterySignUp = finder.castView(view, R.id.btn_dialog_lottery_sign_up, "field 'btnDialogLotterySignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // dialogLiveLotteryStart is a click-bound root like the coupon dialogs. Taps on the dialog
    // that no clickable child consumes arrive at onViewClicked with this view.
    view = (View) finder.findRequiredView(source, R.id.dialog_live_lottery_start, "field 'dialogLiveLotteryStart' and method 'onViewClicked'");
    target.dialogLiveLotteryStart = finder.castView(view, R.id.dialog_live_lottery_start, "field 'dialogLiveLotteryStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The win dialog's name and nickname views are plain fields. Only its address buttons and root
    // take clicks.
    target.tvWinLotteryName = finder.castView((View) finder.findRequiredView(source, R.id.tv_win_lottery_name, "field 'tvWinLotteryName'"), R.id.tv_win_lottery_name, "field 'tvWinLotteryName'");
    target.tvWinLotteryNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_win_lottery_nickname, "field 'tvWinLotteryNickname'"), R.id.tv_win_lottery_nickname, "field 'tvWinLotteryNickname'");
    view = (View) finder.findRequiredView(source, R.id.btn_win_lottery_address, "field 'btnWinLotteryAddress' and method 'onViewClicked'");
    target.btnWinLotteryAddress = finder.castView(view, R.id.btn_win_lottery_address, "field 'btnWinLotteryAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btnWinLotteryAddressLatter is a separate id from btnWinLotteryAddress, although both call
    // the same handler, so the two buttons can only be told apart by the clicked view.
    view = (View) finder.findRequiredView(source, R.id.btn_win_lottery_address_latter, "field 'btnWinLotteryAddressLatter' and method 'onViewClicked'");
    target.btnWinLotteryAddressLatter = finder.castView(view, R.id.btn_win_lottery_address_latter, "field 'btnWinLotteryAddressLatter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_win_lottery_tip = finder.castView((View) finder.findRequiredView(source, R.id.tv_win_lottery_tip, "field 'tv_win_lottery_tip'"), R.id.tv_win_lottery_tip, "field 'tv_win_lottery_tip'");
    target.tvWinLotteryCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_win_lottery_code, "field 'tvWinLotteryCode'"), R.id.tv_win_lottery_code, "field 'tvWinLotteryCode'");
    // rvWinLotteryList and rvFailLotteryWinList further down are two distinct list views. Each id
    // must resolve to a view of its field's type, or castView fails naming that field.
    target.rvWinLotteryList = finder.castView((View) finder.findRequiredView(source, R.id.rv_win_lottery_list, "field 'rvWinLotteryList'"), R.id.rv_win_lottery_list, "field 'rvWinLotteryList'");
    target.ivWinLotteryUserIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_win_lottery_user_icon, "field 'ivWinLotteryUserIcon'"), R.id.iv_win_lottery_user_icon, "field 'ivWinLotteryUserIcon'");
    view = (View) finder.findRequiredView(source, R.id.dialog_live_lottery_win, "field 'dialogLiveLotteryWin' and method 'onViewClicked'");
    target.dialogLiveLotteryWin = finder.castView(view, R.id.dialog_live_lottery_win, "field 'dialogLiveLotteryWin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The address form's code, phone, address and postal code fields are all bound before
    // btnWinLotteryAddressSure, so the confirm handler can read every input through these fields.
    target.tvLotteryWinAddressCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_lottery_win_address_code, "field 'tvLotteryWinAddressCode'"), R.id.tv_lottery_win_address_code, "field 'tvLotteryWinAddressCode'");
    target.etTvLotteryWinAddressPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_tv_lottery_win_address_phone, "field 'etTvLotteryWinAddressPhone'"), R.id.et_tv_lottery_win_address_phone, "field 'etTvLotteryWinAddressPhone'");
    target.etTvLotteryWinAddressAddr = finder.castView((View) finder.findRequiredView(source, R.id.et_tv_lottery_win_address_addr, "field 'etTvLotteryWinAddressAddr'"), R.id.et_tv_lottery_win_address_addr, "field 'etTvLotteryWinAddressAddr'");
    target.etEtTvLotteryWinPostalCode = finder.castView((View) finder.findRequiredView(source, R.id.et_et_tv_lottery_win_postal_code, "field 'etEtTvLotteryWinPostalCode'"), R.id.et_et_tv_lottery_win_postal_code, "field 'etEtTvLotteryWinPostalCode'");
    view = (View) finder.findRequiredView(source, R.id.btn_win_lottery_address_sure, "field 'btnWinLotteryAddressSure' and method 'onViewClicked'");
    target.btnWinLotteryAddressSure = finder.castView(view, R.id.btn_win_lottery_address_sure, "field 'btnWinLotteryAddressSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The address dialog root is click-bound, so taps on its background go to onViewClicked
    // together with taps on the confirm button.
    view = (View) finder.findRequiredView(source, R.id.dialog_live_lottery_win_address, "field 'dialogLiveLotteryWinAddress' and method 'onViewClicked'");
    target.dialogLiveLotteryWinAddress = finder.castView(view, R.id.dialog_live_lottery_win_address, "field 'dialogLiveLotteryWinAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvFailLotteryWinList = finder.castView((View) finder.findRequiredView(source, R.id.rv_fail_lottery_win_list, "field 'rvFailLotteryWinList'"), R.id.rv_fail_lottery_win_list, "field 'rvFailLotteryWinList'");
    // dialogFailLotteryList is the last lookup. Once it succeeds, every field cleared in unbind
    // holds a view, which is the state the activity can rely on after bind returns.
    view = (View) finder.findRequiredView(source, R.id.dialog_fail_lottery_list, "field 'dialogFailLotteryList' and method 'onViewClicked'");
    target.dialogFailLotteryList = finder.castView(view, R.id.dialog_fail_lottery_list, "field 'dialogFailLotteryList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the fields in the same order bind assigned them, so the target stops referencing the
   * views. The listeners attached in bind are not removed here; they stay on the views, each still
   * holding target. Anything that runs after unbind reads null from these fields.
   */
  @Override
  public void unbind(T target) {
    // unbind needs neither a Finder nor a source, because it only writes fields on target and
    // never looks up views. Each field set in bind needs a matching line here, or that view stays
    // referenced by the target after unbind.
    target.txCloudView = null;
    target.ivLiveIcon = null;
    target.btn_living_subscribe_anchor = null;
    target.tvLiveNickname = null;
    target.tvLiveAudienceNum = null;
    target.rl_live_view = null;
    target.btnGetCoupon = null;
    target.btnLiveClos = null;
    target.rvLiveComment = null;
    target.tvLiveZanCount = null;
    target.btnLiveZan = null;
    target.tvLiveShowProCount = null;
    target.btnLiveProShow = null;
    target.rl_live_parent = null;
    target.btnLiveShare = null;
    target.tv_living_pro_count = null;
    target.rvLivePro = null;
    target.llLiveProlist = null;
    target.love_layout = null;
    target.tvSendMsg = null;
    target.tvNoLive = null;
    target.iv_bg = null;
    target.llNoLive = null;
    target.etLiveComment = null;
    target.btnLiveCommtSend = null;
    target.llEditSend = null;
    target.tvImTip1 = null;
    target.tvImTip2 = null;
    target.tvImTip3 = null;
    target.tvImTip4 = null;
    target.btn_clear_secreen = null;
    target.btn_live_prolist_close = null;
    target.tv_login_im_failed = null;
    target.ivIntroProImg1 = null;
    target.tvIntroProSort1 = null;
    target.rlIntroPro1 = null;
    target.ivIntroProImg2 = null;
    target.tvIntroProSort2 = null;
    target.rlIntroPro2 = null;
    target.tv_intro_pro_tag2 = null;
    target.ivIntroProImg3 = null;
    target.tvIntroProSort3 = null;
    target.rlIntroPro3 = null;
    target.tv_intro_pro_tag3 = null;
    // The coupon, subscribe and limited-time groups are cleared in the order bind fetched them,
    // which makes it easy to check the two methods against each other line by line.
    target.tvDialogCouponFace = null;
    target.btnDialogCouponUse = null;
    target.btnDialogCouponReceive = null;
    target.tvDialogCouponCount = null;
    target.dialogLiveCouponDialog = null;
    target.tvSubscribeCouponFaceMoney = null;
    target.tvSubscribeCouponLimit = null;
    target.tvSubscribeCouponName = null;
    target.tvSubscribeCouponType = null;
    target.tvSubscribeCouponUseDate = null;
    target.btnDialogSubscribeBtn = null;
    target.rl_subscribe_coupon_bg = null;
    target.dialogLiveCouponAutoSubscribe = null;
    target.tvCouponLimitTimeCountNumber = null;
    target.rlCouponLimitTimeCount = null;
    target.tvCouponLimitTimeFaceMoney = null;
    target.tvCouponLimitTimeLimit = null;
    target.tvCouponLimitTimeName = null;
    target.tvCouponLimitTimeType = null;
    target.tvCouponLimitTimeUseDate = null;
    target.rlCouponLimitTimeGetSuccess = null;
    target.rlCouponLimitTimeGetFailed = null;
    target.btnCouponLimitTimeClose = null;
    target.rlCouponLimitTimeGet = null;
    target.dialogLiveCouponLimitTime = null;
    target.tvLotteryCount = null;
    target.btnStartLottery = null;
    target.btnWinLotteryAddressFill = null;
    target.tvDialogLotteryStartShiFen = null;
    target.tvDialogLotteryStartGeFen = null;
    target.tvDialogLotteryStartShiMiao = null;
    target.tvDialogLotteryStartGeMiao = null;
    target.btnDialogLotterySignUp = null;
    target.dialogLiveLotteryStart = null;
    target.tvWinLotteryName = null;
    target.tvWinLotteryNickname = null;
    target.btnWinLotteryAddress = null;
    target.btnWinLotteryAddressLatter = null;
    target.tv_win_lottery_tip = null;
    target.tvWinLotteryCode = null;
    target.rvWinLotteryList = null;
    target.ivWinLotteryUserIcon = null;
    target.dialogLiveLotteryWin = null;
    target.tvLotteryWinAddressCode = null;
    target.etTvLotteryWinAddressPhone = null;
    target.etTvLotteryWinAddressAddr = null;
    target.etEtTvLotteryWinPostalCode = null;
    target.btnWinLotteryAddressSure = null;
    target.dialogLiveLotteryWinAddress = null;
    target.rvFailLotteryWinList = null;
    // This is the last field cleared, mirroring the last assignment in bind. After this line no
    // field that bind wrote still holds a view.
    target.dialogFailLotteryList = null;
  }
}
