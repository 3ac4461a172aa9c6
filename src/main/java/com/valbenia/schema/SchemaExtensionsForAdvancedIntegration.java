package com.valbenia.schema;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;

/**
 *  
 * Base class for {@link com.valbenia.schema.SchemaExtensions SchemaExtensions} implementations
 * that need more control than plain schema extensions.
 * 
 * It proposes specific methods such as
 * {@link com.valbenia.schema.SchemaExtensionsForAdvancedIntegration#getDataSetLabel getDataSetLabel(...)},
 * {@link com.valbenia.schema.SchemaExtensionsForAdvancedIntegration#getDataSetDescription getDataSetDescription(...)}
 * and 
 * {@link com.valbenia.schema.SchemaExtensionsForAdvancedIntegration#isDependentOnReservedHome isDependentOnReservedHome(...)} 
 * which allow to customize the dataset label and description and to declare if a dataset has a dependency on the reserved home.   
 *  
 * 
 */
public abstract class SchemaExtensionsForAdvancedIntegration implements SchemaExtensions
{
  /**
   * Returns the user label for a dataset.
   * 
   * @param dataSetRef
   *          the reference to a dataset 
   * 
   * @return
   * The user label or <code>null</code> if the user label has not changed. 
   *  
   */
  public abstract UserMessage getDataSetLabel(AdaptationReference dataSetRef);
  
  /**
   * Returns the user description for a dataset.
   * 
   * By default this method returns <code>null</code>.
   * 
   * @param dataSetRef
   *          the reference to a dataset
   * 
   * @return
   * The user description or <code>null</code> if the user description has not changed.
   */
  public UserMessage getDataSetDescription(AdaptationReference dataSetRef)
  {
    return null;
  }  

  /**
   * Returns the link to the documentation for the given context.
   * 
   * By default this method returns <code>null</code>.
   * 
   * @param context
   *          the context which can be used to obtain information about the documented element.
   *        
   * @return  
   * The link to the documentation.  
   *  
   * 
   */
  public LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext context)
  {
    return null;
  }

  /**
   * Declares that the data set is dependent on the <em>Reserved</em> home.
   * 
   * By default this method returns <code>false</code>. 
   * 
   * @return
   *          <code>true</code> if the data set is dependent on the reserved home, <code>false</code> otherwise
   * 
   * 
   */
  public boolean isDependentOnReservedHome()
  {
    return false;
  }

  
  /**
   *
   * Indicates whether the schema is to be compiled in one shot.
   * 
   * @return
   *           always returns <code>false</code>
   */
  public boolean isSchemaToCompileInOneShot()
  {
    return false;
  }
  
  /**
  * Indicates whether the schema is excluded from incremental validation.
  *
   * @return
   *           always returns <code>false</code>
  */
public boolean isNotConcernedByIncrementalValidation()
  {
    return false;
  }
  
  /**
   * Declares that a data set is forbidden to be validated.
   * 
   * By default, this method returns <code>false</code>.
   * 
   * @param ds
   *           the dataset adaptation instance
   * @return
   *         <code>true</code> if validation is forbidden on this data set, <code>false</code> otherwise
   */
  public boolean isForbiddenToValidateDataSet(Adaptation ds)
  {
    return false;
  }
}
