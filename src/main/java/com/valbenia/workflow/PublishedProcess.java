/*
 * Read view of a published process: its key, localized label and description, publication name,
 * availability flag, version key and adaptation name.
 */
package com.valbenia.workflow;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.VersionKey;

public abstract interface PublishedProcess {

	public abstract PublishedProcessKey getPublishedProcessKey();

	public abstract UserMessage getLabel();

	public abstract UserMessage getDescription();

	public abstract String getPublicationName();

	public abstract boolean isAvailable();

	public abstract VersionKey getVersionKey();

	public abstract AdaptationName getAdaptationName();

}
