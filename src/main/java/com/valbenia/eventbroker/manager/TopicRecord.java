package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.instance.ValueContext;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Session;

final class TopicRecord extends MdpEntityOnOccurrence
  {
    
    /**
     * Open for read.
     *
     * @param adaptation the adaptation
     * @return the topic record
     */
    protected static final TopicRecord openForRead(Adaptation adaptation)
      {
        TopicRecord record = new TopicRecord();
        record.mdpAdapter().initForRead(adaptation);  
        return record;
      }
    
    /**
     * Open for read.
     *
     * @param context the context
     * @return the topic record
     */
    protected static final TopicRecord openForContext(ValueContext context)
      {
        TopicRecord record = new TopicRecord();
        record.mdpAdapter().initForRead(context);     
        return record;
      }
    
    /**
     * Open for create.
     *
     * @param adaptation the adaptation
     * @param session the session
     * @param topicId the topic id
     * @return the topic record
     */
    protected static final TopicRecord createNew(Adaptation adaptation, Session session, String topicId)
      {
        TopicRecord record = new TopicRecord();     
        record.mdpAdapter().initForCreate(adaptation,true,session);
        record.mdpAdapter().setValue(topicId,EvbPaths._Root_EvbTopic._Id);
        return record;
      }

    private TopicRecord()
      {
        super(EvbPaths._Root_EvbTopic.getPathInSchema());
      }

    /**
     * Gets the topic id.
     *
     * @return the topic id
     */
    protected final String getTopicId()
      {
        return mdpAdapter().getString(EvbPaths._Root_EvbTopic._Id);        
      }

    /**
     * Gets the documentation.
     *
     * @return the documentation
     */
    protected final LabelDescription getDocumentation()
      {
        return (LabelDescription)mdpAdapter().get(EvbPaths._Root_EvbTopic._Documentation);        
      }    

    /**
     * Gets the topic status.
     *
     * @return the topic status
     */
    protected final EvbStatus getTopicStatus()
      {
        String status = mdpAdapter().getString(EvbPaths._Root_EvbTopic._Status);
        return EvbStatus.fromValue(status);
      }    

    /**
     * Apply publisher.
     *
     * @param publisher the publisher
     */
    protected final void applyPublisher(EvbPublisher publisher)
      {
        LabelDescription documentationDescription = new LabelDescription();
        documentationDescription.setLocalizedDocumentationsForEBXLocales(
            publisher.getTopicLabel(),
            publisher.getTopicDescription());
        
        mdpAdapter().setValue(documentationDescription,EvbPaths._Root_EvbTopic._Documentation);
        mdpAdapter().setValue(publisher.getStatus().toValue(),EvbPaths._Root_EvbTopic._Status);
      }
  }
