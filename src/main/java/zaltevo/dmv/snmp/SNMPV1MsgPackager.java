package zaltevo.dmv.snmp;

import zaltevo.dmv.SNMPMsgPackager;

import java.util.List;

/**
 *  SNMP V1 message packager. Subclasses of SNMP V1 Message Packager package
 *  incoming information into a valid SNMP V1 encoded trap message.
 */
public abstract class SNMPV1MsgPackager extends SNMPMsgPackager
{
    // Private Constants

    private static final int SNMP_VERSION = 0; // SNMP version 1

    // Protected Enumeration

    protected enum GENERIC_TRAP
    {
        COLD_START(0),
        WARM_START(1),
        LINK_DOWN(2),
        LINK_UP(3),
        AUTHENTICATION_FAILURE(4),
        EGP_NEIGHBOR_LOSS(5),
        ENTERPRISE_SPECIFIC(6);

        private int mi_Value;

        GENERIC_TRAP(int value)
        {
            mi_Value = value;
        }

        public int getValue()
        {
            return mi_Value;
        }
    }

    private static final ASN1Size COMMUNITY_STRING_SIZE = new ASN1Size(0, 255);

    // Private class constants

    private static final int SNMP_V1_TRAP_TYPE = 0xA4;  // TYPE.TRAP.V1

    // Generate a Trap Message upon an existed trap

    /**
     * Creates a SNMP trap message by packaging the trap id and its value to the
     * trap message passed in.
     *
     * @param trapID the trapID to be packaged.
     *
     * @throws EncodingException if there is a problem encoding the trap message.
     *
     * @return ASN1Data Object of the encoded trap message.
     */
    @Override
    protected ASN1Data generateTrapMessage(byte trapID)
        throws EncodingException
    {
        // Assemble the rootSequence

        // Root sequence holds message header in the first sub parts
        // and PDU in the last sub part of the hierarchy.

        ASN1Sequence rootSequence    = new ASN1Sequence();
        ASN1Sequence trapPDUSequence = new ASN1Sequence(SNMP_V1_TRAP_TYPE);

        // Part 0: SNMP version number
        rootSequence.add(new ASN1Integer(SNMP_VERSION));

        // Part 1: User community
        rootSequence.add(new ASN1OctetString(BER.getASCII(getCommunityName()),
                                             COMMUNITY_STRING_SIZE, (byte)' '));

        // Assemble the trapPDUSequence
        // Assemble the first part of the PDU
        // The enterprise trap OID
        trapPDUSequence.add(getTrapOid());

        // The agent address
        trapPDUSequence.add(getAgentIPAddress());

        // Assemble the generic trap type
        trapPDUSequence.add(new ASN1Integer(getGenericTrap().getValue()));

        // Assemble the specific trap type
        trapPDUSequence.add(new ASN1Integer(trapID));

        // Assemble the timestamp for when this trap is sent
        trapPDUSequence.add(new SNMPTimeTicks(getSysupTime()));

        // Assemble the last part of the PDU
        List<ASN1Data> variableBindings = generateVariableBindings();

        ASN1Sequence pduSequence = new ASN1Sequence();
        if (variableBindings != null)
        {
            for (ASN1Data data : variableBindings)
            {
                pduSequence.add(data);
            }
        }
        trapPDUSequence.add(pduSequence);

        rootSequence.add(trapPDUSequence);

        return rootSequence;
    }

    /**
     * Generates a test trap message by creating a trap ASN.1 message.
     *
     * @throws EncodingException when there is a problem generating the
     *         ASN.1 data message.
     *
     * @return ASN1Data object test message data
     */
    @Override
    protected ASN1Data generateTestTrapMessage()
        throws EncodingException
    {
        return generateTrapMessage(getTestTrapID());
    }

    // Subclasses will inherently provide the implementation

    /**
     * Returns the GENERIC TRAP enumeration value.
     *
     * @return GENERIC_TRAP.ENTERPRISE_SPECIFIC
     */
    protected GENERIC_TRAP getGenericTrap()
    {
        return GENERIC_TRAP.ENTERPRISE_SPECIFIC;
    }

    /**
     * Generates the individual variable bindings.
     *
     * @throws EncodingException when there is a problem with encoding the ASN.1
     *         variable bindings.
     *
     * @return List of ASN1Data objects
     */
    protected abstract List<ASN1Data> generateVariableBindings()
        throws EncodingException;

    /**
     * @return The trap OID.
     */
    protected abstract ASN1ObjectIdentifier getTrapOid();

    /**
     * @return The agent's IP Address.
     */
    protected abstract SNMPIPAddress getAgentIPAddress();

    /**
     * @return The test trap ID.
     */
    protected abstract byte getTestTrapID();
}
