/*
 * Runs the auto-configuration wizard: one card where the user picks a RAID level, a commit step
 * that sends the selected candidates to the array, and then a success dialog. The constructor
 * reads whether autoconfig is enabled. The choose-type panel and this wizard share one map as
 * their model. When the panel reports it is ready, the wizard checks the enable flag and the
 * default-candidate entry; if either is off, it shows an error that closes the wizard. The value
 * 1000 for the selected RAID level skips the commit and shows an error in place of the success
 * dialog.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.main.StorageArrayEnableDisableLogic;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.VolumeGroupsDialog;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1153api1.shared.wizard.WizardPanel;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.help.HelpBroker;

/**
 * This class implements the Auto-Configuration wizard.<p>
 *
 * Typically, the user is presented with two screens:<ol>
 * <li>Screen 1: Choose the RAID redundancy level</li>
 * <li>Screen 2: Success/status message (if the array request was succesfull)</li></ol>
 * However, if autoconfiguration is not available on the array or there are no default
 * candidates, an error message (MessagePanel) is shown and the wizard is closed.<p>
 */
public class AutoConfigWizardPanel extends WizardPanel implements UserInterfaceConstants, ReadyToDisplayListener
{
	// is autoconfiguration software installed on this array
	private boolean m_AutoConfigAvailable = true;
	private StorageArrayFacade m_Facade;
	private boolean m_Embedded;

	/**
	 * Shared with the content panel; readyToDisplay reads the "Contains Default Candidates" entry
	 * from it and performCommitAction reads the "Selected Auto Config Candidates" entry from the
	 * wizard model.
	 */
	private HashMap m_DataModel = new HashMap();
	private Card m_ChooseTypeCard;

	private HelpBroker m_HelpBroker;

	// Embedded UI variables
	private AutoConfigChooseTypeContentPanel m_ChooseTypeContentPanel;



