/*
 * Builds the tree shown by an input-text wizard for one dataspace: a dataspace node holding its
 * root datasets, each with its child datasets nested beneath it. init must run before getTree. It
 * stores the display policy and repository, both required, and only when a dataspace name is given
 * does it resolve the home and read the optional hide-children flag and schema filter. getTree
 * checks the home and hands it to addTreeLines, which filters the root datasets and calls
 * addInstance for each one kept. Node labels come from the display policy, and fixed texts come
 * from the static encodedStrings table.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfInstanceCursor;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.ui.UIInputTextWizard;

import java.util.List;

public final class UIInputTextWizard_dataSpaceContent extends UIInputTextWizard
{
  private Repository repository;
  private DisplayPolicy displayPolicy;
  /**
   * Null when init got no dataspace name, in which case getTree returns null.
   */
  private AdaptationHome home;
  /**
   * Defaults to false, so child datasets are shown unless HIDE_CHILD_DATASET is given as true.
   */
  private boolean hideChildDataSets;
  /**
   * Optional filter: when null, root datasets of any schema are kept.
   */
  private SchemaName schemaName;

  /* (non-Javadoc)
   * @see com.valbenia.ui.UIInputTextWizard#init(com.valbenia.ui.UIInputTextWizard.WizardParametersMap)
   */
  @Override
  public void init(WizardParametersMap parameters)
  {
    // Mandatory parameters.
    displayPolicy = (DisplayPolicy) parameters.getParameterValue(WizardParameterName.DISPLAY_POLICY);
    // The two required parameters are checked before the optional ones, so a missing one makes
    // init throw IllegalArgumentException before home, the flag or the filter is set.
    if (displayPolicy == null) {
      throw new IllegalArgumentException(encodedStrings[4]);
    }

    repository = (Repository) parameters.getParameterValue(WizardParameterName.REPOSITORY);
    if (repository == null) {
      throw new IllegalArgumentException(encodedStrings[3]);
    }

    // Call additional parameters.
    final String dataspaceName = (String) parameters.getParameterValue(WizardParameterName.DATASPACE);
    if (dataspaceName == null) {
      // Without a dataspace, home, the hide flag and the schema filter all keep their defaults,
      // and getTree later returns null.
      return;
    }
    // getTree tests this home for null, so a lookup that finds nothing also yields no tree.
    this.home = this.repository.lookupHome(HomeKey.forBranchName(dataspaceName));

    final Boolean hideChildDataset = (Boolean) parameters
        .getParameterValue(WizardParameterName.HIDE_CHILD_DATASET);
    if (hideChildDataset != null) {
      this.hideChildDataSets = hideChildDataset.booleanValue();
    }

    this.schemaName = (SchemaName) parameters.getParameterValue(WizardParameterName.SCHEMA_NAME);
  }

  @Override
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.TREE;
  }

  @Override
  public InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

  @Override
  public UserMessage getLabel()
  {
    return CoreMessages.get_Wizard_DataSet_Label();
  }

  @Override
  public TreeElement getTree()
  {
    // Only an open, non-technical branch is displayed.
    if (this.home == null) {
      // A null tree means the wizard offers nothing, and each failed check returns null before any
      // node is built.
      return null;
    } else if (!this.home.isBranch()) {
      return null;
    } else if (!this.home.isOpen()) {
      return null;
    } else if (this.home.isTechnicalBranch()) {
      return null;
    }

    // Compute.
    return this.addTreeLines(this.home, null);
  }

  /**
   * Returns the dataspace node with one child per kept root dataset, or null if no dataset was
   * attached.
   */
  private TreeElement addTreeLines(AdaptationHome dataSpace, TreeElement treeElement)
  {
    // With a zero skipFlag the checks below skip null datasets, datasets whose schema has compile
    // errors and datasets outside the schema filter. With a nonzero value nothing is skipped, and
    // the loop ends after its first dataset.
    int b = AjaxWizardAbstractComponent.skipFlag;
    // Data space tree element.
    String dataSpaceName = this.displayPolicy.getAdaptationHomeLabelOrName(dataSpace);
    // A version home gets the fixed prefix encodedStrings[1] ahead of its label or name.
    if (dataSpace.isVersion()) {
      dataSpaceName = encodedStrings[1] + dataSpaceName;
    }

    // The node's value is the home key's name, and its final flag is false, whereas dataset nodes
    // in addInstance pass true.
    final TreeElement treeElementLocal = new TreeElement(dataSpaceName, dataSpace.getKey().getName(),
        this.displayPolicy.getAdaptationHomeDescription(dataSpace), encodedStrings[0], false);

    // Compute data sets.
    final List<Adaptation> dataSets = dataSpace.findAllRoots();

    // Display the data set.
    for (final Adaptation dataSet : dataSets) {
      // Check the NULL data set.
      if (dataSet == null && b == 0) {
        continue;
      }

      // The null check comes first because the schema tests below read this instance's schema.
      CfInstance instance = AdaptationBridge.toCfInstance(dataSet);

      // Skip data sets whose schema has errors.
      if (instance.getSchema().getSchemaCompiler().hasErrors() && b == 0) {
        continue;
      }

      // Example: with the filter set, a root dataset of another schema is skipped here, so a
      // dataspace holding only such datasets makes this method return null.
      if (this.schemaName != null && !instance.getSchemaName().isSameAs(this.schemaName) && b == 0) {
        continue;
      }

      // Display current data sets.
      addInstance(dataSet, treeElementLocal);
      if (b != 0)
        break;
    }

    // An empty dataspace node is dropped, so getTree also returns null when no dataset survives
    // the filters.
    return (treeElementLocal.hasChildren()) ? treeElementLocal : null;
  }

  /**
   * Adds a node for dataSet under treeElement and, unless hideChildDataSets is set, recurses into
   * each child instance so that all descendants nest under it. Children get none of the null,
   * schema-error or schema-filter checks applied to root datasets.
   */
  private void addInstance(final Adaptation dataSet, TreeElement treeElement)
  {
    int b = AjaxWizardAbstractComponent.skipFlag;

    final String name = this.displayPolicy.getAdaptationLabelOrName(dataSet);

    final TreeElement treeElementLocal = new TreeElement(name, dataSet.getAdaptationName()
        .getStringName(), this.displayPolicy.getAdaptationDescription(dataSet), encodedStrings[2], true);

    // The node is attached before any children are read, so hiding children still shows the
    // dataset itself.
    treeElement.addChild(treeElementLocal);

    if (this.hideChildDataSets) {
      return;
    }

    final CfInstance instance = AdaptationBridge.toCfInstance(dataSet);

    // The cursor is read until nextInstance returns null. With a nonzero skipFlag only the first
    // child is visited.
    final CfInstanceCursor cursor = instance.getChildrenInstanceCursor();
    for (;;) {
      final CfInstance instanceLocal = cursor.nextInstance();
      if (instanceLocal == null && b == 0) {
        break;
      }
      this.addInstance(instanceLocal.getAdaptationInstance(), treeElementLocal);
      if (b != 0)
        break;
    }
  }

  /**
   * Provides access to the Repository.
   *
   * @return the repository
   */
  Repository getRepository()
  {
    return this.repository;
  }

  /**
   * Provides access to the DisplayPolicy
   *
   * @return the display policy
   */
  DisplayPolicy getDisplayPolicy()
  {
    return this.displayPolicy;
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
    decodeString(prepareChars("")),
    // 4
    decodeString(prepareChars("")) };

  /**
   * @param value
   *          the String.
   * @return the char array.
   */
  private static char[] prepareChars(final String value)
  {
    // Values of two or more characters are returned unmasked as a new array, and decodeString does
    // all their work.
    final char[] valueT = value.toCharArray();
    if (valueT.length < 2) {
      // A single char is masked with its own key.
      valueT[0] = (char) (valueT[0] ^ 'L');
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

    // Each character is XORed in place with one of five keys, chosen by its index modulo 5, so the
    // keys repeat every five characters and the input array is overwritten.
    for (int i = 0, jCounter = length; i < jCounter; ++i) {
      char car = decodedChars[i];
      int b;
      int v = i % 5;
      switch (v) {
        case 3:
          {
            b = 30;
            break;
          }

        case 0:
          {
            b = 61;
            break;
          }

        case 4:
          {
            b = 76;
            break;
          }

        case 2:
          {
            b = 101;
            break;
          }

        case 1:
          {
            b = 59;
            break;
          }

        default:
          {
            b = 76;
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
