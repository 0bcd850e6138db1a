/*
 * Sends a GraphQL request by turning it into JSON text, passing that text to the injected
 * StringReqResp, and parsing the reply into a GQLResponseImpl. Two system properties, read once
 * when the class loads, control output to standard error: dumps of the request and response, and
 * call timing with payload sizes. Exceptions from the transport propagate unchanged.
 */
package com.garnolor.one.client.transport;

import com.garnolor.one.client.gql.GQLQueryElement;
import com.garnolor.one.client.gql.GQLUtils;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.json.JsonParse;

import java.text.MessageFormat;

public class GQLClientImpl implements GQLClient {

    /**
     * Bit flags: 1 prints the request and 2 the response, so 3 passes both checks.
     */
    private static final int SHOW_RESREQ = getDebugShowLevel(); // 0=none, 1=req, 2=res, 3=both
    private static final boolean SHOW_TIMES = "true".equalsIgnoreCase(System.getProperty("oneClientTime"));

    // The only dependency is on a simple String req/resp interface,
    // so a different reqResp implementation can be injected.
    private final StringReqResp reqResp;

    public GQLClientImpl(StringReqResp reqResp) {
        this.reqResp = reqResp;
    }

    @Override
    public GQLResponse send(GQLRequest req) throws Exception {
        if ((SHOW_RESREQ & 1) != 0) {
            System.err.println("REQUEST:\n" + req);
        }

        final JsonObject wrapper = req.generateJson();
        long time = System.currentTimeMillis();
        String stmt = wrapper.getAsString();
        if (SHOW_TIMES) {
            // The timing output casts req to GQLQueryElement, which GQLRequestImpl extends.
            System.err.println(MessageFormat.format("CALL: inPayl={0} {1}", String.valueOf(stmt.length()), shorten(((GQLQueryElement) req).getAsString())));
        }
        // transport/communication errors surface here
        String resp = reqResp.send(stmt);

        // The elapsed time covers string serialization and the transport call, but not
        // generateJson.
        time = System.currentTimeMillis() - time;
        if (SHOW_TIMES) {
            System.err.println(MessageFormat.format("      time={0}ms outPayl={1} {2}", String.valueOf(time), String.valueOf(resp.length()), shorten(resp)));
        }

        if ((SHOW_RESREQ & 2) != 0) {
            System.err.println("RESPONSE:\n" + GQLUtils.formatGQL(resp));
        }

        final JsonObject json = JsonParse.readObject(resp);
        return new GQLResponseImpl(json);
    }

    /**
     * A 200-character value becomes its first 120 characters plus "...", 123 in all; null is
     * returned as is.
     */
    private static String shorten(String val) {
        if (val != null && val.length() > 120) {
            return val.substring(0, 120) + "...";
        }
        return val;
    }

    private static int getDebugShowLevel() {
        String prop = System.getProperty("oneClientDebug");
        if (null == prop) {
            return 0;
        }
        // Matching ignores case, and an unknown value such as "both" falls through to 0.
        switch (prop.toLowerCase()) {
            case "req":
                return 1;
            case "res":
                return 2;
            case "true":
                return 3;
        }
        return 0;
    }
}
