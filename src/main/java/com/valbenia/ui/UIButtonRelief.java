package com.valbenia.ui;

import com.daldador.base.misc.OToString;

/**
 * Specifies the style or <i>relief</i> of a button.
 * <br/><br/>
 * <b>Constants</b>:
 * <ul>
 *   <li/><i>EMBOSSED</i>: the button is displayed as a raised object. It is the default relief for buttons.
 *   <li/><i>FLAT</i>: the button is displayed flat.
 * </ul>
 * <i>FLAT_NO_BORDER</i> is internal.
 */

public final class UIButtonRelief
  {
	//========================================================================
	// CONSTANTS
	/** Standard button (embossed). <i>UIButtonRelief.EMBOSSED</i> is the default relief value for buttons. */
    public static final UIButtonRelief EMBOSSED = new UIButtonRelief(UIButtonReliefType.EMBOSSED);
    /** Flat button without border (not for API-use). */
    protected static final UIButtonRelief FLAT_NO_BORDER = new UIButtonRelief(UIButtonReliefType.FLAT_NO_BORDER);
    /** Light button. */
    public static final UIButtonRelief FLAT = new UIButtonRelief(UIButtonReliefType.FLAT);
	//========================================================================
    private final UIButtonReliefType reliefType;
    //========================================================================
    /**
     * Builds an instance of the <code>UIButtonRelief</code> class.
     * @param reliefType Type of relief.
     */
    private UIButtonRelief(final UIButtonReliefType reliefType)
      {
        this.reliefType = reliefType;
      }
    //========================================================================
    /**
     * Returns the type of relief.
     * @return The type of relief.
     */
    protected UIButtonReliefType getReliefType()
      {
        return this.reliefType;
      }
    //========================================================================
    @Override
    public String toString()
      {
        return new OToString(this)
                   .appendBasic(this.reliefType.name())
                   .finish();
      }
  }