	public AutoConfigWizardPanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean embedded)
	{
		super(embedded);

		m_Facade = facade;
		m_Embedded = embedded;

		m_HelpBroker = helpBroker;

		// is autoconfig installed on this array (bit 3 of the enable/disable bit set)
		StorageArrayEnableDisableLogic arrayLogic = new StorageArrayEnableDisableLogic(facade);
		arrayLogic.getBitSet(null);
		// Read once, at construction; nothing here checks the flag again later.
		m_AutoConfigAvailable = arrayLogic.getBit(3);

		// The panel gets the same map that setModel receives below, so entries it stores are the
		// ones readyToDisplay reads.
		m_ChooseTypeContentPanel = new AutoConfigChooseTypeContentPanel(facade, parent, m_Embedded, m_DataModel);
		m_ChooseTypeContentPanel.setHelpString("faq_config_autoconfig_raid");
		// Registered so the availability check runs once the panel is ready to be shown.
		m_ChooseTypeContentPanel.addReadyToDisplayListener(this);
		m_ChooseTypeContentPanel.setOpaque(false);
		m_ChooseTypeCard = new Card("ChooseTypeCard", m_ChooseTypeContentPanel, "");
    m_ChooseTypeCard.setTitle(Resource.getString("CHOOSE_CONFIGURATION_TITLE"));
		addCard(m_ChooseTypeCard);

		// Only an embedded wizard becomes transparent and takes the help broker directly.
		if(m_Embedded)
		{
			setOpaque(false);
			setHelpBroker(m_HelpBroker);
		}

		setModel(m_DataModel);
		setCurrentCard("ChooseTypeCard");
	}

	public void readyToDisplay(ContentPanel contentPanel)
	{
		// The order of the test matters. If autoconfig is disabled, the model is not read.
		// Otherwise the entry is cast and unboxed, so it must be present by now, or a
		// NullPointerException is thrown.
		if(! m_AutoConfigAvailable || ! (Boolean) m_DataModel.get("Contains Default Candidates"))
		{
			displayAutoConfigUnavailable();
		}

		// Removing the listener makes the check run only on the first ready event.
		contentPanel.removeReadyToDisplayListener(this);
		revalidate();
	}

	@Override
	public void success()
	{
		// display the success panel
		boolean embedded = getEmbeddedPanel() != null;
		RAIDLevel selectedRaidLevel = m_ChooseTypeContentPanel.getSelectedRaidLevel();
        // The embedded flag here comes from getEmbeddedPanel, not from m_Embedded.
        SuccessPanel successPanel =new  SuccessPanel(embedded);
        successPanel.setHelpString("faq_config_autoconfig_initiated");
        successPanel.setOpaque(false);
        if (Trace.isTracing(82))
		{
			Trace.println(82, "AutoConfigWizardPanel:displaySuccessMessage called from AutoConfigWizard:onFinish, request successfully received by array");
		}

        // Closing this dialog first closes the whole wizard, because closeWizard starts true and
        // nothing here clears it, and then runs the normal DialogPanel close.
        DialogPanel dialog = new DialogPanel(3, successPanel, embedded)
		{
			boolean closeWizard =true;
			@Override
			public void close()
			{
				if(closeWizard)
				{
					AutoConfigWizardPanel.this.close();
				}
				super.close();
			}
		};
		dialog.setRunCommitInBackground(false);
		dialog.setOpaque(false);
		dialog.setTitle(getTitle());
		if (Trace.isTracing(82))
		{
			Trace.println(82, "AutoConfigWizardPanel: success, show autoConfig being started");
		}
		// 1000 marks an unknown RAID level
		if(selectedRaidLevel.getValue() != 1000)
		{
			// Only a known RAID level shows the success dialog and sets the card name. With 1000,
			// the dialog built above is not shown and the invalid-level message appears instead.
			showChild(dialog, true);
			setCardName(Resource.getString("AUTOCFG_STARTED"));
			
		}
		else
		{
			showInvalidRAIDLevelSelectedMessage();
		}
	}


	/**
	* Displays an error message when autoconfiguration is not available on the storage
	* array or there are no default candidates, and closes the wizard when it is dismissed.
	*/
	private void displayAutoConfigUnavailable()
	{
		MessagePanel messagePanel = new MessagePanel(Resource.getString("AUTOCFG_UNAVAILABLE_TITLE"),
													 Resource.getString("AUTOCFG_UNAVAILABLE"),
													 4,
													 3,
													 false);
		messagePanel.showDialog(getParentWindow(), true);
		messagePanel.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent evt)
			{
				AutoConfigWizardPanel.this.close();
			}
		});

	}

	/**
	 * Shown by success when the RAID level is 1000; the wizard closes once the message is
	 * dismissed.
	 */
	public void showInvalidRAIDLevelSelectedMessage()
	{
		String title = Resource.getString("INVALID_CONFIGURATION_TITLE");
		String message = Resource.getString("RAID_LEVEL_REQUIRED_ERROR");
		MessagePanel messagePanel = new MessagePanel(title, message, 4, 3, false);
		// The listener is added before the dialog is shown, so the close is already in place when
		// the user dismisses it.
		messagePanel.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent evt)
			{
				AutoConfigWizardPanel.this.close();
			}
		});
		messagePanel.showDialog(getParentWindow(), true);
	}


	/***************************************************************************************
	* Commits the default configuration candidates selected.
	***************************************************************************************/
	@Override
	public void performCommitAction() throws Exception
	{
		//create Auto Configuration with defaults
		RAIDLevel selectedRaidLevel = m_ChooseTypeContentPanel.getSelectedRaidLevel();
		if (Trace.isTracing(82))
		{
			 Trace.println(82, "AutoConfigWizardPanel:performCommitAction, createAutoConfig being called");
		}
		// With level 1000, nothing is sent to the array and the method returns normally.
		if(selectedRaidLevel.getValue() != 1000)
		{
			 // The model must hold the candidate list under this key by now; a missing entry gives
			 // null, and the next line then throws NullPointerException.
			 AutoConfigCandidateList candidateList = (AutoConfigCandidateList) getModel().get("Selected Auto Config Candidates");
			 AutoConfigCandidate[] candidates = candidateList.getAutoConfigCandidate();

			 m_Facade.createAutoConfig(candidates);
		 }
	}


	/***************************************************************************************
	* Provides an error handling routine for autocfg errors thrown by the array.
	***************************************************************************************/
	@Override
	public void handleException(Exception ex)
	{
		// Other exception types are ignored without a trace. For a management failure, return code
		// 6 and every other code are only traced at level 79, with different text.
		if (ex instanceof ManagementOperationFailedException)
		{
			switch(((ManagementOperationFailedException)ex).getJALReturnCode().getValue())
			{
				case 6:
						if (Trace.isTracing(79))
						{
							Trace.println(79, "AutoConfigWizardPanel:getDefaultCandidates: handleException: " +
							   ((ManagementOperationFailedException)ex).getJALReturnCode().getValue());
						}
						break;
				default:
						if (Trace.isTracing(79))
						{
							Trace.println(79, "AutoConfigWizardPanel:getDefaultCandidates: received unexpected error in performCommitAction method.\n" +
							   " handleException: " + ((ManagementOperationFailedException)ex).getJALReturnCode().getValue());
						}
						break;
			}
		}
	}


	// The content pane for displaying autoconfiguration status information.
	private class SuccessPanel extends ContentPanel implements ActionListener
	{
		private HyperlinkButton m_VolumeViewButton;

		public SuccessPanel(boolean embedded)
		{
			super(embedded);
			initComponents();
			setHelpString("faq_config_autoconfig_initiated");
		}


		/***************************************************************************************
		* Upon user clicking one of the completion,success panel buttons, brings up correct screen.
		***************************************************************************************/
		public void actionPerformed(ActionEvent evt)
		{
			if (evt.getSource() == m_VolumeViewButton)
			{
				// Opens the volume groups view with the wizard's parent window and facade.
				VolumeGroupsDialog volumeView =new VolumeGroupsDialog(AutoConfigWizardPanel.this.getParentWindow(),AutoConfigWizardPanel.this.m_Facade);
				volumeView.setVisible(true);
			}
			else
			{
				Trace.println(79, "AutoConfigWizardPanel - invalid source on success screen.");
			}
		}


		/***************************************************************************************
		* Constructs panel on completion screen.
		***************************************************************************************/
		private void initComponents()
		{
			// Each component is added with gridy set to RELATIVE in column 0, so components stack
			// vertically in the order they are added.
			setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints;
			TextAreaNoFocus infoLabel;

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(0,0,0,0);

			// The request-received text fills the row width. The help link below keeps its own
			// width, sits 12 pixels lower and is anchored top-left.
			infoLabel = new TextAreaNoFocus(Resource.getString("AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1"));
			add(infoLabel, gridBagConstraints);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints1.weightx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints1.insets = new Insets(12, 0, 0, 0);
			add (new QuickHelpButton(SharedResource.getString("VIEW_NEXT_STEPS"), "what_after_auto_config_complete", AutoConfigWizardPanel.this.m_HelpBroker), gridBagConstraints1);


		}
	}
}
