/*
 * Shows chat messages in a single left-side row layout, with the sender's avatar cropped to a
 * circle and the message text.
 */
package com.galnorex.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnorex.store.R;
import com.galnorex.store.bean.TextChatMsg;

import java.util.List;

public class ChatMessageAdapter extends BaseQuickAdapter<TextChatMsg,MLBaseViewHolder> {

    public ChatMessageAdapter(List<TextChatMsg> data) {
        super(R.layout.rtcroom_chatview_item_left, data);
    }

    @Override
    protected void convert(MLBaseViewHolder holder, TextChatMsg item) {
        // A missing or failed avatar falls back to the default head drawable.
        holder.setImageRoundUrl(R.id.rtcroom_chat_msg_user_iv, R.drawable.head2, item.getAvatar())
                .setText(R.id.rtc_room_chat_msg_msg_tv, item.getMsg());
    }
}
