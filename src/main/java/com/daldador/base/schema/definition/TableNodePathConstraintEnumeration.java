/*
 * Constraint enumeration whose allowed values are the schema paths of table nodes. These come from
 * the schema of the head of the dataset that holds the current table. getValues locates the table
 * through the context node's table root and walks that schema tree depth first, collecting
 * formatted paths. It then sorts the paths step by step. A value is displayed exactly as stored.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * An enumeration of the paths of the table nodes, sorted by path.
 */
public class TableNodePathConstraintEnumeration implements ConstraintEnumeration {

    /**
     * Compares two formatted paths step by step and orders them by the text of the first step that
     * differs. When one path is a prefix of the other, or both are equal, it returns 0. For
     * example, /a and /a/b compare equal, and the stable Collections.sort keeps their collected
     * order, which puts the parent first.
     */
    public static final Comparator ComparatorNodePathByPath = new Comparator(){

        @Override
        public int compare(Object s1Obj, Object s2Obj) {
            String s1 = (String) s1Obj;
            String s2 = (String) s2Obj;
            Path p1 = Path.parse(s1);
            Path p2 = Path.parse(s2);
            Step[] s1ps = p1.getSteps();
            Step[] s2ps = p2.getSteps();
            Step currentStep1;
            Step currentStep2;
            String currentStep1Value;
            String currentStep2Value;
            int commonLength = s1ps.length > s2ps.length ? s2ps.length : s1ps.length;
            for(int i=0; i < commonLength; i++ ){
                currentStep1 = s1ps[i];
                currentStep2 = s2ps[i];
                if(!currentStep1.equals(currentStep2)){
                    currentStep1Value = currentStep1.format();
                    currentStep2Value = currentStep2.format();
                    return currentStep1Value.compareTo(currentStep2Value);
                }
            }
            return 0;
        }
    };
    
    @Override
    public void setup(ConstraintContext context) {

    }

    @Override
    public List getValues(ValueContext context) throws InvalidSchemaException {
        ArrayList list = new ArrayList();
        // The context node must be a TNode; the path of its table root locates the AdaptationTable
        // value within the context.
        Path tableRootPath = ((TNode) context.getNode()).getTNodeRoot().getPathInSchema();
        AdaptationTable table = (AdaptationTable) context.getValue(tableRootPath);
        // Paths come from the schema of the container adaptation's head, reached from the table.
        SchemaNode root = AdaptationBridge.getHead(table.getContainerAdaptation()).getInstance().getSchema().getRootTNode();
        collectTablePaths(list,root);
        Collections.sort(list, ComparatorNodePathByPath);
        return list;
    }

    private void collectTablePaths(List list, SchemaNode currentNode) {
        SchemaNode[] children;
        // A table node is recorded and its children are not visited, so tables nested under
        // another table are left out.
        if(currentNode.isTableNode()) {
            list.add(currentNode.getPathInSchema().format());
        }
        if(!currentNode.isTableNode()){
            children = currentNode.getNodeChildren();
            for(int i=0; i < children.length; i++){
                collectTablePaths(list, children[i]);
            }
        }
    }

    @Override
    public String displayOccurrence(Object value, ValueContext context, Locale locale)
            throws InvalidSchemaException {
        // Each value is already a path string, so it is shown unchanged in every locale.
        return (String) value;
    }

    @Override
    public void checkOccurrence(Object value, ValueContextForValidation context)
            throws InvalidSchemaException {

    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context)
            throws InvalidSchemaException {
        // No user documentation text is provided for this enumeration.
        return null;
    }

}
