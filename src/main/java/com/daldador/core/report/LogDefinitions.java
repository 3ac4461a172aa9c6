package com.daldador.core.report;

import com.daldador.boot.LogFacade;

import java.util.TimeZone;

/**
 * Finite State Machine definitions common to all version.
 * 
 */
public interface LogDefinitions
{
  // Version 1.0 of the Log.
  String LogVersion_1$0 = "1.0";
  String ServerStart_1$0 = "**** Server Started ****";
  String ServerStop_1$0  = "**** Server Stopped ****";
  String LogLinePrefixFormat_1$0 = "";
  String LogLineDatePattern_1$0 = "";

  // Version 1.1 of the Log.
  String LogVersion_1$1 = "1.1";
  String ServerStart_1$1 = "**** Server Started";
  String ServerStart_Key_1$1 = "kernel";
  String ServerStop_1$1  = "**** Server Stopped";
  String LogLinePrefixFormat_1$1 = "";
  String LogLineDatePattern_1$1 = "";
  String LogFinalStatePrefix_1$1 = "FINAL";
  String InitialStateKey_1$1 = "INITIAL";
  String StatePathSeparator_1$1 = ".";


  // Version 1.2 of the Log.
  String LogVersion_1$2 = "1.2";
  String LogUpdate_1$2 = "**** Logs Updated";
  String ServerStart_1$2 = "**** Server Started";
  String ServerStop_1$2  = "**** Server Stopped";
  String LogLinePrefixFormat_1$2 = "";
  String LogLineDatePattern_1$2 = "";
  String LogFinalStatePrefix_1$2 = "FINAL";
  String InitialStateKey_1$2 = "INITIAL";
  String StatePathSeparator_1$2 = ".";
  String LogLineActivationVersionPersistentPrefix_1$2 = "";
  String LogLineActivationVersionTemporaryPrefix_1$2 = "";


  // Version 1.3 of the Log.
  String LogVersion_1$3 = "1.3"; 
  String LogUpdate_1$3 = "**** Logs Updated";
  String ServerStart_1$3 = "**** Server Started";
  String ServerStop_1$3  = "**** Server Stopped";
  String LogLinePrefixFormat_1$3 = "";
  String LogLineDatePattern_1$3 = "";
  String LogFinalStatePrefix_1$3 = "FINAL";
  String InitialStateKey_1$3 = "INITIAL";
  String StatePathSeparator_1$3 = ".";
  String LogLineActivationVersionPersistentPrefix_1$3 = "";
  String LogLineActivationVersionTemporaryPrefix_1$3 = "";


  
  // Version 1.4 of the Log.
  String LogVersion_1$4 = "1.4"; 
  String LogUpdate_1$4 = "**** Logs Updated";
  String ServerStart_1$4 = "**** Server Started";
  String ServerStop_1$4  = "**** Server Stopped";
  String LogLinePrefixFormat_1$4 = LogFacade.LogLinePrefixPatternForInternalUseOnly;
  String LogLineDatePattern_1$4 = "";
  String LogFinalStatePrefix_1$4 = "FINAL";
  String InitialStateKey_1$4 = "INITIAL";
  String StatePathSeparator_1$4 = ".";
  String LogLineActivationVersionPersistentPrefix_1$4 = "";
  String LogLineActivationVersionTemporaryPrefix_1$4 = "";

  String ServerLogVersion_Token = "logVersion"; 
  String LogVersionKeyMatcher = "/"+ServerLogVersion_Token+"/"; 

  
  /** 
   * Mapper for the current version of the Log.
   */
  Mapper_Log CurrentLog_Mapper_Version = new Mapper_Log_1_4();

  /**
   * Mapping between each version of a Log and the Mapper
   * to use to parse it.
   */
  Object[][] LogVersionsMapper = {
      {LogDefinitions.LogVersion_1$4, Mapper_Log_1_4.class},
      {LogDefinitions.LogVersion_1$3, Mapper_Log_1_3.class},
      {LogDefinitions.LogVersion_1$2, Mapper_Log_1_2.class},
      {LogDefinitions.LogVersion_1$1, Mapper_Log_1_1.class},
      {LogDefinitions.LogVersion_1$0, Mapper_Log_1_0.class},
  };

  /**
   * Schema versions.
   */
  String SchemaVersion_1$2 = "1.2";
  String SchemaVersion_1$1 = "1.1";
  String SchemaVersion_1$0 = "1.0";

  // Maps each Log version to the schema versions it relates to.
  Object[][] LogVersionToSchemaVersions = {
      { LogVersion_1$4, new String[] { SchemaVersion_1$2, SchemaVersion_1$1 }},
      { LogVersion_1$3, new String[] { SchemaVersion_1$2, SchemaVersion_1$1 }},
      { LogVersion_1$2, new String[] { SchemaVersion_1$2, SchemaVersion_1$1 }},
      { LogVersion_1$1, new String[] { SchemaVersion_1$2, SchemaVersion_1$1 }},
      { LogVersion_1$0, new String[] { SchemaVersion_1$0 }}
      
  }; 


  String LogFsmLevel = "info";
  String LogFsmCategory = "";
  
  // Line Type Constants.
  String Version_Undefined = "undefined";
  String Undefined = "undefined";


  /** The reference Time Zone */
  TimeZone TimeZoneRef = TimeZone.getTimeZone("GMT");

  /** The Path prefix to the ancillary description folders */
  String REPORT_DESCRIPTION_PATH_PREFIX = "/WEB-INF/ebx/reporting";
}
