package com.valbenia.ui;

import com.daldador.base.misc.URLUtils;
import com.daldador.core.ui.UIBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class HttpRequestParameterHelper
{
    private static final String[] removedParameterNames;
    
    public static Map getParameterMap(final UIBuilder builderToDecorate) {
        return getParameterMap(builderToDecorate.getRequest());
    }
    
    public static Map getParameterMap(final HttpServletRequest httpRequest) {
        Map newParameterMap = null;
        final Map oldParameterMap = httpRequest.getParameterMap();
        newParameterMap = new HashMap();
        ((Map<Object, Object>)newParameterMap).putAll(oldParameterMap);
        ((Map<String, String[]>)newParameterMap).remove(HttpRequestParameterHelper.removedParameterNames[4]);
        ((Map<String, String[]>)newParameterMap).remove(HttpRequestParameterHelper.removedParameterNames[0]);
        ((Map<String, String[]>)newParameterMap).remove(HttpRequestParameterHelper.removedParameterNames[2]);
        ((Map<String, String[]>)newParameterMap).remove(HttpRequestParameterHelper.removedParameterNames[5]);
        ((Map<String, String[]>)newParameterMap).remove(HttpRequestParameterHelper.removedParameterNames[3]);
        ((Map<String, String[]>)newParameterMap).remove(HttpRequestParameterHelper.removedParameterNames[1]);
        return newParameterMap;
    }
    
    protected static String takeParameter(final String parameterName, final Map parameters) {
        final String value = findParameter(parameterName, parameters);
        if (value != null) {
            parameters.remove(parameterName);
        }
        if (URLUtils.isXSSSensitiveParameter(parameterName)) {
            return URLUtils.decodeBase64(value);
        }
        return value;
    }
    
    protected static String findParameter(final String parameterName, final Map parameters) {
        String value = null;
        if (!parameters.containsKey(parameterName)) {
            return null;
        }
        final Object v = parameters.get(parameterName);
        if (v.getClass().isArray()) {
            value = ((String[])v)[0];
        }
        else {
            value = (String)v;
        }
        return value;
    }
    
    private static char[] toXorChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            final char[] array = chars;
            final int n = 0;
            array[n] ^= '\u0005';
        }
        return chars;
    }
    
    // Reverses the obfuscation of the string constants with a repeating five-character key.
    private static String xorDecode(final char[] chars) {
        for (int c = chars.length, i = 0; c > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= "B@\\\f\u0005".charAt(i % 5);
        }
        return new String(chars).intern();
    }
    
    static {
        removedParameterNames = new String[] { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
    }
}
