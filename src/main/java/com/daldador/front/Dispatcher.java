/*
 * Routes each front-end servlet request. route reads the main request parameter, maps its first
 * character to a new controller through createController and hands the request over. A bad value
 * or any thrown failure becomes a logged HTML page written by writeErrorPage. The link builders
 * produce that parameter in the other direction: activation, continue, XML, documentation and test
 * links carry a value that starts with one of the same controller characters, and continue values
 * then hold a session path, an authentication flag and an activation id, which the parse and
 * extract methods split apart again by searching for the separators. Parameter names, separators,
 * HTML fragments and log texts are computed once in the static initializer into final fields and
 * the shared strings array, which the methods read by index. Several methods read constants and
 * report failures through VM.dispatch instead of this, and many read the public static debugFlag,
 * which changes their loops and fallbacks when set.
 */
package com.daldador.front;

import com.daldador.adaptation.Activation;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.FrontEndException;
import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.CodeLabel;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.FacetEnum;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.boot.ResourcesLocator;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.core.session.ServerPathHttp;
import com.daldador.core.session.ServerPathHttps;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSession_urlConfiguration;
import com.daldador.core.session.UserSessionsHolder;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.cce.rdb.ownership.RepositoryStatusHandler;
import com.valbenia.i18n.UserMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIHttpConstants;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Routes front-end requests to their controllers and formats front-end links and error pages.
 */
public class Dispatcher
{
  public static int flowControl;

    public static final String
    WebProcessServletID;
    
    /**
     * The controller for continue requests in XML mode, ie. an OHttpController
     */
    protected static final char CONTROLLER_SUB_SESSION = 'x';

    /**
     * The controller for test links
     */
    protected static final char CONTROLLER_TEST_LINK = 't';

    /**
     * The controller for initial requests in standard mode, ie. an OHttpController
     */
    public static final char INIT_STANDARD = 'i';

    /**
     * The controller for initial requests in "my profile" mode, ie. an OHttpController of class
     * cfContentHolderCreateClass.
     */
    public static final char INIT_MY_PROFILE = 'm';

    /**
     * The controller for continue requests, ie. an OHttpController
     */
    protected static final char CONTROLLER_CONTINUE = 'c';

    /**
     * The ping controller, ie. a PingController.
     */
    public static final char PING = 'p';

    /**
     * The documentation controller, ie. a DocumentationController.
     */
    public static final char DOCUMENTATION = 'd';

    /**
     * The name of the daldador parameter.
     */
    public static final String DaldadorParameterName;

    /**
     * The request parameter name for the additional continue link parameters.
     */
    public static final String RequestParameterName;

    /**
     * The request parameter name for passing the page index.
     */
    public static final String DaldadorPageIdx;

    public static final String CharsetContentTypeName;

    public static final String APVParameterName;
    /**
     * Name of the request parameter that extractCallerSessionPathFromRequest returns unchanged.
     */
    public static final String SessionCallerParameterName;
    public static final String WORKSPACE_FRAME_SUB_SESSION;
    /**
     * Separator roles: PARAM_SEPARATOR_DEPRECATED ends the session path in a main identifier and,
     * in formatActivationLinkFromContent, comes before the port. PARAM_SEPARATOR_1 comes before
     * the activation id and before each extra link parameter. PARAM_SEPARATOR_2 joins such a
     * parameter name to its value. The parse methods step over each separator with an offset of
     * one, so they assume single-character separators.
     */
    public static final String PARAM_SEPARATOR_DEPRECATED = "";
    public static final String PARAM_SEPARATOR_1 = "";
    public static final String PARAM_SEPARATOR_2 = "";
    /**
     * QuestionMark, Equal and And build the query strings in the link formatters;
     * formatActivationLinkFromContent ends its result with QuestionMark so callers can append
     * parameters straight after it.
     */
    public static final String QuestionMark = "";
    public static final String Equal = "";
    public static final String And = "";

    /**
     * Two-entry enumeration keyed by strings[5] and strings[6], the same entries the link builders
     * use as the HTTP and HTTPS scheme names.
     */
    public static final FacetEnum FacetEnumProcotolSchemes;


    /**
     * Frame target names; FacetEnumFrameTarget lists all four of them.
     */
    public static final String FRAME_TARGET_self;
    public static final String FRAME_TARGET_blank;
    public static final String FRAME_TARGET_top;
    public static final String FRAME_TARGET_parent;
    public static final FacetEnum FacetEnumFrameTarget;


    /**
     * FAILURE_FLAG is printed near the end of each error page body that writeErrorPage manages to
     * write, whether or not debug detail was included.
     */
    public static final String FAILURE_FLAG;
    public static final String REDIRECT_FLAG;

    /**
     * Filled once by the static initializer with 69 entries. Every method reads it by fixed index,
     * so reordering or inserting entries shifts the meaning of all later indexes.
     */
    private static String[] strings;

    static {
    	// Entries go into a local array first, and strings is assigned only after all 69 are set,
    	// so the field never holds a partly filled array.
    	String[] strArray = new String[69];
        // Each constant is computed by passing a literal through decodeChars and then
        // decodeString; as final static fields, the named ones must each be assigned exactly once
        // in this block.
        RequestParameterName = decodeString(decodeChars(""));
        FRAME_TARGET_parent = decodeString(decodeChars(""));
        CharsetContentTypeName = decodeString(decodeChars(""));
        WebProcessServletID = decodeString(decodeChars(""));
        SessionCallerParameterName = decodeString(decodeChars(""));
        REDIRECT_FLAG = decodeString(decodeChars(""));
        FAILURE_FLAG = decodeString(decodeChars(""));
        FRAME_TARGET_self = decodeString(decodeChars(""));
        FRAME_TARGET_blank = decodeString(decodeChars(""));
        DEFAULT_FRAME_TARGET = decodeString(decodeChars(""));
        FRAME_TARGET_top = decodeString(decodeChars(""));
        APVParameterName = decodeString(decodeChars(""));
        DaldadorPageIdx = decodeString(decodeChars(""));
        WORKSPACE_FRAME_SUB_SESSION = decodeString(decodeChars(""));
        DaldadorParameterName = decodeString(decodeChars(""));
        strArray[0] = decodeString(decodeChars(""));
        strArray[1] = decodeString(decodeChars(""));
        strArray[2] = decodeString(decodeChars(""));
        strArray[3] = decodeString(decodeChars(""));
        strArray[4] = decodeString(decodeChars(""));
        strArray[5] = decodeString(decodeChars(""));
        strArray[6] = decodeString(decodeChars(""));
        strArray[7] = decodeString(decodeChars(""));
        strArray[8] = decodeString(decodeChars(""));
        strArray[9] = decodeString(decodeChars(""));
        strArray[10] = decodeString(decodeChars(""));
        strArray[11] = decodeString(decodeChars(""));
        strArray[12] = decodeString(decodeChars(""));
        strArray[13] = decodeString(decodeChars(""));
        strArray[14] = decodeString(decodeChars(""));
        strArray[15] = decodeString(decodeChars(""));
        strArray[16] = decodeString(decodeChars(""));
        strArray[17] = decodeString(decodeChars(""));
        strArray[18] = decodeString(decodeChars(""));
        strArray[19] = decodeString(decodeChars(""));
        strArray[20] = decodeString(decodeChars(""));
        strArray[21] = decodeString(decodeChars(""));
        strArray[22] = decodeString(decodeChars(""));
        strArray[23] = decodeString(decodeChars(""));
        strArray[24] = decodeString(decodeChars(""));
        strArray[25] = decodeString(decodeChars(""));
        strArray[26] = decodeString(decodeChars(""));
        strArray[27] = decodeString(decodeChars(""));
        strArray[28] = decodeString(decodeChars(""));
        strArray[29] = decodeString(decodeChars(""));
        strArray[30] = decodeString(decodeChars(""));
        strArray[31] = decodeString(decodeChars(""));
        strArray[32] = decodeString(decodeChars(""));
        strArray[33] = decodeString(decodeChars(""));
        strArray[34] = decodeString(decodeChars(""));
        strArray[35] = decodeString(decodeChars(""));
        strArray[36] = decodeString(decodeChars(""));
        strArray[37] = decodeString(decodeChars(""));
        strArray[38] = decodeString(decodeChars(""));
        strArray[39] = decodeString(decodeChars(""));
        strArray[40] = decodeString(decodeChars(""));
        strArray[41] = decodeString(decodeChars(""));
        strArray[42] = decodeString(decodeChars(""));
        strArray[43] = decodeString(decodeChars(""));
        strArray[44] = decodeString(decodeChars(""));
        strArray[45] = decodeString(decodeChars(""));
        strArray[46] = decodeString(decodeChars(""));
        strArray[47] = decodeString(decodeChars(""));
        strArray[48] = decodeString(decodeChars(""));
        strArray[49] = decodeString(decodeChars(""));
        strArray[50] = decodeString(decodeChars(""));
        strArray[51] = decodeString(decodeChars(""));
        strArray[52] = decodeString(decodeChars(""));
        strArray[53] = decodeString(decodeChars(""));
        strArray[54] = decodeString(decodeChars(""));
        strArray[55] = decodeString(decodeChars(""));
        strArray[56] = decodeString(decodeChars(""));
        strArray[57] = decodeString(decodeChars(""));
        strArray[58] = decodeString(decodeChars(""));
        strArray[59] = decodeString(decodeChars(""));
        strArray[60] = decodeString(decodeChars(""));
        strArray[61] = decodeString(decodeChars(""));
        strArray[62] = decodeString(decodeChars(""));
        strArray[63] = decodeString(decodeChars(""));
        strArray[64] = decodeString(decodeChars(""));
        strArray[65] = decodeString(decodeChars(""));
        strArray[66] = decodeString(decodeChars(""));
        strArray[67] = decodeString(decodeChars(""));
        strArray[68] = decodeString(decodeChars(""));
        strings = strArray;
        // The two scheme labels read strings[5] and strings[6], so they must come after strings is
        // assigned above; read any earlier, the null field would throw a NullPointerException.
        CodeLabel[] codeLabelArray = new CodeLabel[2];
        ResourcesLocator locator = VM.resourceLocator;
        codeLabelArray[0] = new CodeLabel(strings[5], decodeString(decodeChars(""))) ;
        locator = VM.resourceLocator;
        codeLabelArray[1] = new CodeLabel(strings[6], decodeString(decodeChars(""))) ;
        FacetEnumProcotolSchemes = new FacetEnum(codeLabelArray);
        // Each frame target serves as both the code and the label of its entry, so the enumeration
        // shows the raw target name.
        FacetEnumFrameTarget = new FacetEnum(new CodeLabel[] {new CodeLabel(FRAME_TARGET_self, FRAME_TARGET_self) , new CodeLabel(FRAME_TARGET_blank, FRAME_TARGET_blank) , new CodeLabel(FRAME_TARGET_top, FRAME_TARGET_top) , new CodeLabel(FRAME_TARGET_parent, FRAME_TARGET_parent) });
    }

