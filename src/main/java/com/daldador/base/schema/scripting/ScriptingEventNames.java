/*
 * Collects the named events of the scripting screens as shared constants, each built once, when
 * the interface is initialized, from a fixed string through an EventName factory. Code that fires
 * or matches these events refers to the constants rather than repeating the strings.
 */
package com.daldador.base.schema.scripting;

import com.daldador.core.fsm.EventName;

public abstract interface ScriptingEventNames
{
  public static final EventName scripts_main = EventName.forName("scripts_main");

  /**
   * The Java field name and the registered string differ here and in several entries below, so
   * anything matching on the raw string must use the quoted value, not the field name.
   */
  public static final EventName start_predicate_configuration = EventName.forName("predicateScriptConfiguration");

  public static final EventName start_predicate_creation = EventName.forName("predicateScriptCreation");

  public static final EventName startCreateScriptConstraint = EventName.forName("startCreateScript");

  /**
   * Unlike the others, this one is built with forUIHttpRequest rather than forName, so it comes
   * from a different EventName factory.
   */
  public static final EventName scripts_services = EventName.forUIHttpRequest("scripts_services");

  public static final EventName scripts_refresh_tree = EventName.forName("scripts_refresh_tree");

  public static final EventName scripts_delete = EventName.forName("scripts_delete");

  public static final EventName scripts_duplicate = EventName.forName("scripts_duplicate");

  public static final EventName createScriptWait = EventName.forName("startCreateScriptWait");

  public static final EventName createNewScript = EventName.forName("createNewScript");

  public static final EventName cancelScriptCreation = EventName.forName("cancelScriptCreation");

  public static final EventName cancelAndReturnToRecord = EventName.forName("cancelAndReturnToRecord");

  public static final EventName saveScriptAndClose = EventName.forName("saveScriptAndClose");

  public static final EventName saveScript = EventName.forName("saveScript");

  public static final EventName revertScript = EventName.forName("revertScript");

  public static final EventName reset_script_configuration = EventName.forName("resetScriptConfiguration");

  public static final EventName start_documentation_configuration = EventName.forName("startDocumentationConfiguration");

  public static final EventName start_message_configuration = EventName.forName("startMessageConfiguration");
}
