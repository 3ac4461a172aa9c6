/*
 * Records the direct client address and the forwarded address taken from an HTTP request, and
 * reports one of them as the session's network information. updateFromRequest overwrites both
 * fields through HttpUtils. getNetworkInformation prefers the forwarded address and falls back to
 * the direct one. osdDefineType declares the persistent schema type, with a string sub-type for
 * each aspect key below.
 */
package com.daldador.core.session;

import com.daldador.base.misc.HttpUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.ui.UISessionNetworkInfo;

import javax.servlet.http.HttpServletRequest;

/**
 * Network information of the end user: address and forwarded address.
 */
public final class UserSession_endUser_networkSettings extends StaticallyTypedObject implements UISessionNetworkInfo
{
    // ======================================================================
    // Static final member(s)
    // ======================================================================

    /**
     * Aspect key for the address
     */
    public final static AspectKey _address =
        AspectKey.forName( decode(toChars("")) );
    /**
     * Aspect key for the forwarded address
     */
    public final static AspectKey _forwardedAddress =
    	AspectKey.forName( decode(toChars("")) );

    // ======================================================================
    // Member(s)
    // ======================================================================

    private String address;
    /**
     * When null or empty, getNetworkInformation reports address instead.
     */
    private String forwardedAddress;

    // ======================================================================
    // Method(s)
    // ======================================================================
    /**
     * Initialisation from a HTTP request
     * @param request HTTP request
     */
    protected void updateFromRequest(HttpServletRequest request)
    {
        // Both fields are replaced on every call, so each keeps whatever HttpUtils returns for the
        // latest request, including an empty forwarded value.
        setAddress(HttpUtils.getIpAdressAsString(request));
        setForwardedAddress(HttpUtils.getForwardedAdressAsString(request)); 
    }
    /**
     * Type definition
     * @param schema parameter
     */
    public static void osdDefineType(Schema schema)
    {
        TypeFacade f = schema.createTypeFacade(UserSession_endUser_networkSettings.class);
        f.setIsPersistent(true);
        // Each field is declared as a string sub-type under its aspect key.
        f.createSubType(_address,new TypeString());
        f.createSubType(_forwardedAddress,new TypeString());
    }

    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getForwardedAddress() {
        return forwardedAddress;
    }
    public void setForwardedAddress(String forwardedAddress) {
        this.forwardedAddress = forwardedAddress;
    }
    
    /**
     * With address A and forwarded address F, this returns F. When the forwarded address is null
     * or empty, it returns A.
     */
    public String getNetworkInformation(){
        if (StringUtils.isEmpty(forwardedAddress)) {
            return address;
        }
        return forwardedAddress;
    }

/**
 * For inputs shorter than two characters, first XORs index 0 with a fixed key before decode runs.
 */
private static char[] toChars(String s) 
    {
        char[] result = s.toCharArray();
        if (result.length < 2) {
            result[0]^=102;
        }
        return result;
    }
        private static String decode(char[] chars)
        {
            for (int i = 0, j = chars.length; j > i; ++i)
            {
            // Each character is XORed in place with one of five keys picked by its index modulo 5,
            // so the result depends on position as well as value.
            switch (i%5)
            {
            case 0 :
            chars[i] ^= 0x4e;
            continue;
            case 1 :
            chars[i] ^= 0x5e;
            continue;
            case 2 :
            chars[i] ^= 0x23;
            continue;
            case 3 :
            chars[i] ^= 0x4e;
            continue;
            default :
            chars[i] ^= 0x66;
            continue;
            }
        }
            // Interned so that equal key names resolve to one shared String instance.
            return new String(chars).intern();
        }


}
