/*
 * Turns fetch-requirement objects into a nested key/value tree through a TreeWriter, and toString
 * renders that tree as pretty-printed JSON. The public write picks one private writer by runtime
 * type. Node and nodes writers call each other through embedded-property requirements, so the
 * output nests the same way the requested properties do. Each helper writes into the writer it is
 * given and opens child levels or arrays for nested parts.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.Requirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.RootNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionedNodeRequirements;
import com.garnolor.one.metadata.md.intfc.debug.JsonTreeWriter;
import com.garnolor.one.metadata.md.intfc.debug.TreeWriter;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

/**
 * Used to output requirements in human-readable format
 */
@UtilityClass
public class FetchRequirementsWriter {

    /**
     * Writes the shared nodes fields into w itself, then the per-item node requirements under a
     * child level; a null r writes nothing.
     */
    private static void writeNodesRequirements(NodesRequirements r, TreeWriter w) {
        writeAbstractNodesRequirements(r, w);
        if (r != null) {
            writeNodeRequirements(r.getNodeRequirements(), w.level("node"));
        }
    }

    /**
     * Writes flags first, then the node name, then per-version requirements at this same level,
     * then history under "history".
     */
    private static void writeNodeRequirements(NodeRequirements r, TreeWriter w) {
        writeAbstractNodeRequirements(r, w);
        if (r != null) {
            w.simpleValue("node", r.getNode().getName());
            if (r.getVersionedNodeRequirements() != null) {
                writeVersionedNodeRequirements(r.getVersionedNodeRequirements(), w);
            }
            if (r.getListHistoryRequirements() != null) {
                writeListHistoryRequirements(r.getListHistoryRequirements(), w.level("history"));
            }
        }
    }

    /**
     * Each version requirement becomes a child level named by its asString form, holding that
     * version's property requirements.
     */
    private static void writeVersionedNodeRequirements(VersionedNodeRequirements<VersionRequirements> r, TreeWriter w) {
        r.getVersionRequirements().forEach(
                (vr, vrs) -> writeVersionRequirements(vrs, w.level(vr.asString()))
        );
    }

    /**
     * Writes property requirements for one version and recurses. Single embedded properties go
     * through writeNodeRequirements and array embedded ones through writeNodesRequirements, each
     * under a level named after the property.
     */
    private static void writeVersionRequirements(VersionRequirements vrs, TreeWriter w) {
        if (vrs == null) return;

        // Requested scalar names are joined with commas, so properties name and code give
        // "name,code"; the key is left out when the set is empty.
        if (!vrs.getScalarPropertiesRequirements().isEmpty()) {
            w.simpleValue("scalars", vrs.getScalarPropertiesRequirements().stream()
                    .map(IMmdProperty::getName)
                    .collect(Collectors.joining(","))
            );
        }
        vrs.getSingleEmbeddedPropertiesRequirements()
                .forEach((p, nr) -> writeNodeRequirements(nr, w.level(p.getName())));
        vrs.getArrayEmbeddedPropertiesRequirements()
                .forEach((p, nr) -> writeNodesRequirements(nr, w.level(p.getName())));
    }

    /**
     * Root nodes add only the version selector to the shared nodes fields.
     */
    private static void writeRootNodesRequirements(RootNodesRequirements r, TreeWriter w) {
        writeAbstractNodesRequirements(r, w);
        if (r != null) {
            writeVersionSelector(r.getVersionSelector(), w);
        }
    }

    private static void writeVersionSelector(VersionRequirement versionSelector, TreeWriter w) {
        if (versionSelector != null) {
            w.simpleValue("selector", versionSelector.asString());
        }
    }

    /**
     * since and until are written even when null; version requirements go to the same level, not a
     * child.
     */
    private static void writeListHistoryRequirements(NodeRequirements.ListHistoryRequirements r, TreeWriter w) {
        if (r != null) {
            w.simpleValue("since", r.getSince());
            w.simpleValue("until", r.getUntil());
            if (r.getVersionRequirements() != null) {
                writeVersionRequirements(r.getVersionRequirements(), w);
            }
        }
    }

    /**
     * Only true flags are written, so a missing key means false.
     */
    private static void writeAbstractNodeRequirements(AbstractNodeRequirements r, TreeWriter w) {
        if (r != null) {
            if (r.isWithDeepDraft()) {
                w.simpleValue("withDeepDraft", true);
            }
            if (r.isWithPolicies()) {
                w.simpleValue("policies", true);
            }
        }
    }

    /**
     * Unlike the node-level flags, "policies" is always written here, true or false. Each child
     * level is requested from w before its writer checks for null.
     */
    private static void writeAbstractNodesRequirements(AbstractNodesRequirements r, TreeWriter w) {
        if (r != null) {
            w.simpleValue("node", r.getNode().getName());
            writePageRequest(r.getPagingRequest(), w.level("pageRequest"));
            writeOrderingRequest(r.getOrdering(), w.level("orderRequest"));
            w.simpleValue("policies", r.isWithPolicies());
            writeFilter(r.getFilter(), w.level("filter"));
            // Every filter in the list writes into the one "filters" level, keyed by node name.
            writeFilters(r.getFilters(), w.level("filters"));
            writeNodeRequirements(r.getNodeRequirements(), w.level("nodeRequirements"));
        }
    }

