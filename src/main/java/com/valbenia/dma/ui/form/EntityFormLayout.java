/*
 * Abstract base for entity forms. defineBody branches on creation: for a new record, it registers
 * a typed object built from the parent entity, the current model and the session, stores it, and
 * lets the subclass draw the body. For an existing record, it shows two association tabs, but only
 * when the entity has an inherited OSD association. Header and bottom bar drop standard controls,
 * and validation is off by default. registrationToggle is a public static flag shared by every
 * instance and thread; registration can flip it, and ElementFormLayout reads it.
 */
package com.valbenia.dma.ui.form;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.association.OsdAssociationFormLayoutPane_Definition;
import com.valbenia.dma.association.OsdAssociationFormLayoutPane_Validation;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.ui.typedObjects.DMANamedDataTypesTypedObject;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormBottomBar;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormContextAbstract;
import com.valbenia.ui.form.UIFormContextAbstractBridge;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.ui.form.UIFormPaneWithTabs;

/**
 * Association creation and modification 
 */
public abstract class EntityFormLayout extends UIForm
{
    /**
     * Typed object registered for the creation form.
     */
    DMANamedDataTypesTypedObject typedObjectExtension;
    
    // flipped during typed object registration; selects the submit event of "create and create another"
    public static boolean registrationToggle;

    protected final DMANamedDataTypesTypedObject getTypedObjectExtension()
    {
        return this.typedObjectExtension;
    }
    
    @Override
    public final void defineBody(UIFormBody body,UIFormContext context)
    {
        // Registration must come before displayFormForCreation so that the subclass's pane can
        // already read the stored typed object.
        if (context.isCreatingRecord())
        {
            this.typedObjectExtension = registerTypedExtensions(context);            
            
            displayFormForCreation(body, context);
           
        }
        else
        {
            final DmpEntity entity = DmpFactory.newEntityForRead(context.getCurrentRecord());
            // An entity without an inherited OSD association gets no body content at all.
            if (entity.getInheritedOsdAssociation() == null)
            {
                return;
            }
            displayFormForAssociation(body, context);            
        }
    }

    /**
     * Registers a typed object on the form context and returns it. The toggle is read before
     * registration, so a flip is relative to that earlier value. Example: toggle false and counter
     * 3 gives true; counter 0 leaves it false.
     */
    protected DMANamedDataTypesTypedObject registerTypedExtensions(UIFormContext context)
    {
        final boolean currentValue = EntityFormLayout.registrationToggle;
        
        final UIBuilder uibuilder = UIFormContextAbstractBridge.getBuilder((UIFormContextAbstract) context);
        //The current model is [stored in] the adaptation given by context.getCurrentDataSet()
        DmpModel currentModel = DmpFactory.newModelForRead(context.getCurrentDataSet());
        
        // Parent entity comes from the same getParentRecord lookup that ElementFormLayout's Cancel
        // button uses.
        final DmpEntity parentEntity = getParentEntity(uibuilder);
        
        final DMANamedDataTypesTypedObject currentTypedObject = new DMANamedDataTypesTypedObject(
            parentEntity,
            currentModel,
            context.getSession());
        
        UIFormContextAbstractBridge.registerTypedObject(currentTypedObject,(UIFormContextAbstract) context);
        // Static counter owned by MdpEntityOnOccurrence; only zero versus non-zero matters here.
        final int numberOfPanes = MdpEntityOnOccurrence.counter;
        if (numberOfPanes != 0)
        {
            EntityFormLayout.registrationToggle = !currentValue;
        }
        return currentTypedObject;
    }

    protected DmpEntity getParentEntity(UIBuilder uibuilder)
    {
        return DmpFactory.newEntityForRead(uibuilder.getManagerContext().getAbstractDataModelStructureContext().getParentRecord());
    }
    
    
    /**
     * Format for creation is specified by the inheriting class.
     */
    protected abstract void displayFormForCreation(
    UIFormBody body,
    UIFormContext context);

    private final void displayFormForAssociation(
    UIFormBody body,
    UIFormContext context)
    {
        UIFormPaneWithTabs tabs = new UIFormPaneWithTabs();
        // First tab has an empty info label and, once setHomeIconDisplayed is called, is shown
        // with the home icon; the second tab holds the association constraints.
        tabs.addTab(UserMessage.createInfo(""), new OsdAssociationFormLayoutPane_Definition(context));
        tabs.setHomeIconDisplayed(true);
        tabs.addTab(
            DMAMessages.get_Dma_Property_Association_Constraints_Label(),
            new OsdAssociationFormLayoutPane_Validation(context));
        body.setContent(tabs);
    }

    @Override
    public void defineHeader(UIFormHeader header,UIFormContext context)
    {
        header.removePagingPane();
        header.removeServicesMenu();        
    }
    
    @Override
    public void defineBottomBar(UIFormBottomBar bottomBar, UIFormContext context)
    {
        bottomBar.setCloseButtonDisplayable(false);
        bottomBar.setSubmitAndCloseButtonDisplayable(false);
    }
    
    @Override
    public boolean shallValidateForm(UIFormContext uiContext)
    {
        return false;
    }
    
   
    /**
     * Always false for every entity form, and final so subclasses cannot change it.
     */
    public final boolean displayValidationMessagesOnTypedObject()
    {
        return false;
    }
}
