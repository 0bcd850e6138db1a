package com.garnolor.one.client.transport;

/** Implemented by classes that really send the request and receive the response */
public interface StringReqResp {

    /**
     * Returns the raw response text; any failure to communicate should be thrown, not encoded in
     * the string.
     */
    String send(String input) throws Exception;
}
