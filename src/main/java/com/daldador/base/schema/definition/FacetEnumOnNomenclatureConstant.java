/*
 * Defines the constant enumeration facet whose allowed values come from a fixed Nomenclature,
 * which getRawNomenclature returns in place of the inherited null. intersect combines it with
 * another constant enumeration. Against another nomenclature it keeps the items whose values both
 * sides share. Against a constant list it keeps the nomenclature items that match the list's
 * strings, so the result is a nomenclature facet either way. Path-based enumerations give null.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;

/**
 * An enumeration values nomenclature constant facet definition.
 *
 */
public final class FacetEnumOnNomenclatureConstant extends FacetEnumOnNomenclature
  {
    private final Nomenclature nomenclature;
    
      /**
       * Construct an enumeration values nomenclature facet definition
       * with constant nomenclature.
       * @param nomenclature The values
       */
      protected FacetEnumOnNomenclatureConstant(Nomenclature nomenclature)
      {
        this.nomenclature = nomenclature;
      }
      
     /**
      * @see com.daldador.base.schema.definition.Facet#accept(com.daldador.base.schema.definition.FacetVisitor)
      */
      @Override
      public void accept(FacetVisitor visitor)
      {
        visitor.visitFacetEnumOnNomenclatureConstant(this);
      }
      
      @Override
      public boolean equals(Object obj)
      {
        if (obj == this)
          return true;
        if (!super.equals(obj))
          return false;
        FacetEnumOnNomenclatureConstant other = (FacetEnumOnNomenclatureConstant)obj;
        // Two null nomenclatures are equal, and null against non-null is not; otherwise
        // Nomenclature.equals decides.
        if (this.nomenclature == null ? other.nomenclature != null :
          !this.nomenclature.equals(other.nomenclature))
          return false;
        return true;
      }

     /**
      * @see com.daldador.base.schema.definition.Facet#getLabel()
      */
      @Override
      protected UserMessage getLabel()
      {
        return CompilationMessages.get_FacetEnum_NomenclatureConstant_OccurrenceNotDefined(Severity.ERROR, encodedStrings[1]);
      }
      
      /**
       * @return The original nomenclature
       */
      @Override
      public Nomenclature getRawNomenclature()
      {
        return this.nomenclature;
      }

      @Override
      protected FacetEnumeration intersect(FacetEnumeration enumeration)
      {
        if (!enumeration.isConstant())
          return null;
        // Only the two constant kinds get past the check above, so an argument that is not a
        // nomenclature is taken to be a FacetEnumOnListConstant.
        if (enumeration.isEnumerationNomenclature())
        {
          final FacetEnumOnNomenclatureConstant eNC = (FacetEnumOnNomenclatureConstant)enumeration;
          // The kept items come from this nomenclature; an item survives when the other
          // nomenclature has an item with the same value.
          return FacetEnumeration.intersectNomenclatures(this.nomenclature, eNC.nomenclature);
        }
        final FacetEnumOnListConstant eLC = (FacetEnumOnListConstant)enumeration;
        // Passing true builds a fresh nomenclature from the list's strings. With controlFlag zero,
        // a list [b, x] against items valued a, b and c yields just item b, in list order.
        return FacetEnumeration.filterValues(eLC.getRawValues(),this.nomenclature,true);
      }
      
      @Override
      protected void appendDetails(final OToString sb)
      {
        sb.appendItem(this.nomenclature);
      }
      
      @Override
      public boolean isOSDExtension()
      {
        return true;
      }
      
      @Override
      protected boolean isConstant()
      {
        // Marks this facet as constant, so intersect on the list constant accepts it and
        // isCompatibleWith pairs it with any other constant enumeration.
        return true;
      }

      @Override
      protected String getFacetName()
      {
        return encodedStrings[0];
      }
      
      private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
          chars[0] ^= 0x45;
        return chars;
      }
      // Reverses the XOR encoding of the string constants.
      private static String decode(char[] chars) {
        int j = chars.length;
        for (int k = 0; k < j; k = k+1) {
          int m = 69;
          // The mask cycles every five characters, and the fifth position uses the starting value
          // 69; XOR with the same mask undoes itself.
          switch (k % 5) {
            case 0: m = 86; break; case 1: m = 78; break;
            case 2: m = 91; break; case 3: m = 55; break;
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
