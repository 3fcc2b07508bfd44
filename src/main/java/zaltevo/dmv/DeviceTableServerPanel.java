/*
 * Builds the table cell content for a storage array device as a left-aligned row showing its
 * connection type, a hyperlink in parentheses, and a warning icon when a link to a parent node is
 * down. The constructor lays out the row, colours it from the table, and sets tooltip and
 * accessibility text. Clicking the hyperlink opens a connections dialog for the node. Clicking the
 * link or anywhere else in the row tells the supplied table editor to stop editing.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v1153api1.shared.HyperlinkButton;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

    /**
     * Acts as the cell's content, and receives the hyperlink's action events itself.
     */
    public class DeviceTableServerPanel extends JPanel implements ActionListener
    {
        
        //
        // Reference to table editor
        //
        private DeviceTableServerEditor m_TableEditor;

        //
        // Individual components that build up the server panel
        //
        private JLabel m_DetailsPrefix;
        private HyperlinkButton m_RemoveHyperLinkButton;
        private JLabel m_DetailsSuffix;
        
        /**
         * Holds the hyperlink's default foreground so the unselected branch of the constructor can
         * restore it after table colours are applied.
         */
        private Color m_LinkColor;
        
        private SADeviceNode saNode;
        
        private JTable m_DeviceTable;
        
        private DeviceModel m_DeviceModel;
        
        private MainView m_MainView;
        
        /**
         * Edge status value from checkEdgeStatusTo that isAnyLinkDown treats as a link being down.
         */
        private static final int LINK_STATUS_DOWN = 3;
        
        /**
         * Runs the full constructor first, then paints the row in the table's selection colours
         * whatever isSelected was.
         */
        DeviceTableServerPanel(SADeviceNode saNode, JTable table,
                boolean isSelected, DeviceTableServerEditor editor) {
            this(saNode, table, isSelected);
            this.m_TableEditor = editor;
            this.setBackground(table.getSelectionBackground());
            m_DetailsPrefix.setForeground(table.getSelectionForeground());
            m_RemoveHyperLinkButton.setForeground(table.getSelectionForeground());
            m_DetailsSuffix.setForeground(table.getSelectionForeground());
        }
        
        /**
         * The table must be a DeviceTable, because it is cast to one to reach the device model and
         * main screen.
         */
        DeviceTableServerPanel(SADeviceNode saNode, JTable table,
                boolean isSelected) {
  
            this.saNode = saNode;

            m_DeviceTable = table;
            
            String details = Resource.getString("CONNECTION_DETAILS_HYPERLINK");
            m_RemoveHyperLinkButton = new HyperlinkButton(details);
            
            // Read before any colour is set, so this is the button's own default link colour.
            m_LinkColor = m_RemoveHyperLinkButton.getForeground();
            

            //Set the text for the link
            m_DetailsPrefix = new JLabel("");
            m_DetailsSuffix = new JLabel(")");
            
            m_DeviceModel = ((DeviceTable) table).getDeviceView().getMainScreen().getDeviceModel();
            m_MainView = ((DeviceTable) table).getDeviceView().getMainScreen();
           
            this.setLayout(new FlowLayout(FlowLayout.LEFT,2,0));
            
            // Clears the panel before the row is added, so only the components added below appear.
            removeAll();
            
            // Add the action listener to the hyperlinks
            m_RemoveHyperLinkButton.addActionListener(this);

            String connectiontype = saNode.getConnectionType();
            
            // The prefix ends with "(" and the suffix is ")", so a connection type T shows as
            // T(link).
            m_DetailsPrefix.setText(connectiontype + "(");
           
            JLabel warningIconLabel = new JLabel();
            warningIconLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_CONNECTION_WARNING"));
            
            add(m_DetailsPrefix);
            add(m_RemoveHyperLinkButton);
            
            // The warning icon sits between the link and ")", and the tooltip is shown only while
            // a link is down.
            if (isAnyLinkDown()) { 
                String tooltip = Resource.getString("TOOLTIP_UNRESPONSIVE_CONNECTION");
                add(warningIconLabel);
                setToolTipText(tooltip);
                getAccessibleContext().setAccessibleDescription(tooltip);
            } else {
                setToolTipText(null);
            }

            add(m_DetailsSuffix);

            // Attached to the labels and the panel but not the button, so a press on the link
            // reaches actionPerformed instead.
            MouseLinker mouseLinker = new MouseLinker();
            m_DetailsPrefix.addMouseListener(mouseLinker);
            m_DetailsSuffix.addMouseListener(mouseLinker);
            addMouseListener(mouseLinker); 
            
            if (isSelected) {
                setBackground(table.getSelectionBackground());
                m_DetailsPrefix.setForeground(table.getSelectionForeground());
                m_RemoveHyperLinkButton.setForeground(table.getSelectionForeground());
                m_DetailsSuffix.setForeground(table.getSelectionForeground());
            }
            else {
                setBackground(table.getBackground());        
                setForeground(table.getForeground());
                m_DetailsPrefix.setForeground(table.getForeground());
                m_RemoveHyperLinkButton.setForeground(m_LinkColor);
            }
           
            // Joins the visible texts, for example prefix "T(" plus the link text plus ")", so
            // screen readers hear the same string.
            getAccessibleContext().setAccessibleName(m_DetailsPrefix.getText() + details + m_DetailsSuffix.getText());
        }
        
        /**
         * Only the hyperlink opens the dialog, but editing is stopped for any action source.
         */
        public void actionPerformed(ActionEvent e) {        
            MainScreen mainScreen = null;
        	JDialog dialog = null;
        	Window window = null;
        	
            if (e.getSource() == m_RemoveHyperLinkButton) {  
                       	
            	mainScreen = ((DeviceTable)m_DeviceTable).getDeviceView().getMainScreen();

            	window = mainScreen.getContainingWindow();
            	
            	final ManagementConnectionsDialogPanel connectionDialog = new ManagementConnectionsDialogPanel(window, mainScreen.getHelpBroker(), this.saNode, this.m_DeviceModel, this.m_MainView);
            	dialog = connectionDialog.showDialog(window, true);
            	
            	// When the dialog window closes, the dialog panel's domain change listener is
            	// removed.
            	dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent e) {
                    	connectionDialog.removeDomainChangeListener();	
                    }
                });
            }
            
            this.m_TableEditor.stopCellEditing();
  
        }
        
        /**
         * Walks the node's direct parents and returns true at the first qualifying parent whose
         * edge status equals LINK_STATUS_DOWN. Returns false for an empty parent array or when no
         * qualifying edge is down. For example, if parents are a server node with status 3 and
         * another node, the loop stops at the server node and returns true.
         */
        public boolean isAnyLinkDown(){
            
            DomainNode parentNodes[] = this.saNode.getDirectParentNodes();
            
            int status = 0;
           
            // check all direct parent nodes
            for ( int i=0 ; i <parentNodes.length ; i++ ) {
                
                int nodeType = parentNodes[i].getNodeType();
                
                // only parent nodes of type 5 or 1 are checked for their edge status
                
                if(nodeType == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE 
                   || nodeType == DomainNode.NODE_TYPE_SERVER_NODE){
                    status = this.saNode.checkEdgeStatusTo(parentNodes[i]);
                    
                    if(status == LINK_STATUS_DOWN) {
                        return true;
                    }
                }
                
            }
            
            // none of the links are down
            return false;      
        }
        
        /**
         * Ends cell editing when the row is pressed outside the hyperlink.
         */
        class MouseLinker extends MouseAdapter
        {
            public void mousePressed (MouseEvent e)
            {
                // Stop editing this cell on any mouse press in the panel.
                m_TableEditor.stopCellEditing();
            }
        }
}
