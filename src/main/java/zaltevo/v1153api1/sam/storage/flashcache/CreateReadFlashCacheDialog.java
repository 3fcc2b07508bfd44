/*
 * Opens the flash cache creation dialog in two phases. First, showDialog collects one
 * DriveTypesAndName per distinct synthesized drive type among drives of media type value 3 and
 * fetches volume candidates for the first entry in a background task. Only when that task
 * completes does it construct and show the dialog with those lists. The dialog hosts a
 * CreateFlashCachePanel and keeps its Create button enabled only while the panel reports valid
 * data. On Create, it asks for confirmation when the panel detects a security mismatch, then hands
 * off to the panel's confirmAndCreate.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1153api1.sam.storage.DriveTypesAndName;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeGroupType;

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

public class CreateReadFlashCacheDialog extends ParentModalDialogV2 implements ActionListener, ChangeListener
{
	private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);
	private JButton m_CreateButton;
	private CreateFlashCachePanel m_CreateFlashCachePanel; 
	
	/**
	 * Private, so the dialog is only built by showDialog once candidate lists exist.
	 */
	private CreateReadFlashCacheDialog(final Window parent, StorageArrayFacade facade, HelpBroker helpBroker, List<VolumeCandidateInfo>[][] volumeCandidateLists,
			DriveTypesAndName[] driveTypesAndNames)
	{
		// Starts with no buttons; Create, Cancel and Help are added below.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		m_CreateFlashCachePanel = new CreateFlashCachePanel(this, facade, helpBroker, new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_ALL), new DriveMediaType(DriveMediaType.DRIVE_MEDIA_SSD), volumeCandidateLists, driveTypesAndNames);
		// Registering here makes every panel change call stateChanged, which keeps the Create
		// button in step with validation.
		m_CreateFlashCachePanel.setChangeListener(this);

		setContentPanel(m_CreateFlashCachePanel);
		setTitle(m_CreateFlashCachePanel.getContainerTitle());

        m_CreateButton = new JButton(Resource.getString("CREATE_BUTTON_LABEL"));
        m_CreateButton.setMnemonic(Resource.getChar("CREATE_BUTTON_MNEMONIC"));
        // Sets the initial enabled state once; stateChanged updates it from then on.
        m_CreateButton.setEnabled(m_CreateFlashCachePanel.isDataValid());
        m_CreateButton.addActionListener(this);

        addButton(m_CreateButton);
        addCancelButton();
        addHelpButton(helpBroker);
        // Makes Create the default button, keyed by its action command.
        setDefaultButton(m_CreateButton.getActionCommand());
        getContentPanel().setHelpString("GUID-F3D84AD0-6207-4D3D-BC44-051A17723DD3");
        
        TRACE_COMPONENT.println(Level.INFO, "CreateReadFlashCacheDialog : constructor [Exit]");
	}

	public void stateChanged(ChangeEvent e)
	{
		m_CreateButton.setEnabled(m_CreateFlashCachePanel.isDataValid());
	}
	
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == m_CreateButton)
		{
			// A mismatch needs explicit OK; Cancel or closing the message aborts creation.
			if(m_CreateFlashCachePanel.checkSecurityMismatch()) {
				MessageDialog dialog = new MessageDialog(this,
						Resource
								.getString("FLASH_CACHE_CONFIRM_CREATE_SECURITY_MISMATCH_TITLE"),
						Resource
								.getString("FLASH_CACHE_CONFIRM_CREATE_SECURITY_MISMATCH_TEXT"),
						MessageContentPanel.IconOption.INFORMATION,
						DialogPanel.ButtonOption.OK_CANCEL);
				dialog.setVisible(true);
				if(!dialog.didCommit())
					return;
			}
			// The panel performs its own confirmation before calling doCreate.
			m_CreateFlashCachePanel.confirmAndCreate(this);
		}
	}
	
	
	public static void showDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		final DriveTypesAndName[] driveTypesAndNames = CreateReadFlashCacheDialog.initializeDriveTypes(facade);
		// Queries candidates for the first sorted drive type only. With no matching drives the
		// array is empty, and indexing element 0 throws before any task starts.
		final BaseCreateStoragePanel.GetVolumeCandidatesTask task = new BaseCreateStoragePanel.GetVolumeCandidatesTask(facade, driveTypesAndNames[0].getPhysicalDriveType(), driveTypesAndNames[0].getDriveMediaType(), new RAIDLevel(0), new VolumeGroupType(VolumeGroupType.VG_TYPE_TRADITIONAL));

		task.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				// An error event is traced, and the dialog is never shown.
				if(event.getPropertyName() == "error")
				{
					Trace.getComponent(117).printStackTrace(Level.WARNING, (Exception)event.getNewValue());
					return;
				}
				else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
				{
					List<VolumeCandidateInfo>[][] volumeCandidateLists;
					try
					{
						// If get throws, the failure is traced and no dialog appears.
						volumeCandidateLists = task.get();
					}
					catch (Exception ex)
					{
						Trace.getComponent(117).printStackTrace(Level.WARNING, ex);
						return;
					}
					new CreateReadFlashCacheDialog(parent, facade, helpBroker, volumeCandidateLists, driveTypesAndNames).setVisible(true);
				}
			}
		});
		TaskFactory.createBackgroundBusyTask(task, parent).run();
	}

    // Collects one entry per distinct SSD drive type, sorted
    private static DriveTypesAndName[] initializeDriveTypes(StorageArrayFacade facade)
    {
        // Keys drives by synthesized type, so the first drive seen for each key supplies the
        // entry. Example: three drives of media type value 3 with synthesized types 5, 5 and 7
        // give two entries.
        DriveInfo[] driveInfos = facade.getStorageArrayInfo().getDriveInfos();
        HashMap<Integer, DriveTypesAndName> uniqueDriveTypes = new HashMap<Integer, DriveTypesAndName>();
        for(DriveInfo driveInfo:driveInfos)
        {
            int driveType = driveInfo.getPhyDriveType().getValue();
            int driveMediaType = driveInfo.getDriveMediaType().getValue();
            if(driveMediaType == 3)
            {
                Integer driveTypeValue = StorageUtils.getSynthesizedDriveType(driveInfo);
                if(!uniqueDriveTypes.containsKey(driveTypeValue))
                {
                    uniqueDriveTypes.put(driveTypeValue, new DriveTypesAndName(driveInfo.getPhyDriveType(), driveInfo.getDriveMediaType()));
                }
            }
        }
        DriveTypesAndName[] driveTypeAndName = new DriveTypesAndName[uniqueDriveTypes.size()];
        uniqueDriveTypes.values().toArray(driveTypeAndName);
        // HashMap order is arbitrary, so sorting by DriveTypesAndName's natural order fixes which
        // entry becomes index 0.
        Arrays.sort(driveTypeAndName);
        return driveTypeAndName;
    }
}
