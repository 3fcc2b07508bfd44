/*
 * Sets one modification priority on many volumes at once. The constructor builds the volume list
 * through the base class and seeds the priority panel from the given volume.
 * modifyPropertiesForSelectedItems stores the chosen items and asks for confirmation in a yes/no
 * box naming the new priority. On a response of 14, modifyVolumes closes this dialog, keeps only
 * volumes, and runs a ChangePriorityTaskSequencer under a progress dialog. The sequencer writes
 * the priority only to volumes whose current value differs.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalModificationPriorityDialog extends GlobalVolumeListPropertiesDialog
{
    /**
     * Index values used to pick the MODIFICATION_PRIORITY_0 to _4 labels after the panel value has
     * been inverted.
     */
    private static final int  HIGHEST        = 0;
    private static final int  SECOND_HIGHEST = 1;
    private static final int  MIDDLE         = 2;
    private static final int  SECOND_LOWEST  = 3;
    private static final int  LOWEST         = 4;
    
    /**
     * Used to invert the panel's value: priority = MAX_VALUE minus the panel value.
     */
    private static final int  MAX_VALUE      = LOWEST;
    
    private ModificationPriorityPanel   m_PropertyPanel;
    /**
     * Set when confirmation is requested and read by modifyVolumes, so confirmation must come
     * first.
     */
    private Object[]                    m_SelectedVolumes;
    private Window                      m_Parent;
    private StorageArrayFacade          m_Facade;

    public GlobalModificationPriorityDialog( Window parent,
                                             StorageArrayFacade facade, 
                                             VolumeInfo volume,
                                             HelpBroker helpBroker )
    {
		//调用父类的构造函数
        super( facade, parent, volume );
        
        m_Facade = facade;
        m_Parent = parent;
		//构建对象选择表的数据模型
        super.buildListData();  
		//设置对象选择对话框的一些参数
        customizeListPanel();  

        // Seeds the panel with the volume's current recon priority.
        m_PropertyPanel = new ModificationPriorityPanel( volume.getReconPriority() );
        setPropertiesPanel( m_PropertyPanel );

        // Set help topic for helps button
        setHelpTopic( helpBroker, "vol_mod_prior" ); //$NON-NLS-1$
                
        setTitle( Resource.getString( "GLOBAL_VOLUME_PROP_MODIFICATION_TITLE" ) );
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
        
        // Any element left after groups are removed must be a VolumeInfo, or the cast below throws
        // ClassCastException.
        VolumeInfo volArray[] = new VolumeInfo[vecToModify.size()];
        
        for( int i=0; i < volArray.length; i++ )
        {
            volArray[i] = ( VolumeInfo ) vecToModify.elementAt( i );
        }
        
        ChangePriorityTaskSequencer opSequencer = new ChangePriorityTaskSequencer( m_Facade, 
                                                                                   volArray ); 
        new SequencerVolumeProgressDialog( m_Parent,
                                           opSequencer,
                                           Resource.getString( "VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY" ) );
        opSequencer.start();        
        
    }
    
    protected void modifyPropertiesForSelectedItems( Object[] selectedVolumes )
    {
        String msgFormatStr = Resource.getString( "GLOBAL_VOLUME_PROP_MODIFICATION_MESSAGE" );
        String msg;
        String propertyString = "";
        Object[] args;
        
        m_SelectedVolumes = selectedVolumes;
        
        Object[] priorityObj = m_PropertyPanel.getProperties();
        // Inverts the panel value. For example, a panel value of 4 gives 4 - 4 = 0, which selects
        // MODIFICATION_PRIORITY_0; a panel value of 1 gives 3.
        int priority = MAX_VALUE - ((Integer)priorityObj[0]).intValue();

        // A result outside 0 to 4 matches no case and leaves propertyString as the empty string.
        switch (priority)
        {
            case HIGHEST:
                propertyString = SamResource.getString( "MODIFICATION_PRIORITY_0" );
                break;
            case SECOND_HIGHEST:
                propertyString = SamResource.getString( "MODIFICATION_PRIORITY_1" );
                break;
            case MIDDLE:
                propertyString = SamResource.getString( "MODIFICATION_PRIORITY_2" );
                break;
            case SECOND_LOWEST:
                propertyString = SamResource.getString( "MODIFICATION_PRIORITY_3" );
                break;
            case LOWEST:
                propertyString = SamResource.getString( "MODIFICATION_PRIORITY_4" );
                break;
        }    
        args = new Object[] { propertyString };   
        msg = MessageFormat.format( msgFormatStr, args );
        // The answer is handled by MessageBoxWindowListener when the box closes.
        MessageBox msgBox = new MessageBox( this,
                                            Resource.getString( "GLOBAL_VOLUME_PROP_MODIFICATION_TITLE" ),
                                            msg,
                                            MessageBox.ICON_INFORMATION,
                                            MessageBox.MB_YESNO,
                                            MessageBox.DEF_BUTTON2 );        
        
        msgBox.addWindowListener( new GlobalModificationPriorityDialog.MessageBoxWindowListener( this ) );
        msgBox.setVisible( true );

    }

    /**
     * Applies the chosen modification priority to each volume whose current priority differs.
     */
    class ChangePriorityTaskSequencer extends AMWGuiTaskSequencer
    {
        public ChangePriorityTaskSequencer( StorageArrayFacade facade, Object[] srcObjs )
        {
            super( facade, srcObjs );
        }        

        public Object performOp( Object obj ) throws Exception
        {
            VolumeInfo info = (VolumeInfo)obj;

            Object[] priorityObj = m_PropertyPanel.getProperties();
            // Recomputed from the panel for each volume while the sequencer runs, using the same
            // inversion as the confirmation message.
            int priority = MAX_VALUE - ((Integer)priorityObj[0]).intValue();

            // Skips volumes that already have this priority, so only differing volumes are
            // written.
            if ( info.getReconPriority() != priority )
            {
                m_Facade.setVolumeParams( info, priority );
            }

            return null;
        }
    }

    /**
     * Only a response equal to 14 from the closed box triggers modifyVolumes; any other response
     * leaves the volumes untouched.
     */
    static class MessageBoxWindowListener extends WindowAdapter
    {
        private final GlobalModificationPriorityDialog dialog;

        MessageBoxWindowListener( GlobalModificationPriorityDialog dialog )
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
