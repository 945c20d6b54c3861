/*
 * Describes one image, with a getter and setter for each field. The fields are its id, the task id
 * it belongs to, type, small and big URLs, name, source, upload and shoot times, shoot address,
 * longitude, latitude and description. Every field is a String, including the times and
 * coordinates, and the class neither extends another class nor implements an interface.
 */
package elevator.lyl.com.elevator.info;

public class Pictureinfo {
    private String imgId;
    private String taskId;
    private String imgType;
    private String imgSmallUrl;
    private String imgBigUrl;
    private String imgName;
    private String imgSource;
    /**
     * Upload and shoot times are kept as text, and no format is enforced here. String.compareTo on
     * them orders by characters, which matches time order only if every value uses the same
     * fixed-width format.
     */
    private String uploadTime;
    private String shootTime;
    private String shootAdress;
    /**
     * Longitude and latitude are Strings, so numeric use needs Double.parseDouble. That call
     * throws NumberFormatException on text that is not a number and NullPointerException on null.
     */
    private String longitude;
    private String latitude;
    private String description;

    public Pictureinfo() {
    }

    /**
     * Takes all 13 fields as Strings in declaration order, with taskId second right after imgId.
     * Any two can be swapped by mistake without a compile error.
     */
    public Pictureinfo(String imgId, String taskId, String imgType, String imgSmallUrl, String imgBigUrl, String imgName, String imgSource, String uploadTime, String shootTime, String shootAdress, String longitude, String latitude, String description) {
        this.imgId = imgId;
        this.taskId = taskId;
        this.imgType = imgType;
        this.imgSmallUrl = imgSmallUrl;
        this.imgBigUrl = imgBigUrl;
        this.imgName = imgName;
        this.imgSource = imgSource;
        this.uploadTime = uploadTime;
        this.shootTime = shootTime;
        this.shootAdress = shootAdress;
        this.longitude = longitude;
        this.latitude = latitude;
        this.description = description;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getShootTime() {
        return shootTime;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgSmallUrl() {
        return imgSmallUrl;
    }

    public void setImgSmallUrl(String imgSmallUrl) {
        this.imgSmallUrl = imgSmallUrl;
    }

    public String getImgBigUrl() {
        return imgBigUrl;
    }

    public void setImgBigUrl(String imgBigUrl) {
        this.imgBigUrl = imgBigUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgSource() {
        return imgSource;
    }

    public void setImgSource(String imgSource) {
        this.imgSource = imgSource;
    }

    public String getShootAdress() {
        return shootAdress;
    }

    public void setShootAdress(String shootAdress) {
        this.shootAdress = shootAdress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
