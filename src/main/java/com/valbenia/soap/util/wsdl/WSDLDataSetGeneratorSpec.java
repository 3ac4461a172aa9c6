/*
 * Holds the inputs for writing one WSDL: a fixed URL spec, plus an adaptation and a home key that
 * can be set. writeWSDL checks the adaptation through WSDLGeneratorHelper, builds the service and
 * schema URLs from the spec, and streams the adaptation's schema through a WSDLDataSetGenerator,
 * so setAdaptation must be called before writeWSDL.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.valbenia.instance.HomeKey;

import java.io.OutputStream;

public class WSDLDataSetGeneratorSpec
{
    private Adaptation adaptation;

    /**
     * Final and set only by the constructor, so every WSDL written from this object uses the same
     * URL spec.
     */
    private final WSDLUrlSpec urlSpec;

    private HomeKey homeKey;

    public WSDLDataSetGeneratorSpec(WSDLUrlSpec spec)
    {
        super();
        this.urlSpec = spec;
    }
    public WSDLUrlSpec getUrlSpec()
    {
        return urlSpec;
    }

    public Adaptation getAdaptation()
    {
        return this.adaptation;
    }

    public void setAdaptation(Adaptation adaptation)
    {
        this.adaptation = adaptation;
    }

    public HomeKey getHomeKey()
    {
        return homeKey;
    }

    public void setHomeKey(HomeKey homeKey)
    {
        this.homeKey = homeKey;
    }

    public void writeWSDL(OutputStream out, boolean genSchema) throws Exception
    {
        // checkConsistency itself throws IllegalArgumentException for a null adaptation, or for a
        // technical head outside a directory branch, so in those cases nothing reaches the stream.
        if (!WSDLGeneratorHelper.checkConsistency(adaptation))
            throw new IllegalArgumentException(errorMessage);
        final WSDLUrlSpec spec = getUrlSpec();
        WSDLGeneratorHelper helper = new WSDLGeneratorHelper(spec);
        WSDLDataSetGenerator generator = new WSDLDataSetGenerator(AdaptationBridge.getSchema(adaptation));
        // Both URLs come from the same spec and differ only in the suffix the helper appends.
        generator.setUrlWebService(helper.getURL());
        generator.setXsdURL(helper.getSchemaLocation());
        generator.writeToStream(out, genSchema);
    }

    private static String errorMessage = decode(toChars(""));

    // Decodes the obfuscated string constants.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x26;
        }
        return chars;
    }

    /**
     * XORs each character in place with a key picked by its index modulo 5, cycling through five
     * fixed keys; index 7 gives 7 % 5 = 2 and so key 49. The result is interned.
     */
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 35;
                break;
            case 1:
                key = 42;
                break;
            case 2:
                key = 49;
                break;
            case 3:
                key = 72;
                break;
            default:
                key = 38;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
