/*
 * Holds one file's record: an id, a small URL, a big URL, a name and an ascription id, with a
 * no-argument constructor, an all-fields constructor and a getter and setter per field. The fields
 * are package-private, so code in this package can read or write them without the accessors.
 */
package elevator.lyl.com.elevator.info;

public class MaintainUrls {
    String fileId;
    String registerSmallUrl;
    String registerFileBigUrl;
    String fileName;
    String fileAscriptionId;

    public MaintainUrls() {
    }

    /**
     * All five parameters are Strings, so nothing checks the order fileId, small URL, big URL,
     * name, ascription id. Swapping two arguments compiles and stores each value in the wrong
     * field.
     */
    public MaintainUrls(String fileId, String registerSmallUrl, String registerFileBigUrl, String fileName, String fileAscriptionId) {
        this.fileId = fileId;
        this.registerSmallUrl = registerSmallUrl;
        this.registerFileBigUrl = registerFileBigUrl;
        this.fileName = fileName;
        this.fileAscriptionId = fileAscriptionId;
    }

    public String getRegisterFileBigUrl() {
        return registerFileBigUrl;
    }

    public void setRegisterFileBigUrl(String registerFileBigUrl) {
        this.registerFileBigUrl = registerFileBigUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getRegisterSmallUrl() {
        return registerSmallUrl;
    }

    public void setRegisterSmallUrl(String registerSmallUrl) {
        this.registerSmallUrl = registerSmallUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileAscriptionId() {
        return fileAscriptionId;
    }

    public void setFileAscriptionId(String fileAscriptionId) {
        this.fileAscriptionId = fileAscriptionId;
    }
}
