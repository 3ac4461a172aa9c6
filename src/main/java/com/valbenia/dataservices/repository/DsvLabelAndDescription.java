package com.valbenia.dataservices.repository;

import com.daldador.base.text.UserMessageString;

import java.util.Locale;

/**
 * Holds localized labels and descriptions.
 */
public final class DsvLabelAndDescription
{
    public DsvLabelAndDescription()
    {
        this.labels = new UserMessageString();
        this.descriptions = new UserMessageString();
    }
    /**
     * The label to add
     * @param locale The language of the translation
     * @param translation The translation
     */
    public void addLabel(Locale locale,
                         String translation)
    {
        this.labels.setString(locale, translation);
    }
    /**
     * The description to add
     * @param locale The language of the translation
     * @param translation The translation
     */
    public void addDescription(Locale locale,
                               String translation)
    {
        this.descriptions.setString(locale, translation);
    }
    private UserMessageString labels = null;

    private UserMessageString descriptions = null;

    /**
     * the labels
     * @return the labels
     */
    public UserMessageString getLabels()
    {
        return labels;
    }

    /**
     * the labels
     * @param labels the labels to set
     */
    public void setLabels(UserMessageString labels)
    {
        this.labels = labels;
    }

    /**
     * the descriptions
     * @return the descriptions
     */
    public UserMessageString getDescriptions()
    {
        return descriptions;
    }

    /**
     * the descriptions
     * @param descriptions the descriptions to set
     */
    public void setDescriptions(UserMessageString descriptions)
    {
        this.descriptions = descriptions;
    }

}
