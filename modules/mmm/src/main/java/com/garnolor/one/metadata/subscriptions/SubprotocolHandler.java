/*
 * Contract for one WebSocket subprotocol: it names the subprotocol, receives a session's open,
 * close and error events, and can shut itself down.
 */
package com.garnolor.one.metadata.subscriptions;

import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

public interface SubprotocolHandler {

    String getSubprotocol();

    void onOpen(Session session, EndpointConfig endpointConfig);

    void onClose(Session session, CloseReason closeReason);

    void onError(Session session, Throwable thr);

    void close();
}
