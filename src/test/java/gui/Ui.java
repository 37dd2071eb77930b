package gui;

import gui.windows.ProgramWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Drives the program as a user would: starts it in a fresh home folder, clicks its menus and
 * buttons on the event thread, and answers its dialogs from a daemon thread. A file chooser gets
 * the next planned files and is approved; a message or confirm box is recorded and answered OK.
 */
public final class Ui {

	/** Files for the next file choosers, one entry per chooser. */
	public static final Deque<File[]> answers = new ConcurrentLinkedDeque<File[]>();
	/** Messages of every box shown so far. */
	public static final List<String> messages = new CopyOnWriteArrayList<String>();
	/** Temporary home folder of this run. */
	public static File home;

	private Ui() {
	}

	/**
	 * Starts the program through its main class, in a new home folder unless home is already set,
	 * and waits until the page view has its size.
	 */
	public static ProgramWindow start() throws Exception {
		if (home == null) {
			home = Files.createTempDirectory("pdfm").toFile();
		}
		System.setProperty("user.home", home.getPath());
		Thread answerer = new Thread(Ui::answerDialogs);
		answerer.setDaemon(true);
		answerer.start();
		PdfManipulator.main(new String[0]);
		ProgramWindow window = edt(() -> ProgramWindow.getInstance(null));
		for (int i = 0; i < 200 && !edt(() -> {
			ImageLabel page = find(window, ImageLabel.class, null);
			return page != null && page.getParent().getParent().getWidth() > 0;
		}); i++) {
			Thread.sleep(50);
		}
		return window;
	}

