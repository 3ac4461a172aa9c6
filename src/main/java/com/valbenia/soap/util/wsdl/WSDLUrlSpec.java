/*
 * Builds and holds the protocol, host, port and path of the base URL used for WSDL generation. The
 * constructor starts from the servlet request's own scheme, server name and port. A base-URL
 * request parameter can override these values. If that parameter is empty, or malformed while
 * WSDLGenerator.legacyMode is set, the constructor falls back to a base URL stored in a repository
 * setting and read by getBaseUrlConfigured. Once built, the four parts never change; the getters
 * expose them and isSSL tests the protocol prefix.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.Repository;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

/**
 * WSDL base URL specification, to be used as argument for WSDL generation.
 * 
 */
public class WSDLUrlSpec
{
    private final String _Protocol;
    private final String _Host;
    private final String _Port;
    private final String _Path;
    
    /**
     * Specification corresponding to the supplied HttpServletRequest (system params).
     * 
     * @param request : the HttpServletRequest.
     * @param repository : the current repository.
     */
    public WSDLUrlSpec(HttpServletRequest request, Repository repository) {
        // The defaults come from the incoming request, so the WSDL points back at the server that
        // received it unless something below replaces them.
        String protocol = request.getScheme().toLowerCase();
        String host = request.getServerName();
        int port = request.getServerPort();
        String path = decodedStrings[1];
        String stringParam = request.getParameter(BASE_URL);
        // a valid base URL in the request takes precedence over the configured one
        resolveBaseUrl:
        {
            // A non-empty parameter that parses as a URL replaces all four parts, and the
            // configured base URL is then skipped entirely.
            if (!StringUtils.isEmpty(stringParam)) {
                try {
                    URL urlParam = new URL(stringParam);
                    protocol = urlParam.getProtocol().toLowerCase();
                    host = urlParam.getHost();
                    port = urlParam.getPort();
                    path = urlParam.getPath();
                    break resolveBaseUrl;
                } catch (MalformedURLException paramException) {
                    // Outside legacy mode, a malformed parameter keeps the request defaults. Only
                    // in legacy mode does control fall through to the configured URL.
                    if (!WSDLGenerator.legacyMode) {
                        break resolveBaseUrl;
                    }
                }
            }

            // A null result here leaves the protocol, host, port and path that were already chosen
            // unchanged.
            URL baseUrl = getBaseUrlConfigured(repository);
            if (baseUrl != null) {
                protocol = baseUrl.getProtocol().toLowerCase();
                host = baseUrl.getHost();
                // URL.getPort returns -1 when the URL names no port; the port assignment below
                // turns that into a null port.
                port = baseUrl.getPort();
                path = baseUrl.getPath();
            }
        }

        // Removes the first character of path when the path begins with the prefix string.
        if(path.startsWith("")) {
            path = path.substring(1);
        }
       
        this._Protocol = protocol.toLowerCase();
        this._Host = host;
        this._Port = port > 0 ? "" + port : null;
        this._Path = path;
    }

    /**
     * Walks from the repository to the DataLineageHomeSpec.BRANCH home, then to its INSTANCE
     * adaptation, then to the lineage base URL field. It returns null at the first missing link,
     * or when the URI cannot be turned into a URL.
     */
    private URL getBaseUrlConfigured(Repository repository) {
        if (repository == null) {
            return null;
        }

        AdaptationHome adaptationHome = repository.lookupHome(DataLineageHomeSpec.BRANCH);
        if (adaptationHome == null) {
            return null;
        }

        Adaptation adaptation = adaptationHome.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE);
        if (adaptation == null) {
            return null;
        }

        URI uri = (URI) adaptation.get(DataLineage_1_0._Lineage_BaseURL);
        if (uri == null) {
            return null;
        }

        try {
            return uri.toURL();
        } catch (MalformedURLException paramException) {
            return null;
        }
    }

    /**
     * Protocol of the base URL.
     * 
     * @return the protocol.
     */
    public String getProtocol() {
        return this._Protocol;
    }

    /**
     * WSDL base URL host.
     * 
     * @return the URL host.
     */
    public String getHost() {
        return this._Host;
    }

    /**
     * Port of the base URL.
     * 
     * @return the port.
     */
    public String getPort() {
        return this._Port;
    }

    /**
     * Path of the base URL.
     * 
     * @return the path.
     */
    public String getPath() {
        return this._Path;
    }


    /**
     * Tests the SSL Protocol usage.
     * 
     * @return <code>true</code> if SSL is used.<br/>
     *         <code>false</code> otherwise.
     */
    public boolean isSSL() {
        // This is a prefix match on the protocol, which the constructor stores lowercase.
        return getProtocol().startsWith(decodedStrings[0]);
    }

    /**
     * The name of the request parameter that the constructor reads to override the base URL. It is
     * assigned in the static block below.
     */
    public static final String BASE_URL;

    static {
        // Runs at class initialisation, before any constructor, because the constructor reads
        // decodedStrings[1] as its default path and isSSL reads decodedStrings[0].
        decodedStrings = new String[] {
                decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
        };
        BASE_URL = decodeString(decodeChars(""));
    }
    private static char[] decodeChars(String encoded) {
        char[] result = encoded.toCharArray();
        if (result.length < 2){result[0] = (char) (((int) result[0]) ^ 0x78);}
        return result;
    }

    /**
     * XORs each character with one of five keys chosen by its index modulo 5, and interns the
     * result so that equal strings share one instance.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static String decodedStrings[];
}
