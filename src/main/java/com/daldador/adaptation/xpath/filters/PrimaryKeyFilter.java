/*
 * Accepts or rejects records by whether their internal record key is in a set, with an inverse
 * flag that flips the outcome so the filter means not in the set. Factories start the set from a
 * table, from a caller's key set or from a list of records of one table, and the add and remove
 * methods change the set afterwards, which changes what accept returns. A set passed by a caller
 * is stored by reference, so later changes to it also change the filter. getStaticResult reports a
 * fixed outcome when the set is empty.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TernaryBoolean;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PrimaryKeyFilter
  implements AdaptationFilter, PredicateAcceptingVisitor
{
  private final Set keys;
  private final boolean inverse;
  private static final String[] LABELS = { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };
  
  public static final PrimaryKeyFilter create(AdaptationTable table)
  {
    return create(false, table);
  }
  
  /**
   * Starts from the set the table implementation supplies for its record keys; keys are then added
   * with addRecord or addPrimaryKey.
   */
  public static final PrimaryKeyFilter create(boolean inverse, AdaptationTable table)
  {
    Set keys = AdaptationTableBridge.getTableImpl(table).initiateTreeSetForIccRecordKeys();
    return new PrimaryKeyFilter(keys, inverse);
  }
  
  public static final PrimaryKeyFilter createOnIccRecordKeys(Set keys, boolean inverse)
  {
    return new PrimaryKeyFilter(keys, inverse);
  }
  
  public static final PrimaryKeyFilter createOnIccRecordKeys(Set keys)
  {
    return new PrimaryKeyFilter(keys, false);
  }
  
  /**
   * Each element is checked in turn: it must be an Adaptation, a table occurrence, and a record of
   * the given table; the first failure throws IllegalArgumentException and no filter is returned.
   * Records with equal keys add one entry. While flowGuard is zero every record is added.
   */
  public static final PrimaryKeyFilter createOnRecords(List records, AdaptationTable table)
  {
    int i = PipeFilter.flowGuard;
    PrimaryKeyFilter filter = create(table);
    Iterator iterator = records.iterator();
    while (iterator.hasNext())
    {
      Object object = iterator.next();
      if (!(object instanceof Adaptation)) {
        throw new IllegalArgumentException(LABELS[1]);
      }
      Adaptation record = (Adaptation)object;
      if (!record.isTableOccurrence()) {
        throw new IllegalArgumentException(LABELS[0]);
      }
      if (!record.getContainerTable().equals(table)) {
        throw new IllegalArgumentException(LABELS[4] + record.getAdaptationName().getStringName() + LABELS[3] + table.getTablePath().format() + LABELS[2]);
      }
      filter.addRecord(record);
      if (i != 0) {
        break;
      }
    }
    return filter;
  }
  
  private PrimaryKeyFilter(Set keys, boolean inverse)
  {
    this.keys = keys;
    this.inverse = inverse;
  }
  
  public boolean isInverse()
  {
    return this.inverse;
  }
  
  /**
   * A key in the set gives !inverse and an absent key gives inverse; with keys {k1} and inverse
   * true, a record with key k1 is rejected and every other record is accepted.
   */
  public boolean accept(Adaptation adaptation)
  {
    Object key = AdaptationBridge.getIccRecordKey(adaptation);
    try
    {
      if (this.keys.contains(key)) {
        return !this.inverse;
      }
    }
    catch (IllegalArgumentException ex)
    {
      throw ex;
    }
    return this.inverse;
  }
  
  /**
   * A non-empty set gives UNKNOWN because the answer depends on each record; an empty set gives
   * one answer for all records: TRUE when inverse, since nothing is excluded, and FALSE otherwise,
   * since nothing matches.
   */
  public TernaryBoolean getStaticResult()
  {
    try
    {
      if (!this.keys.isEmpty()) {
        return TernaryBoolean.UNKNOWN;
      }
    }
    catch (IllegalArgumentException ex)
    {
      throw ex;
    }
    try
    {
      if (this.inverse) {
        return TernaryBoolean.TRUE;
      }
    }
    catch (IllegalArgumentException ex)
    {
      throw ex;
    }
    return TernaryBoolean.FALSE;
  }
  
  /**
   * Derives the key from a primary key and its table rather than from a record object.
   */
  public void addPrimaryKey(PrimaryKey primaryKey, AdaptationTable table)
  {
    Object key = AdaptationBridge.getIccRecordKey(primaryKey, table);
    this.keys.add(key);
  }
  
  /**
   * Returns false when the record's key was already in the set.
   */
  public boolean addRecord(Adaptation adaptation)
  {
    Object key = AdaptationBridge.getIccRecordKey(adaptation);
    return this.keys.add(key);
  }
  
  /**
   * Returns false when the key was not in the set, leaving the set unchanged.
   */
  public boolean removeRecord(CfOccurrence occurrence)
  {
    Object key = AdaptationBridge.getIccRecordKey(occurrence);
    return this.keys.remove(key);
  }
  
  /**
   * The iterator runs over the filter's own set, not a copy.
   */
  public Iterator getIccRecordKeysIterator()
  {
    return this.keys.iterator();
  }
  
  public int getIccRecordKeysSize()
  {
    return this.keys.size();
  }
  
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handlePrimaryKeyFilter(this);
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(toStringInfo()).finishWithHashCode();
  }
  
  /**
   * Builds a short summary: an inverse marker when inverse is set, then the key count between
   * labels.
   */
  public String toStringInfo()
  {
    int i = getIccRecordKeysSize();
    String str;
    try
    {
      str = this.inverse ? LABELS[5] : "";
    }
    catch (IllegalArgumentException ex)
    {
      throw ex;
    }
    str = str + LABELS[6] + i + LABELS[7];
    if (i > 1) {
      str = str + "";
    }
    return str;
  }
  
  private static char[] prepare(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] ^= 0xb;
    }
    return arrayOfChar;
  }
  
  // Reverses the XOR masking applied to the stored string constants.
  private static String decode(char[] paramArrayOfChar)
  {
    int i = paramArrayOfChar.length;
    for (int j = 0; j < i; j++)
    {
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 113;
        break;
      case 1: 
        k = 13;
        break;
      case 2: 
        k = 40;
        break;
      case 3: 
        k = 17;
        break;
      default: 
        k = 11;
      }
      paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ k));
    }
    return new String(paramArrayOfChar).intern();
  }
}
