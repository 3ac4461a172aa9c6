package com.daldador.adaptation.xpath.filters;

/**
 * Empty package-private class with no members or behavior.
 */
class PipeFilterTag {}
