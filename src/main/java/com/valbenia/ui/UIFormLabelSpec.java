package com.valbenia.ui;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.CfContentType;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.org.json.JSONException;
import com.daldador.org.json.JSONObject;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p> 
 * Specification of the label displayed next to a form field.
 * </p>
 * 
 * <p> 
 * A form label is composed of a text (or a message), an optional documentation pane
 * and an optional mandatory indicator.
 * </p>
 */
public final class UIFormLabelSpec
{

  private static final class Block
  {
    private final UserMessage title;

    private final UserMessage body;

    protected Block(UserMessage title, UserMessage body)
    {
      this.title = title;
      this.body = body;
    }
  }

  /**
   * <p>
   * Contains the contents of the label documentation pane.
   * </p>
   * 
   * <p>The label pane is composed of:
   *   <ul>
   *     <li>an optional title</li>
   *     <li>an optional description</li>
   *     <li>an optional validation message, typically used to notify about errors</li>
   *     <li>an optional permalink</li>
   *     <li>optional content blocks</li>
   *   </ul>
   * </p>
   * <p>
   * A pane bound to a repository key or to a path cannot carry any of these contents.
   * </p>
   */
  public static final class DocumentationPane
  {

  /**
   * <p>
   * Constructor to create a documentation pane bound to the field at the given path.
   * </p>
   *
   * @param path
   *          the path of the field which the label is generated for. May be {@code null}
   * @param below
   *          the visibility flag of the bound pane
   */
  public DocumentationPane(Path path, boolean below)
    {
      this.homeKey = null;
      this.adaptationName = null;
      this.contentType = null;
      this.contentText = null;
      this.path = path;
      this.visible = below;
    }
    
    protected DocumentationPane(HomeKey key, AdaptationName table, boolean visible)
    {
      if (key == null)
        throw new IllegalArgumentException(texts[37]);
      
      this.homeKey = key;
      this.adaptationName = table;
      this.contentType = null;
      this.contentText = null;
      this.path = null;
      this.visible = visible;
    }
    
    protected DocumentationPane(HomeKey contentHome, AdaptationName table, CfContentType type, String name, Path path, boolean visible)
    {
      if ( contentHome == null )
      {
        throw new IllegalArgumentException(texts[53]);
      }
      this.homeKey = contentHome;
      this.adaptationName = table;
      this.contentType = type;
      this.contentText = name;
      this.path = path;
      this.visible = visible;
    }

    /**
     * Constructor.
     */
    public DocumentationPane()
    {
      this((UserMessage)null);
    }

    /**
     * Constructor with a title.
     *
     * @param titleString the title as a string. May be {@code null} (no title)
     */
    public DocumentationPane(String titleString)
    {
      this(UserMessage.createInfo(titleString));
    }

    /**
     * Constructor with a title as a user message.
     *
     * @param title the label pane title. May be {@code null} (no title)
     */
    public DocumentationPane(UserMessage title)
    {
      this.title = title;
      this.homeKey = null;
      this.adaptationName = null;
      this.contentType = null;
      this.contentText = null;
      this.path = null;
      this.visible = false;
    }

    /**
     * Sets the title of the label pane.
     *
     * @param titleString the title as a string
     */
    public void setTitle(String titleString)
    {
      if (StringUtils.isEmpty(titleString))
        return;
      this.setTitle(UserMessage.createInfo(titleString));
    }

    /**
     * Sets the title of the label pane (as object).
     *
     * @param title the title. May be {@code null} (no title)
     *
     * @throws IllegalStateException when the documentation pane is bound
     */
    public void setTitle(UserMessage title)
    {
      if (isBound())
        throw new IllegalStateException(texts[0]);
      
      this.title = title;
    }

    /**
     * Returns the title of the label pane.
     *
     * @return the title of the label pane
     */
    protected UserMessage getTitle()
    {
      return this.title;
    }

    /**
     * Sets the description of the label pane.
     *
     * @param descriptionString the description as a string
     */
    public void setDescription(String descriptionString)
    {
      if (StringUtils.isEmpty(descriptionString))
        return;
      this.setDescription(UserMessage.createInfo(descriptionString));
    }

