package com.daldador.tools;

import com.daldador.base.repository.Module;

import java.util.List;

/**
 * Adaptor interface providing IDE-specific information to the tools.
 */
public interface IDEAdaptor {
    public List getAllRuleNames(Module modifier);

    public String getIDEAdaptorName();

    public String getIDEAdaptorVersion();
}
