/*
 * Reads and writes data-model publications and data-model versions, which are stored in two tables
 * reached through mdpAdapter. Each query builds a request, wraps the rows it reads through
 * DmvDataModelsFactory, closes the RequestResult in a finally block and sorts the result newest
 * first. updateOrCreatePublication looks up a publication by name and then either modifies it or
 * creates a root record. The static counters DmvPublication.verboseMode and
 * MdpEntityOnOccurrence._edfInstr are shared: lookupVersion increments them, and the list loops
 * read verboseMode to decide when to stop.
 */
package com.valbenia.models.publication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.adaptation.xpath.XPathLogicalPredicateBuilder;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnInstance;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DmvDataModels extends MdpEntityOnInstance {
  private static final String exceptionMessage = decodeString(charsOf(""));

  protected DmvDataModels() {}

  /**
   * A null or empty name throws IllegalArgumentException. Otherwise the name is parsed as the
   * primary key string, and the method returns null when no row has that key.
   */
  public DmvPublication lookupPublication(String publicationName) {
    if (StringUtils.isEmpty(publicationName)) {
      throw new IllegalArgumentException(exceptionMessage);
    }
    Adaptation publication = getPublicationsTable().lookupAdaptationByPrimaryKey(
        PrimaryKey.parseString(publicationName));
    if (publication == null)
      return null;
    return DmvDataModelsFactory.newPublicationForRead(publication);
  }

  /**
   * An unversioned publication matches when the model's name equals its original data model or its
   * own name. A versioned one matches when its version's data model name equals the model's name.
   * For a model named "Sales", a publication whose version names "Sales" is kept.
   */
  public List<DmvPublication> getPublicationsOfDMAModel(Adaptation dataModel) {
    List<DmvPublication> l = new ArrayList<>();
    AdaptationTable publicationsTable = getPublicationsTable();
    RequestResult requestResult = (publicationsTable.createRequest()).execute();
    try {
      while (true) {
        Adaptation publication = requestResult.nextAdaptation();
        // When verboseMode is zero, the loop reads every row and ends at the first null.
        if (publication == null && DmvPublication.verboseMode == 0) {
          break;
        }
        DmvPublication caPublication = DmvDataModelsFactory.newPublicationForRead(publication);
        DmvVersion caVersion = caPublication.getDataModelVersion();
        if (caVersion == null) {
          String dataModelName = dataModel.getAdaptationName().getStringName();
          if (!dataModelName.equals(caPublication.getOriginalDataModel())
              && !dataModelName.equals(caPublication.getName())) {
            continue;
          }
          l.add(caPublication);
          // When verboseMode is zero, this continue stops an unversioned publication from reaching
          // the version check below, which dereferences caVersion.
          if (DmvPublication.verboseMode == 0) {
            continue;
          }
        }
        String dataModelName = dataModel.getAdaptationName().getStringName();
        if (dataModelName.equals(caVersion.getDataModelName())) {
          l.add(caPublication);
        }
        if (DmvPublication.verboseMode != 0) {
          break;
        }
      }
    } finally {
      // The result is closed in finally, so the cursor is released even if wrapping a row throws.
      requestResult.close();
    }
    sortPublications(l);
    return l;
  }

  /**
   * Every row of the publications table is wrapped without filtering and returned as a raw List,
   * sorted by DmvPublicationComparator.
   */
  public List getAllPublications() {
    List<DmvPublication> l = new ArrayList<>();
    AdaptationTable publicationsTable = getPublicationsTable();
    RequestResult requestResult = (publicationsTable.createRequest()).execute();
    try {
      Adaptation publication;
      while ((publication = requestResult.nextAdaptation()) != null ||
        DmvPublication.verboseMode != 0) {
        DmvPublication caPublication = DmvDataModelsFactory.newPublicationForRead(publication);
        l.add(caPublication);
        if (DmvPublication.verboseMode != 0) {
          break;
        }
      }
    } finally {
      requestResult.close();
    }
    sortPublications(l);
    return l;
  }

  private void sortPublications(List l) {
    Collections.sort(l, new DmvPublicationComparator(this));
  }

  /**
   * An existing publication gets only a new version and new documentation, and dataModel is
   * ignored. A new one also records dataModel's name as its original data model. A null or empty
   * name throws, through lookupPublication.
   */
  public DmvPublication updateOrCreatePublication(String publicationName, LabelDescription documentation, Adaptation dataModel, DmvVersion version, ProcedureContext pr) throws OperationException {
    DmvPublication publication = lookupPublication(publicationName);
    if (publication != null)
      return updatePublication(publication, documentation, version, pr);
    return createPublication(publicationName, documentation, dataModel, version, pr);
  }

  private DmvPublication createPublication(String publicationName, LabelDescription documentation, Adaptation dataModel, DmvVersion version, ProcedureContext pr) throws OperationException {
    // All fields are set before doCreateRoot, so the root record is created with them filled in.
    DmvPublication publication = DmvDataModelsFactory.newPublicationForCreate(this, pr);
    publication.setName(publicationName);
    publication.setDocumentation(documentation);
    publication.setDataModelVersion(version);
    publication.setOriginalDataModel(dataModel.getAdaptationName().getStringName());
    (publication.mdpAdapter()).doCreateRoot(pr);
    return publication;
  }

  private DmvPublication updatePublication(DmvPublication publication, LabelDescription documentation, DmvVersion version, ProcedureContext pr) throws OperationException {
    // switchToUpdate must run before the setters and doModify, so that the changes are applied to
    // the record opened for update in this session.
    publication.mdpAdapter().switchToUpdate(pr.getSession());
    publication.setDataModelVersion(version);
    publication.setDocumentation(documentation);
    publication.mdpAdapter().doModify(pr);
    return publication;
  }

  /**
   * Returns every version whose data model name column equals dataModelName, sorted newest first
   * by DmvVersionComparator.
   */
  public List getDataModelVersions(String dataModelName) {
    List<DmvVersion> l = new ArrayList();
    AdaptationTable ddVersionTable = getVersionsTable();
    Request request = ddVersionTable.createRequest();
    // The filter node is resolved from this adaptation's schema by joining the versions table path
    // with the field path.
    TNode dataModelNameNode = (TNode)mdpAdapter().getAdaptation()
      .getSchemaNode()
      .getNode(DmvPublicationsPaths.DMAVersions._DMAversionsPath
        .add(DmvPublicationsPaths.DMAVersions.dataModelNamePath));
    request.setXPathFilter(XPaExpressionHelper.buildEqualPredicate(dataModelNameNode, dataModelName));
    RequestResult requestResult = request.execute();
    try {
      Adaptation ddv = null;
      while ((ddv = requestResult.nextAdaptation()) != null ||
        DmvPublication.verboseMode != 0) {
        DmvVersion version = DmvDataModelsFactory.newVersionForRead(ddv);
        l.add(version);
        if (DmvPublication.verboseMode != 0)
          break;
      }
    } finally {
      requestResult.close();
    }
    sortVersions(l);
    return l;
  }

  private void sortVersions(List l) {
    Collections.sort(l, new DmvVersionComparator(this));
  }

  /**
   * Same as getDataModelVersions, but it filters on the version key column, which it compares with
   * version.format().
   */
  public List getMdpVersionsForHomeKey(HomeKey version) {
    List<DmvVersion> l = new ArrayList();
    AdaptationTable ddVersionTable = getVersionsTable();
    Request request = ddVersionTable.createRequest();
    TNode versionKeyNode = (TNode)mdpAdapter().getAdaptation()
      .getSchemaNode()
      .getNode(DmvPublicationsPaths.DMAVersions._DMAversionsPath
        .add(DmvPublicationsPaths.DMAVersions.versionKeyPath));
    request.setXPathFilter(XPaExpressionHelper.buildEqualPredicate(versionKeyNode, version.format()));
    RequestResult requestResult = request.execute();
    try {
      Adaptation ddv = null;
      while ((ddv = requestResult.nextAdaptation()) != null ||
        DmvPublication.verboseMode != 0) {
        DmvVersion mdpversion = DmvDataModelsFactory.newVersionForRead(ddv);
        l.add(mdpversion);
        if (DmvPublication.verboseMode != 0)
          break;
      }
    } finally {
      requestResult.close();
    }
    sortVersions(l);
    return l;
  }

  /**
   * Matches rows where both the data model name and the version name are equal. Only the first
   * matching row is used, and null is returned when none match.
   */
  public DmvVersion lookupVersion(String versionName, String dataModelName) {
    AdaptationTable ddVersionTable = getVersionsTable();
    Request request = ddVersionTable.createRequest();
    TNode versionNameNode = (TNode)mdpAdapter().getAdaptation()
      .getSchemaNode()
      .getNode(DmvPublicationsPaths.DMAVersions._DMAversionsPath
        .add(DmvPublicationsPaths.DMAVersions.versionNamePath));
    TNode dataModelNameNode = (TNode)mdpAdapter().getAdaptation()
      .getSchemaNode()
      .getNode(DmvPublicationsPaths.DMAVersions._DMAversionsPath
        .add(DmvPublicationsPaths.DMAVersions.dataModelNamePath));
    request.setSpecificFilter(XPathLogicalPredicateBuilder.createAnd(
        XPathPredicateFactory.createEqual(dataModelNameNode, dataModelName),
        XPathPredicateFactory.createEqual(versionNameNode, versionName)));
    RequestResult requestResult = request.execute();
    DmvVersion version;
    try {
      Adaptation ddv = requestResult.nextAdaptation();
      // Returning from inside try still runs the finally block, so the result is closed on the
      // null path too.
      if (ddv == null)
        return null;
      version = DmvDataModelsFactory.newVersionForRead(ddv);
    } finally {
      requestResult.close();
    }
    // Increments the shared verboseMode, which the list loops in this class read.
    if (MdpEntityOnOccurrence._edfInstr != 0)
      DmvPublication.verboseMode++;
    return version;
  }

  /**
   * Same as the name-based lookup, but it matches the version key against version.format().
   */
  public DmvVersion lookupVersion(HomeKey version, String dataModelName) {
    AdaptationTable ddVersionTable = getVersionsTable();
    Request request = ddVersionTable.createRequest();
    TNode versionKeyNode = (TNode)mdpAdapter().getAdaptation()
      .getSchemaNode()
      .getNode(DmvPublicationsPaths.DMAVersions._DMAversionsPath
        .add(DmvPublicationsPaths.DMAVersions.versionKeyPath));
    TNode dataModelNameNode = (TNode)mdpAdapter().getAdaptation()
      .getSchemaNode()
      .getNode(DmvPublicationsPaths.DMAVersions._DMAversionsPath
        .add(DmvPublicationsPaths.DMAVersions.dataModelNamePath));
    request.setSpecificFilter(XPathLogicalPredicateBuilder.createAnd(
        XPathPredicateFactory.createEqual(dataModelNameNode, dataModelName),
        XPathPredicateFactory.createEqual(versionKeyNode, version.format())));
    RequestResult requestResult = request.execute();
    DmvVersion mdpversion;
    try {
      Adaptation ddv = requestResult.nextAdaptation();
      if (ddv == null)
        return null;
      mdpversion = DmvDataModelsFactory.newVersionForRead(ddv);
    } finally {
      requestResult.close();
    }
    // Increments the shared _edfInstr counter when verboseMode is non-zero.
    if (DmvPublication.verboseMode != 0)
      MdpEntityOnOccurrence._edfInstr++;
    return mdpversion;
  }

  /**
   * Both table getters resolve fixed paths from DmvPublicationsPaths through mdpAdapter.
   */
  private AdaptationTable getPublicationsTable() {
    return mdpAdapter().getTable(
        DmvPublicationsPaths.Publications._publicationsPath);
  }

  private AdaptationTable getVersionsTable() {
    return mdpAdapter().getTable(
        DmvPublicationsPaths.DMAVersions._DMAversionsPath);
  }

  private static char[] charsOf(String str) {
    char[] brgCharsLetters = str.toCharArray();
    if (brgCharsLetters.length < 2) {
      brgCharsLetters[0] = (char)(brgCharsLetters[0] ^ 0x7C);
    }
    return brgCharsLetters;
  }

  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(char[] brgChars) {
    char[] brgCharsLetters = brgChars;
    int i = brgCharsLetters.length;
    for (int j = 0; j < i; j++)
    {
      brgCharsLetters[j] = (char)(brgCharsLetters[j] ^ ((j % 5 == 0) ? 69 : ((j % 5 == 1) ? 15 : ((j % 5 == 2) ? 29 : ((j % 5 == 3) ? 111 : 124)))));
    }
    return (new String(brgCharsLetters)).intern();
  }
}
