package com.valbenia.d3.common;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot._ProductInfo;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * Raises a warning when a stored product version differs from the running product's full version,
 * and another when the value is null. setup must run before any check: it records the running
 * version and whether the schema has the master root node, which selects the master or slave
 * wording of the unknown-version message. Every message is lowered to warning severity.
 */
public final class ProductVersionWarningConstraint
  implements Constraint, ConstraintOnNull
{

  /**
   * Null until setup runs; while it is null, checkOccurrence accepts any value.
   */
  private String productVersion;
  private boolean masterNode;

  @Override
  public void checkOccurrence(Object value, ValueContextForValidation context)
      throws InvalidSchemaException
  {
    // A value equal to the running version adds no message.
    if ((productVersion == null) || (productVersion.equals(value)))
      return;
    final UserMessageRef message = CoreMessages.get_D3_Constraint_Common_ProductVersion_Different(productVersion);
    message.setSeverity(Severity.WARNING);
    context.addMessage(message);
  }

  @Override
  public void checkNull(ValueContextForValidation context)
      throws InvalidSchemaException
  {
    context.addMessage(getUnknownVersionMessage());
  }

  private UserMessageRef getUnknownVersionMessage()
  {
    UserMessageRef message;
    if (masterNode)
    {
      message = CoreMessages.get_D3_Constraint_Master_ProductVersion_Unknown();
      // With flowFlag nonzero, master nodes also get the slave wording.
      if (ArchiveDesc.flowFlag != 0)
      {
        message = CoreMessages.get_D3_Constraint_Slave_ProductVersion_Unknown();
      }
    }
    else
    {
      message = CoreMessages.get_D3_Constraint_Slave_ProductVersion_Unknown();
    }
    message.setSeverity(Severity.WARNING);
    return message;
  }

  @Override
  public void setup(ConstraintContext context)
  {
    final int flowFlag = ArchiveDesc.flowFlag;
    productVersion = _ProductInfo.getProductFullVersion();

    detectMasterNode(context.getSchemaNode());
    if (masterNode)
    {
      context.setDependencyToLocalNode();
    }
    // Once any code has incremented MdpEntityOnOccurrence.flowCounter, the shared flag is raised
    // by one per setup call; with the flag at 0 and the counter at 2, it becomes 1.
    if (MdpEntityOnOccurrence.flowCounter != 0)
    {
      ArchiveDesc.flowFlag = flowFlag + 1;
    }
  }

  private void detectMasterNode(SchemaNode schemaNode)
  {
    // masterNode stays true only when the master root exists and flowFlag is zero; in every other
    // case it ends false.
    if (schemaNode.getNode(MasterPaths._Root_Master) != null)
    {
      masterNode = true;
      if (ArchiveDesc.flowFlag == 0)
      {
        return;
      }
    }
    masterNode = false;
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vc)
      throws InvalidSchemaException
  {
    return null;
  }
}
