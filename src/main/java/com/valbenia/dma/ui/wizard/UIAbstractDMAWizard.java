/*
 * Builds a selectable tree of data-model navigation nodes for a text-input wizard, where picking a
 * node puts its formatted path into the field. init must run before any other method: it takes
 * this class's TreePathHelperSpec from the HELPER_SPECS map, keyed by the concrete class name,
 * reads the UIBuilder, and keeps the spec's helper. getTree starts at the helper's root node and
 * recurses through three private addTreeLines overloads, one choosing by entity kind, one for
 * elements and one for named types, and drops branches left with nothing to show. The label and
 * insertion mode come from the same spec.
 */
package com.valbenia.dma.ui.wizard;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntNamedTypeInternal;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.navigation.DntRoot;
import com.valbenia.dma.ui.TreePathHelperOnDMANode;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract implementation for generating wizard for Data Model Navigation Tree.
 */
abstract class UIAbstractDMAWizard extends UIInputTextWizard {
    /** Tree path helper to fill in */
    private TreePathHelperOnDMANode helper;

    /** UI builder */
    private UIBuilder builder;

    /** Specification of the TreePathHelper object */
    private TreePathHelperSpec helperSpec;

    @Override
    public final UserMessage getLabel() {
        // The spec's own button title takes priority, and the default message is used only when it
        // is null; calling this before init throws NullPointerException because helperSpec is
        // still unset.
        UserMessage buttonTitle = helperSpec.getButtonTitle();
        if (buttonTitle != null) {
            return buttonTitle;
        } else {
            return DMAMessages.get_Dma_Uibean_TreePathHelper_Field_Title();
        }
    }

    @Override
    public UIInputTextWizard.DisplayMode getDisplayMode() {
        return UIInputTextWizard.DisplayMode.TREE;
    }

    @Override
    public final UIInputTextWizard.InsertionMode getInsertionMode() {
        // A concatenating spec inserts the chosen path at the cursor and keeps the existing text,
        // while any other spec replaces the whole field value.
        if (helperSpec.isConcatValue()) {
            return InsertionMode.INSERT_AFTER_CURSOR;
        }
        return InsertionMode.REPLACE;
    }

