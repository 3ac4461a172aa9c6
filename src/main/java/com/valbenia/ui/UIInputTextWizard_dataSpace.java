/*
 * Builds a tree-style wizard of dataspaces, starting at the repository's reference branch. init
 * must run first: it requires a display policy and a repository, and it can read a flag that hides
 * relational dataspaces. getTree calls buildTree, which recurses down open, non-technical
 * branches. listChildHomes finds a branch's children by sorting its version children and
 * collecting the branch children of initial versions. Each kept home becomes an element attached
 * to its parent inside buildTree, and the messages array supplies the version prefix, an element
 * argument and init's two error messages.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationHomeSortPolicy;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Class UIInputTextWizard_dataSpace.
 */
public class UIInputTextWizard_dataSpace extends UIInputTextWizard
{
  // Divers
  /** The repository. */
  private Repository repository;

  /** The display policy. */
  private DisplayPolicy displayPolicy;

  /** The hide relational dataspaces. */
  private boolean hideRelationalDataSpaces = false;

  /** The Constant messages. */
  private final static String[] messages = {
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      decodeString(prepareChars("")),
      };

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(WizardParametersMap parameters)
  {

    // DisplayPolicy
    try
    {
      this.displayPolicy = (DisplayPolicy) parameters
          .getParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY);
      if (this.displayPolicy == null)
      {
        // Index 2 holds the display-policy error and index 3 the repository error. Indexes 0 and 1
        // are read by buildTree.
        throw new IllegalArgumentException(messages[2]);
      }
    } catch (IllegalArgumentException i)
    {
      throw i;
    }

