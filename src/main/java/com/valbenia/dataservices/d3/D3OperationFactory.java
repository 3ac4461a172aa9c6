/*
 * Routes a named SOAP operation to master-side or slave-side D3 services, depending on the
 * repository's current mode, and turns any failure into a standard error document. handleAction
 * reads the mode once. Single-node mode rejects every call. Master mode tries
 * handleMasterOperations first, and a node that is also a slave falls through to
 * handleSlaveActions. Each handler compares the method name against entries of encodedStrings,
 * parses the SOAP body into a request bean, logs it, calls the matching input service, logs the
 * response and returns that response as a Document. The string table is built once at class load
 * through toCharKeys and decodeString and is afterwards only read.
 */
package com.valbenia.dataservices.d3;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.AckTransferVersionRequest;
import com.valbenia.d3.communication.AckTransferVersionResponse;
import com.valbenia.d3.communication.ActivateRequest;
import com.valbenia.d3.communication.ActivateResponse;
import com.valbenia.d3.communication.D3SAXUtils;
import com.valbenia.d3.communication.DeactivateRequest;
import com.valbenia.d3.communication.DeactivateResponse;
import com.valbenia.d3.communication.DeleteBranchRequest;
import com.valbenia.d3.communication.DeleteBranchResponse;
import com.valbenia.d3.communication.FullResyncRequest;
import com.valbenia.d3.communication.FullResyncResponse;
import com.valbenia.d3.communication.GetCurrentVersionRequest;
import com.valbenia.d3.communication.GetCurrentVersionResponse;
import com.valbenia.d3.communication.GetStatusRequest;
import com.valbenia.d3.communication.GetStatusResponse;
import com.valbenia.d3.communication.InitSubscriptionRequest;
import com.valbenia.d3.communication.InitSubscriptionResponse;
import com.valbenia.d3.communication.InitTransferRequest;
import com.valbenia.d3.communication.InitTransferResponse;
import com.valbenia.d3.communication.NotifyStopRequest;
import com.valbenia.d3.communication.NotifyStopResponse;
import com.valbenia.d3.communication.SubscribeRequest;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.SwitchVersionCommitRequest;
import com.valbenia.d3.communication.SwitchVersionCommitResponse;
import com.valbenia.d3.communication.SwitchVersionRequest;
import com.valbenia.d3.communication.SwitchVersionResponse;
import com.valbenia.d3.communication.SwitchVersionRollbackRequest;
import com.valbenia.d3.communication.SwitchVersionRollbackResponse;
import com.valbenia.d3.communication.UnregisterRequest;
import com.valbenia.d3.communication.UnregisterResponse;
import com.valbenia.d3.communication.WaitingInitializationRequest;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.d3.master.MasterInputServices;
import com.valbenia.d3.slave.SlaveInputServices;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.service.Session;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * A factory to process D3 operations received over SOAP.
 */
public final class D3OperationFactory {
	
