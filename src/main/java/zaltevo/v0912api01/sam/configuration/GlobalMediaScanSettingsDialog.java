/*
 * Lets the user set media scanning and parity validation for a list of volumes, starting from one
 * selected volume's flags and the array's scan period. The base dialog passes the chosen items to
 * modifyPropertiesForSelectedItems, which stores them and shows a confirmation box.
 * MessageBoxWindowListener watches that box and calls modifyVolumes only when it closes with
 * response 14. modifyVolumes closes this dialog, keeps only the non-group items and runs
 * ChangeMediaScanTaskSequencer under a progress dialog. Each performOp call reads the shared panel
 * again.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api01.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalMediaScanSettingsDialog extends GlobalVolumeListPropertiesDialog {
  
  private MediaScanSettingsPanel m_PropertyPanel;
  /**
   * Set by modifyPropertiesForSelectedItems and read later by modifyVolumes, so the confirmation
   * path must run first.
   */
  private Object[] m_SelectedVolumes;
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  
  public GlobalMediaScanSettingsDialog(final Window parent, 
                                       final StorageArrayFacade storageArrayFacade,
                                       final VolumeInfo selectedVolume, 
                                       final HelpBroker hb) {
    super(storageArrayFacade, parent, selectedVolume);
    m_Facade = storageArrayFacade;
    
    m_Parent = parent;
    // Only the enable and parity flags come from the selected volume; the scan period shown in the
    // panel comes from the array.
    VolumeMediaScanParams selectedMediaScanParameters = selectedVolume.getMediaScan();
    
    buildListData();
    customizeListPanel();

    m_PropertyPanel = new MediaScanSettingsPanel(selectedMediaScanParameters.getEnable(),
                                                 selectedMediaScanParameters.getParityValidationEnable(),
                                                 storageArrayFacade.getStorageArrayInfo().getMediaScanPeriod());
    setPropertiesPanel(m_PropertyPanel);
    setHelpTopic(hb, "vol_media_scan");
    setTitle(Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"));
  }

  private void modifyVolumes() {
    Vector volumesToChange = new Vector();
    // Sends this dialog a window-closing event before any work is set up, which is why the
    // progress dialog below is owned by m_Parent rather than by this dialog.
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    for (int i = 0; i < m_SelectedVolumes.length; i++) {
      // The selection may hold volume groups as well as volumes. Groups are skipped and each
      // remaining item is cast to VolumeInfo, so a selection made up only of groups gives the
      // sequencer an empty array.
      if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo)) {
        volumesToChange.addElement(m_SelectedVolumes[i]);
      }
    }
    
    VolumeInfo[] volumes = new VolumeInfo[volumesToChange.size()];
    for (int i = 0; i < volumes.length; i++)
      volumes[i] = (VolumeInfo)volumesToChange.elementAt(i);
    
    // Create the sequencer that performs the operation
    ChangeMediaScanTaskSequencer mediaScanChangeSequencer = new ChangeMediaScanTaskSequencer(
                                                            m_Facade, 
                                                            volumes);
  
    // Launch the progress dialog
    SequencerVolumeProgressDialog impv = new SequencerVolumeProgressDialog(
       m_Parent, 
       mediaScanChangeSequencer,
       Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
  
    // Start the sequence of operation performers
    mediaScanChangeSequencer.start();
  }
  
  protected void modifyPropertiesForSelectedItems(Object[] selectedObjects) {
    m_SelectedVolumes = selectedObjects;
    Object[] properties = m_PropertyPanel.getProperties();
    
    boolean mediaScanEnabled = ((Boolean)properties[0]).booleanValue();
    boolean validatePartyEnable = ((Boolean)properties[1]).booleanValue();
    Object[] params = new Object[2];
    
    // Each flag becomes localized ENABLED or DISABLED text for one of the two message
    // placeholders. Parity is shown as the panel holds it, even with scanning off, while performOp
    // stores false in that case.
    if (mediaScanEnabled) {
      params[0] = Resource.getString("ENABLED");
    }
    else {
      params[0] = Resource.getString("DISABLED");
    }
    
    if (validatePartyEnable) {
      params[1] = Resource.getString("ENABLED");
    }
    else {
      params[1] = Resource.getString("DISABLED");
    }
    
    MessageBox messageBox = new MessageBox(this, 
                                           Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"),
                                           MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_MEDIA_SCAN_MESSAGE"), params),
                                           3,
                                           8,
                                           11);
    // Nothing changes here; the volumes are modified only from the listener, once the box has
    // closed.
    messageBox.addWindowListener(new MessageBoxWindowListener(this));
    messageBox.setVisible(true);
  }
  

  //------------------------------------------------------------------------------
  // Class to modify the properties of the selected volumes.  By using a class that
  // extends AMWGuiTaskSequencer, the implementer of this class only needs to provide
  // the operation that is performed on a single target.  The AMWGuiTaskSequencer
  // provides the framework for carrying out the single operation for a list of targets.
  //------------------------------------------------------------------------------
  
  class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer {
    public ChangeMediaScanTaskSequencer(StorageArrayFacade facade, Object[] targets) {
      super(facade, targets);
    }
    
    public Object performOp(Object target) throws Exception {
      VolumeInfo volume = (VolumeInfo)target;
      // Read for each target when it runs, not captured when the sequencer was built, so every
      // volume gets the panel's current values.
      Object[] properties = m_PropertyPanel.getProperties();
      
      boolean mediaScanEnabled = ((Boolean)properties[0]).booleanValue();
      boolean validatePartyEnable = ((Boolean)properties[1]).booleanValue();
    
      // Create the parameters that we are going to use
      VolumeMediaScanParams mediaScan = new VolumeMediaScanParams();
      mediaScan.setEnable(mediaScanEnabled);
      
      // Parity validation is kept only while scanning is on. For example, a panel set to (false,
      // true) is applied as (false, false).
      if(mediaScanEnabled)
      {
          mediaScan.setParityValidationEnable(validatePartyEnable);
      }
      else
      {
          mediaScan.setParityValidationEnable(false);
      }
      
      // Perform the property modification
      if (!(
      	   (volume.getMediaScan().getEnable() == mediaScanEnabled) 
            && (volume.getMediaScan().getParityValidationEnable() == mediaScan.getParityValidationEnable())
      	))
      {
          // Called only when the volume's current flags differ from the new ones. A volume already
          // at (true, false), with the panel also at (true, false), is left alone.
          m_Facade.setVolumeMediaScanParams(volume, mediaScan);
      }
      
      return null;
    }
  } // end of class ChangeMediaScanTaskSequencer
  
    static class MessageBoxWindowListener extends WindowAdapter {
      private final GlobalMediaScanSettingsDialog dialog;
      
      MessageBoxWindowListener(GlobalMediaScanSettingsDialog dialog) {
        this.dialog = dialog;
      }
      
      /**
       * Uses windowClosed, so the response is read after the box has closed; any other response
       * leaves every volume unchanged.
       */
      public void windowClosed(WindowEvent event) {
        MessageBox messageBoxClosed = (MessageBox)event.getWindow();
        int response = messageBoxClosed.getResponse();
        if (response == 14) {
          dialog.modifyVolumes();
        }
      }
    }


} // end of class GlobalMediaScanSettingsDialog
