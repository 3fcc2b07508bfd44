package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.ScsiNodeName;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 *  This class is for the iSCSI Initiators panel of the host wizard
 */
public class ISCSIInitiatorsContentPanel extends SpecifyInitiatorsContentPanel
{
    /** Facade */
    StorageArrayFacade m_StorageArrayFacade;
    
    /** The parent window of this content panel */
    private Window m_ParentWindow;
    
    /** The list of known initiators */
    Vector m_ListData;

	/** The Selected Initiators Table Model. */
    private SelectedInitiatorsTableModel m_TableModel;
	
	/** The Known Initiators JList Component */
	JList m_KnownInitiatorsList;
	
	/** The Selected Initiators Table Component. */
	SortEnabledJTable m_SelectedInitiatorsTable;

	/**
     * Constructor.
     *
     * @param model the data model of this content panel
     * @param parentWindow The parent window of this content panel
     * @param facade StorageArrayFacade used to obtain an up-to-date list of 
     * known iSCSI initiators
     * @param allowPreviousDisable Indicates whether or not the Previous Button is disabled
     */
    public ISCSIInitiatorsContentPanel(Map model,
                                       Window parentWindow,
                                       StorageArrayFacade facade,
                                       boolean allowPreviousDisable)
    {
        super(model, allowPreviousDisable); 
        m_StorageArrayFacade = facade;
        m_ParentWindow = parentWindow;
        
        // Get the components and data created by the superclass
        m_KnownInitiatorsList = getKnownInitiatorsList();
        m_ListData = getListData();
        m_SelectedInitiatorsTable = getSelectedInitiatorsTable();
        m_TableModel = getTableModel();
        
        m_SelectedInitiatorsTable.addMouseListener(new MouseAdapter()
            {
		        /**
		         * Invoked when a mouse button has been clicked on a component.
                 * A double click on a selected row edits that initiator.
		         */
		        public void mouseClicked(MouseEvent event)
                {
                    if (event.isPopupTrigger())
                    {
                        // Do nothing
                    }
                    else
                    {
                        // Was this a double click?
                        if(event.getClickCount() > 1)
                        {
                            if(m_SelectedInitiatorsTable.getSelectedRow() != -1)
                            {
                                // Edit the initiator in the table.
                                editInitiator();
                            }            
				        }
                    }
                }
            });
    }

    /**
     * Refresh the GUI so it's consistent with the contents of this
     * ContentPanel's data model.
     */
    public void refresh()
    {
       GenericInitiator[] initiators = (GenericInitiator[])getModel().get("iSCSI Initiators");
       
       if(initiators != null)
       {
           // Remove the existing row and re-populate
           m_TableModel.clear();
           
           for(int i=0; i<initiators.length; i++)
           {
               m_TableModel.addInitiator(initiators[i]);
           }
       }
       
       updateKnownInitiatorsList();
    }
    
    /**
     * Update the model with this Panel's data.
     *
     * @param validate true if and only if a data validation
     *      test must be performed before the model is updated.
     *
     * @return true if this model was successfully updated; false
     *      otherwise.
     */
    public boolean updateModel(boolean validate)
    {
        boolean retVal = true;
        
        if(validate && !isDataValid())
        {
            // Invalid data.
            retVal = false;
        }
        
        if(retVal == true)
        {
            // Get the table data and update the model
            List selectedInitiators = m_TableModel.getDataAsUnmodifiableList();
            GenericInitiator[] initiators =
                (GenericInitiator[])selectedInitiators.toArray(new GenericInitiator[m_TableModel.getRowCount()]);
            getModel().put("iSCSI Initiators",initiators);
        }
        
        return retVal;
    }

