/*
 * Declares the contract for a WebSocket manager: start and stop the connection, read or set an int
 * status, and send text or binary messages.
 */
package com.dorrivik.yinyuehezou.socket;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    void setCurrentStatus(int currentStatus);

    WebSocket getWebSocket();

    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    int getCurrentStatus();

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);
}
