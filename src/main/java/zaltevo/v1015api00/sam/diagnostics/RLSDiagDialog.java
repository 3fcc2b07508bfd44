/*
 * Shows read link status diagnostics for a storage array, fetched through StorageArrayFacade, as a
 * table of error counts per component. The user can filter the table by drive channel, set a new
 * baseline and save the report as a CSV file. The constructor builds the UI and starts a run at
 * once. Each run is a BackgroundTask whose performOp replaces m_RLSReport and then calls
 * updateTable to rebuild m_RLSTableData and m_ReportedDataForRows. RLSDiagTaskComplete hides the
 * busy window and handles errors. RLSTableModel and RLSTableDataRenderer read these dialog fields
 * directly, so the two row lists must stay in the same order. Saving goes through an embedded file
 * chooser that checks for an existing file before writeRLSDataToFile hands the report to a
 * CSVWriter.
 */
package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.CSVWriter;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJFileChooser;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.symbol.RLSResults;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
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
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class RLSDiagDialog extends ParentModalDialog
						implements ActionListener
{
	//private static variables
	private static final int[] COL_WIDTHS = {125, 60, 30, 85, 72, 20, 20, 20, 20, 20, 20};
	/**
	 * The position of each entry is the filter index that actionPerformed stores and updateTable
	 * passes to getReportingDataByChannel, so index 0 means all channels and 1 to 4 select a
	 * single drive channel.
	 */
	private static final String[] CHANNEL_FILTERS = {   Resource.getString("FILTER_ALL_CHANNELS"),
														Resource.getString("FILTER_DRIVE_CHANNEL_1"),
														Resource.getString("FILTER_DRIVE_CHANNEL_2"),
														Resource.getString("FILTER_DRIVE_CHANNEL_3"),
														Resource.getString("FILTER_DRIVE_CHANNEL_4")
													};

	//non-public instance variables
	StorageArrayFacade m_Facade;
	/**
	 * Created anew by each Save As and used by FileChooserActionListener and writeRLSDataToFile to
	 * parent message boxes and to close the chooser; writeRLSDataToFile needs it to be set first.
	 */
	private ParentModalDialog m_FileSelectionDialog;
	private String m_DefaultExtension;
	private BusyWindow m_BusyWindow;
	private Icon m_RLSIcon;
	/**
	 * Starts as an empty report so the table can get its headings in the constructor;
	 * getRLSResults replaces it on each successful fetch.
	 */
	private RLSReport m_RLSReport;
	RLSTableModel m_RLSTableModel;
	/**
	 * Holds one Vector of cell strings per displayed row and is read by RLSTableModel; updateTable
	 * swaps in a new Vector, and clearRLSTable empties the current one in place.
	 */
	private Vector m_RLSTableData = new Vector();//The data for the table model
	/**
	 * Holds the ErrorCountsContent objects behind the rows, in the same order as m_RLSTableData,
	 * so the renderer can look up a row's type by its table row index.
	 */
	private ArrayList m_ReportedDataForRows = new ArrayList();

	//private instance variables
	private JTable m_RLSTable;
	private JButton m_RunButton;
	private JButton m_SetBaselineButton;
	private JButton m_SaveAsButton;
	private JButton m_CloseButton;
	private JButton m_HelpButton;
	private JLabel m_DataGatheredTime;
	private JPanel m_DataGatheredPanel;
	private TextAreaNoFocus m_TextArea;
	/**
	 * Read and cleared by RLSDiagTaskComplete: whichever of done or handleException runs next
	 * resets it to false.
	 */
	boolean m_RLSSetBaseline = false;//True only if set Read Link Baseline dialog succeeded

	private JComboBox m_DropDownBox = new JComboBox(CHANNEL_FILTERS);
	/**
	 * Holds the current drop-down index, which updateTable passes to the report as the channel
	 * filter.
	 */
	private int m_ChannelFilterSelected = 0;

	private RLSResults m_RLSResults;

	public RLSDiagDialog(   Window window,
							StorageArrayFacade facade,
							HelpBroker helpBroker)
	{
		super(window);
		Trace.println(62,"Entering RLSDiagDialog dialog.");

		m_Facade = facade;
		m_RLSReport = new RLSReport();

		setTitle(Resource.getString("RLS_DIAGNOSTICS"));
		getContentPane().setLayout(new BorderLayout());
		setSize(735, 400);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		getContentPane().add("South", buttonPanel);
		m_RunButton = new JButton();
		m_RunButton.setText(Resource.getString("RUN_BUTTON_TEXT"));
		m_RunButton.setMnemonic(Resource.getChar("RUN_BUTTON_MNEUMONIC"));
		m_RunButton.setEnabled(true);
		buttonPanel.add(m_RunButton);
		m_RunButton.addActionListener(this);
		setInitialFocusTo(m_RunButton);
		m_SetBaselineButton = new JButton();
		m_SetBaselineButton.setText(Resource.getString("SET_BASELINE_BUTTON_TEXT"));
		m_SetBaselineButton.setMnemonic(Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC"));
		m_SetBaselineButton.setEnabled(true);
		buttonPanel.add(m_SetBaselineButton);
		m_SetBaselineButton.addActionListener(this);
		m_SaveAsButton = new JButton();
		m_SaveAsButton.setText(Resource.getString("SAVE_AS_BUTTON_TEXT"));
		m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_BUTTON_MNEUMONIC"));
		m_SaveAsButton.setEnabled(false);
		buttonPanel.add(m_SaveAsButton);
		m_SaveAsButton.addActionListener(this);
		m_CloseButton = new JButton();
		m_CloseButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEUMONIC"));
		m_CloseButton.setEnabled(true);
		buttonPanel.add(m_CloseButton);
		m_CloseButton.addActionListener(this);
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
		m_HelpButton.setNextFocusableComponent(m_RunButton);
		if (helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(), "run_readlink_diagnostic", null);
			helpBroker.enableHelpOnButton(m_HelpButton, "run_readlink_diagnostic", null);
		}
		buttonPanel.add(m_HelpButton);

        final JPanel contentPanel = new JPanel (new BorderLayout ());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(0,5,5,5));

        getContentPane().add("Center", contentPanel);

		/**
		*** Header text and select box
		**/

		m_DataGatheredPanel = new JPanel(new BorderLayout());
		m_DataGatheredPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 2));
		m_TextArea = new TextAreaNoFocus(contentPanel.getBackground(), Resource.getString("RLS_MAIN_SCREEN_TEXT"));
		m_TextArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));//Push the panel within the borderless component
		m_DataGatheredPanel.add("North", m_TextArea);
		// A single blank argument fills the sample time placeholder until a run supplies the real
		// time.
		Object args[] = {" "};

		String sampleTimeText = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
		m_DataGatheredTime = new WorkaroundJLabel(sampleTimeText);
		m_DataGatheredTime.setBorder(BorderFactory.createEmptyBorder(16, 5, 0, 0));
		m_DataGatheredPanel.add("Center", m_DataGatheredTime);

		//Add dropdown box panel
		final JPanel dropDownPanel = new JPanel();
		dropDownPanel.setLayout(new BoxLayout(dropDownPanel, BoxLayout.X_AXIS));
		dropDownPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		JLabel filterTablelabel = new JLabel(Resource.getString("RLS_DROPDOWN_BOX_LABEL"));
		filterTablelabel.setLabelFor(m_DropDownBox);

		m_DropDownBox.setSelectedIndex(0);
		m_DropDownBox.addActionListener(this);
		m_DropDownBox.setMaximumSize(new Dimension(150, 20));
		m_DropDownBox.setPreferredSize(new Dimension(150, 20));

		dropDownPanel.add(filterTablelabel);
		dropDownPanel.add(Box.createHorizontalStrut(5));
		dropDownPanel.add(m_DropDownBox);

		m_DataGatheredPanel.add("South", dropDownPanel);
		getContentPane().add("North", m_DataGatheredPanel);//Add header panel to Dialog
		/**
		*** End setup for Header text and select box
		**/

		/**
		*** Setup for the table
		**/
		m_RLSTableModel = new RLSTableModel(this);
		m_RLSTable = new JTable(m_RLSTableModel){
			public boolean isManagingFocus()
			{//Avoid table grabbing focus when tabbing
				return false;
			}
		};

		m_RLSTable.setShowGrid(false);
		m_RLSTable.setColumnSelectionAllowed(false);
		m_RLSTable.setRowSelectionAllowed(false);

		//Default value
		int rowHeight = 0;

		// The three row icons are loaded only to find the tallest one; the row height becomes that
		// height plus 2, so icons of 16, 20 and 16 pixels give rows 22 pixels high.
		m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_ESM_LABEL_ICON");
		rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());

		m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_CONTROLLER_LABEL_ICON");
		rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());

		m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_DRIVE_LABEL_ICON");
		rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());

		m_RLSTable.setRowHeight(rowHeight + 2);
		m_RLSTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		//Sets default column size
		int i = 0;
		// Columns are looked up by heading text, which works because the model's column names come
		// from the same getHeadings array.
		while(i < m_RLSReport.getHeadings().length)
		{
			TableColumn column = m_RLSTable.getColumn(m_RLSReport.getHeadings()[i]);
			column.setPreferredWidth(COL_WIDTHS[i]);
			column.sizeWidthToFit();
			i++;
		}

		//Sets all columns data rendering method
		for (Enumeration e = m_RLSTable.getColumnModel().getColumns(); e.hasMoreElements();)
		{
			TableColumn tc = (TableColumn) e.nextElement();
			tc.setCellRenderer(new RLSTableDataRenderer(this));
		}//end for (Enumeration e = m_RLSTable.getColumnModel().getColumns(); e.hasMoreElements();)

		final JScrollPane scrolledTable = new JScrollPane(m_RLSTable);
		scrolledTable.getViewport().setBackground(Color.white);//Set table cell area to white
		contentPanel.add ("Center", scrolledTable);
		/**
		*** End setup for the table
		**/
		getContentPane().add("Center", contentPanel);
		// Fetches data before the dialog is shown, so the busy window and any error dialog can
		// appear during construction.
		doRunButtonAction();//Initially run the table immediately
	}//end RLSDiagDialog(...)

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == m_RunButton)
		{
			doRunButtonAction();
		}
		else if (source == m_SetBaselineButton)
		{
			setRLSBaseline();
		}
		else if (source == m_SaveAsButton)
		{
			setupRLSDataCSVFormat();
		}
		else if (source == m_CloseButton)
		{
			// Closing goes through a WINDOW_CLOSING event so that the dialog's normal close
			// handling and any window listeners run, rather than calling dispose directly.
			dispatchEvent(new WindowEvent(RLSDiagDialog.this, WindowEvent.WINDOW_CLOSING));
		}
		else if (source == m_DropDownBox)
		{
			// Changing the filter rebuilds the rows from the report already held and does not
			// query the array again.
			m_ChannelFilterSelected = m_DropDownBox.getSelectedIndex();
			updateTable();
		}
	}//end actionPerformed(ActionEvent)

	/**
	 * Shows the busy window, then runs the fetch and the table rebuild together as the task's
	 * work; RLSDiagTaskComplete hides the window and clears the table on failure.
	 */
	public void doRunButtonAction()
	{
		showBusyWindow();
		BackgroundTask task = new BackgroundTask(new RLSDiagTaskComplete()) {
			public void performOp() throws ManagementOperationFailedException {
				getRLSResults();//This could raise an exception.

				updateTable();
			}
		};
		task.start();
	}

	/**
	 * Only sends the baseline request to the array; the confirmation, the success message and the
	 * clearing of the table depend on m_RLSSetBaseline being checked in RLSDiagTaskComplete.done.
	 */
	public void doSetBaselineButtonAction()
	{
		BackgroundTask task = new BackgroundTask(new RLSDiagTaskComplete()) {
			public void performOp() throws ManagementOperationFailedException {
			   m_Facade.setReadLinkStatusBaseline();
			}
		};
		task.start();
	}

	/**
	 * If the facade throws, m_RLSReport keeps the previous report because the assignment below is
	 * never reached.
	 */
	final void getRLSResults() throws ManagementOperationFailedException
	{
			m_RLSResults = m_Facade.getReadLinkStatusDiagnostics();//This could raise an exception.

			if (Trace.isTracing(88))
				Trace.println(88, "Overall RLS Time is " + m_RLSResults.getOverallRLSTime());

			//Makes the full report from the RLSResults object and storage array info
			m_RLSReport = new RLSReport(m_RLSResults, m_Facade.getStorageArrayInfo());
	}//end getRLSResults()

	/**
	 * Clears the table first, then rebuilds both row lists from m_RLSReport using the current
	 * channel filter, so a filter of 2 shows only the rows that the report returns for drive
	 * channel 2.
	 */
	final void updateTable()
	{
			m_RLSTableModel.clearRLSTable();//Clears the table and data

			m_ReportedDataForRows = m_RLSReport.getReportingDataByChannel(m_ChannelFilterSelected);

			//Sample time header
			m_DataGatheredTime.setText(m_RLSReport.getOverallTimeText());

			//Update the remaining table data
			int numberOfRows = 0;
			if (m_ReportedDataForRows != null)
			{
				numberOfRows = m_ReportedDataForRows.size();
			}

			Trace.println(88, "Number of RLS Data Rows: " + numberOfRows);
			// With no rows the method returns before re-enabling Save As, so clearRLSTable leaves
			// Save As disabled when the report has nothing to show.
			if (numberOfRows == 0)
			{
				m_RLSTableData = new Vector();
				return;
			}

			m_RLSTableData = new Vector(numberOfRows);
			int i = 0;
			while (i < numberOfRows)
			{
				Vector row = new Vector();
				// Copies each row's strings into a Vector; row i here matches entry i of
				// m_ReportedDataForRows, which the renderer relies on.
				String[] rowContents = ((ErrorCountsContent)m_ReportedDataForRows.get(i)).getRowData();
				int j = 0;
				while (j < rowContents.length)
				{
					row.addElement(rowContents[j]);
					j++;
				}
				m_RLSTableData.addElement(row);
				i++;
			}//end while for creating the m_RLSTableData Vector to be displayed

			((AbstractTableModel)m_RLSTableModel).fireTableChanged(new TableModelEvent(m_RLSTableModel));
			/**
			*** End Setup for data display
			**/

			/**
			*** Set 'Save As' button to enabled
			**/
			m_SaveAsButton.setEnabled(true);
	}//end updateTable()

	/**
	 * Shows only the confirmation box; what happens after it closes is left to the
	 * RLSDiagDialogClosure4 window listener.
	 */
	private void setRLSBaseline()
	{
		Object args1[] = new Object[1];
		MessageBox msgbox = new MessageBox(this,
			Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
			MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), args1),
            2,
            8,
            11);

        msgbox.addWindowListener(new RLSDiagDialogClosure4(this));

		msgbox.setVisible(true);
	}//end setRLSBaseline()

	/**
	 * Builds a file chooser inside a ParentModalDialog and shows only the CSV extension filter,
	 * with the accept-all filter removed; FileChooserActionListener does all of the work once a
	 * button is pressed.
	 */
	private void setupRLSDataCSVFormat()
	{
		JFileChooser chooser = new WorkaroundJFileChooser();
		//Get the default extension
		String extension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
		String desc = Resource.getString("RLS_FILE_FILTER_DESCRIPTION");

		ExtensionFileFilter filter = new ExtensionFileFilter(
										extension,
										desc);

        chooser.setApproveButtonText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        chooser.setApproveButtonMnemonic(Resource.getChar("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        chooser.setApproveButtonToolTipText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));

        m_FileSelectionDialog = new ParentModalDialog(this);
        m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
        m_FileSelectionDialog.setTitle(Resource.getString("RLS_FILE_SELECTION_DIALOG_TITLE"));

		chooser.addChoosableFileFilter(filter);
		chooser.setFileFilter(filter);
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		// This listener handles both approve and cancel, and it is the only place where the file
		// dialog gets closed.
		chooser.addActionListener(new FileChooserActionListener());
		m_FileSelectionDialog.getContentPane().add("Center", chooser);
        m_FileSelectionDialog.setSize(chooser.getPreferredSize());
        m_FileSelectionDialog.setLocationRelativeTo(this);
		m_FileSelectionDialog.setVisible(true);
		chooser.removeActionListener(this);
	}//end setupRLSDataCSVFormat()

	/**
	 * Decides what to do with the chosen file: write a new file, ask before overwriting an
	 * existing writable one, or report that an existing file can't be written.
	 */
	class FileChooserActionListener
		implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			File outputFile;
			Object args[] = new Object[1];

			JFileChooser chooser = (JFileChooser) event.getSource();
			//Get the default extension
			m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");

			// Any command other than approve, such as cancel, closes the file dialog; approving
			// with no file selected does nothing and leaves the chooser open.
			if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
			{
				 if (chooser.getSelectedFile() != null)
				 {
				 	// The user entered a file. Does it already exist?
					outputFile = new File(SamUtilities.addExtensionIfNeeded(
											chooser.getSelectedFile().getAbsolutePath(),
											m_DefaultExtension));
				 	// The extension is added before this check, so typing "report" tests whether
				 	// "report" plus the default extension exists rather than the bare name.
				 	if (outputFile.exists())
				 	{
				 	//If the file exists then confirm that it should be overwritten.
						args[0] = outputFile.getAbsolutePath(); //add file name to message
				        if (outputFile.canWrite())
				        {
                            MessageBox msgbox = new MessageBox(
                                m_FileSelectionDialog,
                                Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"),
                                MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"), args),
                                2,
                                8,
                                11);

                            // When the file exists, the write is left to this listener, which
                            // receives the resolved file.
                            msgbox.addWindowListener(new RLSDiagDialogClosure5(this, outputFile));

							msgbox.setVisible(true);
				        }
				        else
				        {
							args[0] = outputFile.getAbsolutePath(); //add file name to message
                            MessageBox msgbox = new MessageBox(
                                m_FileSelectionDialog,
                                Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                                MessageFormat.format(Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), args),
                                2,
                                4,
                                10);
            				msgbox.setVisible(true);
				        }//end else if (outputFile.canWrite())
				 	}//end if (outputFile.exists())
				 	else
				 	{
				 		writeRLSDataToFile(outputFile);
				 	}//end else for if (outputFile.exists())
			 	}//end if (chooser.getSelectedFile() != null)
			}//end if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
			else
			{
							m_FileSelectionDialog.dispatchEvent(new WindowEvent(
								m_FileSelectionDialog,
								WindowEvent.WINDOW_CLOSING));
			}
		}//end actionPerformed(ActionEvent)
	}//end class FileChooserActionListener

	/**
	 * Writes the current m_RLSReport, whatever channel filter is on screen, and closes the file
	 * dialog whether or not the write fails.
	 */
	final void writeRLSDataToFile(File file)
	{
		CSVWriter writer = null;

		m_FileSelectionDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try
		{
			writer = new CSVWriter(file);
			m_RLSReport.createReport(writer);
		}
		catch (IOException exc)
		{
            MessageBox msgbox = new MessageBox(
                this,
                Resource.getString("RLS_ERROR_CREATING_WRITER_DIALOG_TITLE"),
                Resource.getString("RLS_ERROR_CREATING_WRITER_MESSAGE"),
                2,
                4,
                10);
    		msgbox.setVisible(true);
		}
		m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
	}//end writeRLSDataToFile(File)

	//Inner class to handle completion and exceptions from threaded call to SAM engine.
	public class RLSDiagTaskComplete implements BackgroundTaskComplete {

		/**
		 * Hides the busy window and clears the table so that no stale rows remain after a failed
		 * fetch or baseline call, and drops any pending baseline flag.
		 */
		public void handleException(Exception e) {

			hideBusyWindow();

			m_RLSTableModel.clearRLSTable();

			if (m_RLSSetBaseline)
			{
				m_RLSSetBaseline = false; //expected results were not obtained
			}

			// Return code 30 is skipped silently, and every other failure is shown through
			// ExceptionHandler.
			if ((e instanceof ManagementOperationFailedException) &&
				(((ManagementOperationFailedException)e).getSymbolReturnCodeValue() == 30))
			{
				//Other activity is going on; no popup with the standard exception.
			}
			else
			{
				ExceptionHandler.showDialog(
					RLSDiagDialog.this,
					e,
					Resource.getString("RLS_FETCH_RLSDIAG_FAILED_MSG"),
					Resource.getString("RLS_OP_MSG"),
					m_Facade);
			}
		}

		/**
		 * After a plain run, updateTable has already filled the table, so only the busy window is
		 * hidden; after a baseline, the old counts are cleared and a success box is shown.
		 */
		public void done() {
			hideBusyWindow();
			if (m_RLSSetBaseline)
			{
				m_RLSTableModel.clearRLSTable();
				m_RLSSetBaseline = false; //set back to false for next command
				Object args1[] = new Object[1];
                MessageBox msgbox = new MessageBox(
                    RLSDiagDialog.this,
                    Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
                    MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"), args1),
                    2,
                    4,
                    11);
                msgbox.setVisible(true);
			}
		}
	}

