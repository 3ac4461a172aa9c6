/*
 * Implements a state machine transition whose destination is chosen at runtime by a state path
 * function, with a fixed target transition used when the function returns no path. At compile time
 * it resolves the function from its rule name through the compiler, registers it, and then
 * compiles the target in a child compiler. At emission time it builds a context, asks the function
 * for a path, looks up the matching vertex in the process's state machine and puts it on the page
 * emission. An invalid path is fatal in an internal development environment; otherwise the page
 * stays on the current vertex. The rule-name constructor leaves the function unset, so
 * processEmission relies on compileStep having filled it in.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.rule.RuleName;
import com.daldador.base.service.ServiceInvocationException;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.List;

public final class DynamicTransition extends Transition
    {
        /**
         * Leaves every field null, so initialize must be called before use; until then
         * isEmptyTransition returns false and compileStep reports errors.
         */
        protected DynamicTransition()
        {
        }

        /**
         * The rule name is derived from the function's class, and because the function is already
         * set, compileStep skips looking it up.
         */
        public DynamicTransition(StatePathFunction rule, Transition target)
        {
            this.statePathFunction = rule;
            this.initialize(RuleName.forRuleNameInWebProcess(rule.getClass()), target);
        }
        
        /**
         * Only the rule name is stored; the function itself is resolved later by compileStep
         * through the compiler.
         */
        public DynamicTransition(RuleName ruleName, Transition target)
        {
            this.initialize(ruleName, target);
        }

        protected RuleName getRuleName()
        {
            return this.ruleName;
        }

        @Override
        protected void accept(FsmVisitor visitor)
        {
            visitor.visit(this);
        }

        /**
         * Equality compares only the rule name and the target, where two null targets count as
         * equal; the function is ignored, so a function-built and a name-built instance with the
         * same rule name and target are equal.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
            {
                return true;
            }
            if (!(object instanceof DynamicTransition))
            {
                return false;
            }
            DynamicTransition transition = (DynamicTransition) object;
            return (transition.ruleName.equals(this.ruleName) 
                    && (((transition.target == null) && (this.target == null))
                    || ((transition.target != null) && (transition.target.equals(this.target)))));
        }

        /**
         * The transition is logged before the function runs, so it is recorded even when
         * resolution fails.
         */
        @Override
        protected void processEmission(AbstractBuilder webProcess, PageEmission pageEmission) throws RuleFatalException
        {
            logTransition(webProcess);
            
            StatePath statePath = null;
            try
            {
                StatePathFunctionContext context = new StatePathFunctionContext(webProcess,this.statePathFunction);
                statePath = this.statePathFunction.getStatePath(context);
                // A null path means the function makes no choice, and the emission is handed to
                // the target transition, which then decides the state itself.
                if (statePath == null)
                {
                    target.dispatchEmission(webProcess, pageEmission);
                    return;
                }
                
                StateVertex vertex = null;
                try
                {
                    vertex = webProcess.getFiniteStateMachine().getStateVertex(statePath);
                }
                catch (InvalidStatePathException e)
                {
                    // In an internal development environment a bad path is logged and made fatal.
                    // Anywhere else the page stays on the current vertex and the problem is only
                    // written to the transition log.
                    if (VM.dev.isInternalDevelopmentEnvironment())
                    {
                        VM.log.kernelError(ruleName.getRuleName() + s[14] + statePath.getPathString(),e);
                        throw new RuleFatalException(e,s[12] + statePath.getPathString());
                    }
                    StateVertex currentVertex = webProcess.getCurrentStateVertex();
                    String description = e + s[15] + currentVertex.getStatePath()
                            .getPathString() + s[8];
                    logTransitionWithSuffix(webProcess,description);
                    pageEmission.setState(currentVertex);
                    return;
                }
                logTransitionWithSuffix(webProcess,s[13] + vertex.getStatePath()
                        .getPathString() + "");
                pageEmission.setState(vertex);
            }
            catch (ServiceInvocationException e)
            {
                throw new RuleFatalException(e, s[11] + getLabel()); 
            }
            catch (RuleFatalException e)
            {
                throw new RuleFatalException(e, this.getLabel());
            }
            catch (Throwable e)
            {
                VM.log.webProcessErrorStackTrace(s[9] + this.getLabel(),
                        e, webProcess);
                throw new RuleFatalException(e, s[10] + this.statePathFunction);
            }
        }

        /**
         * Only one end is reported, a dynamic result, because the real destination is known only
         * at emission time.
         */
        @Override
        public List getAllEnds()
        {
            List ends = new ArrayList();
            ends.add(new TransitionResultDynamic());
            return ends;
        }

        @Override
        protected String getLabel()
        {
            return s[16] + ruleName.getRuleName();
        }

        protected Transition getTarget()
        {
            return this.target;
        }

        public void initialize(RuleName ruleName, Transition target)
        {
            this.ruleName = ruleName;
            this.target = target;
        }

        /**
         * Returns true only when both the rule name and the target are set, and false if either is
         * null.
         */
        @Override
        protected boolean isEmptyTransition()
        {
            if (this.ruleName == null || this.target == null)
            {
                return false;
            }
            return true;
        }

        @Override
        protected String describeIndented(int padding)
        {
            StringBuilder buf = new StringBuilder();
            buf.append(indent(padding) + this.getLabel() + TextUtils.LINE_SEPARATOR);
            return buf.toString();
        }

        /**
         * Opens a non-terminal step. Each missing piece adds an ERROR message. When
         * StateVertex.iterationFlag is 0, a missing piece also stops further work: a problem with
         * the rule skips the rest of the rule block, and a missing target ends the method. With a
         * nonzero flag, checking carries on past the error.
         */
        @Override
        protected void compileStep(TransitionCompiler compiler) 
        {
            compiler.enterStep();
            compiler.getCurrentStep().setTerminal(false);
            // Leaving this block moves on to the target check
            compileRule:
            {
                if (this.ruleName == null)
                {
                    compiler.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR,
                            s[3]));
                    if (StateVertex.iterationFlag == 0)
                    {
                       break compileRule;
                    }
                }
                // The lookup runs only when the constructor did not already supply a function. A
                // failure in setupRule becomes a compilation message and is not thrown.
                if (this.statePathFunction == null)
                {
                    this.statePathFunction = compiler.getStatePathFunction( this.ruleName);
                    if (this.statePathFunction == null)
                    {
                        compiler.addMessage(CompilationMessages.get_Transition_ClassUnknown(
                                Severity.ERROR,
                                s[0], this.ruleName));
                        if (StateVertex.iterationFlag == 0)
                        {
                            break compileRule;
                        }
                    }
                    try
                    {
                        compiler.addRuleNameUsed(this.ruleName);
                        compiler.setupRule(this.statePathFunction);
                    }
                    catch (OCompilationError e)
                    {
                        compiler.addMessage(CompilationMessages.get_Transition_NodeCompilationFailure(
                                                        e,
                                                        s[2]
                                                        , this.ruleName));
                    }
                }
            }
            if (this.target == null)
            {
                compiler.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR,
                        s[1]));
                if (StateVertex.iterationFlag == 0)
                {
                    return;
                }
            }
            // The target is compiled in a child compiler built from this compiler and the target,
            // so its messages belong to a nested step.
            target.compileStep(new TransitionCompiler(compiler,this.target));
           
        }

        @Override
        public void toDisplayHtmlString(UIBuilder builder)
        {
            builder.add_cr().add(s[4]);

        }

        /**
         * Includes both the rule name and the target, using table placeholders for null values.
         * toString below shows only the rule name.
         */
        public String toStringForLog()
        {
            return new OToString(this)
                   .appendItem(
                                ruleName == null ? s[5] : ruleName.getRuleName())
                   .appendKeyValue(s[7], this.target == null ? s[6] : this.target.toString())
               .finish();
        }

        @Override
        public String toString()
        {
            return new OToString(this)
                      .appendItem(this.ruleName == null ? s[17]
                          : this.ruleName.getRuleName()).finish();
        }
       
       

        // ---------------------------------------------------------------------
        // String table decoding:
        private static char[] xorChars(String string) 
        { char[] chars = string.toCharArray();
          // When the string has a single character, that character gets an extra fixed XOR before
          // the keyed pass in decryptString.
          if (chars.length < 2) chars[0] ^= 99;
          return chars; }
        /**
         * XORs each character in place with a repeating five-entry key and interns the result, so
         * equal entries share one String instance.
         */
        private static String decryptString (char[] v) 
        { for (int i=0,n=v.length; i<n; i++) 
          { v[i] ^= new char[]{ 100,64,116,28,99 }[i%5]; } 
          return new String(v).intern(); }
        /**
         * Set only through initialize. It is used for function lookup, equality, labels and log
         * text.
         */
        private RuleName ruleName;

        private Transition target;
        /**
         * Supplied by the function constructor or filled in by compileStep from the rule name.
         */
        private StatePathFunction statePathFunction;
        /**
         * Table of message and label text used by logging, exceptions, compilation messages and
         * the display output. It is built once when the class is initialized.
         */
        private static final String s[] = 
            {
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")) ,
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars("")),
            decryptString(xorChars(""))
            };
     }
