/*
 * Builds the element creation form on top of EntityFormLayout. When the context is creating a
 * record, the body shows an ElementCreationFormPane, the header gets a creation title, and the
 * bottom bar swaps the standard buttons for Cancel, Create and "create and create another".
 * Outside creation, the close buttons are hidden and the body comes from the base class's
 * association handling. Validation is forced on during creation and handled by a separate
 * ElementCreationFormPane instance. The "create another" event depends on the static
 * registrationToggle, which EntityFormLayout.registerTypedExtensions can flip while the body is
 * defined.
 */
package com.valbenia.dma.ui.form;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.URLUtils;
import com.daldador.core.fsm.EventName;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormRequestContext;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormBottomBar;
import com.valbenia.ui.form.UIFormBottomBarExtended;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormContextAbstract;
import com.valbenia.ui.form.UIFormContextAbstractBridge;
import com.valbenia.ui.form.UIFormHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * The element creation form. 
 */
public final class ElementFormLayout extends EntityFormLayout
{
    @Override
    protected void displayFormForCreation(
    UIFormBody body,
    UIFormContext context)
    {
        // EntityFormLayout.defineBody calls this only after registerTypedExtensions has stored the
        // typed object, so the pane built from this layout can already reach it through
        // getTypedObjectExtension.
        body.setContent(new ElementCreationFormPane(this));        
    }

    @Override
    public void defineHeader(UIFormHeader header, UIFormContext context)
    {
        // Only creation sets a title; in every case the paging pane and services menu are removed
        // here, because this override does not call the base defineHeader.
        if (context.isCreatingRecord())
        {
            UIFormLabelSpec againButton = new UIFormLabelSpec(DMAMessages.get_Dma_Service_CreateElement_Title());       
            header.setTitle(againButton);
        }
        header.removePagingPane();
        header.removeServicesMenu();
    }
    
    @Override
    public final void defineBottomBar(
    UIFormBottomBar bottomBar, UIFormContext context)
    {
        // Outside creation, this matches the base bottom bar (submit kept, close and
        // submit-and-close hidden), and it returns before the cast below, so those bars need not
        // be UIFormBottomBarExtended.
        if (!context.isCreatingRecord())
        {
            bottomBar.setCloseButtonDisplayable(false);
            bottomBar.setSubmitAndCloseButtonDisplayable(false);            
            return;
        } 
        
        // the standard buttons are hidden; custom buttons are added below
        bottomBar.setSubmitButtonDisplayable(false);
        bottomBar.setSubmitAndCloseButtonDisplayable(false);
        bottomBar.setCloseButtonDisplayable(false);       

        bottomBar.setSubmitButtonLabel(UiMessages.get_UICommon_Button_Create());
        
        // Precondition: in creation mode the bar passed in must be a UIFormBottomBarExtended,
        // otherwise this cast throws ClassCastException.
        final UIFormBottomBarExtended bottomBarExtended = (UIFormBottomBarExtended) bottomBar; 

        // Cancel goes into the back actions; Create and then "create and create another" go into
        // the forward actions in that order.
        addCancelButton(bottomBarExtended, context);
        addCreateButton(bottomBarExtended, context);
        addCreateAndCreateAnotherButton(bottomBarExtended, context);
    }

    /**
     * Builds a Cancel link that raises EVENT_SELECT_DATAS with parameters pointing back at the
     * parent record: modeling functional category, branch from the key name of the current data
     * set's home, instance from the data set name, and the parent record's XPath.
     */
    private void addCancelButton(UIFormBottomBarExtended bottomBarExtended, UIFormContext context)
    {
        final UIFormContextAbstract contextAbstract = (UIFormContextAbstract) context;
        final UIBuilder uibuilder = UIFormContextAbstractBridge.getBuilder(contextAbstract);
        Adaptation parentRecord = uibuilder.getManagerContext().getAbstractDataModelStructureContext().getParentRecord();
        Map<String, String> buttonUrlParams = new HashMap<String, String>();
        final Adaptation homeRecord = context.getCurrentDataSet();
        // With no parent record, no Cancel button is added at all, and the map and home record
        // fetched above go unused.
        if (parentRecord == null)
        {
            return;
        }
        buttonUrlParams.put(
            UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY.getName(),
            FunctionalCategory.getModelingDMA().format());
        buttonUrlParams.put(UIHttpConstants.PNAME_SELECT_BRANCH.getName(), homeRecord.getHome().getKey().getName());
        buttonUrlParams.put(
            UIHttpConstants.PNAME_SELECT_INSTANCE.getName(),
            homeRecord.getAdaptationName().getStringName());
        // Only the XPath value is encoded, through URLUtils.encodeAsExpected for that parameter;
        // the other values go into the map as they are.
        buttonUrlParams.put(
            UIHttpConstants.PNAME_SELECT_XPATH.getName(),
            URLUtils.encodeAsExpected(UIHttpConstants.PNAME_SELECT_XPATH, parentRecord.toXPathExpression()));
        UIButtonSpecLink cancel =
            new UIButtonSpecLink(
                UiMessages.get_UICommon_Button_Cancel(),
                UIHttpConstants.EVENT_SELECT_DATAS,
                buttonUrlParams);
        cancel.enableDiscardFormModifications();
        bottomBarExtended.addActionBack(cancel);        
    }

    private void addCreateButton(UIFormBottomBarExtended bottomBarExtended, UIFormContext context)
    {
        UIButtonSpecSubmit create = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(), DMAEventNames.submitElementCreationForm);
        // Create submits submitElementCreationForm and is flagged as the form's default button.
        create.setDefaultButton(true);
        bottomBarExtended.addActionForward(create);
    }

    private void addCreateAndCreateAnotherButton(UIFormBottomBarExtended bottomBarExtended, UIFormContext context)
    {
        final UIFormContextAbstract contextAbstract = (UIFormContextAbstract) context;
        final UIBuilder uibuilder = UIFormContextAbstractBridge.getBuilder(contextAbstract);
        EventName eventName;
        // Event choice, traced: inserting with registrationToggle false gives
        // submitElementInsertionFormAndCreateAnother; inserting with the toggle true gives
        // submitElementCreationFormAndCreateAnother; not inserting always gives the creation
        // event.
        if (uibuilder.getManagerContext().getAbstractDataModelStructureContext().isInsertingElement())
        {
            eventName = DMAEventNames.submitElementInsertionFormAndCreateAnother;
            
            if (registrationToggle)
            {
                eventName = DMAEventNames.submitElementCreationFormAndCreateAnother;    
            }
        }
        else
        {            
            eventName = DMAEventNames.submitElementCreationFormAndCreateAnother;
        }
        UIButtonSpecSubmit createAndCreateAnother = UIButtonSpecBridge.newUIButtonSpecSubmit(DMAMessages.get_Dma_Service_CreateChild_Button_CreateAndCreateAnother(), eventName);
        bottomBarExtended.addActionForward(createAndCreateAnother);        
    }
    
    @Override
     public boolean shallValidateForm(UIFormContext uiContext)
     {
        // Creation always validates; otherwise the base EntityFormLayout answer is used, which is
        // false.
        if (uiContext.isCreatingRecord())
        {
            return true;
        }
        else
        {
            return super.shallValidateForm(uiContext);
        }
     }

    @Override
    public void validateForm(UIFormRequestContext formRequestContext)
    {
        // Validation builds a new pane from this layout instead of reusing the displayed one, so
        // it can only depend on this layout and the request context.
        final ElementCreationFormPane elementCreationFormPane = new ElementCreationFormPane(this);
    
        elementCreationFormPane.validatePane(formRequestContext);
    
    }
}
