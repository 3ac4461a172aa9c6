package com.valbenia.d3;

import com.valbenia.i18n.manager.UiMessages;

import java.util.Locale;

public abstract class DeliveryMode
{
  /**
   * The Cluster Mode
   */
  public static final DeliveryMode CLUSTER_MODE = new DeliveryModeImpl(UiMessages.get_D3_Delivery_Mode_Cluster());

  /**
   * The Federation Mode
   */
  public static final DeliveryMode FEDERATION_MODE= new DeliveryModeImpl(UiMessages.get_D3_Delivery_Mode_Federation());

  /**
   * Returns true if the mode is CLUSTER_MODE, false otherwise
   * @return true if the mode is CLUSTER_MODE, false otherwise
   */
  public abstract boolean isCluster();

  /**
   * Returns true if the mode is FEDERATION_MODE, false otherwise
   * @return true if the mode is FEDERATION_MODE, false otherwise
   */
  public abstract boolean isFederation();

  /**
   * Returns the Label of this DeliveryMode for the given Locale
   * @param locale the locale
   * @return the Label of this DeliveryMode for the given Locale
   */
  public abstract String getLabel(final Locale locale);

  protected abstract String getKey();
}
