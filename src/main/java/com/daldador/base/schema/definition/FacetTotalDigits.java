package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 * This class represents the XML Schema <b>totalDigits</b> facet.
 * It imposes a maximum number of <I>decimal</I> digits on associated type.
 */
public final class FacetTotalDigits extends Facet
{
    // Variables
    /**
     * The maximum value.
     */
    protected int totalDigits;

    // Fabrication
    /**
    * Parametric constructor.
    * Constructs with a counter value.
    * @param totalDigits The maximum decimal digits count.
    */
    public FacetTotalDigits(int totalDigits)
    {
        this.totalDigits = totalDigits;
    }

    // Interface Facet
    @Override
    public void accept(FacetVisitor visitor) {
        visitor.visitFacetTotalDigits(this);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
          return true;
        if (!super.equals(obj))
          return false;
        FacetTotalDigits other = (FacetTotalDigits)obj;
        if (this.totalDigits != other.totalDigits)
          return false;
        return true;
    }

    // Implementation Facet
    @Override
    protected UserMessage getLabel()
    {
        return UserMessages.get_Facet_FacetTotalDigits(strings[1]);
    }

    // Getters
    /**
    * Retrieves the maximum number of decimal numbers.
    * @return the maximum decimal digits count.
    */
    public int getTotalDigits() {
        return this.totalDigits;
    }

    // Implementation Facet
    @Override
    protected void appendDetails(OToString otoStr)
    {
        otoStr.appendItem(this.totalDigits);
    }

    @Override
    public boolean isFacetTotalDigits()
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
        return strings[0];
    }

    @Override
    protected boolean isSameKindAs(Facet other) {
      return other.isFacetTotalDigits();
    }

    private static final String[] strings = new String[]
    {
      decode(toXorChars("")),
      decode(toXorChars(""))
    };


      private static char[] toXorChars(String str)
      {
        char[] xorChars = str.toCharArray();
        if (xorChars.length < 2)
          xorChars[0] ^= 110;
        return xorChars;
      }

      private static String decode(char[] message)
      {
        for (int i = 0; i < message.length; i++)
        {
          switch(i%5)
          {
            case 0:
              message[i] = (char)(message[i] ^ 61);
              break;
            case 1:
              message[i] = (char)(message[i] ^ 4);
              break;
            case 2:
              message[i] = (char)(message[i] ^ 98);
              break;
            case 3:
              message[i] = (char)(message[i] ^ 53);
              break;
            default:
              message[i] = (char)(message[i] ^ 110);
          }
        }
        return new String(message).intern();
      }

}
