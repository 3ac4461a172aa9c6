/*
 * Writes an HTML summary of a module's state machine as a visitor over its states. generate()
 * emits the opening markup, then hands the top state to the visitor, and TopState is routed into
 * the composite-state handler. That handler recurses into every sub-state through acceptVisitor.
 * Each state handler first records an anchor for its path in the inherited pathAnchors map and
 * then writes markup that reads the anchor back. Event filters produce no output here.
 */
package com.daldador.core.fsm;

import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.persistence.StoringException;
import com.daldador.base.repository.Module;

import java.io.PrintWriter;
import java.util.Iterator;

public class FsmVisitorHtmlDocStateSummary extends FsmVisitorHtmlDoc
{
  private static final String[] strings = {
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars(""))
      };

  protected FsmVisitorHtmlDocStateSummary(PrintWriter writer, Module ownerModule)
  {
    super(writer, ownerModule);
  }

  /**
   * The anchor is a fixed prefix plus the path string, so two states with equal path strings get
   * the same anchor text. Every visit calls this before getPathAnchor so the lookup finds an entry
   * for the state being written.
   */
  protected void registerPath(StatePath path)
  {
    this.pathAnchors.put(path, strings[22] + path.getPathString());
  }

  public void generate() throws StoringException
  {
    writeOpenTag(false, true, strings[10]);
    writeLine(strings[7]);

    // Starts the recursive walk. The outer markup is closed only after the whole tree has been
    // written, so the nesting of the output follows the nesting of the states.
    getOwnerModule().getFiniteStateMachine().getTopState().acceptVisitor(this);

    writeLine(strings[8]);
    writeLine(strings[9]);
  }

  @Override
  protected void visit(CompositeState state)
  {
    registerPath(state.getStatePath());

    writeBareTag();
    writeText(strings[3]);
    writeText(getPathAnchor(state.getStatePath()));
    writeText("");
    // A composite state may have no key. In that case a fixed line is written in place of the
    // name; otherwise the key's name is written.
    if (state.getStateKey() == null)
      writeLine(strings[2]);
    else
      writeText(state.getStateKey().getName());

    writeLine(strings[6]);

    writeSeparator();

    writeBareTag();
    writeOpenTag(true, true, strings[0]);

    // Each sub-state is wrapped in its own open/close pair. writeTagClose sits after the
    // try/catch, so the pair stays balanced even when a sub-state fails to render.
    for (Iterator stateIt = state.getSubStateIterator(); stateIt.hasNext(); )
    {
      StateVertex subState = (StateVertex)stateIt.next();
      writeTagOpen();
      try
      {
        subState.acceptVisitor(this);
      } catch (PersistenceException e) {
        // Reserved states are listed by their path only
        if ((e instanceof FsmVisitorReservedStateException))
          visitStateVertex(subState);
        else
          addLine(strings[4] + subState + strings[1] + e);
      }
      writeTagClose();
    }
    writeLine(strings[5]);

    writeSeparator();
  }

  @Override
  protected void visit(ExitState state)
  {
    registerPath(state.getStatePath());

    writeLine(strings[16]);
    writeLine(strings[11]);
    writeText(strings[17]);

    writeText(strings[14] + getPathAnchor(state.getStatePath()) + "");

    // Unlike the composite handler, this reads the key's name without a null check, so an exit
    // state is expected to carry a key.
    writeText(state.getStateKey().getName());
    writeLine(strings[12]);
    writeLine(strings[15]);

    writeLine(strings[13]);
  }

  @Override
  protected void visit(InitialState state)
  {
    registerPath(state.getStatePath());

    writeTagOpen();
    writeBareTag();
    writeText(strings[19]);
    writeText(getPathAnchor(state.getStatePath()));
    writeText("");

    writeText(strings[21]);
    writeText(state.getStateKey().getName());
    writeText(strings[20]);
    writeLine(strings[18]);
    writeSeparator();
    writeTagClose();
  }

  /**
   * The three event-filter visits are empty, so filters contribute nothing to the state summary.
   */
  @Override
  protected void visit(AllEventsFilter eventFilter) throws PersistenceException
  {
  }

  @Override
  protected void visit(AllSubStatesEventFilter eventFilter) throws PersistenceException
  {
  }

  @Override
  protected void visit(SimpleEventFilter eventFilter) throws PersistenceException
  {
  }

  /**
   * Fallback rendering for sub-states whose own visit threw the reserved-state exception: only the
   * state path is written, inside the same open/close wrapping as simple states.
   */
  protected void visitStateVertex(StateVertex state)
  {
    registerPath(state.getStatePath());

    writeTagOpen();
    writeBareTag();
    writeText("");
    writeStatePathText(state.getStatePath());
    writeText("");
    writeSeparator();
    writeTagClose();
  }

  @Override
  protected void visit(SimpleState state)
  {
    registerPath(state.getStatePath());

    writeTagOpen();
    writeBareTag();
    writeStatePathText(state.getStatePath());
    writeSeparator();
    writeTagClose();
  }

  @Override
  protected void visit(TopState state)
  {
    // The top state is rendered exactly like any composite state, which is how the walk started by
    // generate() reaches the composite handler.
    visit((CompositeState)state);
  }

  // First step of decoding the string constants: single characters get a fixed XOR
  private static char[] toXorChars(String input)
  {
    char[] c = input.toCharArray();
    if (c.length < 2)
    {
      c[0] = (char) (c[0] ^ 0x78);
    }
    return c;
  }

  // Second step: XOR with a repeating five-value key
  private static String decodeString(char[] c)
  {
    int len = c.length;
    for (int i = 0; i < len; i++)
    {
      char key;
      switch (i % 5)
      {
        case 0:
          key = 106;
          break;
        case 1:
          key = 69;
          break;
        case 2:
          key = 94;
          break;
        case 3:
          key = 66;
          break;
        default:
          key = 120;
      }
      c[i] = (char) (c[i] ^ key);
    }
    return new String(c).intern();
  }
}
