/*
 * Reinitializes a thin volume in one of two ways: in place, keeping its current repository, or
 * onto a new repository built from a candidate in a chosen disk pool. displayWizard first runs a
 * background task that builds a candidate selector for each disk pool and keeps only the pools
 * that offer at least one repository candidate. Only when that task finishes are the cards built
 * and the dialog shown. All three cards share one ReinitializeModel: the content panels write its
 * fields, and the commit task ReinitializeTask reads them to choose the facade calls.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.ParentModalWizard;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The class is a wizard that provides the ability to reinitialize a thin volume.
 *
 */
public class ReinitializeThinVolumeWizard extends ParentModalWizard
{
	/**
	 * Starts the model on the keep-repository path, where ReinitializeCard.getNext returns "" so
	 * the first card is also the last.
	 */
	private static final boolean DEFAULT_KEEP_REPOSITORY = true;
    /**
     * Card names; the select-pool card names the repository card as its next, and the repository
     * card's next is "", which makes it the final card.
     */
    private static final String CARD_REINITIALIZE = "reinitialize";
    private static final String CARD_SELECT_POOL = "selectPool";
    private static final String CARD_REPOSITORY_PARAMS = "repository_params";
    private static final TraceComponent VOLUME_SERVICES = Trace.getComponent("VolumeServices");

    private ReinitializeModel m_Model;
    private StorageArrayFacade m_Facade;
    /**
     * Stays null until InitializeDataTask completes; ReinitializeCard.getNext and the model's pool
     * getters dereference it, so no card may be built before it is assigned.
     */
    private Map<VolumeGroupInfo, RepositoryMemberCandidateSelector> m_PoolSelectorMap;
    private ReinitializeThinVolumeContentPanel m_ReinitializeContentPanel;
    private ThinVolumeSelectDiskPoolContentPanel m_SelectDiskPoolContentPanel;
    private ThinVolumeManualRepositoryContentPanel m_RepositorySelectionContentPanel;

    /**
     * Create the reinitialize thin volume wizard.
     * @param owner The parent dialog or frame of this wizard.
     * @param facade The object used to call into the Storage Array API.
     * @param thinVolume The thin volume to reinitialize.
     * @param helpBroker The helpBroker that should be used to added it's help to by default
     */
    public ReinitializeThinVolumeWizard(Window owner, StorageArrayFacade facade, ThinVolumeInfo thinVolume, HelpBroker helpBroker)
    {
    	super(owner, Dialog.ModalityType.DOCUMENT_MODAL);
    	m_Facade = facade;
    	this.addHelpButton(helpBroker);

        // The model keeps the thin volume and the array info; the panels and both tasks read them
        // through m_Model.
        m_Model = new ReinitializeModel(thinVolume, facade.getStorageArrayInfo());
        setWizardTitle(Resource.getString("REINIT_THIN_WIZARD_TITLE"));
        // The commit action runs ReinitializeTask through a background busy task owned by this
        // wizard.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ReinitializeTask(), this));
    }

    /**
     * Do any initialization and open the wizard.
     */
    public void displayWizard()
    {
        // Building the cards is deferred to done() so that m_PoolSelectorMap already exists when
        // any card or model getter first touches it.
        AbstractTask<Map<VolumeGroupInfo,RepositoryMemberCandidateSelector>> task =
            new InitializeDataTask()
            {
                @Override
                protected void done()
                {
                    // If the data task reported an error, the cards are never built and the wizard
                    // is never shown.
                    if (hasErrorOccurred())
                    {
                        return;
                    }

                    try
                    {
                        // get() returns the map produced by InitializeDataTask.doTask.
                        m_PoolSelectorMap = get();
                    }
                    catch (Exception e)
                    {
                        // On failure the exception is logged at WARNING and the wizard stays
                        // hidden.
                        VOLUME_SERVICES.printStackTrace(Level.WARNING, e);
                        assert(false);
                        return;
                    }

                    initializeCards();
                    setVisible(true);
                }
            };
            
        // The busy task is tied to the owner window because the wizard itself is not visible yet.
        TaskFactory.createBackgroundBusyTask(task,getOwner()).run();
    }

