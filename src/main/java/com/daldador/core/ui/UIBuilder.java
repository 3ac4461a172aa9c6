/*
 * Builds the HTTP response for one user-interface request: text and HTML reach the servlet
 * response through a switchable current writer, while script goes into two separate buffers that
 * are copied into the page when callers drain them. The writer is chosen lazily among a default
 * writer and an escaped-HTML writer that both wrap the response writer, a temporary char-array
 * writer for buffered output, and an injected JSP writer. Request parameters are read here, with
 * base64 decoding for XSS-sensitive names and lenient or strict handling of bad values. Links and
 * resource URLs are built from the session's URL configuration, the module, and the locale. Debug
 * output, redirect pages, and errors raised while a pane renders are also written through the same
 * writers, and all text constants come from a table filled once at class load.
 */
package com.daldador.core.ui;

import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.FrontEndException;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResourceExternal;
import com.daldador.base.repository.OResourceType;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.repository.OResourceTypes;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaVisitorInstanceToHtml;
import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.schema.path._PathServices;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.DisplayPolicyOnUIBuilder;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.core.fsm.EventName;
import com.daldador.core.process.FSMEnabledService;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSession_FSM;
import com.daldador.core.session.UserSession_endUser_technicalSettings;
import com.daldador.core.session.UserSession_urlConfiguration;
import com.daldador.core.ui.component.UIButton;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIFatalErrorsSummary;
import com.daldador.core.ui.component.UIStatusSummary;
import com.valbenia.i18n.UserMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UITableCellStyleHandler;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds the state of a single response. Several modes, including escaped writing, buffered
 * writing, JavaScript-buffer mode and v4 compatibility, change what the add methods write, so
 * callers must turn each mode off again in the right order.
 */
public final class UIBuilder extends AbstractBuilder {
  public static int loopBreak;
  public static int controlFlag;
    /**
     * Not final because copyFromOriginalBuilder replaces it with the request of the builder being
     * copied.
     */
    private HttpServletRequest request;
    private final HttpServletResponse response;
    /**
     * Target of every add call. It stays null until getOutCurrent or a mode switch assigns it, and
     * it can hold the default writer, the escaped-HTML writer, a temporary CharArrayUIWriter or a
     * JSP writer.
     */
    private UIWriter currentWriter;
    /**
     * Despite its name, this is the default PrintWriterUIWriter over the response writer, created
     * on first use by getDefaultWriter and reused after that.
     */
    private UIWriter bufferedWriter;
    /**
     * Created on first use by getEscapedHtmlWriter over the same response writer as the default
     * writer, so both write into one output stream of characters.
     */
    private UIWriter escapedHtmlWriter;
    /**
     * Script collected by addJS, already escaped with JS_IN_JS_BUFFER. It stays here until
     * addJSBufferToOutCurrent or getJSBufferContent empties it, and doAfterEntryAction logs any
     * leftover content in the internal development environment.
     */
    private StringBuilder jsBuffer;
    /**
     * Same life cycle as jsBuffer, but its text is stored exactly as given, with no escaping.
     */
    private StringBuilder jsExtensionBuffer;
    /**
     * Read from the module properties in the constructor and copied by copyFromOriginalBuilder. It
     * gates the debug block written by writeEndUserDebugInfo.
     */
    private boolean endUserDebugMode = false;

    /** Whether a malformed or missing request parameter is taken as blank instead of refused. */
    private boolean lenient = false;
    /**
     * Null until resetTableCellStyleHandler runs or copyFromOriginalBuilder copies another
     * builder's handler, so getTableCellStyleHandler can return null.
     */
    private UITableCellStyleHandler tableCellStyleHandler;
    /**
     * Defaults to true. When false, every jsBuffer* writing method below writes nothing.
     */
    private boolean v4ManagerCompatible = true;
    /**
     * Assigned in the static initializer before the string table, as a final static field must be.
     */
    public static final String JSCRIPT_BUFFER_VARNAME;
    /**
     * Set to true by jsBufferNewLine and back to false by jsBufferEndOfLine.
     * jsBufferTemporaryDisable reads it to decide whether an open buffered line has to be closed.
     */
    private boolean jscriptBufferWritingMode = false;
    /**
     * Counter behind getNextHtmlTabIndex. It is not copied between builders, so a copy starts
     * counting from zero again.
     */
    private int htmlTabIndex = 0;
    private boolean tableMode = false;
    private boolean compareMode = false;
    private boolean customFormPane = false;
    /**
     * Named objects handed to display code for this response. It is a HashMap, so adding a key a
     * second time replaces the earlier value.
     */
    private final Map<String, Object> beansForDisplay = new HashMap<>();
    /**
     * Built in the constructor around this builder and returned by getDisplayPolicy. It also holds
     * the schema locale caches that the clear methods empty.
     */
    private final DisplayPolicyOnUIBuilder displayPolicy;
    private boolean usingWorkspaceFrameSubSession = false;
    public static boolean dispatchTraceEnabled;
    /**
     * Text constants that the methods read by index; the static initializer fills it with one
     * entry for each index.
     */
    private static final String[] STRINGS;

