/*
 * Static checks that tell whether a status bean, or a purge bean passed directly, asks for a
 * history purge; a null bean at any step yields false.
 */
package com.daldador.adaptation;

/** Description of a status inside a filter  */
  public final class  RtaFilterOnStatus {

	protected static boolean isStatusHistoryPurgeRequest(RtaStatusBean bean)
	{
		if (bean == null) return false;
		
		// A status without a purge bean counts as no purge request.
		RtaPurgeHistoryBean purgeBean = bean.getHistoryPurge();
		
		if (purgeBean == null) return false;
		
		return purgeBean.isHistoryPurgeRequest();
	}
	
	public static boolean acceptStatusForHistoryPurge(RtaPurgeHistoryBean bean)
	{
		if (bean == null) return false;
		
		return bean.isHistoryPurgeRequest();
	}
}
