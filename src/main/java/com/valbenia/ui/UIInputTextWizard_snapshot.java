/*
 * Builds a selectable tree of branches and versions, rooted at the repository's reference branch,
 * and the choice replaces the field's text. init must store both a DisplayPolicy and a Repository
 * before getTree runs, and it throws IllegalArgumentException if either is missing.
 * buildTreeElement recurses through branches and drops any that are not branches, are closed, or
 * are technical. Under each kept branch it puts, in order, its sub-branch subtrees, an entry for
 * its parent, and its non-initial versions. collectBranchChildren finds sub-branches through the
 * branch's initial versions.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builtin wizard that provides a choice of the list of the tree of {@link AdaptationHome}.
 * 
 * <p>
 * In addition to the parameters described in {@link UIInputTextWizard}, this wizard use the
 * additional following parameter :
 * <ul>
 * <li>{@link UIInputTextWizard.WizardParameterName#DISPLAY_POLICY}</li>
 * <li>{@link UIInputTextWizard.WizardParameterName#REPOSITORY}
 * </ul>
 * 
 */
public class UIInputTextWizard_snapshot extends UIInputTextWizard
{

  /**
   * Supplies the reference branch used as the tree root. It is set only by init.
   */
  private Repository repository;
  /**
   * Used for every label and description in the tree. It is set only by init.
   */
  private DisplayPolicy displayPolicy;

