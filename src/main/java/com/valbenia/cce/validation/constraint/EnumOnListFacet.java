/*
 * Shared base for enumerations backed by a list of values that subclasses supply through
 * listValues. getSize counts the external value list and treats a null list as empty.
 * getLayout_NewCursor chooses a display cursor for that list from the features of the current
 * node. The first match wins, in a fixed order of checks.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetEnumOnList;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayCursorOnList_Basic;
import com.daldador.base.text.DisplayCursorOnList_Boolean;
import com.daldador.base.text.DisplayCursorOnList_ConstraintEnumeration;
import com.daldador.base.text.DisplayCursorOnList_Locale;
import com.daldador.base.text.DisplayCursorOnList_TableRef;
import com.daldador.base.text.DisplayCursorOnNomenclature;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.OFormat;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.Collections;
import java.util.List;

/**
 *
 * An enumeration based on a list of values.
 */

/* package */
abstract class EnumOnListFacet extends EnumerationFacetBase {

    public EnumOnListFacet(FacetEnumOnList facet, TNode tn, SchemaCompiler ctx) {

        super(facet, tn, ctx);

    }

    /**
     * A null list counts as zero. This happens, for example, for a constant facet whose values
     * failed to compile.
     */
    @Override
    public int getSize(ValueContext ctxt) {

        List l = this.getValueList(ctxt);

        if (l == null) {
            return 0;
        } else {
            return l.size();
        }

    }

    // Display methods

    @Override
    public DisplayCursor getLayout_NewCursor(OFormat format, ValueContextInternal vc,
            DisplayPolicyImpl displayPolicy) {

        List l = this.getValueList((ValueContext)vc);

        // A null list is replaced by an empty one, so every list-based cursor gets a list to
        // iterate.
        if (l == null) {
            l = Collections.EMPTY_LIST;
        }

        TNode tn = this.toTNode(vc);

        // The order is: boolean type, then enumeration constraint, then table reference, then
        // nomenclature, then locale type, and a basic list otherwise. For example, a boolean node
        // that also has an enumeration constraint still gets the Boolean cursor.
        if (SchemaTypeName.XS_BOOLEAN.equals(tn.getXsTypeName())) {
            return new DisplayCursorOnList_Boolean(l, format, vc, displayPolicy);
        }

        ConstraintEnumeration cEnum = tn.getFacetEnumerationConstraint(vc);

        if (cEnum != null) {
            return new DisplayCursorOnList_ConstraintEnumeration(l, cEnum, format, vc, displayPolicy);
        }

        SchemaFacetTableRef ftr = tn.getFacetOnTableReference();

        if (ftr != null) {
            return new DisplayCursorOnList_TableRef(l, ftr, format, vc, displayPolicy);
        }

        // The base getNomenclature(vc) returns null, so this branch only applies when a subclass
        // overrides it. The nomenclature cursor does not receive the value list.
        Nomenclature nom = this.getNomenclature(vc);

        if (nom != null) {
            return new DisplayCursorOnNomenclature(nom, format, vc, displayPolicy);
        }

        if (SchemaTypeName.OSD_LOCALE.equals(tn.getXsTypeName())) {
            return new DisplayCursorOnList_Locale(l, format, vc, displayPolicy);
        } else {
            return new DisplayCursorOnList_Basic(l, format, vc, displayPolicy);
        }

    }

    private TNode toTNode(ValueContextInternal vci) {
        // Assumes the context's node is a TNode; any other node type makes the cast throw
        // ClassCastException.
        return (TNode) vci.getNode();
    }

}
