/*
 * Pairs an I/O interface type with the results that belong to it, inside one length-prefixed XDR
 * element. Encode and decode both switch on the interface type value: 2 carries fcResults, 4
 * carries sasResults, and any other value carries only the type.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagInterfaceDepResults implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public ChannelDiagInterfaceDepResults() {}
  
  public ChannelDiagInterfaceDepResults(ChannelDiagInterfaceDepResults original)
  {
    // The three field objects are shared, not copied.
    this.interfaceType = original.interfaceType;
    this.fcResults = original.fcResults;
    this.sasResults = original.sasResults;
  }
  
  private IOInterfaceType interfaceType = new IOInterfaceType();
  
  public IOInterfaceType getInterfaceType()
  {
    return this.interfaceType;
  }
  
  public void setInterfaceType(IOInterfaceType _x) { this.interfaceType = _x; }
  
  private ChannelDiagFcDependentResults fcResults = new ChannelDiagFcDependentResults();
  
  public ChannelDiagFcDependentResults getFcResults()
  {
    return this.fcResults;
  }
  
  public void setFcResults(ChannelDiagFcDependentResults _x) { this.fcResults = _x; }
  
  private ChannelDiagSasDependentResults sasResults = new ChannelDiagSasDependentResults();
  
  public ChannelDiagSasDependentResults getSasResults()
  {
    return this.sasResults;
  }
  
  public void setSasResults(ChannelDiagSasDependentResults _x) { this.sasResults = _x; }
  
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _base = _xdrs.prepareLength();
    this.interfaceType.xdrEncode(_xdrs);
    // Case 4 is last, so the lack of a break there has no effect.
    switch (this.interfaceType.getValue())
    {
    case 2: 
      this.fcResults.xdrEncode(_xdrs);
      break;
    case 4: 
      this.sasResults.xdrEncode(_xdrs);
    }
    
    
    _xdrs.setLength(_base);
  }
  

  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs)
    throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _xdrElementLength = _xdrs.getInt();
    int _xdrStart = _xdrs.getPosition();
    this.interfaceType.xdrDecode(_xdrs);
    
    // The results object that is not chosen keeps its earlier contents; a decoded value of 2
    // leaves sasResults untouched.
    switch (this.interfaceType.getValue())
    {
    case 2: 
      this.fcResults.xdrDecode(_xdrs);
      break;
    case 4: 
      this.sasResults.xdrDecode(_xdrs);
    }
    
    
    // Skips whatever the chosen results left unread in this element, or the whole body when no
    // case matched.
    _xdrs.skip(_xdrStart + _xdrElementLength - _xdrs.getPosition());
  }
}
