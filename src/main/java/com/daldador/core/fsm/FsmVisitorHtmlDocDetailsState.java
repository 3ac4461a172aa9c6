/*
 * Writes HTML detail pages for the states of a finite state machine as a visitor over its vertex
 * types. Each visit overload emits one or more braced blocks of output, and each block runs from
 * writeTagOpen to writeTagClose, with writeStyledTag or writeBareTag segments each ended by
 * writeSeparator. Labels come from the static encodedStrings table by index. After the main
 * blocks, composite and simple states append their reloadable flag, associated events and event
 * filters, in that fixed order. Event filters are rendered by calling filter.accept(this), which
 * brings control back into the visit overloads for filters declared here.
 */
package com.daldador.core.fsm;

import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.repository.Module;
import com.daldador.boot._ProductInfo;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

/**
 * Subclass of FsmVisitorHtmlDoc. The inherited writer helpers, getPathAnchor and addPaneState do
 * the actual output and bookkeeping; this class only decides which blocks appear and in what
 * order.
 */
public class FsmVisitorHtmlDocDetailsState extends FsmVisitorHtmlDoc {

  /**
   * Passes the writer and module straight to the superclass and adds no state of its own.
   */
  protected FsmVisitorHtmlDocDetailsState(PrintWriter out, Module module) {
    super(out, module);
  }

  // Writes the parent path links followed by the last key of the path
  private void writeStatePath(StatePath path) {
    // The builder starts with the last key and grows leftwards, because each parent's anchor is
    // inserted at index 0.
    StringBuilder builder = new StringBuilder();
    builder.append("" + path.getLastKey());
    StatePath parent = path.getParent();
    boolean more = true;
    // Walks up through the parents until one reports size 0, which is written and then ends the
    // loop. Example: for parents of sizes 2, 1 and 0, the result is anchor(size 0), anchor(size
    // 1), anchor(size 2), then the last key. A parent whose size is negative stops the walk at
    // once, leaving only the last key.
    while (parent.getSize() >= 0 && more) {
      if (parent.getSize() == 0) {
        // The size-0 parent is inserted like the others, but `more` is cleared so that getParent
        // is not called beyond it.
        builder.insert(0, "" + getPathAnchor(parent) + "");
        more = false;
        continue;
      }
      builder.insert(0, "" + getPathAnchor(parent));
      parent = parent.getParent();
    }
    writeText(builder.toString());
  }

  @Override
  protected void visit(InitialState state) {
    {
      // One block whose label and value are both fixed table entries. Initial states show no path,
      // only their associated events after it.
      writeTagOpen();
   
      writeStyledTag();
     
      writeLine(encodedStrings[52]);
       
      writeSeparator();
   
      writeBareTag();
     
      writeLine(encodedStrings[53]);
     
      writeSeparator();
     
      writeTagClose();
    }
    writeAssociatedEvents((StateVertex)state);
  }

  @Override
  protected void visit(ExitState state) {
    // Rendered through the FinalState path. The cast requires the ExitState instance to also be a
    // FinalState, otherwise a ClassCastException is thrown.
    writeFinalState((FinalState)state);
  }
 
  protected void writeFinalState(FinalState state) {
    {
      // First block: a fixed label and the state's path, built by writeStatePath.
      writeTagOpen();
   
      writeStyledTag();
     
      writeLine(encodedStrings[4]);
       
      writeSeparator();
   
      writeBareTag();
     
      writeStatePath(state.getStatePath());
     
      writeSeparator();
     
      writeTagClose();
    }
    {
      // Second block: a fixed label and fixed text, identical for every final state.
      writeTagOpen();
   
      writeStyledTag();
     
      writeLine(encodedStrings[2]);
     
      writeSeparator();
     
      writeBareTag();
     
      writeLine(encodedStrings[3]);
     
      writeSeparator();
     
      writeTagClose();
    }
  }

