/*
 * Gives callers outside this package public access to the engine's protected one-step advance of a
 * process instance.
 */
package com.valbenia.workflow;

import com.valbenia.service.OperationException;

public final class WorkflowEngineBridge {
    public static void goToNextStep(WorkflowEngine engine, ProcessInstanceKey key) throws OperationException {
        // Works because package-level access reaches protected members; the engine's
        // OperationException propagates unchanged.
        engine.goToNextStep(key);
    }
}
