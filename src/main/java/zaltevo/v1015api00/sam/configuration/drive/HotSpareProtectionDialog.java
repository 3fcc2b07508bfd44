package zaltevo.v1015api00.sam.configuration.drive;

import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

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

/**
 * A dialog to assign or unassign hot spares.
 */
public class HotSpareProtectionDialog extends AbstractDialogPanelWithCompletePanel
{    
	private JLabel m_HotSpareProtectionText;

	private StorageArrayFacade m_Facade;

	// reuse these arrays
	private Object[] m_OneFormatArgument = new Object[1];
	private Object[] m_TwoFormatArguments = new Object[2];
	private Window m_Parent;

	private ArrayList m_HotSpareDriveInfos = new ArrayList();

	private JButton m_AssignButton;
	private JButton m_UnassignButton;
		
	/**
	 * @param parent a window which must be the parent of the jdialog hosting the
	 * wizard.
	 * @param facade to obtain a reference to the StorageArrayInfo.
	 */
	public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade, HelpBroker hb) 
	{
		this(parent, facade, hb, false);
	}

	/**
	 * Constructor accepting a boolean as a parameter to determine if component should render as embedded or not.
	 */
	public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade, HelpBroker hb, boolean embedded) 
	{
		super(1, embedded);
		
		m_Facade = facade;
		m_Parent = parent;

		setContentPanel(new HotSpareContentPanel(this, embedded));
		this.setCompleteCardName(Resource.getString("HOT_SPARE_PROTECTION_COMPLETE"));
		
		m_AssignButton.addActionListener(this);
		m_UnassignButton.addActionListener(this);
	}

	/**
	 * Returns a MessageBox with the appropriate title and message to be used to verify this deletion.
	 */
	protected ParentModalDialog createConfirmationDialog()
	{
		if (m_UnassignButton.isEnabled())
		{
			return new MessageBox( m_Parent, Resource.getString("HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE"),
						Resource.getString("HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT"),
						2, 7, 10);
		}
		
		return null;
	}//end createConfirmationDialog

	/**
	 * Return a complete panel with a summary.
	 */
	public ContentPanel createCompletePanel()
	{
		ContentPanel completePanel = new ContentPanel(this.isEmbedded());

		completePanel.setOpaque(false);
		completePanel.setLayout(new BorderLayout());

		buildHotSpareArray();

		// set the help id on the complete panel
		setHelpID("");

		m_TwoFormatArguments[1] = Integer.toString(m_HotSpareDriveInfos.size());

		if (m_AssignButton.isEnabled())
		{
			m_TwoFormatArguments[0] = Resource.getString("HOT_SPARE_PROTECTION_ENABLED");
		}
		else
		{
			m_TwoFormatArguments[0] = Resource.getString("HOT_SPARE_PROTECTION_DISABLED");
		}

		completePanel.add(new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_PROTECTION_SUMMARY_TEXT"), m_TwoFormatArguments)), BorderLayout.NORTH);
		
		return completePanel;
	}//end createCompletePanel
	
	/**
	 * Perform the actual assign or unassign hot spare request.
	 */
	public void performCommitAction() throws Exception
	{
		if (m_AssignButton.isEnabled())
		{
			m_Facade.autoAssignHotSpares();
		}
		else
		{
			m_Facade.deassignDrivesAsHotSpares((DriveInfo[])m_HotSpareDriveInfos.toArray(new DriveInfo[m_HotSpareDriveInfos.size()]));
		}

		m_Facade.refresh();
	}//end performCommitAction

	private void buildHotSpareArray()
	{
		DriveInfo[] theInfo = null;

		theInfo = m_Facade.getStorageArrayInfo().getDriveInfos();

		m_HotSpareDriveInfos.clear();

		// collect valid hot spares with status value 1
		for (int i=0; i < theInfo.length; i++)
		{
			if (theInfo[i].getHotSpare() && !theInfo[i].getInvalidDriveData() && theInfo[i].getStatus().getValue() == 1)
			{
				m_HotSpareDriveInfos.add(theInfo[i]);
			}
		}
	}
	
	/**
	 * Exception handler: on a ManagementOperationFailedException with
	 * JAL return code 56 the hot-spare count is rebuilt and redisplayed.
	 * 
	 * @param theException exception which occurred while committing data.
	 */
	public void handleException(Exception theException)
	{
		ManagementOperationFailedException ex = null;
		
		if (theException instanceof ManagementOperationFailedException)
		{
			ex = (ManagementOperationFailedException)theException;
			
			if ( ( (ManagementOperationFailedException)ex).getJALReturnCode().getValue() == 56)
			{
				// rebuild and redisplay the hot-spare list
				buildHotSpareArray();

				m_OneFormatArgument[0] = Integer.toString(m_HotSpareDriveInfos.size());
				m_HotSpareProtectionText.setText(MessageFormat.format(Resource.getString("HOT_SPARE_PROTECTION_DESCRIPTION_TEXT"), m_OneFormatArgument));
				revalidate();
			}
		}
	}


	private static class HotSpareContentPanel extends ContentPanel
	{
		private final HotSpareProtectionDialog owner;

		public HotSpareContentPanel(final HotSpareProtectionDialog dialog, boolean embedded)
		{
			super(embedded);

			owner = dialog;

			GridBagConstraints gbc = new GridBagConstraints();

			setLayout(new GridBagLayout());
			setOpaque(false);
			this.setHelpString("faq_config_hotspare");

			dialog.buildHotSpareArray();

			owner.m_OneFormatArgument[0] = Integer.toString(owner.m_HotSpareDriveInfos.size());
			owner.m_HotSpareProtectionText = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_PROTECTION_DESCRIPTION_TEXT"), owner.m_OneFormatArgument));
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.gridwidth = 2;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 0, 12, 0);
				
			add(owner.m_HotSpareProtectionText, gbc);

			owner.m_AssignButton = new JButton(Resource.getString("HOT_SPARE_PROTECTION_ASSIGN_BUTTON"));
			owner.m_AssignButton.setMnemonic(Resource.getChar("HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC"));
			owner.m_AssignButton.setActionCommand(DialogPanel.OK_LABEL);

			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 0, 12, 0);

			add(owner.m_AssignButton, gbc);

			owner.m_UnassignButton = new JButton(Resource.getString("HOT_SPARE_PROTECTION_UNASSIGN_BUTTON"));
			owner.m_UnassignButton.setMnemonic(Resource.getChar("HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC"));
			owner.m_UnassignButton.setActionCommand(DialogPanel.OK_LABEL);

			gbc.gridx = 1;
			gbc.gridy = 1;
			gbc.weightx = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 6, 12, 0);

			add(owner.m_UnassignButton, gbc);

			boolean haveHotSpares = owner.m_HotSpareDriveInfos.size() > 0;
			owner.m_AssignButton.setEnabled(!haveHotSpares);
			owner.m_UnassignButton.setEnabled(haveHotSpares);
		}
	}
}
