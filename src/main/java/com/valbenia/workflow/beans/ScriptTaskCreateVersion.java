package com.valbenia.workflow.beans;

import com.valbenia.instance.HomeCreationSpec;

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
public final class ScriptTaskCreateVersion extends ScriptTaskCreateVersionI18n
{
  /**
   * Same language-split fields as the branch bean. They override the single label and description
   * of the base class.
   */
  private String labelFr;
  private String descriptionFr;
  private String labelEn;
  private String descriptionEn;

  /**
   * Get the description of the version in English.
   * 
   * @return The description of the version in English.
   */
  public String getDescription_en()
  {
    return descriptionEn;
  }

  /**
   * Set the description of the version in English.
   * 
   * @param description_en The description of the version in English.
   */
  public void setDescription_en(String description_en)
  {
    this.descriptionEn = description_en;
  }

  /**
   * Get the description of the version in French.
   * 
   * @return The description of the version in French.
   */
  public String getDescription_fr()
  {
    return descriptionFr;
  }

  /**
   * Set the description of the version in French.
   * 
   * @param description_fr The description of the version in French.
   */
  public void setDescription_fr(String description_fr)
  {
    this.descriptionFr = description_fr;
  }
  
  
  /**
   * Get the label of the version in English.
   * 
   * @return The label of the version in English.
   */
  public String getLabel_en()
  {
    return labelEn;
  }

  /**
   * Set the label of the version in English.
   * 
   * @param label_en The label of the version in English.
   */
  public void setLabel_en(String label_en)
  {
    this.labelEn = label_en;
  }

  /**
   * Get the label of the version in French.
   * 
   * @return The label of the version in French.
   */
  public String getLabel_fr()
  {
    return labelFr;
  }

  /**
   * Set the label of the version in French.
   * 
   * @param label_fr The label of the version in French.
   */
  public void setLabel_fr(String label_fr)
  {
    this.labelFr = label_fr;
  }

  
  @Override
  protected void applyLabelAndDescription(HomeCreationSpec spec)
  {
    // Only the English and French fields are used. The inherited label and description are ignored
    // for versions.
    ScriptTaskCreateHome.setLocalizedLabelAndDescription(spec, this.getLabel_en(), this.getLabel_fr(), this.getDescription_en(), this.getDescription_fr());
  }
}
