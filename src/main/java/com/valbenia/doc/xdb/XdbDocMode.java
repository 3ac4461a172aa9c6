/*
 * Abstract base for documentation generation modes: it keeps a directory name and leaves each
 * subclass to decide which chapters, release notes, objects, PDF version and index nodes a
 * generation includes.
 */
package com.valbenia.doc.xdb;

import com.valbenia.doc.structure.DocIndexNode;

/**
 * Class helping to handle the doc generation modes
 *
 */
public abstract class XdbDocMode
{
    /**
     * Set only through the constructor, since no setter exists.
     */
    private String dirName;
    
    protected XdbDocMode(String dirName)
    {
        super();
        this.dirName = dirName;
    }

    /**
     * @return the dirName
     */
    public String getDirName()
    {
        return dirName;
    }
    
    public abstract boolean shouldIncludeChapter(XdbChapter chapter);
    public abstract boolean shouldIncludeReleaseNote();
    public abstract boolean shouldExcludeObject(XdbObject object);
    public abstract boolean shouldIncludePDFVersion();
    public abstract boolean shouldIncludeIndexNode(DocIndexNode node);

}
