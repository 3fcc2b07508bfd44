package zaltevo.v1015api00.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Displays information about a hot spare operation and allows the user to
 * perform the operation.
 */

public class HotSpareAssignDialogPanel extends DialogPanel
    implements UserInterfaceConstants
{

    /***************************************************************************
     * Constants.
     */

    private final static int PREFERRED_PANEL_HEIGHT = 300;
    
    /**
     * Define initial sorting for unassigned Drive Table.
     * The array of column numbers for columns on which to sort, in order
     * of highest sort precedence to lowest.
     */

    private static final int[] m_SortColumns = new int[]
    {
        DriveTableModel.COLUMN_CAPACITY,
        DriveTableModel.COLUMN_TRAY,
        DriveTableModel.COLUMN_SLOT
    };

    /**
     * The array of sort orders for columns, in order
     * of highest sort precedence to lowest.
     */

    private static final boolean[] m_SortOrders = new boolean[]
    {
        true,   // DISK_CAPACITY Column
        true,   // TRAY Column
        true,   // SLOT Column 
    };

    private StorageArrayFacade         m_Facade;
    private HelpBroker                 m_HelpBroker;
    private ContentPanel               m_ContentPanel;
    private DriveTable                 m_UnassignedDriveTable;
    private DriveTableModel            m_DriveTableModel;
    private QuickHelpButton            m_TipsButton;    
    

    /**
     * Constructor.  Will create a dialog panel for instructing the user
     * as well as asking for the correct input to perform a hot spare assignment.
     */

    public HotSpareAssignDialogPanel(StorageArrayFacade facade, boolean validForHelp,
        DriveInfo[] drives, HelpBroker helpBroker)
    {
        super(2, validForHelp);

        m_ContentPanel = new HotSpareAssignContentPanel(this, facade,
            validForHelp, drives, helpBroker);

        setContentPanel(m_ContentPanel);
        addHelpButton(helpBroker);

        setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));
    }
 

    
   /** 
    * The content panel for the HotSpareAssignDialog panel.
    */
    
    static class HotSpareAssignContentPanel extends ContentPanel
        implements UserInterfaceConstants, ListSelectionListener
    {
    	
        /***********************************************************************
         * A reference back to the top-level dialog panel.
         */

        private final HotSpareAssignDialogPanel dialogPanel;
    	
 
        /**
         * The constructor for the HotSpareAssignContentPanel.
         */
        
        public HotSpareAssignContentPanel(HotSpareAssignDialogPanel dialogPanel, StorageArrayFacade facade,
            boolean validForHelp, DriveInfo[] drives, HelpBroker helpBroker)
        {
            super(validForHelp);

            this.dialogPanel = dialogPanel;
     
            dialogPanel.m_Facade = facade;
            dialogPanel.m_HelpBroker = helpBroker;          
            
            setLayout(new GridBagLayout());
            setOpaque(false);
            setHelpString("faq_config_hotspare_assign");

            createComponents();

            setTableData(drives);

            dialogPanel.m_UnassignedDriveTable.getSelectionModel().
                addListSelectionListener(this);
          
            int width = HotSpareAssignContentPanel.this.
                getPreferredSize().width;
            
            HotSpareAssignContentPanel.this.
                setPreferredSize(new Dimension(width, PREFERRED_PANEL_HEIGHT));
        }
        
        
        /**
         * Used to notify us when the user enters data.
         */

        public void valueChanged(ListSelectionEvent e)
        {
            if (e.getValueIsAdjusting())
            {
                return;
            }

            // The state of the OK buttons depends on
            // the value of the table selection model.

            setDataValid((dialogPanel.m_UnassignedDriveTable.getSelectedObjects().length >= 1));             			
        }


        /**
         * Set the table with the unassigned drives.
         * NOTE that parameter should be all the unassigned drives in the array.
         */

        public void setTableData(DriveInfo[] drives)
        {
            dialogPanel.m_DriveTableModel.updateData(drives);
            dialogPanel.m_UnassignedDriveTable.performSort();

            if (dialogPanel.m_UnassignedDriveTable.getRowCount() > 0)
            {
                dialogPanel.m_UnassignedDriveTable.setRowSelectionInterval(0, 0);
            }
        }


        /**
         * Create the GUI components that are required for this panel and
         * position them with a grid bag layout manager.
         */

        private void createComponents()
        {
            // The TIPS button in the top right corner.

            dialogPanel.m_TipsButton =
                new QuickHelpButton(Resource.getString("HOT_SPARE_ASSIGN_TIPS"),
                                    "tips_on_assigning_hotspare_drives",
                                    dialogPanel.m_HelpBroker);
                                    
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            
            this.add(dialogPanel.m_TipsButton, gridBagConstraints);
            
            // The label for the Unassigned List
            
            JLabel diskDriveLabel = new JLabel(Resource.getString("HOT_SPARE_ASSIGN_TABLE_LABEL"));
            diskDriveLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_TABLE_MNEMONIC"));
        
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.insets = new Insets(12,0,0,0);
            
            this.add(diskDriveLabel, gridBagConstraints);            
            
            // Create the drive table.
            
            dialogPanel.m_UnassignedDriveTable = new DriveTable(m_SortColumns, m_SortOrders);
            dialogPanel.m_UnassignedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            dialogPanel.m_DriveTableModel = dialogPanel.m_UnassignedDriveTable.getDriveTableModel();

            JScrollPane jScrollPane = new JScrollPane(dialogPanel.m_UnassignedDriveTable);
            jScrollPane.setOpaque(false);

            jScrollPane.getViewport().setOpaque(false);
            jScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.weighty = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.insets = new Insets(6,0,0,0);
            this.add(jScrollPane, gridBagConstraints);
            diskDriveLabel.setLabelFor(dialogPanel.m_UnassignedDriveTable);
        }    	
    }      


   /***************************************************************************
    * Assigns the selected drives as hot spares when the commit button is pressed.
    */

    public void performCommitAction() throws ManagementOperationFailedException
    {
        Object[] drives = m_UnassignedDriveTable.getSelectedObjects();
        
        DriveInfo[] driveToBeAssigned = new DriveInfo[drives.length];
        
        for(int i = 0; i < drives.length; i++)
        {
            driveToBeAssigned[i] = (DriveInfo)m_DriveTableModel.getColumnAt(drives[i], DriveTableModel.COLUMN_DRIVE_INFO);
        }
        
        m_Facade.assignSpecificDrivesAsHotSpares(driveToBeAssigned);
    }
}
