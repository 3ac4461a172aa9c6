/*
 * Transition that answers an HTTP request with a UIHttpResponse component and then stays in the
 * current state. The constructor links the response back to this transition. processEmission runs
 * the response and passes the emission to the CurrentStateTransition singleton, which also
 * supplies getAllEnds. Failures are wrapped as RuleFatalException, except when the emission is
 * obsolete.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.service.ServiceInvocationException;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIHttpResponse;

import java.util.List;

public final class HttpResponseTransition extends Transition
{
  private final UIHttpResponse response;

  protected HttpResponseTransition(UIHttpResponse r)
  {
    if (r == null) {
      throw new PreconditionFailure(strings[6]);
    }

    this.response = r;

    // Two-way link: the response can reach its transition, and isEmptyTransition reads this link.
    this.response.setTransition(this);
  }

  @Override
  protected void accept(FsmVisitor visitor)
  {
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this) { return true;
    }
    if (!(obj instanceof HttpResponseTransition)) {
      return false;
    }

    HttpResponseTransition other = (HttpResponseTransition)obj;

    // Two such transitions are equal when their responses are equal.
    return other.response.equals(this.response);
  }

  @Override
  protected void processEmission(AbstractBuilder builder, PageEmission emission)
    throws RuleFatalException
  {
    logTransition(builder);
    try
    {
      this.response.basic_doResponse(builder);

      // The response is written before dispatching, so the dispatch runs only after a response
      // completes without throwing.
      getCurrentStateTransition().dispatchEmission(builder, emission);
    } catch (ServiceInvocationException e) {
      throw new RuleFatalException(e, strings[4] + getLabel());
    }
    catch (RuleFatalException re) {
      throw new RuleFatalException(re, getLabel());
    }
    catch (Exception e) {
      // For an obsolete emission the exception is handed to the builder's obsolete-page handling
      // and not rethrown; otherwise it is logged with its stack trace and wrapped.
      if (emission.isObsolete())
        builder.doHandleUIHttpRequestEventEmittedFromObsoletePage();
      else {
        VM.log.webProcessErrorStackTrace(strings[2] + getLabel(), e, builder);

        throw new RuleFatalException(e, strings[1] + getLabel());
      }
    }
    catch (Throwable t)
    {
      VM.log.webProcessErrorStackTrace(strings[5] + getLabel(), t, builder);

      throw new RuleFatalException(t, strings[3] + getLabel());
    }
  }

  private CurrentStateTransition getCurrentStateTransition()
  {
    return CurrentStateTransition.getSingleton();
  }

  @Override
  public List getAllEnds()
  {
    return getCurrentStateTransition().getAllEnds();
  }

  @Override
  protected String getLabel()
  {
    // The label is a fixed prefix followed by the response's class name, so two transitions with
    // responses of the same class share a label.
    return strings[0] + this.response.getClass().getName() + "";
  }

  @Override
  protected boolean isEmptyTransition()
  {
    // Returns true only when a response exists and it currently holds a transition.
    if (this.response != null) {
      if (this.response.getTransition() != null) {
        return true;
      }
      return false;
    }

    return false;
  }

  @Override
  protected String describeIndented(int indentLevel)
  {
    StringBuilder b = new StringBuilder();
    b.append(indent(indentLevel));
    b.append(getLabel());
    b.append(TextUtils.LINE_SEPARATOR);

    return b.toString();
  }

  @Override
  protected void compileStep(TransitionCompiler compiler)
  {
    // Marks the compiled step as not changing state, matching the dispatch through
    // CurrentStateTransition.
    compiler.getCurrentStep().setChangesState(false);
  }

  @Override
  public void toDisplayHtmlString(UIBuilder uiBuilder)
  {
    uiBuilder.add_cr();

    uiBuilder.add(strings[7]);
    uiBuilder.add(this.response.getClass().getName());
    uiBuilder.add("");
  }

  /**
   * Produces the same text as toString.
   */
  public String toStringForLog()
  {
    OToString oToString = new OToString(this);

    oToString.appendItem(this.response.getClass().getName());

    return oToString.finish();
  }

  @Override
  public String toString()
  {
    OToString oToString = new OToString(this);

    oToString.appendItem(this.response.getClass().getName());

    return oToString.finish();
  }

  // First step of decoding the string constants: single characters get a fixed XOR
  private static char[] decryptChars(String input)
  {
    char[] dehashme = input.toCharArray();
    if (dehashme.length < 2)
      dehashme[0] = (char)(dehashme[0] ^ 0x7A);
    return dehashme;
  }

  // Second step: XOR with a repeating five-value key
  private static String decryptString(char[] crammed)
  {
    int pepper2 = crammed.length;
    for (int i = 0; i < pepper2; i++) {
      char temp;
      char nullchar;
      switch (i % 5) { case 0:
        temp = '2';
        nullchar = (char)(crammed[i] ^ temp);

        break;
      case 1:
        temp = '\032';
        nullchar = (char)(crammed[i] ^ temp);

        break;
      case 2:
        temp = '\005';
        nullchar = (char)(crammed[i] ^ temp);

        break;
      case 3:
        temp = 'X';
        nullchar = (char)(crammed[i] ^ temp);

        break;
      default:
        temp = 'z';
        nullchar = (char)(crammed[i] ^ temp);
      }
      crammed[i] = nullchar;
    }
    return new String(crammed).intern();
  }

  private static final String[] strings = { 
      decryptString(decryptChars("")), 
      decryptString(decryptChars("")), 
      decryptString(decryptChars("")),
      decryptString(decryptChars("")),
      decryptString(decryptChars("")), 
      decryptString(decryptChars("")),
      decryptString(decryptChars("")),
      decryptString(decryptChars(""))
      };
}
