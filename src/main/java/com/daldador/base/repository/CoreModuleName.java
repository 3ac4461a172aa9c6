package com.daldador.base.repository;

/** The Core module name.
  */
public final class CoreModuleName extends ModuleName
{
  private String moduleVersion;
  private String moduleBuild;
  
  private static final String decodedLabel = decodeString(toXorChars(""));
  
  /** Internal constructor, the given name is prefixed.
    */
  protected CoreModuleName(String module)
  {
    super(decodedLabel+ module);
  }
  
  @Override
  public boolean isCoreModule()
  {
    return true;
  }
  
  /** Retrieves the core module version.
    * <br>Returns <code>null</code> if version has not been set.
    */
  public final String getModuleVersion()
  {
    return moduleVersion;
  }
  
  /** Retrieves the core module build.
    * <br>Returns <code>null</code> if build has not been set.
    */
  public final String getModuleBuild()
  {
    return moduleBuild;
  }
  
  protected final void setModuleVersion(String moduleVersion)
  {
    this.moduleVersion = moduleVersion;
  }
  
  protected final void setModuleBuild(String moduleBuild)
  {
    this.moduleBuild = moduleBuild;
  }

  private static char[] toXorChars(String s) { char[] c = s.toCharArray();
    if(c.length < 2) { c[0] ^= 40; } return c; } private static String decodeString(char[] c) { for(int i = 0; i < c.length; ++i) { int key; switch(i%5) { case 0: key = 34; break;case 1: key = 46; break;case 2: key = 87; break;case 3: key = 114; break;default: key = 40; break; } c[i] = (char)(c[i] ^ key); } return new String(c).intern(); }
}
