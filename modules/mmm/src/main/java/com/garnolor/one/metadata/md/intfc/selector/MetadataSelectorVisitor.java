/*
 * Visitor over the concrete selector types. Each visit overload receives one selector type
 * together with an argument of type A and returns R, so behaviour can be chosen per selector type.
 * The nine overloads match the nine MetadataSelectorKind values by name. A new selector type needs
 * a new overload here, which every implementing visitor must then provide.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareReferencePropertyNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodeIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.SingleNodesByParentAndPropertySelector;

public interface MetadataSelectorVisitor<R, A> {
    
    R visit(NodeByIdSelector<?> nodeByIdSelector, A argument);
    
    R visit(HistoryVersionsByNodeIdSelector<?> historyVersionsByNodeIdSelector, A argument);
    
    R visit(HistoryVersionsByNodesSelector<?> historyVersionsByNodeIdSelector, A argument);
    
    R visit(NodesByTypeSelector<?> nodesByTypeSelector, A argument);
    
    R visit(NodeByParentAndPropertySelector<?> nodeByParentAndPropertySelector, A argument);
    
    R visit(SingleNodesByParentAndPropertySelector<?> singleNodesByParentAndPropertySelector, A argument);
    
    R visit(ListNodesByParentAndPropertySelector<?> listNodesByParentAndPropertySelector, A argument);
    
    R visit(CompareNodeEquivalentSelector<?> compareNodeEquivalentSelector, A argument);
    
    R visit(CompareReferencePropertyNodeEquivalentSelector<?> compareReferencePropertyNodeEquivalentSelector, A argument);
    
}
