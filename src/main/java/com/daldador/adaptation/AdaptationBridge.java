/*
 * Exposes internal views of public Adaptation objects by casting them to CfContent, CfInstance or
 * CfOccurrence, and chains those views to reach the head, its header, history and access-rights
 * instances, the schema and record keys. Most helpers route through toCfContent or toCfOccurrence,
 * so they share that cast's precondition.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;

public final class AdaptationBridge
{

  public static Object getIccRecordKey(Adaptation adapt) {
    return AdaptationBridge.toCfOccurrence(adapt).getIccRecordKey();
  }

  public static Object getInternalIccValueForNode(
    TNode node,
    Adaptation adapt) {
    return AdaptationBridge.toCfContent(adapt).getValueForNodeWithFullResolution(true,node);
  }

  public static Object getInternalIccValueForNode(
    TNode node,
    ValueContextInternal vcIcc) {
    return vcIcc.getValueForNodeWithFullResolution(true,node);
  }

  public static Object getIccRecordKey(PrimaryKey pk, AdaptationTable table) {
    return pk.extractValue(table.getTableFunction2());
  }

  public static OccurrenceCache getOcRReference(Adaptation adapt) {
    return AdaptationBridge.toCfOccurrence(adapt).getOccurrenceContext();
  }

  public static CfInstance getInstanceAccessRights(Adaptation adapt) {
    return AdaptationBridge.getHead(adapt).getInstanceAccessRights();
  }

  public static CfInstance getInstanceHistory(Adaptation adapt) {
    return AdaptationBridge.getHead(adapt).getInstanceHistory();
  }

  public static CfInstance getInstanceHeader(Adaptation adapt) {
    return AdaptationBridge.getHead(adapt).getInstanceHeader();
  }

  public static CfHead getHead(Adaptation adbse) {
    return AdaptationBridge.toCfContent(adbse).getHead();
  }

  public static Schema getSchema(Adaptation adapt) {
    return  AdaptationBridge.getTNodeRoot(adapt).getSchema();
  }

  public static TNodeRoot getTNodeRoot(Adaptation adapt) {
    return AdaptationBridge.toCfContent(adapt).getTNode();
  }

  /**
   * Throws ClassCastException when the adaptation is not a CfContent; getHead, getSchema,
   * getTNodeRoot and the instance getters all depend on this cast.
   */
  public static CfContent toCfContent(Adaptation ad) {
    return (CfContent) ad;
  }

  public static CfInstance toCfInstance(Adaptation ad) {
    return (CfInstance)ad;
  }

  public static CfOccurrence toCfOccurrence(Adaptation ad) {
    return (CfOccurrence) ad;
  }

  /**
   * Walks header instance, revision, metadata, then schema; any failure along the chain propagates
   * to the caller.
   */
  public static SchemaLocation getSchemaLocationAsPersisted(Adaptation adapt)
    throws Exception
    {
    return AdaptationBridge.getInstanceHeader(adapt).getRevision().getMetadata().getSchema().loadSchemaName();
  }

  public static AdaptationReference generateFreeNameFromParent(
    AdaptationName targetName,
    CfHome targetH) {
    return targetH.generateFreeName(targetName);
  }

  public static boolean isEqualTerminalNodeOfRecords(Path node,
    Adaptation r1, Adaptation r2) {
    // Only an assertion; with assertions disabled, a null record fails at the next line instead.
    assert (r1!=null && r2!=null);
    TNode terminalTN1= (TNode) r1.getSchemaNode().getNode(node,true,true);
    TNode terminalTN2= (TNode) r2.getSchemaNode().getNode(node,true,true);
    {
      Object v1=getInternalIccValueForNode(terminalTN1,r1);
      Object v2=getInternalIccValueForNode(terminalTN2,r2);
      // Two null values count as equal; exactly one null means unequal, e.g. v1=null and v2="a"
      // returns false.
      if (v1==null && v2==null) {;}
      else if (v1!=null && v2!=null) {
        // Only the comparator of the first record's node is used, even though each record resolves
        // its own TNode.
        if (terminalTN1.getIccComparator().areEqual(v1, v2)) {;}
        else return false;
      }
      else return false;
    }
    return true;
  }


}
