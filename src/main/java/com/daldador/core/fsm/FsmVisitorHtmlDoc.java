/*
 * Generates a documentation file for a module's finite state machine and returns a list of problem
 * messages collected along the way. generate opens the file and calls writeDocument. writeDocument
 * first gathers every event from the top state, sorts the events and gives each a key, then builds
 * a tree of Section objects and writes the state, event, rule, operation and pane parts in a fixed
 * order. The event, state and summary helper visitors get the same writer and the same map
 * instances, so keys and anchors agree across all of them. Rule parts must be written before the
 * operation and pane parts, because collectRuleResources fills operationRules and adds to
 * paneItems as it goes.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.persistence.StoringException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleException;
import com.daldador.base.repository.OResourceInternalUseFacadeForDoc;
import com.daldador.base.rule.Rule;
import com.daldador.base.rule.RuleName;
import com.daldador.base.service.OperationName;
import com.daldador.base.service.Service;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.core.doc.Section;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.TaggedPane;
import com.daldador.tools.IDEAdaptorException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* Visitor supporting lightweight HTML doc generation of the fsm design.
*/
public class FsmVisitorHtmlDoc
  extends FsmVisitor
{
  /**
   * Problem messages returned by generate. They come only from addLine and addPathLine and are
   * never written to the output file, so an empty list means nothing was reported.
   */
  protected List lines = new ArrayList();

  /**
   * Maps each Event to the key string built by indexEvent. collectSortedEvents fills it before any
   * output is written, and getEventKey reads it, so every link to an event and that event's own
   * section anchor use the same string.
   */
  protected Map eventKeys = new HashMap();

  /**
   * Maps a rule reference string, in the form getRuleRef produces, to the distinct events recorded
   * for that rule. The same map instance is handed to the helper visitors, and the four rule-group
   * writers emit a section only for names that have an entry here.
   */
  protected Map ruleEventsByName = new HashMap();

  /**
   * Maps each OperationName to the distinct rule names whose declared resources use it.
   * collectRuleResources fills it while the rule groups are written, and writeOperationSections
   * reads it afterwards, so its keys are exactly the operations used by some rule that got a
   * section.
   */
  protected Map operationRules = new HashMap();

  /**
   * Maps a StatePath to its anchor string. This class only reads it through getPathAnchor and
   * passes the same instance to every helper, so a path nobody registered yields a null anchor.
   */
  protected Map pathAnchors = new HashMap();

  /**
   * Maps a pane key from getTaggedPaneRuleName to the distinct objects that refer to that pane,
   * such as states, events, operation names and rules. It is shared with the helpers, also
   * extended by writeResourceUsage, and read last by writePaneSections.
   */
  protected Map paneItems = new HashMap();

  /**
   * All events of the machine in ComparatorByEvent order. It stays null until collectSortedEvents
   * runs, so writeEventIndex and writeEventSections may only be called after that.
   */
  private List sortedEvents;

  /**
   * The module being documented; it is also returned by getOwnerModule and used to resolve rules,
   * panes and services.
   */
  protected Module module;

  /**
   * Destination of all output. It is null in the instance generate builds after a failed file
   * open, and only addLine is used on that instance.
   */
  protected PrintWriter writer;

  /**
   * Orders events by the string of their event name, ignoring case. Only when the EventName
   * objects are equal does it fall back to the path of the associated state vertex, again ignoring
   * case. Names that differ by equals but match ignoring case, such as "Save" and "save", compare
   * as 0, and the stable Collections.sort then keeps their collected order.
   */
  public static final Comparator ComparatorByEvent = new Comparator()
  {
    @Override
	public int compare(Object o1, Object o2)
    {
      Event event1 = (Event) o1;
      Event event2 = (Event) o2;
      if (!event2.getEventName().equals(event1.getEventName()))
      {
        return event1.getEventName().getString().compareToIgnoreCase(
            event2.getEventName().getString());
      }
      else
      {
        // The tie-break uses the associated state vertex, while indexEvent and the event titles
        // use the source state vertex.
        return event1.getAssociatedStateVertex().getStatePath().getPathString()
            .compareToIgnoreCase(
                event2.getAssociatedStateVertex().getStatePath()
                    .getPathString());
      }
    }
  };

  /**
   * Plain case-sensitive String order for pane keys, so "Zeta" sorts before "alpha" because
   * uppercase letters have lower char codes.
   */
  public static final Comparator ComparatorByTaggedPaneString = new Comparator()
  {
    @Override
	public int compare(Object o1, Object o2)
    {
    	String s1 = (String)o1;
    	String s2 = (String)o2;
        return s1.compareTo(s2);
    }
  };

  /**
   * Sorts operation names by their full string, case-sensitively, so operations of one service
   * stay together only if their full strings share a prefix.
   */
  public static final Comparator ComparatorByOperationName = new Comparator()
  {
    @Override
	public int compare(Object o1, Object o2)
    {
      OperationName on1 = (OperationName) o1;
      OperationName on2 = (OperationName) o2;
      return on1.getFullString().compareTo(on2.getFullString());
    }
  };

  // Strings are stored masked and unmasked when the class is loaded.
  private static final String[] encodedStrings = {decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars("")),
      decode(prepareChars(""))};

  /**
   * Protected, so instances come from generate or a subclass; every collection map starts empty.
   */
  protected FsmVisitorHtmlDoc(PrintWriter writer, Module module)
  {
    this.writer = writer;
    this.module = module;
  }

  /**
   * Replaces writer and module but keeps every map already filled, so a reused instance carries
   * earlier keys, anchors and pane items into its next output.
   */
  protected void initialize(PrintWriter writer, Module module)
  {
    this.writer = writer;
    this.module = module;
  }

  /**
   * Prefixes the message with the inherited statePath field and a fixed separator string, so each
   * message names the state being visited when it was raised.
   */
  protected void addLine(String info)
  {
    lines.add(statePath + encodedStrings[231] + info);
  }

  /**
   * Same as addLine but with an explicit path in place of the inherited statePath, for messages
   * raised outside a traversal.
   */
  protected void addPathLine(String info, StatePath path)
  {
    lines.add(path + encodedStrings[59] + info);
  }

  /**
   * The three typed wrappers differ only in the kind of item they record; all go through
   * addPaneItem under the pane's key string.
   */
  protected void addPaneOperation(TaggedPane pane, OperationName append)
  {
    addPaneItem(pane, append);
  }

  protected void addPaneEvent(TaggedPane pane, Event event)
  {
    addPaneItem(pane, event);
  }

  protected void addPaneState(TaggedPane pane, SimpleState state)
  {
    addPaneItem(pane, state);
  }

  /**
   * Groups items by the pane's string key, so two TaggedPane objects with the same key share one
   * list. The list is created on first use, and contains, which relies on equals, keeps each item
   * once in the order it was first added.
   */
  private void addPaneItem(TaggedPane pane, Object o)
  {
    String taggedPaneString = getTaggedPaneRuleName(pane);
    List content = (List) paneItems.get(taggedPaneString);
    if (content == null)
    {
      content = new ArrayList();
      paneItems.put(taggedPaneString, content);
    }
    if (!content.contains(o))
    {
      content.add(o);
    }
  }

  /**
   * Same create-on-first-use and no-duplicate pattern as addPaneItem, keyed by the OperationName
   * itself, so its equals and hashCode decide which operations merge into one entry.
   */
  protected void addOperationRule(OperationName operation, RuleName ruleName)
  {
    List content = (List) operationRules.get(operation);
    if (content == null)
    {
      content = new ArrayList();
      operationRules.put(operation, content);
    }
    if (!content.contains(ruleName))
    {
      content.add(ruleName);
    }
  }

  /**
   * The key joins the source state's path string with the event name string. Two events with the
   * same source path and name get the same key, and therefore the same anchor.
   */
  protected void indexEvent(Event event)
  {
    eventKeys.put(event, (event.getSourceStateVertex().getStatePath())
        .getPathString()
        + "" + event.getEventName().getString());
  }

  /**
   * Writes one whole line. styled picks between two fixed prefix strings, bold adds one more
   * string right after the prefix, and title is appended as given after a fixed middle string.
   */
  protected void writeOpenTag(boolean styled, boolean bold, String title)
  {
    String b = "";
    if (bold)
    {
      b = encodedStrings[5];
    }
    if (styled)
    {
      writeLine(encodedStrings[6] + b
          + encodedStrings[4] + title + "");
    }
    else
    {
      writeLine(encodedStrings[8] + b
          + encodedStrings[7] + title + "");
    }
  }

  /**
   * Keys by the getRuleRef string rather than the RuleName object, so different RuleName objects
   * that resolve to the same prefixed name collapse into one entry. writeEventsFor and
   * hasRuleEvents look entries up by that same string form.
   */
  protected void addRuleEvent(RuleName ruleName, Event event)
  {
    String ruleNameString = getRuleRef(ruleName);
    List content = (List) ruleEventsByName.get(ruleNameString);
    if (content == null)
    {
      content = new ArrayList();
      ruleEventsByName.put(ruleNameString, content);
    }
    if (!content.contains(event))
    {
      content.add(event);
    }
  }

  /**
   * The same writer, module and shared map instances are handed over by reference, not copied, so
   * entries either side adds are visible to the other. lines and operationRules are not shared, so
   * the helpers' problem messages and operation links stay separate.
   */
  protected FsmVisitorHtmlDocDetailsEvent createEventDetails()
  {
    FsmVisitorHtmlDocDetailsEvent eventDetails = new FsmVisitorHtmlDocDetailsEvent(
        writer, module);
    eventDetails.pathAnchors = pathAnchors;
    eventDetails.eventKeys = eventKeys;
    eventDetails.paneItems = paneItems;
    eventDetails.ruleEventsByName = ruleEventsByName;
    return eventDetails;
  }

  /**
   * Same sharing as createEventDetails; writeStateTree passes this helper to every state it
   * documents.
   */
  protected FsmVisitorHtmlDocDetailsState createStateDetails()
  {
    FsmVisitorHtmlDocDetailsState stateDetails = new FsmVisitorHtmlDocDetailsState(
        writer, module);
    stateDetails.pathAnchors = pathAnchors;
    stateDetails.eventKeys = eventKeys;
    stateDetails.paneItems = paneItems;
    stateDetails.ruleEventsByName = ruleEventsByName;
    return stateDetails;
  }

  /**
   * Same sharing again; its generate call writes into the common writer at the point where
   * writeDocument has opened the summary section.
   */
  protected FsmVisitorHtmlDocStateSummary createStateSummary()
  {
    FsmVisitorHtmlDocStateSummary stateSummary = new FsmVisitorHtmlDocStateSummary(
        writer, module);
    stateSummary.pathAnchors = pathAnchors;
    stateSummary.eventKeys = eventKeys;
    stateSummary.paneItems = paneItems;
    stateSummary.ruleEventsByName = ruleEventsByName;
    return stateSummary;
  }

  /**
   * Writes one two-cell row whose label uses one wording for exactly one event and another for any
   * other count, followed by a list with a link per event built from its key and name. A name with
   * no recorded events writes nothing.
   */
  private void writeEventsFor(String ruleNameWithOwnerPrefix)
  {
    List events = getRuleEvents(ruleNameWithOwnerPrefix);
    if (events == null)
    {
      return;
    }
    writeTagOpen();
    writeStyledTag();
    if (events.size() == 1)
    {
      writeText(encodedStrings[250]);
    }
    else
    {
      writeText(encodedStrings[252]);
    }
    writeSeparator();
    writeBareTag();
    writeOpenTag(false, false, encodedStrings[248]);
    for (int i = 0; i < events.size(); i++)
    {
      writeTagOpen();
      writeStyledTag();
      Event event = (Event) events.get(i);
      writeText(encodedStrings[249]
          + getEventKey(event)
          + ""
          + event.getEventName().getString()
          + encodedStrings[251]);
      writeSeparator();
      writeTagClose();
    }
    writeLine(encodedStrings[247]);
    writeSeparator();
    writeTagClose();
  }

  /**
   * Writes up to two rows, one for operations and one for panes, each only when its list is
   * non-empty, and nothing when both are empty. While listing panes it records ruleOrService under
   * each pane in paneItems; that is a Rule when called from collectRuleResources and an
   * OperationName when called from writeOperationSections, which is why writePaneSections must run
   * after both.
   */
  private void writeResourceUsage(OResourceInternalUseFacadeForDoc resources, Object ruleOrService)
  {
    List operationsUsed = resources.getOperationNameList();
    List panesUsed = resources.getPaneNameList();
    if (operationsUsed.size() == 0 && panesUsed.size() == 0)
    {
      return;
    }
    if (operationsUsed.size() > 0)
    {
      writeTagOpen();
      writeStyledTag();
      writeText(encodedStrings[3]);
      writeSeparator();
      writeBareTag();
      writeOpenTag(false, false, "");
      for (int i = 0; i < operationsUsed.size(); i++)
      {
        writeTagOpen();
        writeStyledTag();
        OperationName on = (OperationName) operationsUsed.get(i);
        writeOperationEntry(on);
        writeSeparator();
        writeTagClose();
      }
      writeText(encodedStrings[1]);
      writeSeparator();
      writeTagClose();
    }
    if (panesUsed.size() > 0)
    {
      writeTagOpen();
      writeStyledTag();
      writeText(encodedStrings[2]);
      writeSeparator();
      writeBareTag();
      writeOpenTag(false, false, "");
      for (int i = 0; i < panesUsed.size(); i++)
      {
        writeTagOpen();
        writeStyledTag();
        PaneName paneName = (PaneName) panesUsed.get(i);
        // The pane is looked up by PaneName through the module's machine twice, once for the link
        // and once for recording it in paneItems.
        writePaneEntry(module.getFiniteStateMachine()
            .getPane(paneName));
        addPaneItem(module.getFiniteStateMachine().getPane(paneName), ruleOrService);
        writeSeparator();
        writeTagClose();
      }
      writeText(encodedStrings[0]);
      writeSeparator();
      writeTagClose();
    }
  }

  /**
   * Resolves the prefixed name back to a Rule in this module and lets the rule declare the
   * operations and panes it uses into a fresh facade. It then writes them and records each
   * operation against the rule for the later operation sections.
   */
  private void collectRuleResources(String ruleNameWithOwnerPrefix)
  {
    OResourceInternalUseFacadeForDoc resources = new OResourceInternalUseFacadeForDoc(
        this);
    try
    {
      RuleName ruleName = forRuleName(ruleNameWithOwnerPrefix, module);
      Rule rule = ruleName.resolveRule(module);
      rule.declareResourcesUsed(resources);
      writeResourceUsage(resources, rule);
      List opsNames = resources.getOperationNameList();
      for (int i = 0; i < opsNames.size(); i++)
      {
        OperationName on = (OperationName) opsNames.get(i);
        addOperationRule(on, ruleName);
      }
    }
    catch (ModuleException e)
    {
      // A resolution or compilation failure is logged with the rule's name and ends this method,
      // so that rule shows no resource rows and adds no operation links; the calling group goes on
      // with its next rule.
      VM.log.kernelError(encodedStrings[274] + ruleNameWithOwnerPrefix + "", e);
    }
    catch (OCompilationError e)
    {
      VM.log.kernelError(encodedStrings[275] + ruleNameWithOwnerPrefix + "", e);
    }
  }

  /**
   * Gathers the events from the top state, sorts them and gives each its key. It must run before
   * any writer calls getEventKey, or those calls return null and writeText silently leaves the
   * anchor out.
   */
  private void collectSortedEvents()
  {
    CompositeState topState = getOwnerModule().getFiniteStateMachine()
        .getTopState();
    sortedEvents = collectEvents(topState);
    Collections.sort(sortedEvents, ComparatorByEvent);
    for (int i = 0; i < sortedEvents.size(); i++)
    {
      Event event = (Event) sortedEvents.get(i);
      indexEvent(event);
    }
  }

  /**
   * Collects depth-first into a new list: first the composite's own events, then, for each
   * substate in iterator order, that substate's events, descending into nested composites. The
   * three kind checks are independent ifs, and vertices of any other kind add nothing. Because the
   * result is a fresh list, sorting it leaves the states' own lists unchanged.
   */
  protected List collectEvents(CompositeState composite)
  {
    List result = new ArrayList();
    result.addAll(composite.associatedEvents);
    Iterator i = composite.getSubStateIterator();
    while (i.hasNext())
    {
      StateVertex state = (StateVertex) i.next();
      if (state.isSimpleState())
      {
        result.addAll(getSimpleEvents((SimpleState) state));
      }
      if (state.isCompositeState())
      {
        result.addAll(collectEvents((CompositeState) state));
      }
      if (state.isInitialState())
      {
        result.addAll(getInitialEvents((InitialState) state));
      }
    }
    return result;
  }

  /**
   * Hook returning the state's own list; collectEvents only copies from it, and overriding it
   * changes which events initial states contribute.
   */
  protected List getInitialEvents(InitialState state)
  {
    return state.associatedEvents;
  }

  /**
   * Same hook for simple states; whatever it returns is what appears in the index, the event
   * sections and the event keys.
   */
  protected List getSimpleEvents(SimpleState state)
  {
    return state.associatedEvents;
  }

  /**
   * Entry point that writes the whole document for module into file and returns the problem
   * messages. Only a failure to open the file is caught here. PrintWriter does not throw on later
   * write errors; it only records them for checkError.
   */
  public static final List generate(File file, Module module)
  {
    PrintWriter writer = null;
    FsmVisitorHtmlDoc generator = null;
    try
    {
      writer = new PrintWriter(new FileOutputStream(file));
      generator = new FsmVisitorHtmlDoc(writer, module);
      generator.writeDocument();
    }
    catch (IOException e)
    {
      // No output exists in this case, so an instance without a writer is made just to record the
      // message through addLine.
      generator = new FsmVisitorHtmlDoc(null, module);
      generator.addLine(encodedStrings[235] + e);
    }
    if (writer != null)
    {
      // Closing also flushes the PrintWriter; it is skipped when the file never opened.
      writer.close();
    }
    return generator.lines;
  }

  /**
   * Builds the three helpers and the whole Section tree before writing, so the table of contents
   * can come first. Per-state, per-event and per-rule sub-sections are appended later, as their
   * content is written.
   */
  private void writeDocument()
  {
    // Must come first, because the helpers and every event writer rely on sortedEvents and
    // eventKeys.
    collectSortedEvents();
    FsmVisitorHtmlDocStateSummary stateSummary = createStateSummary();
    FsmVisitorHtmlDocDetailsState stateDetails = createStateDetails();
    FsmVisitorHtmlDocDetailsEvent eventDetails = createEventDetails();

    try
    {
      writeHtmlPrologue(module.getModuleName()
          .getStringName());
      writeHeader();
      Section uiDocumentation = new Section(
          encodedStrings[39], encodedStrings[27]);
      // The root section is hidden; its four child sections form the visible top level.
      uiDocumentation.hideSection();
      Section statesSection = new Section(
          encodedStrings[40], encodedStrings[53]);
      Section stateSummarySection = new Section(
          encodedStrings[42], encodedStrings[55]);
      Section stateTreeSection = new Section(
          encodedStrings[45], encodedStrings[57]);
      statesSection.appendSubSection(stateSummarySection);
      statesSection.appendSubSection(stateTreeSection);

      Section eventsSection = new Section(
          encodedStrings[25], encodedStrings[35]);
      Section eventIndexSection = new Section(
          encodedStrings[52], encodedStrings[29]);
      Section eventDetailsSection = new Section(
          encodedStrings[51], encodedStrings[26]);
      eventsSection.appendSubSection(eventIndexSection);
      eventsSection.appendSubSection(eventDetailsSection);

      Section ruleSection = new Section(
          encodedStrings[30], encodedStrings[37]);
      Section ruleGuardSection = new Section(
          encodedStrings[32], encodedStrings[28]);
      Section ruleExecuteSection = new Section(
          encodedStrings[49], encodedStrings[50]);
      Section ruleInstructionsSection = new Section(
          encodedStrings[23], encodedStrings[31]);
      Section ruleTransitionsSection = new Section(
          encodedStrings[54], encodedStrings[41]);
      ruleSection.appendSubSection(ruleGuardSection);
      ruleSection.appendSubSection(ruleExecuteSection);
      ruleSection.appendSubSection(ruleInstructionsSection);
      ruleSection.appendSubSection(ruleTransitionsSection);

      Section resourceSection = new Section(
          encodedStrings[44], encodedStrings[34]);
      Section paneRefsSection = new Section(
          encodedStrings[46], encodedStrings[24]);
      Section operationRefsSection = new Section(
          encodedStrings[36], encodedStrings[38]);
      resourceSection.appendSubSection(operationRefsSection);
      resourceSection.appendSubSection(paneRefsSection);

      uiDocumentation.appendSubSection(statesSection);
      uiDocumentation.appendSubSection(eventsSection);
      uiDocumentation.appendSubSection(ruleSection);
      uiDocumentation.appendSubSection(resourceSection);
      // The line embeds the root section's reference between fixed strings.
      writeLine(encodedStrings[48] + uiDocumentation.getSectionRef()
          + encodedStrings[43]);
      writeLine(encodedStrings[58]);

      // Written here, before any per-item sub-section has been appended to the tree.
      uiDocumentation.displayTableOfContents(2, writer);
      writeLine(encodedStrings[33]);

      // Each part is bracketed by displaySectionStart and displaySectionEnd of its Section, and
      // inner parts close before outer ones.
      statesSection.displaySectionStart(writer);

      stateSummarySection.displaySectionStart(writer);
      stateSummary.generate();
      stateSummarySection.displaySectionEnd(writer);

      stateTreeSection.displaySectionStart(writer);
      writeStateTree(getOwnerModule().getFiniteStateMachine()
          .getTopState(), stateDetails, stateTreeSection);
      stateTreeSection.displaySectionEnd(writer);
      statesSection.displaySectionEnd(writer);

      eventsSection.displaySectionStart(writer);

      eventIndexSection.displaySectionStart(writer);
      writeEventIndex();
      eventIndexSection.displaySectionEnd(writer);

      eventDetailsSection.displaySectionStart(writer);
      writeEventSections(eventDetails, eventDetailsSection);
      eventDetailsSection.displaySectionEnd(writer);
      eventsSection.displaySectionEnd(writer);

      // Rule groups come before resources because collectRuleResources fills operationRules and
      // adds rule entries to paneItems, and the two resource parts below read both.
      ruleSection.displaySectionStart(writer);

      ruleGuardSection.displaySectionStart(writer);
      writeFilterSections(ruleGuardSection);
      ruleGuardSection.displaySectionEnd(writer);

      ruleExecuteSection.displaySectionStart(writer);
      writeRuleSections(ruleExecuteSection);
      ruleExecuteSection.displaySectionEnd(writer);

      ruleInstructionsSection.displaySectionStart(writer);
      writeServiceSections(ruleInstructionsSection);
      ruleInstructionsSection.displaySectionEnd(writer);

      ruleTransitionsSection.displaySectionStart(writer);
      writeTransitionSections(ruleTransitionsSection);
      ruleTransitionsSection.displaySectionEnd(writer);

      ruleSection.displaySectionEnd(writer);

      resourceSection.displaySectionStart(writer);

      operationRefsSection.displaySectionStart(writer);
      writeOperationSections(operationRefsSection);
      operationRefsSection.displaySectionEnd(writer);

      paneRefsSection.displaySectionStart(writer);
      writePaneSections(paneRefsSection);
      paneRefsSection.displaySectionEnd(writer);
      resourceSection.displaySectionEnd(writer);

      writeFooter();
    }
    catch (StoringException e)
    {
      // A StoringException stops writing wherever it was raised. The message names the module and
      // the exception, and generate still closes the file.
      addLine(encodedStrings[56] + module + encodedStrings[47] + e);
    }
  }

  /**
   * Writes one section per sorted event, anchored with the event key so that links written by
   * writeEventEntry and writeEventsFor point here. Internal event names get one title wrapper;
   * other events also show their source state's path.
   */
  private void writeEventSections(FsmVisitorHtmlDocDetailsEvent eventDetails, Section section)
  {
    for (int i = 0; i < sortedEvents.size(); i++)
    {
      Event event = (Event) sortedEvents.get(i);
      String suffix = event.getEventName()
          .getString();
      if (event.getEventName().isInternal())
      {
        suffix = encodedStrings[15] + suffix + "";
      }
      else
      {
        suffix = encodedStrings[14] + suffix
            + encodedStrings[18]
            + (event.getSourceStateVertex().getStatePath())
                .getPathString()
            + "";
      }
      // The section is appended to the events part only now, after the table of contents was
      // written.
      Section eventSection = new Section(suffix,
          getEventKey(event));
      section.appendSubSection(eventSection);

      eventSection.displaySectionStart(writer);
      writeOpenTag(false, true, encodedStrings[17]);
      eventDetails.writeEventDetails(event);
      writeText(encodedStrings[16]);
      eventSection.displaySectionEnd(writer);
    }
  }

  /**
   * Writes a header row, then one row per sorted event with a link to its detail section and a
   * link to its source state.
   */
  protected void writeEventIndex()
  {
    writeOpenTag(false, true, null);
    writeTagOpen();
    writeStyledTag();
    writeText(encodedStrings[12]);
    writeSeparator();
    writeBareTag();
    writeText(encodedStrings[11]);
    writeSeparator();
    writeTagClose();
    for (int i = 0; i < sortedEvents.size(); i++)
    {
      Event event = (Event) sortedEvents.get(i);
      writeTagOpen();
      writeStyledTag();
      writeEventEntry(event);
      writeSeparator();
      writeBareTag();
      writeStatePathEntry(event.getSourceStateVertex()
          .getStatePath());
      writeSeparator();
      writeTagClose();
    }
    writeText(encodedStrings[13]);
  }

  /**
   * Goes through every pane key in sorted order, adding a section anchored with getPaneAnchor.
   * Each pane's items are split by type, and a group is written only when non-empty, with a
   * singular label for one item and a plural label for more. Items of any other type, such as the
   * Rule objects recorded by writeResourceUsage, go into none of the three lists and are not
   * shown.
   */
  private void writePaneSections(Section section)
  {
	  List sortedTaggedPaneNames = new ArrayList(paneItems.keySet());
	  Collections.sort(sortedTaggedPaneNames, ComparatorByTaggedPaneString);
    writeOpenTag(false, false, encodedStrings[193]);
    for (int i = 0; i < sortedTaggedPaneNames.size(); i++)
    {
      String taggedPaneName = (String) sortedTaggedPaneNames.get(i);
      section.appendSubSection(new Section(taggedPaneName,
          getPaneAnchor(taggedPaneName)));
      List items = (List) paneItems.get(taggedPaneName);
      List events = new ArrayList();
      List states = new ArrayList();
      List operations = new ArrayList();
      for (int j = 0; j < items.size(); j++)
      {
        // The type checks are independent, so an object matching more than one type would appear
        // in each matching group.
        if (items.get(j) instanceof SimpleState)
        {
          states.add(items.get(j));
        }
        if (items.get(j) instanceof Event)
        {
          events.add(items.get(j));
        }
        if (items.get(j) instanceof OperationName)
        {
          operations.add(items.get(j));
        }
      }
      writeTagOpen();
      writeStyledTag();
      writeText(encodedStrings[192]
          + getPaneAnchor(taggedPaneName) + encodedStrings[194]
          + taggedPaneName + encodedStrings[198]);
      writeSeparator();
      writeBareTag();
      writeOpenTag(false, false, encodedStrings[202]);
      if (events.size() > 0)
      {
        writeTagOpen();
        writeStyledTag();
        writeText(encodedStrings[197]);
        if (events.size() > 1)
        {
          writeText(encodedStrings[196]);
        }
        else
        {
          writeText(encodedStrings[188]);
        }
        writeSeparator();
        writeBareTag();
        writeOpenTag(false, false, encodedStrings[189]);
        for (int j = 0; j < events.size(); j++)
        {
          writeTagOpen();
          writeStyledTag();
          writeEventEntry((Event) events.get(j));
          writeSeparator();
          writeTagClose();
        }
        writeText(encodedStrings[204]);
        writeSeparator();
        writeTagClose();
      }
      if (states.size() > 0)
      {
        writeTagOpen();
        writeStyledTag();
        writeText(encodedStrings[190]);
        if (states.size() > 1)
        {
          writeText(encodedStrings[186]);
        }
        else
        {
          writeText(encodedStrings[195]);
        }
        writeSeparator();
        writeBareTag();
        writeOpenTag(false, false, encodedStrings[206]);
        for (int j = 0; j < states.size(); j++)
        {
          writeTagOpen();
          writeStyledTag();
          StateVertex state = (StateVertex) states.get(j);
          writeStatePathEntry(state.getStatePath());
          writeSeparator();
          writeTagClose();
        }
        writeText(encodedStrings[207]);
        writeSeparator();
        writeTagClose();
      }
      if (operations.size() > 0)
      {
        writeTagOpen();
        writeStyledTag();
        writeText(encodedStrings[200]);
        if (operations.size() > 1)
        {
          writeText(encodedStrings[203]);
        }
        else
        {
          writeText(encodedStrings[187]);
        }
        writeSeparator();
        writeBareTag();
        writeOpenTag(false, false, encodedStrings[205]);
        for (int j = 0; j < operations.size(); j++)
        {
          writeTagOpen();
          writeStyledTag();
          OperationName on = (OperationName) operations.get(j);
          writeOperationEntry(on);
          writeSeparator();
          writeTagClose();
        }
        writeText(encodedStrings[199]);
        writeSeparator();
        writeTagClose();
      }
      writeLine(encodedStrings[201]);
      writeSeparator();
      writeTagClose();
    }
    writeLine(encodedStrings[191]);
  }

  /**
   * Writes the module name between fixed strings, the last of which ends the line.
   */
  protected void writeHeader()
  {
    writeText(encodedStrings[62]);
    writeText(module.getModuleName().getStringName());
    writeText(encodedStrings[60]);
    writeLine(encodedStrings[61]);
  }

  /**
   * Writes one section per operation used by a rule that got a section, sorted by full name,
   * listing the rules that use it and then the resources its service declares.
   */
  private void writeOperationSections(Section section)
  {
    List sortedOpNames = new ArrayList(operationRules.keySet());
    Collections.sort(sortedOpNames, ComparatorByOperationName);
    writeOpenTag(false, false, encodedStrings[227]);
    for (int i = 0; i < sortedOpNames.size(); i++)
    {
      OperationName operation = (OperationName) sortedOpNames
          .get(i);
      section.appendSubSection(new Section(operation
          .getFullString(), getOperationRef(operation)));
      writeTagOpen();
      writeStyledTag();
      writeText(encodedStrings[221] + getOperationRef(operation)
          + encodedStrings[219]
          + operation.getFullString() + encodedStrings[224]);
      writeSeparator();
      writeBareTag();
      writeOpenTag(false, false, encodedStrings[226]);
      List rules = (List) operationRules.get(operation);
      // In this class every list in operationRules is created with its first element by
      // addOperationRule, so this block is written for every operation.
      if (rules.size() > 0)
      {
        writeTagOpen();
        writeStyledTag();
        writeText(encodedStrings[225]);
        if (rules.size() > 1)
        {
          writeText(encodedStrings[218]);
        }
        else
        {
          writeText(encodedStrings[220]);
        }
        writeSeparator();
        writeBareTag();
        writeOpenTag(false, false, encodedStrings[217]);
        for (int j = 0; j < rules.size(); j++)
        {
          writeTagOpen();
          writeStyledTag();
          writeRuleEntry((RuleName) rules.get(j));
          writeSeparator();
          writeTagClose();
        }
        writeText(encodedStrings[216]);
        writeSeparator();
        writeTagClose();
      }
      // The service is found in the module's services library by the operation's service name.
      Service service = getOwnerModule()
          .getFiniteStateMachine().getServicesLibrary()
          .getService(operation.getServiceName());
      OResourceInternalUseFacadeForDoc resources = new OResourceInternalUseFacadeForDoc(
          this);
      try
      {
        // A compilation error is ignored, and whatever the facade holds afterwards is written as
        // the service's resources.
        service.declareResourcesUsed(resources);
      }
      catch (OCompilationError ignore)
      {
      }
      writeTagOpen();
      writeStyledTag();
      writeResourceUsage(resources, operation);
      writeSeparator();
      writeTagClose();
      writeLine(encodedStrings[223]);
      writeSeparator();
      writeTagClose();
    }
    writeLine(encodedStrings[222]);
  }

  /**
   * Documents each name from getActionRuleNames that has recorded events, and names without events
   * get no section. For each one it writes the events, then through collectRuleResources the
   * resources and operation links. A failure while listing the names skips the whole group and
   * records one message.
   */
  private void writeRuleSections(Section section)
  {
    try
    {
      List ruleNames = getActionRuleNames(module);
      for (int i = 0; i < ruleNames.size(); i++)
      {
        String ruleName = (String) ruleNames.get(i);
        if (hasRuleEvents(ruleName))
        {
          String title = encodedStrings[215] + ruleName + encodedStrings[213];
          Section ruleSection = new Section(title, toHref(ruleName));
          section.appendSubSection(ruleSection);
          ruleSection.displaySectionStart(writer);
          writeOpenTag(false, false, encodedStrings[211]);
          writeEventsFor(ruleName);
          collectRuleResources(ruleName);
          writeLine(encodedStrings[214]);
          ruleSection.displaySectionEnd(writer);
        }
      }
    }
    catch (IDEAdaptorException e)
    {
      addLine(encodedStrings[212] + e);
    }
  }

  /**
   * Same structure as writeRuleSections for the names from listTemplateRuleNames, with its own
   * title, heading and closing strings.
   */
  private void writeServiceSections(Section section)
  {
    try
    {
      List ruleNames = listTemplateRuleNames(module);
      for (int i = 0; i < ruleNames.size(); i++)
      {
        String ruleName = (String) ruleNames.get(i);
        if (hasRuleEvents(ruleName))
        {
          String title = encodedStrings[264] + ruleName + encodedStrings[266];
          Section ruleSection = new Section(title, toHref(ruleName));
          section.appendSubSection(ruleSection);
          ruleSection.displaySectionStart(writer);
          writeOpenTag(false, false, encodedStrings[268]);
          writeEventsFor(ruleName);
          collectRuleResources(ruleName);
          writeLine(encodedStrings[265]);
          ruleSection.displaySectionEnd(writer);
        }
      }
    }
    catch (IDEAdaptorException e)
    {
      addLine(encodedStrings[267] + e);
    }
  }

  /**
   * Same structure for the names from getDynamicRuleNames; it is the last rule group writeDocument
   * writes.
   */
  private void writeTransitionSections(Section section)
  {
    try
    {
      List ruleNames = getDynamicRuleNames(module);
      for (int i = 0; i < ruleNames.size(); i++)
      {
        String ruleName = (String) ruleNames.get(i);
        if (hasRuleEvents(ruleName))
        {
          String title = encodedStrings[271] + ruleName + encodedStrings[269];
          Section ruleSection = new Section(title, toHref(ruleName));
          section.appendSubSection(ruleSection);
          ruleSection.displaySectionStart(writer);
          writeOpenTag(false, false, encodedStrings[270]);
          writeEventsFor(ruleName);
          collectRuleResources(ruleName);
          writeLine(encodedStrings[273]);
          ruleSection.displaySectionEnd(writer);
        }
      }
    }
    catch (IDEAdaptorException e)
    {
      addLine(encodedStrings[272] + e);
    }
  }

  /**
   * Same structure for the names from getConditionRuleNames; writeDocument writes this group first
   * among the rule groups.
   */
  private void writeFilterSections(Section section)
  {
    try
    {
      List ruleNames = getConditionRuleNames(module);
      for (int i = 0; i < ruleNames.size(); i++)
      {
        String ruleName = (String) ruleNames.get(i);
        if (hasRuleEvents(ruleName))
        {
          String title = encodedStrings[239] + ruleName + encodedStrings[241];
          Section ruleSection = new Section(title, toHref(ruleName));
          section.appendSubSection(ruleSection);
          ruleSection.displaySectionStart(writer);
          writeOpenTag(false, false, encodedStrings[242]);
          writeEventsFor(ruleName);
          collectRuleResources(ruleName);
          writeLine(encodedStrings[238]);
          ruleSection.displaySectionEnd(writer);
        }
      }
    }
    catch (IDEAdaptorException e)
    {
      addLine(encodedStrings[240] + e);
    }
  }

  /**
   * Writes a section for the given state and then, recursively, one for each substate in iterator
   * order. Every state's section is appended to the same passed section, so in the tree they are
   * siblings, while the output places each parent's section end after all its descendants.
   */
  private void writeStateTree(StateVertex state, FsmVisitorHtmlDocDetailsState stateDetails, Section section)
  {
    try
    {
      Section stateSection = null;
      StatePath path = state.getStatePath();
      String stateSectionName = null;
      if (state.isTopState())
      {
        // The top state gets a fixed title; every other state's title includes its full path
        // string.
        stateSectionName = encodedStrings[258];
      }
      else
      {
        stateSectionName = encodedStrings[259] + path.getPathString() + "";
      }
      stateSection = new Section(stateSectionName,
          getPathAnchor(path));
      section.appendSubSection(stateSection);
      stateSection.displaySectionStart(writer);

      String tagName = encodedStrings[260];
      writeOpenTag(false, true, tagName);
      // Only FsmVisitorReservedStateException is handled here, by treating the state as a
      // FinalState and writing its final-state details. Any other PersistenceException is rethrown
      // to the outer catch.
      try
      {
        state.acceptVisitor(stateDetails);
      }
      catch (PersistenceException pe)
      {
        if (pe instanceof FsmVisitorReservedStateException)
        {
          stateDetails.writeFinalStateDetails((FinalState) state);
        }
        else
        {
          throw pe;
        }
      }
      writeLine(encodedStrings[257]);
      if (state.isCompositeState())
      {
        Iterator subStates = ((CompositeState) state)
            .getSubStateIterator();
        while (subStates.hasNext())
        {
          StateVertex subState = (StateVertex) subStates.next();
          writeStateTree(subState, stateDetails, section);
        }
      }
      stateSection.displaySectionEnd(writer);
    }
    catch (PersistenceException e)
    {
      // A rethrown error is recorded and ends this state's part, so its closing line, substates
      // and section end are not written. The caller's loop still continues with its next substate.
      addLine(encodedStrings[261] + e);
    }
  }

  /**
   * Null for an event that collectSortedEvents did not index.
   */
  protected String getEventKey(Event event)
  {
    return (String) eventKeys.get(event);
  }

  private List getRuleEvents(String ruleNameWithOwnerPrefix)
  {
    return (List) ruleEventsByName.get(ruleNameWithOwnerPrefix);
  }

  /**
   * A fixed prefix plus the pane key. It serves both as the section anchor in writePaneSections
   * and as the link target in writePaneEntry, so the two always match for the same key.
   */
  protected String getPaneAnchor(String taggedPaneString)
  {
    return encodedStrings[263] + taggedPaneString;
  }

  /**
   * A fixed prefix plus the full operation string, shared by writeOperationEntry and the operation
   * sections.
   */
  protected String getOperationRef(OperationName operation)
  {
    return encodedStrings[71] + operation.getFullString();
  }

  /**
   * Resolves the rule's module and builds the owner-prefixed name with the inherited helper. The
   * same string keys ruleEventsByName and feeds rule anchors and links.
   */
  protected String getRuleRef(RuleName ruleName)
  {
    return getRuleNameWithWebAppOwnerPrefix(ruleName.getRuleName(), ruleName.resolveToModule(module), module);
  }

  protected String getRuleLink(RuleName ruleName)
  {
    return toHref(getRuleRef(ruleName));
  }

  /**
   * A fixed prefix plus the reference. The rule groups use it for section anchors and getRuleLink
   * for links, so they match only when built from the same reference string.
   */
  protected String toHref(String ruleRef)
  {
    return encodedStrings[73] + ruleRef;
  }

  /**
   * Builds a link in one string: a fixed opening, the rule link, the rule name as given by its
   * toString, and a fixed closing.
   */
  protected String describeRule(RuleName ruleName)
  {
    StringBuilder result = new StringBuilder();
    result.append(encodedStrings[68]);
    result.append(this.getRuleLink(ruleName));
    result.append("");
    result.append(ruleName);
    result.append(encodedStrings[69]);
    return result.toString();
  }

  @Override
  protected String getRuleNamePrefix()
  {
    // A fixed prefix supplied to the inherited rule-name handling.
    return encodedStrings[77];
  }

  /**
   * Returns a link to the path's anchor as a string, showing only the last key's name, while
   * writeStatePathEntry writes the full path string. A path of size 0 gets a fixed label instead.
   */
  protected String describeStatePath(StatePath path)
  {
    StringBuilder result = new StringBuilder();
    result.append(encodedStrings[75]);
    result.append(getPathAnchor(path));
    result.append("");
    if (path.getSize() == 0)
    {
      result.append(encodedStrings[76]);
    }
    else
    {
      result.append(path.getLastKey().getName());
    }
    result.append(encodedStrings[74]);
    return result.toString();
  }

  protected String getPathAnchor(StatePath path)
  {
    // Null when the shared map has no anchor for the path.
    return (String) pathAnchors.get(path);
  }

  @Override
  protected Module getOwnerModule()
  {
    return module;
  }

  /**
   * True once at least one event was recorded for the name, since addRuleEvent creates a list only
   * while adding an event.
   */
  private boolean hasRuleEvents(String ruleNameWithOwnerPrefix)
  {
    return getRuleEvents(ruleNameWithOwnerPrefix) != null;
  }

  /**
   * Every visit method throws, because this class walks the machine itself and sends each state to
   * the state-details helper. Passing this instance to acceptVisitor therefore fails at once with
   * a ShouldNotBeCalledException.
   */
  @Override
  protected void visit(CompositeState visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[232]);
  }

  @Override
  protected void visit(ExitState visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[233]);
  }

  @Override
  protected void visit(InitialState visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[66]);
  }

  /**
   * Event filters are likewise never visited through this instance; each filter kind throws with
   * its own message.
   */
  @Override
  protected void visit(AllEventsFilter filter) throws PersistenceException
  {
    throw new ShouldNotBeCalledException(encodedStrings[67]);
  }

  @Override
  protected void visit(AllSubStatesEventFilter filter) throws PersistenceException
  {
    throw new ShouldNotBeCalledException(encodedStrings[237]);
  }

  @Override
  protected void visit(SimpleEventFilter filter) throws PersistenceException
  {
    throw new ShouldNotBeCalledException(encodedStrings[72]);
  }

  @Override
  protected void visit(SimpleState visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[64]);
  }

  @Override
  protected void visit(TopState visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[228]);
  }

  /**
   * Transitions are likewise never visited through this instance; each transition kind throws with
   * its own message.
   */
  @Override
  protected void visit(ActionTransition visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[19]);
  }

  @Override
  protected void visit(ConditionalTransition visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[79]);
  }

  @Override
  protected void visit(ConstantTransition visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[22]);
  }

  @Override
  protected void visit(CurrentStateTransition visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[236]);
  }

  @Override
  protected void visit(CurrentStateAndPaneTransition visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[65]);
  }

  @Override
  protected void visit(CurrentStateChangingContentTransition visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[253]);
  }

  @Override
  protected void visit(DynamicTransition visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[234]);
  }

  @Override
  protected void visit(PaneTransition visited)
  {
    throw new ShouldNotBeCalledException(encodedStrings[210]);
  }

  protected void writeText(String text)
  {
    // Skips null, so a missing key or anchor writes nothing at all; writeLine has no such check.
    if (text != null)
    {
      writer.write(text);
    }
  }

  /**
   * Writes a link to the event's section using its key, followed by the event name as the visible
   * text.
   */
  protected void writeEventEntry(Event event)
  {
    writeText(encodedStrings[254]);
    writeText(getEventKey(event));
    writeText("");
    writeText(event.getEventName().getString());
    writeText(encodedStrings[255]);
  }

  /**
   * Writes a link to the pane's section, with the pane key as the visible text; the key comes from
   * the same getTaggedPaneRuleName call that addPaneItem uses.
   */
  protected void writePaneEntry(TaggedPane pane)
  {
    String taggedPaneString = getTaggedPaneRuleName(pane);

    writeText(encodedStrings[20]);
    writeText(getPaneAnchor(taggedPaneString));
    writeText("");
    writeText(taggedPaneString);
    writeText(encodedStrings[21]);
  }

  /**
   * Writes the product's generated-by label and time between fixed strings, then three closing
   * lines.
   */
  private void writeFooter()
  {
    writeText(encodedStrings[243]);
    writeText(_ProductInfo.getGeneratedByLabelAndTime());
    writeLine(encodedStrings[245]);
    writeLine(encodedStrings[246]);
    writeLine(encodedStrings[244]);
  }

  /**
   * Writes the fixed opening block line by line, inserting the title once. The order of the
   * indices is the order of the output, so reordering these calls changes the document.
   */
  private void writeHtmlPrologue(String title)
  {
    writeLine(encodedStrings[100]);
    writeLine(encodedStrings[130]);
    writeLine(encodedStrings[134]);
    writeLine(encodedStrings[177] + title
        + encodedStrings[163]);

    writeLine(encodedStrings[170]);
    writeLine(encodedStrings[101]);
    writeLine(encodedStrings[149]);
    writeLine(encodedStrings[91]);
    writeLine(encodedStrings[118]);
    writeLine(encodedStrings[136]);
    writeLine(encodedStrings[84]);
    writeLine(encodedStrings[133]);
    writeLine(encodedStrings[109]);
    writeLine(encodedStrings[146]);
    writeLine(encodedStrings[131]);
    writeLine(encodedStrings[105]);
    writeLine(encodedStrings[115]);
    writeLine(encodedStrings[172]);
    writeLine(encodedStrings[137]);
    writeLine(encodedStrings[158]);
    writeLine(encodedStrings[175]);
    writeLine(encodedStrings[147]);
    writeLine(encodedStrings[181]);
    writeLine(encodedStrings[111]);
    writeLine(encodedStrings[126]);
    writeLine(encodedStrings[167]);
    writeLine(encodedStrings[90]);
    writeLine(encodedStrings[152]);
    writeLine(encodedStrings[113]);
    writeLine(encodedStrings[160]);
    writeLine(encodedStrings[145]);
    writeLine(encodedStrings[117]);
    writeLine(encodedStrings[138]);
    writeLine(encodedStrings[184]);
    writeLine(encodedStrings[185]);
    writeLine(encodedStrings[139]);
    writeLine(encodedStrings[120]);
    writeLine(encodedStrings[144]);
    writeLine(encodedStrings[159]);
    writeLine(encodedStrings[85]);
    writeLine(encodedStrings[125]);
    writeLine(encodedStrings[183]);
    writeLine(encodedStrings[180]);
    writeLine(encodedStrings[96]);
    writeLine(encodedStrings[150]);
    writeLine(encodedStrings[140]);
    writeLine(encodedStrings[156]);
    writeLine(encodedStrings[107]);
    writeLine(encodedStrings[119]);
    writeLine(encodedStrings[110]);
    writeLine(encodedStrings[121]);
    writeLine(encodedStrings[178]);
    writeLine(encodedStrings[83]);
    writeLine(encodedStrings[122]);
    writeLine(encodedStrings[153]);
    writeLine(encodedStrings[166]);
    writeLine(encodedStrings[104]);
    writeLine(encodedStrings[99]);
    writeLine(encodedStrings[173]);
    writeLine(encodedStrings[129]);
    writeLine(encodedStrings[179]);
    writeLine(encodedStrings[165]);
    writeLine(encodedStrings[176]);
    writeLine(encodedStrings[81]);
    writeLine(encodedStrings[171]);
    writeLine(encodedStrings[114]);
    writeLine("");
    writeLine(encodedStrings[124]);
    writeLine(encodedStrings[154]);
    writeLine(encodedStrings[151]);
    writeLine(encodedStrings[88]);
    writeLine(encodedStrings[141]);
    writeLine(encodedStrings[80]);
    writeLine(encodedStrings[128]);
    writeLine(encodedStrings[92]);
    writeLine(encodedStrings[182]);
    writeLine(encodedStrings[106]);
    writeLine(encodedStrings[157]);
    writeLine("");
    writeLine(encodedStrings[155]);
    writeLine(encodedStrings[116]);
    writeLine(encodedStrings[108]);
    writeLine(encodedStrings[95]);
    writeLine(encodedStrings[86]);
    writeLine(encodedStrings[127]);
    writeLine(encodedStrings[148]);
    writeLine(encodedStrings[174]);
    writeLine(encodedStrings[143]);
    writeLine(encodedStrings[98]);
    writeLine(encodedStrings[103]);
    writeLine(encodedStrings[87]);
    writeLine(encodedStrings[94]);
    writeLine(encodedStrings[169]);
    writeLine(encodedStrings[93]);
    writeLine(encodedStrings[123]);
    writeLine(encodedStrings[164]);
    writeLine(encodedStrings[162]);
    writeLine(encodedStrings[135]);
    writeLine(encodedStrings[132]);
    writeLine(encodedStrings[89]);
    writeLine(encodedStrings[82]);
    writeLine(encodedStrings[102]);
    writeLine(encodedStrings[112]);
    writeLine(encodedStrings[97]);
    writeLine(encodedStrings[168]);
    writeLine(encodedStrings[142]);
    writeLine(encodedStrings[161]);
  }

  /**
   * Ends with TextUtils.LINE_SEPARATOR rather than println's separator, so line ends follow that
   * constant.
   */
  protected void writeLine(String text)
  {
    writer.write(text);
    writer.write(TextUtils.LINE_SEPARATOR);
  }

  /**
   * Writes a link to the operation's section, with the full operation string as the visible text.
   */
  protected void writeOperationEntry(OperationName operationName)
  {
    writeText(encodedStrings[9]);
    writeText(getOperationRef(operationName));
    writeText("");
    writeText(operationName.getFullString());
    writeText(encodedStrings[10]);
  }

  /**
   * Writes a link to the rule's section, with the prefixed reference from getRuleRef as the
   * visible text rather than the bare rule name.
   */
  protected void writeRuleEntry(RuleName rule)
  {
    writeText(encodedStrings[209]);
    writeText(getRuleLink(rule));
    writeText("");
    writeText(getRuleRef(rule));
    writeText(encodedStrings[208]);
  }

  protected void writeStatePathText(StatePath path)
  {
    writeText(describeStatePath(path));
  }

  /**
   * Writes a link to the path's anchor followed by the full path string. A path of size 0 gets a
   * fixed label, written with writeLine, so a line separator follows it.
   */
  protected void writeStatePathEntry(StatePath path)
  {
    writeText(encodedStrings[230]);
    writeText(getPathAnchor(path));
    writeText("");
    if (path.getSize() == 0)
    {
      writeLine(encodedStrings[229]);
    }
    else
    {
      writeText(path.getPathString());
    }
  }

  /**
   * Written between the cells of a row and after the last cell.
   */
  protected void writeSeparator()
  {
    writer.write(encodedStrings[78]);
  }

  protected void writeBareTag()
  {
    writeTag(null);
  }

  /**
   * Writes a fixed opening string, and a space plus the style only when StringUtils.isEmpty
   * reports the style as non-empty; writeBareTag passes null to get none.
   */
  protected void writeTag(String style)
  {
    writer.write(encodedStrings[256]);
    if (!StringUtils.isEmpty(style))
    {
      writer.write(" ");
      writer.write(style);
    }
    writer.write("");
  }

  protected void writeStyledTag()
  {
    // The first cell of every row uses this fixed style; the second cell uses writeBareTag.
    writeTag(encodedStrings[262]);
  }

  protected void writeTagClose()
  {
    writer.write(encodedStrings[70]);
  }

  /**
   * Rows follow one pattern: writeTagOpen, writeStyledTag, first cell, writeSeparator,
   * writeBareTag, second cell, writeSeparator, writeTagClose.
   */
  protected void writeTagOpen()
  {
    writer.write(encodedStrings[63]);
  }

  /**
   * Turns the text into a char array for decode. For a one-character text the first char is also
   * XORed with 0x1c here, on top of decode's own pass.
   */
  private static char[] prepareChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x1c;
    }
    return chars;
  }

  /**
   * XORs every char of the array in place with a key picked by its position, then builds a String
   * from the result.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The key cycles every five positions, so index 7 gives 7 % 5 = 2 and key 58, and index 5
      // starts the cycle again with 95.
      switch (i % 5)
      {
        case 0:
          key = 95;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 58;
          break;
        case 3:
          key = 52;
          break;
        default:
          key = 28;
          break;
      }
      // Changes the passed array itself, so the caller's array no longer holds its original
      // values.
      chars[i] = (char) (chars[i] ^ key);
    }
    // intern makes equal table entries share a single String instance.
    return new String(chars).intern();
  }
}
