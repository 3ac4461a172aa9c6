package com.valbenia.d3;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.FullResyncResponse;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.UnregisterResponse;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.d3.slave.MasterDesc;
import com.valbenia.d3.slave.MdpSlaveDeliveryBranch;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.List;

/**
 * 
 *         <strong>Implementation du noeud en tant que Slave</strong>
 *         <br/>
 *         <br/>
 *         <br/>
 */
public final class D3NodeAsSlaveImpl extends AbstractD3Node implements D3NodeAsSlave {
 

  /** La repository sous jacent. */
  private final SlaveRepository slaveRepository2;

  /**
   * Construit un 'D3NodeAsSlaveImpl'.
   * 
   * @param repository
   *          le repository
   * @param session
   *          la session
   */
  protected D3NodeAsSlaveImpl(final Repository repository, final Session session) {
    super(repository);
    D3Repository d3Repository = D3Repository.getD3Repository();

    if (!d3Repository.getMode().isSlave()) {
      throw new IllegalStateException(encodedStrings[3]);
    }
    this.slaveRepository2 = d3Repository.getSlaveRepository();
  }

  /**
   * Resynchronisation complete.
   * 
   * @param branch
   *          la branche a synchro
   * @param snapshot
   *          le snapshot
   * @param timeout
   *          le timeout
   * @return la reponse
   */
  public FullResyncResponse fullResynchronization(BranchKey branch, SynchronizationMode snapshot,
      long timeout) {
    return slaveRepository2.getSlaveOutputServices().fullResync(branch, snapshot, timeout);
  }

  /**
   * Abonnement.
   * 
   * @throws DataServicesException
   *           exception ODS
   */
  public void subscribe() throws DataServicesException {
    List deliveryProfilesSubcribed = slaveRepository2.getDeliveryProfilesSubcribed();

    SubscribeResponse subscribeResponse =
        slaveRepository2.getSlaveOutputServices().subscribe(deliveryProfilesSubcribed);

    if (subscribeResponse.getStatus() != D3Constants.STATUS_OK) {
      throw new RuntimeException(encodedStrings[1] + subscribeResponse.getMessage());
    }

    WaitingInitializationResponse waitingInitializationResponse =
        slaveRepository2.getSlaveOutputServices().waitingInitialization(slaveRepository2.createUniqUUID(),
            deliveryProfilesSubcribed);

    if (waitingInitializationResponse.getStatus() != D3Constants.STATUS_OK) {
      throw new RuntimeException(encodedStrings[2] + waitingInitializationResponse.getMessage());
    }
  }

  /**
   * Desabonnement.
   */
  public void unregister() {
    UnregisterResponse unregisterResponse = slaveRepository2.getSlaveOutputServices().unregister();
    if (unregisterResponse.getStatus() != D3Constants.STATUS_OK) {
      throw new RuntimeException(encodedStrings[0]);
    }

  }

  /**
   * Statut du slave.
   * 
   * @return le statut du slave
   */
  public D3Slave.State getSlaveStatus() {
    return slaveRepository2.getStatus();
  }

  /**
   * Obtention de la description du master.
   * 
   * @return le descripteur du master
   */
  public MasterDesc getMasterDesc() {
    return slaveRepository2.getMasterDesc();
  }

  /**
   * Restauration d'une version du slave.
   * 
   * @param version
   *          la version a restaurer
   * @throws OperationException
   *           si existe pas, ...
   */
  public void restoreBranchFromVersion(VersionKey version) throws OperationException {
    AdaptationHome home = this.slaveRepository2.getRepository().lookupHome(version);
    this.slaveRepository2.getSlaveManager().restoreBranchFromVersion(home);
  }

  /**
   * Obtention de la branche 'slave'.
   * 
   * @param key
   *          la cle
   * @return l'implementation 'slave'
   */
  public MdpSlaveDeliveryBranch getMdpSlaveDeliveryBranch(BranchKey key) {
    return slaveRepository2.getSlaveFactory().getSlaveDeliveryBranch(key);
  }

  /**
   * Obtention du dataspace 'slave'.
   * 
   * @return l'implementation de l'adaptation
   */
  public Adaptation getSlaveAdaptation() {
    return this.slaveRepository2.getSlaveAdaptation();
  }
  
  private static final String[] encodedStrings = new String[] { xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")) };

private static char[] toXorChars(final String encodedString) {
  char[] chars = encodedString.toCharArray();
  if (chars.length < 2) {
    chars[0] = (char) (32 ^ chars[0]);
  }
  return chars;
}

private static String xorDecode(final char[] chars) {
  for (int i = 0, len = chars.length; i < len; i++) {
    switch (i % 5) {
      case 0:
        chars[i] = (char) (81 ^ chars[i]);
        break;
      case 1:
        chars[i] = (char) (80 ^ chars[i]);
        break;
      case 2:
        chars[i] = (char) (127 ^ chars[i]);
        break;
      case 3:
        chars[i] = (char) (113 ^ chars[i]);
        break;
      default:
        chars[i] = (char) (32 ^ chars[i]);
        break;
    }
  }
  return new String(chars).intern();
}
}
