package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.InitiatorNodeName;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Class: ISCSIInitiatorsContentPanel
 * 
 * Content panel that lets the user choose/add host ports (iSCSI initiators).
 * Known iSCSI initiators are populated in a list, while the selected ones are
 * presented in a table. Double clicking a row in the table will open up a
 * CreateOrEditISCSIInitiatorDialog for editing, where changes made there will
 * be reflected on the table row edited.
 * 
 */
public class ISCSIInitiatorsContentPanel extends SpecifyInitiatorsContentPanel
{
  private StorageArrayFacade m_StorageArrayFacade;
  private Window m_ParentWindow;

  private Vector m_ListData;
  private SelectedInitiatorsTableModel m_TableModel;

  // Retrieved from the superclass
  private JList m_KnownInitiatorsList;
  private SortEnabledJTable m_SelectedInitiatorsTable;

  public ISCSIInitiatorsContentPanel(Map model, Window parentWindow, StorageArrayFacade storageArrayFacade, boolean customContent)
  {
    super(model, customContent);

    m_StorageArrayFacade = storageArrayFacade;
    m_ParentWindow = parentWindow;

    m_KnownInitiatorsList = getKnownInitiatorsList();

    m_ListData = getListData();

    m_SelectedInitiatorsTable = getSelectedInitiatorsTable();
    m_TableModel = getTableModel();

    m_SelectedInitiatorsTable.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        if (evt.isPopupTrigger())
          return;

        if (evt.getClickCount() > 1 && m_SelectedInitiatorsTable.getSelectedRow() != -1)
        {
          editInitiator();
        }
      }
    });
  }


  /************************************************************************************************************
   * Refresh method - required by content panel interface
   ***********************************************************************************************************/
  public void refresh()
  {
    GenericInitiator[] selectedInitiators = (GenericInitiator[])getModel().get("iSCSI Initiators");

    if (selectedInitiators != null)
    {
      m_TableModel.clear();

      for (int i = 0; i < selectedInitiators.length; i++)
        m_TableModel.addInitiator(selectedInitiators[i]);
    }

    updateKnownInitiatorsList();

  }


  /************************************************************************************************************
   * Update model method - required by content panel interface
   ***********************************************************************************************************/
  public boolean updateModel(boolean validate)
  {
    boolean updated = false;

    if (!validate || isDataValid())
    {
      GenericInitiator[] portNames = (GenericInitiator[])m_TableModel.getObjectList().toArray(new GenericInitiator[m_TableModel.getRowCount()]);
      getModel().put("iSCSI Initiators", portNames);
      updated = true;
    }

    return updated;
  }



  /************************************************************************************************************
   * Update known initiators list method - required by abstract parent
   ***********************************************************************************************************/
  void updateKnownInitiatorsList()
  {
	new BackgroundTaskAdapter(m_ParentWindow)
    {
      public void performOp() throws Exception
      {
        InitiatorNodeName[] unconfiguredScsiNodeNames = m_StorageArrayFacade.getUnconfiguredInitiators();
        m_ListData.clear();

        for (int i = 0; i < unconfiguredScsiNodeNames.length; i++)
        {
          if (unconfiguredScsiNodeNames[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
          {
            String name = Utilities.getStringFromUTF8EncodedBytes(unconfiguredScsiNodeNames[i].getNodeName().getIscsiNodeName().getValue());
            if (!isInSelectedInitiatorsTable(name))
            {
              m_ListData.add(new GenericInitiator(name, "", new Boolean(false)));
            }
          }
        }
      }

      public void success()
      {
        m_KnownInitiatorsList.setListData(m_ListData);
        enableDisableButtons();
      }

      public void handleException(Exception e)
      {
      	//Do not show the exception
    	enableDisableButtons();
      }

      public void passwordCancel()
      {
    	// Do nothing
      }
    }.start();
  }



  /************************************************************************************************************
   * Add initiators to table method - required by abstract parent
   ***********************************************************************************************************/
  boolean addInitiatorsToTable()
  {
    return addInitiatorsToTable(Resource.getString("ERROR_INFO_NOT_UNIQUE"), Resource.getString("DUPLICATE_INITIATOR_DATA_MESSAGE"),
                                m_ParentWindow);
  }



  /************************************************************************************************************
   * Edit initiator method - required by abstract parent, pops up a CreateOrEditISCSI-
   * InitiatorDialog that allows for modification of the initiator selected in the table
   ***********************************************************************************************************/
  void editInitiator()
  {
    CreateOrEditISCSIInitiatorDialog dialog = 
    	new CreateOrEditISCSIInitiatorDialog(m_ParentWindow, 
							    			 Resource.getString("EDIT_ISCSI_INITIATOR_DIALOG_TITLE"), 
							    			 (GenericInitiator)m_TableModel.getObjectAtRow(m_SelectedInitiatorsTable.getSelectedRow()), 
							    			 m_TableModel);
    dialog.setVisible(true);
  }



  /************************************************************************************************************
   * Create new initiator method - required by abstract parent, allows user to create
   * a new iSCSI initiator, and add it to the selected initiators table
   ***********************************************************************************************************/
  void createNewInitiator()
  {
    CreateOrEditISCSIInitiatorDialog dialog = 
    	new CreateOrEditISCSIInitiatorDialog(m_ParentWindow, Resource.getString("NEW_ISCSI_INITIATOR_DIALOG_TITLE"), 
    										 m_TableModel, 
    										 m_KnownInitiatorsList.getModel(), 
    										 getUniqueLabel(), 
    										 m_StorageArrayFacade);
    dialog.addWindowListener(new WindowAdapter()
    {
      public void windowClosed(WindowEvent evt)
      {
        enableDisableTable();
        setDataValid(isDataValid());
      }
    });

    dialog.setVisible(true);
  }



  /************************************************************************************************************
   * Create table model method - required by abstract parent
   ***********************************************************************************************************/
  SelectedInitiatorsTableModel createTableModel()
  {
    return new SelectedInitiatorsTableModel(new String[]
    { Resource.getString("LABEL"), Resource.getString("NAME") });
  }



  /************************************************************************************************************
   * Get instructional text method - required by abstract parent
   ***********************************************************************************************************/
  String getInstructionalText()
  {
    return Resource.getString("SPECIFY_INITIATORS_TEXT");
  }



  /************************************************************************************************************
   * Create label for list of known initiators method - required by abstract parent
   ***********************************************************************************************************/
  JLabel createKnownInitiatorsListLabel()
  {
    JLabel label = new JLabel(Resource.getString("KNOWN_INITIATORS_LABEL"));
    label.setDisplayedMnemonic(Resource.getChar("KNOWN_INITIATORS_MNEMONIC"));

    return label;
  }



  /************************************************************************************************************
   * Create label for selected initiators table method - required by abstract parent
   ***********************************************************************************************************/
  JLabel createSelectedInitiatorsTableLabel()
  {
    JLabel label = new JLabel(Resource.getString("SELECTED_INITIATORS_LABEL"));
    label.setDisplayedMnemonic(Resource.getChar("SELECTED_INITIATORS_MNEMONIC"));

    return label;
  }
}
