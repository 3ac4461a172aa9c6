/*
 * Static methods that let code outside this package read and set ImportSpec's protected members.
 * Each one calls the accessor of the same name on the given spec and adds no logic of its own. A
 * null spec throws NullPointerException. These two flags can be set only here or from inside the
 * package, never by public setters.
 */
package com.valbenia.service;

import com.valbenia.schema.SchemaNode;

// This class is used to bridge access to internal functionalities.
public class ImportSpecBridge
{
    public static SchemaNode getSelectionNode(ImportSpec importSpec)
    {
        return importSpec.getSelectionNode();
    }

    public static boolean isImportFromCSV(ImportSpec importSpec)
    {
        return importSpec.isImportFromCSV();
    }

    public static boolean isImportInDataService(ImportSpec importSpec)
    {
        return importSpec.isImportInDataServices();
    }

    /**
     * The only public way to set the data-services flag, which is otherwise false.
     */
    public static void setImportInDataService(ImportSpec importSpec, boolean importInDataServices)
    {
        importSpec.setImportInDataServices(importInDataServices);
    }

    public static boolean isUnmatchedXMLElementIgnored(ImportSpec importSpec)
    {
        return importSpec.isUnmatchedXMLElementIgnored();
    }

    public static void setUnmatchedXMLElementIgnored(
        ImportSpec importSpec, 
        boolean unmatchedXMLElementIgnored)
    {
        importSpec.setUnmatchedXMLElementIgnored(unmatchedXMLElementIgnored);
    }
}
