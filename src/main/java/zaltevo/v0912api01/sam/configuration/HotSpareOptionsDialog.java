/*
 * Presents a modal choice among four hot-spare actions for the drives in a selection event and
 * launches the chosen one: viewing coverage, automatic assignment, manual assignment or
 * unassignment. The constructor classifies the selected drives once. It uses the resulting flags
 * to enable options and pick a default, and it disables both assign options when the array info
 * reports isMDTOptimal false. On OK, actionPerformed either replaces this dialog with a
 * HotSpareCoverageDialog or starts a background task. Unassigning goes through a confirmation
 * window first. The nested tasks read the facade and the selected drives from this dialog; on
 * success they close it and raise the parent window.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

public class HotSpareOptionsDialog extends ParentModalDialog
									implements ActionListener
{
	
	/**
	 * Row and column hints passed to each TextAreaNoFocus description built in the constructor;
	 * the four option descriptions later get an explicit preferred size as well.
	 */
	private static final int DEFAULT_TEXT_ROWS = 2;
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
	/**
	 * Window that opened this dialog; it becomes the parent of the coverage dialog and the window
	 * the background tasks raise when they finish.
	 */
	Window m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
	private SelectionEvent m_CurrentSelection;
	/**
	 * Drives taken from the selection event once, in the constructor; the assign and deassign
	 * tasks act on this same array, so the enabled options reflect exactly the drives those tasks
	 * receive.
	 */
	private DriveInfo m_PhysicalViewSelectedDrives[];
	/**
	 * Confirmation shown before unassigning; the deassign task is started only from the listener
	 * attached to this window's close.
	 */
	private ConfirmationDialog m_UnassignConfirmationDialog;
	private HelpBroker m_HelpBroker;
	private boolean m_IsInitialSetVisible;
	
    /**
     * Builds the whole layout before consulting the facade, then derives the selection flags that
     * decide which radio buttons are enabled and which one starts selected.
     */
    public HotSpareOptionsDialog(Window parent,StorageArrayFacade storageArrayFacade,
    								SelectionEvent selectionEvent,HelpBroker helpBroker)
    {
		// Set this as a modal dialog, with the provided parent.
		super(parent);
		
    	// Shared preferred size for each of the four option description areas.
    	final Dimension panelDimension = new Dimension(400,450);
    	
        Container contentPane = getContentPane();
        // Flags gathered over the selected drives: allOptimal starts true and is cleared by any
        // drive whose status value is not 1, while the others start false and are set by at least
        // one matching drive.
        boolean allOptimal = true;
        boolean hasAvailable = false;
        boolean hasUnavailable = false;
        boolean hasHotSpare = false;
        boolean hasSparedHotSpare = false;
    	
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBackground(contentPane.getBackground());
        JPanel optionsPanel;
        JPanel topPanel;
        
        m_Parent = parent;
        m_CurrentSelection = selectionEvent;
        
        topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        JPanel buttonPanel = new JPanel(new FlowLayout());
        
        m_HelpBroker = helpBroker;

        
		// Create a new group to place the radio options into that will
		// make them mutually exclusive.
        
		m_OptionsButtonGroup = new ButtonGroup();
		
        contentPane.setLayout(new BorderLayout());
		
		m_PhysicalViewSelectedDrives = selectionEvent.getDrives();
		
		for (int i = 0; i < m_PhysicalViewSelectedDrives.length; i++)
		{
	        if( m_PhysicalViewSelectedDrives[i].getStatus().getValue() != 1 )
			{
	        	allOptimal = false;
			}
	        
	        // Each drive lands in exactly one group: available, unavailable hot spare, or
	        // unavailable non-hot-spare. A hot spare that has a spared-for drive also sets
	        // hasSparedHotSpare.
	        if(!m_PhysicalViewSelectedDrives[i].getAvailable() )
			{
	        	if( m_PhysicalViewSelectedDrives[i].getHotSpare() )
		        {
	        		hasHotSpare = true;
	        		if( m_PhysicalViewSelectedDrives[i].getSparedForDriveInfo() != null )
	        		{
	        			hasSparedHotSpare = true;
	        		}
		        }
		        else
		        {
		        	hasUnavailable = true;
		        }
			}
	        else
	        {
	        	hasAvailable = true;
	        }
		}
		

		// Add some descriptive text.
		// Drive totals description.
		
		JLabel descriptionIcon = 
			new JLabel(Resource.getIcon(getClass(),"ICON_HOT_SPARE_TOTAL_DRIVES"));
		descriptionIcon.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        
		
		JComponent descriptionField = 
			new TextAreaNoFocus(Resource.getString("HOT_SPARE_OPTIONS_DESCRIPTION"),
											DEFAULT_TEXT_ROWS,DEFAULT_TEXT_COLUMNS);
        descriptionField.setBackground(mainPanel.getBackground());
        descriptionField.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        

        topPanel.add(descriptionIcon, BorderLayout.WEST);
        topPanel.add(descriptionField, BorderLayout.CENTER);
		topPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		optionsPanel.add(topPanel);
		optionsPanel.add(Box.createVerticalStrut(15));
		
		
		m_ViewHotSpareCoverageButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_VIEW_COVERAGE_BUTTON"));
		m_ViewHotSpareCoverageButton.setMnemonic(Resource.getChar("HOT_SPARE_OPTIONS_VIEW_COVERAGE_MNEMONIC"));
		m_ViewHotSpareCoverageButton.addActionListener(this);
		m_OptionsButtonGroup.add(m_ViewHotSpareCoverageButton);
		optionsPanel.add(m_ViewHotSpareCoverageButton);
		
		m_ViewHotSpareCoverageDescription = 
			new TextAreaNoFocus(Resource.getString("HOT_SPARE_VIEW_COVERAGE_DESCRIPTION"),
										DEFAULT_TEXT_ROWS,DEFAULT_TEXT_COLUMNS);
		m_ViewHotSpareCoverageDescription.setBackground(mainPanel.getBackground());
		m_ViewHotSpareCoverageDescription.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
		m_ViewHotSpareCoverageDescription.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		m_ViewHotSpareCoverageDescription.setPreferredSize(panelDimension);
		
		// Add the options to the panel.
		optionsPanel.add(m_ViewHotSpareCoverageDescription);

		m_AutoAssignHotSparesButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_AUTO_ASSIGN_BUTTON"));
		m_AutoAssignHotSparesButton.setMnemonic(Resource.getChar("HOT_SPARE_AUTOMATIC_ASSIGN_MNEMONIC"));
		m_AutoAssignHotSparesButton.addActionListener(this);
		m_OptionsButtonGroup.add(m_AutoAssignHotSparesButton);
		optionsPanel.add(m_AutoAssignHotSparesButton);

		m_AutoAssignDescription = 
			new TextAreaNoFocus(Resource.getString("HOT_SPARE_AUTO_ASSIGN_DESCRIPTION"),
										DEFAULT_TEXT_ROWS,DEFAULT_TEXT_COLUMNS);
		m_AutoAssignDescription.setBackground(mainPanel.getBackground());
		m_AutoAssignDescription.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
		m_AutoAssignDescription.setPreferredSize(panelDimension);
		m_AutoAssignDescription.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		
		// Add the options to the panel.
		optionsPanel.add(m_AutoAssignDescription);

		m_AssignHotSpareButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_MANUAL_ASSIGN_BUTTON"));
		m_AssignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_MANUAL_ASSIGN_MNEMONIC"));
		m_AssignHotSpareButton.addActionListener(this);
		m_OptionsButtonGroup.add(m_AssignHotSpareButton);
		optionsPanel.add(m_AssignHotSpareButton);

		// Manual assign stays enabled only when there is at least one drive and every drive is
		// available with status value 1. For example, two available drives of status 1 leave it
		// enabled, while adding one standby hot spare sets hasHotSpare and disables it.
		if( m_PhysicalViewSelectedDrives.length == 0 ||
			!allOptimal ||
			hasUnavailable ||
			hasHotSpare ||
			hasSparedHotSpare)
		{
			m_AssignHotSpareButton.setEnabled(false);
		}
		
		m_ManualAssignDescription = 
			new TextAreaNoFocus(Resource.getString("HOT_SPARE_MANUAL_ASSIGN_DESCRIPTION"),
										DEFAULT_TEXT_ROWS,DEFAULT_TEXT_COLUMNS);
		m_ManualAssignDescription.setBackground(mainPanel.getBackground());
		m_ManualAssignDescription.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
		m_ManualAssignDescription.setPreferredSize(panelDimension);
		m_ManualAssignDescription.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		// Add the options to the panel.
		
		optionsPanel.add(m_ManualAssignDescription);

		m_UnassignHotSpareButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_MANUAL_UNASSIGN_BUTTON"));
		m_UnassignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_MNEMONIC"));
		m_UnassignHotSpareButton.addActionListener(this);
		m_OptionsButtonGroup.add(m_UnassignHotSpareButton);
		optionsPanel.add(m_UnassignHotSpareButton);

		m_ManualUnassignDescription = 
			new TextAreaNoFocus(Resource.getString("HOT_SPARE_MANUAL_UNASSIGN_DESCRIPTION"),
										DEFAULT_TEXT_ROWS,DEFAULT_TEXT_COLUMNS);
		m_ManualUnassignDescription.setBackground(mainPanel.getBackground());
		m_ManualUnassignDescription.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
		m_ManualUnassignDescription.setPreferredSize(panelDimension);
		m_ManualUnassignDescription.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		optionsPanel.add(m_ManualUnassignDescription);

		optionsPanel.setPreferredSize(new Dimension(600,480));
		
		// Unassign is the mirror case: it stays enabled only when every selected drive is a hot
		// spare of status value 1 with no spared-for drive, so any available drive in the mix
		// disables it.
		if( m_PhysicalViewSelectedDrives.length == 0 ||
			!allOptimal ||
			hasUnavailable ||
			hasSparedHotSpare ||
			!hasHotSpare ||
			hasAvailable)
		{
			m_UnassignHotSpareButton.setEnabled(false);
		}
		
		// Add the OK, Cancel and Help buttons
		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);
		m_OkButton.setMnemonic(Resource.getChar("HOT_SPARE_OK_MNEMONIC"));
		buttonPanel.add(m_OkButton);
		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		m_CancelButton.setMnemonic(Resource.getChar("HOT_SPARE_CANCEL_MNEMONIC"));
		buttonPanel.add(m_CancelButton);
		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.addActionListener(this);
		m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);
		
		// The F1 key on the root pane and the Help button both open the same help topic through
		// the broker; actionPerformed has no branch for the Help button.
		helpBroker.enableHelpKey(getRootPane(), "hot_spare_drive_options", null);
		helpBroker.enableHelpOnButton(m_HelpButton, "hot_spare_drive_options", null);
		
		// Add the panels to the dialog.
		mainPanel.add(optionsPanel, BorderLayout.CENTER);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(20,20,10,20));

        contentPane.add(mainPanel, BorderLayout.CENTER);
        
        m_StorageArrayFacade = storageArrayFacade;
        
        // Sized only after every component has been added, so the preferred size covers all of
        // them.
        setSize(getPreferredSize());
		setInitialFocusTo(m_OkButton);
		
		setTitle(Resource.getString("HOT_SPARE_OPTIONS_DIALOG_TITLE"));
		
		// The coverage view is the default whenever the selection does not fit one action,
		// including an empty selection or a mix of available drives and hot spares. Otherwise
		// every drive is available, which selects assign, or every drive is a standby hot spare,
		// which selects unassign. For example, three available drives of status 1 select assign.
		if( m_PhysicalViewSelectedDrives.length == 0 ||
			!allOptimal ||
			hasUnavailable ||
			hasSparedHotSpare ||
			(hasAvailable && hasHotSpare) )
		{
			m_ViewHotSpareCoverageButton.setSelected(true);
		}
		else
		{
			if( !hasHotSpare )
				m_AssignHotSpareButton.setSelected(true);
			else
				m_UnassignHotSpareButton.setSelected(true);
		}
		
		// Runs after the default selection, so it overrides the earlier enabling: both assign
		// options are disabled, and the coverage view is selected when unassign is not enabled.
		if( !m_StorageArrayFacade.getStorageArrayInfo().isMDTOptimal() )
    	{
			// Disable the automatic and manual assign if the MDT is 
			// not optimal.
			
	    	m_AutoAssignHotSparesButton.setEnabled(false);
			m_AutoAssignHotSparesButton.setSelected(false);
			m_AssignHotSpareButton.setEnabled(false);
			m_AssignHotSpareButton.setSelected(false);
			
			if( !m_UnassignHotSpareButton.isEnabled() )
			{
				m_ViewHotSpareCoverageButton.setSelected(true);
			}
    	}
		
		m_IsInitialSetVisible = true;

	}

   
    /**
     * Acts on OK according to the selected radio button, and on Cancel through closeWindow; any
     * other source, including the radio buttons themselves and the Help button, does nothing here.
     */
    public void actionPerformed(ActionEvent event)
    {
    	Object source = event.getSource();
    	
        if (source == m_OkButton)
        {
        	// A WINDOW_CLOSING event is dispatched to this dialog first. The coverage dialog is
        	// then opened with m_Parent as its parent, not this dialog.
        	if( m_ViewHotSpareCoverageButton.isSelected() )
        	{
        		// Close this window.  Open up a hot spare coverage dialog.
        		dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
        		
        		(new HotSpareCoverageDialog(m_Parent,m_StorageArrayFacade,m_CurrentSelection,m_HelpBroker)).setVisible(true);
        	}
        	else if ( m_AutoAssignHotSparesButton.isSelected() )
        	{
        		// Do an automatic assignment.
        		AutoAssignHotSparesTask task = new AutoAssignHotSparesTask(this,this,m_Parent);
        		// Passing this dialog twice makes it both the owner of the task and the window
        		// closed on success; m_Parent becomes the subsequent display raised afterwards.
        		task.start();
        	}
        	else if ( m_AssignHotSpareButton.isSelected() )
        	{
        		// Do a manual assignment.
        		AssignHotSparesTask task = new AssignHotSparesTask(this,m_Parent,m_StorageArrayFacade,m_PhysicalViewSelectedDrives);
        		// The assign task receives the facade and the selected drives as arguments instead
        		// of reading them from this dialog.
        		task.start();
        	}
        	else if ( m_UnassignHotSpareButton.isSelected() )
        	{
        		// Do a deallocation.
        		m_UnassignConfirmationDialog = new ConfirmationDialog(this,
							Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_TITLE"),
							Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE"),
							UIManager.getIcon( "OptionPane.warningIcon" ));
        		
        		// The deassign task starts only after the confirmation window closes and reports
        		// wasConfirmed; declining leaves this dialog open and starts nothing.
        		m_UnassignConfirmationDialog.addWindowListener( new WindowAdapter()
														{ 
        					public void windowClosed(WindowEvent event){
        
        					if( ((ConfirmationDialog)event.getWindow()).wasConfirmed() )
        					{
        						// HotSpareOptionsDialog.this is required because plain this inside
        						// the anonymous listener refers to the WindowAdapter.
        						DeassignHotSparesTask task = new DeassignHotSparesTask(HotSpareOptionsDialog.this,HotSpareOptionsDialog.this,m_Parent);
        						task.start();
        					}
        				}} );
        		
        		m_UnassignConfirmationDialog.setVisible(true);
           	}
        }
        else if (source == m_CancelButton)
        {
        	closeWindow();
        } 
 
    }
    
    // Run this task when the user presses the 'OK' button.  This task will remove
    // the drives as hot spares.
    //
    static class DeassignHotSparesTask extends BackgroundTaskAdapter
    {
    	/**
    	 * m_Parent is the window closed on success, which is the options dialog as built in
    	 * actionPerformed; m_SubsequentDisplay is the window raised afterwards.
    	 */
    	Window m_Parent;
    	Window m_SubsequentDisplay;
    	private final HotSpareOptionsDialog dialog;
    	
   		/**
   		 * optionsDialog becomes the owner passed to BackgroundTaskAdapter, and the facade comes
   		 * from the options dialog. Only when the subsequent display is a HotSpareCoverageDialog is
   		 * it told which task is running; from actionPerformed that display is m_Parent.
   		 */
   		public DeassignHotSparesTask(HotSpareOptionsDialog hotSpareOptionsDialog, Window optionsDialog,Window subsequentDisplay)
    	{
			super(optionsDialog,hotSpareOptionsDialog.m_StorageArrayFacade);
			dialog = hotSpareOptionsDialog;

    		m_Parent = optionsDialog;
    		m_SubsequentDisplay = subsequentDisplay;
    		
    		if( m_SubsequentDisplay instanceof HotSpareCoverageDialog )
    		{
    			((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.DEASSIGN_HS_TASK);
    		}
    	}
    	
		/**
		 * Only writes a trace line at level 8; no window is closed or raised.
		 */
		public void passwordCancel()
   		{
   			Trace.println(8, "DeassignHotSpares aborted because of password cancel.");
   		}
    	
		public void performOp() throws Exception
	   	{
	   		// Uses the same drive array the options dialog checked when it enabled the unassign
	   		// option.
	   		dialog.m_StorageArrayFacade.deassignDrivesAsHotSpares(dialog.m_PhysicalViewSelectedDrives);
	   	}

	   	/**
	   	 * The identity check avoids closing the window that is about to be raised when both
	   	 * references point to the same window.
	   	 */
	   	public void success()
	   	{
	   		// Tell the options dialog to go away and bring the subsequent display to front.
	   		
			if( m_Parent != m_SubsequentDisplay )
				m_Parent.dispatchEvent( new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING) );
			m_SubsequentDisplay.toFront();
	   	}
	   	
	   	/**
	   	 * Expects a ManagementOperationFailedException. After the base handling, return code 55
	   	 * brings the options dialog back to the front, and any other code raises the subsequent
	   	 * display.
	   	 */
	   	public void handleException(Exception e)
	   	{
	   		super.handleException(e);
	   		
	   		switch (((ManagementOperationFailedException)e).
								getJALReturnCode().getValue()) 
			{
	   		case 55:
	   			{
					m_Parent.toFront();
				}
				break;
	   		default:
	   			{
					m_SubsequentDisplay.toFront();
	   			}
			}
	   	}
   	}
    
    /**
     * Background task for automatic hot-spare assignment, built like DeassignHotSparesTask. It
     * acts on the whole array rather than the selected drives, closes the options dialog on
     * success without an identity check, and treats return code 8 as the case that raises the
     * options dialog.
     */
    static class AutoAssignHotSparesTask extends BackgroundTaskAdapter
    {
    	Window m_Parent;
    	Window m_SubsequentDisplay;
    	private final HotSpareOptionsDialog dialog;
    	
   		public AutoAssignHotSparesTask(HotSpareOptionsDialog hotSpareOptionsDialog, Window optionsDialog,Window subsequentDisplay)
    	{
			super(optionsDialog,hotSpareOptionsDialog.m_StorageArrayFacade);
			dialog = hotSpareOptionsDialog;
			
    		m_Parent = optionsDialog;
    		m_SubsequentDisplay = subsequentDisplay;
    		
    		if( m_SubsequentDisplay instanceof HotSpareCoverageDialog )
    		{
    			((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.AUTO_ASSIGN_HS_TASK);
    		}
    	}
    	
		public void passwordCancel()
   		{
   			Trace.println(8, "AutoAssignHotSpares aborted because of password cancel.");
   		}
    	
		public void performOp() throws Exception
	   	{
	   		// Takes no drive list, so the selection in the options dialog has no effect on this
	   		// operation.
	   		dialog.m_StorageArrayFacade.autoAssignHotSpares();
	   	}

	   	/**
	   	 * There is no identity check here, so the options dialog is closed even when it is also
	   	 * the subsequent display.
	   	 */
	   	public void success()
	   	{
	   		// Tell the options dialog to go away and bring the subsequent display to front.
	   		
			m_Parent.dispatchEvent( new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING) );
			m_SubsequentDisplay.toFront();
	   	}
	   	
	   	
	   	public void handleException(Exception e)
	   	{
	   		super.handleException(e);

	   		switch (((ManagementOperationFailedException)e).
								getJALReturnCode().getValue()) 
			{
				case 8:
				{
						m_Parent.toFront();
	    			}
	    			break;
	    		default:
	    			{
	    				m_SubsequentDisplay.toFront();
	    			}
			   }
	   	}
   	}


}
