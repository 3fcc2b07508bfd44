package zaltevo.v0912api01.shared;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * This is the dialog that is displayed when the user asks for detailed
 * information on an Exception that has occurred.
 *
 *
 * @see AbstractExceptionHandler
 */
public class ExceptionDetailsDialog extends ParentModalDialog implements ActionListener
{
	/**
	 * The invalid mnemonic for use in SharedResource.
	 */
	private static final char INVALID_MNEMONIC = '\0';

	/* Used to create an empty String object, for use in setting class variables to a neutral state. */
	private static final String EMPTY_STRING = new String("");

	/**
	 * The minimum perferred size for the dialog.
	 */
	private static final Dimension MINIMUM_WINDOW_DIMENSION = new Dimension(440, 0);

	/**
	 * The maximum perferred size for the dialog.
	 */
	private static final Dimension MAXIMUM_WINDOW_DIMENSION = new Dimension(440, 480);

	/**
	 * The minimum preferred size of the detail text.
	 */
	private static final Dimension MINIMUM_DETAIL_TEXT_DIMENSION = new Dimension(380, 200);

	/**
	 * The default directory when prompting the user
	 * where to save the exception report.
	 */
	private static final String STARTING_DIR = System.getProperty("user.home");

	/**
	 * The Exception Handler used by this dialog to store situation information.
	 */
	AbstractExceptionHandler m_ExceptionHandler;

	/* The help ID and broker. */
	private String m_HelpID = EMPTY_STRING;
	private HelpBroker m_HelpBroker;

	/**
	 * The panel that will hold the Summary Report Data.
	 */
	private JPanel m_SummaryPanel;

	/* The scroll pane that displays the summary panel. */
	private JScrollPane m_SummaryScrollPane;

	/**
	 * The panel that holds the detailed report information.
	 */
	private JScrollPane m_DetailPanel;

	/* The ok button. */
	private JButton m_OkButton;

	/*
	 * The button that will display a filechooser dialog allowing
	 * the user to save this report to disk.
	 */
	private JButton m_SaveButton;

	/*
	 * This button will change it's name depending on the current
	 * state of the dialog's details panel.
	 */
	private JButton m_DetailsButton;

	private JButton m_HelpButton;

	private boolean m_ShowingDetails = false;

	/** The dialog window listener. */
	private DialogWindowListener m_DialogWindowListener = new DialogWindowListener(this);

/*---------------------------------------------------------------*/

	/**
	 * The constructor for this class.
	 *
	 * @param owner The Window object that owns this dialog.
	 */
	public ExceptionDetailsDialog( Window owner, AbstractExceptionHandler handler ) {
		super( owner );

		/* Store local data. */
		m_ExceptionHandler = handler;

		/* Setup the objects. */
		setupDialog();
	}


	/**
	 * The constructor for this class.
	 *
	 * @param owner The Window object that owns this dialog.
	 */
	public ExceptionDetailsDialog( Window owner, AbstractExceptionHandler handler, String helpID, HelpBroker broker ) {
		super( owner );

		/* Store local data. */
		m_ExceptionHandler = handler;
		m_HelpID = helpID;
		m_HelpBroker = broker;

		/* Setup the objects. */
		setupDialog();
	}

/*---------------------------------------------------------------*/

	/**
	 * This method is used to put together the dialog.
	 */
	private void setupDialog() {

		/* Setup the objects within the dialog. */
		initializeDialog();

		/* Add them to the dialog. */
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		getContentPane().setLayout( gridBagLayout );


		gridBagConstraints.insets = new Insets( 10, 10, 10, 10 );

		setGridBagConstraints( gridBagConstraints, 0, 0, 1, 1, 100,  40, GridBagConstraints.WEST, GridBagConstraints.BOTH );
		gridBagLayout.setConstraints( m_SummaryPanel, gridBagConstraints );
		getContentPane().add( m_SummaryPanel );

		setGridBagConstraints( gridBagConstraints, 0, 1, 1, 1, 100,  60, GridBagConstraints.WEST, GridBagConstraints.BOTH );
		gridBagLayout.setConstraints( m_DetailPanel, gridBagConstraints );
		m_DetailPanel.setVisible( false );
		getContentPane().add( m_DetailPanel );

		pack();

		/* now that we have the preferred size, adjust it , then resize the dialog */
		setSize(  getCalculatedSize( getPreferredSize() ) );

		setTitle( SharedResource.getString( "EXCEPTION_DETAILS_DIALOG_TITLE" ) );

		// setup a listener for WINDOW_OPENED events to occur
		addWindowListener(m_DialogWindowListener);
	}


