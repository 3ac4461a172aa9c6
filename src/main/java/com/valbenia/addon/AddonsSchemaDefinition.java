/*
 * Defines the add-ons schema in Java and caches its SchemaName. getSchemaNameFor and getSINGLETON
 * lazily share one instance, which builds the name once, from the builder of the first call.
 * osdDefineType sets up the root addons element, then defineCatalogType adds the catalog table
 * keyed by addonId. That table has version and bundleVersion fields computed by value functions,
 * an activated flag that defaults to true, and an optional licenseKey. Triggers, constraints,
 * value functions, extensions and the editor are attached by class name.
 */
package com.valbenia.addon;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

public final class AddonsSchemaDefinition {

	/**
	 * Built on first request and reused; it is never reset afterwards.
	 */
	private SchemaName schemaName;
	private static AddonsSchemaDefinition instance;

	/**
	 * Any builder passed after the first call is ignored, because the cached name is returned.
	 */
	public static SchemaName getSchemaNameFor(SchemaBuilder schemaSpec) {
		if (instance == null)
			instance = new AddonsSchemaDefinition();
		return instance.resolveSchemaName(schemaSpec);
	}

	private SchemaName resolveSchemaName(SchemaBuilder schemaSpec) {
		if (this.schemaName == null)
			this.schemaName = this.createSchemaName(schemaSpec);
		return this.schemaName;
	}

	/**
	 * The name pairs the builder with the root name of the current module home.
	 */
	private SchemaName createSchemaName(SchemaBuilder schemaSpec) {
		return SchemaName.forJavaBuilder(schemaSpec,
                VM.moduleHome.getModuleRootName());
	}

	/**
	 * The min-occurs check is disabled for the whole schema before any type is defined.
	 */
	public static void osdDefineType(Schema schema) {
		schema.getValidationSpec().setDisableMinOccursCheck(true);
		LabelDescription.osdDefineType(schema);
		// The root global element uses the addons key; AddonsAdaptationPaths._addonsPath points to
		// it.
		TypeFacade addonsType = schema
				.createTypeFacadeOnGlobalElementDeclaration(AddonsAdaptationPaths._addonsKey);
		// The extensions class, AddonsSchemaExtensions, is named as a string, so renaming that
		// class requires changing this literal.
		addonsType.setSchemaExtensionsClassName(
				"com.valbenia.addon.AddonsSchemaExtensions");
		addonsType.setValueAccessSpecString(stringTable[0]);
		addonsType.setLabel(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_Label());
		addonsType.setDescription(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_Description(_ProductInfo.getProductName()));
		defineCatalogType(addonsType);
	}

	private static void defineCatalogType(TypeFacade addonsType) {
		// The first call creates the catalog node and the second returns a facade on it; later
		// setters act through that facade.
		addonsType.createComplexSubType(AddonsAdaptationPaths._addonCatalogKey);
        TypeFacade catalogType = addonsType.createComplexSubTypeFacade(AddonsAdaptationPaths._addonCatalogKey);
		// From zero to any number of catalog entries.
		catalogType.setMinOccurs(0);
		catalogType.setMaxOccursAsUnbounded();
		catalogType.setLabel(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_Catalog_Label());
		catalogType.setDescription(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_Catalog_Description(_ProductInfo.getProductName()));
		catalogType.addTrigger("com.valbenia.addon.AddonCatalogTrigger");
		// The primary key is the single addonId field, so each add-on appears at most once in the
		// table.
		List<Path> pks = new ArrayList<Path>();
		pks.add(Path.ROOT.add(AddonsAdaptationPaths._addonIdKey));
		// setTypeAsTable returns the bean specification that receives the property pairs below,
		// taken from the string table.
		JavaBeanSpecification atbSpec = catalogType.setTypeAsTable(pks);		
		atbSpec.addProperty(stringTable[6], stringTable[5]);
		atbSpec.addProperty(stringTable[2], stringTable[3]);
		atbSpec.addProperty(stringTable[1], stringTable[4]);		
		// This constraint checks the table as a whole, unlike the per-field facets below.
		catalogType.addConstraintOnTable("com.valbenia.addon.AddonReleaseStateConstraint");

		// Each createSubType call moves the facade cursor to the new field; the following setters apply to it.
		catalogType.createSubType(AddonsAdaptationPaths._addonIdKey, new TypeString());
		catalogType.setLabel(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_Id());
		// addonId is mandatory, and its allowed values come from the enumeration facet class.
		catalogType.setMinOccurs(1);
		catalogType.setMaxOccurs(1);
		catalogType.addFacetGenericOnEnumeration("com.valbenia.addon.AddonCatalogEnumeration");

        // Computed by AddonVersionValue: the registered module's full version, or null when the id
        // is empty, is not an add-on module, or has no module info.
        catalogType.createSubType(AddonsAdaptationPaths._versionKey, new TypeString());
        catalogType.setLabel(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_Version());
        catalogType.setValueFunction("com.valbenia.addon.AddonVersionValue");
        catalogType.setMinOccurs(0);

        
        // A new entry is activated unless the user sets the flag otherwise.
        catalogType.createSubType(AddonsAdaptationPaths._activatedKey, new Type_boolean());
        catalogType.setLabel(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_Activated());
        catalogType.setDefaultValue(Boolean.TRUE);
		
        // Computed by AddonBundleVersionValue and optional, like version.
        catalogType.createSubType(AddonsAdaptationPaths._bundleVersionKey, new TypeString());
        catalogType.setLabel(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_Bundle());
        catalogType.setValueFunction("com.valbenia.addon.AddonBundleVersionValue");
        catalogType.setMinOccurs(0);



        // Optional license key. The constraint facet and the editor bean are attached by class
        // name, and AddonsSchemaExtensions hides this field in cloud mode.
        catalogType.createSubType(AddonsAdaptationPaths._licenseKey, new TypeString());
        catalogType.setLabel(CoreSchemasMessages.get_AddonsSchemaDefinition_Addon_LicenseKey());
        catalogType.setMinOccurs(0);
        catalogType.addFacetGeneric("com.valbenia.addon.AddonLicenseConstraint");
        catalogType.setUIBean("com.valbenia.addon.AddonLicenseEditor");
        catalogType.setCheckNullInput(true);
	}

	/**
	 * Returns the same lazily created instance that getSchemaNameFor uses.
	 */
	public static AddonsSchemaDefinition getSINGLETON() {
		if (instance == null)
			instance = new AddonsSchemaDefinition();
		return instance;
	}

	/**
	 * Only arrays shorter than two characters get their first char XORed here.
	 */
	private static char[] toXorChars(String str) {
		char[] result = str.toCharArray();
		if (result.length < 2)
			result[0] = (char) ((int) result[0] ^ 0xa);
		return result;
	}

	/**
	 * XORs each char in place with one of five keys chosen by its index modulo 5, then interns the
	 * result.
	 */
	private static String fromXorChars(char[] XorChars) {
		int length = XorChars.length;
		for (int i = 0; length > i; ++i)
			switch (i % 5) {
			case 0:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x65);
				break;
			case 1:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x7);
				break;
			case 2:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x2d);
				break;
			case 3:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x6d);
				break;
			default:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0xa);
			}
		return new String(XorChars).intern();
	}

	/**
	 * Seven entries: index 0 is the value access spec, and indexes 1 to 6 form the three bean
	 * property pairs.
	 */
	private static final String[] stringTable = {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
    };
}
