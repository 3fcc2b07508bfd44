package zaltevo.v1125api15.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1125api15.sam.jal.FlashCacheInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.jal.VolumeCandidateInfo;
import zaltevo.v1125api15.sam.jal.VolumeInfo;
import zaltevo.v1125api15.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1125api15.sam.storage.DriveTypesAndName;
import zaltevo.v1125api15.sam.util.SamUtilities;
import zaltevo.v1125api15.shared.QuickHelpLabel;
import zaltevo.v1125api15.shared.task.AbstractTask;
import zaltevo.v1125api15.shared.task.Task;
import zaltevo.v1125api15.shared.task.TaskFactory;
import zaltevo.v1125api15.shared.wizard.DialogPanel;
import zaltevo.v1125api15.shared.wizard.MessagePanel;
import zaltevo.v1125api15.symbol.DriveMediaType;
import zaltevo.v1125api15.symbol.FlashCacheType;
import zaltevo.v1125api15.symbol.PhysicalDriveType;
import zaltevo.v1125api15.symbol.RAIDLevel;
import zaltevo.v1125api15.symbol.VolumeCandidate;
import zaltevo.v1125api15.symbol.VolumeGroupType;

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
    private JComboBox m_IoTypesComboBox; // Combo box showing available IO types
    private JCheckBox m_EnableExistingCheckBox; // Check box to use enable existing volumes

    /**
     * Create the flash read cache panel.
     * 
     * @param parent This should be the parent dialog for the modal panel.
     * @param facade facade that represents the storage array whose storage is to be managed
     * @param helpBroker helpBroker to which to attach help buttons
     * @param initialPhysicalDriveType a {@link PhysicalDriveType} with which to initialize the panel
     * @param initialDriveMediaType a {@link DriveMediaType} with which to initialize the panel
     * @param volumeCandidateLists pre-computed candidate lists
     * @param driveTypesAndNames place to store the drive type and name index
     **/
    public CreateFlashCachePanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, PhysicalDriveType initialPhysicalDriveType, DriveMediaType initialDriveMediaType, List<VolumeCandidateInfo>[][] volumeCandidateLists, DriveTypesAndName[] driveTypesAndNames)
    {
        super(parent, facade, helpBroker, initialPhysicalDriveType, initialDriveMediaType, volumeCandidateLists, driveTypesAndNames);
    }

    // Code to determine if there is a security mismatch
    public boolean checkSecurityMismatch()
    {
        boolean mismatch = false;
        VolumeCandidate candidate = getVolumeCandidate();

        if (m_EnableExistingCheckBox.isSelected() && (candidate.getSecurityType().getValue() == 3)
                && (candidate.getSecurityLevel().getValue() != 4))
        {
            VolumeInfo[] list = m_Facade.getStorageArrayInfo().getVolumeInfos();
            for (int i = 0; i < list.length; i++)
            {
                int securityType = list[i].getVolumeGroupInfo().getSecurityType().getValue();
                int securityLevel = list[i].getVolumeGroupInfo().getSecurityLevel().getValue();
                if (securityType == 3 && securityLevel == 4)
                {
                    mismatch = true;
                    return mismatch;
                }
            }
        }
        return mismatch;
    }

    /**
     * @returns a CamelCase string descriptor for the type of entity being created (e.g., "NVSRAM")
     */
    @Override
    protected String getEntityTypeCamelCase()
    {
        return Resource.getString("FLASH_CACHE_CAMEL_CASE");
    }

    /**
     * @returns a fully-lowercase string descriptor for the type of entity being created (e.g., "snapshot")
     */
    @Override
    protected String getEntityTypeLowerCase()
    {
        return getEntityTypeCamelCase();
    }

    /**
     * @returns an initial-letter-capped string descriptor for the type of entity being created (e.g. "Thin volume")
     */
    @Override
    protected String getEntityTypeLeadingCapital()
    {
        return getEntityTypeCamelCase();
    }

    /**
     * @returns an icon to place on the top left of the content panel
     */
    @Override
    protected ImageIcon getGraphicsIcon()
    {
        return Resource.getIcon("ICON_CRATE_FRC");
    }

    /**
     * @returns a mnemonic character for the primary user input field
     */
    @Override
    protected char getNameFieldMnemonic()
    {
        return Resource.getChar("FLASH_CACHE_NAME_MNEMONIC");
    }

    /**
     * @returns the format label for the candidate table
     */
    @Override
    protected JLabel getCandidateTableLabel()
    {
        JLabel candidatesLabel = new JLabel(MessageFormat.format(Resource.getString("FLASH_CACHE_CANDIDATES_LABEL"), SamUtilities.getflashCacheMaxCapacity(m_Facade.getStorageArrayInfo())));

        candidatesLabel.setDisplayedMnemonic(Resource.getChar("FLASH_CACHE_CANDIDATES_MNEMONIC"));
        return candidatesLabel;
    }

    /**
     * @returns the RAID level used for the flash cache
     */
    @Override
    protected RAIDLevel getRAIDLevel()
    {
        return new RAIDLevel(0);
    }

    /**
     * @returns the volume group type used for the flash cache
     */
    @Override
    protected VolumeGroupType getVolumeGroupType()
    {
        return new VolumeGroupType(1);
    }

    /**
     * Returns a default name for a newly created entity.
     * This is the default name that is pre-set.
     * 
     * @returns a default name
     */
    @Override
    protected String generateUniqueName(StorageArrayInfo storageArrayInfo)
    {
        String flashCacheName = Resource.getString("FLASH_CACHE_DAFAULT_NAME");
        return flashCacheName;
    }

    /**
     * @returns a a string for the quick help for the candidates section.
     */
    @Override
    protected String getCandidateQuickHelpString()
    {
        return Resource.getString("FLASH_CACHE_QUICK_HELP_MAX_CAPACITY");
    }

    /**
     * @returns an allocated ComboBoxPanel for the IO types
     */
    @Override
    protected BaseCreateStoragePanel.ComboBoxPanel createAdditionalComboBoxPanel()
    {
        m_IoTypesComboBox = new JComboBox<String>();
        int selectedIndex = 0; // Default selection is the first item in list

        // Available IO types the user can select from
        String[] ioTypes =
        { Resource.getString("FILE_SYSTEM"), Resource.getString("DATA_BASE"), Resource.getString("WEB_SERVER") };

        // Construct combo box panel
        ComboBoxPanel ioTypeComboBoxPanel = new BaseCreateStoragePanel.ComboBoxPanel(Resource.getString("FRC_IO_LABEL"), Resource.getChar("FRC_IO_LABEL_MNEMONIC"),
                Resource.getString("FLASH_CACHE_QUICK_HELP_IO_TYPES"), ioTypes, false, false, selectedIndex);

        m_IoTypesComboBox = ioTypeComboBoxPanel.getComboBox();
        return ioTypeComboBoxPanel;
    }// End createAdditionalComboBoxPanel

    /**
     * Creates the "enable existing volumes" panel.
     * 
     * @returns a pointer to an allocated panel
     */
    @Override
    protected JPanel createAdditionalPanel()
    {
        JPanel checkBoxPanel = new JPanel();

        // Quick help panel for enabling existing volumes
        QuickHelpLabel enableExistingQuickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_ENABLE_EXISTING_VOLUMES"));

        m_EnableExistingCheckBox = new JCheckBox();
        m_EnableExistingCheckBox.setText(Resource.getString("ENABLE_FRC_CHECKBOX"));
        m_EnableExistingCheckBox.setMnemonic(Resource.getChar("ENABLE_FRC_CHECKBOX_MNEMONIC"));
        m_EnableExistingCheckBox.setSelected(true);

        enableExistingQuickHelpLabel.setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));

        // Use group layout to layout the panel
        GroupLayout layout = new GroupLayout(checkBoxPanel);
        checkBoxPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(m_EnableExistingCheckBox).addComponent(enableExistingQuickHelpLabel)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(m_EnableExistingCheckBox).addComponent(
                                enableExistingQuickHelpLabel))));

        return checkBoxPanel;
    }// End createAdditionalPanel

    /**
     * Actually does create of the flash cache
     * 
     * @param name the name of the item to create
     * @param candidate the volume candidate to create the item on
     */
    @Override
    protected void doCreate(final String name, final VolumeCandidate candidate)
    {
        final CreateFlashCacheTask task = new CreateFlashCacheTask(m_Facade, candidate, name);

        TRACE_COMPONENT.println(Level.FINE, "CreateReadFlashCache - createFlashCache");
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    if (!task.hasErrorOccurred())
                    {
                        showSuccessMessage();
                    }
                }
                else if (task.hasErrorOccurred() && (event.getNewValue() instanceof Exception))
                {
                    TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception) event.getNewValue());
                }
            }
        });
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();

    }// End doCreate

    /**
     * @returns the question that is used for non secure creation
     */
    @Override
    protected String getSecurityConfirmationText()
    {
        return Resource.getString("FLASH_CACHE_CONFIRM_CREATE_NON_SECURE_TEXT");
    }

    /**
     * Show success message when creating FRC is successful.
     */
    private void showSuccessMessage()
    {
        String text = null;
        if (!m_EnableExistingCheckBox.isSelected())
        {
            text = Resource.getString("CREATE_FRC_SUCCESS_CONDITIONAL_TEXT");
        }
        else
        {
            text = Resource.getString("CREATE_FRC_SUCCESS_TEXT");
        }

        MessagePanel successMessage = new MessagePanel(Resource.getString("CREATE_FRC_SUCCESS_TITLE"), text,
                3, DialogPanel.ButtonOption.OK);
        successMessage.showDialog((Window) m_Parent.getParent(), true);
    }// showSuccessMessage

    /**
     * CreateFlashCacheTask creates the read flash cache in the storage array
     * and applies the selected IO type as a background task.
     */
    private class CreateFlashCacheTask extends AbstractTask<Void>
    {
        private StorageArrayFacade mi_Facade;
        private VolumeCandidate mi_Candidate;
        private String mi_Name;

        private CreateFlashCacheTask(StorageArrayFacade facade, VolumeCandidate candidate, String name)
        {
            mi_Facade = facade;
            mi_Candidate = candidate;
            mi_Name = name;

        }// End CreateFlashCacheTask Constructor

        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // Call create read cache API here

            final int defaultConfigType = 1;
            int configType = 0;
            
            mi_Facade.createFlashCache(mi_Name, new FlashCacheType(1), mi_Candidate, m_EnableExistingCheckBox.isSelected());
            mi_Facade.refresh();

            // m_IoTypesComboBox.getSelectedIndex() index starts at 0,
            // while configType varies between 1 and 3 for the same item
            TRACE_COMPONENT.println(Level.INFO, "CreateReadFlashCache: Config type = " + m_IoTypesComboBox.getSelectedIndex());
            configType = m_IoTypesComboBox.getSelectedIndex() + 1;

            FlashCacheInfo[] flashCacheInfo = mi_Facade.getStorageArrayInfo().getFlashCacheInfo();

            // The default config type needs no further setting
            if (configType != defaultConfigType)
            {
                if (flashCacheInfo != null && flashCacheInfo.length > 0)
                {
                    mi_Facade.setFlashCacheParams(flashCacheInfo[0], configType, flashCacheInfo[0].getUserAssignedLabel());
                    // Refresh to populate the flashCacheInfo[] array again
                    mi_Facade.refresh();
                }

            }
            return null;
        }// End doTask()

    }// End CreateFlashCacheTask class

}// End CreateFlashCachePanel
