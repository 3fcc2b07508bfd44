package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.AbstractVolRef;

import java.awt.BorderLayout;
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

//Class used to display a Dialog box to choose a Target volume

public class SelectTargetVolume extends ParentModalDialog implements ActionListener{
    private JButton m_OkButton; //OK Button
    private JButton m_CancelButton; //Cancel Button
    private JPanel m_TargetPanel; // Main Panel
    private JPanel m_TargetPanelBox; // Used for making space within a line
    private JScrollPane m_TargetListScrollPane; // Scroll pane containing list
    private Object[] m_TargetListData; // List data corresponding to list
    private JList m_TargetList; // List containing possible target volumes
    private TextAreaNoFocus m_TargetText; // Introductory text
    private JLabel m_TargetListLabel; // Target List label
    
    private AbstractVolRef m_SelectedTarget = null; // Target Volume selected - null if none
    private VolumeCopyInfo[] m_VolumeCopies; // All volume copies for the storage array

    /**
     * 
     * @param parent Parent window for dialog
     * @param volumeCopies Volume Copies for the storage array
     */
    public SelectTargetVolume(Window  parent, VolumeCopyInfo[] volumeCopies){
        super(parent);

        m_VolumeCopies = volumeCopies;
        
        final int DEFAULT_WIDTH = 250;
        final int DEFAULT_HEIGHT = 350;
        
        //Add panels to content pane
        getContentPane().setLayout(new BorderLayout());

        // Set up Main panel
        m_TargetPanel = new JPanel();
        m_TargetPanel.setLayout( new BoxLayout(m_TargetPanel, BoxLayout.Y_AXIS));
        m_TargetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        getContentPane().add("Center", m_TargetPanel);

        // load Introductory text
        m_TargetText = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("SELECT_TARGET_VOLUME_SELECTION_MSG"));
        m_TargetPanel.add(m_TargetText);

        // Initialize Title label of list
        m_TargetListLabel = new WorkaroundJLabel(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_TITLE"));
        m_TargetListLabel.setDisplayedMnemonic(Resource.getChar("SELECT_TARGET_VOLUME_SELECTION_TITLE_MNEMONIC"));
         // Add label into panel such that it is left justified
        m_TargetPanelBox = new JPanel();
        m_TargetPanelBox.setLayout(new BoxLayout(m_TargetPanelBox, BoxLayout.X_AXIS));
        m_TargetPanelBox.add(m_TargetListLabel);
        m_TargetPanelBox.add(Box.createHorizontalGlue());
        m_TargetPanel.add(m_TargetPanelBox);

        //Initialize List
        buildTargetListData();

        //Associate label and list with each other
        m_TargetListLabel.setLabelFor(m_TargetList);

        //Add list to main panel
        m_TargetPanel.add(m_TargetListScrollPane);

        //Initialize button Panel
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        // Initialize ok button
        m_OkButton = new JButton();
        m_OkButton.setText (Resource.getString("OK_BUTTON_TEXT"));
        southPanel.add( m_OkButton );
        m_OkButton.addActionListener(this);

        // Set focus to ok button
        setInitialFocusTo(m_OkButton);

        //Initialize cancel button
        m_CancelButton = new JButton();
        m_CancelButton.setText (Resource.getString("CANCEL_BUTTON_TEXT"));
        southPanel.add(m_CancelButton);
        m_CancelButton.addActionListener (this);

        //Add panel to frame
        getContentPane().add("South", southPanel);

        //Resize to preferred size
        setSize(this.getPreferredSize());
        
        //Set at least default size of window
        int width = DEFAULT_WIDTH, height = DEFAULT_HEIGHT;
        if (getPreferredSize().width > width) width = getPreferredSize().width;
        if (getPreferredSize().height > height) height = getPreferredSize().height;
        setSize(width, height);

        //Set Window title
        setTitle(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_HDR"));

    }

    /**
     * Action performed with button pressed
     */
    public void actionPerformed(ActionEvent e) {

        //Get button pressed
        Object buttonPressed = e.getSource();

        String selectedTarget = "";

        // If Ok button pressed, do something with information
        if (buttonPressed == m_OkButton) {

            //Find target volumecandidate that corresponds to the volume selected
            for (int i = 0; i < m_TargetListData.length; i++){
                String targetVolumeName = ((VolumeInterface) m_VolumeCopies[i].getTargetObjectInfo()).getDisplayLabel(); // Get display name

                //Match the display name to the list name, thus pick the right Target Volume
                if(m_TargetList.getSelectedValue().equals(targetVolumeName)){
                    m_SelectedTarget = m_VolumeCopies[i].getTargetVolume();
                    break;
                }
            }
        }
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }


    /**
     * Add target volumes to list, sort list
     */
    private void buildTargetListData(){

        String displayName = "";

        //Add all target volume names to list
        Vector listData = new Vector();
        for (int i = 0; i < m_VolumeCopies.length; i++){
            displayName = ((VolumeInterface) m_VolumeCopies[i].getTargetObjectInfo()).getDisplayLabel(); // Get name
            listData.addElement(displayName); // Add to list
        }

        // Convert vector with data to Object[] array
        m_TargetListData = new Object[listData.size()];
        listData.copyInto(m_TargetListData);

        //Sort list
        Arrays.sort(m_TargetListData);

        //Initialize list
        m_TargetList  = new JList(m_TargetListData);
        m_TargetList.setBackground(UIManager.getColor("window"));
        
        //Select first element
        m_TargetList.setSelectedIndex(0);
        
        // Initialize Scroll Pane
        m_TargetListScrollPane = new JScrollPane(m_TargetList,
                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /**
     * 
     * @return Target Volume selected, or null
     */
    public AbstractVolRef getSelectedTarget(){

        return m_SelectedTarget;
    }
}
