/*
 * Validates table records against a scripted predicate and reports a localized message for each
 * record that fails it. At schema compilation, setup routes to setupMessages. That method requires
 * a predicate and a message specification, builds the message bean and its per-locale renderers,
 * and then calls setupDependencies. setupDependencies compiles the predicate into predicateFilter
 * and registers the fields it reads as dependencies. At validation, checkOccurrence, checkRecord
 * and checkTable each evaluate predicateFilter on a record context, and an evaluation failure
 * becomes an error message plus a kernel log entry. Label and description pairs gathered by
 * setLabel and setDescription feed toUserDocumentation.
 */
package com.daldador.base.schema.scripting;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.XPsSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.adaptation.xpath.jaxen.navigators.XPathNavigatorForFormulaCheckAtSchemaCompilation;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyBuilder;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageExpression;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.base.text.bean.LabelForLocale;
import com.daldador.boot.VM;
import com.daldador.org.jaxen.BaseXPath;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.schema.SchemaNodeContextAbstract;
import com.valbenia.schema.UnsupportedElementException;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.UIXPathMessageRenderers;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Script constraint based on table IN RECORD MODE.
 */
public class ScriptConstraintGeneric
implements
Constraint,
ConstraintOnTableWithRecordLevelCheck {

	// ***************************************************************************
	// ** FIELDS **
	// ***************************************************************************

	private String constraintPredicate;
	/**
	 * Compiled form of constraintPredicate, assigned only by setupDependencies; every check method
	 * evaluates it, so the checks rely on setup having reached that step.
	 */
	private XPathPredicateFilter predicateFilter;

	/**
	 * Receives the values of localizedDocumentations during setupMessages; toUserDocumentation
	 * reads its preferred entry for a locale.
	 */
	private LabelDescription documentation = new LabelDescription();
	/**
	 * Keyed by Locale, holding one LabelDescriptionForLocale per locale, so setLabel and
	 * setDescription for the same locale fill the same entry.
	 */
	private Map localizedDocumentations = new HashMap();
	/**
	 * Bean specification set by setConstraintMessage; setupMessages reports an undefined-message
	 * error when it is null.
	 */
	private JavaBeanSpecification messageSpecification;
	/**
	 * Assigned in setupMessages only when the built message has localized labels; its severity
	 * becomes the severity of every constraint message.
	 */
	private UserMessageLocalized message;
	/**
	 * One label expression per locale, built in setupMessages and resolved against the table node;
	 * used both to render violations and as the documentation fallback.
	 */
	private UIXPathMessageRenderers messageRenderers;

	// ***************************************************************************
	// ** CONSTANTES **
	// ***************************************************************************

	public static final MessageId messageId = MessageId.forName(xorDecode(toXorChars("")));

	// *****************************************************************************
	// ** CHECK mechanism **
	// *****************************************************************************

	public static boolean failFast;

	/**
	 * Checks the constraint for components of a record.
	 */
	@Override
	public void checkOccurrence(
			Object aRecordOccurrence,
			ValueContextForValidation aValueContext)
					throws InvalidSchemaException {

		// A true result means the record satisfies the constraint, so nothing is reported.
		try {
			if (predicateFilter.acceptForContext((ValueContextInternal) aValueContext)) {
				return;
			}
		}
		catch (Exception e) {
			// Any exception while evaluating becomes a single error message carrying the exception
			// text, and the method returns so the constraint message is not added as well.
			aValueContext.addMessage(
					CompilationMessages.get_Validation_Rule_Execution_Error_Unknown(
							Severity.ERROR,
							e.getMessage()));
			// The log entry includes the node's schema path so the failing constraint can be
			// located.
			VM.log.kernelError(
					encodedStrings[6] +
					aValueContext.getNode().getPathInSchema().format() + encodedStrings[7], e);
			return;
		}

		// Reached only when the predicate evaluated to false; the message is rendered against this
		// node and value context with the configured message's severity.
		aValueContext.addMessage(
				UserMessageExpression.createMessage(
						this.messageRenderers,
						messageId,
						(TNode) aValueContext.getNode(),
						aValueContext,
						this.message.getSeverity()));
	}

	/**
	 * Checks the constraint for all records of a table.
	 */
	@Override
	public void checkTable(
			final ValueContextForValidationOnTable aValueContext) {

		// Reads full table
		RequestResult result;
		// failFast is read once, so the whole scan sees one value even if the static flag changes
		// meanwhile.
		final boolean isTrue = failFast;
		// Reads every record of the table through one request, fetched in blocks of the default
		// size.
		Request req = aValueContext.getTable().createRequest();
		req.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
		result = req.execute();
		// The finally block closes the result on every path, including the early return for an
		// empty table and any runtime exception.
		try {
			if (result.isEmpty()) {
				return;
			}
			Adaptation current;
			while ((current = result.nextAdaptation()) != null) {

				final Adaptation theRecord = current;
				// Each record gets its own value context so the predicate's paths resolve against
				// that record.
				final ValueContextOnCfContent valueContext = new ValueContextOnCfContent(theRecord);

				try {
					// Examines occurrence
					if (this.predicateFilter.acceptForContext(valueContext)) {
						// An accepted record needs no message; with failFast false the loop moves
						// on to the next record.
						if (!isTrue) continue;
					}
				}
				catch (Exception e) {
					// Reports error and continue...
					aValueContext.addMessage(
							CompilationMessages.get_Validation_Rule_Execution_Error_Unknown(
									Severity.ERROR,
									e.getMessage()));
					// Logged with the table path; with failFast false the loop continues, so an
					// exception on one record does not stop checking of the others.
					VM.log.kernelError(
							encodedStrings[2] +
							aValueContext.getTable().getTablePath().format() + encodedStrings[3], e);
					if (!isTrue) continue;
				}

				// Reports incorrect occurrence
				aValueContext.addMessage(
						theRecord,
						UserMessageExpression.createMessage(
								this.messageRenderers,
								messageId,
								(TNode) aValueContext.getTable().getTableNode(),
								valueContext,
								this.message.getSeverity()));
				// With failFast set the scan ends after the first reported record; otherwise every
				// rejected record gets its own message, attached to that record rather than to the
				// table.
				if (isTrue) return;
			} // end while
		} finally {
			result.close();
		}
	}

	/**
	 * Checks the constraint for a record of a table.
	 */
	@Override
	public void checkRecord(
			ValueContextForValidationOnRecord aValueContext) {

		try {
			// Evaluates the predicate on the record's own value context, cast to the internal type
			// the filter expects.
			if (this.predicateFilter.acceptForContext((ValueContextInternal) aValueContext.getRecord())) {
				return;
			}
		}
		catch (Exception e) {
			// Reports error
			aValueContext.addMessage(
					CompilationMessages.get_Validation_Rule_Execution_Error_Unknown(
							Severity.ERROR,
							e.getMessage()));
			// Handled as in checkOccurrence: one error message, a log entry with the table path,
			// and no constraint message.
			VM.log.kernelError(
					encodedStrings[5] +
					aValueContext.getTable().getTablePath().format() + encodedStrings[4], e);
			return;
		}

		// Reports incorrect occurrence
		aValueContext.addMessage(
				UserMessageExpression.createMessage(
						this.messageRenderers,
						messageId,
						(TNode) aValueContext.getTable().getTableNode(),
						aValueContext.getRecord(),
						this.message.getSeverity()));
	}

	// *****************************************************************************
	// ** SETUP mechanism **
	// *****************************************************************************

	/**
	 * Sets up the constraint on a component of a table.
	 */
	@Override
	public void setup(ConstraintContext aContext) {

		// Table occurrence needed for tables or records...
		try {
			// Only nodes that are table occurrences can carry this constraint; elsewhere an error
			// is reported and no message, renderer or filter is built.
			if (!aContext.getSchemaNode().isTableOccurrenceNode()) {
				aContext.addMessage(
						CompilationMessages.get_Validation_Rule_NotTableOccurrenceNode(
								Severity.ERROR));
				return;
			}
		}
		catch (PathAccessException e) {
			// PathAccessException is rethrown unchanged, so a failure to access the node escapes
			// setup instead of becoming a message.
			throw e;
		}

		// Table messages setup
		this.setupMessages(aContext);
	}

	/**
	 * Sets up the constraint on a table.
	 */
	@Override
	public void setup(ConstraintContextOnTable aContext) {

		// Table messages setup
		this.setupMessages(aContext);
	}

	/**
	 * Validates the configuration in order: predicate present, message specification present,
	 * built message with localized labels, renderer expressions resolvable. The first failure adds
	 * one error and stops, so setupDependencies runs only when all of these pass.
	 */
	private void setupMessages(SchemaNodeContext aContext) {

		final boolean isTrue = failFast;

		// Rule predicate must be defined
		if (this.constraintPredicate != null) {

			// Setup localized documentation
			if (!(this.localizedDocumentations.isEmpty()))
				this.documentation.setLocalizedDocumentations(new ArrayList(this.localizedDocumentations.values()));

			// Message must be defined
			if (this.messageSpecification == null) {

				// Reports error
				aContext.addMessage(
						CompilationMessages.get_Validation_Rule_Message_Undefined(
								Severity.ERROR));
				// Returning here skips building the message, the renderers and the filter.
				return;
			}

			// Initializes message
			final UserMessageLocalized message = this.initializeMessages(
					((TNode) aContext.getSchemaNode()).getSchema().getSchemaCompiler());
			// The localized labels of the built bean drive the renderers; a bean with none is
			// treated like a missing message.
			final Label messages = UserMessageBridge.getMessages(message);
			if (messages != null && messages.hasLocalizedDocumentationDefined()) {
				// These fields are assigned before the renderer expressions are resolved, so they
				// stay set even when resolution fails below.
				this.message = message;
				this.messageRenderers = new UIXPathMessageRenderers();
				for (
						LabelForLocale alabel : (List<LabelForLocale>) messages.getLocalizedDocumentations()) {
					// Each locale's label text becomes one renderer expression, registered under
					// that locale.
					UILabelRendererExpression expression = new UILabelRendererExpression(
							false,
							alabel.getLabel());
					this.messageRenderers.setExpressionForLocale(
							expression,
							alabel.getLocale());

					// With failFast set, only the first locale gets a renderer.
					if (isTrue) break;
				}

				// Resolving the expressions against the table node checks that every field they
				// mention exists.
				try {
					// Renderers expressions
					this.messageRenderers.setupExpressions((TNode) aContext.getSchemaNode().getTableNode(), aContext);
				}
				catch (PathAccessException e) {
					// When the failing path is known the message names it; otherwise it falls back
					// to the exception's user message, then to its plain text.
					if (e.getPathInError() != null) {
						aContext.addMessage(
								CompilationMessages.get_Validation_Rule_Message_Field_Invalid(
										Severity.ERROR,
										e.getPathInError()
										.format()));
					} else {
						Object errmsg = e.getUserMessage();
						if (errmsg == null) {
							errmsg = e.getMessage();
							if (isTrue) { errmsg = null; }
						}
						aContext.addMessage(
								CompilationMessages.get_Validation_Rule_Field_Invalid(
										Severity.ERROR,
										errmsg));
					}
					// Stops before setupDependencies, so predicateFilter is not built.
					return;
				}
				catch (UnsupportedElementException e) {
					// An unsupported element in a label expression is reported with the
					// exception's own user message.
					UserMessage errmsg = e.getUserMessage();
					aContext.addMessage(
							CompilationMessages.get_Validation_Rule_Message_Invalid(
									Severity.ERROR,
									errmsg));
					return;
				}

				// Focus on predicate
				this.setupDependencies(aContext);
			} else {
				// Reports error
				aContext.addMessage(
						CompilationMessages.get_Validation_Rule_Message_Undefined(
								Severity.ERROR));
			}
		} else {
			// Reports error
			aContext.addMessage(
					CompilationMessages.get_Validation_Rule_Predicate_Undefined(
							Severity.ERROR));
		}
	}

	/**
	 * Initializes message from specification.
	 * 
	 * @param aContext
	 *            The context to resolve typename.
	 * @return The message builded using the bean specification.
	 */
	public UserMessageLocalized initializeMessages(SchemaCompiler aContext) {

		// No specification means no message; setupMessages checks this case before calling.
		if (this.messageSpecification == null) {
			return null;
		}

		// Builds bean and initializes it
		final UserMessageLocalized message = (UserMessageLocalized) this.messageSpecification.createBeanAndInitializeIt(aContext);
		// The specification creates and initializes the bean, using the compiler to resolve its
		// type name; the cast throws ClassCastException if the bean is not a UserMessageLocalized.
		return message;
	}

	// *****************************************************************************
	// ** API **
	// *****************************************************************************

	/**
	 * Builds message and formats XPath expressions on given value context.
	 */
	@Override
	public String toUserDocumentation(
			Locale aLocale,
			ValueContext aValueContext)
					throws InvalidSchemaException {

		// Documentation entered through setLabel and setDescription takes precedence over the
		// rendered message whenever it yields any text.
		final LabelDescriptionForLocale alabel = this.documentation.getPreferredLocalizedDocumentation(aLocale);
		if (alabel != null) {
			StringBuilder sb = new StringBuilder();
			// Label and description are appended only when non-empty, each followed by a constant
			// suffix; if both are empty the method falls through to the message.
			if (!StringUtils.isEmpty(alabel.getLabel())) sb.append(
					alabel.getLabel()).append(encodedStrings[0]);
			if (!StringUtils.isEmpty(alabel.getDescription())) sb.append(
					alabel.getDescription()).append(encodedStrings[1]);
			if (sb.length() > 0) return sb.toString();
		}
		// Fallback renders the violation message for the locale, showing field references as node
		// labels under the locale's display policy; it relies on messageRenderers from
		// setupMessages.
		return this.messageRenderers.getMessageWithNodeLabels(
				(TNode) aValueContext.getNode(),
				aValueContext,
				DisplayPolicyFactory.getPolicyForLocale(
						aLocale));
	}

	/**
	 * Specifies the internationalizable message for this predicate.
	 * 
	 * @param messageSpecification
	 *            The specification of the message
	 */
	public void setConstraintMessage(
			JavaBeanSpecification messageSpecification) {

		// Only stored here; the bean is built later by setupMessages through initializeMessages.
		this.messageSpecification = messageSpecification;
	}

	/**
	 * Returns the internationalizable message for this predicate.
	 * 
	 * @return The internationalizable message, else null if undefined.
	 */
	public UserMessageLocalized getMessage() {

		// Stays null until setupMessages has built a message with localized labels.
		return this.message;
	}

	/**
	 * Returns the predicate of the constraint.
	 * 
	 * @return The constraint predicate.
	 */
	public String getConstraintPredicate() {

		return this.constraintPredicate;
	}

	/**
	 * Specifies the predicate of the constraint.
	 * 
	 * @param predicate
	 *            The constraint predicate.
	 */
	public void setConstraintPredicate(
			String predicate) {

		// Raw predicate text; it is compiled only when setupDependencies runs during setup.
		this.constraintPredicate = predicate;
	}

	/**
	 * <p>
	 * Specifies the localized label of the filter.
	 * </p>
	 * 
	 * @param aLocale
	 *            The locale.
	 * @param label
	 *            The label for this locale.
	 */
	public void setLabel(
			final Locale aLocale,
			final String label) {

		final boolean isTrue = failFast;
		// Retrieves filter for locale
		final Object object = this.localizedDocumentations.get(aLocale);
		// An existing entry for the locale is reused, so a description set earlier is kept
		// alongside the new label.
		LabelDescriptionForLocale alabel = null;
		if (object != null) {
			alabel = (LabelDescriptionForLocale) object;
		} else {
			alabel = new LabelDescriptionForLocale();
		}

		// Sets label for locale
		alabel.setLocale(aLocale);
		alabel.setLabel(label);

		// Caches label
		this.localizedDocumentations.put(aLocale, alabel);

		if (MdpEntityOnOccurrence.counter == 0) {
			return;
		}
		failFast = !isTrue;
	}

	/**
	 * <p>
	 * Specifies the localized description of the filter.
	 * </p>
	 * 
	 * @param aLocale
	 *            The locale.
	 * @param description
	 *            The description for this locale.
	 */
	public void setDescription(
			final Locale aLocale,
			final String description) {

		final boolean isTrue = failFast;
		// Retrieves filter for locale
		final Object object = this.localizedDocumentations.get(aLocale);
		// As in setLabel, reusing the locale's entry keeps any label already set.
		LabelDescriptionForLocale alabel = null;
		if (object != null) {
			alabel = (LabelDescriptionForLocale) object;
		} else {
			alabel = new LabelDescriptionForLocale();
		}

		// Sets label for locale
		alabel.setLocale(aLocale);
		alabel.setDescription(description);

		// Caches label
		this.localizedDocumentations.put(aLocale, alabel);

		if (isTrue) ++MdpEntityOnOccurrence.counter;
	}

	/**
	 * Returns the localized documentations, by locale.
	 * 
	 * @return The localized documentations, by locale.
	 */
	public Map getLocalizedDomentation() {

		// Returns the map held by this constraint itself, so changes made through it affect what
		// setupMessages copies into documentation.
		return this.localizedDocumentations;
	}

	// *****************************************************************************
	// ** OPTIMIZATION mechanism **
	// *****************************************************************************

	/**
	 * Builds the predicate filter and registers the dependencies on the fields
	 * referenced by the predicate.
	 */
	private void setupDependencies(SchemaNodeContext aContext) {

		final boolean isTrue = failFast;
		// Runs last in setupMessages. node is the schema node the constraint is attached to, and
		// table is the node against which predicate paths are resolved.
		final TNode node = (TNode) aContext.getSchemaNode();

		// A constraint on the table node itself registers insert, delete and modify dependencies;
		// one on a record node registers only modify dependencies.
		final boolean isTableLevelConstraint = node.isTableNode();
		final SchemaCompiler sc = ((SchemaNodeContextAbstract) aContext).getCompiler();
		try {

			// We must extract dependencies from from rule's predicate.
			final TNode table = node.getTableTNode();
			final String predicate = this.constraintPredicate;
			final XPsSpecContext context1 = new XPsSpecContext(table);
			// Deserializes the predicate text relative to the table; a spec of another kind fails
			// the cast below and is reported through the catch.
			final Object deserialized = XPsSpec.deserialize(predicate, context1);
			final XPsPredicateSpec spec = (XPsPredicateSpec) deserialized;
			// Schema checks run before the filter is built, so a predicate that fails them leaves
			// predicateFilter unbuilt.
			spec.checkAtSchemaCompilation(aContext);
			this.predicateFilter = spec.buildPredicate(table);

			// The spec is rendered back to an XPath expression and parsed only to collect the
			// paths it references.
			final String anExpression = spec.toXPathExpression();
			final BaseXPath xpath = (BaseXPath) new XPathNavigatorForFormulaCheckAtSchemaCompilation().parseXPath(anExpression);
			final List paths = new ArrayList();
			xpath.getPaths(paths);

			// The node does not allow dependencies
			if (SdpDependencyBuilder.cannotDefineDependencies(node)) {
				// The filter is already built at this point, so the constraint still checks
				// records even when no dependencies can be recorded.
				return;
			}

			for (Iterator it = paths.iterator(); it.hasNext();) {
				// The dependency type comes from the context, not from the path, so it is the same
				// on every pass.
				final SdpDependencyType type = SchemaFacetUtils.getDependencyType(aContext);

				// Stops processing on 'unknown' dependency
				if (type != null && type.isUnknownDependency()) {
					// An unknown dependency type ends registration, leaving any paths already
					// registered in place.
					return;
				}

				// Field's dependencies
				final Path access = XPathUtils.getTablePath((String) it.next());
				// Each collected path is converted to a table path and resolved to its node in the
				// table.
				final TNode tn = table.getTNode(access);
				if (isTableLevelConstraint) {
					((ConstraintContextOnTable) aContext).addDependencyToInsertDeleteAndModify(
							tn);
					// With failFast false, a table-level constraint registers only the insert,
					// delete and modify dependency and moves on.
					if (!isTrue) continue;
				}
				((ConstraintContext) aContext).addDependencyToModify(tn);

				// With failFast set, only the first path is registered.
				if (isTrue) break;
			}
		}
		catch (Exception e) {
			// Any failure from deserializing, checking, building or parsing is reported to the
			// compiler instead of propagating.
			this.reportCompilationError(e, node, sc);
		}
	}

	/**
	 * Report a message to the compiler for an error during schema compilation.
	 */
	@SuppressWarnings("unused")
	private void reportCompilationError(
			Exception e,
			TNode node,
			SchemaCompiler sc) {

		// A PathAccessException, thrown directly or as the cause of a malformed-predicate
		// exception, is reported with path detail; any other exception gets a generic error with
		// its text.
		boolean handled = false;
		PathAccessException pae = null;

		if (e instanceof PathAccessException) {
			pae = (PathAccessException) e;
			handled = true;
			this.reportPathError(pae, node, sc);
		} else if (e instanceof MalformedXPathPredicateException) {
			Throwable cause = ((MalformedXPathPredicateException) e).getCause();
			if (cause instanceof PathAccessException) {
				pae = (PathAccessException) cause;
				handled = true;
				this.reportPathError(pae, node, sc);
			}
		}

		if (!handled) {
			sc.addSpecificCompilationError(
					node,
					CompilationMessages.get_Validation_Rule_Invalid_UnknownCause(
							Severity.ERROR,
							e.getMessage()));
		}
	}

	/**
	 * Report the given PathAccessException.
	 */
	private void reportPathError(PathAccessException pae, TNode node, SchemaCompiler sc) {

		// When the offending path is known, the error names it and goes to the compiler's general
		// messages; otherwise it is attached to the node with the exception text.
		if (pae.getPathInError() != null) {
			sc.addMessage(
					CompilationMessages.get_Validation_Rule_Predicate_Field_Invalid(
							Severity.ERROR,
							pae.getPathInError()
							.format()));
		} else {
			sc.addSpecificCompilationError(
					node,
					CompilationMessages.get_Validation_Rule_Field_Invalid(
							Severity.ERROR,
							pae.getMessage()));
		}
	}

	private static char[] toXorChars(String s) {
		final char[] cs = s.toCharArray();
		if ((cs.length < 2)) {
			cs[0] = (char) (cs[0] ^ 0x5d);
		}
		return cs;
	}

	private static String xorDecode(char[] cs) {
		final int x0 = 0;
		// Rewrites the array in place, XOR-ing each character with one of five key values picked
		// by index modulo 5, and returns the interned string.
		for (int end = cs.length, i = x0; end > i; i++) {
			cs[i] ^= ((i % 5 == 0) ? 0x52 : (i % 5 == 1) ? 0x37 : (i % 5 == 2) ? 0x7f : (i % 5 == 3) ? 0x3b : 0x5d);
		}
		return new String(cs).intern();
	}

	/**
	 * Constant texts for the log entries in the check methods and the suffixes in
	 * toUserDocumentation, built once when the class initializes.
	 */
	private static final String[] encodedStrings =
		{
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars(""))
		};
}
