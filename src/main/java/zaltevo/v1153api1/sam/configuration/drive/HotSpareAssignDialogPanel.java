package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class represents the UI component for the "assign hot spare" dialog box
 * of the storage array manager
 */
public class HotSpareAssignDialogPanel extends DialogPanel implements UserInterfaceConstants
{
	// columns used for sorting the drive table
	private static final int[] m_SortColumns = {4, 1, 2};
	private static final boolean[] m_SortOrders = {true, true, true};
	
	// the facade implementation
	private StorageArrayFacade m_Facade;

	// the help broker
	private HelpBroker m_HelpBroker;
	
	// the content panel that displays the real contents of the panel
	private ContentPanel m_ContentPanel;
	
	// the list of unassigned drives
	private DriveTable m_UnassignedDriveTable;
	
	// the table model
	private DriveTableModel m_DriveTableModel;
	
	// quick help button
	private QuickHelpButton m_TipsButton;

	// preferred height of the content panel
    private static final int PREFERRED_PANEL_HEIGHT = 300;

    /**
	 * Constructs the HotSpareAssignDialogPanel
	 * @param facade the storage array API object
	 * @param helpBroker the help broker
	 * @param hotSpareCandidates set of drives initially listed as possible
	 * candidates for assignment as hot spares
	 * @param isEmbedded whether or not this array is embedded
	 */	
	public HotSpareAssignDialogPanel(StorageArrayFacade facade, boolean isEmbedded, DriveInfo[] hotSpareCandidates, HelpBroker helpBroker)
	{
		super(2, isEmbedded);
		
		m_ContentPanel = new HotSpareAssignContentPanel(facade, isEmbedded, hotSpareCandidates, helpBroker);
		setContentPanel(m_ContentPanel);
		addHelpButton(helpBroker);
		setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));		
	}
	
	/**
	 * performs assignment of specific drives as hot spares
	 * @throws ManagementOperationFailedException if the operation fails
	 */
	@Override
	public void performCommitAction() 
		throws ManagementOperationFailedException
	{
		Object[] selectedObjects = m_UnassignedDriveTable.getSelectedObjects();
		DriveInfo[] drivesInfos = new DriveInfo[selectedObjects.length];
		
		for (int i = 0; i < selectedObjects.length; i++)
		{
			// column 7 holds the drive info object
			drivesInfos[i] = (DriveInfo)m_DriveTableModel.getColumnAt(selectedObjects[i], 7);
		}
		
		m_Facade.assignSpecificDrivesAsHotSpares(drivesInfos);
	}

	/**
     * Inner class to hold the contents of this dialog's content panel
     */
    class HotSpareAssignContentPanel extends ContentPanel implements UserInterfaceConstants, ListSelectionListener
    {
		/**
		 * Constructs the HotSpareAssignContentPanel
		 * @param facade the storage array API object
		 * @param helpBroker the help broker
		 * @param hotSpareCandidates set of drives initially listed as possible
		 * candidates for assignment as hot spares
		 * @param isEmbedded whether or not this array is embedded
		 */
		public HotSpareAssignContentPanel(StorageArrayFacade facade, boolean isEmbedded, DriveInfo[] hotSpareCandidates, HelpBroker helpBroker)
		{
			super(isEmbedded);
			
			m_Facade = facade;
			m_HelpBroker = helpBroker;

			setLayout(new GridBagLayout());
	        setOpaque(false);
	        setHelpString("faq_config_hotspare_assign");
	        createComponents();
	        setTableData(hotSpareCandidates);
	        
	        m_UnassignedDriveTable.getSelectionModel().addListSelectionListener(this);
	        setPreferredSize( new Dimension(getPreferredSize().width,PREFERRED_PANEL_HEIGHT));
		}
		
		/**
		 * for list selection events
		 * @param e the selection event object generated when the list selection is changed
		 */
		@Override
		public void valueChanged(ListSelectionEvent e) 
		{
			if(e.getValueIsAdjusting()) return;

			Object[] selectedObjects = m_UnassignedDriveTable.getSelectedObjects();
			
			setDataValid(selectedObjects.length >= 1);
		}
		
		/**
		 * Sets the drives shown in the table model and selects the first row.
		 * @param driveInfos the drives to display
		 */
		public void setTableData(DriveInfo[] driveInfos)
		{
			m_DriveTableModel.updateData(m_Facade.getStorageArrayInfo(), driveInfos);
			m_UnassignedDriveTable.performSort();
			
			if (m_UnassignedDriveTable.getRowCount() > 0)
			{
				m_UnassignedDriveTable.setRowSelectionInterval(0, 0);
			}
		}
		
		
		private void createComponents() 
		{
			//The quick tips button
			m_TipsButton = new QuickHelpButton(Resource.getString("HOT_SPARE_ASSIGN_TIPS"), "tips_on_assigning_hotspare_drives", m_HelpBroker);
			
			// constraints used to add portions of UI to the panel
            GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 0;
			constraints.weighty = 0;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			add(m_TipsButton, constraints);

			// label for the list of drives
			JLabel unassignedDriveLabel = new JLabel(Resource.getString("HOT_SPARE_ASSIGN_TABLE_LABEL"));
			unassignedDriveLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_TABLE_MNEMONIC"));
			constraints = new GridBagConstraints();
			constraints.gridx = 2;
			constraints.gridy = 1;
			constraints.weightx = 0;
			constraints.weighty = 0;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.NONE;
			constraints.insets = new Insets(12, 0, 0, 0);
			add(unassignedDriveLabel, constraints);
			
			// the list of drive information
			m_UnassignedDriveTable = new DriveTable(m_SortColumns, m_SortOrders);
			m_UnassignedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
			m_DriveTableModel = m_UnassignedDriveTable.getDriveTableModel();

			// list of drive information
			JScrollPane unassignedDriveScrollPane = new JScrollPane(m_UnassignedDriveTable);
			unassignedDriveScrollPane.setOpaque(false);
			unassignedDriveScrollPane.getViewport().setOpaque(false);
			// don't allow horizontal scrolling
			unassignedDriveScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			constraints = new GridBagConstraints();
			constraints.gridx = 2;
			constraints.gridy = 2;
			constraints.weightx = 1;
			constraints.weighty = 1;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridwidth = 2;
			constraints.insets = new Insets(6, 0, 0, 0);
			add(unassignedDriveScrollPane, constraints);
            unassignedDriveLabel.setLabelFor(m_UnassignedDriveTable);
	    } 
	} 
}
