/*
 * Stands for the state where no add-on license exists: it has no license key and reports every
 * license flag as false.
 */
package com.valbenia.addon;

/**
 * Implementation of a license where nothing is licensed
 */
final class UnlicensedAddonLicense extends _AddonLicense {

  @Override
  protected String getLicenseKey() {
    // Returns null, not a key.
    return null;
  }
  @Override
  protected boolean isValid() {
    return false;
  }
  @Override
  protected boolean isExpired() {
    return false;
  }
  @Override
  protected boolean isTrial() {
    return false;
  }
  @Override
  protected boolean isActivated() {
    return false;
  }
}
