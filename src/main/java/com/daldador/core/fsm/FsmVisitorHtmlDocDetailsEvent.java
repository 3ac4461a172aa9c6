/*
 * Writes the HTML detail section for one event of a finite state machine: its name, source state
 * path, parameters, validation guards and the tree of transitions it triggers. writeEventDetails
 * emits these as fixed-order rows, then starts a visitor walk over the event's transition, which
 * double-dispatches into the visit overloads below. Each visit writes one row through
 * writeTransitionStart and writeTransitionEnd, and composite transitions indent, set a caption and
 * recurse into their children. The shared fields indentLevel, label and currentEvent carry nesting
 * depth, the next row's caption and the event being documented across that recursion.
 */
package com.daldador.core.fsm;

import com.daldador.base.repository.CannotResolveModuleNameException;
import com.daldador.base.repository.Module;
import com.daldador.base.rule.RuleName;
import com.daldador.base.schema.path.ParameterName;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.PrintWriter;
import java.util.Iterator;

public class FsmVisitorHtmlDocDetailsEvent extends FsmVisitorHtmlDoc {
  /**
   * Nesting offset placed into each transition row's style; indent and outdent move it by
   * indentStep, so a transition two levels below the root row is written with 40.
   */
  protected int indentLevel = 0;
  protected int indentStep = 20;
  /**
   * Caption for the next transition row; composite visits set it just before accepting a child,
   * and writeTransitionStart writes it only when it is non-null, so the root row has no caption.
   */
  protected String label = null;
  /**
   * Kept so the visit methods, which receive only a transition, can record rule and pane
   * cross-references against the event being documented.
   */
  protected Event currentEvent = null;

  /**
   * Puts the current indentLevel number between two text constants to form the tag attribute that
   * writeTransitionStart uses for the nested cell.
   */
  private String buildIndentStyle() {
    return encodedStrings[25] + this.indentLevel + encodedStrings[24];
  }

  private String getLabel() {
    return this.label;
  }

  private void setLabel(String label) {
    this.label = label;
  }

  private void outdent() {
    this.indentLevel -= this.indentStep;
  }

  private void indent() {
    this.indentLevel += this.indentStep;
  }

  /**
   * Each section row follows the same bracket: writeTagOpen, a styled caption cell,
   * writeSeparator, a bare value cell, writeSeparator, writeTagClose; changing the order leaves
   * cells unbalanced.
   */
  protected void writeEventDetails(Event event) {
    int i = StateVertex.iterationFlag;

    this.currentEvent = event;

    writeTagOpen();
    writeStyledTag();
    writeText(encodedStrings[21]);
    writeSeparator();

    writeBareTag();
    writeText(event.getEventName().getString());
    writeSeparator();

    writeTagClose();

    writeTagOpen();
    writeStyledTag();

    StatePath statePathToFollowOnCreate = event.getSourceStateVertex().getStatePath();

    try {
      writeText(encodedStrings[20]);
      writeSeparator();
      writeBareTag();

      writeStatePathEntry(statePathToFollowOnCreate);

      writeSeparator();
      writeTagClose();

      writeTagOpen();
      writeStyledTag();
      writeText(encodedStrings[15]);
      writeSeparator();
      writeBareTag();

      writeParameters(event);

      writeSeparator();
      writeTagClose();

      writeTagOpen();
      writeStyledTag();

      writeText(encodedStrings[19]);
      writeSeparator();
      writeBareTag();

      writeValidationGuards(event);

      writeSeparator();
      writeTagClose();

      writeTagOpen();
      writeStyledTag();

      writeText(encodedStrings[18]);
      writeSeparator();
      writeBareTag();

      writeOpenTag(true, true, encodedStrings[17]);

      // The previous event's walk leaves label at its last child caption, so it is cleared here;
      // otherwise the root transition row of this event would show a stale caption.
      setLabel(null);
      this.indentLevel = 0;
      // Dispatches to the matching visit overload below, which writes the root row and recurses
      // into any child transitions.
      event.getTransition().accept(this);

      writeLine(encodedStrings[16]);
      writeSeparator();
      writeTagClose();
    }
    catch (CannotResolveModuleNameException ex) {
      throw ex;
    }
    if (MdpEntityOnOccurrence.counter == 0) {
      return;
    }
    StateVertex.iterationFlag = i + 1;
  }

