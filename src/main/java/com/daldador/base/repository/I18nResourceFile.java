package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.RootCompiler;
import com.daldador.boot.VM;
import com.daldador.core.ui.ActiveComponentModel;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Object representing an internationalized resource.
 * 
 */
public class I18nResourceFile implements CompilableObject {

    /**
     * Owning module.
     */
    protected Module module;

    /**
     * Common resource file.
     */
    protected L10nResourceFile commonFile = null;

    /**
     * Locale-based resource files: Locale -> L10nResourceFile
     * Only locale for which the resource exists are in the map.
     */
    protected Map<Locale, L10nResourceFile> localeFiles =
            new HashMap<Locale, L10nResourceFile>();

    /**
     * Owning resource.
     */
    protected OResource resource = null;

    protected boolean loaded = false;

    /**
     * Locales used.
     */
    protected List<Locale> localesUsed = new ArrayList<Locale>();

    /**
     * Files created on demand, per locale.
     */
    protected Map<Locale, L10nResourceFile> pendingFiles =
            new HashMap<Locale, L10nResourceFile>();

    /**
     * Constructor.
     * @param resource OResource owning resource and belonging to a module.
     */
    public I18nResourceFile(OResource resource) {
        this.resource = resource;
    }

    /**
     * Creates a l10N object from this I8N object.
     * @param locale Locale associated with the resource to create (null for default locale).
     */
    protected L10nResourceFile createL10nResource(final Locale locale) {
        if (resource.isDirectoryResource()) {
            return new L10nDirectoryResourceFile(locale, this);
        } else if (resource.getResourceType().isInternal()) {
            return new L10nInternalResourceFile(locale, this);
        } else {
            return new L10nExternalResourceFile(locale, this);
        }
    }

    /**
     * Checks if a resource exists for the given locale or if the default value exists.
     * @param locale The locale for which the resource must exist or null for default locale.
     */
    public boolean doesResourceExist(final Locale locale) {
        // Check locale-based
        if (getOrCreateResourceFile(locale).exists()) {
            return true;
        }

        // Check we don't search for default locale again
        if (locale == null) {
            return false;
        }

        // Check default locale
        return getOrCreateResourceFile(null).exists();
    }

    /**
     * Gets the default locale definition.
     */
    public Locale getDefaultLocale() {
        return module.getLocaleDefault();
    }

    /**
     * Gets locales used.
     */
    public List _getLocalesUsed() {
        return localesUsed;
    }

    /**
     * Returns the locale that should be used for this locale and this module.
     * May return null if none is available.
     */
    public final Locale getLocaleToUse(
            final Locale locale,
            final Module module) {
        if (!doesResourceExist(locale)) {
            return null;
        }
        return getL10nResourceOrCommon(module, locale).getLocale();
    }

    /**
     * Returns the L10nResource for the requested locale.
     * Returns the L10nResource object of the common file if none linked to the locale is found.
     */
    public L10nResourceFile getL10nResourceOrCommon(
            final Module module,
            final Locale locale) {
        compileResource(module, locale);
        return getLocaleOrCommon(locale);
    }

    /**
     * Returns the L10nResource for the requested locale, or the common one
     * for a null locale.
     */
    public L10nResourceFile getL10nResource(
            final Module module,
            final Locale locale) {
        compileResource(module, locale);
        if (locale == null) {
            return commonFile;
        }
        return localeFiles.get(locale);
    }

    /**
     * Returns L10nResourceFile for a given locale or the common file if none is found.
     */
    protected L10nResourceFile getLocaleOrCommon(final Locale locale) {
        if (locale == null) {
            return commonFile;
        }
        L10nResourceFile l10nResourceFile = getLocalResourceFile(locale);
        if (l10nResourceFile == null) {
            return commonFile;
        }
        return l10nResourceFile;
    }

    /**
     * Returns a L10nResourceFile for a given locale or null if none is found.
     * Returns the common file for a null locale.
     */
    protected L10nResourceFile getLocalResourceFile(final Locale locale) {
        if (locale == null) {
            return commonFile;
        } else {
            return localeFiles.get(locale);
        }
    }

