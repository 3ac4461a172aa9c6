package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * A generator specification for creating a WSDL for Data Lineage.
 * 
 */
public class WSDLDataLineageGeneratorSpec
{

	private HomeKey homeKey;
	private Adaptation adaptation;
	private final WSDLUrlSpec urlSpec;

	public WSDLDataLineageGeneratorSpec(WSDLUrlSpec urlSpec)
	{
		super();
		this.urlSpec = urlSpec;
	}

	public WSDLUrlSpec getUrlSpec()
	{
		return urlSpec;
	}

	/**
	 * Retrieve the data lineage configuration sub adaptation.
	 * 
	 * @return the data lineage configuration sub adaptation.
	 */
	public Adaptation getAdaptation()
	{
		return adaptation;
	}

	/**
	 * Set the data lineage configuration sub adaptation.
	 * 
	 * @param adaptation the data lineage configuration sub adaptation.
	 */
	public void setAdaptation(Adaptation adaptation)
	{
		this.adaptation = adaptation;
	}

	public HomeKey getHomeKey()
	{
		return homeKey;
	}

	/**
	 * Set the data lineage configuration home key.
	 * 
	 * @param homeKey the Home key where the Data lineage configuration is stored
	 */
	public void setHomeKey(HomeKey homeKey)
	{
		this.homeKey = homeKey;
	}

	/**
	 * Write a WSDL to the output stream, that supports data lineage, according to its configuration.
	 * 
	 * @param session a session
	 * @param context a context of the current request
	 * @param outputStream an output stream where the WSDL will be written
	 * @param supportPrettyPrint whether the WSDL will be indented.
	 * @param writeSchemaSubFolder whether the WSDL is also saved through the data lineage engine.
	 * @throws Exception if the configuration is inconsistent or the WSDL cannot be written
	 */
	public void writeWSDL(Session session, DataLineageContext context, OutputStream outputStream, boolean supportPrettyPrint, boolean writeSchemaSubFolder)
			throws Exception
	{
		if (!WSDLGeneratorHelper.checkConsistency(this.adaptation))
		{
			throw new IllegalArgumentException(encodedStrings[1]);
		}

		WSDLGeneratorHelper helper = new WSDLGeneratorHelper(this.getUrlSpec());

		WSDLDataLineageTableGenerator generator = new WSDLDataLineageTableGenerator(context);
		generator.setUrlWebService(helper.getURL());
		generator.setXsdURL(helper.getSchemaLocation());

		if (writeSchemaSubFolder)
		{
			/*
			 * write WSDL
			 */
			ByteArrayOutputStream wsdlStream = new ByteArrayOutputStream();
			generator.writeToStream(wsdlStream, true);
			DataLineageEngine.save(session, context, wsdlStream.toString(encodedStrings[0]));
		}

		/*
		 * write WSDL
		 */
		generator.writeToStream(outputStream, supportPrettyPrint);
	}

	/**
	 * Retrieve the list of table nodes selected from the adaptation's schema node.
	 * 
	 * @return a list of table nodes.
	 */
	public List getAllTables()
	{
		TNode tn = (TNode) getAdaptation().getSchemaNode();
		return tn.selectNodes(Path.parse(encodedStrings[2]), TNodeFilter.TABLE_NODE);
	}

	/*
	 * static encoded strings
	 */
	private static String[] encodedStrings;

	private static String decodeXor(final char[] xoredChars)
	{
		String s = null;

		int l;
		for (int i = 0; i < (l = xoredChars.length); i++)
		{
			char _tmp = xoredChars[i];
			char key;
			switch (i % 5)
			{
			case 0: // '\0'
				key = 'I';
				break;

			case 1: // '\001'
				key = '.';
				break;

			case 2: // '\002'
				key = '$';
				break;

			case 3: // '\003'
				key = '9';
				break;

			default:
				key = '\023';
				break;
			}
			xoredChars[i] = (char) (_tmp ^ key);
		}

		s = new String(xoredChars);
		return s.intern();
	}

	private static char[] toXoredChars(final String plainText)
	{
		final char[] plainChars = plainText.toCharArray();
		if (plainChars.length < 2)
			plainChars[0] ^= '\023';
		return plainChars;
	}

	static
	{
		// initialize the encoded strings array
		encodedStrings = new String[3];
		encodedStrings[0] = decodeXor(toXoredChars("")); //$NON-NLS-1$
		encodedStrings[1] = decodeXor(toXoredChars("")); //$NON-NLS-1$
		encodedStrings[2] = decodeXor(toXoredChars("")); //$NON-NLS-1$
	}

}
