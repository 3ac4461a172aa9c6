package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.IccValueExtractor;
import com.valbenia.cce.rm.RecordOccurrence;

final class NodeValueExtractor extends NodeValueHandler
{

	private final TNode terminalNode;
	private final NodeValueHandler contentGetter;

	protected NodeValueExtractor(final TNode node)
	{
		this.terminalNode = node.getTerminalValueNode();
		this.contentGetter = this.terminalNode.getNodeContentGetter();
	}

	private static final String[] messages = new String[] {
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")) };

	private Object rejectNode(final TNode node)
	{
		throw new IllegalArgumentException(messages[1] + node.toStringId() + messages[0]);
	}

	private Object extractValue(final Object value, final boolean convert, final TNode node)
	{
		return IccValueExtractor.SINGLETON.extractValueForNode(convert, value, node, terminalNode);
	}

	@Override
	protected Object resolveInstance(final boolean convert, final CfInstance instance, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object resolveInstanceEmpty(final boolean convert, final CfInstance instance, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object resolveInstanceContent(final boolean convert, final CfInstance instance, final TNode node)
	{
		final Object value = this.contentGetter.resolveInstanceContent(false, instance, this.terminalNode);
		return extractValue(value, convert, node);
	}

	@Override
	protected Object resolveRecord(final boolean convert, final RevisionOccurrence occurrence, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object resolveRecordEmpty(final boolean convert, final RevisionOccurrence occurrence, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object resolveRecordContent(final boolean convert, final RevisionOccurrence occurrence, final TNode node)
	{
		final Object value = this.contentGetter.resolveRecordContent(false, occurrence, this.terminalNode);
		return extractValue(value, convert, node);
	}

	@Override
	protected Object resolveLinkedRecord(final boolean convert, final InheritingOccurrence occurrence, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object resolveLinkedRecordEmpty(final boolean convert, final InheritingOccurrence occurrence, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object resolveLinkedRecordContent(final boolean convert, final InheritingOccurrence occurrence, final TNode node)
	{
		final Object value = this.contentGetter.resolveLinkedRecordContent(false, occurrence, this.terminalNode);
		return extractValue(value, convert, node);
	}

	// Start of UI facade API.

	// ------------------- Create

	@Override
	public Object resolveCreate(final boolean convert, final CfContentHolderForCreate create, final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public Object resolveCreateEmpty(final boolean convert, final CfContentHolderForCreate create, final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public Object resolveCreateContent(final boolean convert, final CfContentHolderForCreate create, final TNode terminalNode)
	{
		final Object value = this.contentGetter.resolveCreateContent(false, create, this.terminalNode);
		return extractValue(value, convert, terminalNode);
	}

	// ------------------ Update

	@Override
	public Object resolveUpdate(final boolean convert, final CfContentHolderForUpdate update, final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public Object resolveUpdateEmpty(final boolean convert, final CfContentHolderForUpdate update, final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public final Object resolveUpdateContent(final boolean convert, final CfContentHolderForUpdate update, final TNode terminalNode)
	{
		final Object value = this.contentGetter.resolveUpdateContent(false, update, this.terminalNode);
		return extractValue(value, convert, terminalNode);
	}

	// End of UI facade API.

	// table

	@Override
	protected Object resolveTable(final boolean convert, final ContentOccurrence source, final CfTableCache cache, final TNode node)
	{
		final Object value = this.contentGetter.resolveTable(false, source, cache, this.terminalNode);
		return extractValue(value, convert, node);
	}

	@Override
	protected Object resolveJoinedTable(boolean convert, ContentOccurrence source, CfTableCache inheritedRows, CfTableCache localRows, TNode node)
	{
		final Object value = this.contentGetter.resolveJoinedTable(false, source, inheritedRows, localRows, this.terminalNode);
		return extractValue(value, convert, node);
	}

	@Override
	public Object resolveRow(final boolean convert, final RecordOccurrence occurrence,
			final TNode terminalNode)
	{
		final Object value = this.contentGetter.resolveRow(false, occurrence, this.terminalNode);
		return extractValue(value, convert, terminalNode);
	}

	@Override
	public Object resolveRowContent(final boolean convert, final RecordOccurrence occurrence,
			final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public Object resolveRowEmpty(final boolean convert, final RecordOccurrence occurrence,
			final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x7f;
		}
		return chars;
	}

	private static String xorDecode(char[] chars) {

		int arrayLength = chars.length;

		for (int i = 0; i < arrayLength; i++) {

			int xor = 0x0;
			switch (i % 5) {
			case 0:
				xor = 0x59;
				break;
			case 1:
				xor = 0x28;
				break;
			case 2:
				xor = 0x3d;
				break;
			case 3:
				xor = 0x58;
				break;
			default:
				xor = 0x7f;
			}
			chars[i] = (char) (chars[i] ^ xor);
		}
		String result = new String(chars);
		return result.intern();
	}
}
