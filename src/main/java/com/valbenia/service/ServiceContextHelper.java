package com.valbenia.service;

public class ServiceContextHelper
{
  // key sous laquelle la courante serviceContext est mise dans la HttpRequest
  public static final String ATTRIBUTE_KEY = ServiceContext.class.getName();
}
