/*
 * Abstract base for nodes whose isSection answers false unless overridden.
 */
package com.valbenia.doc.xdb;

public abstract class XdbElement extends XdbObject {
	@Override
	public boolean isSection() {
		return false;
	}
}
