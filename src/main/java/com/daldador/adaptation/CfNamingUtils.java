/*
 * Static helpers that build names for persisted items: per-branch content names for values, rights
 * and header; table names from a content type and schema id; slot-directory names for references
 * and the reverse mapping; XML document names; and zip entry paths. Each name is built by joining
 * STRINGS constants with a branch flag, a formatted id or a reference's string name. The private
 * constructor throws, so no instance can be created.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;

public final class CfNamingUtils
{
  private CfNamingUtils()
  {
    throw new ShouldNotBeCalledException(STRINGS[10] + CfNamingUtils.class.getCanonicalName());
  }

  public static String getNameForContentValues(CfBranchId id)
  {
    return STRINGS[6] + id.getFlag() + STRINGS[7];
  }

  public static final String SLOT_SUFFIX = fromXorChars(toXorChars(""));

  /**
   * The name is a prefix, then schemaId passed to StringUtils.toBase16String with argument 4, then
   * the suffix picked for the content type.
   */
  public static String getNameForTable(CfContentType ct, int schemaId)
  {
    boolean flag = ValueContextInternal.controlFlowFlag != 0;

    // only values and rights tables have a name; a set flag rejects both
    String suffix;
    found: {
      if (ct == CfContentType.VALUES) {
        suffix = STRINGS[2];
        if (!flag) break found;
      }
      if (ct == CfContentType.RIGHTS) {
        suffix = STRINGS[5];
        if (!flag) break found;
      }
      // Reached for any content type other than VALUES and RIGHTS; the message includes the type's
      // label.
      throw new IllegalArgumentException(STRINGS[3] + ct.getLabel());
    }
    return STRINGS[4] + StringUtils.toBase16String(schemaId, 4) + suffix;
  }

  public static String getNameForContentRights(CfBranchId id)
  {
    return STRINGS[1] + id.getFlag() + STRINGS[0];
  }

  public static final String HEAD_FILE = fromXorChars(toXorChars(""));

  public static String getNameForContentHeader(CfBranchId id)
  {
    return STRINGS[11] + id.getFlag() + STRINGS[12];
  }

  /**
   * Drops the last STRINGS[13].length() characters of name and resolves the rest as a persistent
   * reference; a name shorter than that throws StringIndexOutOfBoundsException.
   */
  public static AdaptationReference computeNameForSlotDir(String name)
  {
    String suffix = STRINGS[13];
    return AdaptationReference.forPersistentName(name.substring(0, name.length() - suffix.length()));
  }

  public static String computeSlotDirForName(AdaptationReference ref)
  {
    return ref.getStringName() + STRINGS[9];
  }

  public static String getXmlDocumentNameFor(AdaptationReference ref)
  {
    return ref.getStringName() + STRINGS[8];
  }

  /**
   * Only the root is used as the parent, so a nested instance's entry is the root's slot directory
   * followed by its own, with no intermediate levels.
   */
  public static String getZipEntry(CfInstance forEntry)
  {
    CfInstance root = forEntry.getRootInstance();
    String fileName = computeSlotDirForName(forEntry.getReference());
    // Identity test: an instance that is its own root gets just its own slot directory name.
    if (root == forEntry) {
      return fileName + "";
    }

    String rootDirName = computeSlotDirForName(root.getReference());
    return rootDirName + "" + fileName + "";
  }

  public static final String CONTENT_VALUE = fromXorChars(toXorChars(""));
  public static final String CONTENT_RIGHT = fromXorChars(toXorChars(""));
  public static final String TABLE_PREFIX = fromXorChars(toXorChars(""));
  public static final String CONTENT_HEADER = fromXorChars(toXorChars(""));
  public static final String V35_PRIVATE_FILE = fromXorChars(toXorChars(""));
  public static final String CONTENT_SHARING = fromXorChars(toXorChars(""));
  private static final String[] STRINGS = { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) };

  // Scrambles the single character of a one-character string.
  private static char[] toXorChars(String s)
  {
    char[] r = s.toCharArray();
    if (r.length < 2) {
      r[0] =  ((char)(r[0] ^ 'n'));
    }
    return r;
  }

  // Decodes a string constant stored in XOR-scrambled form.
  private static String fromXorChars(char[] r) {
    int l = r.length;
    for (int i = 0; i < l; i++)
    {
      r[i] =  ((char)(r[i] ^ "<RL\025n".charAt(i % 5)));
    }
    return new String(r).intern();
  }
}
