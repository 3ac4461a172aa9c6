/*
 * Event filter that applies its filter and pending transition to every sub-state of a composite
 * state. Setup first runs the base setup. For a simple state it only emits a warning and drops the
 * filter. For a composite state it compiles the pending transition, if there is one, with its own
 * TransitionCompiler, then passes the locked flag, filter and transition to
 * CompositeState.filterAllSubStatesEvents. A state that is neither simple nor composite gets
 * nothing.
 */
package com.daldador.core.fsm;

import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.valbenia.i18n.CompilationMessages;

public class AllSubStatesEventFilter extends AbstractEventFilter {
   protected AllSubStatesEventFilter(boolean addFilter, Transition pendingTransition) {
      super(addFilter, pendingTransition);
   }

   @Override
   protected void accept(FsmVisitor visitor) throws PersistenceException {
      visitor.visit(this);
   }

   @Override
   public boolean equals(Object obj) {
      // Equal only to another AllSubStatesEventFilter that the base comparison also accepts.
      return obj == this ? true : (obj instanceof AllSubStatesEventFilter ? super.equals(obj) : false);
   }

   @Override
   public void setup(EventFilterCompiler compiler) throws OCompilationError {
      super.setup(compiler);
      if (this.associatedStateVertex.isSimpleState()) {
         compiler.addMessage(CompilationMessages.get_EventFilter_AllSubStates_DropBecauseSimpleState(Severity.WARNING, this.associatedStateVertex));
      } else {
         if (this.associatedStateVertex.isCompositeState()) {
            if (this.transition != null) {
               this.transition.compileStep(new TransitionCompiler(compiler, this.transition));
            }

            ((CompositeState)this.associatedStateVertex).filterAllSubStatesEvents(compiler, this.locked, this.filter, this.transition);
         }

      }
   }
}