    /**
     * Authentication flag values: formatAuthenticationFlag writes EMPTY_ARG_FIRST when the
     * session's initial request was authenticated and EMPTY_ARG_SECOND otherwise.
     * isInitialRequestAuthentication compares the parsed flag with EMPTY_ARG_FIRST. The first
     * constant is also reused as a plain fragment in several formatters.
     */
    private static final String EMPTY_ARG_FIRST = "";
    private static final String EMPTY_ARG_SECOND = "";

    protected static final String DEFAULT_FRAME_TARGET;
    /**
     * Shared, mutable switch read at the start of many methods; when it is set, several loops stop
     * after one element and some fallbacks prefer the HTTP settings.
     * addParametersForFSMContinueToForm can flip it, so its value can change between calls.
     */
    public static boolean debugFlag = false;

    /**
     * Builds the activation link for the builder's current head without test mode and passes it
     * through ui.encodeURL. It then appends EMPTY_ARG_FIRST and, after strings[43], the user
     * session's path formatted for the HTTP session.
     */
    public String formatActivationLinkForSubSession(UIBuilder ui)
    {
    	String sURL = ui.encodeURL(this.formatActivationLinkTo(ui, ui.getHead(), false));
        // Both branches append EMPTY_ARG_FIRST; whether the encoded URL already contains it only
        // decides whether debugFlag may add it a second time.
        int en_fr = sURL.indexOf(EMPTY_ARG_FIRST);
        if (en_fr == -1)
        {
            sURL = sURL + EMPTY_ARG_FIRST;
            if (debugFlag)
            {
                sURL = sURL + EMPTY_ARG_FIRST;
            }
        }
        else
        {
            sURL = sURL + EMPTY_ARG_FIRST;
        }
        // This suffix is added after encodeURL, so it is not passed through that encoding step.
        sURL += strings[43] + ui.getUserSession().getPathInHttpSession_format();
        return sURL;
    }

    /**
     * Heads with FSM enabled get a full servlet URL from formatActivationUrl, using the 'i'
     * controller and the end user's last request referer as the browser URL. Other heads get
     * formatActivationLinkFromContent, whose result stops at the query mark and carries no main
     * parameter; testURLMode only matters on the first path.
     */
    public String formatActivationLinkTo(UIBuilder ui, CfHead head, boolean testURLMode)
    {
        if ( head.isFSMEnabled())
        {
            return this.formatActivationUrl( head.getActivation(), ui.isSecureURLMode(), testURLMode, ui.getRequest(), ui.getUserSession().getEndUser().getLastRequestReferer());
        }
        return this.formatActivationLinkFromContent( ui, head.getActivation() );
    }

    /**
     * Unlike formatActivationLinkTo there is no fallback here: a head without FSM returns null, so
     * callers must handle a missing link. Otherwise the 'm' controller URL gets the same suffix
     * steps as formatActivationLinkForSubSession.
     */
    public String formatActivationLinkForSubSessionToMyProfile(UIBuilder ui)
    {
    	CfHead head = ui.getHead();
        if ( !head.isFSMEnabled() )
        {
            return null;
        }
        String sURL = ui.encodeURL( this.formatMyProfileActivationUrl( head.getActivation(), ui.isSecureURLMode(), false, ui.getRequest(), ui.getUserSession().getEndUser().getLastRequestReferer()));
        int en_fr = sURL.indexOf(EMPTY_ARG_FIRST);
        if (en_fr == -1)
        {
            sURL = sURL + EMPTY_ARG_FIRST;
            if (debugFlag)
            {
                sURL = sURL + EMPTY_ARG_FIRST;
            }
        }
        else
        {
            sURL = sURL + EMPTY_ARG_FIRST;
        }
        sURL += strings[43] + ui.getUserSession().getPathInHttpSession_format();
        return sURL;
    }