	private Dimension getCalculatedSize(Dimension preferredSize) {
		// clamp the preferred size between the minimum and maximum window dimensions
		int desiredHeight = calculateValue( MINIMUM_WINDOW_DIMENSION.height, MAXIMUM_WINDOW_DIMENSION.height, preferredSize.height );
		int desiredWidth = calculateValue( MINIMUM_WINDOW_DIMENSION.width, MAXIMUM_WINDOW_DIMENSION.width, preferredSize.width );


		return new Dimension(desiredWidth, desiredHeight);
	}


	/**
	 * This method is called to calculate a dimension value.  It tested the current value against a high and low.  If the
	 * current value is between the high and low, it is allowed.  If it is not, the appropriate (high or low) is returned.
	 *
	 * @param low The lowest possible value that should ever be returned.
	 * @param high The highest possible value that should ever be returned.
	 * @param current The current value for the thing we are checking.
	 */
	private int calculateValue( int low, int high, int current ) {

		int value = current;

		/* Make sure we enforce the minimum value. */
		if ( current < low ) {
			value = low;
		}

		/* Make sure we enforce the maximum value. */
		else if ( current > high ) {
			value = high;
		}

		/* Return the value we will allow. */
		return value;
	}


	/**
	 * This method is called to setup the objects to be used in the dialog.
	 */
	private void initializeDialog() {

		/* Initialize the summary panel. */
		m_SummaryPanel = createSummaryPanel();

		/* Initialize the detail panel. */
		m_DetailPanel = createDetailPanel();
	}


	/**
	 * This method is called to create the detail panel.  The details panel
	 * will hold the detailed exception and it's stack trace.
	 */
	private JScrollPane createDetailPanel() {

		/* Setup a default detail panel. */
		JTextArea detailArea = new JTextArea( m_ExceptionHandler.getReport().toString() );
		detailArea.setLineWrap( true );
		detailArea.setWrapStyleWord( true );
		detailArea.setEditable( false );
		detailArea.setMinimumSize( MINIMUM_DETAIL_TEXT_DIMENSION );

		return new JScrollPane( detailArea );
	}


