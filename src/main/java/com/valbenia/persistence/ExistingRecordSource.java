/*
 * Record source over an already stored record held as an Adaptation: identity, values, timestamps
 * and container come straight from that adaptation. Deletion is the only write it supports, passed
 * to the ProcedureContext by adaptation name; create, modify and setValue throw
 * IllegalStateException. getSelectionResult resolves a path against the record's schema and
 * evaluates that node's selection link for this record.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Date;
import java.util.Locale;

final class ExistingRecordSource
  extends AbstractRecordSource
{
  private final Adaptation adaptation;
  private static final String[] strings = { decode(toXorChars("")),
    decode(toXorChars("")),
    decode(toXorChars("")), decode(toXorChars("")),
    decode(toXorChars("")) };
  
  /**
   * Null is rejected at construction so the delegating getters need no null checks.
   */
  protected ExistingRecordSource(Adaptation web)
  {
    if (web == null) {
      throw new IllegalStateException();
    }
    this.adaptation = web;
  }
  
  protected Adaptation createOccurrence(ProcedureContext pco)
  {
    throw new IllegalStateException(strings[0]);
  }
  
  protected void deleteOccurrence(ProcedureContext pco)
    throws OperationException
  {
    // Deletes by the record's adaptation name; the false flag is passed to doDelete as is, unlike
    // the predicate delete procedure, which passes true.
    pco.doDelete(this.adaptation.getAdaptationName(), false);
  }
  
  protected PrimaryKey getPrimaryKey()
  {
    return this.adaptation.getOccurrencePrimaryKey();
  }
  
  protected String getLabel(Locale pLocale)
  {
    return this.adaptation.getLabel(pLocale);
  }
  
  protected AdaptationTable getTable()
  {
    return this.adaptation.getContainerTable();
  }
  
  protected Adaptation getContainer()
  {
    return this.adaptation.getContainer();
  }
  
  protected Object getValue(Path pPath)
    throws PathAccessException
  {
    return this.adaptation.get(pPath);
  }
  
  protected void setValue(Object pValue, Path pPath)
  {
    throw new IllegalStateException(strings[2]);
  }
  
  protected String describe()
  {
    return strings[3] + this.adaptation.toPublicReference();
  }
  
  protected Adaptation modifyOccurrence(ProcedureContext pco)
    throws OperationException
  {
    throw new IllegalStateException(strings[1]);
  }
  
  protected Adaptation getRecord()
  {
    return this.adaptation;
  }
  
  public Date getTimeOfLastModification()
  {
    return this.adaptation.getTimeOfLastModification();
  }
  
  public Date getTimeOfCreation()
  {
    return this.adaptation.getTimeOfCreation();
  }
  
  protected RequestResult getSelectionResult(Path pNode)
  {
    // A null path leaves n null and so ends in the same PathAccessException as a path the schema
    // cannot resolve.
    SchemaNode n = null;
    if (pNode != null) {
      n = this.adaptation.getSchemaNode().getNode(pNode);
    }
    if (n == null) {
      throw new PathAccessException(strings[4] + pNode);
    }
    // Paths that resolve to nodes without a selection link yield null rather than an exception, so
    // callers must handle both outcomes.
    if (!n.isSelectNode()) {
      return null;
    }
    // The selection link is evaluated with this record as its starting point.
    return n.getSelectionLink().getSelectionResult(this.adaptation);
  }
  
  /**
   * Applies an extra XOR to the first character only when the input has fewer than two characters,
   * before decode runs.
   */
  private static char[] toXorChars(String arg)
  {
    char[] chars = arg.toCharArray();
    boolean shortInput = chars.length < 2;
    if (shortInput) {
      chars[0] ^= 0x5D;
    }
    return chars;
  }
  
  // XOR-decodes an obfuscated string constant with a 5-char rolling key
  private static String decode(char[] encoded)
  {
    int n = encoded.length;
    for (int i = 0; n > i; i++)
    {
      // The key is picked by index modulo 5 from this class's own five keys, then the decoded text
      // is interned.
      char c = encoded[i];int key;switch (i % 5)
      {
      case 0: 
        key = 69;
        break;
      case 1: 
        key = 114;
        break;
      case 2: 
        key = 73;
        break;
      case 3: 
        key = 45;
        break;
      default: 
        key = 93;
      }
      encoded[i] = ((char)(c ^ key));
    }

    String decoded = new String(encoded).intern();
    return decoded;
  }
}
