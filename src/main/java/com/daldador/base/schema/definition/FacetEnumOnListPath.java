package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.OLayout;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

/**
 * An enumeration values list path facet definition.
 *
 */
public final class FacetEnumOnListPath extends FacetEnumOnList
{
	  /** Stores the path for access to the list of values. */
	  private final Path pathToValues;
	    
      /**
       * Construct an enumeration values list facet definition
       * with dynamic values.
       * @param pathToValues The path to access the values.
       */
      protected FacetEnumOnListPath(Path pathToValues)
      {
        this.pathToValues = pathToValues;
      }

     /**
      * @see com.daldador.base.schema.definition.Facet#accept(com.daldador.base.schema.definition.FacetVisitor)
      */
      @Override
      public void accept(FacetVisitor visitor)
      {
        visitor.visitFacetEnumOnListPath(this);
      }
      /**
       * @return the <code>Path</code> used to access the list of values.
       */
      public Path getPathToValues()
      {
        return this.pathToValues;
      }
     /**
      * @see com.daldador.base.schema.definition.Facet#getLabel()
      */
      @Override
      protected UserMessage getLabel()
      {
        return CompilationMessages.get_FacetEnum_ListPath_Occurrence_OutOfList(Severity.ERROR, encodedStrings[1]);
      }

      @Override
      public boolean equals(Object obj)
      {
        if (obj == this)
          return true;
        if (!super.equals(obj))
          return false;
        FacetEnumOnListPath other = (FacetEnumOnListPath)obj;
        if (this.pathToValues == null ? other.pathToValues != null :
          !this.pathToValues.equals(other.pathToValues))
          return false;
        return true;
      }

      @Override
      protected void appendDetails(final OToString sb)
      {
        sb.appendItem(this.pathToValues);
      }

     /**
      * Allows to know if this facet is an extension of OSD.
      * In this implementation, "this" instance returns <code>true</code>
      * (this is an <em>OSD Extension</em>).
      * @return <code>true</code> if this facet is an extension of OSD
      */
      @Override
      public boolean isOSDExtension()
      {
        return true;
      }

      public OLayout getLayoutForNode(TNode target)
      {
        return target.getLayout();
      }
      
      @Override
      protected String getFacetName()
      {
        return encodedStrings[0];
      }
      
      private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
          chars[0] ^= 0x51;
        return chars;
      }
      // Reverses the XOR encoding of the string constants.
      private static String decode(char[] chars) {
        int j = chars.length;
        for (int k = 0; k < j; k = k+1) {
          int m = 81;
          switch (k % 5) {
            case 0: m = 38; break; case 1: m = 49; break;
            case 2: m = 1; break; case 3: m = 106; break;
          }
          chars[k] = (char)(chars[k] ^ m);
        }
        char[] dum = chars;
        return (new String(dum)).intern();
      }
      private static final String[] encodedStrings = { 
        decode(toXorChars("")) , decode(toXorChars(""))
      };
  }
