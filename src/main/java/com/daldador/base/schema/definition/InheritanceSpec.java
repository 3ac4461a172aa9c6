/*
 * Describes where an inherited field takes its value from: a source node path, optionally combined
 * with source record link paths. validateSourceNode stores the target node, and getLinkedRecord
 * later needs it. setupInheritanceSpec_step2 resolves sourcePoint from the root node, and
 * setupDependencies and getInheritedNode read it. These calls therefore have to run in that order
 * first. Each compile-time check adds one compilation error against the node and returns false at
 * the first problem.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.dependency.validation.SdpDependencyBuilder;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.Severity;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaInheritanceProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public final class InheritanceSpec implements SchemaInheritanceProperties
{
    public static final String SEPARATOR_SPACE = " ";
    /**
     * Whitespace-separated paths, or null when no record link is set. Null makes addDependencies
     * register only a local modify dependency.
     */
    private String sourceRecord;
    private Path sourceNode;
    /**
     * Stays null until setupInheritanceSpec_step2 resolves it.
     */
    private TNode sourcePoint;
    private TNode targetNode;
    /**
     * Eight constants built at class load. They serve as arguments to the compilation messages and
     * as exception text.
     */
    private static final String[] labels = { decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")) };

    protected InheritanceSpec()
    {
    }

    public String getSourceRecord()
    {
        return this.sourceRecord;
    }

    public void setSourceRecord(String sourceRecord)
    {
        // A null argument leaves any earlier value in place.
        if (sourceRecord == null) return;
        sourceRecord = sourceRecord.replaceAll("", " ");
        this.sourceRecord = sourceRecord;
    }

    public Path getSourceNode()
    {
        return this.sourceNode;
    }

    public void setSourceNode(Path sourceNode)
    {
        this.sourceNode = sourceNode;
    }

    public TNode getSourcePoint()
    {
        return this.sourcePoint;
    }

    protected boolean validateSourceNode(TNode targetNode, SchemaCompiler compiler)
    {
        this.targetNode = targetNode;
        // The target must be writable, terminal and inside a table, checked in that order.
        if (!targetNode.isAdaptationWrite()) {
            compiler.addSpecificCompilationError(
                targetNode,
                CompilationMessages.get_Field_Ina_Restriction_SourceNode_NotWritable(
                Severity.ERROR, labels[3]));
            return false;
        }
        if (!targetNode.isTerminalValue()) {
            compiler.addSpecificCompilationError(
                targetNode,
                CompilationMessages.get_Field_Ina_Restriction_SourceNode_NotTerminal(
                Severity.ERROR, labels[4]));
            return false;
        }
        if (targetNode.getTableNode() == null) {
            compiler.addSpecificCompilationError(
                targetNode,
                CompilationMessages.get_Field_Ina_Restriction_SourceNode_NotTableNode(
                Severity.ERROR, labels[2]));
            return false;
        }
        return true;
    }

    public boolean setupInheritanceSpec_step2(TNode rootTNode, TNode field, SchemaCompiler compiler)
    {
        // A null root is reported as an unsupported dimension.
        if (rootTNode == null) {
            compiler.addSpecificCompilationError(
                field,
                CompilationMessages.get_Field_Ina_Restriction_SourceNode_UnsupportedDimension(
                Severity.ERROR, labels[7]));
            return false;
        }
        try {
            // An invalid or unresolvable path throws PathAccessException, which is reported here.
            this.sourcePoint = rootTNode.getTNode(this.sourceNode);
        } catch (PathAccessException ex) {
            compiler.addSpecificCompilationError(
                field,
                CompilationMessages.get_Field_Ina_Restriction_SourceNode_InvalidPath(
                Severity.ERROR, labels[5]));
            return false;
        }
        // The self-reference check runs only when there is no source record. With a record,
        // pointing at the same node is allowed.
        if (getSourceRecord() == null) {
            if (this.sourcePoint.equals(field)) {
                compiler.addSpecificCompilationError(
                    field,
                    CompilationMessages.get_Field_Ina_Restriction_SourceNode_Self(Severity.ERROR));

                return false;
            }
        }
        // The target must be structurally compatible with the source point, and the source point
        // must itself be terminal.
        if (!field.isStructureCompatibleWith(getSourcePoint(), compiler)) {
            compiler.addSpecificCompilationError(
                field,
                CompilationMessages.get_Field_Ina_Restriction_SourceNode_NotCompatibleStructure(
                Severity.ERROR));

            return false;
        }
        if (!getSourcePoint().isTerminalValue()) {
            compiler.addSpecificCompilationError(
                field,
                CompilationMessages.get_Field_Ina_Restriction_SourceNode_SourceNodeNotTerminal(
                Severity.ERROR, labels[6]));
            return false;
        }
        return true;
    }

    protected boolean setupDependencies(TNode field, SchemaCompiler compiler)
    {
        // Needs sourcePoint from step 2. It always returns true and does not use the compiler.
        addDependencies(field);

        makeFacetDependenciesExplicit(field);
        return true;
    }

    private void addDependencies(TNode field) {
        if (this.sourceRecord == null) {
            SdpDependencyBuilder.SINGLETON.addDependencyToLocalModify(getSourcePoint(),
                field, null);
            return;
        }
        // With a record, insert, delete and modify changes to the source point and to each
        // resolvable link path all mark the field as dependent.
        SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModify(
            getSourcePoint(), field, null);
        for (Iterator i = resolveSourceNodes(field).iterator(); i.hasNext(); ) {
            TNode linkNode = (TNode)i.next();
            SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModify(
                linkNode, field, null);
        }
    }

    private void makeFacetDependenciesExplicit(TNode field)
    {
        // Facets whose dependency type is local become explicit, so they are no longer treated as
        // local dependencies.
        for (Iterator i = field.getFacets(); i.hasNext(); ) {
            AbstractFacetConstraint facet = (AbstractFacetConstraint)i.next();
            if (facet.getDependencyType().isLocalDependency())
                facet.setDependencyType(
                    SdpDependencyType.EXPLICIT);
        }
    }

    private List resolveSourceNodes(TNode field) {
        List nodes = new ArrayList();
        if (this.sourceRecord == null) return nodes;
        // The default delimiters split on whitespace, so "./a ./b" gives two paths. Paths that do
        // not resolve from the instance root are dropped without an error.
        StringTokenizer st = new StringTokenizer(this.sourceRecord);
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            if ((!StringUtils.isEmpty(token))) {
                Path path = Path.parse(token);

                TNode pointNode = field.getTNodeRootForInstance().getTNodeOrNull(path);
                if (pointNode != null) nodes.add(pointNode);
            }
        }
        return nodes;
    }

    public SchemaNode getInheritedNode() {
        return getSourcePoint();
    }

    public Adaptation getLinkedRecord(Adaptation adaptation) {
        // The argument must be a table occurrence whose table is the target node's table; anything
        // else throws IllegalArgumentException.
        if (!adaptation.isTableOccurrence())
            throw new IllegalArgumentException(labels[1]);
        AdaptationTable table = adaptation.getContainerTable();
        if (!this.targetNode.getTableNode().equals(
            table.getTableNode())) {
            throw new IllegalArgumentException(
                labels[0] + this.targetNode.toStringId());
        }

        // The target node's content getter turns the record's value for that node into the linked
        // record.
        return this.targetNode.getNodeContentGetter().toAdaptation(adaptation,
            this.targetNode);
    }

    // Decodes an obfuscated string constant.
    private static char[] toChars(String value)
    {
        // A one-character array is XORed with the position-4 key before decode runs.
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5B;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        int length = chars.length; for (int i = 0; i < length; i++) {
            char c = chars[i];
            // Keys cycle every five positions, chosen by index modulo 5.
            switch (i % 5) {
            case 0:
                c = (char)(0x9 ^ c);
                break;
            case 1:
                c = (char)(0x6F ^ c);
                break;
            case 2:
                c = (char)(0x46 ^ c);
                break;
            case 3:
                c = (char)(0x2A ^ c);
                break;
            case 4:
                c = (char)(0x5B ^ c);
            }

            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
