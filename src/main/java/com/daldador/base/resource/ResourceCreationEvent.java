/*
 * Event for a watched file that has appeared. ResourceProxy creates it when the stored
 * last-modified time is 0 and the current one is nonzero, and the event forwards itself to
 * resourceFileCreated.
 */
package com.daldador.base.resource;

public class ResourceCreationEvent extends ResourceChangeEvent
{

  public ResourceCreationEvent(ResourceProxy proxy)
  {
    super(proxy);
  }

  public void notifyListener(ResourceChangeListener listener)
  {
    listener.resourceFileCreated(this);
  }

  /**
   * Computed once when the class loads, so toShortName returns the same interned instance on every
   * call.
   */
  private static final String CREATION_NAME = decryptString(toXorKey(""));

  public String toShortName()
  {
    return CREATION_NAME;
  }

  private static char[] toXorKey(String raw)
  {
    char[] chars = raw.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 'W');
    return chars;
  }

  /**
   * XORs each character in place with a constant chosen by its index modulo 5 and interns the
   * result.
   */
  private static String decryptString(char[] key)
  {
    int keySize = key.length;
    for (int i = 0; i < keySize; ++i)
    {
      char c = key[i];
      switch (i % 5)
      {
      case 0:
        c = (char)(c ^ 'o');
        break;
      case 1:
        c = (char)(c ^ 'L');
        break;
      case 2:
        c = (char)(c ^ 'X');
        break;
      case 3:
        c = (char)(c ^ '3');
        break;
      default:
        c = (char)(c ^ 'W');
      }

      key[i] = c;
    }
    return new String(key).intern();
  }
}
