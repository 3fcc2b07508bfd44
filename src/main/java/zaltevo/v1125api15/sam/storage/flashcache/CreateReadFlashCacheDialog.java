package zaltevo.v1125api15.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1125api15.sam.jal.DriveInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.VolumeCandidateInfo;
import zaltevo.v1125api15.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1125api15.sam.storage.DriveTypesAndName;
import zaltevo.v1125api15.sam.storage.StorageUtils;
import zaltevo.v1125api15.shared.task.Task;
import zaltevo.v1125api15.shared.task.TaskFactory;
import zaltevo.v1125api15.shared.wizard.DialogPanel;
import zaltevo.v1125api15.shared.wizard.MessageContentPanel;
import zaltevo.v1125api15.shared.wizard.MessageDialog;
import zaltevo.v1125api15.shared.wizard.ParentModalDialogV2;
import zaltevo.v1125api15.symbol.DriveMediaType;
import zaltevo.v1125api15.symbol.PhysicalDriveType;
import zaltevo.v1125api15.symbol.RAIDLevel;
import zaltevo.v1125api15.symbol.VolumeGroupType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The CreateReadFlashCache dialog displays and used for creating read flash caches (FRC).
 */
public class CreateReadFlashCacheDialog extends ParentModalDialogV2 implements ActionListener, ChangeListener
{

    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);
    private JButton m_CreateButton;
    private CreateFlashCachePanel m_CreateFlashCachePanel;

    /**
     * Open the modal create read flash cache dialog box.
     * 
     * @param parent This should be the parent dialog for the modal dialog.
     * @param facade facade that represents the storage array whose storage is to be managed
     * @param helpBroker helpBroker to which to attach help buttons
     * @param volumeCandidateLists pre-computed candidate lists
     * @param driveTypesAndNames place to store the drive type and name index
     **/
    private CreateReadFlashCacheDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, List<VolumeCandidateInfo>[][] volumeCandidateLists,
            DriveTypesAndName[] driveTypesAndNames)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_CreateFlashCachePanel = new CreateFlashCachePanel(this, facade, helpBroker, new PhysicalDriveType(0),
                new DriveMediaType(3), volumeCandidateLists, driveTypesAndNames);
        m_CreateFlashCachePanel.setChangeListener(this);
        setContentPanel(m_CreateFlashCachePanel);

        // Set the dialog box titles and buttons
        setTitle(m_CreateFlashCachePanel.getContainerTitle());
        m_CreateButton = new JButton(Resource.getString("CREATE_BUTTON_LABEL"));
        m_CreateButton.setMnemonic(Resource.getChar("CREATE_BUTTON_MNEMONIC"));
        m_CreateButton.setEnabled(m_CreateFlashCachePanel.isDataValid());
        m_CreateButton.addActionListener(this);
        addButton(m_CreateButton);
        addCancelButton();
        addHelpButton(helpBroker);
        setDefaultButton(m_CreateButton.getActionCommand());

        // Associate the dialog with the help
        getContentPanel().setHelpString("GUID-F3D84AD0-6207-4D3D-BC44-051A17723DD3");

        TRACE_COMPONENT.println(Level.INFO, "CreateReadFlashCacheDialog : constructor [Exit]");
    }

    /**
     * To know whether the create button is to be enabled or disabled FRC contents
     * have changed, which can be used to determine whether the dialog is in a valid state, and can be committed.
     */
    @Override
    public void stateChanged(ChangeEvent e)
    {
        m_CreateButton.setEnabled(m_CreateFlashCachePanel.isDataValid());
    }

    /**
     * Handle a button click on the Create FRC Dialog
     **/
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_CreateButton)
        {
            // First check the inputs for security mismatch
            if (m_CreateFlashCachePanel.checkSecurityMismatch())
            {
                MessageDialog dialog = new MessageDialog(this, Resource.getString("FLASH_CACHE_CONFIRM_CREATE_SECURITY_MISMATCH_TITLE"),
                        Resource.getString("FLASH_CACHE_CONFIRM_CREATE_SECURITY_MISMATCH_TEXT"), MessageContentPanel.IconOption.INFORMATION,
                        DialogPanel.ButtonOption.OK_CANCEL);

                dialog.setVisible(true);
                if (!dialog.didCommit())
                {
                    return; // User clicks cancel. Simply return
                }
            }

            m_CreateFlashCachePanel.confirmAndCreate(this);

        }
    }// end actionPerformed

    /**
     * Prepare and show the modal Create Read Flash Cache dialog.
     * 
     * @param parent This should be the parent dialog for the modal panel.
     * @param facade The Storage Array Facade.
     * @param helpBroker HelpBroker to which to attach help buttons
     */
    public static void showDialog(final Window parent, final StorageArrayFacade facade, final HelpBroker helpBroker)
    {

        final DriveTypesAndName[] driveTypesAndNames = initializeDriveTypes(facade);

        // set default pdt for builder
        final BaseCreateStoragePanel.GetVolumeCandidatesTask task = new BaseCreateStoragePanel.GetVolumeCandidatesTask(facade,
                driveTypesAndNames.length > 0 ? driveTypesAndNames[0].getPhysicalDriveType() : new PhysicalDriveType(0),
                driveTypesAndNames.length > 0 ? driveTypesAndNames[0].getDriveMediaType() : new DriveMediaType(3), new RAIDLevel(0), new VolumeGroupType(1));

        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "error")
                {
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                    return;
                }

                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    List<VolumeCandidateInfo>[][] volumeCandidateLists;

                    try
                    {
                        volumeCandidateLists = task.get();
                    }
                    catch (final Exception ex)
                    {
                        TRACE_COMPONENT.printStackTrace(Level.WARNING, ex);
                        return;
                    }
                    new CreateReadFlashCacheDialog(parent, facade, helpBroker, volumeCandidateLists, driveTypesAndNames).setVisible(true);
                }
            }
        });
        TaskFactory.createBackgroundBusyTask(task, parent).run();
    }// End showDialog()

    /**
     * @param facade the storage array facade to reference
     * @returns a DriveTypesAndName structure built and sorted according to storage array info
     */
    private static DriveTypesAndName[] initializeDriveTypes(StorageArrayFacade facade)
    {
        final DriveInfo[] driveInfos = facade.getStorageArrayInfo().getDriveInfos();
        final HashMap<Integer, DriveTypesAndName> uniqueDriveTypes = new HashMap<Integer, DriveTypesAndName>();

        for (final DriveInfo driveInfo : driveInfos)
        {
            driveInfo.getPhyDriveType().getValue();
            final int driveMediaType = driveInfo.getDriveMediaType().getValue();
            // Only SSD drives are candidates for a flash cache
            if (driveMediaType != 3)
            {
                continue;
            }

            final Integer driveTypeValue = StorageUtils.getSynthesizedDriveType(driveInfo);
            if (!uniqueDriveTypes.containsKey(driveTypeValue))
            {
                uniqueDriveTypes.put(driveTypeValue, new DriveTypesAndName(driveInfo.getPhyDriveType(), driveInfo.getDriveMediaType()));
            }
        }

        final DriveTypesAndName[] driveTypeAndName = new DriveTypesAndName[uniqueDriveTypes.size()];
        uniqueDriveTypes.values().toArray(driveTypeAndName);

        // must be sorted for combo box to reflect the same order
        Arrays.sort(driveTypeAndName);

        return driveTypeAndName;
    }// End initializeDriveTypes

}// End CreateReadFlashCacheDialog class
