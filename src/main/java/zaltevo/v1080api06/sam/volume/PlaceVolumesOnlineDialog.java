/*
 * Lists the array's volumes whose offline flag is set, lets the user pick several, asks for
 * confirmation in a yes/no panel, then hands the picks to the facade in a background task and
 * reports each failed volume grouped by its return code. Control runs from the OK action through
 * modifyPropertiesForSelectedItems and confirmPlaceVolumesOnlineDialog, then placeVolumesOnline on
 * Yes, then success, which may call placeVolumesOnlineErrorDialog. When exactly one offline volume
 * is listed, setVisible skips this dialog and opens the confirmation directly. The same one-volume
 * test decides in two more places whether m_Parent or this dialog owns the follow-up windows.
 * m_SelectedVolumes carries the chosen volumes from the confirmation step into the background
 * task.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1080api06.symbol.ReturnCode;
import zaltevo.v1080api06.symbol.VolumeListReturned;
import zaltevo.v1080api06.symbol.VolumeResponse;
import zaltevo.versioned.sam.jal.VolumeInfo;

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
 * This class gives the list of volumes that are currently offline.
 * From the list of volumes the user can select the volume to be placed online.  
 */
public class PlaceVolumesOnlineDialog extends GlobalVolumeListPropertiesDialog
{
  /**
   * Owner of the follow-up windows when this dialog is never shown, and always of the error
   * dialog, because this dialog is closed before the error dialog opens.
   */
  private final Window m_Parent;
  private final StorageArrayFacade m_Facade;

  /**
   * Written by confirmPlaceVolumesOnlineDialog and read later by performOp, so it must not be
   * reassigned between the confirmation and the background call.
   */
  private Object[] m_SelectedVolumes;

  private static final String HELP_TOPIC = "place_vol_online";

  private static final int DIALOG_MINIMUM_WIDTH = 410;
  private static final int DIALOG_MINIMUM_HEIGHT = 350;


  /**
   * The order of steps matters: m_Facade is assigned before buildListData reads it, and the list
   * data is filled before customizeListPanel hands it to the selection model and the JList.
   */
  public PlaceVolumesOnlineDialog(Window inParent, StorageArrayFacade facade, Object selectedObject, HelpBroker helpBroker)

  {
    super(facade, inParent, selectedObject,
      Resource.getString("OFFLINE_VOLUMES"),
      Resource.getChar("OFFLINE_VOLUMES_MNEMONIC"));

    m_Facade = facade;
    m_Parent = inParent;

    Trace.println(110, Level.INFO, "Inside the PlaceVolumesOnlineDialog constructor");
    buildListData();
    customizeListPanel();
    setHelpTopic(helpBroker, HELP_TOPIC);
    setTitle(Resource.getString("PLACE_VOLUMES_ONLINE_DIALOG_TITLE"));
    setIntroductoryText(Resource.getString("PLACE_VOLUMES_ONLINE_DIALOG_TEXT"));
    setSize(DIALOG_MINIMUM_WIDTH, DIALOG_MINIMUM_HEIGHT);
    setComponentVisible("SELECT_ALL_BUTTON", true);
  }

  public void buildListData()
  {
    Trace.println(110, Level.INFO, "Inside the buildListData method." + "Building the list of offline volumes.");
    // Appends to whatever m_ListData already holds, so each extra call adds the offline volumes
    // again as duplicates.
    m_ListData.addAll(getOfflineVolumes());
  }

  /**
   * Walks the facade's volume infos in order, skipping null entries and keeping only those whose
   * getOffline() is true; the result is empty when no volume is offline.
   */
  private List<zaltevo.versioned.sam.jal.VolumeInfo> getOfflineVolumes()
  {
    List offlineVolumes = new ArrayList();
    for (zaltevo.v1080api06.sam.jal.VolumeInfo anInfo : m_Facade.getStorageArrayInfo().getVolumeInfos())

    {
      if (null != anInfo)
      {
        if (anInfo.getOffline())
          offlineVolumes.add(anInfo);
      }
    }
    return offlineVolumes;
  }

  protected void customizeListPanel()
  {
    m_List.setCellRenderer(new VolumesListCellRenderer());
    // The selection model is built over the same m_ListData that setListData shows, so both see
    // the same rows.
    m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(m_ListData);
    m_List.setSelectionModel(m_ListSelectionModel);
    m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_List.setListData(m_ListData);
  }

