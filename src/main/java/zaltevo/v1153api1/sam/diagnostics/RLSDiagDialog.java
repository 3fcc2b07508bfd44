/*
 * Shows storage-array RLS diagnostic counts in a modal dialog, with a table that can be filtered
 * by drive channel, a baseline reset and a CSV export. Run work goes through BackgroundTask:
 * getRLSResults replaces the shared RLSReport, then updateTable rebuilds the model rows from it.
 * RLSDiagTaskComplete then hides the busy window and handles errors or the baseline result. The
 * table model and the cell renderer both read the shared row data, m_RLSTableData and
 * m_ReportedDataForRows, which must stay in the same model order. The constructor builds the
 * channel filter and the layout, then starts the first run itself.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.RLSResults;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
import javax.swing.event.TableModelEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The dialog is its own listener for the four action buttons and the channel drop-down, and
 * actionPerformed tells them apart by event source. The Help button is not in that set; it is
 * wired through the help broker instead.
 */
public class RLSDiagDialog extends ParentModalDialog implements ActionListener{
	
	/**
	 * Help ID passed to the broker for both the help key on the root pane and the Help button.
	 */
	private static final String  HELP_RUNNING_READLINK_STATUS_DIAGNOSTIC = "GUID-33ED72B3-FA9D-4BA4-B7F5-A9B3F5EB82EE";
		
	/**
	 * Preferred widths indexed by table column position. The constructor reads one entry per
	 * RLSReport heading, so this array needs at least as many entries as there are headings.
	 */
	private static final int [] COL_WIDTHS =
        {125, 60, 30, 85, 72, 20, 20, 20, 20, 20, 20};
	
	/**
	 * Supplies controller interface data during construction and runs the diagnostic fetch and the
	 * baseline operation.
	 */
	private StorageArrayFacade m_Facade;
	
	//File selection specific
	private ParentModalDialog m_FileSelectionDialog;
	/**
	 * Set from the resource each time the chooser fires an event, then appended to the chosen path
	 * when a file is approved.
	 */
	private String m_DefaultExtension;
	

	/**
	 * Created on the first showBusyWindow call and reused after that; hideBusyWindow only hides
	 * it.
	 */
	private BusyWindow m_BusyWindow;
	/**
	 * Scratch holder: the constructor uses it to measure icon heights, and the renderer overwrites
	 * it for each column-0 cell.
	 */
	private Icon m_RLSIcon;
	/**
	 * Starts as an empty report so its headings can name and size the table columns before any
	 * data arrives. Each getRLSResults call replaces it.
	 */
	private RLSReport m_RLSReport;
	
	RLSTableModel m_RLSTableModel;
	
	/**
	 * One Vector of cell strings per model row. updateTable replaces it wholesale, and
	 * clearRLSTable empties it in place.
	 */
	private Vector m_RLSTableData = new Vector();
	/**
	 * The ErrorCountsContent entries behind the current rows, in model order. The renderer reads
	 * each row's type from here, so it must match m_RLSTableData index for index.
	 */
	private ArrayList m_ReportedDataForRows = new ArrayList();
    private ObjectJTable m_RLSTable;
	
	//Buttons
	private JButton m_RunButton;
    private JButton m_SetBaselineButton;
    private JButton m_SaveAsButton;
	private JButton m_CloseButton;
	private JButton m_HelpButton;
	
	private JLabel m_DataGatheredTime;
	private JPanel m_DataGatheredPanel;
	private TextAreaNoFocus m_TextArea;
	
	//Set while a baseline request is in progress
	boolean m_RLSSetBaseline = false;
	
	//Drop Down Box
	private JComboBox m_DropDownBox;
	/**
	 * Index of the selected drop-down entry. 0 is the all-channels entry, and k > 0 is the k-th
	 * channel in ascending order. It is passed unchanged to getReportingDataByChannel.
	 */
	private int m_ChannelFilterSelected = 0;
	
	
	
	
	/**
	 * Latest raw results from the facade; getRLSResults builds the report from them.
	 */
	private RLSResults m_RLSResults;
	
