/*
 * Sorts a nomenclature's items by the label they show for one locale. When an item has no label
 * for that locale, its default label is used instead. getItemsSortedByLabel copies the items into
 * a new ArrayList and sorts that list, so the nomenclature's own list is left untouched. The
 * direction flag decides where null items and items with no label end up. Comparisons between two
 * real labels go to StringUtils.
 */
package com.daldador.base.text;

import com.daldador.base.misc.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A comparator to sort nomenclature items by their label for a locale.
 * 
 * Items without a localized label are compared by their default label. Labels are
 * compared first case-insensitively, then case-sensitively.
 */

public final class NomenclatureItemComparator
  implements Comparator
{
  /**
   * Holds +1 or -1. It is applied only to the results for nulls: with +1, a null sorts before any
   * non-null item, and with -1 it sorts after.
   */
  private final int direction;
  private final Locale locale;
  
  /**
   * The locale is passed to getLabel(Locale) on each item during every comparison.
   */
  public static List getItemsSortedByLabel(boolean sortOrderAscending, Locale codeLocale, Nomenclature nomenclature)
  {
    List sortedItems = new ArrayList(nomenclature.getItems());
    Collections.sort(sortedItems, new NomenclatureItemComparator(sortOrderAscending, codeLocale));
    return sortedItems;
  }
  
  private NomenclatureItemComparator(boolean ascending, Locale codeLocale)
  {
    this.direction = (ascending ? 1 : -1);
    this.locale = codeLocale;
  }

  public int compare(Object o1, Object o2)
  {
    // This reference test also covers the case where both items are null.
    if (o1 == o2) {
      return 0;
    }
    if (o1 == null) {
      return -this.direction;
    }
    if (o2 == null) {
      return this.direction;
    }
    NomenclatureItem i1 = (NomenclatureItem)o1;
    NomenclatureItem i2 = (NomenclatureItem)o2;
    String l1=i1.getLabel(this.locale);
    String l2=i2.getLabel(this.locale);
    // Fallback to the default label. NomenclatureItemWithMessage returns null here, so for it the
    // fallback never yields a label.
    if (l1==null) {
      l1=i1.getDefaultLabel();
    }
    if (l2==null) {
      l2=i2.getDefaultLabel();
    }
    // Reference equality catches the case where both labels are null. Equal but distinct strings
    // fall through to StringUtils, which compares them.
    if (l1 == l2)
    {
      return 0;
    }
    // An item that is still unlabeled after the fallback is ordered the same way as a null item.
    if (l1 == null) {
      return -this.direction;
    }
    if (l2 == null) {
      return this.direction;
    }
    return StringUtils.compareStringsFirstCaseInsensitiveThenCaseSensitive(l1, l2);
  }
}
