/*
 * Dispatches server-side service requests for editing a workflow definition graph. getService
 * compares the requested name with entries of the private strings table and with the two non-final
 * sub-workflow command fields. On a match it returns a new service subclass bound to the HTTP
 * request; otherwise it returns null. The command and parameter names, the name table and
 * singleItemFlag are static and shared. The input wizards in this package read singleItemFlag to
 * decide between listing all items and only the first. Every name is computed at class load by
 * passing a string through toCharArrayXor and then xorToString.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.ui.WfService;

import javax.servlet.http.HttpServletRequest;

/**
 * Entry point for service requests on the server side.
 * 
 */
public abstract class WfsAbstractService extends WfService {

    /**
     * Public command names for other classes to use; each is computed once during static
     * initialisation.
     */
    public static final String _command_createUserTask = xorToString(toCharArrayXor(
            ""));
    public static final String _command_createScriptTask = xorToString(toCharArrayXor(""));
    public static final String _command_createWaitTask = xorToString(toCharArrayXor(""));
    public static final String _command_createConditionTask = xorToString(toCharArrayXor(""));
    /**
     * Unlike its neighbours this field is not final, and getService compares against its current
     * value rather than a table entry, so reassigning it changes which name reaches
     * WfServiceCreateSubWorkflowsInvocation.
     */
    public static String _command_createSubWorkflowsInvocation = xorToString(toCharArrayXor(""));
    public static final String _command_deleteTask = xorToString(toCharArrayXor(""));
    public static final String _command_createTaskUnderCondition = xorToString(toCharArrayXor(""));
    public static final String _command_submitTaskUnderCondition = xorToString(toCharArrayXor(""));

    public static final String _command_linkNode = xorToString(toCharArrayXor(""));
    public static final String _command_submitLinkNode = xorToString(toCharArrayXor(""));
    public static final String _command_insertUserTask = xorToString(toCharArrayXor(""));
    public static final String _command_insertScriptTask = xorToString(toCharArrayXor(""));
    public static final String _command_insertWaitTask = xorToString(toCharArrayXor(""));
    public static final String _command_insertTrueConditionTask = xorToString(toCharArrayXor(""));
    public static final String _command_insertFalseConditionTask = xorToString(toCharArrayXor(""));
    public static final String _command_insertExistingTask = xorToString(toCharArrayXor(""));
    public static final String _command_submitInsertExistingTask = xorToString(toCharArrayXor(""));
    /**
     * Also non-final and read directly by getService; reassigning it redirects which name reaches
     * WfServiceInsertSubWorkflowsInvocation.
     */
    public static String _command_insertSubWorkflowsInvocation = xorToString(toCharArrayXor(""));
    public static final String _command_deleteLink = xorToString(toCharArrayXor(""));
    public static final String _command_overwriteNode = xorToString(toCharArrayXor(""));
    public static final String _command_inheritNode = xorToString(toCharArrayXor(""));
    public static final String _parameterName_nodeToLink = xorToString(toCharArrayXor(""));

    public static final String _parameterName_conditionTask = xorToString(toCharArrayXor(
            ""));
    public static final String _parameterName_typeTask = xorToString(toCharArrayXor(""));
    /**
     * Defaults to 0, which makes the wizards list every eligible item. Any other value makes them
     * stop after the first item they add.
     */
    public static int singleItemFlag;
    // Service names matched by index in getService.
    private static final String[] strings = { xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")),
            xorToString(toCharArrayXor("")) };

