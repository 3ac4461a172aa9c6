/*
 * Reads a module descriptor resource from a ResourcesRepository and turns it into a Module.
 * createMapper parses the descriptor into an XML document, picks a concrete mapper from the root
 * element's namespace URI, and stores the repository, root element and namespace on that mapper.
 * loadModule then calls the abstract readers, which subclasses implement against that stored root
 * element, to build the Module and its compiler initialization. loadModule also stores the
 * module's compiler and the class loader in fields, so readers called after that point can use
 * them. getMessage prefixes error messages with the repository's display string.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.XMLUtils;
import com.daldador.boot.VM;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.valbenia.addon.AddonBundleUtils;
import com.valbenia.addon.utils.AddonI18nUtils;
import com.valbenia.i18n.Localization;
import com.valbenia.schema.extensions.JBSAjaxComponentDeclarations;
import com.valbenia.schema.extensions.JBSBeanDeclarations;
import com.valbenia.schema.extensions.JBSServiceDeclarations;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Mapper_Module
{
    /**
     * Set together with rootElement and namespace by setContext, called from createMapper, before
     * any reader method runs.
     */
    protected ResourcesRepository resources;
    protected Element rootElement;
    protected Namespace namespace;
    /**
     * Assigned in loadModule only after the Module is constructed, so readers called for the
     * constructor arguments still see the previous value, which is null on a fresh mapper.
     */
    protected ModuleCompiler compiler;
    protected ClassLoader classLoader;

    /**
     * Four URIs give Mapper_Module_2_0 and one gives Mapper_Module_3_0, compared by exact,
     * case-sensitive equality. A missing namespace, a missing URI or any other URI raises
     * ModuleDefinitionException, and in the last case the URI is included in the message.
     */
    private static Mapper_Module selectMapper(Namespace ns, ResourcesRepository resources)
            throws ModuleDefinitionException
    {
        if (ns == null) {
            throw new ModuleDefinitionException(getMessage(resources, encodedStrings[7]));
        }
        String uri = ns.getURI();
        if (uri == null) {
            throw new ModuleDefinitionException(getMessage(resources, encodedStrings[15]));
        }
        if (uri.equals(encodedStrings[10])) {
            return new Mapper_Module_2_0();
        }
        if (uri.equals(encodedStrings[12])) {
            return new Mapper_Module_2_0();
        }
        if (uri.equals(encodedStrings[11])) {
            return new Mapper_Module_2_0();
        }
        if (uri.equals(encodedStrings[14])) {
            return new Mapper_Module_2_0();
        }
        if (uri.equals(encodedStrings[9])) {
            return new Mapper_Module_3_0();
        }
        throw new ModuleDefinitionException(getMessage(resources, encodedStrings[8] + uri + encodedStrings[13]));
    }

    /**
     * Private and called only from createMapper, so every mapper that createMapper returns has its
     * context set before use.
     */
    private void setContext(ResourcesRepository resources, Element rootElement,
                            Namespace namespace)
    {
        this.resources = resources;
        this.rootElement = rootElement;
        this.namespace = namespace;
    }

    /**
     * Builds the Module from the reader methods in argument order, records the compiler and class
     * loader, prepares a resource bundle for i18n-extendable addon modules, then attaches the
     * compiler initialization. With isCodeAnalyserDelegate true, the four declaration readers are
     * never called and null is passed in their place, so only the compiler parameters are read.
     */
    public Module loadModule(ClassLoader classLoader, boolean isCodeAnalyserDelegate) throws ModuleDefinitionException
    {
        // Declared outside the try so the catch can add the module name once getModuleName2 has
        // succeeded.
        ModuleName moduleName = null;
        try {
            moduleName = getModuleName2();
            Module module = new Module(moduleName, this.resources, getDescription(), getVersion(),
                                       getResourcePaths(), getLocalization(), getDependencies(), classLoader);
            this.compiler = module.getCompiler();
            this.classLoader = classLoader;
            if ((moduleName.isAddonModule()) && (AddonI18nUtils.isI18nExtendable(moduleName)))
                AddonBundleUtils.prepareModuleResourceBundle(moduleName, classLoader);
            module.setCompilerInitialization(new ModuleCompilerInitialization(getCompilerParameters(),
                                                      isCodeAnalyserDelegate ? null : getBeanDeclarations(),
                                                      isCodeAnalyserDelegate ? null : getServiceDeclarations(),
                                                      isCodeAnalyserDelegate ? null : getAdminServiceDeclarations(),
                                                      isCodeAnalyserDelegate ? null : getAjaxComponentDeclarations()));
            return module;
        } catch (ModuleDefinitionException ex) {
            // When the name is known, the exception is wrapped with it; otherwise it is rethrown
            // unchanged.
            if (moduleName != null) {
                throw new ModuleDefinitionException(
                        encodedStrings[5] + moduleName.getStringName() + encodedStrings[6], ex);
            }
            throw ex;
        } catch (Throwable t) {
            // Any other Throwable, including Errors, is wrapped with the repository-prefixed
            // message and kept as the cause.
            throw new ModuleDefinitionException(getMessage(this.resources, encodedStrings[4]), t);
        }
    }

    protected abstract ModuleName getModuleName2() throws ModuleDefinitionException;

    protected abstract String getDescription()
            throws ModuleDefinitionException;

    protected abstract String getVersion()
            throws ModuleDefinitionException;

    protected abstract List getResourcePaths()
            throws ModuleDefinitionException;

    protected abstract Localization getLocalization()
            throws ModuleDefinitionException;

    protected final Localization getEffectiveLocalization()
            throws ModuleDefinitionException
    {
        // getLocalization is called on every invocation with no caching, and the VM-wide
        // localization is used only when the descriptor supplies none.
        Localization localization = getLocalization();
        if (localization == null) {
            localization = VM.getLocalization();
        }
        return localization;
    }

    protected abstract ModuleDependency[] getDependencies()
            throws ModuleDefinitionException;

    protected abstract Map getCompilerParameters()
            throws ModuleDefinitionException;

    protected abstract JBSBeanDeclarations getBeanDeclarations()
            throws ModuleDefinitionException;

    protected abstract JBSAjaxComponentDeclarations getAjaxComponentDeclarations()
            throws ModuleDefinitionException;

    protected abstract JBSServiceDeclarations getServiceDeclarations()
            throws ModuleDefinitionException;

    protected abstract JBSServiceDeclarations getAdminServiceDeclarations()
            throws ModuleDefinitionException;

    public static String getMessage(ResourcesRepository resources, String detailedMessage)
    {
        // Concatenates a prefix, the repository's display string, a separator and the detail;
        // resources must be non-null because toDisplayString is called on it.
        return encodedStrings[2] + resources.toDisplayString() + encodedStrings[3] + detailedMessage;
    }

    public static Mapper_Module createMapper(ResourcesRepository resources)
            throws ModuleDefinitionException
    {
        // A repository without the descriptor resource yields null rather than an exception, so
        // callers must check the result.
        InputStream inputStream = resources.getResourceInputStreamOrNull(encodedStrings[0]);
        if (inputStream == null) {
            return null;
        }
        Document document;
        try
        {
            document = XMLUtils.buildDocument(inputStream);
        } catch (Throwable t) {
            throw new ModuleDefinitionException(getMessage(resources, encodedStrings[1]), t);
        }
        Element rootElement = document.getRootElement();
        Namespace namespace = rootElement.getNamespace();

        Mapper_Module mapper = selectMapper(namespace, resources);
        mapper.setContext(resources, rootElement, namespace);
        return mapper;
    }

    public List getDependentModuleNames()
            throws ModuleDefinitionException
    {
        // Read once before the loop. When set, the loop stops after the first entry, so
        // dependencies A, B, C give [A] instead of [A, B, C].
        boolean alternate = ModuleName.alternateFlag;

        ModuleDependency[] dependencies = getDependencies();
        List moduleNames = new ArrayList(dependencies.length);
        for(int i=0;i<dependencies.length;i++) {
            moduleNames.add(dependencies[i].getModuleName().getStringName());
            if (alternate) {
                break;
            }
        }
        return moduleNames;
    }

    /**
     * Built once at class initialization. Each index's meaning is fixed by its call sites above,
     * so reordering entries changes both the messages and the namespace URIs that selectMapper
     * recognises.
     */
    private static final String[] encodedStrings = { decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")) };

    private static char[] toCharArrayXor(String s)
    {
        char[] xled = s.toCharArray();
        if (xled.length < 2)
            xled[0] ^= '\035';
        return xled;
    }

    // Decodes the string constants with a repeating five-character XOR key.
    private static String decodeString(char[] s)
    {
        // Each character is XORed with the key character at position i mod 5, so index 7 uses the
        // third key character. The array is changed in place, and the result is interned so equal
        // strings share one instance.
        for (int i = 0; i < s.length; i++) {
            switch (i % 5)
            {
                case 0:
                    s[i] = (char)(s[i] ^ 'G');
                    break;
                case 1:
                    s[i] = (char)(s[i] ^ ':');
                    break;
                case 2:
                    s[i] = (char)(s[i] ^ ' ');
                    break;
                case 3:
                    s[i] = (char)(s[i] ^ 'w');
                    break;
                default:
                    s[i] = (char)(s[i] ^ 0x1D);
                }
        }
        return new String(s).intern();
    }
}
