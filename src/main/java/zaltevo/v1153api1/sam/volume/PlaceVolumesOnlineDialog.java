/*
 * Lists the array's offline volumes that are neither repository volumes nor repository volumes in
 * use, lets the user pick some, asks for a yes/no confirmation and then places the chosen volumes
 * online with one facade call run through a BackgroundTaskAdapter with a busy window. Failures
 * come back per volume and are grouped by return code into an error dialog. The constructor must
 * fill m_ListData before customizeListPanel wires the list to it. m_SelectedVolumes carries the
 * choice from the confirmation to the background task. When exactly one volume is listed,
 * setVisible skips this dialog and goes straight to confirmation, so the follow-on dialogs are
 * then parented on the owner window instead.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.VolumeListReturned;
import zaltevo.v1153api1.symbol.VolumeResponse;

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
 * PlaceVolumesOnlineDialog displays the list of offline volumes on the array
 * which can be placed online.
 */

public class PlaceVolumesOnlineDialog extends GlobalVolumeListPropertiesDialog {

  /**
   * Owner window; parents the confirmation and busy window when this dialog is never shown
   * (single-volume case), and the error dialog in every case, because this dialog is already
   * closing by then.
   */
  private final Window m_Parent;
  /**
   * Set by confirmPlaceVolumesOnlineDialog and read later by the background task's performOp, so a
   * confirmation must always precede placeVolumesOnline.
   */
  private Object[] m_SelectedVolumes;
  private final StorageArrayFacade m_Facade;

  /**
   * Width and height given to setSize at the end of the constructor.
   */
  private static final int DIALOG_MINIMUM_WIDTH = 410;

  private static final int DIALOG_MINIMUM_HEIGHT = 350;

  /**
   * The Constructor
   */
  public PlaceVolumesOnlineDialog(Window parent,
      StorageArrayFacade facade,
      Object selectedVolume, HelpBroker helpBroker) {
    // The superclass gets the facade, owner, preselected volume and the label text and mnemonic
    // for the volume list.
    super(facade, parent, selectedVolume,
        Resource.getString("OFFLINE_VOLUMES"),
        Resource.getChar("OFFLINE_VOLUMES_MNEMONIC"));
    m_Facade = facade;
    m_Parent = parent;
    Trace.println(110, Level.INFO, "Inside the PlaceVolumesOnlineDialog constructor");
    // Order matters: customizeListPanel builds the selection model and the list contents from
    // m_ListData, so the data must be filled first.
    buildListData();
    customizeListPanel();
    setHelpTopic(helpBroker, "GUID-0B8D0955-4C20-499D-9FFF-EE5D10D8B90B");
    setTitle(Resource.getString("PLACE_VOLUMES_ONLINE_DIALOG_TITLE"));
    setIntroductoryText(Resource.getString("PLACE_VOLUMES_ONLINE_DIALOG_TEXT"));
    setSize(DIALOG_MINIMUM_WIDTH, DIALOG_MINIMUM_HEIGHT);
    setSelectAllVisible(true);
  }

  /**
   * Build the list data for the <CODE>JList</CODE> object by filtering the
   * offline volumes
   */
  public void buildListData() {
    Trace.println(110, Level.INFO, "Inside the buildListData method."
        + "Building the list of offline volumes.");
    // Appends to whatever m_ListData already holds, so a second call would list each volume twice.
    m_ListData.addAll(getOfflineVolumes());
  }

  /**
   * Determines all offline volumes that must be listed
   */
  private List<VolumeInfo> getOfflineVolumes() {
    List<VolumeInfo> volumeList = new ArrayList<VolumeInfo>();
    VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfos(true);
    for (VolumeInfo volume : volumes) {
      // All three tests must pass; for example an offline volume that is a repository volume is
      // left out even though it is offline.
      if (volume.getOffline()
          && !volume.isRepositoryVolume() && !volume.isRepositoryVolumeInUse()) {
        volumeList.add(volume);
      }
    }
    return volumeList;
  }