  /**
   * Receives the items chosen in the list when OK is pressed and only forwards them to the
   * confirmation step.
   */
  protected void modifyPropertiesForSelectedItems(Object[] demon)
  {
    Trace.println(110, Level.INFO, "The Ok button is clicked after selecting the volumes to be placed online." +
      " Calling the confirmplacevolumesdialog.");
    confirmPlaceVolumesOnlineDialog(demon);
  }

  /**
   * Shows a read-only list of the chosen volumes under a yes/no prompt; only a Yes answer starts
   * the online operation.
   */
  private void confirmPlaceVolumesOnlineDialog(Object[] selectedVolumes)
  {
    JList volListSelected = new JList();
     Object[] messageArgs = new Object[1];
     List volSetOnline = new ArrayList();
     m_SelectedVolumes = selectedVolumes;

     MessagePanelWithMixedContents placeVolumesOnlineDialog = new MessagePanelWithMixedContents(
       Resource.getString("CONFIRM_PLACE_VOLUMES_ONLINE_DIALOG_TITLE"),
       Resource.getString("CONFIRM_PLACE_VOLUMES_ONLINE_DIALOG_TEXT"),
       2,
       DialogPanel.ButtonOption.YES_NO
     );

     // Each selected item must be a VolumeInfo; any other object makes this cast throw
     // ClassCastException.
     for (int i = 0; i < m_SelectedVolumes.length; i++)
       volSetOnline.add(((zaltevo.v1080api06.sam.jal.VolumeInfo) m_SelectedVolumes[i]));


     JPanel volListSelectedPanel = new JPanel(new BorderLayout());
     volListSelectedPanel.add(new JLabel(Resource.getString("CONFIRM_OFFLINE_VOLUMES_LIST_LABEL")), BorderLayout.NORTH);

     volListSelected.setCellRenderer(new VolumesListCellRenderer());
     // This selection model reports no row as selected, so the confirmation list never highlights
     // anything and serves only as a display.
     volListSelected.setSelectionModel(new VolumesListSelectionModel());
     volListSelected.setListData(volSetOnline.toArray());
     volListSelected.setBackground(placeVolumesOnlineDialog.getBackground());
     volListSelected.setForeground(Color.GRAY);

     JScrollPane scroller = new JScrollPane(volListSelected, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
     volListSelectedPanel.add(scroller, BorderLayout.CENTER);
     placeVolumesOnlineDialog.addMessageComponent(volListSelectedPanel);

     // Picks the word for the bottom message: one volume gives VOLUMES_SINGULAR, while two or more
     // (or zero) give VOLUMES_PLURAL.
     if (volListSelected.getModel().getSize() == 1)
       messageArgs[0] = Resource.getString("VOLUMES_SINGULAR");
     else
       messageArgs[0] = Resource.getString("VOLUMES_PLURAL");

     placeVolumesOnlineDialog.addMessage(MessageFormat.format(Resource.getString("CONFIRM_PLACE_VOLUMES_ONLINE_BOTTOM_MESSAGE"), messageArgs));

     placeVolumesOnlineDialog.addDialogPanelListener(
       new DialogPanelListener()
       {
         public void panelClosed(DialogPanelEvent inEvent)
         {
           // Any response other than Yes, including No, closes the panel without changing a
           // volume.
           if(((DialogPanel)inEvent.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
           {
             placeVolumesOnline();
           }
         }
       }
     );

     //if only one offline volume is listed, this dialog is not shown, so the confirmation is owned by the parent window.
     if(m_List.getModel().getSize()==1)
       placeVolumesOnlineDialog.showDialog(m_Parent, true);
     else
       placeVolumesOnlineDialog.showDialog(this, true);
  }

  private void placeVolumesOnline()
  {
    final Window ownerWindow;
    // Matches the owner rule in confirmPlaceVolumesOnlineDialog, so the busy window sits on
    // whichever window is actually showing.
    if(m_List.getModel().getSize()==1)
    ownerWindow = m_Parent;
     else
    ownerWindow = this;

    // The anonymous adapter supplies performOp for the facade call and success and handleException
    // for the outcome; start() runs it with a BusyWindow over the owner.
    new BackgroundTaskAdapter(ownerWindow, new BusyWindow(ownerWindow))
    {
      ReturnCode mi_ReturnCode;
      zaltevo.v1080api06.sam.jal.VolumeInfo mi_ErrorVolume;
      List<zaltevo.versioned.sam.jal.VolumeInfo> mi_SelectedOfflineVolumesList = new ArrayList<zaltevo.versioned.sam.jal.VolumeInfo>();
      List<zaltevo.versioned.sam.jal.VolumeInfo> mi_ErrorVolumesList = new ArrayList<zaltevo.versioned.sam.jal.VolumeInfo>();
      VolumeListReturned mi_VolumeListReturned;

      // Groups failed volumes by return code value, for example {10: [volA, volB], 34: [volC]}, so
      // the error dialog can print one heading per code.
      HashMap<Integer, List<VolumeInfo>> mi_ErrorVolumesMap = new HashMap<Integer, List<zaltevo.versioned.sam.jal.VolumeInfo>>();

      public void passwordCancel()
      {
      }
      
      // Copies every selected volume into a list and sends them all in one setVolumeListOnline
      // call; the response comes back in mi_VolumeListReturned for success.
      public void performOp() throws ManagementOperationFailedException
      {
        for (Object demon : m_SelectedVolumes)
          ((List) mi_SelectedOfflineVolumesList).add(((zaltevo.v1080api06.sam.jal.VolumeInfo) demon));

        Trace.println(110, Level.INFO, "In placeVolumesOnline -- The yes button is clicked and sending " +
          "the selected offline volumes to be set online by calling the facade method setVolumeListOnline.");

        mi_VolumeListReturned = m_Facade.setVolumeListOnline(
          mi_SelectedOfflineVolumesList.toArray(new zaltevo.v1080api06.sam.jal.VolumeInfo[0]));
      }

      public void success()
      {
        // A return code value of 1 counts as success; any other value files the matching volume
        // under that code. For example, responses with codes 1, 10 and 10 give a map {10: [two
        // volumes]}.
        for (VolumeResponse volResponse : mi_VolumeListReturned.getVolumeListResponse())
        {
           mi_ReturnCode = volResponse.getReturnCode();
           if (mi_ReturnCode.getValue() != 1)
           {
             for (zaltevo.v1080api06.sam.jal.VolumeInfo volumeInfo : (List<zaltevo.v1080api06.sam.jal.VolumeInfo>) (List) mi_SelectedOfflineVolumesList)
             {
               // Volumes are matched by comparing the contents of the reference token byte arrays,
               // not by object identity.
               if (Arrays.equals(volumeInfo.getVolumeRef().getRefToken(), volResponse.getVolumeRef().getRefToken()))
               {
                 mi_ErrorVolume = volumeInfo;
                 break;
               }
             }

             // Takes the list for this code, or creates and stores a new one the first time the
             // code appears.
             mi_ErrorVolumesList = mi_ErrorVolumesMap.get(mi_ReturnCode.getValue());
             if (null == mi_ErrorVolumesList)
             {
               mi_ErrorVolumesList = new ArrayList<VolumeInfo>();
               mi_ErrorVolumesMap.put(mi_ReturnCode.getValue(), mi_ErrorVolumesList);
             }
             ((List) mi_ErrorVolumesList).add(mi_ErrorVolume);
           }
        }

        // Closes this dialog before any error report appears; the error dialog is owned by
        // m_Parent, so it does not depend on this one staying open.
        PlaceVolumesOnlineDialog.this.dispatchEvent(new WindowEvent(ownerWindow, WindowEvent.WINDOW_CLOSING));
        if (mi_ErrorVolumesMap.size() > 0)
        {
          Trace.println(110, Level.INFO, "In placeVolumesOnline -- success. Some volumes have not been set online");
          placeVolumesOnlineErrorDialog(mi_ErrorVolumesMap);
        }
      }

      // For a facade failure, logs the JAL return code, then lets the adapter's own handling run
      // and closes this dialog as success does.
      public void handleException(Exception inOurException)
      {
        if (inOurException instanceof ManagementOperationFailedException)
        {
          ManagementOperationFailedException jalException = (ManagementOperationFailedException) inOurException;
          Trace.println(79, Level.SEVERE,
            "An exception has occured with a return code value of " + jalException.getJALReturnCode().getValue() +
            ". Hence unable to " + "set the volumes online.");
        }
         super.handleException(inOurException);
         //Dispatching WindowEvent to close this dialog.
        PlaceVolumesOnlineDialog.this.dispatchEvent(new WindowEvent(ownerWindow, WindowEvent.WINDOW_CLOSING));
      }
    }.start();
  }

  /**
   * Builds one text block per return code: the code's message, each failing volume's display label
   * on its own line, then a blank line. HashMap iteration order is not fixed, so the order of the
   * blocks can vary.
   */
  private void placeVolumesOnlineErrorDialog(HashMap<Integer, List<VolumeInfo>> volErrorMap)
  {
    HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
    int returnValue = Integer.MIN_VALUE;

    MessagePanelWithMixedContents placeVolumesOnlineErrorDialog = new MessagePanelWithMixedContents(
      Resource.getString("ERROR_PLACE_VOLUMES_ONLINE_DIALOG_TITLE"),
      Resource.getString("ERROR_PLACE_VOLUMES_ONLINE_DIALOG_TEXT"),
      4,
      DialogPanel.ButtonOption.OK
    );

    doc.setFontSizeToDefault();
    for (Integer mapKey : volErrorMap.keySet())
    {
      returnValue = Integer.valueOf(mapKey.intValue());
      doc.addText(getReturnCodeStrings(returnValue), 0);

      for (zaltevo.v1080api06.sam.jal.VolumeInfo volErrorValue : (List<zaltevo.v1080api06.sam.jal.VolumeInfo>) (List) volErrorMap.get(mapKey))
      {
        doc.addNewLine();
        doc.addText(volErrorValue.getDisplayLabel(), 0);
      }
            
      doc.addNewLine();
      doc.addNewLine();
    }

     JPanel volumeErrorPanel = new JPanel(new BorderLayout());
     JScrollPane treeScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
     treeScrollPane.getViewport().add(doc.getEditorPane());
     treeScrollPane.getViewport().setOpaque(false);
     treeScrollPane.getViewport().setForeground(Color.GRAY);
     // Disabling the editor pane stops the user from editing or selecting the report text.
     doc.getEditorPane().setEnabled(false);
     // Gives the report a fixed preferred viewing area of 300 by 170 pixels, with scroll bars for
     // longer text.
     treeScrollPane.setPreferredSize(new Dimension(300, 170));
     volumeErrorPanel.add(treeScrollPane, BorderLayout.CENTER);
     placeVolumesOnlineErrorDialog.addMessageComponent(volumeErrorPanel);
     placeVolumesOnlineErrorDialog.showDialog(m_Parent, true);
  }

  /**
   * Maps codes 5, 10, 18 and 34 to their own messages; any other code, for example 7, fills
   * RETCODE_NOT_EXPECTED_STRING with the number 7.
   */
  private String getReturnCodeStrings(int inReturnCode)
  {
    String errorString = null;
    
    switch(inReturnCode)
    {
      case 5:
        errorString =  Resource.getString("RETCODE_NO_HEAP_STRING");
        break;
      case 10:
        errorString =  Resource.getString("RETCODE_VOLUME_NOT_EXIST_STRING");
        break;
      case 18:
        errorString =  Resource.getString("RETCODE_INTERNAL_ERROR_STRING");
        break;
      case 34:
        errorString =  Resource.getString("RETCODE_INVALID_VOLUMEREF_STRING");
        break;
      default:
        errorString =  MessageFormat.format(Resource.getString("RETCODE_NOT_EXPECTED_STRING"), new Object[] { new Integer(inReturnCode) });
        break;
    }
    return errorString;
  }

  /**
   * With exactly one offline volume, showing the dialog goes straight to the confirmation for that
   * volume, and this dialog itself is never displayed. Hiding, or any other count, goes to the
   * normal setVisible.
   */
  public void setVisible(boolean inFlag)
  {
    if (inFlag && (m_List.getModel().getSize() == 1))
      confirmPlaceVolumesOnlineDialog(m_ListData.toArray());
    else
     super.setVisible(inFlag);
  }
 

  /**
   * Shows each volume by its display label with a 6-pixel left inset; every list value must be a
   * VolumeInfo or the cast fails.
   */
  public class VolumesListCellRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList inList, Object inValue, int inIndex, boolean inIsSelected, boolean inCellHasFocus)
    {
      Component renderedComponent = super.getListCellRendererComponent(inList, inValue, inIndex, inIsSelected, inCellHasFocus);
      String displayLabel = ((zaltevo.v1080api06.sam.jal.VolumeInfo) inValue).getDisplayLabel();
      setBorder(new EmptyBorder(0, 6, 0, 0));
      ((JLabel) renderedComponent).setText(displayLabel);

      return renderedComponent;
    }
  }

  /**
   * Reporting every index as unselected keeps rows from ever being drawn highlighted.
   */
  private class VolumesListSelectionModel extends DefaultListSelectionModel
  {
    public boolean isSelectedIndex(int inRowIndex)
    {
      return false;
    }
  }
}
