package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rm.RecordOccurrence;
import com.valbenia.schema.Path;

final class AdaptationTableAccessor extends NodeValueHandler {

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
		throw new IllegalStateException(messages[0] + node.toStringId() + messages[1]);
	}

	private Object nullValue()
	{
		return (Object)null;
	}

	private Object getAdaptationTable2(final CfInstance instance)
	{
		return instance.getTableCache(this.tablePath).getAdaptationTable();
	}

	// Instance

	@Override
	protected Object resolveInstance(final boolean convert, final CfInstance instance, final TNode node) {
		return getAdaptationTable2(instance);
	}

	@Override
	protected Object resolveInstanceEmpty(final boolean convert, final CfInstance instance, final TNode node) {
		return nullValue();
	}

	@Override
	protected Object resolveInstanceContent(final boolean convert, final CfInstance instance,	final TNode node) {
		return getAdaptationTable2(instance);
	}

	// Record.

	@Override
	protected Object resolveRecord(boolean convert, RevisionOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object resolveRecordEmpty(boolean convert, RevisionOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object resolveRecordContent(boolean convert, RevisionOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	// Inherited record.

	@Override
	protected Object resolveLinkedRecord(boolean convert, InheritingOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object resolveLinkedRecordEmpty(boolean convert, InheritingOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object resolveLinkedRecordContent(boolean convert, InheritingOccurrence occurrence, TNode node) {
		return failUnsupported(node);
	}

	// Start of UI facade API.

	// ------------------- Create.

	@Override
	public Object resolveCreate(boolean convert, CfContentHolderForCreate content, TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object resolveCreateEmpty(boolean convert, CfContentHolderForCreate content, TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object resolveCreateContent(boolean convert, CfContentHolderForCreate content, TNode node) {
		return failUnsupported(node);
	}

	// -------------------- Update.

	@Override
	public Object resolveUpdate(boolean convert, CfContentHolderForUpdate content, TNode node) {
		final CfInstance instance;
		try {
			instance = (CfInstance)content.getContent();
		} catch (ClassCastException e) {
			return failUnsupported(node);
		}
		return getAdaptationTable2(instance);
	}

	@Override
	public Object resolveUpdateEmpty(boolean convert, CfContentHolderForUpdate content, TNode node) {
		return nullValue();
	}

	@Override
	public Object resolveUpdateContent(boolean convert, CfContentHolderForUpdate content, TNode node) {
		return resolveUpdate(convert, content, node);
	}

	// End of UI facade API.

	@Override
	protected Object resolveTable(boolean convert, ContentOccurrence occurrenceSource, CfTableCache table,	TNode node) {
		return failUnsupported(node);
	}

	@Override
	protected Object resolveJoinedTable(boolean convert, ContentOccurrence occurrenceSource, CfTableCache inheritedRows, CfTableCache localRows, TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object resolveRow(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object resolveRowContent(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		return failUnsupported(node);
	}

	@Override
	public Object resolveRowEmpty(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		return failUnsupported(node);
	}

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if(chars.length<2) {
			chars[0] ^= 0x60;
		}
		return chars;
	}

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
