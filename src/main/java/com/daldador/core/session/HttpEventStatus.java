/*
 * An empty class with no fields or methods of its own.
 */
package com.daldador.core.session;

public class HttpEventStatus { }
