package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.AbstractVolRef;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

//=============================================================================
/**
 * <code>SelectTargetVolume</code> provides a means of selecting
 * the target volume of one of the given volume copies.
 */

public class SelectTargetVolume
    extends ParentModalDialog
    implements ActionListener
{
    /**
     * Constructor for SelectTargetVolume
     *
     * @param i_ParentWindow - parent window
     * @param i_VolumeCopies - volume copies whose targets are listed
     */
public SelectTargetVolume ( Window i_ParentWindow,
                             VolumeCopyInfo[] i_VolumeCopies )
{
	super( i_ParentWindow );

	final int DEFAULT_DIALOG_WIDTH = 250;
	final int DEFAULT_DIALOG_HEIGHT = 350;

	m_VolumeCopies = i_VolumeCopies;

	//
	// set up dialog layout
	//
	Container t_ContentPane = getContentPane();
	
	t_ContentPane.setLayout( new BorderLayout() );
	
	m_TargetPanel = new JPanel();

        m_TargetPanel.setLayout( 
            new BoxLayout( m_TargetPanel, BoxLayout.Y_AXIS ) );

        m_TargetPanel.setBorder( BorderFactory.createEmptyBorder( 
            12, 
            12, 
            12, 
            12 ) );

	t_ContentPane.add( "Center", m_TargetPanel );
	
	m_TargetText = new TextAreaNoFocus( 
	    t_ContentPane.getBackground(),
            Resource.getString("SELECT_TARGET_VOLUME_SELECTION_MSG") );

        m_TargetPanel.add( m_TargetText );
	
	m_TargetListLabel = new WorkaroundJLabel(
	    Resource.getString("SELECT_TARGET_VOLUME_SELECTION_TITLE") );
        
        m_TargetListLabel.setDisplayedMnemonic(
            Resource.getChar("SELECT_TARGET_VOLUME_SELECTION_TITLE_MNEMONIC") );
	
	// label row above the target list
	
	m_TargetPanelBox = new JPanel();
	m_TargetPanelBox.setLayout( 
            new BoxLayout( m_TargetPanelBox, BoxLayout.X_AXIS ) );
	m_TargetPanelBox.add( m_TargetListLabel );
	m_TargetPanelBox.add( Box.createHorizontalGlue() );
	
	m_TargetPanel.add( m_TargetPanelBox );
	
	buildTargetListData();  // build m_TargetList
        
        //set the label associated component as the list
        m_TargetListLabel.setLabelFor( m_TargetList );
	
	m_TargetPanel.add( m_TargetListScrollPane ); 

        //
        // OK/cancel
        //
	Container t_ButtonPanel = new JPanel();
        t_ButtonPanel.setLayout( new FlowLayout( FlowLayout.CENTER ) );
	
	//
        // OK button
        //
        m_OkButton = new JButton();
        m_OkButton.setText( Resource.getString( "OK_BUTTON_TEXT" ) );
        t_ButtonPanel.add( m_OkButton );
        m_OkButton.addActionListener( this );
        
        // set OK button as the initial focus button
	setInitialFocusTo( m_OkButton );

        //
        // Cancel button
        //
        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString( "CANCEL_BUTTON_TEXT" ) );
        t_ButtonPanel.add( m_CancelButton );
        m_CancelButton.addActionListener( this );
	
	t_ContentPane.add( "South", t_ButtonPanel );
	
	//
	// Size the dialog to its preferred size, but at least the default size
	//
	setSize( getPreferredSize() );
	
	int t_Width  = DEFAULT_DIALOG_WIDTH;
	int t_Height = DEFAULT_DIALOG_HEIGHT;
	
	if( getPreferredSize().width > t_Width ) {
	    t_Width = getPreferredSize().width;
	}
	
	if( getPreferredSize().height > t_Height ) {
	    t_Height = getPreferredSize().height;
	}
	
	setSize( t_Width, t_Height );

        //
        // set the title
        //
        setTitle( Resource.getString( "SELECT_TARGET_VOLUME_SELECTION_HDR" ) );
	
}// end SelectTargetVolume constructor

/**
 * This method is called when one of the buttons is clicked
 *
 * @param i_ActionEvent the event
 */
public void actionPerformed( ActionEvent i_ActionEvent )
{
    Object  t_WhichButton = i_ActionEvent.getSource();
    
    String t_VolumeName = "";
    
    if( t_WhichButton == m_OkButton ) {
         
        for( int t_Index = 0;t_Index < m_TargetListData.length;t_Index++ ) {
	
	    t_VolumeName = ((VolumeInterface)
			    m_VolumeCopies[ t_Index ].getTargetObjectInfo()).getDisplayLabel();
			  		
	    // 
	    // find a name match to get the array index
	    // for target selection
	    //
	    if( m_TargetList.getSelectedValue() != null &&
	        m_TargetList.getSelectedValue().equals( t_VolumeName ) ) {
	        m_SelectedTarget = m_VolumeCopies[ t_Index ].getTargetVolume();
	        break;
	    }
	}
    }
    
    //
    // Rather than call setVisible( false ) on this dialog, dispatch a
    // WINDOW_CLOSING event onto ourself so that listeners can act on it.
    //
    this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

}// end action performed

// private methods ************************************************************

/**
 * Build the sorted list of target volume names
 */

private void buildTargetListData() 
{
    String t_VolumeName = "";
    
    Vector t_VolumeNames = new Vector();
    
    for( int t_Index = 0;t_Index < m_VolumeCopies.length;t_Index++ ) {
	
	// 
	// Collect the display label of each target volume
	//
	t_VolumeName =  ((VolumeInterface)
			 m_VolumeCopies[ t_Index ].getTargetObjectInfo()).getDisplayLabel();
        
        t_VolumeNames.addElement( t_VolumeName );
    }
    
    m_TargetListData = new Object[ t_VolumeNames.size() ];

    t_VolumeNames.copyInto( m_TargetListData );
    Arrays.sort( m_TargetListData );
    m_TargetList = new JList( m_TargetListData );
    m_TargetList.setBackground( UIManager.getColor("window") );
    m_TargetList.setSelectedIndex( 0 ); // set the first element as selected
    
    m_TargetListScrollPane = new JScrollPane( 
        m_TargetList, 
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );    
}


// Accessor method ************************************************************

public AbstractVolRef getSelectedTarget()
{
    return m_SelectedTarget;
}

//  private class member data
private JButton m_OkButton;
private JButton m_CancelButton;
private JPanel m_TargetPanel;
private JPanel m_TargetPanelBox;

// start of target list information ******************

private JScrollPane m_TargetListScrollPane;
private Object[] m_TargetListData; 
private JList m_TargetList;
private TextAreaNoFocus m_TargetText;
private JLabel m_TargetListLabel;

private AbstractVolRef m_SelectedTarget = null;
private VolumeCopyInfo[] m_VolumeCopies;

} // end SelectTargetVolume CLASS
//=============================================================================
