package zaltevo.v1075api14.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.controllerdownload.AllFirmwareFileFilter;
import zaltevo.v1075api14.sam.controllerdownload.AllNVSRAMFileFilter;
import zaltevo.v1075api14.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1075api14.shared.AbstractObjectsTableModel;
import zaltevo.v1075api14.shared.MessageBox;
import zaltevo.v1075api14.shared.ParentModalDialog;
import zaltevo.v1075api14.shared.SortEnabledJTable;
import zaltevo.v1075api14.shared.TextAreaNoFocus;
import zaltevo.v1075api14.shared.WorkaroundJFileChooser;
import zaltevo.v1075api14.shared.wizard.DialogPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1075api14.shared.wizard.DialogPanelListener;
import zaltevo.v1075api14.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1075api14.symbol.Convert;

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

/**
* This class implements the the GUI for the view associated with the File Selection dialog box
*
* This view listens for user actions performed on the JFileChooser component and 
* updates the model.
*/
public class CFWDownloadFileSelectionDialog extends ParentModalDialog
{
    /**
     * Static constant used to indicate Download Task is NVSRAM
     */

    public static final int NVSRAM = 0;

    /**
     * Static constant used to indicate Download Task is Firmware
     */
    public static final int FIRMWARE = 1;

    /**
     * Version string of the intermediate firmware shown in the error message
     */
    public static final String INTERMEDIATE_FIRMWARE_VERSION = "07.75.28.xx";

    /**
     * Second version byte from which the new firmware needs the intermediate firmware (xx.80.xx.xx)
     */
    public static final byte ERIE_VERSION = 0x50;

    /**
     * Third version byte of the intermediate firmware (xx.xx.28.xx)
     */
    public static final byte INTERMEDIATE_VERSION = 0x1C;

    /**
     * Second version byte of the current firmware that may need the intermediate firmware (xx.75.xx.xx)
     */
    public static final byte CHESSIE_VERSION = 0x4B;

    private final static int HORIZONTAL_STRUT = 12;

    private final static int VERTICAL_STRUT = 12;

//
// Storage array Table column names
//

private static final String[] m_StorageArrayTableColumns = 
{                                                          
	Resource.getString("COLUMN_BRIDGE_FIRMWARE_STORAGE_ARRAY_NAME"),
Resource.getString("COLUMN_BRIDGE_FIRMWARE_CURRENT_FIRMWARE"),    
Resource.getString("COLUMN_BRIDGE_FIRMWARE_REQUIRED"),        

};

    private static final int TABLE_WIDTH = 450;
    private static final int TABLE_HEIGHT = 50;

    /**  Reference to the CFWDeviceCouplerV2 Objects */
    private CFWDeviceCouplerInterfaceV2[] m_Couplers;

    /**
    * the Firmware to be downloaded to the Controllers
    */
    private File m_FileToDownload;

    /**
    * Flag indicating whether the file selected is valid or not.
    */
    private boolean m_FileToDownloadValid = false;

    /**
     * Flag indicating whether the Intermediate Firmware is required or not.
     */
    private boolean m_IsIntermediateFirmwareRequired = false;

    /**
    * Type of FileToDownload can be either Firmware or NVSRAM.
    */
    private int m_Task;

    
	private TextAreaNoFocus m_FileDescriptionTextArea;

    /**
     * The collection of attributes to display for the selected package
     */
    private String[] m_FileAttributes;

    /**
    * reference to the JFileChooser
    */
    private JFileChooser m_FileChooser;

    /**
    * Preference store used to determine initial directory in which to present JFileChooser
    */
    private PreferenceStore m_Preference;

    /**
     * Strorage Array Table
     */
    private SortEnabledJTable m_StorageArrayTable;


/**
     * m_DialogParent
     */
    private Window m_DialogParent;

    /**
     * String Array of size two to hold the m_IntermediateVersionError arguments
     */
    private String[] m_IntermediateVersionErrorArgument = new String[2];

    /**
     * Table model object
     */
    private StorageArrayTableModel m_StorageArrayTableModel;

/**
* Constructor for class.
* @param dialog instance of the parent window
* @param deviceCouplerInterface References of the CFW DeviceCoupler V2
* @param type Either Firmware or NVSRAM 
*/
    public CFWDownloadFileSelectionDialog(Window dialog, CFWDeviceCouplerInterfaceV2[] deviceCouplerInterface, int type)
    {
        super(dialog);
        m_DialogParent = dialog;
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Entering CFWDownloadFileSelectionDialog ");
        }
        m_Couplers = deviceCouplerInterface;
        m_Task = type;
        setupDialog();
    }