    /**
     * Sets the description of the label pane (as object).
     *
     * @param description a description. May be {@code null} (no description)
     *
     * @throws IllegalStateException when the documentation pane is bound
     */
    public void setDescription(UserMessage description)
    {
      if (isBound())
        throw new IllegalStateException(texts[38]);
      
      this.description = description;
    }

    
    /**
     * Sets the UID of the permalink which should be associated with the contents of the documentation pane.
     * @param uid  the UID of the permalink
     */
    protected void setPermalinkUid(String uid)
    {
      if (isBound())
        throw new IllegalStateException(texts[39]);
      
      this.permalinkUid = uid;
    }
    
    
    /**
     * Returns the UID of the permalink which should be provided along the contents of the documentation pane.
     * @return a permalink UID. May be {@code null}.
     */
    protected String getPermalinkUid()
    {
      return this.permalinkUid;
    }
    
    /**
     * Sets a message to be displayed as an error explaining why the field value is not valid.
     *
     * @param errorString the error message as a string
     */
    public void setError(String errorString)
    {
      if (StringUtils.isEmpty(errorString))
        return;
      this.setError(UserMessage.createInfo(errorString));
    }

    
    /**
     * Sets the message to be displayed, typically a validation error. The severity of the message
     * (error, warning or info) determines the style used to display it. Void messages are ignored.
     *
     * @param errorMessage an error message. May be {@code null}
     * 
     * @throws IllegalStateException when the documentation pane is bound
     */
    public void setValidationMessage(UserMessage errorMessage)
    {
      if (UserMessageBridge.isVoidMessage(errorMessage))
        return;
      
      if (isBound())
        throw new IllegalStateException(texts[54]);
      
      this.validationMessage = errorMessage;
    }
    


    /**
     * Sets a message to be displayed as an error explaining why the field value is not valid.
     * Same as {@link #setValidationMessage(UserMessage)}.
     *
     * @param errorMessage an error message. May be {@code null}
     * 
     * @throws IllegalStateException when the documentation pane is bound
     */
    public void setError(UserMessage errorMessage)
    {
      this.setValidationMessage(errorMessage);
    }

    /**
     * Add a block to the label pane documentation. Blocks are typically a title and a body content.
     *
     * @param text
     *          the text content of the block.
     *
     * @see #addBlock(com.daldador.base.text.UserMessage, com.daldador.base.text.UserMessage)
     */
    public void addBlock(String text)
    {
      if (StringUtils.isEmpty(text))
        return;
      addBlock(UserMessage.createInfo(text));
    }

    /**
     * @param body
     *          a message object containing the content of the block.
     *
     * @see #addBlock(com.daldador.base.text.UserMessage, com.daldador.base.text.UserMessage)
     */
    public void addBlock(UserMessage body)
    {
      addBlock((UserMessage) null, body);
    }

    /**
     * This method does the same as {@link #addBlock(com.daldador.base.text.UserMessage, com.daldador.base.text.UserMessage)},
     * but with the title and the body of the block specified as strings.
     *
     * @param title
     *          a plain text title for the block
     * @param body
     *          the text content of the block.
     */
    public void addBlock(String title, String body)
    {
      if (StringUtils.isEmpty(body))
        return;
      addBlock(UserMessage.createInfo(title), UserMessage.createInfo(body));
    }

    /**
     * This method does the same as {@link #addBlock(com.daldador.base.text.UserMessage, com.daldador.base.text.UserMessage)},
     * but with the body of the block specified as a string.
     *
     * @param title
     *          a message object containing the title of the block
     * @param body
     *          the text content of the block.
     */
    public void addBlock(UserMessage title, String body)
    {
      if (StringUtils.isEmpty(body))
        return;
      addBlock(title, UserMessage.createInfo(body));
    }

    /**
     * This method does the same as {@link #addBlock(com.daldador.base.text.UserMessage, com.daldador.base.text.UserMessage)},
     * but with the title of the block specified as a string.
     *
     * @param title
     *          a plain text title for the block
     * @param body
     *          a message object containing the content of the block.
     */
    public void addBlock(String title, UserMessage body)
    {
      addBlock(UserMessage.createInfo(title), body);
    }

    /**
     * Add a block to the label pane documentation. Blocks are typically a title and a body content.
     *
     * @param title
     *          a message object containing the title of the block
     * @param body
     *          a message object containing the content of the block.
     *
     * @throws IllegalStateException when the documentation pane is bound
     */
    public void addBlock(UserMessage title, UserMessage body)
    {
      if (isBound())
        throw new IllegalStateException(texts[55]);

      blocks.add(new Block(title, body));
    }



