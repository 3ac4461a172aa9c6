package com.daldador.adaptation;

import com.daldador.base.misc.DateUtils;
import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.UUID;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.validation.CompilableObject;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.Date;
import java.util.List;

/**
* <p>A head of the adaptation tree of a home, holding its instances.<p>
*
*/
public final class CfHead implements CompilableObject {

  /** The revision of the head. */
  private AdaptationInstance revision;

  /** The main instance, also returned as the adaptation. */
  private final CfInstance instance;

  /** Two other instances with smaller scopes, created on as needed basis. */
  private CfInstance accessRightsInstance, headerInstance;

  /** Another instance, also created on as needed basis. */
  private CfInstance historyInstance;

  /** There is a key by head, not by instance. */
  private final CfKeyInstance key;

  /** Whether this head represents a deleted adaptation. */
  private boolean deleted = false;

  /** The persistent activation of this head. */
  private final PersistentActivation activation = new PersistentActivation(this);

  /** The last modification timestamp. */
  private long lastModificationTime = -99L;

  /** The last user. */
  private UserReference lastUser = null;

  // Messages.
  private static final String[] messages = {decodeString(toCharBuffer("")), decodeString(toCharBuffer("")) };

  /**
  * The unique constructor.
  */
  public CfHead(final CfInstance combinedInstance, final AdaptationInstance revision) {

    // Initializations.
    this.instance = combinedInstance;
    this.revision = revision;

    // Key.
    key = new CfKeyInstance(revision.getReference());
  }

  /**
  * Returns the persistent activation of this head.
  */
  public PersistentActivation getActivation() {

    // Returns the activation.
    return activation;
  }

  /**
  * Returns the parent head or null.
  */
  public CfHead getParent() {

    // Gets the parent instance.
    final CfInstance parentInstance = getInstance().getParentInstance();

    // Returns.
    return parentInstance == null ? null : parentInstance.getHead();
  }

  /**
  * Returns the list of all the descendant heads.
  */
  public List getDescendants() {

    // Returns.
    return getHome().findAllDescendants(this);
  }

  /**
  * Returns the list of all the children heads.
  */
  public List getChildren() {

    // Returns.
    return getHome().findAllChildren(this);
  }

  /**
  * Returns the depth of the head, root nodes have depth 0.
  */
  public int getDepth() {

    // Initializes.
    final CfHead parent = getParent();

    // Returns.
    return parent == null ? 0 : parent.getDepth() + 1;
  }

  /**
  * Tests whether this head is a root head.
  */
  public boolean isRoot() {

    // Tests.
    return getParent() == null;
  }

  /**
  * Returns the name of the parent head or null.
  */
  public AdaptationReference getParentName() {

    // Initializes.
    final CfHead parent = getParent();

    // Returns.
    return parent == null ? null : parent.getReference();
  }

  /**
  * Tests whether this record has any children.
  */
  public boolean hasChildren() {

    // Returns.
    return getInstance().hasChildren();
  }

  /**
  * Tests whether the head has been deleted or not.
  */
  public boolean isDeleted() {

    // Returns.
    return deleted;
  }

  /**
  * Tests whether this head is a strict descendant of another.
  */
  public boolean isDescendantOf(final CfHead ancestor) {

    // Checks the parent.
    final CfHead parent = this.getParent();
    if (parent == null) {
      return (false);
    }
    if (parent == ancestor) {
      return (true);
    } else {
      return (parent.isDescendantOf(ancestor));
    }
  }

  /**
  * Tests whether this head is a descendant of, or is the same as, another.
  */
  public boolean isDescendantOfOrSameAs(final CfHead ancestor) {

    // Checks the head itself.
    if (this == ancestor) {
      return true;
    }
    return isDescendantOf(ancestor);
  }

  /**
  * Returns the key instance.
  */
  public CfKeyInstance getKey() {

    // Returns.
    return key;
  }

  /**
  * Checks if the content of this instance is preferred to be loaded or not.
  */
  public boolean isContentPreferredLoaded() {

    // Returns.
    return true;
  }

  /**
  * Returns the creation date.
  */
  public Date getTimeOfCreation() {

    // Returns.
    return getUUID().getDate();
  }

  /**
  * Returns the root of the tree this head belongs to.
  */
  public CfHead getRoot() {

    // Returns.
    return getInstance().getRootInstance().getHead();
  }

  /**
  * Returns the label(s) associated to the adaptation.
  */
  public LabelDescription getHeaderDocumentation() {

    // Returns.
    return getRevisionData().resolveDocumentation(getInstance().getHome().getRepository(), getInstance().getReference());
  }

  /**
  * Returns the schema.
  */
  public Schema getSchema() {

    // Returns.
    return getTree().getSchema();
  }

  /**
  * Returns the home this head belongs to.
  */
  public CfHome getHome() {

    // Returns.
    return getTree().getHome();
  }

