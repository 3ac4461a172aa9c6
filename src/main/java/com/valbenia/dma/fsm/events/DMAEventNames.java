/*
 * Declares the event names for data model actions as interface constants. Each is built once
 * through EventName.forName from a string key, except the last, which comes from
 * EventName.forUIHttpRequest. A constant's name and its key do not always match: the import and
 * export constants map to the keys dataModel_import and dataModel_export.
 */
package com.valbenia.dma.fsm.events;

import com.daldador.core.fsm.EventName;

/**
 * Names of the data model actions.
 * 
 */
public interface DMAEventNames
{
	EventName dataModel_associateService = EventName.forName("dataModel_associateService");
	EventName dataModel_create_simpleType = EventName.forName("dataModel_create_simpleType");
	EventName dataModel_create_complexType = EventName.forName("dataModel_create_complexType");
	EventName dataModel_duplicateType = EventName.forName("dataModel_duplicateType");
	EventName dataModel_delete_element = EventName.forName("dataModel_delete_element");
	EventName dataModel_delete_type = EventName.forName("dataModel_delete_type");
  EventName dataModel_delete_selectedTypes = EventName.forName("dataModel_delete_selectedTypes");
	EventName dataModel_convertAnonymousComplexType = EventName.forName("dataModel_convertAnonymousComplexType");
  EventName dataModel_create_field = EventName.forName("dataModel_create_field");
  EventName dataModel_create_fk = EventName.forName("dataModel_create_fk");
  EventName dataModel_create_group = EventName.forName("dataModel_create_group");
  EventName dataModel_create_pk = EventName.forName("dataModel_create_pk");
  EventName dataModel_create_table = EventName.forName("dataModel_create_table");
  EventName dataModel_create_uda = EventName.forName("dataModel_create_uda");
  EventName dataModel_create_uda_catalog = EventName.forName("dataModel_create_uda_catalog");
  EventName dataModel_create_root = EventName.forName("dataModel_create_root");
	EventName dataModel_publish = EventName.forName("dataModel_publish");
	/**
	 * The key here is dataModel_import, not dataModel_importXSD; code that looks the event up by
	 * string must use that key.
	 */
	EventName dataModel_importXSD = EventName.forName("dataModel_import");
  EventName dataModel_exportXSD = EventName.forName("dataModel_export");
	EventName dataModel_managePublications = EventName.forName("dataModel_managePublications");
  EventName dataModel_manageVersions = EventName.forName("dataModel_manageVersions");
  EventName dataModel_duplicate_field = EventName.forName("dataModel_duplicate_field");
	/**
	 * These three names carry no dataModel_ prefix, so their keys are the bare identifiers.
	 */
	EventName submitElementCreationForm = EventName.forName("submitElementCreationForm");
	EventName submitElementCreationFormAndCreateAnother = EventName.forName("submitElementCreationFormAndCreateAnother");
	EventName submitElementInsertionFormAndCreateAnother = EventName.forName("submitElementInsertionFormAndCreateAnother");
	/**
	 * Registered through forUIHttpRequest instead of forName, and its key uses the dmaFunctions_
	 * prefix rather than the constant's name.
	 */
	EventName dataModel_Functions_isStringOrSubTypeString = EventName.forUIHttpRequest("dmaFunctions_isStringOrSubTypeString");
}
