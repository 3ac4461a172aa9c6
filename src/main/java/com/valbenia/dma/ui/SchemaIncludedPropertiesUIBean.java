package com.valbenia.dma.ui;

import com.daldador.adaptation.SchemaBean;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

/**
 * Bean used to display the schema properties
 * - in display and edit mode: the best matching display or editor is used
 * - in a table: only the name of the schema is displayed
 */
public class SchemaIncludedPropertiesUIBean
        extends UIBeanEditor
{

    @Override
    public void addForDisplay(UIResponseContext context)
    {
        context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
        context.addUIBestMatchingEditor(Path.SELF, "");
    }

    @Override
    public void addForEditInTable(UIResponseContext context)
    {
        this.addForDisplayInTable(context);
    }

    @Override
    public void addForDisplayInTable(UIResponseContext context)
    {
        // Display only the name of the schema included
        SchemaBean schemaBean = DmpFactory.newSchemaIncludedForRead(context.getValueContext())
                .getSchemaProperties();
        try
        {
            if (schemaBean == null)
            {
                return;
            }
            context.add(schemaBean.loadSchemaName().toStringInfo(context.getLocale()));
        }
        catch (Exception ex)
        {
            // nothing to do
        }
    }

}
