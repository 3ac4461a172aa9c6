package com.valbenia.d3;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;

import java.util.List;

/** 
 * <strong>Fonctionnalites du noeud en tant que master.</strong>
 */
public interface D3NodeAsMaster extends D3Node {

  /**
   * Retourne la classe de gestion asynchrone du broadcast.
   * 
   * @param version
   *          la VersionKey a broadcaster
   * @return le gestionnaire de broadcast
   */
  public D3Broadcast getHandlerForAsynchronousBroadcast(VersionKey version);

  /**
   * Retourne la classe de gestion synchrone du broadcast.
   * 
   * @param version
   *          la VersionKey a broadcaster
   * @return le gestionnaire de broadcast
   */
  public D3Broadcast getHandlerForSynchronousBroadcast(VersionKey version);

  /**
   * Retourne la classe de gestion synchrone du broadcast.
   * 
   * @param version
   *          la VersionKey a broadcaster
   * @param timeout
   *          Facultatif ; le time out avant d'arreter le broadcast
   * @return le gestionnaire de broadcast
   */
  public D3Broadcast getHandlerForSynchronousBroadcast(VersionKey version, long timeout);

  /**
   * Retourne le noeud D3Slave correspondant a l'id donne.
   * 
   * @param id
   *          l'id du noeud
   * @return le noeud
   */
  public D3Slave getD3SlaveFromId(String id);

  /**
   * Retourne le noeud D3Slave correspondant a l'id du repository.
   * 
   * @param repository
   *          l'id du repository
   * @return le noeud
   */
  public D3Slave getD3SlaveFromRepositoryId(String repository);

  /**
   * Retourne le noeud D3Slave correspondant au libelle du repository.
   * 
   * @param repository
   *          le libelle du repository
   * @return le noeud
   */
  public D3Slave getD3SlaveFromRepositoryLabel(String repository);

  /**
   * Retourne la liste des slaves abonnes a une branche.
   * 
   * @param key
   *          la {@link BranchKey} de la branche
   * @return la liste des slaves
   */
  @Override
  public List getRegisteredSlaves(BranchKey key);

}
