/*
 * Lists the signed-in user's IM conversations and opens a chat for the one tapped. The adapter is
 * built over the list field in onCreateView. Each onResume asks the IM conversation manager for up
 * to 100 conversations from offset 0, replaces the list and shows or hides the empty view. A tap
 * builds a bundle with the chat's name, type and id and starts the group chat or the one-to-one
 * chat.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.activity.C2CChatActivity;
import com.dorrivik.yinyuehezou.ui.activity.GroupChatActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The chats of the message tab: one row per IM conversation (name and unread count), read from
 * the IM whenever the tab shows. A tap opens the one-to-one or the group chat.
 */
public class ConversationFragment extends Fragment {

    /**
     * The adapter renders this same list, so it is changed in place and never reassigned.
     */
    private final List<V2TIMConversation> list = new ArrayList<>();
    private BaseQuickAdapter<V2TIMConversation, BaseViewHolder> adapter;
    private View tvNoData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fra_conversation, container, false);
        tvNoData = rootView.findViewById(R.id.tvNoData);
        RecyclerView xRecyclerView = rootView.findViewById(R.id.xRecyclerView);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<V2TIMConversation, BaseViewHolder>(R.layout.item_conversation, list) {
            @Override
            protected void convert(BaseViewHolder helper, V2TIMConversation item) {
                helper.setText(R.id.tvName, item.getShowName());
                helper.setText(R.id.tvUnread, String.valueOf(item.getUnreadCount()));
                // The unread badge shows only when the count is above 0.
                helper.setGone(R.id.tvUnread, item.getUnreadCount() > 0);
            }
        };
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            V2TIMConversation conversation = list.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("chatName", conversation.getShowName());
            // Group conversations pass chatType 2 and the group ID. Every other type is treated as
            // one-to-one, with chatType 1 and the user ID.
            if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                bundle.putInt("chatType", 2);
                bundle.putString("chatId", conversation.getGroupID());
                ActivitySwitcher.start(getContext(), GroupChatActivity.class, bundle);
            } else {
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", conversation.getUserID());
                ActivitySwitcher.start(getContext(), C2CChatActivity.class, bundle);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up new chats and unread counts after the user comes back
        // from a chat; only the first 100 are fetched, with no further paging.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                list.clear();
                list.addAll(result.getConversationList());
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // On error, the list and the empty view keep what the last successful load showed.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
