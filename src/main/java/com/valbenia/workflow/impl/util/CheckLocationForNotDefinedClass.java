/*
 * Validates that a script task's class name can be loaded through the class loader of the
 * process's module, and adds a not-found message to the validation context when it cannot; library
 * beans and empty names are not checked.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.Locale;

public final class CheckLocationForNotDefinedClass implements Constraint
{

    public void setup(final ConstraintContext context)
    {
    }

    public void checkOccurrence(final Object value, final ValueContextForValidation vc) throws InvalidSchemaException{

        String moduleName = (String) vc.getValue(WfsPaths._Process_ModuleName);
        String className = (String)value;
        // Reads the sibling library flag; a null flag is handled like a library bean and skips the
        // check.
        Boolean isDynamicClass = (Boolean) vc.getValue(Path.PARENT.add(WfsPaths._Pnode._ScriptTask_Bean_Library.getLastStep().toSelfPath()));

        // In case of dynamic script task, returns.
        if(isDynamicClass == null || isDynamicClass){
            return;
        }

        if (StringUtils.isEmpty(className)){
            return;
        }

        ModuleName moduleNameObj = null;
        // An empty or null module name falls back to the root module.
        if (StringUtils.isEmpty(moduleName))
        {
            moduleNameObj = ModuleName.ROOT_NAME;
        }
        else
        {
            moduleNameObj = ModuleName.forString(moduleName);
        }

        try {

            ClassLoader cl = moduleNameObj.resolve().getModuleClassLoader();
            cl.loadClass(className);
        }
        catch (ClassNotFoundException e){
            vc.addMessage(WorkflowErrorMessages.get_Workflow_Class_NotFound(className, moduleName));

        } catch (ModuleNotFoundException e) {
            vc.addMessage(WorkflowErrorMessages.get_Workflow_Class_NotFound(className,
                    WorkflowErrorMessages.get_Workflow_Module_NotFound(moduleName)));

        }
    }

    public String toUserDocumentation(final Locale locale, final ValueContext context)
            throws InvalidSchemaException
    {
        return null;
    }

}
