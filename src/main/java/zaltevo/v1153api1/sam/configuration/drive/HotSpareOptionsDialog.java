package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.DriveStatus;

import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Modal dialog which presents hotspare options to the user:
 * <ul>
 * <li>Display Hot Spare Coverage
 * <li>Automatic Assign
 * <li>Manual Assign
 * <li>Manual Unassign
 * </ul>
 */
public class HotSpareOptionsDialog extends ParentModalDialog implements ActionListener 
{  
   /**
    * Help ID for the hot spare options dialog.
    */
  private static final String HELP_HOT_SPARE_OPTIONS = "GUID-76A1F422-C8D0-4CB9-9198-2B048176542F";
  
  /**
   * Number of rows to use for descriptive text.
   */
  
  private static final int DEFAULT_TEXT_ROWS = 2;
  
  /**
   * Number of columns to use for descriptive text.
   */
  private static final int DEFAULT_TEXT_COLUMNS = 80;
  
  private JRadioButton m_ViewHotSpareCoverageButton;
  private JRadioButton m_AutoAssignHotSparesButton;
  private JRadioButton m_AssignHotSpareButton;
  private JRadioButton m_UnassignHotSpareButton;
  private ButtonGroup m_OptionsButtonGroup;
  private TextAreaNoFocus m_ViewHotSpareCoverageDescription;
  private TextAreaNoFocus m_AutoAssignDescription;
  private TextAreaNoFocus m_ManualAssignDescription;
  private TextAreaNoFocus m_ManualUnassignDescription;
  private JButton m_OkButton;
  private JButton m_CancelButton;
  private JButton m_HelpButton;
  
  private Window m_Parent;
  private StorageArrayFacade m_StorageArrayFacade;
  private SelectionEvent m_CurrentSelection;
  private DriveInfo[] m_PhysicalViewSelectedDrives;
  private ConfirmationDialog m_UnassignConfirmationDialog;
  private javax.help.HelpBroker m_HelpBroker;

