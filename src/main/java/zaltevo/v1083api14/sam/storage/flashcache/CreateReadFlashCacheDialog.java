/*
 * Opens the flash read cache creation dialog in two stages. showDialog first collects the distinct
 * drive types on the array, fetches volume candidates for the first of them in a background task,
 * and only builds and shows the dialog once that task reaches DONE. The dialog wraps a
 * CreateFlashCachePanel and listens to its change events, so the Create button is enabled only
 * while the panel's data is valid. A press of Create is handed to the panel's confirmAndCreate.
 */
package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1083api14.sam.storage.DriveTypesAndName;
import zaltevo.v1083api14.sam.storage.StorageUtils;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskAction;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;
import zaltevo.v1083api14.symbol.DriveMediaType;
import zaltevo.v1083api14.symbol.PhysicalDriveType;
import zaltevo.v1083api14.symbol.RAIDLevel;
import zaltevo.v1083api14.symbol.VolumeGroupType;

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
 * Dialog that prompts the user for all the data required to
 * create a flash read cache on the storage array
 * represented by the given StorageArrayFacade.
 *
 */
public class CreateReadFlashCacheDialog extends ParentModalDialogV2 implements
		ActionListener, ChangeListener {

	private static TraceComponent TRACE_COMPONENT = Trace
			.getComponent(117);

	private CreateFlashCachePanel m_CreateFlashCachePanel;
	private JButton m_CreateButton;

	private CreateReadFlashCacheDialog(Window parent,
			StorageArrayFacade facade, HelpBroker helpBroker,
			List<VolumeCandidateInfo>[][] candidates,
			DriveTypesAndName[] driveTypesAndName) {

		// Starts with no buttons so that Create, Cancel and Help can be added in that order below.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

		// These start values match the fallback showDialog uses when no drive type is found.
		PhysicalDriveType startDriveType = new PhysicalDriveType(0);
		DriveMediaType startDriveMediaType = new DriveMediaType(3);

		m_CreateFlashCachePanel = new CreateFlashCachePanel(this, facade,
				helpBroker, startDriveType, startDriveMediaType, candidates,
				driveTypesAndName);
		m_CreateFlashCachePanel.setChangeListener(this);
		setContentPanel(m_CreateFlashCachePanel);
		setTitle(m_CreateFlashCachePanel.getContainerTitle());
		m_CreateButton = new JButton(Resource.getString("CREATE_BUTTON_LABEL"));
		m_CreateButton.setMnemonic(Resource
				.getChar("CREATE_BUTTON_MNEMONIC"));
		// Sets the initial enablement; later updates come through stateChanged, registered on the
		// panel above.
		m_CreateButton
				.setEnabled(m_CreateFlashCachePanel.isDataValid());
		m_CreateButton.addActionListener(this);

		addButton(m_CreateButton);
		addCancelButton();
		addHelpButton(helpBroker);

		// Create is the default button, so Enter triggers it whenever it is enabled.
		setDefaultButton(m_CreateButton.getActionCommand());
		getContentPanel().setHelpString("flash_cache");

		TRACE_COMPONENT.println(Level.INFO,
				"CreateReadFlashCacheDialog : constructor [Exit]");
	}

	/**
	 * State change listener to update the create button enablement.
	 */
	public void stateChanged(ChangeEvent e) {
		m_CreateButton
				.setEnabled(m_CreateFlashCachePanel.isDataValid());
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == m_CreateButton) {
			// The panel performs confirmation and creation; the dialog passes itself as the owner.
			m_CreateFlashCachePanel.confirmAndCreate(this);
		}
	}

	public static void showDialog(final Window parent,
			final StorageArrayFacade facade, HelpBroker helpBroker) {

		final DriveTypesAndName[] driveTypesAndName = initializeDriveTypes(facade);

		// With no usable drive types this falls back to the same drive and media types the
		// constructor starts with; the RAID level and group type match the panel's fixed values.
		final BaseCreateStoragePanel.GetVolumeCandidatesTask getVolCandInfoTask = new BaseCreateStoragePanel.GetVolumeCandidatesTask(
				facade, (driveTypesAndName.length > 0) ? driveTypesAndName[0].getPhysicalDriveType() : new PhysicalDriveType(0),
				(driveTypesAndName.length > 0) ? driveTypesAndName[0].getDriveMediaType() : new DriveMediaType(3), new RAIDLevel(0),
				new VolumeGroupType(1));

		TaskAction getAvailableAction = TaskFactory.createBackgroundBusyTask(
				getVolCandInfoTask, parent);

		getVolCandInfoTask.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Errors are only traced, and no dialog is opened.
				if (event.getPropertyName() == "error") {
					TRACE_COMPONENT.printStackTrace(Level.WARNING,
							(Exception) event.getNewValue());
				} else if (event.getPropertyName() == "state"
						&& event.getNewValue() == Task.State.DONE) {
					List<VolumeCandidateInfo>[][] candidates;
					try {
						// The task's result is the candidate grid the panel is built from; if
						// retrieving it throws, the dialog is not shown.
						candidates = (List<VolumeCandidateInfo>[][]) getVolCandInfoTask.get();
					} catch (Exception e) {
						TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
						return;
					}

					CreateReadFlashCacheDialog dialog = new CreateReadFlashCacheDialog(
							parent, facade, helpBroker, candidates,
							driveTypesAndName);
					dialog.setVisible(true);
				}
			}
		});

		// The action is not run here; it is handed to the secure-erase check, and the dialog opens
		// only from the DONE listener above.
		BaseCreateStoragePanel.checkSecureEraseAndShowDialog(parent, facade, helpBroker,
				getAvailableAction);
	}

	/**
	 * Returns one entry per synthesized drive type, keeping the physical and media type of the
	 * first drive seen for that type, sorted in DriveTypesAndName order; when no drive qualifies,
	 * the result is an empty array.
	 */
	private static DriveTypesAndName[] initializeDriveTypes(
			StorageArrayFacade facade) {
		StorageArrayInfo arrayInfo = facade.getStorageArrayInfo();
		DriveInfo[] driveInfos = arrayInfo.getDriveInfos();

		HashMap<Integer, DriveTypesAndName> driveTypes = new HashMap<Integer, DriveTypesAndName>();

		// Build a list of all the available drive types and corresponding
		// media types
		for (final DriveInfo driveInfo : driveInfos) {
			int currDriveType = driveInfo.getPhyDriveType().getValue();
			int currMediaType = driveInfo.getDriveMediaType().getValue();

			// Skip the excluded drive and media types
			if (currDriveType == 7 || currMediaType == 1 || currMediaType == 2)
				continue;

			// Now synthesize the drive type/media drive and get the info for
			// it
			Integer currSynthDriveType = StorageUtils
					.getSynthesizedDriveType(driveInfo);

			// The first drive for each key wins, and later drives with the same synthesized type
			// are dropped.
			if (!driveTypes.containsKey(currSynthDriveType)) {
				driveTypes.put(currSynthDriveType,
						new DriveTypesAndName(driveInfo.getPhyDriveType(),
								driveInfo.getDriveMediaType()));
			}
		}
		DriveTypesAndName[] driveTypesInfo = new DriveTypesAndName[driveTypes
				.size()];
		driveTypes.values().toArray(driveTypesInfo);

		// Arrays.sort relies on DriveTypesAndName being Comparable; element 0 becomes the starting
		// type in showDialog.
		Arrays.sort(driveTypesInfo);

		return driveTypesInfo;
	}
}
