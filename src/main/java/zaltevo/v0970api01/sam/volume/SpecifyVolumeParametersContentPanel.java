package zaltevo.v0970api01.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.DisplayCapacity;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.sam.util.VolumeCapacityPanel;
import zaltevo.v0970api01.shared.FixedLengthDocument;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.Utilities;
import zaltevo.v0970api01.shared.wizard.ModelContentPanel;
import zaltevo.v0970api01.symbol.VolumeCandidate;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This wizard card allows the user to select the capacity for a volume to create.
 */
public class SpecifyVolumeParametersContentPanel 
    extends ModelContentPanel
    implements UserInterfaceConstants
{
    
    /** The spin box and units combo box for selecting the volumes capacity */
    VolumeCapacityPanel m_VolumeCapacityPanel;

    /** The text field for entering the name of the volume*/
    JTextField m_VolumeNameField = new JTextField();

    /** The parent window */
    private Window m_Parent;

    /** The volume group RAID information */
    private JLabel m_VolumeGroupRaidText = new JLabel();

    /** The volume group size information*/
    private JLabel m_VolumeGroupSizeText = new JLabel();
    
    /** The facade that provides an access to the storage array */
    private StorageArrayFacade m_Facade;

    /** The selected volume candidate */
    private VolumeCandidate m_VolumeCandidate;
    
    /** The panel for getting information about how a volume will be used */
    private VolumeIOCharacteristicsPanel m_VolumeIOCharacteristicsPanel;

    /**
     * Create the wizard card
     * 
     * @param facade The array to be read from or written to
     * @param parent Parent component this dialog is relative to
     * @param modal passed on to the superclass
     */
    SpecifyVolumeParametersContentPanel(
        StorageArrayFacade facade, Window parent, boolean modal)
    {
        super(modal);

        // create the constraint object. This one is used throughout the contructor
        // to add components to the panel
        GridBagConstraints c = new GridBagConstraints();

        TextAreaNoFocus cardDescriptionText = 
            new TextAreaNoFocus(Resource.getString("CREATE_VOLUME_CARD_DESCRIPTION_TEXT"));

        JLabel cardNoteText = 
            new JLabel(Resource.getString("CREATE_VOLUME_CARD_NOTE_TEXT"));

        JLabel volumeNameLabel = 
            new JLabel(Resource.getString("CREATE_VOLUME_NAME_TEXT_AREA_LABEL"));

        String volumeCapacityChoose = 
            Resource.getString("CREATE_VOLUME_CAPACITY_SPINNER_LABEL");

        String volumeCapacityChooseUnits = 
            Resource.getString("CREATE_VOLUME_UNITS_COMBOBOX_LABEL");

        JPanel capacityPanel = new JPanel();

        
        m_Parent = parent;
        m_Facade = facade;
        
        m_VolumeIOCharacteristicsPanel = new VolumeIOCharacteristicsPanel(m_Facade); 

        setOpaque(false);

        // set the model to the grid bag layout
        setLayout(new GridBagLayout());

        // force all changes in data subtypes to automatically update the model so this 
        // content card recieves messages to refresh or validate
        setValidateOnUpdateModel(true);

        //add the card description text
        cardDescriptionText.setOpaque(false);

        c.gridx = 0;
        c.gridy=  0;
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 6, 0);
        add(cardDescriptionText, c);

        //add the card note text
        cardNoteText.setOpaque(false);

        c.gridx = 0;
        c.gridy=  1;
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 12, 0);
        add(cardNoteText, c);


        // set up the panel to show volume group parameters
        capacityPanel.setLayout(new GridBagLayout());
        capacityPanel.setOpaque(false);

        //add the raid text label
        JLabel raidText =
            new JLabel(Resource.getString("CREATE_VOLUME_RAID_LABEL"));

        raidText.setOpaque(false);

        c.gridx= 0;
        c.gridy= 0;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(6, 12, 0, 6);
        capacityPanel.add(raidText, c);

        // set up the volume group raid level text
        m_VolumeGroupRaidText.setOpaque(false);

        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(6, 0, 0, 12);
        capacityPanel.add(m_VolumeGroupRaidText, c);

        // add the "size" text label
        JLabel sizeText = 
            new JLabel(Resource.getString("CREATE_VOLUME_SIZE_LABEL"));

        sizeText.setOpaque(false);

        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(6, 12, 12, 6);
        capacityPanel.add(sizeText, c);

        // add the panel for showing the size of the free extent 
        m_VolumeGroupSizeText.setOpaque(false);

        c.gridx = 1;
        c.gridy = 1;
        c.weightx = 1;
        c.weighty = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(6, 0, 12, 12);
        capacityPanel.add(m_VolumeGroupSizeText, c);
    
        // set up the panel that will be used to get the capacity the user wants the volume
        m_VolumeCapacityPanel = 
            new VolumeCapacityPanel(volumeCapacityChoose, volumeCapacityChooseUnits,
                Resource.getChar("CREATE_VOLUME_CAPACITY_SPINNER_LABEL_MNEMONIC"),
                Resource.getChar("CREATE_VOLUME_UNITS_COMBOBOX_LABEL_MNEMONIC"));
            
        m_VolumeCapacityPanel.setOpaque(false);

        c.gridx = 0;
        c.gridy = 2;
        c.weightx = .5;
        c.weighty = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 12, 12, 12);
        capacityPanel.add(m_VolumeCapacityPanel, c);

        // Set up the volume name information

        // add the label
        volumeNameLabel.setOpaque(false);
        volumeNameLabel.setDisplayedMnemonic(
            Resource.getChar("CREATE_VOLUME_NAME_TEXT_AREA_LABEL_MNEMONIC"));

        c.gridx = 0;
        c.gridy = 4;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 12, 6, 12);
        capacityPanel.add(volumeNameLabel, c);

        // add the text field and set the name automatically
        m_VolumeNameField.setOpaque(false);
        m_VolumeNameField.setDocument(
            new FixedLengthDocument(30));

        // set the width of the text field
        m_VolumeNameField.setColumns(39);

        // set the text
        m_VolumeNameField.setText(
            SamUtilities.generateUniqueVolumeName(m_Facade.getStorageArrayInfo()));
        
        // set the minimum size of the text field
        m_VolumeNameField.setMinimumSize(
            new Dimension(
                m_VolumeNameField.getPreferredSize().width,
                m_VolumeNameField.getPreferredSize().height));
        
        volumeNameLabel.setLabelFor(m_VolumeNameField);

        c.gridx = 0;
        c.gridy = 5;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 12, 12, 12);
        capacityPanel.add(m_VolumeNameField, c);

        // add the border
        capacityPanel.setBorder(
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                Resource.getString("CREATE_VOLUME_CAPACITY_NAME_BORDER_LABEL")));
        
        c.gridx = 0;
        c.gridy = 3;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 12, 0);
        add(capacityPanel, c);

        // Add the panel for the I/O characteristics
        m_VolumeIOCharacteristicsPanel.setOpaque(false);
        
        c.gridx = 0;
        c.gridy = 4;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 12, 0);
        add(m_VolumeIOCharacteristicsPanel, c);
        
        // set which component gets focus
        setFocusedComponent(m_VolumeCapacityPanel.getInitalFocusComponent());
    }

    /**
     * Refresh the capacity spin box with the capacity from the model. 
     */
    public void refresh()
    {
        Object formatArgs[] = new Object[2];
        
        // make sure the model is set up
        if (getModel().get("Volume Candidate") == null)
        {
            // if the model is not currently set up then just set the parameters for
            // the spin box with no volume candidate
            m_VolumeCapacityPanel.updateSpinBox(false);
            
            // show a traceing indication if selected
            if (Trace.isTracing(79)) {
                Trace.println(79,
                    "No volume candidate for SpecifyVolumeParametersContentPanel " +
                    "to use");
            }
            
            return;
        }

        // set the volume candidate into the other panels
        m_VolumeCandidate = (VolumeCandidate)getModel().get("Volume Candidate");
        m_VolumeCapacityPanel.setVolumeCandidate(m_VolumeCandidate);
    
        // set the measurement unit if a volume capcity has been assigned 
        // this is done before the volume capcity is assigned because not knowing the 
        // measruement unit may make it a problem trying to assign the capcity. If the 
        // measurement unit is assigned first then the capacity that has been assigned 
        // will be within the range set by the volume candidate to assure that it will 
        // fit. 
        if (getModel().get("Volume Capacity Measure Unit") != null)
        {
            m_VolumeCapacityPanel.setCapacityUnit(
                ((Integer)getModel().get("Volume Capacity Measure Unit")).intValue());
        }
    
        // set the capacity from the model into the panel if one has been assigned
        if (getModel().get("Volume Capacity") != null)
        {
            long volumeCapacity = ((Long)getModel().get("Volume Capacity")).longValue();
        
            // set the capacity into the panel for showing the capacity. It is assumed 
            // here that the measurement index is valid. 
            m_VolumeCapacityPanel.setCapacityForSpinner(volumeCapacity);
        }
        else
        {
            m_VolumeCapacityPanel.updateSpinBox(true);
        }
        
        // set the volume name
        if (getModel().get("Volume Name") != null)
        {
            m_VolumeNameField.setText(((String)getModel().get("Volume Name")));
        }

        formatArgs[0] = new Integer(m_VolumeCandidate.getRaidLevel().getValue());

        m_VolumeGroupRaidText.setText(MessageFormat.format(
            Resource.getString("CREATE_VOLUME_RAID_TEXT"),
                formatArgs));

        // set the selected free extent information in the text panel
        m_VolumeGroupSizeText.
            setText(new DisplayCapacity(
                m_VolumeCandidate.getUsableSize()).toAutoRangeString());
    }

    /**
     * Checks if all data entered by the user is valid. If valid, returns
     * <code>true</code>, otherwise if invalid, returns <code>false</code>.
     * If data is invalid, also pops up an error dialog.
     * <P>
     * This implementation checks the volume name and whether the capacity of a
     * volume to create is valid.
     * This method is called via an overridden <code>updateModel</code> method.
     * 
     * @return <code>true</code> if data is valid, <code>false</code> otherwise.
     * @see zaltevo.v0970api01.shared.wizard.ModelContentPanel#isDataValid
     */
    public boolean isDataValid()
    {

        // flag used for when the error dialog is displayed
        boolean displayError = true;

        // variables used to hold the title and message from the error dialogs
        Object msgArgs1[] = new Object[1];
        Object msgArgs2[] = new Object[2];
        WindowAdapter focusSetter = null;
        String title = "";
        String message = "";

        // get the max capacity if the volume in order to show the capacity in case
        // the error is displayed
        double volumeMaxCapacityValue = m_VolumeCapacityPanel.getSpinboxMax();

        // make sure the model is set up
        if (getModel().get("Volume Candidate") == null)
        {
            return false;
        }

        if (!Utilities.isNameValid(m_VolumeNameField.getText().trim()))
        {
            // the title text
            title = SamResource.getGlobalString("ERROR");

            //  The message text.
            message = Resource.getString("CREATE_VOLUME_INVALID_VOLUME_NAME");
            
            // set the error handler
            focusSetter = new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    m_VolumeNameField.requestFocus();
                }
            };

            // set the display error flag 
            displayError = false;

        } // volume name is invalid

        else if (SamUtilities.isDuplicateVolumeName(
            m_Facade.getStorageArrayInfo(), 
            m_VolumeNameField.getText().trim()))
        {
            // the title text
            title = SamResource.getGlobalString("ERROR");

            // The message text
            message = Resource.getString("CREATE_VOLUME_DUP_VOL_NAME");

            // set the display error flag
            displayError = false;
        } // check for duplicate name

        else if (!m_VolumeCapacityPanel.isWithinUpperBound())
        {
            // set the itmes need for the error
            msgArgs2[0] = Double.toString(volumeMaxCapacityValue);
            msgArgs2[1] = m_VolumeCapacityPanel.getSelectedCapacityString();

            // the title text
            title = SamResource.getGlobalString("ERROR");

            // the message text
            message =  MessageFormat.format(
                Resource.getString("CREATE_VOLUME_VOLUME_EXCEEDED_SIZE"), msgArgs2);
            
            // set the error handler
            focusSetter = new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    m_VolumeCapacityPanel.requestCapacitySpinBoxFocus();
                }
            };

            // set the display error flag
            displayError = false;

        } // capacity exceeds upper bound

        else if (!m_VolumeCapacityPanel.isWithinLowerBound())
        {
            // set the itmes need for the error
            msgArgs1[0] = m_VolumeCapacityPanel.getSelectedCapacityString();

            // the title text
            title = SamResource.getGlobalString("ERROR");

            // the message text
            message = MessageFormat.format(
                Resource.getString("CREATE_VOLUME_VOLUME_INVALID_SIZE"),
                msgArgs1);
            
            // set the error handler
            focusSetter = new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    m_VolumeCapacityPanel.requestCapacitySpinBoxFocus();
                }
            };
            
            // set the display error flag
            displayError = false;
        } // capacity is too small
        
        if (!displayError)
        {
            // load the dialog headings
            MessageBox dialog =
                new MessageBox(m_Parent, 
                    title,
                    message,
                    18,
                    4,
                    10);

            // set the window adapter
            dialog.addWindowListener(focusSetter);

            // Show the dialog.
            dialog.setVisible(true);
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Updates the model with the value of each of the data subtypes of this panel. 
     * Called when PanelModel.updateAllPanels is invoked with the commit flag set
     * to true.
     * 
     * @param doCommit if <code>true</code> the data subtypes being managed in this card
     * will commit their current value to the model.
     * 
     * @see ModelContentPanel#updateModel
     */
    public boolean updateModel(boolean doCommit)
    {
        // test whether the data is valid
        boolean isDataValid = isDataValid();

        // only store the values if committing and the data is valid
        if (doCommit  && isDataValid)
        {
            // add the information from the capacity panel
            getModel().put("Volume Capacity", 
                new Long(m_VolumeCapacityPanel.getCapacityByteCountFromSpinner()));
        
            // add the measurement unit information 
            getModel().put("Volume Capacity Measure Unit",
                new Integer(m_VolumeCapacityPanel.getSelectedCapacityMeasureIndex()));
        
            // add the volume name 
            getModel().put("Volume Name", m_VolumeNameField.getText());
            
            getModel().put("File System Usage", 
            		new Boolean(m_VolumeIOCharacteristicsPanel.isFileSystemRadioButtonSelected()));
            
            getModel().put("Database Usage", 
        				new Boolean(m_VolumeIOCharacteristicsPanel.isDatabaseRadioButtonSelected()));

            getModel().put("Multimedia Usage", 
    				new Boolean(m_VolumeIOCharacteristicsPanel.isMultimediaRadioButtonSelected()));
            
        }   // data committed
        
        // when committing the result depends on the validity of the data,
        // otherwise the card is always accepted
        return doCommit? isDataValid : true;
        
    }   // updateModel
    
}   // SpecifyVolumeParametersContentPanel
