/*
 * Common base for boundary facets. It keeps the bound as its raw string and adds it to equality,
 * and it routes Facet's label, kind-test and name hooks to abstract methods that each boundary
 * subclass must supply. A bound on a string type is treated as an OSD extension and so is reported
 * as not XML Schema compatible.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.Path;

public abstract class FacetBoundary extends FacetDynamic
{

    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // The cast holds because super.equals has already required the same runtime class. Two
        // null bounds are equal; a null bound and a non-null bound are not.
        FacetBoundary other = (FacetBoundary) obj;
        if ((rawBound == null) ? (other.rawBound != null) : (!rawBound.equals(
                other.rawBound))) {
            return false;
        }
        return true;
    }

    public String getRawBound()
    {
        return rawBound;
    }

    protected final void setRawBound(String rawBound)
    {
        this.rawBound = rawBound;
    }

    public boolean isOSDExtension()
    {
        if (super.isOSDExtension()) {
            return true;
        }
        // getAssociatedType is null until the facet is bound, so this check and the one below
        // expect a facet already attached to a type.
        if (getAssociatedType().isSimpleType_String()) {
            return true;
        }
        return false;
    }

    public boolean isXMLSchemaCompatible()
    {
        if (!super.isXMLSchemaCompatible()) {
            return false;
        }
        if (getAssociatedType().isSimpleType_String()) {
            return false;
        }
        return true;
    }

    public boolean isFacetBoundary()
    {
        return true;
    }

    protected void setPath(Path path)
    {
        // Writes the path field inherited from the superclass.
        this.path = path;
    }

    public abstract String toStringFirstPart();

    /**
     * Redeclared abstract, together with the two hooks below. Facet's defaults for these call
     * getLabel, isSameKindAs and getFacetName, which this class routes back to them, so subclass
     * code must replace them to avoid a call cycle.
     */
    protected abstract UserMessage getUserMessage();

    protected abstract boolean matchesFacet(Facet other);

    protected abstract String getDomName();

    protected UserMessage getLabel()
    {
        return getUserMessage();
    }

    protected boolean isSameKindAs(Facet other)
    {
        return matchesFacet(other);
    }

    protected String getFacetName()
    {
        return getDomName();
    }

    @Override
    protected void appendDetails(OToString oToString)
    {
        oToString.appendItem(toStringFirstPart());
    }

    private String rawBound;
}
