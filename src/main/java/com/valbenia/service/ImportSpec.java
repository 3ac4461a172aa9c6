/*
 * Holds the parameters for one import that is handed to ProcedureContext.doImport: the target
 * adaptation and an optional selection node, a source given as a File or an InputStream, the
 * import mode, an optional CSV spec and several flags. Callers fill it through setters in any
 * order, and nothing here checks that the values fit together. The protected accessors are reached
 * from other packages through ImportSpecBridge. isByDelta and isUpdateByDelta share one field, and
 * toString wraps the text built by toStringInfo.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.OToString;
import com.valbenia.schema.SchemaNode;

import java.io.File;
import java.io.InputStream;

/**
 * Class used to specify importation details.
 * 
 * @see ProcedureContext#doImport(ImportSpec)
 */
public class ImportSpec
{
    /**
     * Defaults to INSERT, so a spec whose mode is never set still holds one of the four
     * ImportSpecMode constants.
     */
    private ImportSpecMode mode = ImportSpecMode.INSERT;
    private Adaptation targetAdaptation;
    private SchemaNode selectionNode;
    private File sourceFile;
    private InputStream sourceStream;
    /**
     * Has no initializer, so it is false until a caller sets it.
     */
    private boolean closeStreamWhenFinished;
    private boolean detailedResult = false;
    private boolean importInDataServices = false;
    private boolean unmatchedXMLElementIgnored = false;
    /**
     * Null means the import is not CSV, because isImportFromCSV only tests this field for null.
     */
    private ExportImportCSVSpec csvSpec;
    private boolean byDelta = false;

    public Adaptation getTargetAdaptation()
    {
        return targetAdaptation;
    }

    public void setTargetAdaptation(Adaptation targetAdaptation)
    {
        this.targetAdaptation = targetAdaptation;
    }
    
    /**
     * Sets the target and the selection node together from one table, and a null table throws
     * NullPointerException. setTargetAdaptation alone leaves selectionNode as it was, so a later
     * call to it keeps the node from an earlier table.
     */
    public void setTargetAdaptationTable(AdaptationTable table)
    {
    	this.targetAdaptation= table.getContainerAdaptation();
    	this.selectionNode=table.getTableOccurrenceRootNode();
    }

    public ImportSpecMode getImportMode()
    {
        return mode;
    }

    protected void setImportInDataServices(boolean importInDataServices)
    {
        this.importInDataServices = importInDataServices;
    }

    public void setImportMode(ImportSpecMode mode)
    {
        this.mode = mode;
    }

    public File getSourceFile()
    {
        return sourceFile;
    }

    public void setSourceFile(File sourceFile)
    {
        this.sourceFile = sourceFile;
    }

    public InputStream getSourceStream()
    {
        return sourceStream;
    }

    public void setSourceStream(InputStream sourceStream)
    {
        this.sourceStream = sourceStream;
    }

    public boolean isCloseStreamWhenFinished()
    {
        return closeStreamWhenFinished;
    }

    public void setCloseStreamWhenFinished(boolean closeStreamWhenFinished)
    {
        this.closeStreamWhenFinished = closeStreamWhenFinished;
    }

    protected SchemaNode getSelectionNode()
    {
        return selectionNode;
    }

    public ExportImportCSVSpec getCSVSpec()
    {
        return csvSpec;
    }

    public void setCSVSpec(ExportImportCSVSpec csvSpec)
    {
        this.csvSpec = csvSpec;
    }

    /**
     * True exactly when a CSV spec has been set, and setCSVSpec(null) turns it back to false.
     */
    protected boolean isImportFromCSV()
    {
        return this.csvSpec != null;
    }

    protected void setUnmatchedXMLElementIgnored(boolean unmatchedXMLElementIgnored)
    {
        this.unmatchedXMLElementIgnored = unmatchedXMLElementIgnored;
    }

    protected boolean isUnmatchedXMLElementIgnored()
    {
        return this.unmatchedXMLElementIgnored;
    }
   
