package com.valbenia.d3;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.d3.communication.AbstractXMLBean;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

/**
 * Top level class for the D3 framework.
 */
public final class D3Repository {
	public static boolean bypassChecks;
	public static boolean controlFlag;
	public static int counter;
	
	private static D3Repository instance;

	private static String[] strings = {decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars(""))};

	/**
	 * Retrieve the singleton instance of the <code>D3Repository</code>.
	 * 
	 * @param localRepository The local repository.
	 * 
	 * @return The singleton instance.
	 */
	public static synchronized D3Repository getD3Repository(Repository localRepository) {		
		if (instance != null) {
			return instance;
		}
		
		instance = new D3Repository(localRepository);
		return instance;
	}
	
	/** Boot, first pass (see D3HomeSpecForConfiguration): builds the singleton, whose constructor creates the missing D3 homes and records. */
	public static synchronized void initialize(Repository repository, Mode mode) {
		getD3Repository(repository);
		counter++;
	}

	/** Boot, once the system instances are set up: the singleton is there over them. */
	public static synchronized void initializeWithInstances(Repository repository, Mode mode) {
		getD3Repository(repository);
	}

	/**
	 * Retrieve the singleton instance of the <code>D3Repository</code>, for the default repository
	 * if it is not created yet.
	 */
	public static synchronized D3Repository getD3Repository() {
		return getD3Repository(Repository.getDefault());
	}
	
	private final Repository repository;
	
	/** See {@link AdaptationHome} */
	private final AdaptationHome d3Branch;
	
	/** See {@link AdaptationHome} */
	private final AdaptationHome d3ReferenceBranch;

	/** See {@link SlaveRepository} */
	private final SlaveRepository slaveRepository;
	
	/** See {@link MasterRepository} */
	private final MasterRepository masterRepository;
	
	/** See {@link Mode} */
	private final Mode mode;
	
	private D3Repository(Repository repository) {
		if (repository == null) {
			throw new IllegalArgumentException(strings[4]);
		}
		
		this.mode = VM.properties.getD3Properties().getMode();

		ensureHomes(repository); // creates the missing D3 homes and configuration records before they are looked up
		this.repository = repository;
		this.d3Branch = repository.lookupHome(D3HomeSpecForConfiguration.BRANCH);

		if (mode.isMaster()) {
			this.masterRepository = MasterRepository.createMasterRepository(this);
		} else {
			this.masterRepository = null;
		}

		if (mode.isSlave()) {
			this.d3ReferenceBranch = repository.lookupHome(D3HomeSpecForSlaveReference.BRANCH);
			this.slaveRepository = SlaveRepository.createSlaveRepository(this);
		} else {
			this.d3ReferenceBranch = null;
			this.slaveRepository = null;
		}	
	}
	
	public AdaptationHome getD3Branch() {
		return d3Branch;
	}

	public AdaptationHome getD3ReferenceBranch() {
		return d3ReferenceBranch;
	}	

	public MasterRepository getMasterRepository() {
		return masterRepository;
	}

	public Mode getMode() {
		return mode;
	}

	/**
	 * Retrieve the EBX repository.
	 * 
	 * @return The EBX repository.
	 */
	public Repository getRepository() {
		return repository;
	}

	
	/**
	 * Retrieve a session with system credentials.
	 * 
	 * @return The session.
	 */
	public Session getSession() {
		return SessionImpl.createSessionForSystem(repository);
	}

	public SlaveRepository getSlaveRepository() {
		return slaveRepository;
	}

	public boolean isD3Branch(AdaptationHome home) {
		return home != null && isD3Branch(home.getKey());
	}

	public boolean isD3Branch(HomeKey key) {
		if (key == null || !key.isBranch()) {
			return false;
		}
		return (masterRepository != null && masterRepository.isD3Branch((BranchKey) key))
			|| (slaveRepository != null && slaveRepository.isD3Branch((BranchKey) key));
	}

	public boolean isD3MasterBranch(AdaptationHome home) {
		return home != null && masterRepository != null && home.getKey().isBranch()
			&& masterRepository.isD3Branch((BranchKey) home.getKey());
	}

	public boolean isD3SlaveBranch(AdaptationHome home) {
		return home != null && slaveRepository != null && home.getKey().isBranch()
			&& slaveRepository.isD3Branch((BranchKey) home.getKey());
	}

	private void ensureHomes(Repository repository) {
		boolean master = false;
		boolean slave  = false;
		boolean reference  = false;
		
		AdaptationHome configurationHome = repository.lookupHome(D3HomeSpecForConfiguration.BRANCH);
		if (configurationHome == null) {
			master = true;		
			slave = true;		
		} else {
			if (configurationHome.findAdaptationOrNull(D3HomeSpecForConfiguration.MASTER_INSTANCE) == null) {
				master = true;
			}
			
			if (configurationHome.findAdaptationOrNull(D3HomeSpecForConfiguration.SLAVE_INSTANCE) == null) {
				slave = true;
			}			
		}
	
		
		AdaptationHome referenceHome = repository.lookupHome(D3HomeSpecForSlaveReference.BRANCH);
		if (referenceHome == null) {
			reference = true;
		}	
		
		// Create masterProcedure
		Procedure masterProcedure = new Procedure() {
			private static String[] strings = {decode(toChars("")), decode(toChars(""))};

			public void execute(ProcedureContext context) throws Exception {
				context.setExecutionInformation(strings[1] + D3HomeSpecForConfiguration.BRANCH + strings[0]);
				Adaptation record = context.doCreateRoot(D3HomeSpecForConfiguration.MASTER_SCHEMA_NAME, D3HomeSpecForConfiguration.MASTER_INSTANCE, Profile.ADMINISTRATOR);
				LabelDescription labelAndDocumentation = new LabelDescription();
				labelAndDocumentation.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_D3_Master_Label(), CoreMessages.get_D3_Master_Description());
				((ProcedureContextImpl) context).setLocalizedDocumentation(record,labelAndDocumentation);
				context.setInstanceActivation(record,true);
			}

			private static char[] toChars(String s) {
				char[] chars = s.toCharArray();
				if (chars.length < 2) {
					chars[0] ^= 0x75;
				}
				return chars;
			}

			private static String decode(char[] chars) {
				for (int i = 0; i < chars.length; i++) {
					int key;
					switch (i % 5) {
						case 0:
							key = 111;
							break;
						case 1:
							key = 18;
							break;
						case 2:
							key = 74;
							break;
						case 3:
							key = 19;
							break;
						default:
							key = 117;
							break;
					}
					chars[i] = (char) (chars[i] ^ key);
				}
				return new String(chars).intern();
			}
		};	
		
		// Create slaveProcedure
		Procedure slaveProcedure = new Procedure() {
			private static String[] strings = {decode(toChars("")), decode(toChars(""))};

			public void execute(ProcedureContext context) throws Exception {
				context.setExecutionInformation(strings[1] + D3HomeSpecForConfiguration.BRANCH + strings[0]);
				Adaptation record = context.doCreateRoot(D3HomeSpecForConfiguration.SLAVE_SCHEMA_NAME, D3HomeSpecForConfiguration.SLAVE_INSTANCE, Profile.ADMINISTRATOR);
				LabelDescription labelAndDocumentation = new LabelDescription();
				labelAndDocumentation.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_D3_Slave_Label(), CoreMessages.get_D3_Slave_Description());
				((ProcedureContextImpl) context).setLocalizedDocumentation(record,labelAndDocumentation);
				context.setInstanceActivation(record,true);
			}

			private static char[] toChars(String s) {
				char[] chars = s.toCharArray();
				if (chars.length < 2) {
					chars[0] ^= 0x7b;
				}
				return chars;
			}

			private static String decode(char[] chars) {
				for (int i = 0; i < chars.length; i++) {
					int key;
					switch (i % 5) {
						case 0:
							key = 70;
							break;
						case 1:
							key = 105;
							break;
						case 2:
							key = 74;
							break;
						case 3:
							key = 106;
							break;
						default:
							key = 123;
							break;
					}
					chars[i] = (char) (chars[i] ^ key);
				}
				return new String(chars).intern();
			}
		};	

		
		try {
			SessionImpl session = SessionImpl.createSessionForSystem(repository);
			session.setTrackingInfo(_ProductInfo.getProductName() + strings[0]);
			
			// Homes creation
			
			if (configurationHome == null) {
			    HomeCreationSpec hcs = new HomeCreationSpec();
				hcs.setKey(D3HomeSpecForConfiguration.BRANCH);
				hcs.setParent(repository.getReferenceBranch());
				hcs.setOwner(Profile.ADMINISTRATOR);
				HomeCreationSpecBridge.setStartWithEmptyContent(true, hcs);
				hcs.setLabel(CoreMessages.get_D3_Branch_Label());
				hcs.setDescription(CoreMessages.get_D3_Branch_Description());
				configurationHome = repository.createHome(hcs, session);			
			}
			
			if (master && mode.isMaster()) {
				ProgrammaticService service = ProgrammaticService.createForSession(session, configurationHome);				
				service.execute(masterProcedure);				
			}	
			
			if (slave && mode.isSlave()) {
				ProgrammaticService service = ProgrammaticService.createForSession(session, configurationHome);				
				service.execute(slaveProcedure);						
			}	

			if (reference && mode.isSlave()) {
				HomeCreationSpec hcs = new HomeCreationSpec();
				hcs.setKey(D3HomeSpecForSlaveReference.BRANCH);
				hcs.setParent(repository.getReferenceBranch());
				hcs.setOwner(Profile.ADMINISTRATOR);
				HomeCreationSpecBridge.setStartWithEmptyContent(true, hcs);
				hcs.setLabel(CoreMessages.get_D3_Reference_Label());
				hcs.setDescription(CoreMessages.get_D3_Reference_Description());
				repository.createHome(hcs, session);			
			}					
		} catch (OperationException e) {
			throw new RuntimeException (e);
		}
	}	
	

	/**
	 * Generic method to retrieve the current version of this local node :
	 * - In master mode : retrieved from the master repository for the requested branch  
	 * - In slave mode : retrieved from the slave repository for the requested branch  
     *
	 * @param former
	 *            Passed on to the master or slave repository.
	 * @param branchKey
	 *            See {@link BranchKey}.
	 * 
	 * @return
	 *          The version, or <code>null</code> in slave mode when there is no slave repository 
	 */
	
	public VersionKey getLastBroadcastVersion(boolean former,BranchKey branchKey) {

		VersionKey currentVersionKey;
		if (getMode().isSlave()) {
			SlaveRepository slave  = getSlaveRepository();
			if  ( slave == null){
				currentVersionKey = null;
			}	else {
				currentVersionKey = slave.getLastBroadcastVersion(former,branchKey);
			}
		} else {
			currentVersionKey = getMasterRepository().getLastBroadcastVersion(former,branchKey);
		}
		return currentVersionKey;
	}


	/**
	 * Used to log an input bean.
	 *  
	 * @param bean Abstract bean.
	 * @param protocol
	 */
	public static void logInputBean(AbstractXMLBean bean, SOAPMessageHelper.Protocol protocol) {
		if (VM.log.d3IsInfo()) {
			VM.log.d3Info(strings[6]+protocol.toString()+strings[2]+bean.toLogString());
		}

		if (VM.log.d3IsDebug()) {
			VM.log.d3Debug(strings[5]+protocol.toString()+strings[2]+bean.toXMLString());
		}			
	}

	/**
	 *  Used to log an input bean.
	 * If Log level is set to INFO, a short string is displayed.
	 * If Log level is set to DEBUG, entire Xml is displayed.
	 * 
	 * @param bean
	 * @param soapCommunicationLayer
	 */
	public static void logInputBean(AbstractXMLBean bean, SOAPCommunicationLayer soapCommunicationLayer) {
		logInputBean(bean,soapCommunicationLayer.getProtocol());
	}

	/**
	 * Used to log an output bean.
	 * If Log level is set to INFO, a short string is displayed.
	 * If Log level is set to DEBUG, entire Xml is displayed.
	 * 
	 * @param bean
	 * @param s
	 */
	public static void logOutputBean(AbstractXMLBean bean, SOAPMessageHelper.Protocol s) {
		if (VM.log.d3IsInfo()) {
			VM.log.d3Info(strings[1] + s.toString() +strings[2]+bean.toLogString());
		}

		if (VM.log.d3IsDebug()) {
			VM.log.d3Debug(strings[3] + s.toString() +strings[2]+bean.toXMLString());
		}			
	}	
	
	/**
	 * Used to log an Output bean.
	 * If Log level is set to INFO, a short string is displayed.
	 * If Log level is set to DEBUG, entire Xml is displayed.
	 * 
	 * @param bean
	 * @param soapCommunicationLayer
	 */
	public static void logOutputBean(AbstractXMLBean bean, SOAPCommunicationLayer soapCommunicationLayer) {
		logOutputBean(bean,soapCommunicationLayer.getProtocol());
	}

	/**
	 * Starts the master if mode master is set, the slave if mode slave is set.
	 */
	public void doStart() {
		if (masterRepository != null) {
			masterRepository.doStart();
		}
		if (slaveRepository != null) {
			slaveRepository.doStart();
		}
	}

	/**
	 * Cleanly stops :
	 * - the master if mode master is set
	 * - the slave if mode slave is set
	 *
	 */
	public void doShutdown() {
		if (masterRepository != null) {
			masterRepository.doShutdown();
		}
		
		if (slaveRepository != null) {
			slaveRepository.doShutdown();
		}
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x4a;
		}
		return chars;
	}

	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 16;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 1;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 74;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public static class Mode {
		public static final Mode SINGLE_NODE = new Mode(decode(toChars("")));
		public static final Mode SLAVE = new Mode(decode(toChars("")));
		public static final Mode MASTER = new Mode(decode(toChars("")));
		public static final Mode MASTER_SLAVE = new Mode(decode(toChars("")));

		private static String errorPrefix = decode(toChars(""));
		
		public static Mode parse(String mode) {
			if (SLAVE.value.equals(mode)) {
				return SLAVE;
			} else if (MASTER.value.equals(mode)) {
				return MASTER;
			} else if (SINGLE_NODE.value.equals(mode)) {
				return SINGLE_NODE;
			} else if (MASTER_SLAVE.value.equals(mode)) {
				return MASTER_SLAVE;
			} else {
				throw new IllegalArgumentException(errorPrefix+mode+"");
			}
		}
		
		private final String value;
		
		private Mode(String value) {
			this.value = value;
		}

		public boolean isMaster() {
			return (this == MASTER)||(this == MASTER_SLAVE);
		}		
		
		public boolean isSingleNode() {
			return (this == SINGLE_NODE);
		}
		
		public boolean isSlave() {
			return (this == SLAVE)||(this == MASTER_SLAVE);
		}		
		
		public String format() {
			return value;
		}

		private static char[] toChars(String s) {
			char[] chars = s.toCharArray();
			if (chars.length < 2) {
				chars[0] ^= 0x4c;
			}
			return chars;
		}

		private static String decode(char[] chars) {
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 111;
						break;
					case 1:
						key = 48;
						break;
					case 2:
						key = 17;
						break;
					case 3:
						key = 77;
						break;
					default:
						key = 76;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
	}	


}
