package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class RegistrantList implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RegistrantList() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public RegistrantList(RegistrantList o) {
        this.registrant = o.registrant;
    }

    /**
     * Member registrant
     */
    private Registrant[] registrant;
    /**
     * Return the value of registrant.
     * @return The value of registrant
     */
    public Registrant[] getRegistrant() {
        return registrant;
    }
    /**
     * Set the value of registrant.
     * @param value The new registrant value.
     */
    public void setRegistrant(Registrant[] value) {
        this.registrant = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int size = out.prepareLength();
        int items = registrant == null ? 0 : registrant.length;
        out.putInt(items);
        for (int ix = 0; ix < items; ix++) {
            this.registrant[ix].xdrEncode(out);
        }
        out.setLength(size);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int end = in.getInt() + in.getPosition();
        if (in.getPosition() < end) {
            int items = in.getInt();
            List<Registrant> decoded = new ArrayList<Registrant>();
            for (int ix = 0; ix < items; ix++) {
                Registrant item = new Registrant();
                item.xdrDecode(in);
                decoded.add(item);
            }
            this.registrant = decoded.toArray(new Registrant[decoded.size()]);
        }
        in.skip(end - in.getPosition());
        return;
    }

}
