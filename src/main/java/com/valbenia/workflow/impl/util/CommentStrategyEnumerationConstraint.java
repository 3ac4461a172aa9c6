/*
 * Lists the comment strategies allowed for a user task action, depending on whether the action's
 * sibling enable-reject flag is set, and shows each stored code as a localized label.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.interactions.Interaction;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CommentStrategyEnumerationConstraint implements ConstraintEnumeration
{

  @Override
  public void checkOccurrence(Object occurrence, ValueContextForValidation vc)
      throws InvalidSchemaException
  {
    //nothing
  }


  @Override
  public void setup(final ConstraintContext context)
  {

  }

  @Override
  public List getValues(final ValueContext vc) throws InvalidSchemaException
  {
    final List<String> list = new ArrayList<String>();

    Boolean enableReject = (Boolean) vc.getValue(Path.PARENT.add(WfsPaths._Pnode._UserTask_Action_EnableReject.getLastStep()));
    // A missing flag counts as false, so getAllCommentStrategy is asked for the set without
    // reject.
    if (enableReject == null)
    {
        enableReject = Boolean.FALSE;
    }

    for(Iterator<Interaction.CommentStrategy> i = Interaction.CommentStrategy.getAllCommentStrategy(enableReject).iterator();i.hasNext();) {
        final Interaction.CommentStrategy commentStrategy = i.next();

        list.add(commentStrategy.format());
        // In singleValueMode only the first strategy returned is kept.
        if (BeansConstraintEnumeration.singleValueMode)
        {
            break;
        }
    }

    return list;
  }

    @Override
    public String toUserDocumentation(final Locale locale, final ValueContext vc) throws InvalidSchemaException
    {
      return null;
    }


    @Override
    public String displayOccurrence(final Object value, final ValueContext vc, final Locale locale) throws InvalidSchemaException {
      // The stored value is parsed back to a strategy, and that strategy's label is formatted for
      // the locale.
      return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(Interaction.CommentStrategy.parse((String)value).getLabel());
    }

}