    protected void writeFinalStateDetails(FinalState state) {
      // Writes the two final-state blocks first, then one extra block describing the reason.
      writeFinalState(state);
      {
        writeTagOpen();
     
        writeStyledTag();
       
        writeLine(encodedStrings[21]);
         
        writeSeparator();
     
        writeBareTag();
       
        // The StatePath constants are compared by reference (==), so only those exact instances
        // match. At most one of the three tests is true, and a path equal to none of them leaves
        // the value segment empty. Each matching line places the product name between two table
        // entries.
        if (state.getStatePath() == StatePath.TimeOut)
        writeLine(encodedStrings[18]+_ProductInfo.getProductName()+encodedStrings[16]);
       
        if (state.getStatePath() == StatePath.Killed)
        writeLine(encodedStrings[17]+_ProductInfo.getProductName()+encodedStrings[20]);
       
        if (state.getStatePath() == StatePath.Destroyed)
        writeLine(encodedStrings[19]+_ProductInfo.getProductName()+encodedStrings[15]);
       
        writeSeparator();
     
        writeTagClose();
      }
    }
   
    @Override
    protected void visit(SimpleState state) {
      {
        // First block: a label and the state's path.
        writeTagOpen();
     
        writeStyledTag();
       
        writeLine(encodedStrings[1]);
         
        writeSeparator();
     
        writeBareTag();
       
        writeStatePath(state.getStatePath());
       
        writeSeparator();
     
        writeTagClose();
      }
      {
        // Second block: a label and the state's tagged pane entry.
        writeTagOpen();
     
        writeStyledTag();
       
        writeLine(encodedStrings[0]);
         
        writeSeparator();
     
        writeBareTag();
       
        writePaneEntry(state.getTaggedPane());
       
        writeSeparator();
     
        writeTagClose();
      }
      // Hands the pane and this state to addPaneState after the pane entry has been written. The
      // three writers that follow then append their optional blocks.
      addPaneState(state.getTaggedPane(),state);
      writeReloadable((StateVertex)state);
      writeAssociatedEvents((StateVertex)state);
      writeEventFilters(state);
    }
   
    @Override
    protected void visit(TopState state) {
      // Top states are rendered exactly like composite states.
      visit((CompositeState) state);
    }

    private void writeReloadable(StateVertex vertex){
      // Writes nothing at all unless the vertex reports itself reloadable.
      if (vertex.isReloadable()){
        {
          writeTagOpen();
       
          writeStyledTag();
         
          writeLine(encodedStrings[30]);
           
          writeSeparator();
       
          writeBareTag();
         
          writeText(encodedStrings[29]);
         
          writeSeparator();
       
          writeTagClose();
        }
      }
    }
 
    @Override
    protected void visit(CompositeState state) {
      {
        writeTagOpen();
     
        writeStyledTag();

        // A composite state without a state key gets a different label and a fixed value text
        // instead of a path, because there is no key for writeStatePath to print. The same null
        // test is repeated for the label and for the value.
        if (state.getStateKey()==null){
          writeLine(encodedStrings[7]);
        }else{
          writeLine(encodedStrings[12]);
        }
           
        writeSeparator();
       
        writeBareTag();
     
        if (state.getStateKey()==null){
          writeLine(encodedStrings[6]);
        }else{
          writeStatePath(state.getStatePath());
        }
                        
        writeSeparator();
     
        writeTagClose();
      }
       
      {
        writeTagOpen();
     
        writeStyledTag();
       
        writeLine(encodedStrings[8]);
         
        writeSeparator();
       
        writeBareTag();
       
        // Opens a nested element for the child listing. The table entry written after the loop is
        // expected to close it.
        writeOpenTag(true, true, encodedStrings[14]);
     
        // One nested block per sub-state, in iterator order. Each block links to the child's path
        // anchor and shows the child's key name.
        for (Iterator it = state.getSubStateIterator();it.hasNext();){
          StateVertex child = (StateVertex)it.next();
          {
            writeTagOpen();
         
            writeBareTag();
          
            writeText(encodedStrings[11]+getPathAnchor(child.getStatePath())+"");
            writeText(child.getStateKey().getName());
          
            writeText(encodedStrings[9]);

            writeSeparator();
           
            // Composite children get a second segment with the number of entries in their
            // sub-state path list. Simple children get only the name segment.
            if (child.isCompositeState()){
              writeBareTag();
           
              writeText(encodedStrings[5]+child.getSubStatePathList().size()+encodedStrings[10]);
         
              writeSeparator();
            }
         
            writeTagClose();
          }
        }
      
        writeLine(encodedStrings[13]);
       
        writeSeparator();
     
        writeTagClose();
      }
      writeReloadable((StateVertex)state);
      writeAssociatedEvents((StateVertex)state);
      writeEventFilters(state);
    }
   
    @Override
    protected void visit(AllEventsFilter state) throws PersistenceException {
      writeEventFilter(state);
    }
   
