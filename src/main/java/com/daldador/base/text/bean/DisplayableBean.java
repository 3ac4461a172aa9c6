package com.daldador.base.text.bean;

/**
 * A bean whose value can be formatted for display.
 */
public interface DisplayableBean {
    /** Formats this bean for display
	 * 
	 * @param context The context in which the value must be formated
	 * 
	 * @return The formated value
	 */
    String displayValue(DisplayableBeanContext context);
}
