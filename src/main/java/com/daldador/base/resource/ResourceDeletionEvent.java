/*
 * Event for a watched file that has disappeared. ResourceProxy creates it when the current
 * last-modified time is 0 and the stored one was positive, and the event forwards itself to
 * resourceFileDeleted.
 */
package com.daldador.base.resource;

public class ResourceDeletionEvent extends ResourceChangeEvent
{

  public ResourceDeletionEvent(ResourceProxy proxy)
  {
    super(proxy);
  }

  public void notifyListener(ResourceChangeListener listener)
  {
    listener.resourceFileDeleted(this);
  }

  /**
   * Computed once when the class loads, so toShortName returns the same interned instance on every
   * call.
   */
  private static final String DELETION_NAME = decryptString(toXorKey(""));

  public String toShortName()
  {
    return DELETION_NAME;
  }

  private static char[] toXorKey(String raw)
  {
    char[] chars = raw.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ '}');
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
        c = (char)(c ^ 'B');
        break;
      case 1:
        c = (char)(c ^ '[');
        break;
      case 2:
        c = (char)(c ^ '\013');
        break;
      case 3:
        c = (char)(c ^ 'n');
        break;
      default:
        c = (char)(c ^ '}');
      }

      key[i] = c;
    }
    return new String(key).intern();
  }
}
