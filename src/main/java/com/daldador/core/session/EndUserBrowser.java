package com.daldador.core.session;

import com.daldador.base.misc.OToString;
import com.valbenia.ui.UISessionBrowser;

/**
 * <p>
 * Information about the <b>end-user</b> browser, based on the
 * <code>UISessionBrowser</code> interface.
 * </p>
 * 
 */
public final class EndUserBrowser implements BrowserNames, UISessionBrowser {

    /** Browser <code>String</code> with browser, major and full versions. */
    private final String browserName, majorVersion, fullVersion;

    /**
     * <p>
     * Strings compared with the browser name and major version, and the
     * label used by {@link #toString()}, for internal use.
     * </p>
     */
    private static final String[] browserNames =
            { xorDecode(toXorChars("")), 
              xorDecode(toXorChars("")), 
              xorDecode(toXorChars("")), 
              xorDecode(toXorChars("")),
              xorDecode(toXorChars("")), 
              xorDecode(toXorChars("")), 
              xorDecode(toXorChars(""))
              };
 
    /**
     * <p>
     * Protected constructor.
     * </p>
     * 
     * @param nameMajorFull
     *            the 3-uple for name, major and full versions
     */
    protected EndUserBrowser(final String[] nameMajorFull) {
        this.browserName = nameMajorFull[0];
        this.majorVersion = nameMajorFull[1];
        this.fullVersion = nameMajorFull[2];
    }

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return browserName;
    }

    /** {@inheritDoc} */
    @Override
    public String getMajorVersion() {
        return majorVersion;
    }

    /** {@inheritDoc} */
    @Override
    public String getFullVersion() {
        return fullVersion;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true; // Optimization.
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof EndUserBrowser)) {
            return false;
        }
        EndUserBrowser bis = (EndUserBrowser) obj;
        return browserName.equals(bis.browserName)
               && majorVersion.equals(bis.majorVersion)
               && fullVersion.equals(bis.fullVersion);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return new OToString(browserName).appendKeyValue(browserNames[4], majorVersion).appendItem(fullVersion).finish();
    }

    /**
     * <p>
     * Check if the version is equal or above the  specified one.
     * </p>
     * 
     * 
     * @param version the  specified one.
     * @return <code>true</code> if this major version is an integer and at least the version, <code>false</code> otherwise.
     */
    private boolean isVersionAtLeast(final int version) {
        try {
            int currentversion = Integer.parseInt(majorVersion);
            return currentversion >= version;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * <p>
     * Checks if current browser is <b>unknown</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is unknown,
     *         <code>false</code> otherwise
     */
    public boolean isUnknown() {
        return UserAgentUtils.UNKNOWN_BROWSER.equals(this);
    }

    /**
     * <p>
     * Checks if current browser is <b>Safari</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is Safari,
     *         <code>false</code> otherwise
     */
    public boolean isSafari() {
        return browserNames[5].equals(browserName);
    }

    /**
     * <p>
     * Checks if current browser is <b>Safari</b> at the given version or higher.
     * <br/>
     * Detail of version <b>NOT</b> limited (unlike {@link #isInternetExplorerVersionOrHigher(int)}).
     * </p>
     * 
     * 
     * @param version
     *            the minimal major version.
     * @return <code>true</code> if current browser is Safari at this version or higher, otherwise <code>false</code>.
     */
    public boolean isSafariVersionOrHigher(final int version) {
        if (!isSafari()) {
            return false;
        }
        return isVersionAtLeast(version);
    }

    /**
     * <p>
     * Checks if current browser is <b>Internet Explorer</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is Internet Explorer,
     *         <code>false</code> otherwise
     */
    public boolean isInternetExplorer() {
        return browserNames[2].equals(browserName);
    }

    /**
     * <p>
     * Checks if current browser is <b>Internet Explorer 6</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is Internet Explorer 6,
     *         <code>false</code> otherwise
     */
    public boolean isInternetExplorer6() {
        if (!isInternetExplorer()) {
            return false;
        }
        return "".equals(majorVersion);
    }

    /**
     * <p>
     * Checks if current browser is <b>Internet Explorer 7</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is Internet Explorer 7,
     *         <code>false</code> otherwise
     */
    public boolean isInternetExplorer7() {
        if (!isInternetExplorer()) {
            return false;
        }
        return "".equals(majorVersion);
    }

    /**
     * <p>
     * Checks if current browser is <b>Internet Explorer 8</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is Internet Explorer 8,
     *         <code>false</code> otherwise
     */
    public boolean isInternetExplorer8() {
        if (!isInternetExplorer()) {
            return false;
        }
        return "".equals(majorVersion);
    }

    /**
     * <p>
     * Checks if current browser is <b>Internet Explorer 9</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is Internet Explorer 9,
     *         <code>false</code> otherwise
     */
    public boolean isInternetExplorer9() {
        if (!isInternetExplorer()) {
            return false;
        }
        return "".equals(majorVersion);
    }

    /**
     * <p>
     * Checks if current browser is <b>Internet Explorer 10</b> version.
     * </p>
     * 
     * @return <code>true</code> if current browser is Internet Explorer 10,
     *         <code>false</code> otherwise
     */
    public boolean isInternetExplorer10() {
        if (!isInternetExplorer()) {
            return false;
        }
        return browserNames[0].equals(majorVersion);
    }


    public boolean isInternetExplorer11() {
        if (!isInternetExplorer()) {
            return false;
        }
        return browserNames[3].equals(majorVersion);
    }


    /**
     * <p>
     * Checks if current browser is <b>Internet Explorer</b> at the given version or higher.
     * </p>
     * 
     * 
     * @param version
     *            the minimal major version.
     * @return <code>true</code> if current browser is Internet Explorer at this version or higher, otherwise <code>false</code>.
     */
    public boolean isInternetExplorerVersionOrHigher(final int version) {
        if (!isInternetExplorer()) {
            return false;
        }
        return isVersionAtLeast(version);
    }

    /**
     * <p>
     * Checks if current browser is <b>Firefox</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is Firefox,
     *         <code>false</code> otherwise
     */
    public boolean isFirefox() {
        return browserNames[6].equals(browserName);
    }

    /**
     * <p>
     * Checks if current browser is <b>Firefox</b> at the given version or higher.
     * <br/>
     * Detail of version <b>NOT</b> limited (unlike {@link #isInternetExplorerVersionOrHigher(int)}).
     * </p>
     * 
     * 
     * @param version
     *            the minimal major version.
     * @return <code>true</code> if current browser is Firefox at this version or higher, otherwise <code>false</code>.
     */
    public boolean isFirefoxVersionOrHigher(final int version) {
        if (!isFirefox()) {
            return false;
        }
        return isVersionAtLeast(version);
    }

    /**
     * <p>
     * Checks if current browser is <b>Chrome</b>.
     * </p>
     * 
     * @return <code>true</code> if current browser is Chrome,
     *         <code>false</code> otherwise
     */
    public boolean isChrome() {
        return browserNames[1].equals(browserName);
    }

    /**
     * <p>
     * Checks if current browser is <b>Chrome</b> at the given version or higher.
     * <br/>
     * Detail of version <b>NOT</b> limited (unlike {@link #isInternetExplorerVersionOrHigher(int)}).
     * </p>
     * 
     * 
     * @param version
     *            the minimal major version.
     * @return <code>true</code> if current browser is Chrome at this version or higher, otherwise <code>false</code>.
     */
    public boolean isChromeVersionOrHigher(final int version) {
        if (!isChrome()) {
            return false;
        }
        return isVersionAtLeast(version);
    }
    
    private static char[] toXorChars(String s) {
        
        char[] byteArray = s.toCharArray();
        if (byteArray.length < 2) {
            byteArray[0] ^= 0x46;
        }
        return byteArray;
    }

    private static String xorDecode(char[] s) {
        // xor algo
        int nbChar = s.length;
        for(int i=0;i<nbChar;i++) {
            char key;
            switch (i%5) {
                case 0:     key = 114;break;             //r
                case 1:     key = 112;break;  //p
                case 2:     key = 52;break;  //4
                case 3:     key = 55;break;  //7
                default:    key = 70;            //F
            }
            s[i]=(char) (s[i] ^ key);
        }

        // create the string
        return new String(s).intern();
    }
    

}