    protected boolean isImportInDataServices()
    {
        return this.importInDataServices;
    }

    /**
     * If <code>true</code>, the import will be an "update by delta".
     * <p>
     * Default value is <code>false</code>.
     */
    public boolean isByDelta()
    {
        return byDelta;
    }

    /**
     * If <code>true</code>, the import will be an "update by delta".
     *
     * @see #isByDelta()
     */
    public void setByDelta(boolean byDelta)
    {
        this.byDelta = byDelta;
    }
    
    /**
     * Return a <code>boolean</code> indicating whether {@link ProcedureContext#doImport(ImportSpec)} will
     * generate a detailed result.
     * <p>
     * Default value is <code>false</code>.
     * 
     * @return the boolean
     */
    public boolean isDetailedResult()
    {
        return detailedResult;
    }

    /**
     * Set whether {@link ProcedureContext#doImport(ImportSpec)} will generate a detailed result.
     * 
     * @param detailedResult a boolean
     */
    public void setDetailedResult(boolean detailedResult)
    {
        this.detailedResult = detailedResult;
    }

    /**
     * Same as {@link #isByDelta()}.
     */
    public boolean isUpdateByDelta()
    {
        // Reads the same field as isByDelta, so a value set through either setter shows in both
        // getters.
        return byDelta;
    }

    /**
     * Same as {@link #setByDelta(boolean)}.
     */
    public void setUpdateByDelta(boolean byDelta)
    {
        // Writes the same field as setByDelta, and the later of the two calls wins.
        this.byDelta = byDelta;
    }

    /**
     * Builds the description text from the table's entries. It starts with entry 1, adds entry 2
     * when there is no target and the target's public reference when there is one, then adds entry
     * 3 and the file path when a file is set. Last, it adds entry 0 when no stream is set.
     */
    public String toStringInfo()
    {
        boolean debug = OperationException.debug;
        String target = encodedStrings[1];
        if (getTargetAdaptation() == null)
        {
            target = target + encodedStrings[2];
        }
        if (getTargetAdaptation() != null || debug)
        {
            target = target + getTargetAdaptation().toPublicReference();
        }

        if (getSourceFile() != null)
        {
            target = target + encodedStrings[3] + FileUtils.getPreferredAbsolutePath(getSourceFile());
            // Without debug, a file source ends the text here and the stream check is skipped.
            // With debug on, the stream check runs as well.
            if (!debug)
                return target;
        }
        // Reached only when no file is set or debug is on, so with no file and no stream the text
        // ends with entry 0.
        if (getSourceStream() == null)
        {
            target = target + encodedStrings[0];
        }
        return target;
    }

    @Override
    public String toString()
    {
        return new OToString(this).appendBasic(toStringInfo()).finishWithHashCode();
    }
    /**
     * Filled once when the class loads and then read only by index in toStringInfo.
     */
    private static final String [] encodedStrings;
    static
    {
        encodedStrings = new String [] { decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
            decodeString(toXorChars("")) , decodeString(toXorChars(""))
        };
    }
    /**
     * Returns the characters of the input and alters the first one with a fixed mask when the
     * input has fewer than two characters.
     */
    private static char[] toXorChars(String input)
    {
    char [] chars = input.toCharArray();
    if (chars.length < 2)
    {
    chars[0] ^= 0x5B;
    }
    return chars;
    }
    /**
     * Changes each character in place by XOR with a key picked by position mod 5. Position 7 gives
     * 7 % 5 = 2 and takes the third case's key, while position 4 matches no case and keeps the
     * default key.
     */
    private static String decodeString(char[] encodedChars)
    {
    int nbChars = encodedChars.length;
    for(int i = 0; i < nbChars; i++)
    {
    int key = 91;
    switch(i % 5)
    { 
    case 0: key = 120; break;
    case 1: key = 73; break;
    case 2: key = 22; break;
    case 3: key = 29; break;
    }
    encodedChars[i] ^= key; 
    } 
    // Interned, so equal results share one String instance.
    return (new String(encodedChars)).intern();
    }
    
}
