package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.Card;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.shared.wizard.WizardPanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1084api04.symbol.VolumeCandidate;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.awt.Component;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Wizard for creating a volume.
 */
public class CreateVolumeWizard extends WizardPanel
{
	/** a flag to indicate whether to write zeros on the volume */
	private static final boolean WRITE_ZEROS_ON_VOLUME = false;

	/** All LUN mapping permission bits. */
	private static final int ALL_PERMISSIONS = 15;

	/** Trace component for volume management. */
	private static final TraceComponent TRACE_COMPONENT = Trace
			.getComponent(10);

	/** Identifies the parameters card. */
	private static final String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";

	private static final String PHYSICAL_CAPACITY_CARD = "PhysicalCapacityCard";

	private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";

	private static final String MANUAL_REPOSITORY_CARD = "ManualRepositoryCard";

	private Window m_Parent;

	private CreateVolumeModel m_Model;

	private StorageArrayFacade m_Facade;

	private StorageArrayInfo m_StorageArrayInfo;

	private FreeExtentInfo m_FreeExtent;

	private VolumeGroupInfo m_VolumeGroup;

	private VolumeCandidate m_VolumeCandidate;

	private RepositoryMemberCandidateSelector m_CandidateSelector;

	private HelpBroker m_HelpBroker;

	/** Card components. */
	private VolumeParametersContentPanel m_ParametersPanel;

	private PhysicalCapacityContentPanel m_PhysicalCapacityContentPanel;

	private SelectFreeSpaceContentPanel m_SelectFreeSpaceContentPanel;

	private ThinVolumeManualRepositoryContentPanel m_ManualRepositoryContentPanel;