    /**
     * Logs the problem first, then writes a complete HTML page unless the response is already
     * committed. Every report method that produces a page goes through here; an IOException while
     * writing is logged and swallowed, so callers never get an exception from it.
     */
    protected void writeErrorPage( UserMessage userMessage, UserSession userSession, Throwable ex, HttpServletRequest request, HttpServletResponse response ) 
    {
    	boolean bDebugEnabled = debugFlag;
    	// The logged text uses the log display policy, which is separate from the text shown on
    	// the page further down.
    	String message = DisplayPolicyFactory.FOR_LOG.formatUserMessage( userMessage );
        String errorId = userMessage.getInternalId();
        // With no throwable the problem is logged as a warning; with one it is logged as an error
        // together with the throwable.
        if ( ex == null)
        {
            VM.log.frontEndWarn( errorId, message, request);
            if (bDebugEnabled)
            {
                VM.log.frontEndError( errorId, message, ex, request);
            }
        }
        else
        {
            VM.log.frontEndError( errorId, message, ex, request);
        }

        // Once a response is committed, its status and headers are already sent and a content type
        // set now would have no effect, so only a warning is logged and nothing is written.
        if ( response.isCommitted() )
        {
            VM.log.frontEndWarn( strings[30], request );
            return;
        }

        try
        {
            // The content type is set before getWriter, because the servlet container fixes the
            // writer's character encoding when the writer is obtained.
            response.setContentType( strings[3] );

            PrintWriter out = response.getWriter();

            out.println( strings[23] );
            out.println( strings[34] );
            out.print( strings[21] );
            out.print( _ProductInfo.getProductVendor() );
            out.println( strings[27] );
            out.println( strings[16] );
            out.print( strings[33] );
            out.println( strings[14] );

            // The page heading is localized from the request's language header through
            // formatLocalizedMessageForRequest, with a null context array.
            out.print( formatLocalizedMessageForRequest(null, UserMessages.get_FrontEnd_Exception_Error(null), request) );
            out.println( strings[36] );

            out.print( strings[25] );
            
            // Without an internal id, the page shows the message itself, HTML-escaped and
            // formatted in the log locale. With an id, only the id is printed, so the detailed
            // text appears only in the log written above.
            if (StringUtils.isEmpty(errorId) )
            {
                out.print( escapeHtml( userMessage.formatMessage( VM.getLocalization().getLocaleForLog() ) ) );
            	if (bDebugEnabled)
                {
                    out.print( errorId );
                }
            }
            else
            {
                out.print( errorId );
            }
            
            out.println( strings[20] );

            // A new SimpleDateFormat is built for each page; instances of that class are not
            // thread-safe, and this way none is shared between requests.
            DateFormat myDateFormat = new SimpleDateFormat( strings[13] );
            out.print( strings[31] );
            out.print( myDateFormat.format(new Date()) );
            out.println( strings[19] );

            out.print( strings[24] );
            out.print( formatLocalizedMessageForRequest(null, UserMessages.get_FrontEnd_Exception_Message(null), request) );
            out.println( strings[22] );

            out.println( strings[28] );

            out.println( strings[17] );
            // Debug detail follows the session module's setting when a user session is given, and
            // the global VM properties otherwise; report methods that pass a null session
            // therefore use the global setting.
            boolean isDebug = false;
            if ( null != userSession )
            {
                isDebug = userSession.getModule().getModuleProperties().isEndUserInDebugMode();
                if (bDebugEnabled)
                {
                    isDebug = VM.properties.isEndUserInDebugMode();
                }
            }
            else
            {
                isDebug = VM.properties.isEndUserInDebugMode();
            }

            // Only in end-user debug mode does this block print internal details: thread name,
            // product name and full version, time, the escaped log message, the stack trace if
            // any, and the request details.
            if (isDebug)
            {
                out.println( strings[18] );

                String n = Thread.currentThread().getName()
                        + strings[32]
                        + _ProductInfo.getProductName() + " " + _ProductInfo.getProductFullVersion() + strings[32]
                        + new Date();

                out.println( strings[26] + n + strings[15] );

                out.println( strings[18] );

                out.println( strings[26] + escapeHtml( message ) + strings[15] );

                if ( null != ex )
                {
                    out.println( strings[35] );
                    // formatStackTrace returns text that is already escaped and broken into HTML
                    // lines, so it is printed as is.
                    out.println( formatStackTrace( ex ) );
                }
                out.println( strings[18] );

                this.printRequestInfo( request, out );
            }

            // Printed on every page that reaches this point, after the optional debug block.
            out.println( Dispatcher.FAILURE_FLAG );
            out.println( strings[29] );

            out.flush();
        }
        catch ( IOException e )
        {
            // An IOException from getWriter or from a write is logged with strings[2] and
            // strings[1] and is not rethrown.
            VM.log.frontEndError( strings[2], strings[1], e, request);
        }
    }

    /**
     * Returns a fresh controller for a controller character, or null for any other character,
     * which route reports as an invalid controller id. Two pairs share a class: 'c' and 'x' both
     * give ActiveSessionController, and 'i' and 't' both give InitialRequestController; 'p', 'm'
     * and 'd' each have their own. Example: main value "p" gives a PingController.
     */
    protected OHttpController createController( char https )
    {
        OHttpController ebxController = null;
        switch ( https )
        {
            case PING:
            	ebxController = new PingController();
                break;
            case INIT_STANDARD:
            	ebxController = new InitialRequestController();
                break;
            case CONTROLLER_CONTINUE:
            	ebxController = new ActiveSessionController();
                break;
            case INIT_MY_PROFILE:
            	ebxController = new MyProfileController();
                break;
            case CONTROLLER_SUB_SESSION:
            	ebxController = new ActiveSessionController();
                break;
            case CONTROLLER_TEST_LINK:
            	ebxController = new InitialRequestController();
                break;
            case DOCUMENTATION:
            	ebxController = new DocumentationController();
                break;
            default:
                break;
        }
        return ebxController;
    }

    /**
     * Result is the servlet base URL from buildServletUrl followed by the main parameter, joined
     * by PARAM_SEPARATOR_1 and PARAM_SEPARATOR_2. Its value is 'i' plus the activation reference,
     * and both name and value are URL-encoded. Example: reference "R1" gives the value "iR1"
     * before encoding, which route later hands to InitialRequestController.
     */
    private String formatActivationUrl( Activation activation, boolean secure, boolean testURLMode, HttpServletRequest request, String currentURLFromBrowser )
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append( this.buildServletUrl(activation, secure, testURLMode, request, currentURLFromBrowser) );

