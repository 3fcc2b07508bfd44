package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.SimpleSortableJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

/**
 * Displays a dialog for confirming the deletion of a volume group.
 */
public class VolumeGroupDeleteDialog extends ConfirmationDialog
{
  /**
   * @param parent      The parent window used to block user input while the dialog is active.
   * @param title       The title for the dialog.
   * @param icon        The icon that will be placed in the title bar of the dialog. Can be null for no icon.
   *
   * @param volumeGroupInfo The volume group associated with the deletion
   * @param storageArrayInfo Object containing information regarding the storage array.
   */

  public VolumeGroupDeleteDialog( Window parent, VolumeGroupInfo volumeGroupInfo, StorageArrayInfo storageArrayInfo,
                                  String title, Icon icon, String helpTopic, HelpBroker helpBroker )
  {
    super( parent, title, null, icon, helpTopic, helpBroker );
    addMessageComponent( createMessageComponentPanel( volumeGroupInfo, storageArrayInfo ) );
  }

  /**
   * @param volumeGroupInfo Volume group information for the volume group.
   * @param storageArrayInfo The storage array with the volume group and volumes information.
   *
   * @return JPanel A panel containing the detailed informational text
   */
  private JPanel createMessageComponentPanel( VolumeGroupInfo volumeGroupInfo, StorageArrayInfo storageArrayInfo )
  {
    VolumeGroupRef groupRef = volumeGroupInfo.getVolumeGroupRef();
    VolumeInfo[]   volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup( groupRef );

    JPanel volumeGroupPropertyTablePanel = new JPanel();
    JPanel mainPanel  = new JPanel( new BorderLayout() );
    JPanel detailPanel = new JPanel( new BorderLayout() );
    String message = new String();
    Object[] args = new Object[1];
    TextAreaNoFocus messageTextArea;

    //Top of dialog area text  (will have user assigned label)
    args[0] = volumeGroupInfo.getUserAssignedLabel();
    message = MessageFormat.format( Resource.getString( "MB_GROUP_DELETE_DIALOG_TEXT" ), args );
    messageTextArea = new TextAreaNoFocus( getContentPane().getBackground(), message );
    mainPanel.add( messageTextArea, BorderLayout.NORTH);

    //Detail volume information text (first part)
    if ( volumeInfos.length > 0 )
    {
      message = Resource.getString( "MB_GROUP_DELETE_DIALOG_DETAIL_TEXT" );
      messageTextArea = new TextAreaNoFocus( getContentPane().getBackground(), message );
      messageTextArea.setColumns( 36 );
      detailPanel.add( messageTextArea, BorderLayout.NORTH );

      //Detail table with volume listing of the volumes in the volume group to delete
      volumeGroupPropertyTablePanel = createVolumeGroupPropertyTablePanel( volumeInfos );
      detailPanel.setBorder( BorderFactory.createEmptyBorder( 12, 0, 12, 0 ) );
      detailPanel.add( volumeGroupPropertyTablePanel );
      mainPanel.add( detailPanel );
    }

    //Bottom of the dialog area text
    message = Resource.getString( "MB_GROUP_DELETE_DIALOG_CONFIRM_TEXT" );
    messageTextArea = new TextAreaNoFocus( getContentPane().getBackground(), message );
    messageTextArea.setColumns( 44 );
    messageTextArea.setBorder( BorderFactory.createEmptyBorder( 12, 0, 0, 0 ) );
    mainPanel.add( messageTextArea, BorderLayout.SOUTH);

    mainPanel.setBorder( BorderFactory.createEmptyBorder( 12, 12, 0, 12 ) );
    return mainPanel;
  }

  /**
   * Method which creates a simple table populated with volume properties.
   *
   * @param volumeInfos An array of the volume information associated with the volume group.
   * @return JPanel A panel containing a populated table of volume information.
   */
  private JPanel createVolumeGroupPropertyTablePanel( VolumeInfo[] volumeInfos )
  {
    ArrayList tableData = new ArrayList();
    JScrollPane tableScrollPane = new JScrollPane();
    SimpleSortableJTable volumeTable = new SimpleSortableJTable( new String[]{ Resource.getString( "DEF_VG_COL_HEAD_A" ),
                                                                              Resource.getString( "DEF_VG_COL_HEAD_B" ) });
    JPanel tablePanel = new JPanel();
    tablePanel.setLayout( new BorderLayout() );
    for ( int i = 0; i < volumeInfos.length; i++ )
    {
      ArrayList rowData = new ArrayList();
      rowData.add( volumeInfos[i].getUserAssignedLabel() );
      String displayCapacity = DisplayCapacity.format( volumeInfos[i].getCapacity(), true ).toString();
      rowData.add( displayCapacity );
      tableData.add( rowData );
    }
    volumeTable.setData( tableData );
    volumeTable.setPreferredScrollableViewportSize( new Dimension( 90, 200 ) );
    volumeTable.setBorder( new EtchedBorder() );

    volumeTable.setEnabled( false );              // Grey out the table
    volumeTable.setRequestFocusEnabled( false );
    volumeTable.setShowHorizontalLines( false );
    volumeTable.setShowVerticalLines( false );

    volumeTable.setBorder( BorderFactory.createEmptyBorder( 6, 6, 6, 6 ) );

    tableScrollPane.setViewportView( volumeTable );

    tableScrollPane.setPreferredSize( volumeTable.getPreferredScrollableViewportSize() );

    tablePanel.add(tableScrollPane, BorderLayout.CENTER);

    return tablePanel;
  }

}
