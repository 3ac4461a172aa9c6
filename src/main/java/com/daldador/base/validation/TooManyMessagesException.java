/*
 * An unchecked signal that the validation message threshold was reached; compile logs it rather
 * than recording a result message.
 */
package com.daldador.base.validation;

public class TooManyMessagesException extends RuntimeException {
}