    /**
     * Returns a L10nResourceFile object corresponding to the given locale or to
     * the common one. The returned L10nResourceFile is guaranteed to be usable (it
     * actually exists or it is the common object configuration).
     */
    protected L10nResourceFile getUsableResourceFile(final Locale locale) {
        // Check locale-based
        if (locale == null) {
            return commonFile;
        }
        L10nResourceFile l10nResourceFile = getOrCreateResourceFile(locale);
        if (l10nResourceFile != null && l10nResourceFile.exists()) {
            return l10nResourceFile;
        }
        return commonFile;
    }

    /**
     * @param locale Locale of l10nResource to return.
     * @return L10nResourceFile object corresponding to the given locale or to
     * the common file if the null is passed.
     */
    protected L10nResourceFile getOrCreateResourceFile(final Locale locale) {
        if (locale == null) {
            if (commonFile != null) {
                return commonFile;
            }
        } else {
            L10nResourceFile l10nResourceFile = localeFiles.get(locale);
            if (l10nResourceFile != null) {
                return l10nResourceFile;
            }
        }

        if (pendingFiles.get(locale) == null) {
            L10nResourceFile l10nResourceFile = createL10nResource(locale);
            pendingFiles.put(locale, l10nResourceFile);

            return l10nResourceFile;
        } else {
            L10nResourceFile l10nResourceFile =
                    pendingFiles.get(locale);
            l10nResourceFile.refresh();
            return l10nResourceFile;
        }
    }

    /**
     * Gets the resource owning this internationalized resource.
     */
    public OResource getResourceOwner() {
        return resource;
    }

    /**
     * Tells whether the localized files of this resource hold tagged strings.
     */
    protected boolean supportsTagging() {
        return false;
    }

    /**
     * Must not be called on this object.
     */
    public void doResponse(final UIBuilder ctx, final ActiveComponentModel acm) {
        throw new ShouldNotBeCalledException(strings[6]);
    }

    /**
     * Checks if references to locale within the resource must be checked strictly:
     * reference to a resource for a locale that is unused in the owning module
     * is considered as an error.
     */
    protected boolean isStrict() {
        return false;
    }

    /**
     * Checks if the resource must be re-compiled for the given locale and module.
     * @param module Module accessing the resource.
     * @param locale Locale accessing the resource.
     */
    protected boolean isOutdated(
            final Module module,
            final Locale locale) throws EbxRuntimeException {
        // Compile never compiled resources
        if (getLocaleOrCommon(locale) == null) {
            return true;
        }

        // Reload when the owning resource reports a change
        if (getLocaleOrCommon(locale).isModified()) {
            return loadLocale(locale);
        }

        return false;
    }

    /**
     * Loads the specific resource file for in-memory representation.
     * @param locale Locale to load.
     */
    protected synchronized boolean loadLocale(final Locale locale) {
        L10nResourceFile l10nResourceFile =
                getOrCreateResourceFile(locale);
        if (l10nResourceFile.exists()) {
            return l10nResourceFile.load();
        } else {
            // Resource not found for this locale, maybe return to common.
            if (locale != null) {
                localeFiles.remove(locale);
                L10nResourceFile defaultResourceFile =
                        getOrCreateResourceFile(null);
                if (defaultResourceFile.exists()) {
                    return defaultResourceFile.load();
                }
                // Everything went wrong, throw an exception
                throw new EbxRuntimeException(
                        new StringBuffer()
                                .append(l10nResourceFile.toDisplayStringWithModule())
                                .append(strings[10])
                                .append(
                                        defaultResourceFile
                                                .toDisplayStringWithModule())
                                .append(strings[11])
                                .toString());
            } else {
                // Impossible case
                throw new EbxRuntimeException(new StringBuffer()
                        .append(l10nResourceFile).append(strings[9])
                        .toString());
            }

        }

    }

