/*
 * Defines the abstract context a schema compiler uses to find the schemas a constraint refers to
 * and to reach the repository being compiled. Subclasses supply the target repository, the target
 * home, default resolution and per-home contexts, and the final helpers here build on them.
 * resolveSchemaInHomeKey falls back to resolveSchema when no home key is given. Otherwise it looks
 * the home up in the target repository and hands off to resolveSchemaInHome. A missing home or
 * head is not thrown: it is reported through the SchemaCompiler notifier against the constraint
 * and its node, and the helper returns null.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;

/**
 * A context that determines how to resolve schemas (notably following a schema-name: string)
 * and allows to query the repository that is being compiled.
 */
public abstract class SchemaCompilationContext {

	protected SchemaCompilationContext() { }

	/**
	 * Default resolution used when a reference names no home; each implementation decides where
	 * the schema comes from.
	 */
	protected abstract Schema resolveSchema( Path inPathInSchema, AdaptationReference inReference, SchemaNodeContext inContext, ConstraintHolder inConstraint, SchemaCompiler inNotifier );

	public abstract RepositoryImpl getTargetRepository();
	public abstract CfHome getTargetHome();
	/**
	 * Derived on each call from getTargetRepository through RepositoryBridge, so it follows
	 * whatever repository the subclass returns.
	 */
	public final RdbDatabase getTargetDatabase() {
		return RepositoryBridge.getDatabase( getTargetRepository() );
	}

	protected abstract SchemaCompilationContext getContextForHome( HomeKey inHomeKey );

	protected final Schema resolveSchemaInHome( AdaptationReference inReference, CfHome inHome, SchemaNodeContext inContext, ConstraintHolder inConstraint, SchemaCompiler inNotifier ) {
		CfHead head = inHome.findHeadOrNull( inReference );
		// A null head means the reference names no container in this home. The error is attached
		// to the constraint and node, and null goes back to the caller.
		if (head == null) {
			UserMessageRef msg =
				CompilationMessages.get_InterInstanceLink_Schema_ContainerInHome_NotExist(
					Severity.ERROR, inReference.getStringName(), inHome.getKey().getName() );
			inNotifier.addErrorMessageDueToInterInstanceLinkAndNotifyDependentSchemasRecursively( inConstraint,
					inContext.getSchemaNode(), msg );
			return null;
		}
		return head.getSchema();
	}

	protected final Schema resolveSchemaInHomeKey( Path inPathInConstraint, AdaptationReference inReference, HomeKey inHomeKey, SchemaNodeContext inContext, ConstraintHolder inConstraint, SchemaCompiler inNotifier ) {
		if (inHomeKey == null) {
			return resolveSchema( inPathInConstraint, inReference, inContext, inConstraint, inNotifier );
		}

		AdaptationHome home = getTargetRepository().lookupHome( inHomeKey );
		// An unknown home key is reported and yields null without trying any fallback.
		if (home == null) {
			UserMessageRef msg =
				CompilationMessages.get_InterInstanceLink_Schema_ContainerHome_NotExist(
					Severity.ERROR, inHomeKey.getName() );
			inNotifier.addErrorMessageDueToInterInstanceLinkAndNotifyDependentSchemasRecursively( inConstraint,
						inContext.getSchemaNode(), msg );
			return null;
		}

		// A closed home is reported as an error, but resolution still goes on, so the caller can
		// get a schema together with the error.
		if (home.isOpen() == false) {
			UserMessageRef msg =
					CompilationMessages.get_InterInstanceLink_Schema_ContainerHome_Closed(
							Severity.ERROR, inHomeKey.getName() );
			inNotifier.addErrorMessageDueToInterInstanceLinkAndNotifyDependentSchemasRecursively( inConstraint, inContext.getSchemaNode(), msg );
		}

		CfHome targetHome = AdaptationHomeBridge.basicGetHome( home );
		return resolveSchemaInHome( inReference, targetHome, inContext, inConstraint, inNotifier );
	}

	protected final Schema resolveSchemaByName( SchemaName inSchemaName ) {
		// Delegates to the registry's step-A resolution method and passes this context along.
		return getTargetRepository().getSchemaRegistry().resolveByEnsuringCompilation_stepA( inSchemaName, this );
	}

	protected final Schema resolveSchemaForStep( SchemaCompilationStep inStep, SchemaName inSchemaName ) {
		// Step A goes through the registry's resolving path. Later steps dereference the lookup
		// result without a null check, so the schema must already be registered. Its compiler is
		// then brought up to the requested step with this context.
		if (inStep == SchemaCompilationStep.STEP_A) {
			return resolveSchemaByName( inSchemaName );
		}

		Schema schema = getTargetRepository().getSchemaRegistry().lookupSchema( inSchemaName );
		schema.getSchemaCompiler().ensureCompilationForStep( inStep, this );
		return schema;
	}

}
