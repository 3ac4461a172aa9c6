/*
 * Generates the WSDL parts for a set of tables. Each generate method walks every table context and
 * every action it lists, gets the action's handler from the factory, and writes an operation, port
 * type, message or type for each action the handler allows on that table; in legacy mode it writes
 * at most the first action of the first table. Before each write it stores the handler's expected
 * permission in currentMinPermissionExpected, which isNodeAllowed reads while handlers write table
 * structures. After the per-table loops, each method writes one extra combined entry.
 * generateTypes also collects the allowed actions of each table and passes them to a
 * multi-operation handler.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.soap.handlers.OperationHandlerFactory;
import com.valbenia.soap.handlers.tables.MultiOperationHandler;
import com.valbenia.soap.handlers.tables.TableContext;
import com.valbenia.soap.handlers.tables.TableOperationHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

public class WSDLDataLineageTableGenerator extends WSDLTableGenerator
{
  /**
   * Built in the constructor from the context's home key and adaptation name, and handed out by
   * getDefaultContext.
   */
  private final TableContext tableContext;
  private final DataLineageContext context;
  /**
   * Overwritten before every per-action write and left at the last allowed action's permission; it
   * is null until some pass finds an allowed action, so isNodeAllowed may only run during or after
   * such a pass.
   */
  public AccessPermission currentMinPermissionExpected;
	
	/**
	 * Built once at class load by passing each literal through prepareChars and then decodeChars;
	 * index 1 is the action key of the combined operation, index 0 its operation name, and indexes
	 * 2 and 3 are type-reference suffixes.
	 */
	private static String[] encodedStrings=
	{
		/* 0 */ decodeChars(prepareChars("")),
		/* 1 */ decodeChars(prepareChars("")),
		/* 2 */ decodeChars(prepareChars("")),
		/* 3 */ decodeChars(prepareChars("")),
	};

  
  /**
   * tableContext is derived from the context argument before the context itself is stored.
   */
  protected WSDLDataLineageTableGenerator(DataLineageContext context) {
	tableContext = new TableContext(context.getHomeKey(), context.getAdaptationName());
    this.context = context;
  }

  protected void generateOperations() throws SAXException
  {
    boolean legacy = WSDLGenerator.legacyMode;
    for(Iterator it = context.tablesContexts(); it.hasNext(); ) {
    	WSDLActionTableContext actionContext = (WSDLActionTableContext) it.next();
    	String tablePathStr = actionContext.getTablePath().getLastStep().format();
    	for(Iterator itActions = actionContext.getActionsContext().actions(); itActions.hasNext(); ) {
    		String action = (String) itActions.next();
            TableOperationHandler oh = OperationHandlerFactory.getInstance().getTableOperationHandler(action);
            // In legacy mode the handler's isAllowed verdict is bypassed, so the first action is
            // written even when it is not allowed on the table.
            if ((oh.isAllowed(context.getTable(actionContext), context)) || legacy) {
            	currentMinPermissionExpected = oh.getExpectedPermission();
            	// The operation name is the action followed by the table's last path step, which
            	// is the same name the message and type passes build, so they refer to one
            	// another.
            	writeOperation(action, new StringBuffer().append(action).append("").append(tablePathStr).toString(), false);            		
                if (legacy) break;
            }
    	} 
        // Without this outer break, legacy mode would still write the first action of every table
        // rather than of the first table only.
        if (legacy) break;
    }
    // The closing true flag marks the single combined operation written once for all tables, after
    // every per-table one.
    writeOperation(encodedStrings[1], encodedStrings[0], true);
  }
  
  
  /**
   * Mirrors generateOperations, but also passes the table's last path step so the port type can be
   * tied to its table.
   */
  protected void generatePortType() throws SAXException
  {
	  boolean legacy = WSDLGenerator.legacyMode;
	    for(Iterator it = context.tablesContexts(); it.hasNext(); ) {
	    	WSDLActionTableContext actionContext = (WSDLActionTableContext) it.next();
	    	String tablePathStr = actionContext.getTablePath().getLastStep().format();
	    	for(Iterator itActions = actionContext.getActionsContext().actions(); itActions.hasNext(); ) {
	    		String action = (String) itActions.next();
	            TableOperationHandler oh = OperationHandlerFactory.getInstance().getTableOperationHandler(action);
	            if ((oh.isAllowed(context.getTable(actionContext), context)) ||  legacy) {
	            	currentMinPermissionExpected = oh.getExpectedPermission();
	            	writePortType(tablePathStr, action, new StringBuffer().append(action).append("").append(tablePathStr).toString(), false);            		
	                if (legacy) break;
	            }
	    	} 
	        if (legacy) break;
	    }
	   // The combined port type belongs to no single table, so no table name is passed.
	   writePortType(null, encodedStrings[1], encodedStrings[0], true);
  }
  
  /**
   * Writes the messages for each allowed action name, then one set for the combined operation,
   * using the same filter and legacy cut-off as the other passes.
   */
  protected void generateMessages() throws SAXException
  {
    boolean legacy = WSDLGenerator.legacyMode;
    for(Iterator it = context.tablesContexts(); it.hasNext(); ) {
    	WSDLActionTableContext actionContext = (WSDLActionTableContext) it.next();
    	String tablePathStr = actionContext.getTablePath().getLastStep().format();
    	for(Iterator itActions = actionContext.getActionsContext().actions(); itActions.hasNext(); ) {
    		String action = (String) itActions.next();
    		TableOperationHandler oh = OperationHandlerFactory.getInstance().getTableOperationHandler(action);
            if ((oh.isAllowed(context.getTable(actionContext), context)) ||  legacy) {
            	currentMinPermissionExpected = oh.getExpectedPermission();
            	writeMessages(new StringBuffer().append(action).append("").append(tablePathStr).toString());
                if (legacy) break;
            }
    	} 
        if (legacy) break;
    }
    writeMessages(encodedStrings[0]);
  }
  
  /**
   * Runs four ordered passes: type declarations per allowed action plus the combined one, table
   * content and access-rights types, request and response types per table, and finally the
   * combined multi-table types built from the map the third pass fills.
   */
  protected void generateTypes() throws SAXException
  {
    boolean legacy = WSDLGenerator.legacyMode;
    for(Iterator it = context.tablesContexts(); it.hasNext(); ) {
    	WSDLActionTableContext actionContext = (WSDLActionTableContext) it.next();
    	String tablePathStr = actionContext.getTablePath().getLastStep().format();
    	for(Iterator itActions = actionContext.getActionsContext().actions(); itActions.hasNext(); ) {
    		String action = (String) itActions.next();
    		TableOperationHandler oh = OperationHandlerFactory.getInstance().getTableOperationHandler(action);
            if ((oh.isAllowed(context.getTable(actionContext), context)) ||  legacy) {
            	currentMinPermissionExpected = oh.getExpectedPermission();
            	writeTypesDeclaration(new StringBuffer().append(action).append("").append(tablePathStr).toString());
                if (legacy) break;
            }
    	} 
        if (legacy) break;
    }
    writeTypesDeclaration(encodedStrings[0]);
        
    for(Iterator it = context.tablesContexts(); it.hasNext(); ) {
    	WSDLActionTableContext actionContext = (WSDLActionTableContext) it.next();
    	String tablePathStr = actionContext.getTablePath().getLastStep().format();
    	for(Iterator itActions = actionContext.getActionsContext().actions(); itActions.hasNext(); ) {
    		String action = (String) itActions.next();
    		TableOperationHandler oh = OperationHandlerFactory.getInstance().getTableOperationHandler(action);
            if ((oh.isAllowed(context.getTable(actionContext), context)) ||  legacy) {
            	currentMinPermissionExpected = oh.getExpectedPermission();
	            String typeRefName = new StringBuffer().append(action).append("").append(tablePathStr).toString();
	            TNode tnode = (TNode) context.getTable(actionContext).getTableNode();
	            // Each handler decides through its visit flags whether its operation needs the
	            // table content type, the access-rights type, both or neither.
	            if ( oh.visitTypeTableContent()) writeTypeTableContent(typeRefName, tnode);
	            if ( oh.visitTypeTableAccessRights()) writeTypeTableAccessRightsContent(typeRefName, tnode);
		        if (legacy) break;
            }
    	} 
        if (legacy) break;
    }
    
    // Maps each table's last path step to the list of actions allowed on it; a table with no
    // allowed action still gets an empty list.
    Map tablesWithListActions = new HashMap();
    
    // write request and response types per table, collecting the allowed actions of each table
    for(Iterator it = context.tablesContexts(); it.hasNext(); ) {
    	
    	WSDLActionTableContext actionContext = (WSDLActionTableContext) it.next();
    	String tablePathStr = actionContext.getTablePath().getLastStep().format();
    	TNode tnode = (TNode) context.getTable(actionContext).getTableNode();

        ActionsContext loadingContext = actionContext.getActionsContext();
        List actions = new ArrayList();
        // The list is stored before it is filled, so the map sees actions as they are added below.
        tablesWithListActions.put(tablePathStr, actions);
    	for(Iterator itActions = loadingContext.actions(); itActions.hasNext(); ) {
    		
    		String action = (String) itActions.next();
    		TableOperationHandler oh = OperationHandlerFactory.getInstance().getTableOperationHandler(action);
            if ((oh.isAllowed(context.getTable(actionContext), context)) ||  legacy) {
            	currentMinPermissionExpected = oh.getExpectedPermission();
	
		        // The request type is written twice, once with the flag false and once with it
		        // true, before the response type.
		        OperationHandlerFactory.getInstance().getTableOperationHandler(action).writeRequestType(this, false, tablePathStr, tnode);
		        OperationHandlerFactory.getInstance().getTableOperationHandler(action).writeRequestType(this, true, tablePathStr, tnode);
		        OperationHandlerFactory.getInstance().getTableOperationHandler(action).writeResponseType(this, tablePathStr, tnode);

		        actions.add(action);
		        if (legacy) break;
            }
    	} 
        if (legacy) break;
    }
    
    // The handler registered for this key must be a MultiOperationHandler, or the cast throws
    // ClassCastException.
    MultiOperationHandler oh = (MultiOperationHandler) OperationHandlerFactory.getInstance().getTableOperationHandler(encodedStrings[1]);
    // Combined request and response types are each written for both flag values, all from the same
    // table-to-actions map.
    oh.writeRequestMultiType(this, true, tablesWithListActions);
    oh.writeRequestMultiType(this, false, tablesWithListActions);
    oh.writeResponseMultiType(this, true, tablesWithListActions);
    oh.writeResponseMultiType(this, false, tablesWithListActions);
  }
  
  /**
   * With an expected permission that is hidden, no node passes; read-only accepts any node whose
   * own permission is not hidden; any other expectation accepts only read-write nodes.
   */
  public boolean isNodeAllowed(SchemaNode node)
  {
	  AccessPermission perm = context.getTNodeAccessPermission((TNode)node);
	  if (currentMinPermissionExpected.isHidden()) return false;
	  if (currentMinPermissionExpected.isReadOnly()) return !perm.isHidden();
      return perm.isReadWrite();
  }
  
  /**
   * The reference is the action name and table name followed by the suffix at index 2.
   */
  public String getTableTypeReference(String actionName, String tableName) {
	  return new StringBuffer().append(actionName).append("").append(tableName).append(encodedStrings[2]).toString();
  }
  
  /**
   * Same as getTableTypeReference but with the suffix at index 3.
   */
  public String getTableAccessRightsTypeReference(String actionName, String tableName) {
	  return new StringBuffer().append(actionName).append("").append(tableName).append(encodedStrings[3]).toString();
  }
  
  public TableContext getDefaultContext() {
	  return tableContext;
  }

	
	/**
	 * For inputs shorter than two characters, also XORs the first character with 124 before
	 * decodeChars applies its masks.
	 */
	private static char[] prepareChars(String originalString)
	{
		char[] result=originalString.toCharArray();
		if (result.length<2) result[0] ^= 124;
		return result;
	}

	/**
	 * XORs each character with a mask chosen by its position modulo 5, so the sixth character
	 * reuses the first mask, then interns the resulting string.
	 */
	private static String decodeChars(char[] chars)
	{
		final int []masks={57,25,56,58,124,};
		for(int charIndex=0, charCount=chars.length; charIndex<charCount; charIndex++) chars[charIndex] ^= masks[charIndex%masks.length];
		return new String(chars).intern();
	}
}
