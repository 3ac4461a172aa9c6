/*
 * Creates HriHierarchy objects through the protected constructor, after resolving the dimension
 * level either from a table and a string or from an expression through HriDimensionSerialization.
 * The locale comes from the session, or from the VM default when there is no session.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.boot.VM;
import com.valbenia.service.Session;

import java.util.Locale;

public final class HriHierarchyFactory
{

	public HriHierarchyFactory()
	{
	}

	/**
	 * A null session is allowed; only the locale depends on it here.
	 */
	private static HriHierarchy createHierarchy(Session session, HriDimensionLevel hridimensionlevel, HriBuildMode hribuildmode, int i, boolean flag)
	{
		Locale locale = (session != null ? session.getLocale() : VM.getLocalization().getDefaultLocale());
		return new HriHierarchy(hridimensionlevel, locale, hribuildmode, i, flag);
	}

	/**
	 * Passes true as the flag that reaches memberTree.setBuildMode.
	 */
	public static HriHierarchy getDefaultHierarchyForTable(AdaptationTable adaptationtable, String s, Session session, HriBuildMode hribuildmode, int i)
	{
		return getDefaultHierarchyForTable(adaptationtable, s, session, hribuildmode, i, true);
	}

	public static HriHierarchy getDefaultHierarchyForTable(AdaptationTable adaptationtable, String s, Session session, HriBuildMode hribuildmode, int i, boolean flag)
	{
		HriDimensionLevel hridimensionlevel = HriDimensionHelper.getDimension(adaptationtable, s, session);
		return createHierarchy(session, hridimensionlevel, hribuildmode, i, flag);
	}

	/**
	 * Builds the dimension from an expression on a record, rather than from a table, and declares
	 * HierarchyException.
	 */
	public static HriHierarchy getHierarchyFromExpression(Adaptation adaptation, String s, Session session, HriBuildMode hribuildmode, int i, boolean flag) throws HierarchyException
	{
		HriDimensionLevel hridimensionlevel = HriDimensionSerialization.getInstance().getDimensionFromExpression(adaptation, session, s);
		return createHierarchy(session, hridimensionlevel, hribuildmode, i, flag);
	}
}
