/*
 * Declares PDF editing operations that read source files and report success as a boolean; results
 * go to the path set by setOutputPath, and setOutputPathTwo names a second output for operations
 * that produce two files.
 */
package bll.interfaces;

import java.util.List;

public interface IManipulatingStrategy {
	public boolean mergePDFs(List<String> filePaths);
	public boolean splitPDF(String filePath, int lastPage);
	public boolean selectRange(String filePath, int firstPage, int lastPage);
	public boolean rotatePDF(String filePath, int rotation);
	public boolean rotatePages(String filePath, int rotation, List<Integer> pages);
	public boolean cropPDF(String filePath, int left, int bottom, int right, int top, 
			int pageWidth, int pageHeight);
	public boolean watermark(String pdfPath, String wmPath, List<Integer> pages,
			int left, int bottom, int right, int top,
			int pageWidth, int pageHeight, int angle);
	public void setOutputPath(String outputPath);
	public void setOutputPathTwo(String outputPath);
}
