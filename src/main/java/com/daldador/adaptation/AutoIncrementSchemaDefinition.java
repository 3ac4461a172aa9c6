/*
 * Defines the schema of the data set that stores auto-increment sequences and caches its
 * SchemaName. osdDefineType switches the schema's min-occurs check setting, registers the label
 * and description types, creates a facade on the repository key's global element with
 * AutoIncrementSchemaExtensions and a value access spec, and then defineSequencesType adds the
 * sequences table. That table is optional and unbounded, keyed by the pair of schema and path
 * fields, and also holds an integer current value. getSchemaNameFor and getSINGLETON share one
 * lazily created instance, and its schema name is built from the first builder passed.
 */
package com.daldador.adaptation;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeInteger;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;

import java.util.ArrayList;

public final class AutoIncrementSchemaDefinition
{
	/* ------------------------------------------------------------------------
	 *                              S C H E M A
	 * ------------------------------------------------------------------------
	 */
	private SchemaName schemaName;


	/* ------------------------------------------------------------------------
	 *                              S i n g l e t o n
	 * ------------------------------------------------------------------------
	 */
	private static AutoIncrementSchemaDefinition INSTANCE;


	/* ------------------------------------------------------------------------
	 *                       _ V a l u e A c c e s s S p e c
	 * ------------------------------------------------------------------------
	 */
	private static final String _valueAccessSpecString = xorCharsToString(stringToXorChars(""));





	/* ------------------------------------------------------------------------
	 *                    S c h e m a   N a m e.
	 * ------------------------------------------------------------------------
	 */
	public static SchemaName getSchemaNameFor(SchemaBuilder builder)
	{
		// Lazily creates the shared instance on first use; getSINGLETON applies the same check to
		// the same field.
		if (INSTANCE == null)
			INSTANCE = new AutoIncrementSchemaDefinition();

		return INSTANCE.resolveSchemaName(builder);
	}

	private SchemaName resolveSchemaName(SchemaBuilder builder)
	{
		// Cached after the first call, so the builder given to any later call is ignored and every
		// caller gets the name built from the first builder.
		if (this.schemaName == null)
			this.schemaName = buildSchemaName(builder);

		return this.schemaName;
	}

	private SchemaName buildSchemaName(SchemaBuilder builder)
	{
		// The module root name of VM.moduleHome is used as the prefix of the schema name.
		final ModuleName pathPrefix = VM.moduleHome.getModuleRootName();
		return SchemaName.forJavaBuilder(builder, pathPrefix);
	}

	public static void osdDefineType(Schema schema)
	{
		// Applied to the schema's validation spec before any type is defined.
		schema.getValidationSpec()
		.setDisableMinOccursCheck(true);
		LabelDescription.osdDefineType(schema);
		// All types below hang off the facade created on the repository key's global element.
		TypeFacade type = schema.createTypeFacadeOnGlobalElementDeclaration(RtaRepositoryAdaptationPaths._repositoryKey);
		type.setSchemaExtensionsClassName(AutoIncrementSchemaExtensions.class.getName());
		type.setValueAccessSpecString(_valueAccessSpecString);
		type.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_Repository_Label(_ProductInfo.getProductName()));
		type.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_Repository_Description());
		defineSequencesType(type);
	}

	private static void defineSequencesType(TypeFacade entity)
	{
		// The complex node is created first, and then a facade on that same key is obtained to
		// configure it.
		entity.createComplexSubType(RtaRepositoryAdaptationPaths._sequencesKey);

		TypeFacade sequences = entity.createComplexSubTypeFacade(RtaRepositoryAdaptationPaths._sequencesKey);
		// minOccurs 0 with unbounded maxOccurs lets the sequences element be absent or repeat, as
		// table rows do.
		sequences.setMinOccurs(0);
		sequences.setMaxOccursAsUnbounded();
		sequences.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_Sequences_Auto_Increments_Label());
		sequences.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_Sequences_Auto_Increments_Description());

		// The primary key is the pair of schema and path, so two rows with the same schema and
		// different paths are distinct, and a repeated pair is a key clash; the current value is
		// not part of the key.
		final ArrayList primaryKeyFields = new ArrayList();
		primaryKeyFields.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._sequences_schemaKey));
		primaryKeyFields.add(Path.ROOT.add(RtaRepositoryAdaptationPaths._sequences_pathKey));
		sequences.setTypeAsTable(primaryKeyFields);

		// Create the schema element
		sequences.createSubType(RtaRepositoryAdaptationPaths._sequences_schemaKey, new TypeString());
		sequences.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_Sequences_Schema_Label());
		sequences.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_Sequences_Schema_Description());
		sequences.setMinOccurs(1);
		sequences.setMaxOccurs(1);

		// Create the path element
		sequences.createSubType(RtaRepositoryAdaptationPaths._sequences_pathKey, new TypeString());
		sequences.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_Sequences_Path_Label());
		sequences.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_Sequences_Path_Description());
		sequences.setMinOccurs(1);
		sequences.setMaxOccurs(1);

		// Create the currentValue element
		sequences.createSubType(RtaRepositoryAdaptationPaths._sequences_currentValueKey, new TypeInteger());
		sequences.setLabel(CoreSchemasMessages.get_RtaSchemaDefinition_Sequences_Current_Value_Label());
		sequences.setDescription(CoreSchemasMessages.get_RtaSchemaDefinition_Sequences_Current_Value_Description());
		sequences.setMinOccurs(1);
		sequences.setMaxOccurs(1);
	}

	/**
	 * Returns the same instance that getSchemaNameFor uses, creating it if neither method has run
	 * yet.
	 */
	public static AutoIncrementSchemaDefinition getSINGLETON()
	{
		if(INSTANCE==null)
		{
			INSTANCE = new AutoIncrementSchemaDefinition();
		}
		return INSTANCE;
	}
	private static char[] stringToXorChars(String s)
	{
		char[] xorChars = s.toCharArray();
		if(xorChars.length < 2)
		{
			xorChars[0] ^= 0x43;
		}
		return xorChars;
	}

	// decodes an obfuscated string constant with a five-key XOR cycle
	private static String xorCharsToString(char[] xorChars)
	{
		for(int c = 0, s; c<(s=xorChars.length) ; c++)
		{
			int toXor;

			switch(c%5)
			{
				case 0:
					toXor = 0x30;
					break;
				case 1:
					toXor = 0x08;
					break;
				case 2:
					toXor = 0x69;
					break;
				case 3:
					toXor = 0x78;
					break;
				default:
					toXor = 0x43;
					break;
			}
			xorChars[c] ^= toXor;
		}
		return new String(xorChars).intern();
	}
}
