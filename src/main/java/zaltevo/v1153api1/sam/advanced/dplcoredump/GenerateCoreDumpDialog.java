/*
 * Lets the user trigger an on-demand DPL core dump on one chosen controller. If the array reports
 * a dump that still needs retrieving, showDialog asks for confirmation before opening the
 * selection dialog. The dialog offers radio buttons for slots 1 and 2 and enables only controllers
 * that are present with optimal status. It records a controller only when Generate is pressed. Its
 * close listener reads that choice and runs GenerateCoreDumpTask in the background. A state
 * listener shows a success panel once the task is done with no error, and failures go to
 * GenerateExceptionHandler.
 */
package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskExceptionHandler;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import zaltevo.v1153api1.symbol.ControllerStatus;

public class GenerateCoreDumpDialog extends ParentModalDialogV2 implements ActionListener
{
	// Members
	private StorageArrayInfo m_SAInfo;
	/**
	 * Set by createContentPanel for slot 1; the constructor reads it after the content panel is
	 * built.
	 */
	private ControllerButton m_ControllerAButton;
	/**
	 * Set by createContentPanel for slot 2, in the same way as the slot 1 button.
	 */
	private ControllerButton m_ControllerBButton;
	private JButton          m_GenerateButton;

	/**
	 * Stays null unless Generate is pressed, so null after closing means the user cancelled.
	 */
	private ControllerInfo   m_SelectedController = null;