	/**
	 * Focus policy and cycle root captured during construction; CardTraversalPolicy wraps them.
	 */
	private FocusTraversalPolicy m_CardFocusTraversal;
	private Container m_FocusCycleRoot;
	
	/**
	 * Requires the array to report at least one controller, because only controllers[0] is read.
	 * The constructor ends by calling doRunButtonAction, so the dialog begins fetching as soon as
	 * it is built.
	 */
	public RLSDiagDialog(java.awt.Window parent, StorageArrayFacade facade, javax.help.HelpBroker helpBroker) {
		super(parent);
		
		TableColumn column = null;
        int rlsRowHeight = 0;
        ArrayList tempArrayList = new ArrayList();
		

		Trace.println(62, "Entering RLSDiagDialog dialog.");
	
	
		m_Facade = facade;
		m_RLSReport = new RLSReport();
		
		// Collect the distinct fibre drive channels of the first controller
		ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
		IOInterfaceTypeData[] driveInterfaces = controllers[0].getDriveInterfaces();
		for (int i = 0; i < driveInterfaces.length; i++){
			// Keeps fibre-channel interfaces only. contains() compares boxed Integers by value, so
			// a repeated channel is skipped; for example, channels 2, 1, 2 give the list [2, 1].
			if ((driveInterfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
					&& (!tempArrayList.contains(driveInterfaces[i].getFibre().getChannel()))){
				tempArrayList.add(new Integer (driveInterfaces[i].getFibre().getChannel()));
			}
		}
		
		Integer [] driveChannels = new Integer[tempArrayList.size()];
		tempArrayList.toArray(driveChannels);
		// Ascending sort, so drop-down position p + 1 is the p-th smallest channel; [2, 1] becomes
		// [1, 2].
		Arrays.sort(driveChannels);
		tempArrayList = new ArrayList();
		 		
		// The all-channels entry goes first so that filter index 0 means no channel filter.
		tempArrayList.add (Resource.getString("FILTER_ALL_CHANNELS"));
		
		
		for (int i = 0; i < driveChannels.length; i++){
			tempArrayList.add(MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), driveChannels[i]));
		}
		
		// One slot more than the channel count for the all-channels entry; two channels give three
		// entries.
		String [] dropDownListContents = new String [driveChannels.length + 1];	
		tempArrayList.toArray(dropDownListContents);
		m_DropDownBox = new JComboBox(dropDownListContents);
		
		
		setTitle(Resource.getString("RLS_DIAGNOSTICS"));

		getContentPane().setLayout(new BorderLayout());
		setSize(735, 400);
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		getContentPane().add("South", buttonsPanel);
		m_RunButton = new JButton();
		m_RunButton.setText(Resource.getString("RUN_BUTTON_TEXT"));
		m_RunButton.setMnemonic(Resource.getChar("RUN_BUTTON_MNEUMONIC"));
		m_RunButton.setEnabled(true);
		buttonsPanel.add(m_RunButton);
		m_RunButton.addActionListener(this);
		
		// The Run button gets focus when the dialog opens.
		setInitialFocusTo(m_RunButton);
		
		m_SetBaselineButton = new JButton();
		m_SetBaselineButton.setText(Resource.getString("SET_BASELINE_BUTTON_TEXT"));
		m_SetBaselineButton.setMnemonic(Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC"));
		m_SetBaselineButton.setEnabled(true);
		buttonsPanel.add(m_SetBaselineButton);
		m_SetBaselineButton.addActionListener(this);
		
		m_SaveAsButton = new JButton();
		m_SaveAsButton.setText(Resource.getString("SAVE_AS_BUTTON_TEXT"));
		m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_BUTTON_MNEUMONIC"));
		// Save As starts disabled. updateTable enables it only after it builds at least one row,
		// and clearRLSTable disables it again.
		m_SaveAsButton.setEnabled(false);
		buttonsPanel.add(m_SaveAsButton);
		m_SaveAsButton.addActionListener(this);
		
		m_CloseButton = new JButton();
		m_CloseButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEUMONIC"));
		m_CloseButton.setEnabled(true);
		buttonsPanel.add(m_CloseButton);
		m_CloseButton.addActionListener(this);
		
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
		
		// The help key and Help button are wired only when a broker is given; the button is still
		// added either way.
		if (helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(), HELP_RUNNING_READLINK_STATUS_DIAGNOSTIC, null);
			helpBroker.enableHelpOnButton(m_HelpButton, HELP_RUNNING_READLINK_STATUS_DIAGNOSTIC, null);
		}

