/*
 * Restricts the records a foreign key may point to by using an XPath predicate resolved in the
 * context of the referencing value. The setters store the predicate and the message fields. setup
 * then checks the predicate against the filter node and records on the TableRefFilterContextImpl
 * whether it is out of context. It then compiles the predicate into an XPpContextualPredicate and
 * hands the global, per-locale and bean-based messages to the initializer. accept,
 * createTableFilterForContext and toUserDocumentation rely on that compiled predicate. Error
 * prefixes and the message id come from a static string table built at class load.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.xpath.XPathPredicateContextSpec;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.adaptation.xpath.XPpContextualPredicate;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.LocalizedText;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.Locale;

/**
 * A table reference filter based on an XPath predicate.
 * <br>
 * The predicate is resolved in the context where the foreign key is used,
 * and records that do not satisfy it are rejected.
 */
public final class TableRefPredicateFilter implements TableRefFilter
{
  /**
   * Name of the predicate parameter.
   */
  public static final String PREDICATE_PARAMETER_NAME = decode(toXorChars(""));

  // Schema node the filter is attached to
  private TNode schemaNode;
  // Predicate values
  private String predicate;
  private XPpContextualPredicate contextualPredicate;

  private String errorMessage;
  private LocalizedText localizedErrorMessages;

  private JavaBeanSpecification validationMessage;

  @Override
  public boolean accept(Adaptation record, ValueContext context)
  {
    // The predicate is resolved again on every call because a contextual predicate can depend on
    // the referencing value, and it relies on setup having compiled it.
    XPathPredicateFilter filter = contextualPredicate.getResolvedPredicate(context);
    return filter.accept(record);
  }

  public XPathPredicateFilter createTableFilterForContext(ValueContext context, DisplayPolicyImpl policy)
  {
    return contextualPredicate.getResolvedPredicate(context, policy);
  }

  @Override
  public void setup(TableRefFilterContext initializer)
  {
    // The initializer must also be a TableRefFilterContextImpl, because it is cast to one just
    // below.
    this.schemaNode = (TNode) initializer.getSchemaNode();

    TableRefFilterContextImpl fi = (TableRefFilterContextImpl) initializer;
    // The filter is not out of context until the predicate has been checked
    fi.setPredicateOutOfContext(false);

    final String predicate = this.predicate;
    // No substitution is done here, so the spec receives the same text as both the raw and the
    // resolved predicate.
    final String resolved = predicate;
    final TNode node = fi.getFilterNode();
    final XPathPredicateContextSpec ps = new XPathPredicateContextSpec(node, initializer, predicate, resolved, decodedStrings[2]);
    try
    {
      // A false result flags the filter as out of context and ends setup, leaving
      // contextualPredicate unset and adding no messages.
      if (!XPathUtils.checkXPathExpressionInCurrentContext(ps))
      {
        fi.setPredicateOutOfContext(true);
        return;
      }
    }
    catch (final Exception e)
    {
      // If the check throws, the filter is flagged and the error is reported on the schema
      // context, using a table prefix plus the XSD element, and no predicate is compiled.
      fi.setPredicateOutOfContext(true);
      ps.getContext().addError(decodedStrings[0] + ps.getXsdElement(), e);
      return;
    }
    // The flag is copied from the spec, which the check may have set while it ran.
    fi.setPredicateOutOfContext(ps.isPredicateOutOfContext());
    try
    {
      this.contextualPredicate = new XPpContextualPredicate(predicate, node, this.schemaNode);
    }
    catch (final MalformedXPathPredicateException e)
    {
      // A malformed predicate is reported but setup continues, so the messages are still applied
      // while contextualPredicate stays null.
      ps.getContext().addError(decodedStrings[1] + ps.getXsdElement(), e);
    }
    //Set validation message
    applyFilterMessages(initializer);

  }