  @Override
  public void init(UIInputTextWizard.WizardParametersMap parameter)
  {
    {
        try
        {
          this.displayPolicy =
              (DisplayPolicy) parameter.getParameterValue(
                  UIInputTextWizard.WizardParameterName.DISPLAY_POLICY);
          // The display policy is checked before the repository, so when both are missing the
          // error reports the policy.
          if (this.displayPolicy == null)
          {
            throw new IllegalArgumentException(UIInputTextWizard_snapshot.messages[0]);
          }
        }
        catch (IllegalArgumentException e)
        {
          throw e;
        }
      }
    {
        try
        {
          this.repository =
              (Repository) parameter
                  .getParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY);
          if (this.repository == null)
          {
            throw new IllegalArgumentException(UIInputTextWizard_snapshot.messages[1]);
          }
        }
        catch (IllegalArgumentException e)
        {
          throw e;
        }
      }
  }

  @Override
  public UIInputTextWizard.DisplayMode getDisplayMode()
  {
    return UIInputTextWizard.DisplayMode.TREE;
  }

  @Override
  public UIInputTextWizard.InsertionMode getInsertionMode()
  {
    return UIInputTextWizard.InsertionMode.REPLACE;
  }

  @Override
  public UserMessage getLabel()
  {
    return CoreMessages.get_Wizard_Snapshot_Label();
  }

  @Override
  public UIInputTextWizard.TreeElement getTree()
  {
    // The root is built with a null parent, so it is not attached to anything. If the reference
    // branch fails the filters in buildTreeElement, this returns null.
    return buildTreeElement(this.repository.getReferenceBranch(), null);
  }

  /**
   * Returns null for a home that is not a branch, is closed, or is a technical branch. Otherwise
   * it returns a new element that has already been attached to rootElement when that is non-null.
   * Recursive calls ignore the return value and rely on that attachment.
   */
  private UIInputTextWizard.TreeElement buildTreeElement(
      AdaptationHome adaptationHome,
      UIInputTextWizard.TreeElement rootElement)
  {
    int flowFlag = UIBeanEditor.flowFlag;
    try
    {
      if (!adaptationHome.isBranch())
      {
        return null;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    try
    {
      if (!adaptationHome.isOpen())
      {
        return null;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    try
    {
      if (adaptationHome.isTechnicalBranch())
      {
        return null;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    // Homes that are versions get messages[4] prepended to their label.
    String displayLabel = this.displayPolicy.getAdaptationHomeLabelOrName(adaptationHome);
    if (adaptationHome.isVersion())
    {
      displayLabel = this.messages[4] + displayLabel;
    }
    // A branch entry's value is its key as format() returns it. Version and parent entries below
    // use getKey().getName() instead.
    UIInputTextWizard.TreeElement treeElement =
        new UIInputTextWizard.TreeElement(displayLabel, adaptationHome.getKey()
            .format(), this.displayPolicy
            .getAdaptationHomeDescription(adaptationHome), this.messages[2], false);
    try
    {

      if (rootElement != null)
      {
        rootElement.addChild(treeElement);
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    // Sub-branches hang off the branch's initial versions, not off the branch itself. Children
    // that fail the filters return null and add nothing.
    List<AdaptationHome> children = collectBranchChildren(adaptationHome);
    for (AdaptationHome child : children)
    {
      buildTreeElement(child, treeElement);
      // With a nonzero UIBeanEditor.flowFlag, only the first sub-branch is expanded.
      if (flowFlag != 0)
      {
        break;
      }
    }
    // record the position where we'll add the parent element for version
    int childrenSize = treeElement.getChildren().size();

    // Recorded before versions are added, childrenSize marks where the sub-branch subtrees end.
    // The parent entry is inserted at that point further down.
    List<AdaptationHome> childVersions = adaptationHome.getVersionChildren();
    for (AdaptationHome childVersion : childVersions)
    {
      {
          try
          {
            // Initial versions are left out of the list, because they were already used to find
            // sub-branches. They are included only when flowFlag is nonzero.
            if ((!childVersion.isInitialVersion()) || (flowFlag != 0))
            {

              String childVersionDisplayLabel =
                  this.displayPolicy.getAdaptationHomeLabelOrName(childVersion);
              if (adaptationHome.isVersion())
              {
                childVersionDisplayLabel = this.messages[5] + childVersionDisplayLabel;
              }

              treeElement.addChild(childVersionDisplayLabel, childVersion.getKey()
                  .getName(), this.displayPolicy
                  .getAdaptationHomeDescription(childVersion), this.messages[3],
                  true);
            }
          }
          catch (IllegalArgumentException e)
          {
            throw e;
          }
          // A nonzero flowFlag stops the loop after the first version child.
          if (flowFlag != 0)
          {
            break;
          }
        }
    }

    AdaptationHome parentHome = adaptationHome.getParent();
    if (parentHome != null)
    {
      String parentDisplayLabel =
          this.displayPolicy.getAdaptationHomeLabelOrName(parentHome);
      if (adaptationHome.isVersion())
      {
        parentDisplayLabel = this.messages[6] + parentDisplayLabel;
      }
      // Inserting at childrenSize places the parent entry between the sub-branches and the
      // versions. For example, with 2 sub-branches and 3 versions, childrenSize is 2, the parent
      // entry goes to index 2, and the versions shift to indices 3 to 5.
      treeElement.getChildren().add(childrenSize,
          new UIInputTextWizard.TreeElement(parentDisplayLabel, parentHome.getKey()
              .getName(), null, this.messages[7], true));
    }

    return treeElement;
  }

  /**
   * Combines the branch children of every initial version found among the home's version children,
   * in iteration order. The result is empty when there are none. A nonzero flowFlag stops after
   * the first version child, whether or not it was initial.
   */
  private List collectBranchChildren(AdaptationHome adaptationHome)
  {
    int flowFlag = UIBeanEditor.flowFlag;
    List children = new ArrayList();
    Iterator<AdaptationHome> it = adaptationHome.getVersionChildren().iterator();
    while (it.hasNext())
    {
      AdaptationHome child = it.next();
      try
      {
        if (child.isInitialVersion())
        {
          children.addAll(child.getBranchChildren());
        }
      }
      catch (IllegalArgumentException e)
      {
        throw e;
      }
      if (flowFlag != 0)
      {
        return children;
      }
    }
    return children;
  }

  /**
   * Index 0 and index 1 are init's errors for a missing policy and a missing repository. Indices 2
   * and 3 are passed to branch and version elements, and 7 to the parent element. Indices 4, 5 and
   * 6 are label prefixes applied when the home is a version.
   */
  private final static String[] messages = {
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars(""))
      };

  /**
   * Returns the chars of str, XORing the single char of a one-char input with 0x6D.
   */
  private static char[] prepareChars(String str)
  {
    char[] ret = str.toCharArray();
    if (ret.length < 2)
    {
      ret[0] ^= 0x6D;
    }
    return ret;
  }
  /**
   * XORs each char in place with a key chosen by index modulo 5. For example, index 4 uses 0x6D
   * and index 10 uses 0x52. It returns the interned string.
   */
  private static String decodeString(char[] str)
  {
    int length = str.length;
    {
      char[] chars = str;
      for (int i = 0; i < length; ++i)
      {
        chars[i] = (char) (chars[i] ^ (i%5 == 0 ? 0x52 : i%5 == 4 ? 0x6D : i%5 == 3 ? 0x25 : i%5 == 1 ? 0x22 : i%5 == 2 ? 0x7F : 0));
      }
      return new String(chars).intern();
    }
  }

}
