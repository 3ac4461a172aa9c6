/*
 * Handles a SOAP request that creates a new version of a branch (data space) in the repository and
 * declares the matching WSDL request and response types. handleSOAPBody reads the branch name,
 * version name, owner, label and description from the request, then picks the branch: the
 * reference branch when no name is given, otherwise a checked lookup. It builds a
 * HomeCreationSpec, calls repository.createHome, and writes a response carrying a status and the
 * new version's formatted key. All element names, status values and messages come from STRINGS,
 * which the static block fills once at class load before any method can read it.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.util.Date;

public final class DsvVersion_CreateOperationHandler
  extends DsvRepositoryOperationHandler
{
  private static final String OWNER;
  private static final String VERSION_NAME;
  /**
   * Indexed text read by every method below; indices 0 to 25 are each referenced somewhere, so
   * reordering the static block changes emitted names and messages.
   */
  private static final String[] STRINGS;

  /**
   * Runs once when the class loads; each entry goes through unmask and then decode.
   */
  static
  {
    String[] strings = new String[26];
    VERSION_NAME = decode(unmask(""));
    OWNER = decode(unmask(""));
    strings[0] = decode(unmask(""));
    strings[1] = decode(unmask(""));
    strings[2] = decode(unmask(""));
    strings[3] = decode(unmask(""));
    strings[4] = decode(unmask(""));
    strings[5] = decode(unmask(""));
    strings[6] = decode(unmask(""));
    strings[7] = decode(unmask(""));
    strings[8] = decode(unmask(""));
    strings[9] = decode(unmask(""));
    strings[10] = decode(unmask(""));
    strings[11] = decode(unmask(""));
    strings[12] = decode(unmask(""));
    strings[13] = decode(unmask(""));
    strings[14] = decode(unmask(""));
    strings[15] = decode(unmask(""));
    strings[16] = decode(unmask(""));
    strings[17] = decode(unmask(""));
    strings[18] = decode(unmask(""));
    strings[19] = decode(unmask(""));
    strings[20] = decode(unmask(""));
    strings[21] = decode(unmask(""));
    strings[22] = decode(unmask(""));
    strings[23] = decode(unmask(""));
    strings[24] = decode(unmask(""));
    strings[25] = decode(unmask(""));
    STRINGS = strings;
  }

  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_CreateVersion_MessagePattern();
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_DataSpace_Operations_CreateSnapshot();
  }

  @Override
  public String getOperationName()
  {
    // The operation name is also the start and end tag of the response and the prefix of both WSDL
    // type names, so all of these change together.
    return STRINGS[25];
  }

  @Override
  public void handleSOAPBody(XMLStreamResponseWriterImpl responseWriter, SOAPElement element, Session session, SOAPMessageHelper.Protocol protocol) throws Exception
  {
    // Taken first so the logged duration covers header parsing, creation and response writing.
    long startTime = System.currentTimeMillis();
    String branchName = DsvOperationHandlerHelper.getBranchName(element);
    String versionName = DsvOperationHandlerHelper.extractDataFromHeader(element, STRINGS[21]);
    // A missing or empty version name becomes the current date-time as formatted by XsFormats.
    if ((versionName == null) || (versionName.length() == 0)) {
      versionName = XsFormats.SINGLETON.formatDateTime(new Date());
    }
    String ownerName = DsvOperationHandlerHelper.extractDataFromHeader(element, STRINGS[24]);
    DsvLabelAndDescription labelAndDescription = extractLabelAndDescription(element);
    Repository repository = RepositoryFacade.getInstance().getRepository();
    AdaptationHome branch;
    // A null branch name selects the reference branch; a given name goes through
    // getBranchKeyChecked, which needs the session as a SessionImpl.
    if (branchName == null) {
      branch = repository.getReferenceBranch();
    } else {
      branch = repository.lookupHome(getBranchKeyChecked(branchName, (SessionImpl)session));
    }
    // Either lookup can yield null; the message concatenates branchName, which is null in the
    // reference-branch case.
    if (branch == null) {
      throw new DataServicesException(STRINGS[23] + branchName + STRINGS[22]);
    }
    HomeCreationSpec spec = new HomeCreationSpec();
    spec.setKey(HomeKey.forVersionName(versionName));
    spec.setParent(branch);
    // An explicit owner is parsed with Profile.parse; without one, the calling user becomes the
    // owner.
    spec.setOwner(ownerName == null ? session.getUserReference() : Profile.parse(ownerName));
    // Label and description are optional; when absent, the spec keeps its defaults.
    if (labelAndDescription != null)
    {
      spec.setLabel(labelAndDescription.getLabels());
      spec.setDescription(labelAndDescription.getDescriptions());
    }
    // Creation comes before any output, so a failure here leaves no partial response from this
    // method.
    AdaptationHome createdVersion = repository.createHome(spec, session);
    responseWriter.writeStartOperationResponse(getOperationName(), null);
    responseWriter.writeStatus(STRINGS[19]);
    responseWriter.getWriter().writeText(STRINGS[20], null, createdVersion.getKey().format());
    responseWriter.writeEndOperationResponse(getOperationName(), null);
    // The check skips building the log text when info logging is off.
    if (VM.log.dataServicesIsInfo()) {
      VM.log.dataServicesInfo(createLog(branch, createdVersion, session, startTime));
    }
  }

  /**
   * Builds the detail text as a prefix plus the created version's name, then hands it to
   * createLogWithDetail with the branch and start time for timing.
   */
  private String createLog(AdaptationHome branch, AdaptationHome createdVersion, Session session, long startTime)
  {
    StringBuilder builder = new StringBuilder();
    builder.append(STRINGS[0]);
    builder.append(createdVersion.getKey().getName());
    builder.append("");
    return super.createLogWithDetail(branch, builder.toString(), session, startTime);
  }

  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    // Declares the request type named after the operation: the generic request part, optional
    // version and home-owner elements documented by their messages, then the documentation part;
    // start and end calls must stay balanced.
    writer.addAttribute(STRINGS[8], getOperationName() + "" + STRINGS[9]);
    writer.writeStart(STRINGS[10], "");
    writer.writeStart(STRINGS[6], "");
    writeGenericRequest(writer);
    DsvOperationHandler.writeSimpleElement(writer, STRINGS[4], false, DataServicesMessages.get_Dataservices_Handler_Repository_Version(), STRINGS[3], null);
    DsvOperationHandler.writeSimpleElement(writer, STRINGS[1], false, DataServicesMessages.get_Dataservices_Handler_Repository_HomeOwner(), STRINGS[2], null);
    writeDocumentationRequest(writer);
    writer.writeEnd(STRINGS[5], "");
    writer.writeEnd(STRINGS[7], "");
  }

  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    // Declares the response type as a status followed by one element written with the flag true,
    // unlike the two request elements.
    writer.addAttribute(STRINGS[11], getOperationName() + "" + STRINGS[13]);
    writer.writeStart(STRINGS[14], "");
    writer.writeStart(STRINGS[18], "");
    writeStatus(writer);
    DsvOperationHandler.writeSimpleElement(writer, STRINGS[17], true, null, STRINGS[16], null);
    writer.writeEnd(STRINGS[12], "");
    writer.writeEnd(STRINGS[15], "");
  }

  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode mode)
  {
    // Modes are singletons compared by identity, so only ALL and DATASPACE expose this operation;
    // USER_INTERFACE and WORKFLOW do not.
    return (mode.isAll()) || (mode.isDataSpace());
  }

  /** Converts an encoded literal to characters; a single character gets an extra mask. */
  private static char[] unmask(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x66;
    }
    return chars;
  }

  /** Decodes the characters in place with a repeating five-value XOR key. */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key cycles through five values by position, for example index 7 gives 7 % 5 = 2 and
      // uses 24, and index 9 falls to the default 102.
      switch (i % 5) {
        case 0:
          key = 75;
          break;
        case 1:
          key = 113;
          break;
        case 2:
          key = 24;
          break;
        case 3:
          key = 85;
          break;
        default:
          key = 102;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning returns the canonical instance, so equal decoded texts share one object.
    return new String(chars).intern();
  }
}
