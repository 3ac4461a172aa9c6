package com.valbenia.dma.navigation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTableBridge;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Session;

/**
 * A navigable structure suitable to browse a datamodel, rebuilt when the view counts of its tables change.
 * 
 */
public final class DataModelNavigationTree
{
  private DntRoot root;
  private int elementsViewCount;
  private int typesViewCount;
  private int includedSchemasViewCount;

  public DataModelNavigationTree(DntRoot root)
  {
    this.root = root;
    Adaptation dataModel = root.getDataModel().getAdaptation();
    elementsViewCount = AdaptationTableBridge.getViewCount(dataModel.getTable(MetaModel_All._Root_NodeRef.getPathInSchema()));
    typesViewCount = AdaptationTableBridge.getViewCount(dataModel.getTable(MetaModel_All._Root_Node.getPathInSchema()));
    includedSchemasViewCount = AdaptationTableBridge.getViewCount(dataModel.getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema()));
  }

  /**
   * @return the root node this navigation tree maintains
   */
  public final DntRoot getRoot()
  {
    return root;
  }

  /**
   * @return
   *         the underlying dataModel record being browsed by this navTree
   */
  public DmpModel getDataModel()
  {
    return root.getDataModel();
  }

  /**
   * Compares the view counts of the dataModel tables with the previous counters and rebuilds the tree when they differ.
   * 
   * @param session the session used to rebuild the tree
   */
  public void refreshIfNeeded(Session session)
  {
    Adaptation dataModel = getDataModel().getAdaptation();
    int newValue = AdaptationTableBridge.getViewCount(dataModel.getTable(MetaModel_All._Root_NodeRef.getPathInSchema()));
    int newValue2 = AdaptationTableBridge.getViewCount(dataModel.getTable(MetaModel_All._Root_Node.getPathInSchema()));
    int newValue3 = AdaptationTableBridge.getViewCount(dataModel.getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema()));    
    if (elementsViewCount != newValue || typesViewCount != newValue2 || includedSchemasViewCount != newValue3)
    {
      root = (DntRoot) new DataModelNavigationTreeBuilder(getDataModel()).createDataModelNavigationTree(getDataModel(), session);
      elementsViewCount = newValue;
      typesViewCount = newValue2;
      includedSchemasViewCount = newValue3;
      if(MdpEntityOnOccurrence._counter != 0) ++DntHelper.refreshCount;
    }
  }
}
