/*
 * Declares a final class that has no members.
 */
package com.daldador.adaptation.validation;

final class EmptyValidationHolder {
}
