/*
 * Checks that a value's string form matches the facet's regular expression and reports the facet's
 * message when it does not. Matching uses the per-thread pattern matcher held by
 * ThreadCacheManager together with the pattern kept in the facet definition. Error messages take
 * one argument, the pattern's source text, and the same text is used for display.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetPattern;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.core.thread.ThreadCacheManager;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.info.SchemaFacetPattern;

public final class PatternFacet extends AbstractFacetConstraint implements SchemaFacetPattern
{
  protected PatternFacet(FacetPattern facet, TNode tNode, SchemaCompiler compiler)
  {
    super(facet, tNode, compiler);
  }

  @Override
  protected void setupFeatures(SchemaCompiler compiler)
  {
    super.setupFeatures(compiler);
  }

  // interface with ValueConstraint -----------------------------------------

  @Override
  public void checkOccurrence(Object obj, ValueContextForValidation vcontext)
  {
    // The toString form is what gets matched, so non-string values are checked through their text
    // representation.
    String objAsString = obj.toString();
    if (match(vcontext, objAsString))
      return; // match ok

    UserMessage msg = createValidationMessage(obj, getErrorMessageTemplate(), vcontext);
    vcontext.addMessage(msg);
  }

  // facet methods ----------------------------------------------------------

  public boolean match(ValueContextForValidation vcontext, String objAsString)
  {
    // The matcher is taken from the thread cache rather than created for each call; the pattern
    // itself belongs to the facet definition.
    return ThreadCacheManager.
        getThreadCache().getPatternMatcher().
        matches(objAsString, getPatternFacet().getPattern());
  }

  @Override
  public UserMessage createValidationMessage(
    Object obj,
    UserMessage template,
    ValueContextForValidation vcontext)
  {
    // does not call the super implementation; the only argument is the pattern
    return UserMessageBridge.copyMessages(
      template,
      createMessageArguments(obj, vcontext));
  }

  @Override
  protected Object[] createMessageArguments(
    Object obj,
    ValueContextForValidation pathContext)
  {
    // The value and the context are ignored. For example, the value abc checked against the
    // pattern [0-9]+ gives a message whose single argument is [0-9]+.
    return new Object[] { getPatternString() };
  }

  @Override
  public String toDisplayString(DisplayPolicyImpl dpolicy, ValueContextInternal vcontext)
  {
    return dpolicy.formatUserMessage(
      EbxMessages.get_Facet_Pattern(getPatternString()));
  }

  private FacetPattern getPatternFacet()
  {
    return (FacetPattern) getFacetDefinition();
  }

  // Interface with SchemaFacetPattern --------------------------------------

  @Override
  public String getPatternString()
  {
    return getPatternFacet().getPatternString();
  }
}
