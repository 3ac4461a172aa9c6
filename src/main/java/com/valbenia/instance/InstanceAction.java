/*
 * Defines a closed set of five instance actions, each pairing an int key with a localized label
 * message built at INFO severity. The constructor is private, so these constants are the only
 * instances and callers compare actions by key or by identity.
 */
package com.valbenia.instance;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.CompilationMessages;

public final class InstanceAction {
    /**
     * The key values are not contiguous (1 and 3 are unused), so a key cannot serve as a dense
     * array index.
     */
    private final int key;
    private final UserMessageRef label;

    public static final int CREATE_CHILD_KEY = 0;
    public static final int CREATE_DUPLICATE_KEY = 2;
    public static final int DELETE_INSTANCE_KEY = 4;
    public static final int ACTIVATE_INSTANCE_KEY = 5;
    public static final int CREATE_VIEW_KEY = 6;

    /**
     * The labels are resolved once, when the class initializes, through the CompilationMessages
     * getters.
     */
    public static final InstanceAction CREATE_CHILD = new InstanceAction(CREATE_CHILD_KEY,
            CompilationMessages.get_Action_Instance_CreateChild(Severity.INFO));
    public static final InstanceAction CREATE_DUPLICATE = new InstanceAction(CREATE_DUPLICATE_KEY,
            CompilationMessages.get_Action_Instance_CreateDuplicate(Severity.INFO));
    public static final InstanceAction DELETE_INSTANCE = new InstanceAction(DELETE_INSTANCE_KEY,
            CompilationMessages.get_Action_Instance_DeleteInstance(Severity.INFO));
    public static final InstanceAction ACTIVATE_INSTANCE = new InstanceAction(
            ACTIVATE_INSTANCE_KEY,
            CompilationMessages.get_Action_Instance_ActivateInstance(Severity.INFO));
    public static final InstanceAction CREATE_VIEWS = new InstanceAction(CREATE_VIEW_KEY,
            CompilationMessages.get_Action_Instance_CreateView(Severity.INFO));

    private InstanceAction(int key, UserMessageRef label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Returns the Action Key.
     * @return the Action Key.
    **/
    public int getKey() {
        return this.key;
    }

    /**
     * Returns the Action Label.
     * @return the Action Label.
    **/
    public UserMessageRef getLabel() {
        return this.label;
    }
}
