package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalWizard;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of the wizards that create a standard or thin volume. It holds the
 * cards that define the volume (parameters, physical capacity of a thin
 * volume, manual repository selection) and the steps shared by the create
 * operations: limit checks, waiting for the new volume, mapping it and
 * enabling flash cache on it.
 */
@SuppressWarnings("serial")
public abstract class AbstractCreateVolumeWizard extends ParentModalWizard
{
    protected static final String VOLUME_PARAMETERS_CARD = "volumeParametersCard";
    protected static final String PHYSICAL_CAPACITY_CARD = "physicalCapacityCard";
    protected static final String MANUAL_REPOSITORY_CARD = "manualRepositoryCard";

    private static final int ALL_PERMISSIONS = 15;

    private Window m_ParentWindow;

    protected AbstractCreateVolumeWizard(Window parent)
    {
        super(parent, ModalityType.DOCUMENT_MODAL);
        m_ParentWindow = parent;
    }

    /**
     * @param storageArrayInfo the storage array info the wizard works on
     */
    protected abstract void setStorageArrayInfo(StorageArrayInfo storageArrayInfo);

    /**
     * @return the storage array info the wizard works on
     */
    protected abstract StorageArrayInfo getStorageArrayInfo();

    /**
     * Tells the user, and returns true, when the volume group holds as many
     * volumes as it may.
     */
    protected boolean isMaxVolumesOnVolumeGroup(VolumeGroupInfo volumeGroup)
    {
        StorageArrayInfo storageArrayInfo = getStorageArrayInfo();
        if (VolumeUtils.isMaxVolumesOnVolumeGroupAttained(volumeGroup, storageArrayInfo))
        {
            int maxVolumesPerGroup = storageArrayInfo.getFeatureParameters().getMaxVolumesPerGroup();
            String title = Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE");
            String message = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE"),
                    Integer.valueOf(maxVolumesPerGroup), volumeGroup.getUserAssignedLabel());
            displayError(title, message);
            return true;
        }
        return false;
    }

    /**
     * Tells the user, and returns true, when the storage array holds as many
     * volumes as it may.
     */
    protected boolean isMaxVolumes()
    {
        StorageArrayInfo storageArrayInfo = getStorageArrayInfo();
        if (VolumeUtils.isMaxVolumesLimitAttained(storageArrayInfo))
        {
            Integer maxVolumes = Integer.valueOf(storageArrayInfo.getFeatureParameters().getMaxVolumes());
            String title = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_TITLE"), maxVolumes);
            String message = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_CREATED"), maxVolumes);
            displayError(title, message);
            return true;
        }
        return false;
    }

    /**
     * Shows an error message over the wizard's parent, on the event thread.
     */
    protected void displayError(final String title, final String message)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                Window owner = isVisible() ? AbstractCreateVolumeWizard.this : m_ParentWindow;
                new MessageDialog(owner, title, message, MessageContentPanel.IconOption.ERROR,
                        DialogPanel.ButtonOption.OK).setVisible(true);
            }
        });
    }

    /**
     * Waits for the volume of the given name to appear and refreshes the
     * wizard's storage array info.
     *
     * @throws ManagementOperationFailedException when the volume does not appear
     */
    protected VolumeInfo pollForVolume(String volumeName, StorageArrayFacade facade)
            throws ManagementOperationFailedException
    {
        VolumeInfo volume = VolumeUtils.pollForVolume(volumeName, facade);
        if (volume == null)
        {
            throw new ManagementOperationFailedException(new JALReturnCode(JALReturnCode.RETCODE_INTERNAL_ERROR), facade.getSaData());
        }
        setStorageArrayInfo(facade.getStorageArrayInfo());
        return volume;
    }

    /**
     * Maps the volume to the host or host cluster on the first free LUN.
     */
    protected void createLUNMapping(VolumeInfo volume, MappingComboBox.MappableEntity mapToEntity,
            StorageArrayFacade facade) throws ManagementOperationFailedException
    {
        Integer[] luns = MappingUtil.getAvailableLUNs(getStorageArrayInfo(), mapToEntity.getTopologyElement());
        facade.createLUNMapping(volume.getVolumeRef(), luns[0], ALL_PERMISSIONS, mapToEntity.getTopologyElement());
    }

    /**
     * Enables the storage array's flash cache on the volume.
     */
    protected void enableFlashCache(VolumeInfo volume, StorageArrayFacade facade)
            throws ManagementOperationFailedException
    {
        FlashCacheInfo[] flashCacheInfo = getStorageArrayInfo().getFlashCacheInfo();
        if (flashCacheInfo.length > 0)
        {
            facade.enableFlashCacheOnVolume(volume, flashCacheInfo[0]);
        }
    }

    /**
     * @return the descriptor of a thin volume repository built on the candidate
     */
    protected ConcatVolumeCreationDescriptor createRepositoryDescriptor(ConcatVolumeCandidate candidate)
    {
        ConcatVolumeCreationDescriptor reposDescriptor = new ConcatVolumeCreationDescriptor();
        reposDescriptor.setCandidate(candidate);

        VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();
        mediaScanParams.setEnable(false);
        mediaScanParams.setParityValidationEnable(false);
        reposDescriptor.setMediaScanParams(mediaScanParams);

        return reposDescriptor;
    }

    /**
     * The model of the volume parameters card: the parameters of the volume
     * and what is needed to pick the default repository of a thin volume.
     */
    public interface VolumeParametersCardModel extends VolumeParametersContentPanel.VolumeParametersModel
    {
        long getVolumeCapacity();

        ProtectionType getProtectionType();

        RepositoryMemberCandidateSelector getCandidateSelector();

        void setRepositoryCandidate(ConcatVolumeCandidate candidate);
    }

    /**
     * Card defining name, capacity, mapping and quality of service of the
     * volume. A thin volume goes on to the physical capacity card.
     */
    protected class VolumeParametersCard extends Card implements ChangeListener
    {
        private VolumeParametersCardModel mi_Model;
        private VolumeParametersContentPanel mi_Panel;

        public VolumeParametersCard(VolumeParametersCardModel model)
        {
            this(model, new VolumeParametersContentPanel(model, true, getHelpBroker()));
        }

        private VolumeParametersCard(VolumeParametersCardModel model, VolumeParametersContentPanel panel)
        {
            super(VOLUME_PARAMETERS_CARD, panel);
            mi_Model = model;
            mi_Panel = panel;
            setTitle(Resource.getString("VOLUME_PARAMETERS_CARD_TITLE"));
            mi_Panel.setChangeListener(this);
        }

        @Override
        public String getNext()
        {
            return mi_Panel.isThinSelected() ? PHYSICAL_CAPACITY_CARD : NO_CARD;
        }

        public void stateChanged(ChangeEvent event)
        {
            // Only a standard volume can be finished from this card.
            fireFinishChanged(!mi_Panel.isThinSelected());
        }

        /**
         * For a thin volume, picks the default repository candidate before
         * leaving the card.
         */
        @Override
        public boolean aboutToHide(boolean newCardIsNext)
        {
            if (!super.aboutToHide(newCardIsNext))
            {
                return false;
            }

            if (newCardIsNext && mi_Panel.isThinSelected())
            {
                long desiredRepositoryCapacity = mi_Model.getStorageArrayInfo().getSystemAttributeDefaults()
                        .getThinVolDefaultAttributes().getMinProvisionedCapacity();
                RepositoryMemberCandidateSelector selector = mi_Model.getCandidateSelector();
                selector.setPIEnabled(mi_Model.getProtectionType().getValue() == ProtectionType.TYPE_1_PROTECTION);

                List<ConcatVolumeCandidate> candidates = selector.getManualRepositoryMemberCandidate(
                        mi_Model.getVolumeCapacity(), desiredRepositoryCapacity, false, true);
                if (candidates.isEmpty())
                {
                    displayError(Resource.getString("CREATE_THIN_NO_CANDIDATES_TITLE"),
                            Resource.getString("CREATE_THIN_NO_CANDIDATES_MESSAGE"));
                    return false;
                }
                mi_Model.setRepositoryCandidate(candidates.get(0));
            }
            return true;
        }
    }

    /**
     * Card showing the physical capacity of a thin volume; the recommended
     * repository finishes the wizard, otherwise the manual repository card follows.
     */
    protected class ThinVolumePhysicalCapacityCard extends Card implements ChangeListener
    {
        private PhysicalCapacityContentPanel mi_Panel;

        public ThinVolumePhysicalCapacityCard(PhysicalCapacityContentPanel.PhysicalCapacityModel model)
        {
            this(new PhysicalCapacityContentPanel(model, getHelpBroker()));
        }

        private ThinVolumePhysicalCapacityCard(PhysicalCapacityContentPanel panel)
        {
            super(PHYSICAL_CAPACITY_CARD, panel);
            mi_Panel = panel;
            setTitle(Resource.getString("PHYSICAL_CAPACITY_CARD_TITLE"));
            mi_Panel.setChangeListener(this);
        }

        @Override
        public String getNext()
        {
            return mi_Panel.isRecommendedSelected() ? NO_CARD : MANUAL_REPOSITORY_CARD;
        }

        public void stateChanged(ChangeEvent event)
        {
            fireFinishChanged(mi_Panel.isRecommendedSelected());
        }
    }

    /**
     * Card on which the user picks the repository of a thin volume.
     */
    protected class ThinVolumeManualRepositoryCard extends Card
    {
        public ThinVolumeManualRepositoryCard(ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel model)
        {
            super(MANUAL_REPOSITORY_CARD, new ThinVolumeManualRepositoryContentPanel(model, getHelpBroker(),
                    new ThinVolRepositoryIntroPanel(getHelpBroker()), null, false), NO_CARD);
            setTitle(Resource.getString("THIN_REPOSITORY_TITLE"));
        }
    }
}
