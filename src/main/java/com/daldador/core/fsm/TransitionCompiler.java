/*
 * Compiles one transition under a state vertex. Its parent is an event filter compiler, an event
 * flag compiler or another transition compiler, and it keeps the filter or flag compiler that
 * parent supplies. A nested transition inherits the flag compiler, so setSubPane and getEvent at
 * every nesting level refer to the same event. It also tracks the current compilation step, counts
 * registered transitions and creates panes on the machine.
 */
package com.daldador.core.fsm;

import com.daldador.base.repository.ModuleException;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.TaggedPaneCompiler;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.TaggedPane;
import com.valbenia.i18n.CompilationMessages;

final class TransitionCompiler extends StateVertexCompiler
{
protected final Transition transition;
private final EventFlagCompiler flagCompiler;
protected final AbstractEventFilter filter;
protected TransitionCompiler(EventFilterCompiler parent, Transition _transition)
{
  super(parent,parent.vertex);
  filter=parent.filter;
  transition=_transition;
  // A transition built from a filter has no event, so getEvent returns null for it.
  flagCompiler=null;
}
protected TransitionCompiler(EventFlagCompiler parent, Transition _transition)
{
  super(parent,parent.vertex);
  flagCompiler=parent;
  transition=_transition;
  filter=null;
}
protected TransitionCompiler(TransitionCompiler parent, Transition _transition)
{
  super(parent,parent.vertex);
  flagCompiler=parent.flagCompiler;
  transition=_transition;
  // A nested transition keeps no filter, even when its parent had one.
  filter=null;
}
protected EventFlagCompiler getFlagCompiler()
{
  return flagCompiler;
}
protected Event getEvent()
{
  return flagCompiler==null?null:flagCompiler.event;
}
protected TaggedPane createPane(PaneName tag,Transition transition) throws OCompilationError
{
  TaggedPane result=null;
  try
  {
  // A ModuleException is rethrown as a compilation error that names the tag, so the caller only
  // has to handle OCompilationError.
  result=machine.addPaneIfNotExist(tag);
  } catch (ModuleException e)
  {
    throw new OCompilationError(CompilationMessages.get_Fsm_PaneFailure(e, tag));
  }
  // The pane is set up with a TaggedPaneCompiler whose parent is this compiler.
  result.setup(new TaggedPaneCompiler(this, result));
  return result;
}
/**
 * The step of the transition being compiled: what it does to the state and the pane.
 */
protected static final class CompilationStep
{
  /**
   * All four flags start true, so a new step counts as terminal, state-changing, deferred and
   * without argument until a setter clears one.
   */
  private boolean terminal = true;
  private boolean changesState = true;
  private boolean deferred = true;
  private boolean stepHasNoArgument = true;

  protected void setTerminal(boolean terminal) { this.terminal = terminal; }
  protected boolean isTerminal() { return this.terminal; }
  protected void setChangesState(boolean changesState) { this.changesState = changesState; }
  protected boolean isChangesState() { return this.changesState; }
  protected void setDeferred(boolean deferred) { this.deferred = deferred; }
  protected boolean isDeferred() { return this.deferred; }
  protected void setStepHasNoArgument(boolean stepHasNoArgument) { this.stepHasNoArgument = stepHasNoArgument; }
  protected boolean hasNoArgument() { return this.stepHasNoArgument; }
}
private CompilationStep currentStep = new CompilationStep();
private int registeredTransitions;
/** Starts a new step of the transition. */
protected void begin()
{
  // A new object replaces the old one, so a step returned earlier by endStep or getCurrentStep
  // keeps its values.
  currentStep = new CompilationStep();
}
protected void enterStep()
{
  begin();
}
/** Starts a step that leads to a state and its pane. */
protected void beginTransitionToStateAndPane()
{
  begin();
  currentStep.setChangesState(true);
}
protected CompilationStep getCurrentStep()
{
  return currentStep;
}
protected CompilationStep endStep()
{
  // Does not start a new step; the same object stays current until begin is called again.
  return currentStep;
}
protected CompilationStep getCompilationState()
{
  return currentStep;
}
/** Records on the event whether its transition leads to a sub-pane. */
protected void setSubPane(boolean subPane)
{
  // Without a flag compiler (a transition built from a filter) the call does nothing. Otherwise
  // two transitions of one event that disagree cause an error in EventFlagCompiler.setFlag.
  if (flagCompiler != null)
    flagCompiler.setFlag(subPane);
}
/** Counts the transitions that end on a constant state. */
protected void registerTransition()
{
  registeredTransitions++;
}
protected int getRegisteredTransitions()
{
  return registeredTransitions;
}
protected void checkSingleThreadDispatch()
{
  // Precondition: an event must be present, because getEvent is dereferenced directly. The error,
  // which embeds the event name and the transition's text, is added only when the event is not
  // dispatched in a single thread.
  if (getEvent().getEventName().isDispatchedInSingleThread()==false)
    addSpecificCompilationError(encodedStrings[1] + getEvent().getEventName().getString() +
  encodedStrings[0] + transition + encodedStrings[2]);
}
/**
 * checkSingleThreadDispatch uses entries 0 to 2 by index, so their order must stay fixed.
 */
private static final String[] encodedStrings={
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars(""))
};
private static char[] toXorChars(String v){
  char[] result = v.toCharArray();
  if (result.length<2) result[0]^='6';
  return result;
}
/**
 * Each char is XORed with a key chosen by its index modulo five, and the resulting string is
 * interned.
 */
private static String xorDecode(char[] v){
  final int len=v.length;
  for (int i=0;i<len;i++){
    int xor;
    switch (i%5){
    case 1: xor=47; break;
    case 0: xor=58; break;
    case 2: xor=18; break;
    case 3: xor=28; break;
    default: xor=54;
    }
    v[i]^=xor;  }
  return new String(v).intern();
}

}