    /**
     * Loads the resource specified if outdated.
     * @param module Module in which the resource must be loaded.
     * @param locale Locale to load.
     */
    protected void compileResource(final Module module, final Locale locale)
            throws EbxRuntimeException {

        final boolean b = Module.breakLoops;

        // Only compile the resource if necessary
        if (!isOutdated(module, locale)) {
            return;
        }

        if (getLocaleOrCommon(locale) != null) {
            VM.log.setupInfo(new StringBuffer(strings[0])
                    .append(getLocaleOrCommon(locale).toStringForLog())
                    .append(strings[2])
                    .append(locale)
                    .append(strings[5])
                    .toString());
        }

        // Root compiler to use
        RootCompiler ctx =
                new RootOResourceCompiler(getResourceOwner(), module);

        // Launch the compilation
        ctx.setupResource(this, locale);
        if (ctx.hasErrors()) {
            L10nResourceFile l10nResourceFile = null;
            StringBuffer sb = new StringBuffer();
            sb.append(toStringForLog());
            sb.append(strings[4]);
            if (locale == null) {
                l10nResourceFile = commonFile;
                if (b) {
                    l10nResourceFile = localeFiles.get(locale);
                }
            } else {
                l10nResourceFile = localeFiles.get(locale);
            }
            if (l10nResourceFile == null) {
                sb.append(strings[1]);
                if (b) {
                    sb.append(l10nResourceFile.toDisplayString());
                }
            } else {
                sb.append(l10nResourceFile.toDisplayString());
            }

            sb.append(strings[3]);
            sb.append(ctx.formatMessages());

            throw new EbxRuntimeException(sb.toString());
        }
    }

    /**
     * Checks if the resource folder is not empty since some content is needed
     * to retrieve data type.
     */
    public void setupCheckFolderIsNotEmpty(final CompilationContext ctx) {
        if (commonFile != null) {
            commonFile.checkFolderIsNotEmpty(ctx);
        }

        for (Locale locale : localeFiles.keySet()) {
            localeFiles.get(locale).checkFolderIsNotEmpty(ctx);
            if (Module.breakLoops) {
                return;
            }
        }

    }

    /**
     * Compiles resource file objects existence and consistency.
     * @param ctx Compiler instance.
     */
    public void setupI18n(final I18nResourceFileCompiler ctx) {
        final boolean b = Module.breakLoops;

        // Gets the directly owning module
        module = ctx.getModule();

        // Get in node
        if (ctx.getCurrentLocale() == null) {

            // Check the presence of default locale file
            L10nResourceFile commonRF =
                    getOrCreateResourceFile(null);
            boolean defaultLocaleDefined = commonRF.exists();

            // Register locales used available only if null
            if (localesUsed.size() == 0) {
                for (Iterator it = ctx.getLocalesUsed().iterator(); it
                        .hasNext();) {
                    Locale locale = (Locale) it.next();
                    resource.addLocaleUsed(locale);
                    if (b) {
                        break;
                    }
                }
            }

            // Check each locale file is correctly defined
            boolean hasLocalResource = false;
            for (int i = 0; i < localesUsed.size(); i++) {
                final Locale locale = localesUsed.get(i);

                // Check if resource exists
                L10nResourceFile localeRF = getOrCreateResourceFile(locale);
                if (localeRF.exists()) {
                    // Go to each node and finish compiling
                    ctx.setCurrentLocale(locale);
                    localeRF.compileResource(new L10nResourceFileCompiler(ctx,
                            localeRF));

                    // Store locale file
                    localeFiles.put(locale, localeRF);

                    if (!b) {
                        continue;
                    }
                }

                // This resource may be non existent or can't be read.
                hasLocalResource = true;
                // Check common file if the locale does not exist and there is no default locale
                if (!defaultLocaleDefined) {

                    // Add error/info message (forge Severity depending on the mode).
                    if (!localeRF.exists()) {
                        ctx
                                .addMessage(CompilationMessages
                                        .get_I18nResource_L10nResource_LocalDoesNotExist(
                                                isStrict() ? Severity.ERROR
                                                        : Severity.INFO,
                                                localeRF, commonRF));
                        if (b) {
                            ctx
                                    .addMessage(CompilationMessages
                                            .get_I18nResource_L10nResource_NotReadable(
                                                    isStrict() ? Severity.ERROR
                                                            : Severity.INFO,
                                                    localeRF, commonRF));
                        }
                    } else {
                        ctx
                                .addMessage(CompilationMessages
                                        .get_I18nResource_L10nResource_NotReadable(
                                                isStrict() ? Severity.ERROR
                                                        : Severity.INFO,
                                                localeRF, commonRF));

                    }

                }

                if (b) {
                    break;
                }
            }

            if (localesUsed.size() == 0) {
                hasLocalResource = true;
            }

            // Go to each node and finish compiling
            ctx.setCurrentLocale(null);

            // The common resource is only compiled when some locale lacks its own resource.
            if (hasLocalResource) {
                if (defaultLocaleDefined) {
                    commonRF.compileResource(new L10nResourceFileCompiler(ctx,
                            commonRF));
                    commonFile = commonRF;
                    if (b) {
                        ctx
                                .addMessage(CompilationMessages
                                        .get_I18nResource_L10nResource_CommonDoesNotExist(
                                                isStrict() ? Severity.ERROR
                                                        : Severity.INFO,
                                                commonRF));
                    }
                } else {
                    ctx
                            .addMessage(CompilationMessages
                                    .get_I18nResource_L10nResource_CommonDoesNotExist(
                                            isStrict() ? Severity.ERROR
                                                    : Severity.INFO,
                                            commonRF));
                }
            }

            if (!b) {
                return;
            }
        }

        // Case where the current locale is not null
        L10nResourceFile currentResourceFile =
                getOrCreateResourceFile(ctx.getCurrentLocale());
        if (currentResourceFile.exists()) {
            // Go to each node and finish compiling.
            currentResourceFile.compileResource(new L10nResourceFileCompiler(
                    ctx, currentResourceFile));
            localeFiles.put(ctx.getCurrentLocale(), currentResourceFile);
            if (!b) {
                return;
            }
        }

        L10nResourceFile localeRF = getOrCreateResourceFile(null);
        if (localeRF.exists()) {
            localeRF.compileResource(new L10nResourceFileCompiler(ctx,
                    localeRF));
            commonFile = localeRF;
            if (!b) {
                return;
            }
        }
        ctx
                .addMessage(CompilationMessages
                        .get_I18nResource_L10nResource_LocalDoesNotExist(
                                isStrict() ? Severity.ERROR : Severity.INFO,
                                currentResourceFile, localeRF));
    }

