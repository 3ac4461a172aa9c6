/*
 * Resolves a workflow service from an HTTP request and tells whether a service key names a delete
 * service. serviceRequest gets its service from getWfService and calls handleResponseSafe on it.
 * getWfService reads the service name from a request parameter and tries the execution-side lookup
 * first and the definition-side lookup second. It throws IllegalArgumentException, with the name
 * in the message, when neither lookup returns a service.
 */
package com.valbenia.workflow.impl.ui;

import com.valbenia.service.ServiceKey;
import com.valbenia.workflow.impl.definition.ui.WfsAbstractService;
import com.valbenia.workflow.impl.execution.ui.WfiAbstractService;

import javax.servlet.http.HttpServletRequest;

public final class WfServiceCommandHelper {
    // Decoded text fragments
    private static final String[] TEXTS = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};

    public static void serviceRequest(HttpServletRequest req)
    {
        WfService service = getWfService(req);
        service.handleResponseSafe();
    }

    public static final WfService getWfService(HttpServletRequest req)
    {
        // A missing parameter gives a null name, which is passed to both lookups unchanged.
        String serviceName = req.getParameter(TEXTS[0]);
        final WfiAbstractService  wfiService = WfiAbstractService.getService(serviceName,req);
        if(wfiService != null){return wfiService;}
        // Reached only when the first lookup returns null, so a name known to both lookups
        // resolves to the execution-side service.
        final WfsAbstractService  wfsService = WfsAbstractService.getService(serviceName, req);
        if(wfsService != null){return wfsService;}
        throw new IllegalArgumentException(TEXTS[1]+serviceName+"");
    }

    public static boolean isDeleteService(ServiceKey serviceKey)
    {
        // A null key returns false.
        if(serviceKey == null)
        {
            return false;
        }
        String serviceKeyName = serviceKey.getName();
        // True for either of two fixed names; equals is called on the key's name, so that name
        // must not be null.
        if(serviceKeyName.equals(TEXTS[2]))
        {
            return true;
        }
        if(serviceKeyName.equals(TEXTS[3]))
        {
            return true;
        }
        return false;
    }

    // Prepares an encoded literal; a single character gets its own mask.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 'o');
        }
        return chars;
    }

    // Decodes an encoded literal with a repeating five-value XOR key.
    private static String decode(char[] chars)
    {
        int len = chars.length;
        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
            case 0:  key = 'k'; break;
            case 1:  key = 'l'; break;
            case 2:  key = '5'; break;
            case 3:  key = 'j'; break;
            default: key = 'o'; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
