package com.dorrivik.yinyuehezou.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens a chat by its "chatType" extra: 2 goes to GroupChatActivity, anything else to the
 * one-to-one C2CChatActivity. The other extras (chatId, chatName, ...) are passed on unchanged.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getIntent());
        intent.setClass(this, getIntent().getIntExtra("chatType", 1) == 2 ? GroupChatActivity.class : C2CChatActivity.class);
        startActivity(intent);
        finish();
    }
}
