/*
 * Static JAXB helpers that write the Settings singleton to an XML file and read such a file back.
 * Loading does not touch the singleton: the unmarshalled Settings object is copied into a
 * MessengerSettings value object that the caller applies itself. Read failures show a warning
 * dialog over ProgramPanel, other JAXB errors are printed to standard output, and load returns
 * null in both cases.
 */
package gui;

import gui.panels.ProgramPanel;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;

public class SaverLoader {

    /**
     * Constructor
     */
    private SaverLoader() {
        
    }
    
    /**
     * Save Settings to specified path
     * @param path
     */
    public static void save(String path) {
        try {
            File file = new File(path);
            
            JAXBContext jaxbContext = 
                    JAXBContext.newInstance(Settings.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // The file is written from the live singleton, so every @XmlElement getter value at
            // call time is saved.
            jaxbMarshaller.marshal(Settings.getInstance(), file);
            
        } catch (UnmarshalException e) {
            Messages.customWarning(ProgramPanel.getInstance(), 
                    "Unable to load\n" + path);
        } catch (JAXBException e) {
            System.out.println("Error: " + e);
        }
    }
    
    /**
     * Load from specified path to MessengerSettings
     * @param path
     * @return
     */
    public static MessengerSettings load(String path) {
        try {
            File file = new File(path);
            
            JAXBContext jaxbContext = 
                    JAXBContext.newInstance(Settings.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            
            // Unmarshalling yields a separate Settings object, not the singleton; its values leave
            // only through createMessenger.
            return createMessenger((Settings) jaxbUnmarshaller.unmarshal(file));
        } catch (UnmarshalException e) {
            // A malformed or unreadable file lands here and is reported to the user; execution
            // then reaches the null return below.
            Messages.customWarning(ProgramPanel.getInstance(), 
                    "Unable to load\n" + path);
        } catch (JAXBException e) {
            System.out.println("Error: " + e);
        }
        // Reached only after a caught exception; callers such as Settings.createProgramDir must
        // check for null.
        return null;
    }
    
    /**
     * @param s
     * @return messenger settings
     */
    private static MessengerSettings createMessenger(Settings s) {
        // Arguments are passed by position, so their order must match the MessengerSettings
        // constructor parameter for parameter; swapping two values of the same type would still
        // compile.
        return 
                new MessengerSettings(
                s.isBatchProcessing(), s.isMultipleTools(), s.isAdvancedMode(), 
                s.isAutoOverWrite(), s.isICEpdf(), s.getDefaultPath(), 
                s.getToolOne(), s.getToolTwo(), s.getToolThree(), 
                s.getToolFour(), s.getToolFive(), s.getCropCoefX(), // crop
                s.getCropCoefY(), s.getCropCoefWidth(), 
                s.getCropCoefHeight(), s.getWatermarkRotation(), // watermark
                s.getWatermarkScale(), s.isWatermarkBtnAll(), 
                s.getWatermarkPagesInput(), s.getWatermarkPath(), 
                s.getWatermarkCoefX(), s.getWatermarkCoefY(), s.getRotation(), 
                s.isRotationBtnAll(), s.getRotationPagesInput(), 
                s.getSplitPage(), s.getMergeInputFiles(), 
                s.isMergeTopFirst(), s.getRangeStartPage(), s.getRangeEndPage());
    }
}
