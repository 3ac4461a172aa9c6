/*
 * Extends ServicePermission with a check made against a hierarchy node instead of a schema node.
 */
package com.valbenia.service;

import com.valbenia.hierarchy.HierarchyNode;

public interface ServicePermissionForHierarchy extends ServicePermission
{

	ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session);

}