    @Override
    protected boolean confirm()
    {

        // The volume's user label fills the message's {0} placeholder.
        String confirmationMsg = MessageFormat.format(
            Resource.getString("REINIT_THIN_CONFIRMATION_MESSAGE"),
            m_Model.mi_ThinVolume.getUserAssignedLabel());

        ConfirmationDialog dialog = new ConfirmationDialog(
            this,
            Resource.getString("REINIT_THIN_CONFIRMATION_TITLE"),
            confirmationMsg);
        // An empty message line separates the statement from the question below it.
        dialog.addMessage("");
        dialog.addMessage(Resource.getString("REINIT_THIN_CONFIRMATION_QUESTION"));

        dialog.setVisible(true);
        // True only when the user accepted the dialog.
        return dialog.wasConfirmed();
    }

    /**
     * Adds the reinitialize, select-pool and repository cards in that order, then makes the
     * reinitialize card current.
     */
    private void initializeCards()
    {
        // Must be created before the ReinitializeCard, whose constructor registers itself on this
        // panel.
        m_ReinitializeContentPanel = new ReinitializeThinVolumeContentPanel(m_Model, getHelpBroker());
        Card reinitializeCard = new ReinitializeCard();
        reinitializeCard.setTitle(Resource.getString("REINIT_THIN_TITLE"));
        addCard(reinitializeCard);


        m_SelectDiskPoolContentPanel = new ThinVolumeSelectDiskPoolContentPanel(m_Model);
        // From the select-pool card, the wizard always moves on to the repository card.
        Card selectPoolCard = new Card(CARD_SELECT_POOL, m_SelectDiskPoolContentPanel, CARD_REPOSITORY_PARAMS);
        selectPoolCard.setTitle(Resource.getString("THIN_SELECT_POOL_TITLE"));
        addCard(selectPoolCard);

        m_RepositorySelectionContentPanel =
            new ThinVolumeManualRepositoryContentPanel(
                                                            m_Model,
                                                            this.getHelpBroker(),
                                                            new JLabel(
                                                                       Resource
                                                                               .getString("THIN_SELECT_REPOSITORY_INTRO_LABEL")),
                                                            new JLabel(Resource.getIcon("REINITIALIZE_THIN_ICON")), false);
        m_RepositorySelectionContentPanel.setHelpString("GUID-DC88E137-3609-40F6-81AE-A78CD251C488");
        // An empty next name marks this as the last card.
        Card repositorySelectionCard = new Card(CARD_REPOSITORY_PARAMS, m_RepositorySelectionContentPanel, "");
        repositorySelectionCard.setTitle(Resource.getString("THIN_SELECT_REPOSITORY_TITLE"));


        addCard(repositorySelectionCard);

        // done laying out cards... now select the first card
        setCurrentCard(reinitializeCard);
    }

    /**
     * First card: routes to the next card based on the keep choice, and turns panel changes into
     * finish-button updates.
     */
    private class ReinitializeCard extends Card implements ChangeListener
    {
        protected ReinitializeCard()
        {
            super(CARD_REINITIALIZE, m_ReinitializeContentPanel);
            m_ReinitializeContentPanel.setChangeListener(this);
        }

        @Override
        public String getNext()
        {
            String nextCard;
            // A new repository is needed only when the user chose not to keep the old one.
            if (!m_Model.mi_KeepRepository)
            {
                // if we have only one suggested candidate, then we do not have to pick a disk pool
                // let's directly go to the manual disk selector
                if (m_PoolSelectorMap.get(m_Model.mi_ThinVolume.getVolumeGroupInfo()) != null && m_PoolSelectorMap.size() == 1)
                {
                    nextCard = CARD_REPOSITORY_PARAMS;
                }
                else
                {
                    nextCard = CARD_SELECT_POOL;
                }
            }
            else
            {
                // With the repository kept there is no further card.
                nextCard = "";
            }

            return nextCard;
        }

        public void stateChanged(ChangeEvent event)
        {
            // Finish is enabled exactly when keep is selected, since the other path still needs a
            // repository choice on later cards.
            fireFinishChanged(m_Model.mi_KeepRepository);
        }
    }

