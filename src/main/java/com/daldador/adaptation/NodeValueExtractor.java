/*
 * Reads a node's value by fetching the raw value of its terminal value node through that node's
 * own content getter, then passing it to IccValueExtractor to derive the requested node's value.
 * Only the OrParent variants, the two table-revision variants and getFromRecord work this way. The
 * plain and parent-only variants, plus getFromRecordOrParent and getParentFromRecord, throw
 * IllegalArgumentException naming the node. Every raw fetch passes convert false, so conversion is
 * decided once, in extractValue, for the requested node.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.IccValueExtractor;
import com.valbenia.cce.rm.RecordOccurrence;

final class NodeValueExtractor extends NodeValueHandler
{

	/**
	 * Node that holds the stored value, obtained from the constructor argument through
	 * getTerminalValueNode.
	 */
	private final TNode terminalNode;
	/**
	 * Getter registered on the terminal node. Each delegation below calls it with this terminal
	 * node, never with the requested node.
	 */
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
		// Always throws; messages[1] goes before the node id and messages[0] after it.
		throw new IllegalArgumentException(messages[1] + node.toStringId() + messages[0]);
	}

	private Object extractValue(final Object value, final boolean convert, final TNode node)
	{
		// Gives the extractor both the requested node and the terminal node, so it can map the
		// terminal's raw value onto the requested node, converting only when convert is true.
		return IccValueExtractor.SINGLETON.extractValueForNode(convert, value, node, terminalNode);
	}

	@Override
	protected Object getFromInstance(final boolean convert, final CfInstance instance, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object getFromParentInstance(final boolean convert, final CfInstance instance, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object getFromInstanceOrParent(final boolean convert, final CfInstance instance, final TNode node)
	{
		// Fetched unconverted so extractValue receives the terminal's raw value and applies the
		// caller's convert flag itself.
		final Object value = this.contentGetter.getFromInstanceOrParent(false, instance, this.terminalNode);
		return extractValue(value, convert, node);
	}

	@Override
	protected Object getFromRevisionContent(final boolean convert, final RevisionOccurrence occurrence, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object getFromParentRevisionContent(final boolean convert, final RevisionOccurrence occurrence, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object getFromRevisionContentOrParent(final boolean convert, final RevisionOccurrence occurrence, final TNode node)
	{
		final Object value = this.contentGetter.getFromRevisionContentOrParent(false, occurrence, this.terminalNode);
		return extractValue(value, convert, node);
	}

	@Override
	protected Object getFromInheritedContent(final boolean convert, final InheritingOccurrence occurrence, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object getFromInheritedParent(final boolean convert, final InheritingOccurrence occurrence, final TNode node)
	{
		return rejectNode(node);
	}

	@Override
	protected Object getFromInheritedContentOrParent(final boolean convert, final InheritingOccurrence occurrence, final TNode node)
	{
		final Object value = this.contentGetter.getFromInheritedContentOrParent(false, occurrence, this.terminalNode);
		return extractValue(value, convert, node);
	}

	// Start of UI facade API.

	// ------------------- Create

	@Override
	public Object getForCreate(final boolean convert, final CfContentHolderForCreate create, final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public Object getParentForCreate(final boolean convert, final CfContentHolderForCreate create, final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public Object getForCreateOrParent(final boolean convert, final CfContentHolderForCreate create, final TNode terminalNode)
	{
		// In the UI facade and record methods, the parameter named terminalNode shadows the field
		// and is the requested node. Only this.terminalNode goes to the content getter, and the
		// parameter goes to extractValue.
		final Object value = this.contentGetter.getForCreateOrParent(false, create, this.terminalNode);
		return extractValue(value, convert, terminalNode);
	}

	// ------------------ Update

	@Override
	public Object getForUpdate(final boolean convert, final CfContentHolderForUpdate update, final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public Object getParentForUpdate(final boolean convert, final CfContentHolderForUpdate update, final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public final Object getForUpdateOrParent(final boolean convert, final CfContentHolderForUpdate update, final TNode terminalNode)
	{
		// Same pattern as create: raw terminal value first, then extraction for the requested
		// node.
		final Object value = this.contentGetter.getForUpdateOrParent(false, update, this.terminalNode);
		return extractValue(value, convert, terminalNode);
	}

	// End of UI facade API.

	// table

	@Override
	protected Object getFromRevision(final boolean convert, final ContentOccurrence source, final CfTableCache cache, final TNode node)
	{
		// Both table-revision forms resolve, forwarding the source and cache or caches unchanged
		// to the terminal getter.
		final Object value = this.contentGetter.getFromRevision(false, source, cache, this.terminalNode);
		return extractValue(value, convert, node);
	}

	@Override
	protected Object getFromRevisionWithParent(boolean convert, ContentOccurrence source, CfTableCache inheritedRows, CfTableCache localRows, TNode node)
	{
		final Object value = this.contentGetter.getFromRevisionWithParent(false, source, inheritedRows, localRows, this.terminalNode);
		return extractValue(value, convert, node);
	}

	@Override
	public Object getFromRecord(final boolean convert, final RecordOccurrence occurrence,
			final TNode terminalNode)
	{
		// The only record accessor here that resolves; the OrParent and parent-only record
		// variants below reject the node.
		final Object value = this.contentGetter.getFromRecord(false, occurrence, this.terminalNode);
		return extractValue(value, convert, terminalNode);
	}

	@Override
	public Object getFromRecordOrParent(final boolean convert, final RecordOccurrence occurrence,
			final TNode terminalNode)
	{
		return rejectNode(terminalNode);
	}

	@Override
	public Object getParentFromRecord(final boolean convert, final RecordOccurrence occurrence,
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

	/**
	 * Rebuilds a string by XORing each char with one of five keys chosen by its index modulo 5,
	 * then interns it; the input array is modified in place.
	 */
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
