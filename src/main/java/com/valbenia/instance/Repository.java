/*
 * Declares the abstract contract of a repository. It covers looking up, creating, documenting,
 * closing, marking for purge, deleting and purging homes, and building sessions from a login and
 * password, an HTTP request, a SOAP header element or an object array. getDefault returns the
 * instance the VM holds rather than creating one. The REFERENCE branch key is built once at class
 * initialization from a string passed through decodeString.
 */
package com.valbenia.instance;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.AuthenticationException;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

public abstract class Repository {

    /**
     * Computed during class initialization, so any failure in prepareChars or decodeString
     * surfaces as a class initialization error.
     */
    public static final BranchKey REFERENCE = HomeKey.forBranchName(decodeString(prepareChars("")));

    /**
     * Delegates on each call to the VM with no caching here, so callers see whatever repository
     * the VM currently holds.
     */
    public static Repository getDefault() {
        return VM.getDefaultRepository();
    }

    protected Repository() {
    }

    public abstract AdaptationHome getReferenceBranch();

    public abstract AdaptationHome lookupHome(HomeKey key);

    public abstract AdaptationHome lookupHome(boolean isReserved, HomeKey key);

    /**
     * Creation comes in two forms: one driven by a HomeCreationSpec, and one taking the baseline,
     * key, profile and label and description messages directly. Both report failure through
     * OperationException.
     */
    public abstract AdaptationHome createHome(HomeCreationSpec homeCreationSpec,Session session) throws OperationException;

    public abstract AdaptationHome createHome(AdaptationHome baseline, HomeKey name,Profile profileCreation,
            Session session,
            UserMessage label,UserMessage description) throws OperationException;

    public abstract void setDocumentationLabel(AdaptationHome home, String label, Locale locale, Session session) throws OperationException;
    
    public abstract void setDocumentationDescription(AdaptationHome home, String description, Locale locale, Session session) throws OperationException;

    public abstract void closeHome(AdaptationHome home, Session session) throws OperationException;

    /**
     * The login-password, HTTP and SOAP forms signal failed authentication with
     * AuthenticationException. The array form declares no checked exception.
     */
    public abstract Session createSessionFromLoginPassword(String login, String passwd)
            throws AuthenticationException;

    public abstract Session createSessionFromHttpRequest(HttpServletRequest httpRequest) throws AuthenticationException;

    public abstract Session createSessionFromSOAPHeader(Element element) throws AuthenticationException;

    public abstract Session createSessionFromArray(Object[] objs);

    public abstract SessionPermissions createSessionPermissionsForUser(UserReference user);

    public abstract RepositoryDeclaration getDeclaration();

    public abstract RepositoryPurge getPurgeDelegate();

    /**
     * Marking for purge, deleting and purging each take the acting Session and can fail with
     * OperationException.
     */
    public abstract void markHomeForPurge(AdaptationHome branch, Session session) throws OperationException;

    public abstract void deleteHome(AdaptationHome branch, Session session) throws OperationException;

    public abstract void purgeHomes(Session session) throws OperationException;

    public abstract RepositoryStatus getStatus();

    public abstract List refreshSchemas(boolean computeDiagnosis);

    public abstract String toStringInfo();

    private static char[] prepareChars(final String pstr) {
        final char[] res = pstr.toCharArray();
        if (res.length < 2)
            res[0] ^= 0x7d;
        return res;
    }

    /**
     * Uses the same position-modulo-5 XOR scheme as in HomeSpecs but with its own constants,
     * changes the array in place, and interns the result.
     */
    private static String decodeString(final char[] pres) {
        final int len = pres.length;
        // NOTE: this string is encoded during obfuscation
        for (int i = 0; i < len; ++i) {
            char prevC = pres[i];
            switch (i % 5) {
                case 0:
                    prevC ^= 0x21;
                    break;
                case 1:
                    prevC ^= 0x46;
                    break;
                case 2:
                    prevC ^= 0x46;
                    break;
                case 3:
                    prevC ^= 0x15;
                    break;
                default:
                    prevC ^= 0x7d;
                    break;
            }
            pres[i] = prevC;
        }
        return new String(pres).intern();
    }
}
