package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.Profile;
import com.valbenia.service.ValidationReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A home of the repository: a branch or a version.
 */
public final class AdaptationHome
{

  private final CfHome home;

  protected AdaptationHome(CfHome aiccH) {
    home=aiccH;
  }

  /**
   * @return the internal home wrapped by this object.
   */
  protected CfHome getCfHome() {
    return home;
  }

  public Adaptation findAdaptationOrNull(AdaptationName adname) {
	  return this.home.findAdaptationOrNull(adname);
  }


  /**
   * @param aiccRec the adaptation whose parent is searched.
   * @return the parent of the adaptation.
   */
  public Adaptation findParent(Adaptation aiccRec) {
    return aiccRec.getParent();
  }

  public List findAllChildren(Adaptation dataset) {
    boolean _refresh_=ValueContextInternal.refreshDisabled;
    ArrayList childRecords=new ArrayList();
    CfContentCursor chRecordsCur=AdaptationBridge.toCfContent(dataset).getChildrenCursor();
    CfContent fillRecord=null;
    do {
      fillRecord=chRecordsCur.nextContent();
      if (fillRecord==null && !_refresh_) break;
      childRecords.add(fillRecord);
    }while(!_refresh_);
    return childRecords;
  }

  public List findAllDescendants(Adaptation dataset) {
    ArrayList children=new ArrayList();
    addDescendants(AdaptationBridge.toCfContent(dataset),children);
    return children;
  }

  public List findAllRoots() {
    boolean _refresh_=ValueContextInternal.refreshDisabled;
    ArrayList rootRecords=new ArrayList();
    CfInstanceCursor rootRecordsCur=home.getRootSlotsCursor();
    CfInstance fillRecord=null;
    do {
    fillRecord=rootRecordsCur.nextInstance();
      if (fillRecord==null && !_refresh_) break;
      rootRecords.add(fillRecord);
    }while(!_refresh_);
    return rootRecords;
  }

  private void addDescendants(final CfContent aiccR,List result) {
    boolean _refresh_=ValueContextInternal.refreshDisabled;
    CfContentCursor chRecordsCur=aiccR.getChildrenCursor();
    CfContent fillRecord=null;
    do {
      fillRecord=chRecordsCur.nextContent();
      if (fillRecord==null && !_refresh_) break;
      result.add(fillRecord);
      addDescendants(fillRecord,result);
    }while(!_refresh_);
  }

  /**
   * @return Returns the key of this home
   */
  public HomeKey getKey() {//NOSONAR
    return getCfHome().getKey();
  }

  /**
   * @return the owner profile of this home, or the administrator if none
   */
  public Profile getOwner() {
    Profile profile=home.getHomeOwner();
    if (profile!=null) return profile;
    return Profile.ADMINISTRATOR;
  }

  /**
   * @return the creator profile of this home
   */
  public Profile getCreator() {
    Profile profile=home.getHomeHistoryPolicy().getCreator(this);
    if (profile!=null) return profile;
    return null;
  }
  
  
  /**
   * @return the label of the home, or <i>null</i> if there is no documentation.
   */
  public UserMessage getLabel() {
    LabelDescription ld=home.getHomeHistoryPolicy().getHomeDocumentation(this);
    if (ld==null) return null;
    return ld.getLabelAsUserMessage();
  }

  /**
   * @see #getLabel()
   */
  public String getLabel(final Locale l) {
    return home.getHomeLabel(l);
  }

  /**
   * Returns the label of this home in the locale, or the name of its key if the label is empty.
   * @param locale The locale that determines the language.
   * @return the label else the name.
   */
  public String getLabelOrName(final Locale locale) {
    String label=getLabel(locale);
    if (StringUtils.isEmpty(label)) {
      return getKey().getName();
    }
    else return label;
  }

  /**
   * @return the label, or a user message with the name of the key if there is no label.
   */
  public UserMessage getLabelOrNameAsUserMessage() {
    UserMessage aRet=getLabel();
    if (aRet==null) {
      UserMessageString aUms=new UserMessageString();
      aUms.setStringForDefault(getKey().getName());
      return aUms;
    }
    else return aRet;
  }

  /**
   * @return the description of the home, or <i>null</i> if there is no documentation.
   */
  public UserMessage getDescription() {
    LabelDescription ld=home.getHomeHistoryPolicy().getHomeDocumentation(this);
    if (ld==null) return null;
    return ld.getDescriptionAsUserMessage();
  }

  /**
   * @return Returns the description of this home in the given locale
   */
  public String getDescription(
    final Locale l) {
    return home.getHomeHistoryPolicy().getHomeDescription(this,l);
  }
  /**
   * @return home creation time
   */
  public Date getCreationDate() {
    return new Date(getCfHome().getLifecycle().getCreationTime());
  }
  /**
   * @return home termination time
   */
  public Date getTerminationDate() {
    return new Date(getCfHome().getLifecycle().getTerminationTime());
  }
  /**
   * @return the parent home, or null iff root
   */
  public AdaptationHome getParent() {
    CfHome ch=getCfHome().getParentHome();
    return ch==null ? null:ch.getAdaptationHome();
  }

  /**
   * For a version, its parent; for a branch, the parent of its parent.
   * @return null iff there is none.
   */
  public AdaptationHome getParentBranch() {
    if (this.isVersion()) return getParent();
    else {
      AdaptationHome versions=getParent();
      return versions==null ? null:versions.getParent();
    }
  }

