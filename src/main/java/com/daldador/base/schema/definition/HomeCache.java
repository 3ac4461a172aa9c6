/*
 * Detects when a compiled schema has gone stale by recording, at construction, the modification
 * times of a repository publication and its data model version, then reading both again on each
 * isSchemaObsolete call. The schema counts as current only when both times still match exactly.
 * Lookup failures are logged to the kernel log rather than thrown.
 */
package com.daldador.base.schema.definition;

import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvVersion;

final class HomeCache extends SchemaObsolescence {
    private final SchemaPublicationName publicationName;
    /**
     * Publication modification time in milliseconds at construction, or 0 if the lookup failed.
     */
    private final long publicationTime;
    /**
     * Data model modification time at construction. It is 0 when the publication had no data model
     * version or the lookup failed.
     */
    private final long dataModelTime;
    private final Repository repository;
    private static final String[] encodedStrings = new String[] { decodeString(decodeChars("")),
            decodeString(decodeChars("") ) };

    protected HomeCache( SchemaPublicationName publicationName, Repository arepository )
    {
        super();

        this.publicationName = publicationName;
        this.repository = arepository;

        long lastModifiedPublication;
        long lastModifiedDataModel;

        // Any Throwable from the lookup, including a null dereference below, is caught so a failed
        // lookup does not abort construction; both times fall back to 0.
        try
        {
            final DmvPublication lookup =
                this.publicationName.lookupDmvPublication(this.repository);

            lastModifiedPublication = lookup.getTimeOfLastModification().getTime();

            final DmvVersion dataModelVersion = lookup.getDataModelVersion();

            if (dataModelVersion == null)
            {
                lastModifiedDataModel = 0;
            }
            else
            {
                lastModifiedDataModel = dataModelVersion.getTimeOfLastModification().getTime();
            }
        }
        catch (final Throwable t)
        {
            lastModifiedDataModel = 0;
            lastModifiedPublication = 0;

            VM.log.kernelError(encodedStrings[0] + t.getMessage()
                    + "");
        }

        // Assigned after the try so each final field is written exactly once on both the success
        // and the failure path.
        this.publicationTime = lastModifiedPublication;
        this.dataModelTime = lastModifiedDataModel;
    }

    @Override
    public boolean isSchemaObsolete()
    {
        final boolean needRecompile;

        try
        {
            final DmvPublication lookup =
                this.publicationName.lookupDmvPublication(this.repository);

            // Check that the publication was not modified after this object was created
            final long lastModifiedPublication = lookup.getTimeOfLastModification().getTime();

            // Check that the data model was not modified after this object was created
            final DmvVersion dataModelVersion = lookup.getDataModelVersion();

            // With no data model version there is nothing to compare, so the schema is reported
            // obsolete even if it also had none at construction.
            if (dataModelVersion == null)
            {
                needRecompile = true;
            }
            else
            {
                final long lastModifiedDataModel =
                    dataModelVersion.getTimeOfLastModification().getTime();

                try
                {
                    // Both times must be equal. For example, saving the publication again gives a
                    // later time than publicationTime and forces a recompile.
                    if (lastModifiedPublication == publicationTime
                        && lastModifiedDataModel == dataModelTime)
                    {
                        needRecompile = false;
                    }
                    else
                    {
                        needRecompile = true;
                    }
                }
                catch (Throwable e)
                {
                    throw e;
                }
            }
        }
        catch (final Throwable t)
        {
            // Any failure, such as the publication no longer resolving, is logged and treated as
            // obsolete, so callers recompile instead of keeping the old schema.
            VM.log.kernelError(encodedStrings[1] + t.getMessage());

            return true;
        }
        return needRecompile;
    }

 private static char [] decodeChars(String encodedChars) { char[]
 chars = encodedChars.toCharArray(); if (chars.length < 2) { chars[0] ^=
 34; } return chars; }
 
 private static String
 decodeString(char [] encodedChars) { for (int index = 0, length =
 encodedChars.length; index < length; index++) { encodedChars[index] ^=
 ((index % 5) == 0 ? 90 : ((index % 5) == 1 ? 90 : ((index % 5) == 2 ? 11 :
 ((index % 5) == 3 ? 97 : 34)))); } return new String(encodedChars).intern();
 }
}
