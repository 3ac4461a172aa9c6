package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.rep.virtual.VirtualRepositories;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaOnBuilderName;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.core.session.UserSession;
import com.valbenia.instance.BranchKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.preferences.HierarchyDefinition;

/**
 * Class that builds a dynamic table according to a given
 * Hierarchical Simple. 
 * 
 * <P>
 * To obtain a dynamic table, you must use a {@link com.daldador.adaptation.perspective.mtv.MtvViewer}
 * 
 *
 * @see com.valbenia.service.preferences.HierarchyDefinition
 * @see com.daldador.adaptation.perspective.mtv.MtvViewer
 */
public final class MtvFactory {
  
  
  private final MtvViewer viewer;
  private final HierarchyDefinition hierarchyDefinition;
  
  
  public static final AdaptationReference DATA_SET = AdaptationReference.forPersistentName(xorDecode(xorEncode("")));
  

  /**
   * Instantiates a new table factory for a given hierarchical simple.
   * 
   * @param head the hierarchical simple that will be rendered in the dynamic table
   * @param viewer the viewer that sees the resulting table
   */  
  
  public MtvFactory(HierarchyDefinition head, MtvViewer viewer){
    this.hierarchyDefinition = head;
    this.viewer = viewer;
  }
  
  
  public LabelDescription getViewDocumentation() {
    if(hierarchyDefinition == null) return null;
    
    return hierarchyDefinition.getDocumentation();
  }    
  
  public MtvViewer getViewer(){
    return this.viewer;
  }
  
  /**
   * Computes and return the resulting dynamic table.
   * 
   * <P>No cache is used: each time this method is called, 
   * a new dynamic table is built.
   * 
   * @return the resulting dynamic table.
   */
  public final AdaptationTable createView(){
    int x = MtvResult.guardFlag;
    
    UserSession uSession = this.viewer.getSession().getUserSession();
    VM.log.kernelInfo(messages[0] +(uSession==null ?  messages[3] : uSession.getSessionInfo().getSessionId() ));

    AdaptationStore repoImpl = (AdaptationStore) this.viewer.getSession().getRepository();
    
    //home of the viewed adaptation
    AdaptationHome home = this.viewer.adaptation.getHome();
    BranchKey initialBranchKey = (BranchKey) (home.isBranch() ?
        home.getKey() :
          home.isInitialVersion() ?
              ((AdaptationHome)home.getBranchChildren().get(0)).getKey() :
                home.getParentBranch().getKey());


    //opens a virtual home on that branch
    CfHome vHome = VirtualRepositories.openHome(initialBranchKey, repoImpl);

    //create Schema and Schema Root within Repository

    SchemaOnBuilderName schemaName = SchemaName.forJavaBuilder(new MtvSchemaBuilder(this),ModuleName.ROOT_NAME);



     //creates a Schema root
    UnitOfWork.execute(
        new SchemaRootCreator(schemaName),
        messages[2],
        vHome);

    //return null if the dynamic Adaptation has not been created
    AdaptationHome adaptationHome = vHome.getAdaptationHome();        
    Adaptation adaptationOut = adaptationHome.findAdaptationOrNull(DATA_SET);
    if(adaptationOut == null) return null;

    UnitOfWork.execute(
        new TablePopulator(this),
        messages[1],
        vHome);

    adaptationOut = vHome.getAdaptationHome().findAdaptationOrNull(DATA_SET);
    if(adaptationOut == null) return null;
    AdaptationTable result = adaptationOut.getTable(MtvSchemaPaths.VIEW); 
    if(x!=0){
    MdpEntityOnOccurrence.counter++;
    }
    return result;
  }
  
  private static String xorDecode(char[] ac)
  {
      for(int i = 0; i < ac.length; i++)
          ac[i] = (char)(ac[i] ^ keyAt(i));

      return (new String(ac)).intern();
  }

  private static char[] xorEncode(String s)
  {
      char ac[] = s.toCharArray();
      if(ac.length < 2)
          ac[0] ^= keyAt(4);
      return ac;
  }

  // XOR mask of the string encoding, repeating every 5 characters
  private static int keyAt(int i)
  {
      switch(i % 5){
        case 0: return 47;
        case 1: return 66;
        case 2: return 107;
        case 3: return 123;
        default: return 6;
      }
  }
  
  private final static String messages[] = {
    xorDecode(xorEncode("")),
    xorDecode(xorEncode("")),
    xorDecode(xorEncode("")),
    xorDecode(xorEncode("")),
  };

  
}
