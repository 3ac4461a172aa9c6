/*
 * Holds one validation rule: a predicate string, an optional message with severity, optional
 * documentation and a uuid string, each reached through getters and setters. copy builds a new
 * rule with a freshly generated uuid, while equality compares predicate and documentation.
 */
package com.daldador.base.schema.scripting;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.MessageWithSeverity;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.instance.RepositoryId;

public class ValidationRule
  implements Rule
{
  private String constraintPredicate;
  private MessageWithSeverity message;
  private LabelDescription documentation;
  private String uuid;

  /**
   * Returns the same value as getConstraintPredicate; copy reads the predicate through this
   * method.
   */
  public String getRulePredicate()
  {
    return getConstraintPredicate();
  }

  public String getConstraintPredicate() {
    return this.constraintPredicate;
  }

  public void setConstraintPredicate(String constraintPredicate) {
    this.constraintPredicate = constraintPredicate;
  }

  public MessageWithSeverity getMessage() {
    return this.message;
  }

  public void setMessage(MessageWithSeverity message) {
    this.message = message;
  }

  public LabelDescription getDocumentation() {
    return this.documentation;
  }

  public void setDocumentation(LabelDescription documentation) {
    this.documentation = documentation;
  }

  public String getUuid() {
    return this.uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public ValidationRule copy() {
    ValidationRule newRule = new ValidationRule();
    if (this.constraintPredicate != null)
      newRule.setConstraintPredicate(new String(getRulePredicate()));
    if (this.documentation != null)
      newRule.setDocumentation(getDocumentation().copyDocumentation());
    if (this.message != null)
      newRule.setMessage(getMessage().copyMessage());
    // The copy gets a new uuid made from the current time and a random repository id, rather than
    // the source's uuid; fields that are null here stay null in the copy.
    UUID newUuid = UUID.createFrom(System.currentTimeMillis(), RepositoryId.createRandomly());
    newRule.setUuid(newUuid.format());
    return newRule;
  }

  @Override
  public int hashCode()
  {
    // With no uuid set, the identity hash of Object is used; once a uuid is set, the hash follows
    // it.
    if (StringUtils.isEmpty(this.uuid)) {
      return super.hashCode();
    }
    return this.uuid.hashCode();
  }

  @Override
  public boolean equals(Object other)
  {
    if (!ValidationRule.class.isInstance(other))
      return false;
    return isEqualToRule((ValidationRule)other);
  }

  /**
   * Two rules match when their predicates are both null or equal, and their documentation is both
   * null or equal via equalsToLabelDescription; message and uuid are not compared.
   */
  public boolean isEqualToRule(ValidationRule message2) {
    if (message2 == null)
      return false;

    if (this.constraintPredicate == null ? message2.constraintPredicate != null
      : !this.constraintPredicate.equals(message2.constraintPredicate)) {
      return false;
    }
    if ((this.documentation != null) && (
      (!this.documentation.equalsToLabelDescription(message2.documentation)))) {
      return false;
    }if ((this.documentation == null) && (message2.documentation != null)) {
      return false;
    }
    return true;
  }
}
