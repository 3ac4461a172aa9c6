package com.daldador.core.session;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.boot.VM;
import com.valbenia.ui.UISessionTechnicalInfo;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

/**
 * Technical information of the end user: user agent, languages, browser and platform.
 */
public final class UserSession_endUser_technicalSettings extends StaticallyTypedObject implements UISessionTechnicalInfo
{
    // ======================================================================
    // Static final member(s)
    // ======================================================================

    public final static AspectKey _userAgent =
        AspectKey.forName( decode(toChars("")) );
    public final static AspectKey _languages =
    	AspectKey.forName( decode(toChars("")) );

    // ======================================================================
    // Member(s)
    // ======================================================================

    protected String languages;
    protected String userAgent;
    private final UserSession_endUser endUser;
    
    private EndUserBrowser browser=UserAgentUtils.DEFAULT_BROWSER;
    private EndUserPlatform platform=UserAgentUtils.DEFAULT_PLATFORM;

    // ======================================================================
    // Constructor(s)
    // ======================================================================

    public UserSession_endUser_technicalSettings(UserSession_endUser endUser)
    {
        this.endUser = endUser;
    }

    // ======================================================================
    // Method(s)
    // ======================================================================


    /**
     * Initialisation from a HTTP Request
     * @param request HTTP Request
     */
    protected void initialize(HttpServletRequest request)
    {
    }
    /**
     * Update from a HTTP Request
     * @param request HTTP Request
     */
    protected void updateFromRequest(HttpServletRequest request)
    {
        setLanguages(request.getHeader(strings[0]));
        setUserAgent(request.getHeader(strings[1]));
    }
    /**
     * Get browser languages
     * @return the languages
     */
    public String getLanguages() {
        return languages;
    }
    /**
     * Get the user agent
     */
    public String getUserAgent() {
        return this.userAgent;
    }
    
    /**
     * Get the {@link EndUserBrowser} identified, according to the UI browser properties.<br>
     * If IE8 is forced and the detected browser is Internet Explorer 9 or higher,
     * this method returns a forced IE8 browser.<br>
     * Otherwise it returns the browser detected by the last call of the
     * {@link #setUserAgent(String)} method<br>
     * @return the browser type
     */
    public EndUserBrowser getBrowser() {
    	if (VM.getUIBrowserProperties().isIE_forceIE8()){
    		if (browser.isInternetExplorerVersionOrHigher(9)){
    			return forcedIE8Browser;
    		}
    	}
        return browser;
    }
    /**
     * Get the original {@link EndUserBrowser} detected by the last call of the {@link #setUserAgent(String)} method<br>
     * @return the detected browser type
     */
    public EndUserBrowser getOriginalDetectedBrowser() {
        return browser;
    }
    public EndUserPlatform getPlatform() {
    	return platform;
    }
    private final static EndUserBrowser forcedIE8Browser=new EndUserBrowser(new String[]{decode(toChars("")),"",decode(toChars(""))});

    // ======================================================================
    // public Methods
    // ======================================================================

    /**
     * Type definition
     * @param schema parameter
     */
    public static void osdDefineType(Schema schema)
    {
        TypeFacade f = schema.createTypeFacade(UserSession_endUser_technicalSettings.class);
        f.setIsPersistent(true);
        f.createSubType(_userAgent,new TypeString());
        f.createSubType(_languages,new TypeString());
    }

