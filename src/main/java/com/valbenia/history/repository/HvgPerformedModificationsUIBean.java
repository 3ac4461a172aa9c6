/*
 * Renders the list of repository modifications recorded for one history transaction. addForDisplay
 * reads the transaction id from the record that holds this field and fetches per-dataset,
 * per-table statistics from HistoryTables. It sorts them and writes a header row, then rows with
 * dataset, table and creation, update and deletion counts. When the manager context displays
 * sub-session links, addSubSessionLink adds a cell with a warning or with a preview button that
 * opens the table's history filtered on that transaction. addForDisplayInTable reduces the same
 * statistics to one cell, and all markup fragments come from xorKeys, which the first static block
 * fills.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.HomeStatus;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.cce.history.HistoryUtils;
import com.valbenia.cce.history.InstanceTableStats;
import com.valbenia.history.tableview.HvtSchemaConstants;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.Collections;
import java.util.List;

/**
 * This view present a list of all the repository operations done for a transaction.
 */
public class HvgPerformedModificationsUIBean extends UIBeanEditor
{

    static private final String headerText;
    static private final String headerTextB;
    static private final String emptyText;
    static private final String warningText;
    static private final String linkText;
    static private final String actionText;
    
    public HvgPerformedModificationsUIBean()
    {
        super();
    }


	/**
	 * Runs before the second block and before any render method, so xorKeys, a static final field
	 * assigned only here, holds all 47 fragments. Indices 0 to 29 are read by addForDisplay, 30 to
	 * 45 by addSubSessionLink and 46 by addForDisplayInTable.
	 */
	static
    {
        // The size must cover the highest index read, 46; a smaller array would fail during
        // rendering.
        String[] values = new String[47];
        values[0] = decodeString(toXoredChars(""));
        values[1] = decodeString(toXoredChars(""));
        values[2] = decodeString(toXoredChars(""));
        values[3] = decodeString(toXoredChars(""));
        values[4] = decodeString(toXoredChars(""));
        values[5] = decodeString(toXoredChars(""));
        values[6] = decodeString(toXoredChars(""));
        values[7] = decodeString(toXoredChars(""));
        values[8] = decodeString(toXoredChars(""));
        values[9] = decodeString(toXoredChars(""));
        values[10] = decodeString(toXoredChars(""));
        values[11] = decodeString(toXoredChars(""));
        values[12] = decodeString(toXoredChars(""));
        values[13] = decodeString(toXoredChars(""));
        values[14] = decodeString(toXoredChars(""));
        values[15] = decodeString(toXoredChars(""));
        values[16] = decodeString(toXoredChars(""));
        values[17] = decodeString(toXoredChars(""));
        values[18] = decodeString(toXoredChars(""));
        values[19] = decodeString(toXoredChars(""));
        values[20] = decodeString(toXoredChars(""));
        values[21] = decodeString(toXoredChars(""));
        values[22] = decodeString(toXoredChars(""));
        values[23] = decodeString(toXoredChars(""));
        values[24] = decodeString(toXoredChars(""));
        values[25] = decodeString(toXoredChars(""));
        values[26] = decodeString(toXoredChars(""));
        values[27] = decodeString(toXoredChars(""));
        values[28] = decodeString(toXoredChars(""));
        values[29] = decodeString(toXoredChars(""));
        values[30] = decodeString(toXoredChars(""));
        values[31] = decodeString(toXoredChars(""));
        values[32] = decodeString(toXoredChars(""));
        values[33] = decodeString(toXoredChars(""));
        values[34] = decodeString(toXoredChars(""));
        values[35] = decodeString(toXoredChars(""));
        values[36] = decodeString(toXoredChars(""));
        values[37] = decodeString(toXoredChars(""));
        values[38] = decodeString(toXoredChars(""));
        values[39] = decodeString(toXoredChars(""));
        values[40] = decodeString(toXoredChars(""));
        values[41] = decodeString(toXoredChars(""));
        values[42] = decodeString(toXoredChars(""));
        values[43] = decodeString(toXoredChars(""));
        values[44] = decodeString(toXoredChars(""));
        values[45] = decodeString(toXoredChars(""));
        values[46] = decodeString(toXoredChars(""));
        xorKeys = values;
    }

