package zaltevo.v1153api1.sam.rlsdata;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.RLSCSVWriter;
import zaltevo.v1153api1.sam.util.RLSProcessor;
import zaltevo.v1153api1.sam.util.RLSRowData;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.RLSResults;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

//Owns the RLS(Read Link Status) main panel and contains update task and time panel
//Gets RLS information data and puts into a rls table to be displayed
//Displays a messagebox to ask user if they want to set the current state of RLS to baseline data

public class RLSDiagDialog extends ParentModalDialog implements ActionListener
{
	// Choices for the channel filter drop down box
	private static final String[] CHANNEL_FILTERS = 
	{ 	
		Resource.getString("FILTER_ALL_CHANNELS"),
		Resource.getString("FILTER_DRIVE_CHANNEL_1"), 
		Resource.getString("FILTER_DRIVE_CHANNEL_2"), 
		Resource.getString("FILTER_DRIVE_CHANNEL_3"), 
		Resource.getString("FILTER_DRIVE_CHANNEL_4")
	};

	private static final int COL_WIDTHS[] =  {125, 60, 30, 85, 72, 20, 20, 20, 20, 20, 20};
    private Vector m_RLSDataVector = new Vector();

	// Storage Array that is calling this dialog
	StorageArrayFacade m_Facade;

	// Modal busy window shown while the RLS data is gathered
	private BusyWindow m_BusyWindow;

	// Device icon labels
	private Icon m_RLSIcon; 
	
	// RLSInfo which contains all of the RLS info and logic including  baseline data, current data
	private RLSProcessor m_RLSInfo;
	private Vector m_OrigRLSDataInfo = new Vector();
		
	// RLS Table Data
	RLSTableModel m_RLSTableModel;
	private Vector m_RLSTableData = new Vector();
	private JTable m_RLSTable;
	
	// Buttons at the bottom of the main help panel
    private JButton m_RunButton;
	private JButton m_SetBaselineButton;
	private JButton m_SaveAsButton;
	private JButton m_CloseButton;
	private JButton m_HelpButton; 
	
	// RLS Column heading labels
	private Vector m_ColumnHeadings = new Vector();
		
	// Sample time label, its panel and the screen text
	private JLabel m_DataGatheredTime;
	private JPanel m_DataGatheredPanel;
	private TextAreaNoFocus m_TextArea;
	
	// Set while a baseline is being set
	boolean m_RLSSetBaseline = false;

	// Global variables for combo box
	private JComboBox m_DropDownBox = new JComboBox(CHANNEL_FILTERS);
	private int m_ChannelFilterSelected = 0;
	
	//For Use in File Selection
	private ParentModalDialog m_FileSelectionDialog;
	private String m_DefaultExtension;
	
	// POJO object created and retrieved from the backend datacollection subsystem
	private RLSResults m_RLSResults;
	
	/**
	* RLSDiagDialog
	* @param parent java.awt.Window
	* @param facade StorageArrayFacade
	* @param helpBroker HelpBroker, may be null
	**/
   
   public RLSDiagDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(parent);
			
		Trace.println(62, "Entering RLSDiagDialog dialog.");
		
		// Set instance variables
		m_Facade = facade;
		setTitle(Resource.getString("RLS_DIAGNOSTICS"));
		getContentPane().setLayout(new BorderLayout());
		setSize(735, 400);

		//Used for calculating the maximum row height used for table display
		int rowHeight = 0;

		// Create panel for buttons at bottom of panel.
		Container container = new JPanel(); 
		container.setLayout(new FlowLayout(FlowLayout.CENTER));
		getContentPane().add("South", container);
			
		//first button in panel is Main Run Button then
		// Set Baseline Button, Save As Button, Close Button.
		
		// Create main run button
		m_RunButton = new JButton();
		m_RunButton.setText(Resource.getString("RUN_BUTTON_TEXT"));	
		m_RunButton.setMnemonic(Resource.getChar("RUN_BUTTON_MNEUMONIC"));
		m_RunButton.setEnabled(true);
		container.add(m_RunButton);
		m_RunButton.addActionListener(this);	
		setInitialFocusTo(m_RunButton);
		