  /**
  * Returns the reference.
  */
  public AdaptationReference getReference() {

    // Returns.
    return revision.getReference();
  }

  /**
  * Returns the reference as a string.
  */
  public String getReferenceString() {

    // Returns.
    return getReference().getStringName();
  }

  /**
  * Returns the owner of the adaptation.
  */
  public Profile getOwner() {

    // Gets the owner from the header.
    final Profile owner = getRevisionData().getOwner();
    if (owner != null) {
      return owner;
    }

    // Else gets the parent owner.
    final CfHead parent = getParent();
    return parent == null ? null : parent.getOwner();
  }

  /**
  * Tests whether the record is owned by a profile.
  */
  public boolean isOwnedBy(final Profile profile) {

    // Initializes.
    final Profile owner = this.getOwner();

    // Examines.
    if (owner == null) {
      return profile == null;
    } else {
      return this.getHome().getDirectory().isProfileIncluded(profile, owner);
    }
  }

  /**
  * Tests whether the record is owned by a session.
  */
  public boolean isOwnedBy(final Session session) {

    // Initializes.
    final Profile owner = this.getOwner();

    // Handles the null case.
    if (owner == null) {
      return session.isSystemUser();
    }

    // Handles the straightforward return.
    if (owner.isUserReference()) {
      return owner.equals(session.getUserReference());
    }

    // Otherwise the name references a profile, handles the role membership.
    return session.isUserInRole(owner);
  }

  /**
  * Returns the module.
  */
  public Module getModule() {

    // Returns the module.
    return getSchema().getSchemaName().getModuleOrNull(getHome().getRepository());
  }

  /**
  * Returns true if this instance is activated.
  */
  public boolean isActivated() {

    // Returns.
    return getRevisionData().isActivated();
  }

  /**
  * Returns whether this record is FSM enabled or not.
  */
  public boolean isFSMEnabled() {

    // Returns the FSM flag if specified in the module, else false.
    final Module module = this.getModule();
    return module == null ? false : module.isFSMEnabled();
  }

  /**
  * Returns the string representation of this head.
  */
  @Override
  public String toString() {

    // Returns.
    return new OToString(this).appendItem(getReferenceString()).finishWithHashCode();
  }

  /**
  * Returns a string for logging purpose.
  */
  public String toStringForLog() {

    // Returns.
    return toString();
  }

  /**
  * Returns the header.
  */
  private AdaptationHeader getRevisionData() {

    // Returns.
    return getInstance().getRevision().getMetadata();
  }

  /**
  * Returns the UUID of the main instance.
  */
  public UUID getUUID() {

    // Returns.
    return getInstance().getUUID();
  }

  /**
  * Returns the owning tree.
  */
  public CfTree getTree() {

    // Returns.
    return instance.getTree();
  }

  /**
  * Allows content type specific access to a instance.
  */
  public CfInstance getInstance(final CfContentType contentType)
               throws IllegalArgumentException {

    // Switches.
    switch (contentType.getFlag()) {
      case 'V': return getInstance();
      case 'R': return getInstanceAccessRights();
      case 'G': return getInstanceHistory();
      case 'H': return getInstanceHeader();
      default: throw new IllegalArgumentException(messages[1] + contentType.getLabel() + messages[0]);
    }
  }

  /**
  * Returns the main instance.
  */
  public CfInstance getInstance() {

    // Returns.
    return instance;
  }

  /**
  * Returns the instance dedicated to access rights.
  */
  public CfInstance getInstanceAccessRights() {

    // Initializes on as needed basis.
    if (accessRightsInstance == null) {
      accessRightsInstance = new CfInstance(this, CfContentType.RIGHTS);
    }

    // Returns.
    return accessRightsInstance;
  }

  /**
  * Returns the instance dedicated to header.
  */
  public CfInstance getInstanceHeader() {

    // Initializes on an as needed basis.
    if (headerInstance == null) {
      headerInstance = new CfInstance(this, CfContentType.HEADER);
    }

    // Returns.
    return headerInstance;
  }

  /**
  * Returns the instance dedicated to history.
  */
  public CfInstance getInstanceHistory() {

    // Initializes on an as needed basis.
    if (historyInstance == null) {
      historyInstance = new CfInstance(this, CfContentType.HISTORY);
    }

    // Returns.
    return historyInstance;
  }

  /**
  * Returns the main instance, as an adaptation.
  */
  public Adaptation getAdaptation() {

    // Returns.
    return getInstance();
  }

  /**
  * Returns the revision.
  */
  public AdaptationInstance getRevision() {

    // Returns.
    return revision;
  }

