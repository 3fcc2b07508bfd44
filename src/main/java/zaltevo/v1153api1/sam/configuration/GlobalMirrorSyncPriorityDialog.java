/*
 * Changes the sync priority and the auto-resync mode of several remote mirrors in one step. The
 * base selection dialog shows a mirror table built by constructTableModel, with the panel from
 * buildOperationSpecificationPanel beside it. Showing the dialog preselects the mirror it was
 * opened for and installs listeners. Those listeners enable the operation button only while some
 * selected mirror differs from the panel's priority or resync choice. getConfirmationDialog words
 * a yes/no box describing what will change. operateOnSelectedObjects then maps each selected row
 * to its mirror proxy and runs ChangeMirrorSyncPriorityTaskSequencer under a progress dialog,
 * which sets both values on every mirror.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.volume.MirrorRelationship;
import zaltevo.v1153api1.sam.volume.MirrorSyncPriorityPanel;
import zaltevo.v1153api1.sam.volume.MirrorTableModel;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GlobalMirrorSyncPriorityDialog extends ObjectSelectionDialog
{
    /**
     * Never assigned in this class's constructor. It is created in
     * buildOperationSpecificationPanel and must already exist by the time the constructor reaches
     * initializeProperties.
     */
    private MirrorSyncPriorityPanel     m_PropertyPanel;
    private Window                      m_Parent;
    private StorageArrayFacade          m_Facade;
    /**
     * The mirror the dialog was opened for; setVisible uses it to preselect the matching table
     * row.
     */
    private MirrorProxyVolumeInfo       m_SelectedMirror;
    
