package com.valbenia.dma.ui;

import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.persistence.DmpModel;

abstract class AbstractDMAWizard implements TreePathHelperOnDMANode
  {

    protected final DntEntity entity;

    protected AbstractDMAWizard(DntEntity entity)
      {
        if(entity == null)
          {
            throw new IllegalArgumentException(nullEntityMessage);
          }
        this.entity = entity;
      }

    public final DmpModel getDataModel()
      {
        return this.entity.getModel();
      }

  public abstract boolean displayNode(DntElement node);

    private static final String nullEntityMessage = unscrambleToString(toScrambleBuffer(""), "l\u000bKvY");

    private static char[] toScrambleBuffer(final String clearPassword)
      {
        final char[] passwordBuffer = clearPassword.toCharArray();
        if (passwordBuffer.length < 2)
          {
            passwordBuffer[0] ^= 89;
          }

        return passwordBuffer;
      }

    private static String unscrambleToString(final char[] scrambleBuffer, final String scramblePassword)
      {
        final char[] scramblePasswordBuffer = scramblePassword.toCharArray();
        for (int i = 0, length = scrambleBuffer.length; length > i; ++i)
          {
            scrambleBuffer[i] ^= scramblePasswordBuffer[i % scramblePasswordBuffer.length];
          }

        return new String(scrambleBuffer).intern();
      }
  }
