/*
 * Represents a validation message as a default-message flag, non-localized text, an optional
 * localized Label and a severity. createFromUserMessage converts a UserMessageLocalized, clearing
 * the default flag once it finds text or localized documentation, copyMessageBean duplicates a
 * bean, and equalsToMessage compares two beans.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.bean.Label;

public final class ValidationMessageBean
{
	public ValidationMessageBean()
	{
	}

	public ValidationMessageBean copyMessageBean()
	{
		ValidationMessageBean result;

		result = new ValidationMessageBean();
		// The flag is set before the label, because setting it true clears localizedMessages; the
		// reverse order would drop a copied label.
		result.setDefaultMessage(this.isDefaultMessage);
		if (this.localizedMessages != null)
		{
			result.setMessage(
				this.localizedMessages.copyDocumentation());
		}
		// Empty text is not copied, so the copy's defaultMessage stays null.
		if (StringUtils.isEmpty(this.defaultMessage) == false)
		{
			result.defaultMessage = this.defaultMessage;
		}
		if (this.severity != null)
		{
			result.setSeverity(this.severity);
		}
		return result;
	}

	/**
	 * While the default flag is true the localized label is hidden even if one is stored.
	 */
	public Label getMessage()
	{
		if (isDefaultMessage == true)
		{
			return null;
		}
		return this.localizedMessages;
	}

	public boolean isDefaultMessage()
	{
		return this.isDefaultMessage;
	}

	/**
	 * Setting true discards the localized label; setting false does not bring it back.
	 */
	public void setDefaultMessage(final boolean b)
	{
		this.isDefaultMessage = b;
		if (this.isDefaultMessage == true)
		{
			this.localizedMessages = null;
		}
	}

	public void setMessage(final Label nls)
	{
		this.localizedMessages = nls;
	}

	public String getMessageNotLocalized()
	{
		return this.defaultMessage;
	}

	public void setMessageNotLocalized(final String s)
	{
		this.defaultMessage = s;
	}

	/**
	 * The check is one-sided: text is compared only when this bean has some, and when this bean
	 * has no localized documentation the other must have none either.
	 */
	public boolean equalsToMessage(
		final ValidationMessageBean vmb)
	{
		if (vmb == null)
		{
			return false;
		}
		if (this.isDefaultMessage != vmb.isDefaultMessage)
		{
			return false;
		}
		if (StringUtils.isEmpty(this.defaultMessage) == false)
		{
			if (this.defaultMessage.equals(vmb.defaultMessage)
				== false)
			{
				return false;
			}
		}
		if (this.localizedMessages != null
			&& this
				.localizedMessages
				.hasLocalizedDocumentationDefined()
				== true)
		{
			return this.localizedMessages.equalsToLabel(
				vmb.localizedMessages);
		}
		else
		{
			if (vmb.localizedMessages == null
				|| vmb.localizedMessages.hasLocalizedDocumentationDefined() == false)
			{
				return true;
			}
			return false;
		}
	}

	public String getSeverity()
	{
		// An unset severity is reported as the ERROR label.
		if (this.severity == null)
		{
			return Severity.ERROR.getLabel();
		}
		return this.severity.getLabel();
	}

	public void setSeverity(final String s)
	{
		this.severity = Severity.parseLabel(s);
	}

	public void setSeverity(final Severity s)
	{
		this.severity = s;
	}

	/**
	 * Returns null for null input, or when the message has neither text nor localized
	 * documentation and its severity is an error; e.g. an empty warning still yields a bean with
	 * the default flag true.
	 */
	public static ValidationMessageBean
		createFromUserMessage(
			final UserMessageLocalized ulm)
	{
		if (ulm == null)
		{
			return null;
		}
		final ValidationMessageBean vmb =
			new ValidationMessageBean();
		boolean processedMsg = false;

		final String valueMessage = ulm.getDefaultMessage();
		if (StringUtils.isEmpty(valueMessage) == false)
		{
			vmb.setMessageNotLocalized(valueMessage);
			vmb.setDefaultMessage(false);
			processedMsg = true;
		}
		// The label returned by UserMessageBridge is used without a null check.
		final Label label =
			UserMessageBridge.getMessages(ulm);
		if (label.hasLocalizedDocumentationDefined())
		{
			vmb.setMessage(label.copyDocumentation());
			vmb.setDefaultMessage(false);
			processedMsg = true;
		}
		if (processedMsg == false
			&& ulm.getSeverity().isError())
		{
			return null;
		}
		vmb.setSeverity(ulm.getSeverity());
		return vmb;
	}
	private boolean isDefaultMessage = true;
	private Label localizedMessages;
	private String defaultMessage;
	private Severity severity = Severity.ERROR;
}