    /**
     * Builds the pool-to-selector map that drives the pool list and the candidate lookup.
     */
    private class InitializeDataTask extends AbstractTask<Map<VolumeGroupInfo,RepositoryMemberCandidateSelector>>
    {
        /*
         * @see AbstractTask#doTask
         */
        protected Map<VolumeGroupInfo,RepositoryMemberCandidateSelector> doTask(boolean canCancel, boolean stopOnFirstError)
            throws ManagementOperationFailedException {

            // Keyed by disk pool; pools that produce no candidate are left out, so the map may be
            // empty.
            Map<VolumeGroupInfo, RepositoryMemberCandidateSelector> selectorMap = new HashMap<VolumeGroupInfo, RepositoryMemberCandidateSelector>();
            ThinVolumeInfo volume = m_Model.mi_ThinVolume;
            // See if the volume is protection information enabled.
            boolean isPIEnabled = volume.getProtectionType().getValue()==ProtectionType.TYPE_1_PROTECTION;
            // The repository size asked of each pool is the array's default minimum provisioned
            // capacity for thin volumes.
            long repositorySize = m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity();
                for (VolumeGroupInfo diskPool : m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL))
                {
                RepositoryMemberCandidateSelector selector =
                    new RepositoryMemberCandidateSelector(diskPool, isPIEnabled, volume.getCapacity(), repositorySize, true,m_Facade);
                // A selector is kept only if it yields at least one candidate for the volume's
                // capacity and that size; e.g. with two pools where one has no candidate, the map
                // holds one entry.
                if (selector.getManualRepositoryMemberCandidate(volume.getCapacity(), repositorySize,true,true).size() > 0)
                	selectorMap.put(diskPool, selector);
                }


