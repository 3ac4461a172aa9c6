/*
 * Lists every published custom table view of the repository's reference branch, and the chosen
 * entry replaces the field's text. init must store the Repository first, and throws
 * IllegalArgumentException without it. getNomenclature pulls the views from the reference branch's
 * table view factory. It resolves each view's schema key against all registered schema names,
 * caching results in a map so each key is searched once. describeView then builds the item's text
 * from the view's publication name, a schema part and the table path.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.base.schema.definition.SchemaLocalFile;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaPublicationName;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.preferences.TableViewDefinition;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builtin wizard that provides a choice of {@link TableViewDefinition}.
 * 
 * <p>
 * In addition to the parameters described in {@link UIInputTextWizard}, this wizard use the
 * additional following parameter :
 * <ul>
 * <li>{@link UIInputTextWizard.WizardParameterName#REPOSITORY}
 * </ul>
 */
public class UIInputTextWizard_view extends UIInputTextWizard
{

  /**
   * This is the source of the reference branch whose published views are listed. It is set only by
   * init.
   */
  private Repository repository;

  @Override
  public void init(UIInputTextWizard.WizardParametersMap parameter)
  {
    {
        try
        {
          this.repository =
              (Repository) parameter
                  .getParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY);
          if (this.repository == null)
          {
            throw new IllegalArgumentException(UIInputTextWizard_view.messages[0]);
          }
        }
        catch (IllegalArgumentException e)
        {
          throw e;
        }
      }
  }

  @Override
  public UIInputTextWizard.DisplayMode getDisplayMode()
  {
    return UIInputTextWizard.DisplayMode.LIST;
  }

  @Override
  public UIInputTextWizard.InsertionMode getInsertionMode()
  {
    return UIInputTextWizard.InsertionMode.REPLACE;
  }

  @Override
  public UserMessage getLabel()
  {

    return CoreMessages.get_Wizard_View_Label();
  }

  @Override
  public Nomenclature getNomenclature()
  {
    {
        int flowFlag = UIBeanEditor.flowFlag;
        // Caches schema lookups by schema key for a single call. A new map is built on every call,
        // so changes to registered schemas show up the next time.
        Map<String, SchemaName> allSchemas = new HashMap<String, SchemaName>();
        {
          List<SchemaName> schemaNameList =
              VM.schemaHome.findAllRegisteredSchemaNames();
          // Views are read through the home behind the reference branch, so only views published
          // there appear.
          List<TableViewDefinition> viewList =
              AdaptationHomeBridge.basicGetHome(this.repository.getReferenceBranch())
                  .getTableViewFactory().getAllPublishedCustomViews();
          Nomenclature nomenclature = new Nomenclature();
          Iterator<TableViewDefinition> iterator = viewList.iterator();
          TableViewDefinition tableViewDefinition;
          SchemaName schemaName = null;
          String schemaKey;
          while (iterator.hasNext())
          {
            tableViewDefinition = iterator.next();
            schemaKey = tableViewDefinition.getSchemaKey();
            // schema names are looked up once per schema key
            if (allSchemas.containsKey(schemaKey))
            {
              schemaName = allSchemas.get(schemaKey);
            }
            else
            {
              // A key with no registered schema is cached as null. containsKey still finds it on
              // later views, so the failed search is not repeated.
              schemaName = findSchemaName(schemaNameList, schemaKey);
              allSchemas.put(schemaKey, schemaName);
            }
            // The publication name is both the stored value and the first part of the description
            // text.
            nomenclature.addItemValue(tableViewDefinition.getPublicationName(),
                describeView(tableViewDefinition, schemaName));
            tableViewDefinition.getSchemaKey();
            if (flowFlag != 0)
            {
              return nomenclature;
            }
          }
          return nomenclature;
        }
      }
  }

  /**
   * Searches the list in order for the first name whose canonical unique name equals the key, and
   * returns null when none matches. A nonzero flowFlag limits the search to the first entry.
   */
  private SchemaName findSchemaName(List<SchemaName> list, String schemaName)
  {
    {
        int flowFlag = UIBeanEditor.flowFlag;
        Iterator<SchemaName> iterator = list.iterator();
        while (iterator.hasNext())
        {
          SchemaName name = iterator.next();
          try
          {
            if (name.getCanonicalUniqueName().equals(schemaName))
            {
              return name;
            }
          }
          catch (IllegalArgumentException e)
          {
            throw e;
          }
          if (flowFlag != 0)
          {
            return null;
          }
        }
        return null;
      }
  }

  /**
   * Produces publication name + messages[1] + schema part + messages[2] + table path. The schema
   * part is the first that applies, in this order: the schema key when no schema was found, the
   * publication name for a publication schema, the file name for a local-file schema, the name of
   * getFileOrNull(), and finally the schema key.
   */
  private String describeView(
      TableViewDefinition tableViewDefinition,
      SchemaName schemaName)
  {
    int flowFlag = UIBeanEditor.flowFlag;
    StringBuilder str = new StringBuilder();
    // the schema part is the schema key, the publication name, the local file name or the file name
    appendSchema:
    {
      str.append(tableViewDefinition.getPublicationName());
      str.append(this.messages[1]);
      if (schemaName == null)
      {
        str.append(tableViewDefinition.getSchemaKey());
        if (flowFlag == 0)
        {
          // Leaving the labeled block skips the remaining cases and goes straight to the table
          // path suffix. This happens only when flowFlag is zero.
          break appendSchema;

        }
      }
      try
      {
        if (schemaName.isPublication())
        {
          str.append(((SchemaPublicationName) schemaName).getPublicationName());
          if (flowFlag == 0)
          {
            break appendSchema;
          }

        }
      }
      catch (IllegalArgumentException e)
      {
        throw e;
      }
      try
      {
        if (schemaName.isLocalFile())
        {
          str.append(((SchemaLocalFile) schemaName).getFileName());
          if (flowFlag == 0)
          {
            break appendSchema;

          }
        }
      }
      catch (IllegalArgumentException e)
      {
        throw e;
      }

      // When the schema has no file, control falls through to the final schema-key append.
      File file = schemaName.getFileOrNull();
      try
      {
        if (file != null)
        {
          str.append(file.getName());
          if (flowFlag == 0)
          {
            break appendSchema;
          }
        }
      }
      catch (IllegalArgumentException e)
      {
        throw e;
      }
      str.append(tableViewDefinition.getSchemaKey());
    }
    str.append(this.messages[2]);
    str.append(tableViewDefinition.getTablePathAsString());
    str.append(""); //$NON-NLS-1$
    return str.toString();

  }

  /**
   * Index 0 is init's missing-repository message. Indices 1 and 2 are the separators describeView
   * places before the schema part and before the table path.
   */
  private final static String[] messages = { decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")) };

  /**
   * Returns str's chars, XORing the lone char of a one-char input with 0x1D.
   */
  private static char[] prepareChars(String str)
  {
    char[] ret = str.toCharArray();
    if (ret.length < 2)
    {
      ret[0] ^= 0x1D;
    }
    return ret;
  }
  /**
   * XORs each char in place with a key chosen by index modulo 5. For example, index 2 uses 0x7E.
   * It returns the interned result.
   */
  private static String decodeString(char[] str)
  {
    int length = str.length;
    {
      char[] chars = str;
      for (int i = 0; i < length; ++i)
      {
        chars[i] = (char) (chars[i] ^ (i%5 == 0 ? 0x2E : i%5 == 4 ? 0x1D : i%5 == 3 ? 0x40 : i%5 == 1 ? 0x7 : i%5 == 2 ? 0x7E : 0));
      }
      return new String(chars).intern();
    }
  }

}
