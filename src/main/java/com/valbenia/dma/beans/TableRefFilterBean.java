/*
 * Holds a table reference filter given as a predicate string, as a programmatic filter class spec,
 * or both, plus a validation message. The setters normalize their input so that isEmpty sees only
 * meaningful content. TableRefBean uses isEmpty to decide whether setting a spec turns its filter
 * on.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.StringUtils;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

/**  get whatever filter user has specify   */
public final class TableRefFilterBean  implements Cloneable{

    private String  predicate;
 
    private JBSJavaBeanSpec programmaticFilterSpec;
    
    private ValidationMessageBean validationMessage;

    public JBSJavaBeanSpec getProgrammaticFilterSpec()
    {
        return this.programmaticFilterSpec;
    }
    
    public void setProgrammaticFilterSpec(JBSJavaBeanSpec programmaticFilterSpec)
    {
        // A spec without a class is dropped, so a stored spec always has a class when it is set; a
        // null spec stays null.
        if(programmaticFilterSpec!=null && programmaticFilterSpec.getOsdClass()==null)
        {this.programmaticFilterSpec =null;}
        else
        {this.programmaticFilterSpec = programmaticFilterSpec;}
    }
    
    /** 
     * @return the predicate
     */
    public String getPredicate()
    {
        return this.predicate;
    }

    /** 
     * @param predicate the predicate to set
     */
    public void setPredicate(final String predicate)
    {

        // Empty strings are stored as null, so an empty predicate counts as absent both here and
        // in isEmpty.
        if(StringUtils.isEmpty(predicate)==true)
        { this.predicate =null;}
        else
        {this.predicate = predicate;}
    }
    
    /**
     * check if bean is complete filled or not.
     */
    public boolean isEmpty()
    {
        // Returns false when there is a non-empty predicate or a programmatic spec with a class;
        // otherwise it returns true.
        if(StringUtils.isEmpty(this.predicate) ==false)
        {return false;}
        
        if(this.programmaticFilterSpec !=null && this.programmaticFilterSpec.getOsdClass() !=null )
        {return false;}
        
        return true;
    }
    
    public ValidationMessageBean getErrorMessage()
    {
        return this.validationMessage ;
    }

    public void setErrorMessage(final ValidationMessageBean errorMessage)
    {
        this.validationMessage = errorMessage;
    }
    
    public TableRefFilterBean cloneTableRefFilterBean()
    {

        try 
        {
            // clone copies the fields shallowly; the spec and the validation message are then
            // replaced with their own copies, while the immutable predicate string can be shared.
            TableRefFilterBean clone = (TableRefFilterBean)this.clone();
            
            clone.predicate = this.predicate;
             
            if(programmaticFilterSpec!=null)
            {clone.programmaticFilterSpec= programmaticFilterSpec.copy();} 
         
            if(validationMessage!=null)
            {clone.validationMessage= validationMessage.copyMessageBean();}
            
             
            return clone;
        }
        catch (CloneNotSupportedException cnsE) 
        {
            // This class implements Cloneable, so the exception is not expected; it is wrapped as
            // unchecked.
            throw new ShouldNotBeThrownException(cnsE);
        }
    }
}
