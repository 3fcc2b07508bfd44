package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.ReturnCode;
import zaltevo.v1084api04.symbol.VolumeListReturned;
import zaltevo.v1084api04.symbol.VolumeResponse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

/**
 * Provides the dialog panel to bring the volumes that are in offline state to online state
 * by providing a list of offline volumes to select from.
 */
public class PlaceVolumesOnlineDialog extends GlobalVolumeListPropertiesDialog
{
    private final Window m_Parent;
    private Object[] m_SelectedVolumes;
    private final StorageArrayFacade m_Facade;
    private final static String HELP_TOPIC = "place_vol_online";

    //Define the dialog panel size.
    private final static int DIALOG_MINIMUM_WIDTH = 410;
    private final static int DIALOG_MINIMUM_HEIGHT = 350;

    /**
     * Constructor for creating a place volumes online dialog.
     *
     * @param parent Window - The parent of this dialog
     * @param facade StorageArrayFacade - The StorageArrayFacade used to select a subset of storage array volumes
     * @param actionKey Object - The action key passed to the base dialog
     * @param helpBroker HelpBroker - The help broker for the help topic
     */
    public PlaceVolumesOnlineDialog(Window parent, StorageArrayFacade facade, Object actionKey, HelpBroker helpBroker)
    {
        super(facade, parent, actionKey, Resource.getString("OFFLINE_VOLUMES"),
                Resource.getChar("OFFLINE_VOLUMES_MNEMONIC"));
        m_Facade = facade;
        m_Parent = parent;
        Trace.println(110, Level.INFO, "Inside the PlaceVolumesOnlineDialog constructor");

        buildListData();
        customizeListPanel();

        //Setting the help topic and the title
        setHelpTopic(helpBroker, HELP_TOPIC);
        setTitle(Resource.getString("PLACE_VOLUMES_ONLINE_DIALOG_TITLE"));

        // Display program messages
        this.setIntroductoryText(Resource.getString("PLACE_VOLUMES_ONLINE_DIALOG_TEXT"));

        //Set the minimum size of the dialog
        setSize(DIALOG_MINIMUM_WIDTH, DIALOG_MINIMUM_HEIGHT);

        //Show the select all option
        setSelectAllVisible(true);
    }

    /**
     * This overridden method builds the list of offline volumes to be displayed on the global volume list.
     */
    public void buildListData()
    {
        //Creates the list of offline volumes list for display in the list panel.
        Trace.println(110, Level.INFO, "Inside the buildListData method.Building the list of offline volumes.");
        m_ListData.addAll(getOfflineVolumes());
    }

    /**
     * This method returns the list of all volumes in offline state that can be placed online
     * except the repository volumes.
     *
     * @return List of VolumeInfo for all offline volumes that are not repository volumes
     */
    private List<VolumeInfo> getOfflineVolumes()
    {
        List<VolumeInfo> offlineVolumesList = new ArrayList<VolumeInfo>();

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        for (VolumeInfo volumeInfo : storageArrayInfo.getVolumeInfos(true))
        {
            if (volumeInfo.getOffline() && !volumeInfo.isRepositoryVolume() && !volumeInfo.isRepositoryVolumeInUse())
            {
                offlineVolumesList.add(volumeInfo);
            }
        }

        return offlineVolumesList;
    }


    /**
     * Performs an initialization of the visual properties and adds having multi selection capabilities on the list.
     * @see GlobalVolumeListPropertiesDialog#customizeListPanel()
     */
    protected void customizeListPanel()
    {
        m_List.setCellRenderer(new VolumesListCellRenderer());
        m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(m_ListData);
        m_List.setSelectionModel(m_ListSelectionModel);

        //Allow multiple interval selection for selecting more than one volume.
        m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_List.setListData(m_ListData);//To display the offline volumes list on the dialog
    }

    /**
     * Overridden method to set the offline volumes online after the OK button is clicked after
     * selecting the offline volumes to modify. Calls the confirmplacevolumesonlinedialog method to work.
     *
     * @param selectedVolumes The volumes whose properties will be modified.
     */
    protected void modifyPropertiesForSelectedItems(Object[] selectedVolumes)
    {
        //call the confirmPlaceVolumesOnline method
        Trace.println(110, Level.INFO, "The Ok button is clicked after selecting the volumes to be placed online."
            + " Calling the confirmplacevolumesdialog.");
        confirmPlaceVolumesOnlineDialog(selectedVolumes);
    }


