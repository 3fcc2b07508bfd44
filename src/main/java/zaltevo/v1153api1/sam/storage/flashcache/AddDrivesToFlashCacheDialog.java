/*
 * A parent-modal dialog that lets the user pick drives to add to an existing flash cache, then
 * runs the add as a background task. The constructor builds the content panel: cache details, a
 * table of candidate drives and a capacity total, with an Add button that starts disabled. Each
 * table selection change goes to valueChanged, which enables Add, totals the selected capacity and
 * shows a red warning when the selection plus the cache's used capacity passes the array's maximum
 * flash cache size. Pressing Add can first show a yes/no warning about drive security before
 * addDrivesToFlashCache starts the task and closes the dialog.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.storage.DriveListTableModel;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import zaltevo.v1153api1.symbol.SecurityType;

@SuppressWarnings({"serial", "PMD.AccessorMethodGeneration"})
public class AddDrivesToFlashCacheDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener 
{
    private static final long serialVersionUID = 7798726036968127153L;
    // The table's viewport is made tall enough for four rows, so any longer candidate list scrolls
    // inside the scroll pane.
    private static final int VISIBLE_ROW_COUNT = 4;
    // MAX_PERCENT and CAPACITY_FACTOR together form the 90 percent size floor used in
    // getExpandCandidates; the multiply happens before the integer divide so small capacities are
    // not truncated to zero first.
    private static final int MAX_PERCENT = 100;
    private static final int CAPACITY_FACTOR = 90;
    private static TraceComponent m_TraceComponent = Trace.getComponent( 117 );

    // Display string for the total usable capacity of the current selection; createContentPanel
    // sets it to a formatted zero and valueChanged rewrites it on every selection change.
    private String m_VolumeCapacityString;
    // Display string for how far the selection overshoots the maximum flash cache size; only
    // isExceedingCapacity updates it, and valueChanged reads it only when that check returns true.
    private String m_ExcessUnusedCapacity;

    private Window m_ParentWindow = null;
    private StorageArrayFacade m_StorageArrayFacade = null;

    private JButton m_AddButton;
    private JLabel m_CautionLabel = new JLabel();

    private JLabel m_CapacityValueLabel = new JLabel();
    // Snapshot of the selected drives taken when the add starts, handed to the FlashReadCacheTask.
    private DriveInfo[] m_Drives;
    private DriveListTableModel m_TableModel;
    private ObjectJTable m_DriveTable;

    private StorageArrayInfo m_SaInfo;
    // The flash cache being expanded; the table building, the capacity check and the security
    // check all dereference it.
    private FlashCacheInfo m_FlashCache = null;
    private QuickHelpButton m_QuickHelpButton;
    private HelpBroker m_HelpBroker;

    // Field order matters: m_SaInfo and m_HelpBroker must be set before createContentPanel reads
    // them, and createContentPanel must run before the button setup because it assigns
    // m_DriveTable, which setInitialFocusTo and the listener registration need.
    public AddDrivesToFlashCacheDialog( Window       parent,
                                        StorageArrayFacade sa_facade, 
                                        FlashCacheInfo flash_cache,
                                        HelpBroker helpBroker) 
    {
        // NO_BUTTONS is passed so that this dialog supplies its own Add and Cancel buttons below.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_ParentWindow = parent;
        m_StorageArrayFacade = sa_facade;
        m_SaInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_FlashCache = flash_cache;
        m_HelpBroker = helpBroker;
        setContentPanel(createContentPanel());

        //Dialog Action Buttons
        m_AddButton = createButton(Resource.getString("ADD"), Resource.getChar("ADD_MNEMONIC"));
        // Only valueChanged turns the button on, once at least one row is selected.
        m_AddButton.setEnabled(false); //No selection made by default
        m_AddButton.addActionListener(this);

        addCancelButton();
        setTitle(Resource.getString("ADD_FRC_TITLE"));
        // Making Add the default button lets Enter trigger it, which routes to actionPerformed
        // just like a click.
        setDefaultButton(m_AddButton.getActionCommand());
        setInitialFocusTo(m_DriveTable);
 
        m_DriveTable.getSelectionModel().addListSelectionListener(this);
    }

    // Builds the whole dialog body: it collects the cache's capacity, security and data-assurance
    // values as strings, builds the drive table, then lays out a titled details box above the help
    // button, table and totals. The detail strings stay empty when no flash cache was passed in.
    private ContentPanel createContentPanel() 
    {
        String currentFlashCacheCapacity = "";
        String maxAllowedCapacity = "";
        String securityCapableString = "";
        String secureEnableString = "";
        String daCapableString = "";

        JLabel driveCapacityLabel = new JLabel();
        JLabel currentCapacityLabel = new JLabel();
        JLabel allowedCapacityLabel = new JLabel();
        JLabel securityCapableLabel = new JLabel();
        JLabel secureLabel = new JLabel();
        JLabel daLabel = new JLabel();
        JLabel driveCapacityValueLabel = new JLabel();
        JLabel allowedCapacityValueLabel = new JLabel();
        JLabel currentCapacityValueLabel = new JLabel();
        JLabel securityCapableValueLabel = new JLabel();
        JLabel secureValueLabel = new JLabel();
        JLabel daValueLabel = new JLabel();
        JLabel selectLabel = new JLabel();
        JLabel totalCapacityLabel = new JLabel();
        JPanel frcDetailsPanel = new JPanel();
        JScrollPane jScrollPane = new JScrollPane();
        ContentPanel contentPanel = new ContentPanel();
        
        contentPanel.setMaximumSize(new Dimension(32767, 32767));
        // The second argument is a help topic identifier resolved through m_HelpBroker when the
        // quick help button is used.
        m_QuickHelpButton = new QuickHelpButton(Resource.getString("FAQ_HELP_ADD"), "GUID-D86CE313-694E-4B38-A7CC-32401B926D19", m_HelpBroker);
        JLabel qosAttributesLabel = new JLabel(Resource.getString("QOS_ATTRIBUTES"));
        qosAttributesLabel.setIcon(Resource.getIcon("ICON_QOS_24"));
        
        // The security type maps to two yes/no values: ENABLED gives yes/yes, CAPABLE gives
        // yes/no, and any other value gives no/no for capable and enabled.
        if (m_FlashCache != null){
            currentFlashCacheCapacity = DisplayCapacity.format(m_FlashCache.getCurrentUsedCapacity(), true).toString();
            maxAllowedCapacity = SamUtilities.calculateMaxExpandableCapacity(m_SaInfo, m_FlashCache);
            if (m_FlashCache.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED){
                securityCapableString = Resource.getString("YES");
                secureEnableString = Resource.getString("YES");
            }   
            else if (m_FlashCache.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE){
                securityCapableString = Resource.getString("YES");
                secureEnableString = Resource.getString("NO");
            }
            else{
                securityCapableString = Resource.getString("NO");
                secureEnableString = Resource.getString("NO");
            }
            
            // is data Assurance supported
            if (!m_FlashCache.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                daCapableString = Resource.getString("NO");
            }
            else{
                daCapableString = Resource.getString("YES");
            }
        }
        
        m_CautionLabel.setText("");
        
        // Create table/list of drive objects
        m_DriveTable = buildDrivesTable(); 
        ListSelectionModel selectionModel = m_DriveTable.getSelectionModel();
        selectionModel.addListSelectionListener(this);
        jScrollPane = new JScrollPane(m_DriveTable);
         
        // Capacities of the drives in the flash cache
        driveCapacityLabel.setText(Resource.getString("DRIVE_CAPACITY"));
        // The cache's own member drives are summarised into one capacity string for the drive
        // capacity row.
        DriveInfo [] drives = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
        driveCapacityValueLabel.setText(SamUtilities.getDriveCapacities(m_SaInfo, drives));
        
        currentCapacityLabel.setText(Resource.getString("CURRENT_CAPACITY"));
        currentCapacityValueLabel.setText(currentFlashCacheCapacity);
        
        allowedCapacityLabel.setText(Resource.getString("ALLOWED_CAPACITY"));        
        allowedCapacityValueLabel.setText(maxAllowedCapacity);
        
        securityCapableLabel.setText(Resource.getString("SECURITY_LABEL"));        
        secureLabel.setText(Resource.getString("SECURE_LABEL"));
                
        securityCapableValueLabel.setText(securityCapableString);        
        secureValueLabel.setText(secureEnableString);        

        // The data-assurance row is shown only when feature 22 is enabled on the array; otherwise
        // both its labels are hidden, and GroupLayout by default gives no space to invisible
        // components.
        if (VolumeUtils.isFeatureEnabled(m_SaInfo, 22)){
            daLabel.setVisible(true);
            daLabel.setText(Resource.getString("DA_LABEL"));        
            daValueLabel.setVisible(true);
            daValueLabel.setText(daCapableString);   
        } else {
            daLabel.setVisible(false);
            daValueLabel.setVisible(false);
        }
        
        // Flash Read cache details
        GroupLayout frcDetailsLayout = new GroupLayout(frcDetailsPanel);
        frcDetailsPanel.setLayout(frcDetailsLayout);
        frcDetailsPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("FRC_BORDER")));
        // The two layout branches differ only in whether the security-capable and secure rows are
        // placed; both keep the data-assurance row, and both indent by 12 pixels with a two-column
        // label/value grid under the QoS header.
        if (VolumeUtils.isFeatureEnabled(m_SaInfo, 21)){
            frcDetailsLayout.setHorizontalGroup(
                    frcDetailsLayout.createParallelGroup()
                    .addGroup(frcDetailsLayout.createSequentialGroup()
                            .addGap(12)
                            .addGroup(frcDetailsLayout.createParallelGroup()
                                    .addComponent(qosAttributesLabel)                                
                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                            .addGroup(frcDetailsLayout.createSequentialGroup()
                                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                                            .addComponent(currentCapacityLabel)
                                                            .addComponent(allowedCapacityLabel)
                                                            .addComponent(driveCapacityLabel)
                                                            .addComponent(securityCapableLabel)
                                                            .addComponent(secureLabel)
                                                            .addComponent(daLabel))
                                                            .addGap(12)
                                                            .addGroup(frcDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                    .addComponent(currentCapacityValueLabel)
                                                                    .addGroup(frcDetailsLayout.createSequentialGroup()
                                                                            .addComponent(allowedCapacityValueLabel)
                                                                            .addGap(6))
                                                                    .addComponent(driveCapacityValueLabel)
                                                                    .addGroup(frcDetailsLayout.createSequentialGroup()
                                                                            .addComponent(securityCapableValueLabel)
                                                                            .addGap(6))
                                                                    .addGroup(frcDetailsLayout.createSequentialGroup()
                                                                            .addComponent(secureValueLabel)
                                                                            .addGap(6))
                                                                    .addGroup(frcDetailsLayout.createSequentialGroup()
                                                                            .addComponent(daValueLabel)
                                                                            .addGap(6))))))
                                                .addGap(12)));
            // Vertically the three capacity rows come first, then the QoS header, then the
            // attribute rows, each separated by 12-pixel gaps, so the header visually divides
            // capacities from attributes.
            frcDetailsLayout.setVerticalGroup(
                    frcDetailsLayout.createParallelGroup()
                    .addGroup(frcDetailsLayout.createSequentialGroup()
                            .addGap(12)
                            .addGroup(frcDetailsLayout.createParallelGroup()
                                    .addComponent(currentCapacityLabel)
                                    .addComponent(currentCapacityValueLabel))
                                    .addGap(12)
                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                            .addComponent(allowedCapacityValueLabel)
                                            .addComponent(allowedCapacityLabel))
                                            .addGap(12)
                                            .addGroup(frcDetailsLayout.createParallelGroup()
                                                    .addComponent(driveCapacityLabel)
                                                    .addComponent(driveCapacityValueLabel))
                                                    .addGap(12)
                                                    .addComponent(qosAttributesLabel)
                                                    .addGap(12)
                                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                                            .addComponent(securityCapableLabel)
                                                            .addComponent(securityCapableValueLabel))
                                                            .addGap(12)
                                                            .addGroup(frcDetailsLayout.createParallelGroup()
                                                                    .addComponent(secureLabel)
                                                                    .addComponent(secureValueLabel))
                                                                    .addGap(12)
                                                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                                                            .addComponent(daLabel)
                                                                            .addComponent(daValueLabel))
                                                                            .addGap(12)));            
        } else{
            // Same arrangement as the branch above, but with the security-capable and secure
            // labels left out of the layout entirely.
            frcDetailsLayout.setHorizontalGroup(
                    frcDetailsLayout.createParallelGroup()
                    .addGroup(frcDetailsLayout.createSequentialGroup()
                            .addGap(12)
                            .addGroup(frcDetailsLayout.createParallelGroup()
                                    .addComponent(qosAttributesLabel)                                
                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                            .addGroup(frcDetailsLayout.createSequentialGroup()
                                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                                            .addComponent(currentCapacityLabel)
                                                            .addComponent(allowedCapacityLabel)
                                                            .addComponent(driveCapacityLabel)
                                                            .addComponent(daLabel))
                                                            .addGap(12)
                                                            .addGroup(frcDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                    .addComponent(currentCapacityValueLabel)
                                                                    .addGroup(frcDetailsLayout.createSequentialGroup()
                                                                            .addComponent(allowedCapacityValueLabel)
                                                                            .addGap(6))
                                                                    .addComponent(driveCapacityValueLabel)
                                                                    .addGroup(frcDetailsLayout.createSequentialGroup()
                                                                            .addComponent(daValueLabel)
                                                                            .addGap(6))))))
                                                .addGap(12)));
            // Vertical order matches the branch above minus the two security rows: capacities, QoS
            // header, then only the data-assurance row.
            frcDetailsLayout.setVerticalGroup(
                    frcDetailsLayout.createParallelGroup()
                    .addGroup(frcDetailsLayout.createSequentialGroup()
                            .addGap(12)
                            .addGroup(frcDetailsLayout.createParallelGroup()
                                    .addComponent(currentCapacityLabel)
                                    .addComponent(currentCapacityValueLabel))
                                    .addGap(12)
                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                            .addComponent(allowedCapacityValueLabel)
                                            .addComponent(allowedCapacityLabel))
                                            .addGap(12)
                                            .addGroup(frcDetailsLayout.createParallelGroup()
                                                    .addComponent(driveCapacityLabel)
                                                    .addComponent(driveCapacityValueLabel))
                                                    .addGap(12)
                                                    .addComponent(qosAttributesLabel)
                                                    .addGap(12)
                                                    .addGroup(frcDetailsLayout.createParallelGroup()
                                                            .addComponent(daLabel)
                                                            .addComponent(daValueLabel))
                                                            .addGap(12)));
        }
        selectLabel.setText(Resource.getString("ADD_SELECT_LABEL"));
        selectLabel.setDisplayedMnemonic(Resource.getChar("SELECT_LABEL_MNEMONIC"));
        // Binding the label to the table lets its mnemonic move keyboard focus into the drive
        // list.
        selectLabel.setLabelFor(m_DriveTable);
        totalCapacityLabel.setText(Resource.getString("TOTAL_SELECTED_CAPACITY"));

        // Both capacity strings start as a formatted zero, so the total label has text before any
        // selection and the warning message always has an argument.
        m_VolumeCapacityString = DisplayCapacity.format(0.0, true).toString();
        m_ExcessUnusedCapacity = DisplayCapacity.format(0.0, true).toString();
        m_CapacityValueLabel.setText(m_VolumeCapacityString);		

        //---Add components to panel---
        GroupLayout addPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(addPanelLayout);
        addPanelLayout.setHorizontalGroup(
                addPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(addPanelLayout.createSequentialGroup()
                .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(frcDetailsPanel)
                    .addComponent(jScrollPane)))
                .addComponent(m_QuickHelpButton)          
                .addComponent(selectLabel)                
                .addGroup(GroupLayout.Alignment.TRAILING, addPanelLayout.createSequentialGroup()
                    .addComponent(totalCapacityLabel)
                    .addComponent(m_CapacityValueLabel))
                .addGroup(GroupLayout.Alignment.TRAILING, addPanelLayout.createSequentialGroup()
                    .addComponent(m_CautionLabel)));

        addPanelLayout.setVerticalGroup(
                addPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(addPanelLayout.createSequentialGroup()
                .addComponent(frcDetailsPanel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_QuickHelpButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_CapacityValueLabel)
                    .addComponent(totalCapacityLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_CautionLabel)));        

        return contentPanel;    	
    }


    // Column indices are passed to DriveListTableModel in display order; some are added only when
    // the tray check, feature 21, product capability 66 or feature 22 applies, so the visible
    // columns depend on the array.
    private ObjectJTable buildDrivesTable()
    {
      List<Integer> columnOrder = new ArrayList<Integer>();
      columnOrder.add(2);
      if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos())){
          columnOrder.add(3);
      }
      columnOrder.add(4);
      columnOrder.add(5);
      
      if (VolumeUtils.isFeatureSupported(m_SaInfo, 21)){
    	  columnOrder.add(12);
       }
      
      if (m_SaInfo.isProductCapabilitySupported(66))
      {
        columnOrder.add(10);
        columnOrder.add(11);       
      }
      if (VolumeUtils.isFeatureSupported(m_SaInfo, 22)){
    	  columnOrder.add(13);
    	  }   
      
      // The rows are fixed here from getExpandCandidates; the table is not refreshed while the
      // dialog is open, and the last argument tells the model whether the array contains any FIPS
      // drive.
      m_TableModel = new DriveListTableModel("", getExpandCandidates(), columnOrder,m_SaInfo.containsFipsDrive());

      m_DriveTable = new ObjectJTable(m_TableModel);
      // Multiple-interval selection with a row sorter lets the user sort by a column and pick any
      // mix of drives; getSelectedDrives reads whatever rows are selected.
      m_DriveTable.setAutoCreateRowSorter(true);
      m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      m_DriveTable.setTableRowAndColumnSizes();
      // Width follows the table's preferred width, height is row height times four.
      m_DriveTable.setPreferredScrollableViewportSize(new Dimension(m_DriveTable.getPreferredSize().width, m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT));

      return m_DriveTable;
    }


    // Computes whether every selected drive is FDE capable, then acts only for the Add button.
    // Example: if the cache's drive set is security CAPABLE and one of two selected drives is not
    // FDE capable, the warning is shown. If every selected drive is capable, or the type is
    // anything other than CAPABLE, the drives are added directly.
    public void actionPerformed(ActionEvent e)
    {
        boolean isDriveSecurityCapable = true;
        DriveInfo[] selectedDrives = getSelectedDrives();
        for(DriveInfo drive : selectedDrives)
        {
          if(!drive.getFdeCapable())
          {
            isDriveSecurityCapable = false;

          }    
        } 
        if (e.getSource() == m_AddButton) {
              // The security type here is read from the cache's drive set through getFcDriveInfo,
              // whereas the details panel reads m_FlashCache.getSecurityType directly.
              if( m_FlashCache.getFcDriveInfo().getFcWithDrives().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE && !isDriveSecurityCapable) {
                    showConfirmationDialog();
                }     
              else {
              addDrivesToFlashCache();
              }
        }
    }

	// Shows a yes/no warning about adding drives that are not security capable. YES proceeds with
	// addDrivesToFlashCache; any other response dispatches a WINDOW_CLOSING event through this
	// dialog instead of adding drives.
	private void showConfirmationDialog() {
		MessagePanel confirmPanel = new MessagePanel(Resource.getString("CONFIRM_ADD_SEC_DRIVE_TITLE"),
		        Resource.getString("CONFIRM_ADD_SEC_DRIVE_TEXT"), JOptionPane.WARNING_MESSAGE,
		        DialogPanel.ButtonOption.YES_NO);
		confirmPanel.addDialogPanelListener(new DialogPanelListener() {
		        @Override
					public void panelClosed(DialogPanelEvent e) {
		          if(((MessagePanel)e.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
		          {
		            addDrivesToFlashCache();
		          }
		          else
		          {
		            dispatchEvent(new WindowEvent(m_ParentWindow, WindowEvent.WINDOW_CLOSING));
		          }
		        }
		      });
		confirmPanel.setVisible(true);
		confirmPanel.showDialog(m_ParentWindow, true);
	}

    /**
     * gets user selected drives
     */
    private DriveInfo[] getSelectedDrives()
    {
        // Maps each selected table row back to its DriveInfo; the cast relies on every row object
        // being a DriveListTableModel.NameAndDriveInfo, and an empty selection yields an empty
        // array.
        m_TraceComponent.println(Level.INFO, ": getSelectedDrives()");

        Object[] selectedDriveObjArray = m_DriveTable.getSelectedObjects();

        DriveInfo[] selectedDrives = new DriveInfo[selectedDriveObjArray.length];
        for(int i = 0; i < selectedDriveObjArray.length; i++) {
            selectedDrives[i] = ((DriveListTableModel.NameAndDriveInfo) selectedDriveObjArray[i]).getDriveInfo();
        }

        // Return an array of the selected drives
        m_TraceComponent.println(Level.INFO, " : getSelectedDrives() : selectedDrives = " + selectedDrives.length);
        return selectedDrives;
    }

	/**
     * adds drives to the flash cache with which the current dialog was
     * launched.
     */
    private void addDrivesToFlashCache()
    {
      // Copies the selection into m_Drives and, when a cache is present, builds a
      // FlashReadCacheTask, attaches a logging listener, runs the task and closes the dialog. With
      // a null cache nothing runs and the dialog stays open.
      DriveInfo[] selectedDrivesInfo = getSelectedDrives();
            
      m_TraceComponent.println(Level.FINE, "AddDrivesToFlashCache:addDrivesToFlashCache()");
      m_Drives = new DriveInfo[selectedDrivesInfo.length];
      for (int i = 0; i < m_Drives.length; i++) {
        m_Drives[i] = selectedDrivesInfo[i];
      }
      
      if(m_FlashCache != null)
      {
            // The task receives the facade, the target cache, the drive snapshot and a fixed
            // integer argument of 8.
            FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade,
            																																							m_FlashCache, m_Drives, 8);
  
    	  // The listener only writes trace output: a DONE state change without error logs success,
    	  // while an error flag or an "error" property whose new value is an Exception logs that
    	  // exception's stack trace. It does not reopen or update the dialog.
    	  task.addPropertyChangeListener( new PropertyChangeListener()
        {
          public void propertyChange(PropertyChangeEvent event)
          {

        	if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
        	{
       		 	if (!task.hasErrorOccurred())
       		 	{
       		 		m_TraceComponent.println(Level.INFO, "add drives to Flash cache was successful");
       		 	}
       		 }
        	else if ((task.hasErrorOccurred() || event.getPropertyName() == "error") && 
        	          event.getNewValue() instanceof Exception)
        	{
        	        
       		 	m_TraceComponent.printStackTrace(Level.SEVERE, (Exception) event.getNewValue() );
        	}
           
          }
        });

        // Run the add-drives task in the background
        TaskFactory.createBackgroundBusyTask(task, m_ParentWindow).run();
        // The dialog is closed right after run is invoked, so any outcome is reported through the
        // listener's trace output rather than in this dialog.
        closeDialog();
      }
            
   }
    
   // Runs on each selection change: it enables Add for one or more rows, shows the selected total,
   // and sets the caution label. Example: max size 2000, cache used 1200, selected drives 500 and
   // 400 give 2100, so the label shows an excess of 100 in red. The check also runs with nothing
   // selected, so the caution can appear when the cache's used capacity alone exceeds the maximum.
   public void valueChanged(ListSelectionEvent e) {
       if (m_DriveTable.getSelectedObjects().length >= 1)
       {
           m_AddButton.setEnabled(true);
           m_VolumeCapacityString = SamUtilities.calculateDriveCapacity(getSelectedDrives());
       }
       else
       {
           m_AddButton.setEnabled(false);
           m_VolumeCapacityString = DisplayCapacity.format(0.0, true).toString();
       }
       if (isExceedingCapacity(getSelectedDrives())) {
           // The excess capacity string recorded by isExceedingCapacity is the single argument
           // filled into the warning message's placeholder.
           Object arg = new Object();
           arg = m_ExcessUnusedCapacity;
           m_CautionLabel.setVisible(true);
           m_CautionLabel.setText(MessageFormat.format(Resource.getString("MAX_DRIVE_WARNING"), arg));
           m_CautionLabel.setForeground(Color.RED);
           // A new bold font is built from the label's current name and size so that only the
           // weight changes.
           m_CautionLabel.setFont(new Font(m_CautionLabel.getFont().getName(),Font.BOLD, m_CautionLabel.getFont().getSize()));
       }
       else {
           m_CautionLabel.setVisible(false);
       }
       m_CapacityValueLabel.setText(m_VolumeCapacityString);
   }
   
	/**
	 * getting free SSD drives.
	 *
	 * @return ArrayList<DriveInfo>
	 */
	private ArrayList<DriveInfo> getExpandCandidates() 
	{
		// Starts from the free drives the array reports, narrowed to data-assurance-capable ones
		// when feature 22 is enabled and the cache's drive set is protection-information capable.
		// Candidates are kept only if their usable capacity reaches 90 percent of the smallest
		// member drive. No candidates gives an empty list.
		ArrayList<DriveInfo> driveCandidateList = new ArrayList<DriveInfo>();
		DriveInfo[] driveCandidates = null;
		DriveInfo [] drives = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
		if (VolumeUtils.isFeatureEnabled(m_SaInfo, 22) &&
		       m_FlashCache.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable()){
		   driveCandidates = VolumeUtils.getAllDaCapableSSDFreeDrives(m_SaInfo);
		}
		else{
		 driveCandidates = VolumeUtils.getAllSSDFreeDrives(m_SaInfo);
		}
		if(driveCandidates != null && driveCandidates.length > 0) 
		{
			// The minimum starts at the first member drive's capacity and is lowered only by
			// drives whose flash cache reference matches this cache; drives with no flash cache
			// info are skipped.
			long smallestDriveCapacity = drives[0].getUsableCapacity();
			for (DriveInfo smallestDrive : drives)
			{
				if (null != smallestDrive.getFlashCacheInfo()){	
					if (m_FlashCache.getReference().equals(smallestDrive.getFlashCacheInfo().getReference())){
						if (smallestDrive.getUsableCapacity() < smallestDriveCapacity)
				        {
				            smallestDriveCapacity = smallestDrive.getUsableCapacity();
				        }
				    }
				}
			}			
			// Example: a smallest member of 500 gives 500 * 90 / 100 = 450, so a 480 candidate is
			// kept and a 400 candidate is dropped; integer division truncates any fraction.
			smallestDriveCapacity = smallestDriveCapacity * CAPACITY_FACTOR / MAX_PERCENT; // 90% of the smallest drive capacity in the flash cache
			for (DriveInfo driveCandidate : driveCandidates)
			{
				if (driveCandidate.getUsableCapacity() >= smallestDriveCapacity)
				    {
					driveCandidateList.add(driveCandidate);
				}
			}
			}
		return driveCandidateList;
	}

    /**
     * Returns whether the selected drives together with the current flash
     * cache capacity exceed the maximum flash cache size, and records the
     * excess capacity if so.
     */
    private boolean isExceedingCapacity(DriveInfo[] driveList)
    {
      // Sums the usable capacity of the given drives plus the cache's current used capacity and
      // compares the total to the array's maximum flash cache size. Only a strictly greater total
      // counts, so a total equal to the maximum passes. Example: max 2000, used 1200, drives 500
      // and 400 give 2100, recording an excess of 100.
      boolean isExceedingCapacity = false;
      long totalCapacity = 0;
      long currentFlashCacheCapacity = 0;
      long excessCapacity = 0;
      long maxCapacity = m_SaInfo.getFeatureParameters().getMaxFlashCacheSize();
      currentFlashCacheCapacity = m_FlashCache.getCurrentUsedCapacity();
      
      for (DriveInfo drive : driveList) {
          totalCapacity = totalCapacity + drive.getUsableCapacity();
      }
      
      totalCapacity = totalCapacity + currentFlashCacheCapacity;
      if(totalCapacity > maxCapacity)
      {
        isExceedingCapacity = true;
        excessCapacity = totalCapacity - maxCapacity;
        // The field is written only in the exceeding case, so after a non-exceeding check it still
        // holds an earlier value; callers must read it only after a true result.
        m_ExcessUnusedCapacity = DisplayCapacity.format(excessCapacity, true).toString();
      }
      return isExceedingCapacity;
    }
    
    
    // Closes this dialog through the parent class's closeWindow; it is called only after the add
    // task has been started.
    private void closeDialog()
    {
      super.closeWindow();
    }
}
