/*
 * Serves as a mutable holder for wizard values: the license key, repository id and label, admin
 * and user logins and passwords, and two flags. Each value is a plain field with a getter and
 * setter, and none of them is checked. The strings stay null until they are set, and both flags
 * start as false.
 */
package com.daldador.boot;

public final class WizardProperties
{
  private String licenseKey;
  private String repositoryId;
  private String repositoryLabel;
  private String adminLogin;
  private String adminPassword;
  private String userLogin;
  private String userPassword;
  private boolean installSample = false;

  /**
   * Defaults to false and is changed only through setRepositoryAlreadyDefined.
   */
  private boolean repositoryAlreadyDefined = false;

  public String getAdminLogin() {
    return this.adminLogin;
  }
  
  
  public void setAdminLogin(String adminLogin) {
    this.adminLogin = adminLogin;
  }

  public String getAdminPassword() {
    return this.adminPassword;
  }

  public void setAdminPassword(String adminPassword) {
    this.adminPassword = adminPassword;
  }

  public String getLicenseKey() {
    return this.licenseKey;
  }

  /**
   * Stores the key as given, with no trimming or checking.
   */
  public void setLicenseKey(String keycode) {
    this.licenseKey = keycode;
  }

  public String getUserLogin() {
    return this.userLogin;
  }

  public void setUserLogin(String userLogin) {
    this.userLogin = userLogin;
  }

  public String getUserPassword() {
    return this.userPassword;
  }

  public void setUserPassword(String userPassword) {
    this.userPassword = userPassword;
  }

  public String getRepositoryId() {
    return this.repositoryId;
  }

  public void setRepositoryId(String repositoryId) {
    this.repositoryId = repositoryId;
  }

  public String getRepositoryLabel() {
    return this.repositoryLabel;
  }

  public void setRepositoryLabel(String repositoryLabel) {
    this.repositoryLabel = repositoryLabel;
  }

  public boolean isRepositoryAlreadyDefined()
  {
    return this.repositoryAlreadyDefined;
  }

  public void setRepositoryAlreadyDefined(boolean repositoryDefined)
  {
    this.repositoryAlreadyDefined = repositoryDefined;
  }

  public boolean isInstallSample()
  {
    return this.installSample;
  }

  public void setInstallSample(boolean installSample)
  {
    this.installSample = installSample;
  }
}
