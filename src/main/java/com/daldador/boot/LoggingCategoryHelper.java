/*
 * Wraps the given Category in a new CategoryLoggingAdapter on each call, exposing it as a
 * LoggingCategory.
 */
package com.daldador.boot;

import com.daldador.org.apache.log4j.Category;
import com.valbenia.service.LoggingCategory;

public final class LoggingCategoryHelper {

    
    public static LoggingCategory getLoggingCategory(Category category) {
        return new CategoryLoggingAdapter(category);
    }
    
}