	/**
	 * Display a dialog prompting the user to select the controller to generate the core dump
	 * from and execute the task on an affirmative response.
	 *
	 * @param parent the parent window for the new dialog
	 * @param saFacade the storage array facade
	 */
	public static void showDialog(final Window parent, final StorageArrayFacade saFacade)
	{
		// With no dump waiting to be retrieved, the selection dialog opens directly and no
		// confirmation is asked.
		if (!saFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpNeedsRetrieved())
		{
			showGenerateDialog(parent, saFacade);
			return;
		}

		MessagePanel messagePanel = new MessagePanel(
				Resource.getString("CORE_DUMP_EXISTS_TITLE"),
				Resource.getString("CORE_DUMP_EXISTS_MESSAGE"),
				2, DialogPanel.ButtonOption.YES_NO);
		messagePanel.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent event)
			{
				// Only Yes proceeds to the selection dialog; any other response ends the flow.
				if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL))
				{
					showGenerateDialog(parent, saFacade);
				}
			}
		});

		messagePanel.showDialog(parent, true);
	}

	private static void showGenerateDialog(final Window parent, final StorageArrayFacade saFacade)
	{
		final GenerateCoreDumpDialog dialog = new GenerateCoreDumpDialog(parent, saFacade);
		dialog.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent event)
			{
				// Cancel or closing the window leaves the selection null, so no task runs.
				if (dialog.getSelectedController() != null)
				{
					executeTask(parent, saFacade, dialog.getSelectedController());
				}
			}
		});
		dialog.setVisible(true);
	}

	private static void executeTask(final Window parent, final StorageArrayFacade saFacade, ControllerInfo controllerInfo)
	{
		final GenerateCoreDumpTask task = new GenerateCoreDumpTask(saFacade, controllerInfo);
		task.setExceptionHandler(new GenerateExceptionHandler(parent));
		task.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				// The listener receives every property change; it acts only when the state becomes
				// DONE.
				if ((event.getPropertyName() == "state") &&
						(event.getNewValue() == Task.State.DONE))
				{
					// A failed task has already been reported by GenerateExceptionHandler, so
					// returning here prevents a success panel after an error.
					if (task.hasErrorOccurred())
					{
						return;
					}

					MessagePanel messagePanel = new MessagePanel(
							Resource.getString("GENERATE_SUCCESSFUL_TITLE"),
							Resource.getString("GENERATE_SUCCESSFUL_MESSAGE"),
							3, DialogPanel.ButtonOption.OK);
					messagePanel.showDialog(parent, true);
				}
			}
		});
		TaskFactory.createBackgroundBusyTask(task, parent).run();
	}

	/**
	 * Initialize the "Generate Core Dump" dialog. This dialog allows the user
	 * to select the controller to generate the core dump from.
	 *
	 * @param parent the parent window for the new dialog
	 * @param saFacade facade of the storage array the dialog will be displaying
	 */
	private GenerateCoreDumpDialog(Window parent, StorageArrayFacade saFacade)
	{
		// No standard buttons are requested because Generate and Cancel are added by hand below.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

		m_SAInfo = saFacade.getStorageArrayInfo();

		setTitle(Resource.getString("GENERATE_CORE_DUMP_TITLE"));
		// createContentPanel assigns the two controller button fields, so it must run before the
		// isEnabled checks further down.
		setContentPanel(new ContentPanel(createContentPanel()));
		m_GenerateButton = new JButton(Resource.getString("GENERATE_BUTTON"));
		m_GenerateButton.setMnemonic(Resource.getChar("GENERATE_BUTTON_MNEMONIC"));
		m_GenerateButton.addActionListener(this);
		addButton(m_GenerateButton);
		JButton cancelButton = addCancelButton();
		// Cancel, not Generate, is made the default button.
		setDefaultButton(cancelButton.getActionCommand());

		// Focus goes to the first enabled slot, matching the preselection in createContentPanel.
		// For example, with slot 1 empty and slot 2 optimal, slot 2 is focused and selected. If
		// neither slot is enabled, Generate is disabled and only Cancel is left.
		if (m_ControllerAButton.isEnabled())
		{
			setInitialFocusTo(m_ControllerAButton);
		}
		else if (m_ControllerBButton.isEnabled())
		{
			setInitialFocusTo(m_ControllerBButton);
		}
		else
		{
			m_GenerateButton.setEnabled(false);
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		// If no button is selected, the selection stays null; the dialog closes in every case.
		if (m_ControllerAButton.isSelected())
		{
			m_SelectedController = m_ControllerAButton.getControllerInfo();
		}
		else if (m_ControllerBButton.isSelected())
		{
			m_SelectedController = m_ControllerBButton.getControllerInfo();
		}

		requestClose();
	}

	private JPanel createContentPanel()
	{
		JPanel panel = new JPanel();
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		JLabel descriptionLabel = new JLabel(Resource.getString("GENERATE_CORE_DUMP_DESCRIPTION"));
		JLabel controllerLabel  = new JLabel(Resource.getString("GENERATE_CORE_DUMP_CONTROLLERS"));
		m_ControllerAButton     = createControllerButton(1);
		m_ControllerBButton     = createControllerButton(2);
		JLabel cautionLabel     = new JLabel(Resource.getString("GENERATE_CORE_DUMP_CAUTION"));

		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(descriptionLabel)
				.addGap(12)
				.addComponent(controllerLabel)
				.addGap(6)
				.addComponent(m_ControllerAButton)
				.addComponent(m_ControllerBButton)
				.addGap(12)
				.addComponent(cautionLabel));
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(descriptionLabel)
				.addComponent(controllerLabel)
				.addGroup(layout.createSequentialGroup()
						.addGap(12)
						.addGroup(layout.createParallelGroup()
								.addComponent(m_ControllerAButton)
								.addComponent(m_ControllerBButton)
						))
				.addComponent(cautionLabel));

		// The group makes the two radio buttons mutually exclusive. The first enabled one is
		// preselected, so pressing Generate without touching the buttons still picks a controller.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(m_ControllerAButton);
		buttonGroup.add(m_ControllerBButton);
		if (m_ControllerAButton.isEnabled())
		{
			m_ControllerAButton.setSelected(true);
		}
		else if (m_ControllerBButton.isEnabled())
		{
			m_ControllerBButton.setSelected(true);
		}

		return panel;
	}

	private ControllerButton createControllerButton(int slot)
	{
		ControllerInfo controllerInfo = null;
		// Takes the first controller whose slot matches; if none matches, controllerInfo stays
		// null and the button is disabled below.
		for (ControllerInfo info : m_SAInfo.getControllerInfos())
		{
			if (info.getLocationInfo().getSlot() == slot)
			{
				controllerInfo = info;
				break;
			}
		}

		String slotName = ControllerInfo.getControllerSlotName(slot);
		String text = MessageFormat.format(Resource.getString("GENERATE_CONTROLLER_BUTTON"), slotName);
		ControllerButton button = new ControllerButton(text, controllerInfo);
		// charAt(0) needs a non-empty slot name; its first character becomes the keyboard
		// mnemonic.
		button.setMnemonic(slotName.charAt(0));

		// Only a present controller with status value 1 can be selected
		if ((controllerInfo == null) || (controllerInfo.getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL))
		{
			button.setEnabled(false);
		}

		return button;
	}

	private ControllerInfo getSelectedController()
	{
		return m_SelectedController;
	}

	/**
	 * Radio button that carries the ControllerInfo for its slot; the info is null when no
	 * controller occupies that slot.
	 */
	private static class ControllerButton extends JRadioButton
	{
		// All the information related to this controller
		private ControllerInfo mi_ControllerInfo;

		ControllerButton(String text, ControllerInfo controllerInfo)
		{
			super(text);

			mi_ControllerInfo = controllerInfo;
		}

		private ControllerInfo getControllerInfo()
		{
			return mi_ControllerInfo;
		}
	}

	/**
	 * This task will trigger a DPL core dump on the selected controller.
	 */
	private static class GenerateCoreDumpTask extends AbstractTask<Void>
	{
		private StorageArrayFacade mi_SAFacade;
		private ControllerInfo     mi_ControllerInfo;

		public GenerateCoreDumpTask(StorageArrayFacade saFacade, ControllerInfo controllerInfo)
		{
			mi_SAFacade       = saFacade;
			mi_ControllerInfo = controllerInfo;
		}

		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			// Runs on the background thread started by executeTask, targeting the controller
			// chosen in the dialog.
			mi_SAFacade.triggerDPLCoreDumpOnDemand(mi_ControllerInfo);
			return null;
		}
	}

	private static class GenerateExceptionHandler extends TaskExceptionHandler
	{
		private Window mi_Parent;

		GenerateExceptionHandler(Window parent)
		{
			mi_Parent = parent;
		}

		public void exception(Exception exception)
		{
			String errorMessage = null;

			// Management failures report their error string; any other exception uses
			// getMessage(), which MessageFormat prints as "null" when it is absent.
			if (exception instanceof ManagementOperationFailedException)
			{
				errorMessage = ((ManagementOperationFailedException)exception).getErrorString();
			}
			else
			{
				errorMessage = exception.getMessage();
			}

			// The error text fills the first placeholder of the failure message, shown modally on
			// the original parent.
			MessagePanel messagePanel = new MessagePanel(
					Resource.getString("GENERATE_FAILED_TITLE"),
					MessageFormat.format(Resource.getString("GENERATE_FAILED_MESSAGE"), errorMessage),
					4, DialogPanel.ButtonOption.OK);
			messagePanel.showDialog(mi_Parent, true);
		}
	}
}
