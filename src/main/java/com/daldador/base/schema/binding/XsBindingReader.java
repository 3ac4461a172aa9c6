/*
 * Contract for loading one binding, failing with a LoadingException.
 */
package com.daldador.base.schema.binding;

import com.daldador.base.persistence.LoadingException;

public interface XsBindingReader {
   XsBinding loadBinding() throws LoadingException;
}
