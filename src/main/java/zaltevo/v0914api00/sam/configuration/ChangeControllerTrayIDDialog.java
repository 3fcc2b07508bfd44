/*
 * Lets the user give the first tray that has controller slots a new tray ID from 80 to 99,
 * offering only IDs that no tray uses yet. The constructor reads the tray list from the facade
 * once, builds the list of free IDs and lays out the icon, the message text, the labelled combo
 * box and the Change and Cancel buttons. Change records the combo index, shows a busy window and
 * starts a background task that calls setTrayId. On success the busy window and the dialog close.
 * On failure only the busy window closes, and an error dialog appears.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextAreaNoFocus;
import zaltevo.v0914api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChangeControllerTrayIDDialog extends ParentModalDialog
		implements ActionListener, BackgroundTaskComplete {

	private JButton m_ChangeButton = new JButton();

	private JButton m_CancelButton = new JButton();

	private JComboBox m_TrayIDComboBox = new JComboBox();

	private BusyWindow m_BusyWindow = null;

	StorageArrayFacade m_StorageArrayFacade;

	/**
	 * The constructor needs at least one tray with controller slots, because this field is
	 * dereferenced to build the message text.
	 */
	TrayInfo m_TrayInfo = null;

	/**
	 * Holds a combo box index, not a tray ID. It maps to an ID through m_AvailableIDs, whose order
	 * the combo box items share.
	 */
	int m_NewTrayID;

	/**
	 * Free tray IDs in ascending order, filled once in the constructor.
	 */
	Vector m_AvailableIDs = new Vector();

	/**
	 * The single MessageFormat argument: the current tray ID of the controller tray.
	 */
	private Object[] m_OneArgument = new Object[1];

	public ChangeControllerTrayIDDialog(Window parentComp, StorageArrayFacade facade) {
		super(parentComp);
		Integer oneTrayID;
		Vector tempVector = new Vector();
		JPanel dialogPanel = new JPanel(new GridBagLayout());
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
		JLabel bottomLabel = new WorkaroundJLabel();
		m_StorageArrayFacade = facade;

		//For all current Tray ids, initialize a vector contain them
		TrayInfo[] trayInfoArray =
			m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
		// Keeps the earliest tray in the array that has controller slots; the break stops later
		// matches from replacing it.
		for (int cnt = 0; cnt < trayInfoArray.length; cnt++) {
			// get first tray id running controller;
			if(trayInfoArray[cnt].getNumControllerSlots() != 0) {
				m_TrayInfo = trayInfoArray[cnt];
				break;
			}
		}

		// Collects every tray's ID, the controller tray's own included, so no ID in use is
		// offered.
		for (int i = 0; i < trayInfoArray.length; i++) {
			tempVector.addElement(new Integer(trayInfoArray[i].getTrayId()));
		}

		//For all potential allowable tray ids, if not in this vector, add it to the available tray ids
		for (int i=1; i<100; i++) {
			// Only 80 to 99 are candidates. With trays 80 and 85 present, 18 IDs are offered: 81
			// to 84 and 86 to 99.
			if(i < 80) {
				continue;
			}
			oneTrayID = new Integer(i);
			// indexOf compares with equals, so Integers match by value, not by identity.
			if(tempVector.indexOf(oneTrayID) == -1) {
				m_AvailableIDs.addElement(oneTrayID);
			}
		}

		getContentPane().setLayout(new BorderLayout());
		// The dialog starts hidden until a caller shows it. This call goes through the override
		// below, which requests focus only when showing.
		setVisible(false);
		setResizable(false);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 2.0;
		gridBagConstraints.insets = new Insets(20, 15, 0, 15);

		JLabel dialogLabel = new WorkaroundJLabel();
		((GridBagLayout)dialogPanel.getLayout()).setConstraints(dialogLabel, gridBagConstraints);
		dialogPanel.add(dialogLabel);
		dialogLabel.setText("");
		dialogLabel.setIcon(Resource.getIcon(getClass(), "ICON_CHANGE_CTLR_TRAY_ID"));

		m_OneArgument[0] = new Integer(m_TrayInfo.getTrayId());
		TextAreaNoFocus dialogTextArea = new TextAreaNoFocus(dialogPanel.getBackground(),
							MessageFormat.format(Resource.getString("CHANGE_TRAY_ID_TEXT"),
								m_OneArgument));
		GridBagConstraints dialogTextAreaGridBagConstraints = new GridBagConstraints();
		dialogTextAreaGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		dialogTextAreaGridBagConstraints.weightx = 1.0;
		dialogTextAreaGridBagConstraints.weighty = 1.0;
		dialogTextAreaGridBagConstraints.fill = GridBagConstraints.BOTH;
		dialogTextAreaGridBagConstraints.anchor = GridBagConstraints.WEST;
		dialogTextAreaGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		dialogTextAreaGridBagConstraints.insets = new Insets(20, 15, 10, 15);
		((GridBagLayout)dialogPanel.getLayout()).setConstraints(dialogTextArea, dialogTextAreaGridBagConstraints);
		dialogPanel.add(dialogTextArea);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 15, 10, 10);
		((GridBagLayout)dialogPanel.getLayout()).setConstraints(bottomLabel, gridBagConstraints);
		dialogPanel.add(bottomLabel);
		bottomLabel.setText(Resource.getString("CHANGE_TRAY_ID_TO"));
		bottomLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_TRAY_ID_TO_MNEMONIC"));
		bottomLabel.setLabelFor(m_TrayIDComboBox);

		GridBagConstraints trayIDComboBoxGridBagConstraints = new GridBagConstraints();
		trayIDComboBoxGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		trayIDComboBoxGridBagConstraints.anchor = GridBagConstraints.WEST;
		trayIDComboBoxGridBagConstraints.insets = new Insets(0, 0, 10, 15);
		((GridBagLayout) dialogPanel.getLayout()).setConstraints(
			m_TrayIDComboBox,
			trayIDComboBoxGridBagConstraints);
		dialogPanel.add(m_TrayIDComboBox);

		getContentPane().add("Center", dialogPanel);

		//Add available TrayIDs to the combo box
		for(int i=0; i<m_AvailableIDs.size(); i++) {
			m_TrayIDComboBox.addItem(m_AvailableIDs.elementAt(i));
		}
		// The first item added is selected automatically, so a non-empty list always has an index
		// of 0 or more.
		m_TrayIDComboBox.setEnabled(true);

		m_ChangeButton.setText(Resource.getString("CHANGE_BUTTON"));
		m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_BUTTON_MNEMONIC"));
		m_ChangeButton.addActionListener(this);
		bottomPanel.add(m_ChangeButton);

		m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
		m_CancelButton.addActionListener(this);
		bottomPanel.add(m_CancelButton);

		getContentPane().add("South", bottomPanel);

		setTitle(Resource.getString("CHANGE_TRAY_ID_TITLE"));
		//Setup size of info label to be large enough to accommodate the buttons.
		int minWidth = bottomPanel.getPreferredSize().width - 30;
		// The width is the larger of 200 and the bottom panel's preferred width minus 30: a
		// 260-pixel button row gives 230, a 180-pixel row gives 200. The height stays at the text
		// area's preferred height.
		dialogTextArea.setSize(new Dimension(200 > minWidth ? 200 : minWidth, dialogTextArea.getPreferredSize().height));
		pack();
	}

	/**
	 * Moves keyboard focus to the combo box each time the dialog is shown.
	 */
	public void setVisible(boolean show) {
		super.setVisible(show);
		if (show) {
			m_TrayIDComboBox.requestFocus();
		}
	}

	// Implement ActionListener
	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent.getSource() == m_CancelButton) {
			closeDialog();
		} else if (actionEvent.getSource() == m_ChangeButton) {
			// The index is read here on the event thread, and the task reads it back.
			m_NewTrayID = m_TrayIDComboBox.getSelectedIndex();
			m_BusyWindow = new BusyWindow(this);
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();

			// Change the tray id in the background:
			final BackgroundTaskComplete parent = this;
			new BackgroundTask(parent) {
				public void performOp() throws ManagementOperationFailedException {
					// Turns the stored index back into the chosen Integer ID and applies it to the
					// controller tray's reference.
					m_StorageArrayFacade.setTrayId(
						m_TrayInfo.getTrayRef(),
						(Integer)m_AvailableIDs.elementAt(m_NewTrayID));
				}
			}.start();
		}
	}

	/**
	 * The busy window closes first. Then a WINDOW_CLOSING event is sent, so the dialog closes the
	 * same way as when the user closes the window.
	 */
	private void closeDialog() {
		closeBusyWindow();
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	private void closeBusyWindow() {
		// hide busy window:
		if (m_BusyWindow != null) {
			m_BusyWindow.dispatchEvent(
				new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		}
	}

	//------------------- implement BackgroundTaskComplete:-------------------
	public void done() {
		// Success path: both the busy window and the dialog close.
		closeDialog();
	}

	public void handleException(Exception e) {
		// The dialog stays open after a failure, so the user can pick another ID and retry.
		closeBusyWindow();

		// Management failures get the facade-aware error dialog. Any other exception is shown with
		// its toString text and the operation message.
		if (e instanceof ManagementOperationFailedException) {
			ExceptionHandler.showDialog(
				this,
				(ManagementOperationFailedException)e,
				m_StorageArrayFacade);
		} else {
			ExceptionHandler.showDialog(
				this,
				e,
				e.toString(), Resource.getString("CHANGE_TRAY_ID_OP_MESSAGE"),
				m_StorageArrayFacade);
		}
	}

}
