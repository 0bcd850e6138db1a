package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FutureFetch.Change;
import com.garnolor.one.metadata.fetch.FutureFetch.HistoryChange;
import com.garnolor.one.metadata.fetch.FutureFetch.Node;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeReference;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeVersion;
import com.garnolor.one.metadata.md.intfc.debug.JsonTreeWriter;
import com.garnolor.one.metadata.md.intfc.debug.TreeWriter;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;
import lombok.experimental.UtilityClass;

/**
 * Output the results of deep shape fetch in human-readable format.
 */
@UtilityClass
public class FutureFetchWriter {

    // @formatter:off
    public static void write(FutureFetch.Node n, TreeWriter w) {
        // Blocks on every future it reads, so this runs only after the fetch has resolved. Fetch
        // failures are rethrown unchecked.
        if (n != null) {
            w.simpleValue("id", n.getId().asString());
            w.simpleValue("type", n.getConcreteType().getName());
            unwrapOptionalString(n.getParentId())
                    .ifPresent(v -> w.simpleValue("parentId", v));

            // A version whose future resolves to null is skipped, not written as an empty level.
            n.getVersions().forEach((vr, nvf) ->
                unwrapNullable(nvf).ifPresent(nv -> write(nv, w.level(vr.asString())))
            );
            // write history as array of node versions
            unwrapOptional(n.getHistory())
                    .ifPresent(v -> writeList(w, v.totalCount(), w.array("history"), v, FutureFetchWriter::write));
            // A null status is written as a null value, not as the string "null".
            w.simpleValue("status", Objects.toString(n.getStatus(), null));
        }
    }

    /**
     * Transform nodes to JSON.
     *
     * @param ns nodes to write
     * @return nodes as JSON, in the given order
     */
    public static String nodesAsJson(Collection<Node> ns) {
        return asJsonGeneric(ns, FutureFetchWriter::write);
    }

    /**
     * Transform node to JSON.
     *
     * @param n node to write
     * @return node as JSON
     */
    public static String nodeAsJson(Node n) {
        // Unlike the collection variants, the single node is written at the root with no "nodes"
        // wrapper.
        JsonTreeWriter w = new JsonTreeWriter(MmdObjectMapper.jsonMapper().createObjectNode());
        write(n, w);
        return w.toString();
    }

    /**
     * Transform node versions to JSON.
     *
     * @param ns node versions to write
     * @return node versions as JSON, in the given order
     */
    public static String nodeVesionsAsJson(Collection<NodeVersion> ns) {
        return asJsonGeneric(ns, FutureFetchWriter::write);
    }

    /**
     * Items go into a "nodes" array in the collection's iteration order. An empty collection still
     * produces the array key.
     */
    private static <T> String asJsonGeneric(Collection<T> ns, BiConsumer<T, TreeWriter> c) {
        JsonTreeWriter w = new JsonTreeWriter(MmdObjectMapper.jsonMapper().createObjectNode());
        Supplier<TreeWriter> nodesWriter = w.array("nodes");
        ns.forEach(n -> c.accept(n, nodesWriter.get()));
        return w.toString();
    }

    /**
     * Write node version.
     *
     * @param nv node version to write
     * @param w output writer.
     */
    public static void write(NodeVersion nv, TreeWriter w) {
        // A scalar is skipped only when its future is missing. A future that resolves to null
        // still writes the key with a null value.
        nv.getScalars().forEach((p, v) -> unwrapOptional(v).ifPresent(v1 -> w.simpleValue(p.getName(), v1)));

        nv.getArrayEmbedded().forEach((p, is) -> unwrapOptional(is).ifPresent(is1 ->
            writeList(w, is1.totalCount(), w.array(p.getName()), is1, (i, iw) -> write(i, iw))
        ));

        nv.getSingleEmbedded().forEach((p, i) -> unwrapOptional(i).ifPresent(i1 -> write(i1, w.level(p.getName()))));

        nv.getReferences().forEach((p, v) -> unwrapOptional(v).ifPresent(nr -> write(nr, w.level(p.getName()))));

        // Written on every version, even when null. The system fields use a leading underscore so
        // they cannot collide with property names.
        w.simpleValue("_changeType", nv.getChangeType());

        unwrapOptional(nv.getEffectiveFrom()).ifPresent(v -> write(v, w.level("_effectiveFrom")));
        unwrapOptional(nv.getEffectiveTo()).ifPresent(v -> write(v, w.level("_effectiveTo")));
        unwrapOptional(nv.getCreated()).ifPresent(v -> write(v, w.level("_created")));
        unwrapOptional(nv.getFrom()).ifPresent(v -> write(v, w.level("_from")));
        unwrapOptional(nv.getTo()).ifPresent(v -> write(v, w.level("_to")));
        unwrapOptional(nv.getChange()).ifPresent(v -> write(v, w.level("_change")));
    }

