package com.valbenia.history.repository;

import com.daldador.base.schema.definition.TNode;

public final class Hvm_Helper
{
  /**
   * Returns true if the node is the transaction timestamp of the history schema,
   * whose timestamp is mapped to a number.
   */
  public static boolean isTimestampMappedToNumberForNode(TNode node)
  {
	if( !HvmHomeSpec.SCHEMA_NAME.equals(node.getSchemaLocation()) )
      return false;
    return HvmHistory_1_0._History_Transactions._Timestamp.getSubPath(1).equals(node.getPathInAdaptation());
  }
}
