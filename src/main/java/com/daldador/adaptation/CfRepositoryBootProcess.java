package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.rep.RepositoryStateException;
import com.daldador.boot.BootException;
import com.daldador.boot.WizardProperties;
import com.valbenia.cce.rdb.ownership.RepositoryMode;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;

public abstract class CfRepositoryBootProcess
{
  private final RepositoryMode repository;

  public static CfRepositoryBootProcess getBootOnExistingRepository(RepositoryMode repository)
  {
    return new CfStandardBootProcess(repository);
  }

  protected static CfRepositoryBootProcess getBootWithProperties(RepositoryMode repository, WizardProperties properties) {
    return new RepositoryBootProcess(repository, properties);
  }

  public static CfRepositoryBootProcess getBootForTestStartingOnNewRepository(String s)
  {
    RepositoryDeclaration declaration = RepositoryDeclarationBridge.createRandomly(s);
    return new CfDeclaredBootProcess(declaration);
  }

  public static CfRepositoryBootProcess getBootForTestStartingOnCleanRepository(String s)
  {
    RepositoryDeclaration declaration = RepositoryDeclarationBridge.createRandomly(s);
    return new CfConditionalBootProcess(declaration);
  }

  public static CfRepositoryBootProcess getBootOnExistingV3Repository()
  {
    return new CfDisabledBootProcess();
  }

  protected CfRepositoryBootProcess(RepositoryMode repositoryMode)
  {
    if (repositoryMode == null) {
      throw new IllegalArgumentException();
    }
    repositoryMode.checkConsistency();
    this.repository = repositoryMode;
  }

  protected abstract RepositoryDeclaration createDeclaration(RepositoryBinding binding)
    throws RepositoryStateException, RepositoryException, RepositoryLookupException;

  protected abstract void bootRepository(CfCache adaptation)
    throws BootException;

  protected final RepositoryMode getRepository()
  {
    return this.repository;
  }

  protected abstract boolean requiresBoot();

  protected abstract boolean isTestBoot();
}
