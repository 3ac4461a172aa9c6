/*
 * Shared base for wizards that offer published table views. init requires a display policy and a
 * repository and optionally parses a target table path, and subclasses read these through
 * protected getters. It fixes the insertion mode and label for all subclasses. findSchemaName
 * resolves a view's schema key against a set of schema names. getLabelForView then builds a view's
 * display text from its publication name, its schema and its table path, joined by fixed
 * separators from encodedStrings.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.schema.definition.SchemaLocalFile;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaPublicationName;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.UIInputTextWizard;

import java.io.File;

/**
 * Abstract Wizard for the {@link UIInputTextWizard} of the service.
 *
 */
abstract class UIInputTextWizard_view_abstract extends UIInputTextWizard
{
  private Repository repository;
  private DisplayPolicy displayPolicy;
  /**
   * Null unless a TABLE parameter was given, so subclasses reading it through getTargetTablePath
   * must handle null.
   */
  private Path targetTablePath;

  @Override
  public void init(WizardParametersMap parameters)
  {
    // Mandatory parameters.
    this.displayPolicy = (DisplayPolicy) parameters.getParameterValue(WizardParameterName.DISPLAY_POLICY);
    // The display policy is checked first, so when both required parameters are missing the
    // exception uses the display-policy message.
    if (this.displayPolicy == null) {
      throw new IllegalArgumentException(encodedStrings[2]);
    }

    this.repository = (Repository) parameters.getParameterValue(WizardParameterName.REPOSITORY);
    if (this.repository == null) {
      throw new IllegalArgumentException(encodedStrings[3]);
    }

    final String table = (String) parameters.getParameterValue(WizardParameterName.TABLE);
    if (table != null) {
      // The parsed path is what subclasses compare with each view's table path.
      this.targetTablePath = Path.parse(table);
    }
  }

  @Override
  public final InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

  /**
   * Both methods are final, so every view wizard shares this insertion mode and label.
   */
  @Override
  public final UserMessage getLabel()
  {
    return CoreMessages.get_Wizard_View_Label();
  }

  protected final Repository getRepository()
  {
    return this.repository;
  }

  protected final DisplayPolicy getDisplayPolicy()
  {
    return this.displayPolicy;
  }

  protected final Path getTargetTablePath()
  {
    return this.targetTablePath;
  }

  /**
   * Linear search that returns the first name whose canonical unique name equals schemaKey. It
   * returns null when nothing matches or the iterable is empty, and with a nonzero skipFlag it
   * tests only the first element.
   */
  protected final SchemaName findSchemaName(final String schemaKey, final Iterable<SchemaName> allSchemasLocal)
  {
    int b = AjaxWizardAbstractComponent.skipFlag;
    for (final SchemaName tempSchemaName : allSchemasLocal) {
      if (tempSchemaName.getCanonicalUniqueName().equals(schemaKey)) {
        return tempSchemaName;
      }
      if (b != 0)
        return null;
    }
    return null;
  }

  /**
   * Builds the publication name, a separator, a schema part, a second separator and the table
   * path. The schema part falls back in order: the schema key when schemaName is null, the
   * publication name for a publication schema, the file name for a local-file schema, the name of
   * the schema's file when it has one, and finally the schema key. Example: a local-file schema
   * gives publication name, separator, file name, separator, table path.
   */
  protected final String getLabelForView(final TableViewDefinition tableViewDefinition,
      final SchemaName schemaName)
  {
    // With a zero flag, each branch that appends leaves the labelled block at once, so exactly one
    // schema part is written.
    int tmp = AjaxWizardAbstractComponent.skipFlag;

    final StringBuilder sb = new StringBuilder();
    sb.append(tableViewDefinition.getPublicationName());
    sb.append(encodedStrings[0]);

    schemaLabel: {
      // Unknown schema: use the schema key.
      if (schemaName == null) {
        sb.append(tableViewDefinition.getSchemaKey());
        if (tmp == 0)
          break schemaLabel;
      }

      // The casts depend on isPublication and isLocalFile telling the concrete SchemaName subtype.
      if (schemaName.isPublication()) {
        sb.append(((SchemaPublicationName) schemaName).getPublicationName());
        if (tmp == 0)
          break schemaLabel;
      }

      if (schemaName.isLocalFile()) {
        sb.append(((SchemaLocalFile) schemaName).getFileName());
        if (tmp == 0)
          break schemaLabel;
      }

      // Reached only for a schema that is neither a publication nor a local file. A null file
      // falls through to the schema key.
      final File file = schemaName.getFileOrNull();
      if (file != null) {
        sb.append(file.getName());
        if (tmp == 0)
          break schemaLabel;
      }

      // Display the schema key in the worst case.
      sb.append(tableViewDefinition.getSchemaKey());
    }

    sb.append(encodedStrings[1]);
    sb.append(tableViewDefinition.getTablePathAsString());
    sb.append("");
    return sb.toString();
  }

  /** The encoded strings. */
  private static final String[] encodedStrings = {
    // 0
    decodeString(prepareChars("")),
    // 1
    decodeString(prepareChars("")),
    // 2
    decodeString(prepareChars("")),
    // 3
    decodeString(prepareChars("")) };

  /**
   * @param value
   *          the String.
   * @return the char array.
   */
  private static char[] prepareChars(final String value)
  {
    // Values of two or more characters come back unmasked as a new array, and all their work is
    // left to decodeString.
    final char[] valueT = value.toCharArray();
    if (valueT.length < 2) {
      // A single char is masked with its own key.
      valueT[0] = (char) (valueT[0] ^ '|');
    }
    return valueT;
  }

  /**
   * @param encodedChars
   * @return the decoded string.
   */
  private static String decodeString(final char[] encodedChars)
  {
    // Initialized properties.
    final int length = encodedChars.length;

    // Initialized variables.
    final char[] decodedChars = encodedChars;

    // Each character is XORed in place with one of five keys, picked by its index modulo 5, and
    // the result is interned so equal texts share one String instance.
    for (int i = 0, jCounter = length; i < jCounter; ++i) {
      char car = decodedChars[i];
      int b;
      int v = i % 5;
      switch (v) {
        case 3:
          {
            b = 127;
            break;
          }

        case 0:
          {
            b = 114;
            break;
          }

        case 4:
          {
            b = 124;
            break;
          }

        case 2:
          {
            b = 103;
            break;
          }

        case 1:
          {
            b = 38;
            break;
          }

        default:
          {
            b = 124;
            break;
          }
      }
      char a = (char) b;
      car = (char) (car ^ a);
      decodedChars[i] = car;
    }

    // Get the decoded string.
    return new String(decodedChars).intern();
  }
}
