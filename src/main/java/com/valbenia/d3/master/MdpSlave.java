/*
 * Wraps one record of the master's slaves table through `mdpAdapter`, with getters and setters
 * that read and write fields under `MasterPaths._Slave`. The communication layer is rebuilt on
 * each call from the record: HTTP when the JMS group is empty, else JMS with queues looked up by
 * physical name. `setCommunicationLayer` writes one group and clears the other, which keeps that
 * choice consistent. `getSlaveState` returns a stored stopped state as is, otherwise asks the
 * master's output services and writes the answer back. Equality and hashing use only the
 * repository id, and the loops over profiles and branches quit early once
 * `MasterRepository.stopRequested` is set.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.D3Slave;
import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.d3.communication.JMSCommunicationLayer;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.instance.Repository;
import com.valbenia.jms.JMSConnector;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.dataservices.DataServicesException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.jms.Queue;

public final class MdpSlave extends MdpEntityOnOccurrence implements D3Slave
{
    /**
     * These class caches start null and are filled by `loadClass` on first use in
     * `setCommunicationLayer` and `equals`; they are static, so one load serves every instance.
     */
    static Class httpLayerClass;
    static Class jmsLayerClass;
    static Class slaveClass;
    /**
     * Entries 0, 2 and 3 are class names passed to `loadClass`; entry 1 starts the
     * `IllegalArgumentException` message in `setCommunicationLayer`.
     */
    private static String[] typeNames = {decodeString(decodeChars("")), 
                                  decodeString(decodeChars("")), 
                                  decodeString(decodeChars("")), 
                                  decodeString(decodeChars(""))};

    /**
     * Binds the entity to the slaves table path only; the adapter still has to be set up by
     * `initForRead` or `initForCreate`, as `getSlave` and `create` do.
     */
    public MdpSlave()
    {
        super(MasterPaths._Slave.getPathInSchema());
    }

    /** Returns the slave of the given record of the slaves table. */
    public static MdpSlave getSlave(Adaptation record)
    {
        MdpSlave slave = new MdpSlave();
        slave.mdpAdapter().initForRead(record);
        return slave;
    }

    /** Returns a new slave, to be created in the slaves table of the given master. */
    public static MdpSlave create(MasterRepository repository)
    {
        MdpSlave slave = new MdpSlave();
        slave.mdpAdapter().initForCreate(repository.getMasterAdaptation(), true, repository.getSession());
        return slave;
    }

    /** The label of the repository of the slave: its identifier among the slaves. */
	public String getRepositoryLabel()
    {
        return getSlaveId();
    }

	public SOAPCommunicationLayer getCommunicationLayer() throws DataServicesException
    {

        // The JMS group decides the layer: when it holds no value, the slave is treated as HTTP
        // and built from the SOAP user, password and URL fields.
        Object value = mdpAdapter().get(MasterPaths._Slave._CommunicationLayer_Jms);
        if (value == null)
        {

            String user = mdpAdapter().getString(MasterPaths._Slave._CommunicationLayer_Soap_Authentication_UsernameToken_User);
            String password = mdpAdapter().getString(MasterPaths._Slave._CommunicationLayer_Soap_Authentication_UsernameToken_Password);
            String urlString = mdpAdapter().getString(MasterPaths._Slave._CommunicationLayer_Soap_Url);
            return new HTTPCommunicationLayer(user, password, urlString);
        }

        String user = mdpAdapter().getString(MasterPaths._Slave._CommunicationLayer_Jms_Authentication_UsernameToken_User);
        String password = mdpAdapter().getString(MasterPaths._Slave._CommunicationLayer_Jms_Authentication_UsernameToken_Password);
        Queue communicationQueue;
        Queue archiveQueue;
        try
        {
            // The queues are found by the physical names stored in the record; any failure in the
            // lookup or in building the layer, checked or not, is rethrown wrapped in a
            // `RuntimeException`.
            String communicationQueueName =  mdpAdapter().getString(MasterPaths._Slave._CommunicationLayer_Jms_CommunicationQueue);
            communicationQueue = VM.getJMSEnvironment().getCommunicationQueueFromPhysicalName(communicationQueueName); 
            String archiveQueueName =  mdpAdapter().getString(MasterPaths._Slave._CommunicationLayer_Jms_ArchiveQueue);
            archiveQueue = VM.getJMSEnvironment().getArchiveQueueFromPhysicalName(archiveQueueName);               
            return new JMSCommunicationLayer(user, password, getRepositoryId(), communicationQueue, archiveQueue);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
	public List getDeliveryProfiles()
    {

        // These are the profile names stored on the record, not profile objects;
        // `getMdpDeliveryProfiles` turns them into profiles.
        List<String> deliveryProfiles =  mdpAdapter().getList(MasterPaths._Slave._DeliveryProfiles);
        
        return deliveryProfiles;
    }
    
    /**
     * Keeps the profiles of `allDeliveryProfiles` whose name is in this slave's list, in the order
     * of `allDeliveryProfiles`. For example, given profiles A, B and C when the slave lists "C"
     * and "A", the result is A then C.
     */
    public List getMdpDeliveryProfiles(List allDeliveryProfiles)
    {
        List<MdpDeliveryProfile> mdpDeliveryProfiles = new ArrayList<MdpDeliveryProfile>();
        List slaveProfiles = getDeliveryProfiles();
        for (MdpDeliveryProfile currentMdpProfile : (List<MdpDeliveryProfile>) allDeliveryProfiles)
        {
            if (slaveProfiles.contains(currentMdpProfile.getName()))
            {
                mdpDeliveryProfiles.add(currentMdpProfile);
            }
            // Checked after each profile, so a stop request returns the profiles matched so far.
            if (MasterRepository.stopRequested)
            {
                break;
            }
        }
        
        return mdpDeliveryProfiles;
    }
    
    /** Returns the validation report of the record of the slave. */
    public ValidationResult validate()
    {
        final ValidationResult report = new ValidationResult();
        // Copies the adaptation's own validation report into a fresh `ValidationResult` through
        // `feedWith`.
        report.feedWith((AbstractValidationResult) mdpAdapter().getAdaptation().getValidationReport());
        return report;
    }

    public Set<MdpDeliveryBranch> getMdpDeliveryBranchesForSlave(MasterFactory factory)
    {
        // A `HashSet` holds a branch shared by several profiles once, as `MdpDeliveryBranch`'s
        // `equals` and `hashCode` decide.
        Set<MdpDeliveryBranch> uniqueMdpBranches = new HashSet<MdpDeliveryBranch>();
        List profileNames = getDeliveryProfiles();
        for (Object currentProfileName :profileNames)
        {
            // Each stored name is resolved through the profile factory, and `getDeliveryBranches`
            // is called directly on what it returns.
            List<MdpDeliveryBranch> tmpBranches = factory.getProfileFactory().getDeliveryProfileFromName((String)currentProfileName).getDeliveryBranches();
            uniqueMdpBranches.addAll(tmpBranches);
            if (MasterRepository.stopRequested)
            {
                break;
            }
       }
        
        return uniqueMdpBranches;

    }

    @Override
	public String getSlaveId()
    {
        return mdpAdapter().getString(MasterPaths._Slave._SlaveId);

    }

    @Override
	public String getRepositoryId()
    {
        return mdpAdapter().getString(MasterPaths._Slave._RepositoryId);

    }

    public String getBuild()
    {
        return mdpAdapter().getString(MasterPaths._Slave._Build);

    }

	public boolean isHTTP() throws DataServicesException
    {
        return getCommunicationLayer() instanceof HTTPCommunicationLayer;
    }

	public boolean isJMS() throws DataServicesException
    {
        return getCommunicationLayer() instanceof JMSCommunicationLayer;
    }

    public void setCommunicationLayer(SOAPCommunicationLayer communicationLayer)
    {
        // The stop flag is read once here, so both branches below see the same value even if
        // another thread changes it meanwhile.
        boolean stopRequested = MasterRepository.stopRequested;
        // The class named by `typeNames[3]` selects this branch; the cast below then expects an
        // `HTTPCommunicationLayer`.
        if ((httpLayerClass == null ? (httpLayerClass = loadClass(typeNames[3])) : httpLayerClass).isInstance(communicationLayer))
        {
            HTTPCommunicationLayer httpLayer = (HTTPCommunicationLayer) communicationLayer;
            mdpAdapter().setValue(httpLayer.getUserName(),
                    MasterPaths._Slave._CommunicationLayer_Soap_Authentication_UsernameToken_User);
            mdpAdapter().setValue(httpLayer.getPassword(),
                    MasterPaths._Slave._CommunicationLayer_Soap_Authentication_UsernameToken_Password);
            mdpAdapter().setValue(httpLayer.formatURL(), MasterPaths._Slave._CommunicationLayer_Soap_Url);
            // Clearing the JMS group makes `getCommunicationLayer` take its HTTP path for this
            // record afterwards.
            mdpAdapter().setValue(null, MasterPaths._Slave._CommunicationLayer_Jms);
            if (!stopRequested)
            {
                return;
            }
        }
          
        // The class named by `typeNames[2]` selects this branch; the cast below then expects a
        // `JMSCommunicationLayer`.
        if ((jmsLayerClass == null ? (jmsLayerClass = loadClass(typeNames[2])) : jmsLayerClass).isInstance(communicationLayer))
        {
            JMSCommunicationLayer jmsLayer = (JMSCommunicationLayer) communicationLayer;
            mdpAdapter().setValue(jmsLayer.getUserName(),
                    MasterPaths._Slave._CommunicationLayer_Jms_Authentication_UsernameToken_User);
            mdpAdapter().setValue(jmsLayer.getPassword(),
                    MasterPaths._Slave._CommunicationLayer_Jms_Authentication_UsernameToken_Password);
            try
            {
                // Only the queue names are stored; `getCommunicationLayer` looks the queues up
                // again by these names.
                mdpAdapter().setValue(jmsLayer.getCommunicationQueue().getQueueName(),
                        MasterPaths._Slave._CommunicationLayer_Jms_CommunicationQueue);
                mdpAdapter().setValue(jmsLayer.getArchiveQueue().getQueueName(),
                        MasterPaths._Slave._CommunicationLayer_Jms_ArchiveQueue);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }

            // Clearing the SOAP group leaves the JMS group as the only one set, so a later read
            // builds the JMS layer.
            mdpAdapter().setValue(null, MasterPaths._Slave._CommunicationLayer_Soap);
            if (!stopRequested)
            {
                return;
            }
        }
        
        // Reached when neither class matches the layer, or when the stop flag was set at entry; in
        // that case a matching branch has already written its fields, and the method then ends
        // here.
        throw new IllegalArgumentException(typeNames[1] + communicationLayer + "");
    }

    public void setDeliveryProfiles(List deliveryProfiles)
    {
        mdpAdapter().setValue(deliveryProfiles, MasterPaths._Slave._DeliveryProfiles);
    }

    public void setSlaveId(String slaveId)
    {
        mdpAdapter().setValue(slaveId, MasterPaths._Slave._SlaveId);

    }

    public void setRepositoryId(String repositoryId)
    {
        mdpAdapter().setValue(repositoryId, MasterPaths._Slave._RepositoryId);

    }

    public void setBuild(String build)
    {
        mdpAdapter().setValue(build, MasterPaths._Slave._Build);

    }

    public void setSlaveState(D3SlaveStateImpl slaveState)
    {
        // Every state write also stamps the last-refresh field with the current time.
        setLastRefresh(new Date());
        mdpAdapter().setValue(slaveState.getKey(), MasterPaths._Slave._State);
    }

	private void setLastRefresh(Date date)
	{
		mdpAdapter().setValue(date, MasterPaths._Slave._LastRefresh);
		
	}
    
    @Override
	public D3Slave.State getSlaveState()
    {
    	// A stored state is returned without a refresh only when it parses to a non-null stopped
    	// state; a null, unparseable or running state leads to a fresh query.
    	State state = readStoredState();
    	
    	if ((state != null) && (state.isStopped()) )
    	{
    		return state;
    	}

		return refreshSlaveState();
    }
	private State readStoredState() 
	{
		String state = mdpAdapter().getString(MasterPaths._Slave._State);
    	return D3SlaveStateImpl.parse(state);
	}
	private D3SlaveStateImpl refreshSlaveState() 
	{

		// The slave's state is read through the master repository of the default repository, not
		// through any repository passed in by the caller.
		MasterRepository masterDefaultRepository = D3Repository.getD3Repository(Repository.getDefault()).getMasterRepository();

		MasterOutputServices out = masterDefaultRepository.getMasterOutputServices();
		
		D3SlaveStateImpl slaveState = out.getStatus(this);
		
		// The adapter is switched to update mode in the master session before the setters write to
		// it; the slave factory then persists the new state and its refresh time.
		mdpAdapter().switchToUpdate(masterDefaultRepository.getSession());
		setSlaveState(slaveState);
		masterDefaultRepository.getMasterFactory().getSlaveFactory().update(this);

		return slaveState;
	}    
    

    @Override
	public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        // The class named by `typeNames[0]` is loaded once and cached; any object that is not an
        // instance of it is unequal.
        if (!(slaveClass == null ? (slaveClass = loadClass(typeNames[0])) : slaveClass).isInstance(obj))
        {
            return false;
        }

        MdpSlave otherSlave = (MdpSlave) obj;
        // Only the repository ids are compared, so two records with the same repository id are
        // equal even if their slave ids differ.
        return getRepositoryId().equals(otherSlave.getRepositoryId());
    }

    @Override
	public int hashCode()
    {
        // Uses the same field as `equals`, so equal slaves hash alike in the sets used by
        // `isFederationOnly` and elsewhere.
        return getRepositoryId().hashCode();
    }
 
	public boolean isFederationOnly()
    {
    
        // True when every delivery branch of this slave lists it among its federation slaves. The
        // `contains` check relies on the repository-id `equals`. A slave with no branches yields
        // true.
        MasterRepository masterDefaultRepository = D3Repository.getD3Repository(Repository.getDefault()).getMasterRepository();
    
        MasterFactory  masterFactory = masterDefaultRepository.getMasterFactory();
        Set<MdpDeliveryBranch> branches = getMdpDeliveryBranchesForSlave(masterFactory);
        Iterator<MdpDeliveryBranch> iter = branches.iterator();
        while (iter.hasNext() )
         {
           MdpDeliveryBranch currentBranch = iter.next();
           Set<MdpSlave> federationSlaves = currentBranch.getFederationSlaves(true);
           if (!federationSlaves.contains(this))
           {
               return false;
           }
    	   // A stop request ends the scan early, and the method then returns true for the branches
    	   // checked so far.
    	   if (MasterRepository.stopRequested) break;
         }          

        return true;
    }

    static Class loadClass(String className) {
    	try {
    		// A class that cannot be found becomes a `NoClassDefFoundError` with the
    		// `ClassNotFoundException` as its cause, so callers need no checked-exception
    		// handling.
    		return Class.forName(className);
    	}
    	catch (ClassNotFoundException e) {
    		throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    	}
    }
    
    // String constants are stored obfuscated and decoded when the class is loaded.
    private static char[] decodeChars(String encoded)
	{
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] = (char)(chars[0] ^ 0x6D);
		return chars;
	}
	
	private static String decodeString(char[] encodedChars)
	{
		int i = 0;
		char[] chars = encodedChars;
		// Each character is XORed with one of five values chosen by its index modulo five, and the
		// result is interned.
		for (int j = 0, k = i = chars.length; j < k; j++)
		{
			int n = j;
			i = chars[n];
			int m;
			switch (j % 5)
			{
				case 0:
					m = 14;
					break;
				case 1:
					m = 7;
					break;
				case 2:
					m = 18;
					break;
				case 3:
					m = 22;
					break;
				default:
					m = 109;
			}
			chars[n] = (char)(i ^ m);
		}
		return new String(chars).intern();
	}

}
