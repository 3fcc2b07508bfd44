/*
 * Holds a command protocol tag plus the properties object for the matching protocol, and converts
 * them to and from XDR. Encoding writes the tag, then only the properties arm the tag selects, all
 * inside a length-prefixed block. Decoding reads in the same order and then jumps to the block's
 * end, so the two switches must map tags to arms the same way.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef struct {
//  CommandProtocol  commandProtocol;
//  /*
//   * Command protocol-specific properties
//   */
//  union switch (CommandProtocol commandProtocol) {
//    case NVME:
//        NVMeCommandProtocolProperties nvmeProperties;
//    case SCSI:
//        SCSICommandProtocolProperties scsiProperties;
//    default:
//        void;
//  } u;
//} CommandProtocolProperties;
public class CommandProtocolProperties implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public CommandProtocolProperties() { }
    
    /**
     * Copies references only, so the copy shares the tag and both properties objects with _p, and
     * a change made through one object's getters shows in the other.
     */
    public CommandProtocolProperties(CommandProtocolProperties _p)
    {
        this.commandProtocol = _p.commandProtocol;
        this.nvmeProperties = _p.nvmeProperties;
        this.scsiProperties = _p.scsiProperties;
    }
    
    // Field commandProtocol
    private CommandProtocol commandProtocol = new CommandProtocol();
    
    public CommandProtocol getCommandProtocol() { return this.commandProtocol; }
    
    public CommandProtocolProperties setCommandProtocol(CommandProtocol _x) { this.commandProtocol = _x; return this; }
   
    // Union u
    // Switch on commandProtocol.getValue()
    
    // Case NVME
    private NVMeCommandProtocolProperties nvmeProperties = new NVMeCommandProtocolProperties();
    public NVMeCommandProtocolProperties getNvmeProperties() { return this.nvmeProperties; }
    public CommandProtocolProperties setNvmeProperties(NVMeCommandProtocolProperties _x) {this.nvmeProperties = _x; return this; }
   
    // Case SCSI
    private SCSICommandProtocolProperties scsiProperties = new SCSICommandProtocolProperties();
    public SCSICommandProtocolProperties getScsiProperties() { return this.scsiProperties; }
    public CommandProtocolProperties setScsiProperties(SCSICommandProtocolProperties _x) {this.scsiProperties = _x; return this; }
    
    public void xdrEncode(XDROutputStream _xdrs)
	    throws RPCError
    {
        int _base = _xdrs.prepareLength();
        
        commandProtocol.xdrEncode(_xdrs);
        
        // Tag value 2 selects the NVMe arm and 1 the SCSI arm; any other value writes nothing
        // after the tag, as in the void default of the union.
        switch (commandProtocol.getValue())
        {
            case 2:
                nvmeProperties.xdrEncode(_xdrs);
                break;
            case 1:
                scsiProperties.xdrEncode(_xdrs);
                break;
        }
        
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs)
	    throws RPCError
    {
        // The leading int counts the bytes that follow it, so _last is the block end; e.g. a
        // length of 20 with the stream then at 104 gives _last 124.
        final int _last =  _xdrs.getInt() + _xdrs.getPosition();
        
        commandProtocol.xdrDecode(_xdrs);
        
        switch (commandProtocol.getValue())
        {
            case 2:
                nvmeProperties.xdrDecode(_xdrs);
                break;
            case 1:
                scsiProperties.xdrDecode(_xdrs);
                break;
        }
        
        // Skipping to _last leaves the stream at the block end even if the block holds more bytes
        // than were read. The arm the tag did not select keeps whatever it held before.
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}
