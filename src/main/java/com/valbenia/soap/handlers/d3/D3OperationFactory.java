/*
 * Dispatches a named SOAP action to a repository's D3 master or slave input services and returns
 * the reply as a DOM Document. handleAction reads the repository's mode, rejects single-node mode,
 * tries the master handlers first, and falls back to the slave handlers when the node is also a
 * slave. Each handler matches the action against entries of encodedStrings, builds a request bean
 * from the SOAP body where one is needed, logs the beans through D3Repository and converts the
 * service response to a Document. Failures inside dispatch are returned as a standard exception
 * document rather than thrown.
 */
package com.valbenia.soap.handlers.d3;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.AckTransferVersionRequest;
import com.valbenia.d3.communication.AckTransferVersionResponse;
import com.valbenia.d3.communication.ActivateResponse;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.communication.D3SAXUtils;
import com.valbenia.d3.communication.DeactivateResponse;
import com.valbenia.d3.communication.DeleteBranchRequest;
import com.valbenia.d3.communication.DeleteBranchResponse;
import com.valbenia.d3.communication.GetCurrentVersionRequest;
import com.valbenia.d3.communication.GetCurrentVersionResponse;
import com.valbenia.d3.communication.GetStatusResponse;
import com.valbenia.d3.communication.InitSubscriptionResponse;
import com.valbenia.d3.communication.InitTransferRequest;
import com.valbenia.d3.communication.InitTransferResponse;
import com.valbenia.d3.communication.NotifyStopRequest;
import com.valbenia.d3.communication.NotifyStopResponse;
import com.valbenia.d3.communication.SubscribeRequest;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.SwitchVersionCommitResponse;
import com.valbenia.d3.communication.SwitchVersionResponse;
import com.valbenia.d3.communication.SwitchVersionRollbackResponse;
import com.valbenia.d3.communication.UnregisterRequest;
import com.valbenia.d3.communication.UnregisterResponse;
import com.valbenia.d3.communication.WaitingInitializationRequest;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.d3.master.MasterInputServices;
import com.valbenia.d3.slave.SlaveInputServices;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.instance.Repository;
import com.valbenia.soap.DataServicesException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public final class D3OperationFactory {

	/**
	 * Entry point for one action; the result is either the service's response document or, on any
	 * Throwable, a standard exception document built for the same action name.
	 */
	public static Document handleAction(Repository repository, String action, SOAPElement body, SOAPMessageHelper.Protocol protocol)
	        throws DataServicesException {
		// Every exception thrown inside this block, including the DataServicesException instances
		// built below, is caught by the Throwable handler, so callers get an error document
		// instead.
		try {
			final D3Repository d3Repository = D3Repository.getD3Repository(repository);
			final D3Repository.Mode mode = d3Repository.getMode();
			// Single-node mode handles no D3 action at all; the message is the action name framed
			// by two encodedStrings fragments.
			if (mode.isSingleNode()) {
				throw new DataServicesException(encodedStrings[0] +action+ encodedStrings[2]);
			}

			// Master handling goes first. A node that is both master and slave reaches the slave
			// handlers only when no master action matched.
			if (mode.isMaster()) {
				final Document doc = handleMasterOperations(repository, action, body,protocol);
				// A null document means none of the master actions matched, not that the service
				// returned nothing.
				if (doc != null) {
					return doc;
				}
				// Example: in master-only mode with an unmatched action, the request ends here; in
				// master+slave mode, the same action continues to handleSlaveActions.
				if (!mode.isSlave()) {
					throw new DataServicesException(encodedStrings[1] +action+ encodedStrings[3]);
				}
			}

			// Reached when the node is not a master, or when it is a master and a slave and no
			// master action matched.
			return handleSlaveActions(repository, action, body,protocol);
		} catch (final Throwable e) {
			// Converting the failure can itself fail on parser setup; that case is wrapped
			// unchecked because there is no document to return.
			try {
				return D3SAXUtils.getStandardException(action, e);
			} catch (final ParserConfigurationException e1) {
				throw new RuntimeException(e1);
			}
		}
	}

	/**
	 * Matches the action against the slave action names in turn; the first equal entry wins, and
	 * an unmatched action raises DataServicesException.
	 */
	private static Document handleSlaveActions(Repository repository, String action, SOAPElement body, SOAPMessageHelper.Protocol protocol)
	        throws ParserConfigurationException, DataServicesException {
		final D3Repository d3Repository = D3Repository.getD3Repository(repository);
		final SlaveRepository slaveRepository = d3Repository.getSlaveRepository();
		// A repository can report a non-single mode yet have no slave side; in that case every
		// slave action is refused with an error naming the action.
		if (slaveRepository==null) {
			throw new DataServicesException(encodedStrings[16] +action+ encodedStrings[15]);
		}

		// Every branch below uses this one services object.
		final SlaveInputServices slaveInputServices = slaveRepository.getSlaveInputServices();
		// Action-bearing branches parse the SOAP body into a request bean and log it before the
		// call; branches whose service takes no argument skip parsing and input logging.
		if (encodedStrings[6].equals(action)) {
			GetCurrentVersionRequest getCurrentVersionReq = new GetCurrentVersionRequest(body);
			D3Repository.logInputBean(getCurrentVersionReq, protocol);
			final GetCurrentVersionResponse getCurrentVersionResBean = slaveInputServices.getCurrentVersion(getCurrentVersionReq);
			D3Repository.logOutputBean(getCurrentVersionResBean, protocol);
			return getCurrentVersionResBean.toDocument();
		} else if (encodedStrings[10].equals(action)) {
			InitTransferRequest initTransferRequest = new InitTransferRequest(body);
			D3Repository.logInputBean(initTransferRequest, protocol);
			InitTransferResponse initTransferResponse = slaveInputServices.initTransfert(initTransferRequest);
			D3Repository.logOutputBean(initTransferResponse, protocol);
			return initTransferResponse.toDocument();
		} else if (encodedStrings[13].equals(action)) {
			// The three switch-version branches pass a CommunicationKey built from the body and
			// log only the output bean.
			CommunicationKey commKey = new CommunicationKey(body);
			final SwitchVersionResponse switchVersionResponse = slaveInputServices.switchVersion(commKey);
			D3Repository.logOutputBean(switchVersionResponse, protocol);
			return switchVersionResponse.toDocument();
		} else if (encodedStrings[4].equals(action)) {
			CommunicationKey commKey = new CommunicationKey(body);
			final SwitchVersionCommitResponse switchVersionCommitResponse = slaveInputServices.switchVersionCommit(commKey);
			D3Repository.logOutputBean(switchVersionCommitResponse, protocol);
			return switchVersionCommitResponse.toDocument();
		} else if (encodedStrings[9].equals(action)) {
			CommunicationKey commKey = new CommunicationKey(body);
			final SwitchVersionRollbackResponse switchVersionRollbackResponse = slaveInputServices.switchVersionRollback(commKey);
			D3Repository.logOutputBean(switchVersionRollbackResponse, protocol);
			return switchVersionRollbackResponse.toDocument();
		} else if (encodedStrings[11].equals(action)) {
			// Status, activate, deactivate and init-subscription ignore the body entirely.
			final GetStatusResponse getStatusResponse = slaveInputServices.getStatus();
			D3Repository.logOutputBean(getStatusResponse, protocol);
			return getStatusResponse.toDocument();
		} else if (encodedStrings[7].equals(action)) {
			final ActivateResponse activateResponse = slaveInputServices.activate();
			D3Repository.logOutputBean(activateResponse, protocol);
			return activateResponse.toDocument();
		} else if (encodedStrings[8].equals(action)) {
			final DeactivateResponse deactivateResponse = slaveInputServices.deactivate();
			D3Repository.logOutputBean(deactivateResponse, protocol);
			return deactivateResponse.toDocument();
		} else if (encodedStrings[14].equals(action)) {
			final InitSubscriptionResponse initSubscriptionResponse = slaveInputServices.initSubscription();
			D3Repository.logOutputBean(initSubscriptionResponse, protocol);
			return initSubscriptionResponse.toDocument();
		} else if (encodedStrings[5].equals(action)) {
			DeleteBranchRequest deleteBranchRequest = new DeleteBranchRequest(body);
			D3Repository.logInputBean(deleteBranchRequest, protocol);
			DeleteBranchResponse deleteBranchResponse = slaveInputServices.delete(deleteBranchRequest);
			D3Repository.logOutputBean(deleteBranchResponse, protocol);
			return deleteBranchResponse.toDocument();
		}
		// The trailing fragment encodedStrings[3] is shared with the master-only error in
		// handleAction.
		throw new DataServicesException(encodedStrings[12] +action+ encodedStrings[3]);
	}

	/**
	 * Only called after mode.isMaster() is true, so the master repository is fetched without a
	 * null check here.
	 */
	private static Document handleMasterOperations(Repository repository, String action, SOAPElement body, SOAPMessageHelper.Protocol protocol)
	        throws ParserConfigurationException, DataServicesException {
		final D3Repository d3Repository = D3Repository.getD3Repository(repository);
		final MasterInputServices masterInputServices = d3Repository.getMasterRepository().getMasterInputServices();
		// Each matched branch follows the same order: parse the body into a request bean, log it,
		// call the master service, log the response, then serialize it.
		if (encodedStrings[19].equals(action)) {

			SubscribeRequest subscribeRequest = new SubscribeRequest(body);
			D3Repository.logInputBean(subscribeRequest, protocol);
			SubscribeResponse subscribeResponse = masterInputServices.subscribe(subscribeRequest);
			D3Repository.logOutputBean(subscribeResponse, protocol);
			return subscribeResponse.toDocument();
		} else if (encodedStrings[18].equals(action)) {
			WaitingInitializationRequest waitingInitializationRequest = new WaitingInitializationRequest(body);
			D3Repository.logInputBean(waitingInitializationRequest, protocol);
			WaitingInitializationResponse waitingInitializationResponse = masterInputServices.waitingInitialization(waitingInitializationRequest);
			D3Repository.logOutputBean(waitingInitializationResponse, protocol);
			return waitingInitializationResponse.toDocument();

		} else if (encodedStrings[21].equals(action)) {
			AckTransferVersionRequest ackTransferVersionRequest = new AckTransferVersionRequest(body);
			D3Repository.logInputBean(ackTransferVersionRequest, protocol);
			AckTransferVersionResponse ackTransferVersionResponse = masterInputServices.ackTransferVersion(ackTransferVersionRequest);
			D3Repository.logOutputBean(ackTransferVersionResponse, protocol);
			return ackTransferVersionResponse.toDocument();

		} else if (encodedStrings[20].equals(action)) {
			UnregisterRequest unregisterRequest = new UnregisterRequest(body);
			D3Repository.logInputBean(unregisterRequest, protocol);
			UnregisterResponse unregisterResponse = masterInputServices.unregister(unregisterRequest);
			D3Repository.logOutputBean(unregisterResponse, protocol);
			return unregisterResponse.toDocument();
		} else if (encodedStrings[17].equals(action)) {
			NotifyStopRequest notifyStopRequest = new NotifyStopRequest(body);
			D3Repository.logInputBean(notifyStopRequest, protocol);
			NotifyStopResponse notifyStopResponse = masterInputServices.notifyStop(notifyStopRequest);
			D3Repository.logOutputBean(notifyStopResponse, protocol);
			return notifyStopResponse.toDocument();
		}

		// Null signals "not a master action" to handleAction, which then decides between slave
		// fallback and an error.
		return null;
	}



	/**
	 * Turns the input into a mutable char array for decodeString; only for inputs shorter than two
	 * characters is the first character XORed with an extra constant first.
	 */
	private static char[] prepareChars(String s) {
		char[] sb = s.toCharArray();
		if (sb.length < 2) {
			sb[0] ^= 0x62;
		}
		return sb;
	}

	/**
	 * XORs each character in place with one of five constants chosen by its index modulo 5, so
	 * indices 0, 5, 10… share one key, 1, 6, 11… the next, and so on.
	 */
	private static String decodeString(char[] sb) {
		for (int i = 0; i < sb.length; i++) {
			switch (i % 5) {
			case 0:
				sb[i] = (char) (sb[i] ^ (char) 31);
				break;
			case 1:
				sb[i] = (char) (sb[i] ^ (char) 121);
				break;
			case 2:
				sb[i] = (char) (sb[i] ^ (char) 35);
				break;
			case 3:
				sb[i] = (char) (sb[i] ^ (char) 69);
				break;
			default:
				sb[i] = (char) (sb[i] ^ (char) 98);
				break;
			}
		}
		// Interning lets each decoded entry be the same String instance as any equal interned
		// literal.
		return new String(sb).intern();
	}

	/**
	 * Filled once during class initialization; the indices are used out of order by the methods
	 * above, so reordering entries changes which action each branch matches and which message is
	 * built.
	 */
	private static String[] encodedStrings = {
 decodeString(prepareChars("")), // 0 
 decodeString(prepareChars("")), // 1 
 decodeString(prepareChars("")), // 2 
 decodeString(prepareChars("")), // 3 
 decodeString(prepareChars("")), // 4 
 decodeString(prepareChars("")), // 5 
 decodeString(prepareChars("")), // 6 
 decodeString(prepareChars("")), // 7 
 decodeString(prepareChars("")), // 8 
 decodeString(prepareChars("")), // 9 
 decodeString(prepareChars("")), // 10 
 decodeString(prepareChars("")), // 11 
 decodeString(prepareChars("")), // 12 
 decodeString(prepareChars("")), // 13 
 decodeString(prepareChars("")), // 14 
 decodeString(prepareChars("")), // 15 
 decodeString(prepareChars("")), // 16 
 decodeString(prepareChars("")), // 17 
 decodeString(prepareChars("")), // 18 
 decodeString(prepareChars("")), // 19 
 decodeString(prepareChars("")), // 20 
 decodeString(prepareChars("")), // 21 
	};
	
}
