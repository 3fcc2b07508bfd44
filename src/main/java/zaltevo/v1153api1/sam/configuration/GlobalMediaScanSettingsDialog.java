/*
 * Applies media scan and parity validation settings to a list of selected volumes. The constructor
 * fills a MediaScanSettingsPanel from one volume's media scan parameters and the array's media
 * scan period. modifyPropertiesForSelectedItems stores the selection and asks for confirmation in
 * a yes/no box that summarises both settings. A Yes runs modifyVolumes, which closes the dialog,
 * drops volume groups and starts a ChangeMediaScanTaskSequencer under a progress dialog. Its
 * performOp writes new parameters to a volume only when they differ from the volume's current
 * ones.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
Create a Media scan settings dialog for a list of volumes
**/
public class GlobalMediaScanSettingsDialog extends GlobalVolumeListPropertiesDialog
{
    private MediaScanSettingsPanel m_PropertyPanel;
    /**
     * Set by modifyPropertiesForSelectedItems and read by modifyVolumes; it stays null until the
     * first of these runs.
     */
    private Object[]	 m_SelectedVolumes;
    private Window		 m_Parent;
    private StorageArrayFacade	 m_Facade;

    public GlobalMediaScanSettingsDialog( Window parent,  StorageArrayFacade facade, VolumeInfo volumeInfo, HelpBroker theHelpBroker)
    {
        super(facade, parent, volumeInfo);
        
        m_Facade = facade;
        m_Parent = parent;

	VolumeMediaScanParams volumeMediaScanParams = volumeInfo.getMediaScan();

        buildListData();
        this.customizeListPanel();

        // The period is an array-wide value, while the two flags come from the volume passed to
        // the constructor.
        m_PropertyPanel = new MediaScanSettingsPanel(
						volumeMediaScanParams.getEnable(),
						volumeMediaScanParams.getParityValidationEnable(),
						m_Facade.getStorageArrayInfo().getMediaScanPeriod());

        setPropertiesPanel( m_PropertyPanel );
	setHelpTopic( theHelpBroker, "vol_media_scan" );
        setTitle( Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE" ));
    }

      /**
         Close this dialog and apply the media scan settings to the selected volumes
      **/
	private void modifyVolumes()
    {
        Vector newList = new Vector();

	// Closes this dialog first; the progress dialog is parented to the saved parent window.
	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        // Volume groups are skipped so that each remaining entry can be cast to VolumeInfo below.
        for( int i = 0; i < m_SelectedVolumes.length; i++)
        	if(!(m_SelectedVolumes[i] instanceof VolumeGroupInfo) )
	            newList.addElement( m_SelectedVolumes[i] );

	VolumeInfo[] list = new VolumeInfo[newList.size()];
        for( int i = 0; i < list.length; i++)
            list[i] = (VolumeInfo) newList.elementAt( i );

	ChangeMediaScanTaskSequencer sequencer = new ChangeMediaScanTaskSequencer(
								m_Facade, 
								list);

	new SequencerVolumeProgressDialog(
							m_Parent,
							sequencer,
							Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));

	sequencer.start();
	
  }

    /**
    Modify the properties for the selected volume
     **/
    protected void modifyPropertiesForSelectedItems( Object[] selectedVolumes )
    {
        Object[] formatve = new Object[2];


        m_SelectedVolumes = selectedVolumes;

	Object[] properties = m_PropertyPanel.getProperties();

        // Property 0 is the media scan flag and property 1 the parity validation flag. Each
        // becomes an Enabled or Disabled string for the two placeholders of the summary template.
        if( ((Boolean)properties[0]).booleanValue() )
            formatve[0] = Resource.getString( "ENABLED" );
        else
            formatve[0] = Resource.getString( "DISABLED" );
        if( ((Boolean)properties[1]).booleanValue() )
            formatve[1] = Resource.getString( "ENABLED" );
        else
            formatve[1] = Resource.getString( "DISABLED" );

	String summary = MessageFormat.format( Resource.getString("GLOBAL_VOLUME_PROP_MEDIA_SCAN_MESSAGE"), formatve );

	// Confirmation box with Yes and No buttons and the second button as default. Only a Yes reply
	// when the box closes leads to modifyVolumes.
	MessageBox warnDialog = new MessageBox( this,
                        Resource.getString( "GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE" ),
			summary,
			MessageBox.ICON_INFORMATION,
			MessageBox.MB_YESNO,
			MessageBox.DEF_BUTTON2);

        warnDialog.addWindowListener( 
		new WindowAdapter(){
			public void windowClosed( WindowEvent evt ){
				if( ((MessageBox)evt.getWindow()).getResponse() == MessageBox.ID_YES ){
					// Modify the volumes
					modifyVolumes();
				}
			}
		} );

	warnDialog.setVisible( true );

   }
   /**
    * An inner class, so performOp can reach the enclosing dialog's panel and facade.
    */
   class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer
   {
	public ChangeMediaScanTaskSequencer( StorageArrayFacade facade, Object[] param ){
		super(facade, param);

	}

	public Object performOp( Object param ) throws Exception
   	{
		VolumeInfo basevolume = (VolumeInfo)param;

		// Get the current properties
		Object[] properties = m_PropertyPanel.getProperties();

		boolean mediaScanEnable = ((Boolean)properties[0]).booleanValue();
		boolean verifyEnable = ((Boolean)properties[1]).booleanValue();

		// Built fresh rather than copied from the volume, so only enable and parity validation are
		// set here.
		VolumeMediaScanParams modifiedVolumeMediaScanParams = new VolumeMediaScanParams();

		modifiedVolumeMediaScanParams.setEnable( mediaScanEnable );
	
		// Parity validation is forced off when scanning is off: scan off with validation ticked
		// gives false.
		if( mediaScanEnable ){
			modifiedVolumeMediaScanParams.setParityValidationEnable( verifyEnable );
		}
		else{
			modifiedVolumeMediaScanParams.setParityValidationEnable( false );
		}	

        	// Compares against the forced value. For a volume already at scan off and validation
        	// off, the example above makes no facade call.
        	if (basevolume.getMediaScan().getEnable() != mediaScanEnable ||
				basevolume.getMediaScan().getParityValidationEnable() != modifiedVolumeMediaScanParams.getParityValidationEnable())
		{
			m_Facade.setVolumeMediaScanParams( basevolume, modifiedVolumeMediaScanParams );
		}

		return null;
	}

   }// End of sequencer
}
