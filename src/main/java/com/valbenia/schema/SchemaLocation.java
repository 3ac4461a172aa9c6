/*
 * Abstract handle on where a schema is found, whose static factories all return the concrete
 * SchemaName class. forLocation and parse both go through SchemaName.forSchemaLocation, while
 * forPathInModule first wraps the module name string in a ModuleName. The abstract methods let
 * callers open the schema as a stream, with or without a repository, and write the location back
 * as text with format.
 */
package com.valbenia.schema;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.instance.Repository;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * An object that represents a schema location.
 * <p>
 * A schema location may be a file (represented as a {@link java.io.File File}), a URI or a resource packaged in a module.
 */
public abstract class SchemaLocation
{
    /**
     * Protected, so only subclasses can create instances; other callers go through the static
     * factories.
     */
    protected SchemaLocation()
    {
    }

    /**
     * Both arguments are passed on unchanged, and any IllegalArgumentException comes from
     * SchemaName.
     */
    public final static SchemaLocation forLocation(String pathOnFile, String schemaLocation) throws IllegalArgumentException
    {
        return SchemaName.forSchemaLocation(pathOnFile, schemaLocation);
    }

    public final static SchemaLocation forPathInModule(String pathInModule, String moduleName)
    {
        return SchemaName.forPathInModule(pathInModule, ModuleName.forString(moduleName));
    }

    public abstract File getFileOrNull();

    public abstract InputStream getInputStream() throws Exception;
    
    public abstract InputStream getInputStream(Repository repo) throws Exception;

    public abstract String getModuleName();

    public abstract boolean isReserved();

    public abstract boolean isPackagedInModule();

    public abstract boolean isURI();

    public abstract SchemaLocation resolve(String schemaLocation) throws IllegalArgumentException;

    public abstract String format();

    /**
     * Same factory as forLocation, but with a null file path and false as the extra third
     * argument.
     */
    public final static SchemaLocation parse(String formattedSchemaLocation)
    {
        return SchemaName.forSchemaLocation(null, formattedSchemaLocation, false);
    }

    public abstract String toStringInfo(Locale locale);
}
