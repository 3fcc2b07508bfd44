package zaltevo.v1077api05.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.controllerdownload.AllFirmwareFileFilter;
import zaltevo.v1077api05.sam.controllerdownload.AllNVSRAMFileFilter;
import zaltevo.v1077api05.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1077api05.shared.AbstractObjectsTableModel;
import zaltevo.v1077api05.shared.MessageBox;
import zaltevo.v1077api05.shared.ParentModalDialog;
import zaltevo.v1077api05.shared.SortEnabledJTable;
import zaltevo.v1077api05.shared.TextAreaNoFocus;
import zaltevo.v1077api05.shared.WorkaroundJFileChooser;
import zaltevo.v1077api05.shared.wizard.DialogPanel;
import zaltevo.v1077api05.shared.wizard.DialogPanelEvent;
import zaltevo.v1077api05.shared.wizard.DialogPanelListener;
import zaltevo.v1077api05.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1077api05.symbol.Convert;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;

/** This dialog is used by the user select a file for 
* downloading.  It verifies that the file is compatible with the 
* utility which is needing to send the file. 
*/
public class CFWDownloadFileSelectionDialog extends ParentModalDialog {

	public static final int NVSRAM = 0; 
	public static final int FIRMWARE = 1; 
	
	private static final Byte[] CHESSIE1_INTERMEDIATE_VERSION = { new Byte((byte)07), new Byte((byte)75), new Byte((byte)28) };
	private static final Byte[] CHESSIE2_INTERMEDIATE_VERSION = { new Byte((byte)07), new Byte((byte)77), new Byte((byte)22) };
	private static final byte[] ERIE_VERSION = { (byte)07, (byte)80 };
	private static final byte[] GALENA_VERSION = { (byte)07, (byte)86 };

	private static final int FILE_FW_VERSION_INDEX = 0;
	private static final int INTERMEDIATE_FW_VERSION_INDEX = 1;

	private static final int HORIZONTAL_STRUT = 12;
	private static final int VERTICAL_STRUT = 12;

	/** Columns for the table */
	private static final String [] m_StorageArrayTableColumns = {
	    Resource.getString("COLUMN_BRIDGE_FIRMWARE_STORAGE_ARRAY_NAME"), // name of array
		Resource.getString("COLUMN_BRIDGE_FIRMWARE_CURRENT_FIRMWARE"), // current firmware version
		Resource.getString("COLUMN_BRIDGE_FIRMWARE_REQUIRED") // firmware required
	};
	
	private static final int TABLE_WIDTH = 450;
	private static final int TABLE_HEIGHT = 50;
	
  private CFWDeviceCouplerInterfaceV2[] m_Couplers;
  private File m_FileToDownload;
  private boolean m_FileToDownloadValid = false;
  private int m_Task;
  private TextAreaNoFocus m_FileDescriptionTextArea;
  private String [] m_FileAttributes;
  private JFileChooser m_FileChooser;
  private PreferenceStore m_Preference;
  private SortEnabledJTable m_StorageArrayTable;
  private Window m_DialogParent;
  private StorageArrayTableModel m_StorageArrayTableModel;
	
  /** Constructor CFWDownloadFileSelectionDialog for this dialog 
   * @param parent Window from which this dialog originates 
   * @param couplers array of device couplers
   * @param task int to indicate whether fw or nvsram should be downloaded 
   */
  public CFWDownloadFileSelectionDialog (
      Window         parent,
      CFWDeviceCouplerInterfaceV2 [] couplers,
      int            task) {
    super (parent);
    m_DialogParent = parent;
    if (Trace.isTracing(16)) {
		Trace.println(16, "Entering CFWDownloadFileSelectionDialog ");
    }
    m_Couplers = couplers;
    m_Task = task;
    setupDialog();
  }
  
  /** This returns the selected file 
   * @return File the selected file 
   */
  public File getSelectedFile() {
  	return m_FileToDownload;
  }
  
  /** Returns an indication of whether or not the file selected is
   * valid. 
   * @return boolean whether or not the file is valid. 
   */
  public boolean isSelectedFileValid() {
  	return m_FileToDownloadValid;
  }
  
  /** Returns an array of attributes about the selected file
   * which are displayed to the user so they can 
   * make an informed choice. 
   * @return the displayable attributes of the selected file 
   */
  public String[] getFileAttributes() {
  	return m_FileAttributes;
  }
  
