package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

/**
 * Set of properties of a button.
 * <br/><br/>
 * See the constructors of each class extending <i>UIButtonSpec</i> for how to instantiate them.
 */
public abstract class UIButtonSpec
  {
	//========================================================================
	// ATTRIBUTES
	private UserMessage label = null;
    private String id = null;
    private String cssClass = "";
    private UserMessage tooltip = null;
    private String textInIcon = null;
    private UIButtonLayout buttonLayout = UIButtonLayout.TEXT_ONLY;
    private boolean disabled = false;
    private boolean excludedFromTabFocus = false;
    private UserMessage confirmationMessage = null;
    private boolean defaultButton = false;
    private String iconURL = null;
    private UIButtonIcon buttonIcon = null;
    private UIButtonRelief relief = UIButtonRelief.EMBOSSED;
    private static final String nullCssMessage = decodeString(decodeChars(""));
	//========================================================================
    /**
     * Builds a default instance of the <i>UIButtonSpec</i> class.
     */
    protected UIButtonSpec()
      {
        super();
      }
    //========================================================================
    /**
     * This method is reserved for the <i>UIButtonSpecBridge</i> class.
     * <br/><br/> See also : <i>UIButtonSpecBridge</i>.
     */
    protected abstract void doResponse(UIButtonRichComponentAbstractVC vc, UIBuilder builder, UIRichComponentAppender appender);
    //========================================================================
    /**
     * Returns the icon associated to this button.
     * <br/>
     * @return The icon associated to this button, or <code>null</code> if not defined.
     */
    public final UIButtonIcon getButtonIcon()
      {
        return this.buttonIcon;
      }
    //========================================================================
    /**
     * Returns the layout of the button icon associated to this button.
     * <br/>
     * The default button layout is equal to <code>TEXT_ONLY</code>.
     * @return The layout of the button icon associated to this button.
     */
    public final UIButtonLayout getButtonLayout()
      {
        return this.buttonLayout;
      }
    //========================================================================
    /**
     * Gives the message of the confirmation pop-up.
     * <br/>
     * @return The confirmation message associated to this button, or <code>null</code> if not defined.
     */
    public final UserMessage getConfirmationMessage()
      {
        return this.confirmationMessage;
      }
    //========================================================================
    /**
     * This method is reserved for the <i>UIButtonSpecBridge</i> class (returns the CSS class name for this button, including the icon class name, if any).
     * <br/><br/> See also : <i>UIButtonSpecBridge</i>.
     */
    protected final String getEffectiveCssClass()
      {
        String effectiveCssClass = this.cssClass;
        if (this.buttonIcon != null)
          {
            if (this.cssClass.length() > 0)
              {
                effectiveCssClass += " ";
              }
            effectiveCssClass += this.buttonIcon.getLabel();
          }
        return effectiveCssClass;
      }
    //========================================================================
    /**
     * Returns the icon URL.
     * <br/>
     * @return The icon URL, or <code>null</code> if not defined.
     */
    public final String getIconURL()
      {
        return this.iconURL;
      }
    //========================================================================
    /**
     * Returns the HTML identifier of the HTML button in the HTML source code (attribute <i>id</i>).
     * <br/>
     * @return The HTML identifier of the HTML button in the HTML source code (attribute <i>id</i>), or <code>null</code> if not defined.
     */
    public final String getId()
      {
        return this.id;
      }
    //========================================================================
    /**
     * Returns the label of the button.
     * <br/>
     * By default, the button label is not defined (<code>null</code>).
     * @return The label of the button or <code>null</code> if not defined.
     */
    public final UserMessage getLabel()
      {
        return this.label;
      }
    //========================================================================
    /**
     * This method returns the precise style of the button.
     * <br/>
     * @return The precise style of the button.
     */
    public final UIButtonRelief getRelief()
      {
        return this.relief;
      }
    //========================================================================
    /**
     * This method is reserved for the <i>UIButtonSpecBridge</i> class.
     * <br/><br/> See also : <i>UIButtonSpecBridge</i>.
     */
    protected final String getTextInIcon()
      {
        String text = "";
        if (this.textInIcon != null)
          {
            text = this.textInIcon;
          }
        return text;
      }
    //========================================================================
    /**
     * Returns the tooltip of the button.
     * <br/>
     * By default, the button tooltip is not defined, and <code>null</code> value is returned.
     * <br/>
     * @return The tooltip of the button or <code>null</code> if not defined.
     */
    public final UserMessage getTooltip()
      {
        return this.tooltip;
      }
    //========================================================================
    /**
     * This method returns <code>true</code> if a confirmation popup is
     * associated with this button, <code>false</code> otherwise.
     * <br/>
     * @return <code>true</code> if this button has a confirmation popup
     * or <code>false</code>, otherwise.
     */
    public final boolean hasConfirmationMessage()
      {
        return this.confirmationMessage != null;
      }
    //========================================================================
    /**
     * Returns <code>true</code> to trigger this button on default validation.
     * <br/> By default, this value is <code>false</code>.
     * <br/>
     * @return <code>true</code> if the button must be triggered on default validation, else <code>false</code>.
     */
    public final boolean isDefaultButton()
      {
        return this.defaultButton;
      }
    //========================================================================
    /**
     * Returns <code>true</code> if the button is disabled and thus cannot be clicked by the user.
     * <br/> By default, this value is <code>false</code>.
     * <br/>
     * @return <code>true</code> if the button is disabled, else <code>false</code>.
     */
    public final boolean isDisabled()
      {
        return this.disabled;
      }
    //========================================================================
    /**
     * Returns <code>true</code> if the button cannot be selected using the TAB key.
     * <br/>By default, this value is <code>false</code> and the button can be selected using the TAB key.
     * <br/>
     * @return <code>true</code> if the button cannot be selected using the TAB key, else <code>false</code>.
     */
    public final boolean isExcludedFromTabFocus()
      {
        return this.excludedFromTabFocus;
      }
    //========================================================================
    /**
     * Sets an icon for the button. This clears any icon URL.
     * <p>
     * <b>Note:</b> To define the URL of the icon, use <i>setIconURL(String)</i>.
     * </p>
     * <br/>
     * @param actionIcon Icon associated to the button, or <code>null</code> icon not to be displayed.
     */
    public final void setButtonIcon(final UIButtonIcon actionIcon)
      {
        this.iconURL = null;
        this.buttonIcon = actionIcon;
      }
    //========================================================================
    /**
     * Sets the button layout.
     * <br/>
     * @param value Layout of the action icon associated to the button.
     */
    public final void setButtonLayout(final UIButtonLayout value)
      {
        this.buttonLayout = value;
      }
    //========================================================================
    /**
     * Sets the message of the confirmation pop-up.
     * <br/>
     * @param message Message of the confirmation pop-up, or <code>null</code> to not display any confirmation pop-up.
     */
    public final void setConfirmationMessage(final UserMessage message)
      {
        this.confirmationMessage = message;
      }
    //========================================================================
    /**
     * Sets the CSS class name to use for this button.
     * @param value The CSS class name to use for this button (<code>null</code> is not allowed).
     */
    public final void setCssClass(final String value)
      {
        if (value == null)
          {
            throw new IllegalArgumentException(UIButtonSpec.class.getName() + UIButtonSpec.nullCssMessage);
          }
        this.cssClass = value;
      }
    //========================================================================
    /**
     * Sets whether to trigger this button on default validation.
     * <br/>
     * By default, this setting is <code>false</code>.
     * <br/>
     * @param defaultButton To set as <code>true</code> to trigger this button on default validation.
     */
    public final void setDefaultButton(final boolean defaultButton)
      {
        this.defaultButton = defaultButton;
      }
    //========================================================================
    /**
     * Sets whether the button is disabled and thus, cannot be clicked by the user.
     * <br/>
     * By default, this setting is <code>false</code>.
     * <br/>
     * @param disabled Set as <code>false</code> if the button can be clicked by the user or <code>true</code> otherwise.
     */
    public final void setDisabled(final boolean disabled)
      {
        this.disabled = disabled;
      }
    //========================================================================
    /**
     * Sets whether the button is excluded from selection using the TAB key.
     * <br/>
     * By default, this setting is <code>false</code>.
     * <br/>
     * @param exclude <code>true</code> if the button cannot be selected using the TAB key, else <code>false</code>.
     */
    public final void setExcludedFromTabFocus(final boolean exclude)
      {
        this.excludedFromTabFocus = exclude;
      }
    //========================================================================
    /**
     * Sets the icon URL. This clears any button icon.
     * <p> <b>Note:</b> To define an existing icon, use <i>setButtonIcon(UIButtonIcon)</i>.</p>
     * <br/>
     * @param iconURL Icon URL.
     */
    public final void setIconURL(final String iconURL)
      {
        this.buttonIcon = null;
        this.iconURL = iconURL;
      }
    //========================================================================
    /**
     * Sets the HTML identifier <i>id</i> of the button in the HTML source code.
     * <br/>
     * @param id The HTML identifier <i>id</i> of the button in the HTML source code.
     */
    public final void setId(final String id)
      {
        this.id = id;
      }
    //========================================================================
    /**
     * Sets the label of the button.
     * <br/>
     * <b>Note:</b> To define the tooltip, use <i>setTooltip(...)</i>.
     * <br/>
     * @param message Label of the button, or <code>null</code> to not define any button label.
     */
    public final void setLabel(final UserMessage message)
      {
        this.label = message;
      }
    //========================================================================
    /**
     * Sets the precise style of the button.
     * <br/>
     * By default, the button is an <i>EMBOSSED</i> <i>UIButtonRelief</i> object;
     * a <code>null</code> value restores that default.
     * <br/>
     * @param bRelief <i>UIButtonRelief</i> object.
     */
    public final void setRelief(final UIButtonRelief bRelief)
      {
        if (bRelief == null)
          {
            this.relief = UIButtonRelief.EMBOSSED;
          }
        else
          {
            this.relief = bRelief;
          }
      }
    //========================================================================
    /**
     * This method is reserved for the <i>UIButtonSpecBridge</i> class.
     * <br/><br/> See also : <i>UIButtonSpecBridge</i>.
     */
    protected final void setTextInIcon(final String value)
      {
        this.textInIcon = value;
      }
    //========================================================================
    /**
     * Sets the tooltip of the button.
     * <br/>
     * @param message Tooltip of the button or <code>null</code> if not defined.
     */
    public final void setTooltip(final UserMessage message)
      {
        this.tooltip = message;
      }
    //========================================================================
	// DECODING METHODS
	//========================================================================
    /** Applies the single-character mask of a masked string literal. */
    private static char[] decodeChars(final String s)
      {
        char[] keyChars = s.toCharArray();
        if (keyChars.length < 2)
          {
            keyChars[0] ^= (char)106;
          }
        return keyChars;
      }

    //========================================================================
    /** Unmasks the characters with a five-key XOR and returns the interned string. */
    private static String decodeString(final char[] encodenedChars)
      {
        for (int idx = 0, len = encodenedChars.length; idx < len; idx = idx + 1)
          {
            switch (idx%5)
              {
                case 0: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'U');
                        break;
                case 1: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '%');
                        break;
                case 2: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '8');
                        break;
                case 3: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'Q');
                        break;
                default: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'j');
                         break;
              }
          }
        return new String(encodenedChars).intern();
      }

    //========================================================================
  }
