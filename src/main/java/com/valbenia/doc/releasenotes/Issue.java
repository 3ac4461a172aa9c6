/*
 * Holds one release-note entry read from the source XML: a numeric id, a category, a trimmed
 * summary and a description. The generator sorts entries by id and may replace the summary and
 * description after cleaning them.
 */
package com.valbenia.doc.releasenotes;

class Issue implements Comparable
{
	private int id;
	private String category;
	private String description;
	private String summary;

	public Issue(int id, String category, String summary, String description)
	{
		this.id=id;
		this.category=category;
		//removes surrounding whitespace such as a trailing end-of-line or carriage return.
		this.summary=summary.trim();
		this.description=description;
		
	}
	
	/**
	 * Orders by id alone, ascending, so two issues with the same id compare equal whatever their
	 * text.
	 */
	public int compareTo(Object object)
	{
		int otherId = ((Issue)object).getId();
		if (id==otherId)return 0;
		else if(id<otherId)return -1;
		else return 1;
	}

	public String getCategory()
	{
		return category;
	}

	public String getDescription()
	{
		return description;
	}

	public int getId()
	{
		return id;
	}

	public String getSummary()
	{
		return summary;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	
	
	
}