  /**
   * Set the <CODE>CellRenderer</CODE>, if necessary, for the
   * <CODE>JList</CODE> object and new listSelectionModel
   */
  protected void customizeListPanel() {
    m_List.setCellRenderer(new VolumesListCellRenderer());
    // The selection model is built over the same m_ListData that the list shows.
    m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(
        m_ListData);
    m_List.setSelectionModel(m_ListSelectionModel);
    // Allows several separate ranges to be chosen, so any subset of offline volumes can be placed
    // online together.
    m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_List.setListData(m_ListData);
  }

  /**
   * Perform the action on the given entries
   */
  protected void modifyPropertiesForSelectedItems(Object[] volumes) {
    Trace.println(110, Level.INFO,
        "The Ok button is clicked after selecting the volumes to be placed online." +
            " Calling the confirmplacevolumesdialog.");
    confirmPlaceVolumesOnlineDialog(volumes);
  }

  /**
   * confirmPlaceVolumesOnlineDialog displays confirm panel in a message
   * dialog.
   */
  private void confirmPlaceVolumesOnlineDialog(Object[] volumes) {
    // A second, display-only list that shows the chosen volumes inside the confirmation panel.
    JList selectedList = new JList();
    Object[] args = new Object[1];
    List<VolumeInfo> selectedVolumesList = new ArrayList<VolumeInfo>();
    // Kept in a field because the YES handler runs later and the background task reads it from
    // there.
    m_SelectedVolumes = volumes;

    //Create the message panel with the specified message type. Also set the possible button options.
    MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(
        Resource.getString("CONFIRM_PLACE_VOLUMES_ONLINE_DIALOG_TITLE"),
        Resource.getString("CONFIRM_PLACE_VOLUMES_ONLINE_DIALOG_TEXT"),
        2,
        DialogPanel.ButtonOption.YES_NO);

    // Every entry must be a VolumeInfo; anything else fails the cast with a ClassCastException.
    for (int i = 0; i < m_SelectedVolumes.length; i++) {
      selectedVolumesList.add((VolumeInfo) m_SelectedVolumes[i]);
    }

    // Create panel for the offline volumes list.
    JPanel selectedListPanel = new JPanel(new BorderLayout());
    JLabel selectedListLabel = new JLabel(Resource
        .getString("CONFIRM_OFFLINE_VOLUMES_LIST_LABEL"));
    selectedListPanel.add(selectedListLabel, BorderLayout.NORTH);

    selectedList.setCellRenderer(new VolumesListCellRenderer());
    // This model reports no index as selected, so rows in the confirmation list are never
    // highlighted.
    selectedList.setSelectionModel(new VolumesListSelectionModel());
    selectedList.setListData(selectedVolumesList.toArray());
    selectedList.setBackground(messagePanel.getBackground());
    selectedList.setForeground(Color.GRAY);
    JScrollPane selectedListScrollPane = new JScrollPane(selectedList,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    selectedListPanel.add(selectedListScrollPane, BorderLayout.CENTER);
    messagePanel.addMessageComponent(selectedListPanel);

    // Build and add a question message.
    if (selectedList.getModel().getSize() == 1) {
      args[0] = Resource.getString("VOLUMES_SINGULAR");
    } else {
      args[0] = Resource.getString("VOLUMES_PLURAL");
    }
    messagePanel.addMessage(MessageFormat.format(Resource
        .getString("CONFIRM_PLACE_VOLUMES_ONLINE_BOTTOM_MESSAGE"), args));

    // Wait for user input by adding a DialogPanelListener.
    messagePanel.addDialogPanelListener(new DialogPanelListener() {
      // Only a YES response starts the operation; NO or any other response leaves the volumes
      // unchanged.
      public void panelClosed(DialogPanelEvent event) {
        DialogPanel panel = (DialogPanel) event.getSource();
        if (panel.getResponse().equals(DialogPanel.YES_LABEL))
          placeVolumesOnline();
      }
    });

    // With one listed volume this dialog was never made visible (see setVisible), so the
    // confirmation is parented on the owner window instead.
    if (m_List.getModel().getSize() == 1)
      messagePanel.showDialog(m_Parent, true);
    else
      messagePanel.showDialog(this, true);

  }

  private void placeVolumesOnline() {
    Window parent;
    // Same single-volume rule as the confirmation, so the busy window and any exception dialog
    // attach to a window that is actually on screen.
    if (m_List.getModel().getSize() == 1)
      parent = m_Parent;
    else
      parent = this;

    BackgroundTaskAdapter mi_Adapter = new BackgroundTaskAdapter(parent, new BusyWindow(parent)) {
      ReturnCode mi_ReturnCode;
      VolumeInfo mi_ErrorVolume;
      List<VolumeInfo> mi_SelectedOfflineVolumesList = new ArrayList<VolumeInfo>();
      List<VolumeInfo> mi_ErrorVolumesList = new ArrayList<VolumeInfo>();
      VolumeListReturned mi_VolumeListReturned;
      // Maps a return-code value to the volumes that failed with it, so the error dialog can show
      // one group per code.
      HashMap<Integer, List<VolumeInfo>> mi_ErrorVolumesMap = new HashMap<Integer, List<VolumeInfo>>();

      public void passwordCancel() {
        //nothing to do
      }

      public void performOp() throws ManagementOperationFailedException {
        // Copies the shared selection into a typed list; it is used both for the facade call and
        // for matching responses back to volumes.
        for (Object selectedVolumes : m_SelectedVolumes)
          mi_SelectedOfflineVolumesList.add((VolumeInfo) selectedVolumes);
        Trace.println(110, Level.INFO,
            "In placeVolumesOnline -- The yes button is clicked and sending the selected offline volumes to be set online by calling the facade method setVolumeListOnline.");
        // One call covers every chosen volume; its per-volume responses are examined in success.
        mi_VolumeListReturned = m_Facade.setVolumeListOnline(mi_SelectedOfflineVolumesList.toArray(new VolumeInfo[0]));
      }

      public void success() {
        // Each non-OK response is matched to a chosen volume by its volume ref token and filed
        // under its return code.
        for (VolumeResponse volumeResponse : mi_VolumeListReturned.getVolumeListResponse()) {
          mi_ReturnCode = volumeResponse.getReturnCode();
          if (mi_ReturnCode.getValue() != ReturnCode.RETCODE_OK) {
            for (VolumeInfo volume : mi_SelectedOfflineVolumesList) {
              // Arrays.equals compares token contents, since two separately built token arrays
              // would never be reference-equal.
              if (Arrays.equals(volume.getVolumeRef().getRefToken(), volumeResponse.getVolumeRef().getRefToken())) {
                mi_ErrorVolume = volume;
                break;
              }
            }
            // Get-or-create per code: responses failing with codes 10, 10 and 18 for volumes a, b
            // and c give {10: [a, b], 18: [c]}.
            mi_ErrorVolumesList = mi_ErrorVolumesMap.get(mi_ReturnCode.getValue());
            if (null == mi_ErrorVolumesList) {
              mi_ErrorVolumesList = new ArrayList<VolumeInfo>();
              mi_ErrorVolumesMap.put(mi_ReturnCode.getValue(), mi_ErrorVolumesList);
            }
            mi_ErrorVolumesList.add(mi_ErrorVolume);
          }
        }
        // Closes this dialog by posting a WINDOW_CLOSING event before any error dialog is shown.
        PlaceVolumesOnlineDialog.this.dispatchEvent(new WindowEvent(parent, WindowEvent.WINDOW_CLOSING));
        // An empty map means every response was OK and nothing further is shown.
        if (mi_ErrorVolumesMap.size() > 0) {
          Trace.println(110, Level.INFO,
              "In placeVolumesOnline -- success. Some volumes have not been set online");
          placeVolumesOnlineErrorDialog(mi_ErrorVolumesMap);
        }
      }

      public void handleException(Exception e) {
        if (e instanceof ManagementOperationFailedException) {
          ManagementOperationFailedException mofException =
              (ManagementOperationFailedException) e;
          Trace.println(79, Level.SEVERE,
              "An exception has occured with a return code value of " +
              mofException.getJALReturnCode().getValue() + ". Hence unable to " +
              "set the volumes online.");
        }
        // After the inherited exception handling, this dialog is closed just as it is on success.
        super.handleException(e);
        PlaceVolumesOnlineDialog.this.dispatchEvent(new WindowEvent(parent, WindowEvent.WINDOW_CLOSING));
      }
    };
    mi_Adapter.start();
  }

  /**
   * placeVolumesOnlineErrorDialog displays error panel in a message
   * dialog if any of the volumes could not be set online.
   */
  private void placeVolumesOnlineErrorDialog(HashMap<Integer, List<VolumeInfo>> errorVolumesMap) {
    // Builds the error text as one document: a heading for each return code followed by the labels
    // of the volumes that failed with it.
    HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();

    MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(
        Resource.getString("ERROR_PLACE_VOLUMES_ONLINE_DIALOG_TITLE"),
        Resource.getString("ERROR_PLACE_VOLUMES_ONLINE_DIALOG_TEXT"),
        4,
        DialogPanel.ButtonOption.OK);

    documentWrapper.setFontSizeToDefault();
    for (Integer retCode : errorVolumesMap.keySet()) {
      // Each group is the code's message, then each volume label on its own line, then a blank
      // line; groups follow HashMap key order, which is unspecified.
      documentWrapper.addText(getReturnCodeStrings(retCode.intValue()), 0);
      for (VolumeInfo volume : errorVolumesMap.get(retCode)) {
        documentWrapper.addNewLine();
        documentWrapper.addText(volume.getDisplayLabel(), 0);
      }
      documentWrapper.addNewLine();
      documentWrapper.addNewLine();
    }

    // Create panel for the error volume list table.
    JPanel errorListPanel = new JPanel(new BorderLayout());
    JScrollPane errorListScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    errorListScrollPane.getViewport().add(documentWrapper.getEditorPane());
    errorListScrollPane.getViewport().setOpaque(false);
    errorListScrollPane.getViewport().setForeground(Color.GRAY);
    // Disabling the editor pane keeps the error text read-only.
    documentWrapper.getEditorPane().setEnabled(false);
    errorListScrollPane.setPreferredSize(new Dimension(300, 170));
    errorListPanel.add(errorListScrollPane, BorderLayout.CENTER);
    messagePanel.addMessageComponent(errorListPanel);
    // Parented on the owner window because this dialog has already been sent a closing event.
    messagePanel.showDialog(m_Parent, true);
  }

  /**
   * Maps the listed return-code values to their resource messages; any other value is formatted
   * into the RETCODE_NOT_EXPECTED_STRING message with the number itself as the argument.
   */
  private String getReturnCodeStrings(int returnCode) {
    String returnCodeString = null;

    switch (returnCode) {
      case 5:
        returnCodeString = Resource.getString("RETCODE_NO_HEAP_STRING");
        break;
      case 10:
        returnCodeString = Resource.getString("RETCODE_VOLUME_NOT_EXIST_STRING");
        break;
      case 18:
        returnCodeString = Resource.getString("RETCODE_INTERNAL_ERROR_STRING");
        break;
      case 34:
        returnCodeString = Resource.getString("RETCODE_INVALID_VOLUMEREF_STRING");
        break;
      default:
        returnCodeString = MessageFormat.format(Resource.getString("RETCODE_NOT_EXPECTED_STRING"), returnCode);
        break;
    }
    return returnCodeString;
  }

  /**
   * Showing with exactly one listed volume never calls the superclass, so this dialog stays hidden
   * and the confirmation opens for that one volume. Hiding, or showing with any other count, goes
   * to the superclass as usual.
   */
  public void setVisible(boolean visible)

  {
    //
    //  On Show, check if there is only one volume available to place online.
    //  If so, launch the place volumes confirmation dialog immediately.
    //
    if (visible && (m_List.getModel().getSize() == 1)) {
      confirmPlaceVolumesOnlineDialog(m_ListData.toArray());
    }
    //
    //  Otherwise, display this dialog as usual.
    //
    else {
      super.setVisible(visible);
    }

  }

  /**
   * Shows each entry by its VolumeInfo display label with a 6-pixel left inset; every list value
   * must be a VolumeInfo.
   */
  public class VolumesListCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus) {
      Component returnValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      String outputText = ((VolumeInfo) value).getDisplayLabel();
      setBorder(new EmptyBorder(0, 6, 0, 0));
      ((JLabel) returnValue).setText(outputText);
      return returnValue;
    }
  }

  /**
   * Reports every index as unselected, which keeps the confirmation list free of selection
   * highlighting.
   */
  private class VolumesListSelectionModel extends DefaultListSelectionModel {
    public boolean isSelectedIndex(int index) {
      return false;
    }
  }
}