    /**
     * Return true if the label pane should be redefined.
     *
     * @param locale
     *          the locale needed to compare messages.
     *
     * @return true if the pane has contents, has no owner, or has a non-empty title
     *         that differs from the label of its owner.
     */
    protected boolean differsFromOwner(Locale locale)
    {
      if (isEmpty())
      {
        if (owner == null)
        {
          return true;
        }
        
        // An empty title never differs from the owner's label.
        String label = title.formatMessage(locale);
        if (StringUtils.isEmpty(label))
          return false;

        String panelTitleString = (owner.text != null) ? owner.text : owner.message.formatMessage(locale);
        return !label.equals(panelTitleString);
      }
      return true;
    }

    /**
     * Return a JSON representation of this <code>DocumentationPane</code>.
     *
     * @param b the builder needed to translate messages.
     *
     * @return a JSON representation of this <code>DocumentationPane</code>.
     */
    @SuppressWarnings({"unchecked", "StringBufferReplaceableByString"})
    protected JSONObject toJson(UIBuilder b)
    {
      JSONObject result = new JSONObject();
      try
      {
        if (isBound())
        {
          if (this.homeKey != null) result.put(texts[17], this.homeKey.format());
          if (this.adaptationName != null) result.put(texts[27], this.adaptationName.getStringName());
          if (this.contentText != null) result.put(texts[6], this.contentText);
          if (this.contentType != null) result.put(texts[7], this.contentType.format());
          if (this.path != null) result.put(texts[16], this.path.format());
          result.put(texts[23], this.visible);
          return result;
        }

        UIRichComponentAppender uire = new UIRichComponentAppender();
        uire.appendHTML(texts[24]).appendHTML(texts[12]).appendHTML(texts[29]);
        boolean hasTitle = this.title != null;
        boolean hasPermalinkIcon = !StringUtils.isEmpty(this.permalinkUid);
        if (hasTitle || hasPermalinkIcon)
        {
          uire.appendHTML(texts[8]).appendHTML(texts[30]).appendHTML(texts[4]);
          String plain = hasTitle ? b.getMessageLocalized(this.title): "";
          String htmlSafe = TextUtils.replaceDoubleQuoteByHtmlQuote(plain);
          plain = TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(plain);
          if (htmlSafe != null)
          {
            uire.appendHTML(htmlSafe);
          }
          if (hasPermalinkIcon)
          {
            String id = b.getNewUniqueId();
            UIButtonSpecJSAction buttonSpec = new UIButtonSpecJSAction(CommonMessages.get_Adaptation_Node_GetPermalink(), 
                texts[10]+ this.permalinkUid +texts[15]+plain+texts[34]);
            buttonSpec.setId(id);
            buttonSpec.setCssClass(texts[18]);
            buttonSpec.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
            b.addButtonInRCA(buttonSpec, uire);
          }
          uire.appendHTML(texts[25]);
        }
        // Validation message, styled according to its severity.
        if (this.validationMessage != null)
        {
          String classToUse = texts[19];
          Severity severity = this.validationMessage.getSeverity();
          if (severity.isError())
          {
            classToUse = texts[32];
          }
          else if (severity.isWarning())
          {
            classToUse = texts[13];
          }
          else if (severity.isInfo())
          {
            classToUse = texts[26];
          }
          uire.appendHTML(texts[28]).appendHTML(classToUse).appendHTML(texts[21])
            .appendHTML(TextUtils.formatWithHtmlLineSeparator(b.getMessageLocalized(this.validationMessage)))
            .appendHTML(texts[36]);
        }
        if (this.description != null)
        {
          uire.appendHTML(texts[14]).appendHTML(texts[20]).appendHTML(texts[22])
            .appendHTML(TextUtils.formatWithHtmlLineSeparator(b.getMessageLocalized(this.description)))
            .appendHTML(texts[1]);
        }

        if (!this.blocks.isEmpty())
        {
          uire.appendHTML(texts[35]).appendHTML(texts[33]).appendHTML(texts[31]);
          for (Block block : (List<Block>) this.blocks)
          {
            appendBlock(b, block, uire);
          }
          uire.appendHTML(texts[5]);
        }
        uire.appendHTML(texts[9]);
        result.put(texts[3], uire.getHTML());
        result.put(texts[11], uire.getJS());
      }
      catch (JSONException e)
      {
        VM.log.kernelError(texts[2], e, b);
      }
      return result;
    }

