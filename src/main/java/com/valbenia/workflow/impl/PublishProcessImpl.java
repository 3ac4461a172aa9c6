/*
 * Value holder for a published process: its key, label, description, publication name,
 * availability flag, version key and adaptation name, each assigned once in the constructor and
 * exposed unchanged by a getter.
 */
package com.valbenia.workflow.impl;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.VersionKey;
import com.valbenia.workflow.PublishedProcess;
import com.valbenia.workflow.PublishedProcessKey;

public final class PublishProcessImpl implements PublishedProcess
{

    private final PublishedProcessKey publishedProcessKey;
    private final UserMessage label;
    private final UserMessage description;
    private final String publicationName;
    private final boolean available;
    private final VersionKey versionKey; 
    private final AdaptationName adaptationName;
    
    /**
     * Arguments are stored as given without null checks, so any object getter returns null if the
     * caller passed null.
     */
    public PublishProcessImpl(
        PublishedProcessKey _publishedProcessKey,
        UserMessage _label,
        UserMessage _description,
        String _publicationName,
        boolean _available,
        VersionKey _versionKey,
        AdaptationName _adaName)
    {
        super();
        publishedProcessKey = _publishedProcessKey;
        label = _label;
        description = _description;
        publicationName = _publicationName;
        available = _available;
        versionKey = _versionKey;
        // The constructor's _adaName argument becomes the adaptationName returned by
        // getAdaptationName.
        adaptationName = _adaName;
    }

    /**
     * Declaring the method final adds no restriction here, since the class itself is final.
     */
    public final PublishedProcessKey getPublishedProcessKey()
    {
        return publishedProcessKey;
    }

    public UserMessage getLabel()
    {
        return label;
    }

    public UserMessage getDescription()
    {
        return description;
    }

    public String getPublicationName()
    {
        return publicationName;
    }

    public boolean isAvailable()
    {
        return available;
    }

    public VersionKey getVersionKey()
    {
        return versionKey;
    }

    public AdaptationName getAdaptationName()
    {
        return adaptationName;
    }
    
 
}
