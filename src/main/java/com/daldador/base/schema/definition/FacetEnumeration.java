package com.daldador.base.schema.definition;

import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureItem;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class that gathers allowed values list definitions for different types.
 *
 * <p>
 * Four definitions of allowed values list are available :
 * <ul>
 * <li> A list of allowed values given by a <em>Nomenclature</em>
 * <li> A list of allowed values given by a <em>Nomenclature</em> stored remotly
 *  by a <em>dynamic path</em> 
 * <li> A list of allowed values given by a <em>List of String</em>
 * <li> A list of allowed values given by a <em>List of String</em> stored remotly
 *  by a <em>dynamic path</em> 
 * </ul>
 *
 */
public abstract class FacetEnumeration extends Facet
  {
    protected FacetEnumeration()
    {
    }
    
    /**
     * Creates a nomenclature enumeration holding every integer between the two bounds.
      * @param min Lower value of the interval
      * @param max Higher value of the interval
      * @param sortAscending Whether the values are listed in ascending order
      * <br>Example :
      * <ol>
      * <li>The call with arguments min=2, max=4, ascending=true
      * will produce the nomenclature {{"2","2"},{"3","3"},{"4","4"}}
      * <li>The call with arguments min=2, max=4, ascending=false
      * will produce the nomenclature {{"4","4"},{"3","3"},{"2","2"}}
      * <li>The call with arguments min=4, max=2, ascending=true
      * will produce the nomenclature {{"2","2"},{"3","3"},{"4","4"}}
      * <li>The call with arguments min=4, max=2, ascending=false
      * will produce the nomenclature {{"4","4"},{"3","3"},{"2","2"}}
      * </ol>
     */
    public static FacetEnumOnNomenclatureConstant createFromBounds(int min, int max,
      boolean sortAscending)
    {
      int flag = TNode.controlFlag;
      int _min;
      int _max;
      if (min>max)
      {
        _min=max;
        _max=min;
        if (flag != 0)
        {
          _min=min;
          _max=max;
        }
      }
      else
      {
        _min=min;
        _max=max;
      }
      Nomenclature nomenclature=new Nomenclature();
      fill:
      {
        if (sortAscending)
        {
          for (int i=_min; i<=_max; i++)
          {
            String iStr=Integer.toString(i);
            nomenclature.addItemValue(iStr,String.valueOf(i));
            if (flag != 0)
              break;
          }
          if (flag == 0)
            break fill;
        }
        for (int i=_max; i>=_min; i--)
        {
          String iStr=Integer.toString(i);
          nomenclature.addItemValue(iStr,String.valueOf(i));
          if (flag != 0)
            break;
        }
      }
      return FacetEnumeration.createOnNomenclature(nomenclature);
    }
    
   /**
    * @param values A list of <code>String</code>
    * @return A <code>FacetEnumOnListConstant</code> based on a list of 
    * <code>String</code> with constant values.
    */
    public static FacetEnumOnListConstant createOnListConstant(List values)
    {
      return new FacetEnumOnListConstant(values);
    }
    
   /**
    * @param pathToValues The <code>Path</code> to access a list of <code>String</code>.
    * @return A <code>FacetEnumOnListPath</code> based on a list of <code>String</code>
    * That holds values defined from a <em>Path</em>.
    */
    public static FacetEnumOnListPath createOnListPath(Path pathToValues)
    {
      return new FacetEnumOnListPath(pathToValues);
    }
    
   /**
    * @param values A <code>Nomenclature</code>
    * @return A <code>FacetEnumOnNomenclatureConstant</code> based on a <code>Nomenclature</code>
    * with constant values.
    */
    public static FacetEnumOnNomenclatureConstant createOnNomenclature(Nomenclature values)
    {
      return new FacetEnumOnNomenclatureConstant(values);
    }
    
   /**
    * Allows to know if this facet definition is a <code>FacetEnumeration</code> instance.
    * @return Allways <code>true</code>.
    * @see Facet#isFacetEnumeration()
    */
    @Override
    public final boolean isFacetEnumeration()
    {
      return true;
    }
    
    protected boolean isConstant()
    {
      return false;
    }

   /**
    * Allows to know if this facet enumeration definition is expressed
    * in the W3C XML Schema specifications.
    * @return <code>false</code> if the associated type is boolean
    * @see Facet#isXMLSchemaCompatible()
    */
    @Override
    public boolean isXMLSchemaCompatible()
    {
      if (!super.isXMLSchemaCompatible())
        return false;
      if (this.associatedType instanceof Type_boolean)
        return false;
      return true;
    }

   /**
    * Returns <code>true</code> if the compared facet is {@link #isFacetEnumeration}.
    * @see com.daldador.base.schema.definition.Facet#isFacetEnumeration()
    */
    @Override
    protected boolean isSameKindAs(Facet facet)
    {
      return facet.isFacetEnumeration();
    }


    protected final boolean isCompatibleWith(FacetEnumeration enumeration)
    {
      if (this.isConstant() && enumeration.isConstant())
        return true;
      return enumeration.getClass()==this.getClass();
    }

    protected static final FacetEnumeration intersectValues(List vA, List vB)
    {
      int flag = TNode.controlFlag;
      List common=new ArrayList();
      final Iterator it = vA.iterator();
      while (it.hasNext())
      {
        String aStr=(String)it.next();
        if (vB.contains(aStr))
          common.add(aStr);
        if (flag != 0)
          break;
      }
      return FacetEnumeration.createOnListConstant(common);
    }
    
    protected static final FacetEnumeration intersectNomenclatures(Nomenclature nA, Nomenclature nB)
    {
      int flag = TNode.controlFlag;
      Nomenclature common=new Nomenclature();
      Iterator valA=nA.getItemsIterator();
      while (valA.hasNext())
      {
        NomenclatureItem item=(NomenclatureItem)valA.next();
        if (nB.findNomenclatureItemWithValue(item.getValue())!=null)
          common.addItem(item);
        if (flag != 0)
          break;
      }
      return FacetEnumeration.createOnNomenclature(common);
    }

    protected static final FacetEnumeration filterValues(List vA, Nomenclature nB, boolean isNew)
    {
      int flag = TNode.controlFlag;
      if (isNew)
      {
        Nomenclature results=new Nomenclature();
        final Iterator it = vA.iterator();
        while (it.hasNext())
        {
          String aStr=(String)it.next();
          NomenclatureItem item=nB.findNomenclatureItemWithValue(aStr);
          if (item!=null)
            results.addItem(item);
          if (flag != 0)
            break;
        }
        return FacetEnumeration.createOnNomenclature(results);
      }
      return FacetEnumeration.intersectValues(vA,nB.getAllValues());
    }
    
    protected FacetEnumeration intersect(FacetEnumeration enumeration)
    {
      return null;
    }
  }
