/*
 * Writable ValueContext. setValue stores an object at a path, as ToolStatusUpdater does, and
 * setValueFromXsString stores a value given in its XML Schema string form; both can throw when the
 * content is unavailable or the path cannot be accessed.
 */
package com.valbenia.service;

import com.daldador.adaptation.UnavailableContentError;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

public interface ValueContextForUpdate extends ValueContext {

	void setValue(Object value, Path path) throws UnavailableContentError, PathAccessException,
			IllegalArgumentException;

	void setValueFromXsString(String xsString, Path path) throws UnavailableContentError,
			PathAccessException;

}
