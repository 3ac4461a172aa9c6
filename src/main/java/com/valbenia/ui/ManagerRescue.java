package com.valbenia.ui;

import com.daldador.adaptation.Activation;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfHome;
import com.daldador.boot.VM;
import com.daldador.core.session.UserSession;
import com.valbenia.i18n.UserMessages;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The manager in rescue mode: when the rescue mode is enabled by the properties, the manager is
 * served for the administration only (the other functional categories are hidden and no mail is
 * sent). The rescue activation is resolved only under a valid licence.
 */
public final class ManagerRescue
{
	/**
	 * The constructor is private, so this is the only instance.
	 */
	public static final ManagerRescue SINGLETON = new ManagerRescue();

	private ManagerRescue()
	{
	}

	/** Whether the given activation is the manager's while the rescue mode is enabled. */
	public static boolean isRescue(String activationId)
	{
		// False for a null identifier, and false for every identifier while the rescue mode is
		// off.
		return VM.properties.isEndUserRescueModeEnabled()
			&& ManagerHomeSpec.INSTANCE.getStringName().equals(activationId);
	}

	/** Whether the given session runs while the rescue mode is enabled. */
	public static boolean isRescue(UserSession session)
	{
		// The session itself is not inspected: any non-null session gives the same answer as the
		// property.
		return session != null && VM.properties.isEndUserRescueModeEnabled();
	}

	/**
	 * Returns the activation of the manager in its data space, or null after reporting the failure;
	 * there is none without a valid licence.
	 */
	public Activation getActivation(HttpServletRequest request, HttpServletResponse response)
	{
		final String activationId = ManagerHomeSpec.INSTANCE.getStringName();
		Activation activation = null;
		if (VM.properties.isEndUserRescueModeEnabled() && !VM.getDefaultRepositoryEnvelope().isRepositoryNotYetInstalled()
			&& VM.productLicenseManager.isValid())
		{
			final AdaptationStore repository = VM.getDefaultRepositoryEnvelope().getDefaultRepository();
			final CfHome home = AdaptationHomeBridge.basicGetHome(repository.lookupHome(ManagerHomeSpec.BRANCH));
			if (home != null)
			{
				activation = home.findActivationOrNull(activationId);
			}
		}
		// Any failed condition above leaves the activation null: rescue mode off, repository not
		// yet installed, invalid licence, no home, or no such activation. Each case is reported
		// through the request and response before null is returned.
		if (activation == null)
		{
			VM.dispatch.reportActivationFailure(UserMessages.get_Failure_011_Activation_NotFound(null, activationId), request,
				response);
		}
		return activation;
	}
}
