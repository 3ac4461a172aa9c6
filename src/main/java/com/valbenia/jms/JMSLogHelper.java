package com.valbenia.jms;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.TextMessage;

/**
 * This helper builds some useful output to facilitate the debug of JMS messages, consumers and
 * producers.
 */
public final class JMSLogHelper
{

   /**
    * Builds some useful output for a JMS {@link BytesMessage}.
    * 
    * <br>
    * 
    * @param msg
    *           The JMS BytesMessage instance, <code>null</code> is allowed.
    * @return A string built from the message content, never <code>null</code>.
    */
   public static String buildLogFor(BytesMessage msg)
   {
      StringBuilder sb = new StringBuilder();
      sb.append(encodedStrings[16]);

      if (msg == null)
      {
         sb.append(encodedStrings[23]);
         return sb.toString();
      }

      try
      {
         appendMessageFields(msg, sb);

         // Only if available.

         String stringProperty = msg.getStringProperty(encodedStrings[19]);
         if (stringProperty != null)
         {
            sb.append(" ");
            sb.append(encodedStrings[17]).append(encodedStrings[22]);

            sb.append(stringProperty);
            sb.append("");

            sb.append(" ");
            sb.append(encodedStrings[21]).append(encodedStrings[18]);

            int intProperty = msg.getIntProperty(encodedStrings[20]);

            sb.append(intProperty);
            sb.append("");
         }
      }
      catch (JMSException jmse)
      {
         // We should not stop the builder for that.
      }

      return sb.toString();
   }

   /**
    * Builds some useful output for a JMS {@link TextMessage}.
    * 
    * <br>
    * 
    * @param msg
    *           The JMS TextMessage instance, <code>null</code> is allowed.
    * @return A string built from the message content, never <code>null</code>.
    */
   public static String buildLogFor(TextMessage msg)
   {
      StringBuilder sb = new StringBuilder();

      sb.append(encodedStrings[0]);

      if (msg == null)
      {
         sb.append(encodedStrings[1]);
         return sb.toString();
      }

      try
      {
         appendMessageFields(msg, sb);
      }
      catch (JMSException jmse)
      {
         // We should not stop the builder for that.
      }

      return sb.toString();
   }

   /**
    * Builds some useful output for a JMS {@link Message}.
    * 
    * <br>
    * 
    * @param msg
    *           The JMS Message instance, <code>null</code> is allowed.
    * @return A string built from the message content, never <code>null</code>.
    */
   public static String buildLogFor(Message msg)
   {
      StringBuilder sb = new StringBuilder();

      sb.append(encodedStrings[11]);
      if (msg == null)
      {
         sb.append(encodedStrings[10]);
         return sb.toString();
      }

      try
      {
         appendMessageFields(msg, sb);
      }
      catch (JMSException jmse)
      {
         // We should not stop the builder for that.
      }

      return sb.toString();
   }

   private static void appendMessageFields(Message msg, StringBuilder sb) throws JMSException
   {
      String id = msg.getJMSMessageID();
      if (id != null)
      {
         sb.append(encodedStrings[14]);
         sb.append(id);
         sb.append("");
      }
      
      String correlID = msg.getJMSCorrelationID();
      if (correlID != null)
      {
         sb.append(encodedStrings[15]);
         sb.append(correlID);
         sb.append("");
      }

      String type = msg.getJMSType();

      if (type != null)
      {
         sb.append(encodedStrings[13]);
         sb.append(type);
         sb.append("");
      }

      Destination replyTo = msg.getJMSReplyTo();

      if (replyTo != null)
      {
         sb.append(encodedStrings[12]);
         sb.append(replyTo);
         sb.append("");
      }
   }

   /**
    * Builds some output for a JMS {@link MessageProducer}.
    * 
    * <br>
    * 
    * @param msgProd
    *           The JMS MessageProducer instance, <code>null</code> is allowed.
    * @return A string built from the message producer content, never <code>null</code>.
    */
   public static String buildLogFor(MessageProducer msgProd)
   {
      StringBuilder sb = new StringBuilder();

      sb.append(encodedStrings[3]);
      if (msgProd == null)
      {
         sb.append(encodedStrings[2]);
         return sb.toString();
      }

      try
      {
         Destination dest = msgProd.getDestination();
         if (dest != null)
         {
            sb.append(encodedStrings[4]);
            sb.append(dest);
            sb.append("");
         }
      }
      catch (JMSException jmse)
      {
         // We should not stop the builder for that.
      }

      return sb.toString();
   }

   /**
    * Builds some output for a JMS {@link MessageConsumer}.
    * 
    * <br>
    * 
    * @param msgCons
    *           The JMS MessageConsumer instance, <code>null</code> is allowed.
    * @param dest
    *           The JMS destination which is associated with the consumer. This is optional.
    * @return A string built from the message consumer content, never <code>null</code>.
    */
   public static String buildLogFor(MessageConsumer msgCons, Queue dest)
   {
      StringBuilder sb = new StringBuilder();

      sb.append(encodedStrings[9]);
      if (msgCons == null)
      {
         sb.append(encodedStrings[8]);
         return sb.toString();
      }

      try
      {
         if (dest != null)
         {
            String destQueueName = dest.getQueueName();
            if (destQueueName != null)
            {
               sb.append(encodedStrings[7]);
               sb.append(destQueueName);
               sb.append("");
            }

         }

         MessageListener msgListener = msgCons.getMessageListener();

         if (msgListener != null)
         {
            sb.append(encodedStrings[5]);
            sb.append(msgListener.toString());
            sb.append("");
         }

         String msgSelect = msgCons.getMessageSelector();
         if (msgSelect != null)
         {
            sb.append(encodedStrings[6]);
            sb.append(msgSelect);
            sb.append("");
         }

      }
      catch (JMSException jmse)
      {
         // We should not stop the builder for that.
      }

      return sb.toString();
   }

   private static final String[] encodedStrings = new String[] {
      
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      decodeStrings(xorChars("") ), 
      
      };;

      /**
       * Converts the string to chars, applying the short-string XOR step.
       */

      private static char[] xorChars(String str) {
         char[] result = str.toCharArray();

         if (result.length < 2) {
            result[0] = (char) (result[0] ^ 49);
         }

         return result;
      }

      /**
       * Decodes the chars in place with a five-key XOR cycle and returns the interned string.
       */
      private static String decodeStrings(final char[] decodedStrings_) {

         final int n = decodedStrings_.length;

         for (int j = 0; j < n; ++j) {
            switch (j % 5) {
            case 0: decodedStrings_[j] = (char) (decodedStrings_[j] ^ 77); break;
            case 1: decodedStrings_[j] = (char) (decodedStrings_[j] ^ 17); break;
            case 2: decodedStrings_[j] = (char) (decodedStrings_[j] ^ 23); break;
            case 3: decodedStrings_[j] = (char) (decodedStrings_[j] ^ 84); break;
            default: decodedStrings_[j] = (char) (decodedStrings_[j] ^ 49);
            }
         }
         return new String(decodedStrings_).intern();
      }

}
