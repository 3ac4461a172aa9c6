/*
 * Narrows the dataspace wizard to relational dataspaces, shown as a flat list under one root
 * element. getTree uses the repository and display policy set by the inherited init and the
 * inherited listChildHomes. It keeps the children of the reference branch that are open branches
 * in relational mode, sorts them, and adds each one under a root labelled with the relational
 * dataspaces message. There is no recursion, so only that first level appears. The class keeps its
 * own messages array for the version prefix and the element argument.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationHomeSortPolicy;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Class UIInputTextWizard_relationalDataSpace.
 */
public class UIInputTextWizard_relationalDataSpace extends UIInputTextWizard_dataSpace
{
  /** The Constant messages. */
  private static final String[] messages = { decodeString(prepareChars("")),
      decodeString(prepareChars("")) };

  /**
   * {@inheritDoc}
   */
  @Override
  public TreeElement getTree()
  {
    // A non-zero shared flag skips the filters and stops the loops after their first pass.
    int editorFlag = UIBeanEditor.controlFlag;
    AdaptationHome masterBranch = getRepository().getReferenceBranch();
    // Only the direct children that listChildHomes finds for the reference branch are considered
    // here. Deeper dataspaces are never reached.
    List<AdaptationHome> childHomes = this.listChildHomes(masterBranch);
    List<AdaptationHome> sortableHomes = new ArrayList<AdaptationHome>();
    for (AdaptationHome home : childHomes)
    {
      if (home.isBranch() || editorFlag != 0)
      {
        if (home.isOpen() || editorFlag != 0)
        {
          if (AdaptationHomeBridge.basicGetHome(home).isHomeRelationalMode() || editorFlag != 0)
          {
            sortableHomes.add(home);
            if (editorFlag != 0)
              break;
          }
        }
      }
    }
    // When no home passes the filters, the wizard returns null instead of an empty root.
    if (sortableHomes.isEmpty())
    {
      return null;
    }
    // listChildHomes sorted only the version children, not the branches gathered from them, so
    // this sort sets the displayed order.
    Collections.sort(sortableHomes,
        ComparatorUtils.getComparatorHomeByPolicy(AdaptationHomeSortPolicy.SORT_BY_LABEL_ASC,
            AdaptationHomeSortPolicy.SORT_BY_CREATION_DESC, this.getDisplayPolicy()));
    // The root has empty strings for its value, description and fourth argument, and false for the
    // last flag, where each dataspace element below gets true.
    TreeElement rootElement = new TreeElement(this.getDisplayPolicy().formatUserMessage(
        EbxMessages.get_DataSpaces_Relational()), "", "", "", false);
    for (AdaptationHome adaptationHome : sortableHomes)
    {
      this.addHomeElement(adaptationHome, rootElement);

      if (editorFlag != 0)
        break;
    }
    return rootElement;
  }

  /**
   * Adds an element for the given home under the given parent element.
   *
   * @param p_home
   *          the p home
   * @param p_parentElement
   *          the p parent element
   * @return the tree element
   */
  private TreeElement addHomeElement(AdaptationHome p_home, TreeElement p_parentElement)
  {

    // Insert the given home.
    String label = ValueToHTMLEscaping.INNER_HTML
        .escape(this.getDisplayPolicy().getAdaptationHomeLabelOrName(p_home));
    // As in the parent class, the label is escaped first and then prefixed for versions, here with
    // this class's messages[0].
    if (p_home.isVersion())
    {
      label = messages[0] + label;
    }
    final TreeElement element = new TreeElement(label, p_home.getKey().getName(), this
        .getDisplayPolicy().getAdaptationHomeDescription(p_home), messages[1], true);

    // getTree relies on this attachment to the root, not on the returned element.
    p_parentElement.addChild(element);

    return element;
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
      chars[0] ^= ')';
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
        key = 53;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 71;
        break;
      case 3:
        key = 20;
        break;
      default:
        key = 41;
        break;
      }
      target[index] = (char) (c ^ key);
    }
    return new String(cs).intern();
  }
}
