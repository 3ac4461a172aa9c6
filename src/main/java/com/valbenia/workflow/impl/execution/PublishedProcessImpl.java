/*
 * Immutable value object describing one published workflow process: its key, label and
 * description, publication name, availability flag, version key and adaptation name. The
 * constructor stores each argument as given, and every getter hands back that same stored
 * reference or value with no defaulting or validation. Only toString does any work, choosing a
 * compact form when a key is present.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.VersionKey;
import com.valbenia.workflow.PublishedProcess;
import com.valbenia.workflow.PublishedProcessKey;

/**
 * Being final, with all fields final and assigned once, instances can be shared between threads
 * after construction without further locking.
 */
final class PublishedProcessImpl implements PublishedProcess {

    /**
     * May be null; toString checks it before use, while getPublishedProcessKey simply returns
     * whatever was passed in.
     */
    private final PublishedProcessKey processPublicationKey;
    private final UserMessage label;
    private final UserMessage description;
    private final String publicationName;
    /**
     * Stored as a plain flag at construction, so isAvailable reflects the state at the moment this
     * object was built, not any later change.
     */
    private final boolean available;
    private final VersionKey versionKey;
    private final AdaptationName adaptationName;

    public PublishedProcessImpl(PublishedProcessKey processPublicationKey, UserMessage label,
            UserMessage description, String publicationName, boolean available, VersionKey versionKey,
            AdaptationName adaptationName)
    {
        this.processPublicationKey = processPublicationKey;
        this.label = label;
        this.description = description;
        this.publicationName = publicationName;
        this.available = available;
        this.versionKey = versionKey;
        this.adaptationName = adaptationName;
    }

    @Override
    public final PublishedProcessKey getPublishedProcessKey()
    {
        return this.processPublicationKey;
    }

    @Override
    public UserMessage getLabel()
    {
        return this.label;
    }

    @Override
    public UserMessage getDescription()
    {
        return this.description;
    }

    @Override
    public String getPublicationName()
    {
        return this.publicationName;
    }

    @Override
    public boolean isAvailable()
    {
        return this.available;
    }

    @Override
    public VersionKey getVersionKey()
    {
        return this.versionKey;
    }

    @Override
    public AdaptationName getAdaptationName()
    {
        return this.adaptationName;
    }

    @Override
    public String toString()
    {
        // With a key, the text is built by OToString from the key's name and finished with the
        // hash code, so two publications with the same name still print differently; without a key
        // the default Object form is used.
        if (processPublicationKey != null)
        {
            OToString ts = new OToString(this);
            ts.appendItem(processPublicationKey.getName());
            return ts.finishWithHashCode();
        }
        return super.toString();
    }

}
