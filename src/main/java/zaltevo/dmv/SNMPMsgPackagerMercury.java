/*
 * Builds the variable bindings, the trap identifier, the agent address and the test-trap ID for an
 * SNMPv1 trap that describes a device alert, filling the hooks of SNMPV1MsgPackager. The nine
 * bindings use the same column numbering as the v2c packager, but under a different BASE_OID, with
 * tighter string bounds, and with the device address carried as an SNMPIPAddress. Three helpers
 * pick an address with the controller address first: getHostIPType and getDeviceHostIP fall back
 * to the failing host, while getAgentIPAddress falls back to the local host. getFailingHostName
 * uses the same controller-first order to produce a name, or a resource string when neither
 * address exists.
 */
package zaltevo.dmv;

import zaltevo.dmv.snmp.ASN1Data;
import zaltevo.dmv.snmp.ASN1ObjectIdentifier;
import zaltevo.dmv.snmp.ASN1Sequence;
import zaltevo.dmv.snmp.ASN1Size;
import zaltevo.dmv.snmp.EncodingException;
import zaltevo.dmv.snmp.SNMPDisplayString;
import zaltevo.dmv.snmp.SNMPIPAddress;
import zaltevo.dmv.snmp.SNMPInetAddressType;
import zaltevo.dmv.snmp.SNMPV1MsgPackager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Version 1 SNMP trap PDU packager for SNMP trap agent.
 */
public class SNMPMsgPackagerMercury extends SNMPV1MsgPackager {

    /**
     * Space byte passed as the pad value to every SNMPDisplayString in this class.
     */
    private static final byte PAD = (byte) ' ';

    /**
     * Public ID constants 1 to 4; only STORAGE_ARRAY_CRITICAL_MERCURY is read in this class, where
     * it serves as the test-trap ID.
     */
    public static final byte STORAGE_ARRAY_CRITICAL_MERCURY = 1;
    public static final byte STORAGE_ARRAY_WARNING_MERCURY = 2;
    public static final byte STORAGE_ARRAY_INFO_MERCURY = 3;
    public static final byte STORAGE_ARRAY_DEBUG_MERCURY = 4;

    /**
     * String bounds handed to ASN1Size. Several maxima differ from the v2c packager; for example,
     * the trap description is capped at 70 here rather than 255, and the error code at 30 rather
     * than 19.
     */
    private static final int DEVICE_HOST_NAME_MIN_SIZE = 0;
    private static final int DEVICE_HOST_NAME_MAX_SIZE = 17;

    private static final int DEVICE_USER_LABEL_MIN_SIZE = 0;
    private static final int DEVICE_USER_LABEL_MAX_SIZE = 30;

    private static final int DEVICE_ERROR_CODE_MIN_SIZE = 0;
    private static final int DEVICE_ERROR_CODE_MAX_SIZE = 30;

    private static final int EVENT_TIME_MIN_SIZE = 0;
    private static final int EVENT_TIME_MAX_SIZE = 40;

    private static final int TRAP_DESCRIPTION_MIN_SIZE = 0;
    private static final int TRAP_DESCRIPTION_MAX_SIZE = 70;

    private static final int COMPONENT_TYPE_MIN_SIZE = 0;
    private static final int COMPONENT_TYPE_MAX_SIZE = 60;

    private static final int COMPONENT_LOCATION_MIN_SIZE = 0;
    private static final int COMPONENT_LOCATION_MAX_SIZE = 40;

    /**
     * Table and entry components that come before the column number in every binding identifier.
     */
    private static final int INFO_TABLE_OID_NUM = 1;
    private static final int INFO_ENTRY_OID_NUM = 1;

    /**
     * Column numbers 1 through 9, emitted in ascending order by generateVariableBindings.
     */
    private static final int DEVICE_HOST_IP_ADDR_TYPE_OID_NUM = 1;
    private static final int DEVICE_HOST_IP_ADDR_OID_NUM = 2;
    private static final int DEVICE_HOST_NAME_OID_NUM = 3;
    private static final int DEVICE_USER_LABEL_OID_NUM = 4;
    private static final int DEVICE_ERROR_CODE_OID_NUM = 5;
    private static final int EVENT_TIME_OID_NUM = 6;
    private static final int TRAP_DESCRIPTION_OID_NUM = 7;
    private static final int COMPONENT_TYPE_OID_NUM = 8;
    private static final int COMPONENT_LOCATION_OID_NUM = 9;