/**
* Returns the target File
* @return File
*/
    public File getSelectedFile()
    {
        return m_FileToDownload;
    }


/**
* Used to determine if the selected file was valid for download
* @return true - the selected file was valid for download
*/
    public boolean isSelectedFileValid()
    {
        return m_FileToDownloadValid;
    }
    
     /**
     * This method used to get the  Firmware File Attributes.
     * @return FileAttributes String []
     */
    public String[] getFileAttributes ()
    {
        return m_FileAttributes;
    }

 /**
	 * This method used to check for Intermediate Firmware is required or not.
	 * @param versions byte[] current firmware version
	 * @param firmwareImage File firmware to be downloaded
	 * @return isIntermediateFirmware boolean
	 */
	
	private boolean isIntermediateFirmwareRequired (byte[] versions, File firmwareImage)
	{
		 boolean isIntermediateFirmware = false;
		 DownloadablePackageWrapper firmwarePackage = null;
		// If the current version is below the intermediate version,
        // check whether the firmware being downloaded skips past it.
        
		 	if ((versions[1] == CHESSIE_VERSION && versions[2] < INTERMEDIATE_VERSION))
            {
    			                try
                {                    
                    // Read the header of the firmware and extract the version.
                    firmwarePackage = new DownloadablePackageWrapper(firmwareImage);
                    byte[] firmwareVersionBytes = firmwarePackage.getFirmwareVersionAsBytes();
                    if (firmwareVersionBytes[1] < ERIE_VERSION)// the new firmware can be downloaded directly
                	{
                    	isIntermediateFirmware = false;
                	}
                    else 
					{
                        isIntermediateFirmware = true;
                        m_IntermediateVersionErrorArgument[0] = Convert.toVersionString(firmwareVersionBytes);
                        m_IntermediateVersionErrorArgument[1] = INTERMEDIATE_FIRMWARE_VERSION;
					}
                    
                }
                catch (Exception e)
                {
                    Trace.println(79, Level.SEVERE, "Exception " + firmwareImage.getPath());
                    Trace.printStackTrace(79, Level.SEVERE, e);
                }
            }
       
	
		return isIntermediateFirmware;
	}
    
