/*
 * Builds a transparent two-column grid panel that shows a host's name, its translated host type
 * and its host ports, each beside a localized caption. Both public constructors first call the
 * private one, which lays out every caption and value and creates the ports label. They then fill
 * that label with an HTML string that puts each port on its own line. Callers pick a constructor
 * by whether they hold port info objects or raw initiator port ids.
 */
package zaltevo.v1075api14.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1075api14.sam.jal.HostPortInfo;
import zaltevo.v1075api14.sam.util.HostTypeLabelTranslator;
import zaltevo.v1075api14.sam.util.SamUtilities;
import zaltevo.v1075api14.symbol.SCSIInitiatorPortId;
import zaltevo.v1075api14.symbol.UnicodeTranslator;
import zaltevo.v1075api14.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostConfigurationPanel extends JPanel implements UserInterfaceConstants
{
  private static final String HTML_START_TAG = "<html>";
  private static final String BR_TAG = "<br>";
  private static final String NBSP_TAG = "&nbsp;";
  
  /**
   * Created by the private constructor and filled in by whichever public constructor ran, so it
   * must exist before setText is called.
   */
  private JLabel m_HostPortsValue;

  public HostConfigurationPanel( UserAssignedLabel hostNameLabel, String hostType, List allHostPortInfo )
  {
    this( hostNameLabel, hostType );

    // Starting with the html tag makes the label render its text as HTML, so br tags break lines
    // and the nbsp entity keeps identifier and label apart; an empty list leaves only the start
    // tag, so no ports appear.
    StringBuffer buffer = new StringBuffer( HTML_START_TAG );
    Iterator iter = allHostPortInfo.iterator();
    while( iter.hasNext())
    {
      HostPortInfo hpi = (HostPortInfo )iter.next();
      buffer.append( hpi.getHostPortIdentifier());
      buffer.append( NBSP_TAG );
      buffer.append( hpi.getHostPortLabel());
      // The separator goes only between entries: with three ports the text gets two br tags and
      // none after the last.
      if ( iter.hasNext())
        buffer.append( BR_TAG );
    }
    
    m_HostPortsValue.setText( buffer.toString());
  }

  public HostConfigurationPanel(
    UserAssignedLabel hostNameLabel,
    String hostType,
    SCSIInitiatorPortId [] initiatorIds )
  {
    this( hostNameLabel, hostType );
    
    StringBuffer buffer = new StringBuffer( HTML_START_TAG );
    // Same layout as the list constructor, but each line is the single label SamUtilities derives
    // from the initiator id, not identifier plus label.
    for ( int loop = 0; loop < initiatorIds.length; loop++)
    {
      SCSIInitiatorPortId initiatorId = initiatorIds[ loop ];
      String initiatorLabel = SamUtilities.getHostPortLabel( initiatorId );
      buffer.append( initiatorLabel );
      if ( loop < ( initiatorIds.length - 1 ))
        buffer.append( BR_TAG );
    }
    
    m_HostPortsValue.setText( buffer.toString());
  }
  
  private HostConfigurationPanel( UserAssignedLabel hostNameLabel, String hostType )
  {
    this.setLayout( new GridBagLayout());
    this.setOpaque( false );
    // create host label
    JLabel hostLabelLabel = new JLabel( Resource.getString( "HOST_CONFIGURATION_HOST_LABEL" ));
    GridBagConstraints gbc_labelLabel = new GridBagConstraints();
    // A right inset of 6 separates each caption from its value column, and every caption repeats
    // it.
    gbc_labelLabel.insets = new Insets( 0, 0, 0, 6 );
    gbc_labelLabel.anchor = GridBagConstraints.NORTHWEST;
    gbc_labelLabel.gridy = 0;
    gbc_labelLabel.gridx = 0;
    this.add( hostLabelLabel, gbc_labelLabel );
    // create host label value
    JLabel hostLabelValue = new JLabel( UnicodeTranslator.getString( hostNameLabel.getValue()));
    GridBagConstraints gbc_labelValue = new GridBagConstraints();
    gbc_labelValue.anchor = GridBagConstraints.NORTHWEST;
    gbc_labelValue.gridy = 0;
    gbc_labelValue.gridx = 1;
    this.add( hostLabelValue, gbc_labelValue );
    // create host type
    JLabel hostTypeLabel = new JLabel( Resource.getString( "HOST_CONFIGURATION_HOST_TYPE_LABEL" ));
    GridBagConstraints gbc_typeLabel = new GridBagConstraints();
    gbc_typeLabel.insets = new Insets( 0, 0, 0, 6 );
    gbc_typeLabel.anchor = GridBagConstraints.NORTHWEST;
    gbc_typeLabel.gridy = 1;  
    gbc_typeLabel.gridx = 0;
    this.add( hostTypeLabel, gbc_typeLabel );
    // create host type value
    JLabel hostTypeValue = new JLabel( HostTypeLabelTranslator.getTranslatedLabel( hostType ));
    GridBagConstraints gbc_hostTypeValue = new GridBagConstraints();
    gbc_hostTypeValue.anchor = GridBagConstraints.NORTHWEST;
    gbc_hostTypeValue.gridy = 1;
    gbc_hostTypeValue.gridx = 1;
    this.add( hostTypeValue, gbc_hostTypeValue );
    // create host ports label
    JLabel hostPortsLabel = new JLabel( Resource.getString( "HOST_CONFIGURATION_HOST_PORTS_LABEL" ));
    GridBagConstraints gbc_hostPortsLabel = new GridBagConstraints();
    gbc_hostPortsLabel.insets = new Insets( 0, 0, 0, 6 );
    gbc_hostPortsLabel.anchor = GridBagConstraints.NORTHWEST;
    // The ports row uses grid row 3; because no component sits in row 2, GridBagLayout gives that
    // row no height, so this row sits directly under the type row.
    gbc_hostPortsLabel.gridy = 3;
    gbc_hostPortsLabel.gridx = 0;
    this.add( hostPortsLabel, gbc_hostPortsLabel );
    // create host ports value
    m_HostPortsValue = new JLabel();
    GridBagConstraints gbc_hostPortsValue = new GridBagConstraints();
    // Only the ports value has horizontal weight, so extra width goes to the value column while
    // the northwest anchors keep the cells packed top-left.
    gbc_hostPortsValue.weightx = 1.0;
    gbc_hostPortsValue.anchor = GridBagConstraints.NORTHWEST;
    gbc_hostPortsValue.gridy = 3;
    gbc_hostPortsValue.gridx = 1;
    this.add( m_HostPortsValue, gbc_hostPortsValue );
  }
}