    /**
     * Set browser languages
     */
    public void setLanguages(final String userLanguages)
    {
        this.languages = userLanguages;
    }
    /**
     * Set user agent; an empty user agent is logged and ignored
     */
    public void setUserAgent(final String userAgent)
    {
    	if (StringUtils.isEmpty(userAgent)){
    		VM.log.frontEndWarn(strings[7] ,this.getUserSession());
    		return;
    	}
    	if (userAgent.equals(this.userAgent)==false){
    		this.userAgent=userAgent;
    		browser=UserAgentUtils.getBrowser(this.userAgent);
    		platform=UserAgentUtils.getPlatform(this.userAgent);
    	}
    }
    /**
     * Format the filename to conform to the endUser's {@link EndUserBrowser}
     * @param downloadFilename raw name without url-encoding, etc
     * @return the formatted filename
     */
    public String formatContentDispositionFilename(String downloadFilename) {
    	final EndUserBrowser browser=this.getBrowser();
		if (browser.isInternetExplorer()){
			final String encodedFilenameDownload=URLUtils.encodeFilenameForDownload(FileUtils.getValidCharactersFileName(downloadFilename));
			return strings[4]+ encodedFilenameDownload+ "";
		}
		if(browser.isSafari()){
			try {
				return strings[3]+new String(downloadFilename.getBytes(strings[6]),strings[2])+ "";
			} catch (UnsupportedEncodingException e) {
				// falls back to the default format
			}
		}
		final String encodedFilenameDownload=URLUtils.encodeFilenameForDownload(FileUtils.getValidCharactersFileName(downloadFilename));
		return strings[5]+ encodedFilenameDownload;
    }
    /**
     * Firefox below version 4 and IE7 are not compatible.
     * @return true if HTMLEditor is to be used from the last released version.
     */
    public boolean isCKEditorLastVersionCompatible(){
    	final EndUserBrowser browser=getBrowser();
    	// No Firefox below 4, no IE7
    	if (browser.isFirefox() && browser.isFirefoxVersionOrHigher(4)==false){
    		return false;
    	}else if (browser.isInternetExplorer7()){
    		return false;
    	}
    	return true;
    }
    private UserSession getUserSession(){
    	return endUser.getUserSession();
    }
    /**
     * @return true if image &lt;img src&gt; tag can support .svg vector images
     */
    public boolean isSVGCompatibleInImgTag(){
    	//IPad
    	if (getPlatform().isAppleIPad()){
    		return true;
    	}
    	final EndUserBrowser browser=getBrowser();
    	//Google Chrome
    	if (browser.isChrome()){
    		if (VM.resourceLocator.isServletContainerWebLogic()){
    			return false;//same limitation as for background css mode
    		}
    		return true;
    	}
    	//Internet Explorer: Since version 9 
    	if (browser.isInternetExplorerVersionOrHigher(9)){
    		return true;
    	}
    	//Firefox: Since version 4
    	if (browser.isFirefoxVersionOrHigher(4)){
    		return true;
    	}
    	//Safari: Since version 4
    	if (browser.isSafariVersionOrHigher(4)){
    		return true;
    	}
    	return false;
    }
    /**
     * @return true if css background images can support .svg vector images
     */
    public boolean isSVGCompatibleInCSSBg(){
    	//IPad
    	if (getPlatform().isAppleIPad()){
    		return true;
    	}
    	final EndUserBrowser browser=getBrowser();
    	//Google Chrome: Since version 5
    	if (browser.isChromeVersionOrHigher(5)){
     		if (VM.resourceLocator.isServletContainerWebLogic()){
     			return false;
     		}
     		return true;
     	}
    	//Internet Explorer: Since version 9 
    	if (browser.isInternetExplorerVersionOrHigher(9)){
    		return true;
    	}
    	//Firefox: Since version 4
    	if (browser.isFirefoxVersionOrHigher(4)){
    		return true;
    	}
    	//Safari: Since version 5
    	if (browser.isSafariVersionOrHigher(5)){
    		return true;
    	}
    	return false;
    }
    /**
     * PNG supported in &lt;img&gt; tag, except for IE6
     */
    public boolean isPNGCompatibleInImgTag(){
    	final EndUserBrowser browser=getBrowser();
    	if (browser.isInternetExplorer6()){
    		return false;
    	}
    	return true;
    }
    /**
     * PNG supported for inlined css modifier background-image, except for IE6
     */
    public boolean isPNGCompatibleInCSSBg(){
    	final EndUserBrowser browser=getBrowser();
    	if (browser.isInternetExplorer6()){
    		return false;
    	}
    	return true;
    }

private static final String[] strings = { decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")) };

private static char[] toChars(String s) 
    {
        char[] result = s.toCharArray();
        if (result.length < 2) {
            result[0]^=54;
        }
        return result;
    }
        private static String decode(char[] chars)
        {
            for (int i = 0, j = chars.length; j > i; ++i)
            {
            switch (i%5)
            {
            case 0 :
            chars[i] ^= 0x1c;
            continue;
            case 1 :
            chars[i] ^= 0x1c;
            continue;
            case 2 :
            chars[i] ^= 0x1a;
            continue;
            case 3 :
            chars[i] ^= 0x61;
            continue;
            default :
            chars[i] ^= 0x36;
            continue;
            }
        }
            return new String(chars).intern();
        }


}
