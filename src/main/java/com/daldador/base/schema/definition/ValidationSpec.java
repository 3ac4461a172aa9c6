/*
 * Holds a blocks-commit setting as a string, plus a localized validation message whose severity
 * and text are set separately. Every severity or message setter creates the UserMessageLocalized
 * on first use, so they can be called in any order, and getValidationMessage returns null until
 * one of them has run.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageLocalized;

import java.util.Locale;

public final class ValidationSpec
{

	private String blocksCommit;

	private UserMessageLocalized validationMessage;

	public String getBlocksCommit()
	{

		return blocksCommit;
	}

	public void setBlocksCommit(String blocksCommit)
	{

		this.blocksCommit = blocksCommit;
	}

	public UserMessageLocalized getValidationMessage()
	{

		return validationMessage;
	}

	public void setSeverity(Severity severity)
	{

		if (validationMessage == null)
			validationMessage = new UserMessageLocalized();
		validationMessage.setSeverity(severity);
	}

	public void setSeverity(String severity)
	{

		if (validationMessage == null)
			validationMessage = new UserMessageLocalized();
		validationMessage.setSeverity(Severity.parseLabel(severity));
	}

	public void setMessage(String message)
	{

		if (validationMessage == null)
			validationMessage = new UserMessageLocalized();
		// A message given without a locale is stored under a null locale.
		validationMessage.setMessage(null, message);
	}

	public void setMessage(Locale userLocale, String userMessage)
	{

		if (validationMessage == null)
			validationMessage = new UserMessageLocalized();
		validationMessage.setMessage(userLocale, userMessage);
	}

}