    /**
     * Tests run in a fixed order and the first match wins, so a name equal to two entries would
     * reach only the earlier branch. Table indices are not checked in ascending order. Each
     * comparison calls equals on the known name, so a null request name matches nothing and yields
     * null.
     */
    public static final WfsAbstractService getService(String aServiceRequested,
            HttpServletRequest aHttpServletRequest) {
        if (strings[15].equals(aServiceRequested)) {
            return new UserTaskNodeService(aHttpServletRequest);
        } else if (strings[14].equals(aServiceRequested)) {
            return new ScriptNodeService(aHttpServletRequest);
        } else if (strings[12].equals(aServiceRequested)) {
            return new WaitNodeService(aHttpServletRequest);
        } else if (strings[6].equals(aServiceRequested)) {
            return new ConditionNodeService(aHttpServletRequest);
        } else if (_command_createSubWorkflowsInvocation.equals(aServiceRequested)) {
            return new WfServiceCreateSubWorkflowsInvocation(aHttpServletRequest);
        } else if (strings[5].equals(aServiceRequested)) {
            return new WfServiceDeleteTask(aHttpServletRequest);
        } else if (strings[13].equals(aServiceRequested)) {
            return new WfServiceDeleteNode(aHttpServletRequest);
        } else if (strings[0].equals(aServiceRequested)) {
            return new WfServiceCreateNodeForm(aHttpServletRequest);
        } else if (strings[3].equals(aServiceRequested)) {
            return new WfServiceCreateNodeByType(aHttpServletRequest);
        } else if (strings[16].equals(aServiceRequested)) {
            return new DefaultRoleUserTaskNodeService(aHttpServletRequest);
        } else if (strings[7].equals(aServiceRequested)) {
            return new DefaultRoleScriptNodeService(aHttpServletRequest);
        } else if (strings[17].equals(aServiceRequested)) {
            return new DefaultRoleWaitNodeService(aHttpServletRequest);
        } else if (strings[18].equals(aServiceRequested)) {
            // Both condition-branch names build the same service class and differ only in the link
            // role passed: IF_TRUE here and IF_FALSE below.
            return new RoleConditionNodeService(WfsPLink.Role.IF_TRUE, aHttpServletRequest);
        } else if (strings[1].equals(aServiceRequested)) {
            return new RoleConditionNodeService(WfsPLink.Role.IF_FALSE, aHttpServletRequest);
        } else if (_command_insertSubWorkflowsInvocation.equals(aServiceRequested)) {
            return new WfServiceInsertSubWorkflowsInvocation(aHttpServletRequest);
        } else if (strings[2].equals(aServiceRequested)) {
            return new InsertNodeService(aHttpServletRequest);
        } else if (strings[9].equals(aServiceRequested)) {
            return new WfServiceUpdateLinkRole(aHttpServletRequest);
        } else if (strings[8].equals(aServiceRequested)) {
            return new LinkNodeService(aHttpServletRequest);
        } else if (strings[10].equals(aServiceRequested)) {
            return new WfServiceCreateLink(aHttpServletRequest);
        } else if (strings[11].equals(aServiceRequested)) {
            return new CreateOccurrenceService(aHttpServletRequest);
        } else if (strings[4].equals(aServiceRequested)) {
            return new DeleteOccurrenceService(aHttpServletRequest);
        }
        // No match yields null, which callers must handle before using the result.
        return null;
    }

    /**
     * Subclasses pass the request straight to WfService; instances are created only through
     * getService or subclass constructors.
     */
    protected WfsAbstractService(HttpServletRequest aRequest) {
        super(aRequest);
    }
    
    /**
     * When the array has fewer than two characters, its first character is XORed with a fixed key
     * before xorToString runs.
     */
    private static char[] toCharArrayXor(String string)
    {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 106);
        }
        return chars;
    }
    
    /**
     * XORs each character in place with one of five keys chosen by its index modulo 5. The result
     * is interned, so equal names share one instance, though getService still compares with
     * equals.
     */
    private static String xorToString(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
            case 0: 
                chars[i] = (char)(chars[i] ^ 89);
                break;
            case 1: 
                chars[i] = (char)(chars[i] ^ 121);
                break;
            case 2: 
                chars[i] = (char)(chars[i] ^ 54);
                break;
            case 3: 
                chars[i] = (char)(chars[i] ^ 94);
                break;
            default: 
                chars[i] = (char)(chars[i] ^ 106);
            }
        }
        return new String(chars).intern();
    }
}
