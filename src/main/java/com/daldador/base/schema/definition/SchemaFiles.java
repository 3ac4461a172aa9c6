/*
 * Holds string constants for locating shared schema files and the front-end formatting policy
 * file. Each schema path is SHARED_SCHEMAS_PATH followed by the file name; for example,
 * OSD_SCHEMA_PATH ends in common_1.0.xsd. The policy file name is the radix plus .xml, which gives
 * frontEndFormattingPolicy.xml. As interface constants built from literals, they are compile-time
 * constants copied into the classes that use them, so a change needs those classes rebuilt.
 */
package com.daldador.base.schema.definition;

public interface SchemaFiles {

	public static final String ADAPTATION_MODEL_PATH = "";


	// Common schema file location
	public static final String SHARED_SCHEMAS_PATH = "/WEB-INF/ebx/schemas/";

	// OSD common schema
	public static final String OSD_SCHEMA_FILE = "common_1.0.xsd";
	public static final String OSD_SCHEMA_PATH = SHARED_SCHEMAS_PATH + OSD_SCHEMA_FILE;

	// Core model
	public static final String CORE_MODEL_SCHEMA_FILE = "coreModel_1.0.xsd";
	public static final String CORE_MODEL_SCHEMA_PATH = SHARED_SCHEMAS_PATH + CORE_MODEL_SCHEMA_FILE;

	// Session common schema
	public static final String SESSION_SCHEMA_FILE = "session_1.0.xsd";
	public static final String SESSION_SCHEMA_PATH = SHARED_SCHEMAS_PATH + SESSION_SCHEMA_FILE;

	// Format schema
	public static final String FORMAT_SCHEMA_FILE = "format_1.0.xsd";
	public static final String FORMAT_SCHEMA_PATH = SHARED_SCHEMAS_PATH + FORMAT_SCHEMA_FILE;

	// Front end formatting policy xml file
	public static final String FRONT_END_FORMATTING_POLICY_RADIX = "frontEndFormattingPolicy";
	public static final String FRONT_END_FORMATTING_POLICY_EXTENSION =".xml";
	public static final String FRONT_END_FORMATTING_POLICY_FILE = FRONT_END_FORMATTING_POLICY_RADIX +FRONT_END_FORMATTING_POLICY_EXTENSION;



}
