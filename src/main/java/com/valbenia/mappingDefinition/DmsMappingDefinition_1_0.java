/*
 * Holds schema paths for the mapping definition model as constants: one root path, and seven
 * nested classes that each add a child to that root as pathInSchema and declare field paths parsed
 * on their own. Each nested class builds its path text through its own private toXorChars and
 * decodeXor pair, which XOR characters with keys set in that class, so an encoded literal gives
 * its intended text only inside the class that holds it. Every value is computed once, when its
 * nested class is first initialized, and DmsSchemaExtensions uses the root to make the whole
 * subtree read-only.
 */
package com.valbenia.mappingDefinition;

import com.valbenia.schema.Path;

/**
 * Fields of an interface are implicitly public, static and final, and member classes of an
 * interface are implicitly public and static, so every path here is a shared constant reachable
 * without an instance.
 */
public interface DmsMappingDefinition_1_0
{
	/**
	 * Root of every pathInSchema below, each built from it with add. It is not a compile-time
	 * constant, so the first time a nested class reads it while initializing, the interface itself
	 * is initialized first. DmsSchemaExtensions applies a read-only access rule to this node and
	 * all its descendants.
	 */
	final Path _MappingDefinition =  Path.parse("");

	/**
	 * Its pathInSchema is a child of the root, while its three field paths come from Path.parse
	 * alone and are not prefixed by pathInSchema.
	 */
	public final static class _MappingDefinition_Ctp
	{
		/**
		 * Private and exposed only through getPathInSchema, so callers cannot reach it as a field
		 * the way they reach the public field paths.
		 */
		private static final Path pathInSchema =  _MappingDefinition.add(decodeXor(toXorChars("")));

		public static Path getPathInSchema()
		{
			return pathInSchema; 
		}

		public static final Path _CtpId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _ColumnTypeName =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Namespace =  Path.parse(decodeXor(toXorChars("")));  
	   /**
	    * Turns a literal into a char array for decodeXor. For a one-character literal c, the first
	    * char is first XORed with 0x8, which equals the key decodeXor uses at index 4, and
	    * decodeXor then applies 108 at index 0, so the result is c ^ 8 ^ 108 = c ^ 100.
	    */
	   private static char[] toXorChars(final String s) {
	        final char[] chars = s.toCharArray();
	        if (chars.length < 2) {
	            // Strings shorter than 2 chars get an extra XOR with 0x8 on their first char.
	            chars[0] = (char) (chars[0] ^ 0x8);
	        }
	        return chars;
	    }
	
	    /**
	     * Returns a string of the same length where each char is XORed with a key chosen by its
	     * index modulo 5, cycling 108, 121, 83, 43, 8. For example, index 7 gives 7 % 5 = 2 and
	     * key 83, and index 9 gives 4 and key 8.
	     */
	    private static String decodeXor(final char[] chars) {
	        final char[] decoded = new char[chars.length];
	        final int charsLength = chars.length;
	        int i = 0;
	        for (; i < charsLength; i++) {
	            final char key;
	            switch (i % 5) {
	            case 0:
	                key = 108;
	            break;
	            case 1:
	                key = 121;
	            break;
	            case 2:
	                key = 83;
	            break;
	            case 3:
	                key = 43;
	            break;
	            default:
	                key = 8;
	            break;
	            }
	            decoded[i] = (char) (chars[i] ^ key);
	        }
	        // Interning makes equal results share one String instance, including results that
	        // equal the text of a path in another nested class.
	        final String result = new String(decoded).intern();
	        return result;
	    }
}

	/**
	 * Five field paths are parsed independently of pathInSchema. Txr declares a _RpuName field and
	 * Txr and Xs each declare an _XsId field, names that match fields here.
	 */
	public final static class _MappingDefinition_Rpu
	{
		private static final Path pathInSchema =  _MappingDefinition.add(decodeXor(toXorChars("")));

		public static Path getPathInSchema()
		{
			return pathInSchema; 
		}

		public static final Path _Name =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _XsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Dataspace =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Dataset =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Refresh =  Path.parse(decodeXor(toXorChars("")));  
	   /**
	    * Same scheme as in _MappingDefinition_Ctp, with 0x44 (68) as the extra key. A
	    * one-character literal c becomes c ^ 68 ^ 22 = c ^ 82.
	    */
	   private static char[] toXorChars(final String s) {
	        final char[] chars = s.toCharArray();
	        if (chars.length < 2) {
	            // Strings shorter than 2 chars get an extra XOR with 0x44 on their first char.
	            chars[0] = (char) (chars[0] ^ 0x44);
	        }
	        return chars;
	    }
	
	    /**
	     * Keys cycle 22, 83, 49, 57, 68 by index modulo 5. For example, index 6 gives 6 % 5 = 1
	     * and key 83.
	     */
	    private static String decodeXor(final char[] chars) {
	        final char[] decoded = new char[chars.length];
	        final int charsLength = chars.length;
	        int i = 0;
	        for (; i < charsLength; i++) {
	            final char key;
	            switch (i % 5) {
	            case 0:
	                key = 22;
	            break;
	            case 1:
	                key = 83;
	            break;
	            case 2:
	                key = 49;
	            break;
	            case 3:
	                key = 57;
	            break;
	            default:
	                key = 68;
	            break;
	            }
	            decoded[i] = (char) (chars[i] ^ key);
	        }
	        final String result = new String(decoded).intern();
	        return result;
	    }
}

