package com.valbenia.ui;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.CfContentType;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.org.json.JSONObject;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.Locale;

public final class UIFormLabelSpecBridge
{
    public static DocumentationPane createDocumentationPane(HomeKey homeKey, AdaptationName dataSpaceName, boolean isAjax)
    {
        return new DocumentationPane(homeKey, dataSpaceName, isAjax);
    }

    public static boolean shouldDisplayThisDocPane(DocumentationPane _this, Locale uiLocale)
    {
        return _this.differsFromOwner(uiLocale);
    }

    public static boolean hasOnlyATitleAndIsNotAjax(DocumentationPane _this)
    {
        return _this.isEmpty();
    }

    public static DocumentationPane createDocumentationPane(HomeKey parentHomeKey, AdaptationName parentDataSource, CfContentType pageType, String code, Path contextPath, boolean isAjax)
    {
        return new DocumentationPane(parentHomeKey, parentDataSource, pageType, code, contextPath, isAjax);
    }

    public static String getLabelText(UIFormLabelSpec _this)
    {
        return _this.getText();
    }

    public static UserMessage getLabelMessage(UIFormLabelSpec _this)
    {
        return _this.getMessage();
    }

    public static boolean hasMandatoryIndicator(UIFormLabelSpec _this)
    {
        return _this.isMandatory();
    }

    public static void setLabelForId(UIFormLabelSpec _this, String id)
    {
        _this.setSummary(id);
    }

    public static String getLabelForId(UIFormLabelSpec _this)
    {
        return _this.getSummary();
    }

    public static void setHref(UIFormLabelSpec _this, String url)
    {
        _this.setTooltip(url);
    }

    public static String getHref(UIFormLabelSpec _this)
    {
        return _this.getTooltip();
    }

    public static boolean hasHref(UIFormLabelSpec _this)
    {
        return _this.hasTooltip();
    }

    /**
     * Marks the label tooltip as needed.
     */
    public static boolean setLabelTooltipNeeded(UIFormLabelSpec _this)
    {
        return _this.markUsed();
    }

    /**
     * Indicates whether this label tooltip has been marked as needed.
     */
    public static boolean isLabelTooltipNeeded(UIFormLabelSpec _this)
    {
        return _this.isUsed();
    }

    public static String getId(UIFormLabelSpec _this)
    {
        return _this.getHint();
    }

    public static DocumentationPane getDocumentationPane(UIFormLabelSpec _this)
    {
        return _this.getDocumentationPane();
    }

    public static void setPermalink(DocumentationPane _this, String url, SessionSelection selection)
    {
        FunctionalCategory category = selection.getFunctionalCategory();
        if (!(category.isData() || category.isDataSpaces() || category.isWorkflow()))
        {
            return;
        }
        _this.setPermalinkUid(url);
    }

    public static JSONObject toJSONObject(UIBuilder _this, DocumentationPane pane)
    {
        return pane.toJson(_this);
    }

    public static UIFormLabelSpec getFormLabelSpecOrNull(Path nodePath, ValidationContext context)
    {
        // Get the schema node for the specified path.
        // If no schema node is found, return immediately.
        TNode node = (TNode) context.getNode(nodePath);
        if (node == null)
        {
            return null;
        }
        return getFormLabelSpec(node, context.getLocale());
    }

    public static UIFormLabelSpec getFormLabelSpec(TNode node, Locale locale)
    {
        // Compute a label specification specific to the selected node and viewing locale.

        String label = node.getLabel(locale);
        if (StringUtils.isEmpty(label))
        {
            label = node.getPathInAdaptation().getLastStep().format();
        }

        String description = node.getDescription(locale);
        if (!StringUtils.isEmpty(description))
        {
            // Get the label of the selected schema node
            // and use this label to create and initialize a documentation pane.

            DocumentationPane pane = new DocumentationPane(label);
            pane.setDescription(description);

            // Construct and return a label specification for the selected schema node.
            UIFormLabelSpec labelSpec = new UIFormLabelSpec(pane, label);
            if (!node.isOptionalValue())
            {
                // Mark this value as mandatory in the form label specification
                labelSpec.setMandatoryIndicator();
            }

            return labelSpec;
        }
        else
        {
            // Create a label specification for the selected node that doesn't have any description
            // (or has a description that is empty).
            UIFormLabelSpec labelSpec = new UIFormLabelSpec(label);
            if (!node.isOptionalValue())
            {
                // Mark this value as mandatory in the form label specification.
                labelSpec.setMandatoryIndicator();
            }

            return labelSpec;
        }
    }

	public static UIFormLabelSpec createLabelSpecForNode(TNode node) {
		if (node == null)
			return null;
		DocumentationPane pane = new DocumentationPane(node.getLabel());
		pane.setDescription(node.getDescription());
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(pane, node.getLabel());
		if (!node.isOptionalValue())
			labelSpec.setMandatoryIndicator();
		
		return labelSpec;
	}
}
