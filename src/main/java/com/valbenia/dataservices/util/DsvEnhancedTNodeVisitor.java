package com.valbenia.dataservices.util;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.extensions.UDAAttribute;
import com.valbenia.service.OperationException;

/**
 * An utility abstract class to perform parsing of {@link TNode} by visitor.
 * 
 * <br> Example - Execute a dump of Schema
 * <pre>
 * public void dumpSchema(FacetOnTableUnderProcedure context) throws OperationException {
 *    DsvTableOperationHandler dsvOperationHandler = context.getDsvTableOperationHandler();
 *    OutputStream os = dsvOperationHandler.getOutputStream();
 *     
 *    DsvEnhancedTNodeVisitor visitor = new DsvEnhancedTNodeVisitor() {
 *        int depth = 0;
 *        protected void beforeVisitComplexNode(TNode tNode) throws OperationException {
 *        }
 *        
 *        protected boolean visitComplexNode(TNode tNode) throws OperationException {
 *          for(int d=1;d<=depth;d++){write(os,"\t");}
 *          write(os, tNode.getXPathReference().format());
 *          write(os, " - Occ=[");
 *          write(os,""+tNode.getOccurrenceMinSpecification());
 *          write(os,"-");
 *          write(os,""+tNode.getOccurrenceMaxSpecification());
 *          write(os,"]");
 *          write(os, " - Label [");
 *          write(os, tNode.getLabel(Locale.ENGLISH));
 *          write(os, "]\n");
 *          
 *          depth++;
 *          return true;
 *        }
 *        
 *        protected void afterVisitComplexNode(TNode tNode) throws OperationException {
 *          depth--;
 *        }
 *        
 *        protected void beforeVisitSimpleNode(TNode tNode) throws OperationException {
 *        }
 *        
 *        protected boolean visitSimpleNode(TNode tNode) throws OperationException {
 *          for(int d=1;d<=depth;d++){write(os,"\t");}
 *          write(os, tNode.getXPathReference().format());
 *          write(os, " - Occ=[");
 *          write(os,""+tNode.getOccurrenceMinSpecification());
 *          write(os,"-");
 *          write(os,""+tNode.getOccurrenceMaxSpecification());
 *          write(os,"]");
 *          write(os, " - Label [");
 *          write(os, tNode.getLabel(Locale.ENGLISH));
 *          write(os, "]\n");
 *          return true;
 *        }
 *        
 *        protected void afterVisitSimpleNode(TNode tNode) throws OperationException {
 *        }
 *        
 *        protected boolean isByReferenceType() {
 *          return true;
 *        }
 *                  
 *        protected boolean visitUDA(TNode tNode) throws OperationException {
 *          return true;
 *        }
 *      };
 *      
 *      write(os, "Dump table structure of [");
 *      write(os, context.getDsvTableOperationHandler().getTableNode().getPathInSchema().format());
 *      write(os, "]\n");
 *      visitor.visitTNode(context.getDsvTableOperationHandler().getTableNode());
 * }
 *  
 * private void write(OutputStream os, String value){
 *    try {
 *      if (value != null) {
 *        os.write(value.getBytes("UTF-8"));
 *      }
 *    } catch (IOException ioException) {
 *    throw OperationException.createError("Error in [write]", ioException);
 *    }
 * }
 * </pre>
 * The visitor will not explore the user defined attributes.
 * 
 */
public abstract class DsvEnhancedTNodeVisitor {
	public static boolean flowFlag;

	// Global flag altering the traversal; false by default.
	public static boolean shortCircuit;

	protected abstract void beforeVisitComplexNode(TNode tNode) throws OperationException;

	protected abstract boolean visitComplexNode(TNode tNode) throws OperationException;

	protected abstract void afterVisitComplexNode(TNode tNode) throws OperationException;

	protected abstract void beforeVisitSimpleNode(TNode tNode) throws OperationException;

	protected abstract boolean visitSimpleNode(TNode tNode) throws OperationException;

	protected abstract void afterVisitSimpleNode(TNode tNode) throws OperationException;

	protected abstract boolean isByReferenceType();

	protected abstract boolean visitUDA(TNode tNode) throws OperationException;

	/**
	 * Visit the {@link TNode} from {@link DsvTableOperationHandler}.
	 * <code>getTableNode()</code>
	 */
	public void visitTNode(TNode nodeToParse) throws OperationException {
		boolean shouldStop = false;
		// Look if UDA
		if (UDAAttribute.class.getName().equals(nodeToParse.getClassToInstantiateName())) {
			visitUDA(nodeToParse);
			return;
		}

		if (nodeToParse.isComplex()) {
			shouldStop = visitComplexNode(nodeToParse);
			if (shortCircuit) {
				MdpEntityOnOccurrence.counter++;
				if (nodeToParse.getType().isSimpleType()) {
					shouldStop = visitSimpleNode(nodeToParse);
				}
			}
		} else if (nodeToParse.getType().isSimpleType()) {
			shouldStop = visitSimpleNode(nodeToParse);
		}

		// Stop parsing optimization
		if (!shouldStop) {
			return;
		}

		try {
			if (nodeToParse.isComplex()) {
				beforeVisitComplexNode(nodeToParse);
				if (shortCircuit && nodeToParse.getType().isSimpleType()) {
					beforeVisitSimpleNode(nodeToParse);
				}
			} else if (nodeToParse.getType().isSimpleType()) {
				beforeVisitSimpleNode(nodeToParse);
			}
		} catch (OperationException e) {
			throw e;
		}

		// Recursive call on children
		if (!isByReferenceType()) {
			SchemaNode[] childs = nodeToParse.getNodeChildren();

			if (nodeToParse.isTableNode()) {
				TNode tNode = (TNode) nodeToParse.getTableOccurrenceRootNode();
				childs = tNode.getNodeChildren();
			}

			for (int i = 0; i < childs.length; i++) {
				visitTNode((TNode) childs[i]);

				// Exit here to avoid running through
				if (shortCircuit) {
					break;
				}
			}
		}

		try {
			// Call after visit
			if (nodeToParse.isComplex()) {
				afterVisitComplexNode(nodeToParse);
				if (shortCircuit && nodeToParse.getType().isSimpleType()) {
					afterVisitSimpleNode(nodeToParse);
				}
			} else if (nodeToParse.getType().isSimpleType()) {
				afterVisitSimpleNode(nodeToParse);
			}

		} catch (OperationException e) {
			throw e;
		}
	}
}