    @Override
    protected void visit(AllSubStatesEventFilter state) throws PersistenceException {
      writeEventFilter(state);
    }

    @Override
    protected void visit(SimpleEventFilter state) throws PersistenceException {
      writeEventFilter(state);
    }

    /**
     * Shared renderer for all three filter kinds. The locked flag chooses between the Accept and
     * Refuse description. The instanceof tests then add the line for the filter's concrete kind;
     * each test stands alone, so a filter of none of the three kinds gets no kind line.
     */
    private void writeEventFilter(AbstractEventFilter state) throws PersistenceException{
      {
        writeTagOpen();
     
        writeBareTag();
        
        if (state.locked)
        writeText(Descriptions.getDescription(Descriptions._EventFilter_Accept));
        else
        writeText(Descriptions.getDescription(Descriptions._EventFilter_Refuse));

        writeText(" ");

        if (state instanceof AllEventsFilter)
        writeLine(Descriptions.getDescription(Descriptions._EventFilter_AllEvents));

        if (state instanceof AllSubStatesEventFilter)
        writeLine(Descriptions.getDescription(Descriptions._EventFilter_AllSubStates));
        
        if (state instanceof SimpleEventFilter)
        writeLine(Descriptions.getDescription(Descriptions._EventFilter_SimpleEvent));
          
        writeSeparator();
     
        writeBareTag();


        // Unlocked filters show their full settings: the event name for simple filters, then the
        // error message and the transition used when an event is refused.
        if (!state.locked){
          writeOpenTag(false, true, encodedStrings[41]);
    
          if (state instanceof SimpleEventFilter){
            writeTagOpen();{

            writeBareTag();
            writeLine(Descriptions.getDescription(Descriptions._Event_name));
            writeSeparator();

            writeBareTag();
            writeText("");
            writeSeparator();

            writeBareTag();
            writeLine(((SimpleEventFilter)state).getEventName().getString());

            }writeSeparator();
            writeTagClose();
          }

          // Error message if the event is refused
          writeLine(encodedStrings[42]);
          writeLine(encodedStrings[40]);
          writeLine(Descriptions.getDescription(Descriptions._EventFilter_ErrorMessageIfRefuse));

          writeLine(encodedStrings[35]);

          writeBareTag();
          writeText("");
          writeSeparator();
          writeLine(encodedStrings[31]);
            
          // Falls back to the default description when no filter message is set.
          if (state.getFilter() != null)writeLine(state.getFilter());
          else writeLine(Descriptions.getDescription(Descriptions._EventFilter_ErrorMessageIfRefuse_default));

          // Transition if the event is refused
          writeLine(encodedStrings[46]);

          writeLine(encodedStrings[39]);
          writeLine(encodedStrings[37]);

          writeLine(encodedStrings[32]);
          writeLine(Descriptions.getDescription(Descriptions._EventFilter_TransitionIfRefuse));
          writeLine(encodedStrings[43]);

          writeBareTag();
          writeText("");
          writeSeparator();

          writeLine(encodedStrings[47]);
           
          // The default transition text is written only when no transition is set. A non-null
          // transition adds no line of its own here.
          if (state.getTransition() == null)
            writeLine(Descriptions.getDescription(Descriptions._EventFilter_TransitionIfRefuse_default));

          writeLine(encodedStrings[33]);
          writeLine(encodedStrings[48]);
          writeLine(encodedStrings[36]);
        }else{
          // Locked filters show only the event name, and only for simple filters. Other locked
          // kinds show just the kind line from above.
          if (state instanceof SimpleEventFilter){
            writeLine(encodedStrings[44]);
            writeLine(Descriptions.getDescription(Descriptions._Event_name));
            writeLine(encodedStrings[45]);

            writeBareTag();
            writeText("");
            writeSeparator();

            writeLine(encodedStrings[38]);
            writeLine(((SimpleEventFilter)state).getEventName().getString());
            writeLine(encodedStrings[34]);
          }
        }
        writeSeparator();
     
        writeTagClose();
      }
    }
  
