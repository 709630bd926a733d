/*
 * Holds one dashboard row, built by DashboardFragment from a server item.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.model;

/**
 * This holds one dashboard entry: title, description, image, video thumbnail and video link.
 */
public class DashboardList {
    String dasTittle;
    String dasDesc;
    String dasImage;
    String thumbnail;
    String video;

    /**
     * DashboardFragment passes banner_pic for both dasImage and thumbnail.
     */
    public DashboardList(String dasTittle, String dasDesc, String dasImage, String thumbnail, String video) {
        this.dasTittle = dasTittle;
        this.dasDesc = dasDesc;
        this.dasImage = dasImage;
        this.thumbnail = thumbnail;
        this.video = video;
    }

    public String getDasTittle() {
        return dasTittle;
    }

    public String getDasDesc() {
        return dasDesc;
    }

    public String getDasImage() {
        return dasImage;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo() {
        return video;
    }
}
