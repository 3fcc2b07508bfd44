package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.SpinBox;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.FeatureParams;

import java.awt.BorderLayout;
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

public class MediaScanDialog extends ParentModalDialog
	implements ActionListener, BackgroundTaskComplete
{
	private final int SUGGESTED_RATE = 15 ;		//suggested rate
	private final int SCAN_DISABLED = 0 ; 		//Disabled message

	private JButton			m_OkButton = new JButton();
	private JButton			m_CancelButton = new JButton();
	private JButton			m_HelpButton = new JButton();
	private JCheckBox		m_EnableCheckBox = new JCheckBox() ;
	private SpinBox			m_DaysSpinBox = new SpinBox();
	private	int				m_InitialPosition = 0;
	private BusyWindow		m_BusyWindow = null;
	StorageArrayFacade		m_Array;

	public MediaScanDialog(Window modalFrame, StorageArrayFacade array, HelpBroker hb)
	{

		super(modalFrame);

		JPanel mainPanel = new JPanel( new GridBagLayout() );
		JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.CENTER, 12, 12 ) );
		JLabel afterMediaScanSpinboxLabel = new WorkaroundJLabel();
		JLabel preMediaScanSpinboxLabel = new WorkaroundJLabel();

		getContentPane().setLayout( new BorderLayout() );
		setVisible( false );
		setResizable( false );
		setSize( 200,200 );
		m_Array = array;

		// Set up the panel with the description of the dialog
		TextAreaNoFocus staticText = new TextAreaNoFocus(mainPanel.getBackground(),
									Resource.getString("MEDIA_SCAN_STATIC_TEXT"));
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = GridBagConstraints.RELATIVE;
		gc.weightx = 1;
		gc.weighty = 1;
		gc.fill = GridBagConstraints.BOTH;
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets( 10, 12, 10, 12 );			// inter-component spacing
		((GridBagLayout)mainPanel.getLayout()).setConstraints( staticText, gc );

		mainPanel.add( staticText );

		if ( hb != null )
		{
			hb.enableHelpKey( getRootPane(), "media_scan_rate", null );
		}

		// These are two criteria for this panel, setting Media scan checkbox label
		// and the spinbox.


		// Set up The Check Box.
		m_EnableCheckBox.setText( Resource.getString( "MEDIA_SCAN_CHECK_BOX_LABEL" ));
		m_EnableCheckBox.setMnemonic( Resource.getChar( "MEDIA_SCAN_CHECK_BOX_MNEMONIC" ));
		m_EnableCheckBox.addActionListener( this );
		gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = GridBagConstraints.RELATIVE;
		gc.fill = GridBagConstraints.NONE;
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets( 0, 12, 10, 10 );
		((GridBagLayout)mainPanel.getLayout()).setConstraints( m_EnableCheckBox, gc );
		mainPanel.add( m_EnableCheckBox );

		// Set up layout constraints for first part of text ( Perform media scan ). This is seperated from
		// second half because of the SpinBox in between
		gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = GridBagConstraints.RELATIVE;
		gc.anchor =  GridBagConstraints.WEST;
		gc.insets = new Insets( 0, 12, 10, 10 );
		((GridBagLayout)mainPanel.getLayout()).setConstraints( preMediaScanSpinboxLabel, gc );
		mainPanel.add( preMediaScanSpinboxLabel );
		preMediaScanSpinboxLabel.setText( Resource.getString( "PRE_MEDIA_SCAN_SPINBOX_LABEL" ));

		//Add contruction for spinbox
		gc = new GridBagConstraints();
		gc.gridx = GridBagConstraints.RELATIVE;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets( 0, 0, 10, 0 );
		((GridBagLayout)mainPanel.getLayout()).setConstraints( m_DaysSpinBox, gc  );
		mainPanel.add( m_DaysSpinBox );

		FeatureParams params = m_Array.getStorageArrayInfo().getFeatureParameters();
		m_DaysSpinBox.setMaximum( params.getMaxMediaScanPeriod() );		//get values form array
		m_DaysSpinBox.setMinimum( params.getMinMediaScanPeriod() );

		//This is initial position when dialog comes up
		m_InitialPosition = m_Array.getStorageArrayInfo().getMediaScanPeriod();
		if ( m_InitialPosition == 0 )
		{
			//Media scan is disabled. Set number of days to 15 and disable Spin Box.
			m_DaysSpinBox.setPosition( SUGGESTED_RATE );
			m_DaysSpinBox.setEnabled( false );
			m_EnableCheckBox.setSelected( false );
		}
		else
		{
			//Valid media scan is set, show proper state
			m_DaysSpinBox.setPosition( m_InitialPosition );
			m_DaysSpinBox.setEnabled( true );
			m_EnableCheckBox.setSelected( true );
		}

		// set up  the rest of the text box
		m_DaysSpinBox.setIncrement( 1 );
		gc = new GridBagConstraints();
		gc.gridx = GridBagConstraints.RELATIVE;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets( 0, 12, 10, 12 );
		((GridBagLayout)mainPanel.getLayout()).setConstraints( afterMediaScanSpinboxLabel, gc );
		mainPanel.add( afterMediaScanSpinboxLabel );
		afterMediaScanSpinboxLabel.setText( Resource.getString( "AFTER_MEDIA_SCAN_SPINBOX_LABEL" ));
		afterMediaScanSpinboxLabel.setDisplayedMnemonic( Resource.getChar( "MEDIA_SCAN_SPINBOX_LABEL_MNEMONIC" ));
		afterMediaScanSpinboxLabel.setLabelFor( m_DaysSpinBox );
		getContentPane().add( "Center",mainPanel );

		//Set up the ok/cancel/help buttons
		m_OkButton.setText( SamResource.getGlobalString( "OK" ));
		m_OkButton.addActionListener( this );
		buttonPanel.add( m_OkButton );

		m_CancelButton.setText( SamResource.getGlobalString( "CANCEL" ));
		m_CancelButton.addActionListener( this );
		buttonPanel.add( m_CancelButton );

		m_HelpButton.setText( SamResource.getGlobalString( "HELP" ));
		m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ));
		buttonPanel.add( m_HelpButton );
		if(hb != null)
		{
			hb.enableHelpOnButton( m_HelpButton, "media_scan_rate", null );
		}
		CSH.setHelpIDString( m_HelpButton, "media_scan_rate" );

		getContentPane().add( "South", buttonPanel );
		setTitle( Resource.getString( "MEDIA_SCAN_TITLE" ));

		//size the static text to the width of the button row
		int  width = buttonPanel.getPreferredSize().width - 24;	// leaves 12 pixels on each side
		staticText.setSize( new Dimension( width,12 ));

		// setup focus order between HelpButton and EnableCheckBox
		m_HelpButton.setNextFocusableComponent( m_EnableCheckBox );

		if ( getPreferredSize().width < 330 )
		{
			setSize( 330, getPreferredSize().height );
		}
		else
		{
			setSize( getPreferredSize() );
		}
	}

	/**
     * Shows or hides the dialog; when shown, the OK button gets the focus.
     */

	public void setVisible( boolean b )
	{
		super.setVisible(b);
		if ( b )
		{
			m_OkButton.requestFocus();
		}
	}

	public void actionPerformed( ActionEvent e )
	{
		if ( e.getSource() == m_CancelButton )
		{
			closeDialog();
		}
		else if  ( e.getSource() == m_EnableCheckBox )
		{
			if ( m_EnableCheckBox.isSelected())
			{
				m_DaysSpinBox.setEnabled( true );
			}
			else
			{
				m_DaysSpinBox.setEnabled( false );
			}
		}
		else if ( e.getSource() == m_OkButton )
		{
			//First test if rate changed, otherwise, just close window
			if ( getCurrentValue() == m_InitialPosition )
			{
				closeDialog();
				return;
			}

			// User made a rate change, invoke background task.
			m_BusyWindow = new BusyWindow( this );
			m_BusyWindow.setVisible( true );
			m_BusyWindow.toFront();
			new BackgroundTask( this )
			{
				public void performOp()
					throws ManagementOperationFailedException
				{
					m_Array.setSAMediaScanPeriod( getCurrentValue());
				}
			}.start();
		}
	}

	final int getCurrentValue()
	{
		// method for BackGroundTask
		if ( !m_EnableCheckBox.isSelected())
		{
			// user disabled the media scan, so set period to zero
			return SCAN_DISABLED;
		}
		else
			return m_DaysSpinBox.getValue();
	}

	private void closeDialog()
	{
		closeBusyWindow();
		dispatchEvent( new WindowEvent(	this, WindowEvent.WINDOW_CLOSING) );
	}
	private void closeBusyWindow()
	{
		if ( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING) );
		}
	}

	// BackgroundTaskComplete callback implementation
 	//Close visual type windows
 	public void done()
 	{
 		closeDialog();
 	}

 	// BackgroundTaskComplete callback implementation
 	//Close busy window.
 	public void handleException(Exception e)
 	{
 		closeBusyWindow();

 		if (e instanceof ManagementOperationFailedException)
 		{
 			ExceptionHandler.showDialog( this, ( ManagementOperationFailedException )e, m_Array );
 		}
		else
 		{
			ExceptionHandler.showDialog( this, e, e.toString(),
				Resource.getString( "MEDIA_SCAN_OP_MESSAGE" ), m_Array );
 		}
 	}
}
