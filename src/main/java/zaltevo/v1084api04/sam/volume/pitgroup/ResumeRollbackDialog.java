/*
 * Shows a dialog that asks the user whether to resume a PIT rollback and, if they confirm, runs
 * the facade's resume call as a background busy task. The constructor stores the parent, facade
 * and PIT info, builds the content panel, and only then makes the dialog visible. One action
 * listener handles both buttons: resume starts the task and closes the dialog, while cancel only
 * closes it. The outcome of the task is reported only through trace output.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Dialog to allow user to resume a rollback.
 */
public class ResumeRollbackDialog extends ParentModalDialogV2 implements
		ActionListener {

	/**
	 * Kept so the background busy task can be tied to the same window that owns this dialog.
	 */
	private Window m_Parent;

	private PITInfo m_PitInfo;

	private StorageArrayFacade m_Facade;

	private JButton m_CancelButton;

	private JButton m_ResumeRollbackButton;

	public ResumeRollbackDialog(Window parent, StorageArrayFacade facade,
			PITInfo pitInfo) {
		// NO_BUTTONS is passed because this class adds its own resume and cancel buttons in
		// initializePanel.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		m_Parent = parent;
		m_PitInfo = pitInfo;
		m_Facade = facade;
		// initializePanel reads m_PitInfo, so the fields must be assigned before this call and
		// before setVisible.
		initializePanel();
		setTitle(Resource.getString("RESUME_ROLLBACK_TITLE"));
		setVisible(true);
	}

	/**
	 * Initializes the panel contents.
	 */
	private void initializePanel() {

		ContentPanel cp = new ContentPanel();
		JLabel resumeRollbackLabel = new JLabel();
		// Fills the two placeholders of the RESUME_ROLLBACK_TEXT pattern with the base volume's
		// user-assigned label and the formatted PIT timestamp.
		resumeRollbackLabel.setText(MessageFormat.format(Resource
				.getString("RESUME_ROLLBACK_TEXT"),
				new Object[] {
						m_PitInfo.getBaseVolumeInfo().getUserAssignedLabel(),
						DateTimeUtils.getDateTimeString(m_PitInfo.getPitTimestamp()) }));

		m_ResumeRollbackButton = new JButton(Resource
				.getString("RESUME_ROLLBACK_BUTTON"));
		m_ResumeRollbackButton.setMnemonic(Resource
				.getChar("ROLLBACK_BUTTON_MNEMONIC"));
		// The returned cancel button is registered with this listener below, so actionPerformed
		// can recognise it.
		m_CancelButton = addCancelButton();

		JLabel iconLabel = new javax.swing.JLabel();
		Icon icon = UIManager.getIcon("OptionPane.informationIcon");
		iconLabel.setIcon(icon);

		// Group Layout
		GroupLayout layout = new GroupLayout(cp);
		cp.setLayout(layout);

		// Horizontally, the icon is followed by an 18-pixel gap and then a column holding the
		// message and a row of buttons; the five consecutive 18-pixel gaps add up to indent the
		// resume button by 90 pixels.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(iconLabel).addGap(
						18).addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addGap(18)
								.addComponent(resumeRollbackLabel).addGroup(
										layout.createSequentialGroup().addGap(
												18).addGap(18).addGap(18)
												.addGap(18).addGap(18)
												.addComponent(
														m_ResumeRollbackButton)
												.addGap(18).addComponent(
														m_CancelButton)))));

		// Vertically, the icon sits beside a stack made of the label, a 36-pixel gap built from
		// two 18-pixel gaps, and the two buttons on one row.
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addComponent(
								iconLabel).addGroup(
								layout
										.createSequentialGroup()
										.addComponent(resumeRollbackLabel)
										.addGap(18).addGap(18).addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																m_ResumeRollbackButton)
														.addComponent(
																m_CancelButton)))));

		m_ResumeRollbackButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
		setContentPanel(cp);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The event source is compared by identity with the two button fields.
		if (e.getSource() == m_ResumeRollbackButton) {
			resumeRollback();
		} else if (e.getSource() == m_CancelButton) {
			super.close();
		}
	}

	/**
	 * Resume Rollback.
	 */
	private void resumeRollback() {

		AbstractTask<Void> task = new AbstractTask<Void>() {
			// Both flags are ignored; any exception from the facade call propagates to the task.
			protected Void doTask(boolean readOnly, boolean multible) throws Exception {
        
        m_Facade.resumePITRollback(m_PitInfo);

				// No data is returned.
				return null;
			}
		};

		task.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent arg0) {
				if (arg0.getPropertyName() == "state"
						&& arg0.getNewValue() == Task.State.DONE) {
        
          // Runs when the "state" property changes to DONE and records that the rollback resumed.
          Trace.getComponent(119).println(Level.SEVERE, "Rollback is resumed", 
						new Object[] {});

				} else if ((task.hasErrorOccurred() || arg0
						.getPropertyName() == "error")
						&& arg0.getNewValue() instanceof Exception) {

          // Runs when the task reports an error or an "error" property change carries an
          // Exception; the exception's string form is appended to the message.
          Trace.getComponent(119).println(Level.SEVERE,
						"Exception during Resume Rollback"
								+ arg0.getNewValue(), new Object[] {});

				}
			}
		});

		// Create a task to run the rollback.
		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();

		// Closes the dialog as soon as the task has been handed to the factory.
		super.close();
	}
}
