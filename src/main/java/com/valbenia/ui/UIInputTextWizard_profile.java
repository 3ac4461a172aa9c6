/*
 * Supplies a list-style wizard of user profiles read from the session's directory. init must run
 * first and store a non-null session. getNomenclature then asks the directory for the profiles in
 * the owning-branch context, uses each profile's formatted form as the value and its display text
 * in the session locale as the label, and sorts the list by label. The chosen item replaces the
 * field's text.
 */
package com.valbenia.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfileListContextBridge;

import java.util.List;

/**
 * The Class UIInputTextWizard_profile.
 */
public class UIInputTextWizard_profile extends UIInputTextWizard
{
  // Divers
  /** The session. */
  private SessionImpl session;

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(WizardParametersMap parameters)
  {

    // Session
    try
    {
      this.session = (SessionImpl) parameters
          .getParameterValue(UIInputTextWizard.WizardParameterName.SESSION_IMPL);
      if (this.session == null)
      {
        // This is thrown when the map holds no session. getNomenclature needs the session both for
        // the directory and for the locale.
        throw new IllegalArgumentException(errorMessage);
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
    return DisplayMode.LIST;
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
    return CoreMessages.get_Wizard_Profile_Label();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Nomenclature getNomenclature()
  {

    // A non-zero shared flag stops the loop after its first pass.
    int editorFlag = UIBeanEditor.controlFlag;
    // Retrieve all profiles.
    DirectoryHandler dirHandler = this.session.getDirectory();
    // The list context comes from ProfileListContextBridge.getForOwningBranch, so that context
    // decides which profiles the directory returns.
    List<Profile> profiles = dirHandler.getProfiles(ProfileListContextBridge
        .getForOwningBranch());

    Nomenclature nomenclature = new Nomenclature();
    for (int i = 0; i < profiles.size(); i++)
    {
      Profile profile = profiles.get(i);
      // The stored value is the profile's formatted string. The label is rendered for the
      // session's locale, so the same profile can read differently for users with other locales.
      nomenclature.addItemValue(profile.format(),
          dirHandler.displayProfile(profile, this.session.getLocale()));
      if (editorFlag != 0)
        break;
    }

    // Sorting runs after the loop, so the directory's order does not matter. For labels "Zed" and
    // "Admin", Admin comes first.
    nomenclature.sortByLabel();

    return nomenclature;
  }

  /**
   * The error message.
   */
  private static final String errorMessage = decodeString(prepareChars(""));

  /**
   * Prepare chars.
   *
   * @param s
   *          the s
   * @return the char[]
   */
  private static char[] prepareChars(String s)
  {
    // toCharArray gives a fresh array, so decodeString can change it in place without touching the
    // literal.
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= '2';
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
  private static String decodeString(char[] chars)
  {
    char[] cs = chars;
    int length = cs.length;
    // Each character is XORed in place with one of five keys chosen by its index modulo 5, so the
    // keys repeat every five characters. The result is interned so that equal strings share one
    // instance.
    for (int i = 0; i < length; i++)
    {
      char[] target = cs;
      int index = i;
      char c = target[index];
      int key = 0;
      switch (i % 5)
      {
      case 0:
        key = 26;
        break;
      case 1:
        key = 126;
        break;
      case 2:
        key = 64;
        break;
      case 3:
        key = 5;
        break;
      default:
        key = 50;
        break;
      }
      target[index] = (char) (c ^ key);
    }
    return new String(cs).intern();
  }
}
