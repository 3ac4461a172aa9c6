/*
 * Branches a state-machine transition on a rule condition. At emission time the condition is
 * evaluated against the builder, and control passes to either the then or the else transition,
 * which carries the dispatch on. The condition is either supplied directly, with the rule name
 * taken from its class, or looked up by rule name in compileStep. A transition built from a
 * RuleName must therefore be compiled before processEmission runs. Compilation, description, HTML
 * display and end collection all recurse into both branches, so nested conditional transitions
 * form a binary tree.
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

/**
 * 
 * A conditional transition implementation.
 * 
 */
public final class ConditionalTransition extends Transition
{
  //
  // Members
  //

  private RuleName ruleName;
  /**
   * The branch taken when the condition evaluates to true. compileStep reports an error when it is
   * null.
   */
  private Transition thenTransition;
  /**
   * The branch taken when the condition evaluates to false. It is checked and compiled the same
   * way as the then branch.
   */
  private Transition elseTransition;

  /**
   * For the RuleName constructor this stays null until compileStep resolves it through the
   * compiler. equals does not look at it.
   */
  private Condition condition;

  // Masked string table, decoded once at class initialisation
  private static final String[] TEXTS = {decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")),
          decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare(""))};

  /**
   * Leaves every field null, so compileStep then reports the missing rule name and both missing
   * branches as errors.
   */
  protected ConditionalTransition()
  {
  }

  //
  // Constructor
  //

  /**
   * 
   * Creates a conditional transition.
   * <p>
   * This conditional transition will be evaluated with the specified condition.
   * </p>
   * 
   * @param condition
   *          The condition evaluated by this transition; its class determines the rule name.
   * 
   * @param thenTransition
   *          The transition to be executed when the condition is evaluated to true
   * 
   * @param elseTransition
   *          The transition to be executed when the condition is evaluated to false
   */
  public ConditionalTransition(Condition condition,
                               Transition thenTransition,
                               Transition elseTransition)
  {
    // Stored before setTransitions because the rule name is derived from the condition's class, so
    // the condition must not be null.
    this.condition = condition;
    setTransitions(RuleName.forRuleNameInWebProcess(this.condition.getClass()),
                   thenTransition,
                   elseTransition);
  }

  /**
   * Creates a conditional transition.
   * <p>
   * The condition is resolved from the specified rule name when the transition is compiled.
   * </p>
   * 
   * @see #ConditionalTransition(Condition, Transition, Transition)
   * 
   * @param ruleName
   *          The name of the rule providing the condition
   * 
   * @param thenTransition
   *          The transition to be executed when the condition is evaluated to true
   * 
   * @param elseTransition
   *          The transition to be executed when the condition is evaluated to false
   */
  public ConditionalTransition(RuleName ruleName,
                               Transition thenTransition,
                               Transition elseTransition)
  {
    // The condition remains null here and is resolved only by compileStep.
    setTransitions(ruleName, thenTransition, elseTransition);
  }

  //
  // API
  //
  protected RuleName getRuleName3()
  {
    // Read by toDisplayHtmlString to get the rule name it displays.
    return ruleName;
  }

  @Override
  protected void accept(FsmVisitor fsmVisitor)
  {
    fsmVisitor.visit(this);
  }

  /*
   * ConditionalTransition equality is defined by equality of the rule name and of both
   * transitions.
   */
  @Override
  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof ConditionalTransition))
    {
      return false;
    }
    ConditionalTransition ct = (ConditionalTransition) o;
    // Compares the rule name and both branches, treating null branches as equal to each other. The
    // condition takes no part, so transitions with equal rule names and equal branches are equal
    // however they were built.
    return ct.ruleName.equals(this.ruleName)
           && ((ct.elseTransition == null) ? (this.elseTransition == null) : ct.elseTransition
                                                                               .equals(this.elseTransition))
           && ((ct.thenTransition == null) ? (this.thenTransition == null) : ct.thenTransition
                                                                               .equals(this.thenTransition));
  }

  @Override
  protected void processEmission(AbstractBuilder builder, PageEmission pageEmission)
                                                                                    throws RuleFatalException
  {
    try
    {
      // Each evaluation gets a fresh ConditionContext wrapping the builder and the condition. The
      // result only selects a branch, whose dispatchEmission continues the emission, so exactly
      // one branch runs per emission.
      if (condition.execute(new ConditionContext(builder, condition)))
      {
        // The suffix passed to the log records which branch was taken.
        logTransitionWithSuffix(builder, TEXTS[56]);
        thenTransition.dispatchEmission(builder, pageEmission);
      }
      else
      {
        logTransitionWithSuffix(builder, TEXTS[55]);
        elseTransition.dispatchEmission(builder, pageEmission);
      }
    }
    catch (ServiceInvocationException e)
    {
      // Service failures become rule-fatal errors whose message carries this transition's label.
      throw new RuleFatalException(e, TEXTS[52] + getLabel());
    }
    catch (RuleFatalException e)
    {
      // This catch comes before the Throwable catch, so a fatal error raised inside a branch is
      // rewrapped with this label and not logged again here. Each nesting level adds its own label
      // to the chain.
      throw new RuleFatalException(e, getLabel());
    }
    catch (Throwable t)
    {
      // Only this path logs a stack trace through the builder, and it does so before wrapping the
      // failure as rule-fatal.
      VM.log.webProcessErrorStackTrace(TEXTS[54] + getLabel(), t, builder);
      throw new RuleFatalException(t, TEXTS[53] + getLabel());
    }
  }

  @Override
  public List getAllEnds()
  {
    // Merges the end results of both branches into one list through TransitionResult.addList, so
    // both branches must be set.
    return TransitionResult.addList(thenTransition.getAllEnds(), elseTransition.getAllEnds());
  }

  @Override
  protected String getLabel()
  {
    // Built from a fixed prefix plus the rule name and used in the error messages of
    // processEmission, so the rule name must be set.
    return TEXTS[51] + ruleName.getRuleName();
  }

  protected Transition getElseTransition()
  {
    return elseTransition;
  }

  protected Transition getThenTransition()
  {
    return thenTransition;
  }

  protected void setTransitions(RuleName ruleName, Transition thenTransition, Transition elseTransition)
  {
    // Shared by both public constructors. It leaves the condition untouched.
    this.ruleName = ruleName;
    this.thenTransition = thenTransition;
    this.elseTransition = elseTransition;
  }

  @Override
  protected boolean isEmptyTransition()
  {
    return (this.thenTransition != null && elseTransition != null && this.ruleName != null);
  }

  @Override
  protected String describeIndented(int nbTabs)
  {
    StringBuilder string = new StringBuilder();
    // Example: with nbTabs 0, the rule-name header and both branch headings sit at depth 0 while
    // each branch is described at depth 1, so each nesting level adds one indent.
    string.append(indent(nbTabs) + TEXTS[1] + ruleName.getRuleName()
                  + TextUtils.LINE_SEPARATOR);
    string.append(indent(nbTabs) + TEXTS[2] + TextUtils.LINE_SEPARATOR);
    string.append(thenTransition.describeIndented(nbTabs + 1));
    string.append(indent(nbTabs) + TEXTS[3] + TextUtils.LINE_SEPARATOR);
    string.append(elseTransition.describeIndented(nbTabs + 1));
    return string.toString();
  }

  @Override
  protected void compileStep(TransitionCompiler transitionCompiler)
  {
    // Test if transition is correctly defined
    if (this.ruleName == null)
    {
      // Problems are added as messages instead of thrown, so a single pass reports every issue in
      // the rule name and both branches.
      transitionCompiler.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR,
                                                                                      TEXTS[60]));
    }
    else
    {
      // Compile condition to evaluate.
      if (this.condition == null)
      {
        // This lookup runs only when no condition was given to the constructor. A condition passed
        // in directly is neither registered as used nor set up here.
        condition = transitionCompiler.getCondition(ruleName);
        if (this.condition != null)
        {
          try
          {
            // Registration happens before setupRule, so the rule name counts as used even when
            // setup then fails with OCompilationError.
            transitionCompiler.addRuleNameUsed(ruleName);
            transitionCompiler.setupRule(this.condition);
          }
          catch (OCompilationError e)
          {
            transitionCompiler.addMessage(CompilationMessages.get_Transition_NodeCompilationFailure(e,
                                                                                                    TEXTS[57],
                                                                                                    this.ruleName));
          }
        }
        else
        {
          // When the compiler cannot map the rule name to a condition, an unknown-class error is
          // reported and the condition stays null.
          transitionCompiler.addMessage(CompilationMessages.get_Transition_ClassUnknown(Severity.ERROR,
                                                                                        TEXTS[58],
                                                                                        this.ruleName));
        }
      }
    }
    // Test if then transition is correctly defined
    if (thenTransition == null)
    {
      transitionCompiler.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR,
                                                                                      TEXTS[59]));
    }
    else
    {
      // Each branch compiles with a child TransitionCompiler created from this compiler and that
      // branch.
      thenTransition.compileStep(new TransitionCompiler(transitionCompiler, thenTransition));
    }
    // Test if else transition is correctly defined
    if (elseTransition == null)
    {
      transitionCompiler.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR,
                                                                                      TEXTS[61]));
    }
    else
    {
      elseTransition.compileStep(new TransitionCompiler(transitionCompiler, elseTransition));
    }
  }

  @Override
  public void toDisplayHtmlString(UIBuilder builder)
  {
    // first build the substring containing the label
    builder.add_cr().add(TEXTS[37]);
    // Writes fixed markup fragments in a fixed order. The rule name goes into the header, and each
    // branch renders itself at its slot, the then branch first and the else branch later, so the
    // rule name and both branches must be set.
    String s = getRuleName3().getRuleName();
    s = s.substring(s.indexOf(""));
    builder.add(s + TEXTS[18]);

    builder.add_cr().add(TEXTS[41]);

    builder.add_cr().add(TEXTS[27]);

    builder.add_cr().add(TEXTS[44]);

    builder.add_cr().add(TEXTS[43]);

    builder.add_cr().add(TEXTS[22]);

    builder.add_cr().add(TEXTS[20]);

    builder.add_cr().add(TEXTS[17]);

    builder.add_cr().add(TEXTS[26]);

    builder.add_cr().add(TEXTS[7]);

    builder.add_cr().add(TEXTS[40]);

    builder.add_cr().add(TEXTS[34]);

    builder.add_cr().add(TEXTS[23]);

    builder.add_cr().add(TEXTS[11]);

    builder.add_cr().add(TEXTS[9]);
    // The then branch output is nested here, between the surrounding fragments.
    this.getThenTransition().toDisplayHtmlString(builder);
    builder.add_cr().add(TEXTS[28]);

    builder.add_cr().add(TEXTS[31]);

    builder.add_cr().add(TEXTS[21]);

    builder.add_cr().add(TEXTS[32]);

    builder.add_cr().add(TEXTS[15]);

    builder.add_cr().add(TEXTS[6]);

    builder.add_cr().add(TEXTS[42]);

    builder.add_cr().add(TEXTS[8]);

    builder.add_cr().add(TEXTS[5]);

    builder.add_cr().add(TEXTS[29]);

    builder.add_cr().add(TEXTS[24]);

    builder.add_cr().add(TEXTS[36]);

    builder.add_cr().add(TEXTS[12]);

    builder.add_cr().add(TEXTS[33]);

    builder.add_cr().add(TEXTS[4]);
    // The else branch is rendered at the matching slot in the second half.
    this.getElseTransition().toDisplayHtmlString(builder);
    builder.add_cr().add(TEXTS[14]);

    builder.add_cr().add(TEXTS[13]);

    builder.add_cr().add(TEXTS[45]);

    builder.add_cr().add(TEXTS[19]);

    builder.add_cr().add(TEXTS[25]);

    builder.add_cr().add(TEXTS[10]);

    builder.add_cr().add(TEXTS[30]);

    builder.add_cr().add(TEXTS[38]);

    builder.add_cr().add(TEXTS[35]);

    builder.add_cr().add(TEXTS[39]);

    builder.add_cr().add(TEXTS[16]);
  }

  public String toStringForLog()
  {
    // Unlike toString, this includes both branches and uses fixed placeholders for a null rule
    // name or branch, so it works on a partly built transition.
    return new OToString(this).appendItem((ruleName == null) ? TEXTS[46] : ruleName.getRuleName())
                              .appendKeyValue(TEXTS[49], (thenTransition == null) ? TEXTS[50]
                                                                                 : thenTransition.toString())
                              .appendKeyValue(TEXTS[48], (elseTransition == null) ? TEXTS[47]
                                                                                 : elseTransition.toString())
                              .finish();
  }

  @Override
  public String toString()
  {
    // Shows only the rule name, or a placeholder when it is null.
    return new OToString(this).appendItem((ruleName == null) ? TEXTS[0] : ruleName.getRuleName())
                              .finish();
  }

  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    // Inputs shorter than two characters get their first character XORed with an extra mask before
    // decode applies the cyclic one.
    if (chars.length < 2)
    {
      chars[0] ^= 0x3d;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      // The key cycles with period five over character positions, so position 7 uses the case-2
      // key. XOR is its own inverse, so applying the same cycle twice restores the input.
      switch (i % 5)
      {
        case 0:
          key = 34;
          break;
        case 1:
          key = 46;
          break;
        case 2:
          key = 38;
          break;
        case 3:
          key = 44;
          break;
        default:
          key = 61;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interned so that equal decoded texts share one instance.
    return new String(chars).intern();
  }

}
