/*
 * Fills the TargetDirectory field of a record being prepared in this table from its container's
 * class-location setting. It does nothing for duplicated records, or when the module name or the
 * location is empty. An absolute location is used as is only while the shared counter
 * TableNodeTrigger.createCount is zero.
 */
package com.valbenia.dma.triggers;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;

import java.io.File;

public final class BindingsTrigger extends TableTrigger
{

    @Override
    public void handleNewContext(NewTransientOccurrenceContext context)
    {
        if(context.isDuplicatingOccurrence())
        {
            return;
        }

        Adaptation container = context.getTable().getContainerAdaptation();

        String containerName = (String)container.get(MetaModel_All._Root_Schema_ModuleName);
        if(StringUtils.isEmpty(containerName))
        {
            return;
        }

        String fileName = (String)container.get(MetaModel_All._Root_Schema_LocationForClasses);
        if(StringUtils.isEmpty(fileName))
        {
            return;
        }

        String path = null;

        File file = new File(fileName);
        // When the counter is nonzero, an absolute location also falls through to the join below,
        // and java.io.File turns an absolute child into a relative one under the parent.
        if(file.isAbsolute() && (TableNodeTrigger.createCount==0))
        {
            path = fileName;
            context.getOccurrenceContextForUpdate().setValue(path,MetaModel_All._Root_Bindings._TargetDirectory);
            return;
        }
        // Relative locations are resolved against the module path
        DmpModel model = DmpFactory.newModelForRead(container);
        String location = model.getModulePath();
        if(StringUtils.isEmpty(location))
        {
            return;
        }

        // For example, module path "/work/mod" and location "gen" give "/work/mod/gen" with a Unix
        // separator.
        path = new File(location,fileName).getPath();
        context.getOccurrenceContextForUpdate().setValue(path,MetaModel_All._Root_Bindings._TargetDirectory);
    }

    @Override
    public void setup(TriggerSetupContext context)
    {
    }

}
