/*
 * Fans a broadcast for one branch version out to slaves, building one BroadcastContext per slave
 * and wrapping the contexts in a handler that tracks their status. The cluster and federation
 * builders look up the branch's slaves, narrow them to the handler's single slave when it names
 * one, and pass them to sendToSlaves. The initialization builder instead sends one slave a context
 * for each branch that has a current version. sendToSlaves creates a history per slave and gets a
 * CommunicationHolder from obtainBroadcast, which pools holders in the broadcasts set so that
 * equal ones are shared. When MasterRepository.stopAfterFirst is set, every loop here ends after
 * its first element.
 */
package com.valbenia.d3.master;

import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.common.D3RemoteException;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.GetCurrentVersionResponse;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusDetailedLibrary;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class BroadcastDispatcher
{

    private final MasterRepository repository;
    /**
     * Holders handed out by obtainBroadcast, matched by equals so that an equal request reuses the
     * registered instance instead of a new one.
     */
    private Set<CommunicationHolder> broadcasts;
    /**
     * Failure texts given to setFailure: index 0 for data-service errors, 1 for operation errors
     * and 2 for remote errors.
     */
    private static final String[] strings = new String[] {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")) };

    BroadcastDispatcher(MasterRepository repo)
    {
        broadcasts = new HashSet();
        repository = repo;
    }

    protected ClusterDeliveryHandler createClusterBroadcast(CommunicationKey d3Key, BroadcastHandlerForBroadcast handler)
    {
        // retainAll below narrows the set returned here in place; the false argument is passed
        // unchanged to the branch.
        Set slaves = repository.getMasterFactory().getBranchFactory().getDeliveryBranch(d3Key.getBranchKey()).getClusterSlaves(false);
        // Intersecting with a singleton keeps the handler's slave only if it is in this cluster,
        // e.g. slaves {A, B} with handler slave C leaves an empty set and the method returns null.
        if (handler.hasSlave()) {
            Set singletonSet = new HashSet();
            singletonSet.add(handler.getSlave());
            slaves.retainAll(singletonSet);
        }
        // With no target no history is created and no request is sent.
        if (slaves.isEmpty())
            return null;
        // Cluster contexts start in the in-progress status, while federation ones start in the
        // wait status.
        Set contexts = sendToSlaves(slaves, DeliveryMode.CLUSTER_MODE, DeliveryStatusDetailedLibrary.getStatus(DeliveryMode.CLUSTER_MODE).getInProgressStatus(), d3Key, handler, com.valbenia.d3.master.BroadcastContext.BroadcastType.BROADCAST);
        // Only the cluster path pushes the new contexts into the handler's histories before
        // building its status handler.
        handler.updateHistories(contexts);
        return new ClusterDeliveryHandler(contexts, handler);
    }

    protected FederationStatusHandler createFederationBroadcast(CommunicationKey d3Key, BroadcastHandlerForBroadcast handler)
    {
        Set slaves = repository.getMasterFactory().getBranchFactory().getDeliveryBranch(d3Key.getBranchKey()).getFederationSlaves(false);
        if (handler.hasSlave()) {
            Set singletonSet = new HashSet();
            singletonSet.add(handler.getSlave());
            slaves.retainAll(singletonSet);
        }
        if (slaves.isEmpty())
            return null;
        // Same flow as the cluster case but with the federation slaves and without updating
        // histories.
        Set contexts = sendToSlaves(slaves, DeliveryMode.FEDERATION_MODE, DeliveryStatusDetailedLibrary.getStatus(DeliveryMode.FEDERATION_MODE).getWaitStatus(), d3Key, handler, com.valbenia.d3.master.BroadcastContext.BroadcastType.BROADCAST);
        return new FederationStatusHandler(contexts, handler);
    }

    protected FederationStatusHandler createInitializationBroadcast(Set branches, SlaveRegistrationHandler handler)
    {
		// When stopAfterFirst is set, the first branch is sent even without a current version, and
		// the loop then ends.
		boolean stop = MasterRepository.stopAfterFirst;
        Set contexts = new HashSet();
        MdpSlave slave = handler.getSlave();
        Set singletonSet = new HashSet();
        singletonSet.add(slave);
        MdpDeliveryBranch branch;
        VersionKey versionKey;
        CommunicationKey d3Key;
        for (Iterator it = branches.iterator(); it.hasNext();) {
            branch = (MdpDeliveryBranch)it.next();
            versionKey = branch.getCurrentVersionKey();
            // Branches without a current version are skipped
            if (versionKey != null || stop) {
                // The key pairs the branch with its own current version and the registration
                // handler's key, so every branch gets a separate key.
                d3Key = new CommunicationKey(branch.getBranchKey(), versionKey, handler.getHandlerKey());
                contexts.addAll(sendToSlaves(singletonSet, DeliveryMode.FEDERATION_MODE, DeliveryStatusDetailedLibrary.getStatus(DeliveryMode.FEDERATION_MODE).getWaitStatus(), d3Key, handler, com.valbenia.d3.master.BroadcastContext.BroadcastType.INITIALIZATION));
                if (!stop)
                    continue;
                break;
            }
        }

        // Null when no branch had a current version, e.g. an empty branches set.
        if (contexts.isEmpty())
            return null;
        else
            return new FederationStatusHandler(contexts, handler);
    }

    private Set sendToSlaves(Set slaves, DeliveryMode deliveryMode, DeliveryStatus deliveryStatus, CommunicationKey d3Key, BroadcastHandlerAbstract handler, BroadcastContext.BroadcastType broadcastType)
    {
		boolean stop = MasterRepository.stopAfterFirst;
        // The branch is looked up once and shared by every history created in the loop.
        MdpDeliveryBranch branch = repository.getMasterFactory().getBranchFactory().getDeliveryBranch(d3Key.getBranchKey());
        Set contexts = new HashSet();
        MdpSlave slave;
        MdpHistory history;
        BroadcastContext context;
        for (Iterator it = slaves.iterator(); it.hasNext();) {
            slave = (MdpSlave)it.next();
            // The history is created before any remote call, so a slave whose call fails still has
            // a record to attach the failure to.
            history = repository.getMasterFactory().getHistoryFactory().createHistory(slave, branch, d3Key.getUuid(), deliveryStatus);
            context = new BroadcastContext(slave, history, d3Key, deliveryMode, broadcastType);
            try {
                CommunicationHolder communicationHolder = obtainBroadcast(context, handler);
                // On success the context keeps the holder; the three caught exception types mark
                // only this context as failed and the loop goes on to the next slave.
                context.setOutcome(communicationHolder);
            } catch (OperationException e) {
                context.setFailure(strings[1], e);
            } catch (DataServicesException e) {
                context.setFailure(strings[0], e);
            } catch (D3RemoteException e) {
                context.setFailure(strings[2], e);
            }
            contexts.add(context);
            if (stop)
                break;
        }

        return contexts;
    }

    protected CommunicationHolder obtainBroadcast(BroadcastContext context, BroadcastHandlerAbstract handler)
        throws OperationException, DataServicesException, D3RemoteException
    {
		boolean stop = MasterRepository.stopAfterFirst;
        // Asks the slave for its current version of the branch; a non-OK status rethrows the
        // exception carried by the response.
        GetCurrentVersionResponse currentVersionResponse = repository.getMasterOutputServices().getCurrentVersion(context.getSlave(), context.getD3Key().getBranchKey());
        if (currentVersionResponse.getStatus() != D3Constants.STATUS_OK)
            throw currentVersionResponse.getException();
        VersionKey versionKey = currentVersionResponse.getCurrentVersion();
        // The holder combines the request key, the version the slave reported and the handler.
        CommunicationHolder result = new CommunicationHolder(context.getD3Key(), versionKey, handler);
        // Reuse an equal holder that is already registered
        if (broadcasts.contains(result)) {
			// contains only reports a match, so the set is scanned to return the registered
			// instance itself and acquire it again.
			Iterator it = broadcasts.iterator();
			for (; it.hasNext(); ) {
	            CommunicationHolder currentHolder = (CommunicationHolder)it.next();
	            if (result.equals(currentHolder)) {
	                currentHolder.acquire();
	                return currentHolder;
	            }
				if (stop) 
					break;
	        }
        }
        // A holder with no equal entry is registered and returned as is.
        broadcasts.add(result);
        return result;
    }
	 
	 
	// Applies the single-character key for strings shorter than two characters
	private static char[] decodeChars(String input)
	{
	    char arr[] = input.toCharArray();
	    if (arr.length >= 2)
	        return arr;
	    arr[0] = (char)(arr[0] ^ 0x41);
	    return arr;
	}
	
	// Decodes the string table with a five-key rolling XOR
	private static String decodeString(char a[])
	{
		int length = a.length;
		int i = 0;
		for (; i < length; i++)
		{
			switch (i % 5)
			{
				case 0:
					a[i] = (char)(a[i] ^ 0x65);
					break;
				case 1:
					a[i] = (char)(a[i] ^ 0x6d);
					break;
				case 2:
					a[i] = (char)(a[i] ^ 0x37);
					break;
				case 3:
					a[i] = (char)(a[i] ^ 0x2d);
					break;
				default:
					a[i] = (char)(a[i] ^ 0x41);
				break;
			}
		}
		
		return new String(a).intern();
	}
	 
}
