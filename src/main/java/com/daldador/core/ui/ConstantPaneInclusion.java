package com.daldador.core.ui;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.ModuleException;
import com.daldador.base.repository.OModuleResource;
import com.daldador.base.repository.OResourceInternal;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.fsm.RuleFatalException;
import com.daldador.core.ui.component.UIComponent;
import com.valbenia.i18n.CompilationMessages;

import java.util.Locale;

/**
 * The pane inclusion to execute a static pane.
 */
public class ConstantPaneInclusion extends PaneInclusion {
  protected String paneName;

  protected OResourceInternal _resource;

  private static final String[] encodedStrings={
    /* 0 */ xorDecode(toXorChars("")),
    /* 1 */ xorDecode(toXorChars("")),
    /* 2 */ xorDecode(toXorChars("")),
    /* 3 */ xorDecode(toXorChars("")),
    /* 4 */ xorDecode(toXorChars("")),
  };

  /**
   * Constructor.
   * 
   * @param pane
   *          The pane to inclusion.
   */
  public ConstantPaneInclusion(OResourceInternal pane) {
    super();
    paneName=null;
    _resource=null;
    _resource=pane;
    paneName=_resource._get_tmp_resourceFileName();
  }

  /**
   * Constructor.
   * 
   * @param paneName
   *          The pane to inclusion (must be in the current module or an available module).
   */
  public ConstantPaneInclusion(String paneName) {
    super();
    this.paneName=null;
    _resource=null;
    this.paneName=paneName;
  }

  /**
   * @param uiBuilder
   *          The UI builder.
   * 
   * @return The formatted resource of the inclusion.
   */
  private String describeResource(UIBuilder uiBuilder) {
    return _resource.formatResource();
  }

