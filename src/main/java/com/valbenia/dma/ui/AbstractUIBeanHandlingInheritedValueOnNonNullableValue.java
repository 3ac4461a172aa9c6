package com.valbenia.dma.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.List;

/**
 * This abstract <code>UIBean</code> handles display and editing of a property whose value may be
 * inherited from the internal type of the current entity.
 * <p>
 * In edition mode, when the property is defined on the inherited type, the user can switch between:
 * <ul>
 * <li>Inheriting the value from the type</li>
 * <li>Overwriting the value locally</li>
 * </ul>
 * <p>
 * The style of the toggle button can be customized through
 * {@link #getCssForNullToggleButtonOn(UIResponseContext)} and
 * {@link #getCssForNullToggleButtonOff(UIResponseContext)}.
 */
abstract class AbstractUIBeanHandlingInheritedValueOnNonNullableValue extends UIBeanEditor {

    private static final String[] encodedStrings = { decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")) };

    private final String LINK_TO_INHERITED_VALUE_DIV = encodedStrings[1];
    private final String LINK_TO_OVERWRITTEN_VALUE_DIV = encodedStrings[2];
    private final String INHERITED_MODE_FLAG_HIDDEN = encodedStrings[0];

    /**
     * Same as <code>displayReadOnlyValue</code>
     */
    @Override
    public final void addForDisplay(UIResponseContext context) {
        displayReadOnlyValue(context);
    }

    /**
     * Renders the editor of the property. When the property is defined on the inherited type, renders a div for the
     * inherited value, a div for the value editor, a toggle button switching between the inherited mode and the
     * overwritten mode, and a hidden field flagging the inherited mode.
     * <p>
     * The toggle button is a JavaScript switch built from <code>com.valbenia.ui.UIButtonSpecJSActionSwitch</code>.
     * 
     * <pre>
     * [DIV for inherited value]
     * [DIV for value widget]
     * [Switch Button to Inherit/Overwrite]
     * </pre>
     * 
     * @param context
     *            The corresponding UI response context for the client side rendering.
     */
    @Override
    public void addForEdit(UIResponseContext context) {
        DmpType type = getInheritedInternalType(getCurrentEntity(context));
        if (!isPropertyDefinedOnType(type,
                                     context)) {
            displayValueEditor(context);
            return;
        }

        /* [1] Determine whether a local value is set */
        Object value = context.getValue();
        boolean hasValue = (value != null);
        if (value instanceof List<?>) {
            hasValue = !((List<?>) value).isEmpty();
        }
        String cssDivInherited = encodedStrings[16];
        if (hasValue) {
            cssDivInherited = cssDivInherited + encodedStrings[40];
        }

        /* [2] Render DIV containing the inherited value */
        context.add(encodedStrings[31] + getInheritedValueDivId(context) + encodedStrings[17] + cssDivInherited + encodedStrings[27]
                + encodedStrings[26] + encodedStrings[35]);
        addForNull(context);
        context.add(encodedStrings[14]);

        /* [3] Render div containing the editor and its value */
        String cssDivWidget = encodedStrings[19];
        if (!hasValue) {
            cssDivWidget = cssDivWidget + encodedStrings[30];
        }
        context.add(encodedStrings[24] + getOverwrittenValueDivId(context) + encodedStrings[13] + cssDivWidget + encodedStrings[29] + encodedStrings[36]
                + encodedStrings[22]);
        displayValueEditor(context);
        context.add(encodedStrings[37]);

        /* [4a] Create the inheritance switch button */
        String jsOutputSwitchOff = encodedStrings[38] + getOverwrittenValueDivId(context) + encodedStrings[42] + getInheritedValueDivId(context)
                + encodedStrings[18] + getInheritedModeFlagHiddenId(context) + encodedStrings[20];

        String jsOutputSwitchOn = encodedStrings[33] + getInheritedValueDivId(context) + encodedStrings[41] + getOverwrittenValueDivId(context)
                + encodedStrings[32] + getInheritedModeFlagHiddenId(context) + encodedStrings[15];
        context.add(encodedStrings[23]);
        context.add(encodedStrings[44]);
        context.add(encodedStrings[34]);

        /* [4b] Add the switch button to the UIBuilder */
        UIBuilder uiBuilder = UIContextBridge.getBuilder(context);
        UIButtonSpecJSActionSwitch switchButton = new UIButtonSpecJSActionSwitch(getMessageForValue(type,
                                                                                                    false,
                                                                                                    context),
                getMessageForValue(type,
                                   true,
                                   context),
                jsOutputSwitchOff, jsOutputSwitchOn);
        switchButton.setId(uiBuilder.getNewUniqueId());
        switchButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
        switchButton.setCssClass(getCssForNullToggleButtonOff(context));
        switchButton.setCssClass2(getCssForNullToggleButtonOn(context));
        switchButton.setExcludedFromTabFocus(true);
        switchButton.setInitialState(hasValue);
        switchButton.setRelief(UIButtonRelief.FLAT);
        uiBuilder.addButton(switchButton);

        /* [5] Closing DIV */
        context.add(encodedStrings[21]);
        // [6] Hidden field flagging the inherited mode
        context.add(encodedStrings[25] + getInheritedModeFlagHiddenId(context) + encodedStrings[39] + getInheritedModeFlagHiddenId(context)
                + encodedStrings[28] + !hasValue + encodedStrings[43]);
    }

    // DISPLAY AND EDITION OF VALUE METHODS

    /**
     * Display the value of the property in read-only mode.
     * 
     * @param context
     *            The corresponding UI response context for the client side rendering.
     */
    protected abstract void displayReadOnlyValue(UIResponseContext context);

    /**
     * Create and display the editor for the value of the editable node.
     * 
     * @param context
     *            The corresponding UI response context for the client side rendering.
     */
    protected abstract void displayValueEditor(UIResponseContext context);

    // SWITCHING MODE

    /**
     * @param response
     * @return the ID of the div hosting the overriding value .
     */
    protected String getOverwrittenValueDivId(final UIResponseContext response) {
        return response.getWebName() + encodedStrings[45];
    }

    /**
     * @param response
     * @return the ID of the div hosting the inherited value rendered in read-only.
     */
    protected String getInheritedValueDivId(final UIResponseContext response) {
        return response.getWebName() + encodedStrings[5];
    }

    /**
     * Gives the name of the hidden field flagging the inherited mode, built from the path of the current node.
     * 
     * @param context
     *            The corresponding UI content.
     * @return the ID of the hidden field flagging the inherited mode.
     */
    protected final String getInheritedModeFlagHiddenId(final UIContext context) {
        final StringBuilder builder = new StringBuilder();
        builder.append(context.getNode().getPathInAdaptation()).append(encodedStrings[3]);
        return builder.toString();
    }

    // INPUT VALIDATION

    @Override
    public void validateInput(final UIRequestContext requestContext) {
        if (Boolean.valueOf(requestContext.getOptionalRequestParameterValue(getInheritedModeFlagHiddenId(requestContext)))) {
            // inherited state -> no validation is done and the local value is cleared
            requestContext.getValueContext().setNewValue(null);
        } else { // User wants to overwrite the value -> validation and saving of the value
            super.validateInput(requestContext);
        }
    }

    // PRIVATE METHODS

    /**
     * @param entity
     *            The current entity.
     * @return The internal type from which the entity inherits, or <code>null</code> if there is none.
     */
    private DmpType getInheritedInternalType(final DmpEntity entity) {
        DataModelType type = null;
        if (entity.isType()) {
            DmpType testedType = entity.toType();
            DataModelType testedBaseType = testedType.getBaseType();
            if (testedBaseType == null) {
                return null;
            }
            if (AbstractUIBeanHandlingInheritance.useElementType != 0) {
                type = entity.toElement().getType();
            } else {
                type = testedBaseType;
            }
        } else { // Element
            type = entity.toElement().getType();
        }
        // Only internal types can inherit properties
        if ((type == null) || !type.isInternal()) {
            return null;
        }
        return (DmpType) type;
    }

    /**
     * Tells whether the property is defined on the given type.
     * 
     * @param type
     *            The type from which the property value is got.
     * @param context
     *            The corresponding UI context for the client side rendering.
     * @return <code>false</code> if:
     *         <ul>
     *         <li>The type is <code>null</code>, not internal, anonymous or built-in</li>
     *         <li>The inherited property is <code>null</code></li>
     *         <li>The inherited property is an empty list</li>
     *         </ul>
     *         , otherwise <code>true</code>.
     */
    private boolean isPropertyDefinedOnType(final DmpType type,
            final UIResponseContext context) {
        // If the type associated to the entity does not exist -> we cannot retrieve the inherited property
        // If this type is an anonymous or built-in type -> we cannot retrieve the inherited property
        if ((type == null) || !type.isInternal() || type.isAnonymousType() || type.isBuiltInType()) {
            return false;
        }
        // The entity property and type property are supposed to be defined on the same path
        Object object = type.getInheritedProperty(getPathToPropertyHandlingNull(context));
        if (object == null) {
            return false;
        }
        if (object instanceof List<?>) {
            List<?> list = (List<?>) object;
            return !list.isEmpty();
        }
        return true;
    }

    /**
     * @param context
     *            The corresponding UI context for the client side rendering.
     * @return The path of the current node in the adaptation.
     */
    private Path getPathToPropertyHandlingNull(UIResponseContext context) {
        return context.getNode().getPathInAdaptation();
    }

    /**
     * Get the entity for which the inherited value of the property must be calculated.
     * 
     * @param context
     *            The corresponding content.
     * @return The {@link DmpEntity} read from the value context.
     */
    protected final DmpEntity getCurrentEntity(final UIResponseContext context) {
        return DmpFactory.newEntityForRead(context.getValueContext());
    }

    // DECORATION METHODS

    public String getCssForNullToggleButtonOff(UIResponseContext context) {
        return encodedStrings[4];
    }

    public String getCssForNullToggleButtonOn(UIResponseContext context) {
        return encodedStrings[46];
    }

    private UserMessage getMessageForValue(DmpType type,
            boolean isNull,
            UIResponseContext context) {
        String typeName = type.getLabelOrName(context.getLocale());
        if (isNull) {
            return DMAMessages.get_Dma_Property_Inherit(typeName);
        }
        return DMAMessages.get_Dma_Property_Overwrite();
    }

    /**
     * Renders a link to the property on the record of the inherited type.
     */
    @Override
    public void addForNull(final UIResponseContext context) {
        DmpType type = getInheritedInternalType(getCurrentEntity(context));
        if (type == null) {
            return;
        }
        String typeName = type.getLabelOrName(context.getLocale());
        // Build the component selecting the property on the record of the type
        UIBuilder builder = UIContextBridge.getBuilder(context);
        UIHttpManagerComponent createComponent = UIHttpManagerComponentBridge.create((SessionImpl) context.getSession(), builder);
        UIHttpManagerComponentBridge.setFunctionalCategory(FunctionalCategory.getModelingDMA(),
                                                           createComponent);
        createComponent.selectNode(type.getRecord(), getPathToPropertyHandlingNull(context));
        context.add(encodedStrings[6]).add(encodedStrings[11]).add(encodedStrings[10]);
        context.add(encodedStrings[7] + TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(createComponent.getURIWithParameters()))
                + encodedStrings[12]);
        context.add(DMAMessages.get_Dma_Property_DefinedOnType(typeName).formatMessage(context.getLocale()));

        context.add(encodedStrings[9]);
        context.add(encodedStrings[8]);
    }

    private static char[] toXorChars(final String input) {
        final char[] charArray = input.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x52;
        }
        return charArray;
    }

    // XOR-decodes the characters with a rotating five-value key
    private static String decodeChars(final char[] input) {
        for (int i = 0, c = input.length; i < c; ++i) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 125;
                    break;
                default:
                    mask = 82;
                    break;
            }
            input[i] = (char) (input[i] ^ mask);
        }
        return (new String(input)).intern();
    }
}
