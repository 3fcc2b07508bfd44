package zaltevo.v1153api1.shared;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * An abstract class that supports methods necessary for IPV4 and IPV6 address entry.
 *
 * IPV4 addresses will contain 4 bytes, IPV6 will contain 8 16-bit values.
 *
 */

public abstract class IPAddressComponent extends JPanel implements KeyListener
{

    public static final int UNICAST_ADDRESS = 0;
    public static final int LINK_LOCAL_ADDRESS = 1;
    public static final int ROUTER_ADDRESS = 2;

    // Address type (primarily used for IPV6)
    protected int m_AddressType;

    private JComponent[] m_IPAddressFields;     // Array contains both fields and labels, depending on the m_ConstantFieldMask
    private int m_BytesPerField;                // Number of bytes per field (ex., 2 for IPV6, 1 for IPV4)
    private char m_AdvancementCharacter;        // Character that, when typed, should move focus to the next field
    private boolean[] m_ConstantFieldMask;  // Mask that is true if the given field number has a constatnt value.
    private byte[] m_UpperConstantMask = null;  // Constant value for the upper bytes of the entry; given mask is applied based upon
    // m_BytesPerField. Note that m_ConstantFieldMask needs to reflect which fields are constant.


    /**
     * Constructor
     */
    public IPAddressComponent(int numFields, int addressType, int bytesPerField, int fieldLength,
                              String fieldSeparatorString, int separatorAnchor, Insets separatorInsets,
                              char advancementCharacter, byte[] upperConstantMask)
    {   // The separator string is used amongst the fields as a glue. Usually a ":" for IPV6, and a "." for IPV4.

        // Save off our parameters.
        m_AddressType = addressType;
        m_BytesPerField = bytesPerField;
        m_AdvancementCharacter = advancementCharacter;          // Advance past the field when this key is pushed
        m_ConstantFieldMask = new boolean[numFields];

        // Make sure we have a masking array
        if (upperConstantMask != null) {
            m_UpperConstantMask = upperConstantMask;

            // Set up the mask for which fields are constant
            for (int i = 0; i < (upperConstantMask.length / bytesPerField); i++) {
                m_ConstantFieldMask[i] = true;
            }
        }

        // Set up the panel.
        setLayout(new GridBagLayout());

        // Make the panel transparent.
        setOpaque(false);

        // Draw separators and fields.
        setupFields(numFields, fieldLength, fieldSeparatorString, separatorAnchor, separatorInsets);

        // make sure this does not grow taller than it can display
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    /**
     * Associate a label with the left-most edittable text field
     * in this component.
     */
    public void setLabel(JLabel label)
    {
        // Find the first text field in the list.
        for (int i = 0; i < m_IPAddressFields.length; i++) {
            if (m_ConstantFieldMask[i] == false) {
                label.setLabelFor(m_IPAddressFields[i]);
                break;
            }
        }
    }

    /**
     * Override set enabled to also work on sub-components
     * @param isEnabled
     */
    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        for (int i = 0; i < m_IPAddressFields.length; i++) {
            if (m_ConstantFieldMask[i] == false) {
                m_IPAddressFields[i].setEnabled(isEnabled);
            }
        }
    }

    /**
     * Request keyboard focus on the left-most edittable text
     * field in this component.
     */
    public void requestFocus()
    {
        // Find the first text field in the list.
        for (int i = 0; i < m_IPAddressFields.length; i++) {
            if (m_ConstantFieldMask[i] == false) {
                m_IPAddressFields[i].requestFocus();
                break;
            }
        }
    }

    public boolean isAddressValid()
    {
        return (findInvalidField() == null);
    }

