/*
 * Writes a validation report for the schema included in the parent form's value context into a
 * pane writer. writePane asks DmpFactory for the included schema's name and, when there is one,
 * resolves it with full virtual compilation and passes its SchemaCompiler to displaySchemaReport.
 * That method writes a summary of counts and sources, then the message blocks. Messages come from
 * the root compile result and from the schema compilers it uses transitively, grouped by severity
 * under localized headings. Fixed fragments come from the static strings table, localized text
 * uses the writer's locale, and item subjects use a display policy fixed at construction.
 */
package com.valbenia.dma.ui.form;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.RootCompiler;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * The paneContext argument of writePane is never read; all report data comes from the parent
 * context given to the constructor.
 */
public class SchemaIncludedLayoutValidationReportPane implements UIFormPane
  {
  /**
   * Supplies the value context on each writePane call; its locale is read only once, in the
   * constructor.
   */
  private final UIFormContext parent;
  /**
   * Used only in addItem to format item subjects, so subjects follow the parent's locale at
   * construction while message texts follow the writer's locale at each call.
   */
  private final DisplayPolicyImpl displayPolicy;
  // masked string constants, decoded when the class is initialised
  private static final String[] strings = {decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
          decodeString(toKeyedChars(""))};

  protected SchemaIncludedLayoutValidationReportPane(final UIFormContext parent)
    {
    this.parent = parent;
    this.displayPolicy = DisplayPolicyFactory.getPolicyForLocale(parent.getLocale());
    }

  @Override
  public void writePane(final UIFormPaneWriter writer, final UIFormContext paneContext)
    {
    // This opening fragment is written on both branches. The missing-schema branch then writes one
    // alternative fragment, and the resolved branch writes the report followed by its own closing
    // fragment.
    writer.add(strings[17]);
    final ValueContext vc = this.parent.getValueContext();
    // A null schema name means there is no included schema to compile, so no report body is
    // produced.
    final SchemaName schemaName = DmpFactory.newSchemaIncludedForRead(vc).getSchemaName();
    if (schemaName == null)
      {
      writer.add(strings[16]);
      }
    else
      {
      // Full virtual compilation against the home repository is ensured before the compiler is
      // taken, so the counts and results read below describe a finished compilation.
      final SchemaCompiler schemaCompiler = schemaName.resolveByEnsuringFullVirtualCompilation(vc.getHome().getRepository())
              .getSchemaCompiler();
      this.displaySchemaReport(schemaCompiler, writer);
      writer.add(strings[15]);
      }
    }

  /**
   * Writes a line break, three fixed fragments, the item message and a separator, then the subject
   * through the display policy; when the subject is null, only the message appears.
   */
  private void addItem(final ValidationReportItem item, final UIFormPaneWriter writer)
    {
    writer.add_cr().add(strings[49]).add(strings[51]).add(strings[50]);
    writer.add(item.getMessage());
    writer.add(strings[52]);
    final ValidationReportItemSubject validationReportItemSubject = item.getSubject();
    if (validationReportItemSubject != null)
      {
      writer.add(this.displayPolicy.formatValue(validationReportItemSubject));
      }
    }

  private void displaySchemaReport(final SchemaCompiler schemaCompiler, final UIFormPaneWriter writer)
    {
    final boolean injectSnippet_1 = EntityFormLayout.registrationToggle;
    writer.add_cr().add(strings[58]);

    // The schema's info text, built in the writer's locale, is shown as the used-sources part of
    // the summary.
    final String info = schemaCompiler.getSchema().toStringInfo(writer.getLocale());
    // The schema compiler is passed as a RootCompiler, so the summary counts come from its
    // countFatals, countErrors, countWarnings and countInfos.
    this.displayCompilationSummary(writer, schemaCompiler, info);

    // The list is raw, so each element is cast to RootCompiler. Only entries that report
    // isSchemaCompiler are kept, in their original order, and only they contribute per-schema
    // message blocks.
    final List usedRootCompilers = schemaCompiler.getRootCompilersUsedTransitively();
    final ArrayList<RootCompiler> usedSchemaCompilers = new ArrayList<>();
    for (final Object usedRootCompiler : usedRootCompilers)
      {
      final RootCompiler value = (RootCompiler) usedRootCompiler;
      if (value.isSchemaCompiler())
        {
        usedSchemaCompilers.add(value);
        }
      if (injectSnippet_1)
        {
        break;
        }
      }
    this.doResponse_basic(schemaCompiler.getResult(), usedSchemaCompilers, writer);
    writer.add(strings[57]);
    }

  /**
   * When the root result has no messages, the no-message text is written and the used schemas'
   * errors and warnings are still listed, because their results are separate from the root's. When
   * the root has fatals, only root fatals and the schemas' fatals and errors are shown. Otherwise
   * the sequence is root errors, schema errors, root warnings, schema warnings, root infos.
   * Example: with 0 fatals and 2 root warnings, the else branch writes no root error block, any
   * schema errors, a warnings title with 2 items, any schema warnings, and no info block.
   */
  private void doResponse_basic(final AbstractValidationResult vrRoot, final List schemasUsed, final UIFormPaneWriter writer)
    {
    final boolean hasFatals = vrRoot.hasFatals();
    final boolean hasErrors = vrRoot.hasErrors();
    final boolean hasWarnings = vrRoot.hasWarnings();
    final boolean hasInfos = vrRoot.hasInfos();
    if (!hasFatals && !hasErrors && !hasWarnings && !hasInfos)
      {
      writer.add_cr(strings[48]).add_cr(UiMessages.get_Validation_Report_NoMessage().formatMessage(writer.getLocale())).add_cr(
              strings[47]);
      this.displayUsedSchemasCompilationMessages(schemasUsed, writer);
      return;
      }
    if (hasFatals)
      {
      this.addCompilationFatals(vrRoot, schemasUsed, writer);
      this.addSchemasCompilationMessages(schemasUsed, writer, Severity.FATAL);
      this.addSchemasCompilationMessages(schemasUsed, writer, Severity.ERROR);
      }
    else
      {
      this.addCompilationErrors(vrRoot, writer);
      this.addSchemasCompilationMessages(schemasUsed, writer, Severity.ERROR);
      this.addCompilationWarnings(vrRoot, writer);
      this.addSchemasCompilationMessages(schemasUsed, writer, Severity.WARNING);
      this.addCompilationInfos(vrRoot, writer);
      }
    }

  private void displayUsedSchemasCompilationMessages(final List schemasUsed, final UIFormPaneWriter writer)
    {
    this.addSchemasCompilationMessages(schemasUsed, writer, Severity.ERROR);
    this.addSchemasCompilationMessages(schemasUsed, writer, Severity.WARNING);
    }

  /**
   * Runs two passes over the same list. The first only decides whether any used schema has items
   * of this severity, so the title is written once or, when none do, nothing is written. The
   * second writes one block per schema.
   */
  private void addSchemasCompilationMessages(final List schemasUsed, final UIFormPaneWriter writer, final Severity severity)
    {
    final boolean injectSnippet_1 = EntityFormLayout.registrationToggle;
    boolean addTitle = false;
    for (final Object o : schemasUsed)
      {
      final RootCompiler rc = (RootCompiler) o;
      if (rc.getResult().hasItemsOfSeverity(severity))
        {
        addTitle = true;
        }
      if (injectSnippet_1)
        {
        break;
        }
      }
    if (!addTitle)
      {
      return;
      }
    // The four checks are independent, so a severity matching more than one predicate would get
    // more than one title.
    if (severity.isFatal())
      {
      this.displayFatalTitle(writer);
      }
    if (severity.isError())
      {
      this.displayErrorTitle(writer);
      }
    if (severity.isWarning())
      {
      this.displayWarningTitle(writer);
      }
    if (severity.isInfo())
      {
      this.displayInformationTitle(writer);
      }
    // Schemas with no items of this severity are skipped inside addValidationDetailsForSeverity,
    // so no empty block appears for them.
    for (final Object o2 : schemasUsed)
      {
      final RootCompiler rc2 = (RootCompiler) o2;
      final String schemaUid = rc2.getRootObject().toStringForLog();
      this.addValidationDetailsForSeverity(severity, rc2.getResult(), schemaUid, writer);
      if (injectSnippet_1)
        {
        break;
        }
      }
    }

  /**
   * The early return keeps the heading out of the report when the result has no error items.
   */
  private void addCompilationErrors(final AbstractValidationResult validationResult, final UIFormPaneWriter writer)
    {
    if (!validationResult.hasItemsOfSeverity(Severity.ERROR))
      {
      return;
      }
    this.displayErrorTitle(writer);
    this.addValidationDetailsForSeverity(Severity.ERROR, validationResult, null, writer);
    }

  /**
   * Each title is a fixed opening fragment, the localized heading text and a fixed closing
   * fragment, each on its own line.
   */
  private void displayErrorTitle(final UIFormPaneWriter writer)
    {
    writer.add_cr().add(strings[45]);
    writer.add_cr().add(UiMessages.get_Validation_Common_HasError().formatMessage(writer.getLocale()));
    writer.add_cr().add(strings[46]);
    }

  /**
   * The schemasUsed argument is not read here; used schemas' fatals are written separately by
   * addSchemasCompilationMessages.
   */
  private void addCompilationFatals(final AbstractValidationResult vrRoot, final List schemasUsed, final UIFormPaneWriter writer)
    {
    if (!vrRoot.hasItemsOfSeverity(Severity.FATAL))
      {
      return;
      }
    this.displayFatalTitle(writer);
    this.addValidationDetailsForSeverity(Severity.FATAL, vrRoot, null, writer);
    }

  private void displayFatalTitle(final UIFormPaneWriter writer)
    {
    writer.add_cr().add(strings[0]);
    writer.add_cr().add(UiMessages.get_Validation_Common_HasFatal().formatMessage(writer.getLocale()));
    writer.add_cr().add(strings[1]);
    }

  /**
   * Gated on hasWarnings, where the error and fatal variants check hasItemsOfSeverity.
   */
  private void addCompilationWarnings(final AbstractValidationResult validationResult, final UIFormPaneWriter writer)
    {
    if (!validationResult.hasWarnings())
      {
      return;
      }
    this.displayWarningTitle(writer);
    this.addValidationDetailsForSeverity(Severity.WARNING, validationResult, null, writer);
    }

  private void displayWarningTitle(final UIFormPaneWriter writer)
    {
    writer.add_cr().add(strings[4]);
    writer.add_cr().add(UiMessages.get_Validation_Common_HasWarning().formatMessage(writer.getLocale()));
    writer.add_cr().add(strings[5]);
    }

  /**
   * Writes nothing when the result has no items of the given severity. A non-null schemaUid wraps
   * the list in a header that shows that id and a matching closing fragment. Root results pass
   * null, so their items follow the title directly. Each item is framed by two fixed fragments
   * around addItem.
   */
  private void addValidationDetailsForSeverity(final Severity severities, final AbstractValidationResult validationResult,
                                               final String schemaUid, final UIFormPaneWriter writer)
    {
    final boolean injectSnippet_1 = EntityFormLayout.registrationToggle;
    final ValidationReportItemIterator items = validationResult.getItemsOfSeverity(severities);
    if (!items.hasNext())
      {
      return;
      }
    int count = 0;
    if (schemaUid != null)
      {
      writer.add_cr(strings[9]);
      writer.add_cr(strings[13]);
      writer.add_cr(schemaUid);
      writer.add_cr(strings[11]);
      writer.add_cr(strings[8]);
      }
    writer.add_cr(strings[10]);
    while (items.hasNext())
      {
      final ValidationReportItem item = items.nextItem();
      ++count;
      writer.add(strings[7]);
      this.addItem(item, writer);
      writer.add_cr(strings[6]);
      if (injectSnippet_1)
        {
        break;
        }
      }
    writer.add_cr(strings[12]);
    if (schemaUid != null)
      {
      writer.add_cr(strings[14]);
      }
    }

  /**
   * The info block is keyed on countInfos, so a count of zero leaves out both the title and the
   * details.
   */
  private void addCompilationInfos(final AbstractValidationResult validationResult, final UIFormPaneWriter writer)
    {
    final int count = validationResult.countInfos();
    if (count == 0)
      {
      return;
      }
    this.displayInformationTitle(writer);
    this.addValidationDetailsForSeverity(Severity.INFO, validationResult, null, writer);
    }

  private void displayInformationTitle(final UIFormPaneWriter writer)
    {
    writer.add_cr().add(strings[3]);
    writer.add_cr().add(UiMessages.get_Validation_Common_HasInfo().formatMessage(writer.getLocale()));
    writer.add_cr().add(strings[2]);
    }

  /**
   * Writes, in order, a heading fragment, the localized validation-status label, the counts line
   * from getValidationQuantities, and a fixed block that wraps the used-sources text.
   */
  private void displayCompilationSummary(final UIFormPaneWriter writer, final RootCompiler rootCompiler, final String usedSources)
    {
    writer.add_cr().add(strings[56]);
    writer.add_cr().add(CommonMessages.get__general_ValidationStatus().formatMessage(writer.getLocale()));
    final String validationQuantities = this.getValidationQuantities(rootCompiler.countFatals(), rootCompiler.countErrors(),
            rootCompiler.countWarnings(), rootCompiler.countInfos(), writer);
    writer.add_cr().add(validationQuantities);
    writer.add_cr().add(strings[53]);
    writer.add_cr().add(strings[54]);
    writer.add_cr().add(usedSources);
    writer.add_cr().add(strings[55]);
    }

  /**
   * Appends a block for each non-zero count in the order fatal, error, warning, info. A separator
   * goes before a block only when an earlier block was appended, and a count above one selects the
   * plural message with the number. Example: fatals 0, errors 1, warnings 3, infos 0 gives an
   * error block with the singular text, a separator, then a warning block with the plural text for
   * 3. With all counts zero, only the opening and closing fragments remain.
   */
  private String getValidationQuantities(final int countFatals, final int countErrors, final int countWarns, final int countInfos,
                                         final UIFormPaneWriter writer)
    {
    final StringBuilder result = new StringBuilder();
    result.append(strings[31]).append(strings[35]).append(strings[37]);
    if (countFatals >= 1)
      {
      result.append(strings[28]);
      result.append(strings[34]).append(strings[18]).append(strings[24]);
      result.append((countFatals > 1) ? CommonMessages.get__general_Fatal_Several(new Integer(countFatals)).formatMessage(
              writer.getLocale()) : CommonMessages.get__general_Fatal_One().formatMessage(writer.getLocale()));
      result.append(strings[20]);
      }
    if (countErrors >= 1)
      {
      if (countFatals >= 1)
        {
        result.append(strings[29]);
        }
      result.append(strings[21]);
      result.append(strings[36]).append(strings[41]).append(strings[30]);
      result.append((countErrors > 1) ? CommonMessages.get__general_Error_Several(new Integer(countErrors)).formatMessage(
              writer.getLocale()) : CommonMessages.get__general_Error_One().formatMessage(writer.getLocale()));
      result.append(strings[42]);
      }
    if (countWarns >= 1)
      {
      if (countErrors >= 1 || countFatals >= 1)
        {
        result.append(strings[19]);
        }
      result.append(strings[22]);
      result.append(strings[23]).append(strings[44]).append(strings[33]);
      result.append((countWarns > 1) ? CommonMessages.get__general_Warning_Several(new Integer(countWarns)).formatMessage(
              writer.getLocale()) : CommonMessages.get__general_Warning_One().formatMessage(writer.getLocale()));
      result.append(strings[26]);
      }
    if (countInfos >= 1)
      {
      if (countWarns >= 1 || countErrors >= 1 || countFatals >= 1)
        {
        result.append(strings[38]);
        }
      result.append(strings[32]);
      result.append(strings[43]).append(strings[25]).append(strings[40]);
      result.append((countInfos > 1) ? CommonMessages.get__general_Info_Several(new Integer(countInfos)).formatMessage(
              writer.getLocale()) : CommonMessages.get__general_Info_One().formatMessage(writer.getLocale()));
      result.append(strings[39]);
      }
    result.append(strings[27]);
    return result.toString();
    }

  private static char[] toKeyedChars(final String masked)
    {
    final char[] chars = masked.toCharArray();
    if (chars.length < 2)
      {
      final char[] array = chars;
      final int n = 0;
      array[n] ^= '0';
      }
    return chars;
    }

  // XOR each character with a repeating five-value key
  private static String decodeString(final char[] chars)
    {
    // Changes the given array in place. The key depends only on i % 5, so for example index 7
    // gives 7 % 5 = 2 and key 2. Because XOR is its own inverse, applying the same pass twice
    // restores the input.
    for (int charsLength = chars.length, i = 0; charsLength > i; ++i)
      {
      final char[] array = chars;
      final int n = i;
      final int key;
      switch (i % 5)
        {
        case 0:
          key = 107;
          break;
        case 1:
          key = 56;
          break;
        case 2:
          key = 2;
          break;
        case 3:
          key = 103;
          break;
        default:
          key = 48;
          break;
        }
      array[n] ^= (char) key;
      }
    // intern returns the pooled instance, so equal decoded strings share one object.
    return new String(chars).intern();
    }

  }