    // The string constants of this class are stored encoded and decoded once when the class is loaded.
    static {
        // The table has 112 slots, indices 0 to 111, and each one is assigned exactly once below.
        String[] strings = new String[112];
        JSCRIPT_BUFFER_VARNAME = decode(toChars(""));
        strings[0] = decode(toChars(""));
        strings[1] = decode(toChars(""));
        strings[2] = decode(toChars(""));
        strings[3] = decode(toChars(""));
        strings[4] = decode(toChars(""));
        strings[5] = decode(toChars(""));
        strings[6] = decode(toChars(""));
        strings[7] = decode(toChars(""));
        strings[8] = decode(toChars(""));
        strings[9] = decode(toChars(""));
        strings[10] = decode(toChars(""));
        strings[11] = decode(toChars(""));
        strings[12] = decode(toChars(""));
        strings[13] = decode(toChars(""));
        strings[14] = decode(toChars(""));
        strings[15] = decode(toChars(""));
        strings[16] = decode(toChars(""));
        strings[17] = decode(toChars(""));
        strings[18] = decode(toChars(""));
        strings[19] = decode(toChars(""));
        strings[20] = decode(toChars(""));
        strings[21] = decode(toChars(""));
        strings[22] = decode(toChars(""));
        strings[23] = decode(toChars(""));
        strings[24] = decode(toChars(""));
        strings[25] = decode(toChars(""));
        strings[26] = decode(toChars(""));
        strings[27] = decode(toChars(""));
        strings[28] = decode(toChars(""));
        strings[29] = decode(toChars(""));
        strings[30] = decode(toChars(""));
        strings[31] = decode(toChars(""));
        strings[32] = decode(toChars(""));
        strings[33] = decode(toChars(""));
        strings[34] = decode(toChars(""));
        strings[35] = decode(toChars(""));
        strings[36] = decode(toChars(""));
        strings[37] = decode(toChars(""));
        strings[38] = decode(toChars(""));
        strings[39] = decode(toChars(""));
        strings[40] = decode(toChars(""));
        strings[41] = decode(toChars(""));
        strings[42] = decode(toChars(""));
        strings[43] = decode(toChars(""));
        strings[44] = decode(toChars(""));
        strings[45] = decode(toChars(""));
        strings[46] = decode(toChars(""));
        strings[47] = decode(toChars(""));
        strings[48] = decode(toChars(""));
        strings[49] = decode(toChars(""));
        strings[50] = decode(toChars(""));
        strings[51] = decode(toChars(""));
        strings[52] = decode(toChars(""));
        strings[53] = decode(toChars(""));
        strings[54] = decode(toChars(""));
        strings[55] = decode(toChars(""));
        strings[56] = decode(toChars(""));
        strings[57] = decode(toChars(""));
        strings[58] = decode(toChars(""));
        strings[59] = decode(toChars(""));
        strings[60] = decode(toChars(""));
        strings[61] = decode(toChars(""));
        strings[62] = decode(toChars(""));
        strings[63] = decode(toChars(""));
        strings[64] = decode(toChars(""));
        strings[65] = decode(toChars(""));
        strings[66] = decode(toChars(""));
        strings[67] = decode(toChars(""));
        strings[68] = decode(toChars(""));
        strings[69] = decode(toChars(""));
        strings[70] = decode(toChars(""));
        strings[71] = decode(toChars(""));
        strings[72] = decode(toChars(""));
        strings[73] = decode(toChars(""));
        strings[74] = decode(toChars(""));
        strings[75] = decode(toChars(""));
        strings[76] = decode(toChars(""));
        strings[77] = decode(toChars(""));
        strings[78] = decode(toChars(""));
        strings[79] = decode(toChars(""));
        strings[80] = decode(toChars(""));
        strings[81] = decode(toChars(""));
        strings[82] = decode(toChars(""));
        strings[83] = decode(toChars(""));
        strings[84] = decode(toChars(""));
        strings[85] = decode(toChars(""));
        strings[86] = decode(toChars(""));
        strings[87] = decode(toChars(""));
        strings[88] = decode(toChars(""));
        strings[89] = decode(toChars(""));
        strings[90] = decode(toChars(""));
        strings[91] = decode(toChars(""));
        strings[92] = decode(toChars(""));
        strings[93] = decode(toChars(""));
        strings[94] = decode(toChars(""));
        strings[95] = decode(toChars(""));
        strings[96] = decode(toChars(""));
        strings[97] = decode(toChars(""));
        strings[98] = decode(toChars(""));
        strings[99] = decode(toChars(""));
        strings[100] = decode(toChars(""));
        strings[101] = decode(toChars(""));
        strings[102] = decode(toChars(""));
        strings[103] = decode(toChars(""));
        strings[104] = decode(toChars(""));
        strings[105] = decode(toChars(""));
        strings[106] = decode(toChars(""));
        strings[107] = decode(toChars(""));
        strings[108] = decode(toChars(""));
        strings[109] = decode(toChars(""));
        strings[110] = decode(toChars(""));
        strings[111] = decode(toChars(""));
        // The field is published only after every slot is filled, so no method can read a partly
        // built table.
        STRINGS = strings;
    }

    /**
     * Reads the debug flag from the module that the superclass resolves for the session. The
     * display policy receives this builder, so it is created last, after the request and response
     * are stored.
     */
    public UIBuilder(UserSession userSession, HttpServletRequest request, HttpServletResponse response) {
        super(userSession);
        this.request = request;
        this.response = response;
        this.endUserDebugMode = getModule().getModuleProperties().isEndUserInDebugMode();
        this.displayPolicy = new DisplayPolicyOnUIBuilder(this);
    }

    /**
     * The copy shares the session, request and response of the original, then takes over its FSM
     * position through copyFromOriginalBuilder. Writers and script buffers are not copied: the new
     * builder creates its own lazily, wrapping the same response writer.
     */
    public UIBuilder(UIBuilder originalBuilder) {
        this(originalBuilder.userSession, originalBuilder.request, originalBuilder.response);
        copyFromOriginalBuilder(originalBuilder);
    }

    /**
     * The arguments are passed unchanged to the current writer's write method, which may create
     * the default writer first.
     */
    public UIBuilder add(char[] chars, int start, int end) {
        getOutCurrent().write(chars, start, end);
        return this;
    }

    public UIBuilder add(char c) {
        getOutCurrent().write(String.valueOf(c));
        return this;
    }

    /**
     * Writes the localized message with no HTML escaping, so the message text must already be
     * valid markup.
     */
    public UIBuilder add(UserMessage userMessage) {
        add(userMessage, ValueToHTMLEscaping.NONE);
        return this;
    }

    /**
     * The message is localized and escaped in one step by getMessageLocalized, and the result then
     * goes through add(String).
     */
    public UIBuilder add(UserMessage userMessage, ValueToHTMLEscaping valueToHTMLEscaping) {
        add(getMessageLocalized(userMessage, valueToHTMLEscaping));
        return this;
    }

    /**
     * The manager context's UI policy renders the label and writes it back through this builder,
     * so the label follows the current writer and its modes.
     */
    public UIBuilder add(UIFormLabelSpec labelSpec) {
        getManagerContext().getUIPolicy().addLabelFromLabelSpec(labelSpec, this);
        return this;
    }

    /**
     * The button renders itself into this builder's current writer.
     */
    public UIBuilder addButton(UIButtonSpec buttonSpec) {
        new UIButton(buttonSpec).doResponse(this);
        return this;
    }

    /**
     * Same as addButton, except the button writes into the given rich component appender.
     */
    public UIBuilder addButtonInRCA(UIButtonSpec buttonSpec, UIRichComponentAppender rca) {
        new UIButton(buttonSpec).doResponse(this, rca);
        return this;
    }

    public UIBuilder add(boolean bool) {
        getOutCurrent().write(String.valueOf(bool));
        return this;
    }

    public UIBuilder add(int integer) {
        getOutCurrent().write(String.valueOf(integer));
        return this;
    }

