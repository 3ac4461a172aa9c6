/*
 * Builds a ScheduledTask from a class and a set of key/value string entries. getTaskConfigured
 * creates the task through its no-argument constructor, then writes each entry's value onto the
 * bean property named by the entry's key. Entries with an empty key or the separator key are
 * skipped. Reflection and conversion failures become ScheduledTaskConfigurationException, with a
 * message naming either the class or the offending value and the parameter's label.
 */
package com.valbenia.scheduler;

import com.daldador.base.misc.JavaBeanUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.CoreSchemasMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Mechanism to instantiate and configure the <code>ScheduledTask</code> instances.
 */
public final class ScheduledTaskConfigurator
{

    private final Class taskClass;

    /**
     * Iterated as Map.Entry objects whose keys and values must both be Strings, as in a map's
     * entrySet.
     */
    private final Set configuration;

    /**
     * Fixed from the class at construction; it decides how parameter labels are produced for error
     * messages.
     */
    private final boolean isSystemTask;

    public ScheduledTaskConfigurator(
        final Class taskClass,
        final Set configuration)
    {
        this.taskClass = taskClass;
        this.configuration = configuration;
        this.isSystemTask = ScheduledSystemTask.class.isAssignableFrom(this.taskClass);
    }

    
    /**
     * Gets a new instance of the task class, configured according to the
     * given configuration entries.
     * 
     */
    public ScheduledTask getTaskConfigured()
        throws ScheduledTaskConfigurationException
    {
        final ScheduledTask task = this.instantiateTask();
        this.applyConfiguration(task);
        return task;
    }

    /**
     * Needs an accessible no-argument constructor. Both reflection failures give the same
     * cannot-instantiate message, carrying the class name and the cause. A class that is not a
     * ScheduledTask fails on the cast with a ClassCastException, which is not converted.
     */
    private ScheduledTask instantiateTask()
        throws ScheduledTaskConfigurationException
    {
        try
        {
            return (ScheduledTask) this.taskClass.newInstance();
        }
        catch(final InstantiationException ie)
        {
            final UserMessageRef errorMessage =
                CoreSchemasMessages
                    .get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_CannotInstantiate(
                        this.taskClass.getName(),
                        ie);
            throw new ScheduledTaskConfigurationException(errorMessage);
        }
        catch(final IllegalAccessException iae)
        {
            final UserMessageRef errorMessage =
                CoreSchemasMessages
                    .get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_CannotInstantiate(
                        this.taskClass.getName(),
                        iae);
            throw new ScheduledTaskConfigurationException(errorMessage);
        }
    }

    
    /**
     * Entries are applied in the set's iteration order, and the first failure stops the loop, so
     * properties already written stay on a task that is never returned. Conversion and
     * illegal-argument errors report an invalid value; access, invocation and
     * unsupported-operation errors report the property as not defined. For example, an entry
     * (retries, abc) whose conversion fails yields the invalid-value message with abc and the
     * label for retries.
     */
    @SuppressWarnings("all")
	private void applyConfiguration(
        final ScheduledTask task)
        throws ScheduledTaskConfigurationException
    {
        final boolean break$ = ScheduledTask.forceBreak;
        
        final Iterator it = this.configuration.iterator();
        while(it.hasNext())
        {
            final Map.Entry entry = (Map.Entry) it.next();
            final String key = (String) entry.getKey();
            
            // Empty keys have no property name to write to, and the separator key is never meant
            // to become a property, so both are skipped.
            if(StringUtils.isEmpty(key) && !break$)
            {
                continue;
            }
            if(separator.equals(key) && !break$)
            {
                continue;
            }
                
            final String value = (String) entry.getValue();
            try
            {
                JavaBeanUtils.SINGLETON.writeStandardPropertyOn(value,task,key);
            }
            catch(final ConversionException ce)
            {
                final UserMessageRef errorMessage =
                    CoreSchemasMessages
                        .get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_InvalidValue(
                            value,
                            this.getParameterLabelFor(key,task));
                throw new ScheduledTaskConfigurationException(errorMessage);
            }
            catch(final IllegalArgumentException iae)
            {
                final UserMessageRef errorMessage =
                    CoreSchemasMessages
                        .get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_InvalidValue(
                            value,
                            this.getParameterLabelFor(key,task));
                throw new ScheduledTaskConfigurationException(errorMessage);
            }
            catch(final IllegalAccessException iae)
            {
                final UserMessageRef errorMessage =
                    CoreSchemasMessages
                        .get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_NotDefined(this
                            .getParameterLabelFor(key,task));
                throw new ScheduledTaskConfigurationException(errorMessage);
            }
            catch(final InvocationTargetException ite)
            {
                final UserMessageRef errorMessage =
                    CoreSchemasMessages
                        .get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_NotDefined(this
                            .getParameterLabelFor(key,task));
                throw new ScheduledTaskConfigurationException(errorMessage);
            }
            catch(final UnsupportedOperationException uoe)
            {
                final UserMessageRef errorMessage =
                    CoreSchemasMessages
                        .get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_NotDefined(this
                            .getParameterLabelFor(key,task));
                throw new ScheduledTaskConfigurationException(errorMessage);
            }
            if(break$) break;
        }
    }

    /**
     * For a system task the label is whatever its getParameterLabel returns, which by default is
     * the key itself; any other task uses the key wrapped as an info message.
     */
    private UserMessage getParameterLabelFor(
        final String key,
        final ScheduledTask task)
    {
        if(this.isSystemTask)
        {
            final ScheduledSystemTask sst = (ScheduledSystemTask) task;
            return sst.getParameterLabel(key);
        }

        return UserMessage.createInfo(key);
    }


    private static char[] toXorChars(final String $)
    {
        final char[] value = $.toCharArray();
        if(value.length < 2) value[0] ^= 0x13;
        return value;
    }


    private static String decryptString(final char[] $)
    {
        final char[] value = $;
        for(int i = 0, l = value.length; i < l; i++)
        {
            final int key;
            switch(i % 5)
            {
                case 0: key = 44; break;
                case 1: key = 93; break;
                case 2: key = 78; break;
                case 3: key = 34; break;
                default: key = 19; break;
            }
            value[i] ^= key;
        }
        return new String(value).intern();
    }


    static
    {
        separator = decryptString(toXorChars(""));
    }

    static private final String separator;

}
