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
  
  public static final PrimaryKeyFilter create(AdaptationTable paramAdaptationTable)
  {
    return create(false, paramAdaptationTable);
  }
  
  public static final PrimaryKeyFilter create(boolean paramBoolean, AdaptationTable paramAdaptationTable)
  {
    Set localSet = AdaptationTableBridge.getTableImpl(paramAdaptationTable).initiateTreeSetForIccRecordKeys();
    return new PrimaryKeyFilter(localSet, paramBoolean);
  }
  
  public static final PrimaryKeyFilter createOnIccRecordKeys(Set paramSet, boolean paramBoolean)
  {
    return new PrimaryKeyFilter(paramSet, paramBoolean);
  }
  
  public static final PrimaryKeyFilter createOnIccRecordKeys(Set paramSet)
  {
    return new PrimaryKeyFilter(paramSet, false);
  }
  
  public static final PrimaryKeyFilter createOnRecords(List paramList, AdaptationTable paramAdaptationTable)
  {
    int i = PipeFilter.flowGuard;
    PrimaryKeyFilter localPrimaryKeyFilter = create(paramAdaptationTable);
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      Object localObject = localIterator.next();
      if (!(localObject instanceof Adaptation)) {
        throw new IllegalArgumentException(LABELS[1]);
      }
      Adaptation localAdaptation = (Adaptation)localObject;
      if (!localAdaptation.isTableOccurrence()) {
        throw new IllegalArgumentException(LABELS[0]);
      }
      if (!localAdaptation.getContainerTable().equals(paramAdaptationTable)) {
        throw new IllegalArgumentException(LABELS[4] + localAdaptation.getAdaptationName().getStringName() + LABELS[3] + paramAdaptationTable.getTablePath().format() + LABELS[2]);
      }
      localPrimaryKeyFilter.addRecord(localAdaptation);
      if (i != 0) {
        break;
      }
    }
    return localPrimaryKeyFilter;
  }
  
  private PrimaryKeyFilter(Set paramSet, boolean paramBoolean)
  {
    this.keys = paramSet;
    this.inverse = paramBoolean;
  }
  
  public boolean isInverse()
  {
    return this.inverse;
  }
  
  public boolean accept(Adaptation paramAdaptation)
  {
    Object localObject = AdaptationBridge.getIccRecordKey(paramAdaptation);
    try
    {
      if (this.keys.contains(localObject)) {
        return !this.inverse;
      }
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      throw localIllegalArgumentException;
    }
    return this.inverse;
  }
  
  public TernaryBoolean getStaticResult()
  {
    try
    {
      if (!this.keys.isEmpty()) {
        return TernaryBoolean.UNKNOWN;
      }
    }
    catch (IllegalArgumentException localIllegalArgumentException1)
    {
      throw localIllegalArgumentException1;
    }
    try
    {
      if (this.inverse) {
        return TernaryBoolean.TRUE;
      }
    }
    catch (IllegalArgumentException localIllegalArgumentException2)
    {
      throw localIllegalArgumentException2;
    }
    return TernaryBoolean.FALSE;
  }
  
  public void addPrimaryKey(PrimaryKey paramPrimaryKey, AdaptationTable paramAdaptationTable)
  {
    Object localObject = AdaptationBridge.getIccRecordKey(paramPrimaryKey, paramAdaptationTable);
    this.keys.add(localObject);
  }
  
  public boolean addRecord(Adaptation paramAdaptation)
  {
    Object localObject = AdaptationBridge.getIccRecordKey(paramAdaptation);
    return this.keys.add(localObject);
  }
  
  public boolean removeRecord(CfOccurrence paramCfOccurrence)
  {
    Object localObject = AdaptationBridge.getIccRecordKey(paramCfOccurrence);
    return this.keys.remove(localObject);
  }
  
  public Iterator getIccRecordKeysIterator()
  {
    return this.keys.iterator();
  }
  
  public int getIccRecordKeysSize()
  {
    return this.keys.size();
  }
  
  public void acceptVisitor(XPathPredicateVisitor paramXPathPredicateVisitor)
  {
    paramXPathPredicateVisitor.handlePrimaryKeyFilter(this);
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(toStringInfo()).finishWithHashCode();
  }
  
  public String toStringInfo()
  {
    int i = getIccRecordKeysSize();
    String str;
    try
    {
      str = this.inverse ? LABELS[5] : "";
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      throw localIllegalArgumentException;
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
