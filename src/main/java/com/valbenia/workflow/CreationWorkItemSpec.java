package com.valbenia.workflow;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;

/**
 * Represents the Specification of the Work Item Created during the Workflow Engine Execution.
 * 
 * Available factories:<ul>
 * 
 * <li>{@link #forNone()} --> no work item
 * <li>{@link #forOffer(Role)} --> offered to a Role
 * <li>{@link #forAllocation(UserReference)} --> allocated to a User
 * <li>{@link #forAllocationWithPossibleReallocation(UserReference, Role)}--> allocated to a User, with a Role for reallocation
 * </ul>
 *
 */

public final class CreationWorkItemSpec
{
  private final Role offeredTo;
  private final UserReference allocatedTo;
  private String notificationMail;
  private Profile profileMailCC;
  private UserMessage specificLabel;

  
  private CreationWorkItemSpec(Role offeredTo, UserReference allocatedTo)
  {
    this.offeredTo= offeredTo;
    this.allocatedTo= allocatedTo;
  }
  
  /**
   * Factory for an allocation Spec Work Item. 
   * @param allocatedTo The user reference associated with the work item.
   * @return The CreationWorkItemSpec allocated to a Specific User.
   * @throws IllegalArgumentException if allocatedTo is null.
   */
  public static CreationWorkItemSpec forAllocation(UserReference allocatedTo)
  {
    if (allocatedTo == null)
      throw new IllegalArgumentException( errorMessages[ 2 ] );
   
    return new CreationWorkItemSpec(null, allocatedTo);
  }
  
  /**
   * Factory for an offered Spec Work Item. 
   * @param role The role associated with the work item.
   * @return The CreationWorkItemSpec offered to a Role.
   * @throws IllegalArgumentException if the role is null.
   */
  public static CreationWorkItemSpec forOffer(Role role)
  {
    if (role == null)
      throw new IllegalArgumentException( errorMessages[ 1 ] );
    return new CreationWorkItemSpec(role, null);
  }
 
  /**
   * Factory for a Spec Work Item from a {@link Profile}. Depending on the Profile (UserReference or Role),
   * the work item will be of type <i>allocated</i> or <i>offered</i>.
   * @param profile The {@link Profile} associated with the work item
   * @return The CreationWorkItemSpec either allocated to a User or offered to a Role (depending on the Profile)
   * @throws IllegalArgumentException if the profile is null.
   */
  public static CreationWorkItemSpec forOfferring(Profile profile)
  {
	  if (profile == null)
		  throw new IllegalArgumentException( errorMessages[ 0 ] );

	  if (profile.isUserReference())
		  return forAllocation((UserReference)profile);
	  
	  return forOffer((Role)profile);
		  
  }
  
  
  /**
   * Factory for a Spec Work Item allowing to manage reallocation.
   * The work item is <b>allocated</b> to the specified <code>allocatedTo</code> parameter and
   * <b>offered</b> to the <code>possibleReallocationRole</code> parameter. 
   * @param allocatedTo The user reference associated with the work item.
   * @param possibleReallocationRole The role associated with the work item for reallocation.
   * @return The CreationWorkItemSpec allocated to a Specific User but which can be reallocated.
   * @throws IllegalArgumentException if one of the parameters is null.
   */
  public static CreationWorkItemSpec forAllocationWithPossibleReallocation(UserReference allocatedTo, Role possibleReallocationRole)
  {
    if (allocatedTo == null)
      throw new IllegalArgumentException( errorMessages[ 4 ] );
    if (possibleReallocationRole == null)
      throw new IllegalArgumentException( errorMessages[ 3 ] );
    
    return new CreationWorkItemSpec(possibleReallocationRole, allocatedTo);
  }
  
  /**
   * Factory when no work item has to be generated. 
   * @return The CreationWorkItemSpec with no work item.
   */
  public static CreationWorkItemSpec forNone()
  {
    return new CreationWorkItemSpec(null, null);
  }
  
  /**
   * @return The {@link Role} the work item is offered to.
   */
  public Role getOfferedTo()
  {
    return offeredTo;
  }

  /**
   * @return The referenced {@link UserReference}
   */
  public UserReference getAllocatedTo()
  {
    return allocatedTo;
  }

  
  /** 
   * Returns the notification mail setting, or null if not set or blank.
   * @return the notification mail setting.
   */
  public String getNotificationMail()
  {
    if(notificationMail != null 
       && notificationMail.trim().length() == 0)
      return null;
    return this.notificationMail;
  }
  
  
  /** 
   * Sets the notification mail setting; null or blank clears it, otherwise it must be an integer.<br>
   * @param notificationMail String value.
   */
  public void setNotificationMail(String notificationMail)
  {
    if(notificationMail==null || notificationMail.trim().length()==0)
    {
      this.notificationMail = null;
      return;
    }
    try
    {
      Integer.parseInt(notificationMail);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(errorMessages[5]);
    }
    this.notificationMail= notificationMail;
  }
  

  /**
   * @return The {@link Profile} used for Mail notification
   */
  public Profile getProfileMailCC()
  {
    return profileMailCC;
  }


  /**
   * Set the {@link Profile} for cc notification.
   * @param profileForMailcc The {@link Profile} to notify.
   */
  public void setProfileMailCC(Profile profileForMailcc)
  {
    this.profileMailCC= profileForMailcc;
  }
  
  /**
   * Set a specific label for the work item. 
   * @param specificLabel {@link UserMessage} containing the label.
   */
  public void setSpecificLabel( UserMessage specificLabel)
  {
    this.specificLabel = specificLabel;
  }
  
  public UserMessage getSpecificLabel()
  {
    return specificLabel;
  }
  
  //Used to format exception messages.
  private static final String[] errorMessages= new String[]{ decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ) };
  
  
  private static final char[] toXorChars(final String s) { final char[] a= s.toCharArray(); if (a.length < 2) a[0] ^= (char) 83; return a; } 
  
     
           
    private static final String decodeString(final char[] a) { for (int i= 0, len= a.length; i < len; i++) { final char c= a[i]; int modulo= i % 5; final int xorValue; switch (modulo) { case 0: xorValue= 47; break; case 1: xorValue= 6; break; case 2: xorValue= 30; break; case 3: xorValue= 55; break; default: xorValue= 83; } a[i]= (char)(c ^ xorValue);} return new String(a).intern();} 
 
}
