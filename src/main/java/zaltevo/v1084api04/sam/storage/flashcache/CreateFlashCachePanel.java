package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1084api04.sam.storage.DriveTypesAndName;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.FlashCacheType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeCandidate;
import zaltevo.v1084api04.symbol.VolumeGroupType;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateFlashCachePanel extends BaseCreateStoragePanel
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    private JComboBox m_IoTypesComboBox;
    private JCheckBox m_EnableExistingCheckBox;

    public CreateFlashCachePanel(
        Window parent, StorageArrayFacade saFacade, HelpBroker helpBroker,
        PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType, List<VolumeCandidateInfo>[][] candidates,
        DriveTypesAndName[] driveTypesAndNames)
    {
        super(parent, saFacade, helpBroker, physicalDriveType, driveMediaType, candidates, driveTypesAndNames);
    }

    /**
     * @return the case-sensitive string representing the entity.
     * To be used inside phrases like:
     * "Are you sure you want to create a {0}?"
     */
    protected String getEntityTypeCamelCase()
    {
        return Resource.getString("FLASH_CACHE_CAMEL_CASE");
    }

    /**
     * @return the lower-case string representing the entity.
     * To be used inside sentences like:
     * "Are you sure you want to create a {0}?"
     */
    protected String getEntityTypeLowerCase()
    {
        // For flashache, use the same value as in getEntityTypeCamelCase
        return getEntityTypeCamelCase();
    }

    /**
     * @return the string representing the entity with the first letter
     * in upper case. To be used inside sentences like:
     * "{0} created successfully"
     */
    protected String getEntityTypeLeadingCapital()
    {
        // For flashache, use the same value as in getEntityTypeCamelCase
        return getEntityTypeCamelCase();
    }

    /**
     * @return true if security is supported for the task, false otherwise.
     */
    protected boolean isSecuritySupported()
    {
        return false;
    }

    /**
     * @return the ImageIcon for this dialog.
     */
    protected ImageIcon getGraphicsIcon()
    {
        return Resource.getIcon("ICON_CRATE_FRC");
    }

    /**
     * @return the mnemonic for the name field.
     */
    protected char getNameFieldMnemonic()
    {
        return Resource.getChar("FLASH_CACHE_NAME_MNEMONIC");
    }

    /**
     * @return the text for the label above the candidate table.
     */
    protected JLabel getCandidateTableLabel()
    {
        // The label above the candidate table.
        // Add to the label the maximum amount of SSD capacity that the user can select.
        JLabel candidateLabel = new JLabel(
            MessageFormat.format(
                Resource.getString("FLASH_CACHE_CANDIDATES_LABEL"),
                SamUtilities.getflashCacheMaxCapacity(m_Facade.getStorageArrayInfo())));

        candidateLabel.setDisplayedMnemonic(Resource.getChar("FLASH_CACHE_CANDIDATES_MNEMONIC"));
        return candidateLabel;
    }

    /**
     * @return the RAID level used for the flash cache.
     */
    protected RAIDLevel getRAIDLevel()
    {
        return new RAIDLevel(0);
    }

    /**
     * @return the volume group type used for the flash cache candidates.
     */
    protected VolumeGroupType getVolumeGroupType()
    {
        return new VolumeGroupType(1);
    }

    /**
     * @return the default flash cache name.
     */
    protected String generateUniqueName(StorageArrayInfo storageArrayInfo)
    {
        return Resource.getString("FLASH_CACHE_DAFAULT_NAME");
    }

    /**
     * Implements the action to take when the Create button is pressed.
     *
     * @param name The name of the flash cache to be created.
     * @param volumeCandidate The chosen volume candidate.
     */
    protected void doCreate(String name, VolumeCandidate volumeCandidate)
    {
        final CreateFlashCacheTask task = this.new CreateFlashCacheTask(m_Facade, volumeCandidate, name);
        TRACE_COMPONENT.println(Level.FINE, "CreateReadFlashCache - createFlashCache");
        // Add a listener to know when the task is complete. If there is
        // an error, log it.
        task.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent propertyChangeEvent)
                {
                    if ((propertyChangeEvent.getPropertyName() == "state")
                        && (propertyChangeEvent.getNewValue() == Task.State.DONE))
                    {
                        if (!task.hasErrorOccurred())
                        {
                            showSuccessMessage();
                        }
                    }
                    else if (task.hasErrorOccurred() && (propertyChangeEvent.getNewValue() instanceof Exception))
                    {
                        TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception) propertyChangeEvent.getNewValue());
                    }
                }
            });
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }

    /**
     * Shows a success message to the user.
     */
    private void showSuccessMessage()
    {
        Integer volumeGroupNumber = null;

        String successText = null;

        if (!m_EnableExistingCheckBox.isSelected())
        {                // Use slightly different success message when the user chose not to enable all existing volumes.
            successText = Resource.getString("CREATE_FRC_SUCCESS_CONDITIONAL_TEXT");
        }
        else
        {
            successText = Resource.getString("CREATE_FRC_SUCCESS_TEXT");
        }

        MessagePanel<Void> successDialog =
            new MessagePanel<Void>(
                Resource.getString("CREATE_FRC_SUCCESS_TITLE"), successText, 3,
                DialogPanel.ButtonOption.OK);
        successDialog.showDialog(m_Parent, true);
    }

    /**
     * @return the quick help string for unselected available (free) extents in the
     * table above the RAID properties.
     */
    protected String getCandidateQuickHelpString()
    {
        return Resource.getString("FLASH_CACHE_QUICK_HELP_MAX_CAPACITY");
    }

    /**
     * Provides the chance for a subclass to add something extra near the name
     * panel, if necessary.  Otherwise, it can return an empty panel.
     * @return the I/O type combo box panel.
     */
    protected ComboBoxPanel createAdditionalComboBoxPanel()
    {
        ComboBoxPanel comboBoxPanel = null;

        String[] comboBoxItems;

        String label = Resource.getString("FRC_IO_LABEL");
        char mnemonic = (Resource.getChar("FRC_IO_LABEL_MNEMONIC"));
        String quickHelp = Resource.getString("FLASH_CACHE_QUICK_HELP_IO_TYPES");
        comboBoxItems = new String[]
                {
                        Resource.getString("FILE_SYSTEM"),
                        Resource.getString("DATA_BASE"),
                        Resource.getString("WEB_SERVER")
                };
        boolean hasBorder = false;
        boolean isEnabled = false;
        int selectedIndex = 0;

        // Add combo box
        m_IoTypesComboBox = new JComboBox();
        comboBoxPanel = new ComboBoxPanel(label, mnemonic, quickHelp, comboBoxItems, hasBorder, isEnabled, selectedIndex);
        m_IoTypesComboBox = comboBoxPanel.getComboBox();

        return comboBoxPanel;
    }

    /**
     * Provides the chance for a subclass to add something extra to the panel,
     * if necessary.  Otherwise, it can return an empty panel.
     * We add a checkbox to enable existing volumes.
     * @return the panel with the enable-existing-volumes checkbox.
     */
    protected JPanel createAdditionalPanel()
    {
        JPanel panel = new JPanel();
        QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_ENABLE_EXISTING_VOLUMES"));

        m_EnableExistingCheckBox = new JCheckBox();
        m_EnableExistingCheckBox.setText(Resource.getString("ENABLE_FRC_CHECKBOX"));
        m_EnableExistingCheckBox.setMnemonic(Resource.getChar("ENABLE_FRC_CHECKBOX_MNEMONIC"));
        m_EnableExistingCheckBox.setSelected(true);
        quickHelpLabel.setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup
            (layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(layout.createSequentialGroup()
                       .addComponent(m_EnableExistingCheckBox)
                       .addComponent(quickHelpLabel)));
        layout.setVerticalGroup
            (layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(layout.createSequentialGroup()
                       .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                 .addComponent(m_EnableExistingCheckBox)
                                 .addComponent(quickHelpLabel))));

        return panel;
    }

    /**
     * Task that represents creation of a flash cache
     **/
    private class CreateFlashCacheTask extends AbstractTask<Void>
    {
        private StorageArrayFacade mi_Facade;
        private VolumeCandidate mi_Candidate;
        private String mi_Name;

        /**
         * Constructs a new CreateFlashCacheTask
         *
         * @param samFacade The StorageArrayFacade for this task.
         * @param volumeCandidate The volume candidate for this operation.
         * @param name The name of the flash cache.
         */
        private CreateFlashCacheTask(StorageArrayFacade samFacade, VolumeCandidate volumeCandidate, String name)
        {
            this.mi_Facade = samFacade;
            this.mi_Candidate = volumeCandidate;
            this.mi_Name = name;
        }

        /**
         * Creates the flash cache and then applies the selected I/O type.
         *
         * @return null
         */
        protected Void doTask(boolean interrupted, boolean processId) throws Exception
        {
            int ioUsageType = 0;
            mi_Facade.createFlashCache(mi_Name, new FlashCacheType(1), mi_Candidate,
                m_EnableExistingCheckBox.isSelected());
            mi_Facade.refresh();

            // update io type after enabling flash cache
            TRACE_COMPONENT.println(Level.INFO, "CreateReadFlashCache: Config type = " + m_IoTypesComboBox.getSelectedIndex());
            ioUsageType = m_IoTypesComboBox.getSelectedIndex() + 1;

            FlashCacheInfo[] flashCacheInfo = mi_Facade.getStorageArrayInfo().getFlashCacheInfo();
            if (ioUsageType != 1 && (flashCacheInfo != null && flashCacheInfo.length > 0))
            {
                mi_Facade.setFlashCacheParams(flashCacheInfo[0], ioUsageType, flashCacheInfo[0].getUserAssignedLabel());
                mi_Facade.refresh();
            }
            return null;
        }
    }
}
