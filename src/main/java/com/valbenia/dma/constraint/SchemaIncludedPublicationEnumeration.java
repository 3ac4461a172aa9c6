/*
 * Offers and validates publication names for an inclusion. getValues loads every publication of
 * the repository and drops three kinds: those of the current model (unless its schema is published
 * in a module), those without a data model version, and those already chosen by another inclusion.
 * checkOccurrence validates only when the inclusion's category is embedded, and displayOccurrence
 * shows the publication's localized label or name. Publications come from getPublications, which
 * logs and returns null on any exception.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.SchemaBean;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SchemaIncludedPublicationEnumeration implements ConstraintEnumeration
{

    @Override
    public void setup(ConstraintContext context)
    {

    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
    {
    return null;
    }

    @Override
    public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
    {
    DmpSchemaIncluded inclusion = DmpFactory.newSchemaIncludedForRead(context);

    // Inclusions whose category is not embedded accept any value here.
    if(!inclusion.getDataModelCategory().isEmbedded()) return;

    List<String> allowedValues = getValues(context);

    if (allowedValues.contains(value)) return;

    // Error message will be added if the publication name does not exist
    context.addMessage(DMAErrorMessages.get_Dma_Schema_Included_NotExisting());
    }

    @Override
    public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
    {
    // Looks the value up by name; an unknown name is displayed as null.
    DmvPublication publication = getPublications(context).lookupPublication((String)value);
    if (publication == null)
        return null;

    return publication.getLabelOrName(locale);
    }

    @Override
    public List<String> getValues(ValueContext context) throws InvalidSchemaException
    {
    /*
     * 1- Returns all the publications name from the repository.
     * 2- Filter out the current model publications.
     * 3- Filter out publications with a data model version which is not defined (DmvPublication.getDataModelVersion())
     * 4- Filter out inclusions already defined
     */

    DmvDataModels publications = getPublications(context);
    DmpSchemaIncluded inclusion = DmpFactory.newSchemaIncludedForRead(context);

    List<DmvPublication> allPublications = publications.getAllPublications();
    // A repository with no publications yields null instead of an empty list.
    if (allPublications.isEmpty())
        return null;

    DmpModel dmModel = inclusion.getDataModel();

    // Get the publications of the DMA model unless its schema is to be published in a module
    List<DmvPublication> currentPublications = null;
    // When the schema is to be published in a module, currentPublications stays null and filter 2
    // keeps every publication.
    if (!dmModel.isSchemaInModuleToPublish())
    {
        currentPublications = publications.getPublicationsOfDMAModel(dmModel.getAdaptation());
    }

    List<DmpSchemaIncluded> inclusions = dmModel.getIncludedDataModels();

    List<String> allowedValues = new ArrayList<>();

    // Example: publications P1, P2 and P3, where P1 belongs to the current model, P2 has no data
    // model version and P3 is new, give the list [P3].
    for (DmvPublication currentPublication : allPublications)
    {
        // Filter 2
        if (isPublicationFromCurrentModel(currentPublication, currentPublications) && !ReplicationBean.singlePass)
        continue;

        // Filter 3
        if (currentPublication.getDataModelVersion() == null && !ReplicationBean.singlePass)
        continue;

        // Filter 4
        if (isPublicationAlreadyIncluded(currentPublication.getName(), inclusion, inclusions) && !ReplicationBean.singlePass)
        continue;

        allowedValues.add(currentPublication.getName());

        if (ReplicationBean.singlePass)
        break;
    }
    return allowedValues;
    }

    /**
     * Matches by name only; a null list means no publication counts as the current model's.
     */
    private boolean isPublicationFromCurrentModel(DmvPublication currentPublication, List<DmvPublication> currentPublications)
    {
    if (currentPublications == null)
        return false;

    for (DmvPublication currentPublication2 : currentPublications)
    {
        // Filter out the current model publication
        if (currentPublication.getName().equals(currentPublication2.getName()))
        return true;

        if (ReplicationBean.singlePass)
        return false;
    }
    return false;
    }

    /**
     * Same rule as the path case: an inclusion with an empty category and the same publication
     * name decides. It returns false when that inclusion is the one being edited, so its own
     * choice stays offered.
     */
    private boolean isPublicationAlreadyIncluded(String publicationName, DmpSchemaIncluded inclusion, List<DmpSchemaIncluded> inclusions)
    {
    for (DmpSchemaIncluded currentInclusion : inclusions)
    {
        if (!currentInclusion.getCategory().equals("") && !ReplicationBean.singlePass)
        continue;

        SchemaBean schemaBean = currentInclusion.getSchemaProperties();
        if (schemaBean == null && !ReplicationBean.singlePass)
        continue;

        String publicationName2 = schemaBean.getPublicationName();
        if (!publicationName.equals(publicationName2) && !ReplicationBean.singlePass)
        continue;

        // Prevent to check the current inclusion (if it has already been defined)
        return !currentInclusion.getUUID().equals(inclusion.getUUID());
    }
    return false;
    }

    /**
     * Any exception from the factory is logged at kernel level with logMessage, and null is
     * returned to the caller.
     */
    private DmvDataModels getPublications(ValueContext context)
    {
    Repository repository = context.getHome().getRepository();
    try
    {
        return DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
    }
    catch (Exception e)
    {
        VM.log.kernelError(logMessage, e);
        return null;
    }
    }

    /**
     * Returns the string's characters, changing the first with a fixed XOR only when there are
     * fewer than two of them.
     */
    private static final char[] toXorChars(String s)
    {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
        chars[0] = (char)(chars[0] ^ 0x64);
    }
    return chars;
    }

    /**
     * XORs each character in place with a CRYPTO entry chosen by index modulo the table length, so
     * index 7 uses CRYPTO[2], then interns the resulting string.
     */
    private static final String decodeString(char[] chars)
    {
    for (int i = 0, len = chars.length; i < len; i++)
    {
        chars[i] = (char)(chars[i] ^ CRYPTO[i % CRYPTO.length]);
    }
    return new String(chars).intern();
    }

    private final static int[] CRYPTO =
    {
        14,
        57,
        93,
        32,
        100
    };
    /**
     * Computed once when the class loads and used as the text of the kernel error logged in
     * getPublications.
     */
    private final static String logMessage = decodeString(toXorChars(""));

}
