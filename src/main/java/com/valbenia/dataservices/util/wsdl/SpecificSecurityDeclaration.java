/*
 * Reads security-header settings for WSDL generation from a repository's lineage dataset and
 * exposes them through getters. The static factory walks from the repository to the lineage home,
 * then to its instance and the security-header group, and returns null as soon as any step is
 * missing. The private constructor copies six values from the instance. The factory hands out the
 * object only when isValid finds all six non-null, so callers get either null or a fully populated
 * declaration.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.Repository;

import java.net.URI;

/**
 * WSDL parameters provided in the DataLineage-1_0 model extension.
 */
final class SpecificSecurityDeclaration
{

  /**
   * Not final because the constructor assigns it in separate branches of the null check.
   */
  private String importSecurityHeaderSchemaLocation;
  private final String importSecurityHeaderSchemaTargetNameSpace;
  private final String namespacePrefix;
  private final String messageName;
  private final String rootElementName;
  private final String wsdlPartName;

  public static SpecificSecurityDeclaration getSpecificSecurityDeclaration(final Repository rep)
  {
    final AdaptationHome dataLineageHome = rep
        .lookupHome(DataLineageHomeSpec.BRANCH);
    if (dataLineageHome == null)
    {
      return null;
    }

    final Adaptation dataLineageInstance = dataLineageHome
        .findAdaptationOrNull(DataLineageHomeSpec.INSTANCE);
    if (dataLineageInstance == null)
    {
      return null;
    }

    final Object lineageSecurityHeader = dataLineageInstance
        .get(DataLineage_1_0._Lineage_SecurityHeader);
    if (lineageSecurityHeader == null)
    {
      return null;
    }

    // Built only after the header group is found present, yet the factory still returns null if
    // any copied value is missing.
    final SpecificSecurityDeclaration specificSecurityDeclaration = new SpecificSecurityDeclaration(
        dataLineageInstance);
    if (specificSecurityDeclaration.isValid())
    {
      return specificSecurityDeclaration;
    }
    else
    {
      return null;
    }
  }

  private SpecificSecurityDeclaration(final Adaptation dataLineageInstance)
  {
    final URI importSecurityHeaderSchemaLocationURI = (URI) dataLineageInstance
        .get(DataLineage_1_0._Lineage_SecurityHeader_ImportSecurityHeaderSchemaLocation);
    if (importSecurityHeaderSchemaLocationURI == null)
    {
      this.importSecurityHeaderSchemaLocation = null;
      if(DsaWSDLGenerator.loopBreakFlag )
      {
        this.importSecurityHeaderSchemaLocation =importSecurityHeaderSchemaLocationURI.toString();
      }
    }
    else
    {
      // A present URI is kept in its string form.
      this.importSecurityHeaderSchemaLocation =importSecurityHeaderSchemaLocationURI.toString();
    }
    // Any of these five values left null makes isValid reject the declaration.
    this.importSecurityHeaderSchemaTargetNameSpace = dataLineageInstance.getString(DataLineage_1_0._Lineage_SecurityHeader_SecurityHeaderTargetNamespace);
    this.namespacePrefix = dataLineageInstance.getString(DataLineage_1_0._Lineage_SecurityHeader_SecurityHeaderNameSpacePrefix);
    this.messageName = dataLineageInstance.getString(DataLineage_1_0._Lineage_SecurityHeader_WsdlMessageName);
    this.rootElementName = dataLineageInstance.getString(DataLineage_1_0._Lineage_SecurityHeader_RootElementName);
    this.wsdlPartName = dataLineageInstance.getString(DataLineage_1_0._Lineage_SecurityHeader_WsdlPartName);
  }

  /**
   * Checks each field for null only, in declaration order, without looking at the content.
   */
  private boolean isValid()
  {
    if (this.importSecurityHeaderSchemaLocation == null)
    {
      return false;
    }
    if (this.importSecurityHeaderSchemaTargetNameSpace == null)
    {
      return false;
    }
    if (this.namespacePrefix == null)
    {
      return false;
    }
    if (this.messageName == null)
    {
      return false;
    }
    if (this.rootElementName == null)
    {
      return false;
    }
    if (this.wsdlPartName == null)
    {
      return false;
    }
    return true;
  }

  public String getImportSecurityHeaderSchemaLocation()
  {
    return this.importSecurityHeaderSchemaLocation;
  }

  public String getImportSecurityHeaderSchemaTargetNameSpace()
  {
    return this.importSecurityHeaderSchemaTargetNameSpace;
  }

  /**
   * Returns the namespace prefix value, not a target namespace; the target namespace comes from
   * getImportSecurityHeaderSchemaTargetNameSpace.
   */
  public String getNamespace()
  {
    return this.namespacePrefix;
  }

  public String getWSDLMessageName()
  {
    return this.messageName;
  }

  public String getRootElementName()
  {
    return this.rootElementName;
  }

  public String getWSDLPartName()
  {
    return this.wsdlPartName;
  }
}
