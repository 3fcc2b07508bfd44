package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.volume.MappingComboBox;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.SelectFreeSpaceContentPanel;
import zaltevo.v1153api1.sam.volume.ThinVolumeManualRepositoryContentPanel;
import zaltevo.v1153api1.sam.volume.VolumeParametersContentPanel;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupType;

import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * AbstractContentCard to for partially creating a volume/volume candidate
 * during the creation of an asynchronous mirror.
 *
 */
@SuppressWarnings("serial")
public class VolumeCreationCard extends AbstractContentCard
{
    // Standard (non-thin) volumes are created without writing zeros.
    private static final boolean WRITE_ZEROS_ON_VOLUME = false;
    
    private static final int ALL_PERMISSIONS = 0xf;
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    
    // The capacity must exceed this value to be valid.
    private static final long ZERO_VOLUME_CAPACITY = 0; 
    
    private VolumeParametersContentPanel m_VolumeParamtersPanel;
    
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private HelpBroker m_HelpBroker;
    
    private VolumeGroupInfo m_VolumeGroupInfo;
    private VolumeCandidate m_VolumeCandidate;
    private FreeExtentInfo m_FreeExtent;
    private VolumeCandidateInfo[] m_VolumeCandidates;
    
    private boolean m_IsInitialized;
    private VolumeGroupType m_PreviousVolContainerType;
    private RepositoryMemberCandidateSelector m_RepoCandidateSelector;
    
    /**
     * VolumeCreationCard constructor comment.
     */
    public VolumeCreationCard(StorageArrayFacade facade,
                              VolumeCandidateInfo[] candidates,
                              CardChangedListener cardListener,
                              String cardTitle,
                              CreateAsyncMirrorGroupMemberDataModel dataModel,
                              HelpBroker helpBroker)
    {
        super(cardTitle, "GUID-06099DBD-79DB-4289-B7A2-A5B4511693C0"); //$NON-NLS-1$

        m_Facade = facade;
        m_VolumeCandidates = candidates;
        m_DataModel = dataModel;
        m_HelpBroker = helpBroker;
        
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        m_PreviousVolContainerType = new VolumeGroupType();
        addListener(cardListener);
    }

    /**
     * Determines if all of the values on the card, selections, etc are
     * acceptable for moving forward.
     *
     * @return True, if valid.
     */
    public boolean isDataValid()
    {
        return true;
    }
    
    /**
     * There is knowledge that a repository candidate selector is used as a source to display to the table for creating
     * repository membership.
     * 
     * @param selector The repository candidate selector used as a source to display to the table for creating
     * repository membership.
     */
    public void setRepositoryCandidateSelector(RepositoryMemberCandidateSelector selector)
    {
       m_RepoCandidateSelector = selector;
    }
    
    /**
     * Returns true if the volume capacity entered is valid
     * 
     * @return The method returns true, if the volume capacity is valid, otherwise false.
     */
    public boolean isVolumeCapacityValid()
    {
        return m_DataModel.getVolumeDefinitionModel().getVolumeCapacity() > ZERO_VOLUME_CAPACITY;
    }
    
    /**
     * Returns true if a thin volume creation is selected, otherwise returns false.
     * 
     * @return True, if a thin volume creation is selected, otherwise false.
     */
    public boolean isThinVolumeCreationSelected()
    {
    	return m_VolumeParamtersPanel.isThinSelected();
    }
    
    /**
     * This method is used to create a new volume in a volume group or create a repository from the given concat volume
     * candidate and create a thin volume.
     * 
     * @throws ManagementOperationFailedException Thrown if the creation operations fail for any given reason.
     */
    public void performVolumeCreation() throws ManagementOperationFailedException
    {
        VolumeDefinitionModel volumeDefinitionModel = m_DataModel.getVolumeDefinitionModel();
        MappingComboBox.MappableEntity mapToEntity = volumeDefinitionModel.mi_MappableEntity;
        boolean defaultMapping = false;
        if ((mapToEntity != null) && (mapToEntity.getType() == MappingComboBox.MappableEntity.Type.DEFAULT_GROUP))
        {
            defaultMapping = true;
        }
        boolean istypeOneProtection = volumeDefinitionModel.mi_ProtectionType.getValue() == ProtectionType.TYPE_1_PROTECTION;
        if (volumeDefinitionModel.mi_IsThinProvisionedVolume)
        {
            ConcatVolumeCandidate thinVolRepoCandidate = m_DataModel.getVolumeDefinitionModel().getRepositoryCandidate();
            
            m_Facade.createThinVolume(volumeDefinitionModel.mi_PreferredOwner, 
                                      MirrorUtils.createRepositoryDescriptor(thinVolRepoCandidate),
                                      volumeDefinitionModel.mi_VolumeName, 
                                      volumeDefinitionModel.mi_VolumeCapacity,
                                      volumeDefinitionModel.getRepositoryQuota(),
                                      volumeDefinitionModel.mi_IsPrefetchRequired, 
                                      !defaultMapping,
                                      volumeDefinitionModel.getRepositoryExpansionPolicy(),
                                      volumeDefinitionModel.getRepositoryAlertThreshold(),
                                      volumeDefinitionModel.mi_ProtectionType);
        }
        else
        {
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
        }
        
        postProcessVolumeCreate(mapToEntity, defaultMapping);
    }
    
    
    /**
     * Update the volume creation model.
     * 
     * @return True, if the volume creation model updated.
     */
    public boolean isVolumeCreationModelUpdated()
    {
        return m_VolumeParamtersPanel.updateModel(true);
    }
    