  /** Checks to see if an intermediate version of firmware 
  * is required before the selected file can be downloaded. 
  * @param firmwareVersion is a byte array representing the version of firmware installed. 
  * @param file is the file that is desired for fw download 
  * @return an array holding the file's firmware version and the formatted intermediate 
  * version if an intermediate version is required, else null.
  */
  private String[] checkIntermediateFirmwareRequired(byte[] firmwareVersion, File file) {
  	byte[] requiredFWVersion;
  	Byte[] intermediateFWVersion;
  	byte major = (byte) (firmwareVersion[0] % 10);
  	
  	if (major == CHESSIE1_INTERMEDIATE_VERSION[FILE_FW_VERSION_INDEX].byteValue() && 
  		firmwareVersion[1] == CHESSIE1_INTERMEDIATE_VERSION[INTERMEDIATE_FW_VERSION_INDEX].byteValue()) {
  		requiredFWVersion = ERIE_VERSION;
  		intermediateFWVersion = CHESSIE1_INTERMEDIATE_VERSION;
  	}  	
  	else if ( major == CHESSIE2_INTERMEDIATE_VERSION[FILE_FW_VERSION_INDEX].byteValue() && 
  		firmwareVersion[1] == CHESSIE2_INTERMEDIATE_VERSION[INTERMEDIATE_FW_VERSION_INDEX].byteValue()) {
  		requiredFWVersion = GALENA_VERSION;
  		intermediateFWVersion = CHESSIE2_INTERMEDIATE_VERSION;
  	}
  	else
	  	return null;
	
	if (firmwareVersion[2] < intermediateFWVersion[2].byteValue()) {
	  	try {
	  		DownloadablePackageWrapper dpw = new DownloadablePackageWrapper(file);
	  		byte[] intermediateFirmwareVersion = dpw.getFirmwareVersionAsBytes();
	  		major = (byte) (intermediateFirmwareVersion[0] % 10);
	  		if (  (major > requiredFWVersion[0]) || 
	  			  ((major == requiredFWVersion[0]) && (intermediateFirmwareVersion[1] >= requiredFWVersion[1])) ){
	  			String[] retVal = new String[2];
	  			retVal[0] = Convert.toVersionString(intermediateFirmwareVersion);
	  			retVal[1] = MessageFormat.format(Resource.getString("INTERMEDIATE_FW_VERSION"), (Object[]) intermediateFWVersion);
	  			return retVal;
	  		}
	  	} 
	  	catch ( Exception e) {
			Trace.println(79, Level.SEVERE, "Exception " + file.getPath()); //$NON-NLS-1$
			Trace.printStackTrace(79, Level.SEVERE, e);
	  		return null;
		}
    }
    return null;
  }
  
