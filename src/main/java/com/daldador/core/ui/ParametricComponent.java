package com.daldador.core.ui;

import com.daldador.base.schema.path.ParameterName;
import com.valbenia.schema.Path;

/**
 * A component whose parameters are linked to paths of its context.
 */
public interface ParametricComponent {

    /**
     * Returns the context path linked to the given parameter.
     *
     * @param parameterName the name of the parameter
     * @return the corresponding path
     */
    Path getLinkToContext(ParameterName parameterName);
}