	/**
     * Updates the stuff in the Known Initiators JList.
	 */
	void updateKnownInitiatorsList()
    {
        try
        {
            BackgroundTaskAdapter task = new BackgroundTaskAdapter(m_ParentWindow)
                {
                    public void performOp()
                        throws Exception
                    {
                        ScsiNodeName[] scsiNodeNames = m_StorageArrayFacade.getUnconfiguredInitiators();
                    
                        m_ListData.clear();
                        
                        for(int i=0; i<scsiNodeNames.length; i++)
                        {
                            // Interface type 5 is iSCSI
                            if(scsiNodeNames[i].getIoInterfaceType().getValue() == 5)
                            {
                                // Get the node name
                                String nameVal = Utilities.getStringFromUTF8EncodedBytes(scsiNodeNames[i].getIscsiNodeName().getValue());
                                
                                // Only display non-selected initiators
                                if(isInSelectedInitiatorsTable(nameVal) == false)
                                {
                                    GenericInitiator tempInitiator =
                                        new GenericInitiator(nameVal,"",new Boolean(false));
                                    m_ListData.add(tempInitiator);
                                }
                            }                    
                        }        
                    }    
                    
		            public void passwordCancel()
				    {
					    // Do nothing
				    }

                    public void success()
                    {
                        // Add the updated list of unconfigured hosts and
                        // set the model on the list.
                        m_KnownInitiatorsList.setListData(m_ListData);
                        
                        // Enable/disable the remove button.
                        enableDisableButtons();
                    }
                    
                    public void handleException(Exception exc)
                    {
                        enableDisableButtons();
                    }
                };
            task.start();
        }
        catch (Throwable thrown)
        {
            // Pass checked exceptions on without declaring them
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Attempt to add any initiators that have been specified in the table
     * 
     * @return whether or not initiators were successfully added.
     */
    boolean addInitiatorsToTable()
    {
        boolean retVal = addInitiatorsToTable(Resource.
                                              getString("ERROR_INFO_NOT_UNIQUE"),                      
                                              Resource.getString("DUPLICATE_INITIATOR_DATA_MESSAGE"),
                                              m_ParentWindow);
                                              
        return retVal;
    }

    /**
     * Edits an initiator in the table by opening up a CreateOrEditISCSIInitiatorDialog.
     */
    void editInitiator()
    {
        // Open a CreateOrEditISCSIInitiatorDialog
        CreateOrEditISCSIInitiatorDialog dlg = new CreateOrEditISCSIInitiatorDialog(m_ParentWindow,
                                                                                    Resource.getString("EDIT_ISCSI_INITIATOR_DIALOG_TITLE"),
                                                                                    (GenericInitiator)m_TableModel.getObjectAtRow(m_SelectedInitiatorsTable.getSelectedRow()),
                                                                                    m_TableModel);
        dlg.setVisible(true);
    }
	
    /**
     * Opens a dialog that allows the user to create a new iSCSI initiator.
     */		
	void createNewInitiator()
	{
        // Create a CreateOrEditISCSIInitiatorDialog
        CreateOrEditISCSIInitiatorDialog dlg = new CreateOrEditISCSIInitiatorDialog(m_ParentWindow,
                                                                                    Resource.getString("NEW_ISCSI_INITIATOR_DIALOG_TITLE"),
                                                                                    m_TableModel,
                                                                                    m_KnownInitiatorsList.getModel(),
                                                                                    getUniqueLabel(),
                                                                                    m_StorageArrayFacade);

        // Add a window listener to the newly created dialog.
        dlg.addWindowListener(new WindowAdapter()
            {
                /**
                 * Invoked when a window has been closed.
                 *
                 * @param event the WindowEvent
                 */
                public void windowClosed(WindowEvent event)
                {
                   enableDisableTable();
                   setDataValid(isDataValid());
                }
            });

        // Show the dialog.
        dlg.setVisible(true);
	}
    
    /**
     * Method used to create the SelectedInitiatorTableModel
     * @return a SelectedInitiatorTableModel
     */
    SelectedInitiatorsTableModel createTableModel()
    {
        SelectedInitiatorsTableModel defaultTableModel = 
            new SelectedInitiatorsTableModel(new String [] {Resource.getString("LABEL"), 
                                                            Resource.getString("NAME")});  
        return defaultTableModel;
    }
    
    /**
     * Get the text that tells the user how to specify initiators
     * @return instructional text
     */
    String getInstructionalText()
    {
        return Resource.getString("SPECIFY_INITIATORS_TEXT");
    }
    
    /**
     * Get the label for the known initiators list
     * @return label for the known initiators list
     */
    JLabel createKnownInitiatorsListLabel()
    {
        JLabel retVal = new JLabel(Resource.getString("KNOWN_INITIATORS_LABEL"));
        retVal.setDisplayedMnemonic(Resource.getChar("KNOWN_INITIATORS_MNEMONIC"));
        
        return retVal;
    }
    
    /**
     * Get the label for the selected initiators label
     * @return label for the selected initiators table
     */
    JLabel createSelectedInitiatorsTableLabel()
    {
        JLabel retVal = new JLabel(Resource.getString("SELECTED_INITIATORS_LABEL"));
        retVal.setDisplayedMnemonic(Resource.getChar("SELECTED_INITIATORS_MNEMONIC"));
        
        return retVal;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
