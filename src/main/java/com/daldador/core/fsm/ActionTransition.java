/*
 * Transition step that runs one Action and then hands the emission to the next transition in the
 * chain. The action is either given directly, in which case the rule name is derived from its
 * class, or left unset and looked up by rule name during compileStep, which must run before
 * processEmission. Compilation problems are reported as compiler messages rather than thrown, and
 * compilation recurses into the next transition. Labels, descriptions and HTML rendering each
 * print this step and then delegate to the next transition.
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

import java.util.List;

public final class ActionTransition extends Transition {
   private RuleName ruleName;
   private Transition nextTransition;
   /**
    * Null until compileStep resolves it, when the step was built from a rule name alone.
    */
   private Action action;
   private static final String[] TEXTS = {decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")), decode(prepare(""))};

   public ActionTransition(Action action, Transition nextTransition) {
      this.action = action;
      this.configure(RuleName.forRuleNameInWebProcess(this.action.getClass()), nextTransition);
   }

   public ActionTransition(RuleName ruleName, Transition nextTransition) {
      this.configure(ruleName, nextTransition);
   }

   protected RuleName getRuleName2() {
      return this.ruleName;
   }

   @Override
   protected void accept(FsmVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof ActionTransition)) {
         return false;
      } else {
         ActionTransition tobj = (ActionTransition)obj;
         return tobj.ruleName.equals(this.ruleName) && (tobj.nextTransition == null ? this.nextTransition == null : tobj.nextTransition.equals(this.nextTransition));
      }
   }

   @Override
   protected void processEmission(AbstractBuilder builder, PageEmission emission) throws RuleFatalException {
      this.logTransition(builder);

      // Each failure becomes a RuleFatalException carrying this step's label, and an existing
      // RuleFatalException is wrapped again. Only unexpected throwables are also logged with a
      // stack trace. The next transition is reached only if the action returns normally.
      try {
         ActionContext context = new ActionContext(builder, this.action);
         this.action.execute(context);
         this.nextTransition.dispatchEmission(builder, emission);
      } catch (ServiceInvocationException e) {
         throw new RuleFatalException(e, TEXTS[2] + this.getLabel());
      } catch (RuleFatalException e) {
         throw new RuleFatalException(e, this.getLabel());
      } catch (Throwable e) {
         VM.log.webProcessErrorStackTrace(TEXTS[0] + this.getLabel(), e, builder);
         throw new RuleFatalException(e, TEXTS[1] + this.getLabel());
      }
   }

   @Override
   public List getAllEnds() {
      return this.nextTransition.getAllEnds();
   }

   @Override
   protected String getLabel() {
      return TEXTS[14] + this.ruleName.getRuleName();
   }

   protected Transition getNextTransition() {
      return this.nextTransition;
   }

   protected void configure(RuleName ruleName, Transition nextTransition) {
      this.ruleName = ruleName;
      this.nextTransition = nextTransition;
   }

   @Override
   protected boolean isEmptyTransition() {
      // True only when both the rule name and the next transition are set.
      return this.nextTransition != null && this.ruleName != null;
   }

   @Override
   protected String describeIndented(int currentStep) {
      StringBuilder desc = new StringBuilder();
      desc.append(indent(currentStep) + this.getLabel() + TextUtils.LINE_SEPARATOR);
      desc.append(this.nextTransition.describeIndented(currentStep + 1));
      return desc.toString();
   }

   @Override
   protected void compileStep(TransitionCompiler compiler) {
      // When StateVertex.iterationFlag is zero, a missing rule name or an action that cannot be
      // resolved ends action setup early, and a missing next transition ends compilation.
      int iterationFlag = StateVertex.iterationFlag;

      actionSetup: {
         if (this.ruleName == null) {
            compiler.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR, TEXTS[4]));
            if (iterationFlag == 0) {
               break actionSetup;
            }
         }

         // An action supplied to the constructor skips the lookup by rule name.
         if (this.action != null) {
            break actionSetup;
         }

         this.action = compiler.getAction(this.ruleName);
         if (this.action == null) {
            compiler.addMessage(CompilationMessages.get_Transition_ClassUnknown(Severity.ERROR, TEXTS[6], this.ruleName));
            if (iterationFlag == 0) {
               break actionSetup;
            }
         }

         // Errors from rule-name registration and rule setup are turned into messages, so
         // compilation continues on to the next transition.
         try {
            compiler.addRuleNameUsed(this.ruleName);
            compiler.setupRule(this.action);
         } catch (OCompilationError e) {
            compiler.addMessage(CompilationMessages.get_Transition_NodeCompilationFailure(e, TEXTS[5], this.ruleName));
         }
      }

      if (this.nextTransition == null) {
         compiler.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR, TEXTS[3]));
         if (iterationFlag == 0) {
            return;
         }
      }

      // The next transition compiles with its own TransitionCompiler, built from this compiler.
      this.nextTransition.compileStep(new TransitionCompiler(compiler, this.nextTransition));
   }

   @Override
   public void toDisplayHtmlString(UIBuilder builder) {
      builder.add_cr().add(TEXTS[11]);
      String tmpName = this.getRuleName2().getRuleName();
      tmpName = tmpName.substring(tmpName.indexOf(""));
      builder.add(tmpName + TEXTS[12]);
      builder.add("");
      builder.add_cr().add(TEXTS[13]);
      this.getNextTransition().toDisplayHtmlString(builder);
   }

   /**
    * Unlike toString, this includes the next transition, which recurses down the chain; missing
    * parts print placeholder texts.
    */
   public String toStringForLog() {
      return (new OToString(this)).appendItem(this.ruleName == null ? TEXTS[8] : this.ruleName.getRuleName()).appendKeyValue(TEXTS[10], this.nextTransition == null ? TEXTS[9] : this.nextTransition.toString()).finish();
   }

   @Override
   public String toString() {
      return (new OToString(this)).appendItem(this.ruleName == null ? TEXTS[7] : this.ruleName.getRuleName()).finish();
   }

   // Masks the first character of strings shorter than two characters.
   private static char[] prepare(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 98;
      }

      return chars;
   }

   // Restores a stored string with a rotating five-value XOR key.
   private static String decode(char[] chars) {
      int i = 0;
      int max = chars.length;

      while(i < max) {
         int key;
         switch (i % 5) {
            case 0:
               key = 80;
               break;
            case 1:
               key = 90;
               break;
            case 2:
               key = 21;
               break;
            case 3:
               key = 83;
               break;
            default:
               key = 98;
         }

         chars[i] ^= key;
         ++i;
      }

      return (new String(chars)).intern();
   }
}
