/*
 * Resolves a value by following a chain of key lookups, where each step reads a key at its source
 * node and finds the matching record in its referenced table. resolveOccurrence starts from the
 * caller's source and instance, then feeds each found occurrence and that occurrence's instance
 * into the next step. It stops with null as soon as a key or record is missing.
 * resolveAdaptationInstance reads the root node's value from the final record, while toAdaptation
 * returns that record itself.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.instance.ValueAccessException;
import com.valbenia.schema.info.SchemaFacetTableRef;

final class LookupChainAccessor extends AbstractContentValueResolver {

	/**
	 * One link of the chain: the node whose value serves as the key, and the table reference in
	 * which that key is looked up.
	 */
	protected static final class LookupStep {

		private final TNode sourceNode;
		private final SchemaFacetTableRef tableRef;

		protected LookupStep(final TNode sourceNode, final SchemaFacetTableRef tableRef){
			this.sourceNode = sourceNode;
			this.tableRef = tableRef;
		}

		private SchemaFacetTableRef getTableRef()
		{
			return this.tableRef;
		}

		private TNode getSourceNode()
		{
			return this.sourceNode;
		}

		@Override
		public String toString() {
			// Formats as the source node's schema path, the separator, then the target table
			// node's schema path, for use in diagnostics.
			return this.sourceNode.getPathInSchema().format() + LookupStep.separator + this.tableRef.getTableNode().getPathInSchema().format();
		}


		private static final String separator = xorDecode(toXorChars(""));

		private static char[] toXorChars(String str) {
			char[] chars = str.toCharArray();
			if(chars.length<2) {
				chars[0] ^= 0x32;
			}
			return chars;
		}

		private static String xorDecode(char[] chars) {

			int arrayLength = chars.length;

			for(int i=0;i<arrayLength;i++) {

				int xor = 0x0;
				switch(i%5) {
					case 0:
						xor = 0xc;
						break;
					case 1:
						xor = 0x2c;
						break;
					case 2:
						xor = 0x63;
						break;
					case 3:
						xor = 0x48;
						break;
					default:
						xor = 0x32;
				}
				chars[i] = (char) (chars[i] ^ xor);
			}
			String result = new String(chars);
			return result.intern();
		}
	}

	private final LookupStep[] lookupSteps;
	private final TNode rootNode;

	/**
	 * The steps array is stored as given, and resolveOccurrence reads index 0 unconditionally, so
	 * it must hold at least one step.
	 */
	protected LookupChainAccessor(final LookupStep[] lSteps, final TNode rootNode){
		this.lookupSteps = lSteps;
		this.rootNode = rootNode;
	}

	@Override
	protected Object resolveAdaptationInstance(final boolean convert, final TerminalValueSource src, final CfInstance instance, final TNode node) {
		final CfOccurrence lookedRecord = resolveOccurrence(src, instance, node);
		// A broken chain is handed to the node's ICC adapter as an external null, so the adapter
		// decides what null becomes under convert.
		if(lookedRecord==null) {
			return node.getIccAdapter().handleExternalNullValue(convert);
		}
		try {
			return resolveAdaptationValue(convert, lookedRecord, this.rootNode, node);
		} catch (final StackOverflowError e) {
			UserMessageRef withoutDateMsg = CommonMessages.get_Adaptation_Node_Ina_Error_Cycle();
			withoutDateMsg.setSeverity(Severity.ERROR);
			throw ValueAccessException.createError(withoutDateMsg);
		}
	}

	@Override
	public Adaptation toAdaptation(final Adaptation adaptationArg, final TNode rootNodeArg) {
		final CfOccurrence startingPoint = AdaptationBridge.toCfOccurrence(adaptationArg);
		final CfInstance startingInstance = AdaptationBridge.toCfInstance(adaptationArg.getContainer());
		final CfOccurrence lookedOccurrence = resolveOccurrence(startingPoint, startingInstance, rootNodeArg);
		return lookedOccurrence;
	}

	// Internal implementation.

	private CfOccurrence resolveOccurrence(TerminalValueSource src, CfInstance instance, final TNode rootNodeArg){
		// Read once before the loop. When set, the chain stops after the second step: with three
		// steps and the flag set, the result is the record found by step two.
		boolean refreshDisabled = ValueContextInternal.refreshDisabled;
		CfOccurrence occurrence = resolveStep(this.lookupSteps[0], src, instance, rootNodeArg);
		if(occurrence!=null) {
			for (int i = 1; i < lookupSteps.length; i++) {
				final CfInstance instanceCtx = occurrence.getInstance();
				occurrence = resolveStep(this.lookupSteps[i], occurrence, instanceCtx, rootNodeArg);
				if (occurrence == null)
					return null;
				if (refreshDisabled) {
					break;
				}
			}
		}
		return occurrence;
	}

	private CfOccurrence resolveStep(LookupStep lookupStep, TerminalValueSource src, CfInstance instance, TNode rootNodeArg){
		// The key is read with convert true. A null key ends the chain with null without
		// consulting the table.
		final Object key = src.getValueForTerminalNode(true, lookupStep.getSourceNode());
		if(key==null)
			return null;

		// A missing match yields null here, which resolveOccurrence treats the same as a missing
		// key.
		final CfOccurrence lookedRecord = SchemaFacetUtils.lookupRecordByIccRecordKey(lookupStep.getTableRef(), key, instance);
		// return null even if lookedRecord==null
		return lookedRecord;
	}

}
