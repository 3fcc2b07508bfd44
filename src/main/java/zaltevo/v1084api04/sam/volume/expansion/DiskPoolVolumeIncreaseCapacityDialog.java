package zaltevo.v1084api04.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.VolumeCapacityPanel;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for increasing the capacity of a thickly provisioned (Disk Pool) volume.  
 * This might also be used for increasing a thin volume or a thin repository.
 */
public class DiskPoolVolumeIncreaseCapacityDialog extends ParentModalDialogV2
{
   /** The trace Component. */
   private static final TraceComponent DVE_TRACE = Trace.getComponent(61);

    /** The number of bytes in a MB for scaling values with no differentiation between MB and MiB. */
    private static final long BYTES_PER_MB = 1048576;

    /** The reference to the storage array facade. */
    private StorageArrayFacade m_SAFacade;

    /** The component containing the capacity panel. */
    private VolumeCapacityPanel m_AdditionalCapacityPanel;

    /** Reference to the parent window container. */
    private Window m_Parent;

    /** A reference to the volume info associated with this dialog. */
    private VolumeInfo m_Volume;

    /** A reference to a concat volume (repository). */
    private ConcatVolumeInfo m_ConcatVolume;

    /** The help broker used for the help buttons. */
    private HelpBroker m_HelpBroker;

    /** The amount of free capacity (in bytes) associated with the disk pool. */
    private long m_FreeCapacity;

    /** A flag indicating if the volume is a thinly-provisioned volume. */
    private boolean m_IsThin;

    /** A flag indicating if the volume is a thin repository. */
    private boolean m_IsThinRepository;

    /** In some cases we pass this into the volume capacity panel. */
    private Long m_CapacityStepSize = null;

    /** The smallest unit offered by the capacity panel. */
    private DisplayCapacity.Unit m_MinimumUnit;

    /** The largest unit offered by the capacity panel. */
    private DisplayCapacity.Unit m_MaximumUnit;