    /**
     * Display an error message if the IP address entered is incomplete
     * or bad.
     * @param parentWindow the window in which to display this message.
     */
    public void displayDataInvalidMessage(Window parentWindow)
    {
        // Find the invalid field.
        JComponent errantField = findInvalidField();

        // Make sure we have an invalid field.
        if (errantField != null) {
            String title = SharedResource.getString("INVALID_IP_TITLE");

            // Show the message.
            MessageBox msgBox = new MessageBox(parentWindow, title,
                                               getDataInvalidMessage(),
                                               18, 4,
                                               10);
            msgBox.setVisible(true);

            // After closing the message, reset the focus to where the error must be corrected.
            final JComponent savedField = errantField;
            msgBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent event)
                {
                    savedField.requestFocus();
                }
            });
        }
    }

    ////////////// Start implementation of the KeyListener methods

    /**
     * Key Listener method. Unused.
     * @param e
     */
    public void keyPressed(KeyEvent e)
    {
    }

    /**
     * Key Listener method. Unused.
     * @param e
     */
    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * If the advancement key is pressed, move to the next field
     * @param e
     */
    public void keyTyped(KeyEvent e)
    {
        if (e.getKeyChar() == m_AdvancementCharacter) {
            JTextField textField = (JTextField) e.getSource();

            // If this is not the last field, then advance to the next field.
            if (textField != m_IPAddressFields[m_IPAddressFields.length - 1]) {
                e.consume();
                textField.transferFocus();
            }
        }
    }

    //////////// End implementation of KeyListener methods

    //////////// Abstract methods that child classes should override

    /**
     * Return a string value for the given field
     * @param value The field
     * @return A string value
     */
    protected abstract String getFieldStringFor(byte[] value);

    /**
     * Return a byte value for the given field string
     * @param fieldString The field string
     * @return A byte value
     */
    protected abstract byte[] getByteValueFor(String fieldString);

    /**
     * Return a localized string for an invalid data field
     * @return A localized string
     */
    protected abstract String getDataInvalidMessage();

    ///////// Protected methods that child classes can use

    /**
     * Set the raw address value
     */
    protected void setRawAddress(InetAddress address)
    {
        // Get the byte value of the given address
        byte[] value = address.getAddress();

        // Make sure a mask is in place
        if (m_UpperConstantMask != null) {
            // Overwrite the upper bytes of the value with the constant mask
            for (int i = 0; i < m_UpperConstantMask.length; i++) {
                value[i] = m_UpperConstantMask[i];
            }
        }

        // Set the component value
        setComponentValue(value);
    }

    /**
     * Return the byte value of the component as an inet address
     */
    protected InetAddress getRawAddress()
    {
        // Get the component values
        byte[] value = getComponentValue();

        // A null value means one of the fields is invalid
        if (value == null) {
            return null;
        }

        try {
            return InetAddress.getByAddress(getComponentValue());
        } catch (UnknownHostException ex) {
            return null;
        }

    }

    /**
     * Given a byte array, set the value of the given field
     * @param field
     * @param value
     */
    private void setFieldValue(JComponent field, byte[] value)
    {
        String fieldString = getFieldStringFor(value);

        // Set the field's new value
        if (field instanceof JTextField) {
            ((JTextField) field).setText(fieldString);
        }
        else {
            ((JLabel) field).setText(fieldString);
        }
    }

    /**
     * Return a value from the given field
     * @param field The field
     * @return A value
     */
    private byte[] getFieldValue(JComponent field)
    {
        String fieldString;

        // Read the field's current text
        if (field instanceof JTextField) {
            fieldString = ((JTextField) field).getText();
        }
        else {
            fieldString = ((JLabel) field).getText();
        }

        // Get the bytes associated with this field
        return getByteValueFor(fieldString);
    }

    /**
     * Set the value of the component
     * @param value
     */
    private void setComponentValue(byte[] value)
    {   // Update the given fields with the value.  The value can be an IPV4 or IPV6 value. The number of
        // bytes in the array will vary depending on IPV4 or IPV6 used.

        int valuePos = 0;

        // Iterate through the given field, collecting data as we iterate
        byte fieldValue[] = new byte[m_BytesPerField];
        for (int i = 0; i < m_IPAddressFields.length; i++) {
            for (int j = 0; j < m_BytesPerField; j++) {
                fieldValue[j] = value[valuePos++];
            }
            setFieldValue(m_IPAddressFields[i], fieldValue);
        }
    }

    /*
    * Get the value of the component
    */
    private byte[] getComponentValue()
    {   // Iterate through all the fields and accumulate their values into a byte array.  This byte array
        // could be a V4 or V6 address
        byte[] value = new byte[m_IPAddressFields.length * m_BytesPerField];

        int valuePos = 0;

        for (int i = 0; i < m_IPAddressFields.length; i++) {

            // Get the field's value and make sure it is valid
            byte[] fieldValue = getFieldValue(m_IPAddressFields[i]);

            // If the value is not valid we return null.
            if (fieldValue == null) {
                return null;
            }

            // Transfer the bytes from fieldValue to value
            for (int j = 0; j < m_BytesPerField; j++) {
                value[valuePos++] = fieldValue[j];
            }
        }
        return value;
    }

    /**
     * Gets the first invalid field from left to right.
     */
    private JComponent findInvalidField()
    {   // Run through the addresses and check if they are all valid. If we find a invalid one, return it

        for (int i = 0; i < m_IPAddressFields.length; i++) {
            if (getFieldValue(m_IPAddressFields[i]) == null) {
                return m_IPAddressFields[i];
            }
        }
        return null;
    }

    /**
     * Called when the component is created to display the fields.
     * @param numFields
     * @param fieldLength
     * @param fieldSeparatorString
     * @param separatorAnchor
     * @param separatorInsets
     */
    private void setupFields(int numFields, int fieldLength, String fieldSeparatorString, int separatorAnchor, Insets separatorInsets)
    {   // Lay out the IP Address components.
        int xLocation = 0;

        // Calculate the size of the constant fields (gotta make 'em the same size so things line up )
        JTextField inputField = new JTextField();
        inputField.setColumns(fieldLength);
        inputField.setPreferredSize(inputField.getMinimumSize());
        Dimension inputPreferredSize = inputField.getPreferredSize();
        Insets inputInsets = inputField.getInsets();

        // The constant fields have the same minimum size and preferred, with no insets on the right
        Dimension constantFieldSize = new Dimension(inputPreferredSize.width - inputInsets.right,
                                                    inputPreferredSize.height);
        inputField = null;

        // Select the whole field contents when an input field gains focus
        final FocusAdapter ipAddressFocusListener = new FocusAdapter() {
            public void focusGained(FocusEvent event)
            {
                // Grab a text field
                JTextField textField = (JTextField) event.getSource();

                // Select all data in the field
                textField.selectAll();
            }
        };

        m_IPAddressFields = new JComponent[numFields];

        for (int i = 0; i < m_IPAddressFields.length; i++) {

            if (i != 0) {   // Skip the first field, there's no separator before it
                // Draw separator
                JLabel fieldSeparator = new JLabel(fieldSeparatorString);

                // Constraints for the separator label
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.fill = GridBagConstraints.NONE;
                constraints.gridx = xLocation++;
                constraints.gridy = 0;
                constraints.weightx = 0.0;
                constraints.weighty = 0.0;
                constraints.anchor = separatorAnchor;
                constraints.insets = separatorInsets;

                add(fieldSeparator, constraints);
            }

            // Insets for the given field when it is added to the component
            Insets fieldInsets;

            if ((m_ConstantFieldMask[i] == true) || (m_AddressType == ROUTER_ADDRESS)) {    // Draw label

                // Constant fields are labels.
                JLabel constantField = new JLabel();
                constantField.setMinimumSize(constantFieldSize);
                constantField.setPreferredSize(constantFieldSize);

                constantField.setVerticalAlignment(SwingConstants.BOTTOM);
                constantField.setHorizontalAlignment(SwingConstants.RIGHT);

                // Set the proper insets for the field
                fieldInsets = new Insets(0, 0, 0, inputInsets.right);

                // Save the component
                m_IPAddressFields[i] = constantField;
            } else {
                // Editable fields are TextFields.

                // Create a text field
                inputField = new JTextField(new FixedLengthDocument(fieldLength), "", 0);
                inputField.setColumns(fieldLength);
                inputField.setMinimumSize(getPreferredSize());
                inputField.addFocusListener(ipAddressFocusListener);
                inputField.setHorizontalAlignment(SwingConstants.RIGHT);
                inputField.addKeyListener(this);

                // Get rid of padding on this guy
                fieldInsets = new Insets(0, 0, 0, 0);

                // Save the input field
                m_IPAddressFields[i] = inputField;
            }

            // Now add this component
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridx = xLocation++;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            constraints.anchor = GridBagConstraints.NORTH;
            constraints.insets = fieldInsets;

            add(m_IPAddressFields[i], constraints);
        }
    }

}
