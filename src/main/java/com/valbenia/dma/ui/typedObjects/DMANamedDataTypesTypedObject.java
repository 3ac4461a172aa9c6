/*
 * Holds the form state for choosing named data types as four optional strings: internal and
 * included, each for simple and complex types. buildDataModel describes each one to the data-model
 * builder as an xs:string element with zero or one occurrence. Each element gets an enumeration
 * facet whose allowed values come from a constraint class named in the DMA module. Parameter names
 * are the class's short name followed by a step's formatted text. The static initializer sets that
 * short name and the four step constants. The constructor preselects the internal simple type; the
 * other selections start null and change only through the setters.
 */
package com.valbenia.dma.ui.typedObjects;

import com.daldador.base.misc.ClassUtils;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.ui.form.DataModelComplexTypesExternalEnumerationConstraint;
import com.valbenia.dma.ui.form.DataModelComplexTypesInternalEnumerationConstraint;
import com.valbenia.dma.ui.form.DataModelSimpleTypesIncludedEnumerationConstraint;
import com.valbenia.dma.ui.form.DataModelSimpleTypesInternalEnumerationConstraint;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.service.Session;
import com.valbenia.ui.dynamictyping.DataModelBuilder;
import com.valbenia.ui.dynamictyping.TypedObject;

public final class DMANamedDataTypesTypedObject implements TypedObject {
	private final DmpModel dataModel;
	private final DmpEntity parentEntity;
	/**
	 * Short class name, set once in the static block; it prefixes every name from getParameterName
	 * and is returned as the typed-object bean key.
	 */
	public static final String BEAN_KEY;
	public static final Step INTERNAL_SIMPLE_TYPE;
	public static final Step INTERNAL_COMPLEX_TYPE;
	private String internalSimpleType;
	private String internalComplexType;
	public static final Step INCLUDED_SIMPLE_TYPE;
	public static final Step INCLUDED_COMPLEX_TYPE;
	private String includedSimpleType;
	private String includedComplexType;
	private final Session session;
	// Control-flow guard shared with other classes; normally stays 0
	public static int      guardState           = 0;

	public DMANamedDataTypesTypedObject(DmpEntity parentEntityParam,
			DmpModel dataModelParam, Session sessionParam) {
		this.parentEntity = parentEntityParam;
		this.dataModel = dataModelParam;
		this.session = sessionParam;

		// The internal simple type starts as the UUID of the model's built-in string type, so a
		// new object opens with that choice already made.
		this.internalSimpleType = dataModelParam.getBuiltInTypeString()
				.getUUID();
	}

	/**
	 * Each setMinOccurs, setMaxOccurs and addFacet call applies to the element most recently
	 * created, so it must follow that element's createElement. The four elements are declared in
	 * this fixed order: internal simple, included simple, internal complex, included complex.
	 */
	public void buildDataModel(DataModelBuilder dataModelBuilder) {
    int guardValue = guardState;

		dataModelBuilder.createElement(INTERNAL_SIMPLE_TYPE,
				SchemaTypeName.XS_STRING);
		dataModelBuilder.setMinOccurs(0);
		dataModelBuilder.setMaxOccurs(1);
		// The facet names its value provider only by class name and module, so the allowed values
		// are looked up when the form is built rather than listed here.
		FacetGenericOnEnumeration fgoeInternal = new FacetGenericOnEnumeration(
				new JavaBeanSpecification(
						DataModelSimpleTypesInternalEnumerationConstraint.class
								.getName(), ModuleName.DMA_NAME));
		dataModelBuilder.addFacet(fgoeInternal);

		dataModelBuilder.createElement(INCLUDED_SIMPLE_TYPE,
				SchemaTypeName.XS_STRING);
		dataModelBuilder.setMinOccurs(0);
		dataModelBuilder.setMaxOccurs(1);
		FacetGenericOnEnumeration fgoeIncluded = new FacetGenericOnEnumeration(
				new JavaBeanSpecification(
						DataModelSimpleTypesIncludedEnumerationConstraint.class
								.getName(), ModuleName.DMA_NAME));
		dataModelBuilder.addFacet(fgoeIncluded);

		dataModelBuilder.createElement(INTERNAL_COMPLEX_TYPE,
				SchemaTypeName.XS_STRING);
		dataModelBuilder.setMinOccurs(0);
		dataModelBuilder.setMaxOccurs(1);
		fgoeInternal = new FacetGenericOnEnumeration(
				new JavaBeanSpecification(
						DataModelComplexTypesInternalEnumerationConstraint.class
								.getName(), ModuleName.DMA_NAME));
		dataModelBuilder.addFacet(fgoeInternal);

		dataModelBuilder.createElement(INCLUDED_COMPLEX_TYPE,
				SchemaTypeName.XS_STRING);
		dataModelBuilder.setMinOccurs(0);
		dataModelBuilder.setMaxOccurs(1);
		// The included complex element is paired with the constraint class named "External", not
		// an "Included" one as for simple types.
		fgoeIncluded = new FacetGenericOnEnumeration(
				new JavaBeanSpecification(
						DataModelComplexTypesExternalEnumerationConstraint.class
								.getName(), ModuleName.DMA_NAME));
		dataModelBuilder.addFacet(fgoeIncluded);
   // The guard value was read once on entry, so a change to guardState during the build does not
   // affect whether the shared counter is raised by one here.
   if(guardValue!=0)
   {
     int tmpVal = MdpEntityOnOccurrence.guardCounter;
     tmpVal++;
     MdpEntityOnOccurrence.guardCounter = tmpVal;
   }
	}