  /**
   * Provides a dialog from which the user can manage hot spare drives.
   * @param parent - parent window
   * @param facade StorageArrayFacade to use as medium through which to perform the operation.
   */
  public HotSpareOptionsDialog(java.awt.Window parent, StorageArrayFacade facade, SelectionEvent currentSelection,
                               javax.help.HelpBroker helpBroker)
  {
  	super(parent);    	

    final java.awt.Dimension preferredRadioButtonTextDescriptionSize = new java.awt.Dimension(400, 450);
    
    java.awt.Container contentPane = getContentPane();
    
    boolean isSelectionAllOptimalDrives = true;
    boolean isSelectionWithUnavailableDrive = false;
    boolean isSelectionWithAvailableDrives = false;
    boolean isSelectionWithHotSpareDrive = false;
    boolean isSelectionWithInUseHotSpare = false;
    boolean isHotSpareDriveFailed = false;
    boolean isSelectionWithAvailableFdeDrive = false;
    boolean isSelectionWithSecuredDrives = false;
    
    JPanel dialogPanel = new JPanel();
    dialogPanel.setLayout(new java.awt.BorderLayout());  
    dialogPanel.setBackground(contentPane.getBackground());
    
    m_Parent = parent;  	
    m_CurrentSelection = currentSelection;
    
    JPanel optionsLabelPanel = new JPanel();
    optionsLabelPanel.setLayout(new java.awt.BorderLayout());
    
    JPanel optionsPanel = new JPanel();
    BoxLayout optionsLayout = new BoxLayout(optionsPanel, BoxLayout.Y_AXIS);
    optionsPanel.setLayout(optionsLayout);
    
    JPanel buttonPanel = new JPanel(new FlowLayout());
    
    m_HelpBroker = helpBroker;
    m_OptionsButtonGroup = new ButtonGroup();
    
    contentPane.setLayout(new java.awt.BorderLayout());
    
    if(m_CurrentSelection == null)
    {
      m_PhysicalViewSelectedDrives = new DriveInfo[0];
    }
    else
    {
      m_PhysicalViewSelectedDrives = m_CurrentSelection.getDrives();
    }
    
    for(int i=0; i < m_PhysicalViewSelectedDrives.length; i++)
    {
      DriveStatus driveStatus = m_PhysicalViewSelectedDrives[i].getStatus();
      if( driveStatus.getValue() != DriveStatus.DRIVE_STAT_OPTIMAL )
      {
        isSelectionAllOptimalDrives = false;
      }
      
      if( !m_PhysicalViewSelectedDrives[i].getAvailable() )
      {
        if(m_PhysicalViewSelectedDrives[i].getHotSpare())
        {
          isSelectionWithHotSpareDrive = true;
          if(m_PhysicalViewSelectedDrives[i].getSparedForDriveInfo() != null)
          {
            isSelectionWithInUseHotSpare = true;
          }
          
          if(driveStatus.getValue() == DriveStatus.DRIVE_STAT_FAILED) 
          {
            isHotSpareDriveFailed = true;
          }
        }
        else
        {
          isSelectionWithUnavailableDrive = true;
        }
      }
      // Drive is available
      else
      {
        isSelectionWithAvailableDrives = true;
        if (driveStatus.getValue() == DriveStatus.DRIVE_STAT_OPTIMAL &&
            m_PhysicalViewSelectedDrives[i].getFdeCapable()) {
          isSelectionWithAvailableFdeDrive = true;
          if (m_PhysicalViewSelectedDrives[i].getFdeEnabled()) {
            isSelectionWithSecuredDrives = true;
          }
        }
      }
    }  	
    
    JLabel optionLabel = new JLabel(Resource.getIcon("ICON_HOT_SPARE_TOTAL_DRIVES"));
    optionLabel.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
    
    TextAreaNoFocus optionsText = new TextAreaNoFocus(Resource.getString("HOT_SPARE_OPTIONS_DESCRIPTION"), 
                                        DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
    optionsText.setBackground(dialogPanel.getBackground());
    optionsText.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
  
    optionsLabelPanel.add(optionLabel,java.awt.BorderLayout.WEST);
    optionsLabelPanel.add(optionsText, java.awt.BorderLayout.CENTER);

    optionsLabelPanel.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
    
    optionsPanel.add(optionsLabelPanel);
  	
    optionsPanel.add(Box.createVerticalStrut(15));
    
    m_ViewHotSpareCoverageButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_VIEW_COVERAGE_BUTTON"));
    m_ViewHotSpareCoverageButton.setMnemonic(Resource.getChar("HOT_SPARE_OPTIONS_VIEW_COVERAGE_MNEMONIC"));
    m_ViewHotSpareCoverageButton.addActionListener(this);
    m_OptionsButtonGroup.add(m_ViewHotSpareCoverageButton);
    optionsPanel.add(m_ViewHotSpareCoverageButton);  
  	
    m_ViewHotSpareCoverageDescription = new TextAreaNoFocus(Resource.getString("HOT_SPARE_VIEW_COVERAGE_DESCRIPTION"), 
                                                          DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
    m_ViewHotSpareCoverageDescription.setBackground(dialogPanel.getBackground());
    m_ViewHotSpareCoverageDescription.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 20, 0, 0));
    m_ViewHotSpareCoverageDescription.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
    m_ViewHotSpareCoverageDescription.setPreferredSize(preferredRadioButtonTextDescriptionSize);
    optionsPanel.add(m_ViewHotSpareCoverageDescription);

    m_AutoAssignHotSparesButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_AUTO_ASSIGN_BUTTON"));
    m_AutoAssignHotSparesButton.setMnemonic(Resource.getChar("HOT_SPARE_AUTOMATIC_ASSIGN_MNEMONIC"));
    m_AutoAssignHotSparesButton.addActionListener(this);
    m_OptionsButtonGroup.add(m_AutoAssignHotSparesButton);
    optionsPanel.add(m_AutoAssignHotSparesButton);  
    
    m_AutoAssignDescription = new TextAreaNoFocus(Resource.getString("HOT_SPARE_AUTO_ASSIGN_DESCRIPTION"), 
                                                  DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
    m_AutoAssignDescription.setBackground(dialogPanel.getBackground());
    m_AutoAssignDescription.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 20, 0, 0));
    m_AutoAssignDescription.setPreferredSize(preferredRadioButtonTextDescriptionSize);
    m_AutoAssignDescription.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
    optionsPanel.add(m_AutoAssignDescription);
  	
