package com.valbenia.dma.fsm.parameters;

import com.daldador.base.schema.path.ParameterName;

public interface DMAParameterNames
{
	/**
	 * the id of the type
	 */
	ParameterName DMA_TYPE_ID = ParameterName.forName("dataModel_type_id");  

  /**
	 * whether the type is internal 
	 */
	ParameterName DMA_TYPE_IS_INTERNAL = ParameterName.forName("dataModel_type_is_internal");  
}
