package zaltevo.dmv.snmp;

import zaltevo.dmv.SNMPMsgPackager;

import java.util.List;

/**
 *  SNMP V2 message packager. Subclasses of SNMP V2 Message Packager package
 *  incoming information into a valid SNMP V2 encoded trap message.
 */
public abstract class SNMPV2MsgPackager extends SNMPMsgPackager
{
    // Private Constants

    private static final int SNMP_VERSION = 1; // SNMP version 2c

    private static final int PDU_TRAP_REQUEST_ID = 0;
    private static final int PDU_TRAP_ERROR_STATUS = 0;
    private static final int PDU_TRAP_ERROR_INDEX = 0;

    private static final int SNMP_V2_TRAP_TYPE = 0xA7;  // TYPE.TRAP.V2

    private static final ASN1Size COMMUNITY_STRING_SIZE = new ASN1Size(0, 255);

    // Private Constants

    private static final byte TEST_TRAP_ID = 0;

    // Minimum required OIDs

    private static final int[] SYS_UPTIME_OID = new int[] {
        1, 3, 6, 1, 2, 1, 1, 3, 0
    };

    private static final int[] SNMP_TRAP_OBJECT_OID = new int[] {
        1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0
    };

    // Generate a Trap Message upon an existed trap

    /**
     * Creates a SNMP trap message by packaging the trap id and its value to the
     * trap message passed in.
     *
     * @param trapID the trapID to be packaged.
     *
     * @throws EncodingException If there is a problem encoding the trap message.
     *
     * @return ASN1Data object of the encoded trap message.
     */
    @Override
    protected ASN1Data generateTrapMessage(byte trapID)
        throws EncodingException
    {
        // Assemble the rootSequence

        // Root sequence holds message header in the first sub parts
        // and PDU in the last sub part of the hierarchy.

        ASN1Sequence rootSequence    = new ASN1Sequence();

        // Sequence which holds the variable bindings
        ASN1Sequence pduParamSequence = new ASN1Sequence();

        ASN1Sequence trapPDUSequence = new ASN1Sequence(SNMP_V2_TRAP_TYPE);

        // Assemble the rootSequence
        // Version number:
        rootSequence.add(new ASN1Integer(SNMP_VERSION));

        // User community
        rootSequence.add(new ASN1OctetString(BER.getASCII(getCommunityName()),
                                             COMMUNITY_STRING_SIZE, (byte)' '));

        // Assemble the trapPDUSequence

        // Request ID is always 0 for traps
        trapPDUSequence.add(new ASN1Integer(PDU_TRAP_REQUEST_ID));// Request ID

        // Error status:
        trapPDUSequence.add(new ASN1Integer(PDU_TRAP_ERROR_STATUS)); // error-type

        // Error index:
        trapPDUSequence.add(new ASN1Integer(PDU_TRAP_ERROR_INDEX)); // error-index

        // Object and value pairs list the objects being trapped.
        // Sysup-time object always leads in the first pair
        {
            ASN1Sequence objectValuePairSequence = new ASN1Sequence();

            objectValuePairSequence.add(new ASN1ObjectIdentifier(SYS_UPTIME_OID));
            objectValuePairSequence.add(new SNMPTimeTicks(getSysupTime()));
            pduParamSequence.add(objectValuePairSequence);
        }

        {
            ASN1Sequence objectValuePairSequence = new ASN1Sequence();

            objectValuePairSequence.add(new ASN1ObjectIdentifier(SNMP_TRAP_OBJECT_OID));
            objectValuePairSequence.add(getTrapOid());
            pduParamSequence.add(objectValuePairSequence);
        }

        List<ASN1Data> variableBindings = generateVariableBindings();

        if (variableBindings != null && variableBindings.size() > 0)
        {
            for (ASN1Data data : variableBindings)
            {
                pduParamSequence.add(data);
            }
        }

        trapPDUSequence.add(pduParamSequence);
        rootSequence.add(trapPDUSequence);

        return rootSequence;
    }

    /**
     * @return A trap ASN.1 message
     *
     * @throws EncodingException when there is a problem generating the
     *         ASN.1 data message.
     */
    @Override
    protected ASN1Data generateTestTrapMessage()
        throws EncodingException
    {
        return generateTrapMessage(TEST_TRAP_ID);
    }

    // Subclasses will inherently provide the implementation

    /**
     * Generates the individual variable bindings.
     *
     * @return List of ASN1Data objects
     *
     * @throws EncodingException when there is a problem with encoding the ASN.1
     *         variable bindings.
     */
    protected abstract List<ASN1Data> generateVariableBindings()
        throws EncodingException;

    /**
     * @return The trap OID.
     */
    protected abstract ASN1ObjectIdentifier getTrapOid();
}
