/*
 * Checks that a class name stored in a process definition can be loaded, and reports a not-found
 * message naming the class and the process's module when loading or module resolution fails. A
 * null value is accepted without checking.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.repository.ModuleName;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.Locale;

public final class ClassExistenceConstraint implements Constraint
{

    public void setup(final ConstraintContext context)
    {
    }

    public void checkOccurrence(final Object value, final ValueContextForValidation vc) throws InvalidSchemaException{
        String className = (String)value;

        if (className==null){
            return;
        }

        String moduleName = vc.getAdaptationInstance().getString(WfsPaths._Process_ModuleName);

        ModuleName moduleNameObj = null;
        try {

            // With no module name, the thread's context class loader is tried first. Success
            // returns at once unless singleValueMode is set, in which case the module lookup below
            // still runs with that name.
            if (moduleName == null || moduleName.length()==0)
            {
                Thread.currentThread().getContextClassLoader().loadClass(className);
                if (!BeansConstraintEnumeration.singleValueMode)
                {
                    return;
                }
            }
            moduleNameObj = ModuleName.forString(moduleName);
            ClassLoader cl = moduleNameObj.resolve().getModuleClassLoader();
            cl.loadClass(className);
        }
        catch (ClassNotFoundException e){
            vc.addMessage(WorkflowErrorMessages.get_Workflow_Class_NotFound(className, moduleName));
        }
        catch (ModuleNotFoundException e) {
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
