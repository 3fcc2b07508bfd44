/*
 * Asks the user to confirm cancelling an import of a volume group and records the answer as one of
 * the ID_ codes. The constructor builds the warning icon, the localized text and the Yes and No
 * buttons, then disables the parent window and shows the dialog itself. Yes hands the facade's
 * cancelImport call for the stored volume group to a BackgroundTaskAdapter, whose outcome sets
 * ID_YES or ID_EXCEPTION. No closes at once with ID_NO. Callers read the result through
 * getResponse.
 */
package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ImportCancelDialog extends ParentModalDialog implements
		PVGConstants, UserInterfaceConstants {
	/**
	 * Codes held in m_Response: 1 and 2 record the user's choice, and 3 records that cancelImport
	 * threw.
	 */
	public final static int ID_YES = 1;

	public final static int ID_NO = 2;

	public final static int ID_EXCEPTION = 3;

	// Attributes
	private int m_Response = ID_NO;

	private StorageArrayFacade m_Facade;

	private VolumeGroupInfo m_VolumeGroupInfo;

	/**
	 * Kept so the Yes task can be given the parent window and so the parent can be disabled before
	 * the dialog is shown.
	 */
	private Window m_Parent;

	private JButton m_YesButton;

	private JButton m_NoButton;

	/**
	 * Constructor
	 * 
	 * @param parent
	 */
	public ImportCancelDialog(Window parent, StorageArrayFacade facade,
			VolumeGroupInfo volGroup, boolean embedded) {
		super(parent);

		m_Facade = facade;
		m_VolumeGroupInfo = volGroup;
		m_Parent = parent;

		getContentPane().setLayout(new BorderLayout());
		setTitle(Resource.getString("IMPORT_CANCEL_DIALOG_TITLE"));

		// Create the main panel:
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(Box.createVerticalStrut(12), "North");

		// Create Warning label
		JLabel warningLabel = new JLabel();
		warningLabel.setText("");
		// The label's text is empty, so it shows only the look-and-feel warning icon, pinned to
		// the top of the west side of the panel.
		warningLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
		JPanel warningPanel = new JPanel(new BorderLayout());
		warningPanel.add(warningLabel, "North");
		mainPanel.add(warningPanel, "West");

		// Create Info text area
		TextAreaNoFocus warningText = new TextAreaNoFocus(getContentPane()
				.getBackground(), Resource.getString("IMPORT_CANCEL_INFO_TEXT"));
		warningText.setColumns(35);
		warningText.setMargin(new Insets(0, 12, 0, 18));
		JPanel warningTextPanel = new JPanel();
		warningTextPanel.setLayout(new BorderLayout());
		warningTextPanel.add(warningText);

		mainPanel.add(warningTextPanel, "Center");
		mainPanel.add(Box.createVerticalStrut(12), "South");

		getContentPane().add(mainPanel, "North");

		// Create confirmation button

		m_YesButton = new JButton(Resource.getString("BUTTON_YES"));
		m_YesButton.setMnemonic(Resource.getChar("BUTTON_YES_MNEMONIC"));
		m_YesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Runs cancelImport through a BackgroundTaskAdapter bound to the parent window;
				// the overrides below set m_Response according to how the call ends.
				new BackgroundTaskAdapter(ImportCancelDialog.this.m_Parent) {
					public void performOp() throws Exception {
						ImportCancelDialog.this.m_Facade.cancelImport(ImportCancelDialog.this.m_VolumeGroupInfo);
					}

					public void success() {
						ImportCancelDialog.this.closeWindow();
						ImportCancelDialog.this.m_Response = ID_YES;
					}

					public void handleException(Exception e) {
						// Set before delegating, so the exception code is recorded whatever the
						// inherited handler then does.
						ImportCancelDialog.this.m_Response = ID_EXCEPTION;
						super.handleException(e);
					}

					// Left empty, so m_Response keeps its current value.
					public void passwordCancel() {
					}

				}.start();

			}
		});

		// Create cancellation button

		m_NoButton = new JButton(Resource.getString("BUTTON_NO"));
		m_NoButton.setMnemonic(Resource.getChar("BUTTON_NO_MNEMONIC"));
		m_NoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// No never calls the facade; it only closes the dialog and records ID_NO.
				closeWindow();
				setVisible(false);
				m_Response = ID_NO;
			}
		});

		// Create button panel.
		JPanel hRowPanel = new JPanel();
		hRowPanel.setLayout(new BoxLayout(hRowPanel, BoxLayout.X_AXIS));
		hRowPanel.add(Box.createHorizontalGlue());
		hRowPanel.add(m_YesButton);
		hRowPanel.add(Box.createHorizontalStrut(12));
		hRowPanel.add(m_NoButton);
		hRowPanel.add(Box.createHorizontalGlue());

		JPanel buttonRowPanel = new JPanel();
		buttonRowPanel.setLayout(new BoxLayout(buttonRowPanel, BoxLayout.Y_AXIS));
		buttonRowPanel.add(Box.createVerticalStrut(12));
		buttonRowPanel.add(hRowPanel);
		buttonRowPanel.add(Box.createVerticalStrut(12));

		// Into the bottom of the content pane:
		getContentPane().add(buttonRowPanel, "South");

		// Set dialog size
		setSize(350, 200);

		// Focus starts on No, the button that does not call cancelImport.
		setInitialFocusTo(m_NoButton);
		// The parent is disabled and the dialog shown from inside the constructor, so creating the
		// object is enough to display it.
		m_Parent.setEnabled(false);
		show();
	}

	/**
	 * Closes the dialog.
	 * 
	 */
	public void performCommitAction() {
		// Closes without calling cancelImport and without changing m_Response.
		closeWindow();
	}

	/**
	 * Returns users answer to the cancelation question 1 = YES 2 = NO 3 =
	 * EXCEPTION
	 * 
	 * @return the user's response
	 */
	public int getResponse() {
		return m_Response;
	}

}
