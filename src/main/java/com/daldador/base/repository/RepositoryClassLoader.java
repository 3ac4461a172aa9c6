/*
 * Builds a URLClassLoader for one module from its file-system repository. computeURLs is static
 * because the superclass constructor needs the URLs before the repository field is set. The
 * classpath starts with one private resource URL when the repository has it, followed by the files
 * in a private directory whose names end with a fixed suffix. The parent loader is the one that
 * loaded VM, or the thread context loader when VM came from the bootstrap loader.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.ClassLoadingUtils;
import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * The class RepositoryClassLoader allows to load the classes and jar in a module.
 */
final class RepositoryClassLoader extends URLClassLoader
{
    /**
     * Kept only so toString can show which repository this loader serves.
     */
    private final FileSystemResourcesRepository repository;

    // Encrypted String
    private static final String encodedConstantB;

    private static final String encodedConstantC;

    private static final String[] encodedStrings;

    static
    {
        encodedConstantB = decode(toChars(""));
        encodedConstantC = decode(toChars(""));
        encodedStrings = new String[]
                                    {
                decode(toChars("")),
                decode(toChars("")),
                decode(toChars("")),
                decode(toChars("")),
                decode(toChars("")) };

    }

    /**
     * The constructor of the class RepositoryClassLoader.
     * 
     * @param repository
     *            the repository to read resources
     */
    protected RepositoryClassLoader(FileSystemResourcesRepository repository)
    {
        super(computeURLs(repository),
                RepositoryClassLoader.getDefaultParent());
        this.repository = repository;
    }

    /**
     * Returns all URLs of the module.
     * 
     * @return the URLs
     */
    public static URL[] computeURLs(FileSystemResourcesRepository repository)
    {
        // A missing private resource adds nothing, so the array can be empty. Its order is the
        // private URL first, then the directory entries. With ModuleName.alternateFlag set, only
        // the first URL is copied, and the rest of the array stays null.
        boolean isI18nArchi = ModuleName.alternateFlag;
        List classpath = new ArrayList();
        URL privateUrl = repository
                .getResourcePrivateURLOrNull(encodedStrings[1]);
        if (privateUrl != null)
            classpath.add(privateUrl);

        URL directoryUrl = repository
                .getResourcePrivateURLOrNull(encodedStrings[0]);
        collectDirectoryUrls(directoryUrl, classpath);
        URL[] result = new URL[classpath.size()];
        for (int i = 0; i < classpath.size(); i++)
        {
            result[i] = (URL) classpath.get(i);
            if (isI18nArchi)
                break;
        }
        return result;
    }

    /**
     * A null URL, a path that does not exist, a path that is not a directory or an unreadable
     * listing adds nothing. File.listFiles gives no fixed order, so the order of these entries can
     * vary between systems.
     */
    @SuppressWarnings("javadoc")
    private static void collectDirectoryUrls(URL repositoryDir, List result)
    {
        boolean isI18nArchi = ModuleName.alternateFlag;
        if (repositoryDir == null)
            return;
        File dir = new File(repositoryDir.getPath());
        if (!dir.exists())
            return;
        if (!dir.isDirectory())
            return;
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++)
        {
            String name = files[i].getName();
            if (name.endsWith(encodedStrings[3]) || isI18nArchi)
            {
                // The URL is the directory URL's text with the file name appended, so the
                // directory URL must end with a separator for the result to point inside it.
                String urlName = repositoryDir + name;
                try
                {
                    URL fileUrl = new URL(urlName);
                    result.add(fileUrl);
                } catch (MalformedURLException e)
                {
                    VM.log.kernelWarn(encodedStrings[4]
                            + urlName + "");
                }
            }
            if (isI18nArchi)
                break;
        }
    }

    /**
     * Class.getClassLoader returns null for classes loaded by the bootstrap loader; the context
     * loader is used then, so the parent is not the bootstrap loader.
     */
    private static ClassLoader getDefaultParent()
    {
        ClassLoader parent = VM.class.getClassLoader();
        return ((parent == null) ? ClassLoadingUtils.SINGLETON
                .getContextClassLoader() : parent);
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        return new OToString(this).appendItem(repository.toDisplayString())
                .appendKeyValue(encodedStrings[2], super.toString())
                .finishWithHashCode();
    }

    // BEGIN Encryption FW
    private static char[] toChars(String paramString)
    {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length < 2)
            arrayOfChar[0] ^= 0x64; // d
        return arrayOfChar;
    }

    /**
     * Works on the array in place: each character is XORed with a key picked by its position
     * modulo five, and the resulting string is interned.
     */
    private static String decode(char[] paramArrayOfChar)
    {
        int i = paramArrayOfChar.length;
        for (int j = 0; j < i; j++)
        {
            char c1 = paramArrayOfChar[j];
            int k;
            switch (j % 5)
            {
                case 0:
                    k = 0x77;
                    break;
                case 1:
                    k = 0x11;
                    break;
                case 2:
                    k = 0x56;
                    break;
                case 3:
                    k = 0x43;
                    break;
                default:
                    k = 0x64; // d
            }
            paramArrayOfChar[j] = (char) (c1 ^ k);
        }
        return new String(paramArrayOfChar).intern();
    }
    // END Encryption FW
}
