package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.IndexDefinition;
import com.daldador.adaptation.RequestOptimizerFactory;
import com.daldador.adaptation.RequestOptimizer;
import com.daldador.adaptation.RequestOptimizerProvider;
import com.daldador.adaptation.CachedRequestResult;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.adaptation.xpath.XPpLogicalAND;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;

import java.util.ArrayList;
import java.util.List;

public final class PipeFilter
  implements AdaptationFilter, RequestOptimizerProvider, PredicateAcceptingVisitor
{
  public static int guard;
  public static int breakFlag;
  private final AdaptationFilter leftFilter;
  private final AdaptationFilter rightFilter;
  private CanonicalPipeFilter canonicalFilter;
  public static int flowGuard;
  private static final String[] LABELS = { decode(prepare("")), decode(prepare("")) };
  
  public static AdaptationFilter createFilter(AdaptationFilter paramAdaptationFilter1, AdaptationFilter paramAdaptationFilter2)
  {
    if (paramAdaptationFilter1 == null) {
      return paramAdaptationFilter2;
    }
    if (paramAdaptationFilter2 == null) {
      return paramAdaptationFilter1;
    }
    return new PipeFilter(paramAdaptationFilter1, paramAdaptationFilter2);
  }
  
  public static AdaptationFilter createFilter(AdaptationFilter[] paramArrayOfAdaptationFilter)
  {
    int i = paramArrayOfAdaptationFilter.length - 1;
    return chain(paramArrayOfAdaptationFilter[i], i - 1, paramArrayOfAdaptationFilter);
  }
  
  private static AdaptationFilter chain(AdaptationFilter paramAdaptationFilter, int paramInt, AdaptationFilter[] paramArrayOfAdaptationFilter)
  {
    if (paramInt < 0) {
      return paramAdaptationFilter;
    }
    return chain(new PipeFilter(paramArrayOfAdaptationFilter[paramInt], paramAdaptationFilter), paramInt - 1, paramArrayOfAdaptationFilter);
  }
  
  public PipeFilter(AdaptationFilter paramAdaptationFilter1, AdaptationFilter paramAdaptationFilter2)
  {
    this.leftFilter = paramAdaptationFilter1;
    this.rightFilter = paramAdaptationFilter2;
  }
  
  public boolean accept(Adaptation paramAdaptation)
  {
    if (!this.leftFilter.accept(paramAdaptation)) {
      return false;
    }
    return this.rightFilter.accept(paramAdaptation);
  }
  
  public AdaptationFilter getLeftFilter()
  {
    return this.leftFilter;
  }
  
  public AdaptationFilter getRightFilter()
  {
    return this.rightFilter;
  }
  
  public RequestOptimizer idx_createRequestOptimizer(IndexDefinition paramIndexDefinition, CachedRequestResult paramCachedRequestResult)
  {
    return this.canonicalFilter.createRequestOptimizer(paramIndexDefinition, paramCachedRequestResult);
  }
  
  public boolean idx_isStructureOptimizableOnIndex()
  {
    if (this.canonicalFilter == null) {
      this.canonicalFilter = new CanonicalPipeFilter(this);
    }
    return this.canonicalFilter.isOptimizable();
  }
  
  public static AdaptationFilter build(List paramList)
  {
    int i = flowGuard;
    if (paramList.isEmpty()) {
      return null;
    }
    Object localObject = (AdaptationFilter)paramList.get(0);
    if (paramList.size() == 1) {
      return (AdaptationFilter)localObject;
    }
    localObject = (AdaptationFilter)localObject;
    int j = 1;
    while (j < paramList.size())
    {
      localObject = createFilter((AdaptationFilter)localObject, (AdaptationFilter)paramList.get(j));
      j++;
      if (i != 0) {
        break;
      }
    }
    return (AdaptationFilter)localObject;
  }
  
  public void acceptVisitor(XPathPredicateVisitor paramXPathPredicateVisitor)
  {
    paramXPathPredicateVisitor.handlePipeFilter(this);
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(LABELS[0] + this.leftFilter.toString() + LABELS[1] + this.rightFilter.toString() + "").finishWithHashCode();
  }
  
  private static char[] prepare(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] ^= 0x7a;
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
        k = 51;
        break;
      case 1: 
        k = 115;
        break;
      case 2: 
        k = 108;
        break;
      case 3: 
        k = 70;
        break;
      default: 
        k = 122;
      }
      paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ k));
    }
    return new String(paramArrayOfChar).intern();
  }
  
  public static final class CanonicalPipeFilter
  {
    private final XPathPredicateFilter predicateFilter;
    private final AdaptationFilter residualFilter;
    private final boolean optimizable;
    private static final String LABEL = decode(prepare(""));
    
    private CanonicalPipeFilter(PipeFilter paramPipeFilter)
    {
      ArrayList localArrayList1 = new ArrayList(2);
      ArrayList localArrayList2 = new ArrayList(2);
      collectPipeFilters(paramPipeFilter, localArrayList1, localArrayList2);
      this.predicateFilter = XPpLogicalAND.build(localArrayList1);
      this.residualFilter = PipeFilter.build(localArrayList2);
      this.optimizable = this.predicateFilter instanceof RequestOptimizerFactory;
    }
    
    private void collectPipeFilters(PipeFilter paramPipeFilter, List paramList1, List paramList2)
    {
      int i = PipeFilter.flowGuard;
      AdaptationFilter[] arrayOfAdaptationFilter = { paramPipeFilter.getLeftFilter(), paramPipeFilter.getRightFilter() };
      int j = 0;
      while (j < arrayOfAdaptationFilter.length)
      {
        collectFilter(arrayOfAdaptationFilter[j], paramList1, paramList2);
        j++;
        if (i != 0) {
          break;
        }
      }
    }
    
    private void collectFilter(AdaptationFilter paramAdaptationFilter, List paramList1, List paramList2)
    {
      int i = PipeFilter.flowGuard;
      if ((paramAdaptationFilter instanceof XPathPredicateFilter))
      {
        paramList1.add(paramAdaptationFilter);
        if (i == 0) {
          return;
        }
      }
      if ((paramAdaptationFilter instanceof PipeFilter))
      {
        PipeFilter localPipeFilter = (PipeFilter)paramAdaptationFilter;
        collectPipeFilters(localPipeFilter, paramList1, paramList2);
        if (i == 0) {
          return;
        }
      }
      paramList2.add(paramAdaptationFilter);
    }
    
    private RequestOptimizerFactory getPredicateFilter()
    {
      if (!(this.predicateFilter instanceof RequestOptimizerFactory)) {
        throw new IllegalStateException();
      }
      return (RequestOptimizerFactory)this.predicateFilter;
    }
    
    private boolean isOptimizable()
    {
      return this.optimizable;
    }
    
    private RequestOptimizer createRequestOptimizer(IndexDefinition paramIndexDefinition, CachedRequestResult paramCachedRequestResult)
    {
      if (!isOptimizable()) {
        throw new ShouldNotBeCalledException(LABEL);
      }
      return getPredicateFilter().idx_createRequestOptimizer(paramIndexDefinition, paramCachedRequestResult, this.residualFilter);
    }
    
    private static char[] prepare(String paramString)
    {
      char[] arrayOfChar = paramString.toCharArray();
      if (arrayOfChar.length < 2) {
        arrayOfChar[0] ^= 0x63;
      }
      return arrayOfChar;
    }
    
    // Reverses the XOR masking applied to the stored string constant.
    private static String decode(char[] paramArrayOfChar)
    {
      int i = paramArrayOfChar.length;
      for (int j = 0; j < i; j++)
      {
        int k;
        switch (j % 5)
        {
        case 0: 
          k = 51;
          break;
        case 1: 
          k = 27;
          break;
        case 2: 
          k = 1;
          break;
        case 3: 
          k = 41;
          break;
        default: 
          k = 99;
        }
        paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ k));
      }
      return new String(paramArrayOfChar).intern();
    }
  }
}
