/*
 * Resolves a node whose value is the cached adaptation table at a fixed path, and only from
 * instance-level content. The path is read once from the node at construction. Each lookup that
 * reaches a CfInstance, either directly or as the content of an update holder, goes through
 * getAdaptationTable2 to that instance's table cache for the path. Parent lookups return null.
 * Record, inherited-record, create and table-revision lookups throw IllegalStateException naming
 * the node.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rm.RecordOccurrence;
import com.valbenia.schema.Path;

final class AdaptationTableAccessor extends NodeValueHandler {

	/**
	 * Path of the node inside the adaptation, taken once in the constructor and used on every
	 * lookup as the key into the instance's table cache.
	 */
	private final Path tablePath;

	protected AdaptationTableAccessor(final TNode node)
	{
		this.tablePath = node.getPathInAdaptation();
	}

	private static final String[] messages = new String[] {
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")) };

	private Object failUnsupported(final TNode node)
	{
		// Always throws, so nothing is ever returned; the Object return type only lets each
		// accessor write return failUnsupported(node). The node's id is placed between messages[0]
		// and messages[1].
		throw new IllegalStateException(messages[0] + node.toStringId() + messages[1]);
	}

	private Object nullValue()
	{
		return (Object)null;
	}

	private Object getAdaptationTable2(final CfInstance instance)
	{
		// Asks the instance for its table cache at tablePath and returns that cache's adaptation
		// table; the instance is dereferenced, so it cannot be null here.
		return instance.getTableCache(this.tablePath).getAdaptationTable();
	}

	// Instance

	@Override
	protected Object getFromInstance(final boolean convert, final CfInstance instance, final TNode node) {
		return getAdaptationTable2(instance);
	}

	@Override
	protected Object getFromParentInstance(final boolean convert, final CfInstance instance, final TNode node) {
		// An instance has no parent value for this node, so the parent-only variant yields null
		// while the OrParent variant below still returns the instance's own table.
		return nullValue();
	}

	@Override
	protected Object getFromInstanceOrParent(final boolean convert, final CfInstance instance,	final TNode node) {
		return getAdaptationTable2(instance);
	}

	// Record.

	@Override
	protected Object getFromRevisionContent(boolean convert, RevisionOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object getFromParentRevisionContent(boolean convert, RevisionOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object getFromRevisionContentOrParent(boolean convert, RevisionOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	// Inherited record.

	@Override
	protected Object getFromInheritedContent(boolean convert, InheritingOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object getFromInheritedParent(boolean convert, InheritingOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object getFromInheritedContentOrParent(boolean convert, InheritingOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	// Start of UI facade API.

	// ------------------- Create.

	@Override
	public Object getForCreate(boolean convert, CfContentHolderForCreate content, TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object getParentForCreate(boolean convert, CfContentHolderForCreate content, TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object getForCreateOrParent(boolean convert, CfContentHolderForCreate content, TNode node) {
		return failUnsupported(node);
	}

	// -------------------- Update.

	@Override
	public Object getForUpdate(boolean convert, CfContentHolderForUpdate content, TNode node) {
		final CfInstance instance;
		// An update holder may carry content that is not a CfInstance; then the cast fails and the
		// call is reported as unsupported through failUnsupported instead of letting the
		// ClassCastException escape.
		try {
			instance = (CfInstance)content.getContent();
		} catch (ClassCastException e) {
			return failUnsupported(node);
		}
		return getAdaptationTable2(instance);
	}

	@Override
	public Object getParentForUpdate(boolean convert, CfContentHolderForUpdate content, TNode node) {
		return nullValue();
	}

	@Override
	public Object getForUpdateOrParent(boolean convert, CfContentHolderForUpdate content, TNode node) {
		// With no parent value to fall back on, the OrParent form is the same as getForUpdate,
		// including its rejection of non-instance content.
		return getForUpdate(convert, content, node);
	}

	// End of UI facade API.

	@Override
	protected Object getFromRevision(boolean convert, ContentOccurrence occurrenceSource, CfTableCache table,	TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object getFromRevisionWithParent(boolean convert, ContentOccurrence occurrenceSource, CfTableCache inheritedRows, CfTableCache localRows, TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object getFromRecord(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object getFromRecordOrParent(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object getParentFromRecord(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		return failUnsupported(node);
	}

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if(chars.length<2) {
			chars[0] ^= 0x60;
		}
		return chars;
	}

	/**
	 * Rebuilds a string by XORing each char with one of five keys chosen by its index modulo 5,
	 * then interns it; the array passed in is overwritten in place.
	 */
	private static String xorDecode(char[] chars) {

		int arrayLength = chars.length;

		for(int i=0;i<arrayLength;i++) {

			int xor = 0x0;
			switch(i%5) {
				case 0:
					xor = 0x12;
					break;
				case 1:
					xor = 0x4b;
					break;
				case 2:
					xor = 0x19;
					break;
				case 3:
					xor = 0x3;
					break;
				default:
					xor = 0x60;
			}
			chars[i] = (char) (chars[i] ^ xor);
		}
		String result = new String(chars);
		return result.intern();
	}
}
