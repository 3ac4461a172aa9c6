/*
 * A regular state that owns a TaggedPane. setup registers the pane with the compiler before the
 * inherited setup runs, and applyCompilation makes the state reloadable when it comes from a web
 * process, unless it is already configured. gatherAllAssociatedSubEvents exposes the state's
 * non-copied events, and equals adds a pane comparison to the inherited check.
 */
package com.daldador.core.fsm;

import com.daldador.core.ui.TaggedPane;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is the representation of the a standard state.
 *
 *
 */
public final class SimpleState extends State
{

  protected TaggedPane taggedPane;

  public SimpleState(final StateKey stateKey, final TaggedPane aTaggedPane)
  {
    super(stateKey);
    taggedPane = aTaggedPane;
  }

  protected void acceptVisitor(final FsmVisitor visitor)
  {
    visitor.visit(this);
  }

  public boolean isSimpleState()
  {
    return true;
  }

  // ----------------------------------------------------------------------------
  // COMPILATION METHODS
  // ----------------------------------------------------------------------------

  public void setup(final StateVertexCompiler compiler)
  {
    compiler.setupTaggedPane(taggedPane);

    super.setup(compiler);
  }

  //--------------------------------------------------------------------------------------------

  protected void applyCompilation(       boolean isReboot,
                                   final boolean fromWebProcess,
                                   final FSMElementCompiler compiler)
  {
    // Once stateConfigured is set, later compilations leave reloadable unchanged; isReboot and the
    // compiler are not used here.
    if(!stateConfigured)
      reloadable = fromWebProcess;
  }

  public TaggedPane getTaggedPane()
  {
    return taggedPane;
  }

  public List getSubStatePathList() { return null; }

  // Returns the events defined on this state, keyed by event name, skipping copies.
  public Map gatherAllAssociatedSubEvents(boolean gatherAllSubInternal)
  {
    Map returnedSubEvents = new HashMap();
    for (Iterator i = eventsByName.values().iterator(); i.hasNext();)
    {
      Event eventToAdd = (Event)i.next();
      // Events marked as copies are left out, so the map holds only this state's non-copied events
      // keyed by name.
      if (!eventToAdd.isCopy())
        returnedSubEvents.put(eventToAdd.getEventName(), eventToAdd);
    }
    return returnedSubEvents;
  }

  public boolean equals(Object o)
  {
    if (!super.equals(o))
      return false;
    if (o == this)
      return true;

    if (!(o instanceof com.daldador.core.fsm.StateVertex))
      return false;

    SimpleState other = (SimpleState)o;

    // Two states are equal here only if both panes are non-null and equal; a null pane on either
    // side gives false.
    if (other.taggedPane == null)
      return false;
    else if (taggedPane == null)
      return false;
    else if (!other.taggedPane.equals(taggedPane))
      return false;

    return true;
  }
}