    /**
     * Root identifier for all bindings; getTrapOid returns it alone, with no suffix.
     */
    private static final int[] BASE_OID = {1, 3, 6, 1, 4, 1, 674, 10893, 2, 30};

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.dmv.snmp.SNMPV1MsgPackager#generateVariableBindings()
     */
    protected List<ASN1Data> generateVariableBindings() throws EncodingException {
        // Builds a new list of nine identifier/value sequences on each call, with a new
        // ASN1Sequence for each binding. An EncodingException from any value constructor
        // propagates, and no list is returned.
        List<ASN1Data> retList = new ArrayList<ASN1Data>();
        ASN1Sequence sequence = null;

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                DEVICE_HOST_IP_ADDR_TYPE_OID_NUM}));
        // The type and the address come from separate helpers that repeat the same
        // controller-then-failing-host choice, so both describe one host as long as the getters
        // return the same values across the two calls.
        sequence.add(getHostIPType());
        retList.add(sequence);

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                DEVICE_HOST_IP_ADDR_OID_NUM}));
        // getDeviceHostIP already returns a wrapped SNMPIPAddress, whereas the string bindings
        // below are wrapped inline.
        sequence.add(getDeviceHostIP());
        retList.add(sequence);

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                DEVICE_HOST_NAME_OID_NUM}));
        // The host name is bounded to 0..17; getFailingHostName may block on a reverse lookup.
        sequence.add(new SNMPDisplayString(getFailingHostName(), new ASN1Size(DEVICE_HOST_NAME_MIN_SIZE, DEVICE_HOST_NAME_MAX_SIZE), PAD));
        retList.add(sequence);

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                DEVICE_USER_LABEL_OID_NUM}));
        sequence.add(new SNMPDisplayString(getNodeName(), new ASN1Size(DEVICE_USER_LABEL_MIN_SIZE, DEVICE_USER_LABEL_MAX_SIZE), PAD));
        retList.add(sequence);

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                DEVICE_ERROR_CODE_OID_NUM}));
        sequence.add(new SNMPDisplayString(getAlertErrCode(), new ASN1Size(DEVICE_ERROR_CODE_MIN_SIZE, DEVICE_ERROR_CODE_MAX_SIZE), PAD));
        retList.add(sequence);

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                EVENT_TIME_OID_NUM}));
        sequence.add(new SNMPDisplayString(getAlertTime(), new ASN1Size(EVENT_TIME_MIN_SIZE, EVENT_TIME_MAX_SIZE), PAD));
        retList.add(sequence);

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                TRAP_DESCRIPTION_OID_NUM}));
        // The alert message is bounded to 0..70 in this packager.
        sequence.add(new SNMPDisplayString(getAlertMsg(), new ASN1Size(TRAP_DESCRIPTION_MIN_SIZE, TRAP_DESCRIPTION_MAX_SIZE), PAD));
        retList.add(sequence);

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                COMPONENT_TYPE_OID_NUM}));
        sequence.add(new SNMPDisplayString(getFailingComponentType(), new ASN1Size(COMPONENT_TYPE_MIN_SIZE, COMPONENT_TYPE_MAX_SIZE), PAD));
        retList.add(sequence);

        sequence = new ASN1Sequence();
        sequence.add(new ASN1ObjectIdentifier(BASE_OID, new int[] {INFO_TABLE_OID_NUM, INFO_ENTRY_OID_NUM,
                COMPONENT_LOCATION_OID_NUM}));
        sequence.add(new SNMPDisplayString(getFailingComponentLocation(), new ASN1Size(
                COMPONENT_LOCATION_MIN_SIZE, COMPONENT_LOCATION_MAX_SIZE), PAD));
        retList.add(sequence);

        return retList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.dmv.snmp.SNMPV1MsgPackager#getTrapOid()
     */
    protected ASN1ObjectIdentifier getTrapOid() {
        // Returns a new identifier on each call, made from BASE_OID alone; the v2c packager
        // appends a suffix instead.
        return new ASN1ObjectIdentifier(BASE_OID);
    }

    /**
     * Gets the IP address type of the device host, preferring the controller
     * IP address over the failing host IP address.
     * 
     * @return IP address type of failing host.
     */
    protected SNMPInetAddressType getHostIPType() {
        InetAddress address;

        // Checks the controller address first, then the failing host. If neither is set, null is
        // passed to getAddressType, and the result is still wrapped in a new SNMPInetAddressType.
        if (getControllerIP() != null) {
            address = getControllerIP();
        } else if (getFailingHostIP() != null) {
            address = getFailingHostIP();
        } else {
            address = null;
        }

        return new SNMPInetAddressType(SNMPInetAddressType.getAddressType(address));
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.dmv.snmp.SNMPV1MsgPackager#getAgentIPAddress()
     */
    protected SNMPIPAddress getAgentIPAddress() {
        InetAddress address;

        // The second choice here differs from getDeviceHostIP, which falls back to the failing
        // host; this method never consults the failing host. When both the controller address and
        // the local host address are null, null is wrapped in a new SNMPIPAddress.
        if (getControllerIP() != null) {
            address = getControllerIP();
        } else if (getLocalHostIP() != null) {
            // Falls back to the local host address when no controller IP is set
            address = getLocalHostIP();
        } else {
            address = null;
        }

        return new SNMPIPAddress(address);
    }

    /**
     * Gets the ID of the test trap to be sent for testing the SNMP settings in
     * this case the Storage Array Critical Error ID.
     * 
     * @return ID of the test trap
     */
    protected byte getTestTrapID() {
        // Always returns 1, the critical constant, whatever the current alert.
        return STORAGE_ARRAY_CRITICAL_MERCURY;
    }

    /**
     * Gets the IP address of the device host, preferring the controller IP
     * address over the failing host IP address.
     * 
     * @return IP address of failing host.
     */
    protected SNMPIPAddress getDeviceHostIP() {
        InetAddress address;

        // Uses the same selection as getHostIPType, so the type binding and the address binding
        // describe the same address.
        if (getControllerIP() != null) {
            address = getControllerIP();
        } else if (getFailingHostIP() != null) {
            address = getFailingHostIP();
        } else {
            address = null;
        }

        return new SNMPIPAddress(address);
    }

    /**
     * Retrieves the host name of the failing host (RAID controller).
     * 
     * @return The host name of the failing host.
     */
    protected String getFailingHostName() {
        String hostName;

        // Checks the controller address first. If it is absent and the failing host address is
        // also null, the NETWORKED_ATTACHED resource string is used; otherwise the failing host's
        // name comes from InetAddress.getHostName, which may perform a reverse lookup.
        if (getControllerIP() != null) {
            hostName = getControllerIP().getHostName();
        } else if (getFailingHostIP() == null) {
            hostName = Resource.getString("NETWORKED_ATTACHED");
        } else {
            hostName = getFailingHostIP().getHostName();
        }

        return hostName;
    }

}