    m_AssignHotSpareButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_MANUAL_ASSIGN_BUTTON"));
    m_AssignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_OPTIONS_MANUAL_ASSIGN_MNEMONIC"));
    m_AssignHotSpareButton.addActionListener(this);
    m_OptionsButtonGroup.add(m_AssignHotSpareButton);
    optionsPanel.add(m_AssignHotSpareButton);
    
    // Disable assign unless the selection is non-empty, all selected drives
    // are optimal and there are no unavailable, hot spare or secured drives
    if(m_PhysicalViewSelectedDrives.length == 0 ||
       !isSelectionAllOptimalDrives ||  
       isSelectionWithUnavailableDrive ||
       isSelectionWithHotSpareDrive ||
       isSelectionWithInUseHotSpare ||
       isSelectionWithSecuredDrives)
    {
      m_AssignHotSpareButton.setEnabled(false);
    }
    
    String manualAssignText;
    if (isSelectionWithAvailableFdeDrive) {
      manualAssignText = Resource.getString("HOT_SPARE_MANUAL_ASSIGN_SECURITY");
    }
    else {
      manualAssignText = Resource.getString("HOT_SPARE_MANUAL_ASSIGN_DESCRIPTION");
    }
    m_ManualAssignDescription = new TextAreaNoFocus(manualAssignText, 
                                                    DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
    m_ManualAssignDescription.setBackground(dialogPanel.getBackground());
    m_ManualAssignDescription.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 20, 0, 0));
    m_ManualAssignDescription.setPreferredSize(preferredRadioButtonTextDescriptionSize);
    m_ManualAssignDescription.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
    optionsPanel.add(m_ManualAssignDescription);
  	
    m_UnassignHotSpareButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_MANUAL_UNASSIGN_BUTTON"));
    m_UnassignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_MNEMONIC"));
    m_UnassignHotSpareButton.addActionListener(this);
    m_OptionsButtonGroup.add(m_UnassignHotSpareButton);
    optionsPanel.add(m_UnassignHotSpareButton);
    
    m_ManualUnassignDescription = new TextAreaNoFocus(Resource.getString("HOT_SPARE_MANUAL_UNASSIGN_DESCRIPTION"), 
                                                      DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
    m_ManualUnassignDescription.setBackground(dialogPanel.getBackground());
    m_ManualUnassignDescription.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 20, 0, 0));
    m_ManualUnassignDescription.setPreferredSize(preferredRadioButtonTextDescriptionSize);
    m_ManualUnassignDescription.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
    optionsPanel.add(m_ManualUnassignDescription);  	
  	
  	optionsPanel.setPreferredSize(new java.awt.Dimension(600, 480));
  	
    // Disable unassign unless the selection is non-empty and
    // all the selected drives are optimal (or a hot spare has failed) and
    // there are no unavailable drives and
    // there are no in use hot spare drives and
    // there is a hot spare drive in the selection and
    // there are no available drives
    if( m_PhysicalViewSelectedDrives.length == 0 
      || (!isSelectionAllOptimalDrives && !isHotSpareDriveFailed)
      || isSelectionWithUnavailableDrive
      || isSelectionWithInUseHotSpare
      || !isSelectionWithHotSpareDrive
      || isSelectionWithAvailableDrives )
    {
      m_UnassignHotSpareButton.setEnabled(false);
    }
  	
    m_OkButton = new JButton(Resource.getString("OK"));
    m_OkButton.addActionListener(this);
    buttonPanel.add(m_OkButton);

    m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    buttonPanel.add(m_CancelButton);

    m_HelpButton = new JButton(Resource.getString("HELP"));
    m_HelpButton.addActionListener(this);
    m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
    buttonPanel.add(m_HelpButton);
    
    helpBroker.enableHelpKey(getRootPane(), HELP_HOT_SPARE_OPTIONS, null);
    helpBroker.enableHelpOnButton(m_HelpButton, HELP_HOT_SPARE_OPTIONS, null);
    
    dialogPanel.add(optionsPanel, java.awt.BorderLayout.CENTER);

    buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    
    dialogPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);
    dialogPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
    
    contentPane.add(dialogPanel, java.awt.BorderLayout.CENTER);
    
    m_StorageArrayFacade = facade;
    
    setSize( getPreferredSize() );
    setInitialFocusTo(m_OkButton);

    setTitle(Resource.getString("HOT_SPARE_OPTIONS_DIALOG_TITLE"));
    
    // If the selection is non-empty and
    // all the selected drives are optimal (or a hot spare has failed) and
    // there are no unavailable & in use hot spare drives
    // and either there are no available drives or
    // there is no hot spare drives in the selection
    // and there are no secured drives then preselect assign or unassign,
    // otherwise preselect hot spare coverage
    if( m_PhysicalViewSelectedDrives.length != 0 && (isSelectionAllOptimalDrives || isHotSpareDriveFailed)
    		&& !isSelectionWithUnavailableDrive && !isSelectionWithInUseHotSpare
    		&& ((!isSelectionWithAvailableDrives || !isSelectionWithHotSpareDrive) && !isSelectionWithSecuredDrives))
    {
      if( !isSelectionWithHotSpareDrive )
      {
        m_AssignHotSpareButton.setSelected(true);
      }
      else
      {
        m_UnassignHotSpareButton.setSelected(true);
      }
    }
    else
    {
      m_ViewHotSpareCoverageButton.setSelected(true);
    }
    
    // If the hot spare feature (feature view 8) is not fully compliant,
    // disable assign/automatic assign.
    if ((facade.getStorageArrayInfo().getFeatureView(8) != null && 
    		!facade.getStorageArrayInfo().getFeatureView(8).isFullyCompliant()))
    {
    	m_AutoAssignHotSparesButton.setEnabled(false);
    	m_AutoAssignHotSparesButton.setSelected(false);
    	m_AssignHotSpareButton.setEnabled(false);
    	m_AssignHotSpareButton.setSelected(false);
    	if (!m_UnassignHotSpareButton.isEnabled()) 
      {
        m_ViewHotSpareCoverageButton.setSelected(true);
    	}
    }
  }
    
  /**
   * Respond to user button presses within this dialog.
   * @param actionEvent   event object
   */
  public void actionPerformed(java.awt.event.ActionEvent actionEvent) 
  {
    Object object = actionEvent.getSource();
    
    if (object == m_OkButton)
    {
      if( m_ViewHotSpareCoverageButton.isSelected() )
        {
          dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
          new HotSpareCoverageDialog(m_Parent, m_StorageArrayFacade, m_CurrentSelection, m_HelpBroker).setVisible(true);
        }
        else if( m_AutoAssignHotSparesButton.isSelected() && isEnabled() )
        {
          new AutoAssignHotSparesTask(this, m_Parent).start();
        }
        else if( m_AssignHotSpareButton.isSelected() && isEnabled() )
        {
          new AssignHotSparesTask(this, m_Parent, m_StorageArrayFacade, m_PhysicalViewSelectedDrives).start();
        }
        else if( m_UnassignHotSpareButton.isSelected() )
        {
          m_UnassignConfirmationDialog = new ConfirmationDialog(this, Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_TITLE"),
                               Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE"), 
                               UIManager.getIcon("OptionPane.warningIcon"));

          m_UnassignConfirmationDialog.addWindowListener(new java.awt.event.WindowAdapter() 
                                                         {
                                                           public void windowClosed(java.awt.event.WindowEvent windowEvent)
                                                           {
                                                             ConfirmationDialog confirmationDialog = (ConfirmationDialog)windowEvent.getWindow();
                	
                                                             if (confirmationDialog.wasConfirmed()) {
                                                               new DeassignHotSparesTask(HotSpareOptionsDialog.this, m_Parent).start();
                                                             }
                                                           }
                                                         }
                                                        );
              m_UnassignConfirmationDialog.setVisible(true);
        }
    }
    else if (object == m_CancelButton)
    {
      closeWindow();
    }
  }

  /**
   * Background task to execute the hot spare de-assignment of the selected
   * drives.
   */
  class DeassignHotSparesTask extends BackgroundTaskAdapter
  {
    Window m_Parent;
    Window m_SubsequentDisplay; 
    
   /**
    * Constructor
    * @param parent (Dialog) - this object will be modal to the parent.
    * @param subsequentDisplay (Dialog) - this object will be brought to front on success.
    */
    public DeassignHotSparesTask(Window parent, Window subsequentDisplay)
    {
      super(parent, m_StorageArrayFacade);
      m_Parent = parent;
      m_SubsequentDisplay = subsequentDisplay;
      if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
      {
          ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.DEASSIGN_HS_TASK);
      }
    }
	
    /**
     * Logs that the task was aborted by a password cancel.
     */
    public void passwordCancel() 
    {
      Trace.println(8, "DeassignHotSpares aborted because of password cancel.");
    }

    /**
     * Perform hot spare de-assignment.
     */
    public void performOp() throws Exception
    {
      // Deassign the selected drives
      m_StorageArrayFacade.deassignDrivesAsHotSpares(m_PhysicalViewSelectedDrives);
    }

    /**
     * Hot spare de-assignment was successful.
     */
    public void success() 
    {
      if (m_Parent != m_SubsequentDisplay)
      { 
      m_Parent.dispatchEvent(new java.awt.event.WindowEvent(m_Parent, java.awt.event.WindowEvent.WINDOW_CLOSING));
      }
      m_SubsequentDisplay.toFront();
    }
  
    /**
     * Report the error if the hot spare deassignment fails.
     * @param exception (Exception) The thrown exception.
     */
    public void handleException(Exception exception)
    {
      // default to just reporting the error to the user
      super.handleException(exception);
      ManagementOperationFailedException mofe = (ManagementOperationFailedException) exception;
      switch ((mofe).getJALReturnCode().getValue())
      {
      
        case 55:
        {
          m_Parent.toFront();
          break;
        }
        default:
        {
          m_SubsequentDisplay.toFront();
          break;
        }
      }

    }
  }
  
  /**
   * Background task to execute the hot spare automatic assignment.
   */
  class AutoAssignHotSparesTask extends BackgroundTaskAdapter
  {
      Window m_Parent;
      Window m_SubsequentDisplay;
      
      /**
       * Constructor
       * @param parent (Dialog) - this object will be modal to the parent.
       * @param subsequentDisplay (Dialog) - this object will be brought to front on success.
       */
        public AutoAssignHotSparesTask(Window parent,Window subsequentDisplay)
        {
            super(parent, m_StorageArrayFacade);
            m_Parent = parent;
            m_SubsequentDisplay = subsequentDisplay;
            if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
            {
                ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.AUTO_ASSIGN_HS_TASK);
            }
        }
  	
        /**
         * Logs that the task was aborted by a password cancel.
         */
        public void passwordCancel() 
        {
            Trace.println(8, "AutoAssignHotSpares aborted because of password cancel.");
        }

        /**
         * Perform automatic hot spare assignment.
         */
        public void performOp() throws Exception
        {
            m_StorageArrayFacade.autoAssignHotSpares();
        }

        /**
         * automatic hot spare assignment was successful.
         */
        public void success() 
        {
            m_Parent.dispatchEvent(new java.awt.event.WindowEvent(m_Parent, java.awt.event.WindowEvent.WINDOW_CLOSING));
        	m_SubsequentDisplay.toFront();
        }
        
        /**
         * Report the error if the hot spare assignment fails.
         * @param exception (Exception) The thrown exception.
         */
        public void handleException(Exception exception)
        {
            // default to just reporting the error to the user
            super.handleException(exception);
            ManagementOperationFailedException mofe = (ManagementOperationFailedException) exception;
            switch ((mofe).getJALReturnCode().getValue())
            {

                case 8:
                {
                    m_Parent.toFront();
                    break;
                }
                default:
                {
                    m_SubsequentDisplay.toFront();
                    break;	
                }
            }
        }
    }
}
