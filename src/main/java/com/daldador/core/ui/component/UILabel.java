package com.daldador.core.ui.component;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.schema.Path;

/**
 * implantation du label (label XHTML) du champ de saisie.
 * 
 */
public class UILabel extends UIComponentNotDisplayValue
{
	private String componentId;
	private boolean infoPanelEnabled, ajaxOnInfoPanelEnabled;
	private boolean advancedBlockInInfoPanelEnabled;
	private String subNodeLink;
	private String boundInputId;
	private boolean manualValidationMessage;
	private UserMessage validationMessage;
	
	// indique si le label masque l'indicateur des mandatories
	private boolean mandatoryIndicatorHidden = false;
	
	
	/** 
	 * true si on doit voir le drapeau mandatory 
	 * */
	private boolean mandatoryDisplayedByDecorator = true;

	
	// factory
	public UILabel(Path aP, ValidationContext aVC)
	{
		this(aP, aVC, false);
	}
	
	// factory
	public UILabel(Path aP, ValidationContext aVC, boolean hasInfoPanel)
	{
		this(aP, aVC, hasInfoPanel, null);
	}
	
	// factory
	public UILabel(Path aP, ValidationContext aVC, boolean hasInfoPanel, String aSubNodePath)
	{
		super();
		super.initialize(aVC.resolveWith(aP), aVC);
		infoPanelEnabled = hasInfoPanel;
		subNodeLink = aSubNodePath;
		advancedBlockInInfoPanelEnabled = true;
		ajaxOnInfoPanelEnabled = false;
		manualValidationMessage = false;
		validationMessage = null;
	}

	
	private UILabel(ParameterName aString, Path aP, String aUIDttg,ValidationContext aVC)
	{
		super(aString,aP,aUIDttg,aVC);
	}
	
	/**
	 * Factory: can be duplicated
	 */
	@Override
	public UIComponentOnOneAspect instantiateNew(ParameterName aPN,Path aP,ValidationContext aVC)
	{
		return new UILabel(aPN,aP,null,aVC);
	}
	
	
	/**
	 * retourne true si le label doit contenir un infoPanel
	 * @return true si le label doit contenir un infoPanel
	 */
	public boolean isInfoPanelEnabled()
	{
		return infoPanelEnabled;
	}
	
	/**
	 * retourne la valeur de subNodeLink ou null si non définie
	 * @return valeur de subNodeLink ou null si non définie
	 */
	public String getSubNodeLink()
	{
		return subNodeLink;
	}
	
	/**
	 * retourne l'identifiant de l'input lié au label
	 * @return identifiant de l'input lié au label
	 */
	public String getBoundInputId()
	{
		return boundInputId;
	}
	
	/**
	 * set l'identifiant de l'input lié au label
	 * @param aString l'identifiant de l'input lié au label
	 */
	public void setBoundInputId(String aString)
	{
		boundInputId = aString;
	}
	
	/**
	 * retourne l'identifiant du label
	 * @return identifiant du label
	 */
	public String getId()
	{
		return componentId;
	}
	
	/**
	 * set l'identifiant du label
	 * @param aString l'identifiant du label
	 */
	public void setId(String aString)
	{
		componentId = aString;
	}
	
	
	/**
	 * Désactiver l'indicateur de mandatory sur ce label
	 */
	public final void hideMandatoryIndicator()
	{
		mandatoryIndicatorHidden = true;
	}
	
	
	/**
	 * l'indicateur de mandatory est-il masqué?
	 */
	public final boolean isMandatoryIndicatorHidden()
	{
		return mandatoryIndicatorHidden;
	}
	
	
	/**
	 * fait le rendu HTML
	 */
	@Override
	public void doResponse(UIBuilder aB,UIConfigurator aUIC)
	{
		UIRichComponentAppender uiad = new UIRichComponentAppender();
		
		doResponse(aB,aUIC,uiad);
		
		// ajoute le HTML et le JS produits
		if (uiad.hasHTML())
		{
			aB.add(uiad.getHTML());
		}
		
		if (uiad.hasJS())
		{
			aB.addJS_cr(uiad.getJS());
		}
	}

	
	public void doResponse(UIBuilder aB,UIRichComponentAppender aUIApp)
	{
		doResponse(aB,aB.getUIConfigurator(),aUIApp);
	}
	
	public void doResponse(UIBuilder aB,UIConfigurator aUIC,UIRichComponentAppender aUIApp)
	{
		aUIC.getLabel().doResponse(this,aB,aUIApp);
	}
	
	
	public boolean isAdvancedBlockInInfoPanelEnabled()
	{
		return advancedBlockInInfoPanelEnabled;
	}
	
	 /**
	  * Etat du contenu avancé dans l'infoPanel
	  */
	public void setAdvancedBlockInInfoPanelEnabled(boolean aBool)
	{
		advancedBlockInInfoPanelEnabled = aBool;
	}
	
	public boolean isAjaxOnInfoPanelEnabled()
	{
		return ajaxOnInfoPanelEnabled;
	}
	
	public void enableAjaxOnInfoPanel()
	{
		ajaxOnInfoPanelEnabled = true;
	}
	
	/*
	 * positionne le message de validation qui sera affiché
	 * @param aMessage
	 */
	public void setValidationMessage(UserMessage aMessage)
	{
	  manualValidationMessage = true;
	  validationMessage = aMessage;
	}
	
	/**
	* réinitialise le message de validation
	*/
	public void setValidationMessageAutomatic()
	{
	   manualValidationMessage = false;
	   validationMessage = null;
	}

	/**
	 * retourne le message de validation à afficher
	 * @return le message de validation
	 */
	public UserMessage getValidationMessage()
	{
		return validationMessage;
	}
	
	/**
	 * true, si le validation message a été injecté à la main.
	 */
	public boolean isManualValidationMessage()
	{
	  return manualValidationMessage;
	}
	
	/**
	 * doit-on afficher le drapeau '*'?
	 * <br>Oui, s'il s'agit d'un nœud mandatory (même indirect) 
	 * à l'exception du root !
	 */
	public boolean shouldDisplayMandatoryFlag()
	{
	  // contexte
		TNode tN = getAssociatedTNode();
	  
    if (tN.isRoot())
    {
      return false;
    }
    
    if (tN.isOptionalValue())
    {
      return false;
    }
	  
	  if (tN.isAdaptationNode())
	  {
	    // TNode d'adaptation
	    if ((tN.isTerminalValue())||(tN.isTerminalValueDescendant()))
      {
	      return true;
      }
	  }
	  else
	  {
	    // TNode de contexte
	    if ((tN.isContextTerminal()) || (tN.isContextTerminalDescendant()))
      {
	      return true;
      }
	  }
	  
	  // Ce nœud n'est pas mandatory!
	  return false;
	}

	/**
	 * true si le drapeau mandatory est affiché par le décorateur.
	 * 
	 */
	public boolean isMandatoryDisplayedByDecorator() {
		return mandatoryDisplayedByDecorator;
	}


	/**Indique si le drapeau mandatory est affiché par le décorateur.
	 * 
	 */
	public void setMandatoryDisplayedByDecorator(boolean mandatoryDisplayedByDecorator) {
		this.mandatoryDisplayedByDecorator = mandatoryDisplayedByDecorator;
	}

}
