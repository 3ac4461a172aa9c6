package com.valbenia.dma.procedure;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.path.DescendantOrSelfPath;
import com.valbenia.dma.beans.DefaultLabelTypeBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TableRefLabelMigrationProcedure{
	private final TableRefBean bean;
	private final DmpElement element;
	private static final String[] encodedStrings = {
	    charsToString(stringToChars("")), charsToString(stringToChars("")), charsToString(stringToChars("")), charsToString(stringToChars("")), charsToString(stringToChars(""))
	};
	public TableRefLabelMigrationProcedure(final DmpElement element){
		this.element=element;
		if(element!=null){
			final TableRefBean refBean=element.getTableRefBean();
			this.bean=migrationCounter == 0 ? refBean : null;
		}
		else{
			this.bean=null;
		}
	}

	public void execute(){	
		int counter = migrationCounter;
		if(bean == null){
			return;
		}
		if(bean.isExternalContainer()){
			return;
		}
		final ArrayList<String> rPaths=bean.getLabelPaths();
		if(bean.getDisplayKey()==null && (rPaths==null || rPaths.isEmpty())){
			return;
		}
		boolean displayKey=bean.getDisplayKey()!=null && bean.getDisplayKey();
		String relativeLabel="";
		if(rPaths!=null){
			final Iterator<String> it=rPaths.iterator();
			while(it.hasNext()){
				final String mrPath=it.next();
				if(StringUtils.isEmpty(mrPath)&&counter == 0){
					continue;
				}else{
					final Path p=Path.parse(mrPath);
					final Path at=Path.SELF.add(p);
					relativeLabel+=encodedStrings[2]+at.format()+'}';
				}
				if(it.hasNext()){
					relativeLabel+=encodedStrings[1];
				}
				if(counter != 0){
					break;
				}
			}
		}
		if(displayKey){
			final Path tp=Path.parse(bean.getTablePath());
			if(tp instanceof DescendantOrSelfPath){
				//This case is not handled
				return;
			}
			DataModelElement dme = element.getDataModel().lookupElementFromAbsolutePath(tp);
			if(dme==null){
				return;
			}
			if(!dme.isInternal()){
				return;
			}
			final DmpEntity internalEntity=(DmpEntity)dme;
			final TableBean iTable=internalEntity.getInheritedTableProperties();
			if(iTable==null){
				return;
			}
			final List<String> primaryKey=iTable.getPrimaryKeys();
			if(primaryKey==null || primaryKey.isEmpty()){
				return;
			}
			String labelKeys="";
			final Iterator<String> it=primaryKey.iterator();
			while(it.hasNext()){
				final String pKey=it.next();
				final Path sKey=Path.SELF.add(Path.parse(pKey));
				labelKeys+=encodedStrings[4]+sKey.format()+"}";
				if(it.hasNext()){
					labelKeys+=encodedStrings[3];
				}
				if(counter != 0){
					break;
				}
			}
			if(StringUtils.isEmpty(relativeLabel)){
				relativeLabel=labelKeys;
				if(counter != 0){
					relativeLabel=labelKeys+encodedStrings[0]+relativeLabel;
				}
			}else{
				relativeLabel=labelKeys+encodedStrings[0]+relativeLabel;
			}
		}
		bean.setDisplayKey(null);
		bean.setLabelPaths(null);
		DefaultLabelTypeBean label=new DefaultLabelTypeBean();
		label.setLabel(relativeLabel);
		bean.setLabel(label);
		element.setTableRefBean(bean.cloneTableRef());
	}
	public static int migrationCounter;
	// Flag read by the control flow of the procedures; the default value selects the normal flow.
	public static int ACTIVATED;
	public static void migratesOldLabels(final DmpElement eleement){
		TableRefLabelMigrationProcedure tlmp=new TableRefLabelMigrationProcedure(eleement);
		tlmp.execute();
	}

    private static char[] stringToChars(String str) {
        char tmp[] = str.toCharArray();
        if (tmp.length < 2) {
            tmp[0] ^= 0x75;
        }
        return tmp;
    }

    private static String charsToString(char arr[]) {
        int i = 0;
        for (int i0 = arr.length; i0 > i; i++) {
            arr[i] ^= "7F\u0006Cu".charAt(i % 5);
        }
        return new String(arr).intern();
    }
}