        buffer.append( VM.dispatch.PARAM_SEPARATOR_1 ).append( URLUtils.encode(Dispatcher.DaldadorParameterName) )
                .append( VM.dispatch.PARAM_SEPARATOR_2 ).append( URLUtils.encode(INIT_STANDARD + activation.getReferenceString() ) );
        return buffer.toString();
    }
    
    /**
     * Same layout as formatActivationUrl but with the 'm' controller, so route creates a
     * MyProfileController for it.
     */
    private String formatMyProfileActivationUrl( Activation activation, boolean secure, boolean testURLMode, HttpServletRequest request, String currentURLFromBrowser )
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.buildServletUrl(activation, secure,testURLMode, request, currentURLFromBrowser) );
        buffer.append( VM.dispatch.PARAM_SEPARATOR_1 ).append( URLUtils.encode(Dispatcher.DaldadorParameterName)).append( VM.dispatch.PARAM_SEPARATOR_2 ).append( URLUtils.encode(INIT_MY_PROFILE + activation.getReferenceString()));
        return buffer.toString();
    }
    


    /**
     * Writes two name/value fragments into the page: the main parameter with the 'c' continue
     * identifier, and the page index parameter with the builder's new page index. strings[56],
     * strings[55] and strings[54] open, separate and close each fragment, and add_cr ends the line
     * after each one.
     */
    public void addParametersForFSMContinueToForm(UIBuilder uiBuilder)
    {
    	boolean bDebugEnabled = debugFlag;
        
        uiBuilder.add( strings[56] );
        uiBuilder.add( Dispatcher.DaldadorParameterName );
        uiBuilder.add( strings[55] );
        uiBuilder.add( this.formatMainIdForContinue( uiBuilder ) );
        uiBuilder.add_cr( strings[54] );
        
        uiBuilder.add( strings[56] );
        uiBuilder.add( Dispatcher.DaldadorPageIdx );
        uiBuilder.add( strings[55] );
        uiBuilder.add( uiBuilder.getNewPageIndex() );
        uiBuilder.add_cr( strings[54] );
        
        boolean stateFlag = MdpEntityOnOccurrence.stateFlag;
        if ( stateFlag )
        {
        	Dispatcher.debugFlag = !bDebugEnabled;
        }
    }

    /**
     * Continue link for the builder's session with the 'c' controller; formatXMLLink builds the
     * same link with 'x'.
     */
    public String formatContinueLink( String additionalContinueLinkParameters, UIBuilder uiBuilder )
    {
        return this.formatContinueLinkWithFlag( additionalContinueLinkParameters, uiBuilder, false );
    }
    
    private String formatContinueLinkWithFlag( String additionalContinueLinkParameters, UIBuilder uiBuilder, boolean xml )
    {
        return this.formatContinueLinkForSession( additionalContinueLinkParameters, uiBuilder.getSession(), uiBuilder, xml );
    }

    /**
     * Layout: request URI, QuestionMark, main parameter = encoded session main id, And, page index
     * parameter = new page index, And, request parameter = additionalContinueLinkParameters. The
     * extra parameters and the page index are appended without encoding, so the caller must pass
     * text that is already URL-encoded.
     */
    public String formatContinueLinkForSession( String additionalContinueLinkParameters, SessionImpl session, UIBuilder uiBuilder, boolean xml )
    {

        StringBuffer buffer = new StringBuffer();

        buffer.append( uiBuilder.getRequestURIBasic() );

        buffer.append( VM.dispatch.QuestionMark );

        buffer.append( URLUtils.encode(Dispatcher.DaldadorParameterName) )
                .append( VM.dispatch.Equal )
                .append( URLUtils.encode(VM.dispatch.formatSessionMainId(session, xml)))
                .append( VM.dispatch.And )
                .append( URLUtils.encode(Dispatcher.DaldadorPageIdx))
                .append( VM.dispatch.Equal )
                .append( uiBuilder.getNewPageIndex() )
                .append( VM.dispatch.And )
                .append( URLUtils.encode(RequestParameterName))
                .append( VM.dispatch.Equal )
                .append( additionalContinueLinkParameters );
        return buffer.toString();
    }

    /**
     * The value is the single character 'd', appended unencoded, which createController maps to
     * DocumentationController; the link carries no session id.
     */
    public String formatDocumentationSearchLink(UIBuilder ui)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( ui.getRequestURIBasic() )
                .append( VM.dispatch.QuestionMark )
                .append( URLUtils.encode(Dispatcher.DaldadorParameterName) )
                .append( VM.dispatch.Equal )
                .append( Dispatcher.DOCUMENTATION );
        return buffer.toString();
    }
    
    public String formatXMLLink(String additionalContinueLinkParameters, UIBuilder ui )
    {
        return this.formatContinueLinkWithFlag( additionalContinueLinkParameters, ui, true );
    }

    /**
     * Builds a link base from the activation's URL configuration and falls back to the current
     * user's configuration. Host, port and path are each taken from the activation content first,
     * and from the end user's settings when missing. The result ends with QuestionMark and has no
     * main parameter; with no host it is only the path and query mark, relative to the current
     * server.
     */
    private String formatActivationLinkFromContent(UIBuilder ui, Activation activation)
    {
        boolean bDebugEnabled = debugFlag;
        CfContent ebxContent = activation.getContent();
        Path urlConfigurationPath = ebxContent.getPathToUserSession_urlConfiguration();
        Path path1 = null;
        Path path2 = null;
        if ( urlConfigurationPath != null)
        {
            path1 = urlConfigurationPath.add( UserSession_urlConfiguration._servletHttp);
            path2 = urlConfigurationPath.add( UserSession_urlConfiguration._servletHttps);

        }
        // The current user's configuration is read through the builder's validation context, at
        // the path given by the user session's own content rather than by the activation.
        UserSession_urlConfiguration currentEndUserConfig = (UserSession_urlConfiguration) ui.getValidationContext().getValue( ui.getUserSession().getCfContent().getPathToUserSession_urlConfiguration() );
        ServerPathHttp httpSettingsRequest = currentEndUserConfig.getServletHttp();
        ServerPathHttps httpsSettingsRequest = currentEndUserConfig.getServletHttps();

        // The scheme is the strings[5] entry, not the request's scheme. useHttps is whether
        // strings[6] equals it ignoring case, and it picks which of the two settings each lookup
        // below reads.
        String scheme = strings[5];
        boolean useHttps = strings[6].equalsIgnoreCase(scheme);
        ServerPathHttp httpSettings = (ServerPathHttp) ebxContent.getValue( path1 );
        ServerPathHttps httpsSettings = (ServerPathHttps) ebxContent.getValue( path2 );
        String host = null;
        if ( urlConfigurationPath != null)
        {
            if ( useHttps)
            {
                host = httpsSettings != null ? httpsSettings.getHost() : null;
            }
            else
            {
                host = httpSettings != null ? httpSettings.getHost() : null;
            }
        }
        // The host falls back to the end user's settings only while it is still null. Example:
        // activation HTTP settings with no host and end-user HTTP settings with host "h" give "h".
        if ( host == null)
        {
            if ( useHttps)
            {
                if ( httpsSettingsRequest != null )
                {
                    host = httpsSettingsRequest.getHost();
                    if ( bDebugEnabled && httpSettingsRequest != null )
                    {
                        host = httpSettingsRequest.getHost();
                    }
                }
            }
            else if ( httpSettingsRequest != null )
            {
                host = httpSettingsRequest.getHost();
            }
        }
        // The port is looked up only when a host is known, since without a host the result has no
        // authority part to carry it. The activation's default port is tried first, then the
        // end-user settings' port.
        boolean bUseHost = host != null;

        Integer port = null;
        if ( bUseHost )
        {
            if ( urlConfigurationPath != null)
            {
                if ( useHttps)
                {
                    port = httpsSettings != null ? httpsSettings.getDefaultPort() : null;
                }
                else
                {
                    port = httpSettings != null ? httpSettings.getDefaultPort() : null;
                }
            }
            if ( port == null)
            {
                if ( useHttps)
                {
                    if ( httpsSettingsRequest != null )
                    {
                        port = httpsSettingsRequest.getPort();
                        if ( bDebugEnabled && httpSettingsRequest != null )
                        {
                            port = httpSettingsRequest.getPort();
                        }
                    }
                }
                else if ( httpSettingsRequest != null )
                {
                    port = httpSettingsRequest.getPort();
                }
            }
        }

        String href = null;
        if ( urlConfigurationPath != null)
        {
            if ( useHttps )
            {
                href = httpsSettings != null ? httpsSettings.getPath() : null;
            }
            else
            {
                href = httpSettings != null ? httpSettings.getPath() : null;
            }
        }
        // Unlike host and port, an empty path from the activation also triggers the fallback, so
        // "" is treated like a missing path.
        if ( href == null || href.equals("") )
        {
            if ( useHttps )
            {
                if ( httpsSettingsRequest != null )
                {
                    href = httpsSettingsRequest.getPath();
                    if ( bDebugEnabled && httpSettingsRequest != null )
                    {
                        href = httpSettingsRequest.getPath();
                    }
                }
            }
            else if ( httpSettingsRequest != null )
            {
                href = httpSettingsRequest.getPath();
            }
        }

        StringBuffer buffer = new StringBuffer();

        if ( bUseHost )
        {
            buffer.append ( scheme.toLowerCase()).append( strings[4] ).append( host );

            // Because && binds tighter than ||, this is two clauses: the strings[5] scheme with
            // HTTP_DEFAULT_PORT, or the strings[6] scheme with HTTPS_DEFAULT_PORT while debugFlag
            // is clear. In every other case the port is appended after PARAM_SEPARATOR_DEPRECATED.
            if ( strings[5].equalsIgnoreCase(scheme) && ResourcesLocator.HTTP_DEFAULT_PORT.equals( port ) || strings[6].equalsIgnoreCase(scheme) && ResourcesLocator.HTTPS_DEFAULT_PORT.equals( port ) && (!bDebugEnabled))
            {
                // the default port of the scheme is left out of the URL
            }
            else
            {
                buffer.append( VM.dispatch.PARAM_SEPARATOR_DEPRECATED ).append( port );
            }
        }
        buffer.append( href );
        buffer.append( VM.dispatch.QuestionMark );
        return buffer.toString();
    }

    /**
     * Main identifier for continue requests, built with the 'c' controller.
     */
    public String formatMainIdForContinue(UIBuilder uiBuilder)
    {
        return this.formatMainIdWithFlag( uiBuilder, false);
    }

    private String formatMainIdWithFlag( UIBuilder uiBuilder, boolean xml )
    {
        return this.formatSessionMainId( uiBuilder.getSession(), xml);
    }

    /**
     * Layout: the controller character ('x' when xml, else 'c'), the user session's path in the
     * HTTP session, PARAM_SEPARATOR_DEPRECATED, the authentication flag, PARAM_SEPARATOR_1, then
     * the activation id. The parse methods start searching at index 1 to skip the controller
     * character, so the path itself must not contain PARAM_SEPARATOR_DEPRECATED.
     */
    private String formatSessionMainId( SessionImpl session, boolean xml )
    {
        UserSession userSession = session.getUserSession();
        char controller = xml ? Dispatcher.CONTROLLER_SUB_SESSION : Dispatcher.CONTROLLER_CONTINUE;
        StringBuffer buffer = new StringBuffer();
        buffer.append( controller )
                .append( userSession.getPathInHttpSession_format() ).append( Dispatcher.PARAM_SEPARATOR_DEPRECATED ).append( this.formatAuthenticationFlag( session ) )
                .append( Dispatcher.PARAM_SEPARATOR_1 ).append( userSession.getSessionInfo().getActivationId() );
        return buffer.toString();
    }

    /**
     * EMPTY_ARG_FIRST when the session's initial request was authenticated, else EMPTY_ARG_SECOND;
     * isInitialRequestAuthentication reads this flag back.
     */
    private String formatAuthenticationFlag( SessionImpl session )
    {
        return session.isInitialRequestAuthentication() ? EMPTY_ARG_FIRST : EMPTY_ARG_SECOND;
    }

    /**
     * Recovers the activation id written by formatSessionMainId. It finds
     * PARAM_SEPARATOR_DEPRECATED after the controller character, then PARAM_SEPARATOR_1 after
     * that, and returns everything past the latter; if either separator is missing it returns
     * null. The id is the rest of the string, so it may itself contain separators.
     */
    public String parseActivationIdForContinue( String mainKey )
    {
        int firstposition = mainKey.indexOf( Dispatcher.PARAM_SEPARATOR_DEPRECATED, 1);
        if ( firstposition == -1)
        {
            return null;
        }
        int secondpos = mainKey.indexOf( Dispatcher.PARAM_SEPARATOR_1, firstposition + 1 );
        if ( secondpos == -1)
        {
            return null;
        }
        return mainKey.substring( secondpos + 1 );
    }

    /**
     * Tri-state result: null when the main parameter is absent or lacks either separator, true
     * when the flag segment between the separators equals EMPTY_ARG_FIRST, and false for any other
     * segment.
     */
    public Boolean isInitialRequestAuthentication( HttpServletRequest request )
    {
        String cigarIdentifier = request.getParameter( VM.dispatch.DaldadorParameterName );
        if (cigarIdentifier == null)
        {
            return null;
        }
        int firstposition = cigarIdentifier.indexOf( Dispatcher.PARAM_SEPARATOR_DEPRECATED, 1);
        if ( firstposition == -1)
        {
            return null;
        }
        int secondpos = cigarIdentifier.indexOf( Dispatcher.PARAM_SEPARATOR_1, firstposition + 1 );
        if ( secondpos == -1)
        {
            return null;
        }
        return EMPTY_ARG_FIRST.equals(cigarIdentifier.substring( firstposition + 1, secondpos ));
    }

    /**
     * Returns null when the session path cannot be extracted, and otherwise whatever
     * UserSessionsHolder reports for that path.
     */
    public Boolean isSubSession(HttpServletRequest request)
    {
        String path;
        try
        {
            path = this.extractUserSessionPathFromRequest(request);
        }
        catch (InvalidParameterException e)
        {
            return null;
        }
        return UserSessionsHolder.isSubSession(path);
    }

    /**
     * Expects the main parameter to be present, since its value is used without a null check. The
     * path is the text between the controller character and the first PARAM_SEPARATOR_DEPRECATED
     * found from index 1 on; with no such separator, an InvalidParameterException carrying
     * strings[0] is thrown.
     */
    public String extractUserSessionPathFromRequest(HttpServletRequest request) throws InvalidParameterException
    {
        String cigarIdentifier = request.getParameter( Dispatcher.DaldadorParameterName );
        int firstposition = cigarIdentifier.indexOf( Dispatcher.PARAM_SEPARATOR_DEPRECATED, 1);
        if ( firstposition == -1)
        {
            throw new InvalidParameterException(strings[0]);
        }
        return cigarIdentifier.substring( 1, firstposition);
    }

    /**
     * Returns the raw caller session path from its own parameter, or null when the request lacks
     * it.
     */
    public String extractCallerSessionPathFromRequest( HttpServletRequest request )
    {
        return request.getParameter( Dispatcher.SessionCallerParameterName );
    }

    /**
     * Convenience form that returns the log line as a String.
     */
    public String formatRequestForLogging( HttpServletRequest request )
    {
        StringBuffer sb = new StringBuffer();
        this.formatRequestForLogging( request, sb );
        return sb.toString();
    }

    /**
     * Appends one log line: method, scheme, server, port, context path, servlet path and path
     * info, then the parameters and finally the referer. A null request writes only strings[60].
     * Each path part is skipped when null, and a NullPointerException from its getter is caught
     * and treated the same way.
     */
    public void formatRequestForLogging( HttpServletRequest request, StringBuffer sb )
    {
        boolean bDebugEnabled = debugFlag;

        if (request == null)
        {
        	sb.append( strings[60] );
            return;
        }

        sb.append(EMPTY_ARG_FIRST);
        sb.append ( request.getMethod() );
        sb.append ( " " );
        sb.append ( request.getScheme() );
        sb.append( strings[4] );
        sb.append ( request.getServerName() );
        sb.append(EMPTY_ARG_SECOND);

        sb.append ( request.getServerPort() );
        String cp = null;
        try
        {
            cp = request.getContextPath();
        }
        catch (NullPointerException e)
        {
        }
        if (cp != null)
        {
            sb.append ( cp );
        }
        String sp = null;
        try
        {
            sp = request.getServletPath();
        }
        catch (NullPointerException e)
        {
        }
        if (sp != null)
        {
            sb.append ( sp );
        }
        String pi = null;
        try
        {
            pi = request.getPathInfo();
        }
        catch (NullPointerException e)
        {
        }
        if (pi != null)
        {
            sb.append ( pi );
        }
        sb.append( strings[61] );
        // Parameters are separated by a space after the first one. A single value is written as is
        // and several values are written in order; a parameter with no values contributes only its
        // name.
        Enumeration<?> parameterNames = request.getParameterNames();
        boolean first = true;
        while (parameterNames.hasMoreElements())
        {
            if (!first)
            {
                sb.append(" ");
                if (bDebugEnabled)
                {
                    first = false;
                }
            }
            first = false;
            String parameterName = (String)parameterNames.nextElement();
            String[] values = request.getParameterValues(parameterName);
            sb.append(parameterName).append("");
            if (UIHttpConstants.PASSWORD_PNAME.getName().equals(parameterName))
            {
                // the password value is never written
                sb.append(strings[62]);
            }
            else if (values.length == 1)
            {
                sb.append(values[0]);
            }
            else if (values.length > 1)
            {
                for (int i=0;i<values.length;i++)
                {
                    sb.append(values[i]).append("");
                    if (bDebugEnabled)
                    {
                        break;
                    }
                }
            }
            if (bDebugEnabled)
            {
                break;
            }
        }
        sb.append("");
        sb.append( strings[59] );
        // The referer is the raw header returned by parseReferer, framed by strings[59] and
        // strings[58].
        sb.append ( parseReferer(request) );
        sb.append( strings[58] );
    }

    /**
     * Escaping runs before TextUtils inserts HTML line separators, so the inserted markup is kept
     * while any markup inside exception messages is escaped.
     */
    public String formatStackTrace( Throwable ex )
    {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter( writer );
        ex.printStackTrace( pw );
        return TextUtils.formatWithHtmlLineSeparator( escapeHtml( writer.getBuffer().toString() ) );
    }

    /**
     * String.valueOf turns null into the text "null", so a null input yields "null" rather than an
     * exception. The five characters below become entities; for example, a<b & 'c' becomes a&lt;b
     * &amp; &#39;c&#39;.
     */
    private static String escapeHtml( String text )
    {
        String s = String.valueOf( text );
        StringBuilder out = new StringBuilder( s.length() );
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt( i );
            switch (c)
            {
                case '<': out.append( "&lt;" ); break;
                case '>': out.append( "&gt;" ); break;
                case '&': out.append( "&amp;" ); break;
                case '"': out.append( "&quot;" ); break;
                case '\'': out.append( "&#39;" ); break;
                default: out.append( c );
            }
        }
        return out.toString();
    }

    /**
     * Converts text with a small set of HTML-like tags and line separators into page markup; a
     * null input returns EMPTY_ARG_FIRST. At each '<' the following characters are checked
     * case-insensitively, and recognized tags are replaced by fragments from strings. Line
     * separators become strings[38] unless inside a replaced tag. The buffer finally passes
     * through StringUtils.collapse.
     */
    public String formatStringToRichHTML( String singlename )
    {
    	boolean bDebugEnabled = debugFlag;
        
        if ( singlename == null)
        {
            return EMPTY_ARG_FIRST;
        }
        StringBuffer sb = new StringBuffer();
        boolean ignoreCR = false;
        for (int i = 0, n = singlename.length(); i < n; i++)
        {
            char ch = singlename.charAt(i);

            // The first two checks compare against the four characters of strings[42] and a
            // '/'-prefixed variant. On a match the '<' is kept and ignoreCR is cleared, so the
            // rest of the tag is copied as plain text.
            if (ch == '<')
            {
                if ( i + 4 < n &&
                        singlename.toLowerCase().charAt(i + 1) == strings[42].charAt(0) &&
                        singlename.toLowerCase().charAt(i + 2) == strings[42].charAt(1) &&
                        singlename.toLowerCase().charAt(i + 3) == strings[42].charAt(2) &&
                        singlename.toLowerCase().charAt(i + 4) == strings[42].charAt(3) )
                {
                    ignoreCR = false;
                    sb.append( ch );
                    if (!bDebugEnabled)
                    {
                        continue;
                    }
                }

                if ( i + 5 < n &&
                        singlename.toLowerCase().charAt(i + 1) == '/' &&
                        singlename.toLowerCase().charAt(i + 2) == strings[42].charAt(1) &&
                        singlename.toLowerCase().charAt(i + 3) == strings[42].charAt(1) &&
                        singlename.toLowerCase().charAt(i + 4) == strings[42].charAt(2) &&
                        singlename.toLowerCase().charAt(i + 5) == strings[42].charAt(3) )
                {
                    ignoreCR = false;
                    sb.append( ch );
                    if (!bDebugEnabled)
                    {
                        continue;
                    }
                }

                // Each remaining check sets ignoreCR, which suppresses all output, the '<'
                // included, until the next '>'; a recognized tag is thus dropped and only its
                // replacement appears. Example: "x<b>" gives x followed by strings[26], since only
                // the "b>" check matches.
                if ( i + 1 < n && singlename.toLowerCase().charAt(i + 1) == 'p')
                {
                    ignoreCR = true;
                    sb.append( strings[38] );
                }

                if ( i + 2 < n && singlename.toLowerCase().charAt(i + 1) == 'b' && singlename.toLowerCase().charAt(i + 2) == 'r')
                {
                    ignoreCR = true;
                    sb.append( strings[38] );
                }

                if ( i + 2 < n && singlename.toLowerCase().charAt(i + 1) == 'l' && singlename.toLowerCase().charAt(i + 2) == 'i')
                {
                    ignoreCR = true;
                    sb.append( strings[39] );
                }

                if ( i + 4 < n && singlename.toLowerCase().charAt(i + 1) == 'f' && singlename.toLowerCase().charAt(i + 2) == 'o' && singlename.toLowerCase().charAt(i + 3) == 'n' && singlename.toLowerCase().charAt(i + 4) == 't')
                {
                    ignoreCR = true;
                }

                if ( i + 2 < n && singlename.toLowerCase().charAt(i + 1) == 'b' && singlename.toLowerCase().charAt(i + 2) == '>')
                {
                    ignoreCR = true;
                    sb.append( strings[26] );
                }

                if ( i + 3 < n && singlename.toLowerCase().charAt(i + 1) == '/' && singlename.toLowerCase().charAt(i + 2) == 'b' && singlename.toLowerCase().charAt(i + 3) == '>')
                {
                    ignoreCR = true;
                    sb.append( strings[37] );
                }

                if ( i + 2 < n && singlename.toLowerCase().charAt(i + 1) == 'i' && singlename.toLowerCase().charAt(i + 2) == '>')
                {
                    ignoreCR = true;
                    sb.append( strings[41] );
                }

                if ( i + 3 < n && singlename.toLowerCase().charAt(i + 1) == '/' && singlename.toLowerCase().charAt(i + 2) == 'i' && singlename.toLowerCase().charAt(i + 3) == '>')
                {
                    ignoreCR = true;
                    sb.append( strings[40] );
                }
            }

            // A character found in TextUtils.LINE_SEPARATOR writes strings[38] in its place, and
            // following characters that match the separator's other positions are skipped.
            // Example, if LINE_SEPARATOR is "\r\n": in "a\r\nb" the '\n' is counted in md2 and
            // jumped over, giving one strings[38] for the pair; a lone "\n" also gives one.
            if ( !ignoreCR)
            {
                boolean found = false;
                for (int j = 0; j < TextUtils.LINE_SEPARATOR.length(); j++)
                {
                    if (TextUtils.LINE_SEPARATOR.charAt(j) == ch)
                    {
                        found = true;
                        sb.append( strings[38] );
                        int md2 = 0;
                        for (int k = 0; k < TextUtils.LINE_SEPARATOR.length(); k++)
                        {
                            if ( i + k < n && k != j && singlename.charAt(i + k) == TextUtils.LINE_SEPARATOR.charAt(k) )
                            {
                                md2++;
                            }
                            if (bDebugEnabled)
                            {
                                break;
                            }
                        }
                        i += md2;
                    }

                    if (bDebugEnabled)
                    {
                        break;
                    }
                }

                if ( !found || bDebugEnabled )
                {
                    sb.append( ch );
                }
            }

            // A '>' ends a replaced tag; it was itself suppressed above, and output resumes with
            // the next character.
            if (ch == '>')
            {
                ignoreCR = false;
            }
            if (bDebugEnabled)
            {
                break;
            }
        }
        return StringUtils.collapse( sb.toString() );
    }

    /**
     * Builds a test link from the given URL, the main parameter with 't' plus the activation
     * reference, and then one encoded name/value pair per session info entry. Each entry's value
     * must be a ParameterName, whose name becomes the parameter name, while the entry's label
     * becomes the value; a null array adds no pairs.
     */
    public String formatTestLink( String url, Activation activation, CodeLabel[] apSessionInfoVector )
    {
        StringBuffer sb = new StringBuffer();
        if ( apSessionInfoVector != null)
        {
            for (int i = 0; i < apSessionInfoVector.length; i++)
            {
                ParameterName formalParameterKey = (ParameterName) apSessionInfoVector[i].getValue();
                sb.append( VM.dispatch.PARAM_SEPARATOR_1 );
                sb.append( URLUtils.encode( formalParameterKey.getName() ) );
                sb.append( VM.dispatch.PARAM_SEPARATOR_2 );
                sb.append( URLUtils.encode( apSessionInfoVector[i].getLabel() ) );
                if (debugFlag)
                {
                    break;
                }
            }
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append( url )
                .append( VM.dispatch.QuestionMark )
                .append( URLUtils.encode(Dispatcher.DaldadorParameterName) )
                .append( VM.dispatch.Equal )
                .append( URLUtils.encode( CONTROLLER_TEST_LINK + activation.getReferenceString() ) )
                .append( sb );

        return buffer.toString();
    }

    /**
     * Resolves the servlet base URL for an activation from the four server settings under its
     * content's URL configuration, copied into a fresh configuration initialized from the request.
     * Test mode needs a browser URL or a request, and the content must have a URL configuration
     * path; failing either check throws PreconditionFailure.
     */
    private String buildServletUrl( Activation activation, boolean secure, boolean testURLMode, HttpServletRequest request, String currentURLFromBrowser )
    {
        if ( testURLMode && ( currentURLFromBrowser == null && request == null ) )
        {
            throw new PreconditionFailure(strings[64]);
        }

        CfContent content = activation.getContent();
        Path urlConfigurationPath = content.getPathToUserSession_urlConfiguration();
        if ( urlConfigurationPath == null)
        {
            throw new PreconditionFailure(strings[63]);
        }
        Path httpPath = urlConfigurationPath.add( UserSession_urlConfiguration._servletHttp);
        Path httpsPath = urlConfigurationPath.add( UserSession_urlConfiguration._servletHttps);
        Path httpPublicPath = urlConfigurationPath.add( UserSession_urlConfiguration._externalResourceHttp);
        Path httpsPublicPath = urlConfigurationPath.add( UserSession_urlConfiguration._externalResourceHttps);
        UserSession_urlConfiguration currentEndUserConfig = new UserSession_urlConfiguration();
        currentEndUserConfig.setServletHttp( (ServerPathHttp) content.get( httpPath) );
        currentEndUserConfig.setServletHttps( (ServerPathHttps) content.get( httpsPath) );
        currentEndUserConfig.setExternalResourceHttp( (ServerPathHttp) content.get( httpPublicPath) );
        currentEndUserConfig.setExternalResourceHttps( (ServerPathHttps) content.get( httpsPublicPath) );

        boolean bUseHttps = false;
        currentEndUserConfig.initializeURL( request );
        // HTTPS is used when secure is requested, and otherwise when the servlet HTTP settings
        // call for it.
        bUseHttps = secure ? true: currentEndUserConfig.getServletHttp().getUseHttpsSettings();

        if (testURLMode)
        {
            boolean bUseLocalURL = currentEndUserConfig.getServletUseLocalUrl(bUseHttps);
            if (bUseLocalURL)
            {
                if (currentURLFromBrowser != null)
                {
                    try
                    {
                        URL reqURL = new URL( currentURLFromBrowser );
                        String protocol = reqURL.getProtocol();
                        String host = reqURL.getHost();
                        int port = reqURL.getPort();
                        StringBuffer sb = new StringBuffer();
                        if (port > 0)
                        {
                            sb.append( protocol ).append( strings[4] ).append( host ).append( "" ).append( port );
                            if (debugFlag)
                            {
                                sb.append( bUseHttps ? strings[6] : strings[5] ).append( strings[4] ).append( host );
                            }
                        }
                        else
                        {
                            sb.append( bUseHttps ? strings[6] : strings[5] ).append( strings[4] ).append( host );
                        }
                        sb.append( currentEndUserConfig.getServletUrlString( bUseHttps ) );
                        return sb.toString();
                    }
                    catch (MalformedURLException e)
                    {
                        // A malformed browser URL is logged, and the method falls through to the
                        // configured servlet URL.
                        VM.log.kernelError( strings[65], e, request );
                    }
                }
            }
        }

        // The configured servlet URL is used outside test mode, when the local URL option is off,
        // when there is no browser URL, or after a parse failure.
        String servletUrl = currentEndUserConfig.getServletUrlString( bUseHttps );
        return servletUrl;
    }

    /**
     * Copies the message with the given context and formats the copy in the chosen locale.
     */
    private String formatLocalizedMessage( Object[] context, UserMessage message, Locale locale )
    {
        return UserMessageBridge.copyMessages( message, context ).formatMessage( locale );
    }

    /**
     * Picks a locale from the header named by strings[8]: a lowercased value starting with
     * strings[7] gives French, while a null request, a missing header or any other value gives
     * English. Only the start of the header is checked, so the first listed language decides.
     */
    protected String formatLocalizedMessageForRequest( Object[] context, UserMessage message, HttpServletRequest request )
    {
        if (request == null)
        {
            return this.formatLocalizedMessage( context, message, VM.getLocalization().getEnglish() );
        }
        String acceptLanguage = request.getHeader( strings[8] );
        if (acceptLanguage == null)
        {
            return this.formatLocalizedMessage( context, message, VM.getLocalization().getEnglish() );
        }
        acceptLanguage = acceptLanguage.toLowerCase();
        if ( acceptLanguage.startsWith( strings[7] ) )
        {
            return this.formatLocalizedMessage( context, message, VM.getLocalization().getFrench() );
        }
        return this.formatLocalizedMessage( context, message, VM.getLocalization().getEnglish() );
    }

    /**
     * Returns the header named by strings[57] exactly as sent, or null when absent; nothing is
     * parsed.
     */
    public String parseReferer(HttpServletRequest request)
    {
        return request.getHeader(strings[57]);
    }

    /**
     * Prints the heading strings[11], then one escaped name/value line per header. getHeader
     * returns only the first value of a header sent more than once.
     */
    public void printRequestHeader(HttpServletRequest request, PrintWriter pw) throws IOException
    {
        Enumeration<?> e = request.getHeaderNames();
        pw.println( strings[11] );
        while (e.hasMoreElements())
        {
            String name = (String)e.nextElement();
            String value = request.getHeader(name);
            pw.println( strings[10] + escapeHtml( name ) + strings[9] + escapeHtml( value ) + strings[12] );
            if (debugFlag)
            {
                break;
            }
        }
    }

    /**
     * Prints protocol, method, session id, request URL and parameters as escaped lines framed by
     * strings entries. getSession(false) reads an existing session without creating one; when
     * there is none, strings[49] is printed instead of an id.
     */
    public void printRequestInfo( HttpServletRequest request, PrintWriter pw )
    {
    	boolean bDebugEnabled = debugFlag;
        
        pw.println( strings[51] );

        String proto = strings[47] + escapeHtml( request.getProtocol() ) + strings[44];
        pw.println( proto );

        String method = strings[46] + escapeHtml( request.getMethod() ) + strings[44];
        pw.println( method );

        HttpSession session = request.getSession(false);
        if ( session != null)
        {
            String sessionId = strings[52] + escapeHtml( session.getId() ) + strings[44];
            pw.println( sessionId );
            if (bDebugEnabled)
            {
                MdpEntityOnOccurrence.stateFlag = !MdpEntityOnOccurrence.stateFlag;
                pw.println( strings[49] );
            }
        }
        else
        {
            pw.println(strings[49]);
        }

        String url = strings[48] + escapeHtml( request.getScheme() ) +
                strings[4] + escapeHtml( request.getServerName() )
                + "" + request.getServerPort() + escapeHtml( request.getRequestURI() ) + strings[44];
        pw.println( url );

        Enumeration<?> parameterNames = request.getParameterNames();
        while (parameterNames.hasMoreElements())
        {
            String name = (String)parameterNames.nextElement();
            String[] values = request.getParameterValues(name);
            StringBuffer oneline = new StringBuffer();

            // A single value is printed bare, several values are each followed by strings[50], and
            // a parameter with none prints an empty value.
            if (values.length == 1)
            {
                oneline.append(escapeHtml(values[0]));
            }

            if (values.length != 1 || bDebugEnabled)
            {
                for (int i = 0; i < values.length; i++)
                {
                    oneline.append(escapeHtml(values[i]) + strings[50]);
                    if (bDebugEnabled)
                    {
                        break;
                    }
                }
            }
            String nameValue = strings[10] + escapeHtml( name ) + strings[45] + oneline.toString() + strings[44];
            pw.println( nameValue );
            if (bDebugEnabled)
            {
                break;
            }
        }
    }

    /**
     * Logs the IOException with strings[53] and writes no page.
     */
    public void report000DoubleException( IOException ex, HttpServletRequest request )
    {
        VM.log.frontEndError( strings[2], strings[53], ex, request);
    }

    /**
     * Error page for a request without the main parameter, naming that parameter in the message;
     * no user session or throwable is passed.
     */
    public void report001MainParameterNotFound(HttpServletRequest request, HttpServletResponse response)
    {
        UserMessage userMessage = UserMessages.get_Failure_001_MainParameterNotFound( null, Dispatcher.DaldadorParameterName );
        this.writeErrorPage( userMessage, null, null, request, response );
    }

    /**
     * Error page naming the main parameter and its offending value; route calls it for an empty
     * value and for an unknown first character.
     */
    public void report002InvalidControllerId( String mainParameterValue, HttpServletRequest request, HttpServletResponse response )
    {
        UserMessage userMessage = UserMessages.get_Failure_002_InvalidControllerId( null, Dispatcher.DaldadorParameterName, mainParameterValue );
        this.writeErrorPage( userMessage, null, null, request, response );
    }

    /**
     * Top-level catch-all page for route; the throwable is passed on, so it is logged as an error
     * and can appear in the debug detail.
     */
    public void report00XCaughtThrowableInTopLevel( Throwable ex, HttpServletRequest request, HttpServletResponse response )
    {
        UserMessage userMessage = UserMessages.get_Failure_00X_CaughtThrowableInTopLevel( ex );
        this.writeErrorPage( userMessage, null, ex, request, response );
    }

    public void reportActivationFailure(UserMessage userMessage, HttpServletRequest request, HttpServletResponse response)
    {
        this.writeErrorPage( userMessage, null, null, request, response );
    }

    /**
     * Answers an event from an outdated page with status 204 and no body; flushBuffer commits the
     * response, so nothing more can be written to it. A response that is already committed is left
     * untouched.
     */
    public void reportAjaxEventEmittedFromObsoletePage(HttpServletRequest request, HttpServletResponse response)
    {
        if ( response.isCommitted() )
        {
            return;
        }

        try
        {
            response.setContentType( strings[3] );
            response.setStatus( HttpServletResponse.SC_NO_CONTENT );
            // Flush the buffer without closing the stream 
            response.flushBuffer();
        }

        catch (IOException e)
        {
            VM.log.frontEndError( strings[2], strings[1], e, request);
        }
    }

    /**
     * Gives the same 204 answer as reportAjaxEventEmittedFromObsoletePage.
     */
    public void reportAjaxEventEmittedOnObsoleteContext(HttpServletRequest request, HttpServletResponse response)
    {
        this.reportAjaxEventEmittedFromObsoletePage( request, response );
    }

    /**
     * Only logs a warning with the exception's internal id and log text; no page is written here.
     */
    public void reportFrontEndException( FrontEndException ex, UIBuilder uiBuilder )
    {
        VM.log.frontEndWarn( ex.getUserMessage().getInternalId(), ex.getMessageForLog(), uiBuilder);
    }

    /**
     * Error page naming the controller's short class name. The session is passed, so debug detail
     * follows that session's module setting.
     */
    public void report02XCaughtThrowableFromDispatch( Class<?> controllerClass, UserSession userSession, Throwable ex, HttpServletRequest request, HttpServletResponse response )
    {
        UserMessage userMessage = UserMessages.get_Failure_02X_CaughtThrowableFromRequestDispatcher( ex, JavaClassUtils.getShortName(controllerClass) );
        this.writeErrorPage( userMessage, userSession, ex, request, response );
    }

    /**
     * Chooses one of three messages: a null or blank license key gives the missing-license
     * message, an expired license gives the expired message, and any other case gives the
     * invalid-license message. Each is written as a page with no user session.
     */
    public void reportEBXLicenseException( HttpServletRequest request, HttpServletResponse atoken )
    {
        String licenseKey = VM.productLicenseManager.getLicenseKey();
        if ( licenseKey == null || licenseKey.trim().length() == 0 )
        {
            UserMessage hautNiveau = UserMessages.get_Failure_090_License_Missing( null, _ProductInfo.getProductName() );
            this.writeErrorPage( hautNiveau, null, null, request, atoken );;
        }
        else
        {
            if (VM.productLicenseManager.isExpired())
            {
                UserMessage hautNiveau = UserMessages.get_Failure_092_License_Expired( null, _ProductInfo.getProductName() );
                this.writeErrorPage( hautNiveau, null, null, request, atoken);
            }
            else
            {
                UserMessage hautNiveau = UserMessages.get_Failure_091_License_Invalid( null, _ProductInfo.getProductName() );
                this.writeErrorPage( hautNiveau, null, null, request, atoken);
            }
        }
    }

    public void reportUserMessageProblem(UserMessage userMessage, UserSession userSession, Throwable ex, HttpServletRequest request, HttpServletResponse response)
    {
        this.writeErrorPage( userMessage, userSession, ex, request, response);
    }

    /**
     * Wraps the free text in the default failure message before writing the page.
     */
    public void reportProblem(UserSession userSession, String message, Throwable ex, HttpServletRequest request, HttpServletResponse response)
    {
        UserMessage userMessage = UserMessages.get_Failure_XXX_Default( null, message );
        this.writeErrorPage( userMessage, userSession, ex, request, response);
    }

    /**
     * Entry point for each request: it logs the request when incoming-request debug is on, chooses
     * a controller from the main parameter and runs it. Any Throwable, errors included, ends in
     * the top-level error page, and the finally block logs the duration even after the early
     * returns.
     */
    public void route( HttpServletRequest request, HttpServletResponse response, FrontServlet servlet )
    {
        long begin = System.currentTimeMillis();
        // The request is formatted only when this debug level is on, so the string building is
        // skipped otherwise.
        if ( VM.log.frontEndIsDebugIncomingRequest() )
        {
            String msgRequest = formatRequestForLogging(request);
            VM.log.frontEndDebugIncomingRequest( strings[68] + msgRequest );
        }

        try
        {
            String mainParam = request.getParameter( Dispatcher.DaldadorParameterName );

            OHttpController ebxController = null;

            // Without the main parameter, RepositoryStatusHandler may answer the request itself,
            // and routing then stops. Otherwise InitialRequestController takes the request,
            // receiving a null mainParam.
            if ( null == mainParam)
            {
            	if (RepositoryStatusHandler.executeRequest(request, response))
            	{
            		return;
            	}
            	ebxController = new InitialRequestController();
            } 
            else if (mainParam.length() == 0)
            {
            	// An empty value has no controller character to read, so it is reported here
            	// before charAt(0) could throw.
            	this.report002InvalidControllerId( mainParam, request, response );
                return;
            }
            else
            {
                // Only the first character selects the controller; the whole value, that character
                // included, is passed to executeRequest.
                char idCommande = mainParam.charAt( 0 );
                ebxController = this.createController( idCommande );
                if ( null == ebxController)
                {
                    this.report002InvalidControllerId( mainParam, request, response );
                    return;
                }
            }

            ebxController.executeRequest(mainParam, request, response, servlet);
        }
        catch ( Throwable ex )
        {
            // Reported through VM.dispatch rather than this.
            VM.dispatch.report00XCaughtThrowableInTopLevel( ex, request, response );
        }
        finally
        {
            if (VM.log.frontEndIsDebug())
            {
                long end = System.currentTimeMillis();
                long duration = end - begin;
                VM.log.frontEndDebug( strings[67] + duration + strings[66], request);
            }
        }
    }

    /**
     * Turns the literal into a char array; a one-character literal first has its character XORed
     * with 19 before decodeString runs.
     */
    private static char[] decodeChars(String encry)
    {
        char[] chArray = encry.toCharArray();
        if (chArray.length < 2)
        {
            chArray[0] ^= 19;
        }
        return chArray;
    }

    /**
     * Decodes an obfuscated string constant with a five-value rotating XOR key.
     */
    private static String decodeString(char[] encry)
    {
        int count = encry.length;
        // Each character is XORed in place with one of five keys chosen by its index modulo 5, so
        // positions 0, 5, 10 and so on share a key; XOR with the same key again restores the
        // input.
        for (int i = 0; count > i; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = (char) 41;
                    break;
                case 1:
                    key = (char) 53;
                    break;
                case 2:
                    key = (char) 97;
                    break;
                case 3:
                    key = (char) 107;
                    break;
                default:
                    key = (char) 19;
            }
            encry[i] = (char) (encry[i] ^ key);
        }
        // The result is interned, so equal constants share one String instance.
        return (new String(encry)).intern();
    }

}
