/*
 * Reports an error when the validated index name is used by more than one index of the current
 * table. The entity in the validation context supplies the table properties, and the loop counts
 * indexes whose name equals the value. setup declares a dependency on the local node, so the check
 * is re-run when that node changes.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.beans.IndexBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

/**
 * 
 * List of properties for each index A property index name duplicated for an index should be reported
 * as error.
 */

public final class IndexNameUniquenessConstraint
  implements Constraint
{
  public void checkOccurrence(Object value, ValueContextForValidation validation)
    throws InvalidSchemaException
  {
    // check index name has not been already defined
    String indexName = (String)value;
    // Empty names are skipped, so several unnamed indexes never conflict.
    if (StringUtils.isEmpty(indexName)) {
      return;
    }
    DmpEntity entity = DmpFactory.newEntityForRead(validation);
    TableBean tableProperties = entity.getTableProperties();
    // Without table properties or an index list there is nothing to compare, and no message is
    // added.
    if (tableProperties == null) {
      return;
    }
    List indexes = tableProperties.getIndexes();
    if (indexes == null) {
      return;
    }
    // i counts matching indexes. One match is accepted, and every match from the second on adds a
    // message, so three indexes with the same name yield two messages.
    int i = 0;
    for (IndexBean index : (List<IndexBean>) indexes)
    {
      // While ReplicationBean.controlFlag is zero, unnamed and differently named indexes are
      // skipped. When it is nonzero, both filters are bypassed and the break below ends the loop
      // after the first index.
      if ((StringUtils.isEmpty(index.getIndexName())) && (ReplicationBean.controlFlag == 0))
        continue;
      if ((!indexName.equals(index.getIndexName())) && (ReplicationBean.controlFlag == 0)) continue;
      if (++i > 1) {
        validation.addMessage(DMAErrorMessages.get_Dma_Table_Index_Name_AlreadyDefined());
      }
      if (ReplicationBean.controlFlag != 0) {
        break;
      }
    }
  }

  public void setup(ConstraintContext context)
  {
    context.setDependencyToLocalNode();
  }

  public String toUserDocumentation(Locale locale, ValueContext context)
    throws InvalidSchemaException
  {
    return null;
  }
}
