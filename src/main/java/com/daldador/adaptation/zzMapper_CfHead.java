/*
 * Adds nothing to zzMapper_CfSlotInstance and inherits all its behavior unchanged.
 */
package com.daldador.adaptation;

public class zzMapper_CfHead extends zzMapper_CfSlotInstance {
}