	/**
	 * Seven field paths, parsed independently of pathInSchema. _TableNameInDB and _State also
	 * appear as field names in _MappingDefinition_Txs and _MappingDefinition_Cxs, but each
	 * resolves through this class's own keys.
	 */
	public final static class _MappingDefinition_Txr
	{
		private static final Path pathInSchema =  _MappingDefinition.add(decodeXor(toXorChars("")));

		public static Path getPathInSchema()
		{
			return pathInSchema; 
		}

		public static final Path _RpuName =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _TxsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _XsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _TableNameInDB =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _State =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _CreatedTime =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _LastRefreshedTime =  Path.parse(decodeXor(toXorChars("")));  
	   /**
	    * Extra key 0x71 (113), equal to this class's index-4 key. A one-character literal c
	    * becomes c ^ 113 ^ 93 = c ^ 44.
	    */
	   private static char[] toXorChars(final String s) {
	        final char[] chars = s.toCharArray();
	        if (chars.length < 2) {
	            // Strings shorter than 2 chars get an extra XOR with 0x71 on their first char.
	            chars[0] = (char) (chars[0] ^ 0x71);
	        }
	        return chars;
	    }
	
	    /**
	     * Keys cycle 93, 112, 106, 92, 113. For example, index 13 gives 13 % 5 = 3 and key 92.
	     */
	    private static String decodeXor(final char[] chars) {
	        final char[] decoded = new char[chars.length];
	        final int charsLength = chars.length;
	        int i = 0;
	        for (; i < charsLength; i++) {
	            final char key;
	            switch (i % 5) {
	            case 0:
	                key = 93;
	            break;
	            case 1:
	                key = 112;
	            break;
	            case 2:
	                key = 106;
	            break;
	            case 3:
	                key = 92;
	            break;
	            default:
	                key = 113;
	            break;
	            }
	            decoded[i] = (char) (chars[i] ^ key);
	        }
	        final String result = new String(decoded).intern();
	        return result;
	    }
}

	/**
	 * Four field paths, two of which end in TxsId like fields in _MappingDefinition_Txs,
	 * _MappingDefinition_Cxs and _MappingDefinition_Txr.
	 */
	public final static class _MappingDefinition_Lxs
	{
		private static final Path pathInSchema =  _MappingDefinition.add(decodeXor(toXorChars("")));

		public static Path getPathInSchema()
		{
			return pathInSchema; 
		}

		public static final Path _MasterTxsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _ListPath =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _AuxTxsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _HvColumnName =  Path.parse(decodeXor(toXorChars("")));  
	   /**
	    * Extra key 0x5d (93). A one-character literal c becomes c ^ 93 ^ 36 = c ^ 121.
	    */
	   private static char[] toXorChars(final String s) {
	        final char[] chars = s.toCharArray();
	        if (chars.length < 2) {
	            // Strings shorter than 2 chars get an extra XOR with 0x5d on their first char.
	            chars[0] = (char) (chars[0] ^ 0x5d);
	        }
	        return chars;
	    }
	
	    /**
	     * Keys cycle 36, 127, 18, 29, 93. For example, index 5 wraps back to 5 % 5 = 0 and key 36.
	     */
	    private static String decodeXor(final char[] chars) {
	        final char[] decoded = new char[chars.length];
	        final int charsLength = chars.length;
	        int i = 0;
	        for (; i < charsLength; i++) {
	            final char key;
	            switch (i % 5) {
	            case 0:
	                key = 36;
	            break;
	            case 1:
	                key = 127;
	            break;
	            case 2:
	                key = 18;
	            break;
	            case 3:
	                key = 29;
	            break;
	            default:
	                key = 93;
	            break;
	            }
	            decoded[i] = (char) (chars[i] ^ key);
	        }
	        final String result = new String(decoded).intern();
	        return result;
	    }
}

	/**
	 * Seven field paths, parsed independently of pathInSchema. _CtpId matches a field name in
	 * _MappingDefinition_Ctp, and _TxsId matches one in _MappingDefinition_Txs.
	 */
	public final static class _MappingDefinition_Cxs
	{
		private static final Path pathInSchema =  _MappingDefinition.add(decodeXor(toXorChars("")));

		public static Path getPathInSchema()
		{
			return pathInSchema; 
		}

		public static final Path _TxsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _CxsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _ColumnPath =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _CtpId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _ColumnNameInDB =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _State =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _LastWrite =  Path.parse(decodeXor(toXorChars("")));  
	   /**
	    * Extra key 0x22 (34). A one-character literal c becomes c ^ 34 ^ 30 = c ^ 60.
	    */
	   private static char[] toXorChars(final String s) {
	        final char[] chars = s.toCharArray();
	        if (chars.length < 2) {
	            // Strings shorter than 2 chars get an extra XOR with 0x22 on their first char.
	            chars[0] = (char) (chars[0] ^ 0x22);
	        }
	        return chars;
	    }
	