    private void writeEventFilters(StateVertex vertex){
      // No output at all when the vertex has no filters, so empty sections are never rendered.
      int size = vertex.eventFilters.size();

      if (size==0)
        return;

      {
        writeTagOpen();
     
        writeStyledTag();
       
        writeLine(encodedStrings[58]);
         
        writeSeparator();
       
        writeBareTag();
       
        writeOpenTag(false, true, encodedStrings[55]);
     
        // Each filter dispatches back into one of the visit overloads through accept(this). The
        // cast to List<AbstractEventFilter> is unchecked.
        for (AbstractEventFilter filter : (List<AbstractEventFilter>) vertex.eventFilters){
          try{
            filter.accept(this);
          }catch(Throwable th){
            writeLine(encodedStrings[57]+filter+encodedStrings[56]+th);
          }
        }
      
        writeLine(encodedStrings[54]);
       
        writeSeparator();
     
        writeTagClose();
      } 
    }
   
    private void writeAssociatedEvents(StateVertex vertex){
      
      int size = 0;
      // Counts the events by walking a first iterator, only to decide whether to write the section
      // at all. The loop below therefore needs getAssociatedEventIterator to hand out a fresh
      // iterator on each call.
      for (Iterator it = vertex.getAssociatedEventIterator();it.hasNext();){
        it.next();size++;
      }
      
      if (size==0)
        return;

      {
        writeTagOpen();
     
        writeStyledTag();
       
        writeLine(encodedStrings[51]);
         
        writeSeparator();
       
        writeBareTag();
       
        writeOpenTag(false, true, encodedStrings[50]);
     
        // Second pass over a new iterator; each element is cast to Event and given its own block.
        for (Iterator it = vertex.getAssociatedEventIterator();it.hasNext();){
          writeEvent((Event) it.next());
        }
      
        writeLine(encodedStrings[49]);
       
        writeSeparator();
     
        writeTagClose();
      }
    }
   
    private void writeEvent(Event event){
      {
        writeTagOpen();
     
        writeStyledTag();
       
        // The event's own entry fills the styled segment. A tagged segment with a fixed label then
        // precedes the list of transition ends.
        writeEventEntry(event);
       
        writeSeparator();
     
        writeTag(encodedStrings[24]);

        writeLine(encodedStrings[23]);
       
        writeSeparator();
     
        writeBareTag();
       
        // Each transition end is written according to its runtime type. A state path end writes a
        // path entry, and each other known kind writes a fixed table line.
        List ends = event.getTransition().getAllEnds();
       
        for (int i = 0;i<ends.size();i++){
          TransitionResult end = (TransitionResult) ends.get(i);
          if (end instanceof TransitionResultStatePath){
            writeStatePathEntry(((TransitionResultStatePath)end).getStatePath());
          }
          if (end instanceof TransitionResultCurrentState)
            writeLine(encodedStrings[22]);

          if (end instanceof TransitionResultDynamic) 
            writeLine(encodedStrings[28]);

          if (end instanceof TransitionResultLastVisitedState)
            writeLine(encodedStrings[25]);

          if (end instanceof TransitionResultPreviousState)
            writeLine(encodedStrings[26]);

          // A separator line goes between ends but not after the last one. For three ends it is
          // written after i = 0 and i = 1.
          if (i<ends.size()-1)
            writeLine(encodedStrings[27]);
        }
       
        writeSeparator();
     
        writeTagClose();
      }
    }

  /**
   * Copies the string into a new char array. Only an array shorter than two chars has its first
   * char XORed with 113; longer input passes through unchanged.
   */
  private static char[] toObfuscatedChars(String original) {
    char[] obfuscated = original.toCharArray();
    if (obfuscated.length < 2)
      obfuscated[0] ^= 113;

    return obfuscated; }
  private static String decodeString(char[] obfuscated) {
    // XORs every char in place with a key chosen by the index modulo 5: 117, 73, 22, 116, then
    // 113. Example: index 7 gives 7 % 5 = 2, so that char is XORed with 22. The array passed in is
    // changed, and the returned String is interned.
    for (int i = 0;i<obfuscated.length;++i) {
      char origin = obfuscated[i];
      switch (i % 5) {
        case 0 : origin ^= 117;
          break;
        case 1 : origin ^= 73;
          break;
        case 2 : origin ^= 22;
          break;
        case 3 : origin ^= 116;
          break;
        default : origin ^= 113;
      }
      obfuscated[i] = origin;
    }
    String result = new String(obfuscated);
    return result.intern(); }
 
      /**
       * Label and markup table built once when the class is initialised, by running each entry
       * through both helpers above. The visit methods read it by fixed index, so inserting or
       * reordering entries shifts every label that follows.
       */
      private static final String[] encodedStrings = new String[]{
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
        decodeString(toObfuscatedChars("")),
      };
}
