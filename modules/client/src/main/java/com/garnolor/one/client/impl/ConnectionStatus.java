package com.garnolor.one.client.impl;

import lombok.Getter;

/**
 * Tracks the last network outcome so that repeated calls do not hit an unreachable server.
 */
@Getter
public class ConnectionStatus {

    private final long validityTime;
    private long lastCall;
    private boolean connected;
    private Exception exception;

    public ConnectionStatus() {
        // Default blocking window is 1000 ms.
        this(1000L);
    }

    public ConnectionStatus(long validityTime) {
        this.validityTime = validityTime;
        this.lastCall = 0L;
        this.connected = true;
    }

    /**
     * Set last call time and connection status.
     */
    public synchronized void setConnected() {
        this.lastCall = System.currentTimeMillis();
        this.connected = true;
    }

    public synchronized void setDisconnected(Exception e) {
        this.lastCall = System.currentTimeMillis();
        this.connected = false;
        this.exception = e;
    }

    private boolean isValid() {
        return System.currentTimeMillis() <= lastCall + validityTime;
    }

    /**
     * Determines whether to send the request.
     *
     * @return true if it's allowed to send the request
     */
    public synchronized boolean shouldSend() {
        // Sending is blocked only while all hold: a failure is within its window, the state is
        // disconnected, and an exception was stored. For example, a failure at time t with a 1000
        // ms window blocks calls up to t+1000.
        return !isValid() || this.connected || this.exception == null;
    }

}
