/*
 * Wraps an existing stored record together with an update context, so the record can be read,
 * edited, saved or deleted through the AbstractRecordSource contract. Value reads and writes go to
 * the update context, while the key, label, timestamps and public reference come from the stored
 * record. modifyOccurrence hands both to the procedure context so that the collected edits are
 * written into that record. Creation is refused.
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
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;
import java.util.Locale;

final class AdaptationUpdateContext extends AbstractRecordSource
{

  /**
   * Both arguments are required; if either is null, IllegalStateException is thrown before any
   * field is set.
   */
  protected AdaptationUpdateContext(final ValueContextForUpdate valueContext,
                                    final Adaptation adaptation)
  {
    if(valueContext == null || adaptation == null)
      throw new IllegalStateException();

    this.valueContext = valueContext;
    this.adaptation = adaptation;
  }

  @Override
  protected Adaptation modifyOccurrence(final ProcedureContext context) throws OperationException
  {
    // Persists the values gathered through setValue into the wrapped record, so the setValue calls
    // must come first.
    return context.doModifyContent(this.adaptation, this.valueContext);
  }

  @Override
  protected PrimaryKey getPrimaryKey()
  {
    // Taken from the stored record, not from the edited values, so changing key fields through
    // setValue does not change this result.
    return this.adaptation.getOccurrencePrimaryKey();
  }

  @Override
  protected String getLabel(final Locale locale)
  {
    return this.adaptation.getLabel(locale);
  }

  @Override
  protected AdaptationTable getTable()
  {
    return this.valueContext.getAdaptationTable();
  }

  @Override
  protected Adaptation getContainer()
  {
    return this.getTable().getContainerAdaptation();
  }

  @Override
  protected Adaptation getRecord()
  {
    return this.adaptation;
  }

  @Override
  protected Object getValue(final Path p) throws PathAccessException
  {
    return this.valueContext.getValue(p);
  }

  @Override
  protected void setValue(final Object value,
                           final Path p)
  {
    this.valueContext.setValue(value, p);
  }

  @Override
  protected String describe()
  {
    // The message prefix is followed by the record's public reference.
    return strings[1] + this.adaptation.toPublicReference();
  }

  @Override
  protected Adaptation createOccurrence(final ProcedureContext context) throws OperationException
  {
    throw new IllegalStateException(strings[0]);
  }

  @Override
  protected void deleteOccurrence(final ProcedureContext context) throws OperationException
  {
    // Deletes by the stored record's name, not by the context's values.
    context.doDelete(this.adaptation.getAdaptationName(), false);
  }

  @Override
  public Date getTimeOfLastModification()
  {
    return this.adaptation.getTimeOfLastModification();
  }

  @Override
  public Date getTimeOfCreation()
  {
    return this.adaptation.getTimeOfCreation();
  }

  @Override
  protected RequestResult getSelectionResult(final Path p)
  {
    // A null path and a path with no node in the record's schema both end in PathAccessException,
    // which names the path. A real node that is not a selection node gives null instead of an
    // error.
    SchemaNode node = null;
    if(p != null)
      node = this.adaptation.getSchemaNode().getNode(p);
    if(node == null)
      throw new PathAccessException(strings[2] + p);
    if(!node.isSelectNode())
      return null;
    // The selection link is evaluated against the wrapped stored record.
    return node.getSelectionLink().getSelectionResult(this.adaptation);
  }

  private final ValueContextForUpdate valueContext;
  private final Adaptation adaptation;
  private static final String[] strings = new String[]{
    decode(toChars("")), 
    decode(toChars("")),
    decode(toChars(""))
  };

  
  // Splits an encoded string into chars; single-char strings get an extra XOR.
  private static char[] toChars(final String acsn)
  {
    final char[] chars = acsn.toCharArray();
    if(chars.length < 2)
      chars[0] = (char) (0x71 ^ chars[0]);

    return chars;
  }


  // XORs each char with a five-value repeating key.
  private static String decode(final char[] origIds)
  {
    final char[] ids = origIds;
    // chars aliases the argument, so the array passed in is overwritten with the decoded
    // characters.
    char[] chars = ids;

    for(int i = 0, n = chars.length; i < n; i++)
    {
      final int key;
      // Position 8 gives 8 % 5 = 3 and key 122, the same key as position 3.
      switch(i % 5)
      {
        case 0:
          key = 25;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 84;
          break;
        case 3:
          key = 122;
          break;
        default:
          key = 113;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

}