/**
* Common code used by the constructors.
*/
    private void setupDialog()
    {
        JPanel cfwMasterPanel = new JPanel();
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Entering setupDialog method of CFWDownloadFileSelectionDialog ");
        }
        m_Preference = PreferenceStore.getInstance();
        setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));

        StringBuffer promptMessage;
        FileFilter compatibilityCheckerFileFilter;
        FileFilter allFilesFileFilter;

        if (m_Task == FIRMWARE)
        {
            
            // set up prompt message
            promptMessage = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));

            // get file filters
            compatibilityCheckerFileFilter = new CFWFirmwareFileFilter(m_Couplers);
            allFilesFileFilter = new AllFirmwareFileFilter();

        }
        else
        {
            
            // set up prompt message
            promptMessage = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));

            // get file filters
            compatibilityCheckerFileFilter = new CFWNVSRAMFileFilter(m_Couplers);
            allFilesFileFilter = new AllNVSRAMFileFilter();
        }
        
        setSize(500, 460);

        cfwMasterPanel.setLayout(new BoxLayout(cfwMasterPanel, BoxLayout.Y_AXIS));

        cfwMasterPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		m_FileDescriptionTextArea = 
		  new TextAreaNoFocus( cfwMasterPanel.getBackground());
		  
		m_FileDescriptionTextArea.setHighlighter(null);
			
		// Append the string buffer in the Text Area
		m_FileDescriptionTextArea.append(promptMessage.toString());
			
		JScrollPane descriptionScrollPane = new JScrollPane(m_FileDescriptionTextArea);
		descriptionScrollPane.setPreferredSize(new Dimension(500, 80));
		descriptionScrollPane.setBorder(BorderFactory.createTitledBorder(
			Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
			
        cfwMasterPanel.add(descriptionScrollPane);

        JPanel selectFilePanel = new JPanel();
        selectFilePanel.setLayout(new BoxLayout(selectFilePanel, BoxLayout.X_AXIS));
        selectFilePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));

        // get the initial directory from the preference store
        File leadingFilePathFilterFromPreferenceStore = (File)m_Preference.get("zaltevo.v1075api14.sam.controllerdownload.FirmwareDownload_DIR");

        m_FileChooser = new WorkaroundJFileChooser(leadingFilePathFilterFromPreferenceStore);

        m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));

        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setMultiSelectionEnabled(false);
        m_FileChooser.addChoosableFileFilter(allFilesFileFilter);
        m_FileChooser.addChoosableFileFilter(compatibilityCheckerFileFilter);
        m_FileChooser.addActionListener(new JFileChooserActionListener());
        m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
        selectFilePanel.add(m_FileChooser);

        cfwMasterPanel.add(selectFilePanel);

        cfwMasterPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(cfwMasterPanel);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

        setSize(getPreferredSize());

        if (Trace.isTracing(16))
        {
            Trace.println(16, "Exiting setupDialog method of CFWDownloadFileSelectionDialog ");
        }
    }

	/**
	 * This message populates the storage array Table.
	 */
	private void populateTable(SortEnabledJTable Table ,CFWDeviceCouplerInterfaceV2[] deviceCoupler)
	{
		StorageArrayTableModel tableModel = (StorageArrayTableModel) Table.getModel();
		
		for (CFWDeviceCouplerInterfaceV2 mDeviceCoupler : deviceCoupler)
		{
			tableModel.addRow(new TableRow(mDeviceCoupler));   
		}
	}
	
	/**
     * This message displays the Intermediate Firmware required error dialog.
     * @param msgArgs Object[]
     * @param deviceCoupler couplers listed in the storage array table
     */
    private void displayIntermediateFWRequiredErrorDialog (Object[] msgArgs,CFWDeviceCouplerInterfaceV2[] deviceCoupler)
    {
        MessagePanelWithMixedContents errorPanel = new MessagePanelWithMixedContents (
            Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_ERROR_DIALOG_TITLE"),
            MessageFormat.format(Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_EMW_ERROR1"), msgArgs),
            2,
            DialogPanel.ButtonOption.OK);
		

		m_StorageArrayTableModel = new StorageArrayTableModel(m_StorageArrayTableColumns);
        m_StorageArrayTable = new SortEnabledJTable(m_StorageArrayTableModel);
        m_StorageArrayTable.setDefaultRenderer(String.class, new DefaultTableCellRenderer()
		{
			public java.awt.Component getTableCellRendererComponent(JTable table,
																	Object value,
																	boolean isSelected,
																	boolean hasFocus,
																	int row,
                                                                    int column)
			{
                JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                
                if (column == StorageArrayTableModel.COLUMN_THREE)
                {
                    label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    label.setHorizontalAlignment(SwingConstants.CENTER);
                }
                else
                {
                    // move the string over a bit. 
                    label.setText(" " + label.getText());
                    label.setHorizontalAlignment(SwingConstants.LEFT);
                }
                
				return label;
			}
		});

		populateTable(m_StorageArrayTable,deviceCoupler);


        JScrollPane StorageArrayTablePane = new JScrollPane(m_StorageArrayTable);
        
        m_StorageArrayTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));

        errorPanel.addMessageComponent(StorageArrayTablePane);
              
        
        errorPanel.addMessage (MessageFormat.format(Resource.getString("FW_INTERMEDIATE_VERSION_REQUIRED_EMW_ERROR2"), msgArgs));
         
        errorPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                // Discard the selected file
                m_FileToDownload = null;
                m_FileToDownloadValid = false;

                MessagePanelWithMixedContents target =
                (MessagePanelWithMixedContents) event.getSource();

                // Close the Frames.
                if (target.getResponse().equals(DialogPanel.OK_LABEL))
                {
                    dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
                    m_DialogParent.dispatchEvent(
                    new WindowEvent(m_DialogParent, WindowEvent.WINDOW_CLOSING));                }

            }
        });

        errorPanel.showDialog(this, true);
    }
