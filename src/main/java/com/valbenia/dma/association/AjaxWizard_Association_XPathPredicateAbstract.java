/*
 * Shows the helpers for editing an association's XPath predicate, which subclasses use as a filter
 * or a constraint. displayWizard is final, so every subclass gets the same list in a fixed order.
 * First comes the association's target-table node wizard, then a source-node path helper when the
 * current record's entity is an element, then XPath functions and then operators. Specs for
 * helpers that need extra setup travel in a map keyed by wizard class name, which is stored in the
 * parameter map before addWizardForCurrentTable fills it.
 */
package com.valbenia.dma.association;

import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.ui.TreePathHelperForSelectionSourceNode;
import com.valbenia.dma.ui.wizard.UIWizardDMAForSelectionSourceNode;
import com.valbenia.dma.ui.wizard.UIWizardXPathFunctions;
import com.valbenia.dma.ui.wizard.UIWizardXPathOperators;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizardAbstractComponent;
import com.valbenia.dma.ui.wizard.ajax.UIInputTextWizard_TNode;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common: Helper to display a Predicate (Filter or Constraint) with
 * Entity Helper + XPath functions + Operators
 */
public abstract class AjaxWizard_Association_XPathPredicateAbstract extends AjaxWizardAbstractComponent {

	/**
	 * Computed at class load; it becomes the prefix value of the source-node helper spec, paired
	 * with the closing brace suffix.
	 */
	private static final String prefix = unscrambleString(scrambleChars(""));
	
    @Override
    protected final void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String componentId) {

        List<String> classNameList = new ArrayList<String>();

        // Add the common Helpers
        UIInputTextWizard.WizardParametersMap params = new UIInputTextWizard.WizardParametersMap();

        // This map is stored in params while still empty. Entries are added later, keyed by the
        // class name of the wizard that should use them.
        Map<String, Object> knownWizardSpecs = new HashMap<String, Object>();
        params.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, knownWizardSpecs);

        params.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
        params.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());

        // Add the target table of the association
        DmpEntity recordEntity = DmpFactory.newEntityForRead(ajaxContext.getCurrentRecord());
        // The target table is read from the current record through OsdAssociationHelper and is
        // passed as the TABLE parameter to the TNode wizard listed next.
        TNode currentJoinTable = OsdAssociationHelper.getTargetTableNode(recordEntity, ajaxContext.getSession());

        classNameList.add(UIInputTextWizard_TNode.class.getName());
        params.setParameterValue(UIInputTextWizard.WizardParameterName.TABLE, currentJoinTable);
        params.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_ICON, Boolean.TRUE);

        // Also add the source node Helper for the current table
        if (recordEntity.isElement()) {
            // The source-node helper is added only when the record entity is an element, and is
            // listed between the TNode wizard and the XPath wizards.
            addWizardForCurrentTable(ajaxContext, componentId, classNameList, knownWizardSpecs);
        }

        // Functions and operators are added in every case, after any table helpers.
        classNameList.add(UIWizardXPathFunctions.class.getName());
        classNameList.add(UIWizardXPathOperators.class.getName());

        // Display the wizard
        AjaxWizardHelper.displayAjaxWizards(builder, classNameList, params, componentId);
    }

    /**
     * Builds a tree path helper for the current record's entity, obtained through DntHelper rather
     * than the DmpFactory entity. It wraps that helper in a spec bound to componentId, with the
     * prefix, a closing brace suffix and a localized title. The wizard class name goes into the
     * list, and the spec goes into knownWizardSpecs under that same name.
     */
    private final void addWizardForCurrentTable(UIAjaxContext ajaxContext, String componentId, List<String> classNameList,
            Map<String, Object> knownWizardSpecs) {

        TreePathHelper helper = TreePathHelperForSelectionSourceNode.createHelper(DntHelper.getRecordEntity(ajaxContext.getCurrentRecord()));

        TreePathHelperSpec spec = new TreePathHelperSpec(componentId, helper);
        spec.setPrefixValue(prefix);
        spec.setSuffixValue("}");
        spec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_SourceNode_Helper_Title());

        classNameList.add(UIWizardDMAForSelectionSourceNode.class.getName());
        // The key must equal the class name added above, so that the spec is found under that
        // wizard's name.
        knownWizardSpecs.put(UIWizardDMAForSelectionSourceNode.class.getName(), spec);

    }
    
    /**
     * Only an array shorter than two has its first char XORed with 0x7D (125); other text is
     * returned unchanged.
     */
    private static char[] scrambleChars(String text) {
        char[] sequence = text.toCharArray();
        if (sequence.length < 2) {
            sequence[0] = (char) ((int) sequence[0] ^ 0x7D);
        }
        return sequence;
    }
    
    /**
     * XORs chars in place with masks 3, 75, 76, 81, 125, picked by index mod 5. For example, index
     * 9 uses 125. The result is interned.
     */
    private static String unscrambleString(char[] sequence) {
        int n;
        char[] chars;
        for (int i = 0; i < (n = (chars = sequence).length); ++i) {
            char current = chars[i];
            switch (i % 5) {
                case 0: {
                    n = 3;
                    break;
                }
                case 1: {
                    n = 75;
                    break;
                }
                case 2: {
                    n = 76;
                    break;
                }
                case 3: {
                    n = 81;
                    break;
                }
                default: {
                    n = 125;
                }
            }
            chars[i] = (char) ((int) current ^ n);
        }
        return new String(chars).intern();
    }
}
