package com.valbenia.models.publication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

/**
 * Factory for data models publications java beans.
 * 
 * In your code you should use a factory method to obtain a new data models publications java bean.
 * 
 * e.g.: 
 *   DmvDataModels myModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
 *
 * You can then access the content model via the provided accessors.
**/
public final class DmvDataModelsFactory
{

  /** Factory method for use-case "readOnly".
   */
  public static DmvDataModels newDataModelsPublicationsForRead(Repository repo)
   throws OperationException
  {
    // Get or create home/branch
    //
    AdaptationHome home = DmvHomeSpec.getOrCreateDataModelsPublicationsBranch(repo);

    // Get data models instance
    //
    Adaptation adaptation = home.findAdaptationOrNull(DmvHomeSpec.INSTANCE);

    // Set beanAdapter - Pass through
    //
    return createModelsForRead(adaptation);
  }

  /** readOnly wrap Adaptation instance.
   */
  private static DmvDataModels createModelsForRead(Adaptation adaptation)
  {
    if (adaptation == null) throw new IllegalArgumentException(strings[3]);

    DmvDataModels bean = new DmvDataModels();

    bean.mdpAdapter().initForRead(adaptation);

    return bean;
  }

  /**
   * Factory method to access a bean with an 'update' access on underlying adaptation.
  */
  public static DmvDataModels newModelForUpdate(Adaptation adaptation, Session session)
  {

    if (adaptation == null) throw new IllegalArgumentException(strings[2]);

    DmvDataModels bean = new DmvDataModels();

    bean.mdpAdapter().initForRead(adaptation);
    bean.mdpAdapter().switchToUpdate(session);

    return bean;
  }

  /**
   * Factory method to access a publication bean with a 'read' access on underlying adaptation.
  */
  public static DmvPublication newPublicationForRead(Adaptation adaptation)
  {
    if (adaptation == null) throw new IllegalArgumentException(strings[0]);

    if (!adaptation.getContainerTable().getTablePath().equals(DmvPublicationsPaths.Publications._publicationsPath))
    {
      throw new IllegalArgumentException(strings[1]);
    }

    DmvPublication publication = new DmvPublication(DmvPublicationsPaths._dataModelsPath);

    publication.mdpAdapter().initForRead(adaptation);

    return publication;

  }

  /**
   * Factory method to access a publication bean with an 'update' access on underlying adaptation.
  */
  public static DmvPublication newPublicationForUpdate(Adaptation adaptation, Session session)
  {
    if (adaptation == null) throw new IllegalArgumentException(strings[5]);

    if (!adaptation.getContainerTable().getTablePath().equals(DmvPublicationsPaths.Publications._publicationsPath))
    {
      throw new IllegalArgumentException(strings[6]);
    }

    DmvPublication publication = new DmvPublication(DmvPublicationsPaths.Publications._publicationsPath);

    publication.mdpAdapter().initForRead(adaptation);
    publication.mdpAdapter().switchToUpdate(session);

    return publication;

  }

  /**
   * Factory method to create a publication.
  */
  public static DmvPublication newPublicationForCreate(DmvDataModels models, ProcedureContext context)
  {

    if (models == null) throw new IllegalArgumentException(strings[4]);

    DmvPublication publication = new DmvPublication(DmvPublicationsPaths.Publications._publicationsPath);

    publication.mdpAdapter().initForCreate(models.mdpAdapter().getAdaptation(), context);

    return publication;
  }

  /**
   * Factory method to duplicate a publication
  */
  public static DmvPublication newPublicationForDuplicate(DmvPublication template, ProcedureContext context)
  {

    if (template == null) throw new IllegalArgumentException(strings[11]);

    DmvPublication publication = new DmvPublication(DmvPublicationsPaths.Publications._publicationsPath);

    publication.mdpAdapter().initForDuplicate(template.mdpAdapter().getAdaptation(), context);

    return publication;
  }

  /**
   * Factory method to create a version
  */
  public static DmvVersion newVersionForCreate(DmvDataModels models, Session session)
  {

    if (models == null) throw new IllegalArgumentException(strings[7]);

    DmvVersion version = new DmvVersion(DmvPublicationsPaths.DMAVersions._DMAversionsPath);

    version.mdpAdapter().initForCreate(models.mdpAdapter().getAdaptation(), true, session);

    return version;
  }

  /**
   * Factory method to duplicate a version
  */
  public static DmvVersion newVersionForDuplicate(DmvVersion template, ProcedureContext context)
  {

    if (template == null) throw new IllegalArgumentException(strings[8]);

    DmvVersion versionDuplicate = new DmvVersion(DmvPublicationsPaths.DMAVersions._DMAversionsPath);

    versionDuplicate.mdpAdapter().initForDuplicate(template.mdpAdapter().getAdaptation(), context);

    return versionDuplicate;
  }

  /**
   * Factory method to access a version with a 'read' access on underlying adaptation.
  */
  public static DmvVersion newVersionForRead(Adaptation adaptation)
  {
    if (adaptation == null) throw new IllegalArgumentException(strings[9]);
    if (!adaptation.getContainerTable().getTablePath().equals(DmvPublicationsPaths.DMAVersions._DMAversionsPath))
      throw new IllegalArgumentException(strings[10]);

    DmvVersion version = new DmvVersion(DmvPublicationsPaths.DMAVersions._DMAversionsPath);
    version.mdpAdapter().initForRead(adaptation);
    return version;

  }

  /**
   * Factory method to access a bean with an 'update' access on underlying adaptation.
  */
  public static DmvVersion newVersionForUpdate(Adaptation adaptation, Session session)
  {
    if (adaptation == null) throw new IllegalArgumentException(strings[13]);
    if (!adaptation.getContainerTable().getTablePath().equals(DmvPublicationsPaths.DMAVersions._DMAversionsPath))
    {
      throw new IllegalArgumentException(strings[12]);
    }

    DmvVersion version = new DmvVersion(DmvPublicationsPaths.DMAVersions._DMAversionsPath);

    version.mdpAdapter().initForRead(adaptation);
    version.mdpAdapter().switchToUpdate(session);

    return version;
  }

  private static final char[] toCharBuffer(String encoded)
  {
    char[] ca = encoded.toCharArray();
    if (ca.length<2) ca[0] = (char)(ca[0]^0x33);
    return ca;
  }

  // Decoded string constants
  private static final String[] strings = new String[]{
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
    };

  // Decodes an encoded string constant with a repeating XOR mask.
  private static final String decodeString(char[] src)
  {
    char mask;
    for(int i=0, l=src.length; i<l; i++)
    {
      mask = switch(i%5) { case 0 -> 'g'; case 1 -> 'V'; case 2 -> 'Q'; case 3 -> 'w'; default -> '3'; };
      src[i]=(char)(src[i]^mask);
    }
    return new String(src).intern();
  }

}
