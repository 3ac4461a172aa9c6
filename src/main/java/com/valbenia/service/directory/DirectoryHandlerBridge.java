/*
 * Static pass-through helpers that let callers reach a DirectoryHandler and its Directory
 * implementation without holding one. Most methods fetch the handler with
 * DirectoryHandler.getInstance(repository), taking the repository from a session context or UI
 * builder, and forward to the configured implementation. getDefaultOwner is the only method with
 * its own logic: it picks an owner profile from the handler's profile list and role check.
 */
package com.valbenia.service.directory;

import com.daldador.core.session.SessionContext;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class DirectoryHandlerBridge
{
  /**
   * Forwards to the handler's request-aware authentication; an AuthenticationException passes
   * through to the caller unchanged.
   */
  public static UserReference authenticateUserFromLoginPassword(final String userName, final String password, final HttpServletRequest httpServletRequest, final DirectoryHandler instance) throws AuthenticationException
  {
    return instance.authenticateUserFromLoginPasswordRequest(userName, password, httpServletRequest);
  }

  public static DirectoryHandler newDirectoryHandler(final Directory d)
  {
    return new DirectoryHandler(d);
  }

  /**
   * Returns the configured implementation only when it is a DirectoryDefault; any other
   * implementation gives null, so callers must test the result.
   */
  public static DirectoryDefault getDirectoryDefaultOrNull(final Repository repository)
  {
    final Directory d = DirectoryHandler.getInstance(repository).getDirectoryImplementation();
    if (d instanceof DirectoryDefault)
    {
      return (DirectoryDefault) d;
    }
    return null;
  }
  
  /**
   * Gets the repository from the context's session, then defers to the repository overload.
   */
  public static Map getPermaLinkSpecificParameters(final SessionContext context)
  {
    return getPermaLinkSpecificParameters(context.getSession().getRepository());
  }

  public static Map getPermaLinkSpecificParameters(final Repository repository)
  {
    return DirectoryHandler.getInstance(repository).getDirectoryImplementation().getPermaLinkSpecificParameters(repository);
  }
  
  public static String getUserProfileURL(final UIBuilder uiBuilder)
  {
    return DirectoryHandler.getInstance(uiBuilder.getSession().getRepository()).getDirectoryImplementation().getUserProfileURL(uiBuilder);
  }
  
  /**
   * Calls the given default directory directly, whatever implementation the repository has
   * configured.
   */
  public static String getDefaultDirectoryUserProfileURL(final DirectoryDefault directoryDefault, final UIBuilder uiBuilder)
  {
    return directoryDefault.getUserProfileURL(uiBuilder);
  }

  /**
   * A user missing from a non-null profile list falls back to ADMINISTRATOR if the user holds that
   * role, else to EVERYONE. Otherwise the user reference itself is returned. Example: with
   * profiles [A, B], admin C gives ADMINISTRATOR, non-admin C gives EVERYONE, and A gives A.
   */
  public static Profile getDefaultOwner(final UserReference userReference, final ProfileListContext profileListContext, final DirectoryHandler directoryHandler)
  {
    final List profiles = directoryHandler.getProfiles(profileListContext);
    // A null profile list means no restriction, so the user reference is returned unchanged.
    if (profiles != null && !profiles.contains(userReference))
    {
      if (directoryHandler.isUserInRole(userReference, Profile.ADMINISTRATOR))
      {
        return Profile.ADMINISTRATOR;
      }
      return Profile.EVERYONE;
    }

    return userReference;
  }
}
