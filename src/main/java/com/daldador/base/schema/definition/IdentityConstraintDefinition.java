/*
 * Holds one uniqueness rule from the schema: a name, a selector path to a table and field paths
 * under it, plus its message, severity and blocks-commit setting. validate resolves the selector
 * from the given node, then each field from the selected container. At the first problem it
 * reports one error to the compiler and stops. When every field passes, it attaches a generic
 * facet based on UniquenessConstraint to the table's type. It also registers an index on that
 * table for the fields IndexDefinition accepts. The setters must therefore run before validate,
 * which reads them at that point.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.IndexDefinition;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.valbenia.cce.validation.constraint.UniquenessConstraint;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class IdentityConstraintDefinition
{
    private String name;
    private String selector;
    /**
     * Raw field path strings in the order they were added; duplicates are kept. getFields returns
     * this live list, so callers can change it.
     */
    private final List fields = new ArrayList();
    private UserMessage validationMessage;
    private String blocksCommit;
    /**
     * The facet gets this severity unless setSeverity changes it.
     */
    private Severity severity = Severity.ERROR;

    /**
     * Four constants built at class load. Entries 0 and 1 name the constraint bean's properties,
     * entry 2 starts toStringId, and entry 3 starts the index name.
     */
    private static final String labels[] = { decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")) };

    public String getName()
    {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getFields() {
        return this.fields;
    }

    public void addField(String fieldName) {
        this.fields.add(fieldName);
    }

    public String getSelector() {
        return this.selector;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    public UserMessage getValidationMessage()
    {
        return this.validationMessage;
    }

    public void setValidationMessage(Locale l, String message) {
        // The first localized call creates a localized message at ERROR severity. Later calls add
        // text for further locales to that same message.
        if (this.validationMessage == null) {
            this.validationMessage = new UserMessageLocalized();
            this.validationMessage.setSeverity(Severity.ERROR);
        }
        ((UserMessageLocalized)this.validationMessage).setMessage(l, message);
    }

    public void setValidationMessage(UserMessage userMessage)
    {
        this.validationMessage = userMessage;
    }

    protected void validate(TNode node, SchemaCompiler sc)
    {
        TNode validateNode = null;
        // Holds the constraint's name, not a field. Every error message below identifies the
        // constraint by it.
        String fieldName = getName();

        Path pathSelector = Path.parse(getSelector());
        TNode container = node.getTNodeOrNull(pathSelector);
        if (container == null) {
            sc.addMessage(CompilationMessages.get_IdentityConstraintDefinition_Selector_NotExist(
                Severity.ERROR, fieldName, pathSelector.format()));
            return;
        }
        // The selected node must be a table or a table occurrence.
        if ((!container.isTableNode()) && (!container.isTableOccurrenceNode())) {
            sc.addMessage(CompilationMessages.get_IdentityConstraintDefinition_Selector_NotTable(
                Severity.ERROR, fieldName, pathSelector.format(),
                container.getPathInSchema().format()));
            return;
        }

        // The container must lie under the node in the schema. For example, with node /root/a, a
        // container at /root/b fails because its path does not start with /root/a.
        if (!container.getPathInSchema().startsWith(node.getPathInSchema())) {
            sc.addMessage(
                CompilationMessages.get_IdentityConstraintDefinition_Field_NotUnderContainer(
                Severity.ERROR, fieldName, container.getPathInSchema().format(),
                node.getPathInSchema().format()));
            return;
        }

        // A constraint with no fields is an error, so the loop below always runs at least once.
        if (this.fields.isEmpty()) {
            sc.addMessage(CompilationMessages.get_IdentityConstraintDefinition_NoFields(
                Severity.ERROR, fieldName));
            return;
        }
        List fieldsTNode = new ArrayList();
        // Each field resolves relative to the container. The first failure reports and returns, so
        // no facet or index is created even when earlier fields were valid.
        for (Iterator i = this.fields.iterator(); i.hasNext(); ) {
            String field = (String)i.next();

            Path pathSelect = Path.parse(field);
            TNode nodeSelect = container.getTNodeOrNull(pathSelect);
            if (nodeSelect == null) {
                sc.addMessage(CompilationMessages.get_IdentityConstraintDefinition_Field_NotExist(
                    Severity.ERROR, fieldName, pathSelect.format()));
                return;
            }
            if (!nodeSelect.getPathInSchema().startsWith(container.getPathInSchema())) {
                sc.addMessage(
                    CompilationMessages.get_IdentityConstraintDefinition_Field_NotUnderSelector(
                    Severity.ERROR, fieldName, nodeSelect.getPathInSchema().format(),
                    container.getPathInSchema().format()));
                return;
            }
            // Taken together, these checks accept only single-valued, simple fields that have no
            // list ancestor in the adaptation and no value function.
            if (nodeSelect.isList()) {
                sc.addMessage(CompilationMessages.get_IdentityConstraintDefinition_Field_ListNotSupported(
                    Severity.ERROR, fieldName, pathSelect.format(),
                    nodeSelect.getPathInSchema().format()));
                return;
            }

            TNode firstlistAncestor = nodeSelect.getFirstListAncestorInAdaptation();
            if (firstlistAncestor != null) {
                sc.addMessage(
                    CompilationMessages.get_IdentityConstraintDefinition_Field_UnderListNotSupported(
                    Severity.ERROR, fieldName, pathSelect.format(),
                    nodeSelect.getPathInSchema().format(),
                    firstlistAncestor.getPathInSchema().format()));
                return;
            }
            if (nodeSelect.isComplex()) {
                sc.addMessage(
                    CompilationMessages.get_IdentityConstraintDefinition_Field_ComplexNotSupported(
                    Severity.ERROR, fieldName, pathSelect.format(),
                    nodeSelect.getPathInSchema().format()));
                return;
            }

            if (nodeSelect.getValueFunction() != null) {
                sc.addMessage(
                    CompilationMessages.get_IdentityConstraintDefinition_Field_FunctionNotSupported(
                    Severity.ERROR, fieldName, pathSelect.format()));
                return;
            }

            fieldsTNode.add(nodeSelect);
            // Overwritten on each pass, so the table of the last field wins. Because the loop runs
            // at least once and every field passed, this is set before createConstraint runs.
            validateNode = nodeSelect.getTableTNode();
        }

        createConstraint(fieldsTNode, validateNode);

        addIndexDefinition(fieldsTNode, validateNode, sc);
    }

    private void createConstraint(List fieldsTNode, TNode validateNode) {
        JavaBeanSpecification jbs = new JavaBeanSpecification(
            UniquenessConstraint.class.getName(),
            validateNode.getSchema().getModuleName());
        // Both properties are added once per field. Two fields therefore mean four addProperty
        // calls, with the name repeated each time.
        for (Iterator i = fieldsTNode.iterator(); i.hasNext(); ) {
            TNode field = (TNode)i.next();

            // The property value is the field's adaptation path, made relative by putting
            // Path.SELF in front of it.
            jbs.addProperty(labels[0],
                Path.SELF.add(field.getPathInAdaptation()).format());
            jbs.addProperty(labels[1], this.name);
        }

        FacetGeneric constraint = new FacetGeneric(jbs);
        // An empty or null blocksCommit leaves the facet's own default in place.
        if (StringUtils.isNotEmpty(this.blocksCommit)) {
            constraint.setBlocksCommit(this.blocksCommit);
        }
        // A missing or void message leaves the facet without a custom validation message.
        if ((this.validationMessage != null) &&
            (!UserMessageBridge.isVoidMessage(this.validationMessage))) {
            constraint.setValidationMessage(this.validationMessage);
        }
        constraint.setSeverity(this.severity);

        constraint.setAssociatedType(validateNode.getType());
        // The facet goes onto the table type's facets, which makes the rule apply to that table.
        validateNode.getType().facets.addFacet(constraint, null);
    }

    private void addIndexDefinition(List fieldsTNode, TNode validateNode, SchemaCompiler sc)
    {
        List indexNodes = new ArrayList();
        String indexName = "";
        for (Iterator i = fieldsTNode.iterator(); i.hasNext(); ) {
            TNode field = (TNode)i.next();
            // Fields IndexDefinition does not accept are left out. The name joins the formatted
            // paths of the accepted ones, with a separator added whenever the iterator has more
            // fields.
            if (IndexDefinition.isAutomaticallyIndexable(field)) {
                indexNodes.add(field);
                indexName = indexName + field.getPathInAdaptation().format();
                if (i.hasNext()) {
                    indexName = indexName + "";
                }
            }
        }
        // With no indexable field, no index is registered; the facet from createConstraint stays.
        if (indexNodes.isEmpty()) {
            return;
        }

        IndexDefinition index = IndexDefinition.createFromNodes(
            labels[3] + indexName, indexNodes);
        // Registration goes through the table function's index definitions, which receive the
        // compiler to report problems.
        validateNode.getTableFunction().getIndexDefinitions().addDefinition(index, sc);
    }

    public void setSeverity(Severity severity)
    {
        this.severity = severity;
    }

    public void setBlocksCommit(String blocksCommit) {
        this.blocksCommit = blocksCommit;
    }

    public String getBlocksCommit() {
        return this.blocksCommit;
    }

    public String toStringId() {
        // Builds the identifier from entry 2 of labels and the name.
        return labels[2] + getName() + "";
    }

    public String toString()
    {
        // Includes the hash code, so two instances with the same name still print differently.
        return new OToString(this).appendItem(toStringId()).finishWithHashCode();
    }

    // Decodes an obfuscated string constant.
    private static char[] toChars(String value)
    {
        // Same scheme as the decode below, with this class's keys: a one-character array is XORed
        // first with the position-4 key.
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x14;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        int length = chars.length; for (int i = 0; i < length; i++) {
            char c = chars[i];
            // The key is chosen by index modulo 5, repeating every five characters. Index 5 uses
            // the case 0 key again.
            switch (i % 5) {
            case 0:
                c = (char)(0x40 ^ c);
                break;
            case 1:
                c = (char)(0x1 ^ c);
                break;
            case 2:
                c = (char)(0x3A ^ c);
                break;
            case 3:
                c = (char)(0x46 ^ c);
                break;
            case 4:
                c = (char)(0x14 ^ c);
            }

            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