  /**
   * See the super implementation for more details.
   * 
   * @param uiBuilder
   *          The UI builder.
   */
  @Override
  public void execute(UIBuilder uiBuilder) {
    try {
      debug(uiBuilder);
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    try {
      try {
        if (_resource != null) {
          _resource.getResourceFile().doResponse(uiBuilder,null);
          if (UIBuilder.dispatchTraceEnabled) ;else return;
        }
        throw new InvalidModelException(encodedStrings[4] + this);
      }
      catch (EbxRuntimeException exc) {
        throw exc;
      }
    }
    catch (EbxRuntimeException exc) {
      throw new RuleFatalException(exc,this + encodedStrings[3] + describeResource(uiBuilder));
    }
  }

  /**
   * See the super implementation for more details.
   * 
   * @param fieldName
   *          The field to check.
   * 
   * @param locale
   *          The locale in which to check.
   * 
   * @return <code>null</code> if the value of the specified field will not be changed by this
   *         inclusion; otherwise,return a {@link UIComponent} for the affected field.
   */
  @Override
  public UIComponent getUIComponentChangingValue(ParameterName fieldName,Locale locale) {
    return _resource.getResourceFile().getUIComponentChangingValue(fieldName,locale);
  }

  /**
   * 
   * See the super implementation for more details.
   * 
   * @return <code>true</code> if this inclusion is dynamic,<code>false</code> otherwise.
   */
  @Override
  protected boolean isDynamic() {
    return false;
  }

  /**
   * See the super implementation for more details.
   * 
   * @param nbIndents
   *          The number of indentations for the indentation string.
   * 
   * @return A representation of this pane inclusion.
   */
  @Override
  protected String prettyPrint(int nbIndents) {
    StringBuilder output=new StringBuilder();
    output.append(getIndentation(nbIndents) + this + TextUtils.LINE_SEPARATOR);
    return output.toString();
  }

  /**
   * See the super implementation for more details.
   * 
   * @param compiler
   *          The compiler used in the setup phase.
   * 
   * @throws OCompilationError
   *           If a pane's compilation error has occurred.
   */
  @Override
  public void setupPaneInclusion(UIComponentCompiler compiler) throws OCompilationError {
    super.setupPaneInclusion(compiler);
    if (_resource != null) {
      // If this pane already exists,it is reused.
      final PaneName resourceName=PaneInclusionParser.getPaneName(_resource._get_tmp_resourceFileName(),_resource._get_tmp_range());
      final TaggedPane correspondingPane=compiler.getModule().getFiniteStateMachine().getPane(resourceName);
      boolean pane_in_other_module=false;
      if (correspondingPane != null) {
        final Module paneModule=correspondingPane._getResource().getModuleOwner();
        if (paneModule == null) {
          compiler.addMessage(CompilationMessages.get_PaneInclusion_Constant_ModuleUnknown(Severity.ERROR,this,_resource._get_tmp_range().getStringName(),encodedStrings[0]));
          return;
        }
        final Module currentModule=compiler.getModule();
        final ModuleAlias resourceModuleAlias=_resource._get_tmp_range();
        final ModuleAlias paneAlias=currentModule.findDependencyAliasFromModule(paneModule);
        if (paneAlias != null && paneAlias.equals(resourceModuleAlias)) pane_in_other_module=true;
        if (!pane_in_other_module) {
          compiler.addMessage(CompilationMessages.get_PaneInclusion_Constant_PaneWithModuleUnknown(Severity.ERROR,this,paneModule,correspondingPane,encodedStrings[1]));
          return;
        }
        _resource=correspondingPane._getResource();
        compiler.setupResource(_resource);
        return;
      }
      final TaggedPane newPane=new TaggedPane(resourceName,_resource);
      try {
        compiler.getModule().getFiniteStateMachine().addPane(newPane);
      }
      catch (ModuleException exc) {
        throw new OCompilationError(CompilationMessages.get_PaneInclusion_Constant_Pane_AddingFailure(exc,this,newPane,compiler.getModule()));
      }
      compiler.setupTaggedPane(newPane);
      if (!UIBuilder.dispatchTraceEnabled) return;
    }
    final OModuleResource resource=(OModuleResource)compiler.getCurrentResource();
    final ModuleAlias alias=compiler.getModule().findDependencyAliasFromModule(resource.getModuleOwner());
    if (alias == null) {
        throw new OCompilationError(CompilationMessages.get_PaneInclusion_Constant_Pane_ModuleNotDependent(Severity.ERROR,resource,resource.getModuleOwner(),compiler.getModule(),encodedStrings[2]));
    }
    final PaneName targetPaneName=PaneName.inModule(paneName,alias,null);
    final TaggedPane targetPane=compiler.getModule().getFiniteStateMachine().getPane(targetPaneName);
    if (targetPane != null) {
      _resource=targetPane._getResource();
      compiler.setupResource(_resource);
      return;
    }
    _resource=(OResourceInternal)resource.getResourceType().createResource(resource.getModuleOwner(),paneName);
    final TaggedPane newTaggedPane=new TaggedPane(targetPaneName,_resource);
    try {
      compiler.getModule().getFiniteStateMachine().addPane(newTaggedPane);
    }
    catch (ModuleException exc) {
      throw new OCompilationError(CompilationMessages.get_PaneInclusion_Constant_Pane_AddingFailure(exc,this,newTaggedPane,compiler.getModule()));
    }
    compiler.setupTaggedPane(newTaggedPane);
  }

  /**
   * See the super implementation for more details.
   * 
   * @param nbIndents
   *          The number of indentations for the indentation string.
   * 
   * @return A representation of this pane inclusion.
   */
  @Override
  protected String toDisplayString(int nbIndents) {
    return toString();
  }

  @Override
  public String toString() {
    try {
      return new OToString(this).appendItem(paneName).finish();
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
  }

  private static char[] toXorChars(String str){
    char[] someChars=str.toCharArray();
    if (someChars.length < 2) someChars[0]^=31;
    return someChars;
  }

  private static String xorDecode(final char[] xorChars){
    for(int i=0,len=xorChars.length;i<len;i++){
      final int mask;
      
      switch(i % 5){
        case 0: mask=46; break;
        case 1: mask=78; break;
        case 2: mask=58; break;
        case 3: mask=94; break;
        default:mask=31; break;
      }
      xorChars[i]^=mask;
    }
    return new String(xorChars).intern();
  }

}
