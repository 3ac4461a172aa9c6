/*
 * Computes a rule's bean type from the class name in its configuration: the class is loaded
 * through the record's module class loader and mapped to the first matching registered type, whose
 * class name is returned. No class name, no module, no loader or an unloadable class each yields
 * null.
 */
package com.valbenia.dma.rule;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.ui.ModuleNotFoundException;

/*
 * Function which valuates the type of a OSD class
 */
public final class BeanTypeFunction implements ValueFunction
    {

    public Object getValue(Adaptation record)
        {
        /*
         * Get the name of the class
         */
        String classname = (String) record.get(MetaModel_All._Root_Rules._Configuration_OsdClass);
        if (classname == null)
            return null;

        /*
         * Get the classloader
         */
        ClassLoader loader;
        try
            {
            // A missing module is logged as a kernel error rather than thrown, leaving the value
            // empty.
            loader = DMAHelper.getModuleClassLoader(record);
            }
        catch (ModuleNotFoundException e)
            {
            /*
             * Just log the error
             */
            VM.log.kernelError(e.getMessage());
            return null;
            }
        if (loader == null)
            return null;
        
        try
            {
            Class clazz = loader.loadClass(classname);
            // Example: a class implementing only InstanceTrigger, and none of the six types
            // declared before it, yields the InstanceTrigger class name; an unmatched class yields
            // the GenericComplexObject name.
            BeanTypeDefinition p = BeanTypeDefinition.getBestMatchingType(clazz);
            
            return p.getClassName(); 
            }
        catch (ClassNotFoundException e)
            {
            // A missing class is logged at debug level only, with the message formatted in the log
            // locale.
            VM.log.frontEndDebug(
                    CompilationMessages.get_Misc_JavaBeanSpec_ClassNotFound(
                        Severity.ERROR,
                        classname).formatMessage( VM.getLocalization().getLocaleForLog()));
            return null;
            }
        }
    public void setup(ValueFunctionContext parameter)
        {
        }

    }