  /**
   * Writes exactly one of three forms: a single text for parameters implicit from the page, a
   * single text for void parameters, or a row list of declared and local parameters.
   */
  private void writeParameters(Event event) {
    int i = StateVertex.iterationFlag;

    EventParameters eventParams = event.getEventParams();
    try
    {
      // The implicit-from-page check comes first, so a parameter set that is both implicit and
      // void is written as implicit.
      if (eventParams.isImplicitFromPage()) {
        writeText(encodedStrings[35]);
        return;
      }
    }
    catch (CannotResolveModuleNameException ex)
    {
      throw ex;
    }
    try {
      if (eventParams.isVoidParameters()) {
        writeText(encodedStrings[32]);
        return;
      }
    }
    catch (CannotResolveModuleNameException ex) {
      throw ex;
    }

    Iterator paramsIterator = eventParams.getDeclaredParamsIterator();

    writeOpenTag(false, true, encodedStrings[34]);
    while (paramsIterator.hasNext()) {
      ParameterName pathParameterAlias = (ParameterName)paramsIterator.next();
      writeTagOpen();
      writeStyledTag();
      writeText(pathParameterAlias.getName());
      writeSeparator();
      writeBareTag();

      writeText(encodedStrings[33]);
      writeSeparator();
      writeBareTag();

      // The alias is resolved through the module's state machine shortcuts, so the row shows the
      // alias name followed by the formatted path it stands for.
      writeText(this.module.getFiniteStateMachine().getShortcuts().getPathForAlias(pathParameterAlias).format());
      writeText("");
      writeSeparator();
      writeTagClose();
      if (i != 0) {
        break;
      }
    }

    // Local parameters have no alias mapping, so each of their rows holds only the name in one
    // cell.
    Iterator additionalParamsIterator = eventParams.getLocalParamsIterator();
    while (additionalParamsIterator.hasNext()) {
      ParameterName additionalParameter = (ParameterName)additionalParamsIterator.next();
      writeTagOpen();
      writeBareTag();
      writeText(additionalParameter.getName());
      writeSeparator();
      writeTagClose();
      if (i != 0) {
        break;
      }
    }

    writeLine(encodedStrings[36]);
  }

  /**
   * A guard sequence is written as a list of rule rows, a single in-class guard as a one-row list;
   * a guard of any other type writes nothing.
   */
  private void writeValidationGuards(Event event) {
    int i = StateVertex.iterationFlag;

    ValidationGuard validationGuard = event.getValidationGuard();

    if ((validationGuard instanceof ValidationGuardSequence)) {
      ValidationGuardSequence validationGuards = (ValidationGuardSequence)validationGuard;
      try
      {
        if (validationGuards.isVoid()) {
          writeText(encodedStrings[5]);
          return;
        }
      }
      catch (CannotResolveModuleNameException ex)
      {
        throw ex;
      }
      writeOpenTag(false, true, encodedStrings[1]);
      // The count is read before iterating so numbering appears only with two or more guards: with
      // three, the rows get counter prefixes 1, 2 and 3; with one, the rule entry is written bare.
      int quantityOfValidationGuards = validationGuards.getValidationGuardQty();
      int counter = 0;
      Iterator iterator = validationGuards.getValidationGuardIterator();
      while (iterator.hasNext()) {
        counter++;
        writeTagOpen();
        writeBareTag();

        ValidationGuardInClass validationGuardInClass = (ValidationGuardInClass)iterator.next();

        RuleName ruleName = validationGuardInClass.getRuleName();
        // Recorded before writing the entry, so the cross-reference exists even when
        // writeRuleEntry fails.
        addRuleEvent(ruleName, event);
        try {
          if (quantityOfValidationGuards > 1) {
            writeText(counter + encodedStrings[2]);
          }
          writeRuleEntry(ruleName);
        }
        catch (CannotResolveModuleNameException ex) {
          // A rule whose module cannot be resolved is logged with its name and the exception, and
          // the row is still closed below so the markup stays balanced.
          addLine(encodedStrings[6] + ruleName + encodedStrings[8] + ex);
        }

        writeSeparator();
        writeTagClose();
        if (i != 0) {
          break;
        }
      }
      writeText(encodedStrings[0]);
    }

    if ((validationGuard instanceof ValidationGuardInClass)) {
      writeOpenTag(false, true, encodedStrings[9]);
      writeTagOpen();
      writeBareTag();
      RuleName ruleName = ((ValidationGuardInClass)validationGuard).getRuleName();
      // As in the sequence case, the rule-to-event link is added before writeRuleEntry can fail.
      addRuleEvent(ruleName, event);
      try {
        writeRuleEntry(ruleName);
      } catch (CannotResolveModuleNameException ex) {
        addLine(encodedStrings[4] + ruleName + encodedStrings[7] + ex);
      }

      writeSeparator();
      writeTagClose();
      writeText(encodedStrings[3]);
    }
  }

