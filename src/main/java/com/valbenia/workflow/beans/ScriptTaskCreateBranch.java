package com.valbenia.workflow.beans;

import com.valbenia.instance.HomeCreationSpec;

/**
 * Adds separate English and French label and description fields, which replace the single-text
 * label and description of the base class when the spec is filled.
 */
public final class ScriptTaskCreateBranch extends ScriptTaskCreateBranchI18n
{
  private String labelFr;
  private String descriptionFr;
  private String labelEn;
  private String descriptionEn;

  /**
   * Get the description of the branch in English.
   * 
   * @return The description of the branch in English.
   */
  public String getDescription_en()
  {
    return descriptionEn;
  }

  /**
   * Set the description of the branch in English.
   * 
   * @param description_en The description of the branch in English.
   */
  public void setDescription_en(String description_en)
  {
    this.descriptionEn = description_en;
  }

  /**
   * Get the description of the branch in French.
   * 
   * @return The description of the branch in French.
   */
  public String getDescription_fr()
  {
    return descriptionFr;
  }

  /**
   * Set the description of the branch in French.
   * 
   * @param description_fr The description of the branch in French.
   */
  public void setDescription_fr(String description_fr)
  {
    this.descriptionFr = description_fr;
  }

  /**
   * Get the label of the branch in English.
   * 
   * @return The label of the branch in English.
   */
  public String getLabel_en()
  {
    return labelEn;
  }

  /**
   * Set the label of the branch in English.
   * 
   * @param label_en The label of the branch in English.
   */
  public void setLabel_en(String label_en)
  {
    this.labelEn = label_en;
  }

  /**
   * Get the label of the branch in French.
   * 
   * @return The label of the branch in French.
   */
  public String getLabel_fr()
  {
    return labelFr;
  }

  /**
   * Set the label of the branch in French.
   * 
   * @param label_fr The label of the branch in French.
   */
  public void setLabel_fr(String label_fr)
  {
    this.labelFr = label_fr;
  }

  @Override
  protected void applyLabelAndDescription(HomeCreationSpec spec)
  {
    // Each text goes in only under its own locale, US for English and FRANCE for French. The
    // inherited label and description setters are ignored here.
    ScriptTaskCreateHome.setLocalizedLabelAndDescription(spec,
      getLabel_en(),
      getLabel_fr(),
      getDescription_en(),
      getDescription_fr());
  }
}