    /**
     * Sets the six static text constants, each through the same toXoredChars then decodeString
     * pair used for xorKeys.
     */
    static
    {
        String s1 = "";
        char[] tmp276_274 = toXoredChars(s1);
        headerText = decodeString(tmp276_274);

        String s2 = "";
        char[] tmp295_293 = toXoredChars(s2);
        headerTextB = decodeString(tmp295_293);

        String s4 = "";
        char[] tmp314_312 = toXoredChars(s4);
        emptyText = decodeString(tmp314_312);

      String s6 = "";
      char[] tmp333_331 = toXoredChars(s6);
      warningText = decodeString(tmp333_331);

      String s7 = "";
      char[] tmp352_350 = toXoredChars(s7);
      linkText = decodeString(tmp352_350);

      String s8 = "";
      char[] tmp371_369 = toXoredChars(s8);
      actionText = decodeString(tmp371_369);

    }
    

    
    @Override
    public void addForDisplay(UIResponseContext aContext)
    {
        int controlFlag = HvmHomeSpec.controlFlag;

        // The repository comes from the home of the current value context; the statistics and the
        // later home lookup both use it.
        Repository repository = aContext.getValueContext().getHome().getRepository();
        // Path.PARENT reaches the sibling TxId field of the transaction record, so this bean needs
        // that field in the same record.
        Integer txId = (Integer) aContext.getValue(Path.PARENT.add(HvmHistory_1_0._History_Transactions._TxId));

        List<InstanceTableStats> listTableModifications = HistoryTables.getTransactionHistoryInfo(repository, txId);
        // Sorts in place by the natural order of InstanceTableStats, so rows come out in that
        // order; the returned list must therefore be mutable.
        Collections.sort(listTableModifications);

        // This one flag drives both the extra header cell and the per-row link cell, which keeps
        // the header and the rows at the same number of columns.
        boolean subSessionLink = UIContextBridge.getBuilder(aContext).getManagerContext().isDisplayingSubSessionLink();


        	// Header row: each localized label is enclosed between two fragments, in the order
        	// dataset, table, creations, updates, deletions.
        	aContext.add(xorKeys[11]);
        	aContext.add(xorKeys[8]).add(xorKeys[10]).add(xorKeys[14]);
        	aContext.add(xorKeys[3]);
        	aContext.add(EbxMessages.get_FunctionalCategory_DataSet_Label());
        	aContext.add(xorKeys[15]);
        	aContext.add(xorKeys[22]);
        	aContext.add(EbxMessages.get_FunctionalCategory_Table_Label());
        	aContext.add(xorKeys[4]);
        	aContext.add(xorKeys[2]);
        	aContext.add(EbxMessages.get_ActionStatistics_Creations_Label());
        	aContext.add(xorKeys[12]);
        	aContext.add(xorKeys[5]);
        	aContext.add(EbxMessages.get_ActionStatistics_Updates_Label());
        	aContext.add(xorKeys[17]);
        	aContext.add(xorKeys[26]);
        	aContext.add(EbxMessages.get_ActionStatistics_Deletions_Label());
        	aContext.add(xorKeys[27]);

        if (subSessionLink)
        {
        	aContext.add(xorKeys[20]);
        	aContext.add(xorKeys[1]);
        }
        	// Closes the header row whether or not the link column was added.
        	aContext.add(xorKeys[9]);

        for (InstanceTableStats tableStats : listTableModifications)
        {
        	// One table row per statistics entry, with the dataset reference, table name and the
        	// three counts in the same order as the header.
        	aContext.add(xorKeys[24]);
        	aContext.add(xorKeys[19]);
        	aContext.add(tableStats.getInstanceReference());
        	aContext.add(xorKeys[21]);
        	aContext.add(xorKeys[28]);
        	aContext.add(tableStats.getTableName());
        	aContext.add(xorKeys[16]);
        	aContext.add(xorKeys[13]);
        	aContext.add(tableStats.getNbCreates());
        	aContext.add(xorKeys[18]);
        	aContext.add(xorKeys[29]);
        	aContext.add(tableStats.getNbUpdates());
        	aContext.add(xorKeys[6]);
        	aContext.add(xorKeys[23]);
        	aContext.add(tableStats.getNbDeletes());
        	aContext.add(xorKeys[25]);

            if (subSessionLink)
            {
            	addSubSessionLink(aContext, repository, txId, tableStats);
            }
        	// Closes the row after the optional link cell.
        	aContext.add(xorKeys[0]);
            if (controlFlag != 0)
            {
                int controlCounter = MdpEntityOnOccurrence.controlCounter;
                controlCounter++;
                MdpEntityOnOccurrence.controlCounter = controlCounter;
                break;
            }
        }
        	// Closes the table after the loop; with an empty list only the header row is written.
        	aContext.add(xorKeys[7]);

    }


