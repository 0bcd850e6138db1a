package com.garnolor.one.metadata.fetch;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.List;
import java.util.Set;
import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.Singular;
import lombok.experimental.SuperBuilder;

public final class FetchRequirements {

    public interface Requirements {

        boolean isEmpty();

    }

    public static class VersionRequirements implements Requirements {

        @Getter
        @SuperBuilder
        public static class AncestorsRequirements extends AbstractNodeRequirements {

            @Nullable
            private final Integer depth;

            @NonNull
            private final PerNodeRequirements<VersionRequirements> perNodeVersionRequirements;

            @NonNull
            private final PerNodeRequirements<PermissionRequirements> perNodePermissionRequirements;

            @Override
            public boolean isEmpty() {
                return perNodeVersionRequirements.isEmpty() && perNodePermissionRequirements.isEmpty();
            }

            /**
             * Builds requirements for one concrete node: permission and version requirements are
             * looked up per node, and the shared fields are copied from this object.
             */
            public NodeRequirements toNodeRequirements(IMmdNode node, VersionRequirement versionRequirement) {
                var builder = NodeRequirements.builder()
                        .node(node)
                        .permissionRequirements(getPerNodePermissionRequirements().getRequirements(node));
                // Copies the inherited node requirement fields; this runs before the versioned
                // requirements are set, so those are not overwritten by the copy.
                AbstractNodeRequirements.toBuilder(builder, this);
                var versionedNodeRequirementsBuilder = VersionedNodeRequirements.<VersionRequirements>builder();
                final VersionRequirements versionRequirements = getPerNodeVersionRequirements().getRequirements(node);
                // A node with no version requirements gets an empty versioned map rather than an
                // entry with null requirements.
                if (versionRequirements != null) {
                    versionedNodeRequirementsBuilder.versionRequirement(versionRequirement, versionRequirements);
                }
                builder.versionedNodeRequirements(versionedNodeRequirementsBuilder.build());
                return builder.build();
            }
        }

        @Getter
        @Builder
        public static class HistoryRequirements implements Requirements {

            /**
             * Either argument may be null; the merged result asks for the author if at least one
             * input did, and is empty when both are null.
             */
            public static HistoryRequirements merge(HistoryRequirements req, HistoryRequirements req2) {
                final var builder = HistoryRequirements.builder();
                if ((req != null && req.isWithAuthor()) || (req2 != null && req2.isWithAuthor())) {
                    builder.withAuthor(true);
                }
                return builder.build();
            }

            private final boolean withAuthor;

            @Override
            public boolean isEmpty() {
                return !withAuthor;
            }
        }

        @Getter
        @Builder
        public static class ChangeRequirements implements Requirements {

            /**
             * Same merge rule as for history: null inputs count as not requiring the author.
             */
            public static ChangeRequirements merge(ChangeRequirements req, ChangeRequirements req2) {
                final var builder = ChangeRequirements.builder();
                if ((req != null && req.isWithAuthor()) || (req2 != null && req2.isWithAuthor())) {
                    builder.withAuthor(true);
                }
                return builder.build();
            }

            private final boolean withAuthor;

            @Override
            public boolean isEmpty() {
                return !withAuthor;
            }
        }

        @Getter
        @Builder
        public static class NodeReferenceRequirements implements Requirements {

            @Nullable
            private final NodeRequirements nodeRequirements;

            @Override
            public boolean isEmpty() {
                return nodeRequirements == null;
            }
        }
    }

    @Getter
    @Builder
    public static class CrudRequirements implements Requirements {

        @NonNull
        private final Id id;

        @Nullable
        private final NodeRequirements resultRequirements;

        @Nullable
        private final AliasMappingsRequirements aliasMappingsRequirements;

        @Override
        public boolean isEmpty() {
            return resultRequirements == null
                    && aliasMappingsRequirements == null;
        }

        @Getter
        @Builder
        public static class AliasMappingsRequirements implements Requirements {

            @Singular
            @NonNull
            private final Set<Id> aliases;

            @Override
            public boolean isEmpty() {
                return aliases.isEmpty();
            }
        }
    }

    @Getter
    @SuperBuilder
    public abstract static class AbstractNodesRequirements extends AbstractListRequirements {

        @NonNull
        private final IMmdNode node;

        @Singular
        @NonNull
        private final List<Filter> filters;

        /**
         * Defaults to no ordering so the builder never leaves this null.
         */
        @NonNull
        @Builder.Default
        private final OrderingRequest ordering = OrderingRequest.NONE;

        @Nullable
        private final NodeRequirements nodeRequirements;

        @Nullable
        public Filter getFilter() {
            // A null identity is passed into Filter::and for the first element, so and must accept
            // a null left operand; with no filters the result is null, meaning no filtering.
            return filters.stream()
                    .reduce((Filter) null, Filter::and);
        }

        @Override
        public boolean isWithEdges() {
            // Nested node requirements need edges loaded, so they force isWithEdges to true even
            // when the inherited flag is false.
            return super.isWithEdges() || nodeRequirements != null;
        }

        @Override
        public boolean isEmpty() {
            return super.isEmpty()
                    && nodeRequirements == null;
        }
    }

    @SuperBuilder
    public static class NodesRequirements extends AbstractNodesRequirements {

    }
}
