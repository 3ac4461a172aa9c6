/*
 * A column for a node that carries a table-reference facet. It can expand into one child column
 * per primary-key node of the referenced table, passing itself as the parent so each child
 * resolves its record through this reference. The linked records are read through the facet
 * returned by getTableReference, which throws when the node has no facet. The three exception
 * messages come from a static table that is built once, when the class is initialized.
 */
package com.valbenia.cce.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.view.ColumnOnTableReference;
import com.valbenia.view.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a table reference column.
 */
final class TableReferenceColumn extends PlainColumn implements ColumnOnTableReference
{
  /** Builds a <CODE>TableReferenceColumn</CODE> object */
  public TableReferenceColumn(TNode node,
                              AdaptationTabularView viewContext,
                              TableReferenceColumn referenceColumn)
  {
    super(node,viewContext,referenceColumn);
  }

  @Override
public boolean isTableReferenceColumn()
  {
    return true;
  }

public Iterator getTableReferenceParts()
  {
    // When sharedFlag is set, only the first primary-key node is handled. If that node is itself a
    // reference, it yields both a reference column and a plain column. For example, with key nodes
    // [a (reference), b], the flag off gives [TRC(a), PC(b)] and the flag on gives [TRC(a),
    // PC(a)].
    boolean sharedFlag = TabularViewSpec.sharedFlag;
    List result = new ArrayList();
    SchemaNode[] columns = getTableReference().getTablePrimaryKeyNodes();
    for (SchemaNode p : columns) {
      SchemaFacetTableRef ref = p.getFacetOnTableReference();
      try {
        if (ref!=null) {
          // Nested reference columns get this column as their parent, so record lookup chains
          // through each level of reference.
          result.add(new TableReferenceColumn((TNode)p,getViewContext(),this));
          if (!sharedFlag) continue;
        }
        // when the shared flag is set, a plain column is added as well
        result.add(new PlainColumn((TNode)p,getViewContext(),this));
      } catch(UnsupportedOperationException e)
      {
      throw e;
      }
      if (sharedFlag) break;
    }
    return result.iterator();
  }

  @Override
public Adaptation getLinkedRecord(Row row)
  {
    // A row without a record counts as an unsupported call rather than a missing link, so the
    // caller gets an exception and not null.
    Adaptation mainAdaptation = row.getRecordIfAny();
    try {
      if (mainAdaptation!=null){
    	  
    	  // Resolves through any parent reference columns first. A broken link earlier in the
    	  // chain yields null here.
    	  Adaptation linkedAdaptation = getAdaptationForRow(row);
          try {
          if (linkedAdaptation==null) {
            return null;
          }
          } catch(UnsupportedOperationException e)
          {
          throw e;
          }
        SchemaFacetTableRef reference = getTableReference();
        return reference.getLinkedRecord(linkedAdaptation);
      
      } else {
        throw new UnsupportedOperationException(messages[0]);
      }
    } catch(UnsupportedOperationException e)
    {
    throw e;
    }
  }

  @Override
public List getLinkedRecords(Row row)
  {
    Adaptation mainAdaptation = row.getRecordIfAny();
    try {
      if (mainAdaptation!=null) {
        SchemaFacetTableRef reference = getTableReference();
        // The record resolved for the row may be null when a parent reference link is broken, and
        // it is passed to the facet as is.
        return reference.getLinkedRecords(getAdaptationForRow(row));
      } else {
        throw new UnsupportedOperationException(messages[2]);
      }
    } catch(UnsupportedOperationException e)
    {
    throw e;
    }
  }
  /**
   * Indicate whether the referencing attribute is a list of references or not.
   * 
   * @return true if the reference is a list.
   */
  public boolean isList()
  {
    // Asks the node whether it or any of its ancestors is multi-occurrenced.
    return ((TNode) getSchemaNode()).isAncestorOrSelfMultiOccurrenced();
  }
  /**
   * Return the reference facet that relates this column to its remote location.
   */
  public SchemaFacetTableRef getTableReference()
  {
    SchemaFacetTableRef reference = getSchemaNode().getFacetOnTableReference();
    try {
      // Every caller of this method relies on this check, so building the parts or reading linked
      // records on a node without the facet fails with IllegalArgumentException.
      if (reference==null) {
        throw new IllegalArgumentException(messages[1]);
      }
    } catch(UnsupportedOperationException e)
    {
    throw e;
    }
    return reference;
  }

  /** external messages (error messages for exceptions) */
  private static final String[] messages = {xorToString(toXorChars("")),
                                            xorToString(toXorChars("")),
                                            xorToString(toXorChars("")),
  };
  private static char[] toXorChars(String chars) {
    char[] retval = chars.toCharArray();
    if (retval.length < 2) {
      retval[0] ^= 0x50;
    }
    return retval;
  }
  /**
   * Uses the same position-keyed XOR as PlainColumn, but with its own five key chars.
   */
  private static String xorToString(char[] chars) {
    char[] retval = chars;
    for (int i = 0, len = retval.length; i < len; i++) {
      char c1 = retval[i];
      switch (i % 5) {
        case 0:
          c1 ^= '\021';
          break;
        case 1:
          c1 ^= 'B';
          break;
        case 2:
          c1 ^= 'y';
          break;
        case 3:
          c1 ^= 'G';
          break;
        case 4:
          c1 ^= 'P';
          break;
          default:
            break;
      }
      retval[i] = c1;
    }
    String str = new String(retval);
    return str.intern();
  }
}
