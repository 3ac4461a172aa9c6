/*
 * Marks a field as mandatory. The validation message is fixed at construction, and the label is
 * the associated type's mandatory error message. The facet is not an OSD extension and has an
 * empty facet name.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageWithDefault;

/** 
 * This class represents the facet on a mandatory field. 
 *  
 *      
 **/
public final class FacetOnMandatoryField extends Facet
{

    /**
     * Create a new FacetOnMandatoryField.
     * @param msg
     */
    public FacetOnMandatoryField(UserMessageWithDefault msg)
    {
        // Writes to the inherited validation object, which must already exist when this
        // constructor body runs.
        this.validation.setValidationMessage(msg);
    }

    
    
    @Override
    public void accept(FacetVisitor visitor)
    {
        visitor.visitFacetOnMandatoryField(this);
    }

   /** 
    * The label is the mandatory error message of the associated type. 
    */ 
    @Override
    protected UserMessage getLabel(){
        
        // Before a type is associated, there is no label and null is returned, so callers must
        // accept null.
        if (this.associatedType == null){
            return null;
          }
        
        return this.associatedType.getMandatoryErrorMessage();
    }
    
    @Override
    public boolean isOSDExtension()
    { 
        return false;     
    }

    /**
     * No details beyond what the facet type itself conveys.
     */
    @Override
    protected void appendDetails(OToString string)
    {

    }


    @Override
    public boolean isFacetOnMandatoryField()
    {
        return true;
    }


    @Override
    protected String getFacetName()
    {
        // An empty name, unlike the other facets, which take theirs from labels.
        return "";
    }


     
    @Override
    protected boolean isSameKindAs(Facet facet) 
    {
        // Any two mandatory-field facets are the same kind.
        return facet.isFacetOnMandatoryField();
    }
   
    
}
