/*
 * Describes one stored task photo: its small-image path, its name, and when it was shot and
 * uploaded. The two times are java.util.Date objects, which can be changed in place, and the
 * getters return the held instances themselves.
 */
package elevator.lyl.com.elevator.bean;

import java.util.Date;

/**
 * A photo stored for a task, as image/TaskImageList.do sends it (imgSmallUrl relative to the base URL).
 */
public class TaskImage {
    private String imgSmallUrl;
    private String imgName;
    private Date shootTime;
    private Date uploadTime;

    /**
     * The path has to be joined to the base URL before the image is loaded.
     */
    public String getImgSmallUrl() {
        return imgSmallUrl;
    }

    public void setImgSmallUrl(String imgSmallUrl) {
        this.imgSmallUrl = imgSmallUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public Date getShootTime() {
        return shootTime;
    }

    public void setShootTime(Date shootTime) {
        this.shootTime = shootTime;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }
}
