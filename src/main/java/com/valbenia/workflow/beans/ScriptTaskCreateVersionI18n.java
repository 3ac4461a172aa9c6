package com.valbenia.workflow.beans;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ScriptTaskBeanContext;

import java.util.Date;

/**
 * 
 * <h2>UI Bean - Script Task : Create an immutable version in the repository.</h2>
 * 
 * <table>
 * <tr><td><b>Properties</b></td><td><b>Mandatory</b></td><td><b>Comment</b></td></tr>
 * <tr><td><i>label</i></td><td>no</td><td>The version label</td></tr>
 * <tr><td><i>description</i></td><td>no</td><td>The name of the version description</td></tr>
 * <tr><td><i>initialBranch</i></td><td>yes</td><td>The name of the branch from which to create the new version, or JBPM Variable</td></tr>
 * <tr><td><i>newHome</i></td><td>no</td><td>The name of the version to create, or JBPM Variable (default value: 'dateTime')</td></tr>
 * </table>
 */
public class ScriptTaskCreateVersionI18n extends ScriptTaskCreateHome
{
  @Override
  protected void runScript(ScriptTaskBeanContext wfiContext) throws OperationException
  {

    Repository repository = wfiContext.getRepository();

    HomeCreationSpec spec = new HomeCreationSpec();
    AdaptationHome initialHome = lookupInitialHome(wfiContext); // Check already done in validation
    spec.setParent(initialHome);

    String newVersion = getNewHome();
    if (StringUtils.isEmpty(newVersion))
    {
      // default value
      newVersion = XsFormats.SINGLETON.formatDateTime(new Date());
    }
    // forVersionName is used here, so the created home is a version rather than a branch, with the
    // initial branch as its parent.
    spec.setKey(HomeKey.forVersionName(newVersion));

    // The owner is the current user
    spec.setOwner(wfiContext.getSession().getUserReference());

    // label et description.
    this.applyLabelAndDescription(spec);

    AdaptationHome createdVersion = repository.createHome(spec, wfiContext.getSession());
    // The created name is stored back into newHome so later tasks see the actual key, including
    // the date-time default.
    setNewHome(createdVersion.getKey().getName());
  }
}