    public String toDisplayStringInModule() {
        return resource.toDisplayStringInModule();
    }

    public String toDisplayStringWithModule() {
        return resource.toDisplayStringWithModule();
    }

    public String toStringForLog() {
        final boolean b = Module.breakLoops;

        StringBuffer sb = new StringBuffer(resource.toStringForLog());

        if ((commonFile == null) && (localeFiles.size() == 0)) {
            return sb.toString();

        }

        // Write node first
        sb.append("");
        if (commonFile != null) {
            sb.append(strings[8]);
        }

        Set keys = localeFiles.keySet();
        for (Iterator it = keys.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append("");
            }
            if (b) {
                break;
            }
        }

        sb.append("");
        return sb.toString();
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        OToString oToString = new OToString(this);

        if (commonFile != null) {
            oToString.appendItem(strings[8]);
        }
        for (Iterator it = localeFiles.keySet().iterator(); it.hasNext();) {
            oToString.appendItem(it.next());
            if (Module.breakLoops) {
                break;
            }
        }

        oToString.appendKeyValue(strings[7], resource);

        return oToString.finishWithHashCode();
    }

    //
    // Private methods
    //

    private static char[] toXorChars(String s) {

        char[] c = s.toCharArray();

        if (c.length<2) {
            c[0] = (char) (c[0] ^ 31);
        }

        return c;
    }

    private static String xorDecode(char[] c) {

        int length = c.length;
        for (int i=0;i<length; i++) {
            switch (i % 5) {
                case 0:
                    c[i] = (char) (c[i] ^ 31);
                    break;
                case 1:
                    c[i] = (char) (c[i] ^ 14);
                    break;
                case 2:
                    c[i] = (char) (c[i] ^ 119);
                    break;
                case 3:
                    c[i] = (char) (c[i] ^ 104);
                    break;
                default:
                    c[i] = (char) (c[i] ^ 31);
                    break;
            }

        }

        // Bind the translated characters to a string.
        // Then return the result
        String s = new String(c);
        s = s.intern();
        return s;
    }

    private static String[] strings =
            {xorDecode(toXorChars("")), //0
            xorDecode(toXorChars("")), //1
            xorDecode(toXorChars("")), //2
            xorDecode(toXorChars("")), //3
            xorDecode(toXorChars("")), //4
            xorDecode(toXorChars("")), //5
            xorDecode(toXorChars("")), //6
            xorDecode(toXorChars("")), //7
            xorDecode(toXorChars("")), //8
            xorDecode(toXorChars("")), //9
            xorDecode(toXorChars("")), //10
            xorDecode(toXorChars("")), //11
            };

}
