package com.valbenia.ui.form.internal;

/**
 * How a widget interacts with the server through Ajax: not at all, by synchronising
 * its value (AVS), or by prevalidating its value at each entry, which synchronises it too (APV).
 */
public enum MdwAjaxSynchMode {
    NONE, AVS, APV;

    /** @return <code>true</code> if the value is prevalidated at each entry. */
    public boolean isAPV() {
	return this == APV;
    }

    /** @return <code>true</code> if the value is synchronised with the server. */
    public boolean isAVS() {
	// APV implies AVS: a prevalidated value is synchronised too, so both AVS and APV return true
	// here.
	return this == AVS || this == APV;
    }

    /** @return <code>true</code> if the widget interacts with the server. */
    public boolean isAjax() {
	return this != NONE;
    }
}
