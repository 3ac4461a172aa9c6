/*
 * Decides whether a schema node of a record, or of a dataset instance, may be shown to the
 * session's user. A node is refused when the user lacks basic read permission, when an instance or
 * table rule exists and the record-level permission is hidden, or when a node rule exists and the
 * node permission is hidden. When skipChecks, which is fixed at construction, is set, every node
 * is accepted. Answers are cached by the node's path in the schema, and nothing here ever clears
 * the caches.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.SchemaExtensionsHolder;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ExportSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains the logic of checking access rules and its cache.
 */

public final class AccessRuleChecker {
    /**
     * Maps a node path to the Boolean result of the basic read-permission check.
     */
    private final Map nodeReadCache = new HashMap();
    /**
     * Maps a node path to whether the schema declares an access rule on that node.
     */
    private final Map nodeRuleCache = new HashMap();
    /**
     * Maps a node path to whether the table occurrence it was first checked against has an access
     * rule.
     */
    private final Map tableRuleCache = new HashMap();
    private final SessionPermissionsImpl permissions;
    private final boolean skipChecks;
    /**
     * Taken from the first node checked and reused for every later node, so all nodes checked are
     * expected to come from one schema.
     */
    private SchemaExtensionsHolder extensions;
    
    /** ExportSpec can be null */
    public AccessRuleChecker(ExportSpec exportSpec, ExportContext context) {
        // Checks are skipped when the procedure has all privileges and refresh is not disabled;
        // otherwise they run only if an export spec is given and asks for access rules, so a null
        // spec means no checks.
        if (context.getProcedureContext().isAllPrivileges() && !ValueContextInternal.refreshDisabled) {
            this.skipChecks = true;
        } else {
            boolean checkCheckAccessRules = exportSpec != null && exportSpec.isCheckAccessRules();
            this.skipChecks = !checkCheckAccessRules;
        }

        this.permissions = context.getPermissions();
    }

    public AccessRuleChecker(boolean skipChecks, SessionImpl session) {
        this.skipChecks = skipChecks;
        // The session's permissions must be a SessionPermissionsImpl, or this cast fails.
        this.permissions = (SessionPermissionsImpl) session.getPermissions();
    }

    private boolean isReadableNode(TNode schemaNode, CfInstance instance) {
        Path path = schemaNode.getPathInSchema();
        // The cache key is the path alone, so the instance passed on the first call for a path
        // decides every later answer for that path.
        Boolean access = (Boolean) nodeReadCache.get(path);
        if (access == null) {
            access = permissions
                    .isPermissionForNodeAtLeastReadWithoutRecordRules(schemaNode, instance);
            nodeReadCache.put(path, access);
        }
        return access.booleanValue();
    }

    /** Node must be in a table of the given adaptation */
    public boolean isAccessible(SchemaNode schemaNode, Adaptation adaptation) {
        if (skipChecks)
            return true;

        TNode tnode = (TNode) schemaNode;

        // The node must belong to a table of this adaptation, since the record-level check below
        // uses the adaptation's table and container.
        CfInstance cfInstance = AdaptationBridge.toCfInstance(adaptation.getContainer());

        // Quick check the user has a minimal read permission (without any
        // rule).
        if (!isReadableNode(tnode, cfInstance))
            return false;

        // ... then check there is any (record & node level) rule.
        CfContent cftable = AdaptationBridge.toCfContent(adaptation);

        // Record-level permission is consulted only when an instance rule or a table rule exists;
        // with neither, this step is skipped.
        if (hasInstanceAccessRule(tnode) || hasTableAccessRule(tnode, cftable)) {
            if (permissions.getPermissionForAccessRules_RecordLevel(cftable, cfInstance).isHidden())
                return false;
        }

        // A node rule adds a per-node permission check; without one, passing the read check is
        // enough.
        if (hasNodeAccessRule(tnode)) {
            if (permissions.getPermissionForNode(schemaNode,
                    adaptation).isHidden())
                return false;

            return true;
        }

        return true;
    }

    public boolean isInstanceNodeAccessible(SchemaNode schemaNode, Adaptation instance) {
        if (skipChecks)
            return true;

        TNode tnode = (TNode) schemaNode;
        CfInstance cfInstance = AdaptationBridge.toCfInstance(instance);

        // The same read-permission cache as isAccessible, but the record-level step is left out
        // because there is no record here.
        if (!isReadableNode(tnode, cfInstance))
            return false;

        // ... then check there is any node level rule.
        
        if (hasNodeAccessRule(tnode)) {
            if (permissions.getPermissionForNode(schemaNode,
                    instance).isHidden())
                return false;
        }

        return true;
    }

    private SchemaExtensionsHolder getExtensions(TNode schemaNode) {
        if (extensions == null) {
            extensions = schemaNode.getSchema().getExtensions();
        }
        return extensions;
    }

    private boolean hasNodeAccessRule(TNode schemaNode) {
        Path path = schemaNode.getPathInSchema();
        Object nodeRule = nodeRuleCache.get(path);
        if (nodeRule != null)
            return ((Boolean) nodeRule).booleanValue();

        SchemaExtensionsHolder map = getExtensions(schemaNode);
        // Both outcomes are cached, so the schema extensions are asked once per path.
        if (map.getAccessRuleOnNode(path) != null) {
            nodeRuleCache.put(path, Boolean.TRUE);
            return true;
        }

        nodeRuleCache.put(path, Boolean.FALSE);
        return false;
    }

    private boolean hasTableAccessRule(TNode schemaNode, CfContent content) {
        Path path = schemaNode.getPathInSchema();
        // Keyed by the node path, although the rule looked up belongs to the content's table node;
        // the first content seen for a path decides later answers.
        Object tableRule = tableRuleCache.get(path);
        if (tableRule != null)
            return ((Boolean) tableRule).booleanValue();

        SchemaExtensionsHolder map = getExtensions(schemaNode);
        if (map.getAccessRuleOnTableOccurrence(content.getSchemaNode().getPathInSchema()) != null) {
            tableRuleCache.put(path, Boolean.TRUE);
            return true;
        }

        tableRuleCache.put(path, Boolean.FALSE);
        return false;
    }

    private boolean hasInstanceAccessRule(TNode schemaNode) {
        // Not cached: the extensions are asked on every call.
        return getExtensions(schemaNode).getAccessRuleOnInstance() != null;
    }
}
