/*
 * Handles the master side of requests sent by slave repositories: version transfer
 * acknowledgements, subscription, unregistration, stop notices, initialization waits and full
 * resynchronization. Each public method finds the slave through the factories reached from the
 * shared MasterRepository, changes it where needed, and returns a response with a D3Constants
 * status plus an optional message and exception. A stored slave is always changed in one order:
 * its adapter is switched to update mode with the repository session, fields are set, then the
 * slave factory updates, creates or deletes it. Longer work is handed off, initialization to the
 * BroadcastScheduler and resync to a broadcast handler, and only a synchronous resync waits for
 * the outcome.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.validation.ValidationResult;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.d3.communication.AckTransferVersionRequest;
import com.valbenia.d3.communication.AckTransferVersionResponse;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.FullResyncRequest;
import com.valbenia.d3.communication.FullResyncResponse;
import com.valbenia.d3.communication.NotifyStopRequest;
import com.valbenia.d3.communication.NotifyStopResponse;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.d3.communication.SubscribeRequest;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.UnregisterRequest;
import com.valbenia.d3.communication.UnregisterResponse;
import com.valbenia.d3.communication.WaitingInitializationRequest;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MasterInputServices
{
  /**
   * Single source for the slave, profile and branch factories, the ack queue, the session and the
   * output services used by every method; set once in the constructor.
   */
  private final MasterRepository repository;

  // Encoded message fragments, decoded once at class load
  private static final String[] MESSAGES = {
    unmask(toMaskedChars("")),
    unmask(toMaskedChars("")), unmask(toMaskedChars("")),
    unmask(toMaskedChars("")), unmask(toMaskedChars("")),
    unmask(toMaskedChars("")),
    unmask(toMaskedChars("")),
    unmask(toMaskedChars("")),
    unmask(toMaskedChars("")),
    unmask(toMaskedChars("")),
    unmask(toMaskedChars("")),
    unmask(toMaskedChars("")), unmask(toMaskedChars("")),
    unmask(toMaskedChars("")),
    unmask(toMaskedChars("")), unmask(toMaskedChars("")),
    unmask(toMaskedChars("")), unmask(toMaskedChars("")),
    unmask(toMaskedChars(""))};
  
  protected MasterInputServices(MasterRepository repository)
  {
    this.repository = repository;
  }
  
  // **********************************************************************
  // *************************** ackTransferVersion ***************************
  // **********************************************************************

  public AckTransferVersionResponse ackTransferVersion(AckTransferVersionRequest request)
  {
    // The slave is looked up by repository id and passed to the ack queue as returned, with the
    // request's status, key, message and stack trace; the reply is STATUS_OK whatever status was
    // acknowledged.
    repository.getAckQueue().acknowledge(request.getStatus(),
      repository.getMasterFactory().getSlaveFactory().getSlave(request.getRepositoryId()),
      request.getCommunicationKey(),
      request.getMessage(),
      request.getStackTrace());

    return new AckTransferVersionResponse(D3Constants.STATUS_OK, null, null);
  }

  // **********************************************************************
  // ************************** register **********************************
  // **********************************************************************

  public synchronized SubscribeResponse subscribe(SubscribeRequest request)
  {
    // Copied once so the whole subscription sees a single value of the static flag.
    boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    String slaveId = request.getSlaveId();
    String slaveRepId = request.getRepositoryId();
    String build = request.getBuild();
    SOAPCommunicationLayer communicationLayer = request.getCommunicationLayer();
    List<String> deliveryProfiles = request.getDeliveryProfiles();

    // Master id and label are read before the try so every response, the failure one included, can
    // report them.
    RepositoryDeclaration masterRepositoryDecl = repository.getRepository().getDeclaration();

    List<String> unknownDeliveryProfiles;
    List<String> usedDeliveryProfiles;
    try
    {
      // Checks for unknown profiles
      unknownDeliveryProfiles = getUnknownProfiles(deliveryProfiles);
      
      // Removes unknown profiles from the list of delivery profile to associate to the slave
      // unknown and delivery profiles must be disjoints
      usedDeliveryProfiles = new ArrayList<>();
      usedDeliveryProfiles.addAll(deliveryProfiles);
      // Example: requested [A, B, C] with only A and C known gives unknown [B] and used [A, C];
      // removeAll drops every copy of B, so the slave is stored only with known names.
      usedDeliveryProfiles.removeAll(unknownDeliveryProfiles);

      // Get the slave
      MdpSlave mdpSlave = repository.getMasterFactory().getSlaveFactory().getSlave(slaveRepId);
      
      // No slave under the requested id: a stored slave using the same communication layer is
      // treated as the same slave under a new id, so it is deleted and a fresh one is created
      // below.
      if(mdpSlave == null)
      {
        // Look for a slave with the same layer
        mdpSlave = repository.getMasterFactory().getSlaveFactory().findSlaveByLayer(communicationLayer);
        if(mdpSlave != null)
        {
          // The slave will be deleted and replaced by a new one
          VM.log.d3Warn(
              MESSAGES[6] + mdpSlave.getRepositoryId() + MESSAGES[10] + slaveRepId + MESSAGES[3]);
          // Switch into update mode
          mdpSlave.mdpAdapter().switchToUpdate(repository.getSession());
          repository.getMasterFactory().getSlaveFactory().delete(mdpSlave);
          mdpSlave = null;
        }
      }
      
      // Need to create the slave or to update it?
      boolean update = false;
      // A slave found by id is put in update mode first; normally it is updated in place, but with
      // the stopAfterFirst flag a new slave object with the same id is built and later passed to
      // createSlave instead.
      if(mdpSlave != null)
      {
        // Switch in update mode
        mdpSlave.mdpAdapter().switchToUpdate(repository.getSession());
        if(stopAfterFirst)
        {
          mdpSlave = MdpSlave.create(repository);
          mdpSlave.setRepositoryId(slaveRepId);
        }
        else
          update = true;
      }
      else
      {
        mdpSlave = MdpSlave.create(repository);
        mdpSlave.setRepositoryId(slaveRepId);
      }

      // Update fields
      mdpSlave.setSlaveId(slaveId);
      mdpSlave.setBuild(build);
      mdpSlave.setCommunicationLayer(communicationLayer);
      mdpSlave.setDeliveryProfiles(usedDeliveryProfiles);
      // Every subscription, new or repeated, leaves the slave in the INITIALIZING state.
      mdpSlave.setSlaveState(D3SlaveStateImpl.INITIALIZING);

      // update is true only for a slave found by id with the flag off; every other path reaches
      // createSlave.
      if (update)
      {
        // update the slave
        repository.getMasterFactory().getSlaveFactory().update(mdpSlave);
      }
      else
      {
        // create the slave
        repository.getMasterFactory().getSlaveFactory().createSlave(mdpSlave);
      }

      // Unknown profiles do not block registration: the slave is already saved with the known
      // ones, and the reply reports STATUS_UNKNOWN_PROFILES with both the requested list and the
      // unknown list.
      if ((unknownDeliveryProfiles.size()) > 0)
      {
        return new SubscribeResponse(D3Constants.STATUS_UNKNOWN_PROFILES, MESSAGES[9] + unknownDeliveryProfiles.toString()
            + MESSAGES[8], null, deliveryProfiles, unknownDeliveryProfiles,
            _ProductInfo.getProductFullVersion(), masterRepositoryDecl.getRepositoryId().formatToHexString(),
            masterRepositoryDecl.getRepositoryLabel());
      }

      return new SubscribeResponse(D3Constants.STATUS_OK, null, deliveryProfiles, null, _ProductInfo.getProductFullVersion(), masterRepositoryDecl.getRepositoryId().formatToHexString(), masterRepositoryDecl.getRepositoryLabel());
    }
    catch (OperationException oEx)
    {
      // Only OperationException is turned into a logged STATUS_EXCEPTION response naming the slave
      // and repository ids; any other exception propagates to the caller.
      String message = MESSAGES[5] + slaveId + MESSAGES[7] + slaveRepId + MESSAGES[4] + oEx.getMessage();
      VM.log.d3Error(message, oEx);
      return new SubscribeResponse(D3Constants.STATUS_EXCEPTION, message, oEx, deliveryProfiles, null, _ProductInfo.getProductFullVersion(), masterRepositoryDecl.getRepositoryId().formatToHexString(), masterRepositoryDecl.getRepositoryLabel());
    }
  }

  /**
   * Returns the requested names missing from the profile factory's name list, in request order and
   * keeping duplicates; an empty request gives an empty list. With stopAfterFirst set the loop
   * ends after the first name, so only that name is ever checked.
   */
  private List<String> getUnknownProfiles(final List<String> deliveryProfileNames)
  { 
    boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    List<?> mdpDeliveryProfiles = repository.getMasterFactory().getProfileFactory().getProfileNames();
    
    List<String> unknownDeliveryProfilesName = new ArrayList<>();
    for(String deliveryProfileName : deliveryProfileNames)
    {
      // contains uses equals, so a name counts as known only if the factory list holds an equal
      // element.
      if(!mdpDeliveryProfiles.contains(deliveryProfileName))
        unknownDeliveryProfilesName.add(deliveryProfileName);
      if(stopAfterFirst)
        break;
    }
    return unknownDeliveryProfilesName;
  }


  // **********************************************************************
  // ************************** unregister **********************************
  // **********************************************************************

  public UnregisterResponse unregister(UnregisterRequest request)
  {
    MasterFactory.MdpSlaveFactory slaveFactory = repository.getMasterFactory().getSlaveFactory();

    MdpSlave mdpSlave = slaveFactory.getSlave(request.getRepositoryId());
    String message = null;
    try
    {
      // An unknown repository id is not an error: the reply is still STATUS_OK. Only a failed
      // delete yields STATUS_EXCEPTION.
      if(mdpSlave != null)
      {
        // Deletes slave
        slaveFactory.delete(mdpSlave);
      }
      // The message is set when nothing was deleted, and also with the stopAfterFirst flag even
      // after a delete.
      if(mdpSlave == null || MasterRepository.stopAfterFirst)
        message = MESSAGES[1] + request.getRepositoryId() + MESSAGES[2];
      return new UnregisterResponse(D3Constants.STATUS_OK, message, null);
    }
    catch(OperationException e)
    {
      // The caught exception travels back in the response rather than being logged here.
      return new UnregisterResponse(D3Constants.STATUS_EXCEPTION, MESSAGES[0], e);
    }
  }

  // **********************************************************************
  // ************************** notifyStop **********************************
  // **********************************************************************

  public NotifyStopResponse notifyStop(NotifyStopRequest request)
  {
    String message;
    MdpSlave mdpSlave = (repository.getMasterFactory().getSlaveFactory().getSlave(request.getRepositoryId()));
    // An unknown slave still gets STATUS_OK, with a message naming the requested id.
    if (mdpSlave == null)
    {
      message = MESSAGES[15] + request.getRepositoryId() + MESSAGES[17];
      return new NotifyStopResponse(D3Constants.STATUS_OK, message, null);
    }
    else
    {
      // Same sequence as subscribe: update mode, then the STOPPED state, then persisted through
      // the slave factory's update.
      mdpSlave.mdpAdapter().switchToUpdate(repository.getSession());
      mdpSlave.setSlaveState(D3SlaveStateImpl.STOPPED);
      repository.getMasterFactory().getSlaveFactory().update(mdpSlave);
      message = MESSAGES[16] + mdpSlave.getRepositoryLabel() + MESSAGES[18];
      return new NotifyStopResponse(D3Constants.STATUS_OK, message, null);
    }
  }

  // **********************************************************************
  // ************************** waitingInitialization **********************************
  // **********************************************************************

  public WaitingInitializationResponse waitingInitialization(WaitingInitializationRequest request)
  {
    boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    WaitingInitializationResponse resp;
    
    // Get the MDP slave and deactivate it if it is invalid
    MdpSlave mdpSlave = repository.getMasterFactory().getSlaveFactory().getSlave(request.getRepositoryId());
    // Unlike notifyStop, an unknown slave here is reported as STATUS_EXCEPTION.
    if (mdpSlave == null)
    {
      String reason = MESSAGES[11] + request.getRepositoryId() + MESSAGES[14];
      resp = new WaitingInitializationResponse(D3Constants.STATUS_EXCEPTION, reason, null);
      return resp;
    }
    // Any validation item of severity ERROR or worse gets the slave logged, deactivated through
    // the output services and refused; lesser items do not block it.
    ValidationResult validation = mdpSlave.validate();
    if(validation.hasItemsOfSeverityOrMore(Severity.ERROR))
    {
      String message = validation.toDisplayForLog(Severity.ERROR, MESSAGES[13] + mdpSlave.toString() + MESSAGES[12]);
      VM.log.d3Error(message);
      resp = new WaitingInitializationResponse(D3Constants.STATUS_EXCEPTION, message, null);
      repository.getMasterOutputServices().deactivate(mdpSlave);
      return resp;
    }
    // Retrieve the delivery profiles from the request
    List deliveryProfiles = new ArrayList<>();
    // Each requested name is resolved through the profile factory in request order; with
    // stopAfterFirst only the first name is resolved.
    for(String deliveryProfileName : request.getDeliveryProfiles())
    {
      deliveryProfiles.add(repository.getMasterFactory().getProfileFactory().getDeliveryProfileFromName(deliveryProfileName));
      if(stopAfterFirst)
        break;
    }

    // Registration runs on the BroadcastScheduler with a profile for the master user named in the
    // request, the request uuid, the resolved profiles and the slave; the STATUS_OK reply means
    // only that it was submitted, not that it finished.
    SlaveRegistrationHandler handler = new SlaveRegistrationHandler(
      repository, Profile.forUser(request.getMasterUserName()), request.getUuid(),
      deliveryProfiles, mdpSlave);
    BroadcastScheduler.getInstance().submit(handler);

    resp = new WaitingInitializationResponse(D3Constants.STATUS_OK, null, null);
    return resp;
  }

  // **********************************************************************
  // ************************** fullResync **********************************
  // **********************************************************************

  public FullResyncResponse fullResync(FullResyncRequest request, Session session)
  {
    // Checks run in a fixed order and the first failure returns STATUS_EXCEPTION with its own
    // message: branch exists, branch has a current version, slave is registered, slave is among
    // the branch's federation slaves.
    BranchKey branchKey = request.getBranchKey();
    MdpDeliveryBranch mdpDeliveryBranch = repository.getMasterFactory().getBranchFactory().getDeliveryBranch(branchKey);

    if(mdpDeliveryBranch == null)
      return new FullResyncResponse(D3Constants.STATUS_EXCEPTION, CoreMessages.get_D3_Services_FullResync_DeliveryBranchNotExist(request.getBranchKey().getName()), null);

    if(mdpDeliveryBranch.getCurrentVersionKey() == null)
      return new FullResyncResponse(D3Constants.STATUS_EXCEPTION, CoreMessages.get_D3_Services_FullResync_CurrentVersionNotExist(request.getBranchKey().getName()), null);

    // Get the slave
    MdpSlave mdpSlave = repository.getMasterFactory().getSlaveFactory().getSlave(request.getSlaveRepositoryId());
    if(mdpSlave == null)
      return new FullResyncResponse(D3Constants.STATUS_EXCEPTION, CoreMessages.get_D3_Services_FullResync_SlaveNotRegistered(request.getSlaveRepositoryId()), null);

    Set<MdpSlave> federationSlaves = mdpDeliveryBranch.getFederationSlaves(true);
    if(!federationSlaves.contains(mdpSlave))
      return new FullResyncResponse(D3Constants.STATUS_EXCEPTION, CoreMessages.get_D3_Services_FullResync_NotFederationMode(mdpSlave.getRepositoryLabel()), null);

    BroadcastHandlerForBroadcast handlerForBroadcast;
    try
    {
      // The broadcast sends the branch's current version to this one slave in the requested
      // synchronization mode; anything it throws becomes a failed response.
      handlerForBroadcast = new BroadcastHandlerForBroadcast(
        repository, session, mdpDeliveryBranch.getCurrentVersionKey(),
        request.getSynchronizationMode(),
        true, mdpSlave);

      handlerForBroadcast.broadcast();

    }
    catch (final UowErrorWithUserMessage uowEx)
    {
      // Errors carrying a user message pass that message through unchanged; any other exception is
      // reported by its toString inside the generic failure message.
      return new FullResyncResponse(D3Constants.STATUS_EXCEPTION, uowEx.getMessageItem().getMessage(), uowEx);
    }
    catch (final Exception ex)
    {
      final UserMessageRef ref = CoreMessages.get_D3_Services_FullResync_Status_Failed(ex.toString());
      return new FullResyncResponse(D3Constants.STATUS_EXCEPTION, ref, ex);
    }

    // Only a synchronous broadcast has an outcome to report here: committed gives success,
    // otherwise the handler's message becomes the failure reason. An asynchronous one is reported
    // as enqueued.
    if (request.getSynchronizationMode().isSynchronous())
    {
      if (handlerForBroadcast.isCommitted())
        return new FullResyncResponse(D3Constants.STATUS_OK, CoreMessages.get_D3_Services_FullResync_Status_Success(), null);

      return new FullResyncResponse(D3Constants.STATUS_EXCEPTION, CoreMessages.get_D3_Services_FullResync_Status_Failed(handlerForBroadcast.getMessage()), null);
    }
    return new FullResyncResponse(D3Constants.STATUS_OK, CoreMessages.get_D3_Services_FullResync_Status_Enqueued(), null);
  }

  /**
   * Returns the text's characters; for a one-character text that character is first XORed with
   * 0x11.
   */
  private static char[] toMaskedChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x11;
    }
    return chars;
  }

  /**
   * Changes the array in place by XORing each char with one of five fixed keys picked by its index
   * modulo 5, so indexes 0, 5 and 10 share a key; the result is interned, so equal fragments share
   * one String instance.
   */
  private static String unmask(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 52;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 77;
          break;
        case 3:
          key = 35;
          break;
        default:
          key = 17;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
