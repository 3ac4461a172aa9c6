/*
 * Replication form: the body is a single ReplicationFormLayoutPane and the header drops only the
 * services menu, so the paging pane stays; the rest follows UIForm.
 */
package com.valbenia.dma.ui.form;

import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormHeader;

public final class ReplicationFormLayout extends UIForm
{
    @Override
    public void defineBody(UIFormBody uiFormBody,UIFormContext uiFormContext)
    {
        uiFormBody.setContent(new ReplicationFormLayoutPane());
    }
    
    @Override
    public void defineHeader(UIFormHeader uiFormHeader,UIFormContext uiFormContext)
    {
        uiFormHeader.removeServicesMenu();
    }    
}