    /**
     * Writes the string raw. A null string writes nothing, but the builder is still returned so
     * chained calls go on.
     */
    public UIBuilder add(String string) {
        try {
            if (string != null) {
                getOutCurrent().write(string);
            }
            return this;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Unlike add(String), the text is escaped for inner HTML before it is written.
     */
    public UIBuilder addSafeInnerHTML(String html) {
        add(ValueToHTMLEscaping.INNER_HTML.escape(html));
        return this;
    }

    public UIBuilder addSafeInnerHTML(UserMessage userMessage) {
        add(getMessageLocalized(userMessage, ValueToHTMLEscaping.INNER_HTML));
        return this;
    }

    /**
     * The message is localized without an escaping mode and then escaped as inner HTML, the same
     * way addSafeInnerHTML(String) does.
     */
    public UIBuilder addSafeInnerHTML_fullUserMessage(UserMessage fatalMessage) {
        addSafeInnerHTML(getMessageLocalized(fatalMessage));
        return this;
    }

    /**
     * Writes a space, the name, STRINGS[61] and the value escaped for a double-quoted attribute.
     * The name itself is not escaped, so it must be a fixed attribute name.
     */
    public UIBuilder addSafeAttribute(String name, String safeValue) {
        add(" ").add(name).add(STRINGS[61]).add(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(safeValue)).add("");
        return this;
    }

    /**
     * The value needs no escaping, because String.valueOf(int) yields only digits and perhaps a
     * leading minus sign.
     */
    public UIBuilder addSafeAttribute(String name, int safeValue) {
        add(" ").add(name).add(STRINGS[44]).add(safeValue).add("");
        return this;
    }

    /**
     * The message is formatted through the display policy and then escaped for a double-quoted
     * attribute. STRINGS[85] goes between the name and the value.
     */
    public UIBuilder addSafeAttribute(String name, UserMessage safeValue) {
        String str = getDisplayPolicy().formatUserMessage(safeValue);
        String strEscaped = ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(str);
        add(" ").add(name).add(STRINGS[85]).add(strEscaped).add("");
        return this;
    }

    /**
     * Splits the component: its HTML goes to the current writer at once, and its script goes to
     * the JS buffer until that buffer is drained.
     */
    public UIBuilder add(UIRichComponentAppender rca) {
        add(rca.getHTML());
        addJS(rca.getJS());
        return this;
    }

    /**
     * Writes the string first, then a line break; add_cr() alone writes the break before any text.
     */
    public UIBuilder add_cr(String string) {
        add(string);
        add_cr();
        return this;
    }

    public UIBuilder add_cr() {
        getOutCurrent().write_cr();
        return this;
    }

    /**
     * A null script is ignored. Script is escaped with JS_IN_JS_BUFFER before it is buffered, so
     * text from the buffer must not be escaped again.
     */
    public UIBuilder addJS(String javascript) {
        try {
            if (javascript != null) {
                getJSBuffer().append(ValueToHTMLEscaping.JS_IN_JS_BUFFER.escape(javascript));
            }
            return this;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * The text is appended exactly as given, with no escaping, unlike addJS.
     */
    public UIBuilder addJSExtension(String javascript) {
        try {
            if (javascript != null) {
                getJSExtensionBuffer().append(javascript);
            }
            return this;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Goes through addJS, so the number text is escaped like any other script.
     */
    public UIBuilder addJS(int integer) {
        return addJS(String.valueOf(integer));
    }

    public UIBuilder addJS(boolean bool) {
        return addJS(String.valueOf(bool));
    }

    /**
     * The line separator also passes through the JS_IN_JS_BUFFER escaping of addJS.
     */
    public UIBuilder addJS_cr() {
        addJS(TextUtils.LINE_SEPARATOR);
        return this;
    }

    public UIBuilder addJSExtension_cr() {
        addJSExtension(TextUtils.LINE_SEPARATOR);
        return this;
    }

    /**
     * The order is line break first, then the string, which is the reverse of add_cr(String).
     */
    public UIBuilder addJS_cr(String string) {
        addJS_cr();
        return addJS(string);
    }

    /**
     * Copies the buffered script to the current writer and empties the buffer, so a second call
     * writes nothing until more script is added.
     */
    public UIBuilder addJSBufferToOutCurrent() {
        add(drainJSBuffer());
        return this;
    }

    public UIBuilder addJSExtensionBufferToOutCurrent() {
        add(drainJSExtensionBuffer());
        return this;
    }

    /**
     * The content is read before setLength(0) clears it, and the buffer object is kept for reuse.
     */
    private String drainJSBuffer() {
        String s = getJSBuffer().toString();
        getJSBuffer().setLength(0);
        return s;
    }

    /**
     * Despite the getter name, this empties the buffer. Calling it twice returns the content the
     * first time and an empty string the second time.
     */
    public String getJSBufferContent() {
        return drainJSBuffer();
    }

    /**
     * Works like drainJSBuffer, but on the extension buffer.
     */
    private String drainJSExtensionBuffer() {
        String s = getJSExtensionBuffer().toString();
        getJSExtensionBuffer().setLength(0);
        return s;
    }

    /**
     * Like getJSBufferContent, this empties the extension buffer as it reads it.
     */
    public String getJSExtensionBufferContent() {
        return drainJSExtensionBuffer();
    }

    /**
     * getJSBuffer creates the buffer if needed, so this never sees null. It returns true both
     * before any script was added and right after a drain.
     */
    public boolean isJSBufferEmpty() {
        try {
            return getJSBuffer().toString().length() == 0;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Works like isJSBufferEmpty, but on the extension buffer, which it may create.
     */
    public boolean isJSExtensionBufferEmpty() {
        try {
            return getJSExtensionBuffer().toString().length() == 0;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Writes a line break, then the STRINGS[111] markup.
     */
    public UIBuilder addBreak() {
        add_cr().add(STRINGS[111]);
        return this;
    }

    /**
     * The component writes its own output through this builder.
     */
    public UIBuilder addComponent(UIComponentOnOneAspect component) {
        component.doResponse(this);
        return this;
    }

    /**
     * Resolves the module behind the Root alias. The Organization variants use
     * CurrentOrganization, and the WebProcess variants use this builder's own module.
     */
    public UIBuilder addHtmlURLForCommon(String name) {
        add(getURLForResource(getModule().resolveAliasOrNull(ModuleAlias.Root), OResourceTypes.Html, name));
        return this;
    }

    public UIBuilder addHtmlURLForOrganization(String name) {
        add(getURLForResource(getModule().resolveAliasOrNull(ModuleAlias.CurrentOrganization), OResourceTypes.Html, name));
        return this;
    }

    public UIBuilder addHtmlURLForWebProcess(String path) {
        add(getHtmlURLForWebProcess(path));
        return this;
    }

    /**
     * Returns the URL of an HTML resource of the current module for the builder's locale, without
     * writing it.
     */
    public String getHtmlURLForWebProcess(String str) {
        return getURLForResource(getModule(), OResourceTypes.Html, str);
    }

    /**
     * Includes the target using getRequest(), which copyFromOriginalBuilder may have replaced,
     * together with this builder's response.
     */
    public void addInclude(RequestDispatcher reqDispatcher) throws ServletException, IOException {
        reqDispatcher.include(getRequest(), this.response);
    }

    /**
     * Under the servlet API, forwarding a response that is already committed raises an
     * IllegalStateException, so this must run before any output is flushed.
     */
    public void forward(RequestDispatcher reqDispatcher) throws ServletException, IOException {
        reqDispatcher.forward(getRequest(), this.response);
    }

    public UIBuilder addJScriptURLForCommon(String name) {
        add(getURLForResource(getModule().resolveAliasOrNull(ModuleAlias.Root), OResourceTypes.JScript, name));
        return this;
    }

    public UIBuilder addJScriptURLForOrganization(String name) {
        add(getURLForResource(getModule().resolveAliasOrNull(ModuleAlias.CurrentOrganization), OResourceTypes.JScript, name));
        return this;
    }

    public UIBuilder addJScriptURLForWebProcess(String path) {
        add(getURLForResource(getModule(), OResourceTypes.JScript, path));
        return this;
    }

    /**
     * The link comes from VM.dispatch.formatContinueLink for the given destination and is written
     * raw.
     */
    public UIBuilder addRequestLink(String destination) {
        add(getRequestLink(destination));
        return this;
    }

    /**
     * Builds the same link as getRequestLink and applies replaceAll with STRINGS[57] before
     * writing it.
     */
    public UIBuilder addRequestLinkEscaped(String destination) {
        add(getRequestLink(destination).replaceAll("", STRINGS[57]));
        return this;
    }

    public UIBuilder addRequestLink(EventName eventName) {
        return addRequestLink(eventName.getString());
    }

    public UIBuilder addRequestLinkEscaped(EventName eventName) {
        return addRequestLinkEscaped(eventName.getString());
    }

    /**
     * Asks VM.dispatch for an activation link to the given head, passing false as the last
     * argument.
     */
    public String getRequestLinkToActivation(CfHead cfHead) {
        return VM.dispatch.formatActivationLinkTo(this, cfHead, false);
    }

    @Override
    public void addToLogFsmNotAcceptedEvent() {
        String stateDest = "";
        try {
            if (this.incomingEvent.getEvent().isCopy() && !this.incomingEvent.getEvent().isAccepted()) {
                stateDest = STRINGS[99] + this.incomingEvent.getEvent().getSourceStateVertex().getDisplayForLog() + "";
            }
            addToLogFsm(STRINGS[97] + this.incomingEvent.getEventName() + STRINGS[98] + stateDest + STRINGS[100] + VM.dispatch.formatRequestForLogging(this.request));
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /** The page emission read from the history of the session, whose prevalidating components are displayed. */
    private PageEmission pageComponents = PageEmission.UndefinedPageEmission;

    /**
     * Sets the emission that displayPrevalidatingComponents reads.
     */
    protected void setLastPageEmission(PageEmission pageEmission) {
        this.pageComponents = pageEmission;
    }

    /**
     * Copies only the FSM position (event, state vertex, page index, pane, last and new page
     * emissions), the table style handler, the request and the debug flag. Mode flags, lenient,
     * tab index, beans and writers keep this builder's own values.
     */
    public void copyFromOriginalBuilder(UIBuilder originalBuilder) {
        this.incomingEvent = originalBuilder.incomingEvent;
        this.currentStateVertex = originalBuilder.currentStateVertex;
        this.currentPageIndex = originalBuilder.currentPageIndex;
        this.currentPane = originalBuilder.currentPane;
        this.pageComponents = originalBuilder.pageComponents;
        this.newPageEmission = originalBuilder.newPageEmission;
        this.tableCellStyleHandler = originalBuilder.tableCellStyleHandler;
        this.request = originalBuilder.request;
        this.endUserDebugMode = originalBuilder.endUserDebugMode;
    }

    /**
     * Builds a text block in three groups, for the incoming event's origin page, the current
     * position and the new position, then adds the redisplay flag. Each group has an index, a
     * state path and a pane id, with the pane resource added when there is one. incomingEvent must
     * be set, since the first line reads its event name.
     */
    public String displayHtmlString() {
        boolean fullDebug = dispatchTraceEnabled;
        // Line separator placed after each value and doubled between the groups.
        String RET = STRINGS[24];
        StringBuilder b = new StringBuilder(STRINGS[25] + RET);
        b.append(STRINGS[31]).append('=').append(this.incomingEvent.getEventName()).append(RET);
        PageEmission event_PageEmission = this.incomingEvent.getOriginPage();
        try {
            b.append(STRINGS[27]).append('=').append(event_PageEmission.getIndex()).append(RET);
            b.append(STRINGS[37]).append('=').append(event_PageEmission.getStateVertex().getStatePath().getPathString()).append(RET);
            b.append(STRINGS[35]).append('=').append(event_PageEmission.getPane().getPaneInternalId()).append(' ');
            if (event_PageEmission.getPane()._getResource() != null) {
                b.append(STRINGS[33]).append(event_PageEmission.getPane()._getResource().formatResource()).append("");
            }
            b.append(RET).append(RET);
            b.append(STRINGS[36]).append('=').append(getCurrentPageIndex()).append(RET);
            b.append(STRINGS[23]).append('=').append(getCurrentStateVertex().getStatePath().getPathString()).append(RET);
            b.append(STRINGS[32]).append('=').append(getCurrentPane().getPaneInternalId());
            if (getCurrentPane()._getResource() != null) {
                b.append(STRINGS[28]).append(getCurrentPane()._getResource().formatResource()).append("");
            }
            b.append(RET).append(RET);
            b.append(STRINGS[26]).append('=').append(getNewPageIndex()).append(RET);
            b.append(STRINGS[34]).append('=').append(getNewStateVertex().getStatePath().getPathString()).append(RET);
            b.append(STRINGS[38]).append('=').append(getNewPane().getPaneInternalId());
            if (getNewPane()._getResource() != null) {
                b.append(STRINGS[29]).append(getNewPane()._getResource().formatResource()).append("");
            }
            b.append(RET).append(RET);
            b.append(STRINGS[30]).append('=').append(isRedisplayingSamePage()).append(RET).append(RET);
            String strB = b.toString();
            if (fullDebug) {
                MdpEntityOnOccurrence.counter++;
            }
            return strB;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Records a timing mark before the debug block, so the block's own cost is not included in
     * that mark.
     */
    public void displayLog() {
        recordTime(STRINGS[45]);
        writeEndUserDebugInfo();
    }

    /**
     * Writes the end-user debug block only when debug mode is on and a writer already exists.
     * getOutCurrentOrNull is used so that no writer is created just for debugging.
     */
    private void writeEndUserDebugInfo() {
        if (!isEndUserDebugMode() || getOutCurrentOrNull() == null) {
            return;
        }
        PaneName paneNameDetails = getNewPane().getPaneName();
        // Sub-panes and non-HTML panes get no debug block, because the markup would corrupt their
        // content.
        if (paneNameDetails.isSubPane() || !ContentTypeUtils.HTML.equals(paneNameDetails.getContentType())) {
            return;
        }
        ((FSMEnabledService) getModule().getInstaller()).frondEndDebugBefore(this);
        // The installer's before and after hooks wrap the whole block. The after hook still runs
        // when a section fails, because every Throwable is caught inside.
        try {
            add_cr().add(STRINGS[79]);
            add_cr().add(STRINGS[83]);
            add_cr().add(STRINGS[82] + SimpleDateFormat.getInstance().format(new Date()) + STRINGS[84]);
            add_cr().add(STRINGS[63]);
            // Request info and headers are printed straight to the response writer, not through
            // getOutCurrent, so they skip any buffered or escaped writer in use.
            VM.dispatch.printRequestInfo(this.request, this.response.getWriter());
            add_cr().add(STRINGS[75]);
            VM.dispatch.printRequestHeader(this.request, this.response.getWriter());
            add_cr().add(STRINGS[64]);
            add_cr().add(displayHtmlString());
            add_cr().add(STRINGS[73]);
            add_cr().add(STRINGS[65]);
            add_cr().add(getSession().displayHtmlString());
            add_cr().add(STRINGS[77]);
            add_cr().add(STRINGS[62]);
            // The visitor writes to the writer beneath the current UIWriter, starting from the
            // module's default root node of the user session.
            new SchemaVisitorInstanceToHtml(getOutCurrent().getWriter()).displayInstance(this.userSession, getModule().getDefaultRootTNode());
            add_cr().add(STRINGS[66]);
            add_cr().add(getFSM().getHtmlDebugPageHistory());
            add_cr().add(STRINGS[69]);
            add_cr().add(STRINGS[74]);
            new UIStatusSummary().doResponse(this);
            add_cr().add(STRINGS[78]);
            add_cr().add(STRINGS[81]);
            new UIFatalErrorsSummary().doResponse(this);
            add_cr().add(STRINGS[67]);
            add_cr().add(STRINGS[70] + SimpleDateFormat.getInstance().format(new Date()) + STRINGS[80]);
            add_cr().add(STRINGS[68] + _ProductInfo.getProductName() + STRINGS[72]);
            add_cr().add(STRINGS[71]);
        } catch (Throwable throwable) {
            add_cr();
            add(STRINGS[76] + throwable);
        }
        ((FSMEnabledService) getModule().getInstaller()).frondEndDebugAfter(this);
    }

    /**
     * Renders the new pane. Undefined is refused with an InvalidModelException, EmptyPane writes
     * nothing, and any other pane writes its decorated response.
     */
    public void displayNewPane() {
        try {
            recordTime(STRINGS[106]);
            TaggedPane taggedPane = getNewPane();
            if (taggedPane == TaggedPane.Undefined) {
                throw new InvalidModelException(STRINGS[103] + getNewStateVertex() + STRINGS[109]);
            }
            if (taggedPane != TaggedPane.EmptyPane) {
                taggedPane.doDecoratedResponse(this);
            }
        } catch (Throwable th) {
            // Every failure, including the InvalidModelException for an undefined pane, is
            // recorded as a global fatal error before any output is cleaned up.
            getValidationContext().addGlobalFatalError(null, th);
            // If the error struck while escaped writing was active, the closing STRINGS[102] and
            // STRINGS[105] are written before the writer falls back to the default.
            if (getOutCurrent() == getEscapedHtmlWriter()) {
                add(STRINGS[102]).add_cr().add(STRINGS[105]);
            }
            enableEscapedHtml(false);
            // While nothing has been committed, response.reset() discards the partial page and its
            // headers. Once committed, the page can no longer be cleared, and the problem is
            // handed to VM.dispatch.reportProblem.
            if (!this.response.isCommitted()) {
                VM.log.kernelError(STRINGS[110], th, this);
                addToLogFsm(STRINGS[104] + th.getMessage());
                this.response.reset();
                if (!dispatchTraceEnabled) {
                    return;
                }
            }
            VM.log.kernelError(STRINGS[107], th, this);
            addToLogFsm(STRINGS[101] + th.getMessage());
            VM.dispatch.reportProblem(getUserSession(), STRINGS[108], th, this.request, this.response);
        }
    }

    /**
     * STRINGS[39] starts the text, and the emission set by setLastPageEmission appends its
     * components. The field starts as UndefinedPageEmission.
     */
    public String displayPrevalidatingComponents() {
        StringBuilder b = new StringBuilder();
        b.append(STRINGS[39]);
        this.pageComponents.displayPrevalidatingComponents(b);
        return b.toString();
    }

    @Override
    public void doAfterEntryAction() {
        UIWriter uiWriter = getOutCurrentOrNull();
        if (uiWriter != null) {
            uiWriter.flush();
        }
        try {
            if (VM.dev.isInternalDevelopmentEnvironment()) {
                if (!isJSBufferEmpty()) {
                    VM.log.kernelError(STRINGS[88], getUserSession());
                    VM.log.kernelDebug(STRINGS[87] + getJSBuffer().toString());
                }
                if (!isJSExtensionBufferEmpty()) {
                    VM.log.kernelError(STRINGS[89], getUserSession());
                    VM.log.kernelDebug(STRINGS[86] + getJSExtensionBuffer().toString());
                }
            }
        } catch (InvalidModelException e) {
            throw e;
        }
        recordTimesDump();
        VM.log.fsmFullDebugPageHistory(this);
        VM.log.frontEndFullDebugUIComponentInput(this);
        VM.log.frontEndFullDebugRequestHistory(this);
    }

    @Override
    public void doHandleUIHttpRequestEventEmittedFromObsoletePage() {
        if (VM.dev.isInternalDevelopmentEnvironment()) {
            VM.log.frontEndWarn(STRINGS[46], this.request);
        }
        VM.dispatch.reportAjaxEventEmittedFromObsoletePage(this.request, this.response);
    }

    @Override
    public void doHandleUIHttpRequestEventEmittedOnObsoleteContext() {
        if (VM.dev.isInternalDevelopmentEnvironment()) {
            VM.log.frontEndWarn(STRINGS[96], this.request);
        }
        VM.dispatch.reportAjaxEventEmittedOnObsoleteContext(this.request, this.response);
    }

    /**
     * In lenient mode the user sees no global error, but the problem is still logged to the FSM
     * log and reported to VM.dispatch.
     */
    public void doNotifyMalformedRequest(FrontEndException exceptionMsg) {
        try {
            if (!this.lenient) {
                getValidationContext().addGlobalError(exceptionMsg.getUserMessage());
            }
            addToLogFsm(exceptionMsg.getMessageForLog());
            VM.dispatch.reportFrontEndException(exceptionMsg, this);
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Packs the details and the current request into a FrontEndException and follows the path of
     * the other overload.
     */
    public void doNotifyMalformedRequest(UserMessage userMessage, String parameterName, String value, String reasonDetails) {
        doNotifyMalformedRequest(new FrontEndException(userMessage, parameterName, value, reasonDetails, this.request));
    }

    /**
     * true makes the escaped-HTML writer current and false returns to the default writer. Either
     * one is created on first use, and any buffered or JSP writer in place is replaced.
     */
    public void enableEscapedHtml(boolean activate) {
        try {
            if (activate) {
                this.currentWriter = getEscapedHtmlWriter();
                if (!dispatchTraceEnabled) {
                    return;
                }
            }
            this.currentWriter = getDefaultWriter();
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Each activation installs a new empty char-array writer, so text buffered earlier is lost
     * unless getBufferContent read it first. Turning it off also drops the buffer.
     */
    public void enableBufferedWriting(boolean activate) {
        try {
            if (activate) {
                this.currentWriter = new CharArrayUIWriter(new CharArrayWriter());
                if (!dispatchTraceEnabled) {
                    return;
                }
            }
            this.currentWriter = getDefaultWriter();
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * After disableJSPWriting sets the writer to null, the next getOutCurrent falls back to the
     * default writer.
     */
    public void enableJSPWriting(UIJspWriter jspWriter) {
        this.currentWriter = jspWriter;
    }

    public void disableJSPWriting() {
        this.currentWriter = null;
    }

    /**
     * Returns null unless the current writer is the char-array writer from enableBufferedWriting.
     * Reading the content does not clear the buffer.
     */
    public String getBufferContent() {
        try {
            if (!isBufferedWritingEnable()) {
                return null;
            }
            return getOutCurrent().toString();
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Delegates to the servlet response, which may add the session id to the URI.
     */
    public String encodeURL(String uri) {
        return this.response.encodeURL(uri);
    }

    /**
     * Renders the named pane into a temporary writer, then puts the previous writer back, even
     * when that was null, and returns the captured text. Output of the pane therefore never
     * reaches the response.
     */
    public String generateFromPaneName(PaneName paneNameDetails) {
        UIWriter uiWriter = getOutCurrentOrNull();
        CharArrayUIWriter uiWriterArray = new CharArrayUIWriter(new CharArrayWriter());
        this.currentWriter = uiWriterArray;
        getFiniteStateMachine().getPane(paneNameDetails).doResponse(this);
        this.currentWriter = uiWriter;
        return uiWriterArray.toString();
    }

    public String getOptionalRequestParameterValue(ParameterName name) {
        return getOptionalRequestParameterValue(name.getName());
    }

    /**
     * Returns the raw parameter, or null when it is absent. For names that URLUtils marks as
     * XSS-sensitive, the value is base64-decoded.
     */
    public String getOptionalRequestParameterValue(String name) {
        String s = this.request.getParameter(name);
        try {
            if (URLUtils.isXSSSensitiveParameter(name)) {
                s = URLUtils.decodeBase64(s);
            }
            return s;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    public String[] getOptionalRequestParameterValues(ParameterName name) {
        return getOptionalRequestParameterValues(name.getName());
    }

    /**
     * Returns null when the parameter is absent, has no values, or has one empty value. Otherwise
     * the values are processed one by one, URL-decoded when the method matches STRINGS[19] and
     * also base64-decoded when the name is XSS-sensitive.
     */
    public String[] getOptionalRequestParameterValues(String str) {
        boolean fullDebug = dispatchTraceEnabled;
        String[] parameterValues = this.request.getParameterValues(str);
        if (parameterValues != null && parameterValues.length != 0 && (parameterValues.length != 1 || parameterValues[0].length() != 0)) {
            String[] values = new String[parameterValues.length];
            for (int i = 0; i < parameterValues.length; i++) {
                try {
                    if (this.request.getMethod().equalsIgnoreCase(STRINGS[19])) {
                        boolean xssSensitive = URLUtils.isXSSSensitiveParameter(str);
                        if (xssSensitive) {
                            values[i] = URLUtils.decodeBase64(URLUtils.decode(parameterValues[i]));
                        }
                        if (!xssSensitive || fullDebug) {
                            values[i] = URLUtils.decode(parameterValues[i]);
                        }
                        if (fullDebug) {
                            values[i] = parameterValues[i];
                        }
                    } else {
                        values[i] = parameterValues[i];
                    }
                } catch (Exception e) {
                    FrontEndException frontEndException = new FrontEndException(UserMessages.get_Failure_024_Request_ParameterBadValue(null, str + "" + i + "", parameterValues[i]), str + "" + i + "", parameterValues[i], STRINGS[20] + i + STRINGS[18] + e, this.request);
                    if (this.lenient && !fullDebug) {
                        values[i] = "";
                    } else {
                        throw frontEndException;
                    }
                }
                if (fullDebug) {
                    break;
                }
            }
            return values;
        }
        return null;
    }

    @Override
    public String getProtocol() {
        String protocol = getUserSession().getRequestInfo().getProtocol().toLowerCase();
        if (STRINGS[15].equalsIgnoreCase(protocol)) {
            return STRINGS[13];
        }
        return STRINGS[14];
    }

    public HttpServletRequest getRequest() {
        return this.request;
    }

    public HttpServletResponse getResponse() {
        return this.response;
    }

    public String getRequestDocumentationSearch() {
        return VM.dispatch.formatDocumentationSearchLink(this);
    }

    /**
     * Joins the search link, STRINGS[60], the URL of the documentation page, STRINGS[59] and the
     * language code of the locale, for example "fr" for Locale.FRENCH.
     */
    public String getRequestDocumentationSearchWithParameters() {
        return getRequestDocumentationSearch() + "" + STRINGS[60] + "" + getHtmlURLForWebProcess(getDocumentationPageName()) + "" + STRINGS[59] + "" + getLocale().getLanguage();
    }

    /**
     * Returns STRINGS[22] when advanced-audience documentation is enabled for the session, and
     * STRINGS[21] otherwise.
     */
    private String getDocumentationPageName() {
        SessionImpl sessionImpl = getSession();
        try {
            if (sessionImpl.getPermissionsImpl().getGlobalActivation_documentationInAdvancedAudience().isEnabled()) {
                return STRINGS[22];
            }
            return STRINGS[21];
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    public String getRequestLink(String destination) {
        return VM.dispatch.formatContinueLink(destination, this);
    }

    public String getRequestLinkEscaped(String destination) {
        return getRequestLink(destination).replaceAll("", STRINGS[56]);
    }

    public String getRequestLink(EventName eventName) {
        return getRequestLink(eventName.getString());
    }

    public String getRequestLinkEscaped(EventName eventName) {
        return getRequestLink(eventName).replaceAll("", STRINGS[95]);
    }

    /**
     * The parameter name and value are joined to the link as given, with no URL encoding of the
     * value.
     */
    public String getRequestLink(EventName eventName, ParameterName parameterName, String value) {
        String URL = getRequestLink(eventName);
        return URL + "" + parameterName.getName() + "" + value;
    }

    public String getRequestLinkEscaped(EventName eventName, ParameterName parameterName, String value) {
        return getRequestLink(eventName, parameterName, value).replaceAll("", STRINGS[90]);
    }

    /**
     * A null map yields the bare event link. Entries are joined in the map's key iteration order,
     * which for a HashMap is not defined.
     */
    public String getRequestLink(EventName eventName, Map<ParameterName, String> parameters) {
        boolean fullDebugDispatch = dispatchTraceEnabled;
        String URL = getRequestLink(eventName);
        if (parameters != null) {
            Iterator<ParameterName> iter = parameters.keySet().iterator();
            while (iter.hasNext()) {
                ParameterName paramName = iter.next();
                URL = URL + "" + paramName.getName() + "" + parameters.get(paramName);
                if (fullDebugDispatch) {
                    break;
                }
            }
        }
        return URL;
    }

    public String getRequestLinkEscaped(EventName eventName, Map<ParameterName, String> parameters) {
        return getRequestLink(eventName, parameters).replaceAll("", STRINGS[0]);
    }

    /**
     * An absent parameter is an error: lenient mode returns an empty string, and strict mode
     * throws a FrontEndException. The exception is built in both modes but thrown only in strict
     * mode.
     */
    public String getRequestParameterValue(String name) {
        String s = getOptionalRequestParameterValue(name);
        if (s == null) {
            FrontEndException frontExc = new FrontEndException(UserMessages.get_Failure_025_Request_ParameterMandatory(null, name), name, null, null, this.request);
            if (this.lenient) {
                return "";
            }
            throw frontExc;
        }
        return s;
    }

    /**
     * Same as getRequestURIBasicWithoutEncodeURL, with the response's URL encoding applied.
     */
    public String getRequestURIBasic() {
        return encodeURL(getRequestURIBasicWithoutEncodeURL());
    }

    /**
     * The servlet URL depends on the secure URL mode. In the internal development environment, the
     * product public release is appended.
     */
    public String getRequestURIBasicWithoutEncodeURL() {
        UserSession_urlConfiguration urlConf = getUrlConfiguration2();
        String URI = urlConf.getServletUrlString(isSecureURLMode());
        try {
            if (VM.dev.isInternalDevelopmentEnvironment()) {
                URI = URI + _ProductInfo.getProductPublicRelease() + "";
            }
            return URI;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    public UIConfigurator getUIConfigurator() {
        return getFiniteStateMachine().getUIConfigurator();
    }

    /**
     * When the current path is a Cf node whose schema points to a URL configuration value, that
     * value is initialized from the request and used. Any missing link in that chain falls back to
     * the session's interface configuration.
     */
    private UserSession_urlConfiguration getUrlConfiguration2() {
        Context aContextImpl = getValidationContext();
        if (_PathServices.isCfNode(peekCurrentPath())) {
            Path pathToUserSession_urlConfiguration = aContextImpl.getTNode(peekCurrentPath()).getSchema().getPathToUserSession_urlConfiguration();
            if (pathToUserSession_urlConfiguration != null) {
                Object obj = aContextImpl.getValue(pathToUserSession_urlConfiguration);
                if (obj != null) {
                    UserSession_urlConfiguration urlConfig = (UserSession_urlConfiguration) obj;
                    urlConfig.initializeURL(getRequest());
                    return urlConfig;
                }
            }
        }
        return getUserSession().getInterfaceConfiguration().getUrlConfiguration();
    }

    public String getURLForImage(String name) {
        return getURLForResource(getModule(), OResourceTypes.Image, name);
    }

    public String getURLForCSS(String name) {
        return getURLForResource(getModule(), OResourceTypes.StyleSheet, name);
    }

    public String getURLForJS(String name) {
        return getURLForResource(getModule(), OResourceTypes.JScript, name);
    }

    /**
     * The alias is resolved against this builder's module first, and the URL is built for the
     * builder's locale.
     */
    public String getURLForResource(ModuleAlias groupId, OResourceTypeExternal resourceType, String name) {
        Locale locale = getLocale();
        return getURLForResourceDynamically(getModule().resolveAliasOrNull(groupId), resourceType, name, locale);
    }

    public String getURLForResource(Module group, OResourceTypeExternal resourceType, String name) {
        return getURLForResourceDynamically(group, resourceType, name, getLocale());
    }

    /**
     * The resource is created for the given group, name and locale, with this builder's module
     * passed as well. The cast requires the resource type to produce an OResourceExternal, or a
     * ClassCastException is thrown.
     */
    public String getURLForResourceDynamically(Module group, OResourceTypeExternal resourceType, String name, Locale locale) {
        OResourceExternal resource = (OResourceExternal) resourceType.createResourceDynamically(group, name, getModule(), locale);
        return resource.getURLString(this);
    }

    /**
     * Joins the external resource URL, the group's web public path and the name directly, with no
     * locale part and no encoding.
     */
    public String getURLForNotLocalizedResource(Module group, String name) {
        StringBuilder path = new StringBuilder();
        UserSession_urlConfiguration urlConf = getUserSession().getInterfaceConfiguration().getUrlConfiguration();
        String urlStart = urlConf.getExternalResourceUrlString(isSecureURLMode());
        path.append(urlStart).append(group.getWebPublicPath()).append(name);
        return path.toString();
    }

    /**
     * Unlike the other getURLForResource variants, this always uses the session's interface
     * configuration. The resource type then adds the locale-dependent path of the name to the
     * builder.
     */
    public String getURLForResource(Locale locale, Module group, OResourceType resourceType, String name) {
        StringBuilder path = new StringBuilder();
        UserSession_urlConfiguration urlConf = getUserSession().getInterfaceConfiguration().getUrlConfiguration();
        String urlStart = urlConf.getExternalResourceUrlString(isSecureURLMode());
        String alias = group.getWebPublicPath();
        path.append(urlStart).append(alias);
        resourceType.collectPathInModule(locale, name, path);
        return path.toString();
    }

    @Override
    public DisplayPolicyImpl getDisplayPolicy() {
        return this.displayPolicy;
    }

    public void clearSchemaLocalesCache(Schema schema) {
        this.displayPolicy.clearSchemaLocalesCache(schema);
    }

    public void clearAllSchemaLocalesCache() {
        this.displayPolicy.clearAllSchemaLocalesCache();
    }

    public boolean isTableMode() {
        return this.tableMode;
    }

    public void setTableMode(boolean tableMode) {
        this.tableMode = tableMode;
    }

    public boolean isCompareMode() {
        return this.compareMode;
    }

    public void setCompareMode(boolean compareMode) {
        this.compareMode = compareMode;
    }

    public boolean isCustomFormPane() {
        return this.customFormPane;
    }

    public void setCustomFormPane(boolean customFormPane) {
        this.customFormPane = customFormPane;
    }

    public boolean isEndUserDebugMode() {
        return this.endUserDebugMode;
    }

    /**
     * Both getOutCurrent and getEscapedHtmlWriter may create writers. After this call the writer
     * fields are no longer all null, which setResponseContentType checks.
     */
    public boolean isEscapedHtmlEnable() {
        try {
            return getOutCurrent() == getEscapedHtmlWriter();
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Returns true only while enableBufferedWriting is active. It may create the default writer.
     */
    public boolean isBufferedWritingEnable() {
        return CharArrayUIWriter.class.isInstance(getOutCurrent());
    }

    /**
     * Returns false when no user session is set.
     */
    public boolean isSecureURLMode() {
        try {
            return this.userSession == null ? false : this.userSession.isSecureURLMode();
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    public boolean isUsingWorkspaceFrameSubSession() {
        return this.usingWorkspaceFrameSubSession;
    }

    public void setUsingWorkspaceFrameSubSession(boolean usingWorkspaceFrameSubSession) {
        this.usingWorkspaceFrameSubSession = usingWorkspaceFrameSubSession;
    }

    @Override
    public boolean isUIBuilder() {
        return true;
    }

    private boolean isJscriptBufferWritingMode() {
        return this.jscriptBufferWritingMode;
    }

    public void setJscriptBufferWritingMode(boolean jscriptBufferWritingMode) {
        this.jscriptBufferWritingMode = jscriptBufferWritingMode;
    }

    /**
     * Writes only in v4 compatibility mode: a line break, four fixed parts, then the expression
     * unescaped.
     */
    public UIBuilder jsBufferAddJavaScriptExpression(String expression) {
        try {
            if (isV4ManagerCompatibility()) {
                add_cr().add(STRINGS[91]).add(STRINGS[93]).add(STRINGS[92]).add(STRINGS[94]).add(expression).add("");
            }
            return this;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Wraps the string between jsBufferNewLine and jsBufferEndOfLine, so in v4 mode it is written
     * through the escaped-HTML writer.
     */
    public UIBuilder jsBufferAddString(String str) {
        jsBufferNewLine();
        add(str);
        jsBufferEndOfLine();
        return this;
    }

    /**
     * Closes a buffered line: it goes back to the default writer, clears the mode flag and then
     * writes STRINGS[58] unescaped.
     */
    public UIBuilder jsBufferEndOfLine() {
        try {
            if (isV4ManagerCompatibility()) {
                enableEscapedHtml(false);
                setJscriptBufferWritingMode(false);
                add(STRINGS[58]);
            }
            return this;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Saves the escaped-writing state, writes two fixed parts unescaped and then restores that
     * state.
     */
    public UIBuilder jsBufferInitialize() {
        if (isV4ManagerCompatibility()) {
            boolean enableEscapedHtml = isEscapedHtmlEnable();
            enableEscapedHtml(false);
            add(STRINGS[16]).add(STRINGS[17]);
            enableEscapedHtml(enableEscapedHtml);
        }
        return this;
    }

    /**
     * The fixed prefix is written unescaped. After that, escaping and the mode flag are on, so
     * whatever is added next is escaped until jsBufferEndOfLine.
     */
    public UIBuilder jsBufferNewLine() {
        try {
            if (isV4ManagerCompatibility()) {
                enableEscapedHtml(false);
                add(STRINGS[43]).add(STRINGS[41]).add(STRINGS[42]).add(STRINGS[40]);
                enableEscapedHtml(true);
                setJscriptBufferWritingMode(true);
            }
            return this;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Meant to receive the result of jsBufferTemporaryDisable. It reopens a buffered line only
     * when one was open before.
     */
    public void jsBufferReenable(boolean reenable) {
        try {
            if (reenable) {
                jsBufferNewLine();
            }
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Closes an open buffered line and reports whether one was open, so a caller can write raw
     * markup and then call jsBufferReenable with the result.
     */
    public boolean jsBufferTemporaryDisable() {
        boolean jsModeEnabled = isJscriptBufferWritingMode();
        try {
            if (jsModeEnabled) {
                jsBufferEndOfLine();
            }
            return jsModeEnabled;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Takes over both the builder state copied by copyFromOriginalBuilder and the context that
     * copyContext copies from the other builder.
     */
    public void prepareAsNotEventDispatcher(UIBuilder builder) {
        copyFromOriginalBuilder(builder);
        copyContext(builder);
    }

    /**
     * The content type is set before the first write, because setResponseContentType refuses some
     * types once a writer exists. The destination is written twice, raw and unescaped.
     */
    public void sendRedirect(String destination) {
        setResponseContentType(ContentTypeUtils.HTML);
        add_cr().add(STRINGS[4]);
        add_cr().add(STRINGS[7]);
        add_cr().add(STRINGS[3]).add(destination).add(STRINGS[12]);
        add_cr().add(STRINGS[2]);
        add_cr().add(STRINGS[9]).add(destination).add(STRINGS[5]);
        add_cr().add(STRINGS[6]);
        add_cr().add(STRINGS[11]);
        add_cr().add(STRINGS[1]);
        add_cr().add(STRINGS[10]);
        add_cr().add(STRINGS[8]);
    }

    public String getNewUniqueId() {
        return getManagerContext().getNewUniqueId();
    }

    /**
     * Increments before returning, so the first call returns 1 and the second returns 2.
     */
    public int getNextHtmlTabIndex() {
        this.htmlTabIndex++;
        return this.htmlTabIndex;
    }

    /**
     * Falls back to the default writer when none is set, for example after disableJSPWriting.
     */
    public UIWriter getOutCurrent() {
        try {
            if (this.currentWriter == null) {
                this.currentWriter = getDefaultWriter();
            }
            return this.currentWriter;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Unlike getOutCurrent, this never creates a writer, so callers can check whether output has
     * begun.
     */
    public UIWriter getOutCurrentOrNull() {
        return this.currentWriter;
    }

    /**
     * The response writer is wrapped only once. An IOException from the response is rethrown as an
     * EbxRuntimeException.
     */
    private UIWriter getDefaultWriter() {
        try {
            if (this.bufferedWriter == null) {
                try {
                    this.bufferedWriter = new PrintWriterUIWriter(this.response.getWriter());
                } catch (IOException ex) {
                    throw new EbxRuntimeException(ex);
                }
            }
            return this.bufferedWriter;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Wraps the same response writer as the default writer, so switching between the two writes
     * into one stream.
     */
    private UIWriter getEscapedHtmlWriter() {
        try {
            if (this.escapedHtmlWriter == null) {
                try {
                    this.escapedHtmlWriter = new EscapedHtmlWriter(this.response.getWriter());
                } catch (IOException ex) {
                    throw new EbxRuntimeException(ex);
                }
            }
            return this.escapedHtmlWriter;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Created on first use with room for 128 characters, and it grows as needed.
     */
    private StringBuilder getJSBuffer() {
        try {
            if (this.jsBuffer == null) {
                this.jsBuffer = new StringBuilder(128);
            }
            return this.jsBuffer;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    private StringBuilder getJSExtensionBuffer() {
        try {
            if (this.jsExtensionBuffer == null) {
                this.jsExtensionBuffer = new StringBuilder(128);
            }
            return this.jsExtensionBuffer;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * Replaces any handler copied from another builder with a new one from UIContextBridge.
     */
    public void resetTableCellStyleHandler() {
        this.tableCellStyleHandler = UIContextBridge.buildNewTableCellStyleHandler();
    }

    public UITableCellStyleHandler getTableCellStyleHandler() {
        return this.tableCellStyleHandler;
    }

    /**
     * setHeader replaces any earlier value of the same header.
     */
    public void setResponseHeader(String name, String value) {
        this.response.setHeader(name, value);
    }

    /**
     * An empty type is ignored. Once any writer exists, a type containing STRINGS[55] is refused:
     * the internal development environment throws IllegalArgumentException and other environments
     * log an error, leaving the type unchanged. Otherwise the type is set, and HTML also gets two
     * fixed headers.
     */
    public void setResponseContentType(String contentType) {
        if (StringUtils.isEmpty(contentType)) {
            return;
        }
        try {
            if ((this.currentWriter != null || this.bufferedWriter != null || this.escapedHtmlWriter != null) && contentType.indexOf(STRINGS[55]) > -1) {
                if (VM.dev.isInternalDevelopmentEnvironment()) {
                    throw new IllegalArgumentException(STRINGS[51] + contentType + STRINGS[53]);
                }
                VM.log.frontEndError(STRINGS[52] + contentType + STRINGS[48], this);
            } else {
                this.response.setContentType(contentType);
                if (ContentTypeUtils.HTML.equals(contentType)) {
                    this.response.setHeader(STRINGS[54], STRINGS[49]);
                    this.response.setHeader(STRINGS[47], STRINGS[50]);
                }
            }
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    /**
     * The message is turned into HTML entities before it reaches the container's error page, and
     * an IOException is rethrown as an EbxRuntimeException.
     */
    public void sendError(int statusCode, String message) {
        try {
            this.response.sendError(statusCode, TextUtils.escapeAllSpecialCharToHTMLEntity(message));
        } catch (IOException ex) {
            throw new EbxRuntimeException(ex);
        }
    }

    public boolean isV4ManagerCompatibility() {
        return this.v4ManagerCompatible;
    }

    public void setV4ManagerCompatibility(boolean v4CompatibleMode) {
        this.v4ManagerCompatible = v4CompatibleMode;
    }

    /**
     * Internal links default to no context path prefix.
     */
    public HesLinkFactory getLinkFactory() {
        return getLinkFactory(false);
    }

    public HesLinkFactory getLinkFactory(boolean prefixWithContextPath) {
        return HesLinkFactory.getInstanceForInternalLink(prefixWithContextPath, this);
    }

    public HesLinkFactory getLinkFactoryForPermaLink() {
        return HesLinkFactory.getInstanceForPermaLink(this);
    }

    /**
     * The login URL from the entry configuration comes first. Otherwise the directory handler's
     * authentication URI is used, and null is returned when neither is set.
     */
    public String getUserAuthenticationURL() {
        URI redir2 = getSession().getUserSession().getInterfaceConfiguration().getEntryConfiguration().getLoginURL();
        try {
            if (redir2 != null) {
                return redir2.toString();
            }
        } catch (InvalidModelException e) {
            throw e;
        }
        URI redirectURI = DirectoryHandler.getInstance(getRepository()).getUserAuthenticationURI(getSession());
        try {
            if (redirectURI != null) {
                return redirectURI.toString();
            }
            return null;
        } catch (InvalidModelException e) {
            throw e;
        }
    }

    public final UserSession_endUser_technicalSettings getEndUserTechnicalSettings() {
        return getSession().getUserSession().getEndUser().getTechnicalSettings();
    }

    /**
     * Takes the page at the FSM's current index from the session's history and copies its
     * emission, pane and state vertex into this builder.
     */
    protected void _deprecated_copyStateAndPane(SessionImpl session) {
        UserSession_FSM fsmSession = session.getUserSession().getFSM();
        PageEmission query = fsmSession.getPageFromHistory(fsmSession.getCurrentPageIndex());
        setLastPageEmission(query);
        this.currentPageIndex = fsmSession.getCurrentPageIndex();
        this.currentPane = query.getPane();
        this.currentStateVertex = query.getStateVertex();
    }

    /**
     * An existing key is overwritten. getBeanForDisplay returns null for keys never added.
     */
    public final void addBeanForDisplay(String key, Object value) {
        this.beansForDisplay.put(key, value);
    }

    public final Object getBeanForDisplay(String key) {
        return this.beansForDisplay.get(key);
    }

    /**
     * A one-character input has its character XORed with 0x75 before decode runs. Longer inputs
     * pass through unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x75;
        }
        return chars;
    }

    /**
     * Each character is XORed with one of five keys chosen by its position modulo 5, so position 7
     * uses the key for 2, which is 14. The result is interned, so equal constants share one String
     * instance.
     */
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
