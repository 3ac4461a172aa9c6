/*
 * Supplies the default Directory implementation for a dataspace and can log a persistence warning
 * when that dataspace lacks the directory's dedicated dataset. The warning text is built from two
 * strings prepared once at class load, each character XORed with a key that cycles every five
 * positions.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.boot.VM;

/**
 *
 *
 * Description: Factory of the default Directory.
 */
public class DirectoryDefaultFactory extends DirectoryFactory
{
    public DirectoryDefaultFactory()
    {
        // NOTHING
    }
    @Override
    public Directory createDirectory(AdaptationHome dataspace) throws Exception
    {
        // A new DirectoryDefault is built on each call; nothing is cached here.
        return new DirectoryDefault(dataspace);
    }

    protected void warnIfMissing(AdaptationHome dataspace)
    {
        // Only the dataset named by DirectoryDefaultHomeSpec.INSTANCE is looked up; the warning
        // places that dataset's string name between the two prepared fragments.
        if(dataspace.findAdaptationOrNull(DirectoryDefaultHomeSpec.INSTANCE) == null)
        {
            VM.log.persistenceWarn(strings[0] + //
                    DirectoryDefaultHomeSpec.INSTANCE.getStringName() + //
                    strings[1]);
        }
    }

    private static final String[] strings = new String[] {
        DirectoryDefaultFactory.decodeString(DirectoryDefaultFactory.decodeChars("")),
        DirectoryDefaultFactory.decodeString(DirectoryDefaultFactory.decodeChars("")),
    };

    private static char[] decodeChars(String obfuscatedString)
    {
        char[] thechars = obfuscatedString.toCharArray();
        if(thechars.length < 2)
        {
            thechars[0] = (char) (thechars[0] ^ (char) 42);
        }
        return thechars;
    }
    private static String decodeString(char thestring[])
    {
        for(int len = thestring.length, ind = 0; ind < len; ind++)
        {
            int key;
            // The key depends on the position modulo 5, so positions 0 and 5 both use 121 and
            // position 4 uses 42.
            switch(ind % 5)
            {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 42;
                    break;
            }
            thestring[ind] = (char) (thestring[ind] ^ key);
        }
        return new String(thestring).intern();
    }
}
