package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 * A value exclusion facet definition.
 *
 * <p>
 * Exclude a special value.
 * <p>
 * This facet is not compatible with W3C XML Schema specification.
 *
 */
public final class FacetExcludeValue extends Facet
  {
    private final String excludeValue;
  
   /**
    * Construct a value exclusion facet definition.
    * @param excludeValue Value to exclude
    */
    public FacetExcludeValue(String excludeValue)
    {
      this.excludeValue = excludeValue;
    }
    
   /**
    * @see com.daldador.base.schema.definition.Facet#accept(com.daldador.base.schema.definition.FacetVisitor)
    */
    @Override
    public void accept(FacetVisitor visitor)
    {
      visitor.visitFacetExcludeValue(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
      if (obj == this)
        return true;
      if (!super.equals(obj))
        return false;
      FacetExcludeValue other = (FacetExcludeValue)obj;
      if (!this.excludeValue.equals(other.excludeValue))
        return false;
      return true;
    }

   /**
    * @see com.daldador.base.schema.definition.Facet#getLabel()
    */
    @Override
    protected UserMessage getLabel()
    {
      return UserMessages.get_Facet_FacetExcludeValue(encodedStrings[2]);
    }
    
    public String getRawExcludeValue()
    {
      return this.excludeValue;
    }

    @Override
    public boolean isOSDExtension()
    {
      return true;
    }
    
    @Override
    public boolean isXMLSchemaCompatible()
    {
      return false;
    }
    
    @Override
    protected void appendDetails(OToString writer)
    {
      StringBuffer builder=new StringBuffer();
      builder.append(encodedStrings[1]).append(excludeValue);
      writer.appendItem(builder.toString());
    }

   /**
    * Allows to know if this facet definition is a <code>FacetExcludeValue</code> instance.
    * @return Allways <code>true</code>.
    * @see Facet#isFacetExcludeValue()
    */
    @Override
    public boolean isFacetExcludeValue()
    {
      return true;
    }
    
    @Override
    protected String getFacetName()
    {
      return encodedStrings[0];
    }

   /**
    * Returns <code>true</code> if the compared facet is a <code>FacetExcludeValue</code>.
    * @see com.daldador.base.schema.definition.Facet#isFacetExcludeValue()
    */
    @Override
    protected boolean isSameKindAs(Facet facet)
    {
      return facet.isFacetExcludeValue();
    }

    private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2)
        chars[0] ^= 0x1F;
      return chars;
    }
    // Reverses the XOR encoding of the string constants.
    private static String decode(char[] chars) {
      int j = chars.length;
      for (int k = 0; k < j; k = k+1) {
        int m = 31;
        switch (k % 5) {
          case 0: m = 34; break; case 1: m = 7; break;
          case 2: m = 27; break; case 3: m = 50; break;
        }
        chars[k] = (char)(chars[k] ^ m);
      }
      char[] dum = chars;
      return (new String(dum)).intern();
    }
    private static final String[] encodedStrings = { 
      decode(toXorChars("")) , decode(toXorChars("")) , decode(toXorChars("")) };
  }
