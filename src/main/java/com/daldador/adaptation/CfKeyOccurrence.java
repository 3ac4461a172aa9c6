/*
 * Key for one record: the containing instance key, a table id, a primary key and a content type.
 * equals and hashCode use only the instance key, table id and primary key, so two keys that differ
 * only in content type compare equal. Resolving asks the CfHome for the occurrence. format joins
 * the instance key's format, the table id, the escaped primary key (left out for the void key) and
 * the content type's format.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtilsForJava;

public final class CfKeyOccurrence extends CfKey
{
  private final CfKeyInstance instanceKey;
  private final int tableId;
  private final PrimaryKey primaryKey;
  protected static final String EMPTY = "";
  private final CfContentType contentType;
  private static final String VOID_KEY_LABEL = fromXorChars(toXorChars(""));

  protected CfKeyOccurrence(CfKeyInstance instanceKey, int tableId, PrimaryKey pKey, CfContentType ct)
  {
    this.primaryKey = pKey;
    this.tableId = tableId;
    this.instanceKey = instanceKey;
    this.contentType = ct;
  }

  @Override
  protected CfContent resolveContent(CfHome home)
  {
    return home.lookupOccurrence(this);
  }

  /**
   * Standard 31-multiplier combination that leaves out contentType, matching equals. Example: with
   * both key hashes 0 and tableId 5 the steps give 31, then 961, then 31*961+5 = 29796.
   */
  @Override
  public int hashCode()
  {
    int prime = 31;
    int result = 1;
    result = 31 * result + (this.instanceKey == null ? 0 : this.instanceKey.hashCode());
    result = 31 * result + (this.primaryKey == null ? 0 : this.primaryKey.hashCode());
    result = 31 * result + this.tableId;
    return result;
  }

  @Override
  public boolean equals(Object theOther) {
    if (theOther == this)
    {
      return true;
    }
    if (theOther == null)
    {
      return false;
    }
    if ((theOther instanceof CfKeyOccurrence)) {
      CfKeyOccurrence t = (CfKeyOccurrence)theOther;

      return (this.instanceKey.equals(t.instanceKey)) && (this.tableId == t.tableId) && (this.primaryKey.equals(t.primaryKey));
    }

    return false;
  }

  public CfKeyInstance getContainerKey()
  {
    return this.instanceKey;
  }

  @Override
  public String format()
  {
    // The primary key part is left out only when isVoidKey holds; otherwise it is escaped with
    // formatToJavaName, the form CfKey.parse unescapes.
    return "" + this.instanceKey.format() + "" + this.tableId + "" + (isVoidKey() ? "" : StringUtilsForJava.formatToJavaName(this.primaryKey.format())) + "" + getContentType().format();
  }

  /**
   * Compares identity with PrimaryKey.VOID_KEY, so a distinct but equal key object does not count
   * as void.
   */
  private boolean isVoidKey()
  {
    return this.primaryKey == PrimaryKey.VOID_KEY;
  }

  @Override
  public String toStringDetailWithoutUUID()
  {
    // Shows VOID_KEY_LABEL in place of the void key, and omits the content type.
    return this.instanceKey.getReference().getStringName() + "" + this.tableId + "" + (isVoidKey() ? VOID_KEY_LABEL : this.primaryKey.format());
  }

  @Override
  protected void appendToString(OToString tostring)
  {
    tostring.appendItem(toStringDetailWithoutUUID());
  }

  public int getTableId()
  {
    return this.tableId;
  }

  public PrimaryKey getPrimaryKey() {
    return this.primaryKey;
  }

  public CfContentType getContentType() {
    return this.contentType;
  }

  // Scrambles the single character of a one-character string.
  private static char[] toXorChars(String s)
  {
    char[] r = s.toCharArray();
    if (r.length < 2) {
      r[0] =  ((char)(r[0] ^ ';'));
    }
    return r;
  }

  // Decodes a string constant stored in XOR-scrambled form.
  private static String fromXorChars(char[] r) {
    int l = r.length;
    for (int i = 0; i < l; i++)
    {
      r[i] =  ((char)(r[i] ^ "+w(m;".charAt(i % 5)));
    }
    return new String(r).intern();
  }
}