    /**
     * This method creates the confirm message panel stating the list of selected volumes to be placed online.
     * If the user confirms, the volumes are placed online.
     *
     * @param selectedVolumes - The array of selected volumes to place online
     */
    private void confirmPlaceVolumesOnlineDialog(Object[] selectedVolumes)
    {
        String message = Resource.getString("CONFIRM_PLACE_VOLUMES_ONLINE_DIALOG_TEXT");
        String title = Resource.getString("CONFIRM_PLACE_VOLUMES_ONLINE_DIALOG_TITLE");
        Object[] params = new Object[1];
        JList selectedVolumesList = new JList();
        List<VolumeInfo> selectedOfflineVolumesList = new ArrayList<VolumeInfo>();

        m_SelectedVolumes = selectedVolumes;

        MessagePanelWithMixedContents confirmDialog = new MessagePanelWithMixedContents(title, message,
                2, DialogPanel.ButtonOption.YES_NO);
        VolumeInfo offlineVolumeName;

        for(int i = 0; i < m_SelectedVolumes.length; i++)
        {
            offlineVolumeName = (VolumeInfo)m_SelectedVolumes[i];
            selectedOfflineVolumesList.add(offlineVolumeName);
        }

        final JPanel volumeListPanel = new JPanel();
        volumeListPanel.setLayout(new BorderLayout());
        JLabel volumesMessageLabel = new JLabel(Resource.getString("CONFIRM_OFFLINE_VOLUMES_LIST_LABEL"));
        volumeListPanel.add(volumesMessageLabel, BorderLayout.NORTH);

        selectedVolumesList.setCellRenderer(new VolumesListCellRenderer());
        selectedVolumesList.setSelectionModel(new VolumesListSelectionModel());
        selectedVolumesList.setListData(selectedOfflineVolumesList.toArray());
        selectedVolumesList.setBackground(confirmDialog.getBackground());
        selectedVolumesList.setForeground(Color.GRAY);

        JScrollPane scrollPane = new JScrollPane(selectedVolumesList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        volumeListPanel.add(scrollPane, BorderLayout.CENTER);

        confirmDialog.addMessageComponent(volumeListPanel);

        //Use the singular or plural word depending on the number of volumes in the list.
        if((selectedVolumesList.getModel().getSize()) == 1)
        {
            params[0] = Resource.getString("VOLUMES_SINGULAR");
        }
        else
        {
            params[0] = Resource.getString("VOLUMES_PLURAL");
        }
        message = MessageFormat.format(Resource.getString("CONFIRM_PLACE_VOLUMES_ONLINE_BOTTOM_MESSAGE"), params);

        confirmDialog.addMessage(message);

        confirmDialog.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                boolean isYes = ((DialogPanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL);

                if(isYes)
                {
                    placeVolumesOnline();
                }
            }
        });
        //If only one volume is available, this dialog is not shown, so use the parent window
        if(m_List.getModel().getSize() == 1)
        {
            confirmDialog.showDialog(m_Parent, true);
        }
        //if more than one volume is available for online
        else
        {
            confirmDialog.showDialog(PlaceVolumesOnlineDialog.this, true);
        }
    }

    /**
     * This method sets the volumes online. If some volumes fail, it displays a dialog box with a list of
     * volume names with error messages of why they are not set online.
     */
    private void placeVolumesOnline()
    {
        final Window parent = (m_List.getModel().getSize()) == 1 ? m_Parent : PlaceVolumesOnlineDialog.this;

        new BackgroundTaskAdapter(parent, new BusyWindow(parent))
        {
            ReturnCode mi_ReturnCode;
            VolumeInfo mi_ErrorVolume;
            List<VolumeInfo> mi_SelectedOfflineVolumesList = new ArrayList<VolumeInfo>();
            List<VolumeInfo> mi_ErrorVolumesList = new ArrayList<VolumeInfo>();
            VolumeListReturned mi_VolumeListReturned;
            HashMap<Integer, List<VolumeInfo>> mi_ErrorVolumesMap = new HashMap<Integer, List<VolumeInfo>>();

            @Override
            public void passwordCancel()
            {
                // nothing to do
            }

            /**
             * Extracts the arrays of VolumeInfo objects from the selected objects.
             * Makes the call to the facade setVolumeListOnline method to set the volumes online.
             *
             * @throws ManagementOperationFailedException if the operation fails.
             */
            @Override
            public void performOp() throws ManagementOperationFailedException
            {
                for (Object volumeObject : m_SelectedVolumes)
                {
                    mi_SelectedOfflineVolumesList.add((VolumeInfo)(volumeObject));
                }

                Trace.println(110, Level.INFO, "In placeVolumesOnline -- The yes button is clicked and sending the "
                    + "selected offline volumes to be set online by calling the facade method setVolumeListOnline.");
                mi_VolumeListReturned = m_Facade.setVolumeListOnline(mi_SelectedOfflineVolumesList.
                    toArray(new VolumeInfo[]{}));
            }


            /**
             * Extracts information about volumes that failed to get online along with the reason for
             * each volume. Displays an error dialog box on failure.
             */
            @Override
            public void success()
            {
                for (VolumeResponse volumeResponse : mi_VolumeListReturned.getVolumeListResponse())
                {
                    mi_ReturnCode = volumeResponse.getReturnCode();
                    int mi_ReturnCodeValue = mi_ReturnCode.getValue();

                    // 1 means the volume was set online
                    if ((mi_ReturnCodeValue != 1))
                    {
                        for (VolumeInfo selectedVolumeInfo : mi_SelectedOfflineVolumesList)
                        {
                            if (Arrays.equals(selectedVolumeInfo.getVolumeRef().getRefToken(),
                                volumeResponse.getVolumeRef().getRefToken()))
                            {
                                mi_ErrorVolume = selectedVolumeInfo;
                                break;//breaks out of for loop when match is found
                            }
                        }

                        mi_ErrorVolumesList = mi_ErrorVolumesMap.get(mi_ReturnCodeValue);

                        if (null == mi_ErrorVolumesList)
                        {
                            mi_ErrorVolumesList = new ArrayList<VolumeInfo>();
                            mi_ErrorVolumesMap.put(mi_ReturnCodeValue, mi_ErrorVolumesList);
                        }
                        mi_ErrorVolumesList.add(mi_ErrorVolume);
                    }
                }
                PlaceVolumesOnlineDialog.this.dispatchEvent(new WindowEvent(parent, WindowEvent.WINDOW_CLOSING));

                if (mi_ErrorVolumesMap.size() > 0)
                {
                    Trace.println(110, Level.INFO, "In placeVolumesOnline -- success. Some volumes have not been "
                        + "set online");
                    placeVolumesOnlineErrorDialog(mi_ErrorVolumesMap); // display the error dialog.
                }
            }

            @Override
            public void handleException(Exception exception)
            {
                if (exception instanceof ManagementOperationFailedException)
                {
                    ManagementOperationFailedException jalException = (ManagementOperationFailedException)exception;
                    Trace.println(79, Level.SEVERE, "An exception has occured with a return code value of "
                            + jalException.getJALReturnCode().getValue() + ". Hence unable to "
                            + "set the volumes online.");
                }
                super.handleException(exception);
                PlaceVolumesOnlineDialog.this.dispatchEvent(new WindowEvent(parent, WindowEvent.WINDOW_CLOSING));
            }
        }.start();
    }


    /**
     * Displays the place volumes online error dialog. Uses the map to display the volumes list
     * along with reason of each volume that was not placed online.
     *
     * @param errorVolumesMap The volumes that were not placed online, keyed by return code value
     */
    private void placeVolumesOnlineErrorDialog(HashMap<Integer, List<VolumeInfo>> errorVolumesMap)
    {
        HTMLDocumentWrapper mi_HTMLDocWrapper = new HTMLDocumentWrapper();
        String title = Resource.getString("ERROR_PLACE_VOLUMES_ONLINE_DIALOG_TITLE");
        String message = Resource.getString("ERROR_PLACE_VOLUMES_ONLINE_DIALOG_TEXT");
        String returnCodeString;
        MessagePanelWithMixedContents errorDialog = new MessagePanelWithMixedContents(title, message,
                4, DialogPanel.ButtonOption.OK);

        mi_HTMLDocWrapper.setFontSizeToDefault();

        for (Integer returnCode : errorVolumesMap.keySet())
        {
            returnCodeString = getReturnCodeStrings(Integer.valueOf(returnCode));

            mi_HTMLDocWrapper.addText(returnCodeString, 0);

            for (VolumeInfo errorVolume : errorVolumesMap.get(returnCode))
            {
                mi_HTMLDocWrapper.addNewLine();
                mi_HTMLDocWrapper.addText(errorVolume.getDisplayLabel(), 0);
            }

            mi_HTMLDocWrapper.addNewLine();
            mi_HTMLDocWrapper.addNewLine();
        }

        JPanel errorMessageListPanel = new JPanel();
        errorMessageListPanel.setLayout(new BorderLayout());

        JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        scrollPane.getViewport().add(mi_HTMLDocWrapper.getEditorPane());
        scrollPane.getViewport().setOpaque(false);
        scrollPane.getViewport().setForeground(Color.GRAY);
        mi_HTMLDocWrapper.getEditorPane().setEnabled(false);
        scrollPane.setPreferredSize(new Dimension(300,170));

        errorMessageListPanel.add(scrollPane, BorderLayout.CENTER);

        errorDialog.addMessageComponent(errorMessageListPanel);

        errorDialog.showDialog(m_Parent, true);
    }


    /**
     * This method returns the localized string value of the return code for each volume.
     *
     * @param returnCode The return code value
     * @return String reason
     */
    private String getReturnCodeStrings(int returnCode)
    {
        String reason = null;
        switch (returnCode)
        {

            case 5:
                reason = Resource.getString("RETCODE_NO_HEAP_STRING");
                break;
            case 10:
                reason = Resource.getString("RETCODE_VOLUME_NOT_EXIST_STRING");
                break;
            case 18:
                reason = Resource.getString("RETCODE_INTERNAL_ERROR_STRING");
                break;
            case 34:
                reason = Resource.getString("RETCODE_INVALID_VOLUMEREF_STRING");
                break;
            default:
                //capture unexpected return code value in the error message.
                reason = MessageFormat.format(Resource.getString("RETCODE_NOT_EXPECTED_STRING"), returnCode);
                break;
        }
        return reason;
    }


    /**
     * This method is used to call the super methods' setVisible method or the
     * confirmplacevolumesonlineMethod. If the list of offline volumes holds exactly one
     * volume, directly calls the confirmPlaceVolumesOnlineDialog method. Otherwise,
     * calls the super methods' setVisible method to display the list for selection.
     *
     * @see GlobalVolumeListPropertiesDialog#setVisible(boolean)
     */
    public void setVisible(boolean visible)
    {
        if(visible && (m_List.getModel().getSize()) == 1)
        {
            confirmPlaceVolumesOnlineDialog(m_ListData.toArray());
        }
        else
        {
            super.setVisible(visible);
        }
    }


    /**
     * The custom cell renderer for the Volume lists. We assume each entry in the list is a
     * Volume.
     */
    public class VolumesListCellRenderer extends DefaultListCellRenderer
    {

        /**
         * Sets the Volume's string value and returns the component used to paint the list item.
         *
         * @param list - The list containing the item.
         * @param value - The item itself.
         * @param index - The index of the item within the list.
         * @param isSelected - If true then the item is currently selected.
         * @param cellHasFocus - If true then the item has focus.
         * @return The component used to paint the item.
         * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
         *      boolean, boolean)
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus)
        {
            Component listCellRenderer = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            String volumeName = ((VolumeInfo)value).getDisplayLabel();
            this.setBorder(new EmptyBorder(0,6,0,0));
            ((JLabel)listCellRenderer).setText(volumeName);
            return listCellRenderer;
        }
    }

    /**
     * Is used to disable the selection of any volumes in the list.
     */
    private class VolumesListSelectionModel extends DefaultListSelectionModel
    {
        public boolean isSelectedIndex(int index)
        {
            return false;
        }
    }

}
