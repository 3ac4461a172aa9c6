package com.valbenia.service;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.RtaDataSpacesHomeSpec;
import com.valbenia.service.comparison.DifferenceBetweenHomes;

/**
* Represents the set of instances to export and/or compare.
*/
public class ArchiveExportSpec
{
   private final SelectionSpec selection;
   private DifferenceBetweenHomes differencesBetweenHomes;
   private Archive archive;
   private boolean differencesWithMinimalContentsOnRight = false;
   private boolean d3Enabled;

   // Messages are stored XOR-masked and decoded once at class initialization
   private static String[] messages = {decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))};

   public ArchiveExportSpec()
   {
      this.selection = new SelectionSpec();
   }

   /**
    * Adds an instance to the export specification.
    * @param instanceName the ID of the instance to add
    * @param includeAllDescendants <code>true</code> if all descendants of the instance must be added recursively,
    * <code>false</code> otherwise
    */
   public void addInstance(AdaptationName instanceName, boolean includeAllDescendants)
   {
      InstanceContentSpec spec = new InstanceContentSpec();
      spec.setIncludeAllDescendants(includeAllDescendants);
      addInstance(instanceName, spec);
   }

   /**
    * Adds an instance to the export specification.
    * @param instanceName the ID of the instance to add
    * @param spec the specification of the content to export within the instance
    * @throws IllegalArgumentException if the instance is the data spaces home instance
    */
   public void addInstance(AdaptationName instanceName, InstanceContentSpec spec)
   {
      if (instanceName.equals(RtaDataSpacesHomeSpec.INSTANCE))
      {
         throw new IllegalArgumentException(messages[1] + RtaDataSpacesHomeSpec.INSTANCE.getStringName() + messages[2]);
      }
      this.selection.addInstance(instanceName, spec);
   }
   /**
   * Returns the targeted archive.
   * @return the archive, or <code>null</code> if none is set
   */
   public Archive getArchive()
   {
      return this.archive;
   }
   /**
   * Sets the targeted archive.
   * @param archive the archive, or <code>null</code>
   */
   public void setArchive(Archive archive)
   {
      this.archive = archive;
   }
   /**
   * Returns the difference specification if one is defined.
   *
   * @return the specification of the difference between two homes, or <code>null</code> if no difference specification is defined.
   */
   public DifferenceBetweenHomes getDifferencesBetweenHomes()
   {
      return this.differencesBetweenHomes;
   }
   /**
   * Defines a difference specification.
   *
   * @param differencesBetweenHomes the new difference specification, or <code>null</code> to remove
   * the previous specification
   * @throws IllegalArgumentException if the given specification is empty
   */
   public void setDifferencesBetweenHomes(DifferenceBetweenHomes differencesBetweenHomes)
   {
      if (differencesBetweenHomes != null && differencesBetweenHomes.isEmpty())
      {
         throw new IllegalArgumentException(messages[0]);
      }
      this.differencesBetweenHomes = differencesBetweenHomes;
   }

   protected SelectionSpec getSelection()
   {
      return this.selection;
   }

   /**
    * Indicates whether the operation must be performed with minimal contents on the right.
    * @return <code>true</code> if the operation is set to be performed with minimal contents on the right, otherwise <code>false</code>.
    */
   public boolean isDifferencesWithMinimalContentsOnRight()
   {
      return this.differencesWithMinimalContentsOnRight;
   }

   /**
    * Specifies whether the operation must be performed with minimal contents on the right.
    * @param differencesWithMinimalContentsOnRight <code>true</code> when the operation must deliver only the minimal contents on the right, otherwise <code>false</code>.
    */
   public void setDifferencesWithMinimalContentsOnRight(boolean differencesWithMinimalContentsOnRight)
   {
      this.differencesWithMinimalContentsOnRight = differencesWithMinimalContentsOnRight;
   }

   protected void setD3(boolean d3Enabled)
   {
      this.d3Enabled = d3Enabled;
   }

   protected boolean isD3()
   {
      return this.d3Enabled;
   }

   // Single-character strings carry an extra mask on their first character
   private static char[] toChars(String str)
   {
      char[] chars = str.toCharArray();
      if (chars.length < 2)
      {
         chars[0] ^= 0x73;
      }
      return chars;
   }

   private static String decode(char[] chars)
   {
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         switch (i % 5)
         {
            case 0:
               key = 99;
               break;
            case 1:
               key = 25;
               break;
            case 2:
               key = 115;
               break;
            case 3:
               key = 109;
               break;
            default:
               key = 115;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

}
