/*
 * Fetches read link status diagnostics for a storage array through a StorageArrayFacade, shows
 * them in a table, and lets the user reset the baseline or save the results as CSV. The
 * constructor builds the window and immediately starts a fetch. doRunButtonAction runs
 * getRLSResults in a BackgroundTask, which turns each RLSRowData into a row of display strings and
 * then, on the event thread, appends them to m_RLSTableData, the vector the nested RLSTableModel
 * reads. RLSTableDataRenderer picks the icon for each row from m_OrigRLSDataInfo by row index, so
 * both vectors must come from the same fetch. Both background operations report to
 * RLSDiagTaskComplete, which uses m_RLSSetBaseline to tell a baseline reset from a fetch.
 */
package zaltevo.v0912api04.sam.rlsdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.RLSCSVWriter;
import zaltevo.v0912api04.sam.util.RLSInfo;
import zaltevo.v0912api04.sam.util.RLSRowData;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJFileChooser;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.RLSResults;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Title:        RLSDiagDialog
 * Description:  Dialog for displaying the RLS diagnostics.
 */

public class RLSDiagDialog extends ParentModalDialog
							implements ActionListener
{
	/**
	 * Preferred widths in pixels, indexed like m_ColumnHeadings; the width loop reads
	 * COL_WIDTHS[i] for every heading, so this array needs at least as many entries as
	 * setColumnHeadings adds (nine).
	 */
	private static final int[] COL_WIDTHS = { 116, 100, 72, 20, 20, 20, 20, 20, 20 };

	StorageArrayFacade m_Facade;
	private Window m_Parent;

	private ParentModalDialog m_FileSelectionDialog;  
	private String m_DefaultExtension;
	/**
	 * Rows built off the event thread, each a Vector of display strings; getRLSResults replaces it
	 * with a new Vector on each fetch.
	 */
	private Vector m_RLSDataVector = new Vector();
	/**
	 * RLSRowData objects of the last fetch, in table row order; the renderer reads each row's type
	 * from here by row index.
	 */
	private Vector m_OrigRLSDataInfo = new Vector();
	
	private BusyWindow        m_BusyWindow;
	/**
	 * Last icon loaded; the constructor uses it to measure icon heights and the renderer
	 * overwrites it on each first-column cell.
	 */
	private Icon m_RLSIcon;
	/**
	 * Kept from the last fetch so Save As writes the same data that fills the table.
	 */
	private RLSInfo       m_RLSInfo;
	
	RLSTableModel     m_RLSTableModel;
	/**
	 * Rows the table model shows; rows are added only in the event-thread Runnable and removed
	 * only by clearRLSTable.
	 */
	private Vector	  m_RLSTableData = new Vector();
	
	private JTable m_RLSTable;
  
	private JButton 	m_RunButton;
	private JButton 	m_SetBaselineButton;
	private JButton 	m_SaveAsButton;
	private JButton 	m_CloseButton;
	private JButton 	m_HelpButton;
	/**
	 * Filled once by setColumnHeadings; its size is the table's column count and its strings are
	 * the column names.
	 */
	private Vector		m_ColumnHeadings = new Vector();
	private JLabel		m_DataGatheredTime;
	private JPanel		m_DataGatheredPanel;
	private TextAreaNoFocus m_TextArea;
	
	/**
	 * Set when the user confirms a baseline reset, so the shared completion handler shows the
	 * success message; both done and handleException set it back to false.
	 */
	boolean m_RLSSetBaseline = false;


  	/**
  	 * Buttons go south, the help text and sample-time label north, and the table in the centre;
  	 * Save As starts disabled until a fetch yields rows.
  	 */
  	public RLSDiagDialog( Window iv_Parent, StorageArrayFacade iv_Facade, HelpBroker HelpBroker )
	{
		super(iv_Parent);
		JPanel panel;
	    JPanel contentPanel;
	    JScrollPane tablePane;
	    Object[]  args = new Object[1];
		
	    
	    Trace.println(62, "Entering RLSDiagDialog dialog.");
		this.m_Parent = iv_Parent;
	    this.m_Facade = iv_Facade;
		setTitle( Resource.getString ("RLS_DIAGNOSTICS") );
		getContentPane().setLayout( new BorderLayout() );
		setSize( 725, 400 );

		panel = new JPanel();
		panel.setLayout( new FlowLayout( FlowLayout.CENTER ) );
        getContentPane().add( panel, BorderLayout.SOUTH );
        
        m_RunButton = new JButton();
        m_RunButton.setText ( Resource.getString("RUN_BUTTON_TEXT"));
        m_RunButton.setMnemonic ( Resource.getChar("RUN_BUTTON_MNEUMONIC"));
        m_RunButton.setEnabled ( true );
        panel.add ( m_RunButton );
        m_RunButton.addActionListener( this );
        
        setInitialFocusTo( m_RunButton );
        
        m_SetBaselineButton = new JButton();
        m_SetBaselineButton.setText ( Resource.getString ("SET_BASELINE_BUTTON_TEXT"));
        m_SetBaselineButton.setMnemonic ( Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC"));
        m_SetBaselineButton.setEnabled ( true );
        panel.add ( m_SetBaselineButton );
        m_SetBaselineButton.addActionListener( this );

        m_SaveAsButton  = new JButton();
        m_SaveAsButton.setText( Resource.getString ("SAVE_AS_BUTTON_TEXT"));
        m_SaveAsButton.setMnemonic ( Resource.getChar("SAVE_AS_BUTTON_MNEUMONIC"));
        m_SaveAsButton.setEnabled ( false );
        panel.add ( m_SaveAsButton );
        m_SaveAsButton.addActionListener( this );
        
        m_CloseButton = new JButton();
        m_CloseButton.setText( Resource.getString ("CLOSE_BUTTON_TEXT"));
        m_CloseButton.setMnemonic ( Resource.getChar("CLOSE_BUTTON_MNEUMONIC"));
        m_CloseButton.setEnabled ( true );
        panel.add ( m_CloseButton );
        m_CloseButton.addActionListener( this );

        m_HelpButton = new JButton();
        m_HelpButton.setText( SamResource.getGlobalString("HELP") );
		m_HelpButton.setMnemonic( SamResource.getGlobalChar("HELP_MNEMONIC") );
		// Tabbing forward from Help goes back to Run.
		m_HelpButton.setNextFocusableComponent( m_RunButton );
		// With no HelpBroker the Help button is still added but has no help attached.
		if (HelpBroker != null)
		{
			HelpBroker.enableHelpKey( getRootPane(), "run_readlink_diagnostic", null );
			HelpBroker.enableHelpOnButton( m_HelpButton, "run_readlink_diagnostic", null );
		}
		panel.add( m_HelpButton );

		contentPanel = new JPanel( new BorderLayout() );
        contentPanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 5, 5 ) );
		getContentPane().add( contentPanel, BorderLayout.CENTER );
		
		m_DataGatheredPanel = new JPanel( new BorderLayout() );
        m_DataGatheredPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 2 ) );
        m_TextArea = new TextAreaNoFocus( contentPanel.getBackground(), Resource.getString("RLS_MAIN_SCREEN_TEXT") );
        m_DataGatheredPanel.add( m_TextArea, BorderLayout.CENTER );
        // The label starts with a blank in place of the sample time; getRLSResults fills in the
        // real time after a fetch.
        args[0] = " ";
        String message = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
        m_DataGatheredTime = new WorkaroundJLabel( message);
        m_DataGatheredTime.setBorder( BorderFactory.createEmptyBorder( 16, 0, 0, 0 ) );
        m_DataGatheredPanel.add( m_DataGatheredTime,BorderLayout.SOUTH );
        getContentPane().add( m_DataGatheredPanel, BorderLayout.NORTH );
        
        m_RLSTableModel = new RLSTableModel(this);
        // Must run before the JTable is built and before the width loop, since the column count
        // and names both come from m_ColumnHeadings.
        m_RLSTableModel.setColumnHeadings();
        m_RLSTable = new JTable( m_RLSTableModel )
		{
			// Returning false lets Tab and Shift-Tab move focus out of the table instead of being
			// consumed by it.
			@Override
			public boolean isManagingFocus()
			{
				return false;
			}
		};
								
        m_RLSTable.setShowGrid(false);
        m_RLSTable.setColumnSelectionAllowed(false);
       	m_RLSTable.setRowSelectionAllowed (false);
       	
       	// Rows are made as tall as the tallest of the three type icons plus two pixels; for icons
       	// 16, 16 and 18 high the row height is 20.
       	int iconHeight = 0;
       	m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_ESM_LABEL_ICON");
   		iconHeight = Math.max(iconHeight, m_RLSIcon.getIconHeight());
   		m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_CONTROLLER_LABEL_ICON");
   		iconHeight = Math.max(iconHeight, m_RLSIcon.getIconHeight());
       	m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_DRIVE_LABEL_ICON");
   		iconHeight = Math.max(iconHeight, m_RLSIcon.getIconHeight());
       	m_RLSTable.setRowHeight(iconHeight + 2);
       	
        //set the preferred width of each column
      	m_RLSTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        for (int i = 0; i < m_ColumnHeadings.size(); i++)
        {
       		// Columns are looked up by heading text; if two headings had the same text, the first
       		// matching column would receive both widths.
       		TableColumn tc = m_RLSTable.getColumn (m_ColumnHeadings.elementAt(i));
       		tc.setPreferredWidth (COL_WIDTHS[i]);
       		tc.sizeWidthToFit();
       	}
      	//set the default cell renderer for all the columns
       	Enumeration e = m_RLSTable.getColumnModel().getColumns();
		while (e.hasMoreElements())
	    	((TableColumn)e.nextElement()).setCellRenderer(new RLSTableDataRenderer(this));

       	tablePane = new JScrollPane( m_RLSTable );
       	tablePane.getViewport().setBackground(Color.white);
       	contentPanel.add(tablePane,BorderLayout.CENTER);

        getContentPane().add( contentPanel, BorderLayout.CENTER );
		
		// The first fetch starts during construction, so the dialog opens and fills in when the
		// background task finishes.
		doRunButtonAction();
  	}
  
	
  	/**
  	 * The Help button is not registered here; its clicks are handled by the HelpBroker.
  	 */
  	public void actionPerformed( ActionEvent event )
  	{
    	Object source;
    
    	source = event.getSource();
    	// Clicked on Run Button
    	if ( source == m_RunButton )
    	{
    		doRunButtonAction();
    	}
    	else if ( source == m_SetBaselineButton )
    	{
    		setRLSBaseline();
    	}
    	else if ( source == m_SaveAsButton )
    	{
    		setupRLSDataCSVFormat();
    	}
    	// Clicked on Close Button
    	else if ( source == m_CloseButton )
    	{
    		//close this window
        	this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    	}
  	}
  	
  	/**
  	 * Must be called on the event thread because clearRLSTable updates Swing components; the fetch
  	 * itself runs inside the task's performOp.
  	 */
  	public void doRunButtonAction()
  	{
  		showBusyWindow();
  		m_RLSTableModel.clearRLSTable();
  		BackgroundTask task = new BackgroundTask( new RLSDiagTaskComplete() )
  		{
  			 public void performOp() throws ManagementOperationFailedException
  			 {
  				getRLSResults();
  			 }
  		};
  		task.start();
  	}
 
  	/**
  	 * Shows no busy window and clears nothing itself; the confirmation listener in setRLSBaseline
  	 * does both and sets m_RLSSetBaseline before calling this.
  	 */
  	public void doSetBaselineButtonAction()
  	{ 		    
  		BackgroundTask task = new BackgroundTask( new RLSDiagTaskComplete() )
  		{
  		    public void performOp() throws ManagementOperationFailedException
  			{                                        
            	 m_Facade.setReadLinkStatusBaseline();
  			}
  		};
  		task.start();
  	}
  	
	
	  /**
	     *Fetches the RLS diagnostics and fills the table with them.
	     */
		final void getRLSResults() throws ManagementOperationFailedException
		{
	    	RLSResults RLSDiagData = new RLSResults();
			Object[]  args = new Object[1];
			long      overallRLSTime;

			RLSDiagData = m_Facade.getReadLinkStatusDiagnostics();
			// The overall time is in seconds; it is multiplied by 1000 below to build a Date, so
			// 1,000 seconds becomes 1,000,000 milliseconds.
			overallRLSTime = RLSDiagData.getOverallRLSTime();
			Trace.println( 62, "Overall RLS Time is " + overallRLSTime );
			m_RLSDataVector = new Vector();

			m_RLSInfo = new RLSInfo (RLSDiagData, m_Facade.getStorageArrayInfo());

			Trace.println( 62, "Getting RLS Info");

			// Replaced before the event-thread Runnable adds rows, so the renderer's index lookups
			// match the new rows.
			m_OrigRLSDataInfo = m_RLSInfo.getRLSData();

			Trace.println( 62, "Size of RLS Data Vector is " + m_OrigRLSDataInfo.size() );

			for (int i= 0; i < m_OrigRLSDataInfo.size(); i++)
			{	
				RLSRowData[] RLSData =  new RLSRowData [m_OrigRLSDataInfo.size()];
				Vector RLSRows = new Vector();
				RLSData[i] = ((RLSRowData)(m_OrigRLSDataInfo.elementAt(i)));
				// getValueAt reads element col of each row vector, so every row needs at least one
				// display string per heading.
				String[] stringRLSData = RLSData[i].getDisplayData();

				for (int col = 0; col < stringRLSData.length; col++)
				{
					RLSRows.addElement(stringRLSData[col] );
				}
				m_RLSDataVector.addElement(RLSRows);
			}
			// Short date and medium time in the default locale.
			args[0] = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.MEDIUM).format(new Date(overallRLSTime*1000L));
			final String message = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
			// The table and the labels are only changed on the event thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					m_DataGatheredTime.setText(message); 
			
			    	//unwrap the vector to add to the model where columnNames are the top columns
			    	for (int i = 0; i < m_RLSDataVector.size(); i++)
				    {
				    	m_RLSTableData.addElement(m_RLSDataVector.elementAt(i));
				    }
				    // A whole-table event makes the JTable re-read the row count and every cell.
				    m_RLSTableModel.fireTableChanged(new TableModelEvent (m_RLSTableModel));
					if ((m_RLSTable.getRowCount() != 0))
					{
						m_SaveAsButton.setEnabled(true);
					}
				}
			});
	    }
	    
	    /**
	     * The reset runs only after the confirmation box closes with response 14; any other
	     * response returns with table and flag unchanged. The flag is set before the task starts
	     * so done sees it.
	     */
	    private void setRLSBaseline()
	    {
	    	Object[]  args = new Object[1];
	    	MessageBox messageBox;
	    		    	
	    	//display warning dialog box
	    	messageBox = new MessageBox (this, Resource.getString ("RLS_SET_BASELINE_CONFIRM_HDR"),
	    								 MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), args),
	                                     2, 8, 11 );
	    	
	    	messageBox.addWindowListener (new WindowAdapter()
	    	{
	    		// windowClosed fires after the box is disposed, so getResponse holds the user's
	    		// final choice.
	    		public void windowClosed( WindowEvent w )
	    		{
	    			if (((MessageBox)(w.getSource())).getResponse() != 14)
	    			{
	    				return;
	    			}
	    			m_RLSSetBaseline = true;
	    			m_RLSTableModel.clearRLSTable();
	    			showBusyWindow();
	    			doSetBaselineButtonAction();
	    		}
	    	});
	    	messageBox.setVisible (true);
	    }
	    
		/**
		 * Only the configured extension is offered, because the accept-all filter is removed after
		 * the custom filter is installed.
		 */
		private void setupRLSDataCSVFormat()
	    {
			WorkaroundJFileChooser iv_FileChooser;
			ExtensionFileFilter iv_FileFilter;
			String              iv_FileExt;
			String              iv_FilterDesc;

			
			iv_FileChooser = new WorkaroundJFileChooser();
			//add filters to the dialog
			iv_FileExt     = Resource.getString( "RLS_FILE_DEFAULT_EXTENSION" );
			iv_FilterDesc  = Resource.getString( "RLS_FILE_FILTER_DESCRIPTION");

			iv_FileFilter = new ExtensionFileFilter( iv_FileExt, iv_FilterDesc );
			iv_FileChooser.setApproveButtonText( Resource.getString( "RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT" ) );
			iv_FileChooser.setApproveButtonMnemonic( Resource.getChar( "RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC" ) );
			iv_FileChooser.setApproveButtonToolTipText( Resource.getString( "RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP" ) );

			m_FileSelectionDialog = new ParentModalDialog(this);
			m_FileSelectionDialog.getContentPane().setLayout( new BorderLayout() );
			m_FileSelectionDialog.setTitle( Resource.getString( "RLS_FILE_SELECTION_DIALOG_TITLE" ) );
			iv_FileChooser.addChoosableFileFilter( iv_FileFilter );
			iv_FileChooser.setFileFilter( iv_FileFilter );

			iv_FileChooser.removeChoosableFileFilter( iv_FileChooser.getAcceptAllFileFilter() );

			// FileChooserActionListener handles both approve and cancel and closes the selection
			// dialog itself.
			iv_FileChooser.addActionListener( new FileChooserActionListener() );
			m_FileSelectionDialog.getContentPane().add( iv_FileChooser, BorderLayout.CENTER );
			// The selection dialog is sized to fit the chooser exactly.
			m_FileSelectionDialog.setSize( iv_FileChooser.getPreferredSize() );

			m_FileSelectionDialog.setLocationRelativeTo( this );
			// This method will not return until the user either selects a file or
			// cancels the dialog.
			m_FileSelectionDialog.setVisible( true );
			// Stop listening for JFileChooser events.
			iv_FileChooser.removeActionListener( this );
	    }
	    
	    /**
	     * On approve with a selected file, an existing writable file needs a confirmation handled
	     * by RLSDiagDialogClosure5, an existing read-only file only shows an error, and a new file
	     * is written at once. Approve with no file does nothing and leaves the chooser open; any
	     * other command closes the selection dialog.
	     */
	    class FileChooserActionListener implements ActionListener
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				Object    args[] = new Object[1];
				File iv_RLSDataFile;
				
				JFileChooser  iv_FileChooser = (JFileChooser)e.getSource();
				m_DefaultExtension = Resource.getString( "RLS_FILE_DEFAULT_EXTENSION" );
				// Approve, Setup the RLS Data to CSV Format.
				if ( e.getActionCommand().equals( JFileChooser.APPROVE_SELECTION ) )
				{
					if ( iv_FileChooser.getSelectedFile() != null )
					{
				    	// The path goes through addExtensionIfNeeded with the default extension
				    	// before the existence check, so the check looks at the file that will be
				    	// written.
				    	iv_RLSDataFile =
				    		new File (SamUtilities.addExtensionIfNeeded(
				    			iv_FileChooser.getSelectedFile().getAbsolutePath(),
				                m_DefaultExtension ) );
					
				    	// Check to see if the file already exists.
				    	if(iv_RLSDataFile.exists())
				    	{
				    		args[0] = iv_RLSDataFile.getAbsolutePath();
				    		//only a writable file may be overwritten
				    		if (iv_RLSDataFile.canWrite())
				    		{
				    			MessageBox messageBox = new MessageBox(m_FileSelectionDialog, Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"),
				    					MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"),args), 2, 8, 11);
				    			messageBox.addWindowListener(new RLSDiagDialogClosure5(this, iv_RLSDataFile));
				    			messageBox.setVisible(true);
							}
				    		else
				    		{
				        		// No write happens here and the selection dialog stays open, so
				        		// the user can pick another file.
				        		MessageBox messageBox = new MessageBox( m_FileSelectionDialog, Resource.getString( "RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE" ),
				        				MessageFormat.format( Resource.getString( "RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE" ),
				        					args ), 2, 4, 10 );
				    			messageBox.setVisible( true );
				    		}	
				    	}
				    	else
				    	{
				    		writeRLSDataToFile(iv_RLSDataFile);
				    	}
				    }
				}
				else
				{
					//dispose of the File Selection Dialog
					m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
				}
			}
		}

	  /**
	   * Writes m_RLSInfo from the last fetch through RLSCSVWriter. Any exception from creating or
	   * running the writer shows an error box owned by this dialog; in both outcomes the selection
	   * dialog is closed afterwards.
	   */
	  final void writeRLSDataToFile (File writeFile)
	  {
		  
    	m_FileSelectionDialog.setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
		try
    	{
    		RLSCSVWriter RLSCSVDataWriter = new RLSCSVWriter( m_RLSInfo, writeFile );
    		RLSCSVDataWriter.write();
    	}
    	catch ( Exception e )
    	{
    		MessageBox messageBox = new MessageBox( this, Resource.getString( "RLS_ERROR_CREATING_WRITER_DIALOG_TITLE" ),
    				Resource.getString( "RLS_ERROR_CREATING_WRITER_MESSAGE" ), 2, 4, 10 );
    		messageBox.setVisible( true );
    	}
    	m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
    }
		    
	  /**
	   * The first column shows an icon by RLSRowData type (0, 1 and 2 map to the drive, ESM and
	   * controller icons) and is left-aligned; other types get bold text with no icon, and all
	   * other columns are right-aligned.
	   */
	  static class RLSTableDataRenderer extends DefaultTableCellRenderer
	  {
		  
		  private final RLSDiagDialog dialog;
		  
		  RLSTableDataRenderer(RLSDiagDialog dialog) 
		  {
		      this.dialog = dialog;
		  }
	   @Override
	  public Component getTableCellRendererComponent(
              JTable table, Object value, boolean isSelected,
              boolean hasFocus, int row, int column)
      {
          // hasFocus is passed as false, so no focus border is painted on any cell.
          super.getTableCellRendererComponent
             (table, value, isSelected, false, row, column);
          
          if (column == 0)
      	  {
          	// The row index is used directly on m_OrigRLSDataInfo, so table rows must keep the
          	// same order and count as that vector.
          	switch (((RLSRowData)(dialog.m_OrigRLSDataInfo.elementAt(row))).getType())
           	{
	         	case 0: 							dialog.m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_DRIVE_LABEL_ICON");
	           										this.setIcon (dialog.m_RLSIcon);
	           										break;
	          	case 1:	 							dialog.m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_ESM_LABEL_ICON");
	           										this.setIcon (dialog.m_RLSIcon);
	           										break;
	         	case 2:								dialog.m_RLSIcon = Resource.getIcon(dialog.getClass(), "RLS_CONTROLLER_LABEL_ICON");
						 							this.setIcon (dialog.m_RLSIcon);
						 							break;
						 							
	         	// The superclass call resets the font to the table's font on every call, so bold
	         	// does not carry into later rows; the icon is not reset that way, hence the
	         	// explicit null.
	         	default:							//column one in bold
						 							Font font = this.getFont();
						 							this.setFont(new Font (font.getName(), Font.BOLD, font.getSize()));
						 							this.setIcon (null);
						 							break;
           		}
       			// Alignment is set on every call because one renderer instance paints every cell
       			// of its column.
       			setHorizontalAlignment(LEFT);
           } 
          else
          {
        	  setHorizontalAlignment(RIGHT);
          }
          return this;
      }
  }

	  /**
	   * Holds no data of its own: rows come from the dialog's m_RLSTableData and columns from its
	   * m_ColumnHeadings, so those vectors must be changed on the event thread and followed by a
	   * table event.
	   */
	  static class RLSTableModel extends AbstractTableModel 
	  {
			  
			  private final RLSDiagDialog dialog;
			
			  RLSTableModel(RLSDiagDialog dialog) 
			  {
			      this.dialog = dialog;
			  }
			  public int getRowCount() 
			  { 
				  return dialog.m_RLSTableData.size(); 
			  }
			  public int getColumnCount() 
			  { 
				  return dialog.m_ColumnHeadings.size();
			  }
			  public Object getValueAt(int row, int col) 
			  { 
				  return ((Vector)dialog.m_RLSTableData.elementAt(row)).elementAt(col); 
			  }
			  /**
			   * Writes into the row vector in place and repaints only that row.
			   */
			  public void setValueAt(Object value, int row, int col) 
			  {
				  ((Vector)dialog.m_RLSTableData.elementAt(row)).setElementAt(value, col);
			  	  fireTableRowsUpdated(row, row);
			  }
			  public String getColumnName(int col)
			  {
				  return (String)dialog.m_ColumnHeadings.elementAt(col);
			  }
			  public Class getColumnClass(int c) 
			  {
				  // The column class is taken from the first row's cell, which holds a display
				  // string.
				  if (dialog.m_RLSTableData.size() != 0)
				  {
				  return getValueAt(0, c).getClass();
				  }
				  else
				  {
					  return null;
				  }
			  }
			  /**
			   * Appends nine headings each call, so it must run only once; the constructor is the
			   * sole caller.
			   */
			  public void setColumnHeadings()
			  {
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_DEVICES"));
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_BASELINE_TIME"));
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL"));
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_ITW"));
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_LF"));
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_LOS"));
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_LOSG"));
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_PSP"));
				  dialog.m_ColumnHeadings.addElement((String)Resource.getString("COL_HEADINGS_ICRC"));
			  }
			  /**
			   * Updates Swing components, so it belongs on the event thread; it resets the sample
			   * time to empty, disables Save As, empties the rows and signals a full table change.
			   */
			  public void clearRLSTable()
			  {
				  Object[]  args = new Object[1];

				  args[0] = "";
				  String message = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
				  dialog.m_DataGatheredTime.setText(message); 
				
				  dialog.m_SaveAsButton.setEnabled(false);
				  
				  dialog.m_RLSTableData.removeAllElements();
				  fireTableChanged (new TableModelEvent(this));
			  }
			} 
	  
	  /**
	   * Shared by both the fetch task and the baseline task.
	   */
	  public class RLSDiagTaskComplete implements BackgroundTaskComplete
	  {
		 /**
		 * Report the failure of the background task.
		 */
		 public void handleException( Exception e )
		 {
			 hideBusyWindow();
			 m_RLSTableModel.clearRLSTable();

			 m_RLSSetBaseline = false;
			 ExceptionHandler.showDialog( RLSDiagDialog.this, e, Resource.getString("RLS_FETCH_RLSDIAG_FAILED_MSG"),
					 Resource.getString ("RLS_OP_MSG"), m_Facade );
		 }

		 /**
		  * After a fetch the rows are already queued by getRLSResults, so only the busy window is
		  * hidden. After a baseline reset the table is cleared and a success box is shown; no new
		  * fetch starts until the user presses Run.
		  */
		 public void done()
		 {
			 Object[]  args = new Object[1];
			 
			 hideBusyWindow();
			 
			 if (m_RLSSetBaseline)
			 {
				 m_RLSTableModel.clearRLSTable();
				 m_RLSSetBaseline = false;
				 new MessageBox (RLSDiagDialog.this, Resource.getString ("RLS_SET_BASELINE_CONFIRM_HDR"),
	    								 MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"), args),
	                                     2, 4, 11 ).setVisible( true );
			}
		 }
	  }
	  
	

	/**
	 * One BusyWindow is created lazily and reused for every later operation.
	 */
	final void showBusyWindow()
	{  
		if (m_BusyWindow == null)
		{
			m_BusyWindow = new BusyWindow (this);
		}
		m_BusyWindow.setVisible (true);
		m_BusyWindow.toFront();
	}

	/**
	 * Does nothing if the busy window was never shown.
	 */
	private void hideBusyWindow()
	{  
		if (m_BusyWindow != null)
		{
			m_BusyWindow.setVisible (false);
		}
	}

}
//end RLSDiagDialog
