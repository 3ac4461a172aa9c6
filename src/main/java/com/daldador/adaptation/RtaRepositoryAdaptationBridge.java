/*
 * Static helpers that tie homes and schema nodes to the repository paths declared in
 * RtaRepositoryAdaptationPaths. One method builds an XPath predicate that selects the permissions
 * records whose branch key matches a given home's key. Two others test whether a TNode's schema
 * path is the permissions branch-key field or the profile field, and the last formats the homes
 * table path. The class cannot be instantiated, and its text constants come from a strings array
 * filled once in the static initializer.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

public final class RtaRepositoryAdaptationBridge
{
  private static final String[] strings;
  
  /**
   * Throws every time, so the class is only used through its static members.
   */
  private RtaRepositoryAdaptationBridge()
  {
    throw new ShouldNotBeCalledException(strings[1]);
  }
  
  public static String getXPathPredicateToHomePermissions(CfHome home)
  {
    Path _permissionsPath = RtaRepositoryAdaptationPaths._permissionsPath;
    Path _permissions_branchKeyPath = RtaRepositoryAdaptationPaths._permissions_branchKeyPath;
    
    // The condition is the formatted branch-key path, then strings[0], then the home key after
    // escapeSingleQuote; addPredicate attaches it to the formatted permissions path, and home must
    // not be null.
    String predicate =  XPathUtils.addPredicate(_permissionsPath.format(), _permissions_branchKeyPath.format() + strings[0] + TextUtils.escapeSingleQuote(home.getKey().format()) + "");
    


    return predicate;
  }
  
  public static boolean isNodeToPermissionsBranchKey(TNode node)
  {
    return RtaRepositoryAdaptationPaths._permissions_branchKeyPathInSchema.equals(node.getPathInSchema());
  }
  
  public static boolean isNodeToPermissionsProfile(TNode node)
  {
    return RtaRepositoryAdaptationPaths._permissions_profilePathInSchema.equals(node.getPathInSchema());
  }
  
  public static String getRtaRepositoryAdaptationPathsHomesPath()
  {
    return RtaRepositoryAdaptationPaths._homesPath.format();
  }
  
  // Single-character strings get an extra XOR with 0x47 before decoding
  private static char[] stringToChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x47));
    }
    return chars;
  }
  
  // Decodes in place by XOR with a repeating five-character key
  private static String decodeString(char[] chars) {
    char[] result = chars;
    int offset = 0;
    for (int length = result.length; length > offset; offset++) {
      char op;
      switch (offset % 5) {
      case 0: 
        op = 'G';
        break;
      case 1: 
        op = '&';
        break;
      case 2: 
        op = 'b';
        break;
      case 3: 
        op = 'Y';
        break;
      default: 
        op = 'G';
      }
      
      result[offset] = ((char)(result[offset] ^ op));
    }
    return new String(result).intern();
  }
  
  static {
    String[] array = { decodeString(stringToChars("")), decodeString(stringToChars("")) };strings = array;
  }
}
