/*
 * Declares schema paths under /lineage as constants: the security header fields are built by
 * adding steps to the parent path, while three nested classes each hold a group of paths whose
 * step strings pass through a private encodeChars/decodeChars pair during class initialization.
 * Each nested class returns its group root, made by adding a step to _Lineage, from
 * getPathInSchema. Its other paths are parsed on their own and do not include that root.
 */
package com.valbenia.dataservices.util.wsdl;

import com.valbenia.schema.Path;

public interface DataLineage_1_0 {

	/**
	* Parent path
	*/
	public static final Path _Lineage = Path.parse("/lineage");
	/**
	 * These constants are derived from _Lineage, so they must stay below it; interface fields
	 * initialize in textual order, and a forward reference would not compile.
	 */
	public static final Path _Lineage_BaseURL = _Lineage.add("baseURL");
	public static final Path _Lineage_SecurityHeader = _Lineage.add("securityHeader");
	/**
	 * The securityHeader children add to _Lineage_SecurityHeader, one step deeper, giving for
	 * example /lineage/securityHeader/wsdlMessageName.
	 */
	public static final Path _Lineage_SecurityHeader_ImportSecurityHeaderSchemaLocation = _Lineage_SecurityHeader.add("importSecurityHeaderSchemaLocation");
	public static final Path _Lineage_SecurityHeader_SecurityHeaderTargetNamespace = _Lineage_SecurityHeader.add("securityHeaderTargetNamespace");
	public static final Path _Lineage_SecurityHeader_SecurityHeaderNameSpacePrefix = _Lineage_SecurityHeader.add("securityHeaderNameSpacePrefix");
	public static final Path _Lineage_SecurityHeader_WsdlMessageName = _Lineage_SecurityHeader.add("wsdlMessageName");
	public static final Path _Lineage_SecurityHeader_RootElementName = _Lineage_SecurityHeader.add("rootElementName");
	public static final Path _Lineage_SecurityHeader_WsdlPartName = _Lineage_SecurityHeader.add("wsdlPartName");

public final static class _Lineage_Profiles {

/**
 * The group root is one step below /lineage; its step is the decodeChars result of the encodeChars
 * output.
 */
private static final Path _Lineage_Profiles = _Lineage.add(decodeChars(encodeChars("")));

/**
 * Parsed on its own, so this path does not contain the root returned by getPathInSchema.
 */
public static final Path _Profile = Path.parse(decodeChars(encodeChars("")));

public static Path getPathInSchema() {
   return _Lineage_Profiles;
}

/**
 * Only arrays shorter than two chars have their first char XORed with this key; longer input comes
 * back as toCharArray produced it.
 */
private static char[] encodeChars(String s) {
   char[] encodedString = s.toCharArray();
   if (encodedString.length < 2) {
   encodedString[0] ^= 74;
   }
   return encodedString;
}

/**
 * XORs each char in place with a key picked by its index modulo 5, so the keys repeat every five
 * chars, then interns the result so equal steps share one String instance.
 */
private static String decodeChars(char[] s) {
   for (int i = 0, n = s.length; i < n; i++) {
   switch(i % 5) {
   case 0: s[i] ^= 123;break;
   case 1: s[i] ^= 2;break;
   case 2: s[i] ^= 30;break;
   case 3: s[i] ^= 60;break;
   default: s[i] ^= 74;
   }
   }
   return new String(s).intern();
}
}

public final static class _Lineage_JMSEndpoint {

private static final Path _Lineage_JMSEndpoint = _Lineage.add(decodeChars(encodeChars("")));

public static final Path _Name = Path.parse(decodeChars(encodeChars("")));

public static final Path _Url = Path.parse(decodeChars(encodeChars("")));

public static Path getPathInSchema() {
   return _Lineage_JMSEndpoint;
}

/**
 * Same scheme as _Lineage_Profiles, with this class's own keys.
 */
private static char[] encodeChars(String s) {
   char[] encodedString = s.toCharArray();
   if (encodedString.length < 2) {
   encodedString[0] ^= 104;
   }
   return encodedString;
}

private static String decodeChars(char[] s) {
   for (int i = 0, n = s.length; i < n; i++) {
   switch(i % 5) {
   case 0: s[i] ^= 65;break;
   case 1: s[i] ^= 74;break;
   case 2: s[i] ^= 30;break;
   case 3: s[i] ^= 88;break;
   default: s[i] ^= 104;
   }
   }
   return new String(s).intern();
}
}

public final static class _Lineage_History {

private static final Path _Lineage_History = _Lineage.add(decodeChars(encodeChars("")));

/**
 * Each path in this group is parsed separately and does not contain the _Lineage_History root.
 */
public static final Path _Id = Path.parse(decodeChars(encodeChars("")));

public static final Path _Profile = Path.parse(decodeChars(encodeChars("")));

public static final Path _InstanceReference = Path.parse(decodeChars(encodeChars("")));

public static final Path _HomeKey = Path.parse(decodeChars(encodeChars("")));

public static final Path _SchemaKey = Path.parse(decodeChars(encodeChars("")));

public static final Path _WsdlConfiguration = Path.parse(decodeChars(encodeChars("")));

/**
 * Parsed separately, so _WsdlConfiguration_TablePath and _WsdlConfiguration_Actions are not built
 * from _WsdlConfiguration.
 */
public static final Path _WsdlConfiguration_TablePath = Path.parse(decodeChars(encodeChars("")));

public static final Path _WsdlConfiguration_Actions = Path.parse(decodeChars(encodeChars("")));

public static final Path _Wsdl = Path.parse(decodeChars(encodeChars("")));

public static Path getPathInSchema() {
   return _Lineage_History;
}

private static char[] encodeChars(String s) {
   char[] encodedString = s.toCharArray();
   if (encodedString.length < 2) {
   encodedString[0] ^= 105;
   }
   return encodedString;
}

private static String decodeChars(char[] s) {
   for (int i = 0, n = s.length; i < n; i++) {
   switch(i % 5) {
   case 0: s[i] ^= 104;break;
   case 1: s[i] ^= 93;break;
   case 2: s[i] ^= 110;break;
   case 3: s[i] ^= 5;break;
   default: s[i] ^= 105;
   }
   }
   return new String(s).intern();
}
}

}
