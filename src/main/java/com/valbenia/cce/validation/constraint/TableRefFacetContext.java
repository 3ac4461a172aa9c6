package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TableRefSpec;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefFilter;

/**
 * The compiled table reference of a node: the referenced table, its filter and
 * its display, as installed on the node.
 */
final class TableRefFacetContext implements SchemaContext
{
  private final ConstraintContextImpl constraintContext;
  private final TableRefFilterContextImpl filterContext;
  private final TableRefConstraintBase tableRef;

  /**
   * The filter context may be null, and getFilterMessage then uses the owner's template.
   */
  protected TableRefFacetContext(ConstraintContextImpl constraintContext,
      TableRefFilterContextImpl filterContext, TableRefConstraintBase tableRef)
  {
    this.constraintContext = constraintContext;
    this.filterContext = filterContext;
    this.tableRef = tableRef;
  }

  public TNode getCurrentNode()
  {
    return this.constraintContext.getNode();
  }

  protected TableRefFilter getFilter()
  {
    return this.tableRef.getFilter();
  }

  protected TableRefDisplay getTableRefDisplay()
  {
    return this.tableRef.getDisplay();
  }

  protected AdaptationTable getTable(ValueContext valueContext)
  {
    return getTable(false, valueContext);
  }

  /**
   * @return the referenced table, seen from the given context; with
   *         <code>orNull</code>, null where its dataspace or dataset is not found.
   */
  protected AdaptationTable getTable(boolean orNull, ValueContext valueContext)
  {
    TableRefSpec spec = this.tableRef.getTableRefSpec();
    Adaptation container = valueContext.getAdaptationInstance();
    // Same resolution as TableRefConstraint.getTargetTable, but from the value context and the
    // compiled spec.
    if (spec.getContainerReference() != null)
    {
      AdaptationHome home = valueContext.getHome();
      if (spec.getContainerHome() != null)
      {
        home = home.getRepository().lookupHome(spec.getContainerHome());
      }
      container = home == null ? null : home.findAdaptationOrNull(spec.getContainerReference());
    }
    // Reached when the named dataspace or dataset is missing. The exception carries the container
    // reference.
    if (container == null)
    {
      if (orNull)
      {
        return null;
      }
      throw new IllegalStateException(String.valueOf(spec.getContainerReference()));
    }
    return container.getTable(spec.getTablePath());
  }

  /** @return the label of the referenced record, or its primary key if it does not exist. */
  protected String getDefaultLabel(String pk, ValueContext valueContext, DisplayPolicyImpl displayPolicy)
  {
    Adaptation record = this.tableRef.getOwner().lookupRecordByTableRefValue(pk, valueContext);
    // An unknown key is shown as is, so a value with no matching record still displays.
    if (record == null)
    {
      return pk;
    }
    return record.getLabel(displayPolicy.getDefaultLocale());
  }

  /** @return the message for a value whose record is not accepted by the filter. */
  protected UserMessage getFilterMessage(String pk)
  {
    // A filter-specific message wins. Otherwise the template used for a missing record applies.
    UserMessage template = this.filterContext == null ? null : this.filterContext.getFilterValidationMessage();
    if (template == null)
    {
      template = this.tableRef.getOwner().getErrorMessageTemplate();
    }
    // Both messages take the node label as first argument and the key value as second.
    return UserMessageBridge.copyMessages(template,
        new Object[] { SchemaNodeLabelToDisplay.forNode(getCurrentNode()), pk });
  }

  /** @return the message for a value whose record does not exist. */
  protected UserMessage getMissingRecordMessage(String pk)
  {
    return UserMessageBridge.copyMessages(this.tableRef.getOwner().getErrorMessageTemplate(),
        new Object[] { SchemaNodeLabelToDisplay.forNode(getCurrentNode()), pk });
  }
}
