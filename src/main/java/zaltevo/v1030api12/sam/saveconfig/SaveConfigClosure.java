package zaltevo.v1030api12.sam.saveconfig;

class SaveConfigClosure
{
}