    /**
     * Write node reference.
     *
     * @param v value to write
     * @param w output writer.
     */
    public static void write(NodeReference v, TreeWriter w) {
        if (v != null) {
            // The reference id is written even when the referenced node was not fetched. "ref"
            // appears only when that future exists.
            w.simpleValue("id", v.getIdWithHcn());
            unwrapOptional(v.getNode()).ifPresent(v1 -> write(v1, w.level("ref")));
        }
    }

    /**
     * Write a change of node version.
     *
     * @param v value to write
     * @param w output writer.
     */
    public static void write(Change v, TreeWriter w) {
        if (v != null) {
            w.simpleValue("timestamp", v.getTimestamp());
            unwrapOptional(v.getAuthor()).ifPresent(av -> w.simpleValue("author", av));
        }
    }

    /**
     * Write a history change of node version.
     *
     * @param v value to write
     * @param w output writer.
     */
    public static void write(HistoryChange v, TreeWriter w) {
        if (v != null) {
            w.simpleValue("hcn", v.getHcn());
            w.simpleValue("timestamp", v.getTimestamp());
            unwrapOptional(v.getAuthor()).ifPresent(v1 -> w.simpleValue("author", v1));
        }
    }
    // @formatter:on

    private static <T> void writeList(TreeWriter w, Long totalCount, Supplier<TreeWriter> aw, ListResult<T> v,
            BiConsumer<T, TreeWriter> itemWriterToWriter) {
        // A null total count means it was not requested. The key is then omitted, while the items
        // are still written.
        if (totalCount != null) {
            w.simpleValue("totalCount", totalCount);
        }
        v.values().forEach(i -> {
            TreeWriter itemWriter = aw.get();
            itemWriterToWriter.accept(i, itemWriter);
        });
    }

    /**
     * An empty result stays empty, and a present null stays a present null. For example, a
     * parentId future that yields null writes "parentId": null.
     */
    private static <T> OptionalValue<String> unwrapOptionalString(Future<T> future) {
        return unwrapOptional(future).map(v -> Objects.toString(v, null));
    }

    /**
     * get() blocks. Checked InterruptedException and ExecutionException escape unchecked through
     * Lombok.
     */
    @SneakyThrows
    private static <T> OptionalValue<T> unwrapOptional(Future<T> future) {
        // Only a missing future counts as empty. A null result is kept as a present null value,
        // unlike unwrapNullable.
        return future == null ? OptionalValue.empty() : OptionalValue.of(future.get());
    }

    @SneakyThrows
    private static <T> Optional<T> unwrapNullable(Future<T> future) {
        // Here a null result is treated as absent. This is used for versions, where null means
        // there is nothing to write.
        return future == null ? Optional.empty() : Optional.ofNullable(future.get());
    }

    /**
     * Unlike java.util.Optional, this can hold a null value as present. That lets the writers tell
     * "not requested" (empty) apart from "requested but null".
     */
    @AllArgsConstructor
    static class OptionalValue<T> {

        private final boolean empty;

        private final T value;

        public static <T> OptionalValue<T> of(T v) {
            return new OptionalValue<>(false, v);
        }

        public static <T> OptionalValue<T> empty() {
            return new OptionalValue<>(true, null);
        }

        public void ifPresent(Consumer<T> c) {
            if (!empty) {
                c.accept(value);
            }
        }

        /**
         * Mapping to null still gives a present value, not an empty one.
         */
        public <N> OptionalValue<N> map(Function<T, N> ab) {
            if (empty) {
                return empty();
            } else {
                return of(ab.apply(value));
            }
        }
    }
}
