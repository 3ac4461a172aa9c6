package com.valbenia.eventbroker;

import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Profile;

/**
 * <br/>This interface represents the topic for home create events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForHome}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following home events occurs:
 * <ul>
 *    <li>Create.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForHome} for details
 * about other home events.</b>
 *
 */
public interface TopicForHomeCreate extends TopicForHome 
{

  /**
   * Called by the underlying publisher.
   *
   * @param homeCreateEvent - The home create event.
   */
  void onCreate(final HomeCreateEvent homeCreateEvent);

  /**
   * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForHomeCreate}.
   * 
   */
  public static final class HomeCreateEvent extends Event
  {


    /**
     * The wrapped description of the home.
     * 
     * @see com.valbenia.instance.HomeCreationSpec#getDescription()
     */
    private final UserMessage description;

    /**
     * The wrapped {@link HomeKey} of the home to copy permissions from.
     * 
     * @see com.valbenia.instance.HomeCreationSpec#getHomeToCopyPermissionsFrom()
     */
    private final HomeKey keyToCopyPermissionsFrom;

    /**
     * The wrapped label of the home.
     * 
     * @see com.valbenia.instance.HomeCreationSpec#getLabel()
     */
    private final UserMessage label;

    /**
     * The wrapped owner of the home.
     * 
     * @see com.valbenia.instance.HomeCreationSpec#getOwner()
     */
    private final Profile owner;

    /**
     * The wrapped {@link HomeKey} of the parent home.
     * 
     * @see com.valbenia.instance.HomeCreationSpec#getParent()
     */
    private final HomeKey parent;

    private final boolean relationalModeDataSpace;

    /**
     * Creates an {@link HomeCreateEvent}.
     * 
     * @param homeCreationSpec - The underlying home creation specification.
     * 
     */
    HomeCreateEvent(final HomeCreationSpec homeCreationSpec,
        final CommonInformation commonInformation, final ProcedureInformation procedureInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, procedureInformation, sessionInformation);

      description = homeCreationSpec.getDescription();

      keyToCopyPermissionsFrom =
          com.valbenia.eventbroker.registry.EvbUtils.getHomeKey(homeCreationSpec
              .getHomeToCopyPermissionsFrom());

      label = homeCreationSpec.getLabel();

      owner = homeCreationSpec.getOwner();

      parent =
          com.valbenia.eventbroker.registry.EvbUtils.getHomeKey(homeCreationSpec
              .getParent());
      
      relationalModeDataSpace = homeCreationSpec.isRelationalModeDataSpace();
    }


    /**
     * Gets an unmodifiable copy of the description.
     * 
     * @return an unmodifiable copy of the description.
     */
    public final UserMessage getDescription()
    {
      return UserMessageBridge.copyMessages(description);
    }


    /**
     * Gets the key of the home which permissions should be copied from.
     * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
     * 
     * @return the key of the home which permissions should be copied from, may be <code>null</code> if permissions should not be copied from anywhere.
     */
    public final HomeKey getKeyToCopyPermissionsFrom()
    {
      return keyToCopyPermissionsFrom;
    }


    /**
     * Gets an unmodifiable copy of the label.
     * 
     * @return an unmodifiable copy of the label.
     */
    public final UserMessage getLabel()
    {
      return UserMessageBridge.copyMessages(label);
    }


    /**
     * @return the owner of the created home, may be <code>null</code>.
     */
    public final Profile getOwner()
    {
      return owner;
    }


    /**
     * Gets the home key of the parent of created home
     * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
     * 
     * @return the home key of the parent, may be <code>null</code>.
     */
    public final HomeKey getParent()
    {
      return parent;
    }


    /**
     * @see com.valbenia.instance.HomeCreationSpec#isRelationalModeDataSpace()
     */
    public final boolean isRelationalModeDataSpace()
    {
      return relationalModeDataSpace;
    }

  }

}
