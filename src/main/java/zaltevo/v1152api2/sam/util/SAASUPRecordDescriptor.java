/*
 * Makes the ASUP record descriptor XDR-encodable. xdrEncode writes it as a length-prefixed block
 * of fifteen ints, and xdrDecode reads such a block back, choosing which fields to read from the
 * version that comes first. A lazily created shared instance is the object the record service
 * decodes descriptors into.
 */
package zaltevo.v1152api2.sam.util;

import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1152api2.jrpc.RPCError;
import zaltevo.v1152api2.jrpc.XDRInputStream;
import zaltevo.v1152api2.jrpc.XDROutputStream;
import zaltevo.v1152api2.jrpc.XDRType;

public class SAASUPRecordDescriptor extends ASUPRecordDescriptor implements XDRType
{
    private static SAASUPRecordDescriptor m_SAASUPRecordDescriptor;

    public SAASUPRecordDescriptor(ASUPRecordDescriptor record)
    {
        super(record);
    }

    /**
     * Synchronized so that concurrent first calls create one instance, built by passing
     * ASUPRecordDescriptor.getInstance() to the constructor; later calls return it unchanged.
     */
    public static synchronized SAASUPRecordDescriptor getInstance()
    {
        if (null == m_SAASUPRecordDescriptor)
        {
            ASUPRecordDescriptor asupRecordDescriptor = ASUPRecordDescriptor.getInstance();
            m_SAASUPRecordDescriptor = new SAASUPRecordDescriptor(asupRecordDescriptor);
        }

        return m_SAASUPRecordDescriptor;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // prepareLength reserves the length word and returns its position; setLength(base) then
        // fills it with the size of the ints written in between, which xdrDecode reads first.
        int base = xdrs.prepareLength();

        // All fifteen fields are written whatever the version, in the order xdrDecode reads them.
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
        xdrs.putInt(getNumberOfCoreDumpRecords());
        xdrs.putInt(getCoreDumpRecordStartSlot());

        xdrs.setLength(base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The length is read before getPosition is called, so last is the position just past the
        // block.
        int last = xdrs.getInt() + xdrs.getPosition();

        // Each field is read only while bytes remain, so a short block leaves later fields at
        // their prior values, which for the shared instance are those of the previous decode.
        if (xdrs.getPosition() < last)
        {
            setVersion(xdrs.getInt());
        }

        // A version above 2 reads nothing past the version. Versions up to 2 read twelve more
        // fields, and only version 2 reads the core dump pair: a version-1 block of 13 ints
        // (length 52) sets the first thirteen fields and leaves the core dump fields untouched.
        if (getVersion() <= 2)
        {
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

        if (getVersion() == 2)
        {
            if (xdrs.getPosition() < last)
            {
                setNumberOfCoreDumpRecords(xdrs.getInt());
            }

            if (xdrs.getPosition() < last)
            {
                setCoreDumpRecordStartSlot(xdrs.getInt());
            }
        }

        // Consumes whatever the block still holds, such as fields of a newer version, so the
        // stream ends just past the block.
        xdrs.skip(last - xdrs.getPosition());
    }
}
