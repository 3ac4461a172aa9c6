/*
 * Restores a D3 branch to the content of a given version. The differences between the two are
 * exported into a temporary archive file, and that archive is then imported back into the branch.
 * Both steps run as procedures, with all privileges, on a ProgrammaticService created for the
 * slave repository's session on the branch. The method reads stopRequested on entry. If
 * MdpEntityOnOccurrence.counter is non-zero once the import succeeds, it sets stopRequested to
 * that value plus one.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.FileUtils;
import com.valbenia.instance.BranchKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ReadOnlyProcedure;
import com.valbenia.service.Session;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceHelper;

import java.io.File;
import java.io.IOException;

public final class SlaveManager
{

  private final SlaveRepository slaveRepository;

  private static final String[] STRINGS = {unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")), unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars(""))};

  /**
   * Package-private, so only code in this package creates a manager around its repository.
   */
  SlaveManager(final SlaveRepository slaveRepository)
  {
    this.slaveRepository = slaveRepository;
  }

  public void restoreBranchFromVersion(final AdaptationHome version) throws OperationException
  {
    final int flag = SlaveRepository.stopRequested;
    // Only a non-null version whose target branch is a D3 branch is accepted; each other case
    // throws IllegalArgumentException.
    if (version == null)
      throw new IllegalArgumentException(STRINGS[5]);
    if (version.isVersion() == false)
      throw new IllegalArgumentException(STRINGS[0]);
    final AdaptationHome branch;
    // For an initial version, the target is its first branch child while stopRequested is zero and
    // its parent otherwise; every other version targets its parent.
    if (version.isInitialVersion())
    {
      if (flag == 0)
        branch = (AdaptationHome) version.getBranchChildren().get(0);
      else
      {
        branch = version.getParent();
      }
    } else
    {
      branch = version.getParent();
    }
    if (this.slaveRepository.isD3Branch((BranchKey) branch.getKey()) == false)
      throw new IllegalArgumentException(STRINGS[1] + branch.toString() + STRINGS[2]);

    final Session session = this.slaveRepository.getSession();
    final File file;
    try
    {
      // The file is created under the platform temporary root; an IOException from this is
      // rethrown as an OperationException.
      file = File.createTempFile(STRINGS[3], STRINGS[4], FileUtils.getTemporaryRoot(false));
    } catch (IOException e)
    {
      throw OperationException.createError(e);
    }
    final Archive archive = Archive.forFile(file);
    final DifferenceBetweenHomes dbh = DifferenceHelper.compareHomes(branch, version, false);
    // No differences means nothing to import, so the file is removed and the branch is left
    // untouched.
    if (dbh.isEmpty() == true)
    {
      file.delete();
      return;
    }
    final ArchiveExportSpec exportSpec = new ArchiveExportSpec();
    exportSpec.setArchive(archive);
    exportSpec.setDifferencesBetweenHomes(dbh);

    // The export only reads the branch, so a ReadOnlyProcedure is enough; the import below needs a
    // writable Procedure.
    final ReadOnlyProcedure exportProcedure = new ReadOnlyProcedure()
    {
      public void execute(final ProcedureContext procCtx) throws Exception
      {
        procCtx.setAllPrivileges(true);
        procCtx.doExportArchive(exportSpec);
      }
    };

    final ProcedureResult result = ProgrammaticService.createForSession(session, branch).execute(
        exportProcedure);

    // A failed export is rethrown before any import is attempted.
    if (result.hasFailed())
    {
      throw result.getException();
    }

    final Procedure importProcedure = new Procedure()
    {
      public void execute(final ProcedureContext procCtx) throws Exception
      {
        procCtx.setAllPrivileges(true);
        procCtx.doImportArchive(archive);
      }
    };

    final ProcedureResult importResult = ProgrammaticService.createForSession(session, branch)
        .execute(importProcedure);

    if (importResult.hasFailed())
      throw importResult.getException();
    file.delete();
    // Reached only after a successful import; the early returns and throws above leave
    // stopRequested as it was.
    if (MdpEntityOnOccurrence.counter != 0)
      SlaveRepository.stopRequested = flag + 1;
  }

  private static char[] toMaskedChars(final String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0xe;
    }
    return chars;
  }

  // Applies the rotating XOR key to every character
  private static String unmask(final char[] chars)
  {
    // The key repeats every five positions, so characters 0, 5 and 10 share one key; the array is
    // changed in place and the result is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 83;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 101;
          break;
        case 3:
          key = 22;
          break;
        default:
          key = 14;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
