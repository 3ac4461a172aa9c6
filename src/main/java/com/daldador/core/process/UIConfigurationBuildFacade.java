/*
 * Gives module code one place to register the view component used for each kind of UI control.
 * Every setter forwards its argument unchanged to the wrapped UIConfigurator under the same method
 * name and adds no checks or state of its own. The static counter is shared by all instances and
 * by the page facades: PagesBottomBuildFacade.addPane raises it by one when
 * MdpEntityOnOccurrence.counter is nonzero, and PagesHeaderBuildFacade.addPane reads it to decide
 * whether to raise that other counter. Nothing in this class resets it.
 */
package com.daldador.core.process;

import com.daldador.core.ui.UIConfigurator;
import com.daldador.core.ui.configuration.UIAbstractVC;
import com.daldador.core.ui.configuration.UIButtonAbstractVC;

/*******************************************************************************************************
 * A facade class for the GUI configuration information 
 */

public class UIConfigurationBuildFacade
{
  /*****************************************************************************************************
   * The facaded UI configurator.
   */

  protected UIConfigurator configurator;

  /*****************************************************************************************************
   * Shared counter, also updated by the pages facades.
   */

  public static int counter = 0;

  /*****************************************************************************************************
   * Constructor.
   * 
   * @param uiConfigurator
   */

  public UIConfigurationBuildFacade(UIConfigurator uiConfigurator)
  {
    // The configurator is held by reference, so every setter below changes the object the caller
    // passed in. A null configurator is accepted here and only fails, with a NullPointerException,
    // on the first setter call.
    this.configurator = uiConfigurator;
  }

  /*****************************************************************************************************
   * @param activatorList
   */

  public void setActivableComponent(UIAbstractVC activatorList)

  {
    // The component goes straight to the configurator's matching setter. No null check is made
    // here, so whether null is allowed is up to the configurator.
    this.configurator.setActivableComponent(activatorList);
  }

  /*****************************************************************************************************
   * Set the style for the buttons.
   * 
   * @param buttonAbstractVC resource specifying the style for the buttons.
   */

  public void setButton(UIButtonAbstractVC buttonAbstractVC)
  {
    // This is the only setter that takes the narrower UIButtonAbstractVC type, so a plain
    // UIAbstractVC cannot be passed for button styling.
    this.configurator.setButton(buttonAbstractVC);
  }

  /*****************************************************************************************************
   * @param checkBoxVC
   */

  public void setCheckBox(UIAbstractVC checkBoxVC)
  {
    // Single check boxes are configured separately from check box groups; setting one does not set
    // the other.
    this.configurator.setCheckBox(checkBoxVC);
  }

  /*****************************************************************************************************
   * @param checkBoxGroupVC
   */

  public void setCheckBoxGroup(UIAbstractVC checkBoxGroupVC)
  {
    // This is the group counterpart of setCheckBox, forwarded on its own, so each of the two must
    // be set if both are wanted.
    this.configurator.setCheckBoxGroup(checkBoxGroupVC);
  }

  /*****************************************************************************************************
   * @param dateVC
   */

  public void setDateInput(UIAbstractVC dateVC)
  {
    // It is forwarded as given. This facade keeps no copy, so what a repeated call does is decided
    // by the configurator alone.
    this.configurator.setDateInput(dateVC);
  }

  /*****************************************************************************************************
   * @param description
   */

  public void setDescription(UIAbstractVC description)
  {
    // The description component is passed through without any change or check.
    this.configurator.setDescription(description);
  }

  /*****************************************************************************************************
   * @param displayValueVC
   */

  public void setDisplayValue(UIAbstractVC displayValueVC)
  {
    // The display-value component is forwarded unchanged to the configurator's setDisplayValue.
    this.configurator.setDisplayValue(displayValueVC);
  }

  /*****************************************************************************************************
   * @param selectionNode
   */

  public void setSelectionNode(UIAbstractVC selectionNode)
  {
    // Selection nodes and association nodes have separate setters; each forwards only its own
    // component.
    this.configurator.setSelectionNode(selectionNode);
  }

  /*****************************************************************************************************
   * @param associationNode
   */

  public void setAssociationNode(UIAbstractVC associationNode)
  {
    // This is the counterpart of setSelectionNode for association nodes, forwarded in the same
    // way.
    this.configurator.setAssociationNode(associationNode);
  }

  /*****************************************************************************************************
   * Set the display type used to represent single selectors constrained by an enumeration[drop-down].
   * 
   * @param dropDownBoxVC
   */

  public void setDropDownBox(UIAbstractVC dropDownBoxVC)
  {
    // This is one of several single-selector display types, alongside setIncrementalSearchSelector
    // and setListComboBox. Each is forwarded independently, so the facade does not choose between
    // them.
    this.configurator.setDropDownBox(dropDownBoxVC);
  }

