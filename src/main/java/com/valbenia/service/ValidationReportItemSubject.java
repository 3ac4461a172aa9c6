/*
 * Common supertype for what a validation item refers to; it declares no methods.
 */
package com.valbenia.service;

public interface ValidationReportItemSubject
{
}
