/*
 * Model error thrown when a rule reference cannot be resolved to a defined rule of the expected
 * kind.
 */
package com.daldador.base.rule;

import com.daldador.base.misc.InvalidModelException;

/**
 * 表示引用规则的属性值无法被解析为已定义的规则。
 *
 */
public class UndefinedRuleException extends InvalidModelException
{
  public UndefinedRuleException(String message)
  {
    super(message);
  }
}
