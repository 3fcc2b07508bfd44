package zaltevo.v1086api28.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.FlashCacheInfo;
import zaltevo.v1086api28.sam.jal.FreeExtentInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeCandidateInfo;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.mapping.MappingUtil;
import zaltevo.v1086api28.sam.util.AbstractContentCard;
import zaltevo.v1086api28.sam.util.CardChangedListener;
import zaltevo.v1086api28.sam.volume.MappingComboBox;
import zaltevo.v1086api28.sam.volume.VolumeParametersContentPanel;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.MessagePanel;
import zaltevo.v1086api28.symbol.ProtectionType;
import zaltevo.v1086api28.symbol.VolumeCandidate;
import zaltevo.v1086api28.symbol.VolumeGroupType;

import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class VolumeCreationCard extends AbstractContentCard {

	private static final boolean WRITE_ZEROS_ON_VOLUME = false;
	/**
	 * Dialog panel that displays the parameters of a volume being created
	 */
	private VolumeParametersContentPanel                           m_VolumeParamtersPanel;
	private StorageArrayFacade                                     m_Facade;
	private StorageArrayInfo                                       m_StorageArrayInfo;
	private CreateAsyncMirrorGroupMemberDataModel                  m_DataModel;
	/**
	 *  Help Broker for reading from help files
	 *  (Can be null if help system is not available.)
	 */
	private HelpBroker                                             m_HelpBroker;

	private VolumeGroupInfo                                        m_VolumeGroupInfo;
	private VolumeCandidate                                        m_VolumeCandidate;
	private FreeExtentInfo                                         m_FreeExtent;
	private VolumeCandidateInfo[]                                  m_VolumeCandidates;
	private boolean m_IsInitialized;
	private VolumeGroupType                                        m_PreviousVolContainerType;
	private static final long                   ZERO_VOLUME_CAPACITY = 0;
	private static final int ALL_PERMISSIONS = 0xF;
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

	public VolumeCreationCard(StorageArrayFacade                    facade,
			VolumeCandidateInfo[]                 candidates,
			CardChangedListener                   cardListener,
			String                                cardTitle,
			CreateAsyncMirrorGroupMemberDataModel dataModel,
			HelpBroker                            helpBroker)
	{

		super(cardTitle, "create_vol_wiz_allcapacity"); //$NON-NLS-1$

		m_Facade          = facade;
		m_VolumeCandidates = candidates;
		m_DataModel       = dataModel;
		m_HelpBroker      = helpBroker;
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		m_PreviousVolContainerType = new VolumeGroupType();
		addListener(cardListener);
	} // ctor


	@Override
	public boolean isDataValid() {
		return true;
	}

	public boolean isThinVolumeSelected()
	{
		boolean isThinVolSelected = m_DataModel.getVolumeDefinitionModel().isThinVolume();
		if(isThinVolSelected)
		{
			new MessagePanel (Resource.getString ("MIRROR_PAIR_CREATE_ERROR_TITLE"),  //$NON-NLS-1$
					Resource.getString ("NO_MIRRORING_SUPPORT_THIN_VOLUME_ERROR_MESSAGE"), //$NON-NLS-1$
					3, DialogPanel.ButtonOption.OK)
			.showDialog (SwingUtilities.getWindowAncestor(this), true);
		}
		return isThinVolSelected;
	}
	
	public boolean isVolumeCapacityValid()
	{
		return m_DataModel.getVolumeDefinitionModel().getVolumeCapacity() > 0L;
	}

	public void performVolumeCreation()
	throws ManagementOperationFailedException {
		VolumeDefinitionModel volumeDefinitionModel = m_DataModel.getVolumeDefinitionModel();

		MappingComboBox.MappableEntity mapToEntity = volumeDefinitionModel.mi_MappableEntity;
		boolean defaultMapping = false;
		if(mapToEntity != null && mapToEntity.getType() == MappingComboBox.MappableEntity.Type.DEFAULT_GROUP)
		{
			defaultMapping = true;
		}
		boolean istypeOneProtection = volumeDefinitionModel.mi_ProtectionType.getValue() == 1;

		m_Facade.createVolume(volumeDefinitionModel.mi_PreferredOwner,
				              m_VolumeCandidate,
				              volumeDefinitionModel.mi_VolumeName,
				              m_VolumeGroupInfo.getUserAssignedLabel(), 
				              volumeDefinitionModel.mi_VolumeCapacity,
				              volumeDefinitionModel.mi_SegmentSize, 
				              volumeDefinitionModel.mi_IsPrefetchRequired,
				              WRITE_ZEROS_ON_VOLUME, 
				              !defaultMapping,
				              istypeOneProtection,
				              volumeDefinitionModel.mi_ProtectionType);

		VolumeInfo newVolume = null;

		if (mapToEntity != null && !defaultMapping) // if defaultMapping is selected, no need to map
		{
           newVolume = VolumeUtils.pollForVolume(volumeDefinitionModel.mi_VolumeName, m_Facade);
           Integer[] luns = MappingUtil.getAvailableLUNs(m_StorageArrayInfo, mapToEntity.getTopologyElement());
		   m_Facade.createLUNMapping(newVolume.getVolumeRef(), luns[0], ALL_PERMISSIONS, mapToEntity.getTopologyElement());
		}
		
		if (volumeDefinitionModel.mi_IsFlashCacheEnabled)
		{
			if (newVolume == null)
			{
				newVolume = VolumeUtils.pollForVolume(volumeDefinitionModel.mi_VolumeName, m_Facade);
			}

			FlashCacheInfo[] flashCacheInfo = m_StorageArrayInfo.getFlashCacheInfo();
			if (flashCacheInfo.length > 0)
			{
				m_Facade.enableFlashCacheOnVolume(newVolume, flashCacheInfo[0]);
			}
		}
	} // performVolumeCreation


	/**
	 * Save the model based on what the user selected in the UI.
	 * @return true if all data is valid
	 */
	public boolean updateVolumeCreationModel()
	{
		return m_VolumeParamtersPanel.updateModel(true);
	}

	public void updateDataModel() throws ManagementOperationFailedException {
		// Get the newly created volume
		String volumeName = m_DataModel.getVolumeDefinitionModel().getVolumeName();
		// do a refresh on facade so that we have latest volume within the array
		m_Facade.refresh();

		m_DataModel.setVolumeInfo(m_Facade.getStorageArrayInfo().getVolumeInfoByName(volumeName));
	}

	public void initializeVolumeCreation() 
	{
		boolean isReinitlizationNeeded = false;

		m_VolumeGroupInfo = m_DataModel.getVolumeDefinitionModel().getVolumeGroup();
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		// get the free extent for this volume
		m_FreeExtent = m_DataModel.getVolumeDefinitionModel().getFreeExtent();

		// get latest volume group info for selected free extent
		m_VolumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(m_FreeExtent.getVolumeGroupRef());
		m_VolumeCandidate = getAssociatedVolumeCandidate(m_FreeExtent,
				m_Facade);
		if (m_VolumeGroupInfo == null) {
			TRACE_COMPONENT.println(Level.WARNING, "Volume group for free extent {0} disappeared.", new Object[] {m_FreeExtent});
			return;
		}
		VolumeGroupType currentVolumeGroupType = m_VolumeGroupInfo.getVolumeGroupData().getType();

		if(m_PreviousVolContainerType.getValue() != currentVolumeGroupType.getValue()) {
			isReinitlizationNeeded = true;
		}

		m_PreviousVolContainerType.setValue(currentVolumeGroupType.getValue());

		if (m_VolumeCandidate == null) {
			TRACE_COMPONENT.println(Level.WARNING, "No volume candidate returned for free extent {0}.", new Object[] {m_FreeExtent});
			return;
		}

		// Get the latest free extent info from the storage array
		m_FreeExtent = m_StorageArrayInfo.getFreeExtentInfoFor(m_FreeExtent.getFreeExtentRef());

		if (!m_IsInitialized || isReinitlizationNeeded) {
			initializeComponents();
			revalidate();

			m_VolumeParamtersPanel.refresh();

			m_IsInitialized = true;
			isReinitlizationNeeded = false;
		} else {

			m_VolumeParamtersPanel.refresh();
		}
	}


	/**
	 * Instantiate and lay out all the components on this panel.
	 * Will be called again when volume containers are refreshed.
	 */
	private void initializeComponents() {


		// using a brute-force "reset"
		removeAll();

		m_VolumeParamtersPanel = new VolumeParametersContentPanel(m_DataModel.getVolumeDefinitionModel(), m_HelpBroker);
		m_DataModel.getVolumeDefinitionModel().setThinVolume(false);
		m_VolumeParamtersPanel.setChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {

				fireCardChanged();
			}
		});

		final GroupLayout              layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(m_VolumeParamtersPanel)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(m_VolumeParamtersPanel)));
	} // initializeComponents


	/**
	 * Returns the volume candidate info that corresponds to the given free extent
	 * @return the volume candidate info that corresponds to the given free extent
	 */
	private VolumeCandidateInfo getAssociatedVolumeCandidate(FreeExtentInfo freeExtent, StorageArrayFacade facade)
	{
		for (VolumeCandidateInfo candidate : m_VolumeCandidates)
		{
			if (candidate.getFreeExtentInfo().getReference().equals(freeExtent.getReference()))
			{
				return candidate;
			}
		}

		TRACE_COMPONENT.println(Level.WARNING, "No volume candidate returned matching free extent {0}.",
				new Object[] {freeExtent});
		return null;

	} // getAssociatedVolumeCandidate


	/**
	 * Simple class to hold model information for the volume creation dialog panel.  this model
	 * holds reference to objects used by the dialog that are shared between the panel and the
	 * wizard
	 */
	class VolumeDefinitionModel implements VolumeParametersContentPanel.VolumeParametersModel {
		//model information for volume properties dialog panel
		private boolean                                          mi_IsThinVolume;
		private long                                             mi_VolumeCapacity;
		private String                                           mi_VolumeName;
		private MappingComboBox.MappableEntity                   mi_MappableEntity;
		private ControllerInfo                                   mi_PreferredOwner;
		private ProtectionType                                   mi_ProtectionType;
		private boolean                                          mi_IsFlashCacheEnabled;
		//computed shared values
		private boolean                                          mi_IsPrefetchRequired;
		private int                                              mi_SegmentSize;  


		/**
		 * Get the free extent for this volume
		 */
		public FreeExtentInfo getFreeExtent()
		{
			return m_FreeExtent;
		}

		/**
		 * Get the preferred owner for this volume
		 */
		public ControllerInfo getPreferredOwner()
		{
			return mi_PreferredOwner;
		}
		
		/**
		 * Get the Storage array facade for this volume
		 */
		public StorageArrayFacade getStorageArrayFacade(){
			return m_Facade;
		}

		public StorageArrayInfo getStorageArrayInfo()
		{
			return m_Facade.getStorageArrayInfo();
		}
		
		public VolumeCandidate getVolumeCandidate(){
			return m_VolumeCandidate;
		}

		public VolumeGroupInfo getVolumeGroup()
		{
			return m_VolumeGroupInfo;
		}
		/**
		 * Set the free extent selected for the volume being created
		 */
		public void setFreeExtent(FreeExtentInfo selectedFreeExtent)
		{
			m_FreeExtent = selectedFreeExtent;
		}
		/**
		 * Set whether flash cache is enabled for this volume
		 */
		public void setFlashCache(boolean flashCacheEnabled)
		{
			mi_IsFlashCacheEnabled = flashCacheEnabled;
		}
		
		/**
		 * Set the entity this volume is mapped to
		 */
		public void setMappableEntity(MappingComboBox.MappableEntity mappableEntity)
		{
			mi_MappableEntity = mappableEntity;
		}

		/**
		 * Set the prefetch value for the volume being created
		 */
		public void setPrefech(boolean prefetch)
		{
			mi_IsPrefetchRequired = prefetch;
		}

		/**
		 * Set preferred owner for the volume
		 */
		public void setPreferredOwner(ControllerInfo controller)
		{
			mi_PreferredOwner = controller;
		}

		/**
		 * Set protection type for this volume
		 */
		public void setProtectionType(ProtectionType protectionType)
		{
			mi_ProtectionType = protectionType;
		}

		/**
		 * @return the protection type for this volume
		 */
		public ProtectionType getProtectionType()
		{
			return mi_ProtectionType;
		}

		/**
		 * Set the segment size for this volume
		 */
		public void setSegmentSize(int value)
		{
			mi_SegmentSize = value;
		}

		/**
		 * Set this volume to be thin or thick
		 */
		public void setThinVolume(boolean thinVolume)
		{
			mi_IsThinVolume = thinVolume;
		}

		public boolean isThinVolume()
		{
			return mi_IsThinVolume;
		}

		public void setVolumeCapacity(long capacity)
		{
			mi_VolumeCapacity = capacity;
		}

		/**
		 * Set the name for this volume
		 */
		public void setVolumeName(String volumeName)
		{
			mi_VolumeName = volumeName;
		}

		public String getVolumeName()
		{
			return mi_VolumeName;
		}

		public long getVolumeCapacity()
		{
			return m_VolumeParamtersPanel.getCapacity();
		}

		public void setVolumeGroup(VolumeGroupInfo selectedVolumeGroup)
		{
			m_VolumeGroupInfo = selectedVolumeGroup;
		}

	} // VolumeDefinitionModel
} // class VolumeCreationCard
