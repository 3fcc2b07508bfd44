/*
 * Wizard page that shows a storage array's logical view tree and lets the user pick one volume.
 * valueChanged, the tree selection callback, records the selected node and reports validity, which
 * is true only for a VolumeNode. updateModel stores that node's user object under SELECTED_VOLUME.
 * refresh later reads that value back, reloads the tree from the model's "storage array info" and
 * reselects the stored volume, or clears the selection when none is stored.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1084api04.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1084api04.sam.logicalviewtree.VolumeNode;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class SelectVolumeContentPanel extends ModelContentPanel implements TreeSelectionListener
{
	private static final int MINIMUM_LOGICAL_VIEW_PANEL_WIDTH = 400 ;
	public static final String SELECTED_VOLUME = "SELECTED_VOLUME" ;
	private LogicalViewPanel m_LogicalViewPanel ;
	private AbstractLogicalViewTreeNode m_SelectedNode ;
	
	public SelectVolumeContentPanel ( StorageArrayFacade storageArrayFacade, boolean editable )
	{
		// Defaults showFreeCapacity to true, which takes the direct LogicalViewPanel constructor
		// path below.
		this ( storageArrayFacade, editable, true ) ;
	}
	
	public SelectVolumeContentPanel ( StorageArrayFacade storageArrayFacade, boolean editable, boolean showFreeCapacity )
	{
		super ( editable ) ;
		GridBagConstraints constraints = new GridBagConstraints () ;
		JLabel selectVolumeLabel = new JLabel ( Resource.getString("SELECT_VOLUME_LABEL")) ;
		selectVolumeLabel.setDisplayedMnemonic ( Resource.getChar("SELECT_VOLUME_LABEL_MNEMONIC")) ;
		
		setLayout ( new GridBagLayout () ) ;
		setOpaque ( false ) ;
		selectVolumeLabel.setOpaque ( false ) ;
		
		// Both branches pass the same facade, listener and label; they differ only in how the tree
		// panel is created and in the trailing boolean arguments.
		if ( showFreeCapacity )
		{
			m_LogicalViewPanel = new LogicalViewPanel ( storageArrayFacade
				, this
				, null, null, selectVolumeLabel, true, false ) ;
		}
		else
		{
			m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity 
				( storageArrayFacade, this, null, null, selectVolumeLabel, false ) ;
		}
		selectVolumeLabel.setLabelFor ( m_LogicalViewPanel ) ;
		constraints.fill = GridBagConstraints.BOTH ;
		constraints.anchor = GridBagConstraints.NORTHWEST ;
		constraints.weightx = 1.0 ;
		constraints.weighty = 1.0 ;
		// Keeps the height the tree panel reports but raises its minimum width to 400 pixels, so
		// the grid bag layout cannot squeeze it narrower than that.
		m_LogicalViewPanel.setMinimumSize
			( new Dimension 
				( MINIMUM_LOGICAL_VIEW_PANEL_WIDTH, m_LogicalViewPanel.getMinimumSize().height )) ;
		add (m_LogicalViewPanel, constraints ) ;
		setFocusedComponent (m_LogicalViewPanel ) ;
	}
	
	public boolean isDataValid ()
	{
		// False when nothing is selected, because null is never an instance, and false for any
		// selected node that is not a VolumeNode.
		return ( m_SelectedNode instanceof VolumeNode ) ;
	}
	
	public void valueChanged ( TreeSelectionEvent e )
	{
		m_SelectedNode = m_LogicalViewPanel.getSelectedObject () ;
		fireValidityChanged ( isDataValid () ) ;
	}
	
	public boolean updateModel ( boolean add )
	{
		// A cleared selection stores null. The method returns true whatever add is, so this page
		// never blocks the wizard.
		getModel ().put ( SELECTED_VOLUME, ( m_SelectedNode != null ) 
			? m_SelectedNode.getUserObject () 
			: null ) ;
		return true ;
	}
	
	public void refresh ()
	{
		// The cast requires the stored value to be a VolumeInfo or null; otherwise it throws
		// ClassCastException.
		VolumeInfo volumeInfo = ( VolumeInfo )getModel ().get ( SELECTED_VOLUME ) ;
		
		//Clear any nodes that have become inactive on every refresh.
		m_LogicalViewPanel.setClearAllInactiveNodes ( true ) ;
		
		// The tree is reloaded from the current array info before the stored volume is reselected,
		// so the selection lands on the fresh nodes.
		m_LogicalViewPanel.notify ( ( StorageArrayInfo )getModel ().get ( "storage array info" )) ;
		if ( volumeInfo != null )
		{
			m_LogicalViewPanel.selectVolume ( volumeInfo.getVolumeRef ()) ;
		}
		else
		{
			// Row -1 clears any selection when no volume has been stored.
			m_LogicalViewPanel.setSelectedRow ( -1 ) ;
		}
	}
}
