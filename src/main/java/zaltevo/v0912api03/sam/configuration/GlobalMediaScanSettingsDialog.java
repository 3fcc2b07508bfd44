/*
 * Lets the user apply one media scan setting and one parity validation setting to several volumes
 * at once. The constructor seeds the settings panel from a single volume and from the array's
 * media scan period. modifyPropertiesForSelectedItems records the selections and shows a
 * confirmation box, whose listener calls modifyVolumes when the box closes with response 14.
 * modifyVolumes closes this dialog, drops volume groups from the selections and runs a task
 * sequencer under a progress dialog. For each volume, the sequencer's performOp builds new
 * parameters from the panel and writes them only where they differ.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * A dialog for changing the properties of multiple volumes simultaneously.
 */
public class GlobalMediaScanSettingsDialog extends GlobalVolumeListPropertiesDialog {

  /** Panel containing components for editing properties common to multiple volumes. */
  private MediaScanSettingsPanel m_PropertyPanel;
  
  /**
   * Set by modifyPropertiesForSelectedItems and read later by modifyVolumes, so it holds the
   * selections from the most recent confirmation request.
   */
  private Object[] m_SelectedVolumes;
  
  private Window m_Parent;
  
  private StorageArrayFacade m_Facade;
  
  /**
   * Constructs a global volume settings dialog.
   *
   * @param facade Link to the storage management SYMbol library.
   * @param owner Parent window.
   * @param initialObjects The volume whose current media scan settings initialize the property panel.
   * @param helpBroker The HelpBroker to use when obtaining help specific to this dialog.
   */
  public GlobalMediaScanSettingsDialog(Window owner, StorageArrayFacade facade, VolumeInfo initialObjects, HelpBroker helpBroker) {

    super(facade, owner, initialObjects);
	m_Facade = facade;
	m_Parent = owner;
	
    VolumeMediaScanParams syms = initialObjects.getMediaScan();

    buildListData();
    customizeListPanel();

    // Only the one volume passed in seeds the enable and parity checkboxes; the scan period comes
    // from the array as a whole, not from any volume.
    m_PropertyPanel = new MediaScanSettingsPanel(syms.getEnable(),
                                                 syms.getParityValidationEnable(),
                                                 facade.getStorageArrayInfo().getMediaScanPeriod());
    setPropertiesPanel(m_PropertyPanel);
    setHelpTopic(helpBroker, "vol_media_scan");
    setTitle(Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"));
  }
  
  private void modifyVolumes() {
  
  	Vector volumes = new Vector();
  	
  	// Sends a closing event to this dialog before the work starts, so it goes away while the
  	// progress dialog runs.
  	dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
  	
  	for (int i = 0 ; i < m_SelectedVolumes.length ; i++)
  	{
  		// Volume groups are skipped and every other entry is later cast to VolumeInfo, so
  		// selections are expected to hold only volumes and volume groups.
  		if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo)) {
  			volumes.addElement(m_SelectedVolumes[i]);
  		}
  	}
  	
  	
  	VolumeInfo[] v_array = new VolumeInfo[volumes.size()];
  	
	  for (int i = 0 ; i < v_array.length ; i++)
	  {
	  	v_array[i] = (VolumeInfo) volumes.elementAt(i);
	  }
  	
    ChangeMediaScanTaskSequencer task = new ChangeMediaScanTaskSequencer(m_Facade, v_array);
	 	new SequencerVolumeProgressDialog(m_Parent, task,
      	Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
    task.start();
  }

  class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer
  {
  	public ChangeMediaScanTaskSequencer(StorageArrayFacade facade, Object[] vols)
  	{
  		super(facade, vols);
  	}
  	
  	public Object performOp(Object o) throws Exception
  	{
  		VolumeInfo Vol = (VolumeInfo) o;
  		
      // The panel is read again for each volume, so every volume gets whatever the panel holds
      // when its turn comes.
      Object[] properties = m_PropertyPanel.getProperties();
      boolean newMediaScanEnabled = ((Boolean) properties[0]).booleanValue();
      boolean newParityCheckEnabled = ((Boolean) properties[1]).booleanValue();
      
      VolumeMediaScanParams params = new VolumeMediaScanParams();
      params.setEnable(newMediaScanEnabled);
      
      // Parity validation is kept only when scanning is on; for example, scan unchecked with
      // parity checked yields enable false and parity false.
      if (newMediaScanEnabled == true)
      {
        params.setParityValidationEnable(newParityCheckEnabled);
      }
      else
      {
        params.setParityValidationEnable(false);
      }
      
      // The facade is called only when one of the two flags differs; in that example, a volume
      // already at enable false and parity false is left untouched.
      if (Vol.getMediaScan().getEnable() != newMediaScanEnabled ||
      		(Vol.getMediaScan().getParityValidationEnable() != params.getParityValidationEnable()))
      {
      	m_Facade.setVolumeMediaScanParams(Vol, params);
      }
      
      return null;
  	}
  }

  protected void modifyPropertiesForSelectedItems(Object[] selections) {

    m_SelectedVolumes = selections;
    
    Object[] properties = m_PropertyPanel.getProperties();
    
  	Object[] args = new Object[2];
  	
    // Both message arguments come straight from the panel's checkboxes, properties[0] for scanning
    // and properties[1] for parity.
    if (((Boolean) properties[0]).booleanValue() == true) {
    	args[0] = Resource.getString("ENABLED");
    } else {
    	args[0] = Resource.getString("DISABLED");
    }
    
    if (((Boolean) properties[1]).booleanValue() == true) {
    	args[1] = Resource.getString("ENABLED");
    } else {
    	args[1] = Resource.getString("DISABLED");
    }

    // Confirmation box; the volumes are modified once it closes with a confirming response
    MessageBox box = new MessageBox(this, Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"),
                                    MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_MEDIA_SCAN_MESSAGE"), args),
                                    3, 8, 11);
                                    
    box.addWindowListener(new MessageBoxWindowListener(this));
    box.setVisible(true);
  }

  static class MessageBoxWindowListener extends WindowAdapter
  {
    private final GlobalMediaScanSettingsDialog dialog;

    MessageBoxWindowListener(GlobalMediaScanSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    public void windowClosed(WindowEvent event)
    {
      MessageBox box = (MessageBox) event.getWindow();

      // Only response code 14 starts modifyVolumes; any other way of closing the box leaves the
      // volumes unchanged.
      if (box.getResponse() == 14)
      {
        dialog.modifyVolumes();
      }
    }
  }
}
