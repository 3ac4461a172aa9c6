/*
 * Holds one boolean browser setting that starts as false and is refreshed from a PropertiesFacade.
 * _initialize and _update both re-read the entry, and isIE_forceIE8 returns the value from the
 * most recent read. The property names are built when the class is initialised, by passing
 * character arrays through decodeChars and then decodeString.
 */
package com.daldador.boot;

import com.daldador.base.misc.PropertyEntryOnBoolean;

public class UIBrowserProperties
  {
    /**
     * Created once per instance with default false; it is updated in place by _update and never
     * replaced.
     */
    private final PropertyEntryOnBoolean ieForceIE8Entry;
    public static final String IE_FORCEIE8_PROPERTY_NAME = decodeString(decodeChars(""));

    public UIBrowserProperties()
    {
      // ieForceIE8EntryName is declared below this constructor, but static fields are set during
      // class initialisation, before any instance exists, so the name is already built here.
      this.ieForceIE8Entry = new PropertyEntryOnBoolean(false, ieForceIE8EntryName);
    }
    private static final String ieForceIE8EntryName = decodeString(decodeChars(""));

    /**
     * Identical to _update, so a first load and a later refresh read the facade the same way.
     */
    public void _initialize(PropertiesFacade facade)
    {
      _update(facade);
    }

    public void _update(PropertiesFacade facade)
    {
      this.ieForceIE8Entry.updateValue(facade);
    }

    /**
     * Returns only what the last _initialize or _update read; before either call it is the
     * constructor default, false.
     */
    public boolean isIE_forceIE8()
    {
      return this.ieForceIE8Entry.getBooleanValue();
    }

    // First step of the string decoding: single-character strings get an extra XOR.
    private static char[] decodeChars(String s)
    {
      char[] c = s.toCharArray();
      if (c.length < 2) c[0] = ((char)(c[0] ^ 0x7F));
      return c;
    }

    // Second step of the string decoding: XOR with a five-value repeating key.
    private static String decodeString(char[] cipherChars)
    {
      // Works directly on the caller's array, which decodeChars returned, instead of a copy.
      char[] result = cipherChars;
      int n = result.length;
      for (int i = 0; i < n; i++)
      {
        int j = i;
        int k;
        // The key repeats every five characters; for example index 7 gives 7 % 5 = 2, so key 106.
        switch (i % 5)
        {
        case 0:
          k = 42;
          break;
        case 1:
          k = 38;
          break;
        case 2:
          k = 106;
          break;
        case 3:
          k = 127;
          break;
        default:
          k = 127;
        }

        result[j] = ((char)(result[j] ^ k));
      }
      return new String(result).intern();
    }
  }
