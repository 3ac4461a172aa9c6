/*
 * Maps an externalization key to a replication mode: a key equal to the class constant gets a new
 * HistoryMappingFactory, and any other key gets null. Because equals is called on the constant, a
 * null key also returns null rather than failing.
 */
package com.valbenia.history.repository;

import com.valbenia.cce.rm.ReplicationMode;

/**
 * This factory instantiates an externalization specification for a matching key.
 */
public final class Hvg_Bridge {

	
    public static ReplicationMode getExternalizationSpecOrNull(String aExSpecKey)
    {
        if (Hvg_Bridge.externalizationSpecKey.equals(aExSpecKey))
        {
            // A new factory is created on every matching call; nothing is cached.
            return new HistoryMappingFactory();
        }
        return null;
    }

    /**
     * Computed once at class load through the private helpers below.
     */
    private static final String externalizationSpecKey = Hvg_Bridge.decodeString(toXoredChars(""));
    

    private static char[] toXoredChars(String s1)
	{
	  char[] result = s1.toCharArray();
	  if (result.length < 2)
	  result[0] = (char) (result[0] ^ 100);
	  return result;
	}

	/**
	 * XORs each char in place with a key chosen by its position modulo 5 and returns the interned
	 * string; for example, index 3 uses key 115.
	 */
	private static String decodeString(char[] value)
	{
	  for (int k = 0; k < value.length; k++)
	  {
	    int xor;
	    switch (k % 5)
	    {
	      case 0: xor = 98;
	        break;
	      case 1: xor = 87;
	        break;
	      case 2: xor = 84;
	        break;
	      case 3: xor = 115;
	        break;
	      default: xor = 100; break;
	    }
	    value[k] = (char) (value[k] ^ xor);
	  }
	  return new String(value).intern();
	}
}
