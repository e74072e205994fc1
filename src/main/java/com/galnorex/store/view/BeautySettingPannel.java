/*
 * Builds a panel with two tabs, beauty sliders and a horizontal filter picker, and reports each
 * change to one listener as a BeautyParams plus an int key naming the field that was set. Every
 * report carries a fresh BeautyParams in which only that one field is filled; the rest keep their
 * defaults. Slider positions are kept in mSzSeekBarValue and pushed back onto the bars when the
 * beauty tab is shown. The chosen filter index is kept in mFilterIndex for the filter tab. Tapping
 * the view with id v_stub hides the whole panel.
 */
package com.galnorex.store.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.galnorex.store.R;

public class BeautySettingPannel extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private final String TAG = "BeautySettingPannel";
    private Context   mContext;
    private ImageView mIvBeauty;
    private ImageView mIvFilter;
    private IOnBeautyParamsChangeListener mBeautyChangeListener;
    private SeekBar mSeekBarBeauty;
    private SeekBar mSeekBarWhite;
    private SeekBar mSeekBarRuddy;
    private LinearLayout mLayoutFaceBeauty;
    /**
     * Last known position of each slider: slot 0 is beauty_seekbar, slot 1 whiten_seekbar, slot 2
     * ruddy_seekbar. onProgressChanged writes these slots and setBeautyExposeStyle reads them
     * back.
     */
    private int[] mSzSeekBarValue;
    /**
     * Index of the last filter tapped, 0 until one is tapped. Showing the filter tab passes it to
     * the picker's setClicked.
     */
    private int   mFilterIndex = 0;

    private TXHorizontalPickerView mFilterPicker;

    /**
     * Labels for the filter picker, 17 entries. Position i here, in mBeautyFilterTypeDrawable and
     * in getFilterBitmapByIndex all refer to the same filter, so the three must change together.
     * The adapter's item count comes from this array, and getView indexes the drawable array with
     * the same position.
     */
    private String[] mBeautyFilterTypeString = {"无",
            "标准", "樱红", "云裳", "纯真", "白兰", "元气", "超脱", "香氛",
            "浪漫", "清新", "唯美", "粉嫩", "怀旧", "蓝调", "清凉", "日系"};

    private int[] mBeautyFilterTypeDrawable = {R.drawable.orginal,
            R.drawable.biaozhun, R.drawable.yinghong,
            R.drawable.yunshang, R.drawable.chunzhen,
            R.drawable.bailan, R.drawable.yuanqi, R.drawable.chaotuo,
            R.drawable.xiangfen, R.drawable.langman,
            R.drawable.qingxin, R.drawable.weimei,
            R.drawable.fennen, R.drawable.huaijiu, R.drawable.landiao,
            R.drawable.qingliang, R.drawable.rixi,};

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.beauty_pannel, this);
        this.mContext = context;
        // The listener cannot have been set yet, so the setTab call made inside initView reports
        // nothing to anyone.
        initView(this);
    }

    public static final int ITEM_TYPE_BEAUTY = 0;
    public static final int ITEM_TYPE_FILTTER = 1;

    /**
     * Keys passed with each listener call to say which BeautyParams field was set; the listener
     * compares against these values.
     */
    public static final int BEAUTYPARAM_BEAUTY = 1;
    public static final int BEAUTYPARAM_WHITE = 2;
    public static final int BEAUTYPARAM_RUDDY = 10;
    public static final int BEAUTYPARAM_FILTER = 5;

    private final int mBeautyBasicLevel = 5;
    private final int mWhiteBasicLevel = 3;
    private final int mRuddyBasicLevel = 2;

    /**
     * Value object for one listener call. Fields not named by the key hold the defaults below, not
     * the panel's current values.
     */
    public static class BeautyParams{
        public static final int BEAUTYPARAM_BEAUTY_STYLE_SMOOTH = 0;

        public int mBeautyLevel = 4;
        public int mWhiteLevel = 1;
        public int mRuddyLevel = 0;

        public int mBeautyStyle = BEAUTYPARAM_BEAUTY_STYLE_SMOOTH;
        public Bitmap mFilterBmp;
        public int filterIndex;
    }

    public void setBeautyParamsChangeListener(BeautySettingPannel.IOnBeautyParamsChangeListener listener){
        mBeautyChangeListener = listener;
    }

    private void initView(View convertView) {
        convertView.findViewById(R.id.v_stub).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
            }
        });

        mFilterPicker = (TXHorizontalPickerView) convertView.findViewById(R.id.filterPicker);

        mFilterPicker.setAdapter(new ArrayAdapter<String>(mContext,0,mBeautyFilterTypeString) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (null == convertView) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_filter, null);
                }
                ImageView iv = convertView.findViewById(R.id.iv_item);
                iv.setImageResource(mBeautyFilterTypeDrawable[position]);
                convertView.setTag(position);
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int clickPosition = (int) view.getTag();
                        // The item views are taken as children of the picker's first child. The
                        // selection mark iv_select is shown only on the tapped position and hidden
                        // on every other item.
                        ViewGroup viewGroup = (ViewGroup) mFilterPicker.getChildAt(0);
                        for (int i = 0; i < getCount(); i++) {
                            View v = viewGroup.getChildAt(i);
                            ImageView iv = (ImageView) v.findViewById(R.id.iv_select);
                            if (i == clickPosition) {
                                iv.setVisibility(View.VISIBLE);
                            } else {
                                iv.setVisibility(View.GONE);
                            }
                        }
                        // Stored before reporting, so that switching back to the filter tab
                        // reselects this item.
                        mFilterIndex = clickPosition;

                        setFilter(clickPosition);
                    }
                });
                return convertView;
            }
        });
        mLayoutFaceBeauty = (LinearLayout) convertView.findViewById(R.id.layoutFaceBeauty);
        mIvBeauty = (ImageView) convertView.findViewById(R.id.iv_face_beauty);
        mIvFilter = (ImageView)convertView.findViewById(R.id.iv_face_filter);
        mSeekBarRuddy = (SeekBar) convertView.findViewById(R.id.ruddy_seekbar);
        mSeekBarBeauty = (SeekBar) convertView.findViewById(R.id.beauty_seekbar);
        mSeekBarWhite = (SeekBar) convertView.findViewById(R.id.whiten_seekbar);
        mSeekBarRuddy.setOnSeekBarChangeListener(this);
        mSeekBarBeauty.setOnSeekBarChangeListener(this);
        mSeekBarWhite.setOnSeekBarChangeListener(this);
        initSeekBarValue();
        mIvBeauty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                setTab(ITEM_TYPE_BEAUTY);
            }
        });
        mIvFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setTab(ITEM_TYPE_FILTTER);
            }
        });
        setTab(ITEM_TYPE_BEAUTY);
    }

    private void initSeekBarValue(){
        // Fills the defaults only once: 5, 3 and 2 for the three sliders. A later call keeps the
        // values already recorded.
        if (mSzSeekBarValue == null) {
            mSzSeekBarValue = new int[3];

            mSzSeekBarValue[0] = 5;
            mSzSeekBarValue[1] = 3;
            mSzSeekBarValue[2] = 2;
        }
    }


    private void setTab(int itemType) {
        // Exactly one tab icon is selected and one content area is visible: the sliders for the
        // beauty tab, the picker for the filter tab. Any value other than ITEM_TYPE_FILTTER is
        // treated as the beauty tab.
        mIvBeauty.setSelected(itemType != ITEM_TYPE_FILTTER);
        mLayoutFaceBeauty.setVisibility(itemType == ITEM_TYPE_FILTTER ? GONE : VISIBLE);
        mIvFilter.setSelected(itemType == ITEM_TYPE_FILTTER);
        mFilterPicker.setVisibility(itemType != ITEM_TYPE_FILTTER ? GONE : VISIBLE);
        if (itemType == ITEM_TYPE_FILTTER) {
            mFilterPicker.setClicked(mFilterIndex);
        } else {
            setBeautyExposeStyle();
        }
    }

    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // openRawResource fills value with the density the drawable was stored for. Using that as
        // the target density makes decodeResource skip scaling to the screen density, so the
        // bitmap keeps the file's pixel size.
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    /**
     * Decodes a new bitmap on every call. Index 0, whose label is the first entry, returns null,
     * and so does any index outside 0 to 16. setFilter passes that null on as the filter bitmap.
     */
    public Bitmap getFilterBitmapByIndex(int index) {
        Bitmap bitmap = null;

        // 滤镜类型与滤镜类型图片一一对应
        switch(index){
            case 0:
                break;
            case 1:
                bitmap = decodeResource(getResources(), R.drawable.filter_biaozhun);
                break;
            case 2:
                bitmap = decodeResource(getResources(), R.drawable.filter_yinghong);
                break;
            case 3:
                bitmap = decodeResource(getResources(), R.drawable.filter_yunshang);
                break;
            case 4:
                bitmap = decodeResource(getResources(), R.drawable.filter_chunzhen);
                break;
            case 5:
                bitmap = decodeResource(getResources(), R.drawable.filter_bailan);
                break;
            case 6:
                bitmap = decodeResource(getResources(), R.drawable.filter_yuanqi);
                break;
            case 7:
                bitmap = decodeResource(getResources(), R.drawable.filter_chaotuo);
                break;
            case 8:
                bitmap = decodeResource(getResources(), R.drawable.filter_xiangfen);
                break;
            case 9:
                bitmap = decodeResource(getResources(), R.drawable.filter_langman);
                break;
            case 10:
                bitmap = decodeResource(getResources(), R.drawable.filter_qingxin);
                break;
            case 11:
                bitmap = decodeResource(getResources(), R.drawable.filter_weimei);
                break;
            case 12:
                bitmap = decodeResource(getResources(), R.drawable.filter_fennen);
                break;
            case 13:
                bitmap = decodeResource(getResources(), R.drawable.filter_huaijiu);
                break;
            case 14:
                bitmap = decodeResource(getResources(), R.drawable.filter_landiao);
                break;
            case 15:
                bitmap = decodeResource(getResources(), R.drawable.filter_qingliang);
                break;
            case 16:
                bitmap = decodeResource(getResources(), R.drawable.filter_rixi);
                break;
        }
        return bitmap;
    }

    private void setFilter(int index) {
        // The bitmap is decoded even when no listener is set. When a listener is set, it receives
        // both the bitmap and the index under BEAUTYPARAM_FILTER.
        Bitmap bmp = getFilterBitmapByIndex(index);
        if (null != mBeautyChangeListener){
            BeautySettingPannel.BeautyParams params = new BeautySettingPannel.BeautyParams();
            params.mFilterBmp = bmp;
            params.filterIndex = index;
            mBeautyChangeListener.onBeautyParamsChange(params, BEAUTYPARAM_FILTER);
        }
    }

    private void setBeautyExposeStyle(){
        // Does nothing without a listener. Otherwise it pushes the stored values onto the three
        // bars. A bar whose progress changes calls onProgressChanged, which reports the value to
        // the listener again.
        if (null != mBeautyChangeListener) {
            mSeekBarBeauty.setProgress((int) mSzSeekBarValue[0]);
            mSeekBarWhite.setProgress((int) mSzSeekBarValue[1]);
            mSeekBarRuddy.setProgress((int) mSzSeekBarValue[2]);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // idx picks the mSzSeekBarValue slot. fromUser is not checked, so values set from
        // setBeautyExposeStyle are reported and stored the same way as drags.
        int idx = 0;
        if (seekBar.getId() == R.id.beauty_seekbar) {
            idx = 0;
            if (null != mBeautyChangeListener) {
                BeautySettingPannel.BeautyParams params = new BeautySettingPannel.BeautyParams();
                params.mBeautyLevel = progress;
                params.mBeautyStyle = BeautyParams.BEAUTYPARAM_BEAUTY_STYLE_SMOOTH;
                mBeautyChangeListener.onBeautyParamsChange(params, BEAUTYPARAM_BEAUTY);
            }
        }
        else if (seekBar.getId() == R.id.whiten_seekbar) {
            idx = 1;
            if (null != mBeautyChangeListener) {
                BeautyParams params = new BeautyParams();
                params.mWhiteLevel = progress;
                mBeautyChangeListener.onBeautyParamsChange(params, BEAUTYPARAM_WHITE);
            }
        }
        else if (seekBar.getId() == R.id.ruddy_seekbar) {
            idx = 2;
            if (null != mBeautyChangeListener) {
                BeautyParams params = new BeautyParams();
                params.mRuddyLevel = progress;
                mBeautyChangeListener.onBeautyParamsChange(params, BEAUTYPARAM_RUDDY);
            }
        }
        // Recording the value here lets the next switch back to the beauty tab restore this
        // position. For example, dragging the whitening bar to 7 sets slot 1 to 7.
        mSzSeekBarValue[idx] = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    /**
     * Implemented by the panel's owner. key is one of the BEAUTYPARAM constants and tells which
     * field of params carries the new value.
     */
    public interface IOnBeautyParamsChangeListener{
        void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key);
    }
}
