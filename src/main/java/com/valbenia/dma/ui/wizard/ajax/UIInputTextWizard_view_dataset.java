package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureItem;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.UIInputTextWizard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UIInputTextWizard_view_dataset extends UIInputTextWizard_view_abstract
{
  private Iterable<Schema> schemas;
  private String container;

  @Override
  public void init(WizardParametersMap parameters)
  {
    super.init(parameters);
    this.schemas = (Iterable<Schema>) parameters.getParameterValue(WizardParameterName.SCHEMAS_DATASETS);
    this.container = (String) parameters.getParameterValue(WizardParameterName.DATASET);
  }

  @Override
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.TREE;
  }

  @Override
  public TreeElement getTree()
  {
    int b = AjaxWizardAbstractComponent.skipFlag;
    if (StringUtils.isEmpty(this.container)) {
      return null;
    }

    // Nothing to display without schemas.
    if ((this.schemas == null) || !(this.schemas.iterator().hasNext())) {
      return null;
    }

    final TreeElement nameTreeElement = new TreeElement(getDisplayPolicy()
        .formatUserMessage(CoreMessages.get_Wizard_DataSets_Label()), null, null, encodedStrings[1],
        false);
    final Iterable<SchemaName> allSchemasLocal = ((AdaptationStore) getRepository()).getSchemaCatalog()
        .getUsedSchemas();

    // Build the tree.
    for (final Schema schema : this.schemas) {
      // One node per schema.
      final TreeElement treeElement = new TreeElement(this.container + encodedStrings[3]
          + schema.getCanonicalUniqueName() + "", null, null, encodedStrings[2], false);
      addTreeLines(treeElement, schema, allSchemasLocal);
      if (treeElement.hasChildren()) {
        nameTreeElement.addChild(treeElement);
      }
      if (b != 0)
        break;
    }

    // Return the tree.
    if (nameTreeElement.hasChildren()) {
      return nameTreeElement;
    }
    return null;
  }

  private void addTreeLines(final TreeElement treeElement, final Schema schema,
      final Iterable<SchemaName> allSchemasLocal)
  {
    int tmp = AjaxWizardAbstractComponent.skipFlag;
    final Nomenclature views = getViewsForSchema(schema, allSchemasLocal);
    final String style = encodedStrings[0];

    final Iterator views2 = views.getItemsIterator();
    // Build the view tree elements.
    while (views2.hasNext()) {
      final NomenclatureItem item = (NomenclatureItem) views2.next();
      final String key = item.getValue().toString();
      final String label = item.getDefaultLabel();
      final TreeElement viewTreeElement = new TreeElement(label, key, null, style, true);
      treeElement.addChild(viewTreeElement);
      if (tmp != 0)
        break;
    }
  }

  /**
   * Get the published views defined on the tables of the given schema.<br>
   * Only views matching the target table path are added; none are added when no target table path is
   * defined.
   *
   * @param schema
   *          The schema.
   * @return The matching views of the given schema.
   */
  public Nomenclature getViewsForSchema(final Schema schema, final Iterable<SchemaName> allSchemasLocal)
  {
    int tmp = AjaxWizardAbstractComponent.skipFlag;
    final SchemaName schemaLoaded = schema.getSchemaName();
    final Map<String, SchemaName> schemaNameMap = new HashMap<String, SchemaName>();

    // Get the view factory.
    final List<TableViewDefinition> tableViewDefinitions = AdaptationHomeBridge
        .basicGetHome(getRepository().getReferenceBranch()).getTableViewFactory()
            .getAllPublishedCustomViews();

    // Add the view elements into a nomenclature.
    final Nomenclature views = new Nomenclature();
    for (final TableViewDefinition oneTableViewDefinition : tableViewDefinitions) {
      final String schemaName = oneTableViewDefinition.getSchemaKey();
      SchemaName schemaNameToAdd = null;

      // Compute the schema name (and use a map to optimized the search).
      if (schemaNameMap.containsKey(schemaName)) {
        schemaNameToAdd = schemaNameMap.get(schemaName);
      } else {
        schemaNameToAdd = findSchemaName(schemaName, allSchemasLocal);
        schemaNameMap.put(schemaName, schemaNameToAdd);
      }

      // If the schema name does not matched, continue.
      if (!(schemaLoaded.isSameAs(schemaNameToAdd)) && tmp == 0)
        continue;

      // Skip views when no target path is defined, or when an absolute target path does not match.
      if ((getTargetTablePath() == null) && tmp == 0 || !(getTargetTablePath().isRelative())
          && !(getTargetTablePath().equals(oneTableViewDefinition.getTablePath())) && tmp == 0) {
        continue;
      }
      views.addItemValue(oneTableViewDefinition.getPublicationName(),
          getLabelForView(oneTableViewDefinition, schemaNameToAdd));
      oneTableViewDefinition.getSchemaKey();
      if (tmp != 0)
        break;
    }

    return views;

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
    final char[] valueT = value.toCharArray();
    if (valueT.length < 2) {
      // A single char is masked with its own key.
      valueT[0] = (char) (valueT[0] ^ '\n');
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

    for (int i = 0, jCounter = length; i < jCounter; ++i) {
      char car = decodedChars[i];
      int b;
      int v = i % 5;
      switch (v) {
        case 3:
          {
            b = 38;
            break;
          }

        case 0:
          {
            b = 50;
            break;
          }

        case 4:
          {
            b = 10;
            break;
          }

        case 2:
          {
            b = 94;
            break;
          }

        case 1:
          {
            b = 109;
            break;
          }

        default:
          {
            b = 10;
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
