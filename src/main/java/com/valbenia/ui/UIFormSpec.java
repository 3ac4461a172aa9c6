package com.valbenia.ui;

/**
 * The class for specifying a user interface (UI) form. This form is used to display data.
 */
public final class UIFormSpec
{
		private String internalId = null;
		private String urlForAction = null;
		private String id;
		private boolean multipart;
		private String jsFnNameToCallBeforeSubmit;
		private UIFormBottomBarSpec bottomBarSpec;
		private boolean marginForContent;
		private boolean detectionOfLostModificationDisabled;

		public UIFormSpec()
		{
			this.marginForContent= false;
			this.urlForAction = null;
			this.id = null;
			this.multipart = false;
			this.jsFnNameToCallBeforeSubmit = null;
			this.bottomBarSpec = null;
			this.detectionOfLostModificationDisabled = false;
		}

		/**
		 * Adds a back action to the bottom bar of the form. 
		 *
		 * @param action An action button.
		 */
		public void addActionBackInBottomBar(UIButtonSpec action)
		{
			if (bottomBarSpec == null)
			{
				bottomBarSpec = new UIFormBottomBarSpec();
			}
			bottomBarSpec.addActionBack(action);
		}

		/**
		 * Adds a back action to the bottom bar.
		 *
		 * @param action	An action button.
		 * @param noRightAlign	<code>true</code> not to align the action on the right
		 */
		public void addActionBackInBottomBar(UIButtonSpec action, boolean noRightAlign)
		{
			if (bottomBarSpec == null)
			{
				bottomBarSpec = new UIFormBottomBarSpec();
			}
			bottomBarSpec.addActionBack(action, noRightAlign);
		}

		/**
		 * Adds a forward action button in the bottom bar.
		 *
		 * @param action A form action.
		 */
		public void addActionForwardInBottomBar(UIButtonSpec action)
		{
			if (bottomBarSpec == null)
			{
				bottomBarSpec = new UIFormBottomBarSpec();
			}
			bottomBarSpec.addActionForward(action);
		}

		/**
		 * Adds a forward action to the bottom bar.
		 *
		 * @param action An action button.
		 * @param noRightAlign <code>true</code> not to align the action on the right
		 */
		public void addActionForwardInBottomBar(UIButtonSpec action, boolean noRightAlign)
		{
			if (bottomBarSpec == null)
			{
				bottomBarSpec = new UIFormBottomBarSpec();
			}
			bottomBarSpec.addActionForward(action, noRightAlign);
		}

		/**
		 * Adds an in-place action to the bottom bar.
		 *
		 * @param action A form action.
		 */
		public void addActionInplaceInBottomBar(UIButtonSpec action)
		{
			if (bottomBarSpec == null)
			{
				bottomBarSpec = new UIFormBottomBarSpec();
			}
			bottomBarSpec.addActionInplace(action);
		}

		protected UIFormBottomBarSpec getBottomBarSpec()
		{
			return this.bottomBarSpec;
		}
		protected String getId()
		{
		    return this.id;
		}
		protected String getInternalId()
		{
		    return this.internalId;
		}
		protected String getJsFnNameToCallBeforeSubmit()
		{
			return this.jsFnNameToCallBeforeSubmit;
		}

		protected String getUrlForAction()
		{
			return this.urlForAction;
		}

		protected boolean isMarginForContent()
		{
			return marginForContent;
		}

		protected boolean isMultipart()
		{
			return multipart;
		}

		protected void setBottomBarSpec(UIFormBottomBarSpec bottomBarSpec)
		{
			this.bottomBarSpec = bottomBarSpec;
		}

		/**
		 * Sets id attribute of the HTML form that is presented to the user.
		 *
		 * <p>
		 * This associates an HTML "id" attribute to the form.
		 * </p>
		 *
		 * @param id
		 *            the id of the form
		 */
		public void setId(String id)
		{
			this.id = id;
		}
		
		    /**
     * Sets the internal id attribute of the HTML form that is presented to the user.
     *
     * @param internalId
     *            the internal id of the form
     */
    protected void setInternalId(String internalId)
    {
        this.internalId = internalId;
    }

		/**
		 * Sets the name of a client/user defined javascript 
		 * function to be called before submitting the form 
		 * @param jsFnName	the name of the client defined javascript function
		 */
		public void setJsFnNameToCallBeforeSubmit(String jsFnName)
		{
			this.jsFnNameToCallBeforeSubmit = jsFnName;
		}

		public void setMarginForContent(boolean flag)
		{
			this.marginForContent= flag;
		}

		/**
		 * Marks this form to enable file upload (i.e., the end-user will be able to upload files with this form).
		 *
		 * @param multipart <code>true</code> to enable the file upload
		 */
		public void setMultipart(boolean multipart)
		{
			this.multipart = multipart;
		}

		/**
		 * Sets the action URL of the form.
		 *
		 * @param url the URL address
		 */
		public void setURLForAction(String url)
		{
			this.urlForAction = url;
		}

		protected boolean isDetectionOfLostModificationDisabled() 
		{
			return detectionOfLostModificationDisabled;
		}

		/**
		 * Enables/Disables the lost modification detection mechanism. 
		 * The mechanism is enabled by default.
		 */
		public void setDetectionOfLostModificationDisabled(boolean detectionOfLostModificationDisabled) 
		{
			this.detectionOfLostModificationDisabled = detectionOfLostModificationDisabled;
		}
		
	}
