package com.valbenia.workflow.beans;

import com.daldador.base.text.UserMessageRef;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.LocalizedText;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageLocalizedText;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ScriptTaskBeanContext;

import java.util.Iterator;
import java.util.Locale;

/**
 *<h2> Base Script Task - Create a home in the repository.</h2>
 *
 *<table>
 *<tr><td><b>Properties</b></td><td><b>Mandatory</b></td><td><b>Comment</b></td></tr>
 *<tr><td><i>label</i></td><td>no</td><td>The home label</td></tr>
 *<tr><td><i>description</i></td><td>no</td><td>The home description</td></tr>
 *<tr><td><i>initialBranch</i></td><td>yes</td><td>The name of the branch from which to create the new home, or JBPM Variable</td></tr>
 *<tr><td><i>newHome</i></td><td>no</td><td>The name of the home to create, or JBPM Variable (default value: 'dateTime')</td></tr>
 *</table>
 *
 *@see com.valbenia.workflow.beans.ScriptTaskBuiltIn
 */
public abstract class ScriptTaskCreateHome extends ScriptTaskBuiltIn
{
  /**
   * Both names may be literal names or workflow variable expressions, as the class table states.
   */
  private String initialBranch;
  private String newHome;

  /**
   * The name of the branch from which create the new home.
   *
   * @return the name of the branch from which create the new home.
   */
  public final String getInitialBranch()
  {
    return this.initialBranch;
  }

  /**
   * Set the initial branch to use.
   *
   * @param initialBranch the branch from which create the new branch.
   */
  public final void setInitialBranch(String initialBranch)
  {
    this.initialBranch = initialBranch;
  }

  /**
   * Get the name of the home to create.
   *
   * @return the name of the home to create.
   */
  public final String getNewHome()
  {
    return newHome;
  }

  /**
   * Set the name of the home to create.
   *
   * @param newHome the name of the home to create.
   */
  public final void setNewHome(String newHome)
  {
    this.newHome = newHome;
  }

  // ====================================================
  // Parameters Validation
  // ====================================================
  @Override
  protected void validateParameters(ScriptTaskBeanContext wfiContext) throws OperationException
  {
    // 1- Initial Branch
    if (StringUtils.isEmpty(this.initialBranch))
    {
      UserMessageRef initialBranchLabel = BuiltInMessages.get_Library_Script_CreateBranch_Properties_Branch_Label();
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(initialBranchLabel));
    }
    // The initial name is resolved with forBranchName, so a version name given here is looked up
    // as a branch.
    AdaptationHome parentBranch = lookupInitialHome(wfiContext);
    if (parentBranch == null)
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Branch_NotFound(this.initialBranch));
    }
  }

  private String description;
  private String label;

  /**
   * The description of the home.
   * 
   * @return The description of the home.
   */
  public final String getDescription()
  {
    return description;
  }

  /**
   * Set the description of the home.
   * @param description The description of the home.
   */
  public final void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * The label of the home.
   * 
   * @return The label of the home.
   */
  public final String getLabel()
  {
    return label;
  }

  /**
   * Set the label of the home.
   * 
   * @param label The label of the home.
   */
  public final void setLabel(String label)
  {
    this.label = label;
  }

  /**
   * Set the description and the label of an HomeCreationSpec.
   * 
   * @param spec Home creation spec.
   */
  protected void applyLabelAndDescription(HomeCreationSpec spec)
  {
    final boolean isDefineLabel = !StringUtils.isEmpty(this.label);
    final boolean isDefineDescription = !StringUtils.isEmpty(this.description);

    // Nothing is set on the spec when both values are empty, which leaves the repository defaults
    // in place.
    if (isDefineLabel || isDefineDescription)
    {
      final LocalizedText labelLocationText = new LocalizedText();
      final LocalizedText descLocationText = new LocalizedText();

      // The same single text is registered under every locale the VM is configured with, so each
      // locale shows identical wording.
      Iterator locales = VM.getLocalization().getLocalesIterator();
      while (locales.hasNext())
      {
        Locale current = (Locale)locales.next();

        if (isDefineLabel)
        {
          labelLocationText.addLocaleText(current, this.label);
        }

        if (isDefineDescription)
        {
          descLocationText.addLocaleText(current, this.description);
        }
      }

      if (isDefineLabel)
      {
        // Severity INFO with a null third argument. This is just a container for the localized
        // text, not a reported message.
        spec.setLabel(new UserMessageLocalizedText(Severity.INFO, labelLocationText, null));
      }

      if (isDefineDescription)
      {
        spec.setDescription(new UserMessageLocalizedText(Severity.INFO, descLocationText, null));
      }
    }
  }

  /**
   * Set the description and the label of an HomeCreationSpec.
   * 
   * @param spec Home creation spec.
   * @param label_en English label.
   * @param label_fr French label.
   * @param description_en English description.
   * @param description_fr French description.
   */
  protected static void setLocalizedLabelAndDescription(HomeCreationSpec spec,
    String label_en,
    String label_fr,
    String description_en,
    String description_fr)
  {
    // The description and the label are each set only when at least one language is non-empty.
    // When only one language is given, the other locale gets no entry.
    if (!StringUtils.isEmpty(description_en) || !StringUtils.isEmpty(description_fr))
    {
      LocalizedText locationText = new LocalizedText();
      if (!StringUtils.isEmpty(description_en))
      {
        // Locale.US and Locale.FRANCE are fixed here. No other configured locale receives these
        // texts.
        locationText.addLocaleText(Locale.US, description_en);
      }
      if (!StringUtils.isEmpty(description_fr))
      {
        locationText.addLocaleText(Locale.FRANCE, description_fr);
      }
      spec.setDescription(new UserMessageLocalizedText(Severity.INFO, locationText, null));
    }
    if (!StringUtils.isEmpty(label_en) || !StringUtils.isEmpty(label_fr))
    {
      LocalizedText locationText = new LocalizedText();
      if (!StringUtils.isEmpty(label_en))
      {
        locationText.addLocaleText(Locale.US, label_en);
      }
      if (!StringUtils.isEmpty(label_fr))
      {
        locationText.addLocaleText(Locale.FRANCE, label_fr);
      }
      spec.setLabel(new UserMessageLocalizedText(Severity.INFO, locationText, null));
    }
  }

  // ====================================================
  // Private Helpers
  // ====================================================

  protected final AdaptationHome lookupInitialHome(ScriptTaskBeanContext wfiContext)
  {
    Repository repository = wfiContext.getRepository();
    // Returns null when no branch has this name. Callers must check, or rely on validation having
    // done so.
    AdaptationHome parentBranch = repository.lookupHome(HomeKey.forBranchName(this.initialBranch));
    return parentBranch;
  }

}
