/*
 * Builds the panel in onCreateView and ties each control to the callback: a start button that
 * sends the trimmed address, a stop button, two volume bars through VolumeListener, and two
 * horizontal lists of reverb and voice-changer names. reverbIndex and voiceChangerIndex are fields
 * of the fragment, not of its views, so reopening rebuilds both lists with the last picks marked.
 * The callback may be null, and every path that calls it checks for that first.
 */
package com.galnorex.store.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnorex.store.R;
import com.galnorex.store.adapter.ReverbAdapter;
import com.galnorex.store.utils.DialogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The anchor's sound panel: plays background music from an address, sets the music and
 * microphone volumes, and picks a reverb and a voice changer. Every choice goes to the callback;
 * the reverb and voice-changer picks are kept while the panel is closed and reopened.
 */
public class PusherBGMFragment extends DialogFragment {

    public interface OnBGMControllCallback {
        /**
         * The address arrives trimmed and never empty.
         */
        void onStartPlayBGM(String url);

        void onStopBGM();

        /** Volume from 0 (silent) to 1 (as recorded). */
        void onBGMVolumeChange(float value);

        /**
         * Uses the same 0 to 1 scale as the music volume, taken from the microphone bar.
         */
        void onMICVolumeChange(float value);

        /**
         * Receives the position in REVERBS; 0 is the first entry.
         */
        void onReverbChange(int reverbType);

        /**
         * Receives the position in VOICES; 0 is the first entry.
         */
        void onVoiceChange(int voiceChangerType);
    }

    /** The pusher's reverb types, by index. */
    private static final List<String> REVERBS = Arrays.asList("关闭", "KTV", "小房间", "大会堂", "低沉", "洪亮", "金属声", "磁性");
    /** The pusher's voice changer types, by index. */
    private static final List<String> VOICES = Arrays.asList("原声", "熊孩子", "萝莉", "大叔", "重金属", "感冒", "外国人", "困兽", "死肥仔", "强电流", "重机械", "空灵");

    private OnBGMControllCallback callback;
    /**
     * Index into REVERBS, 0 until the user picks; showReverbs uses it to mark the pick when it
     * rebuilds the list.
     */
    private int reverbIndex;
    /**
     * Index into VOICES, kept and used by showVoices the same way.
     */
    private int voiceChangerIndex;
    private RecyclerView rvReverb;
    private RecyclerView rvVoice;

    public void setBGMControllCallback(OnBGMControllCallback callback) {
        this.callback = callback;
    }

    public int getReverbIndex() {
        return reverbIndex;
    }

    public int getVoiceChangerIndex() {
        return voiceChangerIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pusher_bgm, container, false);
        final EditText etUrl = view.findViewById(R.id.et_bgm_url);
        view.findViewById(R.id.btn_bgm_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so the user gets the hint
                // toast instead of a start call.
                String url = etUrl.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    DialogUtil.getInstance().makeToast(getString(R.string.bgm_url_hint));
                    return;
                }
                if (callback != null) {
                    callback.onStartPlayBGM(url);
                }
            }
        });
        view.findViewById(R.id.btn_bgm_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onStopBGM();
                }
            }
        });
        SeekBar sbBgm = view.findViewById(R.id.sb_bgm_volume);
        sbBgm.setOnSeekBarChangeListener(new VolumeListener() {
            @Override
            void onVolume(float value) {
                // No null check is needed here, because VolumeListener calls onVolume only while a
                // callback is set.
                callback.onBGMVolumeChange(value);
            }
        });
        SeekBar sbMic = view.findViewById(R.id.sb_mic_volume);
        sbMic.setOnSeekBarChangeListener(new VolumeListener() {
            @Override
            void onVolume(float value) {
                callback.onMICVolumeChange(value);
            }
        });
        rvReverb = view.findViewById(R.id.rv_reverb);
        rvReverb.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvVoice = view.findViewById(R.id.rv_voice);
        rvVoice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The lists are built after their layout managers are set, marked with the kept picks.
        showReverbs();
        showVoices();
        return view;
    }

    /** The adapter marks the pick it was made with, so a new pick shows through a new adapter. */
    private void showReverbs() {
        ReverbAdapter adapter = new ReverbAdapter(REVERBS, reverbIndex);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is stored before the rebuild so the new adapter marks the new pick.
                // The callback is told after the list shows it.
                reverbIndex = position;
                showReverbs();
                if (callback != null) {
                    callback.onReverbChange(position);
                }
            }
        });
        // Replacing the adapter redraws every item, so the old mark disappears.
        rvReverb.setAdapter(adapter);
    }

    private void showVoices() {
        ReverbAdapter adapter = new ReverbAdapter(VOICES, voiceChangerIndex);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                voiceChangerIndex = position;
                showVoices();
                if (callback != null) {
                    callback.onVoiceChange(position);
                }
            }
        });
        rvVoice.setAdapter(adapter);
    }

    /** Reports a volume bar's position (0-100) as 0-1, when the user moves it. */
    private abstract class VolumeListener implements SeekBar.OnSeekBarChangeListener {
        abstract void onVolume(float value);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser filters out progress set from code, so only the user's drags reach the
            // callback.
            if (fromUser && callback != null) {
                // The float cast keeps the fraction: progress 30 on a bar with max 100 gives 0.3,
                // where integer division would give 0.
                onVolume(progress / (float) seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
