package com.valbenia.interactions;

import com.valbenia.service.ServiceKey;

/**
 * Access to an {@linkplain InteractionRepository interaction} from a session.
 */
public interface SessionInteraction {
	/**
	 * Returns the input parameters of the interaction.
	 *
	 * @return the input parameters, or <code>null</code> if the interaction is not found.
	 * @throws InteractionException on reading.
	 */
	public InteractionHelper.ParametersMap getInputParameters() throws InteractionException;

	/**
	 * Returns the service key given in the input parameters.
	 *
	 * @return the service key, or <code>null</code> if none is given.
	 * @throws InteractionException on reading.
	 */
	public ServiceKey getServiceKey() throws InteractionException;

	/**
	 * Returns the internal parameters of the interaction.
	 *
	 * @return the internal parameters, or <code>null</code> if the interaction is not found.
	 * @throws InteractionException on reading.
	 */
	public InteractionHelper.ParametersMap getInternalParameters() throws InteractionException;

	/**
	 * Returns the comment of the interaction.
	 */
	public String getComment();

	/**
	 * Sets the status of the interaction to complete, with the given parameters.
	 *
	 * @throws InteractionException on completing.
	 */
	public void complete(
			InteractionHelper.ParametersMap parametersMap)
					throws InteractionException;

	/**
	 * Stores the internal parameters of the interaction.
	 *
	 * @param internalParameters the new internal parameters.
	 * @throws InteractionException on updating.
	 */
	public void setInternalParameters(
			InteractionHelper.ParametersMap internalParameters)
					throws InteractionException;

	/**
	 * Tells if the interaction is completed.
	 *
	 * @return <code>true</code> iff there is an interaction corresponding to the interaction key, and having a
	 *         {@linkplain Interaction.State#isComplete() complete} status.
	 * @throws InteractionException on reading.
	 */
	public boolean isComplete() throws InteractionException;
}
