/*
 * Builds a modal dialog that shows one storage-array tray and its parts as a list of icon labels
 * beside a CardLayout panel of detail cards. The constructor asks StorageArrayInfo for each kind
 * of part in the tray. For each kind that has entries it appends a list label and a card whose
 * name is that label's index, which keeps list position and card name in step. Selecting a list
 * entry shows the matching card, and Alt plus a letter triggers a button or list entry by its
 * mnemonic. Close sends a window-closing event; Locate passes the tray's reference to a Locate
 * helper.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.Locate;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.BatteryInfo;
import zaltevo.v0912api03.sam.jal.EsmInfo;
import zaltevo.v0912api03.sam.jal.FanInfo;
import zaltevo.v0912api03.sam.jal.GbicInfo;
import zaltevo.v0912api03.sam.jal.MinihubInfo;
import zaltevo.v0912api03.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api03.sam.jal.SfpInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.jal.UpsInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.TrayRef;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TrayComponentsDialog extends ParentModalDialog implements ActionListener, KeyListener {

    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;
    StorageArrayFacade m_StorageArrayFacade = null;
    StorageArrayInfo m_StorageArrayInfo = null;
    TrayInfo m_TrayInfo;
    JLabel m_TrayLabel = null;
    JPanel m_ButtonPanel;
    JButton m_LocateButton;
    JButton m_CloseButton;
    /**
     * Reused one-element argument array for MessageFormat; slot 0 holds the tray number text used
     * in the window title.
     */
    Object[] m_OneArgument = new Object[1];

    JList m_JListOfComponents = new JList();
    /**
     * Labels shown in the list; an entry's index, as a decimal string, is also the name of its
     * card in m_CardsPanel.
     */
    Vector m_IconsForJList = new Vector();
    CardLayout m_Cards = new CardLayout();
    JPanel m_CardsPanel = new JPanel(m_Cards);
    /**
     * True only while Alt is held down, set by keyPressed and cleared by keyReleased; keyTyped
     * ignores letters when it is false.
     */
    boolean m_ProcessKey = false;

    /**
     * Builds a TrayComponentsDialog which shows information about the individual components of the given Tray.
     */
    public TrayComponentsDialog(Window parent, StorageArrayFacade storageArrayFacade, TrayInfo trayInfo) {
        super(parent);
        String titleString;
        String trayNoString = "";
        JPanel trayPanel = new JPanel(new BorderLayout());
        JPanel componentsPanel = new JPanel(new BorderLayout());
        // Width starting point for the size loop at the end; it is read before any content is
        // added, so it is the dialog's initial width.
        double maxWidth = getSize().getWidth();

        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_TrayInfo = trayInfo;


        FanInfo[] fanInfosForThisTray = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
        BatteryInfo[] batteryInfosForThisTray = m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
        PowerSupplyInfo[] powerSupplyInfosForThisTray = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);
        ThermalSensorInfo[] thermalSensorInfosForThisTray = m_StorageArrayInfo.getThermalSensorInfosForTray(m_TrayInfo);
        EsmInfo[] esmInfosForThisTray = m_StorageArrayInfo.getEsmInfosForTray(m_TrayInfo);
        UpsInfo[] upsInfosForThisTray = m_StorageArrayInfo.getUpsInfosForTray(m_TrayInfo);
        m_StorageArrayInfo.getGbicInfosForTray(m_TrayInfo);
        m_StorageArrayInfo.getSfpInfosForTray(m_TrayInfo);

        MinihubInfo[] hostSideMinihubInfosForThisTray = m_StorageArrayInfo.getHostSideMinihubInfosForTray(trayInfo);
        MinihubInfo[] driveSideMinihubInfosForThisTray = m_StorageArrayInfo.getDriveSideMinihubInfosForTray(trayInfo);

        GbicInfo[] gbicInfos = m_StorageArrayInfo.getGbicInfosForTray(trayInfo);
        SfpInfo[] sfpInfos = m_StorageArrayInfo.getSfpInfosForTray(trayInfo);

        ComponentsCard componentsCard;

        getContentPane().setLayout(new BorderLayout());
        setVisible(false);

        m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 15));

        m_CardsPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        componentsPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        m_ButtonPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // set the titlename for the window

        if (m_TrayInfo.getTrayId() != -1) {
            trayNoString += Integer.toString(m_TrayInfo.getTrayId());
        }
        m_OneArgument[0] = trayNoString;

        // Type values are grouped by which title resource they select: 1 and 7 use the controller
        // title, 2 and 6 the drive title, 3 and 8 the third title, and any other value the generic
        // one.
        switch (m_TrayInfo.getType().getValue()) {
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

        m_LocateButton = new JButton();
        m_LocateButton.setText(Resource.getString("LOCATE_TRAY"));
        m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
        m_LocateButton.addActionListener(this);
        m_ButtonPanel.add(m_LocateButton);

        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        m_ButtonPanel.add(m_CloseButton);

        // This initial focus is replaced further down, once the component list exists.
        super.setInitialFocusTo(m_CloseButton);

        // Fill up all cards

        // Fill up the card for the tray

        createCardForTray();

        //Fill cards for other components

        if (fanInfosForThisTray.length > 0) {
            // Same pattern for every part kind: add the label first, then register the card under
            // size minus one. For example, with the tray label at 0, fans become "1" and power
            // supplies "2".
            componentsCard = new FanComponentsCard(fanInfosForThisTray);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }

        // add the battery card only if batteries are part of the configuration
        if (m_StorageArrayInfo.isBatteryPartOfConfig() && batteryInfosForThisTray.length > 0) {
            componentsCard = new BatteryComponentsCard(batteryInfosForThisTray, m_StorageArrayFacade, this);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }

        if (powerSupplyInfosForThisTray.length > 0) {
            componentsCard = new PowerSupplyComponentsCard(powerSupplyInfosForThisTray);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }

        if (thermalSensorInfosForThisTray.length > 0) {
            componentsCard = new ThermalSensorComponentsCard(thermalSensorInfosForThisTray);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }

        if (esmInfosForThisTray.length > 0) {
            componentsCard = new EsmComponentsCard(esmInfosForThisTray, m_StorageArrayInfo, m_TrayInfo);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }
        if (upsInfosForThisTray.length > 0) {
            componentsCard = new UpsComponentsCard(upsInfosForThisTray);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }

        // One card covers both minihub sides; it is built when either array is non-empty.
        if (hostSideMinihubInfosForThisTray.length > 0 || driveSideMinihubInfosForThisTray.length > 0) {
            /* combine the hostside and driveside minihubs for this tray */
            MinihubInfo[] allMinihubInfosForThisTray = new MinihubInfo[hostSideMinihubInfosForThisTray.length + driveSideMinihubInfosForThisTray.length];
            // Host-side entries come first, then drive-side ones. With 2 host-side and 1
            // drive-side hub, the drive-side hub lands at index 2 of a length-3 array.
            System.arraycopy(hostSideMinihubInfosForThisTray, 0, allMinihubInfosForThisTray, 0, hostSideMinihubInfosForThisTray.length);
            System.arraycopy(driveSideMinihubInfosForThisTray, 0, allMinihubInfosForThisTray, hostSideMinihubInfosForThisTray.length, driveSideMinihubInfosForThisTray.length);

            componentsCard = new MinihubComponentsCard(allMinihubInfosForThisTray, m_StorageArrayInfo);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }

        if (gbicInfos.length > 0) {
            componentsCard = new GbicComponentsCard(gbicInfos, m_StorageArrayInfo);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }

        if (sfpInfos.length > 0) {
            componentsCard = new SfpComponentsCard(sfpInfos, m_StorageArrayInfo);
            m_IconsForJList.addElement(componentsCard.getTrayComponentsListLabel());
            m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), componentsCard.getCard());
        }

        // The list is rebuilt here from the finished label vector, replacing the empty list the
        // field started with.
        m_JListOfComponents = new JList(m_IconsForJList);
        m_JListOfComponents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_JListOfComponents.addListSelectionListener(new TrayListListener());
        m_JListOfComponents.addKeyListener(this);
        m_CloseButton.addKeyListener(this);
        // For controller trays createCardForTray has already hidden Locate, so its key listener is
        // added only when it can be used.
        if (m_LocateButton.isVisible()) {
            m_LocateButton.addKeyListener(this);
        }

        // Matching the card panel's background keeps the list from standing out beside the cards.
        m_JListOfComponents.setBackground(m_CardsPanel.getBackground());
        m_JListOfComponents.setCellRenderer(new ComponentCellRenderer(this));

        getContentPane().add(BorderLayout.WEST, new JScrollPane(m_JListOfComponents));

        // Selecting entry 0 shows the tray's own card when the dialog opens.
        m_JListOfComponents.setSelectedIndex(0);
        // Tab order cycles list, Locate, Close and back to the list.
        m_JListOfComponents.setNextFocusableComponent(m_LocateButton);
        m_LocateButton.setNextFocusableComponent(m_CloseButton);
        super.setInitialFocusTo(m_JListOfComponents);
        m_CloseButton.setNextFocusableComponent(m_JListOfComponents);

        trayPanel.add(BorderLayout.CENTER, m_CardsPanel);
        trayPanel.add(BorderLayout.SOUTH, m_ButtonPanel);

        getContentPane().add(BorderLayout.CENTER, trayPanel);

        Component[] allCards = m_CardsPanel.getComponents();
        // Takes the widest preferred width among all cards, or the initial dialog width if that is
        // larger.
        for (int i = 0; i < allCards.length; i++) {
            maxWidth = Math.max(allCards[i].getPreferredSize().getWidth(),maxWidth);                              // Find the max width of the card.
        }
        // Leaves 200 pixels beyond the widest card for the list column and border; height is fixed
        // at 400. A widest card of 450 gives a 650 by 400 dialog when the initial width is
        // smaller.
        setSize((int) maxWidth + 200, 400);
    }
    /**
     * Builds the tray's list label and its first card, a scrollable text area holding the tray
     * profile text. It also decides whether Locate stays visible.
     */
    private void createCardForTray() {
        StringBuffer trayDescription = new StringBuffer("");
        int trayType = m_TrayInfo.getType().getValue();
        new Profile(m_StorageArrayFacade);

        m_TrayLabel = new WorkaroundJLabel();

        // Types 1 and 7 get the controller label and icon, and Locate is hidden for them.
        if ((trayType == 1 || trayType == 7)) {
            m_TrayLabel.setText(Resource.getString("TRAY_COMPONENTS_CONTROLLER_TRAY"));
            m_TrayLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_CONTROLLER_TRAY_MNEMONIC"));
            m_TrayLabel.setIcon(Resource.getIcon(getClass(), "ICON_CONTROLLER_TRAY_OPTIMAL"));

            m_LocateButton.setVisible(false);
        } else {
            // The failed icon is shown when the tray reports an ID conflict, or when its label is
            // valid and it has non-redundant access; every other case gets the optimal icon.
            if (m_TrayInfo.getTrayIDConflict() || (Profile.isTrayLabelValid(m_TrayInfo, m_StorageArrayInfo) && m_TrayInfo.getNonRedundantAccess())) {
                m_TrayLabel.setIcon(Resource.getIcon(getClass(), "ICON_DRIVE_TRAY_FAILED"));
            } else {
                m_TrayLabel.setIcon(SamResource.getGlobalIcon("ICON_DRIVE_TRAY_OPTIMAL"));
            }
            // Types 2 and 6 get the drive-tray text; every other non-controller type falls back to
            // the generic tray text.
            switch (trayType) {
                case 2:
                case 6:
                    m_TrayLabel.setText(Resource.getString("TRAY_COMPONENTS_DRIVE_TRAY"));
                    m_TrayLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_DRIVE_TRAY_MNEMONIC"));
                    break;
                default:
                    m_TrayLabel.setText(Resource.getString("TRAY_COMPONENTS_TRAY"));
                    m_TrayLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_TRAY_MNEMONIC"));
                    Trace.println(9, "JLabel set for a generic tray");
                    break;
            }
        }

        trayDescription.append(Profile.getTrayProfileFor(m_TrayInfo, m_StorageArrayInfo));
        TextAreaNoFocus trayTextArea = new TextAreaNoFocus(m_CardsPanel.getBackground(), trayDescription.toString());
        trayTextArea.setSize(200,10);
        // Caret at 0 keeps the scroll pane at the top of the profile text rather than its end.
        trayTextArea.setCaretPosition(0);

        m_IconsForJList.addElement(m_TrayLabel);

        JScrollPane trayScrollPane = new JScrollPane(trayTextArea);
        trayScrollPane.setSize(trayScrollPane.getPreferredSize());

        // The label was added just above, so size minus one is the label's index, giving this card
        // the name "0".
        m_CardsPanel.add(Integer.toString(m_IconsForJList.size() - 1), trayScrollPane);
    }

    private void setFontToBold(JComponent theComponent) {

        Font compFont = theComponent.getFont();
        theComponent.setFont(new Font(compFont.getName(), Font.BOLD, compFont.getSize() + 2));
    }
    class TrayListListener implements ListSelectionListener {

        /**
         * Shows the card named after the selected index. When nothing is selected the index is -1;
         * CardLayout has no card of that name, so the shown card does not change.
         */
        public void valueChanged(ListSelectionEvent e) {
            int cardIndex = m_JListOfComponents.getSelectedIndex();

            if (cardIndex < m_IconsForJList.size()) {
                m_Cards.show(m_CardsPanel, Integer.toString(cardIndex));
            }
        }
    }

    /**
     * Handles Alt-letter shortcuts while m_ProcessKey is set. Close wins over Locate, and Locate
     * wins over list entries; among list entries the first with a matching mnemonic is selected,
     * scrolled into view and focused.
     */
    public void keyTyped(KeyEvent e) {
        int numTrays;
        JLabel aTrayLabel;
        // The size is read before the Alt check, but it is used only in the list search below.
        numTrays = m_JListOfComponents.getModel().getSize();
        aTrayLabel = null;

        if (!m_ProcessKey)
            return;

        int keyCode = e.getKeyChar();

        // Only lowercase a to z pass on; they are shifted to uppercase to match mnemonics. For
        // example 'c' (99) plus ('A' minus 'a', which is -32) gives 67, 'C'; uppercase and other
        // characters return here.
        if ((keyCode >= 'a') && (keyCode <= 'z'))
            keyCode = keyCode + ('A' - 'a');
        else
            return;

        if (keyCode == m_CloseButton.getMnemonic()) {
            m_CloseButton.doClick();
        } else if (m_LocateButton.isVisible() && keyCode == m_LocateButton.getMnemonic()) {
            m_LocateButton.doClick();
        } else {
            for (int i = 0; i < numTrays; i++) {
                // The cast assumes every list entry is a JLabel.
                aTrayLabel = (JLabel) m_JListOfComponents.getModel().getElementAt(i);
                if ((keyCode == aTrayLabel.getDisplayedMnemonic())) {
                    m_JListOfComponents.setSelectedIndex(i);
                    m_JListOfComponents.ensureIndexIsVisible(i);
                    m_JListOfComponents.requestFocus();
                    break;
                }
            }
        }
    }

    public void keyPressed(KeyEvent e) {
        // Alt press arms letter handling for the keys that follow.
        if (!m_ProcessKey && e.getKeyCode() == e.VK_ALT) {
            m_ProcessKey = true;
        }
    }

    public void keyReleased(KeyEvent e) {
        // Alt release disarms it, so plain letters typed later do nothing.
        if (m_ProcessKey && e.getKeyCode() == e.VK_ALT) {
            m_ProcessKey = false;
        }
    }

    /**
     * One shared label paints every list cell, copying the text, icon and mnemonic of the JLabel
     * entry with the text centred under the icon.
     */
    static class ComponentCellRenderer extends JLabel implements ListCellRenderer {

        /**
         * Largest cell size seen so far; both values only grow, so all cells share one size.
         */
        int width;
        int height;
        private final TrayComponentsDialog owner;

        ComponentCellRenderer(TrayComponentsDialog owner) {
            this.owner = owner;
            width = 0;
            height = 0;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            if (value instanceof JLabel) {
                JLabel label = (JLabel) value;
                setText(label.getText());
                setIcon(label.getIcon());
                setVerticalTextPosition(SwingConstants.BOTTOM);
                setHorizontalTextPosition(SwingConstants.CENTER);
                setHorizontalAlignment(SwingConstants.CENTER);
                setOpaque(true);
                setEnabled(list.isEnabled());
                setFont(list.getFont());
                setDisplayedMnemonic(label.getDisplayedMnemonic());

                // Width grows to the widest entry label's preferred width.
                if (label.getPreferredSize().width > width) {
                    width = label.getPreferredSize().width;
                }
                if (this.getPreferredSize().height > height) {
                    // Ten pixels of padding are added to this label's preferred height when it
                    // grows.
                    height = this.getPreferredSize().height + 10;
                }
                setPreferredSize(new Dimension(width, height));
            }

            // Selection colours come from the look-and-feel's text highlight keys; unselected
            // cells take the list background with normal text colour.
            if (isSelected) {
                setBackground(UIManager.getColor("textHighlight"));
                setForeground(UIManager.getColor("textHighlightText"));
            } else {
                setBackground(list.getBackground());
                setForeground(UIManager.getColor("textText"));
            }

            // A line border marks the cell with keyboard focus; other cells have no border.
            if (cellHasFocus) {
                setBorder(BorderFactory.createLineBorder(UIManager.getColor("textText")));
            } else {
                setBorder(null);
            }
            return this; // a JLabel does the rendering
        }
    }
    /**
     * Close and Locate are told apart by event source; any other source does nothing.
     */
    public void actionPerformed(ActionEvent e) {
        TrayRef[] selectedTraysRefs = new TrayRef[1];

        if (e.getSource() == m_CloseButton) {
            // Sending a closing event, rather than disposing directly, lets whatever
            // window-closing handling is registered run.
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (e.getSource() == m_LocateButton) {
            // Locate takes an array of tray references, so this one tray is wrapped in a
            // single-element array.
            selectedTraysRefs[0] = m_TrayInfo.getTrayRef();
            Locate locate = new Locate(this, m_StorageArrayFacade);
            locate.locateDriveTray(selectedTraysRefs);
        }
    }
}
