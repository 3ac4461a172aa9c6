package com.valbenia.module;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UISessionContext;

/**
 * The context containing information necessary to verify if a {@link ResourceCondition} is
 * satisfied.
 * 
 * @see ResourceCondition
 */
public interface ResourceConditionContext extends UISessionContext {

  AdaptationHome getCurrentDataSpaceOrNull();

  Adaptation getCurrentDataSetOrNull();

  SchemaNode getCurrentDataSetNodeOrNull();

  AdaptationTable getCurrentTableOrNull();

  Adaptation getCurrentRecordOrNull();

  SchemaNode getCurrentRecordNodeOrNull();

  boolean isCreatingRecord();

  boolean isDuplicatingRecord();

  /**
   * Returns the service associated with current selection.
   * 
   * @return A ServiceKey
   */
  ServiceKey getCurrentServiceKeyOrNull();

}
