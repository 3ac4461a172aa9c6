/*
 * Builds the error raised when an adaptation's content is unavailable, and keeps the schema
 * validation result that caused it. The message joins four text fragments with the adaptation
 * name, the home key (displayed in the log locale) and the root schema's unique name. After a line
 * separator it adds the ERROR-level display of the validation result. The fragments are computed
 * once at class load, using the same char-XOR helpers as the other error classes.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.ValidationResult;
import com.daldador.boot.VM;

public final class UnavailableContentError extends AdaptationError {
	
	private final ValidationResult validationResult;

	/**
	 * Takes the schema name and the validation result from the schema's compiler, then uses the
	 * four-argument constructor.
	 */
	protected UnavailableContentError(AdaptationName schemaName, AdaptationHome home, Schema schema) {
		this(schemaName, home, schema.getSchemaName(), schema.getSchemaCompiler().getResult());
	}

	protected UnavailableContentError(AdaptationName schemaName, AdaptationHome home, SchemaName rootSchemaName, ValidationResult validationResult) {
		// The fragments are used in the order 1, 3, 2, 0.
		super(messages[1] + schemaName.getStringName() + messages[3] + home.getKey().toDisplayString(VM.getLocalization().getLocaleForLog()) + messages[2] + rootSchemaName.getUniqueName() + messages[0] + TextUtils.LINE_SEPARATOR + validationResult.toDisplayForLog(Severity.ERROR, ""));
		this.validationResult = validationResult;
	}

	protected ValidationResult getValidationResult() {
		return this.validationResult;
	}

	/**
	 * Four message fragments, computed in array order when the class loads.
	 */
	private static final String[] messages = new String[]{decodeXorString(toXorChars("")), decodeXorString(toXorChars("")), decodeXorString(toXorChars("")), decodeXorString(toXorChars(""))};

	/**
	 * Returns the chars, XOR-ing the single char of a one-character string with a fixed key.
	 */
	private static char[] toXorChars(String s) {
		char[] xorChars = s.toCharArray();
		if (xorChars.length < 2) {
			xorChars[0] = (char) (xorChars[0] ^ '\'');
		}

		return xorChars;
	}

	// Reverses the XOR obfuscation of string constants.
	private static String decodeXorString(char[] xored) {
		// Rewrites the array in place. Each char is XOR-ed with one of five keys, chosen by its
		// index modulo 5, and the result is interned.
		char[] chars = xored;
		int i = 0;
		char[] buffer = chars;

		int len = chars.length;
		for (; len > i; ++i) {
			buffer[i] = (char) (buffer[i] ^ (i % 5 == 0 ? 22
					: (i % 5 == 1 ? 103 : (i % 5 == 2 ? 88 : (i % 5 == 3 ? 75 : 39)))));
		}

		return (new String(buffer)).intern();
	}
}
