/*
 * Static pass-throughs that expose parts of ExpressionContext to callers: its builder, its
 * validation context and result, and its request parameters. The two request-parameter helpers
 * read the builder field directly and return null unless the builder reports being a UIBuilder.
 * getUIBuilder returns null for a null context and otherwise casts without a check.
 */
package com.daldador.base.rule;

import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValidationResult;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.ui.UIBuilder;

public final class _rulePackageBridge 
{  
  public static AbstractBuilder getBuilder(ExpressionContext ec) { return ec.basicGetBuilder(); }
  public static UIBuilder getUIBuilder(ExpressionContext ec) { return ec == null ? null : (UIBuilder)getBuilder(ec); }
  public static ValidationContext getContext(ExpressionContext ec) { return ec.getValidationContext(); }
  public static ValidationResult getValidationResult(ExpressionContext ec) { return ec.getValidationContext().getValidationResult(); }
  public static String getOptionalRequestParameterValue(String name, ExpressionContext ec) { return ec.builder.isUIBuilder() ? ((UIBuilder)ec.builder).getOptionalRequestParameterValue(name) : null; }
  public static String[] getOptionalRequestParameterValues(String name, ExpressionContext ec) { return ec.builder.isUIBuilder() ? ((UIBuilder)ec.builder).getOptionalRequestParameterValues(name) : null; }
}