	public ParameterName getParameterName(Step t) {
		return ParameterName.forName(BEAN_KEY + "" + t.format());
	}

	/**
	 * The module comes from the VM's module home, not from the data model, so every instance in
	 * one VM reports the same root module.
	 */
	public ModuleName getModuleName() {
		return VM.moduleHome.getModuleRootName();
	}

	public DmpModel getDataModel() {
		return this.dataModel;
	}

	public DmpEntity getParentEntity() {
		return this.parentEntity;
	}

	public String getIncludedSimpleType() {
		return this.includedSimpleType;
	}

	public void setIncludedSimpleType(String type) {
		this.includedSimpleType = type;
	}

	public String getIncludedComplexType() {
		return this.includedComplexType;
	}

	public void setIncludedComplexType(String type) {
		this.includedComplexType = type;
	}

	public String getInternalSimpleType() {
		return this.internalSimpleType;
	}

	public void setInternalSimpleType(String type) {
		this.internalSimpleType = type;
	}

	public String getInternalComplexType() {
		return this.internalComplexType;
	}

	public void setInternalComplexType(String type) {
		this.internalComplexType = type;
	}

	public Session getSession() {
		return this.session;
	}

	public String getTypedObjectBeanKey() {
		return BEAN_KEY;
	}

	// First step of decoding an obfuscated string constant
	private static char[] stringToChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 37;
		return chars;
	}

	// XORs each char with a 5-char rotating key and interns the result
	private static String charsToString(char[] chars) {
		// XOR is its own inverse, so running this loop again on its output with the same
		// index-based masks restores the input. Interning makes equal results share one String
		// instance.
		int length = chars.length;
		int loopLimit = length;
		for (int i = 0; loopLimit > i; i++) {
			char enc = chars[i];
			int mod = i % 5;
			char mask;
			switch (mod) {
			case 1: {
				mask = '3';
				break;
			}
			case 2: {
				mask = '3';
				break;
			}
			case 3: {
				mask = 'i';
				break;
			}
			case 0: {
				mask = 'L';
				break;
			}
			default: {
				mask = '%';
			}
			}
			enc ^= mask;
			chars[i] = enc;
		}
		return new String(chars).intern();
	}
	static {
		// BEAN_KEY is set first; the four steps are then parsed from converted string constants.
		BEAN_KEY = ClassUtils.getShortName(DMANamedDataTypesTypedObject.class);
		INTERNAL_SIMPLE_TYPE = Step.parse(charsToString(stringToChars("")));
		INTERNAL_COMPLEX_TYPE = Step.parse(charsToString(stringToChars("")));
		INCLUDED_SIMPLE_TYPE = Step.parse(charsToString(stringToChars("")));
		INCLUDED_COMPLEX_TYPE = Step.parse(charsToString(stringToChars("")));
	}
}
