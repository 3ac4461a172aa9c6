/*
 * Finds select nodes whose selector targets a given table and wraps them as SelectNodeLink
 * objects. Two providers share one algorithm. For each occurrence root, a subclass lists pointers
 * to the source nodes of selection links on the root's table node: intra-schema links from the
 * schema, or inter-instance links from the source record's instance, with one pointer per source
 * dataset. The shared base then keeps the pointers whose selector container resolves to the
 * requested table. Filtered pointers are cached per table node and source record, while link
 * objects are rebuilt on every call.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfCacheDependenciesRegistry;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.DatasetKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.schema.dependency.model.TNodeLink;
import com.daldador.base.schema.dependency.model.TNodeLinkInterInstance;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class HrsSelectNodeContainer {

  /** Select node providers */
  private SelectNodeProvider interInstanceProvider;

  private SelectNodeProvider intraSchemaProvider;

  /**
   * Passes a null source record, so the intra provider caches under the key (tplNode, null).
   */
  public List getIntraSchemaLinks(TNode tplNode) {
    return this.intraSchemaProvider.collectSelectNodes(tplNode);
  }

  /**
   * The inter-instance provider derives its instance and dependency registry from this adaptation.
   */
  public List getExtraSchemaLinks(
      TNode tplNode, Adaptation adaptation) {
    return this.interInstanceProvider.collectSelectNodes(tplNode, adaptation);
  }

  public HrsSelectNodeContainer(List occurrenceRroots) {
    this.intraSchemaProvider = new IntraSchemaSelectNodeProvider(occurrenceRroots);
    this.interInstanceProvider = new InterInstanceSelectNodeProvider(occurrenceRroots);
  }

  private static final class IntraSchemaSelectNodeProvider extends SelectNodeProvider {

    // CONSTRUCTORS
    public IntraSchemaSelectNodeProvider(List occurrenceRroots) {
      super(occurrenceRroots);
    }

    // PUBLIC METHODS

    public List getSelectNodes(TNode tplNode, Adaptation sourceAda) {
      List links = tplNode.getLinks().getIntraLinks();
      // Returning an empty list instead of null lets collectSelectNodes call addAll directly.
      if (links == null) return new ArrayList();
      List selectNodes = new ArrayList();
      for (Iterator it = links.iterator(); it.hasNext();) {
        TNodeLink link = (TNodeLink) it.next();
        if (!link.isSelectionLink()) {
          continue;
        }
        TNode sourceNode = link.getSourceTNode();
        // Only sources that carry their own selection link are kept, and the pointer's instance
        // reference is left null.
        if (sourceNode.getSelectionLink() != null) {
          selectNodes.add(new SelectNodePointer(sourceNode, null));
        }
      }
      return selectNodes;
    }
  }

  private static final class InterInstanceSelectNodeProvider extends SelectNodeProvider {
    // CONSTRUCTORS
    public InterInstanceSelectNodeProvider(List occurrenceRroots) {
      super(occurrenceRroots);
    }

    // PUBLIC METHODS

    public List getSelectNodes(TNode tplNode, Adaptation sourceAda) {
      CfInstance inst = AdaptationBridge.toCfContent(sourceAda).toInstance();
      List links = inst.getInterInstanceLinks().getLinksOnNode(tplNode);
      if (links == null) return new ArrayList();
      List selectNodes = new ArrayList();
      CfCacheDependenciesRegistry registry = inst.getDependenciesRegistry();

      for (Iterator lit = links.iterator(); lit.hasNext(); ) {
        TNodeLinkInterInstance link = (TNodeLinkInterInstance) lit.next();
        if (!link.isSelectionLink()) {
          continue;
        }
        TNode sourceNode = link.getSourceTNode();
        if (sourceNode.getSelectionLink() != null) {
          // Adds one pointer per source dataset, so a link fed by three datasets adds three
          // pointers for the same source node.
          for (Iterator sit = link.getSourceDatasets(registry).iterator(); sit.hasNext(); ) {
            DatasetKey dataKey = (DatasetKey) sit.next();
            selectNodes.add(new SelectNodePointer(sourceNode, dataKey.getDatasetName()));
          }
        }
      }
      return selectNodes;
    }
  }

  /**
   * Pairs a select node with an optional dataset reference; pointers from the intra-schema
   * provider carry null.
   */
  protected static final class SelectNodePointer {

    TNode selectNode;
    AdaptationReference instanceReference;

    public SelectNodePointer(TNode selectNode, AdaptationReference instanceReference) {
      this.selectNode = selectNode;
      this.instanceReference = instanceReference;
    }

    public TNode getSelectNode() {
      return selectNode;
    }

    public AdaptationReference getSelectInstanceReference() {
      return instanceReference;
    }
  } // private static final class SelectNodePointer

  private abstract static class SelectNodeProvider {

    private final List occurrenceRoots;

    /**
     * Keyed by a two-element list (table node, source record). Lists compare element by element
     * with equals, so equal pairs hit the same entry. Entries stay for the provider's lifetime,
     * since no code here removes them.
     */
    protected final Map selectNodeCache = new HashMap();

    /**
     * Pointers are gathered from every occurrence root's table node, not from tplNode. tplNode
     * only decides which pointers survive the filter in resolveSelectNodes.
     */
    protected final List collectSelectNodes(TNode tplNode, Adaptation sourceAda) {
      List pointers = new ArrayList();
      for (Iterator it = occurrenceRoots.iterator(); it.hasNext(); ) {
        TNodeRootForOccurrence occurrenceRoot = (TNodeRootForOccurrence) it.next();
        pointers.addAll(getSelectNodes(occurrenceRoot.getTableTNode(), sourceAda));
      }
      return resolveSelectNodes(tplNode, pointers, sourceAda);
    }

    protected final List collectSelectNodes(TNode tplNode) {
      return collectSelectNodes(tplNode, null);
    }

    public SelectNodeProvider(List occurrenceRoots) {
      this.occurrenceRoots = occurrenceRoots;
    }

    protected abstract List getSelectNodes(TNode tplNode, Adaptation sourceAda);

    protected final List resolveSelectNodes(
        TNode tplNode, List pointers, Adaptation sourceAda) {
      // On a cache hit, the pointers just collected are ignored and the earlier filtered list is
      // reused.
      List cacheKey = Arrays.asList(tplNode, sourceAda);
      List tblPointers = (List) selectNodeCache.get(cacheKey);
      if (tblPointers == null) {
        tblPointers = filterByTable(tplNode, pointers, sourceAda);
        selectNodeCache.put(cacheKey, tblPointers);
      }

      List selectNodeLinks = new ArrayList();
      for (Iterator it = tblPointers.iterator(); it.hasNext(); ) {
        // Callers get new SelectNodeLink objects each time; only the cached pointers are shared
        // between calls.
        selectNodeLinks.add(new SelectNodeLink((SelectNodePointer) it.next()));
      }
      return selectNodeLinks;
    }

    private List filterByTable(TNode tplTblNode, List pointers, Adaptation sourceAda) {
      List selectTableNodes = new ArrayList();
      for (Iterator pit = pointers.iterator(); pit.hasNext(); ) {
        SelectNodePointer pointer = (SelectNodePointer) pit.next();
        TNode selectNode = pointer.getSelectNode();
        SncCfSelectFunction selectFunction = selectNode.getSelector();
        // Select nodes without a selector, or whose selector failed to compile, never produce a
        // link.
        if (selectFunction == null) {
          continue;
        }

        if (selectFunction.hasCompilationErrors()) {
          continue;
        }

        Path tablePath = selectFunction.getContainerPath();
        AdaptationReference adaRef = selectFunction.getContainerReference();
        TNode selectTblNode = null;
        // A selector with a container reference is resolved through the source record's home, so
        // this branch needs a non-null sourceAda and an existing referenced dataset. Without a
        // reference, the table path is looked up in the select node's own schema root.
        if (adaRef != null) {
          AdaptationTable table = sourceAda.getHome().findAdaptationOrNull(adaRef).getTable(tablePath);
          selectTblNode = (TNode) table.getTableNode();
        } else {
          selectTblNode = selectNode.getTNodeRootForInstance().getTNode(tablePath);
        }
        // The match uses equals on table nodes. For example, with two pointers whose selectors
        // target tables T and U, a request for T keeps only the first.
        if (selectTblNode.equals(tplTblNode)) {
          selectTableNodes.add(pointer);
        }
      }
      return selectTableNodes;
    }
  } // private static final class SelectNodeProvider
}
