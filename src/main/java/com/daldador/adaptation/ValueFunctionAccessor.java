/*
 * Computes a node's value by applying a ValueFunction to the content being read instead of reading
 * stored data. Each own-value and OrParent accessor outside the create group calls resolveContent.
 * resolveContent runs the function and, when convert is true, turns a non-null result into the
 * node's internal value through its ICC adapter. A conversion failure becomes an
 * InvalidSchemaException naming the function's class. Parent-only accessors and all create
 * accessors return null without calling the function, and table accessors first wrap their source
 * and cache or caches in an occurrence object.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rm.RecordOccurrence;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.ValueFunction;

final class ValueFunctionAccessor extends NodeValueHandler {

	/**
	 * Shared by all accessors; its result is returned as is when convert is false.
	 */
	private final ValueFunction valueFunction;

	protected ValueFunctionAccessor(final ValueFunction valueFunction) {
		this.valueFunction = valueFunction;
	}

	private Object nullValue() {
		return null;
	}

	// Instance

	private Object resolveContent(final boolean convert, final CfContent content, final TNode node) {
		// The function runs whatever convert is; only the handling of its result depends on the
		// flag.
		final Object value = valueFunction.getValue(content);
		try {
			return convert ? convertValue(value, node) : value;
		} catch (RuntimeException re)
		{
			throw re;
		}
	}

	private Object convertValue(final Object value, TNode node) {
		try {
			// Null bypasses the adapter, so a function returning null yields null with or without
			// convert.
			if(value==null)
				return null;
		} catch (RuntimeException re)
		{
			throw re;
		}
		try {
			// Any RuntimeException from the adapter is wrapped with the function's class name
			// placed between messages[1] and messages[0], keeping the original as the cause.
			return node.getIccAdapter().convertToInternalIccValue_safe(value, node);
		} catch (RuntimeException re)
		{
			final Class<? extends ValueFunction> klass = valueFunction.getClass();
			throw new InvalidSchemaException(messages[1]+klass.getName()+messages[0], re);
		}
	}

	@Override
	protected Object getFromInstance(boolean convert, CfInstance content, TNode node) {
		return resolveContent(convert, content, node);
	}

	@Override
	protected Object getFromParentInstance(boolean convert, CfInstance content, TNode node) {
		return nullValue();
	}

	@Override
	protected Object getFromInstanceOrParent(boolean convert, CfInstance content, TNode node) {
		return resolveContent(convert, content, node);
	}

	// Record

	@Override
	protected Object getFromRevisionContent(boolean convert, RevisionOccurrence content, TNode node) {
		return resolveContent(convert, content, node);
	}

	@Override
	protected Object getFromParentRevisionContent(boolean convert, RevisionOccurrence content, TNode node) {
		return nullValue();
	}

	@Override
	protected Object getFromRevisionContentOrParent(boolean convert, RevisionOccurrence content, TNode node) {
		return resolveContent(convert, content, node);
	}

	// Inherited record.

	@Override
	protected Object getFromInheritedContent(boolean convert, InheritingOccurrence content, TNode node) {
		return resolveContent(convert, content, node);
	}

	@Override
	protected Object getFromInheritedParent(boolean convert, InheritingOccurrence content, TNode node) {
		return nullValue();
	}

	@Override
	protected Object getFromInheritedContentOrParent(boolean convert, InheritingOccurrence content, TNode node) {
		return resolveContent(convert, content, node);
	}

	// Start of UI facade API.

	@Override
	public Object getForCreate(boolean convert, CfContentHolderForCreate holder, TNode node) {
		// Create requests never run the function, so a computed node reads as null while a record
		// is being created.
		return null;
	}

	@Override
	public Object getParentForCreate(boolean convert, CfContentHolderForCreate holder, TNode node) {
		return nullValue();
	}

	@Override
	public Object getForCreateOrParent(boolean convert, CfContentHolderForCreate holder, TNode node) {
		return null;
	}

	@Override
	public Object getForUpdate(boolean convert, CfContentHolderForUpdate holder, TNode node) {
		// The update holder's content goes straight to the function, whatever its concrete type.
		return resolveContent(convert, holder.getContent(), node);
	}

	@Override
	public Object getParentForUpdate(boolean convert, CfContentHolderForUpdate holder, TNode node) {
		return nullValue();
	}

	@Override
	public Object getForUpdateOrParent(boolean convert, CfContentHolderForUpdate holder, TNode node) {
		return resolveContent(convert, holder.getContent(), node);
	}

	// End of UI facade API.

	// Table.

	@Override
	protected Object getFromRevision(boolean convert, ContentOccurrence occurrenceSource, CfTableCache table, TNode node) {
		// Wrapping the source and table cache in a RevisionOccurrence lets the function read the
		// row like any other record content.
		return resolveContent(convert, new RevisionOccurrence(occurrenceSource, table), node);
	}

	@Override
	protected Object getFromRevisionWithParent(boolean convert, ContentOccurrence occurrenceSource, CfTableCache inheritedRows, CfTableCache localRows, TNode node) {
		// InheritingOccurrence takes local rows before inherited rows, the reverse of this
		// method's parameter order.
		return resolveContent(convert, new InheritingOccurrence(occurrenceSource, localRows, inheritedRows), node);
	}

	@Override
	public Object getFromRecord(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		return resolveContent(convert, occurrence, node);
	}

	@Override
	public Object getFromRecordOrParent(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		// Records have no separate parent lookup here, so the OrParent form gives the record's own
		// computed value.
		return resolveContent(convert, occurrence, node);
	}

	@Override
	public Object getParentFromRecord(final boolean convert, final RecordOccurrence occurrence, final TNode node) {
		return nullValue();
	}


	private static final String[] messages = new String[] {
			xorDecode(toXorChars("")),
    		xorDecode(toXorChars("")) };

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if(chars.length<2) {
			chars[0] ^= 0xf;
		}
		return chars;
	}

	/**
	 * Rebuilds a string by XORing each char with one of five keys chosen by its index modulo 5,
	 * then interns it; the array passed in is changed in place.
	 */
	private static String xorDecode(char[] chars) {

		int arrayLength = chars.length;

		for(int i=0;i<arrayLength;i++) {

			int xor = 0x0;
			switch(i%5) {
				case 0:
					xor = 0x1a;
					break;
				case 1:
					xor = 0x6c;
					break;
				case 2:
					xor = 0x3b;
					break;
				case 3:
					xor = 0x1;
					break;
				default:
					xor = 0xf;
			}
			chars[i] = (char) (chars[i] ^ xor);
		}
		String result = new String(chars);
		return result.intern();
	}
}
