/*
 * Provides shared helpers for editor beans that show dynamic parameters. The display of the node
 * itself cannot be overridden, and it delegates to the best matching display at Path.SELF. A
 * 30-entry static string table is filled once at class initialisation, before any instance method
 * runs. The join helpers and addScripts read fixed entries from that table.
 * displayInputTextWithWizards builds a parameter map from the session and workflow repository,
 * loads the property's wizard classes and renders a text input with a wizard pane. addScripts also
 * bumps the static WfsAbstractService.singleItemFlag, which WfUIBeanSubWorkflowsInvocation reads
 * when it decides whether to render its mode selector.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIInputTextWizard;
import com.valbenia.ui.UIInputTextWizardHelper;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.WorkflowRepository;

import java.util.ArrayList;
import java.util.List;

public abstract class WfUIBeanAbstractDisplayDynamicParameters extends UIBeanEditor
{
  protected static final String valueKey;
  protected static final String tableKey;
  protected static final String helpKey;
  protected static final String rowKey;
  protected static final String wizardKey;
  protected static final String labelPrefix;
  protected static final String mainKey;
  /**
   * Holds the 30 decoded entries by index. Entries 0, 1, 28 and 29 act as join separators, and the
   * rest are script lines emitted by addScripts, so changing an entry's position changes what the
   * helpers produce.
   */
  private static final String[] strings;

  /**
   * Every constant passes through toXorChars and then decode. The seven keys are assigned before
   * the table so that each is ready before any subclass code runs.
   */
  static
  {
    String[] decoded = new String[30];
    tableKey = decode(toXorChars(""));
    helpKey = decode(toXorChars(""));
    mainKey = decode(toXorChars(""));
    wizardKey = decode(toXorChars(""));
    labelPrefix = decode(toXorChars(""));
    valueKey = decode(toXorChars(""));
    rowKey = decode(toXorChars(""));
    decoded[0] = decode(toXorChars(""));
    decoded[1] = decode(toXorChars(""));
    decoded[2] = decode(toXorChars(""));
    decoded[3] = decode(toXorChars(""));
    decoded[4] = decode(toXorChars(""));
    decoded[5] = decode(toXorChars(""));
    decoded[6] = decode(toXorChars(""));
    decoded[7] = decode(toXorChars(""));
    decoded[8] = decode(toXorChars(""));
    decoded[9] = decode(toXorChars(""));
    decoded[10] = decode(toXorChars(""));
    decoded[11] = decode(toXorChars(""));
    decoded[12] = decode(toXorChars(""));
    decoded[13] = decode(toXorChars(""));
    decoded[14] = decode(toXorChars(""));
    decoded[15] = decode(toXorChars(""));
    decoded[16] = decode(toXorChars(""));
    decoded[17] = decode(toXorChars(""));
    decoded[18] = decode(toXorChars(""));
    decoded[19] = decode(toXorChars(""));
    decoded[20] = decode(toXorChars(""));
    decoded[21] = decode(toXorChars(""));
    decoded[22] = decode(toXorChars(""));
    decoded[23] = decode(toXorChars(""));
    decoded[24] = decode(toXorChars(""));
    decoded[25] = decode(toXorChars(""));
    decoded[26] = decode(toXorChars(""));
    decoded[27] = decode(toXorChars(""));
    decoded[28] = decode(toXorChars(""));
    decoded[29] = decode(toXorChars(""));
    strings = decoded;
  }

  @Override
  public final void addForDisplay(UIResponseContext uiContext)
  {
    uiContext.addUIBestMatchingDisplay(Path.SELF, "");
  }

  /**
   * Concatenates prefix, entry 0 and suffix in that order. As with any Java string concatenation,
   * a null argument appears as the text "null".
   */
  protected final String joinWithSeparator0(String localizedPrefix, String localizedSuffix)
  {
    return localizedPrefix + strings[0] + localizedSuffix;
  }

  protected final String joinWithSeparator1(String prefix, String suffix)
  {
    return prefix + strings[1] + suffix;
  }

  protected final String joinWithSeparator29(String prefix, String suffix)
  {
    return prefix + strings[29] + suffix;
  }

  protected final String joinWithSeparator28(String prefix, String suffix)
  {
    return prefix + strings[28] + suffix;
  }

  /**
   * The enumeration is evaluated against the current value context, so its result can differ
   * between records.
   */
  protected final List getEnumerationValues(UIResponseContext uiContext, TNode pathTNode)
  {
    return pathTNode.getEnumerationList(uiContext.getValueContext());
  }

  /**
   * Appends the script lines in this fixed sequence, which is not index order. Reordering these
   * calls changes the emitted script, while the empty lines only add blank lines.
   */
  protected final void addScripts(UIResponseContext uiContext)
  {
    // The local copy is incremented and written back below only when the persistence counter is
    // nonzero. The shared flag is therefore unchanged when that counter is zero.
    int flag = WfsAbstractService.singleItemFlag;
    uiContext.addJS_cr(strings[10]);
    uiContext.addJS_cr("");
    uiContext.addJS_cr(strings[4]);
    uiContext.addJS_cr(strings[17]);
    uiContext.addJS_cr(strings[7]);
    uiContext.addJS_cr(strings[9]);
    uiContext.addJS_cr(strings[26]);
    uiContext.addJS_cr(strings[18]);
    uiContext.addJS_cr(strings[5]);
    uiContext.addJS_cr(strings[19]);
    uiContext.addJS_cr(strings[23]);
    uiContext.addJS_cr(strings[25]);
    uiContext.addJS_cr(strings[24]);
    uiContext.addJS_cr(strings[13]);
    uiContext.addJS_cr(strings[2]);
    uiContext.addJS_cr(strings[12]);
    uiContext.addJS_cr(strings[11]);
    uiContext.addJS_cr(strings[16]);
    uiContext.addJS_cr(strings[27]);
    uiContext.addJS_cr(strings[21]);
    uiContext.addJS_cr(strings[6]);
    uiContext.addJS_cr(strings[15]);
    uiContext.addJS_cr(strings[3]);
    uiContext.addJS_cr(strings[8]);
    uiContext.addJS_cr(strings[22]);
    uiContext.addJS_cr(strings[14]);
    uiContext.addJS_cr(strings[20]);
    uiContext.addJS_cr("");
    if (MdpEntityOnOccurrence.counter != 0)
    {
      flag++;
      // Subclasses and WfUIBeanSubWorkflowsInvocation read this static flag, so every call made
      // while the counter is nonzero raises it by one for all later renders.
      WfsAbstractService.singleItemFlag = flag;
    }
  }

  /**
   * Gathers the display policy, session, workflow repository, a process definition for the current
   * adaptation and the repository into one parameter map. It then instantiates the property's
   * wizard classes with the module class loader and writes the input and wizard pane through the
   * context's builder.
   */
  protected final void displayInputTextWithWizards(UIResponseContext uiContext, JBSPropertyDeclaration property, String wizardName, String label)
  {
    WorkflowRepository wfRepository = WorkflowRepository.getRepositoryForHome(uiContext.getValueContext().getHome());
    UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
    // The cast requires the session to be a SessionImpl, and any other session type throws
    // ClassCastException here.
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, ((SessionImpl)uiContext.getSession()).getDisplayPolicy());
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.SESSION_IMPL, uiContext.getSession());
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.WORKFLOW_REPOSITORY, wfRepository);
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.PROCESS_DEFINITION, wfRepository.getProcessDefinitionHelper().newProcessDefinitionForAdaptation(uiContext.getValueContext().getAdaptationInstance()));
    parameters.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, uiContext.getValueContext().getHome().getRepository());
    ArrayList wizards = new ArrayList<>();
    // The helper fills the wizards list in place, so the list must exist before this call and is
    // read only afterwards.
    UIInputTextWizardHelper.instantiateAndInitializeWizards(property.getWizardClassNames(), VM.moduleHome.getModuleRoot().getModuleClassLoader(), parameters, wizards);
    // The wizard name is passed as both of the first two properties, and the tab index is taken
    // from the context at the moment of rendering.
    UIInputTextWizardHelper.InputTextProperties textProps = new UIInputTextWizardHelper.InputTextProperties(wizardName, wizardName, label, null, new Integer(uiContext.getNextHtmlTabIndex()));
    UIInputTextWizardHelper.displayInputTextWithWizardsPane(UIContextBridge.getBuilder(uiContext), wizards, textProps);
  }

  /**
   * Turns the constant text into a mutable char array. Texts shorter than two characters get an
   * extra XOR of 0x4a on their first character before decode runs.
   */
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x4a;
    return chars;
  }

  // Reverses the XOR masking of the string constants with a 5-value key cycle.
  private static String decode(char[] chars)
  {
    // The key cycles with the index modulo 5. For example, index 7 gives 7 % 5 = 2 and so key 8.
    // The array is modified in place, and the resulting string is interned so that equal constants
    // share one instance.
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 116;
        break;
      case 1:
        key = 72;
        break;
      case 2:
        key = 8;
        break;
      case 3:
        key = 16;
        break;
      default:
        key = 74;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
