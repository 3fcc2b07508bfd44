package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.GlobalListPropertiesDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

//*************************************************************************
// Abstract class to be used to build list in the top region
//*************************************************************************
/**
This abstract class is the common storage management dialog
for global list properties dialogs where a list will be
presented to the user in order to specify which volumes to perform a
global action on.

Volume group nodes will appear in the list but can not be selected.

@see zaltevo.v0912api01.sam.util.GlobalListPropertiesDialog
@see zaltevo.v0912api01.sam.jal.StorageArrayFacade
@see zaltevo.v0912api01.sam.jal.StorageArrayInfo
*/
public abstract class GlobalVolumeListPropertiesDialog extends GlobalListPropertiesDialog {

  /** Used to establish the volumes to display in the top region and volume selected */
  private StorageArrayFacade m_Facade;
  /** The selected volume, used to highlight this volume when displayed in top */
  protected Object m_SelectedVolume;

  /**
  Convenience constructor.

  @param p_Facade Target of management requests from GUI.
  @param p_Parent GUI container for dialog.
  @param p_SelectedVolume The selected volume, used to highlight when displayed
  */
  public GlobalVolumeListPropertiesDialog( StorageArrayFacade p_Facade, Window p_Parent,
                                           Object p_SelectedVolume )
  {
    super( p_Parent );
    m_Facade = p_Facade;
    m_SelectedVolume = p_SelectedVolume;
  }

  /**
  Constructor.

  @param p_Facade Target of management requests from GUI.
  @param p_Parent Parent window containing this dialog.
  @param p_SelectedVolume The selected volume, used to highlight when displayed
  @param p_ListLabel GUI label for top region.
  @param p_ListMnemonic GUI mnemonic for top region.
  */
  public GlobalVolumeListPropertiesDialog( StorageArrayFacade p_Facade, Window p_Parent,
                                           Object p_SelectedVolume,
                                           String p_ListLabel, char p_ListMnemonic )
  {
    super( p_Parent, p_ListLabel, p_ListMnemonic );
    m_Facade = p_Facade;
    m_SelectedVolume = p_SelectedVolume;
  }

  /**
   Build the list of volumes.
  */
  public void buildListData() {
    buildListData( false );
  }

  /**
   Build the list of volumes and optionally include snapshot volumes.
  */
  public void buildListData( boolean p_ListSnapshots ) {
    StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
    Vector sortedVolumeGroupList = new Vector();
    Vector tempSorted = new Vector();
    VolumeInfo [] volumeList;
    SnapshotVolumeInfo[] m_SnapshotVolumeList;

    VolumeGroupInfo [] volumeGroupList = arrayInfo.getVolumeGroupInfos();

    for ( int i = 0; i < volumeGroupList.length; i++ ) {
      int j = 0;
      for ( j = 0; j < sortedVolumeGroupList.size(); j++ ) {
        int sortedVolumeGroupSeq = ((VolumeGroupInfo)sortedVolumeGroupList.elementAt(j)).getSequenceNum();
        if ( volumeGroupList[i].getSequenceNum() < sortedVolumeGroupSeq ) {
          sortedVolumeGroupList.insertElementAt( volumeGroupList[i], j );
          break;
        }
      }
      if ( j == sortedVolumeGroupList.size() )
        sortedVolumeGroupList.addElement( volumeGroupList[i] );
    }

    for ( int i = 0; i < sortedVolumeGroupList.size(); i++ ) {
      if ( ((VolumeGroupInfo)sortedVolumeGroupList.elementAt(i)).getOffline() )
      continue;

      m_ListData.addElement( (VolumeGroupInfo)sortedVolumeGroupList.elementAt(i) );

      tempSorted.clear();
      volumeList = arrayInfo.getVolumeInfosInVolGroup(((VolumeGroupInfo)sortedVolumeGroupList.elementAt(i)).getVolumeGroupRef());

      for ( int j = 0; j < volumeList.length; j++ ) {
        int k = 0;
        for ( k = 0; k < tempSorted.size(); k++ ) {
          if ( tempSorted.elementAt(k) instanceof VolumeInfo ) {
            long sortedVolumeSector = ((VolumeInfo)tempSorted.elementAt(k)).getSectorOffset();
            if ( volumeList[j].getSectorOffset() < sortedVolumeSector ) {
              tempSorted.insertElementAt( volumeList[j], k );
              if ( p_ListSnapshots )
              {
                m_SnapshotVolumeList = arrayInfo.getSnapshotVolumeInfosInVolume( volumeList[j].getVolumeRef() );
                if ( m_SnapshotVolumeList != null && m_SnapshotVolumeList.length > 0 )
                  for ( int s = 0; s < m_SnapshotVolumeList.length; s++ )
                    tempSorted.insertElementAt( m_SnapshotVolumeList[s], k + s + 1 );
              }
              break;
            }
          }
        }
        if ( k == tempSorted.size() ) {
          tempSorted.addElement( volumeList[j] );
          if ( p_ListSnapshots )
          {
            m_SnapshotVolumeList = arrayInfo.getSnapshotVolumeInfosInVolume( volumeList[j].getVolumeRef() );
            if ( m_SnapshotVolumeList != null && m_SnapshotVolumeList.length > 0 )
              for ( int s = 0; s < m_SnapshotVolumeList.length; s++ )
                tempSorted.insertElementAt( m_SnapshotVolumeList[s], k + s + 1 );
          }
        }
      }

      for ( int w = 0; w < tempSorted.size(); w++ ) {
        m_ListData.addElement( tempSorted.elementAt(w) );
      }

    }

  }
  // end... buildListData