  /** This method creates the dialog 
   * Sets up the default title of the dialog
   * and shows the FileChooser panel. 
   */
  private void setupDialog() {
    if (Trace.isTracing(16)) {
		Trace.println(16, "Entering setupDialog method of CFWDownloadFileSelectionDialog ");
    }
	StringBuffer prompt;
	m_Preference = PreferenceStore.getInstance();
	setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));
	
	FileFilter AllType;
	FileFilter CFWType;
	JPanel outer = new JPanel();
	
	if (m_Task == FIRMWARE) {
		prompt = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
		CFWType = new CFWFirmwareFileFilter(m_Couplers);
		AllType = new AllFirmwareFileFilter();
	} else {
		prompt = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
		CFWType = new CFWNVSRAMFileFilter(m_Couplers);
		AllType =new AllNVSRAMFileFilter();
	}
	setSize(500,460);
	outer.setLayout(new BoxLayout (outer,BoxLayout.Y_AXIS));
	outer.add(Box.createVerticalStrut(VERTICAL_STRUT)); 
	
	m_FileDescriptionTextArea = new TextAreaNoFocus(outer.getBackground());
	m_FileDescriptionTextArea.setHighlighter(null);
    m_FileDescriptionTextArea.append(prompt.toString());
    JScrollPane descriptionScrollPane = new JScrollPane(m_FileDescriptionTextArea);
	descriptionScrollPane.setPreferredSize(new Dimension(500,80));
	descriptionScrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
	outer.add(descriptionScrollPane);
	
	JPanel FCOuter = new JPanel();
	FCOuter.setLayout(new BoxLayout(FCOuter,BoxLayout.X_AXIS));
	FCOuter.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));
	m_FileChooser =new WorkaroundJFileChooser((File) m_Preference.get("zaltevo.v1077api05.sam.controllerdownload.FirmwareDownload_DIR"));
	m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
    m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
    m_FileChooser.setMultiSelectionEnabled(false);
    m_FileChooser.addChoosableFileFilter(AllType);
    m_FileChooser.addChoosableFileFilter(CFWType);
    m_FileChooser.addActionListener(new JFileChooserActionListener());
    m_FileChooser.addPropertyChangeListener ( new JFileChooserPropertyChangeListener());
	FCOuter.add(m_FileChooser);
	
	outer.add(FCOuter);
	outer.add(Box.createVerticalStrut(VERTICAL_STRUT));
	getContentPane().setLayout(new BoxLayout(getContentPane(),BoxLayout.X_AXIS));
	getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
	getContentPane().add(outer);
	getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
	setSize(getPreferredSize());
	if (Trace.isTracing(16)) {
		Trace.println(16, "Exiting setupDialog method of CFWDownloadFileSelectionDialog ");
    }
  }
  
  /** This method populates the table with information about
   * storage arrays
   * @param table the table that is to be populated
   * @param couplers array of device couplers representing storage
   * arrays.
   */
  private void populateTable(SortEnabledJTable table, CFWDeviceCouplerInterfaceV2[] couplers) {
    StorageArrayTableModel tblModel = (StorageArrayTableModel)table.getModel();
    for (int i=0; i<couplers.length; i++)
    {
        tblModel.addRow(new TableRow(couplers[i]));
    }
  }
  
  
  /** This class is the action listener for the JFileChooser component. 
  * It handles the action events fired upon selection of a file, or 
  * canceling of the component 
  */
  private class JFileChooserActionListener implements ActionListener {

  	public JFileChooserActionListener() {
  	}
  	
  	/** This is what is called when the JFileChooser fires an 
  	* action event.  These events are approvedSelection, and cancelSelection
  	*/
  	public void actionPerformed(ActionEvent event) {
  		String[] IntermediateFWRequired = null;
		if (Trace.isTracing(16)) {
			Trace.println(16, "Entering actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
		}

  		String command = event.getActionCommand();
  		if (command.equals(JFileChooser.APPROVE_SELECTION)) {
  				m_FileToDownload = m_FileChooser.getSelectedFile();
				m_FileToDownloadValid = false;
				if ( null != m_FileToDownload) {
					if (m_FileChooser.getFileFilter().accept(m_FileToDownload)) {
						CompatibilityCheckerWrapper compWrapper;
						int dpwTask;
						if (m_Task == FIRMWARE) {
							dpwTask = 1;
						} else {
							dpwTask = 0;
						}
						int compatibility;
						for (int i=0; i < m_Couplers.length; i++) {
							Object o = m_Couplers[i].getFirmwareCompatibilityChecker();
							
							compWrapper = new CompatibilityCheckerWrapper(o);
							compatibility = compWrapper.checkCompatibility(
							m_FileToDownload, dpwTask);
							Trace.println(16, "filename=" + m_FileToDownload.getPath()); //$NON-NLS-1$  
							Trace.println(16, "compatibility = " + CFWCompatibilityChecker.getCompatibilityTraceString(compatibility));
							if (compatibility == 0) {
								m_FileToDownloadValid = true;
								IntermediateFWRequired = checkIntermediateFirmwareRequired( m_Couplers[i].getCurrentFirmwareByteArray(), m_FileToDownload);
								if (IntermediateFWRequired != null)
									break;
							}
							else {
								m_FileToDownloadValid = false;
								break;
							}
						}
						if (IntermediateFWRequired != null) {
							displayIntermediateFWRequiredErrorDialog(IntermediateFWRequired[FILE_FW_VERSION_INDEX], m_Couplers);
						}
						else if (m_FileToDownloadValid) {
							dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this,WindowEvent.WINDOW_CLOSING));
						} else {
								displayFileSelectionErrorDialog();
						} 
					} else {
						displayFileSelectionErrorDialog();
						m_FileToDownload = null; 	
						m_FileToDownloadValid = false;
					}
					
				} 
  		}
  		else if (command.equals(JFileChooser.CANCEL_SELECTION)) {
  			dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this,WindowEvent.WINDOW_CLOSING));
  		}
		if (Trace.isTracing(16)) {
			Trace.println(16, "Exiting actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
		}

  	}
  	/** This method is responsible for displying the error message 
  	* when a file does not pass the compatibility checks, 
  	* and then clears the selection 
  	*/
  	private void displayFileSelectionErrorDialog() {
  			if (Trace.isTracing(16)) {
				Trace.println(16, "Display the error message for the FileSelection ");
  			}
  			Object[] objects = new Object[1];
			objects[0] = m_FileToDownload.getName();
  			MessageBox mb = new MessageBox(CFWDownloadFileSelectionDialog.this,
	    	Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
	    	MessageFormat.format(Resource.getString("FILE_NOT_COMPATIBLE_WITH_UTILITY"), objects),
	    	18,
	    	4,
	    	10);
  			mb.setVisible(true);			
  			m_FileToDownload = null;
  			m_FileToDownloadValid = false;
  	}
  }
  /** displays a dialog explaining that an intermediate version of firmware is required
  * @param IntermediateFWVersion the firmware version shown in the message 
  * @param couplers the created dialog will present this information about the storage arrays
  * for the purpose of helping the use to determine which arrays will need additional downloads 
  * performed.
  */

  private void displayIntermediateFWRequiredErrorDialog(String IntermediateFWVersion, CFWDeviceCouplerInterfaceV2[] couplers) {
  	MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents (
	  Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_ERROR_DIALOG_TITLE"),
	  MessageFormat.format(Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_EMW_ERROR1"), IntermediateFWVersion),
	  2,
	  DialogPanel.ButtonOption.OK
	  );
	  
	m_StorageArrayTableModel = new StorageArrayTableModel(m_StorageArrayTableColumns);
	m_StorageArrayTable = new SortEnabledJTable(m_StorageArrayTableModel);
	
	// Centers the third column and left aligns the others with a leading space.
	m_StorageArrayTable.setDefaultRenderer(String.class, new DefaultTableCellRenderer()
     {
         public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int col)
         {
         	JLabel cell = (JLabel)super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, col);
         	if (col == 2) {
         		cell = (JLabel)super.getTableCellRendererComponent(
		              table, obj, isSelected, hasFocus, row, col);
         		cell.setHorizontalAlignment(SwingConstants.CENTER);
         	}
		    else {
		    	cell.setText(" " + cell.getText());
		    	cell.setHorizontalAlignment(SwingConstants.LEFT);
		    }
		    return cell;
         }
    });
    
     populateTable(m_StorageArrayTable, couplers);
     
	JScrollPane storageArrayScrollPane = new JScrollPane(m_StorageArrayTable);
	m_StorageArrayTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
	messagePanel.addMessageComponent(storageArrayScrollPane);

	messagePanel.addMessage(MessageFormat.format(Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_EMW_ERROR2"), 
	IntermediateFWVersion));
	  
	messagePanel.addDialogPanelListener(new DialogPanelListener() {

	/**
	* This method is called when the DialogPanel closes itself
	* @param evt - a DialogPanelEvent representing the type of closing,
	* available inputs in TextFields, etc.
    */
		public void panelClosed(DialogPanelEvent evt) {
		m_FileToDownload = null; 	
		m_FileToDownloadValid = false;

		MessagePanelWithMixedContents tempPanel = (MessagePanelWithMixedContents)evt.getSource();
		String response = tempPanel.getResponse();

		if (response.equals(DialogPanel.OK_LABEL)) {
			CFWDownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this,WindowEvent.WINDOW_CLOSING));
			// on OK, close the parent dialog as well
			m_DialogParent.dispatchEvent(new WindowEvent(m_DialogParent, WindowEvent.WINDOW_CLOSING));
			
			}
		}
	});
	messagePanel.showDialog(CFWDownloadFileSelectionDialog.this, true); 
  }
	/** This class represents a propertyChangeListener registered with the JFileChooser
	* component. 
	*/
	private class JFileChooserPropertyChangeListener implements PropertyChangeListener {
		public JFileChooserPropertyChangeListener() {	
		}
		/** Method called when a JFileChooser property change event occurs. 
		* When the selected file changes, the file's displayable attributes 
		* are shown in the description area. When the directory or the file 
		* filter changes, the selection prompt is shown again. 
		*/
		public void propertyChange(PropertyChangeEvent evt) {
			String action = evt.getPropertyName();
			CFWDeviceCouplerInterfaceV2 coupler = null;
			String LS = System.getProperty("line.separator");
			if (Trace.isTracing(16)) {
				Trace.println(16, "Entering the  propertyChange method of JFileChooserPropertyChangeListener in the CFWDownloadFileSelectionDialog ");
		    }
	    	if (action.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
				File file = (File) evt.getNewValue();
				if (file != null && file.isFile()) {
					m_FileDescriptionTextArea.setText(null);
					try {
						DownloadablePackageWrapper dpw = new DownloadablePackageWrapper(file);
						m_FileAttributes = dpw.getDisplayableAttributes();
						if (null != m_FileAttributes && m_FileAttributes.length != 0) {
							for (int j=0, iMax = m_FileAttributes.length; j < iMax; j++) {
								m_FileDescriptionTextArea.append(m_FileAttributes[j] + LS);
							}
						} else {
							m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
						} 
						m_FileDescriptionTextArea.setCaretPosition(0);
					} catch (Exception e) {
						m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
					}
				}
			} else if( action.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY)) { 
				if (m_Task == FIRMWARE) {
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
				} else {
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
				}
			} else if (action.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY)) {
				if (m_Task == FIRMWARE) {
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
				} else {
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
				}
				if (Trace.isTracing(16)) {
					Trace.println(16, "Exiting the  propertyChange method of JFileChooserPropertyChangeListener in the CFWDownloadFileSelectionDialog ");
				}
			}
		}
	}
	/** TableModel class for the StorageArray Table 3 columns are displayed
	* Array Name, Current Firmware, Firmware Required
	*/
	private class StorageArrayTableModel extends AbstractObjectsTableModel {
	
		private String[] mi_ColumnNames;
		
		public static final int COLUMN_ONE=0;
		public static final int COLUMN_TWO=1;
		public static final int COLUMN_THREE=2;

		// constructor
		public StorageArrayTableModel(String[] columnNames) {
			mi_ColumnNames = columnNames;
		}
			
		protected Object getColumnAt(Object o, int column) {
			TableRow tableRow = (TableRow)o;
			switch (column) {
			case COLUMN_ONE: return tableRow.getStorageArrayName();
			case COLUMN_TWO: return tableRow.getcurrentVersion();
			case COLUMN_THREE: return tableRow.getIsBridgeFirmwareRequired();
			default: return "";

			}
		}

		public int getColumnCount() {
			return mi_ColumnNames.length;
		}
	
		public String getColumnName(int column) {
			return mi_ColumnNames[column];
		}
	
		public Class getColumnClass(int column) {
			switch(column) {
			case COLUMN_ONE: return String.class;
			case COLUMN_TWO: return String.class;
			case COLUMN_THREE: return String.class;
			default: return String.class;
			}
		}	
	}
/***************************************************************************************************************************/
/*************************************************		TableRow class			*************************************************/
/***************************************************************************************************************************/

	private class TableRow {

		private CFWDeviceCouplerInterfaceV2 mi_Coupler;
		private String[] mi_BridgeFirmwareRequired;

		public TableRow(CFWDeviceCouplerInterfaceV2 Coupler) {
			mi_Coupler = Coupler;
			mi_BridgeFirmwareRequired = checkIntermediateFirmwareRequired(mi_Coupler.getCurrentFirmwareByteArray(), m_FileChooser.getSelectedFile());
		}
			
		public String getStorageArrayName() {
			return mi_Coupler.getArrayUserLabel();
		}
	
		public String getcurrentVersion() {
			return Convert.toVersionString(mi_Coupler.getCurrentFirmwareByteArray());
		}
	
		public String getIsBridgeFirmwareRequired() {
			if ( null != mi_BridgeFirmwareRequired)
				return mi_BridgeFirmwareRequired[INTERMEDIATE_FW_VERSION_INDEX];
			else
				return Resource.getString("NO_STRING");
		}
		
	}	
}