    /**
     * Construct a dialog.
     * @param parent The parent
     * @param helpBroker The help broker
     * @param saFacade The storage array facade
     * @param volume The volume to increase capacity
     */
    public DiskPoolVolumeIncreaseCapacityDialog(Window parent,
            HelpBroker helpBroker,
            StorageArrayFacade saFacade,
            VolumeInfo volume)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);

        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_Volume = volume;
        m_SAFacade = saFacade;

        addHelpButton(helpBroker);
    }

    /**
     * Show the dialog for thickly provisioned volumes.
     * Delegate to the super class for rendering the dialog.
     */
    public void showDialogForThickVolume()
    {
        m_IsThin = false;
        m_IsThinRepository = false;

        setTitle(Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE"));
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
                new ExpandDiskPoolVolumeTask(),
                this));

        long diskPoolFreeCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity(
                m_SAFacade.getStorageArrayInfo(), m_Volume.getVolumeGroupInfo());

        if (diskPoolFreeCapacity == 0)
        {
            showErrorDialog(Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY_TITLE"),
                    Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY"));
           return;
        }

        // Check if the volume is already at the maximum size
        long maxVolumeSize =
            m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxVolumeSizeInMegabytes()
                * BYTES_PER_MB;

        if (m_Volume.getCapacity() >= maxVolumeSize)
        {
            showErrorDialog(Resource.getString("INCREASE_CAP_THICK_VOLUME_MAX_CAPACITY_TITLE"),
                    MessageFormat.format(
                        Resource.getString("INCREASE_CAP_THICK_VOLUME_MAX_CAPACITY"),
                        m_Volume.getUserAssignedLabel(),
                        DisplayCapacity.format(maxVolumeSize, true)));
            return;
        }

        // In the DVE world, the capacity must be calculated before we can render
        // anything else are dependent on that value.
        TaskFactory.createBackgroundBusyTask(new GetDVECapacityTask()
        {
            protected void done()
            {
                if (hasErrorOccurred()) return;

                showAdditionalInstructionsDialog();
            }
        }, m_Parent).run();
    }

    /**
     * Show the dialog for thinly provisioned volumes.
     * Delegate to the super class for
     * rendering the dialog.
     */
    public void showDialogForThinVolume()
    {
        m_IsThin = true;
        m_IsThinRepository = false;

        setTitle(Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE"));
        
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ExpandThinVolumeTask(), this));

        // Check if the thinly provisioned volume's capacity
        // is already at the maximum size we can support.
        long maxVirtualCapacity = m_SAFacade.getStorageArrayInfo()
                .getSystemAttributeDefaults().getThinVolDefaultAttributes()
                .getMaxVirtualCapacity();

        if (m_Volume.getCapacity() >= maxVirtualCapacity)
        {
            showErrorDialog(
                    Resource.getString("INCREASE_CAP_THIN_VOLUME_MAX_CAPACITY_TITLE"),
                    MessageFormat.format(
                            Resource.getString("INCREASE_CAP_THIN_VOLUME_MAX_CAPACITY"),
                            m_Volume.getUserAssignedLabel(),
                            DisplayCapacity.format(maxVirtualCapacity, true)));
            return;
        }

        showAdditionalInstructionsDialog();
    }

    /**
     * Show the dialog for thin volume repository.
     * Delegate to the super class for
     * rendering the dialog.
     */
    public void showDialogForThinVolumeRepository()
    {
        m_IsThin = false;
        m_IsThinRepository = true;

        /*
         * Replace the volume with the repository info.  We use the repository instead
         * of the thin volume info to display the details in the side panel.
         */
        m_ConcatVolume = ((ThinVolumeInfo)m_Volume).getRepository();
        m_Volume = m_ConcatVolume.getRepositoryVolumeInfos()[0];

        m_CapacityStepSize = m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
        m_MinimumUnit = DisplayCapacity.Unit.MB;
        m_MaximumUnit = DisplayCapacity.Unit.GB;

        setTitle(Resource.getString("INCREASE_CAP_THIN_REPOSITORY_DIALOG_TITLE"));

        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
                new ExpandThinRepositoryTask(), this));

        long diskPoolFreeCapacity = 
            DiskPoolUtils.calculateDiskPoolFreeCapacity(m_SAFacade.getStorageArrayInfo(),
                    m_Volume.getVolumeGroupInfo());

        if (diskPoolFreeCapacity == 0)
        {
            showErrorDialog(Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY_TITLE"),
                    Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY"));
           return;
        }

        // In the DVE world, the capacity must be calculated before we can render
        // anything else are dependent on that value.
        TaskFactory.createBackgroundBusyTask(new GetDVECapacityTask()
        {
            protected void done()
            {
                if (hasErrorOccurred()) return;

                initializeComponents();
                m_AdditionalCapacityPanel.setSpinnerEditable(false);
                setHelpString("thin_increase_provisioned");
                setVisible(true);
            }
        }, m_Parent).run();
    }

    /**
     * Display additional information dialog for changing the capacity
     * of a volume.
     */
    private void showAdditionalInstructionsDialog()
    {
        ParentModalDialogV2 dialog = new ParentModalDialogV2(m_Parent, Dialog.ModalityType.DOCUMENT_MODAL,
                DialogPanel.ButtonOption.OK_CANCEL, new MessageContentPanel(
                        Resource.getString("DVE_WARNING_MB_TEXT"), MessageContentPanel.IconOption.WARNING));
        dialog.setTitle(Resource.getString("DVE_WARNING_MB_TITLE"));
        dialog.addHelpButton(m_HelpBroker);
        dialog.setHelpString("dve_OS_specific");
        dialog.setVisible(true);
        
        if (dialog.getResponse().equals(DialogPanel.OK_LABEL))
        {
            initializeComponents();
           this.setVisible(true);
        }
    }

    /**
     * Show an error message in a modal dialog.
     * @param title the dialog title
     * @param message the error message
     */
    private void showErrorDialog(String title, String message)
    {
        ParentModalDialogV2 dialog = new ParentModalDialogV2(m_Parent,
                DialogPanel.ButtonOption.OK, new MessageContentPanel(message,
                        MessageContentPanel.IconOption.ERROR));
        dialog.setTitle(title);
        dialog.setVisible(true);              
    }

    /**
     * Build the dialog's content panel.
     */
    private void initializeComponents()
    {
        GroupBox volumeAttributesGroupBox = new GroupBox(
                Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"),
                buildVolumeAttributesPanel());

        GroupBox changeCapacityGroupBox = new GroupBox(
                Resource.getString("INCREASE_CAP_CAP_BORDER_TEXT"),
                buildCapacityChangePanel());

        JPanel spaceOnElementPanel = buildNotePanel();

        // Finalize the dialog's display.
        IncreaseCapacityContentPanel contentPanel = new IncreaseCapacityContentPanel(this,
                m_AdditionalCapacityPanel,
                m_Volume);

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(
                volumeAttributesGroupBox, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                changeCapacityGroupBox, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                spaceOnElementPanel));

        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(
                volumeAttributesGroupBox).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                changeCapacityGroupBox).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                spaceOnElementPanel));

        setHelpString("vol_increase_dp");

        setContentPanel(contentPanel);
    }

    /**
     * Initialize the "attributes" group box.
     * 
     * @return the attributes panel
     */
    private JPanel buildVolumeAttributesPanel()
    {
        JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        JLabel nameValueLabel = new JLabel(m_Volume.getDisplayLabel());

        JLabel capacityLabel = new JLabel(
                m_IsThin ? Resource.getString("INCREASE_CAP_THIN_VOLUME_CAP_LABEL")
                        : Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL"));

        JLabel capacityValueLabel = new JLabel(DisplayCapacity.format(m_Volume
                .getCapacity(), true).toString());

        JLabel freeCapacityLabel = new JLabel(
                Resource.getString("INCREASE_CAP_FREE_CAPACITY"));

        JLabel freeCapacityValueLabel = new JLabel(DisplayCapacity.format(
                m_FreeCapacity, true).toString());

        JLabel thinProvisionedLabel = new JLabel(
                Resource.getString("INCREASE_CAP_THIN_PROVISIONED_ATTRIBUTE"));

        JLabel thinProvisionedValueLabel = new JLabel(m_IsThin ? Resource
                .getString("YES") : Resource.getString("NO"));

        boolean isThinVolEnabled = VolumeUtils.isFeatureSupported(
                m_SAFacade.getStorageArrayInfo(), 58);

        JPanel volumeAttributesPanel = new JPanel();

        GroupLayout layout = new GroupLayout(volumeAttributesPanel);
        volumeAttributesPanel.setLayout(layout);

        GroupLayout.ParallelGroup propertyNameGroup;
        GroupLayout.SequentialGroup horizontalGroup = layout
                .createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        {
            horizontalGroup.addGroup(
                    propertyNameGroup = layout.createParallelGroup()
                    .addComponent(nameLabel).addComponent(capacityLabel));

            if (!m_IsThin)
            {
                propertyNameGroup.addComponent(freeCapacityLabel);
            }

            if (!m_IsThinRepository && isThinVolEnabled)
            {
                propertyNameGroup.addComponent(thinProvisionedLabel);
            }

            horizontalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);

            GroupLayout.ParallelGroup propertyValueGroup;
            {
                horizontalGroup.addGroup(propertyValueGroup = layout
                        .createParallelGroup()
                        .addComponent(nameValueLabel).addComponent(
                                capacityValueLabel));

                if (!m_IsThin)
                {
                    propertyValueGroup.addComponent(freeCapacityValueLabel);
                }

                if (!m_IsThinRepository && isThinVolEnabled)
                {
                    propertyValueGroup.addComponent(thinProvisionedValueLabel);
                }
            }
        }

        GroupLayout.SequentialGroup verticalGroup = layout
                .createSequentialGroup();
        {
            verticalGroup.addGroup(
                        layout.createParallelGroup().addComponent(nameLabel)
                                .addComponent(nameValueLabel)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        layout.createParallelGroup().addComponent(capacityLabel)
                                .addComponent(capacityValueLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);



            if (!m_IsThin)
            {
                verticalGroup.addGroup(layout.createParallelGroup().addComponent(
                        freeCapacityLabel).addComponent(freeCapacityValueLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
            }

            if (!m_IsThinRepository && isThinVolEnabled)
            {
                verticalGroup.addGroup(layout.createParallelGroup().addComponent(
                        thinProvisionedLabel).addComponent(
                        thinProvisionedValueLabel));
            }
        }

        layout.setVerticalGroup(verticalGroup);

        return volumeAttributesPanel;
    }

    /**
     * Build the panel with the note that tells users that the space
     * on the drive will not immediately be available.
     * 
     * @return the note panel
     */
    private JPanel buildNotePanel()
    {
        String noteText = (m_IsThin || m_IsThinRepository) ? 
                Resource.getString("INCREASE_CAPACITY_SHORT_NOTE") : Resource.getString("INCREASE_CAPACITY_LONG_NOTE");

        JLabel noteLabel = new JLabel(noteText);
        JPanel notePanel = new JPanel();
        notePanel.setLayout(new BoxLayout(notePanel, BoxLayout.X_AXIS));
        notePanel.add(noteLabel);

        return notePanel;
    }

    /**
     * Build the panel for entering the additional capacity.
     * 
     * @return the capacity change panel
     */
    private JPanel buildCapacityChangePanel()
    {
        String capacityLabel =
            m_IsThin ? Resource.getString("INCREASE_CAP_INCREASE_VIRTUAL_CAP_LABEL") :
                Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL");

        String contextualHelp;

        if (m_IsThin)
        {
            contextualHelp = Resource.getString("INCREASE_CAP_INCREASE_VIRTUAL_CAP_QUICK_HELP");
        }
        else if (m_IsThinRepository)
        {
            contextualHelp =
                MessageFormat.format(
                        Resource.getString("INCREASE_CAP_INCREASE_CAP_FIXED_INCREMENT_QUICK_HELP"),
                        DisplayCapacity.format(
                                m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity(),
                                true));
        }
        else
        {
            contextualHelp = Resource.getString("INCREASE_CAP_INCREASE_CAP_QUICK_HELP");
        }

        m_AdditionalCapacityPanel = new VolumeCapacityPanel(
                capacityLabel,
                Resource.getString("INCREASE_CAP_UNITS"),
                Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"),
                Resource.getChar("INCREASE_CAP_UNITS_MNEMONIC"),
                contextualHelp,
                null,
                m_CapacityStepSize,
                m_MinimumUnit,
                m_MaximumUnit);

        // Determine the capacity limits
        long increasedCapacityLowerLimit = 0;
        long increasedCapacityUpperLimit = m_FreeCapacity;

        if (m_IsThin)
        {
            // The maximum free capacity of a thin volume is range of provisioned
            // capacity between the current provisioned capacity and the maximum
            // provisioned capacity for the controller.

            // Start with the maximum provisioned capacity
            increasedCapacityUpperLimit = m_SAFacade.getStorageArrayInfo()
                .getSystemAttributeDefaults()
                .getThinVolDefaultAttributes().getMaxVirtualCapacity();

            // Subtract the current provisioned capacity value from the maximum.  For 
            // example consider a volume that is provisioned at 64 MB and expanding to
            // a provisioned capacity of 80 MB, this will display as displaying a free
            // capacity of 16 MB.
            increasedCapacityUpperLimit -= m_Volume.getCapacity();
        }
        else if (m_IsThinRepository)
        {
            // The maximum increased capacity must be adjusted to account for the
            // maximum amount of provisioned capacity.

            // Start with the amount of provisioned capacity
            increasedCapacityUpperLimit =
                m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMaxProvisionedCapacity();

            // Find the least upper capacity limit;  the free capacity of the disk pool
            // or the maximum provisioned capacity
            if (m_FreeCapacity < increasedCapacityUpperLimit)
            {
                increasedCapacityUpperLimit = m_FreeCapacity;
            }

            // The minimum value should be based on the repository chunk size
            increasedCapacityLowerLimit =
                m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
        }

        m_AdditionalCapacityPanel.setCapacityBounds(increasedCapacityLowerLimit,
                increasedCapacityUpperLimit);

        // Sets the capacity value to the lower limit
        m_AdditionalCapacityPanel.setCapacity(increasedCapacityLowerLimit);

        // Create the final capacity label
        final JLabel finalCapacityLabel = new JLabel(MessageFormat.format(
                Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"), DisplayCapacity
                        .format(m_Volume.getCapacity()
                                + increasedCapacityLowerLimit, true)));

        JPanel infoPanel = new JPanel();

        GroupLayout layout = new GroupLayout(infoPanel);
        infoPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(
                m_AdditionalCapacityPanel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
                finalCapacityLabel));

        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(
                m_AdditionalCapacityPanel).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                finalCapacityLabel));

        m_AdditionalCapacityPanel.setChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                finalCapacityLabel.setText(MessageFormat.format(
                        Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                        DisplayCapacity.format(
                                m_Volume.getCapacity()
                                        + m_AdditionalCapacityPanel
                                                .getCapacity(), true)));
            }
        });

        return infoPanel;
    }

    /**
     * Task for increasing the capacity of a volume in a Disk Pool.
     */
    private class ExpandDiskPoolVolumeTask extends AbstractTask<Void>
    {
        /** {@inheritDoc} */
        protected Void doTask(boolean interrupted, boolean retry)
                throws ManagementOperationFailedException
        {
            /*
             * Launch the task which increases the capacity.
             */
            m_SAFacade
                    .startVolumeExpansion(m_Volume,
                                      null,
                                      m_Volume.getCapacity() + m_AdditionalCapacityPanel.getCapacity());
            return null;
        }
    }

    /**
     * Task to increase the capacity of a thin volume.
     */
    private class ExpandThinVolumeTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean interrupted, boolean retry)
                throws ManagementOperationFailedException
        {
            m_SAFacade.expandThinVolumeVirtualCapacity(
                    (ThinVolumeInfo)m_Volume,
                    m_Volume.getCapacity() + m_AdditionalCapacityPanel.getCapacity());

            return null;
        }
    }

    /**
     * Task to increase the capacity of a thin volume repository.
     */
    private class ExpandThinRepositoryTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean interrupted, boolean retry)
                throws ManagementOperationFailedException
        {
            ConcatVolumeCandidate candidate = new ConcatVolumeCandidate();
            candidate.getCandType().setValue(3);
            candidate.getExpansionDescriptor().setAdditionalCapacity(
                        m_AdditionalCapacityPanel.getCapacity());
            m_SAFacade.expandConcatVolume(m_ConcatVolume, candidate);

            return null;
        }
    }

    /**
     * Task to get the calculate DVE remaining capacity.
     */
    private class GetDVECapacityTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean interrupted, boolean retry)
                throws Exception
        {
            DVE_TRACE.println(Level.INFO,
                    "IncreaseCapacityDialog: getting calculated DVE capacity from the storage array.");
            long dveCapacity = m_SAFacade.calculateDVECapacity(m_Volume, null);

            // The free capacity is what the DVE capacity offers beyond the current volume capacity.
            m_FreeCapacity = dveCapacity - m_Volume.getCapacity();

            return null;
        }
    }
}
