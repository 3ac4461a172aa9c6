package com.valbenia.cce.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.view.Column;
import com.valbenia.view.Row;

import java.util.List;

/**
 * Base class for tabular view columns -- the class that supplies common functionality across all kinds
 * of columns.  This includes the simple table column as well as columns on table references.
 */
abstract class BaseColumn implements Column
{
  /** The schema node */
  private final TNode node;
  /** The tabular view context that is holding the column */
  private final AdaptationTabularView viewContext;
  /** The column containing the table reference that this node is part of, or null if its not part of a table reference */
  private final TableReferenceColumn referenceColumn;

  /**
   * Create the column wrapping the given node, and belonging to the given tabular view, as a child of the given column.
   * @param node is the table column node.
   * @param viewContext is the tabular view.
   * @param referenceColumn is the table reference column that contains this node, or null if this column is not one
   * of the table reference columns.
   */
  protected BaseColumn(TNode node,
                       AdaptationTabularView viewContext,
                       TableReferenceColumn referenceColumn)
  {
    this.node = node;
    this.viewContext = viewContext;
    this.referenceColumn = referenceColumn;
  }

  /** @return the tabular view to which this column belongs */
  protected final AdaptationTabularView getViewContext() {
    return viewContext;
  }

public TNode getTNode()
  {
    return node;
  }

public final SchemaNode getSchemaNode() {
    return getTNode();
  }

public boolean isTableReferenceColumn()
  {
    return false;
  }

public String getLabel(boolean forUpdate,Row row,Session session)
  {
    Adaptation linkedAdaptation = getAdaptationForRow(row);
    if (linkedAdaptation==null){
    	return "";
    }
    return DisplayPolicyFactory.getPolicyForSession(session).displayOccurrence(getSchemaNode(),
                                                                  getValueFromAdaptation(linkedAdaptation),
                                                                  forUpdate,
                                                                  linkedAdaptation.createValueContext());
  }

  /**
   * Get the adaptation that contains the value of this attribute for the given row.
   * @param row is the row for which the adaptation is being looked up.
   * @return the adaptation that contains this column's value for the given row, or null if
   * one cannot be found.
   */
  protected Adaptation getAdaptationForRow(Row row)
  {
    Adaptation mainAdaptation = getLinkedAdaptation(row.getRecordIfAny());
    return mainAdaptation;
  }

  /**
   * Get the linked adaptation or main adaptation that contains this column's information.
   * @param mainAdaptation is the adaptation from the row to which this column is being applied.
   * @return the adaptation that contains this column's value, or null if one cannot be found.
   */
  protected Adaptation getLinkedAdaptation(Adaptation mainAdaptation)
  {
    if (referenceColumn == null) {
      return mainAdaptation;
    } else {
      Adaptation linkedAdaptation = referenceColumn.getLinkedAdaptation(mainAdaptation);
      if (linkedAdaptation==null) {
        return null;
      }
      SchemaFacetTableRef reference = referenceColumn.getTableReference();
      return reference.getLinkedRecord(linkedAdaptation);
    }
  }

public AccessPermission getPermission()
  {
    TabularViewSpec view = getViewContext().getViewSpec();
    if (view.isNodePermissionReadForInstance(getSchemaNode(),view.getSourceAdaptation())) {
      return AccessPermission.getReadOnly();
    }
    return AccessPermission.getHidden();
  }

public boolean isOnTechnicalValue()
  {
    return false;
  }

public boolean isOnTableReferencePart()
  {
    return false;
  }

public Object getValueForRow(Row row)
  {
    Adaptation linkedAdaptation = getAdaptationForRow(row);
    return getValueFromAdaptation(linkedAdaptation);
  }
  /**
   * Get this column's value from the given adaptation.
   * @param adaptation is the adaptation that contains the value, and to which the column applies.
   * @return the value to display, or null if the adaptation is null.
   */
  private Object getValueFromAdaptation(Adaptation adaptation)
  {
    if (adaptation == null) {
      return null;
    }
    return adaptation.get(getSchemaNode().getPathInAdaptation());
  }
  /**
   * Return the linked record associated with this column for the given row.
   * @param row is the row for which the linked adaptation is desired.
   * @return the linked adaptation, or null if it cannot be found.
   */
public abstract Adaptation getLinkedRecord(Row row);
  /**
   * Returns all linked records associated with this column for the given row.
   */
public abstract List getLinkedRecords(Row row);

  @Override
public String toString()
  {
    return getHeaderLabel();
  }
}
