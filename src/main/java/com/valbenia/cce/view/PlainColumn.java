/*
 * A column whose value is read directly from its node's path in the row's record, or in the record
 * reached through its parent reference column (see BaseColumn). The header label comes from the
 * session's display policy. Both linked-record accessors throw UnsupportedOperationException with
 * a message from a static table that is built once, when the class is initialized.
 */
package com.valbenia.cce.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.view.Row;

import java.util.List;

/**
 * Represents a non-reference column.
 */
class PlainColumn extends BaseColumn
{
  /** Builds a <CODE>PlainColumn</CODE> object */
  protected PlainColumn(TNode node,
                        AdaptationTabularView viewContext,
                        TableReferenceColumn referenceColumn)
  {
    super(node,viewContext,referenceColumn);
  }

public String getHeaderLabel()
  {
    // The label or name is resolved for the session that owns the enclosing tabular view, so it
    // follows that session's display policy.
    return getViewContext().getSession().getDisplayPolicy().getSchemaNodeLabelOrName(getSchemaNode());
  }

  @Override
public Adaptation getLinkedRecord(Row row)
  {
    // A plain column has no reference of its own to follow; TableReferenceColumn overrides this
    // method.
    throw new UnsupportedOperationException(messages[0]);
  }

  @Override
public List getLinkedRecords(Row row)
  {
    throw new UnsupportedOperationException(messages[1]);
  }

  /** external messages (error messages for exceptions) */
  private static final String[] messages = {xorToString(toXorChars("")), xorToString(toXorChars("")),};
  /**
   * Applies one extra XOR to the first char, and only when the array holds fewer than two chars.
   */
  private static char[] toXorChars(String chars) {
    char[] retval = chars.toCharArray();
    if (retval.length < 2) {
      retval[0] ^= 0x48;
    }
    return retval;
  }
  /**
   * XORs each char in place with one of five key chars chosen by index modulo 5, so index 7 uses
   * case 2, then interns the result.
   */
  private static String xorToString(char[] chars) {
    char[] retval = chars;
    for (int i = 0, len = retval.length; i < len; i++) {
      char c1 = retval[i];
      switch (i % 5) {
        case 0:
          c1 ^= '*';
          break;
        case 1:
          c1 ^= 'V';
          break;
        case 2:
          c1 ^= 'D';
          break;
        case 3:
          c1 ^= '$';
          break;
        case 4:
          c1 ^= 'H';
          break;
          default:
            break;
      }
      retval[i] = c1;
    }
    String str = new String(retval);
    return str.intern();
  }
}
