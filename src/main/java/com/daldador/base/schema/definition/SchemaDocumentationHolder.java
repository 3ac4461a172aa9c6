/*
 * Keeps a schema's documentation bean specification and the SchemaDocumentation instance built
 * from it. setDocumentationSpec has to be called before setup. setup creates the bean, checks its
 * type and then lets it initialize itself through a setup context bound to the same compiler. With
 * no spec, a null bean or a bean of the wrong type, documentation is left as it was; only the
 * wrong-type case adds a compilation error.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.valbenia.schema.SchemaDocumentation;
import com.valbenia.schema.SchemaDocumentationSetupContext;

@SuppressWarnings("deprecation")
public final class SchemaDocumentationHolder {

	private final Schema schema;
	private JavaBeanSpecification documentationSpec;
	private SchemaDocumentation documentation;

	protected SchemaDocumentationHolder( Schema inSchema) {
		schema = inSchema;
	}

	public void setup( SchemaCompiler inNotifier ) {
		if (documentationSpec == null) {
			return;
		}

		Object documentationInstance = documentationSpec.createBeanAndInitializeIt( inNotifier );
		if (documentationInstance == null) {
			return;
		}

		// The cast is the type check. A ClassCastException leaves documentation untouched and
		// becomes a compilation error naming the configured bean class and SchemaDocumentation.
		try {
			documentation = (SchemaDocumentation) documentationInstance;
		}
		catch (ClassCastException e) {
			inNotifier.addSpecificCompilationError(
					encodedMessages[ 4 ] + documentationSpec.getBeanClassName() + encodedMessages[ 1 ] +
					encodedMessages[ 3 ] + encodedMessages[ 0 ] + encodedMessages[ 2 ] +
					SchemaDocumentation.class.getName() + "" );
			return;
		}

		// Nothing guards repeated calls, so each successful setup builds and sets up a new bean
		// that replaces the earlier one.
		SchemaDocumentationSetupContext context = new SchemaDocumentationSetupContextImpl( inNotifier );
		documentation.setup( context );
	}

	protected final Schema getSchema() {
		return schema;
	}

	public JavaBeanSpecification getDocumentationSpec() {
		return this.documentationSpec;
	}

	protected void setDocumentationSpec( JavaBeanSpecification inDocumentationSpecs ) {
		documentationSpec = inDocumentationSpecs;
	}

	public SchemaDocumentation getDocumentation() {
		return documentation;
	}


	private static char[] xorChars( String textValue ) {
		char[] textChars = textValue.toCharArray();
		if (textChars.length < 2) {
			textChars[ 0 ] = (char) (textChars[ 0 ] ^ 2);
		}
		return textChars;
	}


	private static String decryptString( char[] cryptedTextChars ) {
		char[] clearChars = cryptedTextChars;
		for (int i = 0, length = clearChars.length; i < length; i++) {
			char c = clearChars[ i ];
			int decrypter;
			switch (i % 5) {
				case 0: decrypter = 98; break;
				case 1: decrypter = 13; break;
				case 2: decrypter = 73; break;
				case 3: decrypter = 25; break;
				default: decrypter = 2; break;
			}
			clearChars[ i ] = (char) (c ^ decrypter);
		}
		return (new String(clearChars)).intern();
	}

	/**
	 * Filled once at class load by running decryptString over xorChars for each entry.
	 */
	private final static String[] encodedMessages = new String[] {
		decryptString( xorChars( "" ) ) /* 0 */,
		decryptString( xorChars( "" ) ) /* 1 */,
		decryptString( xorChars( "" ) ) /* 2 */,
		decryptString( xorChars( "" ) ) /* 3 */,
		decryptString( xorChars( "" ) ) /* 4 */,
	};

}
