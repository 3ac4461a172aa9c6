/*
 * Repository boot process configured by wizard properties. It supplies the repository declaration
 * and the installation step to CfRepositoryBootProcess. bootRepository depends on the
 * already-defined flag that createDeclaration stores in the properties, so the declaration has to
 * be created before the boot. requiresBoot and isTestBoot both return true unconditionally.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLoadException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.boot.WizardProperties;
import com.valbenia.cce.rdb.ownership.RepositoryMode;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;

final class RepositoryBootProcess extends CfRepositoryBootProcess
  {
  /**
   * Shared state between the two overrides: createDeclaration writes the already-defined flag and
   * bootRepository reads it.
   */
  private final WizardProperties properties;

  protected RepositoryBootProcess(
    RepositoryMode mode,
    WizardProperties properties)
    {
    super(mode);
    
    this.properties=properties;
    }

  @Override
  protected RepositoryDeclaration createDeclaration(RepositoryBinding binding)
    throws RepositoryException, RepositoryLookupException
    {
    // A RepositoryLoadException is treated like an absent declaration, so a new declaration built
    // from the wizard repository id and label is applied instead.
    RepositoryDeclaration declaration = null;
    try
      {
      declaration=binding.readDeclaration();
      }
    catch (RepositoryLoadException e)
      {
      // Ignore
      declaration=null;
      }
    
    if (declaration != null)
      {
      // An existing declaration is reused. The flag makes bootRepository skip installation, and
      // markDeclarationRead is called before the declaration is returned.
      properties.setRepositoryAlreadyDefined(true);
      binding.markDeclarationRead();
      return declaration;
      }
    
    return binding.applyDeclaration(RepositoryDeclarationBridge.createFromStrings(
      properties.getRepositoryId(),properties.getRepositoryLabel()));
    }

  @Override
  protected void bootRepository(CfCache repository)
    throws BootException
    {
    // When the repository already existed, no installation runs at all.
    if (properties.isRepositoryAlreadyDefined())
      return;
    
    try
      {
      // On any failure, the error is logged, the repository implementation is closed, and a
      // BootException is thrown that wraps the original cause.
      CfRepositoryInstallation.performInstallation(properties,repository);
      }
    catch (Exception e)
      {
      VM.log.kernelError(strings[1]);
      repository.getRepositoryImpl().close();
      throw new BootException(strings[0],e);
      }
    }

  @Override
  protected boolean requiresBoot()
    {
    return true;
    }

  @Override
  protected boolean isTestBoot()
    {
    return true;
    }
  
  private static final String[] strings = new String[]
    {
     decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    };
  
  private static char[] decodeToChars(String str) 
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 'o';
    return chars;
  }
  
  private static String decodeToString(final char[] chars) 
  {
        char [] tmp = chars;
        int len = tmp.length;
        
        for (int j = 0; j < len; j++)
        {
          switch (j % 5)
            {
            case 0: tmp[j] ^= 'V'; break;
            case 1: tmp[j] ^= 'j'; break;
            case 2: tmp[j] ^= '\u001F'; break;
            case 3: tmp[j] ^= '!'; break;
            default: tmp[j] ^= 'o';
            }
          len = tmp.length;
        }
        return new String(tmp).intern();
  }
  
  }
