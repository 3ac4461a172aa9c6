/*
 * Decides whether a module's registration is accepted as the core module. shouldRegister rejects a
 * module that has no name or a name that is not a core name. For a core name, it stamps the
 * version and build from the subclass's two abstract getters onto the name. Outside the internal
 * development environment, it refuses a version that differs from the product public release. An
 * accepted manager module also starts indexing of its documentation.
 */
package com.daldador.base.repository;

import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.documentation.SearchInDocumentation;
import com.valbenia.module.ModuleRegistrationServlet;

/** A specialized servlet for registering the core module.
  * <br>It checks that the core module version matches the product release.
  */
public abstract class CoreRegistrationServlet extends ModuleRegistrationServlet
{
  /**
   * Log text fragments, picked by index in shouldRegister and joined with the module name, the
   * versions and the product name.
   */
  private static final String[] messages=new String[]{decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars(""))};
  @Override
  protected final boolean shouldRegister(Module m)
  {
    ModuleName n=m.getModuleName();
    if(n==null)
    {
      return false;
    }
    // CoreModuleName overrides isCoreModule to return true; the cast a few lines below relies on
    // this check having passed.
    if(!n.isCoreModule())
    {
      VM.log.kernelError(messages[4]+ n.getStringName()+ messages[3]+ _ProductInfo.getProductName()+" "+ _ProductInfo.getProductFullVersion()+ messages[5]);
      return false;
    }
    String version=getCoreModuleVersion();
    String build=getCoreModuleBuild();
    CoreModuleName cn=(CoreModuleName)n;
    // The name is stamped before the version comparison, so a refused module still carries the
    // version and build it reported.
    cn.setModuleVersion(version);
    cn.setModuleBuild(build);
    // In the internal development environment both the version comparison and the info log are
    // skipped, so any version is accepted.
    if(!VM.dev.isInternalDevelopmentEnvironment_ON_SERVLET_INIT())
    {
      String productVersion=_ProductInfo.getProductPublicRelease();
      // The match is an exact string comparison: a version differing from the public release by
      // any character is refused and logged as a kernel error.
      if(!productVersion.equals(version))
      {
        VM.log.kernelError(messages[7]+ cn.getStringName()+ messages[2]+ version+ messages[6]+ _ProductInfo.getProductName()+" "+ productVersion+"");
        return false;
      }
      VM.log.kernelInfo(messages[0]+ n.getStringName()+ messages[8]+ version+ messages[1]+ build+"");
    }
    // the documentation that the manager module holds is indexed for its search
    if(n.equals(ModuleName.MANAGER_NAME))
    {
      SearchInDocumentation.startThreadForIndexing(m);
    }
    return true;
  }
  
  /** Retrieves the core module version, checked against the product public release.
    */
  public abstract String getCoreModuleVersion();
  
  /** Retrieves the core module build.
    */
  public abstract String getCoreModuleBuild();

  private static char[] decodeChars(String s) { char[] c = s.toCharArray();
    if(c.length < 2) { c[0] ^= 59; } return c; } private static String decodeString(char[] c) { for(int i = 0; i < c.length; ++i) { int key; switch(i%5) { case 0: key = 124; break;case 1: key = 14; break;case 2: key = 21; break;case 3: key = 49; break;default: key = 59; break; } c[i] = (char)(c[i] ^ key); } return new String(c).intern(); }
}
