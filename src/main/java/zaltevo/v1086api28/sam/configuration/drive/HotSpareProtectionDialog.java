/*
 * Shows a one-step wizard dialog that either turns hot-spare protection on, by letting the storage
 * array auto-assign spares, or turns it off, by unassigning every spare it found. The inner
 * content panel counts the current spares through buildHotSpareArray and enables exactly one of
 * the two buttons. That enabled state then decides whether a confirmation box is built, which
 * facade call the commit makes, and how the summary is worded. m_HotSpareDriveInfos is shared by
 * all of these and is rebuilt each time a count is shown.
 */
package zaltevo.v1086api28.sam.configuration.drive;

import zaltevo.v1086api28.sam.jal.DriveInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.shared.MessageBox;
import zaltevo.v1086api28.shared.ParentModalDialog;
import zaltevo.v1086api28.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1086api28.shared.wizard.ContentPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

public class HotSpareProtectionDialog extends AbstractDialogPanelWithCompletePanel
{	
	private JLabel m_HotSpareProtectionText;
	private StorageArrayFacade m_Facade;
	/**
	 * Raw list of DriveInfo objects filled by buildHotSpareArray; it supplies both the count shown
	 * to the user and the drives handed to deassignDrivesAsHotSpares.
	 */
	private ArrayList m_HotSpareDriveInfos = new ArrayList();
	private Window m_Parent;
	/**
	 * Reused MessageFormat argument arrays: the one-slot array holds the spare count for the
	 * description text, and the two-slot array holds the enabled/disabled word and the count for
	 * the summary.
	 */
	private Object[] m_OneFormatArgument = new Object[1];
	private Object[] m_TwoFormatArguments = new Object[2];
	private JButton m_AssignButton;
	private JButton m_UnassignButton;
	
		
	public HotSpareProtectionDialog (Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded)
	{
		super(1, isEmbedded);
		
		m_Facade = facade;
		m_Parent = parent;
		
		// The content panel's constructor calls buildHotSpareArray through m_Facade and creates
		// both buttons. So the facade must be assigned above, and the listener registrations below
		// must come after this call, or they would hit null buttons.
		setContentPanel(new HotSpareContentPanel(isEmbedded));
		setCompleteCardName(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_COMPLETE));
		
