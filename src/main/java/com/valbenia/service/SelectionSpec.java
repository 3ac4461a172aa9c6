/*
 * Holds a map from instance names to content specs and expands it into the full set of instance
 * names an export or comparison must cover. computeInstancesForExport creates a side map, calls
 * computeInstances to walk each selected instance in the given home, then pairs every resulting
 * name with a spec. An explicitly selected name uses its own spec. A name pulled in only as an
 * ancestor or descendant uses the spec inherited from the selected instance whose walk added it.
 * Ancestors are added only when the caller asks for them, and descendants only when that
 * instance's own spec asks for them.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.RtaDataSpacesHomeSpec;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* A set of instances to be used by export and comparison operations.
*/
public final class SelectionSpec
{
   /**
    * Keyed by instance name, so a later addInstance with the same name replaces the earlier spec;
    * HashMap iteration means selected instances are walked in no fixed order.
    */
   private final Map instanceSpecs = new HashMap();

   // Messages are stored XOR-masked and decoded once at class initialization
   private static String[] messages = {decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))};

   /**
   * Adds an instance to the selection specification.
   * @param instanceName the name of the instance to add
   * @param includeAllDescendants <code>true</code> if all children of the proposed instance must be added recursively,
   * <code>false</code> otherwise
   */
   public void addInstance(AdaptationName instanceName, boolean includeAllDescendants)
   {
      // Unlike ArchiveExportSpec.addInstance(boolean), which sets only the descendants flag, this
      // overload also turns on header, rights and values.
      InstanceContentSpec instanceSpec = new InstanceContentSpec();
      instanceSpec.setIncludeAllDescendants(includeAllDescendants);
      instanceSpec.setIncludeHeader(true);
      instanceSpec.setIncludeRights(true);
      instanceSpec.setIncludeValues(true);
      addInstance(instanceName, instanceSpec);
   }

   /**
   * Adds an instance to the selection specification.
   * @param instanceName the name of the instance to add
   * @param spec the specification of the content of the instance
   * @throws IllegalArgumentException if the instance name is <code>null</code>
   */
   public synchronized void addInstance(AdaptationName instanceName, InstanceContentSpec spec)
   {
      // Rejecting null here means computeInstances can call equals on every key without a null
      // check.
      if (instanceName == null)
      {
         throw new IllegalArgumentException(messages[4]);
      }
      this.instanceSpecs.put(instanceName, spec);
   }

   /**
    * Checks only the explicit selection, not names added later by expansion.
    */
   private boolean isSelected(AdaptationName instanceName)
   {
      return this.instanceSpecs.containsKey(instanceName);
   }

   /**
    * Returns null when nothing is selected. Otherwise it returns a set holding each selected name,
    * plus its ancestor chain when withDepOnItSelf is set, plus all its descendants when its spec
    * has includeAllDescendants. When specByKey is not null, it receives the inherited spec of
    * every name added by expansion. Because the result is a set, a name reached from two selected
    * instances appears once.
    */
   protected synchronized Collection computeInstances(boolean withDepOnItSelf, AdaptationHome home, boolean ignoreBadRefs, Map specByKey)
   {
      Set depOnItSelf = new HashSet();
      if (this.instanceSpecs.isEmpty())
      {
         // Null rather than an empty set signals an empty selection, and computeInstancesForExport
         // passes it straight on.
         return null;
      }

      Iterator iterator = this.instanceSpecs.keySet().iterator();
      while (iterator.hasNext())
      {
         AdaptationName instanceName = (AdaptationName)iterator.next();

         // SelectionSpec.addInstance does not reject the data spaces home instance, so it is
         // checked again here as well as in ArchiveExportSpec.
         if (instanceName.equals(RtaDataSpacesHomeSpec.INSTANCE))
         {
            throw new IllegalStateException(messages[1] + RtaDataSpacesHomeSpec.INSTANCE.getStringName() + messages[0]);
         }

         // Retrieves the instance
         Adaptation instance = home.findAdaptationOrNull(instanceName);

         // A missing instance is an error unless bad references are ignored
         if ((instance == null) &&
              (!ignoreBadRefs))
         {
            throw new IllegalStateException(messages[2] + instanceName.getStringName() + messages[3]);
         }
         // Under ignoreBadRefs a missing instance is still added by name, but it gets no ancestors
         // or descendants because both walks need the instance.
         depOnItSelf.add(instanceName);

         if ((withDepOnItSelf) && (instance != null))
         {
            // For example, selecting C with the chain A > B > C adds B and then A, and both are
            // mapped to C's spec in specByKey.
            addParentInstances(instance, depOnItSelf, specByKey);
         }

         if ((includesAllDescendants(instanceName)) && (instance != null))
         {
            addChildInstances(instance, depOnItSelf, home, specByKey);
         }
         if (OperationException.flowFlag != 0)
         {
            return depOnItSelf;
         }
      }
      return depOnItSelf;
   }

   protected synchronized Map computeInstancesForExport(boolean withDepOnItSelf, AdaptationHome home, boolean ignoreBadRefs)
   {
      Map specByKey = new HashMap();
      Collection instances = computeInstances(withDepOnItSelf, home, ignoreBadRefs, specByKey);
      if (null == instances)
      {
         return null;
      }
      Map resultMap = new HashMap();

      for (Iterator i = instances.iterator(); i.hasNext(); )
      {
         AdaptationName instanceName = (AdaptationName)i.next();

         // Add key with its instance content spec
         InstanceContentSpec instanceContentSpec = (InstanceContentSpec)this.instanceSpecs.get(instanceName);
         // Names added by expansion have no explicit entry, so their spec comes from specByKey
         // instead.
         if (instanceContentSpec == null)
         {
            instanceContentSpec = (InstanceContentSpec)specByKey.get(instanceName);
         }
         resultMap.put(instanceName, instanceContentSpec);

         if (OperationException.flowFlag != 0)
         {
            break;
         }
      }
      return resultMap;
   }

   private boolean includesAllDescendants(AdaptationName adaptationName)
   {
      InstanceContentSpec spec = (InstanceContentSpec)this.instanceSpecs.get(adaptationName);
      if (spec == null)
      {
         return false;
      }
      return spec.isIncludeAllDescendants();
   }

   /**
    * Walks up the parent chain through the CfHead, adding each ancestor's reference. The walk
    * stops at the root or at the first selected ancestor, because that ancestor's own pass in
    * computeInstances adds the rest of its chain under the same flag.
    */
   private void addParentInstances(Adaptation adaptation, Set depOnItSelf, Map specByKey)
   {
      CfHead head = AdaptationBridge.getHead(adaptation);
      CfHead parent = head.getParent();
      if (parent == null)
      {
         return;
      }
      AdaptationReference ref = parent.getReference();
      if (isSelected(ref))
      {
         return;
      }
      depOnItSelf.add(ref);
      if (specByKey != null)
      {
         // The spec is looked up for the current adaptation, explicit first and then inherited.
         // Every ancestor in one chain therefore ends up with the spec of the selected instance
         // the walk started from.
         InstanceContentSpec instanceContentSpec = (InstanceContentSpec)this.instanceSpecs.get(adaptation.getAdaptationName());
         if (instanceContentSpec == null)
         {
            instanceContentSpec = (InstanceContentSpec)specByKey.get(adaptation.getAdaptationName());
         }
         specByKey.put(ref,instanceContentSpec);
      }
      addParentInstances(parent.getAdaptation(), depOnItSelf, specByKey);
   }

   private void addChildInstances(Adaptation adaptation, Set depOnItSelf, AdaptationHome home, Map specByKey)
   {
      int bc = OperationException.flowFlag;
      // Adds descendants depth-first. A child that is itself selected is skipped together with its
      // whole subtree, since computeInstances handles it separately and walks its descendants only
      // if that child's own spec asks for it.
      List instances = home.findAllChildren(adaptation);
      for (Iterator i = instances.iterator(); i.hasNext(); )
      {
         Adaptation child = (Adaptation)i.next();
         if ((isSelected(child.getAdaptationName())) && (bc == 0))
         {
            continue;
         }
         depOnItSelf.add(child.getAdaptationName());
         if (specByKey != null)
         {
            // Same inheritance rule as for ancestors: a grandchild takes its parent's inherited
            // spec, which is the spec of the selected root of the walk.
            InstanceContentSpec instanceContentSpec = (InstanceContentSpec)this.instanceSpecs.get(adaptation.getAdaptationName());
            if (instanceContentSpec == null)
            {
               instanceContentSpec = (InstanceContentSpec)specByKey.get(adaptation.getAdaptationName());
            }
            specByKey.put(child.getAdaptationName(), instanceContentSpec);
         }
         addChildInstances(child, depOnItSelf, home, specByKey);
         if (bc != 0)
         {
            return;
         }
      }
   }

   // Single-character strings carry an extra mask on their first character
   private static char[] toChars(String str)
   {
      char[] chars = str.toCharArray();
      if (chars.length < 2)
      {
         chars[0] ^= 0x3a;
      }
      return chars;
   }

   private static String decode(char[] chars)
   {
      // Each character is XORed with a key picked by its index modulo 5, so indexes 0 and 5 share
      // the first key; the result is interned.
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         switch (i % 5)
         {
            case 0:
               key = 75;
               break;
            case 1:
               key = 39;
               break;
            case 2:
               key = 43;
               break;
            case 3:
               key = 21;
               break;
            default:
               key = 58;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

}