  /**
   * Writes the action's rule row, then the next transition one level deeper under a fixed caption,
   * restoring the depth afterwards.
   */
  @Override
  protected void visit(ActionTransition transition)
  {
    addRuleEvent(transition.getRuleName2(), this.currentEvent);

    writeTransitionStart();
    writeBareTag();

    writeText(encodedStrings[40]);
    writeSeparator();
    writeBareTag();

    writeRuleEntry(transition.getRuleName2());
    writeSeparator();

    writeTransitionEnd();
    indent();
    setLabel(encodedStrings[39]);
    transition.getNextTransition().accept(this);
    outdent();
  }

  /**
   * Writes the condition's rule row, then the then and else branches one level deeper, each under
   * its own caption.
   */
  @Override
  protected void visit(ConditionalTransition transition) {
    addRuleEvent(transition.getRuleName3(), this.currentEvent);

    writeTransitionStart();
    writeBareTag();

    writeText(encodedStrings[11]);
    writeSeparator();
    writeBareTag();

    writeRuleEntry(transition.getRuleName3());
    writeSeparator();

    writeTransitionEnd();
    indent();
    setLabel(encodedStrings[12]);
    transition.getThenTransition().accept(this);
    // The caption is set again because the then subtree may have replaced label with its own
    // children's captions.
    setLabel(encodedStrings[10]);
    transition.getElseTransition().accept(this);
    outdent();
  }

  /**
   * A leaf row: the target state's path string preceded by the anchor text from getPathAnchor,
   * with no recursion.
   */
  @Override
  protected void visit(ConstantTransition transition) {
    writeTransitionStart();
    writeBareTag();

    writeText(encodedStrings[28]);
    writeSeparator();

    StatePath localStatePath = transition.target.getStatePath();

    writeBareTag();
    writeText(encodedStrings[27]);
    writeText(getPathAnchor(localStatePath));
    writeText("");
    writeText(localStatePath.getPathString());
    writeText(encodedStrings[29]);
    writeSeparator();

    writeTransitionEnd();
  }

  /**
   * Leaf rows with a fixed text only; this and the next two overloads add no cross-reference and
   * do not change depth.
   */
  @Override
  protected void visit(CurrentStateTransition transition) {
    writeTransitionStart();
    writeBareTag();
    writeText(encodedStrings[26]);
    writeSeparator();

    writeTransitionEnd();
  }

  @Override
  protected void visit(CurrentStateAndPaneTransition transition) {
    writeTransitionStart();
    writeBareTag();
    writeText(encodedStrings[13]);
    writeSeparator();

    writeTransitionEnd();
  }

