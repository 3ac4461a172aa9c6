/*
 * Factory for Comparator instances that order services, table views and homes for display.
 * Services are ordered case-insensitively by the label the session's display policy gives them.
 * Views are ordered by the label of the table they refer to, then by view label. Home ordering
 * goes to HomeComparatorByPolicy and HomeComparatorByPurgeDate, whose protected constructors leave
 * these factory methods for callers outside their package.
 */
package com.valbenia.ui.utils;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHomeSortPolicy;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.AbstractTServiceSpecification;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.service.preferences.TableViewDefinition;

import java.util.Comparator;

public class ComparatorUtils
{
  static public int counter;

  public static Comparator getComparatorServiceByLabel(final Session aSession)
  {
    return new Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        AbstractTServiceSpecification aSpecs1 = (AbstractTServiceSpecification) o1;
        AbstractTServiceSpecification aSpecs2 = (AbstractTServiceSpecification) o2;

        // Cast on every comparison; a Session that is not a SessionImpl throws ClassCastException
        // on the first pair compared.
        SessionImpl aSessionImp = (SessionImpl) aSession;
        String aServiceLabel1 = aSessionImp.getDisplayPolicy().getServiceLabel(aSpecs1);
        String aServiceLabel2 = aSessionImp.getDisplayPolicy().getServiceLabel(aSpecs2);

        // Case is ignored, so labels that differ only in case compare as equal.
        return aServiceLabel1.compareToIgnoreCase(aServiceLabel2);
      }
    };
  }

  public static Comparator getComparatorViewsByTableAndLabel(final Adaptation anAdaptation,
  final DisplayPolicy policy, final Session session)
  {
    return new Comparator()
    {
      private Adaptation adaptation = anAdaptation;

      public int compare(Object o1, Object o2)
      {
        int pCounter = ComparatorUtils.counter;
        TableViewDefinition aView1 = (TableViewDefinition) o1;
        TableViewDefinition aView2 = (TableViewDefinition) o2;

        // Each view holds its table path as text, which is parsed and resolved against the
        // adaptation's schema on every comparison, not cached.
        Path aPath1 = Path.parse(aView1.getTablePathAsString());
        Path aPath2 = Path.parse(aView2.getTablePathAsString());

        SchemaNode aNode1 = this.adaptation.getSchemaNode().getNode(aPath1);
        SchemaNode aNode2 = this.adaptation.getSchemaNode().getNode(aPath2);

        // A view whose path resolves to no schema node sorts before the other view; aNode1 is
        // checked first.
        if (aNode1 == null) return -1;
        if (aNode2 == null) return 1;

        String aTableLabel1 = policy.getSchemaNodeLabelOrName(aNode1);
        String aTableLabel2 = policy.getSchemaNodeLabelOrName(aNode2);

        if (aTableLabel1.equals(aTableLabel2))
        {
          DisplayPolicyImpl displayPolicy = (DisplayPolicyImpl) policy;
          String aViewLabel1 = displayPolicy.getViewLabelOrDefault(this.adaptation, aView1,
              session);
          String aViewLabel2 = displayPolicy.getViewLabelOrDefault(this.adaptation, aView2,
              session);
          return aViewLabel1.compareToIgnoreCase(aViewLabel2);
        }

        int compare = aTableLabel1.compareToIgnoreCase(aTableLabel2);
        if (pCounter != 0) MdpEntityOnOccurrence.counter++;
        return compare;
      }
    };
  }

  public static Comparator getComparatorHomeByPolicy(AdaptationHomeSortPolicy initialPolicy,
  AdaptationHomeSortPolicy versionPolicy, DisplayPolicy displayPolicy)
  {
    return new HomeComparatorByPolicy(initialPolicy, versionPolicy, displayPolicy);
  }

  public static Comparator getComparatorPurgedHomeByPurgeDate(boolean ascending)
  {
    return new HomeComparatorByPurgeDate(ascending);
  }

}
