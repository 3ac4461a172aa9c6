/*
 * Declares schema paths into the data lineage configuration record. Top-level paths are appended
 * to /lineage, and three nested holders each expose a group path through getPathInSchema plus
 * their own field paths. Each holder builds its names during class initialization with its own
 * private decodeXor/toXoredChars pair, which has its own key cycle. Static fields initialize in
 * declaration order, so every path is built before any getter returns it.
 */
package com.valbenia.soap.util.wsdl;

import com.valbenia.schema.Path;

public interface DataLineage_1_0
{

	/**
	 * Root of every top-level path here; the others derive from it with add, so changing it moves
	 * them all.
	 */
	public static final Path _Lineage = Path.parse("/lineage");

	public static final Path _Lineage_BaseURL = _Lineage.add("baseURL");

	/**
	 * Group node for the security header settings. The six paths below are its children, and
	 * SpecificSecurityDeclaration checks this group for null before reading them.
	 */
	public static final Path _Lineage_SecurityHeader = _Lineage.add("securityHeader");
	public static final Path _Lineage_SecurityHeader_ImportSecurityHeaderSchemaLocation = _Lineage_SecurityHeader.add("importSecurityHeaderSchemaLocation");
	public static final Path _Lineage_SecurityHeader_SecurityHeaderTargetNamespace = _Lineage_SecurityHeader.add("securityHeaderTargetNamespace");
	public static final Path _Lineage_SecurityHeader_SecurityHeaderNameSpacePrefix = _Lineage_SecurityHeader.add("securityHeaderNameSpacePrefix");
	public static final Path _Lineage_SecurityHeader_WsdlMessageName = _Lineage_SecurityHeader.add("wsdlMessageName");
	public static final Path _Lineage_SecurityHeader_RootElementName = _Lineage_SecurityHeader.add("rootElementName");
	public static final Path _Lineage_SecurityHeader_WsdlPartName = _Lineage_SecurityHeader.add("wsdlPartName");

	/**
	 * getPathInSchema returns the group's location under /lineage, while the field paths are
	 * parsed on their own rather than appended to that group path.
	 */
	public final static class _Lineage_History
	{

		/**
		 * Private, so callers reach the group path only through getPathInSchema.
		 */
		private static final Path _Lineage_History = _Lineage.add(decodeXor(toXoredChars("")));

		public static Path getPathInSchema()
		{
			return _Lineage_History;
		}

		public static final Path _Id = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _Profile = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _InstanceReference = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _HomeKey = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _SchemaKey = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _WsdlConfiguration = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _WsdlConfiguration_TablePath = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _WsdlConfiguration_Actions = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _Wsdl = Path.parse(decodeXor(toXoredChars("")));

		/**
		 * Returns the characters of the given text. A text shorter than two characters gets its
		 * first character XORed with the key that decodeXor uses for positions 4, 9, 14 and so on.
		 */
		private static char[] toXoredChars(final String plainText)
		{
			final char[] plainChars = plainText.toCharArray();
			if (plainChars.length < 2)
				plainChars[0] ^= '~';
			return plainChars;
		}

		/**
		 * XORs each character in place with a key chosen by its index mod 5 and returns the same
		 * array wrapped in a String. Positions 0, 5 and 10 therefore share the first key.
		 */
		private static String decodeXor(final char[] xoredChars)
		{
			String s = null;

			int l;
			for (int i = 0; i < (l = xoredChars.length); i++)
			{
				char _tmp = xoredChars[i];
				char key;
				// Example: position 7 gives 7 % 5 = 2, so that character is XORed with '\t'.
				switch (i % 5)
				{
				case 0: // '\0'
					key = '\13';
					break;

				case 1: // '\001'
					key = 's';
					break;

				case 2: // '\002'
					key = '\t';
					break;

				case 3: // '\003'
					key = ';';
					break;

				default:
					key = '~';
					break;
				}
				xoredChars[i] = (char) (_tmp ^ key);
			}

			s = new String(xoredChars);
			// Interning lets equal names share one String instance.
			return s.intern();
		}

	}

	/**
	 * Same layout and flow as _Lineage_History, but its keys differ, and its toXoredChars
	 * pre-applies '6', which matches the default key below.
	 */
	public final static class _Lineage_Profiles
	{

		private static final Path _Lineage_Profiles = _Lineage.add(decodeXor(toXoredChars("")));

		public static Path getPathInSchema()
		{
			return _Lineage_Profiles;
		}

		public static final Path _Profile = Path.parse(decodeXor(toXoredChars("")));

		private static char[] toXoredChars(final String plainText)
		{
			final char[] plainChars = plainText.toCharArray();
			if (plainChars.length < 2)
				plainChars[0] ^= '6';
			return plainChars;
		}

		private static String decodeXor(final char[] xoredChars)
		{
			String s = null;

			int l;
			for (int i = 0; i < (l = xoredChars.length); i++)
			{
				char _tmp = xoredChars[i];
				char key;
				switch (i % 5)
				{
				case 0: // '\0'
					key = '\13';
					break;

				case 1: // '\001'
					key = 'y';
					break;

				case 2: // '\002'
					key = 'n';
					break;

				case 3: // '\003'
					key = '2';
					break;

				default:
					key = '6';
					break;
				}
				xoredChars[i] = (char) (_tmp ^ key);
			}

			s = new String(xoredChars);
			return s.intern();
		}

	}

	/**
	 * Group path and two field paths, built like the other holders with keys of their own; here
	 * the default key is '5'.
	 */
	public final static class _Lineage_JMSEndpoint
	{

		private static final Path _Lineage_JMSEndpoint = _Lineage.add(decodeXor(toXoredChars("")));

		public static Path getPathInSchema()
		{
			return _Lineage_JMSEndpoint;
		}

		public static final Path _Name = Path.parse(decodeXor(toXoredChars("")));
		public static final Path _Url = Path.parse(decodeXor(toXoredChars("")));

		private static char[] toXoredChars(final String plainText)
		{
			final char[] plainChars = plainText.toCharArray();
			if (plainChars.length < 2)
				plainChars[0] ^= '5';
			return plainChars;
		}

		private static String decodeXor(final char[] xoredChars)
		{
			String s = null;

			int l;
			for (int i = 0; i < (l = xoredChars.length); i++)
			{
				char _tmp = xoredChars[i];
				char key;
				switch (i % 5)
				{
				case 0: // '\0'
					key = '<';
					break;

				case 1: // '\001'
					key = '0';
					break;

				case 2: // '\002'
					key = 'u';
					break;

				case 3: // '\003'
					key = 'I';
					break;

				default:
					key = '5';
					break;
				}
				xoredChars[i] = (char) (_tmp ^ key);
			}

			s = new String(xoredChars);
			return s.intern();
		}

	}

}
