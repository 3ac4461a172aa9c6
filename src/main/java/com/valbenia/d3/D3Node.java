package com.valbenia.d3;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;

import java.util.List;

/**
 * 
 *         <strong>Definition des fonctions d'acces a la broadcast VV</strong>
 *         <br/>
 *         <br/>
 *         <br/>
 */
public interface D3Node {

	/**
	 * Retourne le Version Key broadcastee sur la branch.
	 * 
	 * @param key
	 *            le BranchKey de la branch
	 * @return le VersionKey correspondant
	 */
	public VersionKey getBroadcastVersion(BranchKey key);

	/**
	 * Retourne l'id du repository d'execution.
	 * 
	 * @return le repository id
	 */
	public String getRepositoryId();

	/**
	 * Retourne le libelle du repository d'execution.
	 * 
	 * @return le repository label
	 */
	public String getRepositoryLabel();

	/**
	 * Retourne le noeud D3Slave correspondant a l'id du repository.
	 * 
	 * @param repository
	 *            l'id du repository
	 * @return le noeud
	 */
	public D3Slave getD3SlaveFromRepositoryId(String repository);

	/**
	 * Retourne le noeud D3Slave correspondant au libelle du repository.
	 * 
	 * @param repository
	 *            le libelle du repository
	 * @return le noeud
	 */
	public D3Slave getD3SlaveFromRepositoryLabel(String repository);

	/**
	 * Retourne la liste des slaves abonnes a une branche.
	 * 
	 * @param key
	 *            la {@link BranchKey} de la branche
	 * @return la liste des slaves
	 */
	public List getRegisteredSlaves(BranchKey key);

	/**
	 * Test si le home courant est un master.
	 * 
	 * @param home
	 *            le home a tester
	 * @return true si c'est un master, false sinon
	 */
	public boolean isMasterHome(AdaptationHome home);

	/**
	 * Test si le home courant est un slave.
	 * 
	 * @param home
	 *            le home a tester
	 * @return true si c'est un slave, false sinon
	 */
	public boolean isSlaveHome(AdaptationHome home);
}
