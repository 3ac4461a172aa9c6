/*
 * Defines the enumeration facet whose nomenclature is reached through a Path rather than held
 * directly, so getRawNomenclature keeps the inherited null. It is not constant and does not
 * override intersect, so any intersect involving it yields null. The constructor rejects a null
 * path, and equality, details and the label all build on the stored path.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

/**
 * 
 * An enumeration values nomenclature path facet definition.
 *
 */
public final class FacetEnumOnNomenclaturePath extends FacetEnumOnNomenclature
  {
    private final Path pathToNomenclature;
    
    /**
     * Construct an enumeration values nomenclature path facet definition
     * with given dynamic nomenclature.
     * @param pathToNomenclature Path to the nomenclature containing the values.
     */
    protected FacetEnumOnNomenclaturePath(Path pathToNomenclature)
    {
      // Rejecting null means every instance holds a path. The message is encodedStrings[0], which
      // static initialization has already filled.
      if (pathToNomenclature == null)
        throw new PreconditionFailure(encodedStrings[0]);
      this.pathToNomenclature = pathToNomenclature;
    }
    
   /**
    * @see com.daldador.base.schema.definition.Facet#accept(com.daldador.base.schema.definition.FacetVisitor)
    */
    @Override
    public void accept(FacetVisitor visitor)
    {
      visitor.visitFacetEnumOnNomenclaturePath(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
      if (obj == this)
        return true;
      if (!super.equals(obj))
        return false;
      FacetEnumOnNomenclaturePath other = (FacetEnumOnNomenclaturePath)obj;
      // Since the constructor refuses null, the null branch here never runs for instances it
      // creates; equality rests on Path.equals.
      if (this.pathToNomenclature == null ? other.pathToNomenclature != null :
        !this.pathToNomenclature.equals(other.pathToNomenclature))
        return false;
      return true;
    }

   /**
    * @see com.daldador.base.schema.definition.Facet#getLabel()
    */
    @Override
    protected UserMessage getLabel()
    {
      return CompilationMessages.get_FacetEnum_NomenclaturePath_OccurrenceNotDefined(Severity.ERROR, encodedStrings[1]);
    }

    @Override
    protected void appendDetails(final OToString sb)
    {
      sb.appendItem(this.pathToNomenclature);
    }

    /**
     * @return the <code>Path</code> used to access the nomenclature.
     */
    public Path getPathToNomenclature()
    {
      return this.pathToNomenclature;
    }

    /**
     * In the present implementation, "this" instance returns always <code>true</code>.
     * @see com.daldador.base.schema.definition.Facet#isOSDExtension()
     */
    @Override
    public boolean isOSDExtension()
    {
      return true;
    }
    
    @Override
    protected String getFacetName()
    {
      // Index 2 holds the facet name, index 0 the constructor's error text and index 1 the label
      // argument.
      return encodedStrings[2];
    }
    
    private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2)
        chars[0] ^= 0xB;
      return chars;
    }
    // Reverses the XOR encoding of the string constants.
    private static String decode(char[] chars) {
      int j = chars.length;
      for (int k = 0; k < j; k = k+1) {
        int m = 11;
        // The mask is chosen by k modulo 5, and position 4 keeps the initial 11; running decode
        // twice on the same array returns the input.
        switch (k % 5) {
          case 0: m = 68; break; case 1: m = 96; break;
          case 2: m = 46; break; case 3: m = 102; break;
        }
        chars[k] = (char)(chars[k] ^ m);
      }
      char[] dum = chars;
      return (new String(dum)).intern();
    }
    /**
     * The three entries are each decoded once when the class initializes, which happens before any
     * constructor call can read index 0.
     */
    private static final String[] encodedStrings = { 
      decode(toXorChars("")) , decode(toXorChars("")) , decode(toXorChars(""))
    };
  }
