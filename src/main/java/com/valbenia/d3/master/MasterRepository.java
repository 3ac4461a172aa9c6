/*
 * Holds the master-side services of a D3 repository. The constructor looks up the master instance
 * data set in the D3 branch and builds a factory, output services, input services and a federation
 * dispatcher; every one except the dispatcher is handed this object. doStart starts the federation
 * notifier threads and restores broadcasts in the scheduler, and doShutdown stops them again. The
 * branch queries fetch the delivery branch record through the factory's branch factory and read
 * its linked profiles or current version.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.UUID;
import com.daldador.boot.VM;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.d3.D3Repository;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.Session;

import java.util.Date;

public final class MasterRepository {
    public static boolean stopRequested;
    private static MasterRepository instance;
    
    /**
     * Creation fails with IllegalStateException carrying messages[1] when the static instance
     * field is non-null; otherwise a fresh repository is returned to the caller.
     */
    public static MasterRepository createMasterRepository(final D3Repository d3repository) {
        if(instance!=null) {
            throw new IllegalStateException(messages[1]);
        }
    	return new MasterRepository(d3repository);
    }
    
    /**
     * The master counts as installed exactly when the D3 branch holds the MASTER_INSTANCE data
     * set; nothing else is checked.
     */
    public static boolean isInstalled(final D3Repository d3repository) {
    	final Adaptation masterInstance = d3repository.getD3Branch().findAdaptationOrNull(D3HomeSpecForConfiguration.MASTER_INSTANCE);
    	return masterInstance!=null;
    }
    	
    private final D3Repository d3Repository;
    /**
     * Looked up once at construction and never refreshed, so it stays null if the master instance
     * data set was absent at that moment.
     */
    private final Adaptation masterAdaptation; 
    private final MasterFactory masterFactory;
    private final FederationDispatcher broadcastCoordinator;
    private final MasterInputServices masterInputServices;
    private final MasterOutputServices masterOutputServices;
    
    private MasterRepository(final D3Repository d3Repository) {
    	this.d3Repository = d3Repository;	
		masterAdaptation = this.d3Repository.getD3Branch().findAdaptationOrNull(D3HomeSpecForConfiguration.MASTER_INSTANCE);
		masterFactory = new MasterFactory(this);
    	masterOutputServices = new MasterOutputServices(this);
    	masterInputServices = new MasterInputServices(this);
    	broadcastCoordinator = new FederationDispatcher();
   }
    
    /**
     * The notifier threads are started before broadcasts are restored, and both receive this
     * repository so they can reach its services.
     */
    public void doStart() {
    	FederationThreadsNotificator.getInstance().start(this);
    	BroadcastScheduler.getInstance().restoreBroadcasts(this);
    }
    
	/**
	 * Returns the process-wide AckQueue singleton, not a queue owned by this repository.
	 */
	public AckQueue getAckQueue() {
		return AckQueue.getInstance();
	}
    
	protected FederationDispatcher getBroadcastCoordinator() {
		return broadcastCoordinator;
	}
	
	protected D3Repository getD3Repository() {
		return d3Repository;
	}

	public Adaptation getMasterAdaptation() {
		return masterAdaptation;
	}

	public MasterFactory getMasterFactory() {
		return masterFactory;
	}
    
    public MasterInputServices getMasterInputServices() {
    	return masterInputServices;
    }
    
    public MasterOutputServices getMasterOutputServices() {
    	return masterOutputServices;
    }
    
    public Repository getRepository() {
    	return d3Repository.getRepository();
    }
    
    public Session getSession() {
    	return d3Repository.getSession();
    }
    
    /**
     * True only when a delivery branch record exists for the key and its association yields at
     * least one delivery profile; the association is walked again on every call.
     */
    public boolean isD3Branch(final BranchKey branchKey) {
    	final MdpDeliveryBranch branch = getMasterFactory().getBranchFactory().getDeliveryBranch(branchKey);
    	if(branch==null) {
    		return false;
    	} else if(branch.getDeliveryProfiles().isEmpty()) {
    		return false;
    	} else {
    		return true;
    	}
    }
    
    /**
     * Compares the branch's recorded current version with versionKey using equals: with current
     * version v2, asking for v2 gives true and v3 gives false. A missing record or an empty
     * current version also gives false.
     */
    public boolean isVersionAlreadyBroadcast(final BranchKey branchKey,final VersionKey versionKey) {
    	final MdpDeliveryBranch branch = getMasterFactory().getBranchFactory().getDeliveryBranch(branchKey);
    	if(branch==null) {
    		return false;
    	} else {
    		final VersionKey lastBroadcastVersionKey = branch.getCurrentVersionKey();
    		if(lastBroadcastVersionKey==null) {
    			return false;
    		} else if(!lastBroadcastVersionKey.equals(versionKey)){
    			return false;
    		} else {
    			return true;
    		}
    	}
    }
    
    /**
     * expectingNull selects the outcome for both a missing branch record and an empty current
     * version: null when true, otherwise IllegalArgumentException with messages[0] followed by the
     * branch name.
     */
    public VersionKey getLastBroadcastVersion(final boolean expectingNull,final BranchKey branchKey) {
    	final MdpDeliveryBranch branch = getMasterFactory().getBranchFactory().getDeliveryBranch(branchKey);
    	if(branch==null) {
    		if(expectingNull) {
    			return null;
    		} else  {
    			throw new IllegalArgumentException(messages[0]+branchKey.getName()+"");
    		}
    	} else {
    		final VersionKey lastBroadcastVersionKey = branch.getCurrentVersionKey();
    		if(lastBroadcastVersionKey==null) {
    			if(expectingNull) {
    				return null;
    			} else  {
    				throw new IllegalArgumentException(messages[0]+branchKey.getName()+"");
    			}
    		} else {
    			return lastBroadcastVersionKey;
    		}
    	}
    }
    
    /**
     * The UUID is built from the current date and this repository's declared id, then formatted as
     * text.
     */
    public String createUniqUUID() {
    	final UUID uuid = UUID.createFrom(new Date(),MasterRepository.this.getRepository().getDeclaration().getRepositoryId());
    	return uuid.format();
    }
    
	/**
	 * Outside the internal development environment this throws before the scheduler is touched, so
	 * the pause state cannot change there.
	 */
	public void setPauseOnBroadcastQueue(final boolean pause) throws IllegalAccessException {
		if(!VM.dev.isInternalDevelopmentEnvironment()) {
			throw new IllegalAccessException(messages[2]);
		}
		BroadcastScheduler.getInstance().setPaused(pause);
	}


    /**
     * Shutdown order: the notifier threads stop first, then the dispatcher is asked to stop, then
     * the scheduler shuts down with this repository.
     */
    public void doShutdown() {
    	FederationThreadsNotificator.getInstance().stop();
    	broadcastCoordinator.requestStop();
    	BroadcastScheduler.getInstance().shutdown(this);
   }

    /**
     * Exception texts read by the methods above: index 0 for a missing branch or version, 1 for
     * repeated creation, 2 for pausing outside internal development. All are built during class
     * initialisation by the two helpers below.
     */
    private static final String[] messages = new String[]{
	    charsToString(stringToChars("")),
	    charsToString(stringToChars("")),
	    charsToString(stringToChars("")),
    };
    
    /**
     * Public, static and mutable. When true, the loops in MdpDeliveryBranch and MdpDeliveryProfile
     * break after their first element, and several filters there are bypassed, so one assignment
     * changes every caller at once.
     */
    public static boolean stopAfterFirst = false;

    private static char[] stringToChars(String buffer) {
	final char[] result = buffer.toCharArray();
	if (result.length < 2) {
	    result[0] ^= 102;
	}
	return result;
    }

    /**
     * The array is changed in place because decryptedChars aliases chars. Each character is XORed
     * with a mask chosen by its index modulo 5; for example, index 7 gives 7 % 5 = 2 and mask '0'.
     * The result is interned.
     */
    private static String charsToString(final char[] chars) {
	final int l = chars.length;
	final char[] decryptedChars = chars;
	for (int i = 0; i < l; i++) {
	    final char cMask;
	    switch (i % 5) {
	    case 0:
	    cMask = 'e';
	    break;
	    case 1:
	    cMask = 'l';
	    break;
	    case 2:
	    cMask = '0';
	    break;
	    case 3:
	    cMask = 'U';
	    break;
	    default:
	    cMask = 'f';
	    break;
	    }
	    final char cT = (char) (chars[i] ^ cMask);
	    decryptedChars[i] = cT;
	}
	return new String(decryptedChars).intern();
    }
}