    /**
     * The JPanel is fully initialized in "initializeComponents".  We need to use
     * the volume's selected properties stored in the DataModel for possible re-population
     * if they go back or in case they select the same free extent again.
     */
    public void initializeVolumeCreation()
    {
        boolean isReinitlizationNeeded = false;
        m_VolumeGroupInfo = m_DataModel.getVolumeDefinitionModel().getVolumeGroup();
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        
        m_FreeExtent = m_DataModel.getVolumeDefinitionModel().getFreeExtent();
        
        /*
         * Get the corresponding volume group and volume candidate.
         */
        m_VolumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(m_FreeExtent.getVolumeGroupRef());
        m_VolumeCandidate = getAssociatedVolumeCandidate(m_FreeExtent, m_Facade);
        if (m_VolumeGroupInfo == null)
        {
            TRACE_COMPONENT.println(Level.WARNING, "Volume group for free extent {0} has disappeared.", m_FreeExtent);
            return;
        }

        /*
         * Compare the type of the current volume container with the previous.  If it has changed then we need to
         * reinitialize the gui.
         */
        VolumeGroupType currentVolumeGroupType  = m_VolumeGroupInfo.getVolumeGroupData().getType();
        if (m_PreviousVolContainerType.getValue() != currentVolumeGroupType.getValue())
         {
            isReinitlizationNeeded = true;
        }
        // set the current type.
        m_PreviousVolContainerType.setValue(currentVolumeGroupType.getValue());

        /*
         * No volume candidate matches the selected free extent, so there is nothing to set up.
         */
        if (m_VolumeCandidate == null)
        {
            TRACE_COMPONENT.println(Level.WARNING, "No volume candidate returned for free extent {0}.", m_FreeExtent);
            return;
        }

        /*
         * Reload on the latest free extents from the live data for the free extent.
         */
        m_FreeExtent =
            m_StorageArrayInfo.getFreeExtentInfoFor(m_FreeExtent.getFreeExtentRef());
        if ((m_IsInitialized == true) && (isReinitlizationNeeded == false))
        {
            // The components already exist for this container type, so only refresh them.
            m_VolumeParamtersPanel.refresh();
        }
        else
        {
            initializeComponents();
            revalidate();
            m_VolumeParamtersPanel.refresh();
            m_IsInitialized = true;
            isReinitlizationNeeded = false;
        }
    }
    
    /**
     * Looks up the newly created volume, then creates a mapping for it and enables flash cache
     * if requested.
     * 
     * @param mapToEntity The entity for which the volume will have a mapping created.
     * @param isDefaultMapping The boolean value if mapping is a default mapping or not.
     * 
     * @throws ManagementOperationFailedException Thrown if creating the mapping or enabling flash cache fails.
     */
    private void postProcessVolumeCreate(MappingComboBox.MappableEntity mapToEntity, boolean isDefaultMapping) 
    throws ManagementOperationFailedException
    {
        VolumeDefinitionModel volumeDefinitionModel = m_DataModel.getVolumeDefinitionModel();

        VolumeInfo newVolume = null;
        TRACE_COMPONENT.println(Level.INFO, "creating the lun mapping for the volume: {0}", 
        volumeDefinitionModel.mi_VolumeName);
        
        // Lookup the volume to which the Lun Mapping is to apply
        newVolume = VolumeUtils.pollForVolume(volumeDefinitionModel.mi_VolumeName, m_Facade);
        if (null == newVolume)
        {
            TRACE_COMPONENT.println(Level.SEVERE, 
                                    "Null is referenced on attmpting to lookup for" +
                                    "volume {0} in the object graph.",
                                    volumeDefinitionModel.mi_VolumeName);
            return;
        }

        if ((mapToEntity != null) && (isDefaultMapping == false))
        {
            Integer[] luns =
                MappingUtil.getAvailableLUNs(m_StorageArrayInfo,
                                             mapToEntity.getTopologyElement());
            m_Facade.createLUNMapping(newVolume.getVolumeRef(),
                                          luns[0],
                                          ALL_PERMISSIONS,
                                          mapToEntity.getTopologyElement());
        }
        
        if (volumeDefinitionModel.mi_IsFlashCacheEnabled)
        {
            FlashCacheInfo[] flashCacheInfo = m_StorageArrayInfo.getFlashCacheInfo();
            if (flashCacheInfo.length > 0)
            {
                TRACE_COMPONENT.println(Level.INFO, 
                                        "Enabling flash cache for the volume: {0}",
                                        volumeDefinitionModel.mi_VolumeName);
                m_Facade.enableFlashCacheOnVolume(newVolume, flashCacheInfo[0]);
            }
        }
    }
    
