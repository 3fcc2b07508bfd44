package zaltevo.v0912api04.sam.jal;

class JALUtilClosure{}
