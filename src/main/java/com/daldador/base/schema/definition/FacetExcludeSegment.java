package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 * A <code>String</code> segment exclusion facet definition.
 *
 * <p>
 * Exclude a segment of values. The segment is given by
 * a minimum exclude value and a maximum exclude value.
 * <p>
 * This facet is not compatible with W3C XML Schema specification.
 */
public final class FacetExcludeSegment extends Facet
  {
    private final String minValue;
    private final String maxValue;

   /**
    * Construct a <code>String</code> segment exclusion facet definition.
    * @param minValue Minimum exclude value
    * @param maxValue Maximum exclude value
    */
    public FacetExcludeSegment(String minValue, String maxValue)
    {
      this.minValue = minValue;
      this.maxValue = maxValue;
    }
    
   /**
    * @see com.daldador.base.schema.definition.Facet#accept(com.daldador.base.schema.definition.FacetVisitor)
    */
    @Override
    public void accept(FacetVisitor visitor)
    {
      visitor.visitFacetExcludeSegment(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
      if (obj == this)
        return true;
      if (!super.equals(obj))
        return false;
      FacetExcludeSegment other = (FacetExcludeSegment)obj;
      if (!this.maxValue.equals(other.maxValue))
        return false;
      if (!this.minValue.equals(other.minValue))
        return false;
      return true;
    }
    
   /**
    * @see com.daldador.base.schema.definition.Facet#getLabel()
    */
    @Override
    protected UserMessage getLabel()
    {
      return UserMessages.get_Facet_FacetExcludeSegment(encodedStrings[2],encodedStrings[1]);
    }
    
    public String getRawMaxValue()
    {
      return this.maxValue;
    }
    
    public String getRawMinValue()
    {
      return this.minValue;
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
      builder.append(encodedStrings[0]).append(minValue).append("").append(maxValue);
      builder.append("");
      writer.appendItem(builder.toString());
    }

   /**
    * Allows to know if this facet definition is a <code>FacetExcludeSegment</code> instance.
    * @return Allways <code>true</code>.
    * @see Facet#isFacetExcludeSegment()
    */
    @Override
    public boolean isFacetExcludeSegment()
    {
      return true;
    }
    
    @Override
    protected String getFacetName()
    {
      return encodedStrings[3];
    }

   /**
    * Returns <code>true</code> if the compared facet is a <code>FacetExcludeSegment</code>.
    * @see com.daldador.base.schema.definition.Facet#isFacetExcludeSegment()
    */
    @Override
    protected boolean isSameKindAs(Facet facet)
    {
      return facet.isFacetExcludeSegment();
    }
    private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2)
        chars[0] ^= 0x2A;
      return chars;
    }
    // Reverses the XOR encoding of the string constants.
    private static String decode(char[] chars) {
      int j = chars.length;
      for (int k = 0; k < j; k = k+1) {
        int m = 42;
        switch (k % 5) {
          case 0: m = 69; break; case 1: m = 47; break;
          case 2: m = 42; break; case 3: m = 104; break;
        }
        chars[k] = (char)(chars[k] ^ m);
      }
      char[] dum = chars;
      return (new String(dum)).intern();
    }
    private static final String[] encodedStrings = { 
      decode(toXorChars("")) , decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")) };
  }