  /*****************************************************************************************************
   * Set the display type used to represent multiple selectors constrained by an
   * enumeration[drop-down].
   * 
   * @param dropDownBoxMultipleVC
   */

  public void setDropDownBoxMultiple(UIAbstractVC dropDownBoxMultipleVC)
  {
    // The multiple-selection variant is stored under its own setter, so configuring the single
    // drop-down does not configure this one.
    this.configurator.setDropDownBoxMultiple(dropDownBoxMultipleVC);
  }

  /*****************************************************************************************************
   * @param facetEnumerationVC
   */

  public void setFacetEnumeration(UIAbstractVC facetEnumerationVC)
  {
    // The facet-enumeration component is forwarded without change.
    this.configurator.setFacetEnumeration(facetEnumerationVC);
  }

  /*****************************************************************************************************
   * @param fatalErrorsSummary
   */

  public void setFatalErrorsSummary(UIAbstractVC fatalErrorsSummary)
  {
    // The fatal-errors summary is set separately from the status summary and the validation
    // message.
    this.configurator.setFatalErrorsSummary(fatalErrorsSummary);
  }

  /*****************************************************************************************************
   * Set the display type used to represent single selectors constrained by an
   * enumeration[incremental search].
   * 
   * @param incrementalSearchSelectorVC
   */

  public void setIncrementalSearchSelector(UIAbstractVC incrementalSearchSelectorVC)
  {
    // This is forwarded independently of the drop-down setters. Which single-selector display is
    // used at runtime is not decided here.
    this.configurator.setIncrementalSearchSelector(incrementalSearchSelectorVC);
  }

  /*****************************************************************************************************
   * @param label
   */

  public void setLabel(UIAbstractVC label)
  {
    // The label component is forwarded unchanged.
    this.configurator.setLabel(label);
  }

  /*****************************************************************************************************
   * Set the display type used to represent single selectors constrained by a list[combo].
   * 
   * @param listComboBoxVC
   */

  public void setListComboBox(UIAbstractVC listComboBoxVC)
  {
    // This covers single selectors constrained by a list, as opposed to the
    // enumeration-constrained drop-down and incremental search.
    this.configurator.setListComboBox(listComboBoxVC);
  }

  /*****************************************************************************************************
   * @param passwordInputVC
   */

  public void setPasswordInput(UIAbstractVC passwordInputVC)
  {
    // Password inputs get their own component, separate from the one given to setTextInput.
    this.configurator.setPasswordInput(passwordInputVC);
  }

  /*****************************************************************************************************
   * @param radioButtonVC
   */

  public void setRadioButton(UIAbstractVC radioButtonVC)
  {
    // Single radio buttons are configured apart from radio button groups, just as check boxes are.
    this.configurator.setRadioButton(radioButtonVC);
  }

  /*****************************************************************************************************
   * @param radioButtonGroupVC
   */

  public void setRadioButtonGroup(UIAbstractVC radioButtonGroupVC)
  {
    // This is the group counterpart of setRadioButton, forwarded in the same way.
    this.configurator.setRadioButtonGroup(radioButtonGroupVC);
  }

  /*****************************************************************************************************
   * @param readOnlyWithForcedValue
   */

  public void setReadOnlyWithForcedValue(UIAbstractVC readOnlyWithForcedValue)
  {
    // The component for read-only controls with a forced value is passed through unchanged.
    this.configurator.setReadOnlyWithForcedValue(readOnlyWithForcedValue);
  }

  /*****************************************************************************************************
   * @param staticText
   */

  public void setStaticText(UIAbstractVC staticText)
  {
    // The static-text component is forwarded without a check.
    this.configurator.setStaticText(staticText);
  }

  /*****************************************************************************************************
   * @param statusSummary
   */

  public void setStatusSummary(UIAbstractVC statusSummary)
  {
    // The status summary is configured apart from the fatal-errors summary.
    this.configurator.setStatusSummary(statusSummary);
  }

  /*****************************************************************************************************
   * @param textAreaVC
   */

  public void setTextArea(UIAbstractVC textAreaVC)
  {
    // Multi-line text areas are configured separately from the single-line text input.
    this.configurator.setTextArea(textAreaVC);
  }

  /*****************************************************************************************************
   * @param textInputVC
   */

  public void setTextInput(UIAbstractVC textInputVC)
  {
    // Single-line text input is configured separately from setTextArea and setPasswordInput.
    this.configurator.setTextInput(textInputVC);
  }

  /*****************************************************************************************************
   * @param validationMessage
   */

  public void setValidationMessage(UIAbstractVC validationMessage)
  {
    // The validation-message component is the last of the forwarded settings. Like the others, it
    // reaches the configurator unchanged.
    this.configurator.setValidationMessage(validationMessage);
  }

  
}
