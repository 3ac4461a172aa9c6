/*
 * Evaluates a workflow language expression through a context and reports any failure as one
 * checked exception. evaluate passes the input and the context's user mail-to value to the
 * context's own evaluate. Every Throwable raised there, errors included, is rethrown as an
 * EvaluationException with the original as its cause.
 */
package com.valbenia.workflow;

final public class WorkflowLanguage
{

    private WorkflowLanguage()
    {
    }

    public static final class EvaluationException extends Exception
    {

        private EvaluationException(Throwable cause)
        {
            super(cause);
        }

        public EvaluationException()
        {
        }
    }


    public static String evaluate(String input, WorkflowLanguageContext output)
    throws WorkflowLanguage.EvaluationException
    {
        try
        {
            return output.evaluate(input, output.getUserMailTo());
        }
        catch(Throwable e)
        {
            throw new WorkflowLanguage.EvaluationException(e);
        }
    }

}
