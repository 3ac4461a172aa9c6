/*
 * Extends RepositoryDefinition with reads that return content as strings: an instance's content
 * for a given content type, and a summary for repository info, each able to fail with
 * RuntimeLoadException.
 */
package com.daldador.adaptation.rep;

import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.RepositoryInfo;
import com.daldador.adaptation.AdaptationInstance;
import com.daldador.base.persistence.RuntimeLoadException;

public abstract interface ContentRepositoryDefinition
  extends RepositoryDefinition
{
  public abstract String getContent(AdaptationInstance instance, CfContentType contentType)
    throws RuntimeLoadException;
  
  public abstract String getSummary(RepositoryInfo info)
    throws RuntimeLoadException;
}
