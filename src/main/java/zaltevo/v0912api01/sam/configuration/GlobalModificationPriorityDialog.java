/*
 * Lets the user pick one modification priority and apply it to a list of volumes, starting from
 * the selected volume's current priority. The base dialog passes the chosen items to
 * modifyPropertiesForSelectedItems, which stores them and shows a confirmation box naming the
 * priority. MessageBoxWindowListener calls modifyVolumes only when that box closes with response
 * 14. modifyVolumes closes this dialog, drops volume groups and runs ChangePriorityTaskSequencer
 * under a progress dialog. Its performOp reads the panel again for each volume.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api01.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api01.shared.MessageBox;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalModificationPriorityDialog extends GlobalVolumeListPropertiesDialog {
  
  /**
   * Priority codes 0 to 4, obtained by inverting the panel value. MAX_VALUE is the largest code
   * and the base of that inversion.
   */
  private static final int HIGHEST = 0;
  private static final int SECOND_HIGHEST = 1;
  private static final int MIDDLE = 2;
  private static final int SECOND_LOWEST = 3;
  private static final int LOWEST = 4;
  private static final int MAX_VALUE = LOWEST;
  
  private ModificationPriorityPanel m_PropertyPanel;
  /**
   * Stored by modifyPropertiesForSelectedItems before the confirmation box opens, and used by
   * modifyVolumes afterwards.
   */
  private Object[] m_SelectedVolumes;
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  
  public GlobalModificationPriorityDialog(final Window parent, 
                                          final StorageArrayFacade storageArrayFacade,
                                          final VolumeInfo selectedVolume, 
                                          final HelpBroker hb) {
    super(storageArrayFacade, parent, selectedVolume);
    m_Facade = storageArrayFacade;
    
    m_Parent = parent;
    buildListData();
    customizeListPanel();

    m_PropertyPanel = new ModificationPriorityPanel(selectedVolume.getReconPriority());
    setPropertiesPanel(m_PropertyPanel);
    setHelpTopic(hb, "vol_mod_prior");
    setTitle(Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_TITLE"));
  }

  private void modifyVolumes() {
    Vector volumesToChange = new Vector();
    // Closes this dialog by event before the work is set up, so the progress dialog below is owned
    // by m_Parent instead.
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    for (int i = 0; i < m_SelectedVolumes.length; i++) {
      // Volume groups in the selection are skipped, and only the remaining items are cast to
      // VolumeInfo and passed on. A selection made up only of groups gives an empty target array.
      if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo)) {
        volumesToChange.addElement(m_SelectedVolumes[i]);
      }
    }
    
    VolumeInfo[] volumes = new VolumeInfo[volumesToChange.size()];
    for (int i = 0; i < volumes.length; i++)
      volumes[i] = (VolumeInfo)volumesToChange.elementAt(i);
    
    // Create the sequencer that performs the operation
    ChangePriorityTaskSequencer priorityChangeSequencer = new ChangePriorityTaskSequencer(
                                                            m_Facade, 
                                                            volumes);
  
    // Launch the progress dialog
    SequencerVolumeProgressDialog impv = new SequencerVolumeProgressDialog(
       m_Parent, 
       priorityChangeSequencer,
       Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
  
    // Start the sequence of operation performers
    priorityChangeSequencer.start();
  }
  
  protected void modifyPropertiesForSelectedItems(Object[] selectedObjects) {
    m_SelectedVolumes = selectedObjects;
    Object[] properties = m_PropertyPanel.getProperties();
    String priority = "";
    
    // The panel value runs the other way from the codes. Panel 4 gives code 0 and
    // MODIFICATION_PRIORITY_0, and panel 0 gives code 4 and MODIFICATION_PRIORITY_4. A result
    // outside 0 to 4 matches no case, so no text is looked up.
    switch(MAX_VALUE - ((Integer)properties[0]).intValue()) {
      case HIGHEST:
        priority = SamResource.getString("MODIFICATION_PRIORITY_0");
        break;
      case SECOND_HIGHEST:
        priority = SamResource.getString("MODIFICATION_PRIORITY_1");
        break;
      case MIDDLE:
        priority = SamResource.getString("MODIFICATION_PRIORITY_2");
        break;
      case SECOND_LOWEST:
        priority = SamResource.getString("MODIFICATION_PRIORITY_3");
        break;
      case LOWEST:
        priority = SamResource.getString("MODIFICATION_PRIORITY_4");
        break;
      default:
        break;
    }
    
    Object[] params = new Object[1];
    params[0] = priority;
    MessageBox messageBox = new MessageBox(this, 
                                           Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_TITLE"),
                                           MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_MESSAGE"), params),
                                           3,
                                           8,
                                           11);
    // Volumes are changed only from this listener, after the box closes.
    messageBox.addWindowListener(new MessageBoxWindowListener(this));
    messageBox.setVisible(true);
  }
  

  //------------------------------------------------------------------------------
  // Class to modify the properties of the selected volumes.  By using a class that
  // extends AMWGuiTaskSequencer, the implementer of this class only needs to provide
  // the operation that is performed on a single target.  The AMWGuiTaskSequencer
  // provides the framework for carrying out the single operation for a list of targets.
  //------------------------------------------------------------------------------
  
  class ChangePriorityTaskSequencer extends AMWGuiTaskSequencer {
    public ChangePriorityTaskSequencer(StorageArrayFacade facade, Object[] targets) {
      super(facade, targets);
    }
    
    public Object performOp(Object target) throws Exception {
      VolumeInfo volume = (VolumeInfo)target;
      // Re-read for every target, so the panel's value at run time is applied to all volumes.
      Object[] properties = m_PropertyPanel.getProperties();
      // Uses the same inversion as the confirmation message, so the stored code matches the text
      // the user confirmed.
      int selectedPriority = MAX_VALUE - ((Integer)properties[0]).intValue();
      
      // Perform the property modification
      if (!(volume.getReconPriority() == selectedPriority)) {
        // Skipped when the volume already has that code. For example, panel 3 gives code 1, and a
        // volume already at 1 is left untouched. Returns null as the per-target result.
        m_Facade.setVolumeParams(volume, selectedPriority);
      }
      return null;
    }
  } // end of class ChangePriorityTaskSequencer
  
    static class MessageBoxWindowListener extends WindowAdapter {
      private final GlobalModificationPriorityDialog dialog;
      
      MessageBoxWindowListener(GlobalModificationPriorityDialog dialog) {
        this.dialog = dialog;
      }
      
      /**
       * Reacts to windowClosed, so getResponse is read once the box has closed; any response other
       * than 14 does nothing.
       */
      public void windowClosed(WindowEvent event) {
        MessageBox messageBoxClosed = (MessageBox)event.getWindow();
        int response = messageBoxClosed.getResponse();
        if (response == 14) {
          dialog.modifyVolumes();
        }
      }
    }

} // end of class GlobalModificationPriorityDialog