		// Create setbaseline button
		m_SetBaselineButton = new JButton();
		m_SetBaselineButton.setText(Resource.getString("SET_BASELINE_BUTTON_TEXT"));		
		m_SetBaselineButton.setMnemonic(Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC"));
		m_SetBaselineButton.setEnabled(true);
		container.add(m_SetBaselineButton);
		m_SetBaselineButton.addActionListener(this);
				
		// Create save as button
		m_SaveAsButton = new JButton();
		m_SaveAsButton.setText(Resource.getString("SAVE_AS_BUTTON_TEXT"));
		m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_BUTTON_MNEUMONIC"));
		m_SaveAsButton.setEnabled(false);
		container.add(m_SaveAsButton);
		m_SaveAsButton.addActionListener(this);
		
		// Create close button
		m_CloseButton = new JButton();			
		m_CloseButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));		
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEUMONIC"));
		m_CloseButton.setEnabled(true);
		container.add(m_CloseButton);
		m_CloseButton.addActionListener(this);	
					
		// Create help button
		m_HelpButton = new JButton();
		m_HelpButton.setText(SamResource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		m_HelpButton.setNextFocusableComponent(m_RunButton);
				
		//Set up the help topics for the pop up help dialogs
		if (helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(), "run_readlink_diagnostic", null);
			helpBroker.enableHelpOnButton(m_HelpButton, "run_readlink_diagnostic", null);
		}
		
		container.add(m_HelpButton);
		
		//create a panel for the rls tablepanel and tell it to take up the center of base panel
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));		
		getContentPane().add("Center", panel);
	
		//create a panel for the sample time and put it in the north of the base panel
		m_DataGatheredPanel = new JPanel(new BorderLayout());
		m_DataGatheredPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 2));
		
		//Create a Text area for the screen text so that the mnemonics work
		//Pass in a color to make it look like a label.
		m_TextArea = new TextAreaNoFocus(panel.getBackground(), Resource.getString("RLS_MAIN_SCREEN_TEXT"));
		m_TextArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_DataGatheredPanel.add("North", m_TextArea);
		
		//Create a label for the sample time message
		Object[] args = {" "};
		String msg = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
		m_DataGatheredTime = new WorkaroundJLabel(msg);
		m_DataGatheredTime.setBorder(BorderFactory.createEmptyBorder(16, 5, 0, 0));
		m_DataGatheredPanel.add("Center", m_DataGatheredTime);

		// Create a Jpanel to hold the drop down box
		JPanel dropDownPanel = new JPanel();
		dropDownPanel.setLayout(new BoxLayout(dropDownPanel, BoxLayout.X_AXIS));
		dropDownPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));

		// Create a label for the drop down box
		JLabel comboLabel = new JLabel(Resource.getString("RLS_DROPDOWN_BOX_LABEL"));
		comboLabel.setLabelFor(m_DropDownBox);
		m_DropDownBox.setSelectedIndex(0);
		m_DropDownBox.addActionListener(this);
		m_DropDownBox.setMaximumSize(new Dimension(150,20));
		m_DropDownBox.setPreferredSize(new Dimension(150,20));

		// Add dropdown box beside the box
		dropDownPanel.add(comboLabel);
		dropDownPanel.add(Box.createHorizontalStrut(5));
		dropDownPanel.add(m_DropDownBox);

		// Put drop down box on south side of rls panel
		m_DataGatheredPanel.add("South", dropDownPanel);
		
		getContentPane().add("North", m_DataGatheredPanel);
		
		//create and RLSTableModel
		//set the column headings
		m_RLSTableModel = new RLSTableModel(this);
		m_RLSTableModel.setColumnHeadings();

		// Make the Table
		m_RLSTable = new JTable(m_RLSTableModel)
		{
			//Prevent BasicTableUI from causing row and column changes
			//due to keyboard presses reaching the table while it has focus
			public boolean isManagingFocus()
			{
				return false;
			}
		};
		
		m_RLSTable.setShowGrid(false);	
		m_RLSTable.setColumnSelectionAllowed(false); 
		m_RLSTable.setRowSelectionAllowed(false);
		
        //Set the row height to two pixels more than the tallest device icon
        
        m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_ESM_LABEL_ICON");
        rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());
        m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_CONTROLLER_LABEL_ICON");
        rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());
        m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_DRIVE_LABEL_ICON");
        rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());
        
        m_RLSTable.setRowHeight(rowHeight + 2);

		// Set initial column width to fit header labels
		m_RLSTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		for (int i = 0; i < m_ColumnHeadings.size(); i++)
		{
			TableColumn column = m_RLSTable.getColumn(m_ColumnHeadings.elementAt(i));
			column.setPreferredWidth(COL_WIDTHS[i]);
        	column.sizeWidthToFit();
		}
			
		// Use an RLSTableDataRenderer for every column
		Enumeration allColumns = m_RLSTable.getColumnModel().getColumns();
		while (allColumns.hasMoreElements())
		{
			TableColumn column = (TableColumn)allColumns.nextElement();
			column.setCellRenderer(new RLSTableDataRenderer(this));
		}
		
		panel.add("Center", new JScrollPane(m_RLSTable));
		
		getContentPane().add("Center", panel);
		doRunButtonAction();
	}

	/*******************
	* Event Listeners *
	*******************/
	/**
	* actionPerformed Listener
	* @param evt ActionEvent
	*/
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if (source == m_RunButton)
		{
			//This button runs a main rls status call.
			//Should be used every time that the rls table information is needed
			doRunButtonAction();
		}
		else 
		if (source == m_SetBaselineButton)
		{
			setRLSBaseline();
		}
		else 
		if (source == m_SaveAsButton)
		{
			setupRLSDataCSVFormat();
		}
		// Note: there is not ActionListener for the help button.  It is
		// being handled by the javahelp broker.
		else 
		if (source == m_CloseButton)
		{
			// Close the dialog.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else 
		if (source == m_DropDownBox)
		{
			m_ChannelFilterSelected = m_DropDownBox.getSelectedIndex();	
			updateTable();
		}
	}
	
	/**************
	* Do Actions  *
	**************/

	/*******************
	* Do Run Action.   *
	* Shows the busy window and gathers the RLS data in the background. 
	*******************/	
	 public void doRunButtonAction()
	 {
		showBusyWindow();

		RLSDiagTaskComplete rlsdiagTaskComplete = new RLSDiagTaskComplete();

		// Create and start the task thread that will do the work.
		new RLSDiagDialogClosure2(this, rlsdiagTaskComplete).start();
		
	 }

	 public void doSetBaselineButtonAction()
	 {
			RLSDiagTaskComplete rlsdiagTaskComplete = new RLSDiagTaskComplete();

			// Create and start the task thread that will do the work.
			new RLSDiagDialogClosure3(this, rlsdiagTaskComplete).start();
			
	 }
	 
	/*********************************
	* Get the RLS results from the   *
	* Backend.                       *
	*********************************/
	final void getRLSResults() throws ManagementOperationFailedException
	{
		m_RLSResults = m_Facade.getReadLinkStatusDiagnostics();
		Trace.println(62, "Overall RLS Time is " + m_RLSResults.getOverallRLSTime());
		m_RLSInfo = new RLSProcessor(m_RLSResults, m_Facade.getStorageArrayInfo());
	}

	/**********************************
	* Update the RLS Table            *
	*********************************/
    final void updateTable()
    {
        m_RLSDataVector = new Vector();
        
        Object[] args = new Object[1];
        
        //clear out the old rows so they do not stack up
        m_RLSTableModel.clearRLSTable();
        
        Trace.println(62, "Getting RLS Info");

		// no data has been gathered yet, so leave the table empty
		if (m_RLSInfo == null)
		{
			return;
		}

		if( m_ChannelFilterSelected == 0)
		{
			m_OrigRLSDataInfo = m_RLSInfo.getRLSData();
		}
		else
		{
			m_OrigRLSDataInfo = m_RLSInfo.getFilteredRLSData(m_ChannelFilterSelected);
		}
        

       Trace.println(62, "Size of RLS Data Vector is " + 
       					m_OrigRLSDataInfo.size());
       
		//bread and butter of populating the table data vector!!
		for(int all = 0; all < m_OrigRLSDataInfo.size(); all++)
		{
			RLSRowData rowData[] = new RLSRowData[m_OrigRLSDataInfo.size()];
			Vector v = new Vector();
			rowData[all] = (RLSRowData)m_OrigRLSDataInfo.elementAt(all);
			String strings[] = rowData[all].getDisplayData();
			for (int i = 0; i < strings.length; i++)
			{
				v.addElement(strings[i]);
			}
			m_RLSDataVector.addElement(v);	
		}
						
		//get the sample time of the current RLS results.
		String format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date(m_RLSResults.getOverallRLSTime() * 1000));
		args[0] = format;
		//set it as text of the sample time label
		String msg = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
		m_DataGatheredTime.setText(msg);
			
		// The table data is made of up Vectors of strings where each
		// vector represents a row so we actually have an table
		// structure. Rows go down, columns go across.
		for (int k = 0; k < m_RLSDataVector.size(); k++)
		{
			m_RLSTableData.addElement(m_RLSDataVector.elementAt(k));
		}

		m_RLSTableModel.fireTableChanged(new TableModelEvent(m_RLSTableModel));
		if(m_RLSTable.getRowCount() != 0)
		{
			m_SaveAsButton.setEnabled(true);
		}

    }
    

	private void setRLSBaseline()
	{
		// Ask the user to confirm setting the current state as baseline
		Object[] args = new Object[1];
		 MessageBox box = new MessageBox(this,
							Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
							MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), args),
							2,
							8,
							11); 
		 box.addWindowListener(new RLSDiagDialogClosure4(this));
	 	
		 box.setVisible(true);
	}

   	/**
   	 * Let the user choose a file to save the RLS data in CSV format.
  	 */
   	private void setupRLSDataCSVFormat()
  	{             		
    	final JFileChooser fileChooser = new WorkaroundJFileChooser();
    	
    	// Get default file extension
    	String fileExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
		String displayExt = Resource.getString("RLS_FILE_FILTER_DESCRIPTION");
				                		
		ExtensionFileFilter filter = new ExtensionFileFilter(fileExtension, displayExt);
		
		//set up all the button text within the file selection dialog
		fileChooser.setApproveButtonText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
		fileChooser.setApproveButtonMnemonic(Resource.getChar("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
		fileChooser.setApproveButtonToolTipText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
   		
		// Start file chooser
		m_FileSelectionDialog = new ParentModalDialog(this);
	                		
		m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
		m_FileSelectionDialog.setTitle(Resource.getString("RLS_FILE_SELECTION_DIALOG_TITLE"));
		
		fileChooser.addChoosableFileFilter(filter);
		fileChooser.setFileFilter(filter);
		// Remove the extra all files filter
		fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
		
		fileChooser.addActionListener(new FileChooserActionListener());
		
		m_FileSelectionDialog.getContentPane().add("Center", fileChooser);
		m_FileSelectionDialog.setSize(fileChooser.getPreferredSize());
		m_FileSelectionDialog.setLocationRelativeTo(this);
		m_FileSelectionDialog.setVisible(true);

		fileChooser.removeActionListener(this);
  	}

  	// Listener for button selection in File Chooser Dialog.
	class FileChooserActionListener implements ActionListener
	{
		final RLSDiagDialog dialog = RLSDiagDialog.this;

		public void actionPerformed(ActionEvent evt)
		{
		    Object args[] = new Object[1];
		    
		    final JFileChooser fileChooser = (JFileChooser)evt.getSource();	    		    
		    m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");

			if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
			{
                if (fileChooser.getSelectedFile() != null)
				{
					File chosenFile = 
					new File(
					  SamUtilities.addExtensionIfNeeded(
					  fileChooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));			  
					if (chosenFile.exists())
					{
						args[0] = chosenFile.getAbsolutePath();
						
						if (chosenFile.canWrite())
               			{	
               				MessageBox box = new MessageBox(m_FileSelectionDialog,
								Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"),
								MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"), args),
								2,
								8, 
								11);
               			
							// Write the file if the user confirms the overwrite
							box.addWindowListener(new RLSDiagDialogClosure5(this, chosenFile));
               				
               					box.setVisible(true);  
                    	}
                    	else
                    	{
                    		
               				MessageBox box = new MessageBox(m_FileSelectionDialog,
								Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
								MessageFormat.format(Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), args),
								2,
								4, 
								10);
               				
               					box.setVisible(true);                  				
                    	}
                	}
                 	else
                  	{
                  		writeRLSDataToFile(chosenFile);
                  	}
                }
			}
			else
			{
				m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, 
                	WindowEvent.WINDOW_CLOSING));
			}
		}
	}

	final void writeRLSDataToFile(File file)
	{
		m_FileSelectionDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		try
		{
			new RLSCSVWriter(m_RLSInfo, file).write();
		}
		catch(Exception exception)
		{
			new MessageBox(this, Resource.getString("RLS_ERROR_CREATING_WRITER_DIALOG_TITLE"),
				Resource.getString("RLS_ERROR_CREATING_WRITER_MESSAGE"), 
				2, 
				4, 
				10).setVisible(true);                  						 
		}
		
		m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
			
	}
	
	/**********************************
	* Show the modal Progressbar.     *
	**********************************/
	final void showBusyWindow()
	{
        if (m_BusyWindow == null)
		{
            m_BusyWindow = new BusyWindow(this);         
        }
		
        m_BusyWindow.setVisible(true);
        m_BusyWindow. toFront();

	}
	/**********************************
	* Hide the modal Progressbar. 	  *
	**********************************/	
	private void hideBusyWindow()
	{
	    if (m_BusyWindow != null)
		{
        	m_BusyWindow.setVisible(false);
      	}
	}
	
   /**
	* RLSTableModel is the model used by the RLSDiagDialog table.
	*   Directly interacts with data for the table.
	*/
	static class RLSTableModel extends AbstractTableModel
	{
        //set up to point back the instance that created it
		private final RLSDiagDialog dialog;
	
		RLSTableModel(RLSDiagDialog diagDialog)
		{
		    dialog = diagDialog;
		}
				 
		public int getRowCount()
		{
			return dialog.m_RLSTableData.size();
		}
		
		public int getColumnCount()
		{
			return dialog.m_ColumnHeadings.size();
		}
		
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			Vector v = (Vector)dialog.m_RLSTableData.elementAt(rowIndex);
			return v.elementAt(columnIndex);
		}
		
		public void setValueAt(Object value, int rowIndex, int columnIndex)
		{
			Vector v = (Vector)dialog.m_RLSTableData.elementAt(rowIndex);
			v.setElementAt(value, columnIndex);
			fireTableRowsUpdated(rowIndex, rowIndex);
			
		}
		
		public String getColumnName(int i)
		{
             return (String)dialog.m_ColumnHeadings.elementAt(i);
		}
		
		public Class getColumnClass(int columnIndex)
		{
			// Assumes the first row in the table is the same type as the rest of the column.
			if (dialog.m_RLSTableData.size() != 0)
			{
				return getValueAt(0, columnIndex).getClass();
			}
			else 
			{
				return null;
			}     
		}

		/** Set Column Headings */
		public void setColumnHeadings()
		{
       		dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_DEVICES"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_CONTROLLER_PORT"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ALPA_ID"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_BASELINE_TIME"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL"));

			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ITW"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LF"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOS"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOSG"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_PSP"));
			dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ICRC"));
			
			
		}
		
		// This is called when the run button is pressed to clear out old
		// RLS readings and update the timestamp used in the timestamp label.
		public void clearRLSTable()
		{
			// Update the timestamp to show it hasn't been updated
			Object[] args = {new String("")};
			String msg = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
			dialog.m_DataGatheredTime.setText(msg);
			
			//Remove the data set the enable to false
			dialog.m_SaveAsButton.setEnabled(false);
			dialog.m_RLSTableData.removeAllElements();
			fireTableChanged(new TableModelEvent(this));
		}
	}// End RLSTableModel
	
   /** 
	* RLSDiagTaskComplete? This is called by the background thread when RLS tasks are done.   
	* Either in situation where done runs successfully or an exception occurs.
	* Clean up anything that needs to be done in conjunction with the worker thread.
	*/
	public class RLSDiagTaskComplete implements BackgroundTaskComplete
	{
		public void handleException(Exception e)
		{
			
			hideBusyWindow();
			//Let the user know what went wrong.
				
			m_RLSTableModel.clearRLSTable();
			m_RLSSetBaseline = false;
			ExceptionHandler.showDialog(RLSDiagDialog.this,
				e,
				Resource.getString("RLS_FETCH_RLSDIAG_FAILED_MSG"),
				Resource.getString("RLS_OP_MSG"),
				m_Facade);
		}
	
		public void done()
		{
			
			
			Object[] args = new Object[1];
			hideBusyWindow();
			
			if(m_RLSSetBaseline)
			{
					//notify that the current state is now baseline
					m_RLSTableModel.clearRLSTable();
					m_RLSSetBaseline = false;
					new MessageBox(RLSDiagDialog.this,
									Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
									MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"), args),
									2,
									4, 
									11).setVisible(true);
			}
		}
	} //End RLSDiagTaskComplete


	/**
	* Jtable definitions to render the output data
	*/
	static class RLSTableDataRenderer extends DefaultTableCellRenderer
	{
		//set up to point back the instance that created it
		private final RLSDiagDialog dialog;
		
		RLSTableDataRenderer(RLSDiagDialog diagDialog)
		{
			dialog = diagDialog;
		}
			
		public Component getTableCellRendererComponent( JTable table, 
										Object value, 
										boolean isSelected, 
										boolean hasFocus, 
										int rowIndex, 
										int vColIndex)
		{
			super.getTableCellRendererComponent(table, 
										value, 
										isSelected, 
										false, 
										rowIndex, 
										vColIndex);
							
			// set the icons on the devices column
			if (vColIndex == 0)
			{
				RLSRowData pd = (RLSRowData)dialog.m_OrigRLSDataInfo.elementAt(rowIndex);
				switch (pd.getType())
				{
					// drive
					case 0:
						dialog.m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_DRIVE_LABEL_ICON");
						setIcon(dialog.m_RLSIcon);
					break;
						
					// ESM
					case 1:
						dialog.m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_ESM_LABEL_ICON");
						setIcon(dialog.m_RLSIcon);
					break;
	
					// controller
					case 2:
						dialog.m_RLSIcon = Resource.getIcon(dialog.getClass(), "RLS_CONTROLLER_LABEL_ICON");
						setIcon(dialog.m_RLSIcon);
					break;
					
					default:
						// Set Column Text Bold;
						Font currentFont = getFont();
						setFont(new Font(currentFont.getName(), Font.BOLD, currentFont.getSize()));
						setIcon(null);
					break;
				}

				setHorizontalAlignment(SwingConstants.LEFT);
			}
			else
			{
				setHorizontalAlignment(SwingConstants.RIGHT);
			}
			
			return this;
		}
	} // End RLSTableDataRenderer
}  //End RLSDiagDialog
