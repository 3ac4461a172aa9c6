/*
 * Holds one view configuration, a UIAbstractVC, for each kind of UI widget or message area,
 * exposed through plain getters and setters. The constructor fills every slot except listComboBox
 * with a default implementation, and any setter can later replace a slot with no check, so a null
 * can be stored. Getters return whatever was last set, with no fallback to a default. The
 * constructor also reads and may change the shared static UIBuilder.dispatchTraceEnabled.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.CompilableObject;
import com.daldador.core.ui.configuration.UIAbstractVC;
import com.daldador.core.ui.configuration.UIActivableComponentDefaultVC;
import com.daldador.core.ui.configuration.UICheckBoxDefaultVC;
import com.daldador.core.ui.configuration.UICheckBoxGroupDefaultVC;
import com.daldador.core.ui.configuration.UIDateInputDefaultVC;
import com.daldador.core.ui.configuration.UIDescriptionDefaultVC;
import com.daldador.core.ui.configuration.UIDisplayValueDefaultVC;
import com.daldador.core.ui.configuration.UIDropDownBoxDefaultVC;
import com.daldador.core.ui.configuration.UIDropDownBoxMultipleDefaultVC;
import com.daldador.core.ui.configuration.UIFacetEnumerationDefaultVC;
import com.daldador.core.ui.configuration.UIFatalErrorsSummaryDefaultVC;
import com.daldador.core.ui.configuration.UIIncrementalSearchSelectorDefaultVC;
import com.daldador.core.ui.configuration.UILabelDefaultVC;
import com.daldador.core.ui.configuration.UINotImplementedDefaultVC;
import com.daldador.core.ui.configuration.UIPasswordInputDefaultVC;
import com.daldador.core.ui.configuration.UIRadioButtonDefaultVC;
import com.daldador.core.ui.configuration.UIRadioButtonGroupDefaultVC;
import com.daldador.core.ui.configuration.UIReadOnlyWithForcedValueDefaultVC;
import com.daldador.core.ui.configuration.UISelectionNodeDefaultVC;
import com.daldador.core.ui.configuration.UISncDefaultVC;
import com.daldador.core.ui.configuration.UIStaticTextDefaultVC;
import com.daldador.core.ui.configuration.UIStatusSummaryDefaultVC;
import com.daldador.core.ui.configuration.UITextAreaDefaultVC;
import com.daldador.core.ui.configuration.UITextInputDefaultVC;
import com.daldador.core.ui.configuration.UIValidationMessageVC;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public class UIConfigurator
  implements CompilableObject
{
  /**
   * Each field holds the configuration for one widget kind; they are protected, so subclasses can
   * also replace them directly without going through the setters.
   */
  protected UIAbstractVC textInput;
  protected UIAbstractVC textArea;
  protected UIAbstractVC dateInput;
  protected UIAbstractVC passwordInput;
  protected UIAbstractVC radioButtonGroup;
  protected UIAbstractVC radioButton;
  protected UIAbstractVC checkBoxGroup;
  protected UIAbstractVC checkBox;
  protected UIAbstractVC dropDownBox;
  protected UIAbstractVC dropDownBoxMultiple;
  protected UIAbstractVC activableComponent;
  protected UIAbstractVC facetEnumeration;
  protected UIAbstractVC incrementalSearchSelector;
  /**
   * The only slot the constructor leaves unset: it is null until setListComboBox is called.
   */
  protected UIAbstractVC listComboBox;
  protected UIAbstractVC readOnlyWithForcedValue;
  protected UIAbstractVC description;
  protected UIAbstractVC displayValue;
  protected UIAbstractVC selectionNode;
  protected UIAbstractVC associationNode;
  protected UIAbstractVC label;
  protected UIAbstractVC fatalErrorsSummary;
  protected UIAbstractVC staticText;
  protected UIAbstractVC statusSummary;
  protected UIAbstractVC validationMessage;
  /**
   * Filled by default with UINotImplementedDefaultVC rather than a button-specific class.
   */
  protected UIAbstractVC button;

  /**
   * Installs the defaults through the setters, so a subclass that overrides a setter sees each
   * default pass through its override during construction.
   */
  public UIConfigurator()
  {
    // The flag value is captured before the defaults are built and is used only by the toggle at
    // the end of the constructor.
    boolean bool = UIBuilder.dispatchTraceEnabled;

    // Each setter shown only assigns its own field, so the order of these default installations
    // does not matter here.
    setTextInput(new UITextInputDefaultVC());
    setTextArea(new UITextAreaDefaultVC());
    setDateInput(new UIDateInputDefaultVC());
    setPasswordInput(new UIPasswordInputDefaultVC());
    setRadioButtonGroup(new UIRadioButtonGroupDefaultVC());
    setRadioButton(new UIRadioButtonDefaultVC());
    setCheckBoxGroup(new UICheckBoxGroupDefaultVC());
    setCheckBox(new UICheckBoxDefaultVC());
    setDropDownBox(new UIDropDownBoxDefaultVC());
    setDropDownBoxMultiple(new UIDropDownBoxMultipleDefaultVC());
    setActivableComponent(new UIActivableComponentDefaultVC());
    setFacetEnumeration(new UIFacetEnumerationDefaultVC());
    setIncrementalSearchSelector(new UIIncrementalSearchSelectorDefaultVC());

    setReadOnlyWithForcedValue(new UIReadOnlyWithForcedValueDefaultVC());
    setDescription(new UIDescriptionDefaultVC());
    setDisplayValue(new UIDisplayValueDefaultVC());
    setSelectionNode(new UISelectionNodeDefaultVC());
    // The association slot gets UISncDefaultVC as its default.
    setAssociationNode(new UISncDefaultVC());
    setLabel(new UILabelDefaultVC());
    setFatalErrorsSummary(new UIFatalErrorsSummaryDefaultVC());
    setStatusSummary(new UIStatusSummaryDefaultVC());
    setStaticText(new UIStaticTextDefaultVC());
    setButton(new UINotImplementedDefaultVC());
    setValidationMessage(new UIValidationMessageVC());

    // When MdpEntityOnOccurrence.counter is nonzero, UIBuilder.dispatchTraceEnabled is set to the
    // opposite of the value read at the start; because it is shared static state, each such
    // construction flips it for every later reader, including the module constructor of
    // TaggedPane.
    if (MdpEntityOnOccurrence.counter != 0)
    {
      UIBuilder.dispatchTraceEnabled = !bool;
    }
  }

  /**
   * Getters return the stored reference itself, so callers share the same instance, and a slot set
   * to null yields null.
   */
  public UIAbstractVC getActivableComponent()
  {
    return this.activableComponent;
  }

  public UIAbstractVC getButton()
  {
    return this.button;
  }

  public UIAbstractVC getCheckBox()
  {
    return this.checkBox;
  }

  public UIAbstractVC getCheckBoxGroup()
  {
    return this.checkBoxGroup;
  }

  public UIAbstractVC getDateInput()
  {
    return this.dateInput;
  }

  public UIAbstractVC getDescription()
  {
    return this.description;
  }

  public UIAbstractVC getDisplayValue()
  {
    return this.displayValue;
  }

  public UIAbstractVC getSelectionNode()
  {
    return this.selectionNode;
  }

  public UIAbstractVC getAssociationNode()
  {
    return this.associationNode;
  }

  public UIAbstractVC getDropDownBox()
  {
    return this.dropDownBox;
  }

  public UIAbstractVC getDropDownBoxMultiple()
  {
    return this.dropDownBoxMultiple;
  }

  public UIAbstractVC getFacetEnumeration()
  {
    return this.facetEnumeration;
  }

  public UIAbstractVC getFatalErrorsSummary()
  {
    return this.fatalErrorsSummary;
  }

  public UIAbstractVC getIncrementalSearchSelector()
  {
    return this.incrementalSearchSelector;
  }

  public UIAbstractVC getLabel()
  {
    return this.label;
  }

  /**
   * On a fresh configurator this returns null unless setListComboBox has been called.
   */
  public UIAbstractVC getListComboBox()
  {
    return this.listComboBox;
  }

  public UIAbstractVC getPasswordInput()
  {
    return this.passwordInput;
  }

  public UIAbstractVC getRadioButton()
  {
    return this.radioButton;
  }

  public UIAbstractVC getRadioButtonGroup()
  {
    return this.radioButtonGroup;
  }

  public UIAbstractVC getReadOnlyWithForcedValue()
  {
    return this.readOnlyWithForcedValue;
  }

  public UIAbstractVC getStaticText()
  {
    return this.staticText;
  }

  public UIAbstractVC getStatusSummary()
  {
    return this.statusSummary;
  }

  public UIAbstractVC getTextArea()
  {
    return this.textArea;
  }

  public UIAbstractVC getTextInput()
  {
    return this.textInput;
  }

  public UIAbstractVC getValidationMessage()
  {
    return this.validationMessage;
  }

  /**
   * Setters overwrite one slot with no null check and no copy; the new value is what every later
   * getter call on this configurator returns.
   */
  public void setActivableComponent(UIAbstractVC uiabstractvc)
  {
    this.activableComponent = uiabstractvc;
  }

  public void setButton(UIAbstractVC uiabstractvc)
  {
    this.button = uiabstractvc;
  }

  public void setCheckBox(UIAbstractVC uiabstractvc)
  {
    this.checkBox = uiabstractvc;
  }

  public void setCheckBoxGroup(UIAbstractVC uiabstractvc)
  {
    this.checkBoxGroup = uiabstractvc;
  }

  public void setDateInput(UIAbstractVC uiabstractvc)
  {
    this.dateInput = uiabstractvc;
  }

  public void setDescription(UIAbstractVC uiabstractvc)
  {
    this.description = uiabstractvc;
  }

  public void setDisplayValue(UIAbstractVC uiabstractvc)
  {
    this.displayValue = uiabstractvc;
  }

  public void setSelectionNode(UIAbstractVC uiabstractvc)
  {
    this.selectionNode = uiabstractvc;
  }

  public void setAssociationNode(UIAbstractVC uiabstractvc)
  {
    this.associationNode = uiabstractvc;
  }

  public void setDropDownBox(UIAbstractVC uiabstractvc)
  {
    this.dropDownBox = uiabstractvc;
  }

  public void setDropDownBoxMultiple(UIAbstractVC uiabstractvc)
  {
    this.dropDownBoxMultiple = uiabstractvc;
  }

  public void setFacetEnumeration(UIAbstractVC uiabstractvc)
  {
    this.facetEnumeration = uiabstractvc;
  }

  public void setFatalErrorsSummary(UIAbstractVC uiabstractvc)
  {
    this.fatalErrorsSummary = uiabstractvc;
  }

  public void setIncrementalSearchSelector(UIAbstractVC uiabstractvc)
  {
    this.incrementalSearchSelector = uiabstractvc;
  }

  public void setLabel(UIAbstractVC uiabstractvc)
  {
    this.label = uiabstractvc;
  }

  /**
   * Calling this is the only way the listComboBox slot receives a value.
   */
  public void setListComboBox(UIAbstractVC uiabstractvc)
  {
    this.listComboBox = uiabstractvc;
  }

  public void setPasswordInput(UIAbstractVC uiabstractvc)
  {
    this.passwordInput = uiabstractvc;
  }

  public void setRadioButton(UIAbstractVC uiabstractvc)
  {
    this.radioButton = uiabstractvc;
  }

  public void setRadioButtonGroup(UIAbstractVC uiabstractvc)
  {
    this.radioButtonGroup = uiabstractvc;
  }

  public void setReadOnlyWithForcedValue(UIAbstractVC uiabstractvc)
  {
    this.readOnlyWithForcedValue = uiabstractvc;
  }

  public void setStaticText(UIAbstractVC uiabstractvc)
  {
    this.staticText = uiabstractvc;
  }

  public void setStatusSummary(UIAbstractVC uiabstractvc)
  {
    this.statusSummary = uiabstractvc;
  }

  public void setTextArea(UIAbstractVC uiabstractvc)
  {
    this.textArea = uiabstractvc;
  }

  public void setTextInput(UIAbstractVC uiabstractvc)
  {
    this.textInput = uiabstractvc;
  }

  public void setValidationMessage(UIAbstractVC uiabstractvc)
  {
    this.validationMessage = uiabstractvc;
  }

  /**
   * Builds the log text with OToString on this instance, finishing with its hash code, so separate
   * configurators can be told apart in logs.
   */
  public String toStringForLog()
  {
    return new OToString(this).finishWithHashCode();
  }
}
