// Stand-in for TUIChat's chat page (its message list and input UI can't be had). It lists the
// conversation's messages from the IM, each shared item by its title; tapping one posts the
// VideoMessageClickEvent the real page posts. It has a plain text input and send button.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        final ScrollView scroll = new ScrollView(getContext());
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        final LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        final ChatInfo chatInfo = (ChatInfo) requireArguments().getSerializable("chatInfo");
        if (presenter != null && chatInfo != null) {
            // This stub loads history once, at most the latest 20 messages, and scrolling never
            // loads older ones as TUIChat's page does.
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
            LinearLayout bar = new LinearLayout(getContext());
            final EditText input = new EditText(getContext());
            bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(getContext());
            send.setText("发送");
            bar.addView(send);
            page.addView(bar);
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = input.getText().toString();
                    if (text.isEmpty()) return;
                    presenter.sendMessage(chatInfo, text, new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage message) {
                            input.setText("");
                            list.addView(messageView(message));
                            scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }
            });
        }
        return page;
    }

    private View messageView(V2TIMMessage message) {
        TextView view = new TextView(getContext());
        if (message.getTextElem() != null) {
            view.setText(message.getSender() + ": " + message.getTextElem().getText());
            return view;
        }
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
