package com.valbenia.d3;

import com.valbenia.d3.master.BroadcastHandlerAbstract;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.List;

/**
 * A D3 engine broadcasting data from the Master node to the Slave nodes.
 */
public final class D3Engine {

   private final D3NodeAsMasterImpl nodeAsMaster;
  
   private D3Engine(Repository repository, Session session) {
      this.nodeAsMaster = new D3NodeAsMasterImpl(repository, session);
   }
   
   /**
    * Obtain a D3 engine working from a given session with the repository.
    * 
    * @param repository
    *    the Repository where the D3 engine operates
    * @param session
    *   the session where the D3 engine operates
    * @return a D3 engine instance
    */
   public static D3Engine getFromSession(Repository repository, Session session) {
      return new D3Engine(repository, session);
   }

   /**
    * Broadcasts the given version asynchronously from the Master to the Slave nodes.
    *
    * @param versionToBroadcast
    *    the version to broadcast
    * @exception OperationException
    *   an unexpected exception occurred during the broadcast 
    */
   public void broadcast(VersionKey versionToBroadcast) throws OperationException {
      BroadcastHandlerAbstract.forAsynchronousBroadcast(nodeAsMaster.getMasterRepository(), nodeAsMaster.getSession(), versionToBroadcast).broadcast();
   }

   
   /**
    * Get the broadcast version of the given branch.
    *    
    * @param branch
    *    the branch to check for retrieving version
    * @return the broadcast version
    */
   public VersionKey getBroadcastVersion(BranchKey branch) {
      return nodeAsMaster.getBroadcastVersion(branch);
   }

   /**
    * Creates a handler for a synchronous broadcast with a timeout.
    * 
    * @param versionToBroadcast
    *    the version to broadcast
    * @param timeout
    *    the operation timeout
    * @return the handler to see broadcast result
    */
   public D3Broadcast getHandlerForSynchronousBroadcast(VersionKey versionToBroadcast, long timeout) {
      return nodeAsMaster.getHandlerForSynchronousBroadcast(versionToBroadcast, timeout); 
   }

   /**
    * Creates a handler for a synchronous broadcast.
    * 
    * @param versionToBroadcast
    *    the version to broadcast
    * @return the handler to see broadcast result
    */
   public D3Broadcast getHandlerForSynchronousBroadcast(VersionKey versionToBroadcast) {
      return nodeAsMaster.getHandlerForSynchronousBroadcast(versionToBroadcast); 
   }

   /**
    * Creates a handler for an asynchronous broadcast.
    * 
    * @param versionToBroadcast
    *    the version to broadcast
    * @return the handler to see broadcast result
    */
   public D3Broadcast getHandlerForAsynchronousBroadcast(VersionKey versionToBroadcast) {
      return nodeAsMaster.getHandlerForAsynchronousBroadcast(versionToBroadcast); 
   }

   /**
    * Get the Slave whose repository label is the given identifier.
    *
    * @param slaveIdentifier
    *    the identifier of the Slave requested
    * @return the Slave
    */
   public D3Slave getD3SlaveFromId(String slaveIdentifier) {
      return nodeAsMaster.getD3SlaveFromRepositoryLabel(slaveIdentifier);
   }

   /**
    * Get the Slaves registered for the given branch.
    *
    * @param branch
    *    the branch used to store data
    * @return the registered Slaves
    */
   public List getRegisteredSlaves(BranchKey branch) {
      return nodeAsMaster.getRegisteredSlaves(branch);
   }
}
