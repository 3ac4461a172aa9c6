package com.daldador.base.text;

/**
 * Documentation that also carries a version.
 */
public class DocumentationWithVersion extends Documentation {

    /**
     * Version of the documented object.
     */
    protected String version;

    /**
     * Constructor
     */
    public DocumentationWithVersion() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof DocumentationWithVersion))
            return false;
        if (!super.equals(obj))
            return false;
        DocumentationWithVersion other = (DocumentationWithVersion) obj;
        return other.version == null ? this.version == null : other.version
                .equals(this.version);
    }

    /**
     * Returns the version of the documented object.
     * @return version of the documented object.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the version of the documented object.
     * @param pVersion version of the documented object.
     */
    public void setVersion(String pVersion) {
        this.version = pVersion;
    }
}
