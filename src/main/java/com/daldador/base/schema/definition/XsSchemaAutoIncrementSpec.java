/*
 * Holds one flag, disableMaxTableCheck. Its default is read from VM.properties when each instance
 * is created, and the setter can override it.
 */
package com.daldador.base.schema.definition;

import com.daldador.boot.VM;

public final class XsSchemaAutoIncrementSpec {

	private boolean disableMaxTableCheck = VM.properties.isIncrementDisableTableCheck();

	public boolean isDisableMaxTableCheck() {

		return disableMaxTableCheck;
	}

	public void setDisableMaxTableCheck(boolean disableMaxTableCheck) {

		this.disableMaxTableCheck = disableMaxTableCheck;
	}

}
