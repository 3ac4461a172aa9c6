/*
 * Offers the display modes allowed for a node, depending on whether the entity in the context is
 * an association node. Association nodes get tab and inline; all other nodes get tab, link,
 * expanded and collapsed. Values are stored as flag strings and shown by parsing them back into a
 * mode and formatting that mode's localized label. setup registers a dependency on the local node,
 * so the list is recomputed when the node changes.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.view.NodeDisplayMode;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Returns the list of NodeDisplayModes.
 */
public final class NodeDisplayModeEnumeration
  implements ConstraintEnumeration
{
  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    DmpEntity entity = DmpFactory.newEntityForRead(context);

    ArrayList modes = new ArrayList();
    // Tab mode comes first in both lists.
    modes.add(NodeDisplayMode.TAB_MODE.getFlagString());
    if (entity.isAssociationNode())
    {
      modes.add(NodeDisplayMode.INLINE_MODE.getFlagString());
      return modes;
    }
    modes.add(NodeDisplayMode.LINK_MODE.getFlagString());
    modes.add(NodeDisplayMode.EXPANDED_MODE.getFlagString());
    modes.add(NodeDisplayMode.COLLAPSED_MODE.getFlagString());
    return modes;
  }

  /**
   * No check is done, so a stored mode outside the current list is not reported.
   */
  public void checkOccurrence(Object value, ValueContextForValidation validation)
    throws InvalidSchemaException
  {}

  public void setup(ConstraintContext context) {
    context.setDependencyToLocalNode();
  }

  public String displayOccurrence(Object value, ValueContext context, Locale locale)
    throws InvalidSchemaException
  {
    // The stored flag string is parsed back into a mode, and its label is formatted in the
    // requested locale.
    return NodeDisplayMode.parseString((String)value).getLabel().formatMessage(locale);
  }

  public String toUserDocumentation(Locale locale, ValueContext context)
    throws InvalidSchemaException
  {
    return "";
  }
}
