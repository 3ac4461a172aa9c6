/*
 * Supplies the locale to format a displayable bean in and, when available, a session.
 */
package com.daldador.base.text.bean;

import com.valbenia.service.Session;

import java.util.Locale;

public interface DisplayableBeanContext {
	Locale getLocale();
	
	Session getSessionOrNull();
}
