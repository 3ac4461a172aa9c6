/*
 * Renders, edits and validates the parameters of a task specification. Each hook reads the class
 * name and module name from sibling fields of the parent record and looks up a ScheduledSystemTask
 * through ScheduledTaskUtils. A found, configurable task receives the call through
 * _schedulerPackageBridge; a found task that is not configurable gets nothing added and no
 * validation; with no task, the default component, editor or validation is used, and the list view
 * also appends sample values for each basic type. Message fragments come from encodedStrings,
 * filled at class load by the same XOR scheme as the schema definition, with different constants.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.scheduler.ScheduledSystemTask;
import com.valbenia.scheduler._schedulerPackageBridge;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.math.BigDecimal;
import java.util.Date;

/**
 * UI bean for the parameters of a task specification. Delegates to the configurable
 * ScheduledSystemTask when one is found, otherwise uses the default components.
 */
public class UITaskSpecParameters extends UIBeanEditor
{
  /**
   * Both paths point from this node to sibling fields under the parent record.
   */
  private static final Path moduleKeyPath     = Path.PARENT.add(SchedulerAdaptationPaths._moduleKey);

  private static final Path classNameKeyPath = Path.PARENT.add(SchedulerAdaptationPaths._classNameKey);

  // Resolves the system task from the class name and module name of the parent record
  private ScheduledSystemTask getSystemTask(UIResponseContext _aContext)
  {
    // Both values are read again on every call; the task is not cached between hooks.
    final String   className  = (String)_aContext.getValue(classNameKeyPath);
    final String  moduleName = (String)_aContext.getValue(moduleKeyPath);
    // Find the ScheduledSystemTask
    return ScheduledTaskUtils.getSystemTaskOrNull(className, moduleName);
  }
  
  @Override
  public void addForDisplay(UIResponseContext _aContext) 
  {
    final ScheduledSystemTask aTask = getSystemTask(_aContext);
    // A task that is found but not configurable falls through without adding any component.
    if (aTask != null)
    {
      if (_schedulerPackageBridge.isConfigurable(aTask))
      {
        _schedulerPackageBridge.displayConfiguration(aTask, _aContext);
      }
    }
    else
    {  // Default display when no system task is found
      // Path.SELF with a null second argument asks for the best matching component for this node
      // itself.
      _aContext.addUIBestMatchingComponent(Path.SELF, null);
    }
  } 

  @Override
  public void addForEdit(UIResponseContext _aContext)
  {
    final ScheduledSystemTask aTask = getSystemTask(_aContext);
    if (aTask != null)
    {
      if (_schedulerPackageBridge.isConfigurable(aTask))
      {
        _schedulerPackageBridge.editConfiguration(aTask, _aContext);
      }
    }
    else
    {  // Default editor when no system task is found
      _aContext.addUIBestMatchingEditor(Path.SELF, null);
    }
  }

  @Override
  public void addList(UIResponseContext _aContext)
  {
    final ScheduledSystemTask aTask = getSystemTask(_aContext);
    if (aTask != null)
    {
      if (_schedulerPackageBridge.isConfigurable(aTask))
      {           
        // In edit mode, render the edit components
        if (_aContext.getRenderingMode().isEdit())
        {
          // In edit mode the editor is added and the method returns, unless
          // TaskSpec.countingEnabled is set, in which case the display configuration is added
          // after it.
          _schedulerPackageBridge.editConfiguration(aTask, _aContext);
          if (!TaskSpec.countingEnabled)
          {
            return;
          }          
        }
        
        // Read-only rendering
        _schedulerPackageBridge.displayConfiguration(aTask, _aContext);
      }    
    }
    else
    {  
      // Default display when no system task is found
      _aContext.addUIBestMatchingComponent(Path.SELF, null);
    // User message template
      addSampleValues(_aContext);
    }
  }
  
