/*
 * Runs a multi-card dialog that creates a standard or thin volume on one free extent of a volume
 * group or disk pool, then offers to create another. displayWizard loads array data in a
 * background UpdateWizardTask, which fills the shared fields (array info, group, candidate,
 * extent, candidate selector); after that it checks preconditions and builds the cards. The inner
 * CreateVolumeModel gives the cards live access to those fields and collects the user's choices.
 * On commit, SecurityCheckTask may ask for confirmation and then runs CreateVolumeTask. That task
 * creates, maps and flash-caches the volume, refreshes state through RestartWizardTask, and then
 * either rebuilds the cards or closes the wizard.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.flashcache.FlashCacheUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeGroup;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class CreateVolumeWizard extends AbstractCreateVolumeWizard
{
    /**
     * Receives a warning when a free extent yields no volume candidate or its group has vanished.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace
            .getComponent(10);
    /**
     * Used both to register the free-space card and as the id passed to setCurrentCard.
     */
    private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";

    private Window m_Parent;
    private CreateVolumeModel m_Model;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Replaced by refreshed info in UpdateWizardTask, by the group's only extent in
     * RestartWizardTask, or by the model's setFreeExtent when the user picks one.
     */
    private FreeExtentInfo m_FreeExtent;
    /**
     * Looked up from the free extent's group reference on every update, so it tracks the array
     * after each refresh.
     */
    private VolumeGroupInfo m_VolumeGroup;
    /**
     * Stays null when the extent cannot hold a volume; isInvalidCandidate then reports an error
     * and blocks the wizard.
     */
    private VolumeCandidate m_VolumeCandidate;
    /**
     * Rebuilt on every successful update; the thin-volume repository cards reach it through the
     * model.
     */
    private RepositoryMemberCandidateSelector m_CandidateSelector;
    /**
     * Created only on a later pass, for a volume group with more than one free extent.
     */
    private SelectFreeSpaceContentPanel m_SelectFreeSpaceContentPanel;

    /**
     * Derives the free extent from the group using the facade's current array info, then
     * delegates.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
            VolumeGroupInfo volumeGroup, HelpBroker helpBroker)
    {
        this(parent, facade, VolumeUtils.getFreeExtent(volumeGroup,
                facade.getStorageArrayInfo()), helpBroker);
    }

    /**
     * Only stores references; no array data is loaded until displayWizard runs.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
            FreeExtentInfo freeExtent, HelpBroker helpBroker)
    {
        super(parent);

        addHelpButton(helpBroker);

        m_Facade = facade;
        m_FreeExtent = freeExtent;
        m_Model = new CreateVolumeModel();
        m_Parent = parent;

        setWizardTitle(Resource.getString("CREATE_VOLUME_WIZARD_TITLE"));

        // Finishing the wizard runs SecurityCheckTask in the background rather than creating the
        // volume directly.
        setCommitTaskAction(TaskFactory.createBackgroundTaskNoDecorator(
                new SecurityCheckTask(), this));
    }

    /**
     * The wizard stays hidden if the update fails or any precondition fails. It is shown only
     * after the data has loaded and the cards are built.
     */
    public void displayWizard()
    {
        AbstractTask task = new UpdateWizardTask()
        {
            public void done()
            {
                if (!hasErrorOccurred())
                {
                    if (checkWizardPreconditions() == false)
                    {
                        return;
                    }

                    initializeCards(true);

                    setVisible(true);
                }
            }
        };

        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }

    protected void setStorageArrayInfo(StorageArrayInfo storageArrayInfo)
    {
        m_StorageArrayInfo = storageArrayInfo;
    }

    protected StorageArrayInfo getStorageArrayInfo()
    {
        return m_StorageArrayInfo;
    }

    /**
     * Rebuilds the card set from scratch. The parameters, physical-capacity and manual-repository
     * cards are always added. The free-space card is added in front only on a later pass for a
     * volume group that has several extents. Example: a second pass on a volume group with 3 free
     * extents starts at SelectFreeSpaceCard; with 1 extent, or on any disk pool, it starts at
     * volumeParametersCard.
     */
    private void initializeCards(boolean initial)
    {
        removeAllCards();

        String initialCard;

        // Because initial is tested first, m_VolumeGroup is not dereferenced on the first pass.
        if (initial || m_VolumeGroup.isDiskPool())
        {
            // Every group starts here on the initial pass, and disk pools
            // also on later passes.
            initialCard = "volumeParametersCard";
        }
        else
        {
            FreeExtentInfo[] freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef());

            if (freeExtents.length > 1)
            {
                // The panel must exist before the card is built, because the SelectFreeSpaceCard
                // constructor hands m_SelectFreeSpaceContentPanel to its superclass.
                m_SelectFreeSpaceContentPanel = new SelectFreeSpaceContentPanel(
                        m_Model);

                Card selectFreeSpaceCard = new SelectFreeSpaceCard();
                addCard(selectFreeSpaceCard);
                initialCard = SELECT_FREE_SPACE_CARD;
            }
            else
            {
                initialCard = "volumeParametersCard";
            }
        }

        Card parametersCard = new VolumeParametersCard(m_Model);
        addCard(parametersCard);

        Card physicalCapacityCard = new ThinVolumePhysicalCapacityCard(m_Model);
        addCard(physicalCapacityCard);

        Card manualRepositoryCard = new ThinVolumeManualRepositoryCard(m_Model);
        addCard(manualRepositoryCard);

        // Called only after every card is added, so the chosen id is already registered.
        setCurrentCard(initialCard);
    }

    /**
     * Reached after the user agrees to create another volume. A failed precondition closes the
     * wizard instead of leaving it open with stale cards.
     */
    private void restartWizard()
    {
        if (checkWizardPreconditions() == false)
        {
            close();
            return;
        }

        initializeCards(false);
    }

    /**
     * The checks run left to right and stop at the first one that fails, so a group at its volume
     * limit never reaches the candidate check.
     */
    private boolean checkWizardPreconditions()
    {                
        if (isMaxVolumesOnVolumeGroup(m_VolumeGroup) || isMaxVolumes()
                || isInvalidCandidate())
        {
            return false;
        }
        
        return true;
    }

    /**
     * A null candidate shows an error naming the group and whether it is a disk pool or a volume
     * group, and counts as a failed precondition.
     */
    private boolean isInvalidCandidate()
    {            
        if (m_VolumeCandidate == null)
        {
            String groupType = (m_VolumeGroup.isDiskPool() ?
                    Resource.getString("DISK_POOL_STRING") :
                    Resource.getString("VOLUME_GROUP_STRING"));

            String message = MessageFormat
                    .format(Resource
                            .getString("CREATE_VOLUME_NO_VOLUME_CANDIDATE_FORMAT"),
                            VolumeUtils.getVolumeGroupTypeAndName(m_VolumeGroup),
                            groupType);

            displayError(
                    Resource.getString("CREATE_VOLUME_NO_VOLUME_CANDIDATE_TITLE"),
                    message);

            return true;
        }

        return false;
    }

    /**
     * The wizard-level getters read the outer fields at call time, so cards see the values left by
     * the latest update task. The mi_ fields hold only user choices, which CreateVolumeTask and
     * SecurityCheckTask read directly.
     */
    private class CreateVolumeModel implements
            AbstractCreateVolumeWizard.VolumeParametersCardModel,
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
        private ThinVolumeRepositoryExpansionPolicy mi_RepositoryExpansionPolicy;
        private long mi_RepositoryQuota;
        private int mi_RepositoryAlertThreshold;
        private ConcatVolumeCandidate mi_RepositoryCandidate;

        public StorageArrayInfo getStorageArrayInfo()
        {
            return m_StorageArrayInfo;
        }

        public StorageArrayFacade getStorageArrayFacade()
        {
            return m_Facade;
        }

        public VolumeGroupInfo getVolumeGroup()
        {
            return m_VolumeGroup;
        }

        public VolumeCandidate getVolumeCandidate()
        {
            return m_VolumeCandidate;
        }

        public FreeExtentInfo getFreeExtent()
        {
            return m_FreeExtent;
        }

        public ConcatVolumeCandidate getRepositoryCandidate()
        {
            return mi_RepositoryCandidate;
        }

        /**
         * Writes the wizard's own extent field. The UpdateWizardTask started when leaving
         * SelectFreeSpaceCard then reloads the group and candidate for the picked extent.
         */
        public void setFreeExtent(FreeExtentInfo freeExtent)
        {
            m_FreeExtent = freeExtent;
        }

        public void setThinVolume(boolean value)
        {
            mi_ThinVolume = value;
        }

        public void setVolumeCapacity(long capacity)
        {
            mi_VolumeCapacity = capacity;
        }

        public void setVolumeName(String name)
        {
            mi_VolumeName = name;
        }

        public void setMappableEntity(MappingComboBox.MappableEntity entity)
        {
            mi_MappableEntity = entity;
        }

        public void setPreferredOwner(ControllerInfo controller)
        {
            mi_PreferredOwner = controller;
        }

        public ControllerInfo getPreferredOwner()
        {
            return mi_PreferredOwner;
        }

        public void setProtectionType(ProtectionType type)
        {
            mi_ProtectionType = type;
        }

        public void setFlashCache(boolean value)
        {
            mi_FlashCache = value;
        }

        public void setPrefech(boolean value)
        {
            mi_Prefetch = value;
        }

        public void setSegmentSize(int value)
        {
            mi_SegmentSize = value;
        }

        public long getVolumeCapacity()
        {
            return mi_VolumeCapacity;
        }

        public void setRepositoryExpansionPolicy(
                ThinVolumeRepositoryExpansionPolicy expansionPolicy)
        {
            mi_RepositoryExpansionPolicy = expansionPolicy;
        }

        public void setRepositoryQuota(long quota)
        {
            mi_RepositoryQuota = quota;
        }

        public void setRepositoryAlertThreshold(int threshold)
        {
            mi_RepositoryAlertThreshold = threshold;
        }

        public ProtectionType getProtectionType()
        {
            return mi_ProtectionType;
        }

        public void setRepositoryCandidate(
                ConcatVolumeCandidate repositoryCandidate)
        {
            mi_RepositoryCandidate = repositoryCandidate;
        }

        public RepositoryMemberCandidateSelector getCandidateSelector()
        {
            return m_CandidateSelector;
        }

        public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy()
        {
            return mi_RepositoryExpansionPolicy;
        }

        public long getRepositoryQuota()
        {
            return mi_RepositoryQuota;
        }

        public int getRepositoryAlertThreshold()
        {
            return mi_RepositoryAlertThreshold;
        }

        public String getVolumeName()
        {
            return mi_VolumeName;
        }
    }

    /**
     * The commit action; it decides whether CreateVolumeTask runs at all.
     */
    private class SecurityCheckTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // Closing is decided by CreateVolumeTask.done, which calls either close or
            // restartWizard.
            setCloseOnSuccess(false);

            // Checked only when flash cache was chosen. It compares the first entry of
            // getFlashCacheInfo against the target group.
            if (m_Model.mi_FlashCache
                    && FlashCacheUtils.isMismatchSecurityLevel(
                            getStorageArrayInfo().getFlashCacheInfo()[0],
                            new VolumeGroup[] { m_VolumeGroup }))
            {
                MessageDialog dialog = new MessageDialog(m_Parent,
                        Resource.getString("CREATE_VG_WIZARD_FLASH_CACHE_SECURITY_MISMATCH_CONFIRM_TITLE"),
                        Resource.getString("CREATE_VG_WIZARD_FLASH_CACHE_SECURITY_MISMATCH_CONFIRM_TEXT"),
                        MessageContentPanel.IconOption.INFORMATION,
                        DialogPanel.ButtonOption.OK_CANCEL);
                dialog.setVisible(true);
                // Cancel returns before CreateVolumeTask starts, so nothing is created and the
                // wizard stays as it was.
                if (!dialog.didCommit())
                    return null;
            }
            TaskFactory
            .createBackgroundBusyTask(new CreateVolumeTask(), 
                    CreateVolumeWizard.this).run();
            
            return null;
        }
    }

    /**
     * Refreshes the facade and then tries to keep working on the same extent. If that extent is
     * gone and the group has zero or several extents, it returns without running UpdateWizardTask,
     * so the old candidate and selector are kept. Example: after the last of extent A is used with
     * B and C left, it returns early and the next pass starts at SelectFreeSpaceCard. With no
     * extents left, getContainsFreeExtents is false and done closes the wizard.
     */
    private class RestartWizardTask extends UpdateWizardTask
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws ManagementOperationFailedException
        {
            // Since we are restarting we must refresh the data held by the JAL
            // Layer first.
            m_Facade.refresh();

            m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
            m_VolumeGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(m_FreeExtent.getVolumeGroupRef());

            // Try to grab the new free extent. This can be null if that free
            // extent has been used up.
            FreeExtentInfo freeExtent = m_StorageArrayInfo.getFreeExtentInfoFor(m_FreeExtent
                    .getFreeExtentRef());

            if (freeExtent == null)
            {
                // If freeExtent is null, take the volume group's only free
                // extent. If there is not exactly one, the user has to
                // select the free extent.
                FreeExtentInfo[] freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(m_FreeExtent.getVolumeGroupRef());

                if (freeExtents.length == 1)
                {
                    // fall into the next section to populate m_CandidateSelector
                    m_FreeExtent = freeExtents[0];
                }
                else
                {
                    return null;
                }
            }

            // Reloads array info, group and candidate for the resolved extent, and rebuilds the
            // selector.
            return super.doTask(canCancel, stopOnFirstError);
        }
    }

    /**
     * Has three outcomes. If the group exists but has no candidate, it logs a warning and returns,
     * keeping the old extent and selector; isInvalidCandidate later reports this. If the group is
     * missing, it throws, so hasErrorOccurred is true in done. Otherwise it refreshes the extent
     * and builds a new candidate selector.
     */
    private class UpdateWizardTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws ManagementOperationFailedException
        {
            m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
            m_VolumeGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(m_FreeExtent.getVolumeGroupRef());
            m_VolumeCandidate = VolumeUtils.getVolumeCandidate(m_FreeExtent,
                    m_Facade);

            // The first branch requires a non-null group, so a missing group always reaches the
            // throw whatever the candidate is.
            if (m_VolumeCandidate == null && m_VolumeGroup != null)
            {
                TRACE_COMPONENT
                        .println(
                                Level.WARNING,
                                "No volume candidate returned for free extent {0}.",
                                m_FreeExtent);

                return null;
            }
            else if (m_VolumeGroup == null)
            {
                TRACE_COMPONENT.println(Level.WARNING,
                        "Volume group for free extent {0} disappeared.",
                        m_FreeExtent);

                throw new ManagementOperationFailedException(new JALReturnCode(
                        10029));
            }

            // Swaps in the current info for the same extent reference, so later cards see the
            // extent's present size.
            m_FreeExtent = m_StorageArrayInfo.getFreeExtentInfoFor(m_FreeExtent.getFreeExtentRef());

            VolumeCandidateInfo[] volumeCandidates = RepositoryUtils
                    .getAllVolumeCandidates(m_Facade);

            // Built from every volume candidate on the array, so the thin-repository cards offer
            // up-to-date members.
            m_CandidateSelector = new RepositoryMemberCandidateSelector(
                    m_VolumeGroup, false, 0L, 0L, true, volumeCandidates,
                    m_Facade);

            return null;
        }
    }

    /**
     * Runs in the background after SecurityCheckTask. The steps are create, optionally map,
     * optionally enable flash cache, then refresh, all before done reads the state.
     */
    private class CreateVolumeTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws ManagementOperationFailedException
        {
            setCloseOnSuccess(false);

            // The volume is created first. Mapping it and enabling flash
            // cache are separate calls afterwards, both on the created
            // volume, which is looked up by name when it is needed.
            MappingComboBox.MappableEntity mapToEntity = m_Model.mi_MappableEntity;

            // The default group gets no separate LUN mapping below; that choice only reaches the
            // create call through !defaultMapping.
            boolean defaultMapping = false;

            if (mapToEntity != null
                    && mapToEntity.getType() == MappingComboBox.MappableEntity.Type.DEFAULT_GROUP)
            {
                defaultMapping = true;
            }

            // Stays null after creation, so the first step that needs the volume polls for it by
            // name, and the result is reused. Example: mapping plus flash cache polls once.
            VolumeInfo newVolume = null;

            if (m_Model.mi_ThinVolume)
            {
                createThinVolume(defaultMapping);
            }
            else
            {
                // Requires the model's protection type to be set. The boolean before it is true
                // only when its value equals TYPE_1_PROTECTION.
                m_Facade.createVolume(m_Model.mi_PreferredOwner,
                        m_VolumeCandidate, m_Model.mi_VolumeName,
                        m_VolumeGroup.getUserAssignedLabel(),
                        m_Model.mi_VolumeCapacity, m_Model.mi_SegmentSize,
                        m_Model.mi_Prefetch, false, !defaultMapping,
                        m_Model.mi_ProtectionType.getValue() == ProtectionType.TYPE_1_PROTECTION,
                        m_Model.mi_ProtectionType);
            }

            if (mapToEntity != null && !defaultMapping)
            {
                if (newVolume == null)
                {
                    newVolume = pollForVolume(m_Model.mi_VolumeName, m_Facade);
                }

                createLUNMapping(newVolume, mapToEntity, m_Facade);
            }

            if (m_Model.mi_FlashCache)
            {
                if (newVolume == null)
                {
                    newVolume = pollForVolume(m_Model.mi_VolumeName, m_Facade);
                }

                enableFlashCache(newVolume, m_Facade);
            }

            // Restart the wizard
            new RestartWizardTask().doTask(false, false);

            return null;
        }

        /**
         * On error it returns with the wizard still open. Otherwise another volume is offered only
         * if the group still exists with free extents, a candidate is present and the array is
         * below its maximum volume count. That case gets a Yes/No dialog; any other gets an
         * OK-only notice.
         */
        @Override
        protected void done()
        {
            if (hasErrorOccurred())
            {
                return;
            }
            
            VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
            
            // The volume group is gone or has no free space left.
            boolean freeSpaceLeft =
                    (m_VolumeGroup != null && m_VolumeGroup.getContainsFreeExtents());
            
            int arrayMaxVolumes = m_StorageArrayInfo.getFeatureParameters().getMaxVolumes();

            String message;
            DialogPanel.ButtonOption buttonOption;

            if (freeSpaceLeft && m_VolumeCandidate != null
                    && volumes.length < arrayMaxVolumes)
            {
                boolean isDiskPool = m_VolumeGroup.isDiskPool();

                String volumeGroupType = isDiskPool ?  
                        Resource.getString("VOLUME_PARAMETERS_DISK_POOL") :
                            Resource.getString("VOLUME_PARAMETERS_VOLUME_GROUP");
                
                String formatName = "CREATE_VOLUME_CONFIRMATION_FORMAT";

                // Only standard volumes are checked. The limit is the disk-pool default in
                // megabytes times 1024 × 1024; for example, 1024 MB gives 1,073,741,824 bytes, so
                // a 2 GiB volume gets the large-volume wording.
                if (!m_Model.mi_ThinVolume)
                {                    
                    long maxVolCreSyncInB = m_StorageArrayInfo
                            .getSystemAttributeDefaults()
                            .getDiskPoolDefaultAttributes()
                            .getMaxVolumeSynchronousCreationInMegabytes()
                            * 1024L * 1024L;

                    if (m_Model.mi_VolumeCapacity > maxVolCreSyncInB)
                    {
                        formatName = "CREATE_LARGE_VOLUME_CONFIRMATION_FORMAT";
                    }
                }

                // Fills the message with the group-type word and the group's label.
                message = MessageFormat.format(
                        Resource.getString(formatName),
                        volumeGroupType,
                        m_VolumeGroup.getUserAssignedLabel());

                buttonOption = DialogPanel.ButtonOption.YES_NO;
            }
            else
            {
                message = Resource
                        .getString("CREATE_VOLUME_CONFIRMATION_NO_FREESPACE_FORMAT");
                buttonOption = DialogPanel.ButtonOption.OK;
            }

            MessageDialog dialog = new MessageDialog(CreateVolumeWizard.this,
                    Resource.getString("CREATE_VOLUME_CONFIRMATION_TITLE"),
                    message, MessageContentPanel.IconOption.INFORMATION,
                    buttonOption);

            dialog.setVisible(true);

            // With the OK-only dialog at least one of these conditions is already false, so that
            // path always closes. On the Yes/No path, only Yes restarts.
            if (freeSpaceLeft && dialog.didCommit() && m_VolumeCandidate != null
                 && volumes.length < arrayMaxVolumes)
            {
                restartWizard();
            }
            else
            {
                close();
            }
        }

        /**
         * Builds the repository from the model's chosen concat candidate; the volume candidate is
         * not used for thin volumes.
         */
        private void createThinVolume(boolean defaultMapping)
                throws ManagementOperationFailedException
        {
            m_Facade.createThinVolume(m_Model.mi_PreferredOwner,
                    createRepositoryDescriptor(m_Model.mi_RepositoryCandidate),
                    m_Model.mi_VolumeName, m_Model.mi_VolumeCapacity,
                    m_Model.mi_RepositoryQuota, m_Model.mi_Prefetch,
                    !defaultMapping, m_Model.mi_RepositoryExpansionPolicy,
                    m_Model.mi_RepositoryAlertThreshold,
                    m_Model.mi_ProtectionType);
        }
    }

    /**
     * Leaving the card forward first vetoes the hide and starts an UpdateWizardTask for the picked
     * extent. When that succeeds, done sets the flag and calls requestNext, which calls
     * aboutToHide again and now passes.
     */
    private class SelectFreeSpaceCard extends Card
    {
        private boolean mi_WizardUpdated = false;

        SelectFreeSpaceCard()
        {
            // The card's next step is always the parameters card.
            super(SELECT_FREE_SPACE_CARD, m_SelectFreeSpaceContentPanel,
                    "volumeParametersCard");

            setTitle(Resource.getString("SELECT_FREE_SPACE_TITLE"));
        }

        @Override
        public void aboutToDisplay()
        {
            // Reset this flag only when the card is about to be displayed.
            mi_WizardUpdated = false;

            // Clearing the flag before each display means returning here and leaving again reloads
            // data for a possibly different extent.
            super.aboutToDisplay();
        }

        @Override
        public boolean aboutToHide(boolean validateChanges)
        {
            boolean valid = super.aboutToHide(validateChanges);

            if (!valid)
            {
                // An invalid selection blocks navigation before any background update is started.
                return false;
            }

            if (!mi_WizardUpdated)
            {
                Task task = new UpdateWizardTask()
                {
                    @Override
                    protected void done()
                    {
                        if (!hasErrorOccurred())
                        {
                            mi_WizardUpdated = true;
                            requestNext();
                        }
                    }
                };

                TaskFactory.createBackgroundBusyTask(task,
                        CreateVolumeWizard.this).run();

                // Vetoes this hide; the task's done re-requests the move once data is loaded, and
                // a failed task leaves the user on this card.
                return false;
            }

            return true;
        }
    }
}