            return selectorMap;
        }
    }

    /**
     * Commit work; it reads only the model, so every panel must have written its choices before it
     * runs.
     */
    private class ReinitializeTask extends AbstractTask<Void>
    {
        /*
         * @see AbstractTask#doTask
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws ManagementOperationFailedException {

            // The keep path is a single facade call; none of the repository settings are applied.
            if (m_Model.mi_KeepRepository)
            {
                m_Facade.reinitialializeThinVolume(m_Model.mi_ThinVolume);
                return null;
            }

            // Wraps the candidate chosen on the repository card.
            ConcatVolumeCreationDescriptor descriptor = new ConcatVolumeCreationDescriptor();
            descriptor.setCandidate(m_Model.mi_RepositoryCandidate);

            m_Facade.reinitialializeThinVolume(m_Model.mi_ThinVolume, descriptor);

            // now do some clean up

            // update repository attributes, if changed
            if (m_Model.mi_ThinVolume.getGrowthAlertThreshold() != m_Model.mi_RepositoryAlertThreshold)
            {
                // Each setting is compared with the value held in the model's ThinVolumeInfo, and
                // only differing values are sent to the array.
                m_Facade.setThinVolumeCapacityThreshold(m_Model.mi_ThinVolume, m_Model.mi_RepositoryAlertThreshold);
            }

            // Policies are compared by their numeric value, not by object identity.
            if (m_Model.mi_ThinVolume.getExpansionPolicy().getValue() != m_Model.mi_RepositoryExpansionPolicy.getValue())
            {
                m_Facade.setThinVolumeExpansionPolicy(m_Model.mi_ThinVolume, m_Model.mi_RepositoryExpansionPolicy);
            }

            // The quota is sent only under the automatic expansion policy; with any other policy a
            // changed quota is not applied.
            if (m_Model.mi_RepositoryExpansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC &&
                m_Model.mi_ThinVolume.getProvisionedCapacityQuota() != m_Model.mi_RepositoryQuota)
            {
                m_Facade.setThinVolumeProvisionedCapacityQuota(m_Model.mi_ThinVolume, m_Model.mi_RepositoryQuota);
            }


            // now, do we want to keep the old repository ?
            if (!m_Model.mi_RetainOldRepository)
            {
                // Deletes the first repository member recorded in the model's volume info; this
                // runs only after the new repository and the settings are in place.
                m_Facade.deleteVolumeFromGroup(m_Model.getCurrentRepositoryMember().getVolumeRef(), false);
            }

            return null;
        }
    }



    /**
     * The model shared by the wizard's content panels.
     */
    private class ReinitializeModel implements ReinitializeThinVolumeContentPanel.ReinitializeThinVolumeModel,
                                               ThinVolumeSelectDiskPoolContentPanel.ThinVolumeSelectPoolModel,
                                               ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel
    {
        private StorageArrayInfo mi_StorageArrayInfo;
        private ThinVolumeInfo mi_ThinVolume;
        private boolean mi_KeepRepository = DEFAULT_KEEP_REPOSITORY;
        /**
         * Defaults to false, so the old repository is deleted unless the user chooses to keep it.
         */
        private boolean mi_RetainOldRepository;
        /**
         * Null until the repository panel sets it; only the new-repository path reads it.
         */
        private ConcatVolumeCandidate mi_RepositoryCandidate;
        /**
         * Defaults to the volume's own pool, which the single-pool shortcut in getNext relies on.
         */
        private VolumeGroupInfo mi_DiskPool;
        private ThinVolumeRepositoryExpansionPolicy mi_RepositoryExpansionPolicy;
        private long mi_RepositoryQuota;
        private int mi_RepositoryAlertThreshold;

        /**
         * Constructor.
         * @param thinVolume the thin volume that is being reinitialized
         * @param saInfo The storage array info.
         */
        ReinitializeModel(ThinVolumeInfo thinVolume, StorageArrayInfo saInfo)
        {
            mi_ThinVolume = thinVolume;
            mi_StorageArrayInfo = saInfo;
            mi_DiskPool = thinVolume.getVolumeGroupInfo();
            // The expansion policy, quota and threshold are seeded from the volume, so unchanged
            // values cause no setter calls in ReinitializeTask.
            mi_RepositoryExpansionPolicy = thinVolume.getExpansionPolicy();
            mi_RepositoryQuota = thinVolume.getProvisionedCapacityQuota();
            mi_RepositoryAlertThreshold = thinVolume.getGrowthAlertThreshold();
        }

        public StorageArrayInfo getStorageArrayInfo() {
            return mi_StorageArrayInfo;
        }

        public ThinVolumeInfo getThinVolume()
        {
            return mi_ThinVolume;
        }

        public VolumeInfo getCurrentRepositoryMember()
        {
            // Element 0 of the repository's volume infos; the array access throws if that array is
            // empty.
            return mi_ThinVolume.getRepository().getRepositoryVolumeInfos()[0];
        }

        public void setKeepRepository(boolean keepRepository)
        {
            mi_KeepRepository = keepRepository;
        }

        public boolean isKeepRepository()
        {
            return mi_KeepRepository;
        }



        public Collection<VolumeGroupInfo> getAvailableDiskPools()
        {
            // A read-only view of the map's keys, not a copy; it needs m_PoolSelectorMap to be set
            // already.
            return Collections.unmodifiableSet(m_PoolSelectorMap.keySet());
        }

        public void setRetainOldRepository(boolean retain)
        {
            mi_RetainOldRepository = retain;
        }

        public boolean isRetainOldRepository()
        {
            return mi_RetainOldRepository;
        }

        public void setDiskPool(VolumeGroupInfo diskPool)
        {
            mi_DiskPool = diskPool;
        }

        public long getVolumeCapacity()
        {
            return mi_ThinVolume.getCapacity();
        }

        public ConcatVolumeCandidate getRepositoryCandidate()
        {
            return mi_RepositoryCandidate;
        }

        public void setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy expansionPolicy)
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

        public StorageArrayFacade getStorageArrayFacade()
        {
            return m_Facade;
        }

        public VolumeGroupInfo getVolumeGroup()
        {
            return mi_DiskPool;
        }

        public ProtectionType getProtectionType()
        {
            return mi_ThinVolume.getProtectionType();
        }

        public void setRepositoryCandidate(ConcatVolumeCandidate repositoryCandidate)
        {
            mi_RepositoryCandidate = repositoryCandidate;
        }

        public RepositoryMemberCandidateSelector getCandidateSelector()
        {
            // Null when the chosen pool is not a key, which happens for any pool that had no
            // candidates.
            return m_PoolSelectorMap.get(mi_DiskPool);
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
    }
}
