/*
 * Defines the constant enumeration facet whose allowed values are a fixed list. Visitors reach it
 * through accept. intersect combines it with another constant enumeration and keeps the shared
 * values as a new list facet, whether the other side is a list or a constant nomenclature. The
 * label and the facet name are read from the encodedStrings table, which is filled once during
 * class initialization.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;

import java.util.List;

/**
 * An enumeration values list constant facet definition.
 *
 */
public final class FacetEnumOnListConstant extends FacetEnumOnList
  {
    /** 
     * The list of values of this FacetEnumOnListConstant.
     * @see #getRawValues()
     */
    protected final List values;
    
   /**
    * Construct an enumeration values list facet definition
    * with constant values.
    * @param values A list of values
    */
    protected FacetEnumOnListConstant(List values)
    {
      this.values = values;
    }
    
   /**
    * @see com.daldador.base.schema.definition.Facet#accept(com.daldador.base.schema.definition.FacetVisitor)
    */
    @Override
    public void accept(FacetVisitor visitor)
    {
      visitor.visitFacetEnumOnListConstant(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
      if (obj == this)
        return true;
      // The cast below relies on super.equals returning false for objects of another class;
      // otherwise the cast throws ClassCastException.
      if (!super.equals(obj))
        return false;
      FacetEnumOnListConstant other = (FacetEnumOnListConstant)obj;
      // A null list equals only another null list. Otherwise List.equals decides, and it is
      // order-sensitive, so [a, b] differs from [b, a].
      if (this.values == null ? other.values != null : !this.values.equals(other.values))
        return false;
      return true;
    }
    
   /**
    * @see com.daldador.base.schema.definition.Facet#getLabel()
    */
    @Override
    protected UserMessage getLabel()
    {
      return CompilationMessages.get_FacetEnum_ListConstant_Occurrence_OutOfList(Severity.ERROR,
        encodedStrings[0]);
    }
        
    /**
     * @return The list of values.
     */
    public List getRawValues()
    {
      return this.values;
    }

    @Override
    protected FacetEnumeration intersect(FacetEnumeration enumeration)
    {
      // Path-based enumerations are not combined here; a null result means no intersection was
      // built.
      if (!enumeration.isConstant())
        return null;
      if (enumeration.isEnumerationList())
      {
        final FacetEnumOnListConstant eLC = (FacetEnumOnListConstant)enumeration;
        // intersectValues walks this list and keeps the entries that are also in the other list,
        // in this list's order; with controlFlag zero, [a, b, c] and [c, a] give [a, c].
        return FacetEnumeration.intersectValues(this.values,eLC.values);
      }
      FacetEnumOnNomenclatureConstant eNC = (FacetEnumOnNomenclatureConstant)enumeration;
      // Passing false makes filterValues compare against the nomenclature's getAllValues, so the
      // result is still a list facet, not a nomenclature.
      return FacetEnumeration.filterValues(this.values, eNC.getRawNomenclature(), false);
    }
    
    @Override
    protected void appendDetails(final OToString sb)
    {
      sb.appendItem(this.values);
    }

    @Override
    protected boolean isConstant()
    {
      // Being constant lets isCompatibleWith pair this facet with any other constant enumeration,
      // and lets intersect on other facets accept it.
      return true;
    }

   /**
    * Overrides <code>Facet.isOSDExtension()</code>: this facet
    * is not an OSD extension.
    * @return Allways <code>false</code>.
    * @see Facet#isOSDExtension()
    */
    @Override
    public boolean isOSDExtension()
    {
      return false;
    }

    @Override
    protected String getFacetName()
    {
      return encodedStrings[1];
    }
    
    private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2)
        chars[0] ^= 0x1E;
      return chars;
    }
    // Reverses the XOR encoding of the string constants.
    private static String decode(char[] chars) {
      int j = chars.length;
      for (int k = 0; k < j; k = k+1) {
        int m = 30;
        // The mask depends on k modulo 5: four positions get explicit values and the fifth keeps
        // the initial value, so running the same pass twice restores the input.
        switch (k % 5) {
          case 0: m = 41; break; case 1: m = 67; break;
          case 2: m = 45; break; case 3: m = 121; break;
        }
        chars[k] = (char)(chars[k] ^ m);
      }
      char[] dum = chars;
      // intern returns the shared canonical instance for equal text.
      return (new String(dum)).intern();
    }
    private static final String[] encodedStrings = { 
      decode(toXorChars("")) , decode(toXorChars(""))
    };
  }
