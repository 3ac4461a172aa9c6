/*
 * Static pass-throughs that forward each call to the HomeCreationSpec given as the last argument.
 * They read and write its relational mode, empty-content start, validation scope, branch to be
 * merged safely, and label and description. Each method only delegates and holds no state of its
 * own.
 */
package com.valbenia.instance;

import com.daldador.adaptation.validation.ValidationScope;
import com.daldador.base.text.bean.LabelDescription;

public class HomeCreationSpecBridge {
	
    public static boolean isRelationalModeDataSpace(HomeCreationSpec spec)
    {
    	return spec.isRelationalModeDataSpace() ;
    }
    
    public static void setRelationalModeDataSpace(boolean relationalMode, HomeCreationSpec spec)
    {
    	spec.setRelationalModeDataSpace(relationalMode) ;
    }
    
    public static boolean isStartWithEmptyContent(HomeCreationSpec spec)
    {
    	return spec.isStartWithEmptyContent() ;
    }
    
    public static void setStartWithEmptyContent(boolean emptyContent, HomeCreationSpec spec)
    {
    	spec.setStartWithEmptyContent(emptyContent);
    }
    
    public static void setValidationMode(ValidationScope validationMode, HomeCreationSpec spec)
    {
    	spec.setValidationMode(validationMode);
    }
    
    public static ValidationScope getValidationMode(HomeCreationSpec spec)
    {
    	return spec.getValidationMode();
    }
    
    public static void setBranchToBeMergedSafely(BranchKey branchToBeMergedSafely, HomeCreationSpec spec)
    {
    	spec.setBranchToBeMergedSafely(branchToBeMergedSafely);
    }
    
    public static BranchKey getBranchToBeMergedSafely(HomeCreationSpec spec)
    {
    	return spec.getBranchToBeMergedSafely();
    }
    
	public static void setLabelDescription(
			LabelDescription bean,
			HomeCreationSpec homeCreationSpec) {
		// A null bean leaves the spec's existing label and description untouched. Otherwise both
		// are overwritten together.
		if (bean == null) {
			return;
		}
		homeCreationSpec.setLabel(bean.getLabelAsUserMessage());
		homeCreationSpec.setDescription(bean.getDescriptionAsUserMessage());
	}



}
