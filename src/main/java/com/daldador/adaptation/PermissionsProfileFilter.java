/*
 * Filters adaptations by permissions profile: accept reads each adaptation's permissions profile
 * value and asks the AccessControl resolver to check it against the stored AdaptationHome.
 */
package com.daldador.adaptation;

class PermissionsProfileFilter
  implements AdaptationFilter
{
  final AdaptationHome home;
  final AccessControl resolver;

  PermissionsProfileFilter(AccessControl aResolver, AdaptationHome paramAdaptationHome)
  {
    this.resolver = aResolver;
    this.home = paramAdaptationHome;
  }

  public boolean accept(Adaptation paramAdaptation) {
    String str = paramAdaptation.getString(RtaRepositoryAdaptationPaths._permissions_profilePath);
    return this.resolver.checkProfile(str, this.home);
  }
}