  /**
   * @return list of the branch children of this home.
   */
  public List getBranchChildren() {
    return getCfHome().getBranchChildren();
  }


  /**
   * @return list of the version children of this home.
   */
  public List getVersionChildren() {
    return getCfHome().getVersionChildren();
  }


  /**
   * Get the repository this home belongs to
   * 
   * @return repository this home belongs to
   */
  public Repository getRepository() {
    return home.getRepository();
  }

  /**
   * @return true if this home is a branch
   */
  public boolean isBranch() {//NOSONAR
    return home.isBranch();
  }

  /**
   * @return true if this home is the reference branch
   */
  public boolean isBranchReference() {//NOSONAR
    return home.isBranchReference();
  }

  /**
   * @return true if this home is an open branch
   */
  public boolean isOpenBranch() {
    return getCfHome().isOpenBranch();
  }


  /**
   * @return true if this home is an open version
   */
  public boolean isOpenVersion() {
    return getCfHome().isOpenVersion();
  }

  /**
   * @return return true if the home is open
   */
  public boolean isOpen() {
    return getCfHome().isOpen();
  }
  /**
   * @return true if this home is a locked branch; a version is never locked.
   */
  public boolean isLockedBranch() {
    if (isVersion()) {//NOSONAR
      return false;
    }else {
      return RtaStatusHelper.getStatusBean(this).isLocked();
    }
  }

  /**
   * @return always false.
   */
  public boolean isMarkedForPurge() {//NOSONAR
    return false;
  }
  /**
   * @return true if this home is marked for history purge, false otherwise.
   */
  public boolean isMarkedForHistoryPurge() {
    return getHistoryPolicy().isAcceptedStatus(this);
  }
  protected RtaHomeAdapter getHistoryPolicy() {
    return getCfHome().getHomeHistoryPolicy();
  }
  /**
   * Retrieves if this home is an ancestor of the specified home.
   * 
   * @param day the home to test
   * @return true if this home is an ancestor of the specified home.
   */
  public boolean isAncestorOf(
    final AdaptationHome day) {
    boolean _refresh_=ValueContextInternal.refreshDisabled;
    if (this==day) {
      return false;
    }
    AdaptationHome parentHome=day.getParent();
    while (parentHome!=null) {
      if(parentHome==this) {
        return true;
      }
      parentHome=parentHome.getParent();
      if(_refresh_) break;
    }
    return false;
  }

  /**
   * @return true if this home is a version.
   */
  public boolean isVersion() {
    return home.isVersion();
  }

  /**
   * @return true if this home is the initial version.
   */
  public boolean isInitialVersion() {
    return home.isInitialVersion();
  }

  /**
   * @return home representative string
   */
  public final String toDisplayString(Locale dl) {
    return getKey().toDisplayString(dl);
  }

  @Override
  public String toString() {
    OToString o=new OToString(this);
    o.appendItem((isVersion() ? STRINGS[1]:STRINGS[2])+getKey().getName());
    String label=getLabel(VM.getLocalization().getDefaultLocale());
    if (label!=null) o.appendKeyValue(STRINGS[0],label);
    return o.finishWithHashCode();
  }


  public Map getValidationReportsMap(Severity severity) {
    HashMap rs=new HashMap();
    collectValidationReports(severity,findAllRoots(),rs);
    return rs;
  }

  private void collectValidationReports(Severity severity,List children,Map resultMap) {
    boolean _refresh_=ValueContextInternal.refreshDisabled;
    for(Iterator it=children.iterator();it.hasNext();) {
      Adaptation occ=(Adaptation)it.next();
      // technical instances are skipped, except in the reference branch and the manager branch
      if ((!isBranchReference() && !RepositoryConstants.isManagerBranch(getKey())
            && AdaptationBridge.getHead(occ).isTechnical() && !_refresh_)
          || (RepositoryConstants.isV4TechnicalInstanceToBeHidden(occ) && !_refresh_)) {
        continue;
      }
      ValidationReport vr=occ.getValidationReport(false);
      if (vr.hasItemsOfSeverityOrMore(severity)) {
        resultMap.put(occ.getAdaptationName(),vr);
      }
      collectValidationReports(severity,findAllChildren(occ),resultMap);
      if (_refresh_) break;
    }
  }

  public final boolean isTechnicalBranch() {
    return HomeSpecs.SINGLETON.isReservedBranch(this);
  }

  public final boolean isTechnicalVersion() {
    boolean _refresh_=ValueContextInternal.refreshDisabled;
    if (!isVersion()){
      return false;
    }
    if (isInitialVersion()) {
      List children=getBranchChildren();
      for(int i=0,sz=children.size();i<sz;i++) {
        AdaptationHome chhb=(AdaptationHome)children.get(i);
        if (chhb.isTechnicalBranch()) {
          return true;
        }
        if (_refresh_) break;
      }
    }
    return getParentBranch().isTechnicalBranch();
  }
private static char[] encodeChars(String str) {
	char[] chars=str.toCharArray();
	if (chars.length<2) chars[0]^=0x40;
	return chars;
}
private static String decodeString(char[] chars) {
	final int length=chars.length;
	for (int i=0;i<length;i++) {
		int code;
		switch (i%5) { 
			case (0): code=25; break;
			case (1): code=37; break;
			case (2): code=88; break;
			case (3): code=115; break;
			default: code=64;
		}
		chars[i]^=code;
	}
	return new String(chars).intern();
}
private static final String[] STRINGS={decodeString(encodeChars("")),decodeString(encodeChars("")),decodeString(encodeChars(""))};
}
