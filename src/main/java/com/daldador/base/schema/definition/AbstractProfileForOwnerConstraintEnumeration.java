/*
 * Narrows the profile list for owner fields. When the context is restricted to administration,
 * only the administrator profile and the users holding the administrator role are offered;
 * otherwise the helper's full list is returned unchanged.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.RtaDataSpacesHomeSpec;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfilesConstraintsHelper;
import com.valbenia.ui.perspective.PpvHomeSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractProfileForOwnerConstraintEnumeration extends AbstractProfileConstraintEnumeration {
   /**
    * In administration mode the administrator entry comes first, followed by the qualifying users
    * in the helper's order, and profiles that are not user references are dropped. For example,
    * [userA, someRole, userB], where only userB is in the administrator role, yields
    * [administrator, userB].
    */
   public List getValues(ValueContext context) throws InvalidSchemaException {
      int flowState = TNode.flowState;
      List lst = ProfilesConstraintsHelper.getProfileListForConstraintEnumeration(context, this.getProfileListContext());
      if (this.isAdministrationOnly(context)) {
         DirectoryHandler directory = DirectoryHandler.getInstance(context.getHome().getRepository());
         List result = new ArrayList();
         result.add(Profile.ADMINISTRATOR.format());
         Iterator iterator = lst.iterator();

         while(iterator.hasNext()) {
            String value = (String)iterator.next();
            // Each list entry is cast to String and parsed back into a Profile so it can be
            // checked.
            Profile profile = Profile.parse(value);
            if (profile.isUserReference()) {
               UserReference u = (UserReference)profile;
               if (directory.isUserInRole(u, Profile.ADMINISTRATOR)) {
                  result.add(profile.format());
               }
            }

            if (flowState != 0) {
               break;
            }
         }

         return result;
      } else {
         return lst;
      }
   }

   /**
    * True only if the home is reserved for administration and the instance is not an ordinary
    * perspective instance, and also either the instance is not the RtaDataSpacesHomeSpec one or no
    * table is in context.
    */
   protected final boolean isAdministrationOnly(ValueContext context) {
      return !HomeSpecs.SINGLETON.isReservedForAdministration(context.getHome()) ? false : (!RtaDataSpacesHomeSpec.INSTANCE.equals(context.getAdaptationInstance().getAdaptationName()) || context.getAdaptationTable() == null) && !PpvHomeSpec.isOrdinaryPerspectiveInstance(context.getAdaptationInstance());
   }
}