    private void appendBlock(UIBuilder b, Block block, UIRichComponentAppender uire)
    {
      if (block.body == null)
        return;
      uire.appendHTML(texts[41]);
  
      if (block.title != null)
      {
        uire.appendHTML(texts[44]).appendHTML(texts[43]).appendHTML(texts[45]);
        uire.appendHTML(b.getMessageLocalized(block.title));
        uire.appendHTML(texts[52]);
      }
      uire.appendHTML(texts[51]);
      uire.appendHTML(texts[46]).appendHTML(texts[48]).appendHTML(" ");
  
      if (block.title == null)
      {
        uire.appendHTML(texts[42]);
      }
      else
      {
        uire.appendHTML(texts[47]);
      }
  
      uire.appendHTML("");
  
      if (block.title == null)
      {
        uire.appendHTML(texts[50]);
      }
  
      uire.appendHTML("");
      uire.appendHTML(b.getMessageLocalized(block.body));
      uire.appendHTML(texts[40]);
      uire.appendHTML(texts[49]);
  
    }
    
    private final AdaptationName adaptationName;

    private final CfContentType contentType;

    private final String contentText;

    private UIFormLabelSpec owner;

    private UserMessage title;

    private String permalinkUid;

    private final Path path;

    private UserMessage validationMessage;

    private UserMessage description;

    private final List blocks = new ArrayList<Block>();

    private final HomeKey homeKey;

    private final boolean visible;

    /**
     * Return {@code true} if the pane is not bound and no validation message, description,
     * block or permalink has been set, or {@code false} otherwise.
     *
     * @return {@code true} if the pane has no contents, or {@code false} otherwise.
     */
    protected boolean isEmpty()
    {
      return !this.isBound() 
          && this.validationMessage == null 
          && this.description == null 
          && this.blocks.isEmpty() 
          && StringUtils.isEmpty(this.permalinkUid);
    }

    /**
     * Return {@code true} if bound documentation is configured, or {@code false} otherwise.
     *
     * @return {@code true} if bound documentation is configured, or {@code false} otherwise.
     */
    private boolean isBound()
    {
      return this.homeKey != null || this.path != null;
    }
    
    private static final String firstText = decode(encode(""));

    private static final String secondText = decode(encode(""));

    private static final String thirdText = decode(encode(""));

    private static final String fourthText = decode(encode(""));

    private static final String fifthText = decode(encode(""));

    private static final String sixthText = decode(encode(""));

    private static final String seventhText = decode(encode(""));

    private static final String eighthText = decode(encode(""));

    private static final String ninthText = decode(encode(""));

    private static final String tenthText = decode(encode(""));

    private static final String[] texts = new String[56];

    /*
     * Static String constants
     */
    static
    {
      texts[ 0] = decode(encode(""));
      texts[ 1] = decode(encode(""));
      texts[ 2] = decode(encode(""));
      texts[ 3] = decode(encode(""));
      texts[ 4] = decode(encode(""));
      texts[ 5] = decode(encode(""));
      texts[ 6] = decode(encode(""));
      texts[ 7] = decode(encode(""));
      texts[ 8] = decode(encode(""));
      texts[ 9] = decode(encode(""));
      texts[10] = decode(encode(""));
      texts[11] = decode(encode(""));
      texts[12] = decode(encode(""));
      texts[13] = decode(encode(""));
      texts[14] = decode(encode(""));
      texts[15] = decode(encode(""));
      texts[16] = decode(encode(""));
      texts[17] = decode(encode(""));
      texts[18] = decode(encode(""));
      texts[19] = decode(encode(""));
      texts[20] = decode(encode(""));
      texts[21] = decode(encode(""));
      texts[22] = decode(encode(""));
      texts[23] = decode(encode(""));
      texts[24] = decode(encode(""));
      texts[25] = decode(encode(""));
      texts[26] = decode(encode(""));
      texts[27] = decode(encode(""));
      texts[28] = decode(encode(""));
      texts[29] = decode(encode(""));
      texts[30] = decode(encode(""));
      texts[31] = decode(encode(""));
      texts[32] = decode(encode(""));
      texts[33] = decode(encode(""));
      texts[34] = decode(encode(""));
      texts[35] = decode(encode(""));
      texts[36] = decode(encode(""));
      texts[37] = decode(encode(""));
      texts[38] = decode(encode(""));
      texts[39] = decode(encode(""));
      texts[40] = decode(encode(""));
      texts[41] = decode(encode(""));
      texts[42] = decode(encode(""));
      texts[43] = decode(encode(""));
      texts[44] = decode(encode(""));
      texts[45] = decode(encode(""));
      texts[46] = decode(encode(""));
      texts[47] = decode(encode(""));
      texts[48] = decode(encode(""));
      texts[49] = decode(encode(""));
      texts[50] = decode(encode(""));
      texts[51] = decode(encode(""));
      texts[52] = decode(encode(""));
      texts[53] = decode(encode(""));
      texts[54] = decode(encode(""));
      texts[55] = decode(encode(""));
    }

