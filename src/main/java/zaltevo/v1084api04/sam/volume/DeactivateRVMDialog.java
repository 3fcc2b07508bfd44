/*
 * Builds a modal warning dialog for deactivating asynchronous (checkpoint) remote volume
 * mirroring, legacy remote volume mirroring, or both, on a storage array, and runs the
 * deactivation in a background task. The constructor reads the array's activation state and which
 * features are supported from the facade. initializeComponents then shows either a single message,
 * when exactly one feature is supported, or a checkbox panel otherwise. Checkbox events toggle the
 * Yes button and refresh a result text area. On commit, DeactivateMirroringTask calls the facade
 * by support and selection, and on success closes the dialog and shows a completion message.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Dialog window containing the Deactivate RVM dialog panel.
 */
@SuppressWarnings({"serial","deprecation"})
public class DeactivateRVMDialog extends ParentModalDialogV2
		implements ActionListener
{
	/**
	 * The default trace component for this class.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

	// Owner window for the completion message, which is shown after this dialog has already been
	// closed.
	private Window             m_Parent;
	private JCheckBox          m_CheckPointRVMSelector;
	private JCheckBox          m_LegacyRVMSelector;
	// Text area whose text updateDeactivationResult rewrites on every checkbox toggle.
	private TextAreaNoFocus    m_DeactivationResult;
	// Created disabled in initializeComponents; actionPerformed and isDataValid enable it while at
	// least one checkbox is selected.
	private JButton			   m_YesButton             = null;
	private StorageArrayFacade m_Facade;
	// Raw state value read once in the constructor and never refreshed. getInputPanel uses 1, 2
	// and 3 to disable checkboxes. updateDeactivationResult groups 4 with 2 for one choice and
	// with 3 for the other.
	private int                m_ActivationState;
	private HelpBroker         m_HelpBroker;

	// These two support flags pick the layout, help topic, task path and completion text, always
	// in the same branch order.
	boolean m_IsArvmSupported;
	boolean m_IsLegacyMirroringSupported;

	/**
	 * Constructor.
	 * @param parent parent window of the dialog
	 * @param facade storage array facade used for the deactivation
	 * @param helpBroker help broker for the help button
	 */
	public DeactivateRVMDialog (Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		// No built-in buttons are requested because initializeComponents adds Yes, No and Help
		// itself.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;

		m_ActivationState = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();

		// Feature ids: 50 = asynchronous RVM, 6 = legacy RVM.
		m_IsArvmSupported = VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 50);
		m_IsLegacyMirroringSupported = VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 6);
		// Must run last, because building the content reads the support flags and the activation
		// state set above.
		initializeComponents();
	}

	public void actionPerformed (ActionEvent event)
	{
		// Other action sources are ignored; only the two checkboxes change the button and result
		// text.
		if (event.getSource() == m_CheckPointRVMSelector || event.getSource() == m_LegacyRVMSelector)
		{
			if (m_CheckPointRVMSelector.isSelected() || m_LegacyRVMSelector.isSelected())
			{
				m_YesButton.setEnabled(true);
			}
			else
			{
				m_YesButton.setEnabled(false);
			}

			// Runs on every toggle, so the result text and window height always follow the current
			// pair of selections.
			updateDeactivationResult();
		}
	}

	public boolean isCheckPointRVMDeactivationSelected ()
	{
		return m_CheckPointRVMSelector.isSelected();
	}

	public boolean isLegacyRVMDeactivationSelected ()
	{
		return m_LegacyRVMSelector.isSelected();
	}

	// Private Methods:
	/**
	 * Builds the buttons and the content panel of the dialog.
	 */
	private void initializeComponents ()
	{
		setTitle(Resource.getString("RVM_DEACTIVATION_DLG_TITLE"));

		m_YesButton = addYesButton();
		m_YesButton.setActionCommand(DialogPanel.YES_LABEL);
		setDefaultButton(DialogPanel.YES_LABEL);
		// Committing runs DeactivateMirroringTask through a background busy task tied to this
		// dialog, instead of on the event thread.
		setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new DeactivateMirroringTask(), this));
		// Disabled until a checkbox is ticked, because the default layout starts with nothing
		// selected.
		m_YesButton.setEnabled(false);
		addNoButton ();
		addHelpButton(m_HelpBroker);

		// Content panel
		MessageContentPanel contentPanel = new MessageContentPanel(MessageContentPanel.IconOption.WARNING);
		// When neither feature is supported, both flags are false and control falls to the else
		// branch, so the checkbox panel is shown.
		if (m_IsArvmSupported && !m_IsLegacyMirroringSupported)
		{
			contentPanel.addMessage (Resource.getString("DEACTIVATE_ONLY_ARVM"));
			setHelpString("deactivate_mirror_async");
		}
		else if (m_IsLegacyMirroringSupported && !m_IsArvmSupported)
		{
			contentPanel.addMessage(Resource.getString("DEACTIVATE_ONLY_REMOTE_MIRRORING"));
			setHelpString("deactivate_mirror");
		}
		else
		{
			contentPanel.addMessageComponent(getInputPanel());
			setHelpString("deactivate_rvm_arvm");
		}

		// Set up the content panel that verifies the form data.
		setContentPanel(new ContentPanel(contentPanel)
		{
			public boolean isDataValid()
			{
				boolean retValue = true;

				// The checkboxes exist only if getInputPanel ran. In the single-message layouts
				// this check is skipped and true is returned.
				if (m_CheckPointRVMSelector != null && m_LegacyRVMSelector != null)
				{
					if (m_CheckPointRVMSelector.isSelected() || m_LegacyRVMSelector.isSelected())
					{
						retValue = true;

						// Validation also keeps the Yes button in step with the selection, as a
						// side effect.
						m_YesButton.setEnabled(true);
					}
					else
					{
						retValue = false;

						m_YesButton.setEnabled(false);
					}
				}

				return retValue;
			}
		});
	}

	private Component getInputPanel ()
	{
		JPanel panel = new JPanel();

		JLabel choiceLabel = new JLabel(Resource.getString("DEACTIVATE_MIRRORING_CHOICE_MESSAGE"));
		JLabel resultHeaderLbl = new JLabel (Resource.getString("DEACTIVATE_MIRRORING_DEACTIVATION_RESULT_HEADER"));
		JLabel arvmStatusLabel = new JLabel ();
		JLabel legacyStatusLabel = new JLabel ();
		JLabel cautionLabel = new JLabel (Resource.getString("RVM_DEACTIVATION_DLG_CAUTION_MESSAGE"));

		m_CheckPointRVMSelector = new JCheckBox(Resource.getString("DEACTIVATE_MIRRORING_ARVM_CHOICE"));
		m_CheckPointRVMSelector.setMnemonic(Resource.getChar("CHECKPOINT_CHECKBOX_MNEMONIC"));
		m_CheckPointRVMSelector.addActionListener(this);
		m_LegacyRVMSelector = new JCheckBox(Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_CHOICE"));
		m_LegacyRVMSelector.setMnemonic(Resource.getChar("LEGACY_RVM_CHECKBOX_MNEMONIC"));
		m_LegacyRVMSelector.addActionListener(this);

		// The dialog's background colour is passed to the text area so that it blends in.
		m_DeactivationResult = new TextAreaNoFocus(this.getBackground());

		// Check if ARVM and legacy RVM are currently activated. A feature that is not
		// activated cannot be selected for deactivation.
		switch (m_ActivationState)
		{
			// Only a trace warning is written here, and both checkboxes stay enabled. Values
			// outside 1 to 3, such as 4, take the default branch and also leave both enabled.
			case 1: // Both are NOT activated, this shouldn't happen
			TRACE_COMPONENT.println (Level.WARNING, "Missing pre-check condidtion. Both Legacy and check-point based RVM are not activated.", new Object[]{});
			break;

			case 2: // Legacy RVM is activated
			// A disabled checkbox can never be selected, so the task never deactivates this
			// feature through the checkbox path.
			m_CheckPointRVMSelector.setEnabled (false);
			arvmStatusLabel.setText (Resource.getString("DEACTIVATE_MIRRORING_FEATURE_NOT_ACTIVATED"));
			break;

			case 3: // Check Point RVM is activated
			m_LegacyRVMSelector.setEnabled (false);
			legacyStatusLabel.setText (Resource.getString("DEACTIVATE_MIRRORING_FEATURE_NOT_ACTIVATED"));
			break;

			default:
			break;
		}

		// The pair count only feeds the message text; the group count and the legacy pair count
		// decide whether each feature is blocked.
		int numArvmGroups          = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length;
		int numArvmPairs           = SamUtilities.getAllAsyncMirrorPairs (m_Facade).length;
		int numLegacyRvmPairs      = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length;

		// If there are any ARVM groups, the user cannot deactivate ARVM.
		if (numArvmGroups > 0)
		{
			// Runs after the switch, so on the same label this count message replaces any
			// not-activated text. For example, state 2 with 3 groups shows the groups message.
			m_CheckPointRVMSelector.setEnabled (false);
			arvmStatusLabel.setText (
				MessageFormat.format (Resource.getString("DEACTIVATE_MIRRORING_CANT_DEACTIVATE_ARVM_MESSAGE"),
					 new Object[]{Integer.valueOf(numArvmGroups), Integer.valueOf(numArvmPairs)}));
		}

		// If there is any Legacy RVM pairs, the user cannot deactivate LRVM.
		if (numLegacyRvmPairs > 0)
		{
			m_LegacyRVMSelector.setEnabled (false);
			legacyStatusLabel.setText (MessageFormat.format (Resource.getString("DEACTIVATE_MIRRORING_CANT_DEACTIVATE_LEGACY_RVM_MESSAGE"),
							 Integer.valueOf(numLegacyRvmPairs)));
		}

		// Each status label is indented 21 pixels (gaps of 18 plus 3) under its checkbox, with
		// unrelated-size gaps between the sections.
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(choiceLabel)
				.addComponent(m_CheckPointRVMSelector)
				.addGroup(layout.createSequentialGroup()
						.addGap(18)
						.addGap(3)
						.addComponent(arvmStatusLabel))
				.addComponent(m_LegacyRVMSelector)
				.addGroup(layout.createSequentialGroup()
						.addGap(18)
						.addGap(3)
						.addComponent(legacyStatusLabel))
				.addComponent(resultHeaderLbl)
				.addComponent(m_DeactivationResult)
				.addComponent(cautionLabel)
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
				.addComponent(choiceLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(m_CheckPointRVMSelector)
				.addComponent(arvmStatusLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(m_LegacyRVMSelector)
				.addComponent(legacyStatusLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(resultHeaderLbl)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(m_DeactivationResult)
				.addComponent(cautionLabel)
		);
		return panel;
	}

	private void updateDeactivationResult ()
	{
		if (isCheckPointRVMDeactivationSelected() && isLegacyRVMDeactivationSelected())
		{
			m_DeactivationResult.setText (Resource.getString("DEACTIVATE_MIRRORING_DEACTIVATION_RESULT_BOTH_SELECTED"));
		}
		else if (isCheckPointRVMDeactivationSelected())
		{
			// For example, state 3 with only the checkpoint box ticked takes the else branch and
			// shows the text keyed as legacy deactivated.
			if (m_ActivationState == 4 || m_ActivationState == 2)
			{
				m_DeactivationResult.setText (Resource.getString("DEACTIVATE_MIRRORING_ARVM_ONLY_SELECTED_LEGACY_RVM_ACTIVATED"));
			}
			else
			{
				m_DeactivationResult.setText (Resource.getString("DEACTIVATE_MIRRORING_ARVM_ONLY_SELECTED_LEGACY_RVM_DEACTIVATED"));
			}
		}
		else if (isLegacyRVMDeactivationSelected())
		{
			// State 4 matches here as well as in the branch above.
			if (m_ActivationState == 4 || m_ActivationState == 3)
			{
				m_DeactivationResult.setText (Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_ONLY_SELECTED_ARVM_ACTIVATED"));
			}
			else
			{
				m_DeactivationResult.setText (Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_ONLY_SELECTED_ARVM_DEACTIVATED"));
			}
		}
		else
		{
			// Clearing the text with nothing selected lets resizeWindow shrink the height back.
			m_DeactivationResult.setText ("");
		}

		resizeWindow();
	}

	private void resizeWindow ()
	{
		// The current size is copied before setSize changes it. Width never shrinks, while height
		// follows the preferred size: old 500 wide and preferred 450 by 300 gives 500 by 300.
		Dimension oldSize           = new Dimension (getSize());
		Dimension preferredSize     = getPreferredSize();
		setSize (Math.max (oldSize.width, preferredSize.width),
																									 preferredSize.height);
		// Re-lays out the content at the new size.
		validate();
	}

	private void showDeactivationComplete ()
	{
		String title = Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_TITLE");
		StringBuilder message = new StringBuilder();
		String featureSelected = "";
		// The single-support cases are tested first, so the selection getters, which read
		// checkboxes built only in the checkbox layout, are reached only when that layout exists.
		if (m_IsArvmSupported && !m_IsLegacyMirroringSupported)
		{
			featureSelected = Resource.getString("DEACTIVATE_MIRRORING_ARVM_CHOICE");
			message.append (MessageFormat.format (Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_SINGLE_FEATURE_MESSAGE"), featureSelected));
		}
		else if (m_IsLegacyMirroringSupported && !m_IsArvmSupported)
		{
			featureSelected = Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_CHOICE");
			message.append (MessageFormat.format (Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_SINGLE_FEATURE_MESSAGE"), featureSelected));
		}
		else if (isCheckPointRVMDeactivationSelected() && isLegacyRVMDeactivationSelected())
		{
			message.append (Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_MULTIPLE_FEATURE_MESSAGE"));
		}
		else if (isCheckPointRVMDeactivationSelected() || isLegacyRVMDeactivationSelected())
		{
			if (isCheckPointRVMDeactivationSelected())
			{
				featureSelected = Resource.getString("DEACTIVATE_MIRRORING_ARVM_CHOICE");
			}
			else
			{
				featureSelected = Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_CHOICE");
			}

			message.append (MessageFormat.format (Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_SINGLE_FEATURE_MESSAGE"), featureSelected));
		}
		// The message is built from whichever branch matched. If none matched, the text is empty.
		final MessagePanel panel = new MessagePanel(title, message.toString(), 3, DialogPanel.ButtonOption.OK);
		// Shown against the parent window, because this dialog has already been closed by done.
		panel.showDialog(m_Parent, true);
	}

	/**
	 * Deactivate mirroring task.
	 */
	private class DeactivateMirroringTask extends AbstractTask<Void>
	{
		/**
		 * {@inheritDoc}
		 */
		protected Void doTask (boolean interrupted, boolean canceled) throws Exception
		{
			// The branch order matches initializeComponents. In the checkbox layout, ARVM is
			// deactivated before legacy. If the first call throws, the second is not attempted.
			if (m_IsArvmSupported && !m_IsLegacyMirroringSupported)
			{
				// Only ARVM is supported, deactivate ARVM.
				m_Facade.deactivateAsyncRemoteVolumeMirroring();
			}
			else if (m_IsLegacyMirroringSupported && !m_IsArvmSupported)
			{
				// Only LRVM is supported, deactivate LRVM.
				m_Facade.deactivateMirroring();
			}
			else
			{
				// Both LRVM and ARVM are supported, deactivate what the user selected.
				if (isCheckPointRVMDeactivationSelected())
				{
					m_Facade.deactivateAsyncRemoteVolumeMirroring();
				}

				if (isLegacyRVMDeactivationSelected())
				{
					m_Facade.deactivateMirroring();
				}
			}

			// The task is typed Void, so there is no result to return.
			return null;
		}

		/**
		 * Closes the dialog and reports completion when no error occurred.
		 */
		protected void done ()
		{
			// Check for errors ...
			if (!hasErrorOccurred())
			{
				// Close comes before the message so that the completion notice is not stacked over
				// this dialog. If an error occurred, neither step runs and the dialog stays open.
				close ();
				// Tell the user that we are done.
				showDeactivationComplete();
			}
		}
	}
}
