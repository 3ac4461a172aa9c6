/*
 * Value adapter for a node whose values cannot be converted or serialised. Conversion in either
 * direction, the primary-key safety query, and reading or writing a value all throw
 * UnsupportedOperationException with the node's id in the message. Comparator creation still
 * works: it asks the factory for a no-value comparator, and hasNoValue reports true.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;
import com.daldador.base.schema.definition.TNode;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class UnsupportedNodeValue extends ValueAdapter
{
  protected UnsupportedNodeValue(TNode node)
  {
    this.node = node;
  }

  
  /**
   * Builds the exception but does not throw it, so each caller writes "throw unsupported()" and
   * the compiler sees that the method ends there. The message is messageParts[0], then the node's
   * toStringId, then messageParts[1].
   */
  private RuntimeException unsupported()
  {
    return new UnsupportedOperationException(messageParts[0]+node.toStringId()+messageParts[1]);
  }

    @Override
    public Object convertToInternalIccValue(Object value)
    {
        throw unsupported();
    }

    @Override
    public Object convertToExternalValue(Object value)
    {
        throw unsupported();
    }

    /**
     * This is the one operation here that does not fail, so a comparator can still be made for
     * such a node.
     */
    @Override
    public void createComparator(ComparatorFactory factory)
    {
        factory.createNoValueComparator();
    }

    @Override
    public boolean isSafeStringForPrimaryKey()
    {
        throw unsupported();
    }

    @Override
    public Object performReadValue(ObjectInput in) throws IOException, ClassNotFoundException
    {
        throw unsupported();
    }

    @Override
    public void performWriteValue(ObjectOutput out, Object value) throws IOException
    {
        throw unsupported();
    }
  
    public boolean hasNoValue()
    {
      return true;
    } 


  private static char[] toCharArrayXor(String s) {
		char[] a = s.toCharArray();
    if (a.length < 2) {
			a[0] ^= 64;
		}
		return a;
	}
  private static String xorDecode(char[] a) {
		for(int n = 0; n < a.length; n++) {
      switch(n % 5){
				case 0:
					a[n] ^= '7';
					break;
		        case 1:
					a[n] ^= 'l';
					break;
		        case 2:
					a[n] ^= '5';
					break;
		        case 3:
					a[n] ^= ']';
					break;
		        default:
          a[n] ^= '@';
					break;
			}
		}
		return new String(a).intern();
	}
 


  /**
   * Used only to name the node in the exception message.
   */
  private final TNode node;
  /**
   * The text placed before and after the node id in the exception message, built once when the
   * class is initialised.
   */
  private static final String[] messageParts = new String[]{xorDecode(toCharArrayXor("")),xorDecode(toCharArrayXor(""))};
  
  
}