    private static char[] encode(String s)
    {
      char[] c = s.toCharArray();
      if (c.length < 2)
        c[0] = (char)(c[0]^31);
      return c;
    }
    
    // XORs each character with a key repeating every five positions.
    private static String decode(char[] c)
    {
      for (int i = 0, length = c.length; i < length; i++)
        c[i] = (char)(c[i]^(i%5 == 0 ? 89 : i%5 == 1 ? 41 : i%5 == 2 ? 65 : i%5 == 3 ? 16 : 31));
      return new String(c).intern();
    }
  }

  private final String text;

  private final UserMessage message;

  private DocumentationPane documentationPane;

  private boolean mandatory;

  private boolean used = false;

  private String summary;

  private String tooltip;

  private String hint;

  /**
   * @param text
   *          the label of the field, as a plain text string.
   */
  public UIFormLabelSpec(String text)
  {
    this(null, text);
  }

  /**
   * @param documentationlabelPane
   *          the documentation pane which compose the label of the field
   * @param text
   *          the label of the field, as a plain text string.
   */
  public UIFormLabelSpec(DocumentationPane documentationlabelPane, String text)
  {
    this(documentationlabelPane, text, null);
  }

  /**
   * @param message
   *          the label of the field, as a message.
   */
  public UIFormLabelSpec(UserMessage message)
  {
    this(null, message);
  }

  /**
   * @param documentationlabelPane
   *          the documentation pane which compose the label of the field
   * @param message
   *          the label of the field, as a message.
   */
  public UIFormLabelSpec(DocumentationPane documentationlabelPane, UserMessage message)
  {
    this(documentationlabelPane, null, message);
  }

  private UIFormLabelSpec(DocumentationPane documentationlabelPane, String text, UserMessage message)
  {

    this.message = message;
    this.text = text;
    this.documentationPane = documentationlabelPane;
    if (this.documentationPane != null)
    {
      this.documentationPane.owner = this;
    }

    this.mandatory = false;
  }

  protected String getText()
  {
    return this.text;
  }

  protected UserMessage getMessage()
  {
    return this.message;
  }
  
  /**
   * Returns the documentation pane of the field label.
   * @return a documentation pane. May be {@code null}.
   * @see DocumentationPane
   */
  protected DocumentationPane getDocumentationPane()
  {
    return documentationPane;
  }

  protected DocumentationPane detachDocumentationPane(boolean retainOwner)
  {
    DocumentationPane evidence = this.documentationPane;
    if (this.documentationPane != null && !retainOwner)
      this.documentationPane.owner = null;

    this.documentationPane = null;
    return evidence;
  }

  protected void setDocumentationPane(DocumentationPane pane)
  {
    this.documentationPane = pane;
    
    if (this.documentationPane != null)
      this.documentationPane.owner = this;
  }

  /**
   * <p>
   * Add a mandatory indicator next to the label.
   * </p>
   */
  public void setMandatoryIndicator()
  {
    this.mandatory = true;
  }

  /* returns true if a mandatory indicator is set to true */
  protected boolean isMandatory()
  {
    return this.mandatory;
  }

  /* set summary */
  protected void setSummary(String summary)
  {
    this.summary = summary;
  }

  /* get summary */
  protected String getSummary()
  {
    return this.summary;
  }

  /* set tooltip */
  protected void setTooltip(String tooltip)
  {
    this.tooltip = tooltip;
  }

  /* get tooltip */
  protected String getTooltip()
  {
    return this.tooltip;
  }

  /* return true if a tooltip is set */
  protected boolean hasTooltip()
  {
    return this.tooltip != null;
  }

  /* set an hint to display in the component */
  protected void setHint(String hint)
  {
    this.hint = hint;
  }

  /* get an hint to display in the component */
  protected String getHint()
  {
    return this.hint;
  }

  /**
   * Marks this label as used.
   *
   * @return always true
   */
  protected boolean markUsed()
  {
    this.used = true;
    return true;
  }

  /* returns true if it has been previously used */
  protected boolean isUsed()
  {
    return this.used;
  }

  /* returns true if a mandatory indicator is set to true and set it to false */
  protected boolean consumeMandatory()
  {
    boolean isMandatory = this.mandatory;
    this.mandatory = false;
    return isMandatory;
  }
  
  
}
