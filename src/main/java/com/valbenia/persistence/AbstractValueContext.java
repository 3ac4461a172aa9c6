/*
 * Adapts a ValueContext to the AbstractRecordSource contract, for records that are read or filled
 * in through that context instead of through a stored Adaptation. The table, container, primary
 * key and record are all worked out again on each call from the context's table, and only the
 * context itself is kept. Relative paths given from a node nested inside a record are re-anchored
 * at the table node before reading. Timestamp, creation and deletion calls throw; subclasses
 * supply the write, describe, label and selection behaviour.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.repository.PathUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Date;

abstract class AbstractValueContext extends AbstractRecordSource
{

  /**
   * A null context fails here with IllegalStateException, so every later getter can dereference
   * the field without checks.
   */
  protected AbstractValueContext(final ValueContext valueContext)
  {
    if(valueContext == null)
      throw new IllegalStateException();
    this.valueContext = valueContext;
  }

  @Override
  protected PrimaryKey getPrimaryKey()
  {
    // The key is computed from the context's current values each time, so it follows edits made
    // through the context rather than any stored key.
    return this.valueContext.getAdaptationTable().computePrimaryKey(this.valueContext);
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
    // The lookup is repeated on every call with the computed key, so changing key fields through
    // the context changes which stored record is found.
    return this.getTable().lookupAdaptationByPrimaryKey(this.valueContext);
  }

  @Override
  protected Object getValue(Path p) throws PathAccessException
  {
    final TNode schN = (TNode) this.valueContext.getNode();

    // Only a relative path from a nested node, one that is neither the table node nor the root, is
    // rewritten; it is prefixed with the path computed between that node and its table node.
    // Absolute paths, and paths from the table node or the root, pass through unchanged.
    if(!schN.isTableNode() && !schN.isRoot() && p.isRelative())
    {
      final Path pathFromRoot = PathUtils.getRelativePathBetweenNode(schN, (TNode) schN
          .getTableNode());
      p = pathFromRoot.add(p);
    }

    return this.valueContext.getValue(p);
  }

  @Override
  public Date getTimeOfLastModification()
  {
    throw new ShouldNotBeCalledException(strings[3]);
  }

  @Override
  public Date getTimeOfCreation()
  {
    throw new ShouldNotBeCalledException(strings[0]);
  }

  @Override
  protected Adaptation createOccurrence(final ProcedureContext context) throws OperationException
  {
    throw new IllegalStateException(strings[2]);
  }

  @Override
  protected void deleteOccurrence(final ProcedureContext context) throws OperationException
  {
    throw new IllegalStateException(strings[1]);
  }

  /**
   * Shared with subclasses; UpdatableValueContext casts it to ValueContextForUpdate to write
   * values.
   */
  protected final ValueContext valueContext;

  /**
   * Exception messages, built once at class load by running toChars and then decode on each entry.
   */
  private static final String[] strings = new String[]{
    decode(toChars("")), 
    decode(toChars("")),
    decode(toChars("")), 
    decode(toChars(""))
  };
  
  // Splits an encoded string into chars; single-char strings get an extra XOR.
  private static char[] toChars(final String acsn)
  {
    final char[] chars = acsn.toCharArray();
    if(chars.length < 2)
      chars[0] = (char) (0x66 ^ chars[0]);

    return chars;
  }


  // XORs each char with a five-value repeating key.
  private static String decode(final char[] origIds)
  {
    final char[] ids = origIds;
    // chars aliases the argument, so decoding overwrites the caller's array in place; toChars
    // hands over the fresh array made by toCharArray.
    char[] chars = ids;

    for(int i = 0, n = chars.length; i < n; i++)
    {
      final int key;
      // Position 7 gives 7 % 5 = 2 and key 5; positions 0, 5 and 10 all use key 111.
      switch(i % 5)
      {
        case 0:
          key = 111;
          break;
        case 1:
          key = 67;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 110;
          break;
        default:
          key = 102;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
