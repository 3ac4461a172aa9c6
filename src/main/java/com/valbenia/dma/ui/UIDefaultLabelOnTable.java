/*
 * Renders the documentation entry of a localized label, adding a wizard when it is edited. In edit
 * mode it writes an input named after the label's web name, with the label as an escaped
 * attribute. It then adds a toggle button: table-reference nodes get a wizard given the web names
 * of four sibling table fields, and other nodes get a plain toggle. In read-only mode the node
 * formats the label itself.
 */
package com.valbenia.dma.ui;

import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelForLocale;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * To display and edit labels whose 'documentation' opens a DMA wizard when edited.
 */
public final class UIDefaultLabelOnTable extends UILabelModuleAware
{
    /**
     * Fifteen fragments are built at class load; they hold the input markup, the toggle labels and
     * the wizard parameter keys.
     */
    private static final String[] TEXTS = {decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))};

    @Override
    protected void addDocumentationLabel(LabelForLocale aLabel, UIResponseContext aContext)
    {
        String label = aLabel.getLabel();
        // Resolves the node for the label text inside the localized documentation entries,
        // relative to this bean's own node.
        SchemaNode labelNode =
            aContext.getNode(Path.SELF.add(LabelDescription._localizedDocumentationsKey).add(LabelForLocale._labelStep));
        UIBuilder builder = UIContextBridge.getBuilder(aContext);
        
        if (aContext.getRenderingMode().isEdit()) 
        {
            // The web name depends on the locale, so each locale's documentation gets its own
            // input name and toggle target.
            String labelName = getWebName(labelNode, aLabel.getLocale(), aContext);
            aContext.add(TEXTS[5]);
            // The web name is written twice, once per fragment pair around it. A null label is
            // written as an empty attribute so the markup stays well formed.
            aContext.
                add(TEXTS[3]).
                add(labelName).add(TEXTS[2]).add(labelName).add(TEXTS[1]).addSafeAttribute(TEXTS[4], label == null ? "" : label).
                add(TEXTS[6]);
            // table references get a dedicated wizard
            
            if (Path.SELF.add(labelNode.getPathInAdaptation()).startsWith(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef))
            {
                // For table references the wizard comes first; the plain toggle is added after it
                // only when useElementType is nonzero.
                displayWizardForTableRef(aContext, labelName, aLabel.getLocale(), builder);
                if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                {
                    AjaxWizardHelper.displayAjaxToggleButton(aContext, TEXTS[7], labelName);
                }
            }
            else
            {
                // Non-table nodes always get the plain toggle with the same label fragment.
                AjaxWizardHelper.displayAjaxToggleButton(aContext, TEXTS[7], labelName);
            }

            // The closing fragment is written whichever branch ran, matching the opening fragments
            // written above.
            aContext.add(TEXTS[0]);
            
        }
        else
        {
            // Read-only mode writes no input or button, only the node's formatted display of the
            // label for the context locale.
            aContext.add(labelNode.displayOccurrence(label, true, aContext.getValueContext(), aContext.getLocale()));
        }
    }

    /**
     * Builds a map from wizard parameter names to field web names and passes it to the toggle
     * button.
     */
    private void displayWizardForTableRef(UIResponseContext aContext, String aLabelName, Locale aLocale, UIBuilder aBuilder)
    {
        // wizard parameters mapped to the web names of the table reference fields
        Map<String, String> targetInformations = new HashMap<>();
        // This entry is a fixed fragment, not a web name, so it is the same for every table
        // reference.
        targetInformations.put(TEXTS[13], TEXTS[10]);
        // Each path climbs two parents from the label node to reach the table reference bean's
        // fields, so it only holds while the label sits at that depth.
        targetInformations.put(TEXTS[11], aContext.getWebNameForPath(Path.PARENT.add(Path.PARENT.add(TableRefBean.Paths.INTERNAL_TABLE_PATH))));
        targetInformations.put(TEXTS[12], aContext.getWebNameForPath(Path.PARENT.add(Path.PARENT.add(TableRefBean.Paths.EXTERNAL_TABLE_PATH))));
        targetInformations.put(TEXTS[14], aContext.getWebNameForPath(Path.PARENT.add(Path.PARENT.add(TableRefBean.Paths.CONTAINER_ADAPTATION))));
        targetInformations.put(TEXTS[9], aContext.getWebNameForPath(Path.PARENT.add(Path.PARENT.add(TableRefBean.Paths.CONTAINER_HOME))));
        
        // The null argument and the map are passed on to the helper together with the label name
        // as toggle target.
        AjaxWizardHelper.displayAjaxToggleButton(aContext, TEXTS[8], aLabelName, null, targetInformations);
    }

    // masks a single-character constant before decoding
    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            // Only arrays shorter than two characters are altered here.
            chars[0] ^= 0x5b;
        }
        return chars;
    }

    // unmasks a string constant with a five-value XOR key
    private static String decode(char[] chars)
    {
        int length = chars.length;
        // XOR-s each character in place with a key picked by index modulo 5; index 9 gives key 91.
        for (int i = 0; length > i; i++)
        {
            char c = chars[i];
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 91;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars).intern();
    }
}
