/*
 * Declares the header part of a dataset schema: one root element holding a UUID, a parent
 * reference, a reference, an owner, a schema location group, a documentation group with localized
 * entries, an activation flag and a last-user field. osdDefineType builds this tree on a given
 * Schema, and the static Path constants give the location of each node so that other classes can
 * address them. The keys behind both come from the private helpers at the end, and the static
 * fields run in declaration order, so every key exists before the paths that use it. A single
 * shared instance caches the SchemaName built from a SchemaBuilder.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.base.text.bean.UILabelDescription;
import com.daldador.boot.VM;
import com.daldador.core.ui.bean.HeaderSchemaDefinitionModelUIBean;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;

public final class HeaderSchemaDefinition
{

	/**
	 * Created lazily by getSchemaNameFor rather than at class load, so it stays null until that
	 * method is first called.
	 */
	public static HeaderSchemaDefinition SINGLETON;

	/**
	 * Creates the shared instance on the first call, then delegates to it. The name is built from
	 * the builder passed on the first call; later calls return that cached name whatever builder
	 * they pass.
	 */
	public static SchemaName getSchemaNameFor(SchemaBuilder schemaBuilder)
	{
		if(SINGLETON == null)
			SINGLETON = new HeaderSchemaDefinition();
		return SINGLETON.getOrCreateSchemaNameFor(schemaBuilder);
	}

	/**
	 * Same caching rule per instance: createSchemaName runs once, and the first builder decides
	 * the result.
	 */
	public SchemaName getOrCreateSchemaNameFor(SchemaBuilder schemaBuilder)
	{
		if(schemaName == null)
			schemaName = createSchemaName(schemaBuilder);
		return schemaName;
	}

	private com.daldador.base.schema.definition.SchemaName schemaName;

	/**
	 * Pairs the builder with the root name of the current module home, so the schema name depends
	 * on which module the VM is running.
	 */
	private SchemaName createSchemaName(final SchemaBuilder schemaBuilder)
	{
		return SchemaName.forJavaBuilder(schemaBuilder, VM.moduleHome.getModuleRootName());
	}

	/**
	 * Each field is declared by a createSubType call followed by the setters that belong to it,
	 * grouped under the comments below, so keep each group of setters directly after its own
	 * createSubType call when reordering or adding fields.
	 */
	public static void osdDefineType(Schema schemaToDefineInto)
	{
		TypeFacade headType;
		// Turns off minimum-occurrence checking for the whole schema being defined, not just for
		// the header nodes.
		schemaToDefineInto.getValidationSpec().setDisableMinOccursCheck(true);
		headType = schemaToDefineInto.createTypeFacadeOnGlobalElementDeclaration(headRootKey);
		headType.setSchemaExtensionsClassName(HeaderSchemaDefinitionExtensions.class.getName());
		// The head uses the second of the three access spec strings, the schema group the third,
		// and the documentation group the first.
		headType.setValueAccessSpecString(valueAccessSpecs[1]);
		headType.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Head_Label());
		headType.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Head_Description());
		
		TypeFacade typeFacade;
		//UUID
		headType.createSubType(uuidKey, new TypeString());
		headType.setMinOccurs(0);
		//Parent reference
		headType.createSubType(parentReferenceKey, new TypeString());
		headType.setMinOccurs(0);
		headType.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_ParentAdaptation_Label());
		headType.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_ParentAdaptation_Description());
		//Reference
		headType.createSubType(referenceKey, new TypeString());
		headType.setMinOccurs(0);
		headType.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Reference_Label());
		headType.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Reference_Description());
		// The reference is computed by HeaderSchemaDefinitionReferenceValueFunction from the
		// adaptation name, so it is not a stored value.
		headType.setValueFunction(HeaderSchemaDefinitionReferenceValueFunction.class.getName());
		
		//Owner
		headType.createSubType(ownerKey, new TypeString());
		headType.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Owner_Label());
		headType.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Owner_Description());
		// The owner is the one field here required exactly once, and its allowed values come from
		// the owner profile enumeration facet.
		headType.setMinOccurs(1);
		headType.setMaxOccurs(1);
		headType.addFacet(new FacetGenericOnEnumeration(new ProfileForInstanceOwnerConstraintEnumeration()));
		headType.setCheckNullInput(true);
		
		//Schema
		headType.createComplexSubType(schemaKey);
		typeFacade = headType.createComplexSubTypeFacade(schemaKey);
		// Values of this group are read as SchemaBean instances and shown through the header model
		// UI bean.
		typeFacade.setClassToInstantiate(SchemaBean.class);
		typeFacade.setValueAccessSpecString(valueAccessSpecs[2]);
		typeFacade.setUIBean(HeaderSchemaDefinitionModelUIBean.class.getName());
		typeFacade.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Label());
		typeFacade.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Description());
		//-URI
		typeFacade.createSubType(schemaUriKey, new TypeString());
		typeFacade.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Uri_Label());
		typeFacade.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Uri_Description());
		typeFacade.setMinOccurs(0);
		typeFacade.createSubType(schemaModuleKey, new TypeString());
		typeFacade.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Module_Label());
		typeFacade.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Module_Description());
		typeFacade.setMinOccurs(0);
		typeFacade.createSubType(schemaPathInModuleKey, new TypeString());
		typeFacade.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_PathInModule_Label());
		typeFacade.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_PathInModule_Description());
		typeFacade.setMinOccurs(0);
		typeFacade.createSubType(schemaClassNameKey, new TypeString());
		typeFacade.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Class_Label());
		typeFacade.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Class_Description());
		typeFacade.setMinOccurs(0);
		typeFacade.createSubType(schemaFileNameKey, new TypeString());
		typeFacade.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Repository_Label());
		typeFacade.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Repository_Description());
		typeFacade.setMinOccurs(0);
		typeFacade.createSubType(schemaPublicationKey, new TypeString());
		typeFacade.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Publication_Label());
		typeFacade.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Publication_Description());
		typeFacade.setMinOccurs(0);

		//Documentation
		headType.createComplexSubType(documentationKey);
		typeFacade = headType.createComplexSubTypeFacade(documentationKey);
		typeFacade.setClassToInstantiate(LabelDescription.class);
		typeFacade.setMinOccurs(0);
		typeFacade.setValueAccessSpecString(valueAccessSpecs[0]);
		typeFacade.setUIBean(UILabelDescription.class.getName());
		typeFacade.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Documentation_Label());
		
		//-Localized documentations
		typeFacade.createComplexSubType(localizedDocumentationsKey);
		typeFacade = typeFacade.createComplexSubTypeFacade(localizedDocumentationsKey);
		typeFacade.setMinOccurs(0);
		// Any number of localized entries is allowed, including none, each built as a
		// LabelDescriptionForLocale with a locale, an optional label and an optional description.
		typeFacade.setMaxOccursAsUnbounded();
		typeFacade.setClassToInstantiate(LabelDescriptionForLocale.class);
		typeFacade.createSubType(localeKey, new TypeLocale());
		typeFacade.createSubType(labelKey, new TypeString());
		typeFacade.setMinOccurs(0);
		typeFacade.createSubType(descriptionKey, new TypeString());
		typeFacade.setMinOccurs(0);
		// Placed after the description field, with a limit of 99999 characters.
		typeFacade.addFacetMaxLength(99999);
		//Activated
		headType.createSubType(activatedKey, new Type_boolean());
		headType.setDefaultValue(true);
		headType.setLabel(CoreSchemasMessages.get_HeaderSchemaDefinition_Activated_Label());
		headType.setDescription(CoreSchemasMessages.get_HeaderSchemaDefinition_Activated_Description());
		headType.setCheckNullInput(true);
		//Last User
		headType.createSubType(lastUserKey, new TypeString());
		headType.setMinOccurs(0);
		headType.setMaxOccurs(1);

	}
	/**
	 * Each key name is produced by passing a literal through toMaskedChars and unmaskToString.
	 * These fields must stay above the Path constants, which read them during the same static
	 * initialization.
	 */
	private static final AspectKey headRootKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey uuidKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey referenceKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey parentReferenceKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey schemaKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey schemaUriKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey schemaClassNameKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey schemaPathInModuleKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey schemaFileNameKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey schemaModuleKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey schemaPublicationKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey activatedKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey documentationKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	
	private static final AspectKey localizedDocumentationsKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey localeKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey labelKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey descriptionKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey ownerKey = AspectKey.forName(unmaskToString(toMaskedChars("")));
	private static final AspectKey lastUserKey = AspectKey.forName(unmaskToString(toMaskedChars("")));

	/**
	 * Each path extends its parent's path, mirroring the nesting built by osdDefineType. For
	 * example, _labelPath is root, then head, then documentation, then localized documentations,
	 * then label.
	 */
	public static final Path _headRootPath = Path.ROOT.add(headRootKey);
	public static final Path _parentReferencePath = _headRootPath.add(parentReferenceKey);
	public static final Path _uuidPath = _headRootPath.add(uuidKey);
	public static final Path _referencePath = _headRootPath.add(referenceKey);
	public static final Path _schemaPath = _headRootPath.add(schemaKey);
	public static final Path _schemaURIPath = _schemaPath.add(schemaUriKey);
	public static final Path _schemaModulePath = _schemaPath.add(schemaModuleKey);
	public static final Path _schemaPathInModulePath = _schemaPath.add(schemaPathInModuleKey);
	public static final Path _schemaFileNamePath = _schemaPath.add(schemaFileNameKey);
	public static final Path _schemaClassNamePath = _schemaPath.add(schemaClassNameKey);
	public static final Path _schemaPublicationName = _schemaPath.add(schemaPublicationKey);
	public static final Path _activatedPath = _headRootPath.add(activatedKey);
	public static final Path _documentationPath = _headRootPath.add(documentationKey);
	
	public static final Path _localizedDocumentationsPath = _documentationPath.add(localizedDocumentationsKey);
	public static final Path _localePath = _localizedDocumentationsPath.add(localeKey);
	public static final Path _labelPath = _localizedDocumentationsPath.add(labelKey);
	public static final Path _descriptionPath = _localizedDocumentationsPath.add(descriptionKey);
	public static final Path _ownerPath = _headRootPath.add(ownerKey);
	public static final Path _lastUserPath = _headRootPath.add(lastUserKey);
	
	   /**
	    * Only when the input has fewer than two characters is the first character XORed with 0x7E.
	    * Longer inputs come back as a plain character copy.
	    */
	   private static char[] toMaskedChars(String s)
	  {
	    char[] chars = s.toCharArray();
	    if (chars.length < 2) {
	      chars[0] ^= 0x7E;
	    }
	    return chars;
	  }
	  
	   /**
	    * XORs each character in place with one of five constants chosen by its index modulo 5. For
	    * example, index 7 gives 7 % 5 = 2, so it uses 0x5C, and index 10 wraps back to 0x26.
	    */
	   private static String unmaskToString(char[] masked)
	  {
	    char[] ac = masked;
	    int i = 0;
	    for (int j = ac.length; i < j; i++)
	    {
	      ac[i] = ((char)(ac[i] ^ (i % 5 == 0 ? 0x26 : i % 5 == 1 ? 0x3F : i % 5 == 2 ? 0x5C : i % 5 == 3 ? 0x12 : 126)));
	    }
	    // Interning makes equal names share one String instance across all keys built here.
	    String str = new String(ac).intern();
	    
	    return str;
	  }
	
	/**
	 * Holds three access spec strings built with the same helpers and indexed by position in
	 * osdDefineType. It is declared after the methods, which is legal because static methods can
	 * be called during initialization.
	 */
	private static final String[] valueAccessSpecs = new String[] { unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")) };
	
}
