package com.daldador.base.resource;

public class ResourceUpdateEvent extends ResourceChangeEvent
{

  public ResourceUpdateEvent(ResourceProxy proxy)
  {
    super(proxy);
  }

  public void notifyListener(ResourceChangeListener listener)
  {
    listener.resourceFileUpdated(this);
  }

  private static final String UPDATE_NAME = decryptString(toXorKey(""));

  public String toShortName()
  {
    return UPDATE_NAME;
  }

  private static char[] toXorKey(String raw)
  {
    char[] chars = raw.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 'V');
    return chars;
  }

  private static String decryptString(char[] key)
  {
    int keySize = key.length;
    for (int i = 0; i < keySize; ++i)
    {
      char c = key[i];
      switch (i % 5)
      {
      case 0:
        c = (char)(c ^ '@');
        break;
      case 1:
        c = (char)(c ^ '\027');
        break;
      case 2:
        c = (char)(c ^ 'v');
        break;
      case 3:
        c = (char)(c ^ 'E');
        break;
      default:
        c = (char)(c ^ 'V');
      }

      key[i] = c;
    }
    return new String(key).intern();
  }
}
