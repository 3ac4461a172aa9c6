/*
 * Compiler context for an event filter that reuses the given context and its vertex and keeps the
 * filter for use during compilation.
 */
package com.daldador.core.fsm;

public class EventFilterCompiler extends StateVertexCompiler {
    protected final AbstractEventFilter filter;

    public EventFilterCompiler(StateVertexCompiler sctx, AbstractEventFilter filter) {
        super(sctx, sctx.vertex);
        this.filter = filter;
    }
}
