/*
 * Filters adaptations by access rights profile: accept reads the profile path value of each
 * adaptation and asks the AccessControl resolver whether that profile holds for the stored CfHead.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.AccessRightsSchemaDefinition;

class AccessRightsProfileFilter
  implements AdaptationFilter
{
  final CfHead head;
  final AccessControl resolver;

  AccessRightsProfileFilter(AccessControl aResolver, CfHead paramCfHead)
  {
    this.resolver = aResolver;
    this.head = paramCfHead;
  }

  public boolean accept(Adaptation paramAdaptation)
  {
    String str = paramAdaptation.getString(AccessRightsSchemaDefinition._profilePath);
    return this.resolver.checkAccessRightsProfile(str, this.head);
  }
}
