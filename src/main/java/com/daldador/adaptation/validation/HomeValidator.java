package com.daldador.adaptation.validation;

/**
 * The validation that a home creation specification carries along; the specification only holds
 * it, no member of it is called.
 */
public interface HomeValidator
{
}
