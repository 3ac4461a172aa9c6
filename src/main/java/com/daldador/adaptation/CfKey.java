/*
 * Names either a whole instance or one record occurrence, identified by a leading type character,
 * INSTANCE or OCCURRENCE. parse reads that character: an instance key is the rest of the string
 * unescaped as a persistent reference name, and an occurrence key is a nested instance key
 * followed by a table id, an escaped primary key and a content-type flag, each introduced by a
 * colon. Subclasses supply format, equality, hashing and a detail string, and getStringName is
 * fixed to return format.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.StringUtilsForJava;
import com.daldador.boot.VM;

public abstract class CfKey extends AdaptationName
{
  public static final char INSTANCE = 'i';
  public static final char OCCURRENCE = 'o';

  protected CfKey()
  {
  }

  public static CfKeyOccurrence createForSlotOccurrence(CfKeyInstance instance, int tableId, PrimaryKey pKey, CfContentType ct)
  {
    return new CfKeyOccurrence(instance, tableId, pKey, ct);
  }

  /**
   * Returns null for null, empty or unknown-prefix input and for an occurrence missing any of its
   * three colons. For example, "o" + K + ":12:" + P + ":" + F splits into K, "12", P and F. K then
   * loses its first character in parseInstance.
   */
  public static CfKey parse(String s) {
    if (s == null) {
      return null;
    }
    if (s.length() == 0) {
      return null;
    }
    char type = s.charAt(0);
    if (type == INSTANCE)
    {
      return parseInstance(s);
    }
    if (type != OCCURRENCE) {
      return null;
    }
    try {
      int p1 = s.indexOf(':');
      if (p1 == -1) {
        return null;
      }
      String sInstanceKey = s.substring(1, p1);
      CfKeyInstance instKey = parseInstance(sInstanceKey);

      int p2 = s.indexOf(':', p1 + 1);
      if (p2 == -1) {
        return null;
      }
      String sTableId = s.substring(p1 + 1, p2);

      int p3 = s.indexOf(':', p2 + 1);
      if (p3 == -1) {
        return null;
      }
      String sPKey = s.substring(p2 + 1, p3);
      PrimaryKey pKey = PrimaryKey.parseString(StringUtilsForJava.parseJavaName(sPKey));

      // Everything after the third colon goes to parseFlag, so any further colons end up in the
      // flag text.
      String sCtFlag = s.substring(p3 + 1);

      return new CfKeyOccurrence(instKey, 
        Integer.parseInt(sTableId), 
        pKey, 
        CfContentType.parseFlag(sCtFlag));
    } catch (Throwable thr) {
      VM.log.kernelWarn(STRINGS[1] + s + STRINGS[0] + thr);
    }return null;
  }

  // Skips the leading type character and unescapes the reference name.
  private static CfKeyInstance parseInstance(String s)
  {
    String sEscaped = s.substring(1);
    String refStr = StringUtilsForJava.parseJavaName(sEscaped);
    return new CfKeyInstance(AdaptationReference.forPersistentName(refStr));
  }

  public abstract String format();

  @Override
  public final String getStringName()
  {
    return format();
  }

  public abstract String toStringDetailWithoutUUID();

  @Override
  public abstract int hashCode();

  @Override
  public abstract boolean equals(Object paramObject);

  private static final String[] STRINGS = { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) };

  // Scrambles the single character of a one-character string.
  private static char[] toXorChars(String s)
  {
    char[] r = s.toCharArray();
    if (r.length < 2) {
      r[0] =  ((char)(r[0] ^ '\r'));
    }
    return r;
  }

  // Decodes a string constant stored in XOR-scrambled form.
  private static String fromXorChars(char[] r) {
    int l = r.length;
    for (int i = 0; i < l; i++)
    {
      r[i] =  ((char)(r[i] ^ "8|\024k\r".charAt(i % 5)));
    }
    return new String(r).intern();
  }
}
