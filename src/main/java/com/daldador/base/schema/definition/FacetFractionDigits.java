package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 * A numbers <b>fraction digits</b> facet definition.
 *
 * <p>
 * The facet is specified by the fraction digits number.
 *
 */
public final class FacetFractionDigits extends Facet
  {
    protected int fractionDigits;

   /**
    * Construct a <code>Number</code> fraction digits facet definition.
    * @param fractionDigits the fraction digits number
    */
    public FacetFractionDigits(int fractionDigits)
    {
      this.fractionDigits = fractionDigits;
    }
    
   /**
    * @see com.daldador.base.schema.definition.Facet#accept(com.daldador.base.schema.definition.FacetVisitor)
    */
    @Override
    public void accept(FacetVisitor visitor)
    {
      visitor.visitFacetFractionDigits(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
      if (obj == this)
        return true;
      if (!super.equals(obj))
        return false;
      FacetFractionDigits other = (FacetFractionDigits)obj;
      if (this.fractionDigits != other.fractionDigits)
        return false;
      return true;
    }

   /**
    * @see com.daldador.base.schema.definition.Facet#getLabel()
    */
    @Override
    protected UserMessage getLabel()
    {
      return UserMessages.get_Facet_FacetFractionDigits(encodedStrings[0]);
    }

    public int getFractionDigits()
    {
      return this.fractionDigits;
    }

    @Override
    protected void appendDetails(OToString sb)
    {
      sb.appendItem(this.fractionDigits);
    }
    
   /**
    * Allows to know if this facet definition is a <code>FacetFractionDigits</code> instance.
    * @return Allways <code>true</code>
    * @see Facet#isFacetFractionDigits()
    */
    @Override
    public boolean isFacetFractionDigits()
    {
      return true;
    }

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

   /**
    * Returns <code>true</code> if the compared facet is a <code>FacetFractionDigits</code>.
    * @see com.daldador.base.schema.definition.Facet#isFacetFractionDigits()
    */
    @Override
    protected boolean isSameKindAs(Facet facet)
    {
      return facet.isFacetFractionDigits();
    }

    private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2)
        chars[0] ^= 0x7F;
      return chars;
    }
    // Reverses the XOR encoding of the string constants.
    private static String decode(char[] chars) {
      int j = chars.length;
      for (int k = 0; k < j; k = k+1) {
        int m = 127;
        switch (k % 5) {
          case 0: m = 62; break; case 1: m = 119; break;
          case 2: m = 78; break; case 3: m = 121; break;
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
