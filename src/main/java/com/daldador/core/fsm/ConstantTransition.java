/*
 * Moves the state machine unconditionally to one target state: emission only logs and sets that
 * state vertex on the page emission. The target comes either directly as a StateVertex or as a
 * StatePath that compileStep resolves through the compiler, so a path-built transition must be
 * compiled before emission. Equality, end collection, description and display all rely on the
 * state path, which both public constructors set to a non-null value.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.Severity;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * A constant transition implementation.
 * 
 */
public final class ConstantTransition extends Transition
{

  /**
   * The identity of the transition, used for equality, ends, labels and display.
   */
  private StatePath statePath;
  /**
   * Null for path-built transitions until compileStep resolves it, and it stays null if the path
   * cannot be found.
   */
  protected StateVertex target;

  // Masked string table, decoded once at class initialisation
  private static final String[] TEXTS = {decode(prepare("")),
          decode(prepare("")),
          decode(prepare("")), decode(prepare(""))};

  /**
   * Leaves both fields null.
   */
  protected ConstantTransition()
  {
  }

  /**
   * Creates a constant transition.
   * 
   * @param statePath
   */
  public ConstantTransition(StatePath statePath)
  {
    // A null path is rejected at construction with FsmConstructionException rather than at compile
    // time.
    if (statePath == null)
    {
      throw new FsmConstructionException(TEXTS[0]);
    }
    setStatePath(statePath);
  }

  /**
   * Creates a constant transition.
   * 
   * @param stateVertex
   */
  public ConstantTransition(StateVertex stateVertex)
  {
    if (stateVertex == null)
    {
      throw new FsmConstructionException(TEXTS[1]);
    }
    this.target = stateVertex;
    // The path is taken from the vertex, so equality and ends match those of a path-built
    // transition to the same state.
    setStatePath(this.target.getStatePath());
  }

  @Override
  protected void accept(FsmVisitor fsmVisitor)
  {
    fsmVisitor.visit(this);
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof ConstantTransition))
    {
      return false;
    }
    ConstantTransition sn = (ConstantTransition) o;
    // Only the state path is compared; the target vertex is ignored.
    return sn.statePath.equals(this.statePath);
  }

  @Override
  protected void processEmission(AbstractBuilder stateContext, PageEmission pageEmission)
                                                                                         throws RuleFatalException
  {
    this.logTransition(stateContext);
    // Sets the target as the next state, with no evaluation and no further dispatch.
    pageEmission.setState(this.target);
  }

  @Override
  public List getAllEnds()
  {
    List r = new ArrayList();
    // Returns a single end wrapping the state path.
    r.add(new TransitionResultStatePath(this.statePath));
    return r;
  }

  @Override
  protected String getLabel()
  {
    return TEXTS[2] + this.statePath.getPathString() + "";
  }

  public StatePath getStatePath()
  {
    return statePath;
  }

  protected void setStatePath(StatePath statePath)
  {
    this.statePath = statePath;
  }

  @Override
  protected boolean isEmptyTransition()
  {
    return (this.statePath == null) ? false : true;
  }

  @Override
  protected String describeIndented(int nbTabs)
  {
    return indent(nbTabs) + this.statePath + TextUtils.LINE_SEPARATOR;
  }

  @Override
  protected void compileStep(TransitionCompiler transitionCompiler)
  {
    transitionCompiler.registerTransition();
    // Registration and clearing the deferred flag happen even when the target is already known, so
    // vertex-built transitions are handled the same way.
    transitionCompiler.getCompilationState().setDeferred(false);
    if (target == null)
    {
      try
      {
        target = transitionCompiler.getStateVertex(statePath);
      }
      catch (InvalidStatePathException e)
      {
        // An unknown path is reported as an error message rather than thrown, which leaves the
        // target null.
        transitionCompiler.addMessage(CompilationMessages.get_Transition_Constant_StateNotFound(Severity.ERROR,
                                                                                                this.statePath));
      }
    }
  }

  @Override
  public void toDisplayHtmlString(UIBuilder builder)
  {
    builder.add_cr().add(TEXTS[3]);
    // Only the name of the path's last key is shown, not the full path.
    builder.add(this.getStatePath().getLastKey().getName());
    builder.add("");
  }

  public String toStringForLog()
  {
    return toString();
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(this.statePath).finish();
  }

  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x6e;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 81;
          break;
        case 1:
          key = 24;
          break;
        case 2:
          key = 37;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 110;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
