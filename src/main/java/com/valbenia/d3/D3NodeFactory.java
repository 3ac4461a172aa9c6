package com.valbenia.d3;

import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/** 
 * <strong>Factory pour instancier la classe adequate.</strong>
 */
public final class D3NodeFactory {

  /** L'instance courante. */
  private static D3NodeFactory instance = null;

  /** Le repository sous-jascent. */
  private final Repository repository;

  /** Le noeud courant. */
  private final D3Node currentNode;

  /**
   * Construit un 'D3NodeFactory'.
   * 
   * @param repository
   *          Le repository
   */
  private D3NodeFactory(final Repository repository) {
    this.repository = repository;
    if (VM.properties.getD3Properties().getMode().isSingleNode()) {
      this.currentNode = null;
    } else {
      this.currentNode = new D3NodeDefault(repository);
    }
  }

  /**
   * Obtention de l'instance de la factory.
   * 
   * @param repository
   *          le repository
   * @return l'instance
   * @throws NullPointerException
   *           si le repository est null
   */
  public static D3NodeFactory getInstance(final Repository repository) {
    if (repository == null) {
      throw new NullPointerException(encodedStrings[1]);
    }
    if (instance == null) {
      instance = new D3NodeFactory(repository);
    }
    return instance;
  }

  /**
   * Permet la creation du noeud en tant que master.
   * 
   * @param session
   *          la session
   * @return l'instance de {@link D3NodeAsMaster}
   */
  public D3NodeAsMaster createForMasterFromSession(final Session session) {
    if (VM.getMode().isServerless()) {
      throw new IllegalStateException(encodedStrings[2]);
    }
    return new D3NodeAsMasterImpl(this.repository, session);
  }

  /**
   * Permet la creation du noeud en tant que slave.
   * 
   * @param session
   *          la session
   * @return l'instance de {@link D3NodeAsSlave}
   */
  public D3NodeAsSlave createForSlaveFromSession(final Session session) {
    if (VM.getMode().isServerless()) {
      throw new IllegalStateException(encodedStrings[0]);
    }
    return new D3NodeAsSlaveImpl(this.repository, session);
  }

  /**
   * Retourne le noeud correspondant au mode courant.
   * 
   * @return le noeud
   */
  public D3Node getCurrentD3Node() {
    return this.currentNode;
  }

  /**
   * Retourne si on est en mode master.
   * 
   * @return true si on est en mode master, false sinon
   */
  public boolean isMasterNode() {
    return VM.properties.getD3Properties().getMode().isMaster();
  }

  /**
   * Retourne si on est en mode slave.
   * 
   * @return true si on est en mode slave, false sinon
   */
  public boolean isSlaveNode() {
    return VM.properties.getD3Properties().getMode().isSlave();
  }

  private static final String[] encodedStrings = new String[] {
      decode(toChars("")), decode(toChars("")), decode(toChars("")) };

  private static char[] toChars(final String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (53 ^ chars[0]);
    }
    return chars;
  }

  private static String decode(final char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = (char) (17 ^ chars[i]);
        break;
      case 1:
        chars[i] = (char) (61 ^ chars[i]);
        break;
      case 2:
        chars[i] = (char) (79 ^ chars[i]);
        break;
      case 3:
        chars[i] = (char) (61 ^ chars[i]);
        break;
      default:
        chars[i] = (char) (53 ^ chars[i]);
        break;
      }
    }
    return new String(chars).intern();
  }
}
