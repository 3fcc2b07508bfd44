/*
 * Adapts the shared ASUP record descriptor to XDR so it can be stored as management client record
 * content. Encoding writes a length-prefixed body of 13 ints in a fixed order. Decoding reads the
 * same order but accepts shorter bodies and skips trailing data it does not read. getInstance
 * keeps one lazily created shared instance.
 */
package zaltevo.v1120api13.sam.util;

import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

/**
 * @brief This class encapsulates the ASUPRecordDescriptor details.
 *
 */
public class SAASUPRecordDescriptor extends ASUPRecordDescriptor implements XDRType
{
    /**
     * Shared instance returned by getInstance; created once from ASUPRecordDescriptor.getInstance
     * and then reused.
     */
    private static SAASUPRecordDescriptor m_SAASUPRecordDescriptor = null;

    public SAASUPRecordDescriptor(ASUPRecordDescriptor record)
    {
        super(record);
    }

    /**
     * Static method for getting instances of SAASUPRecordDescriptor.
     */
    public synchronized static SAASUPRecordDescriptor getInstance()
    {
        // The method is synchronized, so concurrent first callers still create only one wrapper.
        if (m_SAASUPRecordDescriptor == null)
        {
            ASUPRecordDescriptor asupRecordDescriptor = ASUPRecordDescriptor.getInstance();
            m_SAASUPRecordDescriptor = new SAASUPRecordDescriptor(asupRecordDescriptor);
        }
        return m_SAASUPRecordDescriptor;
    }

    /**
     * This function encodes the ASUP record descriptor.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // prepareLength reserves the length prefix and returns its position, and setLength(base)
        // fills it in once all 13 ints are written. The field order here must stay the same as in
        // xdrDecode.
        int base = xdrs.prepareLength();

        xdrs.putInt(getVersion());
        xdrs.putInt(getSlotNumber());
        xdrs.putInt(getRecordType().getRecordTypeNumber());
        xdrs.putInt(getNumberOfRecords());
        xdrs.putInt(getNumberOfEventRecords());
        xdrs.putInt(getNumberOfDailyRecords());
        xdrs.putInt(getNumberOfWeeklyRecords());
        xdrs.putInt(getEventRecordStartSlot());
        xdrs.putInt(getDailyRecordStartSlot());
        xdrs.putInt(getWeeklyRecordStartSlot());
        xdrs.putInt(getBasicRecordSlot());
        xdrs.putInt(getMELSequenceRecordSlot());
        xdrs.putInt(getASUPSequenceRecordSlot());

        xdrs.setLength(base);
    }

    /**
     * This function decodes the ASUP record descriptor.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The length prefix is read first, then the position after it is added, which gives the
        // offset where this body ends.
        int last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < last)
        {
            setVersion(xdrs.getInt());
        }
        // The fields after the version are read only for version 1; any other version leaves them
        // unchanged, and the rest of the body is skipped.
        if (getVersion() == 1)
        {
            // Each field is read only while the body still has bytes, so a shorter body leaves the
            // later fields with their earlier values. For example, a length of 8 covers only the
            // version and the slot number.
            if (xdrs.getPosition() < last)
            {
                setSlotNumber(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setRecordType(SharedUtilities.convertToRecordType(xdrs.getInt()));
            }
            if (xdrs.getPosition() < last)
            {
                setNumberOfRecords(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setNumberOfEventRecords(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setNumberOfDailyRecords(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setNumberOfWeeklyRecords(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setEventRecordStartSlot(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setDailyRecordStartSlot(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setWeeklyRecordStartSlot(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setBasicRecordSlot(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setMELSequenceRecordSlot(xdrs.getInt());
            }
            if (xdrs.getPosition() < last)
            {
                setASUPSequenceRecordSlot(xdrs.getInt());
            }
        }
        // Skips any bytes in the body past the fields read, so the stream stays positioned at the
        // end of this record.
        xdrs.skip(last - xdrs.getPosition());
    }
}
