/*
 * Static access from other code to the protected setBuildMode of HriHierarchy, plus a boolean form
 * of the move-leaves permission.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.SessionImpl;

public final class HriHierarchyBridge
{

	public static void setBuildMode(HriHierarchy hrihierarchy, HriBuildMode hribuildmode)
	{
		hrihierarchy.setBuildMode(hribuildmode);
	}

	public static boolean isHierarchyActionPermissionToMoveLeaves(HriHierarchy hrihierarchy, SessionImpl sessionimpl)
	{
		// Calls NodeActionPermissions directly, so an exception propagates here instead of
		// becoming a disabled permission.
		return NodeActionPermissions.getPermissionToMoveLeaves(hrihierarchy, sessionimpl).isEnabled();
	}
}
