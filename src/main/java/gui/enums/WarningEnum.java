/*
 * Lists the warning kinds as named constants, one per condition.
 */
package gui.enums;

public enum WarningEnum {

    DifferentDimensions, DifferentNumOfPages, NoDefaultPath, BatchListEmpty, PDFopened, InputEmpty, NumOutOfRange, WrongInputFormat, NoWatermark, ExportCompleted;

}
