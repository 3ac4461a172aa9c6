/*
 * Sends every message reported about a schema node to a SchemaCompiler, tagged with the validation
 * subject that each subclass supplies. The string-based methods first wrap the text in a
 * UserMessage of the matching severity (error, info or warning). All report methods are final, so
 * a subclass only decides the subject. The compiler is also exposed, which SchemaNodeContextBridge
 * uses to reach the target repository.
 */
package com.valbenia.schema;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.text.UserMessage;
import com.valbenia.service.ValidationReportItemSubject;

public abstract class SchemaNodeContextAbstract implements SchemaNodeContext {

	/**
	 * Set once in the constructor and shared by all report methods; the constructor does not check
	 * it for null.
	 */
	private final SchemaCompiler compiler;

	public SchemaNodeContextAbstract(SchemaCompiler compiler) {
		this.compiler = compiler;
	}
	
	// Subject to which reported messages are attached.
	protected abstract ValidationReportItemSubject getValidationSubject();

	/**
	 * getValidationSubject is called again for each message, so the subject is read when the
	 * message is reported, not when the context is built.
	 */
	public final void addMessage(UserMessage errorMessage) {
		compiler.addMessage(getValidationSubject(), errorMessage);
	}

	public final void addError(String errorMessage) {
		UserMessage msg = UserMessage.createError(errorMessage);
		compiler.addMessage(getValidationSubject(), msg);
	}
	
	public final void addError(String message, Exception cause) {
		UserMessage msg = UserMessage.createError(message, cause);
		compiler.addMessage(getValidationSubject(), msg);
	}
	
	public final void addInfo(String infoMessage) {
		UserMessage msg = UserMessage.createInfo(infoMessage);
		compiler.addMessage(getValidationSubject(), msg);
	}
	
	public final void addWarning(String warningMessage) {
		UserMessage msg = UserMessage.createWarning(warningMessage);
		compiler.addMessage(getValidationSubject(), msg);
	}
	
	public final SchemaCompiler getCompiler() {
		return compiler;
	}

}
