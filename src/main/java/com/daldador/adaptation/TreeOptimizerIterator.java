/*
 * Walks a fixed list of adaptations and runs one optimisation step per adaptation, either a
 * refactor or an inherited-value cleanup depending on the mode. Each step is wrapped in a
 * Procedure and executed through a ProgrammaticService bound to the session and home, with full
 * privileges and with history and triggers turned off. Statistics from each finished step are
 * added to one shared Counters object. Callers advance with executeCurrent or executeAll and can
 * look at the current and following adaptation without moving.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.AdaptationTreeOptimizerIterator;

import java.util.List;

public final class TreeOptimizerIterator
  implements AdaptationTreeOptimizerIterator
{
  /**
   * Accumulates the statistics of every step that completed; a step whose procedure fails adds
   * nothing.
   */
  private final Counters counters = new Counters();
  private final Session session;
  private final AdaptationHome home;
  private final List adaptations;
  private final boolean propagate;
  /**
   * Captured at construction, so later changes to the list's size do not change how far the
   * iteration goes.
   */
  private final int total;
  private final TNode rootNode;
  private final int mode;
  /**
   * Index of the next adaptation to run; it only moves forward.
   */
  private int position = 0;
  
  public static final int MODE_REFACTOR = 0;
  
  public static final int MODE_HANDLE_DUPLICATES = 1;
  
  public TreeOptimizerIterator(Session session, AdaptationHome home, List adaptations, TNode rootNode, boolean propagate, int mode) {
    this.total = adaptations.size();
    this.session = session;
    this.home = home;
    this.rootNode = rootNode;
    this.adaptations = adaptations;
    this.propagate = propagate;
    
    // Only the two mode constants are accepted; any other value is rejected here.
    if (mode != 0 && mode != 1) {
      throw new IllegalArgumentException(STRINGS[1] + mode);
    }
    this.mode = mode;
  }

  
  public boolean hasNext() {
    return (this.position < this.total);
  }

  
  public Adaptation currentAdaptation() {
    if (!hasNext()) return null; 
    // List elements must be CfInstance; any other type fails with ClassCastException here and in
    // the other accessors.
    return (CfInstance)this.adaptations.get(this.position);
  }

  
  public Adaptation nextAdaptation() {
    // Looks one past the current position without advancing, and returns null when the current
    // adaptation is the last one or there is none.
    if (this.position + 1 >= this.total) return null; 
    return (CfInstance)this.adaptations.get(this.position + 1);
  }

  
  /**
   * Runs the remaining adaptations in order; an OperationException from any step stops the loop
   * and propagates, leaving later adaptations unprocessed.
   */
  public void executeAll() throws OperationException {
    boolean bool = ValueContextInternal.refreshDisabled; do {
      if (!hasNext())
        break; 
      executeCurrent();
      if (bool)
        break; 
    } while (!bool);
  }

  
  public Adaptation executeCurrent() throws OperationException {
    if (!hasNext()) return null;
    CfInstance instance = (CfInstance)this.adaptations.get(this.position);
    // The position moves before the step runs, so a failing adaptation is not retried by the next
    // call.
    this.position++;
    RunStep step = null;
    switch (this.mode) { case 0:
        step = new RefactorStep(instance, this.rootNode, this.propagate); break;
      
      case 1:
        step = new InheritedValueCleanupProcedure(instance, this.rootNode, this.propagate); break;
      
      default:
        throw new IllegalStateException(STRINGS[0] + this.mode); }
    
    // Builds a fresh service for each step, so each adaptation's work runs as its own procedure
    // execution.
    Procedure procedure = new OptimizerProcedure(step);
    ProgrammaticService prog = ProgrammaticService.createForSession(this.session, this.home);
    ProcedureResult result = prog.execute(procedure);
    if (result.getException() != null) {
      // Failures are reported through the result rather than thrown by execute, so they are
      // rethrown here before the statistics are counted.
      throw result.getException();
    }
    this.counters.add(step.getStatistics());
    return instance;
  }

  
  /**
   * Returns the live Counters instance, which keeps growing as more steps run.
   */
  protected Counters getState() {
    return this.counters;
  }

  
  public boolean isForRefactor() {
    return (this.mode == 0);
  }

  
  public boolean isForHandleDuplicates() {
    return (this.mode == 1);
  }

  
  /**
   * Adapts a RunStep to the Procedure interface so it can run inside a procedure context.
   */
  private static final class OptimizerProcedure
    implements Procedure
  {
    private final RunStep step;
    
    public OptimizerProcedure(RunStep p) {
      this.step = p;
    }

    
    public void execute(ProcedureContext ctxt) throws Exception {
      // Privileges, history and triggers are configured before the step touches any data, so its
      // changes run with full rights and without history records or trigger calls.
      ctxt.setAllPrivileges(true);
      ctxt.setHistoryActivation(false);
      ctxt.setTriggerActivation(false);
      ctxt.setExecutionInformation(this.step.getLabel());
      // prepare is always called before apply within the same context.
      this.step.prepare(ctxt);
      this.step.apply(ctxt);
    }
  }

  
  private static final String[] STRINGS = new String[2];
  
  static {
    STRINGS[0] = decodeString(decodeChars("".toCharArray()));
    STRINGS[1] = decodeString(decodeChars("".toCharArray()));
  }
  
  /**
   * Changes the array only when it has fewer than two characters, by XORing its first character
   * with a fixed key.
   */
  private static char[] decodeChars(char[] c) {
    if (c.length < 2) {
      c[0] = (char)(c[0] ^ 0x6b);
    }
    return c;
  }
  
  // Decodes an encoded string constant.
  private static String decodeString(char[] c) {
    for (int index = 0; index < c.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 71;
          break;
        case 1:
          key = 65;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 107;
          break;
      }
      c[index] = (char)(c[index] ^ key);
    }
    return new String(c).intern();
  }
}
