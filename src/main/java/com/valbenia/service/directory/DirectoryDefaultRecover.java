/*
 * Runs the directory in a recovery mode that repairs its stored data while the repository boots.
 * It creates the directory's root instance if it is absent. On the first run after the class
 * loads, it also creates or resets an administrator user, then logs a closing message. Each repair
 * step wraps a Procedure from this package in executeProcedure under a system session. Every
 * authentication override returns null for any input. Log text and procedure labels come from a
 * static array built once at class load.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfRepositoryBootThread;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.service.UserReference;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

public final class DirectoryDefaultRecover extends DirectoryDefault
{
  /**
   * Read from encodedStrings as each instance is built; the static array is filled before any
   * constructor runs.
   */
  private final String primaryLabel = encodedStrings[9];

  private final String secondaryLabel = encodedStrings[10];

  /**
   * Static, so all instances share it: the admin step runs at most once per class loading, while
   * the root check runs on every call.
   */
  private static boolean initialized = true;

  /**
   * Each entry is built by decodeString over toCharBuffer; entries serve as log messages,
   * procedure labels and the guard's exception message.
   */
  private static final String[] encodedStrings = { decodeString(toCharBuffer("")),

  decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),

  decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),

  decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),

  decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),

  decodeString(toCharBuffer("")), decodeString(toCharBuffer("")) };

  public DirectoryDefaultRecover(AdaptationHome home)
  {
    super(home);
  }

  public final void executeDirectoryRecovery()
  {
    // Recovery must run on the repository boot thread; any other caller gets
    // ShouldNotBeCalledException before anything is written.
    if (!CfRepositoryBootThread.isCurrentThread()) throw new ShouldNotBeCalledException(encodedStrings[5]);
    VM.log.kernelInfo(encodedStrings[2]);
    Adaptation rhome = getHomeAdaptation();

    // The root instance comes first because the admin procedure looks up this dataset and needs it
    // to exist.
    if (rhome == null) createRootInstance();
    if (initialized)
    {
      createAdminUser();
      // Cleared only after createAdminUser returns; if that throws, the flag stays true and the
      // next call tries again.
      initialized = false;
    }

    VM.log.kernelInfo(encodedStrings[6]);
    VM.log.kernelInfo(" ");
    VM.log.kernelInfo(encodedStrings[7] + _ProductInfo.getProductName() + encodedStrings[3] + encodedStrings[4]);
    VM.log.kernelInfo(" ");

  }

  /**
   * Runs DirectoryDefaultRecoverAdminUser in a new system session on this home's repository; any
   * Throwable, checked or not, propagates unchanged through rethrowUnchecked.
   */
  private void createAdminUser()
  {
    try
    {
      VM.log.persistenceInfo(encodedStrings[0]);
      executeProcedure(new DirectoryDefaultRecoverAdminUser(this), encodedStrings[1], getHome(), SessionImpl.createSessionForSystem(getHome()
          .getRepository()));
    }
    catch (Throwable thrown)
    {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Same pattern as createAdminUser, but runs the procedure that creates the directory root, under
   * its own label.
   */
  private void createRootInstance()
  {
    try
    {
      executeProcedure(new DirectoryDefaultRecoverRootCreator(this), encodedStrings[8], getHome(), SessionImpl.createSessionForSystem(getHome()
          .getRepository()));
    }
    catch (Throwable thrown)
    {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * This and the overrides below all return null whatever they are given, so none of them yields a
   * user reference.
   */
  @Override
  public UserReference authenticateUserFromLoginPassword(String login, String password)
  {
    return null;
  }

  @Override
  protected UserReference authenticateUserFromLoginPassword(String login, String password, HttpServletRequest request)
  {
    return null;
  }

  @Override
  public UserReference authenticateUserFromHttpRequest(HttpServletRequest request) throws AuthenticationException
  {
    return null;
  }

  @Override
  public UserReference authenticateUserFromSOAPHeader(Element header)
  {
    return null;
  }

  @Override
  public UserReference authenticateUserFromArray(Object[] array)
  {
    return null;
  }

/**
 * Returns the string's chars as an array for decodeString; a one-char array first has that char
 * XORed with 36.
 */
private static final char[] toCharBuffer(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 36;
		}
		return chars;
	}

	/**
	 * Rewrites the array in place, XORing each char with a key chosen by index modulo 5 (117, 63,
	 * 126, 90, else 36), and returns the interned string. For example, index 7 gives 7 % 5 = 2, so
	 * key 126.
	 */
	private static final String decodeString(final char[] chars) {
		final char[] buffer = chars;
		for (int i = 0, j = chars.length; j > i; i++) {
			final char[] target = buffer;
			final int index = i;
			char current = buffer[i];
			int position = i % 5;
			int key = 36;
			switch (position) {
			case 0:
				key = 117;
				break;
			case 1:
				key = 63;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 90;
				break;
			default:
		      key = 36;
			}
			target[index] = (char) (current ^ key);
		}
		return new String(buffer).intern();
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
