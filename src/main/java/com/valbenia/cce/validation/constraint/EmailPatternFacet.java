/*
 * Validates an email address string in three stages and stops at the first failure, each stage
 * reporting its own message. The first stage matches the whole value against the facet's
 * first-level pattern; the next two check the captured user part and then the captured domain
 * part. The later stages read capture groups 1 and 2 from the matcher's last match, so they only
 * make sense after matchFirstLevel has returned true on that same matcher. The two part-specific
 * messages are resolved once in the constructor and kept in final fields.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetPatternEmail;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.org.apache.oro.text.regex.PatternMatcher;
import com.daldador.org.apache.oro.text.regex.Perl5Matcher;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContextForValidation;

final class EmailPatternFacet extends AbstractFacetConstraint
  {
  protected EmailPatternFacet(FacetPatternEmail facet, TNode tNode, SchemaCompiler compiler)
    {
    super(facet, tNode, compiler);
    this.invalidUserMessage = UserMessages.get_Facet_FacetPatternEmail_InvalidUser();
    this.invalidDomainMessage = UserMessages.get_Facet_FacetPatternEmail_InvalidDomain();
    }

  // interface with ValueConstraint -----------------------------------------

  @Override
  public void checkOccurrence(Object obj, ValueContextForValidation vcontext)
    {
    // A new matcher is made for every call, so the groups read by the later stages always come
    // from this value's own first-level match.
    Perl5Matcher matcher = new Perl5Matcher();

    // A value that does not fit the overall shape gets the facet's general message; the part
    // checks are not tried.
    if(!matchFirstLevel(vcontext, obj, matcher))
      {
      UserMessage msg = createValidationMessage(obj, getErrorMessageTemplate(), vcontext);
      vcontext.addMessage(msg);
      return;
      }
    if(!matchUserPart(vcontext, matcher))
      {
      UserMessage msg = createValidationMessage(obj, getUserPartErrorMessage(), vcontext);
      vcontext.addMessage(msg);
      return;
      }
    if(!matchDomainPart(vcontext, matcher))
      {
      UserMessage msg = createValidationMessage(obj, getDomainPartErrorMessage(), vcontext);
      vcontext.addMessage(msg);
      return;
      }
    }

  // facet methods ----------------------------------------------------------
  
  public boolean matchDomainPart(ValueContextForValidation vcontext, PatternMatcher matcher)
    {
    // Group 2 of the first-level match is taken as the domain; a separate matcher checks it so the
    // shared matcher keeps its groups.
    final String domainPart = matcher.getMatch().group(2);
    final Perl5Matcher domainMatcher = new Perl5Matcher();
    
    getEmailFacet();
    return domainMatcher.matches(domainPart, FacetPatternEmail.getPatternDomain());
    }

  public boolean matchFirstLevel(ValueContextForValidation vcontext, Object obj, PatternMatcher matcher)
    {
    // The cast assumes the node holds string values; the matcher passed in is the one whose groups
    // the later stages read.
    final String objAsString = (String) obj;
    final PatternMatcher firstLevelMatcher = matcher;
    
    getEmailFacet();
    return firstLevelMatcher.matches(objAsString, FacetPatternEmail.getPatternFirstLevel());
    }

  public boolean matchUserPart(ValueContextForValidation vcontext, PatternMatcher matcher)
    {
    // Group 1 of the first-level match is the user part, checked with its own matcher against the
    // user pattern.
    final String userPart = matcher.getMatch().group(1);
    final Perl5Matcher userMatcher = new Perl5Matcher();

    getEmailFacet();
    return userMatcher.matches(userPart, FacetPatternEmail.getPatternUser());
    }

  private FacetPatternEmail getEmailFacet()
    {
    return (FacetPatternEmail) getFacetDefinition();
    }
  
  @Override
  public String toDisplayString(DisplayPolicyImpl dpolicy, ValueContextInternal vcontext)
    {
    return dpolicy.formatUserMessage(EbxMessages.get_Facet_PatternEmail()); 
    }

  public UserMessage getUserPartErrorMessage()
    {
    return this.invalidUserMessage;
    }

  public UserMessage getDomainPartErrorMessage()
    {
    return this.invalidDomainMessage;
    }

  //--------------------------------------------------------------------------
  // fields
  //--------------------------------------------------------------------------
  
  protected final UserMessage invalidUserMessage;
  protected final UserMessage invalidDomainMessage;
 }