	/**
	 * This method is called to create the summary panel.  The summary panel will display
	 * the type of exception, and give a simple message about where the exception occurred.
	 */
	private JPanel createSummaryPanel() {

		JPanel summaryPanel = new JPanel();

		/* Setup the Buttons. */
		initializeButtons();

		/* Add the objects to the panel. */
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
		summaryPanel.setLayout( layout );

		/* The error icon. */
		JLabel errorLabel = new JLabel();
		errorLabel.setIcon( UIManager.getIcon( "OptionPane.errorIcon" ) );
		setGridBagConstraints( gridBagConstraints, 0, 0, 1, 2, 100, 90, GridBagConstraints.WEST, GridBagConstraints.NONE );
		layout.setConstraints( errorLabel, gridBagConstraints );
		summaryPanel.add( errorLabel );

		/* The text panel. */
		JTextArea summaryArea = new JTextArea( m_ExceptionHandler.getSummary().toString() );
		summaryArea.setLineWrap( true );
		summaryArea.setWrapStyleWord( true );
		summaryArea.setEditable( false );
		summaryArea.setBackground( summaryPanel.getBackground() );
		summaryArea.setFont( (Font) UIManager.get( "Label.font" ) );

		m_SummaryScrollPane = new JScrollPane( summaryArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
		m_SummaryScrollPane.getViewport().setBackground( getBackground() );
		summaryPanel.add( m_SummaryScrollPane );
		setGridBagConstraints( gridBagConstraints, 1, 0, 0, 1, 100, 90, GridBagConstraints.CENTER, GridBagConstraints.BOTH );
		layout.setConstraints( m_SummaryScrollPane, gridBagConstraints );

		/* The ok button. */
		setGridBagConstraints( gridBagConstraints, 1, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE );
		layout.setConstraints( m_OkButton, gridBagConstraints );
		summaryPanel.add( m_OkButton );

		/* The save button. */
		setGridBagConstraints( gridBagConstraints, 2, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE );
		layout.setConstraints( m_SaveButton, gridBagConstraints );
		summaryPanel.add( m_SaveButton );

		/* The details button. */
		setGridBagConstraints( gridBagConstraints, 3, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE );
		layout.setConstraints( m_DetailsButton, gridBagConstraints );
		summaryPanel.add( m_DetailsButton );

		if ( m_HelpButton != null ) {
			setGridBagConstraints( gridBagConstraints, 4, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE );
			layout.setConstraints( m_HelpButton, gridBagConstraints );
			summaryPanel.add( m_HelpButton );
		}

		return summaryPanel;
	}


	/**
	 * This method is called to setup all buttons needed by the dialog.
	 */
	private void initializeButtons() {

		/* Create the details button. */
		m_DetailsButton = createButton( SharedResource.getString( "EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON" ),
			SharedResource.getChar( "EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC" ) );

		/* Create the ok button. */
		m_OkButton = createButton( SharedResource.getString( "BUTTON_OK" ), INVALID_MNEMONIC );

		/* Create the save button. */
		m_SaveButton = createButton( SharedResource.getString( "EXCEPTION_HANDLER_SAVE_BUTTON" ),
			SharedResource.getChar( "EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC" ) );

		if ( m_HelpBroker != null ) {
			m_HelpButton = new JButton( SharedResource.getString( "BUTTON_HELP" ));
			m_HelpBroker.enableHelpOnButton( m_HelpButton, m_HelpID, null);
			m_HelpBroker.enableHelpKey( getRootPane(), m_HelpID, null );
			m_HelpButton.setMnemonic( SharedResource.getChar( "BUTTON_HELP_MNEMONIC" ) );
		}
	}


	/**
	 * This method is used to setup the gridbagconstraints with the proper values.
	 *
	 * @param gbc The GridBagConstraints object to set the values for.
	 * @param x The grid x value to use.
	 * @param y The grid y value to use.
	 * @param w The grid width value to use.
	 * @param h The grid height value to use.
	 * @param weightx The weight for the x direction.
	 * @param weighty The weight the y direction.
	 * @param anchor The anchor to use when the object does not take up all its display area.
	 * @param fill How to fill the space around the object.
	 */
	private void setGridBagConstraints( GridBagConstraints gbc, int x, int y, int w, int h, int weightx, int weighty, int anchor, int fill ) {

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.anchor = anchor;
		gbc.fill = fill;
	}


	/**
	 * This method is used to create all of the buttons for the dialog.
	 */
	private JButton createButton( String buttonText, char mnemonic ) {

		/* Create the button. */
		JButton button = new JButton( buttonText );
		button.addActionListener( this );

		if ( mnemonic != INVALID_MNEMONIC) {
			button.setMnemonic( mnemonic );
		}

		return button;
	}


	/**
	 * This method is called to perform the desired action when the ok button has been pressed.
	 */
	private void okButtonPressed() {
		closeWindow();
	}


	/**
	 * This method is called to perform the desired action when the save button has been pressed.
	 */
	private void saveButtonPressed() {
		String extension = SharedResource.getString( "TXT_FILE_FILTER_EXT" );
		String description = SharedResource.getString( "TXT_FILE_FILTER_DESC" );

		/* Create the Save Action. */
		WindowAdapter saveAction = createSaveAction();

		/* Create the file chooser. */
		PMJFileChooser fileChooser =
		new PMJFileChooser( this, saveAction, STARTING_DIR, 28 );
		fileChooser.setTitle( SharedResource.getString( "EXCEPTION_HANDLER_SAVE_DIALOG_TITLE" ) );

		/* Set the filter. */
		ExtensionFileFilter filter = new ExtensionFileFilter( extension, description );
		JFileChooser jFileChooser = fileChooser.getPMJFileChooser();
		jFileChooser.addChoosableFileFilter( filter );
		jFileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
		jFileChooser.setFileFilter( filter );

		/* Show the chooser. */
		fileChooser.setVisible( true );
	}


	/**
	 * This method will create and return a new WindowAdapter that represents the action to occur
	 * when the file chooser closes.  This will save the exception report given to the file specified.
	 */
	private WindowAdapter createSaveAction() {

		return new WindowAdapter() {

			public void windowClosed( WindowEvent event ) {

				/* Make sure we need to save. */
				PMJFileChooser jrfc = (PMJFileChooser) event.getSource();
				File selectedFile = jrfc.getFile();

				if ( ( jrfc.getResponse() != 16 ) && ( selectedFile != null ) ) {
					m_ExceptionHandler.saveReport( selectedFile );
				}
			}
		};
	}


	/**
	 * This method is called to perform the desired action when the details button has been pressed.  It
	 * needs to toggle the dialog visble state to the opposite of it's current state.
	 */
	private void detailsButtonPressed() {

		/* Toggle the state. */
		m_ShowingDetails = !m_ShowingDetails;
		int orgHeight = getHeight();

		/* Set the details panel state. */
		if ( m_ShowingDetails ) {
			m_DetailsButton.setText( SharedResource.getString( "EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON" ) );
			m_DetailsButton.setMnemonic( SharedResource.getChar( "EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON_MNEMONIC" ) );
			m_DetailPanel.setVisible( true );
		}
		else {
			m_DetailsButton.setText( SharedResource.getString( "EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON" ) );
			m_DetailsButton.setMnemonic( SharedResource.getChar( "EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC" ) );
			m_DetailPanel.setVisible( false );
		}



		// recalculate the dialog size
		setSize( getCalculatedSize(getPreferredSize()) );
		recenterDialog(orgHeight);


		/* Validate to get the layout working. */
		validate();

	}

	private void recenterDialog(int orgHeight) {
		// after changing the size of the dialog, recenter it around its old vertical center point
		Point p;
		if (isShowing()) {
			p = getLocationOnScreen();
		} else {
			p = getLocation();
		}
		int x = p.x;
		int y = p.y + (orgHeight / 2) - (getHeight() / 2);

		// keep the dialog from going past the top edge of the screen
		if (y < 0) {
			y = 0;
		}

		setLocation(x, y);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed( ActionEvent event ) {

		Object invoker = event.getSource();

		/* Take the proper action. */
		if ( invoker == m_DetailsButton ) {
			detailsButtonPressed();
		}
		else if ( invoker == m_SaveButton ) {
			saveButtonPressed();
		}
		else if ( invoker == m_OkButton ) {
			okButtonPressed();
		}
	}

	static class DialogWindowListener extends WindowAdapter {
		private final ExceptionDetailsDialog dialog;

		DialogWindowListener(ExceptionDetailsDialog dialog) {
			this.dialog = dialog;
		}

		public void windowOpened(WindowEvent event) {
			// check if we got a scroll bar and set the border appropriately
			if (dialog.m_SummaryScrollPane.getVerticalScrollBar().isVisible()) {
				dialog.m_SummaryScrollPane.setBorder( LineBorder.createBlackLineBorder() );
			} else {
				dialog.m_SummaryScrollPane.setBorder(null);
			}
		}
	}
}