  protected void customizeListPanel() {
    m_List.setCellRenderer( new GlobalVolumePropertiesListCellRenderer() );
    m_List.setSelectionModel( new GlobalVolumePropertiesListSelectionModel( m_ListData ) );
    m_List.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
    m_List.setListData( m_ListData );

    m_ListActionPanel.setBorder( new TitledBorder( Resource.getString( "GLOBAL_VOLUME_PROP_LIST_TITLE" ) ) );
    if ( m_ListScrollPane.getPreferredSize().width < 250 )
      m_ListScrollPane.setPreferredSize( new Dimension( 250, m_ListScrollPane.getPreferredSize().height ) );

  }
  //end... customizeListPanel

  public void setVisible( boolean p_Visible )
  {
    super.setVisible( p_Visible );
    final JList volumeList = m_List;
    if (p_Visible)
    {
      SwingUtilities.invokeLater( new Runnable()
                                  {
                                     public void run()
                                     {
                                        volumeList.setSelectedValue( GlobalVolumeListPropertiesDialog.this.m_SelectedVolume, true );
                                     }
                                  }
                                );
    }
  }

  protected class GlobalVolumePropertiesListSelectionModel extends DefaultListSelectionModel {
    private Vector m_ListData;

    public GlobalVolumePropertiesListSelectionModel( Vector p_ListData ) {
      m_ListData = p_ListData;
    }

    public boolean isSelectedIndex(int p_Index) {
      return ( ( m_ListData.elementAt(p_Index) instanceof VolumeGroupInfo ) ? false : super.isSelectedIndex(p_Index) );
    }
  } // end... class GlobalVolumePropertiesSelectionModel

  /**
  List cell renderer: shows volume groups in bold and volumes by their display label.
  */
  public class GlobalVolumePropertiesListCellRenderer extends DefaultListCellRenderer {
    private Font m_Font;

    public GlobalVolumePropertiesListCellRenderer() { }

    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus ) {
      Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      Object [] arg = new Object[1];
      String displayText;

      if ( m_Font == null )
      {
        m_Font = c.getFont();
        m_Font = new Font( m_Font.getName(), Font.BOLD, m_Font.getSize() );
      }
      if ( value instanceof VolumeGroupInfo ) {
        arg[0] = Integer.toString( ((VolumeGroupInfo)value).getSequenceNum() );
        displayText = MessageFormat.format( Resource.getString( "GLOBAL_VOLUME_PROP_LIST_GROUP" ), arg );
        c.setFont( m_Font );
      }
      else {
        arg[0] = ((VolumeInterface)value).getDisplayLabel();
        displayText = MessageFormat.format( Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"), arg );
      }
      ((JLabel)c).setText( displayText );

      return c;
    }

  } // end... class GlobalVolumePropertiesListCellRenderer

}
// end... abstract class GlobalVolumeListPropertiesDialog
