/*
 * Forwards to a SchemaCompiler's step compilation and validation logging through one shared
 * SINGLETON instance, and keeps no state of its own.
 */
package com.daldador.base.schema.definition;

public final class SchemaCompilerBridge {

	public final static SchemaCompilerBridge SINGLETON = new SchemaCompilerBridge();


	public void ensureCompilationForStepOnContext( SchemaCompiler inCompiler, SchemaCompilationStep inStep, SchemaCompilationContext inCompilationContext ) {
		inCompiler.ensureCompilationForStep( inStep, inCompilationContext );
	}

	public void logValidationResult( SchemaCompiler inCompiler ) {
		inCompiler.logValidationResult();
	}

}