    // Repository
    try
    {
      // The repository is required because getTree starts from its reference branch, and the
      // subclass reads it through getRepository.
      this.repository = (Repository) parameters
          .getParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY);
      if (this.repository == null)
      {
        throw new IllegalArgumentException(messages[3]);
      }
    } catch (IllegalArgumentException i)
    {
      throw i;
    }

    // hideRelationalDataSpaces
    Boolean hideRelationalDataSpaces = (Boolean) parameters
        .getParameterValue(UIInputTextWizard.WizardParameterName.HIDE_RELATIONAL_DATASPACES);
    try
    {
      // A missing flag keeps the field's default of false, so relational dataspaces are shown
      // unless the caller passes TRUE.
      if (hideRelationalDataSpaces != null)
      {
        this.hideRelationalDataSpaces = hideRelationalDataSpaces;
      }
    } catch (IllegalArgumentException i)
    {
      throw i;
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.TREE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public UserMessage getLabel()
  {
    return CoreMessages.get_Wizard_DataSpace_Label();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TreeElement getTree()
  {
    AdaptationHome masterBranch = this.repository.getReferenceBranch();
    // The reference branch is the root, so null is passed as its parent. The result is null if
    // that branch fails one of the filters in buildTree.
    return buildTree(masterBranch, null);
  }

  /**
   * Builds the tree.
   *
   * @param p_home
   *          the p home
   * @param p_parentElement
   *          the p parent element
   * @return the tree element
   */
  private TreeElement buildTree(AdaptationHome p_home, TreeElement p_parentElement)
  {
    // A non-zero shared flag stops the loop after its first pass.
    int editorFlag = UIBeanEditor.controlFlag;
    // Homes that are not branches, closed branches and technical branches return null before any
    // recursion, so their whole subtree is left out as well.
    if (!p_home.isBranch())
    {
      return null;
    }
    if (!p_home.isOpen())
    {
      return null;
    }
    if (p_home.isTechnicalBranch())
    {
      return null;
    }

    // Relational-mode branches are dropped only when init set hideRelationalDataSpaces to true.
    if (AdaptationHomeBridge.basicGetHome(p_home).isHomeRelationalMode())
    {
      if (this.hideRelationalDataSpaces)
      {
        return null;
      }
    }

    // A branch that reports a branch to be merged is left out, together with everything below it.
    if (AdaptationHomeBridge.basicGetHome(p_home).getBranchToBeMergedSafely() != null)
    {
      return null;
    }

    // The label is HTML-escaped first. For a version, messages[1] is prepended after escaping, so
    // the prefix itself is not escaped.
    String label = ValueToHTMLEscaping.INNER_HTML
        .escape(this.displayPolicy.getAdaptationHomeLabelOrName(p_home));

    if (p_home.isVersion())
    {
      label = messages[1] + label;
    }

    // The home's key name becomes the element's value, the display policy supplies the
    // description, and messages[0] fills the fourth argument.
    final TreeElement element = new TreeElement(label, p_home.getKey().getName(),
        this.displayPolicy.getAdaptationHomeDescription(p_home), messages[0], true);

    // The element is attached here rather than by the caller, so the recursive calls below can
    // ignore their return value. A filtered child returns null and adds nothing.
    if (p_parentElement != null)
    {
      p_parentElement.addChild(element);
    }

    List<AdaptationHome> childHomes = listChildHomes(p_home);
    for (AdaptationHome childHome : childHomes)
    {
      buildTree(childHome, element);
      if (editorFlag != 0)
        break;
    }
    return element;
  }

  /**
   * List child homes.
   *
   * @param p_home
   *          the p home
   * @return the list
   */
  List listChildHomes(AdaptationHome p_home)
  {
    // A non-zero shared flag stops the loop after its first pass.
    int editorFlag = UIBeanEditor.controlFlag;

    List<AdaptationHome> tempChildHomes = new ArrayList<AdaptationHome>();

    List<AdaptationHome> versionChildren = p_home.getVersionChildren();
    // Collections.sort reorders the list that getVersionChildren returned, using the two sort
    // policies passed to ComparatorUtils and this wizard's display policy.
    Collections.sort(versionChildren,
        ComparatorUtils.getComparatorHomeByPolicy(AdaptationHomeSortPolicy.SORT_BY_LABEL_ASC,
            AdaptationHomeSortPolicy.SORT_BY_CREATION_DESC, this.getDisplayPolicy()));

    for (AdaptationHome versionChild : versionChildren)
    {
      // Only branches that hang from an initial version are collected. With versions A (initial)
      // and B, only A's branch children are returned.
      if (versionChild.isInitialVersion())
      {
        tempChildHomes.addAll(versionChild.getBranchChildren());
      }
      if (editorFlag != 0)
        break;
    }

    return tempChildHomes;
  }

  /**
   * Gets the repository.
   *
   * @return the repository
   */
  Repository getRepository()
  {
    // Package-private access lets UIInputTextWizard_relationalDataSpace, which is in the same
    // package, reuse the repository set by init.
    return this.repository;
  }

  /**
   * Gets the display policy.
   *
   * @return the display policy
   */
  DisplayPolicy getDisplayPolicy()
  {
    return this.displayPolicy;
  }

  /**
   * Prepare chars.
   *
   * @param s
   *          the s
   * @return the char[]
   */
  private static char[] prepareChars(final String s)
  {
    // toCharArray gives a fresh array, so decodeString can change it in place without touching the
    // literal.
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= '<';
    }
    return chars;
  }

  /**
   * Decode string.
   *
   * @param chars
   *          the chars
   * @return the string
   */
  private static String decodeString(final char[] chars)
  {
    final char[] cs = chars;
    final int length = cs.length;
    // Each character is XORed in place with one of five keys chosen by its index modulo 5, so the
    // keys repeat every five characters. The result is interned so that equal strings share one
    // instance.
    for (int i = 0; i < length; i++)
    {
      final char[] target = cs;
      final int index = i;
      final char c = target[index];
      int key = 0;
      switch (i % 5)
      {
      case 0:
        key = 11;
        break;
      case 1:
        key = 58;
        break;
      case 2:
        key = 124;
        break;
      case 3:
        key = 8;
        break;
      default:
        key = 60;
        break;
      }
      target[index] = (char) (c ^ key);
    }
    return new String(cs).intern();
  }
}
