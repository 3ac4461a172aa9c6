/*
 * Builds a WSDL description from a set of tables and their actions by overriding the types,
 * messages, port type and operations sections of DsvWSDLTableGenerator. Each section walks the
 * context's table contexts and, inside each one, its action names. For each action it looks up the
 * registered operation handler, skips the action if the handler disallows it for that table, and
 * writes output for each remaining table/action pair. Before writing, it stores the handler's
 * expected permission in a shared field that isNodeAllowed later reads to filter nodes. A static
 * flag on DsaWSDLGenerator, when set, bypasses the permission check and stops each walk after its
 * first pair.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.tables.DslTableContext;
import com.valbenia.dataservices.tables.DsvMultiOperationHandler;
import com.valbenia.dataservices.tables.DsvTableOperationHandler;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DslWSDLTableGenerator extends DsvWSDLTableGenerator {

	/**
	 * Built once in the constructor from the context's home key and adaptation name, and returned
	 * by getDefaultContext.
	 */
	private final DslTableContext tableContext;

	/**
	 * Supplies the table contexts walked by every generate method, and the node permissions read
	 * by isNodeAllowed.
	 */
	private final DslContext context;

	// Permission expected by the operation handler currently being processed; read by isNodeAllowed().
	public AccessPermission currentMinPermissionExpected;

	/**
	 * Fixed strings, each used at one call site below by its index, for example 13 and 14 in
	 * generateOperations. Each entry is decoded once when the class is loaded.
	 */
	private static final String[] strings = {
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")),
	};

	protected DslWSDLTableGenerator(DslContext context,
		OutputStream out) {
		
		// The output stream goes to the base class, which presumably owns writing and getWriter().
		// The context fields are set only after this call.
		super(out);
		this.tableContext = new DslTableContext(context.getHomeKey(), context.getAdaptationName());
		this.context = context;
	}

	@Override
	protected void generateOperations()
		throws OperationException {
		String prefixText = "";
		String itypetext = "";
		
		// A fresh iterator is taken from the context here, and again in each later walk, so every
		// section sees the tables in the context's own order.
		Iterator<DslWSDLActionTableContext> itTablesContexts = context.tablesContexts();
		
		while (itTablesContexts.hasNext()) {
			com.valbenia.dataservices.util.wsdl.DslWSDLActionTableContext tableWsdlContext = itTablesContexts.next();
			com.valbenia.dataservices.util.wsdl.DslActionsContext dslActionsContext = tableWsdlContext.getActionsContext();
			
			Iterator<String> itActions = dslActionsContext.actions();
			
			while (itActions.hasNext()) {
				
				String op = itActions.next();
				
				// The handler is looked up by action name in the global registry. The same action
				// name resolves to the same handler for every table.
				DsvTableOperationHandler tableInfo = DsvRegistry.getInstance().getTableOperationHandler(op);
				try {
					// isAllowed decides per table. When DsaWSDLGenerator.loopBreakFlag is set, the
					// action is treated as allowed even if isAllowed returns false. The permission
					// is stored before any writing so that node filtering during writeOperation
					// uses this action's level.
					if (tableInfo.isAllowed(this.context.getTable(tableWsdlContext), context)
							|| DsaWSDLGenerator.loopBreakFlag) {
						
						currentMinPermissionExpected = tableInfo.getExpectedPermission();
						
					} else {
						continue;
					}
				} catch (OperationException e) {
					// An OperationException from isAllowed is rethrown unchanged, so one failing
					// check stops the whole section.
					throw e;
				}
				
				// The table description derives both names from the action. formatRadix gives the
				// prefix, and formatRadixForOperation gives the name passed as the third argument.
				prefixText = tableWsdlContext.getWSDLTableDesc().formatRadix(op);
				
				itypetext = tableWsdlContext.getWSDLTableDesc().formatRadixForOperation(op);
				
				writeOperation(op, prefixText, itypetext, false);
				
				// With the flag set, only one action is written for this table. The outer check
				// then stops after the first table.
				if (DsaWSDLGenerator.loopBreakFlag) {
					break;
				}
				
			}
			
			if (DsaWSDLGenerator.loopBreakFlag) {
				break;
			}
		}
		
		// After all table actions comes one extra operation built from fixed entries, written with
		// the last argument set to true and no table context.
		writeOperation(strings[13],
				formatRadix(strings[14]), formatRadix(strings[12]),
				true);
	}

	@Override
	protected void generatePortType()
		throws OperationException {
		String prefixText = "";
		String itypetext = "";
		Iterator<DslWSDLActionTableContext> itTablesContexts = context.tablesContexts();
		
		while (itTablesContexts.hasNext()) {
			com.valbenia.dataservices.util.wsdl.DslWSDLActionTableContext tableWsdlContext = itTablesContexts.next();
			com.valbenia.dataservices.util.wsdl.DslActionsContext dslActionsContext = tableWsdlContext.getActionsContext();
			
			Iterator<String> itActions = dslActionsContext.actions();
			
			while (itActions.hasNext()) {
				
				String op = itActions.next();
				
				DsvTableOperationHandler tableInfo = DsvRegistry.getInstance().getTableOperationHandler(op);
				try {
					if (tableInfo.isAllowed(this.context.getTable(tableWsdlContext), context)
							|| DsaWSDLGenerator.loopBreakFlag) {
						
						currentMinPermissionExpected = tableInfo.getExpectedPermission();
						
					} else {
						continue;
					}
				} catch (OperationException e) {
					throw e;
				}
				
				prefixText = tableWsdlContext.getWSDLTableDesc().formatRadix(op);
				
				itypetext = tableWsdlContext.getWSDLTableDesc().formatRadixForOperation(op);
				
				// Unlike writeOperation, this call also passes the table's own name, so the port
				// type entry is tied to its table.
				writePortTypeForAction(tableWsdlContext.getWSDLTableDesc().getTableName(),op, prefixText, itypetext, false);
			
				if (DsaWSDLGenerator.loopBreakFlag) {
					break;
				}
				
			}
			
			if (DsaWSDLGenerator.loopBreakFlag) {
				break;
			}
		}
		// The closing port type entry passes a null table name, because it belongs to no single
		// table.
		writePortTypeForAction(null,strings[2], formatRadix(strings[1]),
				formatRadix(strings[0]), true);
	}

	@Override
	protected void generateSpecificMessages() throws OperationException {
		
		String wsdlTableName;
		
		Iterator<DslWSDLActionTableContext> itTablesContexts = context.tablesContexts();
		
		while (itTablesContexts.hasNext()) {
			com.valbenia.dataservices.util.wsdl.DslWSDLActionTableContext tableWsdlContext = itTablesContexts.next();
			com.valbenia.dataservices.util.wsdl.DslActionsContext dslActionsContext = tableWsdlContext.getActionsContext();
			
			Iterator<String> itActions = dslActionsContext.actions();
			
			while (itActions.hasNext()) {
				
				String op = itActions.next();
				
				DsvTableOperationHandler tableInfo = DsvRegistry.getInstance().getTableOperationHandler(op);
				try {
					if (tableInfo.isAllowed(this.context.getTable(tableWsdlContext), context)
							|| DsaWSDLGenerator.loopBreakFlag) {
						
						currentMinPermissionExpected = tableInfo.getExpectedPermission();
						
					} else {
						continue;
					}
				} catch (OperationException e) {
					throw e;
				}
				wsdlTableName = tableWsdlContext.getWSDLTableDesc().formatRadix(op);
				
				// Messages are keyed only by the formatted name, so each allowed pair adds one
				// message set.
				writeMessages(wsdlTableName);
				if (DsaWSDLGenerator.loopBreakFlag) {
					break;
				}			
			}
			
			if (DsaWSDLGenerator.loopBreakFlag) {
				break;
			}
		}
		
		// A final message set is added for the fixed entry, matching the extra operation and port
		// type written elsewhere.
		writeMessages(formatRadix(strings[16]));		
	}

	@Override
	protected void generateTypes()
		throws OperationException {
		
		// Two attributes are queued before the empty element written next. This relies on the
		// writer attaching queued attributes to the next element it starts.
		getWriter().addAttribute(strings[8],
				strings[6]);
		getWriter().addAttribute(strings[7],
				strings[9]);
		getWriter().writeStartEnd(strings[10],
				"");
		
		String wsdlTableName;
		
		Iterator<DslWSDLActionTableContext> itTablesContexts = context.tablesContexts();
		
		while (itTablesContexts.hasNext()) {
			com.valbenia.dataservices.util.wsdl.DslWSDLActionTableContext tableWsdlContext = itTablesContexts.next();
			com.valbenia.dataservices.util.wsdl.DslActionsContext dslActionsContext = tableWsdlContext.getActionsContext();
			
			Iterator<String> itActions = dslActionsContext.actions();
			
			while (itActions.hasNext()) {
				
				String op = itActions.next();
				
				DsvTableOperationHandler tableInfo = DsvRegistry.getInstance().getTableOperationHandler(op);
				try {
					if (tableInfo.isAllowed(this.context.getTable(tableWsdlContext), context)
							|| DsaWSDLGenerator.loopBreakFlag) {
						
						currentMinPermissionExpected = tableInfo.getExpectedPermission();
						
					} else {
						continue;
					}
				} catch (OperationException e) {
					throw e;
				}
				wsdlTableName = tableWsdlContext.getWSDLTableDesc().formatRadix(op);
				
				writeTypesDeclaration(wsdlTableName);
				
				if (DsaWSDLGenerator.loopBreakFlag) {
					break;
				}
				
			}
			
			if (DsaWSDLGenerator.loopBreakFlag) {
				break;
			}
		}
		
		writeTypesDeclaration(formatRadix(strings[5]));

		// A second walk over the same pairs, with permissions rechecked, writes each table's
		// content and access-rights types. These follow all the type declarations written by the
		// first walk.
		itTablesContexts = context.tablesContexts();

		while (itTablesContexts.hasNext()) {
			com.valbenia.dataservices.util.wsdl.DslWSDLActionTableContext tableWsdlContext = itTablesContexts.next();
			com.valbenia.dataservices.util.wsdl.DslActionsContext dslActionsContext = tableWsdlContext.getActionsContext();
			
			Iterator<String> itActions = dslActionsContext.actions();

			while (itActions.hasNext()) {

				String op = itActions.next();

				DsvTableOperationHandler tableInfo = DsvRegistry.getInstance().getTableOperationHandler(op);
				try {
					if (tableInfo.isAllowed(this.context.getTable(tableWsdlContext), context)
							|| DsaWSDLGenerator.loopBreakFlag) {

						currentMinPermissionExpected = tableInfo.getExpectedPermission();

					} else {
						continue;
					}
				} catch (OperationException e) {
					throw e;
				}
				final String tableName = tableWsdlContext.getWSDLTableDesc().formatRadix(op);
				final TNode tableNode = tableWsdlContext.getWSDLTableDesc().getTableNode();

				// Always true here, and passed as the last argument of writeTypeTableContent.
				// Whether association support applies is still left to the handler's
				// isAssociationSupported.
				final boolean forAssociation = true;

				try {
					// The handler decides which of the two type blocks it needs. An action may
					// produce content, access rights, both or neither.
					if (tableInfo.visitTypeTableContent()) {
						writeTypeTableContent(tableName, tableInfo, tableNode, tableInfo.isAssociationSupported(),
								forAssociation);
					}

				} catch (OperationException e) {
					throw e;
				}

				try {
					if (tableInfo.visitTypeTableAccessRights()) {
						writeTypeTableAccessRightsContent(tableName, tableInfo, tableNode);
					}

				} catch (OperationException e) {
					throw e;
				}				

				if (DsaWSDLGenerator.loopBreakFlag) {
					break;
				}
			}

            if (DsaWSDLGenerator.loopBreakFlag) {
                break;
            }
        }

		// The association map is inherited. Its entries are filled by earlier writes, presumably
		// writeTypeTableContent, so this loop must run after the content types above. Only entries
		// marked as association targets get a content type, using the handler named by a fixed
		// entry.
		final DsvTableOperationHandler handler = DsvRegistry.getInstance().getTableOperationHandler(strings[4]);
		for (final Map.Entry<TNode, DsaWSDLTableDesc> entry : associationOnTables.entrySet()) {
			final DsaWSDLTableDesc assoDesc = entry.getValue();

			try {
				if (assoDesc.isForTargetAssociation()) {
					writeTypeTableContent(assoDesc.getFieldTypeAssociation(handler), null, assoDesc.getTableNode(), false, false);
				}

			} catch (OperationException e) {
				throw e;
			}
			if (DsaWSDLGenerator.loopBreakFlag) {
				break;
			}
		}

		// Maps each table name to its allowed actions, in iteration order, for the multi-operation
		// types written at the end.
		final Map<String,List<String>> actionsMap = new HashMap<String,List<String>>();
		itTablesContexts = context.tablesContexts();
		
		while (itTablesContexts.hasNext()) {
			com.valbenia.dataservices.util.wsdl.DslWSDLActionTableContext tableWsdlContext = itTablesContexts.next();
			final String tableName = tableWsdlContext.getWSDLTableDesc().getTableName();
			final TNode tableNode = tableWsdlContext.getWSDLTableDesc().getTableNode();
			final DslActionsContext dslActionsContext = tableWsdlContext.getActionsContext();

			// prepare list of operations for current table
			List<String> actionsList = new ArrayList<String>();
			// The list goes into the map before any action is checked. A table with no allowed
			// action therefore still appears, with an empty list. A repeated table name replaces
			// the earlier list.
			actionsMap.put(tableName, actionsList);
		    
			Iterator<String> itActions = dslActionsContext.actions();
		    
		    while (itActions.hasNext()) {
		                    
		                    String op = itActions.next();
				
				DsvTableOperationHandler tableInfo = DsvRegistry.getInstance().getTableOperationHandler(op);
				try {
					if (tableInfo.isAllowed(this.context.getTable(tableWsdlContext), context)
							|| DsaWSDLGenerator.loopBreakFlag) {
						
						currentMinPermissionExpected = tableInfo.getExpectedPermission();
						
					} else {
						continue;
					}
				} catch (OperationException e) {
					throw e;
				}
		    	
		    	// Each allowed action writes two request types, first with the flag false and then
		    	// true, and then one response type.
		    	DsvRegistry.getInstance().getTableOperationHandler(op).writeRequestType(this, false, tableName, tableNode);
		    	DsvRegistry.getInstance().getTableOperationHandler(op).writeRequestType(this, true, tableName, tableNode);
		    	DsvRegistry.getInstance().getTableOperationHandler(op).writeResponseType(this, tableName, tableNode);

				// add current operation in list
				actionsList.add(op);
		    	
		    	if (DsaWSDLGenerator.loopBreakFlag) {
		    		break;
		    	}
		    }
		    
		    if (DsaWSDLGenerator.loopBreakFlag) {
		    	break;
		    }
		}

		// The registered handler under this fixed name must be a DsvMultiOperationHandler, or the
		// cast throws ClassCastException. It writes request and response multi-types for both flag
		// values from the completed actionsMap.
		DsvMultiOperationHandler multiOpHandler = (DsvMultiOperationHandler) DsvRegistry.getInstance().getTableOperationHandler(strings[11]);
		multiOpHandler.writeRequestMultiType(this, true, actionsMap);
		multiOpHandler.writeRequestMultiType(this, false, actionsMap);
		multiOpHandler.writeResponseMultiType(this, true, actionsMap);
		multiOpHandler.writeResponseMultiType(this, false, actionsMap);
		
	}

	@Override
	public boolean isNodeAllowed(final TNode node) {
		if (node.isHiddenInDataServices()) {
			// hidden in data services : not allowed
			return false;
		}

		final AccessPermission nodePermission = context.getTNodeAccessPermission(node);

		if (currentMinPermissionExpected.isHidden()) {
			// no node is allowed for the current operation
			return false;
		}

		if (node.isAssociationNode()) {
			// all association end-points are visible
			return true;
		}

		// For example, a read-only operation accepts a read-only node. A read-write operation
		// rejects that same node and accepts only read-write nodes.
		if (currentMinPermissionExpected.isReadOnly()) {
			// functional nodes allowed or not depending on node visibility only (read-only or read-write)
			return !nodePermission.isHidden();
		}

		// for other operations, node must be read-write
		return nodePermission.isReadWrite();
	}

	@Override
	public String getTableTypeReference(final String tableWsdlName, final TNode tableNode, final String tableTypeSuffixName) {
		final StringBuilder sb = new StringBuilder();
		final DsaWSDLTableDesc associatedDesc = associationOnTables.get(tableNode);
		if ((associatedDesc != null) && associatedDesc.isForSourceAssociation()) {
			final String fieldTypeName = associatedDesc.getTableTypeReference(DsvRegistry.getInstance().getTableOperationHandler(tableWsdlName));
			sb.append(fieldTypeName);
			if (DsaWSDLGenerator.loopBreakFlag) {
				sb.append(tableWsdlName).append("").append(tableTypeSuffixName);
			}
		} else {
			sb.append(tableWsdlName).append("").append(tableTypeSuffixName);
		}
		sb.append(strings[3]);
		return sb.toString();
	}

	@Override
	public String getTableAccessRightsTypeReference(final String tableWsdlName, final String tableAccessRightsSuffixName) {
		// Joins the table name and suffix, then the fixed entry. No lookup is involved, so
		// association settings never change this reference.
		return tableWsdlName + "" + tableAccessRightsSuffixName +  strings[15];
	}

	@Override
	public DslTableContext getDefaultContext() {
		
		return this.tableContext;
	}

	@Override
	protected boolean isLineageMode() {
		// Always true for this generator, whatever the context.
		return true;
	}

	// Decoding of the XOR-encoded string table.
	private static char[] toXorChars(String str) {
		// A string shorter than two characters has its first character XORed with 20 before the
		// general decoding step. Longer strings pass through unchanged.
		char[] chars = str.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 20;
		}
		return chars;
	}
	
	/**
	 * Decodes in place by XORing each character with one of five keys chosen by its index mod 5.
	 * Index 7, for example, uses the key for position 2, which is 58. The result is interned, so
	 * equal entries share a single String instance.
	 */
	private static String xorDecodeToString(final char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++)
		{
		    chars[i] ^= (char)(
		    		(i % 5) == 0 ? 38 :
		    		(i % 5) == 1 ? 37 :
		    		(i % 5) == 2 ? 58 :
		    		(i % 5) == 3 ? 97 : 20);
		}
		return new String(chars).intern();
	}
}
