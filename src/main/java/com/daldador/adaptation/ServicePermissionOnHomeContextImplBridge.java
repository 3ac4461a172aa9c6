/*
 * Static factories that expose HomePermissionContext as the public ServicePermissionOnHomeContext.
 * One gives an empty context for home permissions management; the other builds a context for a
 * session and a home after checking that the session is a non-null SessionImpl. Its two error
 * messages are built at class load by toMaskedChars and unmaskText.
 */
package com.daldador.adaptation;

import com.valbenia.service.ServicePermissionOnHomeContext;
import com.valbenia.service.Session;

public final class ServicePermissionOnHomeContextImplBridge {

    private static final String[] encodedStrings = {ServicePermissionOnHomeContextImplBridge.unmaskText(ServicePermissionOnHomeContextImplBridge.toMaskedChars("")),
            ServicePermissionOnHomeContextImplBridge.unmaskText(ServicePermissionOnHomeContextImplBridge.toMaskedChars(""))};

    public static ServicePermissionOnHomeContext createForHomePermissionsManagement() {
        return HomePermissionContext.createEmpty();
    }

    public static ServicePermissionOnHomeContext createFromSessionAndHome(Session session, AdaptationHome home) {
        // A null session and a session of a different Session type both raise
        // IllegalStateException, each with its own message; home is not checked here.
        if (session == null) {
            throw new IllegalStateException(
                    ServicePermissionOnHomeContextImplBridge.encodedStrings[1]);
        }
        // Required because HomePermissionContext.forHome needs the concrete SessionImpl, so a
        // Session from another implementation cannot be used.
        if (!(session instanceof SessionImpl)) {
            throw new IllegalStateException(
                    ServicePermissionOnHomeContextImplBridge.encodedStrings[0]);
        }
        return HomePermissionContext.forHome((SessionImpl) session, home);
    }

    // First step of the string unmasking: single-character strings get an extra XOR
    private static char[] toMaskedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            // Extra XOR applied only to one-character inputs, before the cyclic key.
            chars[0] ^= 0x49;
        }
        return chars;
    }

    // Second step of the string unmasking: XOR with a five-value repeating key
    private static String unmaskText(char[] chars) {
        // For example index 9 gives 9 % 5 = 4, so the default key 73 applies.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
