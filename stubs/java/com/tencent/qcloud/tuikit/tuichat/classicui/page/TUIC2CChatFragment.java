// Stand-in for TUIChat's chat page (its message list and input UI can't be had). It lists the
// conversation's messages from the IM, each shared item by its title; tapping one posts the
// VideoMessageClickEvent the real page posts. There is no input bar.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareVideoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.VideoMessageClickEvent;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class TUIC2CChatFragment extends Fragment {
    private C2CChatPresenter presenter;

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        final LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        ChatInfo chatInfo = (ChatInfo) requireArguments().getSerializable("chatInfo");
        if (presenter != null && chatInfo != null) {
            presenter.loadMessages(chatInfo, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> messages) {
                    for (V2TIMMessage message : messages) {
                        list.addView(messageView(message));
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
        return scroll;
    }

    private View messageView(V2TIMMessage message) {
        TextView view = new TextView(getContext());
        String data = new String(message.getCustomData(), StandardCharsets.UTF_8);
        ShareVideoBean share = null;
        try {
            share = new Gson().fromJson(data, ShareVideoBean.class);
        } catch (JsonParseException ignored) {
        }
        if (share != null && share.getId() != null) {
            final ShareVideoBean item = share;
            view.setText(message.getSender() + ": " + item.getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new VideoMessageClickEvent(item.getId(), item.getLeixing()));
                }
            });
        } else {
            view.setText(message.getSender() + ": " + data);
        }
        return view;
    }
}
