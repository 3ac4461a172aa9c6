package com.valbenia.dataservices.connector;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads, from the parameters of an HTTP request, the home and the dataset that a data services
 * request is about.
 */
final class DsaRequestUtils
{
  static final String PARAMETER_BRANCH = "branch";
  static final String PARAMETER_VERSION = "version";
  static final String PARAMETER_INSTANCE = "instance";

  private DsaRequestUtils()
  {
  }

  /**
   * Returns the branch, or the version, named by the request.
   *
   * @param readOnly whether the request only reads; a version may only be read.
   * @throws IllegalArgumentException if the request names no home, both a branch and a version, or
   *           a home that does not exist.
   */
  static AdaptationHome getHome(HttpServletRequest request, Repository repository, boolean readOnly)
  {
    String branch = request.getParameter(PARAMETER_BRANCH);
    String version = request.getParameter(PARAMETER_VERSION);
    // An empty parameter counts as absent.
    boolean hasBranch = branch != null && branch.length() > 0;
    boolean hasVersion = version != null && version.length() > 0;
    // Rejects both none and both: exactly one of branch or version must be given.
    if (hasBranch == hasVersion)
      throw new IllegalArgumentException("The request must name either a branch or a version");
    // Checked before the lookup, so a write on a version fails even when the version exists.
    if (hasVersion && !readOnly)
      throw new IllegalArgumentException("The version '" + version + "' can only be read");
    // The casts give both arms of the conditional the same type.
    HomeKey key = hasBranch ? (HomeKey) HomeKey.forBranchName(branch) : (HomeKey) HomeKey.forVersionName(version);
    AdaptationHome home = repository.lookupHome(key);
    if (home == null)
      throw new IllegalArgumentException("The home '" + key.getName() + "' does not exist");
    return home;
  }

  /**
   * Returns the dataset named by the request in the given home.
   *
   * @throws IllegalArgumentException if the request names no dataset, or one that does not exist.
   */
  static Adaptation getAdaptation(HttpServletRequest request, Repository repository, boolean readOnly, AdaptationHome home)
  {
    String instance = request.getParameter(PARAMETER_INSTANCE);
    // An empty name is treated as missing, as for branch and version.
    if (instance == null || instance.length() == 0)
      throw new IllegalArgumentException("The request must name a dataset");
    Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(instance));
    if (adaptation == null)
      throw new IllegalArgumentException("The dataset '" + instance + "' does not exist in '" + home.getKey().getName() + "'");
    return adaptation;
  }
}
