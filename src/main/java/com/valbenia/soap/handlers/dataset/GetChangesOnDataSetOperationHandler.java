/*
 * Serves a read-only SOAP operation that reports, table by table, the differences between a data
 * set and another instance it is compared with. It also writes that operation's request and
 * response types into the WSDL. handleSOAPMessage picks a branch or a version from the request,
 * builds a handler environment and passes the single operation element to the shared executor.
 * executeSOAPElementInProcedure reads the comparison context and calls writeChanges. writeChanges
 * streams a start element, one block per table node of the schema, and an end element through the
 * environment's serializer. Element names, labels and log text come from the class's decoded
 * string table, always by index.
 */
package com.valbenia.soap.handlers.dataset;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.ReciprocalSession;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.DifferenceHelper;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.handlers.ChangesOperationHelper;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.WebServiceProcedure_Abstract;
import com.valbenia.soap.handlers.serializer.GetChangesOnDataSetResponseSerializer;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.handlers.tables.GetChangesOperationHandler;
import com.valbenia.soap.handlers.tables.TableContext;
import com.valbenia.soap.util.wsdl.WSDLDataSetGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class GetChangesOnDataSetOperationHandler extends DataSetOperationHandler
{
	/**
	 * Each entry passes through toCharCodes and then decodeToString once, when the class loads.
	 */
	private static String[] strings = {
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes(""))
	};
	
    protected String getDescription() { return strings[12]; }
    
    public boolean isModifyOperation() { return false; }
    /**
     * writeChanges casts the environment's serializer to GetChangesOnDataSetResponseSerializer, so
     * this method and that cast must name the same type.
     */
    public OperationResponseSerializer getResponseSerializer(OutputStream outputStream)  { return new GetChangesOnDataSetResponseSerializer(outputStream); }

    public Document executeSOAPElementInProcedure(SOAPElement operationElt, HandlerEnvironment handler, Session session)
    throws Exception
    {
        // Elapsed time is measured only so it can be logged in milliseconds in the internal
        // development environment.
        long t0= System.currentTimeMillis();
        writeChanges(session, handler, ChangesOperationHelper.GetChangesContext.getContext(operationElt, handler));
        if (VM.dev.isInternalDevelopmentEnvironment())
            VM.log.kernelInfo(strings[13]+(System.currentTimeMillis()-t0));
        // Returns null because the response has already been written through the serializer while
        // writeChanges ran; no DOM document is built.
        return null;
    }
    
    public Document handleSOAPMessage(OperationResponseSerializer executeOperation, SOAPElement operationElt, Session session, SOAPMessageHelper.Protocol SOAPProtocol)
    throws Exception
    {
        // Takes a local copy of the shared flag so the selection block below sees one value
        // throughout.
        boolean breakLoops = DataSetOperationHandler.breakLoops;
        String b = OperationHandlerHelper.getBranchName(operationElt);
        String v = OperationHandlerHelper.getVersionName(operationElt);
        // A non-blank branch given together with a non-blank version is rejected, so a request may
        // name only one of the two.
        if(b != null && b.trim().length() > 0)
        {
            if(v != null && v.trim().length() > 0)
                throw new DataServicesException(strings[5]);
        }
        String branchOrSnapshotName;
        boolean isVersion;
        // The labelled block picks the target. A non-null branch wins; otherwise a non-null
        // version is used; with neither, the exception at the end is thrown. Example: b = null and
        // v = "V1" give branchOrSnapshotName "V1" and isVersion true. A blank but non-null branch
        // still wins, because only null is tested here. When breakLoops is true, no break is
        // taken, so control always reaches the throw.
        selection:
        {
            if(b != null) {
                branchOrSnapshotName = b;
                isVersion = false;
                if(!breakLoops)
                    break selection;
            }
            if(v != null) {
                branchOrSnapshotName = v;
                isVersion = true;
                if(!breakLoops)
                    break selection;
            }
            throw new DataServicesException(strings[4]);
        }
        HandlerEnvironment handlerEnv = initEnvironment(false, branchOrSnapshotName, OperationHandlerHelper.isDisableRedirectionToLastBroadcast(operationElt), isVersion, OperationHandlerHelper.getAdaptationName(operationElt), null, executeOperation);
        // The shared executor takes a list, so the one operation element is wrapped in a list with
        // a single entry.
        ArrayList operationElts = new ArrayList(1);
        operationElts.add(operationElt);
        return WebServiceProcedure_Abstract.executeOperations(operationElts, session, handlerEnv);
    }
    
    private void writeChanges(Session session, HandlerEnvironment env, ChangesOperationHelper.GetChangesContext ctx)
    throws Exception
    {
        Adaptation dataSet = env.getAdaptation();
        Schema schema = AdaptationBridge.getSchema(dataSet);
        GetChangesOnDataSetResponseSerializer operationResponse = (GetChangesOnDataSetResponseSerializer)env.getOperationSerializer();
        String schemaName = DataSetOperationHandler.getSchemaNameForWSDL(schema);
        // The start and end elements carry the same name, strings[0] followed by the WSDL schema
        // name. Every table block is written between them.
        operationResponse.writeStartOperationResponse(strings[0] + schemaName);
        // Selects the table nodes under the schema root that match a path from the string table,
        // keeping only table nodes.
        List tableNodes = schema.getRootTNode().selectNodes(Path.parse(strings[1]), TNodeFilter.TABLE_NODE);
        TNode tableNode;
		for(Iterator it = tableNodes.iterator(); it.hasNext();)
        {
            tableNode = (TNode)it.next();
            operationResponse.writeStartGetChangesOnTable(tableNode);
            addChangesOnTable(session, env, tableNode, ctx.getCompareWithInstance(), ctx.isResolvedMode());
            operationResponse.writeEndGetChangesOnTable(tableNode);
			// With breakLoops set, only the first table is written. The end element after the loop
			// is still written, so the response stays balanced.
			if(breakLoops)
				break;
        }
        operationResponse.writeEndOperationResponse(strings[0] + schemaName);
        // Logs the data set name and the user label only when data-services info logging is on, so
        // the message is not built otherwise.
        if (VM.log.dataServicesIsInfo())
            VM.log.dataServicesInfo(strings[3] + env.getAdaptation().getAdaptationName().getStringName() + strings[2] + session.getUserReference().getLabel() + "");
    }
    
	private void addChangesOnTable(Session session, HandlerEnvironment env, TNode tableNode, Adaptation compareWithInstance, boolean isResolvedMode)
    throws OperationException, UnsupportedEncodingException, IOException, ParserConfigurationException, SAXException
    {
        // Both tables are looked up by the same schema path: the earlier one in the compared
        // instance and the later one in the current data set. The later table is set on the
        // environment before the helpers run, so they are handed an environment that points at the
        // current table.
        AdaptationTable tableEarlier = compareWithInstance.getTable(tableNode.getPathInSchema());
        AdaptationTable tableLater = env.getAdaptation().getTable(tableNode.getPathInSchema());
        env.setTable(tableLater);
        DifferenceBetweenTables differences = DifferenceHelper.compareAdaptationTables(tableEarlier, tableLater, isResolvedMode);
        // A reciprocal session is built for every table, even one with no differences, and is
        // passed only to the delete step.
        ReciprocalSession reciprocalSession = new ReciprocalSession(false, (SessionImpl)session);
        // When the differences are null or empty, nothing is added for this table, leaving only
        // the start and end elements written by writeChanges. Otherwise inserts, updates and
        // deletes are added, in that order.
        if(differences != null && !differences.isEmpty())
        {
            ChangesOperationHelper.addInserts(this, env, differences, session);
            ChangesOperationHelper.addUpdates(this, env, differences, session);
            ChangesOperationHelper.addDeletes(reciprocalSession, env, differences, session);
        }
    }
    
    public void writeRequestType(WSDLDataSetGenerator wsdlGen, Schema schema)
    throws SAXException
    {
        boolean breakLoops = DataSetOperationHandler.breakLoops;
        // The request type is named by getOperationRequestType. It wraps two nested elements that
        // hold seven optional simple elements, all written with the flag set to false, followed by
        // the redirection flag.
        wsdlGen.addAttribute(strings[7], getOperationRequestType(strings[8], schema));
        wsdlGen.writeStart(strings[11], "");
        // ctx may be null. In that case the branch, version and instance defaults fall back to
        // null; the three compare-with fields never get a default.
        TableContext ctx = wsdlGen.getDefaultContext();
        wsdlGen.writeStart(strings[10], "");
        OperationHandler.writeSimpleElement(wsdlGen, strings[17], false, DataServicesMessages.get_Dataservices_Handler_Table_Branch(), strings[20], ctx != null ? ctx.getBranch() : null);
        OperationHandler.writeSimpleElement(wsdlGen, strings[14], false, DataServicesMessages.get_Dataservices_Handler_Table_Version(), strings[20], ctx != null ? ctx.getVersion() : null);
        OperationHandler.writeSimpleElement(wsdlGen, strings[21], false, DataServicesMessages.get_Dataservices_Handler_Table_Instance(), strings[20], ctx != null ? ctx.getInstance() : null);
        OperationHandler.writeSimpleElement(wsdlGen, strings[19], false, DataServicesMessages.get_Dataservices_Handler_Table_CompareWithBranch(), strings[20], null);
        OperationHandler.writeSimpleElement(wsdlGen, strings[22], false, DataServicesMessages.get_Dataservices_Handler_Table_CompareWithVersion(), strings[20], null);
        OperationHandler.writeSimpleElement(wsdlGen, strings[16], false, DataServicesMessages.get_Dataservices_Handler_Table_CompareWithInstance(), strings[20], null);
        // Resolved mode is the only field with its own type entry, strings[18], and a fixed
        // default value, strings[23].
        OperationHandler.writeSimpleElement(wsdlGen, strings[15], false, DataServicesMessages.get_Dataservices_Handler_Table_ResolvedMode(), strings[18], strings[23]);
        writeDisableRedirectionToLastBroadcast(wsdlGen);
        wsdlGen.writeEnd(strings[10], "");
        wsdlGen.writeEnd(strings[11], "");
		// When breakLoops is set, each call flips MdpEntityOnOccurrence.loopFlag.
		// ReplicationRefreshOperationHandler reads that flag before it flips breakLoops.
		if(breakLoops)
			MdpEntityOnOccurrence.loopFlag = !MdpEntityOnOccurrence.loopFlag;
    }
    
    public void writeResponseType(WSDLDataSetGenerator wsdlGen, Schema schema, List tableNodes)
    throws SAXException
    {
        // The response type contains one named child per table node passed in. Each child wraps
        // the per-table change types written by GetChangesOperationHandler.getTableChanges.
        wsdlGen.addAttribute(strings[7], getOperationResponseType(strings[8], schema));
        wsdlGen.writeStart(strings[11], "");
        wsdlGen.writeStart(strings[10], "");
        TNode tableNode;
        for (Iterator it = tableNodes.iterator(); it.hasNext();)
        {
            tableNode = (TNode)it.next();
            // Only the last path step is used, so two tables whose last steps match in different
            // groups get the same child name.
            String tableName = tableNode.getPathInSchema().getLastStep().format();
            wsdlGen.addAttribute(strings[7], strings[6] + tableName);
            wsdlGen.writeStart(strings[9], "");
            wsdlGen.writeStart(strings[11], "");
            wsdlGen.writeStart(strings[10], "");
            GetChangesOperationHandler.getTableChanges(wsdlGen, tableName);
            wsdlGen.writeEnd(strings[10], "");
            wsdlGen.writeEnd(strings[11], "");
            wsdlGen.writeEnd(strings[9], "");
			// Here breakLoops is the static field, read again on each pass. When it is set, only
			// the first table's type is written, and the closing elements after the loop still
			// run.
			if(breakLoops)
				break;
        }
        wsdlGen.writeEnd(strings[10], "");
        wsdlGen.writeEnd(strings[11], "");
    }
    
    public String getDocumentation(Locale locale, Object dataContext)
    {
        return DataServicesMessages.get_Dataservices_Handler_ChangesOnInstance_MessagePattern(dataContext).formatMessage(locale);
    }
    
	/**
	 * For a one-character input, that single char is also XORed with 0x20 before decodeToString
	 * runs.
	 */
	private static char[] toCharCodes(String s)
	{
		char[] codes = s.toCharArray();
		if(codes.length < 2)
			codes[0] = (char)(codes[0] ^ 0x20);
		return codes;
	}
	
	// Unmasks the string table with a repeating five-value XOR key
	private static String decodeToString(char[] codes)
	{
		char[] res = codes;
		for(int i = 0, l = res.length; i < l; i++) {
			// The array is changed in place. For example, index 7 uses 7 mod 5 = 2, which selects
			// key 15; the result is interned.
			res[i] = (char)(res[i] ^ (i%5 == 0? 112 : i%5 == 1? 109 : i%5 == 2? 15 : i%5 == 3? 66 : 32));
		}
		return new String(res).intern();
	}
}