	private static void answerDialogs() {
		while (true) {
			try {
				Thread.sleep(50);
				SwingUtilities.invokeLater(() -> {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing()) {
							answer((JDialog) w);
						}
					}
				});
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void answer(JDialog dialog) {
		JFileChooser chooser = find(dialog, JFileChooser.class, null);
		if (chooser != null) {
			File[] files = answers.poll();
			if (files == null) {
				chooser.cancelSelection();
				return;
			}
			if (chooser.isMultiSelectionEnabled()) {
				chooser.setSelectedFiles(files);
			}
			chooser.setSelectedFile(files[0]);
			chooser.approveSelection();
			return;
		}
		JOptionPane pane = find(dialog, JOptionPane.class, null);
		if (pane != null) {
			messages.add(String.valueOf(pane.getMessage()));
			pane.setValue(JOptionPane.OK_OPTION);
		}
	}

	/**
	 * Plans the files that the next file chooser gets.
	 */
	public static void choose(File... files) {
		answers.add(files);
	}

	/**
	 * Opens the PDF through File > Open PDF.
	 */
	public static void open(File pdf) throws Exception {
		choose(pdf);
		menu("Open PDF");
	}

	/**
	 * Saves the tools' values as the preset name.pdfm and loads it back into every tool.
	 */
	public static void reloadPreset(String name) throws Exception {
		choose(new File(home, name));
		menu("Save preset");
		choose(new File(home, name + ".pdfm"));
		menu("Load preset");
		click("Select All");
		click("Load");
	}

	/**
	 * Switches to batch processing and lists the PDFs in the batch list window.
	 *
	 * @return the default output folder, made if missing
	 */
	public static File batch(File... pdfs) throws Exception {
		File folder = new File(home, "Desktop");
		folder.mkdirs();
		click("Batch Processing");
		click("Open");
		choose(pdfs);
		click("Add PDF");
		click("Close");
		return folder;
	}

	/**
	 * @return the rotation of each page
	 */
	public static List<Integer> rotations(File file) throws Exception {
		List<Integer> rotations = new ArrayList<Integer>();
		try (PDDocument document = PDDocument.load(file)) {
			for (PDPage page : document.getPages()) {
				rotations.add(page.getRotation());
			}
		}
		return rotations;
	}

	/**
	 * Runs the call on the event thread and returns its result.
	 */
	public static <T> T edt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	/**
	 * Runs the task on the event thread and waits for it.
	 */
	public static void run(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	/**
	 * Sets the showing spinners under root, in tree order, to the values.
	 */
	public static void spin(Container root, int... values) throws Exception {
		List<JSpinner> spinners = all(root, JSpinner.class, null);
		for (int i = 0; i < values.length; i++) {
			JSpinner spinner = spinners.get(i);
			int value = values[i];
			run(() -> spinner.setValue(value));
		}
	}

	/**
	 * Clicks the item of the main menu bar with the given name.
	 */
	public static void menu(String name) throws Exception {
		edt(() -> {
			for (int i = 0; i < ProgramMenuBar.getInstance().getMenuCount(); i++) {
				JMenu menu = ProgramMenuBar.getInstance().getMenu(i);
				for (int j = 0; j < menu.getItemCount(); j++) {
					JMenuItem item = menu.getItem(j);
					if (item.getText().equals(name)) {
						item.doClick();
						return null;
					}
				}
			}
			throw new AssertionError("No menu item " + name);
		});
	}

	/**
	 * Clicks the showing button with the given text, searched in every showing window but not in
	 * its menus.
	 */
	public static void click(String text) throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				Container content = ((RootPaneContainer) w).getContentPane();
				AbstractButton button = w.isShowing() ? find(content, AbstractButton.class, text) : null;
				if (button != null) {
					button.doClick();
					return null;
				}
			}
			throw new AssertionError("No button " + text);
		});
	}

	/**
	 * @return the first showing component of the type under root, with the given text when text
	 *         is not null, or null
	 */
	public static <T extends Component> T find(Container root, Class<T> type, String text) {
		List<T> found = all(root, type, text);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * @return every showing component of the type under root, with the given text when text is
	 *         not null, in tree order
	 */
	public static <T extends Component> List<T> all(Container root, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && c.isShowing() && (text == null || text.equals(textOf(c)))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type, text));
			}
		}
		return found;
	}

	private static String textOf(Component c) {
		if (c instanceof AbstractButton) {
			return ((AbstractButton) c).getText();
		}
		return c instanceof JLabel ? ((JLabel) c).getText() : null;
	}

	/**
	 * Sends a press, drags through the points and releases, as a mouse does.
	 */
	public static void drag(Component c, int... xy) throws Exception {
		run(() -> {
			int last = xy.length - 2;
			send(c, MouseEvent.MOUSE_MOVED, xy[0], xy[1]);
			send(c, MouseEvent.MOUSE_PRESSED, xy[0], xy[1]);
			for (int i = 2; i <= last; i += 2) {
				send(c, MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1]);
			}
			send(c, MouseEvent.MOUSE_RELEASED, xy[last], xy[last + 1]);
		});
	}

	private static void send(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false,
				MouseEvent.BUTTON1));
	}

	/**
	 * Writes a PDF of the given pages, each showing its prefix and number, as "A1", "A2".
	 */
	public static File pdf(String name, String prefix, int pages, float width, float height) throws Exception {
		File file = new File(home, name);
		Document document = new Document(new Rectangle(width, height));
		PdfWriter.getInstance(document, new FileOutputStream(file));
		document.open();
		for (int i = 1; i <= pages; i++) {
			document.newPage();
			document.add(new Paragraph(prefix + i));
		}
		document.close();
		return file;
	}

	public static File pdf(String name, String prefix, int pages) throws Exception {
		return pdf(name, prefix, pages, 300, 400);
	}

	/**
	 * Writes a small opaque PNG.
	 */
	public static File png(String name) throws Exception {
		File file = new File(home, name);
		BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(image, "png", file);
		return file;
	}

	/**
	 * @return the text of each page, without white space
	 */
	public static List<String> texts(File file) throws Exception {
		List<String> texts = new ArrayList<String>();
		try (PDDocument document = PDDocument.load(file)) {
			PDFTextStripper stripper = new PDFTextStripper();
			for (int i = 1; i <= document.getNumberOfPages(); i++) {
				stripper.setStartPage(i);
				stripper.setEndPage(i);
				texts.add(stripper.getText(document).replaceAll("\\s", ""));
			}
		}
		return texts;
	}
}