/**
* This class extends AbstractObjectsTableModel and provides a model for the storage array table
* used within the intermediate firmware required error dialog.
*/

	private class StorageArrayTableModel extends AbstractObjectsTableModel
    {
		private String[] mi_ColumnNames;

		public static final int COLUMN_ONE = 0;
		public static final int COLUMN_TWO = 1;
		public static final int COLUMN_THREE = 2;

		public StorageArrayTableModel(String[] columnNames )
		{
			super();
			mi_ColumnNames = columnNames;
		}

		protected Object getColumnAt (Object row, int column)
		{
			TableRow tableRow = (TableRow)row;
			Object object = null;
		
			// set the column objects based on the column object
			switch (column)
			{
				case COLUMN_ONE:
					object = tableRow.getStorageArrayName();
					break;
				case COLUMN_TWO:
					object = tableRow.getcurrentVersion();
					break;
				case COLUMN_THREE:
					object = tableRow.getIsBridgeFirmwareRequired();
					break;

				default:
					object = "";
					break;
			}
			return object;
		}

		public int getColumnCount()
		{
			return mi_ColumnNames.length;
		}

		public String getColumnName(int column)
		{
			return mi_ColumnNames[column];
		}

		/**
		 * Determine the type of the column.
		 */
		public Class getColumnClass(int column)
		{
			Class columnClass = String.class;
			switch (column)
			{
	
				case COLUMN_ONE:
				case COLUMN_TWO:
				case COLUMN_THREE:
					columnClass = String.class;
					break;      
				default:
					columnClass = String.class;
			}

			return columnClass;
		}
	}

/**
* This class represents a record within the StorageArrayTableModel.  The Table is
* composed from the stored instance of these objects.
*/
	private class TableRow
	{
		/**
		 * Member for storing a reference to a device coupler instance.
		 */
		private CFWDeviceCouplerInterfaceV2 mi_Coupler;


		/**
		 * Whether the intermediate firmware is required for this storage array
		 */
		private  boolean  mi_IsBridgeFirmwareRequired;

		public TableRow (CFWDeviceCouplerInterfaceV2 deviceCoupler)
		{
			mi_Coupler = deviceCoupler;
			mi_IsBridgeFirmwareRequired = isIntermediateFirmwareRequired(mi_Coupler.getCurrentFirmwareByteArray(),m_FileChooser.getSelectedFile()); 
		}

		public String  getStorageArrayName()
		{	return mi_Coupler.getArrayUserLabel();
		}
		public String getcurrentVersion()
		{
			return Convert.toVersionString (mi_Coupler.getCurrentFirmwareByteArray());
		}
		public String getIsBridgeFirmwareRequired()
		{
			if (mi_IsBridgeFirmwareRequired == true)
			{
				return Resource.getString("YES_STRING");
			}
			else
			{
				return Resource.getString("NO_STRING");
			}
			
		}
		
	}

