/*
 * Join listener that checks table-reference values against referenced records. For each matched
 * pair it applies the facet's filter. For a reference value with no matching record it reports a
 * missing-record message. The record holding the reference value arrives as linkedTable, and
 * messages are attached to it through the validation value context passed in. The filter and node
 * are read once from the owner's facet context when the listener is built.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.join.JoinListener;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.TableRefFilter;

final class TableRefJoinHandler
  implements JoinListener
{
  private final ValueContextForValidationOnTable valueContext;
  private final TableRefFacetContext constraint;
  private final TableRefFilter filter;
  private final TNode node;
  
  protected TableRefJoinHandler(FacetTableRefImpl owner, ValueContextForValidationOnTable localVc)
  {
    this.constraint = owner.getFacetContext();
    this.filter = this.constraint.getFilter();
    this.node = this.constraint.getCurrentNode();
    this.valueContext = localVc;
  }
  
  /**
   * With no filter, every match is accepted. The filter gets the referenced record plus a value
   * context over the referencing record. A rejected pair yields a filter message built from the
   * raw reference value.
   */
  public void onMatch(Adaptation localTable, Adaptation linkedTable)
  {
    if (this.filter == null) {
      return;
    }
    ValidationValueContext vcForFacet = new ValidationValueContext((ValueContextInternal)linkedTable
      .createValueContext(), this.node);
    if (this.filter.accept(localTable, vcForFacet)) { return;
    }
    Object value = linkedTable.get(this.node);
    UserMessage message = this.constraint.getFilterMessage((String)value);
    this.valueContext.addMessage(linkedTable, message);
  }
  
  /**
   * A null reference is not reported. A non-null value without a partner gets the missing-record
   * message.
   */
  public void onOrphanRight(Adaptation linkedTable)
  {
    Object value = linkedTable.get(this.node);
    if (null == value) { return;
    }
    UserMessage message = this.constraint.getMissingRecordMessage((String)value);
    this.valueContext.addMessage(linkedTable, message);
  }
  
  /**
   * Local records need no per-record handling here.
   */
  public void onNextLeft(Adaptation localTable) {}
}
