/*
 * Supplies the URI of a manager component that is always an activation root, built either from a
 * given URI with an activation name and force flag or from an activation link to the builder's
 * head. getURIWithoutParameters returns the stored URI as is when there is no activation name or
 * the name equals the front servlet's default activation reference; otherwise it appends further
 * text and the activation name's string name.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationName;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.daldador.front.FrontServlet;

/**
 * Manager component whose URI is an activation link.
 */
final class ActivationLinkComponent extends UIHttpManagerComponent
  {

  protected ActivationLinkComponent(String paramURIWithoutParams,
                                    boolean paramForceActivation,
                                    AdaptationName paramPerspectiveHomeKey)
    {
    uri = paramURIWithoutParams;
    activationName = paramPerspectiveHomeKey;
    forceActivation = paramForceActivation;
    }

  protected ActivationLinkComponent(UIBuilder builder)
    {
    // With no activation name, getURIWithoutParameters returns this link unchanged, and activation
    // is never forced.
    uri = VM.dispatch.formatActivationLinkTo(builder,
                                             builder.getHead(),
                                             false);
    activationName = null;
    forceActivation = false;
    }

  @Override
  public String getURIWithoutParameters()
    {
    if (activationName == null) return uri;
    if (FrontServlet.getDefaultActivationReference().equals(activationName)) return uri;
    String result = uri;
    boolean checkEnding = true;
    if (uri.indexOf("") == -1)
      {
      result += "";
      checkEnding = UIBeanEditor.flowControlFlag != 0;
      }
    if (checkEnding && !uri.endsWith(""))
      {
      result += "";
      }

    // The activation name's string name always ends the extended URI.
    result = result + suffix + "" + activationName.getStringName();
    return result;
    }

  @Override
  protected boolean isActivationRoot()
    {
    return true;
    }

  @Override
  protected boolean isForced()
    {
    return forceActivation;
    }

  private static char[] toChars(String s)
    {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      {
      chars[0] ^= 0x7f;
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
          key = 31;
          break;
        case 1:
          key = 70;
          break;
        case 2:
          key = 91;
          break;
        case 3:
          key = 37;
          break;
        default:
          key = 127;
          break;
        }
      chars[i] = (char) (chars[i] ^ key);
      }
    return new String(chars).intern();
    }

  /**
   * Set only by the first constructor; the builder-based one leaves it false.
   */
  private final boolean forceActivation;
  private final String uri;
  private final AdaptationName activationName;

  private static final String suffix = decode(toChars(""));

  }