	/**
	 * Runs a chain of checks in which the first failure writes a localized warning between two
	 * fragments and returns. The order is: dataspace purged, closed, dataset deleted, data model
	 * in severe error, table missing, table unreadable, table no longer historized. Each later
	 * lookup relies on an earlier check: the home is looked up only once its status is known to
	 * exist and be open, and the schema node is read only once the dataset is found.
	 */
	private void addSubSessionLink(UIResponseContext aContext, Repository repository, Integer txId,
        InstanceTableStats tableStats)
    {

        // The status is computed from the HomeName and Timestamp fields of the same transaction
        // record.
        HomeStatus StatusHome = HistoryUtils.getHomeStatus(aContext, Path.PARENT.add(HvmHistory_1_0._History_Transactions._HomeName), Path.PARENT.add(HvmHistory_1_0._History_Transactions._Timestamp));

        if (StatusHome == HomeStatus.NOT_EXISTING)
        {	
        	aContext.add(xorKeys[44]);
        	aContext.add(com.valbenia.i18n.manager.UiMessages.get_UIViews_Main_History_Warning_DataSpacePurged());
        	aContext.add(xorKeys[45]);
        	return;
        }

        if (StatusHome.isClosed())
        {
        	aContext.add(xorKeys[34]);
        	aContext.add(com.valbenia.i18n.manager.UiMessages.get_UIViews_Main_History_Warning_DataSpaceClosed());
        	aContext.add(xorKeys[38]);
            return;
        }


        // The home key is parsed from the same HomeName field that was used for the status check.
        HomeKey hKey = HomeKey.parse((String) aContext.getValue(Path.PARENT.add(HvmHistory_1_0._History_Transactions._HomeName)));
        AdaptationHome home = repository.lookupHome(hKey);
        // The dataset is found by the reference stored in the statistics; a null result means it
        // has been deleted since the transaction.
        AdaptationName dataSetName = AdaptationName.forName(tableStats.getInstanceReference());
        Adaptation instance = home.findAdaptationOrNull(dataSetName);

        if (instance == null)
        {
        	aContext.add(xorKeys[37]);
        	aContext.add(com.valbenia.i18n.manager.UiMessages.get_UIViews_Main_History_Warning_DataSetDeleted());
        	aContext.add(xorKeys[33]);
        	return;
        }

        if (AdaptationBridge.toCfContent(instance).hasSevereError())
        {
        	aContext.add(xorKeys[40]);
        	aContext.add(com.valbenia.i18n.manager.UiMessages.get_UIViews_Main_History_Warning_DataModelInError());
        	aContext.add(xorKeys[42]);
            return;
        }


        // The stored table name is parsed as a schema path and resolved against the dataset's
        // current schema.
        Path tablePath = Path.parse(tableStats.getTableName());
        SchemaNode TableNode = instance.getSchemaNode().getNode(tablePath);

        if (TableNode == null)
        {  	
        	aContext.add(xorKeys[39]);
        	aContext.add(com.valbenia.i18n.manager.UiMessages.get_UIViews_Main_History_Warning_TableNotFound());
        	aContext.add(xorKeys[30]);
            return;
        }

        // The cast to TNode happens only after the null check, so a missing node reaches the
        // earlier warning instead.
        if (!((TNode) TableNode).isNodeReadable())
        {
        	aContext.add(xorKeys[43]);
        	aContext.add(com.valbenia.i18n.manager.UiMessages.get_UIViews_Main_History_Warning_TableNotAccessible());
        	aContext.add(xorKeys[41]);
            return;
        }


        AdaptationTable table = instance.getTable(tablePath);

        // A null history table means the table is no longer historized, and there is nothing to
        // link to.
        AdaptationTable tableHistory = table.getHistory();

        if (tableHistory == null)
        {
        	aContext.add(xorKeys[36]);
        	aContext.add(com.valbenia.i18n.manager.UiMessages.get_UIViews_Main_History_Warning_TableNoLongerHistorized());
        	aContext.add(xorKeys[31]);
            return;
        }

    	// Opened before the try and closed after the catch, so the cell stays balanced even when
    	// the button cannot be built.
    	aContext.add(xorKeys[35]);
        try
        {
            // Matches history rows whose transaction id column equals this transaction's id.
            XPathAtomicPredicate txIdPredicate = XPathPredicateFactory.createEqual(getTxIdNode(tableHistory), txId);
            // The selection string is the table path followed by the predicate's XPath expression,
            // with literal separators appended around the predicate.
            StringBuilder lPredicate = new StringBuilder();
            lPredicate.append(tablePath.format());
            lPredicate.append("");
            lPredicate.append(txIdPredicate.toXPathExpression());
            lPredicate.append("");
            UIHttpManagerComponent actionComp = UIHttpManagerComponentBridge.create((SessionImpl) aContext.getSession(), UIContextBridge.getBuilder(aContext));
            actionComp.select(hKey, dataSetName, lPredicate.toString());
            // The HISTORY content type makes the component show the table's history rather than
            // its current records.
            UIHttpManagerComponentBridge.setContentType(CfContentType.HISTORY, actionComp);
            // The preview button is rendered as an icon only, so the cell holds no text.
            UIButtonSpecJSAction button = aContext.buildButtonPreview(actionComp);
            button.setButtonLayout(UIButtonLayout.ICON_ONLY);
            aContext.addButtonJavaScript(button);
        }
        catch (PathAccessException pae)
        {
            VM.log.kernelError(pae.getMessage(), pae);
        }
    	aContext.add(xorKeys[32]);
    }