  /**
  * Cancels the cache of the instances of this head and of all its descendants.
  */
  protected void cancelCache(CfCacheCancel cancel) {

    // Restores the revision that the cancelled unit replaced.
    final AdaptationInstance replaced = cancel.getCompilation().getReplacedRevision(revision);
    if (replaced != null) revision = replaced;

    // Cancels the main instance.
    getInstance().cancelCache(cancel);

    // Cancels the other instances.
    getInstanceAccessRights().cancelCache(cancel);
    getInstanceHeader().cancelCache(cancel);

    // Iterates recursively on all the children.
    final CfInstanceCursor cursor = instance.getChildrenInstanceCursor();
    for (; ;) {
      final CfInstance childInstance = cursor.nextInstance();
      if (childInstance == null && !ValueContextInternal.refreshDisabled) {
        break;
      }
      final CfHead childHead = childInstance.getHead();
      childHead.cancelCache(cancel);
      if (ValueContextInternal.refreshDisabled) {
        break;
      }
    }
  }

  /**
  * <p>Resets the caches of the instances of this head.<p>
  */
  protected void resetCache() {

    // Resets the main instance.
    getInstance().resetCache();
    if (accessRightsInstance != null) {
      accessRightsInstance.resetCache();
    }

    // The other instances, only when already created.
    if (headerInstance != null) {
      headerInstance.resetCache();
    }
    if (historyInstance != null) {
      historyInstance.resetCache();
    }
  }

  /**
  * <p>Releases the caches of the access rights, header and history instances of this head.<p>
  */
  protected void release(final Logger logger) {
    final CfInstance[] others = { accessRightsInstance, headerInstance, historyInstance };
    for (int i = 0; i < others.length; i++) {
      if (others[i] != null) {
        others[i].resetCache();
        others[i].vfrResetValidationStates(false, logger);
      }
    }
  }

  /**
  * <p>Forgets the instances built for this head, once its data set has left the home.<p>
  */
  protected void dispose() {
    accessRightsInstance = null;
    headerInstance = null;
    historyInstance = null;
  }

  /**
  * <p>Invalidates the history.<p>
  *
  * <p>The recreation is done at the next access.</p>
  */
  protected void invalidateHistory(final SchemaCacheSynchronizer schemaCacheSynchronizer) {

    // Resets.
    this.historyInstance = null;
  }

  /**
  * <p>Replaces the current revision.<p>
  */
  protected void setRevision(final AdaptationInstance newRevision) {

    // Replaces.
    this.revision = newRevision;
  }

  /**
  * <p>Marks the head as deleted or not.<p>
  */
  protected void setDeleted(final boolean deleted) {

    // Sets.
    this.deleted = deleted;
  }

  /**
  * Tests whether the tree to which this head belongs is technical or not.
  */
  public boolean isTechnical() {

    // Depends on whether this is a root.
    if (!isRoot()) {
      return getRoot().isTechnical();
    }

    // Checks.
    final SchemaExtensionsForAdvancedIntegration sext = getSchema().getExtensionsForBuiltInDataModel();
    return sext == null ? false : sext.isDependentOnReservedHome();
  }

  /**
  * Checks whether the inheritance is not used in the related schema.
  */
  public boolean isInheritanceDisabled() {

    // Returns.
    return getSchema().getInheritanceHolder().getDataSetInheritanceMode().isNone();
  }

  /**
  * <p>Resets the validation states of the instances of this head.<p>
  */
  public void vfrResetValidationStates(final boolean forCleaning, final Logger log) {

    // Resets the main instance and the other instances already created.
    instance.vfrResetValidationStates(forCleaning, log);
    if (headerInstance != null) {
      headerInstance.vfrResetValidationStates(forCleaning, log);
    }
    if (accessRightsInstance != null) {
      accessRightsInstance.vfrResetValidationStates(forCleaning, log);
    }
    if (historyInstance != null) {
      historyInstance.vfrResetValidationStates(forCleaning, log);
    }
  }

  /**
  * Returns the modification timestamp or null.
  */
  public Date getTimeOfLastModification() {

    // Initializes.
    return DateUtils.getDateOrNull(lastModificationTime);
  }

  /**
  * Returns the last user or null.
  */
  public UserReference getLastUser() {

    // Initializes.
    return lastUser;
  }

  /**
  * Modifies the modification timestamp.
  */
  protected void setTimeOfLastModification(final long timestamp) {

    // Sets.
    this.lastModificationTime = timestamp;
  }

  /**
  * Modifies the last user.
  */
  protected void setLastUser(final UserReference lastUser) {

    // Sets.
    this.lastUser = lastUser;
  }

  /** Prepares the characters of an encoded string. */
  private static char[] toCharBuffer(final String value) {

    // Overwrites.
    final char[] removeMulticolinearity = value.toCharArray();
    if (removeMulticolinearity.length < 2) {
      removeMulticolinearity[0] ^= ((int) 'Z');
    }

    // Returns.
    return removeMulticolinearity;
  }

  /** Decodes the characters with a rotating key. */
  private static String decodeString(final char[] video) {
    for (int i = 0, imax = video.length; i < imax; i++) {
      video[i] ^= "\u0015[\u001btZ".charAt(i % 5);
    }
    return new String(video).intern();
  }
}
