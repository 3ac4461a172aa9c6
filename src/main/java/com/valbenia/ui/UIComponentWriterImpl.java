/*
 * Abstract base for a writer that emits HTML and JavaScript through a UIBuilder, and checks that
 * nested layout blocks (bordered boxes, expand/collapse blocks, form rows and table form rows) are
 * opened and closed in matching order. Each start method writes its opening markup and pushes a
 * shared NestableContainer constant onto the containers stack. The matching end method pops that
 * constant, refusing one that is absent or not innermost, and writes the closing markup.
 * Body-writing methods call checkLastCanContainAnyHTML first, so markup is refused while a table
 * form row is the innermost block. checkState reports whatever is still open, and subclasses
 * supply the current module for resource URLs and may override the form-row hooks.
 */
package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.StyleBridge;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

import java.util.Locale;
import java.util.Stack;

public abstract class UIComponentWriterImpl
    implements UIComponentWriter
{

    /**
     * Every write goes to this builder; the writer adds nesting checks but does no output of its
     * own.
     */
    private final UIBuilder builder;
    /**
     * Open blocks, innermost on top; start/end calls must nest in last-in, first-out order, and
     * the stack is compared by identity against the four constants below.
     */
    private final Stack containers;
    /**
     * Shared markers, one per block kind; the same instance is pushed and later popped, so
     * identity is what ties an end call to its start call.
     */
    private static final NestableContainer EXPAND_COLLAPSE_BLOCK;
    private static final NestableContainer BORDER;
    private static final NestableContainer TABLE_FORM_ROW;
    /**
     * Protected, unlike the other three markers, so subclasses can recognise an open form row.
     */
    protected static final NestableContainer FORM_ROW;

    protected UIComponentWriterImpl(UIBuilder builder1)
    {
        // The stack starts empty, so a fresh writer passes checkState until a block is opened.
        builder = builder1;
        containers = new Stack();
    }

    protected final UIBuilder getBuilder()
    {
        return builder;
    }

    /**
     * Drains the stack, reporting each unclosed block innermost-first as an error on the builder
     * and in the web process log; returns true only when nothing was left open.
     */
    protected final boolean checkState()
    {
        boolean result = true;
        while(!containers.empty())
        {
            NestableContainer container = (NestableContainer)containers.pop();
            // The message names the block through both fields of its NestableContainer, wrapped in
            // fixed fragments.
            String message = (new StringBuffer()).append(messages[20]).append(container.first).append(messages[21]).append(container.second).append(messages[22]).toString();
            getBuilder().addErrorMessage(message);
            VM.log.webProcessError(message, getBuilder());
            result = false;
            // With this flag set, the loop stops after the first unclosed block instead of
            // reporting them all.
            if(UIBeanEditor.unitOfWork)
                break;
        }

        return result;
    }

    protected final void stackNestableContainer(NestableContainer container)
    {
        containers.push(container);
    }

    /**
     * Closes the given block, which must be both present and innermost; a block present but not on
     * top throws and names the current top block, and a block absent from the stack throws naming
     * only the requested one.
     */
    protected final void popNestableContainer(NestableContainer container)
    {
        // The emptiness test keeps the peek below from returning null before its fields are read.
        if(!containers.isEmpty() && containers.contains(container))
        {
            NestableContainer nestableContainerPeek = getNestableContainerPeek();
            if(nestableContainerPeek == container)
            {
                containers.pop();
                if(!UIBeanEditor.unitOfWork)
                    return;
            }
            throw new IllegalStateException((new StringBuffer()).append(messages[62]).append(container.first).append(messages[63]).append(nestableContainerPeek.first).append(messages[21]).append(nestableContainerPeek.second).append(messages[60]).toString());
        } else
        {
            throw new IllegalStateException((new StringBuffer()).append(messages[62]).append(container.first).append(messages[61]).toString());
        }
    }

    /**
     * Returns the innermost open block, or null when none is open, so callers can compare it
     * without catching EmptyStackException.
     */
    protected final NestableContainer getNestableContainerPeek()
    {
        if(containers.isEmpty())
            return null;
        else
            return (NestableContainer)containers.peek();
    }

    /**
     * Looks one level below the top. Example: with the stack [TABLE_FORM_ROW, FORM_ROW], size is
     * 2, element 0 is TABLE_FORM_ROW, so the answer is true. Callers must therefore push their own
     * row first for this to test its parent.
     */
    protected final boolean isParentOfCurrentContainerATableFormRow()
    {
        int size = containers.size();
        if(size < 2)
            return false;
        else
            return containers.elementAt(size - 2) == TABLE_FORM_ROW;
    }

    private boolean isPeekTableFormRow()
    {
        return getNestableContainerPeek() == TABLE_FORM_ROW;
    }

    /**
     * Throws while a table form row is innermost, so nothing but a form row can be written
     * directly inside one.
     */
    private void ensureNoTableFormRowOnTop()
    {
        if(isPeekTableFormRow())
            throw new IllegalStateException(messages[67]);
        else
            return;
    }

    /**
     * Hook run before every markup write; subclasses can override it to add further nesting
     * checks.
     */
    protected void checkLastCanContainAnyHTML()
    {
        ensureNoTableFormRowOnTop();
    }

    /**
     * The add, addSafeInnerHTML and addSafeAttribute overloads below all run the nesting check
     * before delegating and return this for chaining.
     */
    public final UIBodyWriter add(String text)
    {
        checkLastCanContainAnyHTML();
        getBuilder().add(text);
        return this;
    }

    public final UIBodyWriter addSafeInnerHTML(UserMessage message)
    {
        checkLastCanContainAnyHTML();
        getBuilder().addSafeInnerHTML(message);
        return this;
    }

    public final UIBodyWriter addSafeInnerHTML(String html)
    {
        checkLastCanContainAnyHTML();
        getBuilder().addSafeInnerHTML(html);
        return this;
    }

    public final UIBodyWriter addSafeAttribute(String attributeName, String attributeValue)
    {
        checkLastCanContainAnyHTML();
        getBuilder().addSafeAttribute(attributeName, attributeValue);
        return this;
    }

    public final UIBodyWriter addSafeAttribute(String attributeName, UserMessage attributeValue)
    {
        checkLastCanContainAnyHTML();
        getBuilder().addSafeAttribute(attributeName, attributeValue);
        return this;
    }

    public final UIBodyWriter add(int value)
    {
        checkLastCanContainAnyHTML();
        getBuilder().add(value);
        return this;
    }

    public final UIBodyWriter add(UserMessage message)
    {
        checkLastCanContainAnyHTML();
        getBuilder().add(message);
        return this;
    }

    /**
     * Unlike add_cr(String), this bare line break skips the nesting check, so end methods can
     * chain it even while a table form row is on top.
     */
    public final UIBodyWriter add_cr()
    {
        getBuilder().add_cr();
        return this;
    }

    public final UIBodyWriter add_cr(String text)
    {
        checkLastCanContainAnyHTML();
        getBuilder().add(text).add_cr();
        return this;
    }

    
    /**
     * JavaScript goes to the builder's script extension rather than the body, so the JS methods
     * never run the nesting check.
     */
    public final UIJavaScriptWriter addJS(String javaScriptCode)
    {
        getBuilder().addJSExtension(javaScriptCode);
        return this;
    }

    
    public final UIJavaScriptWriter addJS_cr()
    {
        getBuilder().addJSExtension_cr();
        return this;
    }

    
    public final UIJavaScriptWriter addJS_cr(String javaScriptCode)
    {
        getBuilder().addJSExtension(javaScriptCode).addJSExtension_cr();
        return this;
    }

    
    public final UIJavaScriptWriter addJS_openPreviewImage(String image)
    {
        String newBaseURL = image;
        newBaseURL = (new StringBuffer()).append("").append(newBaseURL).append("").toString();
        addJS_openPreviewImageFromVar(newBaseURL);
        return this;
    }

    
    /**
     * Starts a new script line, then wraps the given variable or expression between two fixed
     * fragments.
     */
    public UIJavaScriptWriter addJS_openPreviewImageFromVar(String varName)
    {
        addJS_cr();
        addJS(messages[19]).addJS(varName).addJS(messages[18]);
        return this;
    }

    /**
     * The following addJS_ helpers share one shape: a new script line, a fixed call prefix, the
     * id, a separator fragment, the state value and a closing fragment; the values are inserted as
     * given, not quoted or escaped.
     */
    public final UIJavaScriptWriter addJS_setButtonDisabled(String buttonId, String disabled)
    {
        addJS_cr();
        addJS(messages[23]).addJS(buttonId).addJS(messages[24]).addJS(disabled).addJS(messages[25]);
        return this;
    }

    public final UIJavaScriptWriter addJS_setExpandCollapseBlockExpanded(String blockId, String state)
    {
        addJS_cr();
        addJS(messages[59]).addJS(blockId).addJS(messages[24]).addJS(state).addJS(messages[25]);
        return this;
    }

    public final UIJavaScriptWriter addJS_addResizeWorkspaceListener(String func)
    {
        addJS_cr();
        // The function expression is passed as the resize listener exactly as given, so it must be
        // valid JavaScript by itself.
        addJS("window.addEventListener('resize', ").addJS(func).addJS(");");
        return this;
    }

    public final UIJavaScriptWriter addJS_setStateToToggleButton(String buttonId, String state)
    {
        addJS_cr();
        addJS(messages[31]).addJS(buttonId).addJS(messages[24]).addJS(state).addJS(messages[25]);
        return this;
    }

    /**
     * Uses the general Preview label; the other overloads let the caller choose the label or take
     * the URL from a component.
     */
    public final UIButtonSpecJSAction buildButtonPreview(String url)
    {
        return buildButtonPreview(url, CommonMessages.get__general_Preview());
    }

    public final UIButtonSpecJSAction buildButtonPreview(String url, UserMessage message)
    {
        // Single quotes in the URL are escaped because the URL is placed inside a quoted string in
        // the popup script.
        UIButtonSpecJSAction btn = new UIButtonSpecJSAction(message, UIInternalPopupFactory.getLargeSize(TextUtils.escapeSingleQuote(url)));
        btn.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
        btn.setButtonIcon(UIButtonIcon.PREVIEW);
        return btn;
    }

    public final UIButtonSpecJSAction buildButtonPreview(UIHttpManagerComponent httpManagerComponent)
    {
        return buildButtonPreview(httpManagerComponent.getURIWithParameters());
    }

    public final UIComponentWriter addButtonHelp(String anchorName)
    {
        // The anchor name is placed between two fixed fragments to form the button's script
        // action.
        UIButtonSpecJSAction html = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Help(), (new StringBuffer()).append(messages[64]).append(anchorName).append(messages[66]).toString());
        html.setButtonLayout(UIButtonLayout.ICON_ONLY);
        html.setCssClass(messages[65]);
        addButton(html);
        return this;
    }

    public final UIComponentWriter addButtonJavaScript(UIButtonSpecJSAction button)
    {
        addButton(button);
        return this;
    }

    public final UIComponentWriter addButtonJavaScriptToggle(UIButtonSpecJSActionToggle button)
    {
        addButton(button);
        return this;
    }

    /**
     * Single entry point for all button overloads, so every button goes through the nesting check.
     */
    protected final UIComponentWriter addButton(UIButtonSpec button)
    {
        checkLastCanContainAnyHTML();
        getBuilder().addButton(button);
        return this;
    }

    
    /**
     * Writes a form label through the builder after the nesting check; addFormRowLabel relies on
     * this.
     */
    public final void addUILabel(UIFormLabelSpec formLabelSpec)
    {
        checkLastCanContainAnyHTML();
        getBuilder().add(formLabelSpec);
    }

    public final void startBorder(boolean highlight)
    {
        startBorder(highlight, (UserMessage)null);
    }

    public final void startBorder(boolean highlight, UserMessage nav)
    {
        openBorder(highlight, nav, null);
    }

    public final void startBorder(boolean highlight, UIFormLabelSpec nav)
    {
        openBorder(highlight, null, nav);
    }

    /**
     * Writes the border's opening markup, adds the highlight and labelled modifiers as needed, and
     * pushes BORDER only after writing, so a border cannot be opened directly inside a table form
     * row.
     */
    private final void openBorder(boolean highlight, UserMessage nav1, UIFormLabelSpec nav2)
    {
        // Either label form makes the border labelled; the message label wins when both are given.
        boolean hasLabel = (nav1 != null) || (nav2 != null);
        add(messages[56]);
        add(messages[39]);
        add(messages[52]);
        if(highlight)
            add(" ").add(messages[55]);
        if(hasLabel)
            add(" ").add(messages[53]);
        add("");
        add("");
        if(hasLabel)
        {
            add(messages[17]).add(messages[54]).add(messages[6]);
            if(nav1 != null)
            {
                add(nav1);
                if(UIBeanEditor.unitOfWork)
                    addUILabel(nav2);
            } else
            {
                addUILabel(nav2);
            }
            add(messages[4]);
        }
        // Pushing last means a failed write above leaves no BORDER on the stack for checkState to
        // report.
        stackNestableContainer(BORDER);
    }

    /**
     * Pops before writing the closing fragment; if BORDER is not innermost the pop throws and
     * nothing is written.
     */
    public final void endBorder()
    {
        popNestableContainer(BORDER);
        add(messages[4]);
    }

    /**
     * Writes a collapse/expand switch button and the block's header and content openings, pushes
     * EXPAND_COLLAPSE_BLOCK, and returns the block's new unique id so callers can script it.
     */
    public final String startExpandCollapseBlock(UserMessage labelExpanded, boolean initial)
    {
        add(messages[17]).add(messages[12]).add(messages[6]);
        String newUniqueId = getBuilder().getNewUniqueId();
        // The button id is the block id plus a fixed suffix, and the label further down refers to
        // it, so the two must stay in step.
        String buttonId = (new StringBuffer()).append(newUniqueId).append(messages[11]).toString();
        // Both script actions are built from the same block id: the first runs for the Collapse
        // state and the second for Expand.
        UIButtonSpecJSActionSwitch button = new UIButtonSpecJSActionSwitch(EbxMessages.get__general_Collapse(), EbxMessages.get__general_Expand(), (new StringBuffer()).append(messages[9]).append(newUniqueId).append(messages[14]).toString(), (new StringBuffer()).append(messages[7]).append(newUniqueId).append(messages[14]).toString());
        button.setId(buttonId);
        button.setCssClass(messages[2]);
        button.setCssClass2(messages[16]);
        button.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
        button.setExcludedFromTabFocus(true);
        // The button's starting state follows initial, and the extra class written below marks the
        // content as open when initial is true.
        button.setInitialState(initial);
        addButton(button);
        add(messages[10]).add(newUniqueId).add(messages[13]).add(messages[5]);
        if(initial)
            add(" ").add(messages[15]);
        add(messages[6]);
        add(messages[17]).add(messages[8]).add(messages[6]);
        add(messages[0]).add(buttonId).add(messages[6]);
        add(labelExpanded);
        add(messages[3]);
        add(messages[4]);
        add(messages[17]).add(messages[1]).add(messages[6]);
        stackNestableContainer(EXPAND_COLLAPSE_BLOCK);
        return newUniqueId;
    }

    /**
     * Starts a group of form rows, expanded by default.
     */
    public final void startFormGroup(UIFormLabelSpec label)
    {
        startFormGroup(new UIFormGroup(label));
    }

    /**
     * Starts a group of form rows in a block that expands and collapses, as its display mode says.
     */
    public final void startFormGroup(UIFormGroup group)
    {
        // A missing display mode falls back to the per-node default only when the group has a
        // path; with neither, mode stays null.
        UIFormGroup.DisplayMode mode = group.getDisplayMode();
        if (mode == null && group.getPath() != null)
            mode = getDefaultDisplayModeForStartGroup(group.getPath());
        // A group without a label spec gets an empty info message so the block header still
        // renders.
        UserMessage label = group.getLabelSpec() == null ? UserMessage.createInfo("") : group.getLabelSpec().getMessage();
        // Only COLLAPSED starts closed. Example: mode COLLAPSED gives initial false; mode null or
        // EXPANDED gives true.
        startExpandCollapseBlock(label, mode != UIFormGroup.DisplayMode.COLLAPSED);
    }

    /**
     * Returns how a group of the given node is displayed when its mode is not given; expanded by default.
     */
    protected UIFormGroup.DisplayMode getDefaultDisplayModeForStartGroup(Path path)
    {
        return UIFormGroup.DisplayMode.EXPANDED;
    }

    public final void endFormGroup()
    {
        endExpandCollapseBlock();
    }

    /**
     * Pops first and then writes the same closing fragment three times, closing the markup left
     * open by startExpandCollapseBlock.
     */
    public final void endExpandCollapseBlock()
    {
        popNestableContainer(EXPAND_COLLAPSE_BLOCK);
        add(messages[4]);
        add(messages[4]);
        add(messages[4]);
    }

    /**
     * The opening is written before the push, because once TABLE_FORM_ROW is on top only
     * startFormRow may write inside it.
     */
    public final void startTableFormRow()
    {
        add_cr().add(messages[26]).add(messages[27]).add(messages[6]);
        stackNestableContainer(TABLE_FORM_ROW);
    }

    public final void startFormRow(UIFormLabelSpec label)
    {
        UIFormRow row = newFormRow();
        row.setLabel(label);
        startFormRow(row);
    }

    public final void startFormRow(UIFormLabelSpec label, String urlIcon)
    {
        UIFormRow row = newFormRow();
        row.setLabel(label);
        row.setIconURL(urlIcon);
        startFormRow(row);
    }

    public final void startFormRow(UIFormLabelSpec label, UIFormRowIcon formRowIcon)
    {
        UIFormRow row = newFormRow();
        row.setLabel(label);
        row.setIcon(formRowIcon);
        startFormRow(row);
    }

    public final UIFormRow newFormRow()
    {
        return new UIFormRowImpl();
    }

    
    /**
     * Writes a form row as up to three cells (icon, label, widget) and leaves the widget cell open
     * for the caller's content until endFormRow.
     */
    public final void startFormRow(UIFormRow row)
    {
        boolean isUnitOfWork = UIBeanEditor.unitOfWork;
        UIFormRowImpl rowImpl = (UIFormRowImpl)row;
        // Pushed before any write, for two reasons: the markup passes the nesting check even
        // inside a table form row, and the parent test below then sees the table form row one
        // level down.
        stackNestableContainer(FORM_ROW);
        String cssPrefix = messages[44];
        String cssSuffix = messages[44];
        // Inside a table form row the cell prefix and suffix differ; elsewhere both use the same
        // fragment.
        if(isParentOfCurrentContainerATableFormRow())
        {
            cssPrefix = messages[42];
            cssSuffix = messages[43];
            if(isUnitOfWork)
                cssPrefix = cssSuffix = messages[44];
        }
        add_cr().add("").add(cssPrefix);
        String rowId = rowImpl.getRowId();
        // The row id attribute is written only when the row has one.
        if(rowId != null)
            add(messages[50]).add(rowId).add("");
        String formRowCSSClass = messages[38];
        // The base row class is extended with an icon class and with any subclass class, each
        // joined by a space. Example: base class plus an icon class gives "base icon".
        if(row.getIcon() != null)
            formRowCSSClass = (new StringBuffer()).append(formRowCSSClass).append(" ").append(UIFormSpecBridge.getFormRowIconCSSClass(row.getIcon())).toString();
        String formRowAdditionnalCSSClass = getFormRowAdditionnalCSSClass(rowImpl);
        if(formRowAdditionnalCSSClass != null)
            formRowCSSClass = (new StringBuffer()).append(formRowCSSClass).append(" ").append(formRowAdditionnalCSSClass).toString();
        add(messages[39]).add(formRowCSSClass).add("");
        add("");
        boolean iconDisplayed = isFormRowIconDisplayed(rowImpl);
        // The icon cell is written when the icon is shown, and also outside a table form row even
        // with no icon, so those rows keep a constant cell layout.
        if(iconDisplayed || !isParentOfCurrentContainerATableFormRow())
        {
            add_cr().add("").add(cssSuffix);
            add(messages[39]).add(messages[37]).add("");
            add("");
            if(iconDisplayed)
            {
                // Writes directly on the builder; the other writes go through add and its nesting
                // check.
                builder.add(messages[46]).add(messages[35]).add("");
                if(row.getIconURL() != null)
                    add(messages[36]).add(row.getIconURL()).add(messages[49]);
                add(messages[41]);
            }
            add_cr().add(messages[40]).add(cssSuffix).add("");
        }
        // The label cell is written only when the row displays its label, and its width, if set,
        // becomes an inline CSS style.
        boolean labelDisplayed = row.isLabelDisplayed();
        if(labelDisplayed)
        {
            add_cr().add("").add(cssSuffix);
            add(messages[39]).add(messages[33]).add("");
            // In a table form row with no icon cell, the label cell gets an extra fragment.
            if(!iconDisplayed && isParentOfCurrentContainerATableFormRow())
                add(messages[51]);
            if(row.getLabelWidth() != null)
            {
                add(messages[32]);
                add(StyleBridge.buildCSSAttribute(row.getLabelWidth(), messages[34]));
                add("");
            }
            add("");
            addFormRowLabel(rowImpl);
            add_cr().add(messages[40]).add(cssSuffix).add("");
        }
        add_cr().add("").add(cssSuffix);
        add(messages[39]).add(messages[45]).add("");
        // When the label is hidden inside a table form row, the widget cell gets a different extra
        // fragment depending on whether the icon cell was written.
        if(!labelDisplayed && isParentOfCurrentContainerATableFormRow())
            if(!iconDisplayed)
            {
                add(messages[48]);
                if(isUnitOfWork)
                    add(messages[51]);
            } else
            {
                add(messages[51]);
            }
        if(row.getWidgetWidth() != null)
        {
            add(messages[32]);
            add(StyleBridge.buildCSSAttribute(row.getWidgetWidth(), messages[47]));
            add("");
        }
        add("");
    }

    /**
     * Hook for an extra CSS class on the row; null adds nothing.
     */
    protected String getFormRowAdditionnalCSSClass(UIFormRow rowImpl)
    {
        return null;
    }

    /**
     * Hook deciding whether the icon cell is written; by default it follows the row's own setting.
     */
    protected boolean isFormRowIconDisplayed(UIFormRowImpl rowImpl)
    {
        return rowImpl.isIconDisplayed();
    }

    /**
     * Hook for the label cell's content; a row without a label leaves the cell empty.
     */
    protected void addFormRowLabel(UIFormRow rowImpl)
    {
        if(rowImpl.getLabel() != null)
            addUILabel(rowImpl.getLabel());
    }

    /**
     * The parent is tested before popping, while FORM_ROW is still on top, so the test looks at
     * the enclosing block; closing markup differs inside and outside a table form row.
     */
    public final void endFormRow()
    {
        if(isParentOfCurrentContainerATableFormRow())
        {
            add_cr().add(messages[58]);
            add_cr().add(messages[57]);
            if(UIBeanEditor.unitOfWork)
            {
                add_cr().add(messages[4]);
                add_cr().add(messages[4]);
            }
        } else
        {
            add_cr().add(messages[4]);
            add_cr().add(messages[4]);
        }
        // Pops after writing, so the writes happen while FORM_ROW, not a table form row, is on top
        // and pass the nesting check.
        popNestableContainer(FORM_ROW);
    }

    /**
     * Pops before writing; with TABLE_FORM_ROW still on top the closing add would be refused.
     */
    public final void endTableFormRow()
    {
        popNestableContainer(TABLE_FORM_ROW);
        add_cr().add(messages[30]);
    }

    public final String getURLForAjaxComponent(String componentName)
    {
        // Delegates with a null second argument to the two-argument form.
        return getURLForAjaxComponent(componentName, null);
    }

    public final UIHttpManagerComponent createWebComponentForRootSession()
    {
        return new ActivationLinkComponent(builder);
    }

    
    /**
     * Not final: subclasses can choose how a sub-session component is built.
     */
    public UIHttpManagerComponent createWebComponentForSubSession()
    {
        return new SubSessionComponent(getSession(), builder);
    }

    
    public String getURLForSelection(AdaptationHome home)
    {
        return getBuilder().getLinkFactory().getLink(home);
    }

    
    public final String getURLForSelection(WorkItemKey key)
    {
        return WorkItemKeyBridge.getURLForSelection(key, false, getBuilder());
    }

    
    public final String getURLForSelection(WorkItemKey key, boolean viewGraphic)
    {
        return WorkItemKeyBridge.getURLForSelection(key, viewGraphic, getBuilder());
    }

    public final String getURLForSelection(WorkflowView workflowView)
    {
        // The workflow mode selects both the link target and the extra parameter.
        WorkflowMode mode = WorkflowViewHelper.getWorkflowMode(workflowView);
        String url = getBuilder().getLinkFactory().getLink(FunctionalCategory.getWorkflow(),
            WorkflowExecutionsHomeSpec.BRANCH, WorkflowExecutionsHomeSpec.INSTANCE, mode.getXpath());
        // Adds the mode as a query parameter. Example: for link L, parameter name N and formatted
        // mode M, the result is L&N=M.
        return url + "&" + UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE.getName() + "=" + mode.format();
    }

    /**
     * Unlike the other addSafeAttribute overloads, this one skips the nesting check.
     */
    public final UIBodyWriter addSafeAttribute(String attributeName, int attributeValue)
    {
        getBuilder().addSafeAttribute(attributeName, attributeValue);
        return this;
    }

    /**
     * Delegates with a null path to the two-argument form.
     */
    public final String getURLForSelection(Adaptation adaptation)
    {
        return getURLForSelection(adaptation, null);
    }

    
    public final String getURLForViewSelection(Adaptation adaptation, String viewName)
    {
        return getBuilder().getLinkFactory().getLink(adaptation.getHome(), adaptation, viewName);
    }

    
    public final String getURLForSelection(Adaptation adaptation, Path path)
    {
        return getBuilder().getLinkFactory().getLink(adaptation, path);
    }

    /**
     * Returns a URL for a resource that is not localized, in the current module.
     */
    public final String getURLForResource(String resourceName)
    {
        return getBuilder().getURLForNotLocalizedResource(getCurrentModule(), resourceName);
    }

    public final String getURLForResource(ResourceType type, String resourceName)
    {
        // Uses the builder's locale when none is given.
        return getURLForResource(type, resourceName, getBuilder().getLocale());
    }

    /**
     * Resolves through the current module's own alias or name; a ModuleNotFoundException is
     * rethrown unchecked so callers need not declare it.
     */
    public final String getURLForResource(ResourceType type, String resourceName, Locale locale)
    {
        try
        {
            return getURLForResource(getCurrentModuleAliasOrName(), type, resourceName, locale);
        } catch(ModuleNotFoundException exception)
        {
            throw new ShouldNotBeThrownException(exception);
        }
    }

    public final String getURLForResource(String moduleName, ResourceType type, String resourceName, Locale locale)
        throws ModuleNotFoundException
    {
        // Only external resource types can be served by URL; internal ones are rejected before the
        // cast below.
        if(type.isInternal())
            throw new UnsupportedOperationException((new StringBuffer()).append(messages[29]).append(type).append(messages[28]).toString());
        // The module name is resolved relative to the current module.
        Module module = getCurrentModule().resolveReference(moduleName);
        OResourceTypeExternal typeExternal = (OResourceTypeExternal)type;
        return getBuilder().getURLForResourceDynamically(module, typeExternal, resourceName, locale);
    }

    /**
     * Subclass supplies the module that owns the page being written; every resource URL resolves
     * against it.
     */
    protected abstract Module getCurrentModule();

    protected abstract String getCurrentModuleAliasOrName();

    public final Locale getLocale()
    {
        return getBuilder().getLocale();
    }

    
    /**
     * Copies the literal into a char array; a one-character literal also has its single character
     * XORed with 0x30 before decodeString processes it.
     */
    private static char[] toCharArrayForDecoding(String text1)
    {
        char text[] = text1.toCharArray();
        if(text.length < 2)
            text[0] = (char)(text[0] ^ 0x30);
        return text;
    }

    // XOR-decodes an encoded literal with a 5-character repeating key
    private static String decodeString(char text[])
    {
        // Each character is XORed with the key character chosen by its index mod 5. Example: index
        // 7 gives 7 % 5 = 2, the third key character, and index 10 wraps back to the first.
        int length = text.length;
        for(int j = 0; j < length; j++)
        {
            char c;
            switch(j % 5)
            {
            case 0:
                c = '#';
                break;

            case 1:
                c = '-';
                break;

            case 2:
                c = '.';
                break;

            case 3:
                c = '^';
                break;

            default:
                c = '0';
                break;
            }
            text[j] = (char)(text[j] ^ c);
        }

        // The result is interned, so equal results share one String instance.
        return (new String(text)).intern();
    }

    /**
     * Builds the four block markers once at class load; start and end methods depend on these
     * single instances for their identity checks.
     */
    static 
    {
        EXPAND_COLLAPSE_BLOCK = new NestableContainer(decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")));
        BORDER = new NestableContainer(decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")));
        TABLE_FORM_ROW = new NestableContainer(decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")));
        FORM_ROW = new NestableContainer(decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")));
    }

    /**
     * Text fragments used by index throughout the writer; each index's meaning comes from its
     * position, so entries must not be reordered.
     */
    private static String messages[] = {
        decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), 
        decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), 
        decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), 
        decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), 
        decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), 
        decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), 
        decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding("")), decodeString(toCharArrayForDecoding(""))
    };

    /**
     * Marker for one kind of open block; its two strings are used only to build error messages,
     * and identity, not content, decides matches.
     */
    protected static final class NestableContainer
    {

        private final String first;
        private final String second;

        protected NestableContainer(String s, String s1)
        {
            first = s;
            second = s1;
        }
    }

}