  private void applyFilterMessages(final TableRefFilterContext initializer)
  {
    /*
     * Set global message
     */
    try
    {
      // The global message is forwarded only when it is non-empty.
      if (!StringUtils.isEmpty(this.errorMessage))
      {
        initializer.addFilterErrorMessage(this.errorMessage);
      }
    }
    catch (final MalformedXPathPredicateException e)
    {
      throw e;
    }

    /*
     * Set nls messages
     */
    if (this.localizedErrorMessages != null)
    {
      // Locales are handled in the order LocalizedText returns them, and the first empty message
      // reports an error that names that locale.
      for (final Object supportedLocale : this.localizedErrorMessages.getSupportedLocales())
      {
        final Locale locale = (Locale) supportedLocale;
        final String msg = this.localizedErrorMessages.getMessage(locale);
        try
        {
          if (StringUtils.isEmpty(msg))
          {
            initializer.addError(decodedStrings[3] + locale.toString() + decodedStrings[4]);
            // Returning here skips the remaining locales and also the validation message bean.
            return;
          }
        }
        catch (final MalformedXPathPredicateException e)
        {
          throw e;
        }
        initializer.addFilterErrorMessage(msg, locale);
      }
    }
    /*
     * Set validation message
     */
    if (this.validationMessage != null)
    {
      // The bean is created with the compiler of the schema that owns the filtered node, then
      // given a fixed message id before it is passed to the initializer.
      final SchemaCompiler schemaCompiler = ((TNode) initializer.getSchemaNode()).getSchema().getSchemaCompiler();
      final UserMessageLocalized validationMessageBean = (UserMessageLocalized) this.validationMessage.createBeanAndInitializeIt(schemaCompiler);
      UserMessageBridge.setMessageId(MessageId.forName(decodedStrings[5]), validationMessageBean);
      initializer.setFilterValidationMessage(validationMessageBean);
    }
  }

  public String getPredicate()
  {
    return this.predicate;
  }

  /**
   * Set the predicate attribute.
   * @param predicate the XPath predicate expression
   */
  public void setPredicate(final String predicate)
  {
    this.predicate = predicate;
  }

  public boolean isContextual()
  {
    try
    {
      // Returns false when setup never compiled a predicate.
      return this.contextualPredicate != null && this.contextualPredicate.isContextual();
    }
    catch (final MalformedXPathPredicateException e)
    {
      throw e;
    }
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vc)
      throws InvalidSchemaException
  {
    // The predicate is resolved in vc, and its expression text is embedded in a message formatted
    // for the requested locale.
    final String text = this.contextualPredicate.getResolvedPredicate(vc).toXPathExpression();
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Facet_TableRef_Filter_Predicate(text));
  }

  /**
   * Set the error message to use to reject records that do not pass the predicate
   * @param errorMessage the error message
   */
  public void setErrorMessage(final String errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public void setErrorMessage(final Locale locale, final String message)
  {
    try
    {
      // The LocalizedText is created on first use, so texts for later locales build up in the same
      // instance.
      if (this.localizedErrorMessages == null)
      {
        this.localizedErrorMessages = new LocalizedText();
      }
    }
    catch (final MalformedXPathPredicateException e)
    {
      throw e;
    }
    this.localizedErrorMessages.addLocaleText(locale, message);
  }

  public void setValidationMessage(final JavaBeanSpecification javaBean)
  {
    this.validationMessage = javaBean;
  }

  // String table decoded at class initialization
  private static final String[] decodedStrings;
  static
  {
    // There are six entries. Indexes 0 and 1 prefix the check-failure and malformed-predicate
    // errors, 2 goes into the predicate spec, 3 and 4 surround the locale in the missing-message
    // error, and 5 names the message id.
    decodedStrings = new String[] { decode(toXorChars("")),
        decode(toXorChars("")), decode(toXorChars("")),
        decode(toXorChars("")), decode(toXorChars("")),
        decode(toXorChars("")) };
  }

  private static char[] toXorChars(final String arg)
  {
    final char[] chars = arg.toCharArray();
    // Arrays shorter than two chars have their first char XOR-ed with '-' before decode runs.
    if (chars.length < 2)
    {
      chars[0] = ((char) (chars[0] ^ '-'));
    }
    return chars;
  }

  private static String decode(final char[] arg)
  {
    char[] chars = arg;
    final int length = chars.length;
    for (int index = 0; index < length; ++index)
    {
      final char current = chars[index];
      char val = 0;
      // The XOR key cycles through five chars by position. For example, index 7 gives 7 % 5 = 2,
      // so that char is XOR-ed with 'G'.
      switch (index % 5)
      {
      case 0:
        val = 'w';
        break;
      case 1:
        val = '>';
        break;
      case 2:
        val = 'G';
        break;
      case 3:
        val = '`';
        break;
      default:
        val = '-';
      }
      chars[index] = (char) (current ^ val);
    }
    // The array is changed in place, and the result is interned so equal strings share one
    // instance.
    return new String(chars).intern();
  }
}
