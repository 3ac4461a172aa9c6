package com.valbenia.d3;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.BootException;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpec_Reserved;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * 
 *         <strong>Math√©rialisation du Reference Slave par l'HomeSpec</strong>
 *         <br/>
 *         <br/>
 *         <br/>
 */

public final class D3HomeSpecForSlaveReference extends HomeSpec_Reserved {

  /** La branch. */
  public static final HomeKey BRANCH =
      HomeKey.forBranchName(decode(toChars("")));

  /**
   * Initialisation D3.
   * 
   * @param repository
   *          le repository
   * @param mode
   *          le mode
   * @param bCreateIfNotExist
   *          cree si pas existe
   * @throws BootException
   *           si l'installation echoue
   */
  public static final void initializeInstance(AdaptationStore repository,
      D3Repository.Mode mode, boolean bCreateIfNotExist) throws BootException {

    if (!mode.isSlave()) {
      return;
    }
    AdaptationHome branchSlaveD3 = repository.lookupHome(BRANCH);

    // Si la branch existe deja
    if (branchSlaveD3 != null) {
      return;
    }

    // Si le flag de creation n'est pas actif
    if (!bCreateIfNotExist) {
      return;
    }

    // On cree le slave reference
    try {
      installD3Repository(repository, mode);
    } catch (OperationException ope) {
      throw new BootException(encodedStrings[0], ope);
    }
  }

  /**
   * Installation D3.
   * 
   * @param repository
   *          le repository
   * @param mode
   *          le mode
   * @throws OperationException
   *           exception, pas normal (technique)
   */
  public static final void installD3Repository(final AdaptationStore repository, final D3Repository.Mode mode)
      throws OperationException {

    if (!mode.isSlave()) {
      return;
    }
    createReferenceHome(repository);
  }

  /**
   * Creation du home Master Dataspace.
   * 
   * @param repository
   *          L'instance de {@link Repository}.
   * @throws OperationException
   *           exception de creation, pas normal
   */
  protected static final void createReferenceHome(final Repository repository)
      throws OperationException {
    AdaptationHome homeMasterDataspace = repository.lookupHome(BRANCH);
    if (homeMasterDataspace != null) {
      return;
    }
    final HomeCreationSpec homeSpec = new HomeCreationSpec();
    homeSpec.setKey(BRANCH);

    homeSpec.setParent(repository.getReferenceBranch());
    homeSpec.setOwner(Profile.ADMINISTRATOR);

    HomeCreationSpecBridge.setStartWithEmptyContent(true, homeSpec);

    homeSpec.setLabel(CoreMessages.get_D3_Reference_Label());
    homeSpec.setDescription(CoreMessages.get_D3_Reference_Description());
    final SessionImpl session = SessionImpl.createSessionForSystem(repository);
    session.setTrackingInfo(_ProductInfo.getProductName() + encodedStrings[1]);
    repository.createHome(homeSpec, session);
  }

  /**
   * Obtention de la cle de la branch.
   * 
   * @return home key
   */
  @Override
  public HomeKey getHomeKey() {
    return BRANCH;
  }

  /**
   * Obtention du libelle de la branch.
   * 
   * @return le label en user message
   */
  @Override
  public UserMessage getHomeLabel() {
    return CoreMessages.get_D3_Reference_Label();
  }

  /**
   * Obtention de la description de la branch.
   * 
   * @return la description en user message
   */
  @Override
  public UserMessage getHomeDescription() {
    return CoreMessages.get_D3_Reference_Description();
  }

  /**
   * Obtention de la classe fonctionnelle de la branch.
   * 
   * @return la classe fonctionnelle
   */
  @Override
  protected FunctionalCategory getFunctionalCategory() {
    return null;
  }

  /**
   * Chargement preload et validation.
   * 
   * @return la valeur
   */
  @Override
  public boolean isLoadingStrategyToPreloadAndValidate() {
    return false;
  }

  /**
   * Possibilite creation dataset.
   * 
   * @param schemaName
   *          le nom du schema
   * @param adaptationName
   *          le nom du dataset
   * @return la valeur
   */
  @Override
  public boolean isForbiddenToCreateDataSet(final SchemaName schemaName, final AdaptationName adaptationName) {
    return false;
  }

  /**
   * Possibilite import archive.
   * 
   * @return la valeur
   */
  @Override
  public boolean isForbiddenToImportArchive() {
    return true;
  }

  /**
   * Recuperation de la branche reference.
   * 
   * @param aRepository
   *          le repository
   * @return la branche
   */
  private static AdaptationHome lookupBranchHome(final Repository aRepository) {
    if (aRepository == null) {
      return null;
    }
    return aRepository.lookupHome(BRANCH);
  }

  /**
   * Test si le home donne est un enfant du reference slave.
   * 
   * @param home
   *          le home
   * @return true, si le parent est le reference slave, false sinon
   */
  public static final boolean isChildOfSlaveReference(AdaptationHome home) {

    if (home == null) {
      return false;
    }

    AdaptationHome parentAH = home.getParent();
    if (parentAH == null) {
      return false;
    }

    AdaptationHome branchSlaveManager = lookupBranchHome(home.getRepository());
    if (branchSlaveManager == null) {
      return false;
    }

    AdaptationHome namedBranch = null;
    if (home.isInitialVersion()) {
      namedBranch = (AdaptationHome) home.getBranchChildren().get(0);
    } else if (home.isBranch()) {
      namedBranch = home;
    } else {
      namedBranch = parentAH;
    }

    AdaptationHome homeReferenceParent = namedBranch.getParentBranch();
    if (homeReferenceParent == null) {
      return false;
    }

    if (isDedicatedBranch(homeReferenceParent.getKey())) {
      return true;
    }

    return false;
  }

  /**
   * Test si la branch est la branche dediee.
   * 
   * @param home
   *          le home
   * @return true, si c'est la bonne
   */
  public static final boolean isDedicatedBranch(AdaptationHome home) {
    HomeKey currentKey = home.getKey();
    return isDedicatedBranch(currentKey);
  }

  /**
   * Test si la cle est la cle de la branche dediee.
   * 
   * @param key
   *          la cle
   * @return true, si c'est la bonne
   */
  public static final boolean isDedicatedBranch(final HomeKey key) {
    return BRANCH.equals(key);
  }

  private static final String[] encodedStrings = new String[] {
      decode(toChars("")), decode(toChars("")) };

  private static char[] toChars(final String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (89 ^ chars[0]);
    }
    return chars;
  }

  private static String decode(final char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = (char) (60 ^ chars[i]);
        break;
      case 1:
        chars[i] = (char) (35 ^ chars[i]);
        break;
      case 2:
        chars[i] = (char) (50 ^ chars[i]);
        break;
      case 3:
        chars[i] = (char) (113 ^ chars[i]);
        break;
      default:
        chars[i] = (char) (89 ^ chars[i]);
        break;
      }
    }
    return new String(chars).intern();
  }
}
