package com.valbenia.eventbroker;

import com.daldador.adaptation.AdaptationName;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.comparison.merge.AbstractMergeSpec;
import com.valbenia.service.comparison.merge.decisions.MergeDecision;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionOnInstance;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;
import com.valbenia.service.comparison.merge.decisions.MergeInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <br/>This interface represents the topic for home merge events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForHome}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following home events occurs:
 * <ul>
 *    <li>Merge.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForHome} for details
 * about other home events.</b>
 *
 */
public interface TopicForHomeMerge extends TopicForHome 
{

  /**
   * Called by the underlying publisher.
   *
   * @param homeMergeEvent - The home merge event.
   */
  void onMerge(final HomeMergeEvent homeMergeEvent);

  /**
   * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForHomeMerge}.
   * 
   */
  public static final class HomeMergeEvent extends Event
  {

    /**
     * The wrapped added objects resulting from the merge.
     */
    private final List<AdaptationName> addedInstances;

    /**
     * The wrapped deleted objects resulting from the merge.
     */
    private final List<AdaptationName> deletedInstances;

    /**
     * The wrapped indication of whether the underlying merge specification is a human decision
     * specification or not.
     */
    private final boolean humanDecision;

    /**
     * The wrapped objects with modified access rights resulting from the merge.
     */
    private final List<AdaptationName> modifiedAccessRights;

    /**
     * The wrapped objects with modified header resulting from the merge.
     */
    private final List<AdaptationName> modifiedHeader;

    /**
     * The wrapped modified objects resulting from the merge.
     */
    private final List<AdaptationName> modifiedInstances;

    /**
     * The wrapped {@link HomeKey} that identifies the source of the merge.
     * 
     * @see com.valbenia.service.comparison.merge.AbstractMergeSpec#getSourceRightPart()
     */
    private final HomeKey sourceRightPart;

    /**
     * The wrapped {@link HomeKey} that identifies the target of the merge.
     * 
     * @see com.valbenia.service.comparison.merge.AbstractMergeSpec#getTargetRightPart()
     */
    private final HomeKey targetRightPart;

    /**
     * Creates a {@link HomeMergeEvent}.
     * 
     * @param mergeSpec - The merge specification of the underlying procedure.
     * @param isHumanDecision - <code>true</code> if the merge specification is a human decision
     *          specification.
     * @param mergeDecisions - The merge decisions of the underlying procedure.
     */
    HomeMergeEvent(final AbstractMergeSpec mergeSpec, final boolean isHumanDecision,
        final MergeDecisions mergeDecisions, final CommonInformation commonInformation,
        final ProcedureInformation procedureInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, procedureInformation, sessionInformation);

      humanDecision = isHumanDecision;

      sourceRightPart = com.valbenia.eventbroker.registry.EvbUtils.getHomeKey(mergeSpec
          .getSourceRightPart());

      targetRightPart = com.valbenia.eventbroker.registry.EvbUtils.getHomeKey(mergeSpec
          .getTargetRightPart());

      addedInstances = collectNames(mergeDecisions.getAddedInstances());
      deletedInstances = collectNames(mergeDecisions.getDeletedInstances());
      modifiedInstances = collectNames(mergeDecisions.getModifiedInstances());
      modifiedAccessRights = collectNames(mergeDecisions.getModifiedAccessRights());
      modifiedHeader = collectNames(mergeDecisions.getModifiedHeader());
    }


    /**
     * Gets an unmodifiable list of objects added by the merge.
     * 
     * @return the list of added objects.
     */
    public final List<AdaptationName> getAddedInstances()
    {
      return Collections.unmodifiableList(addedInstances);
    }


    /**
     * Gets an unmodifiable list of objects deleted by the merge.
     * 
     * @return the list of deleted objects.
     */
    public final List<AdaptationName> getDeletedInstances()
    {
      return Collections.unmodifiableList(deletedInstances);
    }


    /**
     * Gets an unmodifiable list of objects whose access rights were modified by the merge.
     * 
     * @return the list of objects whose access rights were modified.
     */
    public final List<AdaptationName> getModifiedAccessRightsInstances()
    {
      return Collections.unmodifiableList(modifiedAccessRights);
    }


    /**
     * Gets an unmodifiable list of objects whose header was modified by the merge.
     * 
     * @return the list of objects whose header was modified.
     */
    public final List<AdaptationName> getModifiedHeaderInstances()
    {
      return Collections.unmodifiableList(modifiedHeader);
    }


    /**
     * Gets an unmodifiable list of objects modified by the merge.
     * 
     * @return the list of modified objects.
     */
    public final List<AdaptationName> getModifiedInstances()
    {
      return Collections.unmodifiableList(modifiedInstances);
    }


    /**
     * Gets the home key of the source of the merge.
     * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
     * 
     * @return the source home key.
     */
    public final HomeKey getSourceRightPart()
    {
      return sourceRightPart;
    }


    /**
     * Gets the home key of the target of the merge.
     * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
     * 
     * @return the target home key.
     */
    public final HomeKey getTargetRightPart()
    {
      return targetRightPart;
    }


    /**
     * @return <code>true</code> if the underlying merge specification is a human decision
     *         specification, <code>false</code> otherwise.
     */
    public final boolean isHumanDecision()
    {
      return humanDecision;
    }


    private List<AdaptationName> collectNames(final List<MergeDecision> decisions)
    {
      final List<AdaptationName> names = new ArrayList<AdaptationName>();
      if (decisions.isEmpty())
      {
        return names;
      }

      for (final MergeDecision decision : decisions)
      {
        if (decision instanceof MergeInstance)
        {
          names.add(((MergeInstance) decision).getName());
        }
        else if (decision instanceof MergeDecisionOnInstance)
        {
          names.add(((MergeDecisionOnInstance) decision).getName());
        }
      }
      
      return names;
    }

  }

}
