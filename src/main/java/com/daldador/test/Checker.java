/*
 * Contract for a labelled check that writes its findings into a supplied CheckResult.
 */
package com.daldador.test;

public interface Checker
{
    public String getLabel();

    public void execute(CheckResult checkResult) throws Exception;
}
