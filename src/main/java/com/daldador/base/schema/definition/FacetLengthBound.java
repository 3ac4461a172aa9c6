package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;

/**
 * a length bound (exact, min or max)
 * 
 * @see FacetLength
 * @see FacetMinLength
 * @see FacetMaxLength
 *
 */
public abstract class FacetLengthBound extends FacetDynamic
{
    

    /**
     * The length bound 
     */
    protected Integer lengthBound;
    
    /**
     * Tests if an object is equal to this object.
     * 
     * @param object The object to compare to this.
     * 
     * @return <code>true</code> if both objects are equal, <code>false</code> otherwise.
     **/
    @Override
    public boolean equals(Object object)
    {
        if (object==this)
        {
            return true;
        }
        if (!super.equals(object))
        {
            return false;
        }
        
        FacetLengthBound otherLengthBound = (FacetLengthBound)object;
        
        if(this.lengthBound == null ? otherLengthBound.lengthBound != null : !this.lengthBound.equals(otherLengthBound.lengthBound))
        {
            return false;
        }
        
        return true;
    }


    /**
     * Returns the length value as a <code>Integer</code>.
     * 
     * @return The length bound value.
     **/
    public Integer getLengthBound()
    {
        return this.lengthBound;
    }
    
    
    /**
     * Set the length bound
     * @param length
     */
    protected void setLengthBound(Integer length)
    {
        this.lengthBound=length;
    }
    
    /**
     * Set the path 
     * @param path
     */
    protected void setPath(Path path)
    {
        this.path=path;
    }

    @Override
    protected void appendDetails(OToString string)
    {
        string.appendItem(this.toStringFirstPart()+this.lengthBound);
    }
    
    /**
     * A string to display the part before the length
     * @return
     */
    public abstract String toStringFirstPart(); 

    
    /** 
     * Return the path of the Entity with this Facet 
     *  
     * @return  Path of the Entity with this Facet 
     *      
     **/
    public Path getPath()
    {
        return this.path;
    }

    
    /**
     * Return the value of length (min or max) 
     *  
     * @return the lenght 
     */
    public Integer getValue()
    {
        return this.lengthBound;
    }


}
