package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.FeatureParams;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** 
 * Enable the user to set the media scan period for the selected storage array.
 */
public class MediaScanDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    // ---------------------------------------------------------------------------
    // Class and instance member variables.
    // ---------------------------------------------------------------------------
    
    private final int SUGGESTED_RATE = 15;
    
    private final int SCAN_DISABLED = 0;
    
    private JButton m_OkButton = new JButton();
    private JButton m_CancelButton = new JButton();
    private JButton m_HelpButton = new JButton();
    private JCheckBox m_EnableCheckBox = new JCheckBox();
    private SpinBox m_DaysSpinBox = new SpinBox();
	private int m_InitialPosition = SCAN_DISABLED;
	private BusyWindow m_BusyWindow = null;

    StorageArrayFacade m_Array;
    
    // ---------------------------------------------------------------------------
    // Method        :    MediaScanDialog(Window, StorageArrayFacade, HelpBroker)
    // Purpose       :    Constructor for MediaScanDialog. Builds the GUI.
    // Return        :    None.
    // Argument 0    :    Parent of this dialog.
    // Argument 1    :    StorageArray the @MediaScanDialog is to get/set 
    //                    the media scan rate.
    // Argument 2    :    HelpBroker(), used for providing online help for this
    //                    application.
    // Throws        :    None.
    public MediaScanDialog(Window parent, StorageArrayFacade array, HelpBroker helpBroker)
    {
        super(parent);
        // Create the panel layout that the dialog will use to manage its components.
        JPanel rootPanel = new JPanel(new GridBagLayout());
        JPanel dialogPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));

        JLabel endLabel = new WorkaroundJLabel();
        JLabel startLabel = new WorkaroundJLabel();
        Component textArea; 
        int width;
        
        Object[] buttonArray = new Object[2];

        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setResizable(false);
        setSize(200,200);
        
        // Initialize the class instance variables.
        m_Array = array;
        
        // Create the "general description" text area and define the layout constraints.
        textArea = new TextAreaNoFocus(rootPanel.getBackground(), Resource.getString("MEDIA_SCAN_STATIC_TEXT"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;            
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets (10, 12, 10, 12);

        // Add the "general description" to the dialog panel.
        ((GridBagLayout)rootPanel.getLayout()).setConstraints(textArea, gbc);
        rootPanel.add(textArea);

        if(helpBroker != null)
            helpBroker.enableHelpKey(getRootPane(), "media_scan_rate", null);
        
        //
        //  Create the Media Scan Enable Checkbox for the user to enable/disable media scan.
        //

        m_EnableCheckBox.setText(Resource.getString("MEDIA_SCAN_CHECK_BOX_LABEL"));
        m_EnableCheckBox.setMnemonic(Resource.getChar("MEDIA_SCAN_CHECK_BOX_MNEMONIC"));
        m_EnableCheckBox.addActionListener(this);

        // Define the layout constraints for the checkbox
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets (0, 12, 10, 10);

        // Add the "EnableCheckBox" to the dialog panel.
        ((GridBagLayout)rootPanel.getLayout()).setConstraints(m_EnableCheckBox, gbc);
        rootPanel.add(m_EnableCheckBox);

        //
        //  Create the "before" label that preceeds the media scan days spinbox.
        //

        // Define the layout constraints for the start label.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 12, 10, 10);

        // Add start label to panel.
        ((GridBagLayout)rootPanel.getLayout()).setConstraints(startLabel, gbc);
        rootPanel.add(startLabel);
        startLabel.setText(Resource.getString("PRE_MEDIA_SCAN_SPINBOX_LABEL"));

        //
        //  Create the media scan days spinbox onto which user enters days.
        //

        // Define the layout constraints for the days spinbox.
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 0, 10, 0);
            
        // Add spinbox to panel.
       ((GridBagLayout)rootPanel.getLayout()).setConstraints(m_DaysSpinBox, gbc);
       rootPanel.add(m_DaysSpinBox);
       

        FeatureParams feature = m_Array.getStorageArrayInfo().getFeatureParameters();
        m_DaysSpinBox.setMaximum( feature.getMaxMediaScanPeriod());
        m_DaysSpinBox.setMinimum( feature.getMinMediaScanPeriod());

        // Set the initial position of the spinbox from the array's current period.
        m_InitialPosition = m_Array.getStorageArrayInfo().getMediaScanPeriod();
        if(m_InitialPosition == SCAN_DISABLED) 
        {
            m_DaysSpinBox.setPosition( SUGGESTED_RATE );
            m_DaysSpinBox.setEnabled( false );
            m_EnableCheckBox.setSelected(false);
        }
        else
        {
            m_DaysSpinBox.setPosition(m_InitialPosition);
            m_DaysSpinBox.setEnabled( true );
            m_EnableCheckBox.setSelected(true);
        }
        m_DaysSpinBox.setIncrement( 1 );

        //
        //  Create the end label that follows the spinbox.
        //

        // Define the layout constraints for the end label.
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;            
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets (0, 12, 10, 12);

        // Add end label to panel.
        ((GridBagLayout)rootPanel.getLayout()).setConstraints(endLabel, gbc);
        rootPanel.add(endLabel);
        endLabel.setText(Resource.getString("AFTER_MEDIA_SCAN_SPINBOX_LABEL"));
        endLabel.setDisplayedMnemonic(Resource.getChar("MEDIA_SCAN_SPINBOX_LABEL_MNEMONIC"));
        endLabel.setLabelFor(m_DaysSpinBox);
        
        // Add the root panel to the content pane.
        getContentPane().add("Center", rootPanel);
        
        //Create the buttons for dialog panel.
        m_OkButton.setText(SamResource.getGlobalString("OK"));
        m_OkButton.addActionListener(this);
        dialogPanel.add(m_OkButton);
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        dialogPanel.add(m_CancelButton);
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        dialogPanel.add(m_HelpButton);
        
        // Add the help text information for the button.
        if (helpBroker != null)
            helpBroker.enableHelpOnButton(m_HelpButton, "media_scan_rate", null);
        CSH.setHelpIDString(m_HelpButton, "media_scan_rate");
        getContentPane().add("South", dialogPanel);
        
        // Set the properties of the dialog itself and size the description text.
        setTitle(Resource.getString("MEDIA_SCAN_TITLE"));
        width = dialogPanel.getPreferredSize().width - 24;
        textArea.setSize(new Dimension(width, 12));
        m_HelpButton.setNextFocusableComponent(m_EnableCheckBox);
        
        // Make sure the usable size of the dialog is big enough for all the content.
        if (this.getPreferredSize().width < 330)  // 330 is the minimum dialog width.
            setSize(330, getPreferredSize().height);
        else 
            setSize(getPreferredSize());            
    }
    
    public void setVisible(boolean show)
    {
        super.setVisible(show);
        if (show)
        {
            m_OkButton.requestFocus();
        }        
    }
    
    // ---------------------------------------------------------------------------
    // Method        :    actionPerformed(ActionEvent)
    // Purpose       :    Handler for button/menu item clicks.
    // Return        :    None.
    // Argument 0    :    Standard JDK event
    // Throws        :    None.
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == m_CancelButton)
        {
            closeDialog();
            return;
        }
        if (evt.getSource() == m_EnableCheckBox)
        {                
            // Get the current check state and disable/enable accordingly.
            if(m_EnableCheckBox.isSelected())
            {
                m_DaysSpinBox.setEnabled(true);
            }
            else
            {
                m_DaysSpinBox.setEnabled(false);
            }
        }
        else if ( evt.getSource() == m_OkButton )
        {
        	 if ( getCurrentValue() == m_InitialPosition )
        	 {
        	 	closeDialog();
        	 	return;
        	 }
            
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
            
        	new BackgroundTask( this )
        	{
        	    public void performOp() throws ManagementOperationFailedException
			    {
				    m_Array.setSAMediaScanPeriod( getCurrentValue() );
			    }
            }.start();
            
        }
    }
    
    /** Return the currently selected media scan period, or SCAN_DISABLED */
    final int getCurrentValue()
    {
        if ( !m_EnableCheckBox.isSelected() )
            return SCAN_DISABLED;

        return m_DaysSpinBox.getValue();
		
	}
	
	private void closeDialog()
	{
		closeBusyWindow();
		
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	
	private void closeBusyWindow()
	{
		if ( m_BusyWindow != null )
        	m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
	}
	
    /* Implementation of BackgroundTaskComplete interface */
    public void done()
    {
    	closeDialog();
    }
	
	/* Implementation of BackgroundTaskComplete interface */
	public void handleException(Exception exception)
	{
		closeBusyWindow();

		if ( exception instanceof ManagementOperationFailedException )
			ExceptionHandler.showDialog( this, (ManagementOperationFailedException)exception, m_Array );
		else
			ExceptionHandler.showDialog(this, exception, exception.toString(), Resource.getString("MEDIA_SCAN_OP_MESSAGE"),
			            				m_Array);
	}

}
