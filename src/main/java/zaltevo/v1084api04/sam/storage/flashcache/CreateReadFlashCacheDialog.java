/*
 * Creates a read flash cache through a dialog that is only built after its data is loaded. The
 * showDialog method collects one DriveTypesAndName per synthesized drive type among drives with
 * media type value 3. It then runs a background task that fetches volume candidates for the first
 * of those types, or for default types when there are none. When the task reports DONE, the dialog
 * is built around a CreateFlashCachePanel with those candidates. Panel changes re-enable or
 * disable the Create button through isDataValid, and pressing Create hands control to the panel's
 * confirmAndCreate.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1084api04.sam.storage.DriveTypesAndName;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroupType;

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
 * Dialog Box that represents creating read flash cache
 **/
public class CreateReadFlashCacheDialog extends ParentModalDialogV2
    implements ActionListener, ChangeListener
{

    /**
     * Shared by the constructor's exit trace and the task listener in showDialog, which logs
     * failures here.
     */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);
    private JButton m_CreateButton;
    private CreateFlashCachePanel m_CreateFlashCachePanel;

    /**
     * Private, so instances only come from showDialog once the candidates have been loaded.
     */
    private CreateReadFlashCacheDialog(
        Window parent, StorageArrayFacade saFacade, HelpBroker helpBroker, List<VolumeCandidateInfo>[][] candidates,
        DriveTypesAndName[] driveTypesAndNames)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_CreateFlashCachePanel =
            new CreateFlashCachePanel(this, saFacade, helpBroker, new PhysicalDriveType(0),
                new DriveMediaType(3), candidates, driveTypesAndNames);
        // Each panel change then reaches stateChanged, which recomputes whether Create is enabled.
        m_CreateFlashCachePanel.setChangeListener(this);

        setContentPanel(m_CreateFlashCachePanel);
        setTitle(m_CreateFlashCachePanel.getContainerTitle());

        m_CreateButton = new JButton(Resource.getString("CREATE_BUTTON_LABEL"));
        m_CreateButton.setMnemonic(Resource.getChar("CREATE_BUTTON_MNEMONIC"));
        // The initial state reflects the panel's data validity at build time; later updates come
        // through stateChanged.
        m_CreateButton.setEnabled(m_CreateFlashCachePanel.isDataValid());
        m_CreateButton.addActionListener(this);
        addButton(m_CreateButton);

        addCancelButton();
        addHelpButton(helpBroker);
        // Create is made the default button by its action command, so the default key action
        // triggers creation.
        setDefaultButton(m_CreateButton.getActionCommand());
        getContentPanel().setHelpString("ssd_cache");
        TRACE_COMPONENT.println(Level.INFO, "CreateReadFlashCacheDialog : constructor [Exit]");
    }

    /**
     * Called when a change has occured the the panel, so that the dialog should enable or disable the create button
     *
     * @param changeEvent The change event
     */
    public void stateChanged(ChangeEvent changeEvent)
    {
        m_CreateButton.setEnabled(m_CreateFlashCachePanel.isDataValid());
    }

    /*
    * The actions for each button are as follows:
    * m_CreateButton - When pressed, confirm and create a flash cache
    * */
    public void actionPerformed(ActionEvent event)
    {
        // Only the Create button is registered with this listener; the Cancel and Help buttons are
        // handled by the base dialog.
        if (event.getSource() == m_CreateButton)
        {
            // after create button is pressed show success/error dialog.
            // set create parameters and close the dialog.
            m_CreateFlashCachePanel.confirmAndCreate(this);
        }
    }


    /**
     * Static entry point that opens no dialog directly. When no matching drive type is found, the
     * candidate query falls back to physical type 0 and media type 3. The dialog appears only
     * after the task completes successfully.
     */
    public static void showDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // Initialize the types and names of drives
        final DriveTypesAndName[] driveTypesAndNames = initializeDriveTypes(facade);

        // Initialize the volume candidates
        final BaseCreateStoragePanel.GetVolumeCandidatesTask task =
            new BaseCreateStoragePanel.GetVolumeCandidatesTask(
                facade,
                (driveTypesAndNames.length > 0) ? driveTypesAndNames[0].getPhysicalDriveType() : new PhysicalDriveType(0),
                (driveTypesAndNames.length > 0) ? driveTypesAndNames[0].getDriveMediaType() : new DriveMediaType(3),
                new RAIDLevel(0), new VolumeGroupType(1));

        // Add a listener to know when the task is complete. If there is
        // an error, log it.
        task.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent propertyChangeEvent)
                {
                    // An "error" event only logs the exception; no dialog is created in that case.
                    if (propertyChangeEvent.getPropertyName() == "error")
                    {
                        TRACE_COMPONENT.printStackTrace(Level.WARNING, (Exception) propertyChangeEvent.getNewValue());
                    }
                    else if ((propertyChangeEvent.getPropertyName() == "state")
                        && (propertyChangeEvent.getNewValue() == Task.State.DONE))
                    {
                        // Reached only on the DONE state change, after which the task's result can
                        // be read.
                        final List<VolumeCandidateInfo>[][] candidates;

                        try
                        {
                            candidates = task.get();
                        }
                        catch (Exception exception)
                        {
                            // If fetching the result throws, the failure is logged and the early
                            // return leaves no dialog shown.
                            TRACE_COMPONENT.printStackTrace(Level.WARNING, exception);
                            return;
                        }

                        // The same drive-type array used to pick the query type is passed on, so
                        // the panel's first entry matches the candidates it receives.
                        final CreateReadFlashCacheDialog dialog =
                            new CreateReadFlashCacheDialog(parent, facade, helpBroker, candidates, driveTypesAndNames);
                        dialog.setVisible(true);
                    }
                }
            });

        // The listener is attached before the task starts, so its DONE and error events reach it.
        TaskFactory.createBackgroundBusyTask(task, parent).run();
    }

    // Collects one entry per distinct SSD drive type of the array, sorted.
    private static DriveTypesAndName[] initializeDriveTypes(StorageArrayFacade facade)
    {
        final DriveInfo[] driveInfos = facade.getStorageArrayInfo().getDriveInfos();
        // Keyed by synthesized drive type; the first drive seen for a key supplies the stored
        // types and later duplicates are skipped.
        final HashMap<Integer, DriveTypesAndName> driveTypesMap = new HashMap<Integer, DriveTypesAndName>();
        for (DriveInfo driveInfo : driveInfos)
        {
            final int drivePhyType = driveInfo.getPhyDriveType().getValue();

            final int driveMediaType = driveInfo.getDriveMediaType().getValue();
            // Only drives whose media type value is 3 contribute entries; all others are ignored.
            if (driveMediaType == 3)
            {
                final Integer synthesizedDriveType = StorageUtils.getSynthesizedDriveType(driveInfo);

                if (!driveTypesMap.containsKey(synthesizedDriveType))
                {
                    driveTypesMap.put(synthesizedDriveType,
                        new DriveTypesAndName(driveInfo.getPhyDriveType(), driveInfo.getDriveMediaType()));
                }
            }
        }

        // Create the array of DriveTypesAndName that is to be returned to the caller.
        final DriveTypesAndName[] driveTypesAndNames = new DriveTypesAndName[driveTypesMap.size()];
        driveTypesMap.values().toArray(driveTypesAndNames);
        // Sorting by DriveTypesAndName's natural order makes element 0 independent of HashMap
        // iteration order, which matters because showDialog queries candidates for that element.
        Arrays.sort(driveTypesAndNames);
        // Returns an empty array when no drive matches, which triggers the default types in
        // showDialog.
        return driveTypesAndNames;
    }
}