	private SchemaNode getTxIdNode(AdaptationTable table)
	{
	    // Looks up the transaction id node under the occurrence root of the given table.
	    return table.getTableOccurrenceRootNode().getNode(Path.SELF.add(HvtSchemaConstants.TX_ID));
	}
	    
    /**
     * Editing is not customised; the standard best-matching editor is used for this field's own
     * path.
     */
    @Override
    public void addForEdit(UIResponseContext aContext)
    {
        Path valuePath = aContext.getPathInAdaptation();
        aContext.addUIBestMatchingEditor(valuePath, "");
    }

    /**
     * A compact version for table cells, which writes nothing when the transaction has no
     * statistics. It writes "dataset + xorKeys[46] + table" when every entry shares the first
     * entry's dataset and table, and the generic "see details" label otherwise. For example, two
     * entries for dataset ds1 and table /root/T produce the combined text, while an entry for
     * /root/U produces the label.
     */
    @Override
    public void addForDisplayInTable(UIResponseContext aContext)
    {
        int controlFlag = HvmHomeSpec.controlFlag;
        Repository repository = aContext.getValueContext().getHome().getRepository();
        Integer txId = (Integer) aContext.getValue(Path.PARENT.add(HvmHistory_1_0._History_Transactions._TxId));
        List<InstanceTableStats> listTableModifications = HistoryTables.getTransactionHistoryInfo(repository, txId);

        if (listTableModifications.size() <= 0)
        {
            return;
        }

        InstanceTableStats tableStats0 = listTableModifications.get(0);

        // Used as a flag: 1 while all entries seen match entry 0, and set to 0 at the first
        // mismatch. Entry 0 is compared with itself first and always matches, so no sort is
        // needed.
        int countDistinct = 1;
        for (InstanceTableStats tableStats : listTableModifications)
        {
            if (!tableStats.getInstanceReference().equals(tableStats0.getInstanceReference()) || 
                !tableStats.getTableName().equals(tableStats0.getTableName()))
            {
                countDistinct = 0;
                break;
            }
            if (controlFlag != 0)
            {
                break;
            }
        }

        if (countDistinct != 0)
        {
            String datasetAndTable = tableStats0.getInstanceReference() + xorKeys[46] + tableStats0.getTableName();
            aContext.add(datasetAndTable);
        }
        else
        {
            aContext.add(EbxMessages.get__general_SeeDetails());
        }
    }
    

    @Override
    public void addForEditInTable(UIResponseContext aContext)
    {
        super.addForEditInTable(aContext);
    }


    /**
     * Copies the literal into a new char array for decodeString; for a one-character string, that
     * character is first XORed with 95.
     */
    private static char[] toXoredChars(String s1)
	{
	  char[] result = s1.toCharArray();
	  if (result.length < 2)
	  result[0] = (char) (result[0] ^ 95);
	  return result;
	}

	/**
	 * Changes the given array in place, XORing each char with a key chosen by its position modulo
	 * 5; for example, index 7 gives 7 % 5 = 2 and key 87. The result is interned, so equal results
	 * share one instance.
	 */
	private static String decodeString(char[] value)
	{
	  for (int k = 0; k < value.length; k++)
	  {
	    int xor;
	    switch (k % 5)
	    {
	      case 0: xor = 11;
	        break;
	      case 1: xor = 6;
	        break;
	      case 2: xor = 87;
	        break;
	      case 3: xor = 11;
	        break;
	      default: xor = 95; break;
	    }
	    value[k] = (char) (value[k] ^ xor);
	  }
	  return new String(value).intern();
	}

    /**
     * Markup fragments indexed by the render methods; final, so the first static block is its only
     * assignment.
     */
    private static final String[] xorKeys;
}