    /**
     * filters must not be null, since forEach is called on it directly.
     */
    private static void writeFilters(List<Filter> filters, TreeWriter w) {
        filters.forEach(f -> writeFilter(f, w));
    }

    /**
     * Each entry of the filter map gets a level named after its node, holding that node's type and
     * serialized condition.
     */
    private static void writeFilter(Filter filter, TreeWriter w) {
        if (filter != null) {
            Map<IMmdNode, Search.NodeConditionWrapper> nodeToConditions = filter.getFilter();
            nodeToConditions.forEach((n, c) -> writeConditionWrapper(c, w.level(n.getName())));
        }
    }

    /**
     * c and its condition must not be null; only the type may be absent.
     */
    private static void writeConditionWrapper(Search.NodeConditionWrapper c, TreeWriter w) {
        writeType(c.getType(), w);
        writeCondition(c.getCondition(), w);
    }

    private static void writeCondition(Search.NodeCondition condition, TreeWriter w) {
        w.simpleValue("condition", condition.serialize());
    }

    /**
     * The TypeRequest object itself is passed as the value, so its rendering depends on the
     * writer.
     */
    private static void writeType(TypeRequest type, TreeWriter w) {
        if (type != null) {
            w.simpleValue("type", type);
        }
    }

    private static void writePageRequest(PagingRequest pagingRequest, TreeWriter w) {
        if (pagingRequest != null) {
            // Paging counts as set when a limit exists or skip is non-zero. With a null limit and
            // skip 0 nothing is written; with a null limit and skip 20, limit is written as null
            // and skip as 20.
            if (pagingRequest.getLimit() != null || pagingRequest.getSkip() != 0) {
                w.simpleValue("limit", pagingRequest.getLimit());
                w.simpleValue("skip", pagingRequest.getSkip());
            }
        }
    }

    private static void writeOrderingRequest(OrderingRequest orderingRequest, TreeWriter w) {
        if (orderingRequest != null && !orderingRequest.getOrderings().isEmpty()) {
            // The supplier gives a fresh element writer on each call, so each ordering becomes its
            // own array entry.
            Supplier<TreeWriter> orderingLevel = w.array("ordering");
            orderingRequest.getOrderings().forEach(ordering -> {
                TreeWriter tw = orderingLevel.get();
                // A model property wins over a system property; a system property is read only
                // when there is no model property.
                if (ordering.getProperty() != null) {
                    tw.simpleValue("property", ordering.getProperty().getName());
                } else {
                    tw.simpleValue("systemProperty", ordering.getSystemProperty().getName());
                }
                // For an ordering of name ASC the entry is property "name", ascending true; any
                // order other than ASC writes false.
                tw.simpleValue("ascending", ordering.getOrder() == Order.ASC);
            });
        }
    }

    /**
     * Writes data tree into JSON.
     * @param o main root object, see {@link TreeWriter} for more details.
     * @return JSON as a string.
     */
    public static String toString(Object o) {
        // The empty ObjectNode is filled in place by the JsonTreeWriter, then printed after write
        // returns.
        ObjectNode objectNode = MmdObjectMapper.jsonMapper().createObjectNode();
        write(o, new JsonTreeWriter(objectNode));
        return objectNode.toPrettyString();
    }

    /**
     * Writes data tree using the provided callback interface.
     *
     * The main method with the main object. Possible types for the {@code o} param are:
     * <ul>
     *     <li>{@link NodesRequirements}</li>
     *     <li>{@link NodeRequirements}</li>
     *     <li>{@link RootNodesRequirements}</li>
     * </ul>
     * but any object can be passed with unspecified results. Using {@code null} also works, but nothing is written
     * in that case.
     * @param w the callback interface, see {@link TreeWriter} for more info
     * @param o the main object, see more info in the description above.
     */
    public static void write(Object o, TreeWriter w) {
        // The type key is written before any content and only for Requirements instances, naming
        // the concrete class.
        if (o instanceof Requirements) w.simpleValue("type", o.getClass().getSimpleName());

        // The first matching check wins, so an object matching more than one type is written by
        // the earliest branch. Anything unmatched and non-null falls back to its toString under
        // "requirements".
        if (o instanceof NodesRequirements) {
            writeNodesRequirements((NodesRequirements) o, w);
        } else if (o instanceof NodeRequirements) {
            writeNodeRequirements((NodeRequirements) o, w);
        } else if (o instanceof NodeRequirements.ListHistoryRequirements) {
            writeListHistoryRequirements((NodeRequirements.ListHistoryRequirements) o, w);
        } else if (o instanceof RootNodesRequirements) {
            writeRootNodesRequirements((RootNodesRequirements) o, w);
        } else if (o != null) {
            w.simpleValue("requirements", o.toString());
        }
    }
}
