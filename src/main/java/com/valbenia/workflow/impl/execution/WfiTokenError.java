/*
 * Holds the error reason label that WfiToken stores in its token error field.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.text.bean.Label;

public final class WfiTokenError {

	private Label reasonError;

	public Label getReasonError() {
		return this.reasonError;
	}

	public void setReasonError(Label reasonError) {
		this.reasonError = reasonError;
	}
}
