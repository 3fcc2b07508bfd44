package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This dialog allows the user to confirm that they want to revive a certain
 * PiT Group or PiT View.
 */
public class RevivePitObjectDialog extends ParentModalDialogV2 implements
		ActionListener {

	// The facade instance.
	private StorageArrayFacade m_Facade;

	// The PiTGroupInfo object that will be revived.
	private PITGroupInfo m_PitGroupInfo = null;

	// The PiTViewInfo object that will be revived.
	private PITViewInfo m_PitViewInfo = null;

	// This is the parent dialog.
	private Window m_Parent;

	// Revive button.
	private JButton m_ReviveButton;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            The parent dialog
	 * @param facade
	 *            the facade used when revive action has been confirmed.
	 * @param pvi
	 *            The PITViewInfo object that will be revived.
	 */
	public RevivePitObjectDialog(Window parent, StorageArrayFacade facade,
			PITViewInfo pvi) {

		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		// If PitViewInfo does not belong to Consistency group.
		if (pvi.getAssociatedConsistencyGroupView() == null) {
			setTitle(Resource.getString("REVIVE_PIT_VOLUME_TITLE"));
		} else {
			setTitle(Resource.getString("REVIVE_CG_MEMBER_PIT_VOLUME_TITLE"));
		}
		m_Facade = facade;
		m_Parent = parent;
		m_PitViewInfo = pvi;

		// build the UI.
		buildContent();
	}

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            The parent dialog
	 * @param facade
	 *            the facade used when revive action has been confirmed.
	 * @param pgi
	 *            The PITGroupInfo object that will be revived.
	 */
	public RevivePitObjectDialog(Window parent, StorageArrayFacade facade,
			PITGroupInfo pgi) {

		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		// If PitGroupInfo belongs to a Consistency group.
		if (pgi.getConsistencyGroup()) {
			setTitle(Resource.getString("REVIVE_CG_MEMBER_TITLE"));
		} else {
			setTitle(Resource.getString("REVIVE_PIT_GROUP_TITLE"));
		}
		m_Facade = facade;
		m_Parent = parent;
		m_PitGroupInfo = pgi;

		// build the UI.
		buildContent();
	}

	/*
	 * Builds the dialog's content.
	 */
	private void buildContent() {

		JLabel warningTextJLabel = new javax.swing.JLabel();
		JPanel contentPanel = new javax.swing.JPanel();
		JLabel iconLabel = new javax.swing.JLabel();

		final Resource res = null;
		// Set warning text.
		warningTextJLabel.setText(Resource.getString("REVIVE_DIALOG_TEXT"));

		// Set warning icon.
		Icon icon = UIManager.getIcon("OptionPane.warningIcon");
		iconLabel.setIcon(icon);

		m_ReviveButton = createButton(Resource.getString("BUTTON_REVIVE"),
				Resource.getChar("BUTTON_REVIVE_MNEMONIC"));

		addButton(m_ReviveButton);
		m_ReviveButton.setEnabled(false);
		m_ReviveButton.addActionListener(this);
		addCancelButton();

		YesConfirmationPanel checkBoxJPanel = new YesConfirmationPanel(
				m_ReviveButton);

		javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(
				contentPanel);
		contentPanel.setLayout(contentPanelLayout);

		contentPanelLayout
				.setHorizontalGroup(contentPanelLayout.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						contentPanelLayout.createSequentialGroup().addComponent(
								iconLabel).addPreferredGap(
								javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(warningTextJLabel))
						.addComponent(checkBoxJPanel));

		contentPanelLayout
				.setVerticalGroup(contentPanelLayout
						.createSequentialGroup()
						.addGroup(
								contentPanelLayout
										.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(iconLabel).addComponent(
												warningTextJLabel))
						.addComponent(checkBoxJPanel));

		setContentPanel(new ContentPanel(contentPanel));

		setDefaultButton(DialogPanel.CANCEL_LABEL);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// If revive button
		if (e.getSource() == m_ReviveButton) {
			revivePiTObject();
		}
	}

	/**
	 * Revives the PiT object.
	 */
	private void revivePiTObject() {

		TaskFactory
				.createBackgroundBusyTask(new AbstractTask<Void>() {
					protected Void doTask(boolean readOnly, boolean multiple) throws Exception {
						Trace.getComponent(119).println(Level.INFO,
								"Issuing the call to revive.",
								new Object[] {});

						if (m_PitViewInfo != null) {
							m_Facade.revivePITView(m_PitViewInfo);
						} else if (m_PitGroupInfo != null) {
							m_Facade.revivePITGroup(m_PitGroupInfo);
						} else {
							Trace.getComponent(119).println(
                Level.SEVERE,
									"Pit Object not found.", new Object[] {});
						}

						Trace.getComponent(119).println(Level.INFO,
								"revive operation performed successfully.",
								new Object[] {});

						m_Facade.refresh();
						return null;
					}

					@Override
					protected void done() {
						if (!hasErrorOccurred()) {
							RevivePitObjectDialog.this.close();
						}
					}
				}, m_Parent).run();
	}
}
