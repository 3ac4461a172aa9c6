package com.valbenia.cce.association;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.ValidationSpec;
import com.daldador.base.text.UserMessageLocalized;

/**
 * Class that store the Validation bean and perform <br>
 * the setup of the validation bean.
 */
public abstract class SncAssociationAbstractConstraintSpec {

  /**
   * Value which contains the javaBeans
   * storing the associated value.
   */
  private JavaBeanSpecification validation;
  /**
   * Validation bean created from the specification during setup.
   */
  private ValidationSpec validationSpec;

  /**
   * Get the value from the implementation.
   * 
   * @return the value of the field
   */
  public abstract String getValue();

  /**
   * Initialize the bean for MDM usage.
   * 
   * @param sc -> initialize the SchemaNode adequately
   * 
   * @return if bean is set
   */
  public final boolean setup(SchemaCompiler sc) {

    // Having no validation bean is allowed; setup then succeeds with nothing to build.
    if (validation != null) {
      // The bean is created again on every call and overwrites the previous one. When validation
      // is null, any earlier validationSpec is kept.
      validationSpec = (ValidationSpec) validation.createBeanAndInitializeIt(sc);

      // A null bean is the only failure signal from creation.
      if (validationSpec == null) {
        return false;
      }
    }

    // The result is true either when no validation is configured or when the bean was created.
    return true;
  }

  /**
   * @return the value
   */
  public final JavaBeanSpecification getValidation() {

    // This returns the specification as set, not the built bean.
    return validation;
  }

  /**
   * @param validationParam the value to set
   */
  public final void setValidation(JavaBeanSpecification validationParam) {

    // The new specification takes effect only at the next setup call.
    validation = validationParam;
  }

  /**
   * Returns the message to generate when the constraint fails to validate the node.
   * 
   * @return the message to generate when the constraint fails to validate the node
   */
  public final UserMessageLocalized getValidationMessage() {

    // The result is null until setup has built a bean, and stays null when no validation is
    // configured.
    return (validationSpec == null) ? null : validationSpec.getValidationMessage();
  }
}
