/*
 * Lets the user choose one modification priority and apply it to several selected volumes at once.
 * The panel's value is subtracted from MAX_VALUE to get a priority level, and that level picks the
 * text shown in a confirmation box. When the box closes with response 14, modifyVolumes closes
 * this dialog, drops volume groups from the selection saved by modifyPropertiesForSelectedItems,
 * and starts a task sequencer with a progress dialog. The sequencer reads the panel again for each
 * volume and sets the priority only where it differs from the current one.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.shared.MessageBox;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * A dialog for changing the properties of multiple volumes simultaneously.
 */
public class GlobalModificationPriorityDialog extends GlobalVolumeListPropertiesDialog {

  // Modification priority levels, zero being the highest
  private final static int HIGHEST        = 0;
  private final static int SECOND_HIGHEST = 1;
  private final static int MIDDLE         = 2;
  private final static int SECOND_LOWEST  = 3;
  private final static int LOWEST         = 4;

  // The panel value runs opposite to the levels above and is subtracted from this
  private final static int MAX_VALUE = LOWEST;

  /** Panel containing components for editing modification priority. */
  private ModificationPriorityPanel m_PropertyPanel;

  /**
   * Set by modifyPropertiesForSelectedItems before the confirmation box opens and read by
   * modifyVolumes after it closes; it may mix volumes and volume groups.
   */
  private Object[] m_SelectedVolumes;

  /**
   * Owner of the progress dialog, which is still shown after this dialog has closed itself.
   */
  private Window m_Parent;

  private StorageArrayFacade m_Facade;

  /**
   * Constructs a global volume settings dialog.
   *
   * @param facade Link to the storage management SYMbol library.
   * @param owner Parent window.
   * @param initialObjects The volume whose current modification priority initializes the property panel.
   * @param helpBroker The HelpBroker to use when obtaining help specific to this dialog.
   */
  public GlobalModificationPriorityDialog(Window owner, StorageArrayFacade facade, VolumeInfo initialObjects, HelpBroker helpBroker) {

    super(facade, owner, initialObjects);

    m_Facade = facade;
    m_Parent = owner;

    buildListData();
    customizeListPanel();

    // The panel starts from the given volume's priority as returned by getReconPriority.
    m_PropertyPanel = new ModificationPriorityPanel(initialObjects.getReconPriority());
    setPropertiesPanel(m_PropertyPanel);
    setHelpTopic(helpBroker, "vol_mod_prior");
    setTitle(Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_TITLE"));
  }

  private void modifyVolumes() {

    Vector volumes = new Vector();

    // Sends a closing event to this dialog before the work begins, so only the progress dialog
    // remains open.
    dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));

    // Volume groups are skipped here, because each remaining element is cast to VolumeInfo below.
    for (int i = 0 ; i < m_SelectedVolumes.length ; i++)
    {
      if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo)) {
        volumes.addElement(m_SelectedVolumes[i]);
      }
    }


    VolumeInfo[] v_array = new VolumeInfo[volumes.size()];

    for (int i = 0 ; i < v_array.length ; i++)
    {
      v_array[i] = (VolumeInfo) volumes.elementAt(i);
    }

    // The progress dialog is attached to the task before start is called.
    ChangePriorityTaskSequencer task = new ChangePriorityTaskSequencer(m_Facade, v_array);
    new SequencerVolumeProgressDialog(m_Parent, task,
                                      Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
    task.start();
  }

  class ChangePriorityTaskSequencer extends AMWGuiTaskSequencer
  {
    public ChangePriorityTaskSequencer(StorageArrayFacade facade, Object[] vols)
    {
      super(facade, vols);
    }

    /**
     * Called with one volume at a time; it returns null because no result is used.
     */
    public Object performOp(Object o) throws Exception
    {
      VolumeInfo Vol = (VolumeInfo) o;

      Object[] properties = m_PropertyPanel.getProperties();
      // For example, a panel value of 4 gives level 0 (HIGHEST), and a value of 1 gives level 3
      // (SECOND_LOWEST).
      final int newPriority = MAX_VALUE - ((Integer) properties[0]).intValue();

      // Volumes already at the chosen level are left as they are, so no call is made for them.
      if (Vol.getReconPriority() != newPriority) {
        m_Facade.setVolumeParams(Vol, newPriority);
      }

      return null;
    }
  }

  protected void modifyPropertiesForSelectedItems(Object[] selections) {

    m_SelectedVolumes = selections;

    Object[] properties = m_PropertyPanel.getProperties();
    String messageText = "";

    // A value outside 0 to 4 matches no case and leaves the message text empty.
    switch (MAX_VALUE - ((Integer) properties[0]).intValue()) {
      case HIGHEST:        messageText = SamResource.getString("MODIFICATION_PRIORITY_0"); break;
      case SECOND_HIGHEST: messageText = SamResource.getString("MODIFICATION_PRIORITY_1"); break;
      case MIDDLE:         messageText = SamResource.getString("MODIFICATION_PRIORITY_2"); break;
      case SECOND_LOWEST:  messageText = SamResource.getString("MODIFICATION_PRIORITY_3"); break;
      case LOWEST:         messageText = SamResource.getString("MODIFICATION_PRIORITY_4"); break;
    }
    final Object[] args = new Object[] { messageText };

    // Confirmation box; the volumes are modified once it closes with a confirming response
    MessageBox box = new MessageBox(this, Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_TITLE"),
                                    MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_MESSAGE"), args),
                                    3, 8, 11);


    // The listener starts the change, so this method returns without modifying any volume.
    box.addWindowListener(new MessageBoxWindowListener(this));
    box.setVisible(true);
  }

  static class MessageBoxWindowListener extends WindowAdapter
  {
    private final GlobalModificationPriorityDialog dialog;

    MessageBoxWindowListener(GlobalModificationPriorityDialog dialog)
    {
      this.dialog = dialog;
    }

    public void windowClosed(WindowEvent event)
    {
      MessageBox box = (MessageBox) event.getWindow();

      // Any other response leaves every volume unchanged.
      if (box.getResponse() == 14)
      {
        dialog.modifyVolumes();
      }
    }
  }
}
