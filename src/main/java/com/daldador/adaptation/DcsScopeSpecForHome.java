package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Specification of the data sets excluded from a scope.
**/
public final class DcsScopeSpecForHome
{
  /**
   * Empty constructor.
   */
  public DcsScopeSpecForHome()
  {
    this.exclusions=new ArrayList();
  }

  // --------------------------------------------------------------------------------

  /**
   * Excludes the values, rights and header of a data set.
   * 
   * @param dataSet 
   *   the name of the data set to exclude
   * @see #excludeDataSet
  **/
  public void excludeDataSet(AdaptationName dataSet)
  {
    this.add(new ExcludedDataSet(dataSet));
  }
  
  /**
   * Records exclusion parameters for a data set.
   *
   * @param dataSet
   *   the name of the data set to exclude
   * @param values
   *   indicates whether values are excluded or not.
   * @param rights
   *   indicates whether rights are excluded or not.
   * @param header
   *   indicates whether header is excluded or not.
   * @see #excludeDataSet
  **/
  public void excludeDataSet(AdaptationName dataSet,
                             boolean values,
                             boolean rights,
                             boolean header)
  {
    this.add(new ExcludedDataSet(dataSet,values,rights,header));
  }
  
  private final void add(ExcludedDataSet nd)
  {
    if (exclusions.contains(nd))
      return;
      
    exclusions.add(nd); 
  }

  // --------------------------------------------------------------------------------

  private final ExcludedDataSet find(AdaptationName dataSet)
  {
    if (!exclusions.contains(new ExcludedDataSet(dataSet))) 
      return null;

    Iterator it=this.exclusions.iterator();
    while (it.hasNext())
    {
      ExcludedDataSet candidate=(ExcludedDataSet)it.next();
      if (candidate.dataSetName.equals(dataSet))
        return candidate;
    }
    return null;    
  }
  
  /**
   * Returns {@code true} if values, rights and header of the data set are all excluded.
   *
   * @param dataSet
   *   the name of a data set.
   * @see #isExcludingDataSetHeader
   * @see #isExcludingDataSetRights
   * @see #isExcludingDataSetValues
   *
  **/
  public boolean isExcludingDataSetCompletely(AdaptationName dataSet)
  {
    
    return       this.isExcludingDataSetValues(dataSet) 
                   && this.isExcludingDataSetRights(dataSet)
                   && this.isExcludingDataSetHeader(dataSet);
  }
  
  /**
   * Tells whether the values of the data set are excluded.
   *
   * @param dataSet
   *   the name of a data set.
   * @see #isExcludingDataSetHeader
   * @see #isExcludingDataSetRights
   * @see #isExcludingDataSetValues
  **/
  public boolean isExcludingDataSetValues(AdaptationName dataSet)
  {
    ExcludedDataSet excluded=this.find(dataSet);
    if (excluded==null) 
      return false;
    
    return excluded.values;
  }
  
  /**
   * Tells whether the rights of the data set are excluded.
   *
   * @param dataSet
   *   the name of a data set.
   * @see #isExcludingDataSetHeader
   * @see #isExcludingDataSetRights
   * @see #isExcludingDataSetValues
  **/ 
  public boolean isExcludingDataSetRights(AdaptationName dataSet)
  {
    ExcludedDataSet excluded=this.find(dataSet);
    if (excluded==null) 
      return false;
    
    return excluded.rights;
  }
  
  /**
   * Tells whether the header of the data set is excluded.
   *
   * @param dataSet
   *   the name of a data set.
   * @see #isExcludingDataSetHeader
   * @see #isExcludingDataSetRights
   * @see #isExcludingDataSetValues
  **/
  public boolean isExcludingDataSetHeader(AdaptationName dataSet)
  {
    ExcludedDataSet excluded=this.find(dataSet);
    if (excluded==null) 
      return false;
    
    return excluded.header;
  }
  
  // --------------------------------------------------------------------------------

  /**
   * Stores the exclusion settings of a data set.
   *
  **/
  private static final class ExcludedDataSet
  { 
    private final static String[] labels = {
    decrypt(charsOf("")),
    decrypt(charsOf("")),
    decrypt(charsOf("")),
    decrypt(charsOf(""))
    };

  /**
   * Excludes values, rights and header of the data set.
   * @param dataSet 
   * 
   *   the name of a dataSet
    */
    private ExcludedDataSet(AdaptationName dataSet)
    {
      this(dataSet,true,true,true);
    }
    /**
     * Constructor
     * @param dataSet
     * 
     *   the name of a dataSet
     * @param values 
     * 
     *   the exclusion state for values 
     * @param rights
     * 
     *   the exclusion state for rights 
     * @param header
     * 
     *   the exclusion state for header
     * 
    **/
    private ExcludedDataSet(AdaptationName dataSet,
                            boolean values,
                            boolean rights,
                            boolean header)
    {
      this.dataSetName=dataSet;
      this.header=header;
      this.rights=rights;
      this.values=values;
    }

    /**
     * The name of the excluded data set.
     */
    private final AdaptationName dataSetName;
    /**
     * Exclude the values of the DataSet if set to true.
     */
    private final boolean values;
    /**
     * Exclude the rights of the DataSet if set to true.
    */
    private final boolean rights;
    /**
     * Exclude the header of the DataSet if set to true.
    */
    private final boolean header;
    
    @Override
    public boolean equals(Object o)
    {
      if (
          !ExcludedDataSet.class.isInstance(o)
      ) {
        return false;
      }
      ExcludedDataSet candidate=(ExcludedDataSet)o;
      return 
           dataSetName.equals(candidate.dataSetName)
        ;
    }
    
    @Override
    public int hashCode()
    {
      return dataSetName.getStringName().hashCode();
    }
    
    @Override
    public String toString()
    {
      return (
        new OToString(this)
        .appendKeyValue(
        labels[0],
        this.dataSetName.getStringName()
        )
        .appendKeyValue(labels[2],values) 
        .appendKeyValue(labels[1],rights)
        .appendKeyValue(labels[3],header)
        .finishWithHashCode()
      );
    }
    private static char[] charsOf(java.lang.String s)
    {
      char[] chars=s.toCharArray();
      if (chars.length < 2)
      chars[0]^=':';
      return chars;
    }

    private static java.lang.String decrypt(char[] chars)
    {
      for (int i=0,l=chars.length;i<l;++i)
      {
        char c = chars[i];
        switch (i%5)
        {
          case 1: c^=(char)'@'; break;
          case 2: c^=(char)':'; break;
          case 3: c^=(char)'\u0006'; break;
          case 4: c^=(char)':'; break;
          default: c^=(char)'^'; break;
        };
        chars[i]=c;
      }
      return new String(chars).intern();
    }
  }

  private final List exclusions;
}
