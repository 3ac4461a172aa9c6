package com.valbenia.workflow.impl;

/**
 * Signals that an asynchronous work took too much time.
 */
public final class AsynchronousWorksTookTooMuchTimeException extends Exception
{

}
