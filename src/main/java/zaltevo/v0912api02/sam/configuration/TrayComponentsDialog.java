/*
 * Builds a modal dialog that shows the parts of one storage-array tray. A list of icon labels sits
 * on the left, and a CardLayout panel on the right shows the matching card. The constructor reads
 * each component kind for the tray from StorageArrayInfo. It adds the tray profile entry first
 * through createCardForTray, then one list label and one card for each kind that has entries. Each
 * card is named by the string form of its label's index in m_IconsForJList, which lets
 * TrayListListener turn a list selection into a card name. keyTyped handles mnemonics only while
 * Alt is held, using the m_ProcessKey flag that keyPressed and keyReleased toggle.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.Locate;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.BatteryInfo;
import zaltevo.v0912api02.sam.jal.EsmInfo;
import zaltevo.v0912api02.sam.jal.FanInfo;
import zaltevo.v0912api02.sam.jal.GbicInfo;
import zaltevo.v0912api02.sam.jal.MinihubInfo;
import zaltevo.v0912api02.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api02.sam.jal.SfpInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.jal.UpsInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.TrayRef;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own ActionListener for the Close and Locate buttons and its own KeyListener
 * for the list and both buttons, so all mnemonic handling is done by the key methods below.
 */
public class TrayComponentsDialog extends ParentModalDialog implements ActionListener, KeyListener
{
    /**
     * Constructor for TrayComponentsDialog.
     * 
     * @param parent
     * @param saFacade
     * @param trayInfo
     */
    public TrayComponentsDialog(Window parent, StorageArrayFacade saFacade, TrayInfo trayInfo)
    {
        super(parent);
        
        // This stays empty when the tray id is -1, so the title then shows no tray number.
        String chassisNumberString = "";
        JPanel composite = new JPanel(new BorderLayout());
        JPanel trayPanel = new JPanel(new BorderLayout());
        
        // The dialog's current width is the lowest value the widest-card loop at the end can
        // produce.
        double maxCardWidth = getSize().getWidth();
        m_StorageArrayFacade = saFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_TrayInfo = trayInfo;
        
        FanInfo[] fanInfoArray = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
        BatteryInfo[] batteryInfoArray = m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
        PowerSupplyInfo[] powerSupplyInfoArray = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
        ThermalSensorInfo[] temperatureSensorInfoArray = m_StorageArrayInfo.getThermalSensorInfosForTray(m_TrayInfo);
        EsmInfo[] esmInfoArray = m_StorageArrayInfo.getEsmInfosForTray(m_TrayInfo);
        UpsInfo[] upsInfoArray = m_StorageArrayInfo.getUpsInfosForTray(m_TrayInfo);
        m_StorageArrayInfo.getGbicInfosForTray(m_TrayInfo);
        m_StorageArrayInfo.getSfpInfosForTray(m_TrayInfo);
        MinihubInfo[] hostSideMinihubInfoArray = m_StorageArrayInfo.getHostSideMinihubInfosForTray(m_TrayInfo);
        MinihubInfo[] driveSideMinihubInfoArray = m_StorageArrayInfo.getDriveSideMinihubInfosForTray(m_TrayInfo);
        GbicInfo[]    gbicInfoArray = m_StorageArrayInfo.getGbicInfosForTray(m_TrayInfo);
        SfpInfo[]     sfpInfoArray = m_StorageArrayInfo.getSfpInfosForTray(m_TrayInfo);
        
        // Set dialog params
        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        
        // Centered flow with 20 pixel horizontal and 15 pixel vertical gaps between the Locate and
        // Close buttons.
        m_ButtonPanel = new JPanel(new FlowLayout( FlowLayout.CENTER, 20, 15));
        m_CardsPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        trayPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        m_ButtonPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // set chassis number
        if (m_TrayInfo.getTrayId() != -1)
        {
            // For example, tray id 85 gives "85", and that text fills placeholder {0} of the title
            // pattern below.
            chassisNumberString += Integer.toString(m_TrayInfo.getTrayId());
        }
        // This single-element array is the argument list passed to MessageFormat.format for
        // whichever title key the switch picks.
        m_OneArgument[0] = chassisNumberString;
        String titleString;
                    
        // Type values 1 and 7 take the controller title, 2 and 6 the drive title, and 3 and 8 the
        // TRAY_COMPONENTS_TITLE_2772 title; any other value falls to the generic title and writes
        // a trace line.
        switch (m_TrayInfo.getType().getValue())
        {
            case 1:
            case 7:
                titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_CONTROLLER"), m_OneArgument); 
                break;
            case 2:
            case 6:
                titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_DRIVE"), m_OneArgument); 
                break;
            case 3:
            case 8:
                titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_2772"), m_OneArgument); 
                break;
            default:
                Trace.println(9, "Dialog title set for a generic tray");
                titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_GENERIC"), m_OneArgument); 
                break;
        }
        setTitle(titleString);
        
        // Locate button
        m_LocateButton = new JButton();
        m_LocateButton.setText(Resource.getString("LOCATE_TRAY"));        // NLS MESSAGE
        m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
        m_LocateButton.addActionListener(this);
        m_ButtonPanel.add(m_LocateButton);
        
        // Close button
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));               // NLS MESSAGE
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        m_ButtonPanel.add(m_CloseButton);
	// This initial focus is later replaced by the list in the focus setup below.
	setInitialFocusTo(m_CloseButton);

        // Create card for tray profile
        createCardForTray();
        
        // Create a card for the fans
        if (fanInfoArray.length > 0)
        {
            FanComponentsCard fanCard = new FanComponentsCard(fanInfoArray);
                            
            m_IconsForJList.addElement(fanCard.getTrayComponentsListLabel());
            // The card name is the index of the label just appended. For example, after the
            // profile (0) and fans (1), a battery card becomes "2", so a kind with no entries
            // leaves no gap in the numbering.
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), fanCard.getCard());
        }
        
        // Create a card for the batteries
        if (m_StorageArrayInfo.isBatteryPartOfConfig() && batteryInfoArray.length > 0)
        {
            BatteryComponentsCard batteryCard = 
                new BatteryComponentsCard(batteryInfoArray, m_StorageArrayFacade, this);
                            
            m_IconsForJList.addElement(batteryCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), batteryCard.getCard());
        }
        
        // Create a card for the power supplies
        if (powerSupplyInfoArray.length > 0)
        {
            PowerSupplyComponentsCard powerSupplyCard = new PowerSupplyComponentsCard(powerSupplyInfoArray);
                            
            m_IconsForJList.addElement(powerSupplyCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), powerSupplyCard.getCard());
        }
 
        // Create a card for the temperature sensors
        if (temperatureSensorInfoArray.length > 0)
        {
            ThermalSensorComponentsCard temperatureSensorCard = new ThermalSensorComponentsCard(temperatureSensorInfoArray);
                            
            m_IconsForJList.addElement(temperatureSensorCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), temperatureSensorCard.getCard());
        }

        // Create a card for the esms
        if (esmInfoArray.length > 0)
        {
            EsmComponentsCard esmCard =  new EsmComponentsCard(esmInfoArray, m_StorageArrayInfo, m_TrayInfo);          
            
            m_IconsForJList.addElement(esmCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), esmCard.getCard());
        }

        // Create a card for the ups
        if (upsInfoArray.length > 0)
        {
            UpsComponentsCard upsCard = new UpsComponentsCard(upsInfoArray);
            m_IconsForJList.addElement(upsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), upsCard.getCard());
        }
        
        // Create a card for the minihubs
        if (hostSideMinihubInfoArray.length > 0 || driveSideMinihubInfoArray.length > 0 )
        {

        	MinihubInfo [] miniHubInfoArray;
        	// Host-side and drive-side minihubs share one card. For example, 2 host-side and 4
        	// drive-side entries give a 6-element array with drive-side entries at positions 2 to
        	// 5.
        	miniHubInfoArray = new MinihubInfo [hostSideMinihubInfoArray.length 
        									+ driveSideMinihubInfoArray.length ];
        	
        	System.arraycopy(hostSideMinihubInfoArray, 0 ,miniHubInfoArray , 0, hostSideMinihubInfoArray.length);
        	System.arraycopy(driveSideMinihubInfoArray, 0 ,miniHubInfoArray, hostSideMinihubInfoArray.length , driveSideMinihubInfoArray.length);

            MinihubComponentsCard minihubCard = new MinihubComponentsCard(miniHubInfoArray, m_StorageArrayInfo);
            m_IconsForJList.addElement(minihubCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), minihubCard.getCard());
        }
        
        // Create a card for the gbics
        if (gbicInfoArray.length > 0)
        {
            GbicComponentsCard gbicCard = new GbicComponentsCard(gbicInfoArray, m_StorageArrayInfo);
            m_IconsForJList.addElement(gbicCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), gbicCard.getCard());
        }
        
        // Create a card for the sfps
        if (sfpInfoArray.length > 0)
        {
            SfpComponentsCard sfpCard = new SfpComponentsCard(sfpInfoArray, m_StorageArrayInfo);
            m_IconsForJList.addElement(sfpCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), sfpCard.getCard());
        }
        // create the JList from the icons
        m_JListOfComponents = new JList(m_IconsForJList);
	m_JListOfComponents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	m_JListOfComponents.addListSelectionListener(new TrayListListener());
	m_JListOfComponents.addKeyListener(this);
	m_CloseButton.addKeyListener(this);
	// Locate's visibility was already decided in createCardForTray, so a hidden Locate button gets
	// no key listener.
	if(m_LocateButton.isVisible() == true)
		m_LocateButton.addKeyListener(this);
        m_JListOfComponents.setBackground(m_CardsPanel.getBackground());
        
        m_JListOfComponents.setCellRenderer(new ComponentCellRenderer());
        getContentPane().add("West", new JScrollPane(m_JListOfComponents));
       
        // Selecting index 0 fires TrayListListener, which brings the profile card "0" to the front
        // when the dialog opens.
        m_JListOfComponents.setSelectedIndex(0);
	// Tab order cycles list, then Locate, then Close, then back to the list.
	m_JListOfComponents.setNextFocusableComponent(m_LocateButton);
	m_LocateButton.setNextFocusableComponent(m_CloseButton);
	setInitialFocusTo(m_JListOfComponents);
	m_CloseButton.setNextFocusableComponent(m_JListOfComponents);	
        
        composite.add("Center", m_CardsPanel);
        composite.add("South", m_ButtonPanel);
        
        getContentPane().add("Center", composite);
        
        // widen the dialog to fit the widest card
       	Component[] cards = m_CardsPanel.getComponents();
        // The width is the widest preferred card width, but never less than the starting width.
        // For example, a widest card of 450 over a starting width of 0 gives a 650 by 400 dialog;
        // the extra 200 leaves room for the list.
        for(int i = 0; i < cards.length; i++)
        {
            maxCardWidth = Math.max((cards[i]).getPreferredSize().getWidth(),maxCardWidth);
        }
        setSize((int)maxCardWidth + 200, 400);
        
    }

    /**
     * Sets up m_TrayLabel's text, mnemonic and icon from the tray type, hides Locate for
     * controller types, and adds the tray profile text as the next card.
     */
    private void createCardForTray()
    {
        StringBuffer trayStringBuffer = new StringBuffer("");
        int trayType = m_TrayInfo.getType().getValue();
	Profile trayProfile = new Profile(m_StorageArrayFacade);
	m_TrayLabel = new WorkaroundJLabel();

	// controller tray types
	if ((trayType == 1) ||
	    (trayType == 7))
	{
	    m_TrayLabel.setText( Resource.getString("TRAY_COMPONENTS_CONTROLLER_TRAY"));
	    m_TrayLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_CONTROLLER_TRAY_MNEMONIC"));
	    m_TrayLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_CONTROLLER_TRAY_OPTIMAL"));
	    m_LocateButton.setVisible(false);
	}
	else
	{
	    // The optimal drive icon is used when there is no tray ID conflict and either the tray
	    // label is not valid or non-redundant access is false; every other combination shows the
	    // failed icon.
	    if ((!m_TrayInfo.getTrayIDConflict()) && (!Profile.isTrayLabelValid(m_TrayInfo, m_StorageArrayInfo) || !m_TrayInfo.getNonRedundantAccess()))
	    {
		m_TrayLabel.setIcon(SamResource.getGlobalIcon("ICON_DRIVE_TRAY_OPTIMAL"));
	    }
	    else
	    {
		m_TrayLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_DRIVE_TRAY_FAILED"));
	    }
	    // Types 2 and 6 get the drive tray text and mnemonic; any other non-controller type,
	    // including 3 and 8, gets the generic tray text.
	    switch (trayType)
	    {
        	// drive tray types
        	case 2:
        	case 6:
            	    m_TrayLabel.setText(Resource.getString("TRAY_COMPONENTS_DRIVE_TRAY"));
            	    m_TrayLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_DRIVE_TRAY_MNEMONIC"));
            	    break;
	    	default:
	    	    m_TrayLabel.setText(Resource.getString("TRAY_COMPONENTS_TRAY")); // NLS MESSAGE
	    	    m_TrayLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_TRAY_MNEMONIC"));
	            Trace.println(9, "JLabel set for a generic tray");
	            break;
	    }
       }
       trayStringBuffer.append(trayProfile.getTrayProfileFor(m_TrayInfo, m_StorageArrayInfo));
       // The text area takes the cards panel background so the profile blends in with the other
       // cards.
       TextAreaNoFocus profileArea = new TextAreaNoFocus(m_CardsPanel.getBackground(), trayStringBuffer.toString());
	profileArea.setSize(200, 10);
       // Putting the caret at 0 keeps the scroll pane at the top of the profile text, not at its
       // end.
       profileArea.setCaretPosition( 0 );
       // Add Tray profile icon to JList
       m_IconsForJList.addElement(m_TrayLabel);
       JScrollPane junk = new JScrollPane(profileArea);
       junk.setSize(junk.getPreferredSize());
       // Because this runs before any other card is added, the size minus one here is 0.
       m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), junk);
    }
    
    /**
     * Turns the selected list index into a card name. A cleared selection gives -1, which passes
     * the size check, but CardLayout.show does nothing for a name with no card, so the current
     * card stays.
     */
    class TrayListListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e){
            
            int selectedIndex = m_JListOfComponents.getSelectedIndex();
            if (selectedIndex < m_IconsForJList.size()) 
            {
                m_Cards.show(m_CardsPanel,Integer.toString(selectedIndex));
            }
        }
    }

    /**
     * One shared label is reconfigured for every cell. The width and height fields only grow, so
     * all cells end up sized to the largest label seen so far.
     */
    static class ComponentCellRenderer extends JLabel implements ListCellRenderer {
        
		int width, height;

        ComponentCellRenderer() {
            width = 0;
            height = 0;
        }

        // This is the only method defined by ListCellRenderer.
        // We just reconfigure the JLabel each time we're called.

        public Component getListCellRendererComponent(
            JList list,
            Object value,           // value to display
            int index,              // cell index
            boolean isSelected,     // is the cell selected
            boolean cellHasFocus)   // the list and the cell have the focus
        {
            if (value instanceof JLabel) 
            {
                JLabel JLabelValue = (JLabel)value;
                setText(JLabelValue.getText());
                setIcon(JLabelValue.getIcon());
                setVerticalTextPosition(JLabel.BOTTOM);
                setHorizontalTextPosition(JLabel.CENTER);
                setHorizontalAlignment(JLabel.CENTER);
                setOpaque(true);
                setEnabled(list.isEnabled());
                setFont(list.getFont());
                setDisplayedMnemonic(JLabelValue.getDisplayedMnemonic());
                // The width follows the widest source label, not this renderer's own preferred
                // size.
                if (JLabelValue.getPreferredSize().width > width ) 
                    width = JLabelValue.getPreferredSize().width;
                // For example, if the first cell reports a preferred height of 40, height becomes
                // 50. After setPreferredSize, later calls report 50, which is not greater, so the
                // height stays at 50.
                if (getPreferredSize().height > height)
                    height = getPreferredSize().height + 10;
                setPreferredSize(new Dimension(width, height));
            }
            if (isSelected) 
            {
                // Selected cells use the look-and-feel text highlight colors; other cells use the
                // list background with the normal text color.
                setBackground(UIManager.getColor("textHighlight"));
                setForeground(UIManager.getColor("textHighlightText"));
            } 
            else 
            {
                setBackground(list.getBackground());
                setForeground(UIManager.getColor("textText"));
            }
            // A line border marks the cell that has focus; other cells have no border.
            if (cellHasFocus) 
            {
                setBorder( BorderFactory.createLineBorder(UIManager.getColor("textText")) );
            } 
            else 
            {
                setBorder(null);
            }
            return this;
        }
    }    

    /**
     * Keeps the font family and makes it bold and two points larger. For example, a 12 point font
     * becomes bold 14.
     */
    private void setFontToBold(JComponent component)
    {
        Font oldFont = component.getFont();
        component.setFont(new Font(oldFont.getName(), Font.BOLD, oldFont.getSize()+2));
    }

    public void keyTyped(KeyEvent event) 
    {
         int buttonCount = m_JListOfComponents.getModel().getSize();
         Object dialogButton = null;

	 // Keys typed while Alt is not held are ignored here.
	 if (!m_ProcessKey)
		return;
	 int key = event.getKeyChar();
         if((key >= (int)'a') && (key <= (int)'z') )
	 {
		// Subtracting 32 turns a lowercase ASCII letter into its uppercase code (for example 'c',
		// 99, becomes 67, 'C'), which is the form the mnemonics are compared in. Characters that
		// are not lowercase letters are never matched.
		key -= 32;
		// Close is checked first, then Locate only when visible, then the list entries in order;
		// the first match wins and the search stops.
		if(key == m_CloseButton.getMnemonic())
		{
			m_CloseButton.doClick();
			return;
		}
		if(m_LocateButton.isVisible() == true)
		if(key == m_LocateButton.getMnemonic())
		{
			m_LocateButton.doClick();
			return;
		}
		for(int i = 0; i < buttonCount; i++)
		{
		    	// Each list element is cast to JLabel to read its displayed mnemonic.
		    	if(key == (((JLabel)(m_JListOfComponents.getModel().getElementAt(i))).getDisplayedMnemonic()))
		    	{
		            // Changing the selection fires TrayListListener, so the matching card is shown
		            // as well as the entry being selected.
		            m_JListOfComponents.setSelectedIndex(i);
		    	m_JListOfComponents.ensureIndexIsVisible(i);
		    	m_JListOfComponents.requestFocus();
			return;
		    	}     
		}   
	 }
    }

    public void keyPressed(KeyEvent event) 
    {
	// m_ProcessKey is true only between an Alt press and its release, so keyTyped acts on Alt
	// mnemonics alone.
	if(!m_ProcessKey && event.getKeyCode() == KeyEvent.VK_ALT)
		m_ProcessKey = true;
    }
    public void keyReleased(KeyEvent event) 
    {
	if(m_ProcessKey && event.getKeyCode() == KeyEvent.VK_ALT)
		m_ProcessKey = false;
    }

    /**
     * Handle the action events of the Close and Locate buttons.
     * 
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
        TrayRef[] locateTrays = new TrayRef[1];
        
        // Close sends a WINDOW_CLOSING event to the dialog, so it goes through the same close
        // handling as the title bar close control.
        if (event.getSource() == m_CloseButton) 
        {
            dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
        } 
        else if (event.getSource() == m_LocateButton) 
        {
            // Locate is sent this tray's reference in a one-element array.
            locateTrays[0] = m_TrayInfo.getTrayRef();
            
            Locate locate = new Locate(this, m_StorageArrayFacade);
            locate.locateDriveTray(locateTrays);
        }
    }
    /**
     * Facade used to execute SAM commands.
     */
    StorageArrayFacade m_StorageArrayFacade = null;
    /**
     * Read once from the facade in the constructor; all component arrays and the profile come from
     * it.
     */
    StorageArrayInfo m_StorageArrayInfo = null;
    TrayInfo m_TrayInfo;
    JLabel m_TrayLabel = null;
    
    JPanel m_ButtonPanel;
    
    JButton m_LocateButton;
    JButton m_CloseButton;

    /**
     * Reused as the argument array for MessageFormat when the title is built.
     */
    Object[] m_OneArgument = new Object[1];

    JList    m_JListOfComponents = new JList();
    /**
     * Data for the list model; element i is the label whose card is named "i" in m_CardsPanel.
     */
    Vector   m_IconsForJList = new Vector();
    /**
     * TrayListListener calls show on this layout with m_CardsPanel to switch cards.
     */
    CardLayout  m_Cards = new CardLayout();
    JPanel  m_CardsPanel = new JPanel(m_Cards);
    
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;
    /**
     * Set by keyPressed and cleared by keyReleased on the Alt key; read by keyTyped.
     */
    boolean m_ProcessKey = false;
}
