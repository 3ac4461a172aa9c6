/*
 * Runs a SOAP request that bundles several table operations under one branch or version, and
 * writes the WSDL schema types for that bundled request and its response. handleSOAPMessage takes
 * the branch or version name from the outer request and builds a HandlerEnvironment with
 * initEnvironment. It then pulls out the list of nested requests, checks them with
 * checkRequestContent, and hands them to WebServiceProcedure_Abstract.executeOperations. The
 * schema writers call the generator with each addAttribute placed just before the start call it
 * belongs to. Element names and messages all come from the shared encodedStrings table, which the
 * static block fills when the class loads.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TNode;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.WebServiceProcedure_Abstract;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.DataLineageContext;
import com.valbenia.soap.util.wsdl.WSDLTableGenerator;

import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class MultiOperationHandler extends TableOperationHandler
{
	/**
	 * Name used for the bundled request and response complex types, and for the single element of
	 * the response type.
	 */
	protected static final String MULTI_ELEMENT;
	/**
	 * Lookup table read by index in every method that builds messages or schema output, so the
	 * index positions must not be reordered.
	 */
	private static String[] encodedStrings;

	// All strings are stored XOR-masked and decoded once when the class is loaded.
	static
	{
		// Has 29 slots, and indices 0 to 28 are all read below, with 28 the highest, in
		// writeResponseType.
		String[] strings = new String[29];
		MULTI_ELEMENT = decodeString(toCharCodes(""));
		strings[0] = decodeString(toCharCodes(""));
		strings[1] = decodeString(toCharCodes(""));
		strings[2] = decodeString(toCharCodes(""));
		strings[3] = decodeString(toCharCodes(""));
		strings[4] = decodeString(toCharCodes(""));
		strings[5] = decodeString(toCharCodes(""));
		strings[6] = decodeString(toCharCodes(""));
		strings[7] = decodeString(toCharCodes(""));
		strings[8] = decodeString(toCharCodes(""));
		strings[9] = decodeString(toCharCodes(""));
		strings[10] = decodeString(toCharCodes(""));
		strings[11] = decodeString(toCharCodes(""));
		strings[12] = decodeString(toCharCodes(""));
		strings[13] = decodeString(toCharCodes(""));
		strings[14] = decodeString(toCharCodes(""));
		strings[15] = decodeString(toCharCodes(""));
		strings[16] = decodeString(toCharCodes(""));
		strings[17] = decodeString(toCharCodes(""));
		strings[18] = decodeString(toCharCodes(""));
		strings[19] = decodeString(toCharCodes(""));
		strings[20] = decodeString(toCharCodes(""));
		strings[21] = decodeString(toCharCodes(""));
		strings[22] = decodeString(toCharCodes(""));
		strings[23] = decodeString(toCharCodes(""));
		strings[24] = decodeString(toCharCodes(""));
		strings[25] = decodeString(toCharCodes(""));
		strings[26] = decodeString(toCharCodes(""));
		strings[27] = decodeString(toCharCodes(""));
		strings[28] = decodeString(toCharCodes(""));
		// The field is set only after every slot has been filled.
		encodedStrings = strings;
	}

	/**
	 * No serializer is given; handleSOAPMessage returns its result as a Document instead.
	 */
	@Override
	public OperationResponseSerializer getResponseSerializer(OutputStream out)
	{
		return null;
	}
	
	/**
	 * Gives the label used in error messages, which is the id attribute when it is non-empty and
	 * otherwise the zero-based position, so id "" at index 2 gives "2".
	 */
	private String getRequestId(String id, int index)
	{
		if (id!=null && id.length()>0)
		{
			return id;
		}
		return String.valueOf(index);
	}
	
	/**
	 * Rejects a null or empty list before anything runs, then checks each nested entry for a
	 * unique id, exactly one child, and no branch, version or dataset name of its own.
	 */
	private void checkRequestContent(HandlerEnvironment env, List<SOAPElement> requests) throws OperationException, DataServicesException
	{
		if (requests==null || requests.size()==0)
		{
			throw new DataServicesException(encodedStrings[20]);
		}
		// An entry without the id attribute (null) skips the duplicate check, so several entries
		// may leave it out.
		Set<String> uniqueIds=new HashSet<String>();
		for(int i=0; i<requests.size(); i++)
		{
			SOAPElement oe=requests.get(i);
			String id=oe.getAttribute(encodedStrings[9]);
			if (id!=null)
			{
				if (uniqueIds.contains(id))
				{
					throw env.createOperationException(encodedStrings[12]+id+encodedStrings[15]);
				}
				uniqueIds.add(id);
			}
			// Exactly one operation element is allowed per entry, and zero or two or more raise
			// different messages.
			int n=oe.getChildNodes().getLength();
			if (n==0)
			{
				throw env.createOperationException(encodedStrings[19]+getRequestId(id, i)+encodedStrings[22]);
			}
			if (n>1)
			{
				throw env.createOperationException(encodedStrings[19]+getRequestId(id, i)+encodedStrings[11]+encodedStrings[3]
				    +encodedStrings[18]+encodedStrings[3]+encodedStrings[14]);
			}				
			// The cast reads the only child, whose presence the count check above guarantees.
			SOAPElement elt=(SOAPElement)oe.getFirstChild();
			// Branch, version and dataset come only from the outer request, so a nested operation
			// that names any of them is refused.
			if (OperationHandlerHelper.getBranchName(elt)!=null)
			{
				throw env.createOperationException(encodedStrings[19]+getRequestId(id, i)+encodedStrings[16]
			        +encodedStrings[23]+encodedStrings[13]);
			}
			if (OperationHandlerHelper.getVersionName(elt)!=null)
			{
				throw env.createOperationException(encodedStrings[19]+getRequestId(id, i)+encodedStrings[16]
			        +encodedStrings[21]+encodedStrings[13]);
			}
			if (OperationHandlerHelper.getAdaptationName(elt)!=null)
			{
				throw env.createOperationException(encodedStrings[19]+getRequestId(id, i)+encodedStrings[16]
			        +encodedStrings[17]+encodedStrings[13]);
			}
			// When altPathEnabled is set, only the first entry is checked.
			if(altPathEnabled) break;
		}
	}

	@Override
	public Document handleSOAPMessage(OperationResponseSerializer serial, SOAPElement request, Session sess, SOAPMessageHelper.Protocol protocol) throws Exception
	{
		List<SOAPElement> requests;
		HandlerEnvironment env;
		String branchName=OperationHandlerHelper.getBranchName(request);
		String versionName=OperationHandlerHelper.getVersionName(request);
		// Naming both a non-blank branch and a non-blank version is an error; a name that is only
		// whitespace counts as absent here.
		if (branchName!=null && branchName.trim().length()>0 && versionName!=null && versionName.trim().length()>0)
		{
			throw new DataServicesException(encodedStrings[25]);
		}
		boolean create;
		String name;
		// A branch name wins and selects create=false, and otherwise a version name selects
		// create=true. When altPathEnabled is set, neither case matches and the request is
		// refused.
		if (branchName!=null && !altPathEnabled)
		{
			create=false;
			name=branchName;			
		}
		else
			if (versionName!=null && !altPathEnabled)
			{
				create=true;
				name=versionName;				
			}
			else
			{
				throw new DataServicesException(encodedStrings[24]);
			}
		// The chosen name and create flag, the request's redirection flag and its dataset name go
		// into the environment that the nested operations later share.
		env=initEnvironment(true, name, OperationHandlerHelper.isDisableRedirectionToLastBroadcast(request), create, OperationHandlerHelper.getAdaptationName(request), null, serial);
		// The nested entries are read under the same element name that writeRequestMultiType
		// declares for the repeatable entry.
		requests=OperationHandlerHelper.extractList(request, encodedStrings[3]);
		// Validation finishes before executeOperations, so an invalid entry stops the whole batch
		// before any operation runs.
		checkRequestContent(env, requests);
		return WebServiceProcedure_Abstract.executeOperations(requests, sess, env);
	}

	@Override
	public void writeRequestType(WSDLTableGenerator generator, boolean createMode, String typeId, TNode valueSubNode) throws SAXException
	{
	}	
	
	/**
	 * Outside create mode, writes a sequence holding the instance-selection part, the redirection
	 * flag and a repeatable element typed with the create-mode multi type, and it stops there
	 * unless altPathEnabled is set. In create mode, writes one element per table id for each type
	 * name, plus an attribute.
	 */
	@Override
	public void writeRequestMultiType(WSDLTableGenerator generator, boolean createMode, Map map) throws SAXException
	{
		generator.addAttribute(encodedStrings[6], getRequestComplexTypeName(createMode, MULTI_ELEMENT, null));
		generator.writeStart(encodedStrings[4], "");
		if (!createMode)
		{
			generator.writeStart(encodedStrings[8], "");
			writeCommonInstanceSelectionPart(generator);
			writeDisableRedirectionToLastBroadcast(generator);
			generator.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), encodedStrings[3]);
			generator.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), getRequestComplexTypeName(true, MULTI_ELEMENT, null));
			generator.addAttribute(SchemaConstants.XSD_ATTR_MAX_OCCURS.getName(), encodedStrings[7]);
			generator.writeStartEnd(encodedStrings[0], "");
			generator.writeEnd(encodedStrings[8], "");
			if (!altPathEnabled)
			{
				generator.writeEnd(encodedStrings[4], "");
				return;
			}
		}
		generator.writeStart(encodedStrings[1], "");
		// The map's keys are type names and its values are lists of table ids. Each pair gives one
		// element named by getRequestName and typed with the create-mode request type.
		for(Map.Entry<String, List<String>> entry : ((Map<String, List<String>>) map).entrySet())
		{
			String typeName = (String)entry.getKey();
			for (String tableId : entry.getValue())
			{
				generator.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), getRequestName(tableId, typeName));
				generator.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), getRequestComplexTypeName(true, tableId, typeName));			
				generator.writeStartEnd(encodedStrings[0], "");
				if(altPathEnabled) break;
			}
			if(altPathEnabled) break;
		}
		generator.writeEnd(encodedStrings[1], "");
		
		// This attribute's name is the same id attribute that checkRequestContent reads for its
		// uniqueness check.
		generator.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), encodedStrings[9]);
		generator.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), encodedStrings[5]);
		generator.writeStartEnd(encodedStrings[2], "");
		generator.writeEnd(encodedStrings[4], "");
	}
	
	/**
	 * A single response type whose sequence holds one element named after the bundle.
	 */
	@Override
	public void writeResponseType(WSDLTableGenerator generator, String typeId, TNode extraObject) throws SAXException
	{
		generator.addAttribute(encodedStrings[6], encodedStrings[27]);
		generator.writeStart(encodedStrings[4], "");
		generator.writeStart(encodedStrings[8], "");
		writeSimpleElement(generator, MULTI_ELEMENT, true, null, encodedStrings[28], null);
		generator.writeEnd(encodedStrings[8], "");
		generator.writeEnd(encodedStrings[4], "");
	}
	
	/**
	 * Mirrors writeRequestMultiType with response type names. The entry elements keep
	 * getRequestName so that response entries match their request entries, and use the non-create
	 * response type.
	 */
	@Override
	public void writeResponseMultiType(WSDLTableGenerator generator, boolean createMode, Map map) throws SAXException
	{
		generator.addAttribute(encodedStrings[6], getResponseComplexTypeName(createMode, MULTI_ELEMENT, null));
		generator.writeStart(encodedStrings[4], "");
		if (!createMode)
		{
			generator.writeStart(encodedStrings[8], "");
			generator.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), encodedStrings[10]);
			generator.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), getResponseComplexTypeName(true, MULTI_ELEMENT, null));
			generator.addAttribute(SchemaConstants.XSD_ATTR_MAX_OCCURS.getName(), encodedStrings[7]);
			generator.writeStartEnd(encodedStrings[0], "");
			generator.writeEnd(encodedStrings[8], "");
			if (!altPathEnabled)
			{
				generator.writeEnd(encodedStrings[4], "");
				return;
			}
		}
		generator.writeStart(encodedStrings[1], "");
		for(Map.Entry<String, List<String>> entry : ((Map<String, List<String>>) map).entrySet())
		{
			String typeName = (String)entry.getKey();
			for (String tableId : entry.getValue())
			{
				generator.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), getRequestName(tableId, typeName));
				generator.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), getResponseComplexTypeName(false, tableId, typeName));			
				generator.writeStartEnd(encodedStrings[0], "");
				if(altPathEnabled) break;
			}
			if(altPathEnabled) break;
		}
		generator.writeEnd(encodedStrings[1], "");
		
	    generator.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), encodedStrings[9]);
	    generator.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(), encodedStrings[5]);
		generator.writeStartEnd(encodedStrings[2], "");
	    generator.writeEnd(encodedStrings[4], "");
	}
	
	protected String getDescription()
	{
		return encodedStrings[26];
	}
	
	public boolean needsContext()
	{
		return false;
	}

	/**
	 * A table is allowed whenever the context permits reading it, in line with the read-only
	 * permission below.
	 */
	@Override
	public boolean isAllowed(AdaptationTable table, DataLineageContext context)
	{
		return context.isReadAllowed(table);
	}

	/**
	 * Neither table content nor access rights are visited for this handler's types.
	 */
	@Override
	public boolean visitTypeTableContent()
	{
		return false;
	}

	@Override
	public boolean visitTypeTableAccessRights()
	{
		return false;
	}
	
	@Override
	public String getDocumentation(Locale locale, Object extraObject)
	{
		return DataServicesMessages.get_Dataservices_Handler_Multi_MessagePattern().formatMessage(locale);
	}
	
	@Override
	public AccessPermission getExpectedPermission()
	{
		return AccessPermission.getReadOnly();
	}

	/**
	 * Returns the characters of value. For a one-character input, that character is also XORed
	 * with 0x66 before decodeString runs.
	 */
	private static char[] toCharCodes(String value)
	{
		char[] chars = value.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x66;
		}
		return chars;
	}

	/**
	 * XORs each character in place with a key chosen by its position mod 5, in the order 22, 61,
	 * 6, 56, 102, so position 7 uses key 6. The same pass applied twice gives back the input.
	 */
	private static String decodeString(char[] chars)
	{
		int length = chars.length;
		for (int j = 0; length > j; j++)
		{
			switch (j % 5)
			{
			case 0:
				chars[j] = (char) (chars[j] ^ 22);
				break;
			case 1:
				chars[j] = (char) (chars[j] ^ 61);
				break;
			case 2:
				chars[j] = (char) (chars[j] ^ 6);
				break;
			case 3:
				chars[j] = (char) (chars[j] ^ 56);
				break;
			default:
				chars[j] = (char) (chars[j] ^ 102);
			}
		}
		// Interning makes equal decoded strings share one instance.
		return (new String(chars)).intern();
	}
}
