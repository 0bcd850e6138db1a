/*
 * Exposes one page of an array comparison as a GraphQL connection. The constructor keeps the
 * comparison result and its array summary. Counts, page info, edges and total are read from that
 * result each time a getter is called, partly through small anonymous views.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.graphql.types.compare.CompareInfoGT;
import com.garnolor.one.metadata.graphql.types.compare.CompareListGT;
import com.garnolor.one.metadata.graphql.types.compare.CompareNodeEdgeGT;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.PageInfo;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.CompareMdProperty;

import java.util.ArrayList;
import java.util.List;

public class CompareArrayDTO implements CompareListGT {
    private final CompareListResult<ComparedNodeDTO> comparedNodes;
    private final CompareMdProperty.ArrayCompareInfo arrayInfo;

    public CompareArrayDTO(CompareListResult<ComparedNodeDTO> comparedNodes) {
        this.comparedNodes = comparedNodes;
        // The summary is read once here, and the anonymous CompareInfoGT below reuses this
        // reference rather than querying the result again.
        this.arrayInfo = comparedNodes.getCompareInfo();
    }

    @Override
    public CompareInfoGT getCompareInfo() {
        return new CompareInfoGT() {
            @Override
            public int getOnlyOnRight() {
                return arrayInfo.getRightOnly();
            }

            @Override
            public int getOnlyOnLeft() {
                return arrayInfo.getLeftOnly();
            }

            @Override
            public int getChanged() {
                return arrayInfo.getChanged();
            }

            // The GraphQL "same" count is the summary's unchanged count.
            @Override
            public int getSame() {
                return arrayInfo.getUnchanged();
            }
        };
    }

    @Override
    public PageInfo getPageInfo() {
        return new PageInfo() {

            @Override
            public Boolean hasNextPage() {
                return comparedNodes.hasNextPage();
            }

            // The end cursor is the cursor of the last compared node on the page, so three values
            // give the third one's cursor. An empty page yields null.
            @Override
            public Cursor getEndCursor() {
                List<ComparedNodeDTO> values = comparedNodes.values();
                return values.isEmpty() ? null : values.get(values.size() - 1).getCursor();
            }
        };
    }

    @Override
    public List<CompareNodeEdgeGT> getEdges() {
        // Copies into a new list because ComparedNodeDTO implements CompareNodeEdgeGT, but
        // List<ComparedNodeDTO> cannot be returned as List<CompareNodeEdgeGT>.
        return new ArrayList<>(comparedNodes.values());
    }

    @Override
    public Long getTotalCount() {
        return comparedNodes.totalCount();
    }
}