	/**
	 * Table of operation names and message fragments, filled once when the class loads. Every
	 * index used below points at a position here, so reordering entries changes which branch
	 * answers which operation and how error messages are assembled.
	 */
	private static final String[] encodedStrings = 
		{decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys(""))
	};
	
	/**
	 * Handle SOAP operations with the master or slave D3 processing.
	 * @param methodName Operation name
	 * @param body Request content
	 * @param protocol Protocol used
	 * @param session Current session
	 * @return  Response document, or a standard error document if processing fails
	 */
	public static Document handleAction(String methodName,
			SOAPElement body,
			SOAPMessageHelper.Protocol protocol,
			Session session) throws com.valbenia.dataservices.DataServicesException{
		// Every exception raised below, including the DataServicesException thrown for an
		// unsupported mode or name, is caught at the end and converted into an error document.
		// Callers therefore normally get a Document back rather than an exception.
		try{
		D3Repository.Mode mode= D3Repository.getD3Repository().getMode();
		Document result;
		String shortMethodName;
		// A single-node repository accepts no D3 operation at all. The throw is caught below and
		// returned as an error document naming the method.
		if(mode.isSingleNode()){
			shortMethodName=methodName;
			throw new DataServicesException(encodedStrings[25]+shortMethodName+encodedStrings[23]);
		}
		
		// A null result from the master handler only means the name is not a master operation; it
		// is not an error.
		if(mode.isMaster()){
			result=handleMasterOperations(methodName, body, protocol, session);
			if(result!=null){
				return result;
			}
			
			// A node that is master and also slave falls through to the slave handler. A pure
			// master rejects the unmatched name here.
			if(!mode.isSlave()){
				shortMethodName=methodName;
				throw new DataServicesException(encodedStrings[24]+shortMethodName+encodedStrings[22]);
			}
			
		}
		// Reached when the node is slave only, or when it is master and slave and no master
		// operation matched.
		result=handleSlaveActions(methodName, body, protocol, session);
		return result;
		} catch (Exception e) {
			// getStandardException builds the error Document from the method name and the caught
			// exception. Only a parser configuration failure while building it escapes, and that
			// is wrapped in an unchecked RuntimeException.
			try {
				return D3SAXUtils.getStandardException(methodName, e);
			} catch (ParserConfigurationException e1) {
				throw new RuntimeException(encodedStrings[21]+methodName+encodedStrings[20], e1);
			}
			
		}
	}
	
	
	/**
	 * Unlike the master handler, an unmatched name here ends in a thrown exception rather than
	 * null, because no later handler can take it.
	 */
	private static Document handleSlaveActions(String methodName,
			SOAPElement body,
			SOAPMessageHelper.Protocol protocol,
			Session session) throws ParserConfigurationException, com.valbenia.dataservices.DataServicesException{
		SlaveRepository slRepository= D3Repository.getD3Repository().getSlaveRepository();
		// Without a slave repository, none of the slave operations can run, so the call is
		// rejected before any name is compared.
		if(slRepository==null){
			throw new DataServicesException(encodedStrings[15]+methodName+encodedStrings[11]);
		}
		SlaveInputServices slInputServices= slRepository.getSlaveInputServices();
		// Names are tested in sequence with equals on the table entry, so the first matching entry
		// wins. A null methodName matches nothing and reaches the final throw.
		if(encodedStrings[16].equals(methodName)){
			GetCurrentVersionRequest request= new GetCurrentVersionRequest(body);
			D3Repository.logInputBean(request, protocol);
			GetCurrentVersionResponse response= slInputServices.getCurrentVersion(request); 
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[18].equals(methodName)){
			InitTransferRequest request= new InitTransferRequest(body);
			D3Repository.logInputBean(request, protocol);
			// initTransfert is the only slave operation that also receives the caller's session.
			InitTransferResponse response= slInputServices.initTransfert(request, session);
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[6].equals(methodName)){
			SwitchVersionRequest request= new SwitchVersionRequest(body);
			D3Repository.logInputBean(request, protocol);
			// Only the communication key from the parsed request reaches the service; the request
			// object itself is used just for logging.
			SwitchVersionResponse response= slInputServices.switchVersion(request.getCommunicationKey());
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[13].equals(methodName)){
			SwitchVersionCommitRequest request= new SwitchVersionCommitRequest(body);
			D3Repository.logInputBean(request, protocol);
			SwitchVersionCommitResponse response= slInputServices.switchVersionCommit(request.getCommunicationKey());
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[14].equals(methodName)){
			SwitchVersionRollbackRequest request= new SwitchVersionRollbackRequest(body);
			D3Repository.logInputBean(request, protocol);
			SwitchVersionRollbackResponse response= slInputServices.switchVersionRollback(request.getCommunicationKey());
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[7].equals(methodName)){
			// This request is built without the body, as are the activate, deactivate and
			// initSubscription requests. Here the bean exists only so the call is logged like the
			// others.
			GetStatusRequest request= new GetStatusRequest();
			D3Repository.logInputBean(request, protocol);
			GetStatusResponse response= slInputServices.getStatus();
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[19].equals(methodName)){
			ActivateRequest request= new ActivateRequest();
			D3Repository.logInputBean(request, protocol);
			ActivateResponse response= slInputServices.activate();
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[12].equals(methodName)){
			DeactivateRequest request= new  DeactivateRequest();
			D3Repository.logInputBean(request, protocol);
			DeactivateResponse response= slInputServices.deactivate();
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[9].equals(methodName)){
			InitSubscriptionRequest request= new InitSubscriptionRequest();
			D3Repository.logInputBean(request, protocol);
			InitSubscriptionResponse response= slInputServices.initSubscription();
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[10].equals(methodName)){
			DeleteBranchRequest request= new DeleteBranchRequest(body);
			D3Repository.logInputBean(request, protocol);
			// delete receives the whole parsed request rather than a single field from it.
			DeleteBranchResponse response= slInputServices.delete(request);
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		
		// No entry matched: the exception names the method and is turned into an error document by
		// handleAction.
		throw new DataServicesException(encodedStrings[17]+methodName+encodedStrings[8]);
	}


	/**
	 * Returns null for names it does not handle, which is the signal handleAction uses to try the
	 * slave side.
	 */
	private static Document handleMasterOperations(String methodName, SOAPElement body, SOAPMessageHelper.Protocol protocol, Session session) throws ParserConfigurationException, com.valbenia.dataservices.DataServicesException {
		MasterInputServices mInputServices= D3Repository.getD3Repository().getMasterRepository().getMasterInputServices();
		if(encodedStrings[0].equals(methodName)){
			SubscribeRequest request= new SubscribeRequest(body);
			D3Repository.logInputBean(request, protocol);
			SubscribeResponse response= mInputServices.subscribe(request);
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[2].equals(methodName)){
			WaitingInitializationRequest request= new WaitingInitializationRequest(body);
			D3Repository.logInputBean(request, protocol);
			WaitingInitializationResponse response= mInputServices.waitingInitialization(request);
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		
		if(encodedStrings[5].equals(methodName)){
			AckTransferVersionRequest request= new AckTransferVersionRequest(body);
			D3Repository.logInputBean(request, protocol);
			AckTransferVersionResponse response= mInputServices.ackTransferVersion(request);
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[3].equals(methodName)){
			UnregisterRequest request= new UnregisterRequest(body);
			D3Repository.logInputBean(request, protocol);
			UnregisterResponse response= mInputServices.unregister(request);
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[4].equals(methodName)){
			NotifyStopRequest request= new NotifyStopRequest(body);
			D3Repository.logInputBean(request, protocol);
			NotifyStopResponse response= mInputServices.notifyStop(request);
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		if(encodedStrings[1].equals(methodName)){
			FullResyncRequest request= new FullResyncRequest(body);
			D3Repository.logInputBean(request, protocol);
			// fullResync is the only master operation that also receives the session.
			FullResyncResponse response= mInputServices.fullResync(request, session);
			D3Repository.logOutputBean(response, protocol);
			return response.toDocument();
		}
		return null;
	}
	
	/**
	 * Copies the string into a fresh char array; a one-character input also has its first char
	 * XORed with 0x4b before decodeString applies its own positional mask.
	 */
	private static char[] toCharKeys(String string){
		char[] chars=string.toCharArray();
		if(chars.length<2)
			chars[0]^=0x4b;
		return chars;
	}
	
	/**
	 * XORs each char in place with a key chosen by its position modulo 5, cycling through 0x5f,
	 * 0x4a, 0x06, 0x21 and 0x4b. For example, index 7 gives 7 % 5 = 2, so 0x06 is used.
	 */
	private static String decodeString(char[] chars){
		int length=chars.length;
		for (int i = 0; i < length; i++){
			char character=chars[i];
			int n;
			switch (i%5){
			case 0:
				n=0x5f;
				break;
			case 1:
				n=0x4a;
				break;
			case 2:
				n=0x06;
				break;
			case 3:
				n=0x21;
				break;
			default:
				n=0x4b;
				break;
			}
			// All keys are below 0x80, so only the low seven bits of each char can change, and the
			// cast back to char loses nothing.
			chars[i]=(char) (character^n);
		}
		// Interning makes equal table entries share one String instance; the equals checks in the
		// handlers do not depend on this.
		return new String(chars).intern();
	}
}