/**
* Listener used to handle actions performed by the user on the JFileChooser's approve and 
* cancel buttons
*
* This class implements the java.awt.event.ActionListener interface
*/
    private class JFileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
        	 m_IsIntermediateFirmwareRequired = false;
        	
            if (Trace.isTracing(16))
            {
                Trace.println(16, "Entering actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
            }

            String actionCommand = event.getActionCommand();

            if (actionCommand.equals(JFileChooser.APPROVE_SELECTION))
            {
                m_FileToDownload = m_FileChooser.getSelectedFile();
                m_FileToDownloadValid = false;                

                if (null != m_FileToDownload)
                {
                    // Validate the file path entry to make certain that it is available
                    // for download to appropriate controllers
                    //
                    if (m_FileChooser.getFileFilter().accept(m_FileToDownload))
                    {
                        int task = NVSRAM;

                        if (m_Task == FIRMWARE)
                        {
                            task = FIRMWARE;
                        }
                        
                        for (int i = 0; i < m_Couplers.length; i++)
                        {
                        int compatibility = new CompatibilityCheckerWrapper(m_Couplers[i].getFirmwareCompatibilityChecker()).checkCompatibility(m_FileToDownload, task);
                    Trace.println(16, "filename=" + m_FileToDownload.getPath());
                    Trace.println(16, "compatibility = " + CFWCompatibilityChecker.getCompatibilityTraceString(compatibility));
                    
                    // 0 means compatible
                    if (compatibility == 0)
                    {
                        m_FileToDownloadValid = true;
                        if(isIntermediateFirmwareRequired(m_Couplers[i].getCurrentFirmwareByteArray(),m_FileToDownload))
                        {
                         m_IsIntermediateFirmwareRequired = true;
                         break;
                        }
                    }
                    else
                    {
                        // an error has occurred - exit the loop and post an error dialog...
                        m_FileToDownloadValid = false;
                        break;
                    }
                }
                        if(m_IsIntermediateFirmwareRequired)
                        {
                         displayIntermediateFWRequiredErrorDialog(m_IntermediateVersionErrorArgument,m_Couplers);
                        }
                        else if (m_FileToDownloadValid)
                        {
                            dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
                        }
                        else
                        {
                            displayFileSelectionErrorDialog();
                        }
                    }
                    else
                    {
                        displayFileSelectionErrorDialog();
                        m_FileToDownload = null;
                        m_FileToDownloadValid = false;
                    }
                }
            }
            else if (actionCommand.equals(JFileChooser.CANCEL_SELECTION))
            {
                dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
            }

            if (Trace.isTracing(16))
            {
                Trace.println(16, "Exiting actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
            }

            return;
        }

        private void displayFileSelectionErrorDialog()
        {
            if (Trace.isTracing(16))
            {
                Trace.println(16, "Display the error message for the FileSelection ");
            }
            Object[] errorArgs = new Object[1];
            errorArgs[0] = m_FileToDownload.getName();

            // Construct the FileSelection error dialogs
            // 'Error : File not Compatible with Utility'
            MessageBox fileSelectionError = new MessageBox(CFWDownloadFileSelectionDialog.this, Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"), MessageFormat.format(Resource.getString("FILE_NOT_COMPATIBLE_WITH_UTILITY"), errorArgs), 18, 4, 10);
            fileSelectionError.setVisible(true);

            m_FileToDownload = null;
            m_FileToDownloadValid = false;

            return;
        }
    }

/**
* This Listener is registered to recieve notification from the JFileChooser when the preperty select file is changed
*
* This class implements the java.beans.PropertyChangeListener interface
*/
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent event)
        {
			String propertyName = event.getPropertyName();      
			String newline = System.getProperty("line.separator");
			
			if (Trace.isTracing(16))
            {
                Trace.println(16, "Entering the  propertyChange method "
												+ "of JFileChooserPropertyChangeListener "
												+ "in the CFWDownloadFileSelectionDialog ");
            }
			/*
			 * If the selected file changed, use the new file name and attempt to load the
			 * package and display its attributes
			 */
			if (propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
			{
				File newSelectedFile = (File)event.getNewValue();
				
				if ((newSelectedFile != null) && (newSelectedFile.isFile()))
				{
					m_FileDescriptionTextArea.setText(null);
					
					try
					{
						DownloadablePackageWrapper fileDescription = 
							new DownloadablePackageWrapper(newSelectedFile);
					
						/*
						 * Get the attributes to display from this package.
						 */
						m_FileAttributes = fileDescription.getDisplayableAttributes();
						
						/*
						 * If the attributes are null or blank, default to noAttributesString
						 */
						if ( null == m_FileAttributes || 0 == m_FileAttributes.length) 
                        {
                            m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
						} 
						else 
						{  
                            int size = m_FileAttributes.length ;
                            // append the Firmware File attributes in the File Description Box.
                            for (int j = 0 ; j < size ; j++ )
                            {
                            	m_FileDescriptionTextArea.append ( m_FileAttributes[j]+ newline);
                            } 
						}
						
						// and position the caret at the start
						m_FileDescriptionTextArea.setCaretPosition(0);                        
					}
					catch (Exception e)
                    {
                        m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
					}
				}
			}
			/*
			 * If the directory changed, reset the file description to the prompt
			 */
			else if (propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
			{
				 if (m_Task == FIRMWARE)
                 {
            	   m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                 }
                 else
                 {
                  m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                 }
			}
			/*
			 * If the file filter changed, reset the file description to the prompt
			 */
			else if(propertyName.equals( JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
			{               
				 if (m_Task == FIRMWARE)
                 {
            	   m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                 }
                 else
                 {
                  m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                 }

				if (Trace.isTracing(16))
	            {
	                Trace.println(16, "Exiting the  propertyChange method "
													+ "of JFileChooserPropertyChangeListener "
													+ "in the CFWDownloadFileSelectionDialog ");
	            } 
			}
			
            return;
		}
    }

}