  /**
   * Builds the help text as fragments from encodedStrings around one "label: sample" entry per
   * type: date, datetime, integer 123456, decimal 123456.5 and boolean.
   */
  private void addSampleValues(UIResponseContext _aContext)
   {
    // Build a user message listing sample values for each basic type
    _aContext.add(encodedStrings[14]).add(encodedStrings[0]);
    _aContext.add(encodedStrings[12]);
    // Date and datetime samples format new Date(), so they show the time the list is rendered.
    _aContext
      .add(encodedStrings[11])
      .add(CommonMessages.get__general_ColonSeparator(
              SchemaTypeName.XS_DATE.getBuiltInTypeLabel(),
              XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(new Date(),SchemaTypeName.XS_DATE)))
      .add(encodedStrings[1]);
    _aContext.add(encodedStrings[2])
      .add(CommonMessages.get__general_ColonSeparator(
              SchemaTypeName.XS_DATETIME.getBuiltInTypeLabel(),
              XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(new Date(),SchemaTypeName.XS_DATETIME)))
      .add(encodedStrings[15]);
      
    _aContext.add(encodedStrings[8])
    .add(CommonMessages.get__general_ColonSeparator(
            SchemaTypeName.XS_INTEGER.getBuiltInTypeLabel(),
            XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(new Integer(123456),SchemaTypeName.XS_INTEGER)))
    .add(encodedStrings[7]);
    // 123456.5 is exactly representable as a double, so the BigDecimal built from it shows no
    // rounding digits.
    _aContext.add(encodedStrings[4])
    .add(CommonMessages.get__general_ColonSeparator(
            SchemaTypeName.XS_DECIMAL.getBuiltInTypeLabel(),
            XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(new BigDecimal(123456.5),SchemaTypeName.XS_DECIMAL)))
    .add(encodedStrings[10]);
    // The boolean entry joins the formatted TRUE and FALSE with encodedStrings[5] inside a single
    // colon-separated entry.
    _aContext.add(encodedStrings[9])
    .add(CommonMessages.get__general_ColonSeparator(
            SchemaTypeName.XS_BOOLEAN.getBuiltInTypeLabel(),
            XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(
                    Boolean.TRUE, SchemaTypeName.XS_BOOLEAN) 
                    + encodedStrings[5] +
                    XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(
                            Boolean.FALSE, SchemaTypeName.XS_BOOLEAN)))
    .add(encodedStrings[13]);
    
    _aContext.add(encodedStrings[6]);
    _aContext.add(encodedStrings[3]);
  }
   
  /**
   * Same branching as the rendering hooks: the bridge validates configurable tasks, the superclass
   * validates only when no task is found.
   */
  @Override
  public void validateInput(UIRequestContext _aContext)
  {
    // Reads the values from the request context directly, since getSystemTask takes a response
    // context.
    final ScheduledSystemTask aTask = ScheduledTaskUtils.getSystemTaskOrNull((String)_aContext.getValue(classNameKeyPath), (String)_aContext.getValue(moduleKeyPath));
    if (aTask != null)
    {
      if (_schedulerPackageBridge.isConfigurable(aTask))
      {
        _schedulerPackageBridge.validateInput(aTask, _aContext);
      }
    }
    else
    {
      super.validateInput(_aContext);
    }
  }

  /**
   * Order matters: addSampleValues reads these entries by index.
   */
  private static final String[] encodedStrings = { KDFFromXorChars(KEToXorChars("")), 
                                      KDFFromXorChars(KEToXorChars("")), 
                                      KDFFromXorChars(KEToXorChars("")), 
                                      KDFFromXorChars(KEToXorChars("")), 
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars("")),
                                      KDFFromXorChars(KEToXorChars(""))
                                              };
  /**
   * Same as the schema definition's KEToXorChars, with a different constant for inputs shorter
   * than two characters.
   */
  private static char[] KEToXorChars(String input)
  {
    char[] code = input.toCharArray();
    if(code.length < 2)
    {
      code[0] = (char)(code[0] ^ 13);
    }
    return code;
  }
  /**
   * Same cycle of five position-based XOR keys as the schema definition, with different values;
   * the array is overwritten and the result interned.
   */
  private static String KDFFromXorChars(char[] code)
  {
    int l = code.length;
    for (int i = 0; i < l; ++i) {
      int key;
      switch (i % 5) {
         case 0:
           key = 18;
           break;
         case 1:
           key = 31;
           break;
         case 2:
           key = 64;
           break;
         case 3:
           key = 75;
           break;
         default:
           key = 13;
       }
      code[i] = (char)(code[i] ^ key);
    }
    return new String(code).intern();
  }
}