		m_AssignButton.addActionListener(this);
		m_UnassignButton.addActionListener(this);
	}
	
	public HotSpareProtectionDialog (Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		this(parent, facade, helpBroker, false);
	}
	
	/**
	 * Builds a confirmation box only on the unassign path, which is enabled only when spares
	 * existed at construction; on the assign path no box is built and null is returned.
	 */
	protected ParentModalDialog createConfirmationDialog ()
	{
		// give the user a chance to back out of removing all the hot spares
		if (m_UnassignButton.isEnabled())
		{
			return new MessageBox(
				m_Parent,
				Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE),
				Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT),
				2,
				7,
				10);
		}
		else
		{
			return null;
		}
	}
	
	public ContentPanel createCompletePanel()
	{
		// print a summary page
		ContentPanel completeContentPanel = new ContentPanel(isEmbedded());
 		
		completeContentPanel.setOpaque(false);
		completeContentPanel.setLayout(new BorderLayout());
		
		// Rebuilt here rather than reusing the list from construction, so the summary count
		// reflects the facade's state at the time the summary is built.
		buildHotSpareArray();
		
		// disable the help button, it does not apply here
		setHelpID("");
		
		// initialize format arguments
		m_TwoFormatArguments[1] = Integer.toString(m_HotSpareDriveInfos.size());
			
		// determine if we assigned or unassigned hot spares
		if (m_AssignButton.isEnabled())
		{
			m_TwoFormatArguments[0] = Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_ENABLED);
		}
		else
		{
			m_TwoFormatArguments[0] = Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DISABLED);
		}
		
		// fill in the number of hot spares and add summary text to the panel
		JLabel summaryLabel = new JLabel(
			MessageFormat.format(
				Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_SUMMARY_TEXT),
				m_TwoFormatArguments));
				
		completeContentPanel.add(summaryLabel, BorderLayout.NORTH);
			
		return completeContentPanel;
	}
		
	/**
	 * Picks the action by which button is enabled, not by action command, since both buttons carry
	 * the same command. The unassign path sends the list from the latest buildHotSpareArray,
	 * including removed drives still flagged as spares. If either facade call throws, the
	 * exception propagates and refresh is skipped.
	 */
	public void performCommitAction () throws Exception
	{
		if (m_AssignButton.isEnabled())
		{
			m_Facade.autoAssignHotSpares();
		}
		else
		{			
			m_Facade.deassignDrivesAsHotSpares(
				((DriveInfo[])m_HotSpareDriveInfos.toArray(new DriveInfo[m_HotSpareDriveInfos.size()])));
		}
			
		m_Facade.refresh();
	}
		
	/**
	 * Refills m_HotSpareDriveInfos from two facade arrays. A present drive counts only when it is
	 * flagged hot spare, has valid drive data and its status value is 1. A removed drive counts on
	 * the hot-spare flag alone. With no matches, the list ends empty.
	 */
	private void buildHotSpareArray ()
	{
		// gather all the hot spare drives
		DriveInfo [] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
		DriveInfo [] removedDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();

		// Clearing first keeps repeated calls (content panel, summary, error handling) from
		// counting the same drive twice.
		m_HotSpareDriveInfos.clear();
		
		for (int i = 0; i < driveInfos.length; i++)
		{
			if (driveInfos[i].getHotSpare() &&
				(driveInfos[i].getInvalidDriveData() == false) &&
				(driveInfos[i].getStatus().getValue() == 1))
			{
				m_HotSpareDriveInfos.add(driveInfos[i]);	
			}
		}

		for (int i = 0; i < removedDriveInfos.length; i++)
		{
			if (removedDriveInfos[i].getHotSpare())
			{
				m_HotSpareDriveInfos.add(removedDriveInfos[i]);
			}
		}
	} 
	/**
	 * Reacts only to a ManagementOperationFailedException whose return code value is 56; this
	 * method does nothing for any other exception.
	 */
	public void handleException (Exception exception)
	{
		// only handle MOF in a special way - do not need to display exception
		if (exception instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;
			
			if (mofException.getJALReturnCode().getValue() == 56)
			{
				// rebuild the array of hot spares and change the text in the panel
				buildHotSpareArray ();
				
				// Recounts and rewrites the description label in place, reusing the one-argument
				// array that the content panel set up.
				m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
			
				m_HotSpareProtectionText.setText(
					MessageFormat.format(
						Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT),
						m_OneFormatArgument));

				// resize and repaint this dialog
				this.revalidate();
			}
		}		
	}
	
	/**
	 * Builds the first page. The description label spans both grid columns in row 0, and the
	 * assign and unassign buttons sit side by side in row 1. It runs inside the outer constructor
	 * and assigns the outer dialog's label and button fields.
	 */
	private class HotSpareContentPanel extends ContentPanel
	{
		public HotSpareContentPanel(boolean isEmbedded)
		{
			super(isEmbedded);
			
			GridBagConstraints constraints = new GridBagConstraints();
			
			// organize JComponents
			this.setLayout(new GridBagLayout());
			this.setOpaque(false);
			
			// set help ID
			setHelpString("faq_config_hotspare");
			
			buildHotSpareArray ();
			// The count must be set before the label is created, because it fills argument 0 of
			// the description text.
			m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
			
			m_HotSpareProtectionText = new JLabel(
				MessageFormat.format(
					Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT),
					m_OneFormatArgument));
					
			constraints.gridx = 0;
			constraints.gridy = 0;
			// weightx 1.0 with fill BOTH lets the label take all extra width; the 12-pixel bottom
			// inset separates it from the buttons.
			constraints.weightx = 1.0;
			constraints.gridwidth = 2;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(0, 0, 12, 0);
									
			this.add(m_HotSpareProtectionText, constraints);
			
			// add remaining buttons to panel
			m_AssignButton = new JButton();
			m_AssignButton.setText(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_ASSIGN_BUTTON));
			m_AssignButton.setMnemonic(
				Resource.getChar(ResourceConstants.HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC));
			// Both buttons use DialogPanel.OK_LABEL, so the action command alone cannot tell them
			// apart.
			m_AssignButton.setActionCommand(DialogPanel.OK_LABEL);
			
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.weightx = 0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.NONE;
			constraints.insets = new Insets(0, 0, 12, 0);
			
			this.add(m_AssignButton, constraints);
						
			m_UnassignButton = new JButton();
			m_UnassignButton.setText(Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON));
			m_UnassignButton.setMnemonic(
				Resource.getChar(ResourceConstants.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC));
			m_UnassignButton.setActionCommand(DialogPanel.OK_LABEL);
			
			constraints.gridx = 1;
			constraints.gridy = 1;
			constraints.weightx = 0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.NONE;
			// A 6-pixel left inset spaces the unassign button away from the assign button.
			constraints.insets = new Insets(0, 6, 12, 0);
			
			add(m_UnassignButton, constraints);
			
			// by default if an hot spares exist, we assume the user has enabled hot spare protection
			// therefore, disable the assign button			
			boolean isHotSpareEnabled = (m_HotSpareDriveInfos.size() > 0);
			m_AssignButton.setEnabled(!isHotSpareEnabled);
			m_UnassignButton.setEnabled(isHotSpareEnabled);
		}
	}
}
