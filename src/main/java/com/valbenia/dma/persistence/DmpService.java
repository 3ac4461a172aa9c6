/*
 * Typed accessors for one service record of the metamodel. Each getter reads one field of the
 * _Root_Service node through the record's adapter and casts the raw value to the expected bean
 * type, and each setter writes a value back to the same field. getLabelOrName is the only method
 * with logic: it prefers a localized label and falls back to the stored name.
 */
package com.valbenia.dma.persistence;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.beans.ServiceConfirmation;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

import java.util.Locale;

public final class DmpService extends DmpRecord
{
	// CONSTRUCTOR
	
	protected DmpService(Path path)
	{
		super(path);
	}
	
	
	// GET ATTRIBUTES
	
	public String getName()
	{
		return mdpAdapter().getString(
			MetaModel_All._Root_Service._Name);
	}
	
	/**
	 * Tries three sources in turn: the documentation, its label message, then that message
	 * formatted for the locale. A null at any step, or an empty formatted label, returns the
	 * stored name instead, and that name may itself be null.
	 */
	public String getLabelOrName(Locale locale)
	{
		LabelDescription documentation = getDocumentation();
		if (documentation == null)
			return getName();
		UserMessage um = documentation.getLabelAsUserMessage();
		if (um == null)
			return getName();
		String label = um.formatMessage(locale);
		if (!StringUtils.isEmpty(label))
			return label;
		return getName();
	}
	
	public LabelDescription getDocumentation()
	{
		return (LabelDescription)mdpAdapter().get(
			MetaModel_All._Root_Service._Documentation);
	}
	
	public String getResourcePath()
	{
		return mdpAdapter().getString(
			MetaModel_All._Root_Service._ResourcePath);
	}
	
	public String getActivatedForPaths()
	{
		return mdpAdapter().getString(
			MetaModel_All._Root_Service._ActivatedForPaths);
	}
	
	public boolean isActivatedForRegexp()
	{
		return mdpAdapter().get_boolean(
			MetaModel_All._Root_Service._ActivatedForRegexp);
	}
	
	public JBSJavaBeanSpec getPermission()
	{
		return (JBSJavaBeanSpec)mdpAdapter().get(
			MetaModel_All._Root_Service._Permission);
	}
	
	/**
	 * Returns the boxed value, so an unset field reads as null. setDisplayInMenu only takes a
	 * primitive, so it can set true or false but never clear the field.
	 */
	public Boolean getDisplayInMenu()
	{
		return (Boolean)mdpAdapter().get(
			MetaModel_All._Root_Service._Display);
	}
	
	/**
	 * Like getDisplayInMenu, this can return null when no order was stored, but setOrder only
	 * accepts an int.
	 */
	public Integer getOrder()
	{
		return (Integer)mdpAdapter().get(
			MetaModel_All._Root_Service._Order);
	}
	
	public ServiceConfirmation getConfirmation()
	{
		return (ServiceConfirmation)mdpAdapter().get(
			MetaModel_All._Root_Service._Confirmation);
	}
	
	
	// SET ATTRIBUTES
	
	public void setName(
		String pValue)
	{
		mdpAdapter().setValue( pValue, MetaModel_All._Root_Service._Name);
	}
	
	public void setDocumentation(
		LabelDescription pValue)
	{
		mdpAdapter().setValue( pValue, MetaModel_All._Root_Service._Documentation);
	}
	
	public void setResourcePath(
		String pValue)
	{
		mdpAdapter().setValue( pValue, MetaModel_All._Root_Service._ResourcePath);
	}
	
	public void setActivatedForPaths(
		String pValue)
	{
		mdpAdapter().setValue( pValue, MetaModel_All._Root_Service._ActivatedForPaths);
	}
	
	public void setActivatedForRegexp(
		Boolean pValue)
	{
		mdpAdapter().setValue( pValue, MetaModel_All._Root_Service._ActivatedForRegexp);
	}
	
	public void setPermission(
		JBSJavaBeanSpec pValue)
	{
		mdpAdapter().setValue( pValue, MetaModel_All._Root_Service._Permission);
	}
	
	public void setDisplayInMenu(
		boolean pValue)
	{
		mdpAdapter().setValue( pValue, MetaModel_All._Root_Service._Display);
	}
	
	public void setOrder(
		int pValue)
	{
		// The adapter stores objects, so the int is boxed here, and getOrder casts the stored
		// value back to Integer.
		mdpAdapter().setValue( new Integer(pValue), MetaModel_All._Root_Service._Order);
	}
	
	public void setConfirmation(
		ServiceConfirmation pValue)
	{
		mdpAdapter().setValue( pValue, MetaModel_All._Root_Service._Confirmation);
	}
	
	
}
