package com.daldador.front;

import com.daldador.base.misc.EbxDeclaredException;

/**
 * This exception is thrown when a wrong parameter is given.
 *
 */
public class InvalidParameterException extends EbxDeclaredException {

	public InvalidParameterException(String message) {
		super(message);
	}

}
