/*
 * Shows a modal dialog, owned by an IncreaseCapacityDialog, where the user picks drives to add to
 * a volume group, then hands the chosen drives back to that parent. The constructor builds the
 * AddCapacityPanel through a BackgroundTaskAdapter and shows the dialog only after that build
 * succeeds. If the build fails, an error dialog is shown against the parent and the details are
 * traced. The panel's buttons report to ButtonListener, which either closes the dialog, returns
 * the drives at once, or first asks the user to confirm a tray-loss or unused-capacity warning.
 */
package zaltevo.v1030api12.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.ExceptionHandler;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.sam.volume.VolumeUtils;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class DVEAddDrivesDialog extends ParentModalDialog {

	StorageArrayFacade m_StorageArrayFacade;

	VolumeGroupInfo m_VolumeGroupInfo;

	Vector m_DriveSizes = new Vector(0);

	StorageArrayInfo m_StorageArrayInfo;

	DriveInfo[] m_Drives;

	IncreaseCapacityDialog m_Parent;

	AddCapacityPanel m_AddCapacityPanel;

	/**
	 * Refers to the dialog itself; the background task titles, centers and shows it, and it is
	 * passed to the panel as the panel's container.
	 */
	ParentModalDialog m_DialogContainer = this;

	HelpBroker m_HelpBroker;

	public DVEAddDrivesDialog(IncreaseCapacityDialog parent,
			StorageArrayFacade storageArrayFacade, VolumeGroupInfo volGroup,
			HelpBroker helpBroker) {
		super(parent);

		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
		m_VolumeGroupInfo = volGroup;
		m_HelpBroker = helpBroker;
		m_Parent = parent;

		// Until success() runs the dialog stays hidden, so a failed panel build never leaves an
		// empty dialog on screen.
		new BackgroundTaskAdapter(parent) {
			public void performOp() throws Exception {
				// m_AddCapacityPanel is assigned here, before the dialog is shown, so
				// ButtonListener can rely on it whenever a button is pressed.
				m_AddCapacityPanel = new AddCapacityPanel(
						DVEAddDrivesDialog.this.m_DialogContainer,
						DVEAddDrivesDialog.this.m_Parent,
						DVEAddDrivesDialog.this.m_StorageArrayFacade,
						DVEAddDrivesDialog.this.m_VolumeGroupInfo,
						DVEAddDrivesDialog.this.m_HelpBroker,
						"increase_vol_capacity",
						new ButtonListener());
			}

			public void success() {
				m_DialogContainer.setTitle(Resource
						.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
				// Sizing happens after the panel exists so the preferred size covers it, and
				// centering comes after sizing so it uses the final size.
				DVEAddDrivesDialog.this
						.setSize(DVEAddDrivesDialog.this.getPreferredSize());
				VolumeUtils
						.centerDialog(DVEAddDrivesDialog.this.m_DialogContainer);
				m_DialogContainer.show();
			}

			public void passwordCancel() {
				// Nothing to do when the password prompt is canceled
			}

			// Errors are shown against m_Parent because this dialog was never shown; the window
			// adapter's windowClosed does nothing, so closing the error dialog leaves the parent
			// untouched.
			public void displayError(Exception e) {
				ManagementOperationFailedException opFailed = null;
				WindowAdapter windowAdapter = new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						// DO NOTHING!!!!!
					}
				};
				if (e instanceof ManagementOperationFailedException) {
					opFailed = (ManagementOperationFailedException) e;
					ExceptionHandler.showDialog(m_Parent, opFailed,
							m_StorageArrayFacade, windowAdapter);
				} else {
					ExceptionHandler.showDialog(m_Parent, e,
							"Exception during operation: " + e.getMessage(),
							"Refreshing facade", m_StorageArrayFacade,
							windowAdapter);
				}
				// trace error
				if (Trace.isTracing(79)) {
					// Operation failures also trace their JAL return code, SYMbol operation and
					// full stack trace at level 79.
					Trace.println(79,
							"Error performing Force of volume group: "
									+ e.getMessage());
					if (e instanceof ManagementOperationFailedException) {
						Trace.println(79, "JALReturnCode "
								+ opFailed.getJALReturnCode().getValue());
						Trace.println(79, "SYMbolOperation "
								+ opFailed.getSYMbolOperation());
						Trace.println(79, "The trace:");
						// The stack trace is printed into a StringWriter so it reaches the trace
						// as a single string.
						StringWriter stringWriter = new StringWriter();
						opFailed
								.printStackTrace(new PrintWriter(stringWriter));
						Trace.println(79, stringWriter
								.toString());
					}
				}
			}
		}.start();
	}
	
	private void closeDialog() {
		super.closeWindow();
	}

	/**
	 * Handles every button on the add-capacity panel and decides whether the selection needs a
	 * warning before it is returned.
	 */
	private class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent evt) {

			Object source = evt.getSource();
			// These drives are the ones named in the warning text; returnDrives reads the
			// selection again when it runs.
			DriveInfo[] drives = m_AddCapacityPanel.getSelectedDrives();

			boolean tray = m_VolumeGroupInfo.getTrayLossProtection();

			boolean trayLoss = false;

			m_AddCapacityPanel.unusedCapacity();

			boolean unusedCapacity = false;

			// Cancel is checked before any test, so the parent's drives stay unchanged.
			if (source == m_AddCapacityPanel.m_CancelButton) {
				closeDialog();
				return;
			}
			// only if we have tray loss protection enabled do we want to do
			// this check
			if (tray) {

				// A tray-loss warning is raised only when the group already has tray loss
				// protection and the selected drives would not keep it.
				trayLoss = !JALUtil.calculateTrayLossProtection(
						m_VolumeGroupInfo, m_StorageArrayInfo, m_AddCapacityPanel.getSelectedDrives());
			}

			// Any nonzero value counts: 0 gives no warning, while any other value triggers the
			// mixed-drive warning.
			if (0 != m_AddCapacityPanel.unusedCapacity()) {
				unusedCapacity = true;
			}

			// Example: protection stays intact and unused capacity is 0, so the drives go straight
			// back to the parent and no prompt appears.
			if (!trayLoss && !unusedCapacity) {
				returnDrives();
				return;
			} else {
				// There IS an exceptional condition!!!
				buildWarningDialog(trayLoss, unusedCapacity, drives);
			}
		}

		/**
		 * Selects one of three title and message resource pairs from the two flags and formats the
		 * drive list into the message; actionPerformed never calls this with both flags false.
		 */
		private void buildWarningDialog(boolean trayLoss,
				boolean unusedCapactiy, DriveInfo[] addedDrives) {
			String message = "";
			String title = "";
			if (trayLoss && unusedCapactiy) {
				message = MessageFormat
						.format(
								Resource
										.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"),
								new Object[] { SamUtilities
										.buildDrivesString(addedDrives) });
				title = Resource
						.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
			} else if (trayLoss && !unusedCapactiy) {
				message = MessageFormat
						.format(
								Resource
										.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"),
								new Object[] { SamUtilities
										.buildDrivesString(addedDrives) });
				title = Resource
						.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
			} else if (!trayLoss && unusedCapactiy) {
				message = MessageFormat.format(Resource
						.getString("INCREASE_CAP_MIXED_DRIVE_WARNING"),
						new Object[] { SamUtilities
								.buildDrivesString(addedDrives) });
				title = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");
			}

			// Need to show message box - procced to add these drives?
			zaltevo.v1030api12.shared.wizard.MessagePanel messagePanel = new zaltevo.v1030api12.shared.wizard.MessagePanel(
					title, message,
					2, 2,
					false);
			// Cancel is the default button, so adding drives despite the warning takes an explicit
			// OK.
			messagePanel
					.setDefaultButton(zaltevo.v1030api12.shared.wizard.MessagePanel.CANCEL_LABEL);
			messagePanel
					.addDialogPanelListener(new zaltevo.v1030api12.shared.wizard.DialogPanelListener() {
						public void panelClosed(zaltevo.v1030api12.shared.wizard.DialogPanelEvent e) {
							zaltevo.v1030api12.shared.wizard.MessagePanel panel = (zaltevo.v1030api12.shared.wizard.MessagePanel) e
									.getSource();
							// Only OK returns the drives; any other response keeps this dialog
							// open so the user can change the selection.
							if (panel
									.getResponse()
									.equals(
											zaltevo.v1030api12.shared.wizard.MessagePanel.OK_LABEL)) {
								returnDrives();
							}
						}
					});

			// The warning is modal over this dialog rather than over the parent.
			messagePanel.showDialog(DVEAddDrivesDialog.this, true);
			
		}
		
		/**
		 * Copies the selection element by element into a new array of the same length, stores it
		 * on the parent and calls changeDrives, and only then closes this dialog.
		 */
		private void returnDrives() {
			DriveInfo[] drives = m_AddCapacityPanel.getSelectedDrives();
			DriveInfo[] retval = new DriveInfo[drives.length];
			for (int i = 0; i < retval.length; i++) {
				retval[i] = drives[i];
			}
			m_Parent.m_DriveInfos = retval;
			m_Parent.changeDrives();
			closeDialog();
		}
	}
}
