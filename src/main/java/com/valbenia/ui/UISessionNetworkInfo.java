package com.valbenia.ui;

public interface UISessionNetworkInfo  
{

  /**
   * @return the network information
   */
  String getNetworkInformation();
  
  /**
   * @return the forwarded address of the client
   */
  String getForwardedAddress();
  
  /**
   * @return the address of the client
   */
  String getAddress();
  }