/**
**INNER CLASSES
**/
	static class RLSTableModel extends AbstractTableModel
	{
		/**
		 * Reads the dialog's package-private fields directly rather than keeping its own copy of
		 * the data.
		 */
		private RLSDiagDialog dialog;

		RLSTableModel(RLSDiagDialog dialog) {
			super();
			this.dialog = dialog;
		}

		public int getRowCount()
		{
			return dialog.m_RLSTableData.size();
		}

		public int getColumnCount()
		{
			// The column count follows the current report's headings, while the table's columns
			// were created once from the initial report.
			return dialog.m_RLSReport.getHeadings().length;
		}

		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// Assumes every row Vector has at least as many cells as there are headings; a shorter
			// row throws when that cell is painted.
			return ((Vector) dialog.m_RLSTableData.elementAt(rowIndex)).elementAt(columnIndex);
		}

		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{
			((Vector) dialog.m_RLSTableData.elementAt(rowIndex)).setElementAt(aValue, columnIndex);
			fireTableRowsUpdated(rowIndex, rowIndex);
		}

		public String getColumnName(int column)
		{
			return dialog.m_RLSReport.getHeadings()[column];
		}

		public Class getColumnClass(int columnIndex)
		{
			// Uses the class of the first row's value, which is a String as built by updateTable,
			// and returns null when the table is empty.
			if (dialog.m_RLSTableData.size() != 0)
				return getValueAt(0, columnIndex).getClass();
			else
				return null;
		}

		/**
		 * Resets the sample time text to an empty argument, disables Save As and empties the
		 * shared row Vector in place before signalling the table.
		 */
		public void clearRLSTable()
		{
			//Set header text Time
			Object args[] = {""};
			String sampleTimeText = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
			dialog.m_DataGatheredTime.setText(sampleTimeText);

			dialog.m_SaveAsButton.setEnabled(false);
			dialog.m_RLSTableData.removeAllElements();
			// This event marks every row as changed without a structure change, so the columns and
			// renderers set up in the constructor are kept.
			fireTableChanged(new TableModelEvent(this));
		}//end clearRLSTable()
	}//end inner class RLSTableModel extends AbstractTableModel


	static class RLSTableDataRenderer extends DefaultTableCellRenderer
	{
		private RLSDiagDialog dialog;

		RLSTableDataRenderer(RLSDiagDialog dialog) {
			super();
			this.dialog = dialog;
		}

		public Component getTableCellRendererComponent(
							JTable table,
							Object value,
							boolean isSelected,
							boolean hasFocus,
							int row,
							int column)
		{
			/* turn off auto-coloring */
			super.getTableCellRendererComponent(table, value, isSelected, false, row, column);

			if (column == 0)
			{
				// Row types 0 and 1 both use the controller icon, 2 uses the drive icon, 3 uses
				// the ESM icon, and any other type gets bold text with no icon.
				int index = ((ErrorCountsContent)dialog.m_ReportedDataForRows.get(row)).getType();

				//Pick the row icon by the row's content type
				switch (index)
				{
					case 0:
					case 1:
						dialog.m_RLSIcon = Resource.getIcon(dialog.getClass(), "RLS_CONTROLLER_LABEL_ICON");
						setIcon(dialog.m_RLSIcon);
						break;
					case 2:
						dialog.m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");
						setIcon(dialog.m_RLSIcon);
						break;
					case 3:
						dialog.m_RLSIcon = Resource.getIcon(getClass(), "RLS_ESM_LABEL_ICON");
						setIcon(dialog.m_RLSIcon);
						break;
					default:
						Font font = getFont();
						setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
						setIcon(null);
						break;
				}//end switch (index)
				setHorizontalAlignment(JLabel.LEFT);
			}
			else
			{
				// Every column after the first holds counts, so those columns are right-aligned.
				setHorizontalAlignment(JLabel.RIGHT);
			}//end if (column == 0)

			return this;
		}//end getTableCellRendererComponent(...)
	}//end class RLSTableDataRenderer extends DefaultTableCellRenderer

/**
**Utility Methods
**/
	final void showBusyWindow()
	{
		// Creates the busy window on first use and reuses it afterwards, bringing it to the front
		// each time.
		if (m_BusyWindow == null)
			{
				m_BusyWindow = new BusyWindow(this);
			}
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();
	}//end showBusyWindow()

	private void hideBusyWindow()
	{
		// Does nothing if the busy window was never created.
		if (m_BusyWindow != null)
		{
			m_BusyWindow.setVisible(false);
		}
	}//end hideBusyWindow()


}//end class RLSDiagDialog extends ParentModalDialog implements ActionListener
