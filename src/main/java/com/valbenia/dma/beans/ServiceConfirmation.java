/*
 * Holds a confirmation flag, true by default, together with a message bean that is exposed only
 * while the flag is true; equalsToConfirmation compares the flag and then the stored message.
 */
package com.valbenia.dma.beans;

public final class ServiceConfirmation
{
	private boolean confirmationValue = true;
	private ValidationMessageBean confirmationMessage =
		new ValidationMessageBean();

	public ServiceConfirmation()
	{
	}

	public boolean isConfirmationValue()
	{
		return this.confirmationValue;
	}

	public void setConfirmationValue(
		final boolean confValue)
	{
		this.confirmationValue = confValue;
	}

	/**
	 * With the flag false the getter returns null but keeps the stored message, which reappears
	 * once the flag is set back to true.
	 */
	public ValidationMessageBean getConfirmationMessage()
	{
		if (this.confirmationValue == false)
		{
			return null;
		}
		return this.confirmationMessage;
	}

	public void setConfirmationMessage(
		final ValidationMessageBean confMessage)
	{
		this.confirmationMessage = confMessage;
	}

	public boolean equalsToConfirmation(
		final ServiceConfirmation sc)
	{
		if (sc == null)
		{
			return false;
		}
		if (this.confirmationValue != sc.confirmationValue)
		{
			return false;
		}
		// The raw field is compared, not the getter, so stored messages are compared even when
		// both flags are false.
		if (this.confirmationMessage == null)
		{
			return sc.confirmationMessage == null;
		}
		return this
			.confirmationMessage
			.equalsToMessage(sc.confirmationMessage);
	}
}