  @Override
  protected void visit(CurrentStateChangingContentTransition transition) {
    writeTransitionStart();
    writeBareTag();
    writeText(encodedStrings[30]);
    writeSeparator();

    writeTransitionEnd();
  }

  /**
   * The rule row is always written; the target may be null, and in that case the method returns
   * without indenting or recursing.
   */
  @Override
  protected void visit(DynamicTransition transition) {
    try {
      addRuleEvent(transition.getRuleName(), this.currentEvent);

      writeTransitionStart();
      writeBareTag();

      writeText(encodedStrings[37]);
      writeRuleEntry(transition.getRuleName());
      writeSeparator();
      writeTransitionEnd();
      if (transition.getTarget() == null)
        return;
    }
    catch (CannotResolveModuleNameException ex)
    {
      throw ex;
    }
    indent();
    setLabel(encodedStrings[38]);
    transition.getTarget().accept(this);
    outdent();
  }

  /**
   * Writes the tagged pane row and records the pane against currentEvent before recursing into the
   * next transition one level deeper.
   */
  @Override
  protected void visit(PaneTransition transition) {
    writeTransitionStart();
    writeBareTag();
    writeText(encodedStrings[23]);
    writeSeparator();
    writeBareTag();
    writePaneEntry(transition.taggedPane);
    writeSeparator();
    addPaneEvent(transition.taggedPane, this.currentEvent);
    writeTransitionEnd();
    indent();
    setLabel(encodedStrings[22]);
    transition.getNextTransition().accept(this);
    outdent();
  }

  /**
   * Opens the row and an inner cell styled with the current indent, then writes the fixed marker
   * and, when set, the caption.
   */
  private void writeTransitionStart() {
    try {
      writeTagOpen();
      writeBareTag();
      writeOpenTag(true, false, "");

      writeTagOpen();
      writeTag(buildIndentStyle());
      writeText(encodedStrings[31]);
      writeSeparator();
      if (getLabel() != null) {
        writeBareTag();
        writeText(getLabel());
        writeSeparator();
      }
    }
    catch (CannotResolveModuleNameException ex)
    {
      throw ex;
    }
  }

  /**
   * Closes the inner cell, writes the trailing text and closes the row; it must follow each
   * writeTransitionStart for the markup to balance.
   */
  private void writeTransitionEnd() {
    writeTagClose();
    writeText(encodedStrings[14]);
    writeSeparator();
    writeTagClose();
  }

  protected FsmVisitorHtmlDocDetailsEvent(PrintWriter aoutput, Module amodule) {
    super(aoutput, amodule);
  }

  // Text constants are stored XOR-scrambled and decoded when the class is loaded.
  private static final String[] encodedStrings;
  /**
   * A single-character input gets one extra XOR with a fixed value before decodeString runs;
   * longer input passes through unchanged.
   */
  private static char[] toObfuscatedChars(String plainText)
  {
    char[] arrayOfChar = plainText.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x44);
    }
    return arrayOfChar;
  }

  /**
   * XORs each character in place with a key picked by i % 5, so index 7 uses the same key as index
   * 2; interning makes equal decoded constants share one instance.
   */
  private static String decodeString(char[] obfuscatedChars)
  {
    for (int i = 0; i < obfuscatedChars.length; i++) {
      char c;
      switch (i % 5) {
      case 0:
        c = '\037'; break;
      case 1:
        c = '%'; break;
      case 2:
        c = 'l'; break;
      case 3:
        c = '^'; break;
      default:
        c = 'D'; break;
      }
      obfuscatedChars[i] = (char)(obfuscatedChars[i] ^ c);
    }

    return new String(obfuscatedChars).intern();
  }

  static
  {
    String[] obfuscatedStrings = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

    encodedStrings = new String[obfuscatedStrings.length];
    for (int i = 0; i < obfuscatedStrings.length; i++)
      encodedStrings[i] = decodeString(toObfuscatedChars(obfuscatedStrings[i]));
  }
}
