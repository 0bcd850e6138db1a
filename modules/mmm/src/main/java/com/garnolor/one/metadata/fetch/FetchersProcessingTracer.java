/*
 * Records how fetches are processed as a tree of TreeWriter levels. Each added ToFetch gets a
 * level named by its key, placed under the level of its nearest recorded ancestor, or under the
 * root if there is none. fToW keeps that level so that later start and end times, replacement
 * fetches and processed results land under it. toFetchAdded must therefore run before processStart
 * and processEnd for the same fetch. Keys and ids are rendered as strings capped at 100
 * characters.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.md.intfc.debug.TreeWriter;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyListContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.ToString;

@RequiredArgsConstructor
public class FetchersProcessingTracer implements TransactionListener {


    public static final String ELLIPSIS = "...";
    public static final int MAX_OBJECT_STRING_LENGTH = 100;

    private final TreeWriter rootTw;
    /**
     * Holds the writer level of each recorded fetch. A replacement fetch from adjustedFetch is
     * mapped to the same level as the fetch it replaces.
     */
    private final Map<ToFetch, TreeWriter> fToW = new HashMap<>();


    @Override
    public <T extends ToFetch<?,?,?, ?>> void toFetchAdded(Object key, T toFetch) {
        TreeWriter aw = getTreeWriter(toFetch, key);

        aw.simpleValue("key", objectToString(key));
        FetchRequirementsWriter.write(toFetch.getRequirements(), aw.level("requirements"));

        // The fetch is registered after its entries are written, so that descendants added later
        // nest under this level.
        fToW.put(toFetch, aw);
    }

    private TreeWriter getTreeWriter(ToFetch toFetch, Object key) {
        TreeWriter tw = getFirstParent(toFetch);
        TreeWriter aw;
        if (tw == null) {
            aw = rootTw.level(objectToString(key));
        } else {
            aw = tw.level(objectToString(key));
        }
        return aw;
    }

    /**
     * The walk starts at the parent, not at toFetch itself, and climbs until it finds a registered
     * ancestor. It returns null when the chain runs out, and getTreeWriter then falls back to the
     * root.
     */
    private TreeWriter getFirstParent(ToFetch toFetch) {
        ToFetchStep parent = toFetch;
        TreeWriter pw;
        do {
            parent = parent.getParent();
            pw = fToW.get(parent);
        } while (parent != null && pw == null);
        return pw;
    }

    /**
     * A string of 99 characters is returned as is. A string of 100 or more keeps its first 97
     * characters and has "..." appended, giving exactly 100.
     */
    private static String objectToString(Object key) {
        String s = objectToStringUnlimited(key);
        if (s.length() < MAX_OBJECT_STRING_LENGTH){
            return s;
        }
        return s.substring(0, MAX_OBJECT_STRING_LENGTH - ELLIPSIS.length()) + ELLIPSIS;
    }

    /**
     * Lists are joined with commas, and each element is capped on its own. Nodes are shown by
     * their id. In the fallback case the simple class name and the identity hash are added, so
     * objects whose toString output matches can still be told apart.
     */
    private static String objectToStringUnlimited(Object key) {
        if (key == null) {
            return "null";
        } else if (key instanceof IdWithHcn) {
            IdWithHcn idWithHcn = (IdWithHcn) key;
            // A null hcn is rendered as an empty string inside hcn().
            return String.format("id(%s)hcn(%s)", idWithHcn.getId().asString(), idWithHcn.getHcn() == null ? "" : idWithHcn.getHcn().asLong());
        } else if (key instanceof UId) {
            return String.format("Id(%s)", ((UId) key).getUuid());
        } else if (key instanceof IMmdProperty) {
            return String.format("Property(%s)", ((IMmdProperty) key).getName());
        } else if (key instanceof LongHistoryChangeNumber) {
            return String.format("%d", ((LongHistoryChangeNumber) key).asLong());
        } else if (key instanceof List) {
            return ((List<?>) key).stream().map(FetchersProcessingTracer::objectToString).collect(Collectors.joining(","));
        } else if (key instanceof FutureFetch.Node) {
            return objectToString(((FutureFetch.Node) key).getId());
        } else if (key instanceof LevelId) {
            return key.toString();
        } else {
            return String.format("%s(%s@%d)", key.toString(), key.getClass().getSimpleName(), System.identityHashCode(key));
        }
    }

    @Override
    public void processStart(ToFetch<?, ?, ?, ?> toFetch) {
        writeTime("start", toFetch);
    }

    /**
     * Expects the fetch to have been registered by toFetchAdded or adjustedFetch, because the
     * looked-up writer is used without a null check. The time is written with millisecond
     * precision after a space.
     */
    private void writeTime(String tag, ToFetch<?, ?, ?, ?> toFetch) {
        TreeWriter tw = fToW.get(toFetch);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss SSS");
        tw.simpleValue(tag, formatter.format(LocalDateTime.now()));
    }

    @Override
    public void processEnd(ToFetch<?, ?, ?, ?> toFetch) {
        writeTime("end", toFetch);
    }

    @Override
    public <R, P, F, S> ToFetch<R, P, F, S> adjustedFetch(ToFetch<R, P, F, S> fetch, ToFetch<R, P, F, S> adjustedFetch) {
        // The original fetch stays mapped as well, so entries for either fetch go to the same
        // level.
        fToW.put(adjustedFetch, fToW.get(fetch));
        return adjustedFetch;
    }

    @Override
    public void doFetchProcessed(Class<?> fetcherClass, Consumer<DoFetchListener> doFetchListenerConsumer, ToFetch toFetch) {
        TreeWriter aw = fToW.get(toFetch);
        TreeWriter tw;
        if (aw == null) {
            tw = rootTw.level("[fetch processed] by " + fetcherClass.getSimpleName());
        } else {
            tw = aw.level("[fetch processed] by " + fetcherClass.getSimpleName());
        }
        Collection<ParentIdId> ids = new ArrayList<>();
        Collection<ParentIdListId> idList = new ArrayList<>();
        DoFetchListener doFetchListener = new DoFetchListener() {

            @Override
            public void parentFutureProcessed(Object parentId, Object id) {
                ids.add(new ParentIdId(parentId, id));
            }

            @Override
            public void parentFutureProcessed(Object parentId, ListResult<?> ids) {
                if(ids != null) {
                    // Mapping with the identity function only retypes the result to
                    // ListResult<Object> for storage. A null result is ignored.
                    idList.add(new ParentIdListId(parentId, ids.map(o -> o)));
                }
            }

            @SneakyThrows
            @Override
            public void processedNode(Future<FutureFetch.Node.NodeBuilder> nodeBuilderFuture) {
                String value;
                if(nodeBuilderFuture == null) {
                    value = "null future";
                } else {
                    FutureFetch.Node.NodeBuilder nodeBuilder = nodeBuilderFuture.get();
                    value = nodeBuilder == null ? "null" : objectToString(nodeBuilder.getId());
                }
                tw.simpleValue("node", value);
            }
        };
        doFetchListenerConsumer.accept(doFetchListener);
        // The count covers every pair, but only the first 4 are shown, each as [parent->id] and
        // joined with "||".
        if(!ids.isEmpty()) {
            tw.simpleValue("count", ids.size());
            tw.simpleValue("ids", ids.stream().limit(4).map(id -> String.format("[%s->%s]", objectToString(id.parentId), objectToString(id.id))).collect(Collectors.joining("||")));
        }

        if(!idList.isEmpty()) {
            tw.simpleValue("count", idList.size());
            Supplier<TreeWriter> parentsToIdsTw = tw.array("parentToIds");
            // Sorts ascending by the number of values, counting null values as 0, so the 4 entries
            // with the shortest lists are shown.
            idList.stream().sorted(Comparator.comparing(a -> a.getIds().values() != null ? a.getIds().values().size() : 0)).limit(4).forEach(x -> {
                ListResult<Object> parentIds = x.getIds();
                // The supplier is called once for each entry shown, so that each parent gets its
                // own writer.
                TreeWriter parentToIdsTw = parentsToIdsTw.get();
                parentToIdsTw.simpleValue("parentId", objectToString(x.parentId));
                if (parentIds != null) {
                    TreeWriter listTw = parentToIdsTw.level("list");
                    List<Object> parentIdsValues = parentIds.values();
                    if (parentIdsValues != null) {
                        listTw.simpleValue("size", parentIdsValues.size());
                        listTw.simpleValue("list", parentIdsValues.stream().limit(4).map(FetchersProcessingTracer::objectToString).collect(Collectors.joining("||")));
                    }
                    Long parentIdsTotalCount = parentIds.totalCount();
                    if (parentIdsTotalCount != null) {
                        listTw.simpleValue("totalCount", parentIdsTotalCount);
                    }
                    PolicyListContainer parentIdsPolicies = parentIds.getPolicies();
                    if (parentIdsPolicies != null) {
                        // Policies are written only when at least one is applied, and at most 4
                        // names are shown, joined with "||".
                        if (!parentIdsPolicies.getAppliedPolicyNames().isEmpty()) {
                            parentToIdsTw.simpleValue("policies", parentIds.getPolicies().getAppliedPolicyNames().stream().limit(4).collect(Collectors.joining("||")));
                        }

                    }
                }
            });
        }
    }

    @AllArgsConstructor
    @Getter
    @EqualsAndHashCode
    @ToString
    private static final class ParentIdId {
        private final Object parentId;
        private final Object id;
    }

    @AllArgsConstructor
    @Getter
    @EqualsAndHashCode
    @ToString
    private static final class ParentIdListId {
        private final Object parentId;
        private final ListResult<Object> ids;
    }

}
