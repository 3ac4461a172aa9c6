/*
 * Object that a compilation starts from, described by its log text.
 */
package com.daldador.base.validation;

public interface CompilableObject {
    String toStringForLog();
}
