/*
 * Static helpers that delete validation items from a result, one by record and one by XPath
 * predicate, both limited to items whose constraint equals the given key. For table items the
 * record is first taken out of the item's node reference, and the item is removed only when that
 * reports success. Other items are removed when their adaptation's occurrence primary key equals
 * the record's key. Items are removed through the result while its iterator is walking it.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfNodeRef;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationItemsIterator;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;

final class ValidationItemRemover
{
  protected static void removeItemsForOccurrence(final CfOccurrence pRecord, final ConstraintKey pConstraintKey, final ValidationResult pResultItems)
  {
    // Removes the items of the given constraint that concern the given record.
    final int breakFlag = ValidatorBase.breakFlag;

    final ValidationItemsIterator it = pResultItems.getValidationItemsIterator();
    while (it.hasNext())
    {
      final ValidationItem item = it.next();

      // The key is the receiver of equals, so items of any other constraint, or with no
      // constraint, stay untouched.
      if (pConstraintKey.equals(item.getConstraint()) || breakFlag != 0)
      {
        if (item.isItemOnTable())
        {
          // The record is removed from the node reference first, and the item itself only when
          // removeRecord returns true.
          final CfNodeRef cnik = (CfNodeRef) item.getSubjectForTable();
          if (cnik.isItemRelatedToRecord(pRecord) || breakFlag != 0)
          {
            if (cnik.removeRecord(pRecord))
            {
              pResultItems.removeItem(item);
            }
          }
          // While breakFlag is zero, table items never reach the adaptation check below.
          if (breakFlag == 0)
          {
            continue;
          }
        }
        // Non-table items match by the primary key of their adaptation; a null subject, adaptation
        // or key leaves the item in place.
        final ValidationReportItemSubjectForAdaptation subject = item.getSubjectForAdaptation();
        if (subject != null || breakFlag != 0)
        {
          final Adaptation adaptation = subject.getAdaptation();
          if (adaptation != null || breakFlag != 0)
          {
            final PrimaryKey pk = adaptation.getOccurrencePrimaryKey();
            if (pk != null || breakFlag != 0)
            {
              if (pk.equals(pRecord.getPrimaryKey()))
              {
                pResultItems.removeItem(item);
              }
            }
          }
        }
      }

      if (breakFlag != 0)
      {
        break;
      }
    }
  }

  /**
   * Removes items of the given constraint whose table subject has a record predicate equal to
   * pXPathPredicate.
   */
  protected static void removeItemsByPredicate(final String pXPathPredicate, final ConstraintKey pConstraintKey, final ValidationResult pResultItems)
  {
    final int breakFlag = ValidatorBase.breakFlag;

    final ValidationItemsIterator it = pResultItems.getValidationItemsIterator();
    while (it.hasNext())
    {
      final ValidationItem item = it.next();

      if (pConstraintKey.equals(item.getConstraint()) || breakFlag != 0)
      {
        final CfNodeRef cnik = (CfNodeRef) item.getSubjectForTable();
        // pXPathPredicate is the receiver of equals, so a reference that returns no predicate
        // simply does not match.
        if (pXPathPredicate.equals(cnik.getXPathPredicateOfRecords()))
        {
          pResultItems.removeItem(item);
        }
      }

      if (breakFlag != 0)
      {
        break;
      }
    }
  }
}
