/*
 * Holds facts about the end user's client for one session: the referers of the first and latest
 * HTTP requests, plus network and technical settings objects. initialize records the initial
 * referer, the network address and the technical initialization from a request. updateFromRequest
 * refreshes the last referer, the languages and the user agent. osdDefineType declares the
 * persistent schema type, whose four sub-types are keyed by the aspect keys below. A
 * back-reference to the owning session lets the technical settings reach it.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.boot.VM;

import javax.servlet.http.HttpServletRequest;

/**
 * Keep generic information concerning the user and its workingStation.
 *
 */
public final class UserSession_endUser extends StaticallyTypedObject
{
    // ======================================================================
    // Static final member(s)
    // ======================================================================

    /**
     * Network informations (IP address, etc.)
     */
    public final static AspectKey _networkSettings =
            AspectKey.forName( decode(toChars("")) );
    /**
     * UserAgent, languages for this browser
     */
    public final static AspectKey _technicalSettings =
            AspectKey.forName( decode(toChars("")) );
    /**
     * Referer of the first HTTP request of the session
     */
    public final static AspectKey _initialRequestReferer =
    	AspectKey.forName( decode(toChars(""))  );
    /**
     * Referer of the last HTTP request of the session
     */
    public final static AspectKey _lastRequestReferer =
    	AspectKey.forName( decode(toChars("")) );

    // ======================================================================
    // Member(s)
    // ======================================================================

    protected String initialRequestReferer;  	
    /**
     * Created eagerly because it needs no owner. Only initialize fills it, so later requests leave
     * the recorded address unchanged.
     */
    protected UserSession_endUser_networkSettings networkSettings = new UserSession_endUser_networkSettings();
    /**
     * Built in the constructor rather than here because it takes a reference to this object,
     * through which it reaches the owning session.
     */
    protected UserSession_endUser_technicalSettings technicalSettings;      
    protected String lastRequestReferer;
    /**
     * Owning session, handed to the technical settings through the package-level getUserSession.
     */
    private final UserSession userSession;

    // ======================================================================
    // Constructor(s)
    // ======================================================================

    public UserSession_endUser(UserSession session){
        userSession = session;
        // Runs after userSession is set, so the settings object always sees an owner with a
        // session.
        technicalSettings = new UserSession_endUser_technicalSettings(this);
    }

    // ======================================================================
    // Method(s)
    // ======================================================================


    /**
     * Initialisation from a HTTP request
     * @param request HTTP request
     */
    protected void initialize(HttpServletRequest request)
    {
        // Overwrites any earlier initial referer. This can be null when the parser finds none, and
        // getLastRequestReferer then falls back to that null value.
        initialRequestReferer=VM.dispatch.parseReferer(request);
        networkSettings.updateFromRequest(request);    
        // The technical settings initialize has an empty body, so languages and user agent are
        // filled only through updateFromRequest.
        technicalSettings.initialize(request);
    }
    /**
     * Update from a HTTP request
     * @param request HTTP request
     */
    protected void updateFromRequest(HttpServletRequest request){
    	String sReferer=VM.dispatch.parseReferer(request);
    	// A request without a referer keeps the previous value. After requests with referer A and
    	// then none, getLastRequestReferer still returns A.
    	if(sReferer!=null){
    		this.lastRequestReferer=sReferer;
    	}
        // Only languages and user agent are refreshed here, not network settings. An empty user
        // agent is logged and ignored by its setter.
        technicalSettings.updateFromRequest(request);
    }
    /**
     * 
     * @return technical settings (languages & userAgent)
     */
    public UserSession_endUser_technicalSettings getTechnicalSettings() {
        return technicalSettings;
    }
    /**
     * @return the HTTP Page Referer of the first request of the session 
     */
    public String getInitialRequestReferer(){
    	return this.initialRequestReferer;
    }
    /**
     * @return network settings (address & forwarded address)
     */
    public UserSession_endUser_networkSettings getNetworkSettings() {
        return networkSettings;
    }
    /**
     * @return {@link #networkSettings}({@link UserSession_endUser_networkSettings#getAddress()})
     */
    public String getIpAddress() {
        return this.networkSettings.getAddress();
    }
    /**
     * @return the HTTP Page Referer of the last request of the session
     */
    public String getLastRequestReferer(){
    	// Until a later request has carried a referer, for example right after initialize, the
    	// initial referer is returned instead.
    	if (this.lastRequestReferer==null){
    		return getInitialRequestReferer();
    	}
    	return this.lastRequestReferer;
    }

    /**
     * Type definition
     * @param schema parameter
     */
    public static void osdDefineType(Schema schema)
    {
        TypeFacade f = schema.createTypeFacade(UserSession_endUser.class);
        f.setIsPersistent(true);
        f.setIsCustomizable(false);
        // The two settings classes become sub-types by class, and the two referers below become
        // plain string sub-types.
        f.createSubType(_networkSettings,UserSession_endUser_networkSettings.class);
        f.createSubType(_technicalSettings,UserSession_endUser_technicalSettings.class);
        f.createSubType(_initialRequestReferer, new TypeString());
        f.setIsPersistent(true);
        f.createSubType(_lastRequestReferer, new TypeString());
        f.setIsPersistent(true);
    }



    public void setTechnicalSettings(
            UserSession_endUser_technicalSettings technicalSettings) {
        this.technicalSettings = technicalSettings;
    }

    public void setInitialRequestReferer(String referer) {
        this.initialRequestReferer = referer;
    }

    public void setNetworkSettings(
            UserSession_endUser_networkSettings networkSettings) {
        this.networkSettings = networkSettings;
    }
    public void setLastRequestReferer(String lastRequestReferer) {
    	this.lastRequestReferer=lastRequestReferer;
    }
    protected UserSession getUserSession(){
    	return this.userSession;
    }

/**
 * For inputs shorter than two characters, first XORs the character at index 0 with a fixed key,
 * then returns the array for decode.
 */
private static char[] toChars(String s) 
    {
        char[] result = s.toCharArray();
        if (result.length < 2) {
            result[0]^=122;
        }
        return result;
    }
        private static String decode(char[] chars)
        {
            for (int i = 0, j = chars.length; j > i; ++i)
            {
            // Each character is XORed in place with one of five keys chosen by its position modulo
            // 5, so positions 0, 5, 10 share a key.
            switch (i%5)
            {
            case 0 :
            chars[i] ^= 0x7b;
            continue;
            case 1 :
            chars[i] ^= 0x5e;
            continue;
            case 2 :
            chars[i] ^= 0x1c;
            continue;
            case 3 :
            chars[i] ^= 0x7a;
            continue;
            default :
            chars[i] ^= 0x7a;
            continue;
            }
        }
            // Interned so that equal key names share one String instance.
            return new String(chars).intern();
        }


}