	    /**
	     * Keys cycle 30, 75, 124, 8, 34. For example, index 8 gives 8 % 5 = 3 and key 8.
	     */
	    private static String decodeXor(final char[] chars) {
	        final char[] decoded = new char[chars.length];
	        final int charsLength = chars.length;
	        int i = 0;
	        for (; i < charsLength; i++) {
	            final char key;
	            switch (i % 5) {
	            case 0:
	                key = 30;
	            break;
	            case 1:
	                key = 75;
	            break;
	            case 2:
	                key = 124;
	            break;
	            case 3:
	                key = 8;
	            break;
	            default:
	                key = 34;
	            break;
	            }
	            decoded[i] = (char) (chars[i] ^ key);
	        }
	        final String result = new String(decoded).intern();
	        return result;
	    }
}

	/**
	 * The largest group, with twelve field paths parsed independently of pathInSchema. _Columns,
	 * _Lists_master, _Lists_aux and _Replicas sit beside plain-value fields such as _State and
	 * _LastWrite.
	 */
	public final static class _MappingDefinition_Txs
	{
		private static final Path pathInSchema =  _MappingDefinition.add(decodeXor(toXorChars("")));

		public static Path getPathInSchema()
		{
			return pathInSchema; 
		}

		public static final Path _TxsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _TablePath =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _TableNameInDB =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _TableNameInDBForHV =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _State =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _StateHV =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _LastWrite =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _XsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Replicas =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Columns =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Lists_master =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Lists_aux =  Path.parse(decodeXor(toXorChars("")));  
	   /**
	    * Extra key 0x20 (32). A one-character literal c becomes c ^ 32 ^ 102 = c ^ 70.
	    */
	   private static char[] toXorChars(final String s) {
	        final char[] chars = s.toCharArray();
	        if (chars.length < 2) {
	            // Strings shorter than 2 chars get an extra XOR with 0x20 on their first char.
	            chars[0] = (char) (chars[0] ^ 0x20);
	        }
	        return chars;
	    }
	
	    /**
	     * Keys cycle 102, 50, 16, 119, 32. For example, index 11 gives 11 % 5 = 1 and key 50.
	     */
	    private static String decodeXor(final char[] chars) {
	        final char[] decoded = new char[chars.length];
	        final int charsLength = chars.length;
	        int i = 0;
	        for (; i < charsLength; i++) {
	            final char key;
	            switch (i % 5) {
	            case 0:
	                key = 102;
	            break;
	            case 1:
	                key = 50;
	            break;
	            case 2:
	                key = 16;
	            break;
	            case 3:
	                key = 119;
	            break;
	            default:
	                key = 32;
	            break;
	            }
	            decoded[i] = (char) (chars[i] ^ key);
	        }
	        final String result = new String(decoded).intern();
	        return result;
	    }
}

	/**
	 * Six field paths. _Tables, _ReplicationUnits and _Replicas share name stems with
	 * _MappingDefinition_Txs, _MappingDefinition_Rpu and a _Replicas field in
	 * _MappingDefinition_Txs.
	 */
	public final static class _MappingDefinition_Xs
	{
		private static final Path pathInSchema =  _MappingDefinition.add(decodeXor(toXorChars("")));

		public static Path getPathInSchema()
		{
			return pathInSchema; 
		}

		public static final Path _XsId =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _XsPath =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _LastWrite =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Tables =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _ReplicationUnits =  Path.parse(decodeXor(toXorChars("")));  

		public static final Path _Replicas =  Path.parse(decodeXor(toXorChars("")));  
	   /**
	    * Extra key 0x4a (74). A one-character literal c becomes c ^ 74 ^ 126 = c ^ 52.
	    */
	   private static char[] toXorChars(final String s) {
	        final char[] chars = s.toCharArray();
	        if (chars.length < 2) {
	            // Strings shorter than 2 chars get an extra XOR with 0x4a on their first char.
	            chars[0] = (char) (chars[0] ^ 0x4a);
	        }
	        return chars;
	    }
	
	    /**
	     * Keys cycle 126, 35, 93, 123, 74. For example, index 4 takes the default branch and key
	     * 74.
	     */
	    private static String decodeXor(final char[] chars) {
	        final char[] decoded = new char[chars.length];
	        final int charsLength = chars.length;
	        int i = 0;
	        for (; i < charsLength; i++) {
	            final char key;
	            switch (i % 5) {
	            case 0:
	                key = 126;
	            break;
	            case 1:
	                key = 35;
	            break;
	            case 2:
	                key = 93;
	            break;
	            case 3:
	                key = 123;
	            break;
	            default:
	                key = 74;
	            break;
	            }
	            decoded[i] = (char) (chars[i] ^ key);
	        }
	        final String result = new String(decoded).intern();
	        return result;
	    }
}

}
