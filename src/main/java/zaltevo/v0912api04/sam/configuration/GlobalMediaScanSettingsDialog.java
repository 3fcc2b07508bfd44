/*
 * Lets the user apply one media scan setting, an enable flag plus a parity validation flag, to
 * many volumes at once. The constructor builds the volume list through the base class and seeds
 * the settings panel from the given volume and the array's media scan period.
 * modifyPropertiesForSelectedItems stores the chosen items and shows a confirmation box. When that
 * box closes with a response of 14, modifyVolumes closes this dialog, keeps only volumes, and runs
 * a ChangeMediaScanTaskSequencer under a progress dialog. The sequencer's performOp writes new
 * parameters only to volumes whose current values differ.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalMediaScanSettingsDialog extends GlobalVolumeListPropertiesDialog
{
    private MediaScanSettingsPanel  m_PropertyPanel;
    /**
     * Holds both volumes and volume groups as selected. It is set by
     * modifyPropertiesForSelectedItems and read later by modifyVolumes, so the confirmation step
     * must run before any modification.
     */
    private Object[]                m_SelectedVolumes;
    private Window                  m_Parent;
    private StorageArrayFacade      m_Facade;

    public GlobalMediaScanSettingsDialog( Window parent,
                                          StorageArrayFacade facade,
                                          VolumeInfo volumeInfo,
                                          HelpBroker helpBroker )
    {
        super( facade, parent, volumeInfo );
        
        m_Facade = facade;
        m_Parent = parent;
        
        VolumeMediaScanParams params = volumeInfo.getMediaScan(); 
                                        
        //构建对象选择表的数据模型
		super.buildListData();  
        
		//设置对象选择对话框的一些参数
        customizeListPanel();  

        // The enable and parity flags come from the one volume passed in, while the scan period
        // comes from the storage array as a whole.
        m_PropertyPanel = new MediaScanSettingsPanel( params.getEnable(),
                                                      params.getParityValidationEnable(),
                                                      facade.getStorageArrayInfo().getMediaScanPeriod() );
        setPropertiesPanel( m_PropertyPanel );

        // Set help topic for helps button
        setHelpTopic( helpBroker, "vol_media_scan" ); //$NON-NLS-1$
        
        setTitle( Resource.getString( "GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE" ) );
    }
    
    private void modifyVolumes()
    {
        Vector vecToModify = new Vector();
        
        // Send a window-closing event to this dialog before the progress dialog is shown.
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        
        // filter out the volume groups
        for( int i=0; i < m_SelectedVolumes.length; i++ )
        {
            if ( !( m_SelectedVolumes[i] instanceof VolumeGroupInfo ) )
            {
                vecToModify.addElement( m_SelectedVolumes[i] );
            }
        }
        
        // Every element left after filtering must be a VolumeInfo, or the cast below throws
        // ClassCastException. A selection of only volume groups gives an empty array.
        VolumeInfo volArray[] = new VolumeInfo[vecToModify.size()];
        
        for( int i=0; i < volArray.length; i++ )
        {
            volArray[i] = ( VolumeInfo ) vecToModify.elementAt( i );
        }
        
        ChangeMediaScanTaskSequencer opSequencer = new ChangeMediaScanTaskSequencer( m_Facade, 
                                                                                     volArray ); 
        // The progress dialog is built with the sequencer before start() is called, so it already
        // holds the sequencer when the operations begin.
        new SequencerVolumeProgressDialog( m_Parent,
                                           opSequencer,
                                           Resource.getString( "VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY" ) );
        opSequencer.start();        
        
    }
    
    protected void modifyPropertiesForSelectedItems( Object[] selectedVolumes )
    {
        String msgFormatStr = Resource.getString( "GLOBAL_VOLUME_PROP_MEDIA_SCAN_MESSAGE" );
        String msg;
        Object[] args = new Object[2];
        
        m_SelectedVolumes = selectedVolumes;
        
        // properties[0] is the media scan enable flag and properties[1] is the parity validation
        // flag, both Boolean. Each becomes the localized ENABLED or DISABLED word for the
        // message's two placeholders.
        Object[] properties = m_PropertyPanel.getProperties();        
        
        if( ( ( Boolean ) properties[0] ).booleanValue() )
        {
            args[0] = Resource.getString( "ENABLED" );
        }
        else
        {
            args[0] = Resource.getString( "DISABLED" );
        }

        if( ( ( Boolean ) properties[1] ).booleanValue() )
        {
            args[1] = Resource.getString( "ENABLED" );
        }
        else
        {
            args[1] = Resource.getString( "DISABLED" );
        }
        
        msg = MessageFormat.format( msgFormatStr, args );
        // The user's answer is not read after setVisible; MessageBoxWindowListener handles it when
        // the box closes.
        MessageBox msgBox = new MessageBox( this,
                                            Resource.getString( "GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE" ),
                                            msg,
                                            3,
                                            8,
                                            11 );        
        
        msgBox.addWindowListener( new GlobalMediaScanSettingsDialog.MessageBoxWindowListener( this ) );
        msgBox.setVisible( true );
    }  
    
    /**
     * Applies the chosen media scan settings to each volume whose current settings differ.
     */
    class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer
    {
        public ChangeMediaScanTaskSequencer( StorageArrayFacade facade, Object[] srcObjs )
        {
            super( facade, srcObjs );
        }        
        
        public Object performOp( Object obj ) throws Exception
        {
            VolumeInfo volumeInfo = (VolumeInfo)obj;
            // The panel is read again for every volume while the sequencer runs, so the values
            // used are those at run time, not those captured at confirmation.
            Object[] properties = m_PropertyPanel.getProperties();
            boolean enableMediaScan = ((Boolean)properties[0]).booleanValue();
            boolean enableParityCheck = ((Boolean)properties[1]).booleanValue();
            VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();
            mediaScanParams.setEnable( enableMediaScan );
            if( enableMediaScan )
            {
                mediaScanParams.setParityValidationEnable( enableParityCheck );
            }
            else
            {
                // can't allow parity check if media scan is not enabled.
                mediaScanParams.setParityValidationEnable( false );
            }
            
            // try to set the values for the passed in operation.
            if( ( volumeInfo.getMediaScan().getEnable() != enableMediaScan ) ||
                ( volumeInfo.getMediaScan().getParityValidationEnable() != mediaScanParams.getParityValidationEnable() ) )
            {                
                m_Facade.setVolumeMediaScanParams( volumeInfo, mediaScanParams );
            }
            
            // return null, as we don't return any values for this op
            return null;
        }
    }  
    
    /**
     * Fires once the confirmation box has closed. Only a response equal to 14 starts
     * modifyVolumes; any other response leaves the volumes unchanged.
     */
    static class MessageBoxWindowListener extends WindowAdapter
    {
        private final GlobalMediaScanSettingsDialog dialog;

        MessageBoxWindowListener( GlobalMediaScanSettingsDialog dialog )
        {
            this.dialog = dialog;
        }

        public void windowClosed( WindowEvent e )
        {
            int result = ( ( MessageBox )e.getWindow() ).getResponse();
            
            if( result == 14 )
            {
                dialog.modifyVolumes();
            }
        }
    }
}
