package com.daldador.core.ui.component;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.TablePagedView;
import com.daldador.base.schema.definition.FacetBridge;
import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.daldador.core.ui.configuration.UIAbstractVC;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

/**
 * <h1><span lang="fr">Composant Recherche incrémentielle/Sélecteur avancé de
 * référence</span></h1>
 * <p>
 * <span lang="fr">Composant permettant de choisir une valeur d&rsquo;une
 * énumération ou d&rsquo;une référence de table.<br>
 * <br>
 * L&rsquo;objet UIIncrementalSearchSelector délègue l&rsquo;émission du composant
 * au configurateur et conserve la vue paginée et le filtre du sélecteur avancé.
 * </span></p>
 * 
 */
public class UIIncrementalSearchSelector extends UIEnumerationBased
{
	
	
	private TablePagedView tablePagedView;

	
	private AdaptationFilter advancedSelectorFilter;


	
	// factory
	public UIIncrementalSearchSelector(ParameterName aString, Path aP,Context aC)
	{
		super(aString,aC,new MdwBestMatchingWidget(aP));
	}
	
	public UIIncrementalSearchSelector(ParameterName aString, Context aC, MdwWidget aW)
	{
		super(aString,aC,aW);;
	}
	
	
	/**
	 * Factory: for a sibling instance
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#instantiateNew(com.daldador.base.schema.path.ParameterName,
	 *      com.valbenia.schema.Path, com.daldador.base.validation.ValidationContext)
	 */
	@Override
	public UIComponentOnOneAspect instantiateNew(ParameterName aPN,Path aP,ValidationContext aVC)
	{
		return new UIIncrementalSearchSelector(aPN,aVC,new MdwBestMatchingWidget(aP));
	}
	
	
	/**
	 * fait le rendu HTML
	 * @see com.daldador.core.ui.UIComponent#doResponse(com.daldador.core.ui.UIBuilder,com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	public final void doResponse(UIBuilder aB,UIConfigurator aUIC)
	{
	  	super.doResponse(aB,aUIC);
	  	getVCFromConfigurator(aUIC).doResponse(this,aB);
	}

	
	protected UIAbstractVC getVCFromConfigurator(UIConfigurator aUIC)
	{
		return (aUIC.getIncrementalSearchSelector());
	}
	
	
	/**
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#preValidate(com.daldador.core.ui.UIBuilder,
	 *      com.daldador.base.validation.ValidationContext,
	 *      com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	public void preValidate(UIBuilder aB,ValidationContext aVC,UIConfigurator aUIC)
	{
		aUIC.getIncrementalSearchSelector().preValidate(this,aB,aVC);
	}
	
	
	/**
	 * @param aVC
	 * @param aS
	 * @param aTablePageSize
	 * @return le TableView pour une TableRef
	 */
	public TablePagedView getTablePagedView(ValueContext aVC, SessionImpl aS, int aTablePageSize)
	{
		if (!isTableRef())
		{
			return (null);
		}

		if (tablePagedView == null)
		{
			// calcule la requête
			SchemaFacetTableRef tree = (SchemaFacetTableRef) getAssociatedTNode().getFacetEnumeration();
			Request sql = FacetBridge.getRequest(tree, aVC);

			// la règle d'accès de la session est appliquée à la requête
			RequestBridge.setSessionAccessRule(sql, aS);

			// la PagedView est créée une seule fois (paresse)
			tablePagedView = TablePagedView.create(sql, aTablePageSize);
		}

		return (tablePagedView);
	}
	

	/**
	 * @param aREQ
	 * @param aS
	 * @param aTablePageSize
	 * @return le TableView pour une TableRef
	 */
	public TablePagedView getNewTablePagedViewForRequest(Request aREQ, SessionImpl aS, int aTablePageSize)
	{
		if (!isTableRef())
		{
			return (null);
		}
		// protection null
		if (aREQ == null)
		{
			return (null);
		}

		// la règle d'accès de la session est appliquée à la requête
		RequestBridge.setSessionAccessRule(aREQ, aS);

		// une nouvelle PagedView remplace la précédente
		tablePagedView = TablePagedView.create(aREQ, aTablePageSize);

		return (tablePagedView);
	}
	

	/**
	 * @return vrai s'il s'agit d'une TableRef.
	 */
	public boolean isTableRef()
	{
		SchemaFacetEnumeration sfe = getAssociatedTNode().getFacetEnumeration();
		if ((sfe == null) || (!sfe.isEnumerationTableRef()))
		{
			return (false);
		}

		return (true);
	}
	

	/**
	 * @return vrai si cette instance est utilisée pour la sélection par JavaScript
	 *         seulement (exemple: UIListComboBox).
	 */
	protected boolean isUsedForJavaScriptSelectionOnly()
	{
		return (false);
	}

	
	/**
	 * initialise le filtre pour le sélecteur avancé
	 * 
	 * @param aB
	 */
	public void prepareComponentForAdvancedSelector(UIBuilder aB)
	{
		SchemaFacetTableRef sfe = getAssociatedTNode().getFacetOnTableReference();

		ValidationContext tempVC = aB.getValidationContext().cloneValidationContext();
		tempVC.setCurrentPath(getBasicAspectPath());

		advancedSelectorFilter = FacetBridge.getTableRefAdaptationFilter(sfe, tempVC);
	}

	
	/**
	 * @return le filtre pour le sélecteur avancé (ou null)
	 */
	public AdaptationFilter getAdvancedSelectorFilterOrNull()
	{
		return (advancedSelectorFilter);
	}
	
	
}