		buttonsPanel.add(m_HelpButton);

		
		//Panel for holding the table
		JPanel rlsTablePanel = new JPanel(new BorderLayout());
		rlsTablePanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		getContentPane().add("Center", rlsTablePanel);
		
		//Text to be put above the data gathered section
		m_DataGatheredPanel = new JPanel (new BorderLayout());
		m_DataGatheredPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 2));
		
		
		
		m_TextArea = new TextAreaNoFocus(rlsTablePanel.getBackground(), Resource.getString("RLS_MAIN_SCREEN_TEXT"));		
		m_TextArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_DataGatheredPanel.add(BorderLayout.NORTH, m_TextArea);
		
		// Sample of Read Link Status Health Check 
		String dataGatheredString = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), " "); //$NON NLS-1$ //$NON NLS-2$
		m_DataGatheredTime = new WorkaroundJLabel (dataGatheredString);
		m_DataGatheredTime.setBorder(BorderFactory.createEmptyBorder(16, 5, 0, 0));
		m_DataGatheredPanel.add(BorderLayout.CENTER, m_DataGatheredTime);
		
		
		//Panel for the channel filter.
		JPanel dropdownBoxPanel = new JPanel ();
		dropdownBoxPanel.setLayout(new BoxLayout (dropdownBoxPanel, BoxLayout.X_AXIS));
		dropdownBoxPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		JLabel dropdownBoxLabel = new JLabel(Resource.getString("RLS_DROPDOWN_BOX_LABEL"));
		dropdownBoxLabel.setDisplayedMnemonic(Resource.getChar("SHOW_DEVICES_ON_LABEL_MNEMONIC"));
		dropdownBoxLabel.setLabelFor(m_DropDownBox);
        
		// The selection is set before the dialog registers as listener, so this call never reaches
		// actionPerformed.
		m_DropDownBox.setSelectedIndex(0);
		m_DropDownBox.addActionListener(this);
		m_DropDownBox.setMaximumSize(new Dimension(150, 20));
		m_DropDownBox.setPreferredSize(new Dimension(150, 20));
		dropdownBoxPanel.add(dropdownBoxLabel);
		dropdownBoxPanel.add(Box.createHorizontalStrut(5));
		dropdownBoxPanel.add(m_DropDownBox);
		
		m_DataGatheredPanel.add(BorderLayout.SOUTH, dropdownBoxPanel);
		
		getContentPane().add("North", m_DataGatheredPanel);
		
		
		// Table
		m_RLSTableModel = new RLSTableModel();
		// Returning false from isManagingFocus keeps Tab from being used inside the table, so
		// focus moves on to the next component in the cycle.
		m_RLSTable = new ObjectJTable(m_RLSTableModel) {

            public boolean isManagingFocus() {
                return false;
            }
        };
        m_RLSTable.setShowGrid(false);
        m_RLSTable.setColumnSelectionAllowed(false);
        m_RLSTable.setRowSelectionAllowed(true);
        // With a row sorter, view rows can differ from model rows; the renderer converts the row
        // index before it reads m_ReportedDataForRows.
        m_RLSTable.setAutoCreateRowSorter(true);
        
        
        m_RLSIcon = Resource.getIcon(getClass(),"RLS_ESM_LABEL_ICON");
        // Row height is the tallest of the three row icons plus 2 pixels; icons of 16, 16 and 18
        // pixels give rows 20 pixels high.
        rlsRowHeight = Math.max (rlsRowHeight, m_RLSIcon.getIconHeight());
        m_RLSIcon = Resource.getIcon(getClass(), "RLS_CONTROLLER_LABEL_ICON");
        rlsRowHeight = Math.max (rlsRowHeight, m_RLSIcon.getIconHeight());
        m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");
        rlsRowHeight = Math.max (rlsRowHeight, m_RLSIcon.getIconHeight());
        
        m_RLSTable.setRowHeight(rlsRowHeight + 2);
        m_RLSTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        
        for (int col = 0; col < m_RLSReport.getHeadings().length; col++) {
        	
        	
            // Columns are looked up by heading text, which matches because the model's
            // getColumnName returns the same headings.
            column = m_RLSTable.getColumn(m_RLSReport.getHeadings()[col]);
            
            column.setPreferredWidth(COL_WIDTHS[col]);
            column.sizeWidthToFit();
        }
        
        // Each column gets its own renderer instance, so an icon set for column 0 never appears in
        // other columns.
        Enumeration rlsTableColumns = m_RLSTable.getColumnModel().getColumns();
        while (rlsTableColumns.hasMoreElements()) {
            ( (TableColumn)rlsTableColumns.nextElement() ).setCellRenderer(new RLSTableDataRenderer());
        }
        JScrollPane tableScrollPane = new JScrollPane(m_RLSTable);
        tableScrollPane.getViewport().setBackground(Color.white);
        rlsTablePanel.add("Center", tableScrollPane);

		getContentPane().add("Center", rlsTablePanel);
		
		// The custom tab order goes on this dialog when it is its own focus cycle root, and
		// otherwise on the parent window.
		if (isFocusCycleRoot()) {
           m_CardFocusTraversal = getFocusTraversalPolicy();
           m_FocusCycleRoot = this;
        } else {
           m_CardFocusTraversal  = parent.getFocusTraversalPolicy();
           m_FocusCycleRoot = parent;
        }
                
        // set focus traversal order. 
        if (m_CardFocusTraversal != null) {
            m_FocusCycleRoot.setFocusTraversalPolicy(setTraversalOrder(m_FocusCycleRoot, m_CardFocusTraversal));
        }
		
		doRunButtonAction();
		
	}

	/**
	 * Selecting a drop-down entry re-filters the report already held; only the Run button fetches
	 * new data.
	 */
	public void actionPerformed(ActionEvent event) {

		Object object = event.getSource();
		if (object == m_RunButton) {

			doRunButtonAction();
		} else if (object == m_SetBaselineButton) {
			setRLSBaseline();
		} else if (object == m_SaveAsButton) {
			setupRLSDataCSVFormat();
		} else if (object == m_CloseButton) {
			// Posting WINDOW_CLOSING makes Close take the same path as closing from the title bar,
			// so window listeners run.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		} else if (object == m_DropDownBox) {
            m_ChannelFilterSelected = m_DropDownBox.getSelectedIndex();
            updateTable ();
        } 

	}

	/**
	 * The busy window is shown before the task starts; RLSDiagTaskComplete hides it whether the
	 * task completes or fails.
	 */
	public void doRunButtonAction() {

		showBusyWindow();
		
		new BackgroundTask(new RLSDiagTaskComplete()) {
			
				public void performOp() throws ManagementOperationFailedException {
					// This order matters: updateTable reads the m_RLSReport that getRLSResults
					// just replaced. If the fetch throws, updateTable is skipped and
					// handleException clears the table.
					getRLSResults();
					updateTable();
				}
		}.start();
		
        
	}
	
	
	/**
	 * Runs the baseline operation with the same completion handler as a run. Whether done() shows
	 * the success box depends on m_RLSSetBaseline being true at that point.
	 */
	public void doSetBaselineButtonAction() {
		new BackgroundTask(new RLSDiagTaskComplete()) {
			
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.setReadLinkStatusBaseline();
			}
		}.start();
	}
	
	private void getRLSResults () throws ManagementOperationFailedException {
		m_RLSResults = m_Facade.getReadLinkStatusDiagnostics();
		
		// The trace message is built only when tracing is on.
		if (Trace.isTracing(88)) {
			Trace.println(88, "Overall RLS Time is " + m_RLSResults.getOverallRLSTime());
		}
		
		// The report is replaced only after the fetch succeeds, so a failed fetch leaves the
		// previous report in place.
		m_RLSReport = new RLSReport(m_RLSResults, m_Facade);
	}

	// Used to populate data into the table.
	private void updateTable() {
		
			int numberOfRows = 0;
			// Clearing first resets the time label, disables Save As and empties the rows before
			// anything is rebuilt.
			m_RLSTableModel.clearRLSTable();
			// May return null; updateTable treats null the same as an empty list.
			m_ReportedDataForRows = m_RLSReport.getReportingDataByChannel(m_ChannelFilterSelected);
			
			// Update content
			m_DataGatheredTime.setText(m_RLSReport.getOverallTimeText());
			
			if (m_ReportedDataForRows != null) {
	            numberOfRows = m_ReportedDataForRows.size();
	        }
	
	        Trace.println(88, "Number of RLS Data Rows: " + numberOfRows);
	
	        // With zero rows the table stays empty and Save As stays disabled from the clear
	        // above.
	        if (numberOfRows == 0) {
	            m_RLSTableData = new Vector();
	            return;
	        }
	
	        // Each ErrorCountsContent's row strings are copied into a Vector in list order, which
	        // keeps model row i matched with m_ReportedDataForRows entry i.
	        m_RLSTableData = new Vector(numberOfRows);
	        for (int i = 0; i < numberOfRows; i++) {
	
	            Vector rlsRowStrings = new Vector();
	            String [] tmpRowStringArray = ((ErrorCountsContent)m_ReportedDataForRows.get(i)).getRowData();
	            for (int j = 0; j < tmpRowStringArray.length; j++) {
	                rlsRowStrings.addElement(tmpRowStringArray[j]);
	            }
	
	            m_RLSTableData.addElement(rlsRowStrings);
	        }
	
	        // Let's populate up the table...
	        m_RLSTableModel.fireTableChanged(new TableModelEvent(m_RLSTableModel));
	        // Reached only when at least one row was built.
	        m_SaveAsButton.setEnabled(true);
		}
	
	/**
	 * Only shows the confirmation box. The user's answer is handled by the RLSDiagDialogClosure4
	 * window listener when the box closes.
	 */
	private void setRLSBaseline (){
				
		//Show confirmation message to set the baseline
        Object [] argument = new Object[1];
        // The message is formatted with a one-element argument array whose element is left null.
        MessageBox mb = new MessageBox(
                this,
                Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
                MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), argument), //$NON-NLS-1$
                2,
                8,
                11);
        
        
        mb.addWindowListener(new RLSDiagDialogClosure4(this));
        
        mb.setVisible(true);
		
		
	}

	
	/**
	 * GENERAL STUFF FOR FILE SELECTION DIALOG
	 */	
    private void setupRLSDataCSVFormat() {
        // Each Save As builds a new chooser inside a new ParentModalDialog.
        JFileChooser fileChooser = new WorkaroundJFileChooser();
        String m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
        String description = Resource.getString("RLS_FILE_FILTER_DESCRIPTION");
        // The default extension and its description come from resources and form the chooser's
        // only filter.
        FileFilter rlsFileFilter = new ExtensionFileFilter(m_DefaultExtension,description);
        
        

        fileChooser.setApproveButtonText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        fileChooser.setApproveButtonMnemonic(Resource.getChar("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        fileChooser.setApproveButtonToolTipText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));

        // Stored in a field so FileChooserActionListener and writeRLSDataToFile can close it
        // later.
        m_FileSelectionDialog = new ParentModalDialog(this);
        m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
        m_FileSelectionDialog.setTitle(Resource.getString("RLS_FILE_SELECTION_DIALOG_TITLE"));

        // For CSV Format Option
        fileChooser.addChoosableFileFilter(rlsFileFilter);
        fileChooser.setFileFilter(rlsFileFilter);
        // Removing the accept-all filter leaves the CSV filter as the only choice.
        fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());



        // Approve and cancel are handled in FileChooserActionListener, not in the dialog's
        // actionPerformed.
        fileChooser.addActionListener(new FileChooserActionListener());
        m_FileSelectionDialog.getContentPane().add("Center", fileChooser);
        m_FileSelectionDialog.setSize(fileChooser.getPreferredSize());
        m_FileSelectionDialog.setLocationRelativeTo(this);
        m_FileSelectionDialog.setVisible(true);

        fileChooser.removeActionListener(this);
        }
    
    /**
     * Wraps the captured policy so the button and drop-down cycle below replaces its forward
     * order.
     */
    private FocusTraversalPolicy setTraversalOrder(Container cycleRoot, FocusTraversalPolicy traversal) {
        return new CardTraversalPolicy(cycleRoot, traversal);
    }
    
    /**
     * On approve, the extension helper runs first, so all later checks apply to the final file
     * name. An existing writable file needs confirmation through RLSDiagDialogClosure5. An
     * existing file that cannot be written only shows an error and leaves the chooser open. A new
     * file is written at once. Any other command closes the dialog.
     */
    class FileChooserActionListener implements ActionListener {
        final RLSDiagDialog dialog = RLSDiagDialog.this;
        public void actionPerformed(ActionEvent e) {
            JFileChooser chooser = (JFileChooser)e.getSource();
            m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");

			// "ApproveSelection" is the command JFileChooser sends for the approve button; cancel
			// sends a different command and goes to the else branch.
			if ( e.getActionCommand().equals("ApproveSelection")) {
               final File tempFile = chooser.getSelectedFile();

                if ( tempFile != null ) {

                    // The chosen path goes through SamUtilities.addExtensionIfNeeded with the
                    // default extension before the exists and canWrite checks.
                    final File selectedFile = new File(SamUtilities.addExtensionIfNeeded(
                                                            chooser.getSelectedFile().getAbsolutePath(),
                                                            m_DefaultExtension));

                    if (selectedFile.exists()) {

                        if (selectedFile.canWrite()) {
                            MessageBox mb = new MessageBox(
                                    m_FileSelectionDialog,
                                    Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"),
                                    MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"),
                                                            selectedFile.getAbsolutePath()),
                                    2,
                                    8,
                                    11);

                            // Nothing is written here; RLSDiagDialogClosure5 receives the file and
                            // acts on the user's answer.
                            mb.addWindowListener(new RLSDiagDialogClosure5(this, selectedFile));

                             mb.setVisible(true);
                        } else {
                            MessageBox mb = new MessageBox(
                                m_FileSelectionDialog,
                                Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                                MessageFormat.format(Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"),
                                                        selectedFile.getAbsolutePath()),
                                2,
                                4,
                                    10);
                            mb.setVisible(true);
                        }
                    } else {
                        // A file that does not exist yet is written with no prompt.
                        writeRLSDataToFile(selectedFile);
                    }
                }
            } else {
                m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
    
    /**
     * Requires m_FileSelectionDialog to exist, so it must be called after setupRLSDataCSVFormat.
     * The file dialog shows a wait cursor while the report writes its rows through the CSVWriter.
     * An IOException shows an error box.
     */
    void writeRLSDataToFile(File selectedFile) {
        CSVWriter csvWriter = null;
        m_FileSelectionDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
       
        try {
            csvWriter = new CSVWriter(selectedFile);
            m_RLSReport.createReport(csvWriter);
        } catch (IOException e) {
            new MessageBox(
                    this,
                    Resource.getString("RLS_ERROR_CREATING_WRITER_DIALOG_TITLE"),
                    Resource.getString("RLS_ERROR_CREATING_WRITER_MESSAGE"),
                    2,
                    4,
                    10).setVisible(true);
        }

        // Runs after both success and IOException, so the file dialog always closes once a write
        // is tried.
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));

    }
    
	
	/**
	 * SHOW BUSY WINDOW
	 */
	void showBusyWindow() {
		
		// The busy window is created once and reused on later runs.
		if (m_BusyWindow == null) {
            m_BusyWindow = new BusyWindow(this);
        }
        m_BusyWindow.setVisible(true);
        // Brought to the front so it shows above the dialog that owns it.
        m_BusyWindow.toFront();	
	}


	/**
	 * HIDE BUSY WINDOW
	 */	
	private void hideBusyWindow() {
		// Does nothing if the busy window was never created.
		if (m_BusyWindow != null) {
            m_BusyWindow.setVisible(false);
        }
	}
	
	/**
	 * RLS TABLE MODEL
	 */ 
	
	
	class RLSTableModel extends AbstractTableModel
    {

        /**
         * Row count follows the current contents of m_RLSTableData.
         */
        public int getRowCount() {
            return m_RLSTableData.size();
        }

        /**
         * Column count comes from the report headings, so columns exist even when there are no
         * rows.
         */
        public int getColumnCount() {
            return m_RLSReport.getHeadings().length;
        }

        /**
         * Row and column are model indices, not view indices.
         */
        public Object getValueAt(int row, int column) {
            Vector rowData = (Vector)m_RLSTableData.elementAt(row);
            return rowData.elementAt(column);
        }

        /**
         * Writes into the row's Vector and tells listeners about that one row only.
         */
        public void setValueAt(Object newValue, int row, int column) {
            Vector rowData = (Vector)m_RLSTableData.elementAt(row);
            rowData.setElementAt(newValue, column);
            fireTableRowsUpdated(row, row);
        }

        public String getColumnName(int column) {
            return m_RLSReport.getHeadings()[column];
        }

        /**
         * With rows present, the class of the first row's value is used, otherwise String.
         */
        public Class getColumnClass(int columnIndex) {
            if (m_RLSTableData.size() != 0) {
                return getValueAt(0, columnIndex).getClass();
            }
            return String.class;
        }

        /**
         * Called before every rebuild and on failure. Formatting with an empty argument blanks the
         * time. Disabling Save As keeps an empty table from being exported. The rows are emptied
         * in place, followed by a full-table change event.
         */
        public void clearRLSTable () {
        	
        	String clearText = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), ""); //$NON NLS-1$ //$NON NLS-2$
			
			m_DataGatheredTime.setText (clearText);
			m_SaveAsButton.setEnabled (false);
        	m_RLSTableData.removeAllElements();
        	fireTableChanged(new TableModelEvent(this));
        }

    }
	
	
	class RLSTableDataRenderer extends DefaultTableCellRenderer {


        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // hasFocus is passed as false, so the focused cell never gets a focus border.
            super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
            
            
            
            
            if (column == 0) {
            	// The view row is converted to a model row because the table sorts. Types 0 and 1
            	// get the controller icon, 2 the drive icon and 3 the ESM icon. Any other type
            	// gets bold text and no icon.
            	switch (((ErrorCountsContent)m_ReportedDataForRows.get(table.convertRowIndexToModel(row))).getType())
            	{
            	case 0: //$FALL-THROUGH$
            	case 1:
            		m_RLSIcon = Resource.getIcon(RLSDiagDialog.this.getClass(), "RLS_CONTROLLER_LABEL_ICON");
            		setIcon(m_RLSIcon);
            		break;
            	case 2:
            		m_RLSIcon = Resource.getIcon(getClass(),"RLS_DRIVE_LABEL_ICON");
            		setIcon(m_RLSIcon);
            		break;
            	case 3:
            		m_RLSIcon = Resource.getIcon(getClass(),"RLS_ESM_LABEL_ICON");
            		setIcon(m_RLSIcon);            		
            		break;
            	default:
            		Font oldFont = getFont();
            		// Bold does not carry over to later cells, because the superclass call resets
            		// the font each time.
            		Font newFont = new Font (oldFont.getName(), Font.BOLD, oldFont.getSize());
            		setFont (newFont);
            		setIcon(null);
            		break;
            	}
            	
            	// Column 0 holds labels and aligns left; all other columns align right.
            	setHorizontalAlignment(LEFT);
            } else {
                setHorizontalAlignment(RIGHT);
            }
            
            
           
            return this;

        }

    }


	//Inner class to perform tasks once RLS Diag has returned values or thrown an error
	public class RLSDiagTaskComplete implements BackgroundTaskComplete {

		/**
		 * Every failure hides the busy window, clears the table and resets the baseline flag. A
		 * password authentication failure then returns with no message; any other exception goes
		 * to ExceptionHandler.
		 */
		public void handleException(java.lang.Exception e) {

			hideBusyWindow();
			
			m_RLSTableModel.clearRLSTable();
			
			m_RLSSetBaseline = false;
			
			if(e instanceof ManagementOperationFailedException 
				&& ((ManagementOperationFailedException)e).getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
					
				// This return code is not reported to the user
				return;
			}
            ExceptionHandler.showDialog(RLSDiagDialog.this, e, Resource.getString("RLS_FETCH_RLSDIAG_FAILED_MSG"),
                                            Resource.getString("RLS_OP_MSG"), m_Facade);

		}

		/**
		 * After a normal run the table is already filled in performOp, so only the busy window is
		 * hidden. After a baseline, the old counts are cleared and a success box is shown.
		 */
		public void done() {
			// One-element argument array left null for formatting the success message.
			Object[] arg = new Object[1];
			hideBusyWindow();
			if (m_RLSSetBaseline){
			    m_RLSTableModel.clearRLSTable();
			    m_RLSSetBaseline = false;
			    MessageBox mb = new MessageBox(
		                RLSDiagDialog.this,
		                Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
		                MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"), arg), //$NON-NLS-1$
		                2,
		                4,
		                11);
			    mb.setVisible(true);

			    }
			
		}

	}
	
		
	/**
	 * Forward Tab cycles Run, Set Baseline, Save As, Close, Help, drop-down, then back to Run. Any
	 * other component, and backward, default, last and initial lookups, are handed to the original
	 * policy with the original root. The container argument is not used.
	 */
	private class CardTraversalPolicy extends FocusTraversalPolicy {
            FocusTraversalPolicy original;
            Container originalRoot;

            public CardTraversalPolicy (Container aCycleRoot, FocusTraversalPolicy traversal) {
               original = traversal;
               originalRoot = aCycleRoot;
            }

            public Component getDefaultComponent(Container aContainer) {
               return original.getDefaultComponent(originalRoot);
            }

            public Component getFirstComponent(Container aContainer) {
               // The first component is always the Run button, whatever the original policy would
               // return.
               return m_RunButton;
            }

            public Component getLastComponent(Container aContainer) {
               return original.getLastComponent(originalRoot);
            }
            
            public Component getInitialComponent(Window aWindow) {
               return original.getInitialComponent(aWindow);
            }

            public Component getComponentAfter(Container focusCycle, Component aComponent) {
                if (aComponent == m_RunButton)
                    return m_SetBaselineButton;
                else if (aComponent == m_SetBaselineButton)
                    return m_SaveAsButton;
                else if (aComponent == m_SaveAsButton)
                    return m_CloseButton;
                else if (aComponent == m_CloseButton)
                    return m_HelpButton;
                else if (aComponent == m_HelpButton)
                    return m_DropDownBox;
                else if (aComponent == m_DropDownBox)
                    return m_RunButton;
                else
                    return original.getComponentAfter(originalRoot, aComponent);
            }

            /**
             * Shift+Tab does not reverse the cycle above; the original policy decides the backward
             * order.
             */
            public Component getComponentBefore(Container focusCycle, Component aComponent) {
                return original.getComponentBefore(originalRoot, aComponent);
            }
       }

}
