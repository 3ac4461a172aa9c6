package com.valbenia.addon;

/**
 * License of an Add-On whose activation is managed by the activation bridge: the license itself
 * grants nothing, the activation is read from the repository.
 */
final class ActivationBridgeLicense extends _AddonLicense
{
  protected String getLicenseKey()
  {
    return null;
  }

  protected boolean isValid()
  {
    return false;
  }

  protected boolean isExpired()
  {
    return false;
  }

  protected boolean isTrial()
  {
    return false;
  }

  protected boolean isActivated()
  {
    return false;
  }
}
