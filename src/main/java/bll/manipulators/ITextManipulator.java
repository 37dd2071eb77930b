/*
 * Edits PDFs with iText. Each operation reads its source with a PdfReader, then either changes
 * page dictionaries or imports selected pages, and writes the result to outputPath through a
 * PdfStamper or PdfSmartCopy. Only splitPDF also writes outputPathTwo, with the pages after the
 * split point. Crop and watermark coordinates come in a view's pixel space and are scaled to PDF
 * units using page 1's size. Any DocumentException or IOException becomes a false return.
 */
package bll.manipulators;

import bll.interfaces.IManipulatingStrategy;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfRectangle;
import com.itextpdf.text.pdf.PdfSmartCopy;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.parser.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ITextManipulator implements IManipulatingStrategy {
	private String outputPath = "iTextPDF.pdf";
	private String outputPathTwo = "iTextPDF_2.pdf";
	
	@Override
	public boolean mergePDFs(List<String> filePaths) {
		try {
			Document document = new Document();
			PdfSmartCopy smartCopy = new PdfSmartCopy(document, new FileOutputStream(outputPath));
			document.open();
			PdfReader reader = null;
			for (int i = 0; i < filePaths.size(); i++) {
				// Before the next file is opened, the copy releases the previous reader's objects
				// and that reader is closed, so only one source stays open at a time.
				if (reader != null) {
					smartCopy.freeReader(reader);
					reader.close();
				}
				reader = new PdfReader(filePaths.get(i));
				int numOfPages = reader.getNumberOfPages();
				smartCopy.setPageSize(reader.getPageSize(1));
				// Pre-increment makes the imported page numbers run from 1 to numOfPages, because
				// PdfReader counts pages from 1.
				for (int jPage = 0; jPage < numOfPages; ) 
					smartCopy.addPage(smartCopy.getImportedPage(reader, ++jPage));
			}
			document.close();
			if (reader != null)
				reader.close();
			
		} catch (DocumentException | IOException e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean splitPDF(String filePath, int lastPage) {
		try {
			PdfReader reader = new PdfReader(filePath);
			
			int totalNumOfPages = reader.getNumberOfPages();
			// Example: with 10 pages and lastPage 4, outputPath gets pages 1-4 and outputPathTwo
			// gets 5-10; with lastPage 12, the first file gets 1-10 and the second gets only page
			// 10.
			if (lastPage < totalNumOfPages)
				reader.selectPages("1-" + lastPage);
			else
				reader.selectPages("1-" + totalNumOfPages);
			
			int numOfPages = reader.getNumberOfPages();
			Document document = new Document();
			PdfSmartCopy smartCopy = new PdfSmartCopy(document, new FileOutputStream(outputPath));
			document.open();
			for (int i = 0; i < numOfPages; ) {
				smartCopy.addPage(smartCopy.getImportedPage(reader, ++i));
			}
			document.close();
			reader.close();
			
			// A fresh reader and document are opened because selectPages cut the first reader down
			// to the first part, and a closed document cannot be opened again.
			reader = new PdfReader(filePath);
			if (lastPage < totalNumOfPages)
				reader.selectPages((lastPage + 1) + "-" + totalNumOfPages);
			else
				reader.selectPages(totalNumOfPages + "-" + totalNumOfPages);
			
			numOfPages = reader.getNumberOfPages();
			document = new Document();
			smartCopy = new PdfSmartCopy(document, new FileOutputStream(outputPathTwo));
			document.open();
			for (int i = 0; i < numOfPages; ) {
				smartCopy.addPage(smartCopy.getImportedPage(reader, ++i));
			}
			document.close();
			reader.close();
		} catch (DocumentException | IOException e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean selectRange(String filePath, int firstPage, int lastPage) {
		try {
			PdfReader reader = new PdfReader(filePath);
			// Both bounds must be within the page count, or the whole document is copied: with 8
			// pages, 3 and 5 keep pages 3-5, while 3 and 9 keep 1-8.
			if (firstPage <= reader.getNumberOfPages() && lastPage <= reader.getNumberOfPages())
				reader.selectPages(firstPage + "-" + lastPage);
			else
				reader.selectPages("1-" + reader.getNumberOfPages());
			
			int numOfPages = reader.getNumberOfPages();
			Document document = new Document();
			PdfSmartCopy smartCopy = new PdfSmartCopy(document, new FileOutputStream(outputPath));
			document.open();
			for (int i = 0; i < numOfPages; ) {
				smartCopy.addPage(smartCopy.getImportedPage(reader, ++i));
			}
			document.close();
			reader.close();
		} catch (DocumentException | IOException e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean rotatePDF(String filePath, int rotation) {
		try {
			PdfReader reader = new PdfReader(filePath);
			int numOfPages = reader.getNumberOfPages();

			for (int i = 0; i < numOfPages; ) {
				// The angle is added to the page's current /Rotate value and is not reduced, so
				// 270 plus 180 stores 450.
				int currentRotation = reader.getPageRotation(++i);
				PdfDictionary dictionary = reader.getPageN(i);
				dictionary.put(PdfName.ROTATE, new PdfNumber(currentRotation + rotation));
			}
			PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputPath));
			stamper.close();
			reader.close();
		} catch (DocumentException | IOException e) {
			return false;
		}
		return true;
	}
	
	@Override
	public boolean rotatePages(String filePath, int rotation, List<Integer> pages) {
		try {
			PdfReader reader = new PdfReader(filePath);
			int numOfPages = reader.getNumberOfPages();
			
			for (int currentPage : pages) {
				// Page numbers above the count are skipped. A page listed twice reads back its
				// already updated angle, so it is turned twice.
				if (currentPage <= numOfPages) {
					int currentRotation = reader.getPageRotation(currentPage);
					PdfDictionary dictionary = reader.getPageN(currentPage);
					dictionary.put(PdfName.ROTATE, new PdfNumber(currentRotation + rotation));
				}
			}
			PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputPath));
			stamper.close();
			reader.close();
		} catch (DocumentException | IOException e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean cropPDF(String filePath, int left, int bottom, int right, int top,
			int pageWidth, int pageHeight) {
		try {
			PdfReader reader = new PdfReader(filePath);
			int numOfPages = reader.getNumberOfPages();
			// Page 1 sets the scale for every page: a page 612 units wide shown 306 pixels wide
			// gives multX 2, so left 10 becomes 20. A zero view size divides a float by zero and
			// gives infinity, not an exception.
			float multX = reader.getPageSize(1).getWidth() / pageWidth;
			float multY = reader.getPageSize(1).getHeight() / pageHeight;
			Rectangle crop = new Rectangle(left * multX, bottom * multY, right * multX, top * multY);
			// The same crop box is written into each page's dictionary, replacing any CropBox
			// entry already there.
			for (int i = 0; i < numOfPages; ) {
				PdfDictionary dictionary = reader.getPageN(++i);
				dictionary.put(PdfName.CROPBOX, new PdfRectangle(crop));
			}
			
			PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputPath));
			stamper.close();
			reader.close();
		} catch (DocumentException | IOException e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean watermark(String pdfPath, String wmPath, List<Integer> pages,
			int left, int bottom, int right, int top, 
			int pageWidth, int pageHeight, int angle) {
		try {
			// The image is read first, so an unreadable one leaves no output file open.
			Image image = Image.getInstance(wmPath);
			PdfReader reader = new PdfReader(pdfPath);
			int numOfPages = reader.getNumberOfPages();
			PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputPath));
			float multX = reader.getPageSize(1).getWidth() / pageWidth;
			float multY = reader.getPageSize(1).getHeight() / pageHeight;
			float absX = left * multX;
			float absY = bottom * multY;
			float sin = (float)Math.sin(Math.PI / 180 * angle);
			float cos = (float)Math.cos(Math.PI / 180 * angle);
			// The matrices use iText's row-vector form, so the products below apply left to right:
			// stretch the image's unit square to the box size, move it to the box corner, shift
			// the box centre to the origin, rotate, then move the centre back.
			Matrix transformM = new Matrix(1, 0, 0, 1, 0, 0);
			Matrix scaleM = new Matrix(right * multX - absX, 0, 
										0, top * multY - absY, 0, 0);
			Matrix originalM = new Matrix(1, 0, 0, 1, absX, absY);
			// (right - left) / 2 is integer division done before scaling, so a box 5 pixels wide
			// puts the pivot 2 pixels from its left edge, not 2.5.
			Matrix toCenterM = new Matrix(1, 0, 0, 1, 
					-left * multX - ((right - left) / 2) * multX, 
					-bottom * multY - ((top - bottom) / 2) * multY);
			Matrix fromCenterM = new Matrix(1, 0, 0, 1,
					left * multX + ((right - left) / 2) * multX, 
					bottom * multY + ((top - bottom) / 2) * multY);
			// With row vectors this maps (1, 0) to (cos, -sin), which is a clockwise turn by angle
			// degrees in PDF space, where y points up.
			Matrix rotationM = new Matrix(cos, -sin, sin, cos, 0, 0);
			transformM = transformM.multiply(scaleM);
			transformM = transformM.multiply(originalM);
			transformM = transformM.multiply(toCenterM);
			transformM = transformM.multiply(rotationM);
			transformM = transformM.multiply(fromCenterM);
			// The six entries a, b, c, d, e, f are passed in PDF order, so addImage places the
			// image with the composed transform.
			AffineTransform transform = new AffineTransform(
					transformM.get(Matrix.I11), transformM.get(Matrix.I12),
					transformM.get(Matrix.I21), transformM.get(Matrix.I22),
					transformM.get(Matrix.I31), transformM.get(Matrix.I32));
			
			// A null list stamps every page. Otherwise only listed pages not above the count are
			// stamped, once for each time they appear.
			if (pages == null) {
				for (int i = 0; i < numOfPages; ) {
					PdfContentByte over = stamper.getOverContent(++i);
					over.addImage(image, transform);
				}
			}
			else {
				for (int currentPage : pages) {
					if (currentPage <= numOfPages) {
						PdfContentByte over = stamper.getOverContent(currentPage);
						over.addImage(image, transform);
					}
				}
			}
			stamper.close();
			reader.close();
		} catch (DocumentException | IOException e) {
			return false;
		}
		return true;
	}
	
	@Override
	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}
	
	@Override
	public void setOutputPathTwo(String outputPath) {
		this.outputPathTwo = outputPath;
	}
}
