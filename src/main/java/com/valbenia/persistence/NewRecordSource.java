/*
 * Record source for a record not yet stored: values live in a ValueContextForUpdate and reach the
 * table only when createOccurrence hands that context to the ProcedureContext. Creation and
 * modification times start at construction, and each setValue moves the modification time forward.
 * With no stored record yet, getRecord and getSelectionResult return null, getPrimaryKey throws,
 * and modify and delete throw IllegalStateException.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;
import java.util.Locale;

final class NewRecordSource
  extends AbstractRecordSource
{
  private final ValueContextForUpdate context;
  /**
   * Not final because setValue refreshes it on each write.
   */
  private Date lastModified;
  private final Date created;
  private static final String[] strings = { decode(toXorChars("")), decode(toXorChars("")),
    decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
    decode(toXorChars("")),
    decode(toXorChars("")) };
  
  protected NewRecordSource(ValueContextForUpdate context)
  {
    this.context = context;
    this.lastModified = new Date();
    this.created = new Date();
  }
  
  protected Adaptation createOccurrence(ProcedureContext pco)
    throws OperationException
  {
    return pco.doCreateOccurrence(this.context, getTable());
  }
  
  protected PrimaryKey getPrimaryKey()
  {
    throw new UnsupportedOperationException(strings[0]);
  }
  
  /**
   * Builds a label from the primary key fields in key order, joined by a separator string and
   * closed by a suffix; a field with no value is written as its formatted path followed by a
   * marker instead of a formatted value.
   */
  protected String getLabel(Locale pLocale)
  {
    // With the shared flag on, the loop stops after the first field, and a missing value there is
    // followed by formatting the null value as well.
    boolean stopAfterFirst = MdpAdapter.stopAfterFirst;
    

    StringBuilder rec = new StringBuilder();
    

    Path[] pk = this.context.getAdaptationTable().getPrimaryKeySpec();
    
    // Example with the flag off and a two-field key: first value, separator, second value, suffix;
    // an unset first field contributes its path and marker instead of a value.
    for (int i = 0; i < pk.length; i++)
    {
      if (i > 0) {
        rec.append(strings[3]);
      }
      Path path = pk[i];
      Object value = this.context.getValue(path);
      if (value == null)
      {
        rec.append("").append(path.format()).append(strings[2]);
        if (!stopAfterFirst) {
          continue;
        }
      }
      rec.append(this.context.getNode(path).formatToXsString(value));
      if (stopAfterFirst) {
        break;
      }
    }
    
    rec.append(strings[4]);
    
    return rec.toString();
  }
  
  protected AdaptationTable getTable()
  {
    return this.context.getAdaptationTable();
  }
  
  protected Adaptation getRecord()
  {
    // Null signals that no stored record exists yet.
    return null;
  }
  
  protected Adaptation modifyOccurrence(ProcedureContext pco)
    throws OperationException
  {
    throw new IllegalStateException(strings[6]);
  }
  
  protected void deleteOccurrence(ProcedureContext pco)
    throws OperationException
  {
    throw new IllegalStateException(strings[5]);
  }
  
  protected Adaptation getContainer()
  {
    return getTable().getContainerAdaptation();
  }
  
  protected Object getValue(Path pPath)
    throws PathAccessException
  {
    return this.context.getValue(pPath);
  }
  
  protected void setValue(Object pValue, Path pPath)
  {
    this.context.setValue(pValue, pPath);
    // Each write resets the modification time, so it reflects the latest change to the pending
    // values.
    this.lastModified = new Date();
  }
  
  protected String describe()
  {
    return strings[1] + getTable().getTablePath().format();
  }
  
  public Date getTimeOfLastModification()
  {
    return this.lastModified;
  }
  
  public Date getTimeOfCreation()
  {
    return this.created;
  }
  
  public RequestResult getSelectionResult(Path pNode)
  {
    return null;
  }
  
  /**
   * Applies an extra XOR to the first character only when the input has fewer than two characters.
   */
  private static char[] toXorChars(String arg)
  {
    char[] chars = arg.toCharArray();
    boolean shortInput = chars.length < 2;
    if (shortInput) {
      chars[0] ^= 0x4;
    }
    return chars;
  }
  
  // XOR-decodes an obfuscated string constant with a 5-char rolling key
  private static String decode(char[] encoded)
  {
    int n = encoded.length;
    for (int i = 0; n > i; i++)
    {
      char c = encoded[i];int key;switch (i % 5)
      {
      case 0: 
        key = 102;
        break;
      case 1: 
        key = 19;
        break;
      case 2: 
        key = 65;
        break;
      case 3: 
        key = 30;
        break;
      default: 
        key = 4;
      }
      encoded[i] = ((char)(c ^ key));
    }

    String decoded = new String(encoded).intern();
    return decoded;
  }
}