	/**
	 * Constructs a <code>CreateVolumeWizard</code> with a specific volume group
	 * on which this volume will be created. This particular volume group is
	 * selected by the user in the navigation tree and provides an upper bounds
	 * on the volume capacity.
	 * 
	 * @param parent
	 *            the parent <code>Window</code>.
	 * @param facade
	 *            the <code>StorageArrayFacade</code>.
	 * @param volumeGroup
	 *            The <code>VolumeGroupInfo</code> object containing the
	 *            selected volume group information.
	 * @param helpBroker
	 *            The context sensitive <code>HelpBroker</code>.
	 */
	public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
			VolumeGroupInfo volumeGroup, HelpBroker helpBroker)
	{
		this(parent, facade, VolumeUtils.getFreeExtent(volumeGroup, facade
				.getStorageArrayInfo()), helpBroker);
	}

	/**
	 * Constructs a <code>CreateVolumeWizard</code> with a specific pool on
	 * which this volume will be created. This particular pool is selected by
	 * the user in the navigation tree and provides an upper bounds on the
	 * volume capacity.
	 * 
	 * @param parent
	 *            the parent <code>Window</code>.
	 * @param facade
	 *            the <code>StorageArrayFacade</code>.
	 * @param freeExtent
	 *            The <code>FreeExtentInfo</code> object containing the
	 *            selected free extent information.
	 * @param helpBroker
	 *            the HelpBroker to provide context sensitive help
	 */
	public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
			FreeExtentInfo freeExtent, HelpBroker helpBroker)
	{
		super(false);
		addHelpButton(helpBroker);
		m_HelpBroker = helpBroker;
		m_Facade = facade;
		m_FreeExtent = freeExtent;
		m_Model = new CreateVolumeModel();
		m_Parent = parent;
		setTitle(Resource.getString("CREATE_VOLUME_WIZARD_TITLE"));
	}

	/**
	 * Displays this wizard.
	 */
	public void displayWizard()
	{
		TaskFactory.createBackgroundBusyTask(new UpdateWizardTask()
				{
					public void done()
					{
						if (!hasErrorOccurred())
						{
							if (!checkWizardPreconditions())
							{
								return;
							}

							checkDefaultHostPortType();
							initializeCards(true);
							showDialog(m_Parent, true);
							checkForMixedDACapableHostPorts();
						}
					}
				}, m_Parent).run();
	}

	// ------------------------------------------------------------------------
	// WizardPanel class implementation methods
	// ------------------------------------------------------------------------

	/**
	 * @see zaltevo.v1084api04.shared.wizard.WizardPanel#performCommitAction()
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{
		// Use the eventual mappable entity to either default or Map the newly
		// created volume
		MappingComboBox.MappableEntity mappableEntity = m_Model.mi_MappableEntity;
		boolean onDefaultGroup = mappableEntity != null
				&& mappableEntity.getType() == MappingComboBox.MappableEntity.Type.DEFAULT_GROUP;

		// Create the volume based on given parameters
		if (m_Model.mi_ThinVolume)
		{
			m_Facade.createThinVolume(m_Model.mi_PreferredOwner,
					createRepositoryDescriptor(), m_Model.mi_VolumeName,
					m_Model.mi_VolumeCapacity, m_Model.mi_RepositoryQuota,
					m_Model.mi_Prefetch, !onDefaultGroup,
					m_Model.mi_RepositoryExpansionPolicy,
					m_Model.mi_RepositoryAlertThreshold, m_Model.mi_ProtectionType);
		}
		else
		{
			m_Facade.createVolume(m_Model.mi_PreferredOwner, m_VolumeCandidate, m_Model.mi_VolumeName,
					m_VolumeGroup.getUserAssignedLabel(), m_Model.mi_VolumeCapacity, m_Model.mi_SegmentSize,
					m_Model.mi_Prefetch, false, !onDefaultGroup, m_Model.mi_ProtectionType.getValue() == 1,
					m_Model.mi_ProtectionType);
		}

		// See if we will be mapping or flash caching a volume after it is
		// created
		VolumeInfo volumeInfo = null;
		if (mappableEntity != null && !onDefaultGroup)
		{
			volumeInfo = pollForVolume(m_Model.mi_VolumeName);

			// Build the map
			Integer[] lunList = MappingUtil.getAvailableLUNs(
					m_StorageArrayInfo, mappableEntity.getTopologyElement());
			m_Facade.createLUNMapping(volumeInfo.getVolumeRef(), lunList[0], 
					ALL_PERMISSIONS, mappableEntity.getTopologyElement());
		}

		if (m_Model.mi_FlashCache)
		{
			if (volumeInfo == null)
			{
				volumeInfo = pollForVolume(m_Model.mi_VolumeName);
			}

			FlashCacheInfo[] arrayFlashCaches = m_StorageArrayInfo
					.getFlashCacheInfo();
			// Use the first flash cache of the array
			FlashCacheInfo flashCacheInfo = arrayFlashCaches[0];
			m_Facade.enableFlashCacheOnVolume(volumeInfo, flashCacheInfo);
		}

		new RestartWizardTask().doTask(false, false);
	}

	/**
	 * @see zaltevo.v1084api04.shared.wizard.WizardPanel#success()
	 */
	public void success()
	{
		// Determine if there is additional free space remaining
		final int volumesLength = m_StorageArrayInfo.getVolumeInfos().length;
		final boolean freeSpaceLeft = m_VolumeGroup != null
				&& m_VolumeGroup.getContainsFreeExtents();
		final int arrayMaxVolumes = m_StorageArrayInfo.getFeatureParameters()
				.getMaxVolumes();

		String messageText;
		DialogPanel.ButtonOption buttonOptions;
		if (!freeSpaceLeft || m_VolumeCandidate == null
				|| volumesLength >= arrayMaxVolumes)
		{
			messageText = Resource
					.getString("CREATE_VOLUME_CONFIRMATION_NO_FREESPACE_FORMAT");
			buttonOptions = DialogPanel.ButtonOption.OK;
		}
		else
		{
			String volumeCategory = m_VolumeGroup.isDiskPool() ? Resource
					.getString("VOLUME_PARAMETERS_DISK_POOL") : Resource
					.getString("VOLUME_PARAMETERS_VOLUME_GROUP");
			messageText = MessageFormat.format(Resource
					.getString("CREATE_VOLUME_CONFIRMATION_FORMAT"),
					new Object[]
					{volumeCategory, m_VolumeGroup.getUserAssignedLabel()});
			buttonOptions = DialogPanel.ButtonOption.YES_NO;
		}

		// Offer the user the option of creating another volume
		final MessagePanel messagePanel = new MessagePanel(Resource
				.getString("CREATE_VOLUME_CONFIRMATION_TITLE"), messageText,
				3, buttonOptions);
		messagePanel.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent e)
				{
					if (freeSpaceLeft && messagePanel.didCommit()
							&& m_VolumeCandidate != null
							&& volumesLength < arrayMaxVolumes)
					{
						restartWizard();
					}
					else
					{
						close();
					}
				}
			});

		messagePanel.showDialog(getParentWindow(), true);
	}

	/**
	 * Polls for the volume to appear. The volume won't appear right away after
	 * a storage array refresh request; polling is necessary.
	 * 
	 * @param name
	 *            The name of the volume being polled for.
	 * @return the volume info, if found.
	 */
	private VolumeInfo pollForVolume(String name)
			throws ManagementOperationFailedException
	{
		// Retrieve the volume. We may have to wait for it to show up.

		VolumeInfo volumeInfo = VolumeUtils.pollForVolume(name, m_Facade);
		if (volumeInfo == null)
		{
			// The volume disappeared
			throw new ManagementOperationFailedException(new JALReturnCode(
					18), m_Facade.getSaData());
		}
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		return volumeInfo;
	}

	private void initializeCards(boolean initial)
	{
		removeAllCards();

		// Initialize select free space panel
		String startCard;
		if (initial || m_VolumeGroup.isDiskPool())
		{
			startCard = VOLUME_PARAMETERS_CARD;
		}
		else
		{
			int freeExtentInfo = m_StorageArrayInfo
					.getFreeExtentInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef()).length;

			// The selected volume group should have more than 1 free space
			if (freeExtentInfo > 1)
			{
				startCard = SELECT_FREE_SPACE_CARD;
				m_SelectFreeSpaceContentPanel = new SelectFreeSpaceContentPanel(m_Model);
				addCard(new SelectFreeSpaceCard());
			}
			else
			{
				startCard = VOLUME_PARAMETERS_CARD;
			}
		}

		// Set up the parameters cards
		m_ParametersPanel = new VolumeParametersContentPanel(m_Model, getHelpBroker());
		addCard(new ParametersCard());

		// Set up the physical capacity card
		m_PhysicalCapacityContentPanel = new PhysicalCapacityContentPanel(m_Model, getHelpBroker());
		addCard(new PhysicalCapacityCard());

		m_ManualRepositoryContentPanel = new ThinVolumeManualRepositoryContentPanel(
						m_Model, getHelpBroker(), buildRepositorySelectionIntroComponent(), null);
		Card repositoryCard = new Card(MANUAL_REPOSITORY_CARD,
				m_ManualRepositoryContentPanel,"");
		repositoryCard.setTitle(Resource.getString("THIN_REPOSITORY_TITLE"));
		addCard(repositoryCard);
		
		// Set the current card
		setCurrentCard(startCard);
	}
	
	/**
	 * Builds the intro component for the manual repository card.
	 */
	private Component buildRepositorySelectionIntroComponent()
	{
		JLabel label = new JLabel(Resource.getString("THIN_REPOSITORY_INTRO"));
		QuickHelpButton faqLink = new QuickHelpButton(Resource
				.getString("THIN_REPOSITORY_FAQ"), "faq_thin_choose",
				getHelpBroker());
		JPanel introPanel = new JPanel();
		GroupLayout layout = new GroupLayout(introPanel);
		introPanel.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup().addComponent(label)
				.addComponent(faqLink));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(label).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(faqLink));

		return introPanel;
	}

	/**
	 * If the user chose to create another Disk Pool / Volume Group volume,
	 * rebuilds the wizard cards for the currently selected Disk Pool /
	 * Volume Group.
	 */
	private void restartWizard()
	{
		if (!checkWizardPreconditions())
		{
			close();
		}

		// Rebuild the cards.
		initializeCards(false);
	}

	/* check for mixed da-capable host ports, display warning and help message if existed */
	private void checkForMixedDACapableHostPorts()
	{
		if(!VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 22))
		{
			return;
		}
		boolean daCapable = false;
		IOInterfaceType nonCapableType = null;
		for(IOInterfaceType ifcType : MappingUtil.getHostInterfaceTypes(m_StorageArrayInfo))
		{
			if(MappingUtil.isInterfaceTypeProtectionCapable(m_StorageArrayInfo.getControllerInfos(), ifcType))
			{
				daCapable = true;
			}
			else
			{
				nonCapableType = ifcType;
			}
		}
		
		if(daCapable && nonCapableType != null)
		{
			MessagePanel panel = new MessagePanel(Resource.getString("MIXED_DA_CAPABLE_HOST_PORTS_TITLE"), MessageFormat.format(Resource.getString("MIXED_DA_CAPABLE_HOST_PORTS_MESSAGE_FORMAT"), new String[]{MappingUtil.getHostInterfaceTypeInString(nonCapableType.getValue())}), 2, DialogPanel.ButtonOption.OK);
			panel.showDialog(getParentWindow(), true);
		}
	}
	/**
	 * Checks if necessary preconditions are met before creating wizard.
	 * 
	 * @return true if all preconditions are valid, otherwise false.
	 */
	private boolean checkWizardPreconditions()
	{
		return !(isMaxVolumesOnVolumeGroup() || isMaxVolumes() || isInvalidCandidate());
	}

	/**
	 * Determines whether the maximum number of volumes for the selected group
	 * has been reached.
	 * 
	 * @return true if the maximum number of volumes for the selected group has
	 *         been reached.
	 */
	private boolean isMaxVolumesOnVolumeGroup()
	{
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

		if (VolumeUtils.isMaxVolumesOnVolumeGroupAttained(m_VolumeGroup,
				storageArrayInfo))
		{
			int maxVolumesPerGroup = storageArrayInfo.getFeatureParameters()
					.getMaxVolumesPerGroup();

			String title = Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE");
			String message = MessageFormat.format(Resource
					.getString("MAX_VOLUME_ON_GROUP_MESSAGE"), new Object[]
			{
					new Integer(maxVolumesPerGroup),
					m_VolumeGroup.getUserAssignedLabel()});

			displayError(title, message);

			return true;
		}

		return false;
	}

	/**
	 * Checks if max volumes limit reached, in which case a new volume cannot be
	 * created.
	 * 
	 * @return true if max volumes are already created, otherwise false.
	 */
	private boolean isMaxVolumes()
	{
		// If max volumes are already created
		if (VolumeUtils.isMaxVolumesLimitAttained(m_Facade.getStorageArrayInfo()))
		{
			Integer param = new Integer(m_StorageArrayInfo.getFeatureParameters()
					.getMaxVolumes());

			// then display error indicating max volumes already exists
			displayError(MessageFormat.format(Resource
					.getString("MB_MAX_VOLUMES_TITLE"), param), MessageFormat
					.format(Resource.getString("MB_MAX_VOLUMES_CREATED"), param));
			return true;
		}

		return false;
	}

	/**
	 * Checks if volume candidate selected is valid.
	 * 
	 * @return true if volume candidate is not valid, otherwise false.
	 */
	private boolean isInvalidCandidate()
	{
		// check for null candidate
		if (m_VolumeCandidate == null)
		{
			String diskPoolString = m_VolumeGroup.isDiskPool() ? Resource.getString("DISK_POOL_STRING") :
				Resource.getString("VOLUME_GROUP_STRING");

			String message = MessageFormat
					.format(Resource.getString("CREATE_VOLUME_NO_VOLUME_CANDIDATE_FORMAT"),
							new Object[]{
								VolumeUtils.getVolumeGroupTypeAndName(m_VolumeGroup),
								diskPoolString});
			String title = Resource.getString("CREATE_VOLUME_NO_VOLUME_CANDIDATE_TITLE");

			displayError(title, message);

			return true;
		}

		return false;
	}

	/**
	 * Displays an error, given a title & message.
	 * 
	 * @param title
	 *            the title of the error message.
	 * @param message
	 *            the error message to be displayed.
	 */
	private void displayError(final String title, final String message)
	{
		SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					new MessagePanel(title, message, 4,
							DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
				}
			});
	}

	/**
	 * Valid for thin volume creation flows only. Fills in a
	 * <code>ConcatVolumeCreationDescriptor</code> for the current preferred
	 * volume candidate.
	 * 
	 * @return the created <code>ConcatVolumeCreationDescriptor</code>
	 */
	private ConcatVolumeCreationDescriptor createRepositoryDescriptor()
	{
		ConcatVolumeCreationDescriptor concatDescriptor = new ConcatVolumeCreationDescriptor();
		concatDescriptor.setCandidate(m_Model.mi_RepositoryCandidate);
		VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();
		mediaScanParams.setEnable(WRITE_ZEROS_ON_VOLUME);
		mediaScanParams.setParityValidationEnable(WRITE_ZEROS_ON_VOLUME);
		concatDescriptor.setMediaScanParams(mediaScanParams);
		return concatDescriptor;
	}
	
	/* check for invalid default host port type */
	private void checkDefaultHostPortType()
	{
		if(m_StorageArrayInfo.getDefaultHostPortTypeIndex() == -1)
		{
			MessagePanelWithMixedContents panel = new MessagePanelWithMixedContents(
					Resource.getString("INVALID_DEFAULT_HOST_TYPE"),
					Resource.getString("INVALID_DEFAULT_HOST_TYPE_MESSAGE"),
					4, DialogPanel.ButtonOption.OK);
			panel.addMessageComponent(new QuickHelpButton(Resource
					.getString("INVALID_DEFAULT_HOST_TYPE_HELP_MESSAGE"), "change_def_host_type", m_HelpBroker));
			panel.showDialog(m_Parent, true);
		}
	}

	// ------------------------------------------------------------------------
	// Inner class definitions
	// ------------------------------------------------------------------------

	/**
	 * This class is used as a model to store data temporarily while the wizard
	 * is active.
	 */
	private class CreateVolumeModel implements VolumeParametersContentPanel.VolumeParametersModel,
			ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel,
			SelectFreeSpaceContentPanel.SelectFreeSpaceModel
	{
		private boolean mi_ThinVolume;

		private long mi_VolumeCapacity;

		private String mi_VolumeName;

		private MappingComboBox.MappableEntity mi_MappableEntity;

		private ControllerInfo mi_PreferredOwner;

		private ProtectionType mi_ProtectionType; 

		private boolean mi_FlashCache;

		private boolean mi_Prefetch;

		private int mi_SegmentSize;

		// Thin volume data members
		private ThinVolumeRepositoryExpansionPolicy mi_RepositoryExpansionPolicy;

		private long mi_RepositoryQuota;

		private int mi_RepositoryAlertThreshold;

		private ConcatVolumeCandidate mi_RepositoryCandidate;

		/**
		 * Get the current <code>StorageArrayInfo</code> object.
		 * 
		 * @return A <code>StorageArrayInfo</code> object.
		 */
		public StorageArrayInfo getStorageArrayInfo()
		{
			return m_StorageArrayInfo;
		}

		/**
		 * Return the storage array facade.
		 * 
		 * @return The <code>StorageArrayFacade</code> object.
		 */
		public StorageArrayFacade getStorageArrayFacade()
		{
			return m_Facade;
		}

		/**
		 * Returns the volume group previously selected by the user.
		 * 
		 * @return VolumeGroupInfo the generic Volume Group object previously
		 *         selected by the user.
		 */
		public VolumeGroupInfo getVolumeGroup()
		{
			return m_VolumeGroup;
		}

		/**
		 * Returns the volume candidate built from the currently-selected volume
		 * group.
		 * 
		 * @return VolumeCandidate the candidate volume.
		 */
		public VolumeCandidate getVolumeCandidate()
		{
			return m_VolumeCandidate;
		}

		/**
		 * Returns the free extent on which this volume will be created.
		 * 
		 * @return FreeExtentInfo the free extent.
		 */
		public FreeExtentInfo getFreeExtent()
		{
			return m_FreeExtent;
		}

		/**
		 * Returns the repository candidate.
		 */
		public ConcatVolumeCandidate getRepositoryCandidate()
		{
			return mi_RepositoryCandidate;
		}

		/**
		 * Sets the free extent on which this new volume is to be created.
		 * 
		 * @param freeExtent
		 *            the free extent.
		 */
		public void setFreeExtent(FreeExtentInfo freeExtent)
		{
			m_FreeExtent = freeExtent;
		}

		/**
		 * Sets whether the current selection is a thin volume.
		 */
		public void setThinVolume(boolean thinVolume)
		{
			mi_ThinVolume = thinVolume;
		}

		/**
		 * Sets the volume capacity (in bytes).
		 * 
		 * @param volumeCapacity
		 *            The new capacity of the new volume in bytes.
		 */
		public void setVolumeCapacity(long volumeCapacity)
		{
			mi_VolumeCapacity = volumeCapacity;
		}

		/**
		 * Sets the name for the new volume.
		 * 
		 * @param volumeName
		 *            The new volume name.
		 */
		public void setVolumeName(String volumeName)
		{
			mi_VolumeName = volumeName;
		}

		/**
		 * Sets the entity that will be mapped to the newly-created volume.
		 * 
		 * @param target
		 *            the object on which the volume will be mapped
		 */
		public void setMappableEntity(MappingComboBox.MappableEntity target)
		{
			mi_MappableEntity = target;
		}

		/**
		 * Sets the preferred controller for the new volume.
		 * 
		 * @param preferredOwner
		 *            the preferred controller owner.
		 */
		public void setPreferredOwner(ControllerInfo preferredOwner)
		{
			mi_PreferredOwner = preferredOwner;
		}

		public ControllerInfo getPreferredOwner()
		{
			return mi_PreferredOwner;
		}
		
		public void setProtectionType(ProtectionType type)
		{
			this.mi_ProtectionType = type;
		}

		/**
		 * Sets whether to enable flash caching on this volume
		 */
		public void setFlashCache(boolean flashCache)
		{
			mi_FlashCache = flashCache;
		}

		/**
		 * Sets whether to enable read prefetching for the volume.
		 * 
		 * @param prefetch
		 *            the <code>boolean</code> value.
		 */
		public void setPrefech(boolean prefetch)
		{
			mi_Prefetch = prefetch;
		}

		/**
		 * Sets the segment size (in bytes).
		 * 
		 * @param segmentSize
		 *            The new segment size in bytes.
		 */
		public void setSegmentSize(int segmentSize)
		{
			mi_SegmentSize = segmentSize;
		}

		/**
		 * Gets the volume capacity for a thin volume.
		 * 
		 * @return the capacity.
		 */
		public long getVolumeCapacity()
		{
			return mi_VolumeCapacity;
		}

		/**
		 * Sets the thin volume repository expansion policy.
		 * 
		 * @param repositoryExpansionPolicy
		 *            the new policy.
		 */
		public void setRepositoryExpansionPolicy(
				ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy)
		{
			mi_RepositoryExpansionPolicy = repositoryExpansionPolicy;
		}

		/**
		 * Sets the thin volume repository quota.
		 * 
		 * @param repositoryQuota
		 *            the new quota.
		 */
		public void setRepositoryQuota(long repositoryQuota)
		{
			mi_RepositoryQuota = repositoryQuota;
		}

		/**
		 * Sets the alert threshold for the repository.
		 * 
		 * @param repositoryAlertThreshold
		 *            The new repository alert threshold.
		 */
		public void setRepositoryAlertThreshold(int repositoryAlertThreshold)
		{
			mi_RepositoryAlertThreshold = repositoryAlertThreshold;
		}
		
		public ProtectionType getProtectionType()
		{
			return this.mi_ProtectionType;
		}

		/**
		 * Sets the repository candidate.
		 */
		public void setRepositoryCandidate(ConcatVolumeCandidate repositoryCandidate)
		{
			mi_RepositoryCandidate = repositoryCandidate;
		}

		/**
		 * Gets the candidate selector.
		 * 
		 * @return the selector.
		 */
		public RepositoryMemberCandidateSelector getCandidateSelector()
		{
			return m_CandidateSelector;
		}

		/**
		 * Gets the thin volume repository expansion policy.
		 * 
		 * @return the policy.
		 */
		public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy()
		{
			return mi_RepositoryExpansionPolicy;
		}

		/**
		 * Gets the thin volume repository quota.
		 * 
		 * @return the quota.
		 */
		public long getRepositoryQuota()
		{
			return mi_RepositoryQuota;
		}

		/**
		 * Gets the alert threshold for the repository.
		 * 
		 * @return the repository alert threshold.
		 */
		public int getRepositoryAlertThreshold()
		{
			return mi_RepositoryAlertThreshold;
		}
	}

	/**
	 * A wizard card that encapsulates the selection of type and general
	 * volume/thin volume parameters.
	 */
	private class ParametersCard extends Card implements ChangeListener
	{
		ParametersCard()
		{
			super(VOLUME_PARAMETERS_CARD, m_ParametersPanel);
			setTitle(Resource.getString("VOLUME_PARAMETERS_CARD_TITLE"));
			m_ParametersPanel.setChangeListener(this);
		}

		public String getNext()
		{
			if (m_ParametersPanel.isThinSelected())
			{
				// Return the physical capacity card
				return PHYSICAL_CAPACITY_CARD;
			}
			else
			{
				// Finish
				return "";
			}
		}

		public void stateChanged(ChangeEvent e)
		{
			fireFinishChanged(!m_ParametersPanel.isThinSelected());
		}

		public boolean aboutToHide(boolean forward)
		{
			if (!super.aboutToHide(forward))
			{
				return false;
			}

			if(m_Model.mi_ThinVolume)
			{
				// For a thin volume, find a preferred repository candidate.
				long initialProvisionedCapacity = m_StorageArrayInfo
						.getSystemAttributeDefaults().getThinVolDefaultAttributes()
						.getMinProvisionedCapacity();
				m_Model.getCandidateSelector()
						.setPIEnabled(m_Model.getProtectionType().getValue() == 1);
				List<ConcatVolumeCandidate> candidateList = m_Model
						.getCandidateSelector().getManualRepositoryMemberCandidate(
								m_Model.getVolumeCapacity(),
								initialProvisionedCapacity, false, true);

				if (candidateList.size() == 0)
				{
					displayError(Resource
							.getString("CREATE_THIN_NO_CANDIDATES_TITLE"),
							Resource.getString("CREATE_THIN_NO_CANDIDATES_MESSAGE"));
					return false;
				}

				m_Model.setRepositoryCandidate(candidateList.get(0));
			}			
			
			return true;
		}
	}

	/**
	 * A single card encapsulating the data necessary to create a thin volume.
	 */
	private class PhysicalCapacityCard extends Card implements ChangeListener
	{
		protected PhysicalCapacityCard()
		{
			super(PHYSICAL_CAPACITY_CARD, m_PhysicalCapacityContentPanel);
			setTitle(Resource.getString("PHYSICAL_CAPACITY_CARD_TITLE"));
			m_PhysicalCapacityContentPanel.setChangeListener(this);
		}

		public String getNext()
		{
			if (m_PhysicalCapacityContentPanel.isRecommendedSelected())
			{
				// Finish
				return "";
			}
			else
			{
				// Show the manual card
				return MANUAL_REPOSITORY_CARD;
			}
		}

		public void stateChanged(ChangeEvent e)
		{
			fireFinishChanged(m_PhysicalCapacityContentPanel
					.isRecommendedSelected());
		}
	}

	/**
	 * The free-space selection card.
	 */
	private class SelectFreeSpaceCard extends Card
	{
		/** Tracks whether the wizard has been updated. */
		private boolean mi_WizardUpdated = false;

		SelectFreeSpaceCard()
		{
			super(SELECT_FREE_SPACE_CARD, m_SelectFreeSpaceContentPanel, VOLUME_PARAMETERS_CARD);
			setTitle(Resource.getString("SELECT_FREE_SPACE_TITLE"));
		}

		public void aboutToDisplay()
		{
			mi_WizardUpdated = false;
			super.aboutToDisplay();
		}

		public boolean aboutToHide(boolean forward)
		{
			if(!super.aboutToHide(forward))
			{
				return false;
			}
			// If the wizard has not been updated for the selected free space,
			// update it in the background and then move to the next card
			if (!mi_WizardUpdated)
			{
				TaskFactory.createBackgroundBusyTask(new UpdateWizardTask()
				{
					protected void done()
					{
						if (!hasErrorOccurred())
						{
							mi_WizardUpdated = true;
							goNext();
						}
					}
				}, getParentWindow()).run();

				// Not hiding this card until the update has finished
				return false;
			}
			else
			{
				return true;
			}
		}
	}

	private class UpdateWizardTask extends AbstractTask<Void>
	{
		protected Void doTask(boolean forceRefreshStorageArray,
				boolean showProgressDialog)
				throws ManagementOperationFailedException
		{
			m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
			m_VolumeGroup = m_StorageArrayInfo
					.getVolumeGroupInfoFor(m_FreeExtent.getVolumeGroupRef());
			// Save away a capacity-specific version of the pool as a candidate
			// for the volume.
			m_VolumeCandidate = VolumeUtils.getVolumeCandidate(m_FreeExtent, m_Facade);
			if (m_VolumeCandidate == null && m_VolumeGroup != null)
			{
				// The free extent doesn't exist any more or didn't fit on anything.
				TRACE_COMPONENT.println(Level.WARNING,
						"No volume candidate returned for free extent {0}.", new Object[]
						{m_FreeExtent});
				return null;
			}

			// Make sure the selected volume group is still there
			if (m_VolumeGroup == null)
			{
				TRACE_COMPONENT.println(Level.WARNING,
						"Volume group for free extent {0} disappeared.",
						new Object[]
						{m_FreeExtent});
				throw new ManagementOperationFailedException(new JALReturnCode(
						1029));
			}

			m_FreeExtent = m_StorageArrayInfo
					.getFreeExtentInfoFor(m_FreeExtent.getFreeExtentRef());

			// Update the candidate selector
			m_CandidateSelector = new RepositoryMemberCandidateSelector(m_VolumeGroup, false, 0, 0,
					true, m_Facade);

			return null;
		}
	}

	private class RestartWizardTask extends UpdateWizardTask
	{
		protected Void doTask(boolean forceRefreshStorageArray,
				boolean showProgressDialog)
				throws ManagementOperationFailedException
		{
			m_Facade.refresh();
			// Refresh our cached storage array info.
			m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
			m_VolumeGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(m_FreeExtent.getVolumeGroupRef());

			// Figure out whether the previously selected free extent is still there.
			FreeExtentInfo freeExtent = m_StorageArrayInfo.getFreeExtentInfoFor(m_FreeExtent.getFreeExtentRef()); 
			if (freeExtent == null)
			{
				// The selected free extent has vanished with the creation of this
				// volume. If there is only one other free extent in the group, use it.
				FreeExtentInfo[] freeExtentInfos = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(
						m_FreeExtent.getVolumeGroupRef());
				if (freeExtentInfos.length == 1)
				{
					m_FreeExtent = freeExtentInfos[0];
				}
				else
				{
					return null;
				}
			}
			return super.doTask(forceRefreshStorageArray, showProgressDialog);
		}
	}
}
