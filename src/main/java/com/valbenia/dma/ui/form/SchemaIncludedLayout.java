/*
 * Included-schema form. When creating, it shows only the data model properties pane under a
 * creation title. Otherwise it shows two tabs: a home-icon tab with the properties and an
 * information tab with validation reports, under the default UIForm header.
 */
package com.valbenia.dma.ui.form;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.ui.form.UIFormPaneWithTabs;

public final class SchemaIncludedLayout extends UIForm
{

    @Override
    public void defineBody(UIFormBody body,UIFormContext context)
    {
        // The return keeps creation from also building the tabbed layout below.
        if (context.isCreatingRecord())
        {
            body.setContent(new SchemaIncludedLayoutDataModelPropertiesPane(context));
            return;
        }   
        
        UIFormPaneWithTabs tabs = new UIFormPaneWithTabs();
        SchemaIncludedLayoutDataModelPropertiesPane modelProperties =
            new SchemaIncludedLayoutDataModelPropertiesPane(context);
        SchemaIncludedLayoutValidationReportPane validationReports =
            new SchemaIncludedLayoutValidationReportPane(context);
        
        // First tab has an empty info label; the home icon is turned on right after it is added.
        tabs.addTab(UserMessage.createInfo(""), modelProperties);
        tabs.setHomeIconDisplayed(true);
        tabs.addTab(DMAMessages.get_Dma_Schema_Include_Layout_Tab_Information(), validationReports);
        
        body.setContent(tabs);
    }

    @Override
    public void defineHeader(UIFormHeader header,UIFormContext context)
    {
        if (context.isCreatingRecord())
        {
            header.setTitle(new UIFormLabelSpec(DMAMessages.get_Dma_Schema_Include_Create_Title()));
        }
        else
        {
            super.defineHeader(header, context);
        }
    }
}