    /**
     * Initializes the components for this GUI. This method is called on first use
     * or when the type of the volume container has changed.
     */
    private void initializeComponents()
    {
        
        removeAll();
        
        m_VolumeParamtersPanel = new VolumeParametersContentPanel(m_DataModel.getVolumeDefinitionModel(), false, m_HelpBroker);
        m_DataModel.getVolumeDefinitionModel().setThinVolume(false);        
        m_VolumeParamtersPanel.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                fireCardChanged();
            }
        });
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_VolumeParamtersPanel));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(m_VolumeParamtersPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)));
    }
    
    /**
     * Gets the associated volume candidate for the free extent by free extent ref.
     *
     * @param freeExtent The free extent from which a volume candidate is being fetched.
     * @param facade The storage array facade.
     * 
     * @return The volume candidate that has the same reference for free extent.  This can be null
     * if no matching free extent is found in the volume candidates.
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
        
        TRACE_COMPONENT.println(Level.WARNING, "No volume candidate returned matching free extent {0}.", freeExtent);
        return null;
    }
    
    /**
     * Internal underlying data model for the cards data and panels comesing data.
     */
    class VolumeDefinitionModel
        implements VolumeParametersContentPanel.VolumeParametersModel,
                   ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel,
                   SelectFreeSpaceContentPanel.SelectFreeSpaceModel
    {
        private boolean mi_IsThinProvisionedVolume;
        private long mi_VolumeCapacity;
        private String mi_VolumeName;
        private MappingComboBox.MappableEntity mi_MappableEntity;
        private ControllerInfo mi_PreferredOwner;
        private ProtectionType mi_ProtectionType;
        private boolean mi_IsFlashCacheEnabled;
        private boolean mi_IsPrefetchRequired;
        private int mi_SegmentSize;
        
        private ConcatVolumeCandidate mi_ConcatVolumeCandidate;
        
        private ThinVolumeRepositoryExpansionPolicy mi_ThinVolRepoExpansionPolicy;
        private int mi_ThinVolRepositoryThreshold;
        private long mi_ThinVolRepositoryQuota;
        
        /**
         * @see SelectFreeSpaceContentPanel.SelectFreeSpaceModel#getFreeExtent()
         */
        public FreeExtentInfo getFreeExtent()
        {
            return m_FreeExtent;
        }
        
        /**
         * @see SelectFreeSpaceContentPanel.SelectFreeSpaceModel#getPreferredOwner()
         */
        public ControllerInfo getPreferredOwner()
        {
            return mi_PreferredOwner;
        }
        
        /**
         * @see SelectFreeSpaceContentPanel.SelectFreeSpaceModel#getStorageArrayFacade()
         */
        public StorageArrayFacade getStorageArrayFacade()
        {
            return m_Facade;
        }
        
        
        /**
         * This definitely returns the most up to date information from the facade.
         * 
         * @see SelectFreeSpaceContentPanel.SelectFreeSpaceModel#getStorageArrayInfo()
         */
        public StorageArrayInfo getStorageArrayInfo()
        {
            return m_Facade.getStorageArrayInfo();
        }

        
        /**
         * @see SelectFreeSpaceContentPanel.SelectFreeSpaceModel#getVolumeCandidate()
         */
        public VolumeCandidate getVolumeCandidate()
        {
            return m_VolumeCandidate;
        }


        /**
         * @see SelectFreeSpaceContentPanel.SelectFreeSpaceModel#getVolumeGroup()
         */
        public VolumeGroupInfo getVolumeGroup()
        {
            return m_VolumeGroupInfo;
        }

        
        /**
         * @see SelectFreeSpaceContentPanel.SelectFreeSpaceModel#setFreeExtent(FreeExtentInfo)
         */
        public void setFreeExtent(FreeExtentInfo selectedFreeExtent)
        {
            m_FreeExtent = selectedFreeExtent;
        }


        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setFlashCache(boolean)
         */
        public void setFlashCache(boolean flashCacheEnabled)
        {
            mi_IsFlashCacheEnabled = flashCacheEnabled;
        }
        
        
        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setMappableEntity(MappingComboBox.MappableEntity)
         */
        public void setMappableEntity(MappingComboBox.MappableEntity entity)
        {
            mi_MappableEntity = entity;
        }
        
        
        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setPrefech(boolean)
         */
        public void setPrefech(boolean prefetch)
        {
            mi_IsPrefetchRequired = prefetch;
        }


        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setPreferredOwner(ControllerInfo)
         */
        public void setPreferredOwner(ControllerInfo controller)
        {
            mi_PreferredOwner = controller;
        }
        
        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setProtectionType(ProtectionType)
         */
        public void setProtectionType(ProtectionType type)
        {
            mi_ProtectionType = type;
        }
        
        /**
         * Get the ProtecitonType
         * @return Protection type
         */
        public ProtectionType getProtectionType(){
            return mi_ProtectionType;
        }


        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setSegmentSize(int)
         */
        public void setSegmentSize(int value)
        {
            mi_SegmentSize = value;
        }
        

        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setThinVolume(boolean)
         */
        public void setThinVolume(boolean thinVolume)
        {
            mi_IsThinProvisionedVolume = thinVolume;
        }
        
        
        /**
         * Returns if the volume for creation will be a thin volume.
         * 
         * @return the mi_IsThinProvisionedVolume
         */
        public boolean isThinVolume()
        {
            return mi_IsThinProvisionedVolume;
        }

        
        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setVolumeCapacity(long)
         */
        public void setVolumeCapacity(long capacity)
        {
            mi_VolumeCapacity = capacity;
        }
        
        
        /**
         * @see VolumeParametersContentPanel.VolumeParametersModel#setVolumeName(String)
         */
        public void setVolumeName(String volumeName)
        {
            mi_VolumeName = volumeName;
        }

        /**
         * @return  String   The volume name.
         */
        public String getVolumeName()
        {
            return mi_VolumeName;
        }
        
        /**
         * Gets the volume capacity from the panel.
         * 
         * @see VolumeParametersContentPanel.VolumeParametersModel#getVolumeCapacity()
         * 
         * @return The capacity entered.
         */
        public long getVolumeCapacity()
        {
            return m_VolumeParamtersPanel.getCapacity();
        }
        
        /**
         * @param selectedVolumeGroup  Sets the volume group.
         */
        public void setVolumeGroup(VolumeGroupInfo selectedVolumeGroup)
        {
            m_VolumeGroupInfo = selectedVolumeGroup;
        }
        
        
        /**
         * Gets the selected repository candidate.
         * 
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#getRepositoryCandidate()
         * 
         * @return The selected repository candidate.
         */
        public ConcatVolumeCandidate getRepositoryCandidate()
        {
            return mi_ConcatVolumeCandidate;
        }
        

        /**
         * Sets the selected repository candidate.
         *
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#setRepositoryCandidate(ConcatVolumeCandidate)
         * 
         * @param candidate Sets the selected repository candidate.
         */
        public void setRepositoryCandidate(ConcatVolumeCandidate candidate)
        {
            mi_ConcatVolumeCandidate = candidate;
        }
        
        
        /**
         * Sets the repository threshold.
         * 
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#setRepositoryAlertThreshold(int)
         * 
         * @param threshold The selected repository threshold.
         */
        public void setRepositoryAlertThreshold(int threshold)
        {
            mi_ThinVolRepositoryThreshold = threshold;
        }


        /**
         * Sets the expansion policy for the repository.
         * 
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy)
         * 
         * @param expansionPolicy The selected repository expansion policy.
         */
        public void setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy expansionPolicy)
        {
            mi_ThinVolRepoExpansionPolicy = expansionPolicy;
        }


        /**
         * Sets the repository quota.
         * 
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#setRepositoryQuota(long)
         * 
         * @param quota The selected repository quota.
         */
        public void setRepositoryQuota(long quota)
        {
            mi_ThinVolRepositoryQuota = quota;
        }


        /**
         * Returns the currently described repository candidate selector.
         * 
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#getCandidateSelector()
         * 
         * @return The currently described repository candidate selector.
         */
        public RepositoryMemberCandidateSelector getCandidateSelector()
        {
            return m_RepoCandidateSelector;
        }


        /**
         * Returns the repository alert threshold in percent.
         * 
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#getRepositoryAlertThreshold()
         * 
         * @return The repository alert threshold in percent.
         */
        public int getRepositoryAlertThreshold()
        {
            return mi_ThinVolRepositoryThreshold;
        }


        /**
         * Returns the repository expansion policy.
         * 
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#getRepositoryExpansionPolicy()
         * 
         * @return The repository expansion policy.
         */
        public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy()
        {
            return mi_ThinVolRepoExpansionPolicy;
        }


        /**
         * Returns the repository quota.
         * 
         * @see ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel#getRepositoryQuota()
         * 
         * @return The repository quota.
         */
        public long getRepositoryQuota()
        {
            return mi_ThinVolRepositoryQuota;
        }        
        
    }
    
}
