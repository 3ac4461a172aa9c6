/*
 * Static entry points that build cache homes from branch repositories under the VM repository
 * directory. openHome wraps a non-virtual store with a branch key, createDefaultHome builds the
 * reference-branch home and installs the default manager, and getHomeSpec recovers a wrapped
 * store. callCount and MdpEntityOnOccurrence.counter are read and raised across createDefaultHome
 * and VirtualCacheInitializer.prepare.
 */
package com.daldador.adaptation.rep.virtual;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfRepositoryWizardInstallation;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.rep.BranchedRepository;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.valbenia.instance.BranchKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;

public final class VirtualRepositories
{
  /**
   * A plain static field with no synchronization, read by VirtualCacheInitializer.prepare and
   * raised by createDefaultHome.
   */
  public static int callCount;
  private static final String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")) };

  public static boolean isBranchRepository(BranchedRepository repository) {
    return repository instanceof BranchRepository;
  }

  private static CfHome createHome(BranchRepository repository) {
    // Every home made here is created under the directory given by VM.resourceLocator.
    return AdaptationStore.create(repository, new File(VM.resourceLocator.getRepositoryDirectory())).getHome();
  }

  public static CfHome openHome(BranchKey branchKey, AdaptationStore repositoryImpl) {
    return createHome(new HomeBranchRepository(repositoryImpl, branchKey));
  }

  public static AdaptationStore getHomeSpec(AdaptationStore repositoryImpl) {
    BranchedRepository repository = repositoryImpl.getRepositoryHome();
    // Only a home-branch repository carries a store, so every other repository kind, including the
    // reference branch, yields null.
    if ((repository instanceof HomeBranchRepository))
    {
      return ((HomeBranchRepository)repository).getHome();
    }

    return null;
  }

  public static CfHome createDefaultHome()
  {
    // count is read before the home is created, so each call raises callCount by at most one.
    int count = VirtualRepositories.callCount;
    VM.log.kernelInfo(strings[1]);
    CfHome home = createHome(new ReferenceBranchRepository());
    CfRepositoryWizardInstallation installation = new CfRepositoryWizardInstallation(home);
    try {
      installation.installDefaultManager();
    } catch (Exception e) {
      // Any failure in installing the default manager is wrapped in BootException, and no home is
      // returned.
      throw new BootException(strings[0], e);
    }

    if (MdpEntityOnOccurrence.counter != 0) {
      count++;
      VirtualRepositories.callCount = count;
    }
    return home;
  }

  public static boolean isReferenceRepository(BranchedRepository repository) {
    return repository instanceof ReferenceBranchRepository;
  }

  // Decodes the obfuscated string constants.
  private static char[] decodeChars(String badString)
  {
    char[] chars = badString.toCharArray();
    int i = 0; if (chars.length >= 2) {  } else chars[i] = (char)(chars[i] ^ 'i');

    return chars;
  }

  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 50;
        break;
      case 1:
        key = 63;
        break;
      case 2:
        key = 65;
        break;
      case 3:
        key = 89;
        break;
      default:
        key = 105;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
