/*
 * Per-user view of the current connection: client IP address and HTTP session id, locales
 * (including one per schema node), the user reference, email and directory, the session's
 * permissions and role checks, and a store of named attributes read and written by key.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.Locale;
import java.util.Set;

public interface Session
{

  String getIpAddress();

  String getHttpSessionId();

  Locale getLocale();

  Locale getLocaleForSchemaNode(SchemaNode schemanode);

  String getTrackingInfo();

  UserReference getUserReference();

  String getUserEmail();

  DirectoryHandler getDirectory();

  SessionInteraction getInteraction(boolean flag);

  String getInputParameterValue(boolean flag, String s);

  SessionPermissions getPermissions();

  boolean isUserInRole(Profile profile);

  void clearCache();

  boolean isSystemUser();

  boolean isUserOwner(Adaptation adaptation);

  Object getAttribute(String s);

  Set getAttributeNames();

  void setAttribute(String s, Object obj);
}
