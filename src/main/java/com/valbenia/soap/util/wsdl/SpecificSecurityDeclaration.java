/*
 * Loads the optional security header settings from the data lineage record and exposes them as
 * strings. The static factory looks up the lineage branch home and its record. It returns null
 * when either is missing or the security header group is unset, and otherwise builds a declaration
 * and returns it only if all six settings are non-null.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.Repository;

import java.net.URI;

final class SpecificSecurityDeclaration
{

	public final static SpecificSecurityDeclaration getSpecificSecurityDeclaration(Repository repository)
	{
		AdaptationHome homeHomes;
		homeHomes = repository
				.lookupHome(DataLineageHomeSpec.BRANCH);
		// Each missing step yields null rather than an exception.
		if (homeHomes == null)
		{
			return null;
		}
		Adaptation dataLineageRecord = homeHomes.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE);
		if (dataLineageRecord == null)
		{
			return null;
		}
		if (dataLineageRecord.get(DataLineage_1_0._Lineage_SecurityHeader) == null)
		{
			return null;
		}
		// The constructor only reads values. isValid then rejects a partly filled group, so a
		// non-null result always has all six values set.
		SpecificSecurityDeclaration declaration = new SpecificSecurityDeclaration(dataLineageRecord);
		if (declaration.isValid())
		{
			return declaration;
		}

		return null;
	}

	/**
	 * Not final because the constructor may assign it on more than one branch.
	 */
	private String importSecurityHeaderSchemaLocation;
	private final String importSecurityHeaderSchemaTargetNameSpace;
	private final String namespacePrefix;
	private final String messageName;
	private final String rootElementName;
	private final String wsdlPartName;

	private SpecificSecurityDeclaration(Adaptation dataLineageRecord)
	{
		super();
		// The schema location is stored as a URI in the record and kept as its string form; the
		// other settings are read directly as strings.
		URI importSecurityHeaderSchemaLocation = (URI) dataLineageRecord
				.get(DataLineage_1_0._Lineage_SecurityHeader_ImportSecurityHeaderSchemaLocation);
		if (importSecurityHeaderSchemaLocation == null)
		{
			this.importSecurityHeaderSchemaLocation = null;
			if (WSDLGenerator.legacyMode)
			{
				this.importSecurityHeaderSchemaLocation = importSecurityHeaderSchemaLocation.toString();
			}
		} else
		{
			this.importSecurityHeaderSchemaLocation = importSecurityHeaderSchemaLocation.toString();
		}
		this.importSecurityHeaderSchemaTargetNameSpace = dataLineageRecord
				.getString(DataLineage_1_0._Lineage_SecurityHeader_SecurityHeaderTargetNamespace);
		this.namespacePrefix = dataLineageRecord.getString(DataLineage_1_0._Lineage_SecurityHeader_SecurityHeaderNameSpacePrefix);
		this.messageName = dataLineageRecord.getString(DataLineage_1_0._Lineage_SecurityHeader_WsdlMessageName);
		this.rootElementName = dataLineageRecord.getString(DataLineage_1_0._Lineage_SecurityHeader_RootElementName);
		this.wsdlPartName = dataLineageRecord.getString(DataLineage_1_0._Lineage_SecurityHeader_WsdlPartName);
	}

	/**
	 * Only null is rejected; the content of each value is not checked.
	 */
	private boolean isValid()
	{
		if (importSecurityHeaderSchemaLocation == null)
		{
			return false;
		}
		if (importSecurityHeaderSchemaTargetNameSpace == null)
		{
			return false;
		}
		if (namespacePrefix == null)
		{
			return false;
		}
		if (messageName == null)
		{
			return false;
		}
		if (rootElementName == null)
		{
			return false;
		}
		if (wsdlPartName == null)
		{
			return false;
		}
		return true;
	}

	public String getImportSecurityHeaderSchemaLocation()
	{
		return importSecurityHeaderSchemaLocation;
	}

	public String getImportSecurityHeaderSchemaTargetNameSpace()
	{
		return importSecurityHeaderSchemaTargetNameSpace;
	}

	/**
	 * Returns the namespace prefix, not the target namespace, which comes from
	 * getImportSecurityHeaderSchemaTargetNameSpace.
	 */
	public String getNamespace()
	{
		return namespacePrefix;
	}

	public String getWSDLMessageName()
	{
		return messageName;
	}

	public String getRootElementName()
	{
		return rootElementName;
	}

	public String getWSDLPartName()
	{
		return wsdlPartName;
	}

}
