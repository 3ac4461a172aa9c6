package com.daldador.core.ui.component;

import com.daldador.core.fsm.HttpResponseTransition;
import com.daldador.core.fsm.Transition;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.UIBuilder;

/**
 * Réponse HTTP spécifique associée à une transition.
 */
public abstract class UIHttpResponse 
{
   private Transition transition;
	
	
	public final void basic_doResponse(AbstractBuilder aB)
	{
		UIBuilder uiB = (UIBuilder)aB;
		
		uiB.setResponseContentType(getContentType(uiB));
		
		doResponse(uiB);
	}
	
	
	public abstract String getContentType(UIBuilder aB);

	
	/**
	 * Fait la réponse spécifique à ce branchement.
	 * @param aB
	 */
	public abstract void doResponse(UIBuilder aB) ;
	
	
	/**
	 * Positionner le <b>transition</b> du composant
	 * @param aT
	 */
	public void setTransition(HttpResponseTransition aT)
	{
		transition = aT;
	}
	
	
	/**
	 * @return le transition de ce composant.
	 */
	public final Transition getTransition()
	{
		return transition;
	}
	
	
	/**
	 * retourne la <b>PageEmission</b> qui correspond au
	 * pageID_Emission dans l'historique de la transition.
	 * 
	 * @param pageID_Emission
	 * @param aB
	 * @return la PageEmission trouvée par la transition
	 */
	public final PageEmission retrievePageEmissionFromHistory(String pageID_Emission, UIBuilder aB)
	{
		return (getTransition().retrievePageEmissionFromHistory(pageID_Emission, aB));
	}
}
