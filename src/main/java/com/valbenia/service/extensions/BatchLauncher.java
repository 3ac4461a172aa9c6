package com.valbenia.service.extensions;

import com.daldador.adaptation.RepositoryImpl;
import com.daldador.boot.VM;
import com.daldador.test.TestEnvironment;
import com.valbenia.instance.Repository;

import java.io.File;

/**
 * Allows to execute a {@link Batch}.
 * <p>
 * Before any operation, an EBX5 Runtime Environment must be bootstrapped
 * by a call to {@link #prepareServerLessEnvironment}, which points to a
 * Data File directory and optionally to a Properties File. <br />
 * Then a call to {@link #getBatchLauncher()} must be done in order to retrieve
 * an instance of BatchLauncher which enables to run Batches. <br />
 * Once the {@link Batch} is done, the same instance of BatchLauncher will be
 * able to run an other Batch. </p>
 * 
 * 
 * @see Batch
 * 
 */
public final class BatchLauncher
{
  /**
   * Prepares a <b>new ServerLess EBX5 environment</b>: sets a system property
   * with the path describing the dataDir, and optionally the location of the
   * property file.
   * 
   * @param dataDir
   *          Points to a directory for storing data.
   * @param propFile
   *          Points to a property file.
   */
  public static synchronized void prepareServerLessEnvironment(File dataDir,
      File propFile) throws Exception
  {
    if (VM.isInitializationDone())
    {
      if (VM.getMode().isServletContainer())
      {
        throw new IllegalStateException(//
            messages[6]);
      }
      if (VM.getMode().isServerless())
      {
        throw new IllegalStateException(//
            messages[3]);
      }

      throw new IllegalStateException(//
          messages[5]);
    }
    if (dataDir == null)
    {
      throw new IllegalArgumentException(//
          messages[4]);
    }
    if (!dataDir.exists())
    {
      throw new IllegalArgumentException(//
          messages[2]);
    }

    System.setProperty(messages[1], dataDir.getAbsolutePath());

    if (propFile != null)
    {
      if (!propFile.exists())
      {
        throw new IllegalArgumentException(//
            messages[0]);
      }
      TestEnvironment.setEBXPropertiesLocation(propFile.getPath());
    }
    VM.initializeBatch();
  }

  /**
   * Creates an object BatchLauncher and call the EBX5 method
   * {@link VM#getDefaultRepository()} to fill in.
   * 
   * @return The BatchLauncher.
   */
  public static BatchLauncher getBatchLauncher()
  {
    RepositoryImpl repository = VM.getDefaultRepository();
    if (repository == null)
    {
      throw new IllegalStateException(//
          messages[7]);
    }
    return new BatchLauncher(repository);
  }

  private final Repository repository;

  private BatchLauncher(Repository repository)
  {
    this.repository = repository;
  }

  private Repository getRepository()
  {
    return repository;
  }

  /**
   * Launches a <b>custom</b> Batch.
   * 
   * @param batch
   *          The Batch to be run.
   */
  public void executeBatch(Batch batch) throws Exception
  {
    batch.executeBatch(this.getRepository());
  }

  private static String decodeToString(final char[] aValues0)
  {
    final int aSize0 = aValues0.length;
    final char[] result = aValues0;
    for (int i = 0; i < aSize0; i++)
    {
      switch (i % 5)
      {
      case 0:
        result[i] = (char) (aValues0[i] ^ 0x2E);
        break;
      case 1:
        result[i] = (char) (aValues0[i] ^ 0x66);
        break;
      case 2:
        result[i] = (char) (aValues0[i] ^ 0x3E);
        break;
      case 3:
        result[i] = (char) (aValues0[i] ^ 0x26);
        break;
      case 4:
        result[i] = (char) (aValues0[i] ^ 0x4D);
        break;
      }
    }
    return new String(result).intern();
  }

  private static char[] toKeyedChars(String anInput)
  {
    char[] aResult = anInput.toCharArray();
    if (aResult.length < 2)
      aResult[0] ^= 0x4D;
    return aResult;
  }
  private final static String[] messages = {
    /* 0 */ decodeToString(toKeyedChars("")),
    /* 1 */ decodeToString(toKeyedChars("")),
    /* 2 */ decodeToString(toKeyedChars("")),
    /* 3 */ decodeToString(toKeyedChars("")),
    /* 4 */ decodeToString(toKeyedChars("")),
    /* 5 */ decodeToString(toKeyedChars("")),
    /* 6 */ decodeToString(toKeyedChars("")),
    /* 7 */ decodeToString(toKeyedChars("")),
    };
}
