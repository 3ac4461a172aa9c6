/*
 * Read-only view of a URI split into its scheme, authority, path, query and fragment, each
 * returned as a string.
 */
package com.daldador.base.misc;

public interface URI_2005 {

   public abstract String getScheme();

   public abstract String getAuthority();

   public abstract String getPath();

   public abstract String getQuery();

   public abstract String getFragment();

}