    @Override
    public void init(WizardParametersMap params) {
        Map map = (Map) params.getParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS);
        // The lookup key is the runtime subclass name, so each concrete wizard finds its own spec
        // in a map that may hold several, and a missing entry stops init.
        helperSpec = (TreePathHelperSpec) map.get(getClass().getName());
        if (helperSpec == null) {
            throw new IllegalStateException(encodedStrings[2]);
        }
        builder = (UIBuilder) params.getParameterValue(UIInputTextWizard.WizardParameterName.BUILDER);
        // The helper must be a TreePathHelperOnDMANode because the tree methods call its
        // getRootNodeForTree, displayNode, displayOrphan and getNodePath.
        if (!(helperSpec.getTreePathHelper() instanceof TreePathHelperOnDMANode)) {
            throw new IllegalStateException(encodedStrings[1]);
        }
        helper = (TreePathHelperOnDMANode) helperSpec.getTreePathHelper();
    }

    @Override
    public UIInputTextWizard.TreeElement getTree() {
        DntNode node = helper.getRootNodeForTree();
        // A null root yields a null tree rather than an empty one.
        if (node == null) {
            return null;
        }
        UIInputTextWizard.TreeElement te;
        if (node.isElement()) {
            te = addTreeLines((DntElement) node, null);
        } else if (node.isNamedType()) {
            te = addTreeLines((DntNamedTypeInternal) node, null);
        } else if (node.isRoot()) {
            // Each root child builds its own subtree and empty ones are dropped. A single survivor
            // becomes the tree itself with no extra level. Two or more are grouped under a
            // synthetic node with a localized label, no value and the selectable flag false.
            DntRoot root = (DntRoot) node;
            List<UIInputTextWizard.TreeElement> teList = new ArrayList<UIInputTextWizard.TreeElement>();
            for (DntEntity child : (List<DntEntity>) root.getChildren()) {
                UIInputTextWizard.TreeElement t = addTreeLines(child, null);
                if (t != null) {
                    teList.add(t);
                }
            }
            if (teList.isEmpty()) {
                return null;
            } else if (teList.size() == 1) {
                te = teList.get(0);
            } else {
                te = new UIInputTextWizard.TreeElement(
                        DMAMessages.get_DataModel_Tree_Navigation_Root_Label()
                                .formatMessage(builder.getLocale()),
                        null,
                        null,
                        encodedStrings[3],
                        false);
                for (UIInputTextWizard.TreeElement child : teList) {
                    te.addChild(child);
                }
            }
        } else {
            // Root nodes that are neither element, named type nor root are rejected outright.
            throw new IllegalStateException(encodedStrings[4]);
        }
        return te;
    }

    /** Add tree lines for the given entity and set the result as the parent's child */
    private UIInputTextWizard.TreeElement addTreeLines(
            DntEntity entity, UIInputTextWizard.TreeElement treeParent) {
        // The returned node is attached by the caller through addChild, and treeParent is only
        // passed down. Any entity that is neither an element nor a named type throws
        // IllegalArgumentException with the entity appended to the message.
        UIInputTextWizard.TreeElement tt;
        if (entity.isElement()) {
            tt = addTreeLines((DntElement) entity, treeParent);
        } else if (entity.isNamedType()) {
            tt = addTreeLines((DntNamedTypeInternal) entity, treeParent);
        } else {
            throw new IllegalArgumentException(encodedStrings[0] + entity + "");
        }
        return tt;
    }

    /** Add tree lines for the given element and set the result as the parent's child */
    private UIInputTextWizard.TreeElement addTreeLines(
            DntElement element, UIInputTextWizard.TreeElement treeParent) {
        // A node rejected by displayNode is pruned together with its whole subtree, and a
        // childless element survives only if displayOrphan allows it.
        if (!helper.displayNode(element)) {
            return null;
        }
        if (element.getChildren().isEmpty() && !helper.displayOrphan(element)) {
            return null;
        }
        Path xpath = helper.getNodePath(element);
        String xpString = null;
        if (xpath != null) {
            // Prefix and suffix wrap the path only when both are non-empty. With prefix "${" and
            // an empty suffix, only xpath.format() is used. A null path leaves xpString null.
            if (StringUtils.isEmpty(helperSpec.getPrefixValue())
                    || StringUtils.isEmpty(helperSpec.getSuffixValue())) {
                xpString = xpath.format();
            } else {
                xpString =
                        helperSpec.getPrefixValue() + xpath.format() + helperSpec.getSuffixValue();
            }
        }
        UIRichComponentAppender hilight = new UIRichComponentAppender();
        // Internal elements use the two-argument label variant with false, and others use the
        // plain builder label.
        if (element.isInternal()) {
            hilight.appendHTML(((DntElementInternal) element).getLabel(builder, false));
        } else {
            hilight.appendHTML(element.getLabel(builder));
        }
        // The node is selectable only when it has a non-empty path string, so an element without a
        // path still shows but cannot be picked.
        UIInputTextWizard.TreeElement te =
                new UIInputTextWizard.TreeElement(
                        hilight.getHTML(),
                        xpString,
                        null,
                        element.getCSS(builder),
                        StringUtils.isEmpty(xpString) ? false : true,
                        hilight.getJS());
        for (DntEntity child : (List<DntEntity>) element.getChildren()) {
            UIInputTextWizard.TreeElement t = addTreeLines(child, te);
            if (t != null) {
                te.addChild(t);
            }
        }
        // An element whose children were all pruned is kept only if displayOrphan allows it. For
        // example, an element with two children that are both filtered out and with displayOrphan
        // false returns null.
        if (te.hasChildren() || helper.displayOrphan(element)) {
            return te;
        }
        return null;
    }

    /** Add tree lines for the given named type and set the result as the parent's child */
    private UIInputTextWizard.TreeElement addTreeLines(
            DntNamedTypeInternal namedType, UIInputTextWizard.TreeElement treeParent) {
        // Named types are pure grouping nodes: they have no value, are never selectable, and are
        // dropped unless at least one child survives.
        if (namedType.getChildren().isEmpty()) {
            return null;
        }
        UIRichComponentAppender hilight = new UIRichComponentAppender();
        hilight.appendHTML(namedType.getLabel(builder, false));
        UIInputTextWizard.TreeElement te =
                new UIInputTextWizard.TreeElement(
                        hilight.getHTML(),
                        null,
                        null,
                        namedType.getCSS(builder),
                        false,
                        hilight.getJS());
        for (DntEntity child : (List<DntEntity>) namedType.getChildren()) {
            UIInputTextWizard.TreeElement t = addTreeLines(child, te);
            if (t != null) {
                te.addChild(t);
            }
        }
        if (te.hasChildren()) {
            return te;
        }
        return null;
    }

    /** Set the tree path helper.
     *
     * @param helper the {@link TreePathHelperOnDMANode} to use */
    protected void setHelper(final TreePathHelperOnDMANode helper) {
        // init overwrites helper from the spec, so a value set here before init is replaced, while
        // one set after init is the one getTree uses.
        this.helper = helper;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        // single-character strings carry an extra mask on their only character
        if (chars.length < 2) {
            chars[0] ^= 0x10;
        }
        return chars;
    }

    /**
     * XORs each character in place with the key for its index, so the passed array is changed,
     * then interns the resulting string.
     */
    private static String fromXorChars(char[] encodedStrings) {
        for (int i = 0, l = encodedStrings.length; i < l; i++) {
            encodedStrings[i] ^= getKey(i);
        }
        return new String(encodedStrings).intern();
    }

    private static int getKey(int index) {
        // Keys cycle through five values by index modulo 5: index 7 gives 7 % 5 = 2 and key 117,
        // and index 5 falls to the default 6.
        switch (index % 5) {
            case 1:
                return 12;
            case 2:
                return 117;
            case 3:
                return 104;
            case 4:
                return 16;
            default:
                return 6;
        }
    }

    /**
     * The array index is what the throws above use: 0 for an unknown entity kind, 1 for a wrong
     * helper type, 2 for a missing spec, 4 for an unknown root kind, and 3 is passed as the CSS
     * argument of the synthetic root node.
     */
    private static String[] encodedStrings = new String[] { fromXorChars(toXorChars("")),  /*0*/

                                                            fromXorChars(toXorChars("")),

                                                            fromXorChars(toXorChars("")),

                                                            fromXorChars(toXorChars("")),

                                                            fromXorChars(toXorChars("")), };
}
