/*
 * Shows a full read-write round trip against a live metadata server. main builds an authenticated
 * connection from optional arguments and hands it to run, which prints each step to the stream it
 * is given. run pings the server and lists the model root's properties. It then fills in a new
 * editable catalog, inserts it as a draft and publishes it through a selector filtered to the new
 * gid. Switching that same selector to the published version reads the catalog back, and a last
 * listing prints every published catalog. The test checks the printed lines.
 */
package com.garnolor.one.client.example;

import com.garnolor.lib.http.authenticator.BasicAuthenticator;
import com.garnolor.one.client.Connection;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdNodesSelector;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.MutationResult;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.PublishedMdNode;
import com.garnolor.one.client.edit.ModelNode;
import com.garnolor.one.client.impl.ConnectionFactoryImpl;
import com.garnolor.one.client.impl.IdWithHcnImpl;

import java.io.PrintStream;
import java.net.URL;
import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * Talks to a running metadata server: reads the model root and its nodes, creates a catalog under the root,
 * publishes it and reads the published version back.
 * Arguments: [GraphQL URL (http://localhost:8082/graphql)] [user (admin)] [password (admin)] [catalog name].
 */
public class ClientExample {

    public static void main(String[] args) throws Exception {
        // Arguments are positional, so a later one can only be given together with all the ones
        // before it; each missing one falls back to its default.
        URL url = new URL(args.length > 0 ? args[0] : "http://localhost:8082/graphql");
        String user = args.length > 1 ? args[1] : "admin";
        String password = args.length > 2 ? args[2] : "admin";
        // The default takes the first eight characters of a random UUID, so repeated runs against
        // the same server create catalogs with distinct names.
        String name = args.length > 3 ? args[3] : "example-" + UUID.randomUUID().toString().substring(0, 8);
        Connection connection = ConnectionFactoryImpl.getInstance(false)
                .getConnection(url, new BasicAuthenticator(new BasicAuthenticator.Credentials(user, password)), new OkHttpClient());
        run(connection, name, System.out);
    }

    /** The example's job; returns the published catalog as read back. */
    public static PublishedMdNode run(Connection connection, String name, PrintStream out) throws OneClientException {
        out.println("server answers: " + connection.ping());

        MmdNode root = connection.getMmdRoot();
        out.println("model root: " + root.getName());
        for (MmdProperty property : root.getProperties()) {
            // A property whose objectType is null is printed bare; one that points to a node type
            // gets an arrow and that type's name, for example "  catalogs -> catalog".
            out.println("  " + property.getName() + (property.objectType() == null ? "" : " -> " + property.objectType().getName()));
        }
        out.println("model nodes: " + connection.getMmdNodes().size());

        ModelNode catalog = connection.getNewEditableNode("catalog");
        // Values are set through the simple accessor of each property before the node is inserted;
        // nothing reaches the server until the insert call.
        catalog.getProperty("name").getAsSimple().setValue(name);
        catalog.getProperty("description").getAsSimple().setValue("made by the client example");
        // The gid of the inserted node is kept, because both the publish and the read-back are
        // filtered on it.
        String gid = connection.insert(catalog, "metadata", "catalogs", null).getId();
        out.println("created catalog " + gid + " (draft)");

        MdNodesSelector selector = connection.createSelector().setMmdNode("catalog").addFilter(new IdWithHcnImpl(gid));
        // throwError is called on every result publish returns, so an error reported there
        // surfaces before anything is read back.
        for (MutationResult result : connection.publish(selector, false)) {
            result.throwError();
        }
        out.println("published catalog " + gid);

        // setVersionSelector changes the same selector, so the gid filter stays and the request
        // now reads the published version; get(0) takes the first node returned.
        selector.setVersionSelector(connection.getSelectorFor("published"));
        PublishedMdNode published = connection.createMdNodesRequest(selector).getAsPublished().get(0);
        out.println("read back: " + published.getId().getId() + " name=" + published.getProperty("name").getSimpleValue()
                + " description=" + published.getProperty("description").getSimpleValue());

        out.println("published catalogs:");
        // A fresh selector with no id filter, so this lists every published catalog on the server,
        // including ones left by earlier runs.
        MdNodesSelector all = connection.createSelector().setMmdNode("catalog").setVersionSelector(connection.getSelectorFor("published"));
        for (MdNode node : connection.createMdNodesRequest(all).getAsPublished()) {
            out.println("  " + node.getId().getId() + " " + node.getProperty("name").getSimpleValue());
        }
        return published;
    }
}
