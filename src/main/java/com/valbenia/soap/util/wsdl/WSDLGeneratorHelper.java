/*
 * Builds the web-service and schema URLs for a WSDL from a WSDLUrlSpec, and checks that an
 * adaptation can be described by a WSDL at all. Each URL is assembled as protocol, a separator,
 * host, an optional port, path and a suffix, and whether the port appears depends on SSL, on the
 * port's value and on WSDLGenerator.legacyMode. The string constants are built once in the static
 * initializer and read by index.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.valbenia.instance.RepositoryConstants;

/**
 * This helper is designed to compute a WSDL. It computes the url of the service depending on a
 * {@link com.valbenia.soap.util.wsdl.WSDLUrlSpec}
 * 
 */
public class WSDLGeneratorHelper
{

    // -------------------------------------------------------------------------
    // Attributes
    // -------------------------------------------------------------------------

    private final WSDLUrlSpec urlSpec;

    /**
     * A blank static final field, so the Java rules require the static block to assign it exactly
     * once.
     */
    public static final String CONNECTOR_PATH;

    private static String[] strings;

    static
    {
        String[] table = new String[7];
        CONNECTOR_PATH = decode(toChars(""));
        table[0] = decode(toChars(""));
        table[1] = decode(toChars(""));
        table[2] = decode(toChars(""));
        table[3] = decode(toChars(""));
        table[4] = decode(toChars(""));
        table[5] = decode(toChars(""));
        table[6] = decode(toChars(""));
        strings = table;
    }

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------
    public WSDLGeneratorHelper(WSDLUrlSpec spec)
    {
        this.urlSpec = spec;
    }

    public WSDLUrlSpec getUrlSpec()
    {
        return urlSpec;
    }

    /**
     * Shares the builder with getURL() and differs only in the suffix, strings[6] here and
     * strings[2] there, so both URLs have the same host, port and path.
     */
    public String getSchemaLocation()
    {
        return getURL(strings[6]);
    }

    public String getURL()
    {
        return getURL(strings[2]);
    }

    /**
     * A new builder is used on every call, so repeated calls never carry over text. The separator
     * strings[5] always follows the protocol, and the host follows it.
     */
    private String getURL(String pathSuffix)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(urlSpec.getProtocol()).append(strings[5]).append(urlSpec.getHost());
        if (urlSpec.isSSL())
        {
            // With SSL, a null port or a port equal to strings[4] leaves the port out, and the URL
            // ends with path and suffix.
            if (urlSpec.getPort() == null || urlSpec.getPort().equals(strings[4]))
            {
                sb.append("").append(urlSpec.getPath());
                sb.append(pathSuffix);
                return sb.toString();
            } else
            {
                sb.append("").append(urlSpec.getPort());
                // Outside legacy mode, an SSL URL with any other port is protocol, separator,
                // host, port, path and suffix. In legacy mode control goes on to the shared code
                // below.
                if (!WSDLGenerator.legacyMode)
                {
                    sb.append("").append(urlSpec.getPath());
                    sb.append(pathSuffix);
                    return sb.toString();
                }

            }
        }
        // Without SSL, the port is added unless it is null or equal to strings[3]; for example, a
        // null port gives protocol, separator, host, path and suffix.
        if (urlSpec.getPort() != null && !urlSpec.getPort().equals(strings[3]))
        {
            sb.append("").append(urlSpec.getPort());
        }

        sb.append("").append(urlSpec.getPath());
        sb.append(pathSuffix);

        return sb.toString();
    }

    /**
     * Checks if is possible to write WSDL from given Adaptation
     */
    public static boolean checkConsistency(Adaptation adaptation)
    {
        // The method returns true or throws IllegalArgumentException; it has no path that returns
        // false.
        if (adaptation == null)
        {
            throw new IllegalArgumentException(strings[1]);
        }
        // If top adaptation is technical and does not come from a directory branch, we cannot write
        // WSDL
        if (AdaptationBridge.getHead(adaptation).isTechnical() && (!RepositoryConstants.isDirectoryBranch(adaptation.getHome().getKey())))
        {
            throw new IllegalArgumentException(strings[0]);
        }
        // Reached only for a non-null adaptation whose head is not technical, or whose home key
        // belongs to a directory branch.
        return true;
    }

    // Decodes the obfuscated string constants.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x55;
        }
        return chars;
    }

    /**
     * XORs each character in place with a key picked by its index modulo 5 from five fixed keys;
     * index 4, for example, uses key 85. The result is interned.
     */
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 56;
                break;
            case 1:
                key = 109;
                break;
            case 2:
                key = 120;
                break;
            case 3:
                key = 90;
                break;
            default:
                key = 85;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