//  取得与镜像有关的MirrorTableModel
    public static MirrorTableModel constructTableModel( Object saInfo )
    {
        return new MirrorTableModel( ( StorageArrayInfo )saInfo, 7 );        
    } 
    
    public GlobalMirrorSyncPriorityDialog( Window parent,
                                           StorageArrayFacade facade,
                                           MirrorProxyVolumeInfo selectedMirror,
                                           HelpBroker helpBroker )
    {
		// 调用父类的构造函数
        super( parent, constructTableModel( facade.getStorageArrayInfo() ), helpBroker );

		// 与已经选择的镜像进行配合
        m_SelectedMirror = selectedMirror;
        
        m_Facade = facade;
        m_Parent = parent;
        // Starts the panel from the opened mirror's current values. This relies on
        // buildOperationSpecificationPanel having already run during the superclass constructor.
        m_PropertyPanel.initializeProperties( m_SelectedMirror );
        
        setButtonLabel( Resource.getString( "OK_ELLIPSIS" ) );
        setTableTitle( Resource.getString( "RVM_MIRROR_TABLE_TITLE" ), Resource.getChar( "RVM_MIRROR_TABLE_TITLE_MNEMONIC" ) );
        setBorderTitle( Resource.getString( "RVM_MIRROR_PANEL_BORDER_TITLE" ) );
        
        // Set help topic for helps button
        setHelpTopic( helpBroker, "change_synch_priority" ); //$NON-NLS-1$          
        
        setTitle( Resource.getString( "GLOBAL_MIRROR_SYNC_PRIORITY_TITLE" ) );
    }
    
    protected JPanel buildOperationSpecificationPanel()
    {
        // Keeps a reference to the panel it returns, because the confirmation, button-state and
        // sequencer code all read the user's choices from it.
        m_PropertyPanel = new MirrorSyncPriorityPanel( getHelpBroker(), 
                                                       2, 
                                                       false );
        return m_PropertyPanel;
    }

    protected void operateOnSelectedObjects( Object[] objs )
    {
        // Each selected object is a MirrorRelationship row. It is replaced by its mirror proxy in
        // the same order, so the sequencer works on proxies rather than table rows.
        MirrorProxyVolumeInfo mirrorArray[] = new MirrorProxyVolumeInfo[objs.length];
        
        for( int i=0; i < mirrorArray.length; i++ )
        {
            mirrorArray[i] = ( ( MirrorRelationship )objs[i] ).getMirrorProxy();
        }
        
        ChangeMirrorSyncPriorityTaskSequencer opSequencer = new ChangeMirrorSyncPriorityTaskSequencer( m_Facade, 
                                                                                                       mirrorArray ); 
        new SequencerVolumeProgressDialog( m_Parent,
                                           opSequencer,
                                           Resource.getString( "MIRROR_OPERATION_DIALOG_TITLE_PROPERTY" ) );
        opSequencer.start();       
    } 
    
    /**
     * Words the confirmation by which of the two settings would change on at least one selected
     * mirror. It uses a combined message, a resync-only message, or a priority-only message.
     */
    protected ParentModalDialog getConfirmationDialog()
    {       
        ParentModalDialog dialog = null;
    
        String  msgFormatStr = null;
        String  msg = null;
        String  parameterString = "";
        String  modeString = "";
        Object[] args;

        Object[] selections = getSelections();
        int selectedSyncPriority = m_PropertyPanel.getSelectedMirrorSyncPriority();
        boolean selectedAutoSyncMode = m_PropertyPanel.getIsMirrorResyncSelected();
        boolean priorityChange = shouldSyncPrioritiesChange( selections, selectedSyncPriority );
        boolean modeChange = shouldResyncModeChange( selections, selectedAutoSyncMode );
        
        if ( priorityChange )
        {
            // Priorities 0 through 4 each map to their own label.
            switch( selectedSyncPriority )
            {
                case 0:
                {
                    parameterString = Resource.getString( "MIRROR_SYNC_PRIORITY_0" );
                    break;
                }
            
                case 1:
                {
                    parameterString = Resource.getString( "MIRROR_SYNC_PRIORITY_1" );
                    break;
                }
            
                case 2:
                {
                    parameterString = Resource.getString( "MIRROR_SYNC_PRIORITY_2" );
                    break;
                }
            
                case 3:
                {
                    parameterString = Resource.getString( "MIRROR_SYNC_PRIORITY_3" );
                    break;
                }
            
                case 4:
                {
                    parameterString = Resource.getString( "MIRROR_SYNC_PRIORITY_4" );
                    break; 
                }
            
                // Any other value leaves parameterString as the empty string, so the message would
                // show a blank priority.
                default:
                    break;
            }            
        }


        if ( modeChange )
        {
            if ( selectedAutoSyncMode )
            {
                modeString = Resource.getString( "MIRROR_RESYNC_ENABLE" );
            }
            else
            {
                modeString = Resource.getString( "MIRROR_RESYNC_DISABLE" );
            }
        }

        /* Changing both priority and auto-sync mode. */
        if ( modeChange && priorityChange )
        {
            msgFormatStr = Resource.getString( "GLOBAL_MIRROR_PRIORITY_AND_RESYNC_MESSAGE" );
            args = new Object[2];
            args[0] = parameterString; 
            args[1] = modeString;           
            msg = MessageFormat.format( msgFormatStr, args );            
        }
        else
        {
            if( modeChange )
            {
                msgFormatStr = Resource.getString( "GLOBAL_MIRROR_RESYNC_MESSAGE" );
                args = new Object[2];
                args[0] = modeString;
                msg = MessageFormat.format( msgFormatStr, args );                
            }
            else
            {
                 msgFormatStr = Resource.getString( "GLOBAL_MIRROR_PRIORITY_MESSAGE" );
                 args = new Object[2];
                 args[0] = parameterString;
                 msg = MessageFormat.format( msgFormatStr, args );
            }
        }

        dialog = new MessageBox( this,
                                 Resource.getString( "GLOBAL_MIRROR_SYNC_PRIORITY_CONFIRMATION_TITLE" ),
                                 msg,
                                 MessageBox.ICON_INFORMATION, 
                                 MessageBox.MB_YESNO,  
                                 MessageBox.DEF_BUTTON2 ); 

		// 返回所需要的确认信息提示框
        return dialog;
    }

    /**
     * Returns true as soon as one selected mirror's local priority differs. For example,
     * priorities {2, 2, 3} against a new value of 2 return true at the third mirror. An empty
     * selection returns false.
     */
    private boolean shouldSyncPrioritiesChange( Object[] selections, int newPriority )
    {
        boolean isAChange = false;        
        
        for ( int i = 0; i < selections.length; i++ )
        {
            MirrorProxyVolumeInfo mirror = ( ( MirrorRelationship )selections[i] ).getMirrorProxy();                            	                	

			// 只要有不同的,那么就说明优先级发生了变化
            if ( mirror.getLocalPriority().getValue() != newPriority )
            {
                isAChange = true;
                break;
            }
        }    

		// 如果所有的都相同,那么优先级就没有发生变化
        return isAChange;
    }

    /**
     * Same scan as the priority check, applied to the auto-resync flag. An empty selection returns
     * false.
     */
    private boolean shouldResyncModeChange( Object[] selections, boolean newAutoSyncMode )
    {
        boolean isAChange = false;        
        
        for ( int i = 0; i < selections.length; i++ )
        {
            MirrorProxyVolumeInfo mirror = ( ( MirrorRelationship )selections[i] ).getMirrorProxy();                            	                	

			// 与优先级一样.如果有不相同的,那么就发生了改变
            if ( mirror.getAutoResync() != newAutoSyncMode )
            {
                isAChange = true;
                break;
            }
        }    

        return isAChange;
    }

    public void setVisible( boolean isVisible )
    {
        // The base class is shown first. The selection and listeners are added only after that,
        // and only when showing.
        super.setVisible( isVisible );
        
        if( isVisible )
        {
            Object[] objArray = new Object[1];
            // Wraps the table entry that matches the opened mirror in a one-element array so it
            // becomes the initial selection.
            objArray[0] = ( ( MirrorTableModel )getTableModel() ).getMatchedTableEntry( m_SelectedMirror );
            
            getTable().setSelectedObjects( objArray );
            // Called once directly, because the listeners below react only to later changes.
            determineOperationButtonState();
            
            m_PropertyPanel.addChangeListener( new ChangeListener()
            {
                public void stateChanged( ChangeEvent e )
                {
                    determineOperationButtonState();
                }
            } );
            
            getTable().getSelectionModel().addListSelectionListener( new ListSelectionListener()
            {
                public void valueChanged( ListSelectionEvent e )
                {
                    determineOperationButtonState();
                }
            } );            
        }
    }
    
    /**
     * Enables the operation button only when at least one selected mirror would actually change in
     * priority or resync mode.
     */
    protected void determineOperationButtonState()
    {
        Object[] selections = getSelections();
        int selectedSyncPriority = m_PropertyPanel.getSelectedMirrorSyncPriority();
        boolean selectedMode = m_PropertyPanel.getIsMirrorResyncSelected();
        boolean priorityChange = shouldSyncPrioritiesChange( selections, selectedSyncPriority );
        boolean modeChange = shouldResyncModeChange( selections, selectedMode );
        
        setOperationButtonEnable( priorityChange || modeChange );
    }    

    
    class  ChangeMirrorSyncPriorityTaskSequencer extends AMWGuiTaskSequencer
        {
            public ChangeMirrorSyncPriorityTaskSequencer( StorageArrayFacade facade, Object[] srcObjs )
            {
                super( facade, srcObjs );
            }
    
			//根据参数,对镜像的优先级进行定义
            public Object performOp( Object obj ) throws Exception
            {
				//得到要定义优先级的镜像对象
                MirrorProxyVolumeInfo info = ( MirrorProxyVolumeInfo )obj;
                // Stays null; the operation produces no result value.
                Object returnObj = null;
				
				//得到设置的镜像的优先级:0, 1, 2, 3, 4
                int newPriority = m_PropertyPanel.getSelectedMirrorSyncPriority();
				
				//得到设置是否自动恢复
                boolean newSetting = m_PropertyPanel.getIsMirrorResyncSelected();

                try
                {
					//设置指定镜像的优先级
                    m_Facade.setMirrorSyncPriority( info, newPriority );
                    m_Facade.setAutoResync( info, newSetting );
                }
                catch( ManagementOperationFailedException excp )
                {
                    // 返回码为178时提示无法更改同步方法,其他错误重新抛出
                    if( excp.getJALReturnCode().getValue() == 178 )
                    {
                        // 生成信息提示框
                        MessageBox msgBox = new MessageBox( GlobalMirrorSyncPriorityDialog.this,
                                                            Resource.getString( "UNABLE_TO_CHANGE_SYNC_METHOD_TITLE" ),
                                                            Resource.getString( "UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE" ),
                                                            MessageBox.ICON_WARNING, 
                                                            MessageBox.MB_OK, 
                                                            MessageBox.DEF_BUTTON1 );                        
                        // Shown from inside the operation, so the sequencer carries on to the next
                        // mirror instead of failing on this one.
                        msgBox.setVisible( true );
                    }
                    else
                    {

                        throw excp;    // rethrow the exception
                    }
                }
                
                return returnObj;
            }
        }    
}
